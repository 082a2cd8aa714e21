/*
 * Adds one row to the P-path parameter dialog for a time constant in seconds, clamped to
 * 0..1000000 with fallback 1.
 */
package fenvovan;

import javax.swing.JTextField;

import observer.OCConfig;

/**
 * Parameter-Dialog der I-Strecke: wie die P-Strecke, dazu die Integrationszeit Tn.
 */
@SuppressWarnings("serial")
public class i_config extends p_config {

    final JTextField textfield_parameter_t;

    /** Creates new form */
    public i_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        this(parent, modal, ocConfig, "FBS_Strecke_IStrecke_Parameter");
    }

    /**
     * Subclasses pass their own title key here; their rows follow this one, because add_parameter
     * assigns grid rows in call order.
     */
    protected i_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig, String titel_key) {
        super(parent, modal, ocConfig, titel_key);
        // Zeitkonstante 0..1000000 s
        textfield_parameter_t = add_parameter("FBS_Strecke_Parameter_T", "s", 0, 1000000, 1);
        pack();
    }

    public void set_parameter_t(double data) { set_parameter(textfield_parameter_t, data, 0, 1000000, 1); }

    /**
     * Unreadable text yields 1.
     */
    public double get_parameter_t() { return parse(textfield_parameter_t, 1); }
}
