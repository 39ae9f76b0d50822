package zaltevo.v0912api01.shared;

/**
 * Helpers shared by the dialogs.
 */
public class Utilities
{
    /**
     * @return true when the name is made of letters, digits, '_', '-' and '#' only
     */
    public static boolean isNameValid(String name)
    {
        // The '-' is literal at the end of the class. '+' makes an empty name invalid. A null name
        // throws.
        return name.matches("[A-Za-z0-9_#-]+");
    }
}
