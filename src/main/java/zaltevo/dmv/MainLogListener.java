package zaltevo.dmv;

import java.text.MessageFormat;
import java.util.Date;

/**
 * The program's log: each DMVLogEvent becomes a line on System.err.
 */
public class MainLogListener
{
    /**
     * Registers as the log of the alert manager.
     */
    public MainLogListener(AlertManager alertManager)
    {
        alertManager.setLogListener(this);
    }

    /**
     * Writes the event as a line.
     */
    public void dmvLogEvent(DMVLogEvent event)
    {
        System.err.println(MessageFormat.format(SalsaResource.getString("LOG_LINE_FORMAT"),
            new Object[] {new Date(), Integer.valueOf(event.getCode()), event.getMessage()}));
    }
}
