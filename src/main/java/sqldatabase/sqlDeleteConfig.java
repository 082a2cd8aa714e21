/*
 * Configures the SQL delete block through the shared sqlConfig dialog, with its own parameter key
 * and both flags false; every pin dialog it opens is a sqlSelectConfigIoPin, whatever the input
 * flag.
 */
package sqldatabase;

import java.awt.Frame;

import observer.OCConfig;

/** Configuration dialog of the SQL delete block. */
public class sqlDeleteConfig extends sqlConfig {

    public sqlDeleteConfig(Frame parent, boolean modal, OCConfig ocConfig, sqlLog log) {
        super(parent, modal, ocConfig, log, "FBS_SQL_Delete_Parameter", false, false);
    }

    @Override
    protected sqlConfigIoPin createPinDialog(boolean input) {
        return new sqlSelectConfigIoPin(null, true, ocConfig, log);
    }
}
