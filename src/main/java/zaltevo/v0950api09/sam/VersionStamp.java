/*
 * Exposes a version label and build-time text, stored as static strings, through static getters.
 */
package zaltevo.v0950api09.sam;

public class VersionStamp {
	private static String m_Version="02.50.G6.06";
	private static String m_BuildTime="Wed Apr 21 17:31:24 CDT 2010";
	public static String getVersion() { return m_Version; }
	public static String getBuildTime() { return m_BuildTime; }
}
