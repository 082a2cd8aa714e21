package modelle.lufterhitzer;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Lufterhitzer: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class LufterhitzerConfig extends ModellConfig {

    public LufterhitzerConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Modelle_Lufterhitzer_Parameter"); // NOI18N
    }
}
