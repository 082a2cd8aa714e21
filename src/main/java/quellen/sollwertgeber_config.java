/*
 * Edits a device name and one output signal with name, minimum, maximum and unit in a modal
 * dialog. Protected hooks let a subclass reuse it: its own title, extra rows in jPanel1, extra
 * number fields and an extra check before OK. Number fields are normalized on focus loss or Enter
 * by textfieldNumberFocusLost, which parses with formatter, rewrites with df and strips trailing
 * zeros; set_min and set_max go the same way. OK is accepted only when max > min and
 * checkBeforeOkay returns null, and the getters fall back to the range 0 to 100.
 */
package quellen;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import observer.OCConfig;

/**
 * Modal dialog for the Sollwertgeber's device name and its output signal (name, min, max, unit).
 * The caller fills the fields through the set_ methods, shows the dialog, then checks
 * get_dialog_closed_by_okay() before reading the values back through the get_ methods.
 */
public class sollwertgeber_config extends JDialog {

    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    // beinhaltet das Sprachpaket
    ResourceBundle langBundle;
    // Merker, ob Dialog mit Okay geschlossen wurde
    private boolean closed_by_okay = false;
    private JButton buttonOkay;
    private JButton buttonQuit;
    // Panel der Parameter; Unterklassen (konstante_config) fügen dort weitere Zeilen an
    protected JPanel jPanel1;
    private JLabel labelDevice;
    private JLabel labelMax;
    private JLabel labelMin;
    private JLabel labelName;
    private JLabel labelUnit;
    private JLabel tabelAusgang;
    private JTextField textfieldDevice;
    private JTextField textfieldMax;
    private JTextField textfieldMin;
    private JTextField textfieldSignal;
    private JTextField textfieldUnit;

    public sollwertgeber_config(Frame parent, boolean modal, OCConfig ocConfig) {
        // Uses this dialog's own title key; subclasses pass theirs through the protected
        // constructor.
        this(parent, modal, ocConfig, "FBS_Quellen_Sollwertgeber_Parameter");
    }

    /**
     * titleKey is looked up in the language bundle by initComponents; a key missing from the
     * bundle makes ResourceBundle.getString throw MissingResourceException and the dialog is not
     * built.
     */
    protected sollwertgeber_config(Frame parent, boolean modal, OCConfig ocConfig, String titleKey) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Both formats use the configured country, so the decimal separator accepted when parsing
        // is the same one df writes.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // At least one integer digit, always five decimals and thousands grouping: 1234.5 becomes
        // 1.234,50000 where the country uses a dot for grouping and a comma for decimals.
        df = new DecimalFormat(",##0.00000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        // Sprachpaket laden
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents(titleKey);
    }

    /**
     * Fingerprint of device, max, min, signal and unit, folded in order. The caller takes it before
     * and after showing the dialog to detect edits.
     */
    public int hash() {
        // Works on the raw text, so 2,5 and 2,50 hash differently; set_min, set_max and focus loss
        // normalize what they write, so an untouched value reads the same before and after.
        int hash = 0;
        hash = 31 * hash + textfieldDevice.getText().hashCode();
        hash = 31 * hash + textfieldMax.getText().hashCode();
        hash = 31 * hash + textfieldMin.getText().hashCode();
        hash = 31 * hash + textfieldSignal.getText().hashCode();
        hash = 31 * hash + textfieldUnit.getText().hashCode();
        return hash;
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfieldDevice.setText(data);
    }

    public void set_signal(String data) {
        textfieldSignal.setText(data);
    }

    public void set_unit(String data) {
        textfieldUnit.setText(data);
    }

    public void set_max(double data) {
        // Normalizing right after writing turns 100,00000 into 100, the same text a focus loss
        // would leave, so merely tabbing through the field does not change hash().
        textfieldMax.setText(df.format(data));
        textfieldNumberFocusLost(textfieldMax, "100");
    }

    public void set_min(double data) {
        textfieldMin.setText(df.format(data));
        textfieldNumberFocusLost(textfieldMin, "0");
    }

    public String get_device() {
        return textfieldDevice.getText();
    }

    public String get_signal() {
        return textfieldSignal.getText();
    }

    public String get_unit() {
        return textfieldUnit.getText();
    }

