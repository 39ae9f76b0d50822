package zaltevo.v0912api01.shared;

import java.util.ResourceBundle;

/**
 * The texts of the shared library.
 */
public class SharedResource
{
    /**
     * Loaded once with the class; a missing bundle fails class initialization.
     */
    private static ResourceBundle m_Bundle = ResourceBundle.getBundle("zaltevo.v0912api01.shared.SharedStrings");

    /**
     * @return the text stored under the key
     */
    public static String getString(String key)
    {
        return m_Bundle.getString(key);
    }
}
