package zaltevo.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Routes the action of a menu item or button to a public no-argument method of its handler. One
 * redirector serves the main window and all of its menus.
 */
public class ActionHandlerRedirector implements ActionListener
{
    /** Maps each source to its { handler, method name }. */
    private HashMap m_Handlers = new HashMap();

    /**
     * Routes the actions of the source to the named method of the handler.
     */
    public void addActionHandler(Object source, Object handler, String methodName)
    {
        // Adding a source again replaces its earlier handler. Sources are matched by equals and
        // hashCode.
        m_Handlers.put(source, new Object[] {handler, methodName});
    }

    /**
     * Calls the method recorded for the source of the event.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object[] target = (Object[]) m_Handlers.get(event.getSource());
        // Events from sources that were never added are ignored.
        if (target == null)
            return;
        try {
            // The method must be public and take no arguments; getMethod also finds inherited
            // public methods.
            target[0].getClass().getMethod((String) target[1]).invoke(target[0]);
        } catch (InvocationTargetException ite) {
            // Unchecked exceptions from the handler pass through as they are; checked ones are
            // wrapped.
            if (ite.getCause() instanceof RuntimeException)
                throw (RuntimeException) ite.getCause();
            throw new RuntimeException(ite.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
