package lanroNex;

import java.util.EventListener;

/**
 * Interface ConsoleRotaryControlJPanelListener
 * <p>
 * Implemented by an observer, which registers itself with addAdListener at a ConsoleRotaryControlJPanel.
 */
public interface ConsoleRotaryControlJPanelListener extends EventListener {

    /**
     * called by the ConsoleRotaryControlJPanel for every advertisement
     *
     * @param evt ConsoleRotaryControlJPanelEvent
     */
    void advertisement(ConsoleRotaryControlJPanelEvent evt);
}
