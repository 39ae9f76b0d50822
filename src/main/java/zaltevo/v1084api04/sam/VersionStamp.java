/*
 * Exposes fixed version and build-time strings through static getters.
 */
package zaltevo.v1084api04.sam;

public class VersionStamp
{
	// version info ----------------------------------
	private static String m_BuildTime = "Mon Sep 29 12:04:58 CDT 2014";
	
	/**
	 * Returned unchanged by getVersion; nothing in this class reassigns it.
	 */
	private static String m_Version = "10.84.G6.58";
	
	// methods ---------------------------------------
    public static String getVersion()   { return m_Version; }
    public static String getBuildTime() { return m_BuildTime; }
}
