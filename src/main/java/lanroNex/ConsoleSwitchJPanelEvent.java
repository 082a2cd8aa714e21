package lanroNex;

import java.util.EventObject;

/**
 * Class ConsoleSwitchJPanelEvent
 * <p>
 * Advertisement of a ConsoleSwitchJPanel to its listeners: the switch was set to EXT, OFF or ON.
 * The text names the new state.
 */
public class ConsoleSwitchJPanelEvent extends EventObject {

    /**
     * text of the advertisement
     */
    private final String text;

    /**
     * ConsoleSwitchJPanelEvent() Constructor
     *
     * @param source the ConsoleSwitchJPanel which sends the advertisement
     * @param text text of the advertisement
     */
    public ConsoleSwitchJPanelEvent(Object source, String text) {
        // A null source is rejected with an IllegalArgumentException.
        super(source);
        this.text = text;
    }

    /**
     * @return text of the advertisement
     */
    @Override
    public String toString() {
        // The text is the only carrier of the new state (EXT, OFF or ON).
        return this.text;
    }
}//end of class ConsoleSwitchJPanelEvent
