/*
 * Returns fixed version and build-time strings through static getters; the class never reassigns
 * either field.
 */
package zaltevo.v1077api05.shared;

public class VersionStamp
{
  private static String m_Version
    = "10.77.G6.40";

  private static String m_BuildTime
    = "Wed Sep 18 10:27:21 CDT 2013";

  public static String getVersion()
  {
    return m_Version;
  }

  public static String getBuildTime()
  {
    return m_BuildTime;
  }
}
