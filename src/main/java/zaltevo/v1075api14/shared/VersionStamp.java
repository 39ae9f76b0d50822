package zaltevo.v1075api14.shared;

/**
 * Holds this package's version and build-time strings. Nothing in this class reassigns them, so
 * both getters always return these initial values.
 */
public class VersionStamp
{
    /** The version string. */
    private static String m_Version = "10.75.G6.37";
    
    /** The build time string. */
    private static String m_BuildTime = "Fri Aug 09 00:31:18 CDT 2013";
    
    /**
     * Returns the version string.
     * 
     * @return  the version string.
     */
    public static String getVersion() { return m_Version; }
    
    /**
     * Returns the build time string.
     * 
     * @return  the build time string.
     */
    public static String getBuildTime() { return m_BuildTime; }
 }
