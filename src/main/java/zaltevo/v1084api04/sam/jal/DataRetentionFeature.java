/*
 * Reports a constant enablement flag; isEnabled always returns false.
 */
package zaltevo.v1084api04.sam.jal;

public final class DataRetentionFeature
{
    public static boolean isEnabled()
    {
	    return m_Enabled;
    }

    // static enablement settings
    private static final boolean m_Enabled = false;
}
