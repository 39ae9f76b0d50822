package zaltevo.v1070api16.shared;

/**
 * This class contains the version and time this package is built.
 */
public class VersionStamp
{
	/**
	 * Matches the sam package's version string, so both packages report one version.
	 */
	private static String m_Version = "10.70.G6.35";
	private static String m_BuildTime = "Fri Jan 11 09:39:29 CST 2013";
	
	public static String getVersion()
	{
		return m_Version;
	}
	
	public static String getBuildTime()
	{
		return m_BuildTime;
	}
}
