/*
 * Exposes a hard-coded version label and build-time text through static getters that return the
 * private fields as stored.
 */
package zaltevo.v1035api01.shared;

/** 
 * Stamps the software components with version information.
 */


public class VersionStamp
{
    private static String m_Version   = "03.35.G6.88";
    /**
     * Kept as free text, so callers receive it verbatim rather than as a parsed time.
     */
    private static String m_BuildTime = "Mon Aug 27 12:16:16 CDT 2012";

    public static String getVersion()
    {
        return m_Version;
    }


    public static String getBuildTime()
    {
        return m_BuildTime;
    }

}
