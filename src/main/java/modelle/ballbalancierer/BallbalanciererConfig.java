package modelle.ballbalancierer;

import modelle.utilities.ModellConfig;
import observer.OCConfig;

/**
 * Geräteoptionsdialog Ballbalancierer: nur der Gerätename. Modal; OK übernimmt, Abbrechen verwirft.
 */
public class BallbalanciererConfig extends ModellConfig {

    public BallbalanciererConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // Only this resource key differs from the other device dialogs; all behaviour comes from
        // ModellConfig.
        super(parent, modal, ocConfig, "FBS_Modelle_Ballbalancierer_Parameter"); // NOI18N
    }
}
