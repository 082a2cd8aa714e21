package lanroNex;

import java.util.EventListener;

/**
 * Interface EmergencyStopJDialogListener
 * <p>
 * Implemented by an observer, which registers itself with addAdListener at a EmergencyStopJDialog.
 */
public interface EmergencyStopJDialogListener extends EventListener {

    /**
     * called by the EmergencyStopJDialog for every advertisement
     *
     * @param evt EmergencyStopJDialogEvent
     */
    void advertisement(EmergencyStopJDialogEvent evt);
}
