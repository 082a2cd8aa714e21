package modelle.rolltreppe;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Rolltreppe: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class RolltreppeConfig extends ModellConfig {

    public RolltreppeConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Modelle_Rolltreppe_Parameter"); // NOI18N
    }
}
