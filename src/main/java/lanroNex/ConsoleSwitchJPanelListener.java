package lanroNex;

import java.util.EventListener;

/**
 * Interface ConsoleSwitchJPanelListener
 * <p>
 * Implemented by an observer, which registers itself with addAdListener at a ConsoleSwitchJPanel.
 */
public interface ConsoleSwitchJPanelListener extends EventListener {

    /**
     * called by the ConsoleSwitchJPanel for every advertisement
     *
     * @param evt ConsoleSwitchJPanelEvent
     */
    void advertisement(ConsoleSwitchJPanelEvent evt);
}
