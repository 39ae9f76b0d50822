/*
 * Exposes a fixed version string and build-time string through static getters; nothing shown ever
 * changes either field.
 */
package zaltevo.v1075api14.sam;

public class VersionStamp
{
    private static String m_Version = "10.75.G6.37";
    
    private static String m_BuildTime = "Fri Aug 09 00:31:17 CDT 2013";
    
    public static String getVersion() { return m_Version; }
    public static String getBuildTime() { return m_BuildTime; }
 }
