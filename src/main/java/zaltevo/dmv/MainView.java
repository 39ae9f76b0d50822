package zaltevo.dmv;

import java.awt.Window;

import javax.help.HelpBroker;

/**
 * The top-level window of the program, as the device view and its menus see it.
 */
public interface MainView
{
    /** @return the window that owns the dialogs */
    Window getContainingWindow();

    /** @return the broker of the program's help, or null when the help cannot be opened */
    HelpBroker getHelpBroker();

    /** Shows or hides the pop-up menus of the device view. */
    void setPopupMenusVisible(boolean visible);

    /** Shows the wait cursor over the window, or the normal one. */
    void displayBusyWindow(boolean busy);
}
