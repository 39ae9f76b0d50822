package zaltevo.dmv;

import static org.junit.Assert.fail;

import zaltevo.stubs.LoopbackSmtpServer;
import zaltevo.stubs.TopologyNodeProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/** Starts the program as a user does, on a topology of its own, and drives its windows. */
class Fixture
{
    /**
     * Each line is kind, name, address, status, then a host name or "direct". Text after '#' is
     * the table's comment column. The '?' line is found only by discovery or by adding its
     * address.
     */
    static final String TOPOLOGY =
        "host Harbor 127.0.10.1 3\n"
        + "array Sloop 127.0.20.1 3 Harbor # rack A\n"
        + "array Ketch 127.0.20.2 3 Harbor direct\n"
        + "array Brig 127.0.20.3 3 direct\n"
        + "array Yawl 127.0.20.4 4 direct\n"
        + "unidentified Mystery 127.0.30.1 3 direct\n"
        + "?array Schooner 127.0.20.9 5 direct\n";

    static LoopbackSmtpServer smtp;

    File topology;
    MainScreen screen;
    TopologyNodeProvider provider;
    DeviceModel model;

    /** Starts the program on the topology, with an empty data store. */
    static Fixture start(String text) throws Exception
    {
        Fixture f = new Fixture();
        File dir = Files.createTempDirectory("dmv").toFile();
        // The program reads its store path from this property, so each start uses a new temporary
        // directory.
        System.setProperty("dmv.datastore", new File(dir, "store.ser").getPath());
        f.topology = new File(dir, "topology.txt");
        Files.writeString(f.topology.toPath(), text);
        // The main window appears asynchronously, hence the wait below.
        MainScreen.main(new String[] {f.topology.getPath()});
        waitFor(() -> f.find(MainScreen.class) != null);
        f.screen = f.find(MainScreen.class);
        f.model = f.screen.m_EditMenu.getMenuHandler().m_DeviceModel;
        f.provider = (TopologyNodeProvider) f.model.getNodeProvider();
        return f;
    }

    /** The loopback mail server on port 25, started once. */
    static LoopbackSmtpServer smtp() throws Exception
    {
        // One static server for the whole JVM, because port 25 can be bound only once.
        if (smtp == null) {
            smtp = new LoopbackSmtpServer(25);
            smtp.start();
        }
        return smtp;
    }

    /** Changes the topology file and has the network read it. */
    void rewrite(String text) throws Exception
    {
        Files.writeString(topology.toPath(), text);
        provider.refresh();
        // Waits for the events queued by the refresh to run before the test looks.
        edt(() -> null);
    }

    /** Closes every window. */
    void close() throws Exception
    {
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
    }

    static <T> T edt(Callable<T> call) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<>();
        // A Runnable cannot throw checked exceptions, so they are wrapped. invokeAndWait must not
        // be called from the event thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Clicks the button later, as its dialog may block the event thread. */
    static void click(AbstractButton button)
    {
        // invokeLater keeps the test thread free while a modal dialog opened by the click holds
        // the event thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    static void waitFor(BooleanSupplier condition) throws Exception
    {
        // Gives up after 200 × 50 ms = 10 s. The condition is read on the event thread.
        for (int i = 0; i < 200; i++) {
            AtomicReference<Boolean> ok = new AtomicReference<>(false);
            SwingUtilities.invokeAndWait(() -> ok.set(condition.getAsBoolean()));
            if (ok.get())
                return;
            Thread.sleep(50);
        }
        fail("condition not met");
    }

    /** @return the showing window of the class, the newest first */
    <T extends Window> T find(Class<T> type)
    {
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--)
            if (type.isInstance(windows[i]) && windows[i].isShowing())
                return type.cast(windows[i]);
        return null;
    }

    /** Waits for a showing dialog with the title. */
    JDialog dialog(String title) throws Exception
    {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            // When several dialogs match, the last one in the window list wins.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                    found.set((JDialog) w);
            return found.get() != null;
        });
        return found.get();
    }

    /** @return the first component of the class whose text, if it has one, is the given text */
    static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents()) {
            // With text given, only buttons can match. With null, any component of the class
            // matches. The search goes depth-first, a parent before its children.
            if (type.isInstance(child)
                && (text == null || child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T inner = find((Container) child, type, text);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    static AbstractButton button(Container c, String text)
    {
        return find(c, AbstractButton.class, text);
    }

    /** Clicks the rectangle of the component once, and waits until the component has the focus. */
    static void click(JComponent c, Rectangle r) throws Exception
    {
        mouse(c, MouseEvent.MOUSE_PRESSED, r.x + 2, r.y + 2, 1, false);
        mouse(c, MouseEvent.MOUSE_RELEASED, r.x + 2, r.y + 2, 1, false);
        mouse(c, MouseEvent.MOUSE_CLICKED, r.x + 2, r.y + 2, 1, false);
        // Later key or click steps rely on the component holding the focus.
        waitFor(c::isFocusOwner);
    }

    /** Right-clicks the rectangle of the component and returns the pop-up menu shown. */
    static JPopupMenu popup(JComponent c, Rectangle r) throws Exception
    {
        // A right button press with the pop-up trigger flag set.
        MouseEvent press = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3);
        return (JPopupMenu) edt(() -> {
            // Cleared first so an earlier menu is not returned. With no pop-up shown, index 0
            // throws.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            c.dispatchEvent(press);
            return MenuSelectionManager.defaultManager().getSelectedPath()[0];
        });
    }

    /** Opens the task assistant from the root's pop-up menu and chooses the task. */
    void taskAssistant(String task) throws Exception
    {
        DeviceTree tree = screen.getDeviceView().getDeviceTree();
        // Row 0 of the tree is the root.
        click(find(popup(tree, tree.getRowBounds(0)), JMenuItem.class, "Task Assistant..."));
        click(button(dialog("Task Assistant"), task));
    }

    /** Right-clicks (the pop-up trigger) or double-clicks the component at the point. */
    static void mouse(Component c, int id, int x, int y, int clicks, boolean popup) throws Exception
    {
        // Made here, as the event class may not be first loaded on the event thread.
        MouseEvent event = new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, popup,
                                          popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
        edt(() -> {
            c.dispatchEvent(event);
            return null;
        });
    }
}
