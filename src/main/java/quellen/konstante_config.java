package quellen;

import java.awt.Frame;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import observer.OCConfig;

/**
 * Modal dialog for the Konstante: the Sollwertgeber's fields (device, signal, min, max, unit) plus
 * the constant value, which must lie within min..max before OK is accepted.
 */
public class konstante_config extends sollwertgeber_config {

    private JLabel labelValue;
    private JTextField textfieldValue;

    public konstante_config(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal, ocConfig, "FBS_Quellen_Konstante_Parameter");

        // Zeile 3: der konstante Wert
        labelValue = new JLabel();
        labelValue.setFont(ocConfig.getFontDialog());
        labelValue.setHorizontalAlignment(SwingConstants.LEFT);
        labelValue.setText(langBundle.getString("FBS_Quellen_Konstante_Wert"));
        jPanel1.add(labelValue, cell(0, 3));

        textfieldValue = new JTextField();
        addNumberField(textfieldValue, "0");
        jPanel1.add(textfieldValue, cell(1, 3));

        pack();
    }

    /**
     * Adds the value text to the fingerprint of the common fields.
     */
    @Override
    public int hash() {
        // In a plain XOR, equal texts in two fields would cancel each other. The factor 31 keeps
        // the value text from cancelling against a base field with the same text.
        return super.hash() ^ (31 * textfieldValue.getText().hashCode());
    }

    public void set_value(double data) {
        // The text gets the same treatment as when the field loses focus.
        textfieldValue.setText(df.format(data));
        textfieldNumberFocusLost(textfieldValue, "0");
    }

    /**
     * On unparsable text the field is reset to "0" and 0 is returned.
     */
    public double get_value() {
        // Reading has a side effect: unparsable text is replaced by "0" in the field.
        try {
            return formatter.parse(textfieldValue.getText()).doubleValue();
        } catch (ParseException ex) {
            textfieldValue.setText("0");
        }
        return 0;
    }

    /**
     * The value has to lie within the output range.
     */
    @Override
    protected String checkBeforeOkay() throws ParseException {
        // Unlike get_value, a ParseException here goes to the caller instead of becoming 0. The
        // bounds are inclusive, so a value equal to min or max passes.
        double value = formatter.parse(textfieldValue.getText()).doubleValue();
        if (value < get_min() || value > get_max()) {
            return langBundle.getString("FBS_Quellen_Konstante_Wert_Außerhalb");
        }
        // null means there is no objection and OK may close the dialog.
        return null;
    }
}
