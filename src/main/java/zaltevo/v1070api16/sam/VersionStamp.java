package zaltevo.v1070api16.sam;

/**
 * This class contains the version and time this package is built.
 */
public class VersionStamp
{
	/**
	 * Same version string as the shared package's VersionStamp; only the build time differs
	 * between them.
	 */
	private static String m_Version = "10.70.G6.35";
	private static String m_BuildTime = "Fri Jan 11 09:39:28 CST 2013";
	
	public static String getVersion()
	{
		return m_Version;
	}
	
	public static String getBuildTime()
	{
		return m_BuildTime;
	}
}