    /**
     * If the field cannot be parsed, both limits are reset to the default range 0 to 100.
     */
    public double get_max() {
        // Example: max abc and min 20 give 100 here, and the min field now shows 0 as well, so a
        // following get_min() returns 0.
        try {
            return formatter.parse(textfieldMax.getText()).doubleValue();
        } catch (ParseException ex) {
            // Min / Max-Bereich aktualisieren
            textfieldMax.setText("100");
            textfieldMin.setText("0");
        }
        return 100;
    }

    /**
     * Mirrors get_max: an unreadable minimum resets both fields and returns 0, so the pair falls
     * back together to 0 to 100.
     */
    public double get_min() {
        try {
            return formatter.parse(textfieldMin.getText()).doubleValue();
        } catch (ParseException ex) {
            // Min / Max-Bereich aktualisieren
            textfieldMax.setText("100");
            textfieldMin.setText("0");
        }
        return 0;
    }

    /**
     * Extra check of subclasses before OK closes the dialog; returns the message to show, or null.
     */
    protected String checkBeforeOkay() throws ParseException {
        // Runs only after the range check has passed. Declared to throw ParseException so an
        // override can parse its own fields directly; the OK handler catches it, logs it and
        // leaves the dialog open.
        return null;
    }

    /**
     * Adds a numeric field that is normalized like the min/max fields when it loses focus or on
     * Enter.
     */
    protected void addNumberField(final JTextField field, final String fallback) {
        // Only configures the field; the caller still has to place it in jPanel1, as
        // initComponents does with cell().
        field.setColumns(ocConfig.getLengthMinMax());
        field.setFont(ocConfig.getFontDialogInput());
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldNumberFocusLost(field, fallback);
            }
        });
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // KeyEvent.VK_ENTER has the value of the character '\n', which is the key
                // character Enter delivers, so this comparison detects Enter.
                if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
                    textfieldNumberFocusLost(field, fallback);
                }
            }
        });
    }

    protected GridBagConstraints cell(int x, int y) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Row 0 holds the column headings and gets no bottom margin, so they sit directly above
        // the fields they name; other rows use 5 on all sides.
        gridBagConstraints.insets = new Insets(5, 5, y == 0 ? 0 : 5, 5);
        return gridBagConstraints;
    }

    private void initComponents(String titleKey) {
        buttonQuit = new JButton();
        buttonOkay = new JButton();
        jPanel1 = new JPanel();
        labelMax = new JLabel();
        labelMin = new JLabel();
        labelName = new JLabel();
        labelDevice = new JLabel();
        textfieldDevice = new JTextField();
        tabelAusgang = new JLabel();
        textfieldMin = new JTextField();
        textfieldSignal = new JTextField();
        textfieldMax = new JTextField();
        textfieldUnit = new JTextField();
        labelUnit = new JLabel();

        // Closing by the window frame disposes the dialog and leaves closed_by_okay false, so it
        // counts as cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString(titleKey));
        // Forces modality whatever flag the constructor got, so setVisible(true) blocks the caller
        // until OK or cancel hides the dialog.
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener((ActionEvent evt) -> buttonQuitActionPerformed(evt));

        buttonOkay.setFont(ocConfig.getFontDialog());
        buttonOkay.setText(langBundle.getString("Option_Ok"));
        buttonOkay.addActionListener((ActionEvent evt) -> buttonOkayActionPerformed(evt));

        // Column layout: 0 row labels, 1 names, 2 min, 3 max, 4 unit. Row 0 holds the headings,
        // row 1 the device, row 2 the output signal.
        jPanel1.setLayout(new GridBagLayout());

        labelName.setFont(ocConfig.getFontDialog());
        labelName.setHorizontalAlignment(SwingConstants.LEFT);
        labelName.setText(langBundle.getString("FBS_Allgemein_Name"));
        jPanel1.add(labelName, cell(1, 0));

        labelMin.setFont(ocConfig.getFontDialog());
        labelMin.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        jPanel1.add(labelMin, cell(2, 0));

        labelMax.setFont(ocConfig.getFontDialog());
        labelMax.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        jPanel1.add(labelMax, cell(3, 0));

        labelUnit.setFont(ocConfig.getFontDialog());
        labelUnit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        jPanel1.add(labelUnit, cell(4, 0));

        labelDevice.setFont(ocConfig.getFontDialog());
        labelDevice.setHorizontalAlignment(SwingConstants.LEFT);
        labelDevice.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        jPanel1.add(labelDevice, cell(0, 1));

        textfieldDevice.setColumns(ocConfig.getLengthName());
        textfieldDevice.setFont(ocConfig.getFontDialogInput());
        jPanel1.add(textfieldDevice, cell(1, 1));

        tabelAusgang.setFont(ocConfig.getFontDialog());
        tabelAusgang.setHorizontalAlignment(SwingConstants.LEFT);
        tabelAusgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        jPanel1.add(tabelAusgang, cell(0, 2));

        textfieldSignal.setColumns(ocConfig.getLengthName());
        textfieldSignal.setFont(ocConfig.getFontDialogInput());
        jPanel1.add(textfieldSignal, cell(1, 2));

        // The fallbacks 0 and 100 match the defaults of get_min and get_max.
        addNumberField(textfieldMin, "0");
        jPanel1.add(textfieldMin, cell(2, 2));

        addNumberField(textfieldMax, "100");
        jPanel1.add(textfieldMax, cell(3, 2));

        // The unit is free text and is kept exactly as typed.
        textfieldUnit.setColumns(ocConfig.getLengthUnit());
        textfieldUnit.setFont(ocConfig.getFontDialogInput());
        jPanel1.add(textfieldUnit, cell(4, 2));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(buttonOkay)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonQuit)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(buttonOkay)
                .addComponent(buttonQuit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Sizes the dialog from the preferred sizes set above, which follow from the configured
        // fonts and column counts.
        pack();
    }

    /**
     * Normalizes a number field: parsed, rewritten with five decimals, then trailing zeros and a
     * trailing decimal separator are removed (2,50000 becomes 2,5). Unparsable text becomes the
     * fallback.
     */
    protected void textfieldNumberFocusLost(JTextField field, String fallback) {
        // formatter stops at the first character that does not belong to a number, so with a comma
        // separator 3,7x becomes 3,7; only text without a leading number, such as an empty field,
        // reaches the fallback.
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(field.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);
            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                // Stops at the separator at the latest, since df always writes five decimals:
                // 2,50000 loses four zeros, 100,00000 stops at 100, so integer zeros stay.
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            // Bruchzeichen abschneiden
            if (buffer_str.endsWith(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {
                // Only reached when all decimals were zero, turning 100, into 100.
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            field.setText(buffer_str);
        } catch (ParseException ex) {
            // The fallback is written as given, without being normalized.
            field.setText(fallback);
        }
    }

    private void buttonQuitActionPerformed(ActionEvent evt) {
        // Cancel leaves closed_by_okay false, so the caller discards whatever was typed.
        closed_by_okay = false;
        setVisible(false);
    }

    private void buttonOkayActionPerformed(ActionEvent evt) {
        try {
            // The range must be strictly increasing; the dialog stays open until max > min.
            String message = null;
            // Both limits are parsed directly, without the getters' fallback, so an unreadable
            // field throws ParseException and is only logged below. Equal limits are refused too:
            // min 10 and max 10 fail because 10 <= 10.
            if (formatter.parse(textfieldMax.getText()).doubleValue() <= formatter.parse(textfieldMin.getText()).doubleValue()) {
                message = langBundle.getString("FBS_Quellen_Sollwertgeber_Max_Kleiner_Gleich_Min");
            } else {
                // Consulted only when the range is valid, so a subclass check can assume max >
                // min.
                message = checkBeforeOkay();
            }
            if (message != null) {
                Object[] options = {langBundle.getString("Option_Ok")};
                // A single custom OK button; after it is closed the dialog stays open with the
                // entered values for correction.
                JOptionPane.showOptionDialog(getParent(), message,
                        langBundle.getString("FBS_Allgemein_Parameterübergabe"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                        null, options, options[0]);
            } else {
                // Set before hiding, because hiding the modal dialog returns control to the caller
                // of setVisible(true), which reads the flag next.
                closed_by_okay = true;
                setVisible(false);
            }
        } catch (ParseException ex) {
            // Reached when parsing a limit or checkBeforeOkay throws; closed_by_okay stays false
            // and the dialog stays visible.
            Logger.getLogger(sollwertgeber_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void setVisible(boolean b) {
        // Clearing the flag on every show keeps an OK from an earlier showing from counting for
        // this one.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
