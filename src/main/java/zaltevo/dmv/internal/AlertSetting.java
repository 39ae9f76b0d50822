package zaltevo.dmv.internal;

/**
 * One destination of alerts.
 */
public interface AlertSetting
{
    /** @return the kind of destination, 0 for e-mail */
    int getType();

    Object getDestination();

    void setDestination(Object destination);

    /** @return the destination as it is shown to the user */
    String getDestinationDisplay();
}
