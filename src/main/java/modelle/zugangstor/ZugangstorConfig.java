package modelle.zugangstor;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Zugangstor: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class ZugangstorConfig extends ModellConfig {

    public ZugangstorConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // This is a resource key, not display text. NOI18N keeps it out of translation.
        super(parent, modal, ocConfig, "FBS_Modelle_Zugangstor_Parameter"); // NOI18N
    }
}
