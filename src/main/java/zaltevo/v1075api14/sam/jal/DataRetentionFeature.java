/*
 * Reports a constant false feature flag, so isEnabled always returns false.
 */
package zaltevo.v1075api14.sam.jal;

public final class DataRetentionFeature {
    private static final boolean m_Enabled = false;

    public static boolean isEnabled() { return m_Enabled; }
}
