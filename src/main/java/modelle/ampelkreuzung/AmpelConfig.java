package modelle.ampelkreuzung;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Ampelkreuzung: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class AmpelConfig extends ModellConfig {

    public AmpelConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // Only this resource key differs from the other device dialogs; all behaviour comes from
        // ModellConfig.
        super(parent, modal, ocConfig, "FBS_Modelle_Ampel_Parameter"); // NOI18N
    }
}
