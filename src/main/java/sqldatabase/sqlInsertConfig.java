/*
 * Configures the SQL insert block through the shared sqlConfig dialog, with its own parameter key
 * and both flags false; every pin dialog it opens is a sqlInsertConfigIoPin, whatever the input
 * flag.
 */
package sqldatabase;

import java.awt.Frame;

import observer.OCConfig;

/** Configuration dialog of the SQL insert block. */
public class sqlInsertConfig extends sqlConfig {

    public sqlInsertConfig(Frame parent, boolean modal, OCConfig ocConfig, sqlLog log) {
        super(parent, modal, ocConfig, log, "FBS_SQL_Insert_Parameter", false, false);
    }

    @Override
    protected sqlConfigIoPin createPinDialog(boolean input) {
        return new sqlInsertConfigIoPin(null, true, ocConfig, log);
    }
}
