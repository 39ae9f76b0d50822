package zaltevo.v1070api16.sam.jal;

/**
 * Feature switch for data retention; currently disabled.
 */
public final class DataRetentionFeature
{
	/**
	 * Compile-time constant, so turning retention on requires changing this and rebuilding.
	 */
	private final static boolean m_Enabled = false;
	
	public static boolean isEnabled()
	{
		return m_Enabled;
	}
}
