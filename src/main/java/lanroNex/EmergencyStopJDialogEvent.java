package lanroNex;

import java.util.EventObject;

/**
 * Class EmergencyStopJDialogEvent
 * <p>
 * Advertisement of an EmergencyStopJDialog to its listeners: the Emergency Stop
 * was set (state true) or unset (state false), or the dialog is closing.
 */
public class EmergencyStopJDialogEvent extends EventObject {

    /**
     * text of the advertisement
     */
    private final String text;

    /**
     * state of the Emergency Stop: set (true) / unset (false)
     */
    private boolean state = false;

    /**
     * the dialog is closing
     */
    private boolean closing = false;

    /**
     * EmergencyStopJDialogEvent() Constructor
     *
     * @param source the EmergencyStopJDialog which sends the advertisement
     * @param text text of the advertisement
     */
    public EmergencyStopJDialogEvent(Object source, String text) {
        // A null source is rejected. state and closing both start false, so an event that is left
        // unchanged reads as "unset, not closing".
        super(source);
        this.text = text;
    }

    /**
     * set the state of the Emergency Stop
     *
     * @param state true (set) / false (unset)
     */
    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * get the state of the Emergency Stop
     *
     * @return true (set) / false (unset)
     */
    public boolean getState() {
        return this.state;
    }

    /**
     * mark the advertisement as "dialog is closing"
     */
    public void setClosing() {
        // This flag is one-way: once an event is marked as closing, it cannot be reset.
        this.closing = true;
    }

    /**
     * is the dialog closing?
     *
     * @return true, if the dialog is closing
     */
    public boolean isClosing() {
        return this.closing;
    }

    /**
     * @return text of the advertisement
     */
    @Override
    public String toString() {
        return this.text;
    }
}//end of class EmergencyStopJDialogEvent
