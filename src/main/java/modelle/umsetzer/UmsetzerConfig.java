package modelle.umsetzer;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Umsetzer: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class UmsetzerConfig extends ModellConfig {

    public UmsetzerConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Modelle_Umsetzer_Parameter"); // NOI18N
    }

    /** Mit übernehmen geschlossen */
    public boolean getDialogClosedByOkay() {
        return get_dialog_closed_by_okay();
    }

    /** Gerätename setzen */
    public void setDevice(String data) {
        set_device(data);
    }

    /** Gerätename lesen */
    public String getDevice() {
        return get_device();
    }
}
