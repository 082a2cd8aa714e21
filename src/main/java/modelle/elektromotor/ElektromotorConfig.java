package modelle.elektromotor;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Elektromotor: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class ElektromotorConfig extends ModellConfig {

    public ElektromotorConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // Only this resource key differs from the other device dialogs; all behaviour comes from
        // ModellConfig.
        super(parent, modal, ocConfig, "FBS_Modelle_Motor_Parameter"); // NOI18N
    }
}
