/*
 * Configures the SQL update block through the shared sqlConfig dialog, with its own parameter key
 * and flags true and false; every pin dialog it opens is a sqlUpdateConfigIoPin, whatever the
 * input flag.
 */
package sqldatabase;

import java.awt.Frame;

import observer.OCConfig;

/** Configuration dialog of the SQL update block. */
public class sqlUpdateConfig extends sqlConfig {

    public sqlUpdateConfig(Frame parent, boolean modal, OCConfig ocConfig, sqlLog log) {
        super(parent, modal, ocConfig, log, "FBS_SQL_Update_Parameter", true, false);
    }

    @Override
    protected sqlConfigIoPin createPinDialog(boolean input) {
        return new sqlUpdateConfigIoPin(null, true, ocConfig, log);
    }
}
