package modelle.fussgaengerueberweg;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Fußgängerüberweg: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class FussgaengerueberwegConfig extends ModellConfig {

    public FussgaengerueberwegConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Modelle_Fussgängerüberweg_Parameter"); // NOI18N
    }
}
