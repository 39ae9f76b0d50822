/*
 * Reports a feature flag fixed at compile time, so isEnabled always returns false.
 */
package zaltevo.v1080api06.sam.jal;

public final class DataRetentionFeature
{
    private static final boolean m_Enabled = false;

    public static boolean isEnabled()
    {
        return m_Enabled;
    }
}
