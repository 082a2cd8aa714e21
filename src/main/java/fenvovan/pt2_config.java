package fenvovan;

import javax.swing.JLabel;
import javax.swing.JTextField;

import observer.OCConfig;

/**
 * Parameter-Dialog der PT2-Strecke: wie die I-Strecke (Kps, T), dazu die Daempfung D und die
 * daraus berechneten Kennwerte der Sprungantwort.
 */
@SuppressWarnings("serial")
public class pt2_config extends i_config {

    private final JTextField textfield_parameter_d;
    private final JLabel label_te;

    /** Creates new form */
    public pt2_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // The i_config constructor already adds the Kps and T rows, so D becomes the next row.
        super(parent, modal, ocConfig, "FBS_Strecke_PT2Strecke_Parameter");
        // Daempfung 0..1000
        textfield_parameter_d = add_parameter("FBS_Strecke_Parameter_D", "", 0, 1000, 1);
        // Zeile mit den Kennwerten, wird von calc_te gefuellt
        JLabel label = new JLabel(langBundle.getString("FBS_Strecke_PT2_Kennwerte"));
        label.setFont(ocConfig.getFontDialog());
        label_te = new JLabel(" ");
        label_te.setFont(ocConfig.getFontDialog());
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.gridx = 0;
        // Row 20 lies below every parameter row. GridBagLayout gives empty rows no height, so no
        // gap appears.
        c.gridy = 20;
        c.anchor = java.awt.GridBagConstraints.WEST;
        c.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label, c);
        c = (java.awt.GridBagConstraints) c.clone();
        c.gridx = 1;
        c.gridwidth = 4;
        jPanel_IO.add(label_te, c);
        // Kennwerte folgen jeder Aenderung von T oder D
        java.awt.event.FocusAdapter neu = new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                calc_te();
            }
        };
        textfield_parameter_d.addFocusListener(neu);
        textfield_parameter_t.addFocusListener(neu);
        // This fills the line once for the start values, before any focus change.
        calc_te();
        pack();
    }

    public void set_parameter_d(double data) { set_parameter(textfield_parameter_d, data, 0, 1000, 1); }

    public double get_parameter_d() { return parse(textfield_parameter_d, 1); }

    /**
     * Kennwerte der Sprungantwort aus T und D: bei D < 1 Schwingungsdauer Te = 2*pi*T/sqrt(1-D^2),
     * Zeit bis zum ersten Maximum Te/2 und Ueberschwingen in %, bei D >= 1 die beiden
     * Zeitkonstanten T1,2 = T*(D +- sqrt(D^2-1)) der gleichwertigen PT1-Kette.
     */
    public void calc_te() {
        double t = get_parameter_t();
        double d = get_parameter_d();
        String text;
        // Example: T 1 and D 0.5 give Te ≈ 7.255 s, Tmax ≈ 3.628 s and Δx ≈ 16.3 %. D 0 gives Te =
        // 2πT and 100 %. At D = 1 both time constants equal T.
        if (d < 1) {
            double te = 2 * Math.PI * t / Math.sqrt(1 - d * d);
            double ue = 100 * Math.exp(-Math.PI * d / Math.sqrt(1 - d * d));
            text = "Te = " + format(te) + " s,  Tmax = " + format(te / 2) + " s,  Δx = " + format(ue) + " %";
        } else {
            double w = Math.sqrt(d * d - 1);
            text = "T1 = " + format(t * (d + w)) + " s,  T2 = " + format(t * (d - w)) + " s";
        }
        label_te.setText(text);
    }
}
