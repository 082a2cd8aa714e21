/*
 * Configures the SQL select block through the shared sqlConfig dialog, with its own parameter key
 * and flags false and true; every pin dialog it opens is a sqlSelectConfigIoPin, whatever the
 * input flag.
 */
package sqldatabase;

import java.awt.Frame;

import observer.OCConfig;

/** Configuration dialog of the SQL select block. */
public class sqlSelectConfig extends sqlConfig {

    public sqlSelectConfig(Frame parent, boolean modal, OCConfig ocConfig, sqlLog log) {
        super(parent, modal, ocConfig, log, "FBS_SQL_Select_Parameter", false, true);
    }

    @Override
    protected sqlConfigIoPin createPinDialog(boolean input) {
        return new sqlSelectConfigIoPin(null, true, ocConfig, log);
    }
}
