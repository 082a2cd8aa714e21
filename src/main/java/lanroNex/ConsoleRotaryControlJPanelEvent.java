package lanroNex;

import java.util.EventObject;

/**
 * Class ConsoleRotaryControlJPanelEvent
 * <p>
 * Advertisement of a ConsoleRotaryControlJPanel to its listeners: the mode changed to MAN or EXT, or the value changed.
 * The text names the new state.
 */
public class ConsoleRotaryControlJPanelEvent extends EventObject {

    /**
     * text of the advertisement
     */
    private final String text;

    /**
     * ConsoleRotaryControlJPanelEvent() Constructor
     *
     * @param source the ConsoleRotaryControlJPanel which sends the advertisement
     * @param text text of the advertisement
     */
    public ConsoleRotaryControlJPanelEvent(Object source, String text) {
        // EventObject rejects a null source with an IllegalArgumentException.
        super(source);
        this.text = text;
    }

    /**
     * @return text of the advertisement
     */
    @Override
    public String toString() {
        // Listeners learn the new state only through this text, which is returned exactly as it
        // was given.
        return this.text;
    }
}//end of class ConsoleRotaryControlJPanelEvent
