package logik;

import observer.OCConfig;

/**
 * Modal dialog for an OR element's device name and input count: the NOR element's dialog under
 * its own title. The caller shows it, then reads the result getters once setVisible returns.
 */
public class or_config extends nor_config {

    public or_config( java.awt.Frame parent, boolean modal, OCConfig ocConfig ) {
        super(parent, modal, ocConfig);
        // Runs after the inherited constructor, so this title replaces whatever title it set.
        setTitle(langBundle.getString("FBS_LOGIK_OR_Parameter"));
    }
}
