package zaltevo.dmv.internal;

import java.util.ResourceBundle;

/**
 * The texts of the domain model.
 */
public class InternalResource
{
    /**
     * Loaded once with the class; a missing bundle fails class initialization.
     */
    private static ResourceBundle m_Bundle = ResourceBundle.getBundle("zaltevo.dmv.internal.InternalStrings");

    /** @return the text stored under the key */
    public static String getString(String key)
    {
        return m_Bundle.getString(key);
    }
}
