/*
 * Holds a version label and build-time text in static fields, which two static getters return
 * unchanged.
 */
package zaltevo.v1080api06.sam;

public class VersionStamp
{
	private static String m_Version = "10.80.G6.62";
	private static String m_BuildTime = "Fri Aug 09 18:27:14 CDT 2013";

	public static String getVersion() { return m_Version; }
	public static String getBuildTime() { return m_BuildTime; }
}
