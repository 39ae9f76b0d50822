/*
 * Reports a data retention switch fixed at compile time, so isEnabled always returns false.
 */
package zaltevo.v1077api05.sam.jal;

public final class DataRetentionFeature
{
  private static final boolean m_Enabled = false; 

  public static boolean isEnabled()
  {
    return m_Enabled;
  }
}
