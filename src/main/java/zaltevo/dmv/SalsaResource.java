package zaltevo.dmv;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The texts and icons of the device view, read from the bundle SalsaStrings. An icon's key names
 * its image, and the key is kept as the icon's description.
 */
public class SalsaResource
{
    private static ResourceBundle m_Bundle = ResourceBundle.getBundle("zaltevo.dmv.SalsaStrings");
    private static HashMap m_Icons = new HashMap();

    /**
     * @return the text stored under the key
     */
    public static String getString(String key)
    {
        return m_Bundle.getString(key);
    }

    /**
     * @return the first character of the text stored under the key
     */
    public static char getChar(String key)
    {
        return getString(key).charAt(0);
    }

    /**
     * @return the icon whose image the key names, found through the given class; each icon is
     * loaded once
     */
    public static synchronized Icon getIcon(Class c, String key)
    {
        Icon icon = (Icon) m_Icons.get(key);
        if (icon == null) {
            icon = new ImageIcon(c.getResource(getString(key)), key);
            m_Icons.put(key, icon);
        }
        return icon;
    }
}
