/*
 * Supplies a fixed version label and build-time text to any caller through two static getters,
 * with no instance or setup needed.
 */
package zaltevo.v1035api01.sam;

/** 
 * Stamps the software components with version information.
 */

public class VersionStamp
{
    private static String m_Version   = "03.35.G6.88";
    private static String m_BuildTime = "Mon Aug 27 12:16:15 CDT 2012";

    public static String getVersion()
    {
        return m_Version;
    }


    /**
     * Returns the stored text as is, not parsed into a time value.
     */
    public static String getBuildTime()
    {
        return m_BuildTime;
    }

}
