/*
 * Builds a modal parameter dialog with a grid of device, input and output rows (name, min, max,
 * unit), followed by numeric parameter rows that subclasses append through add_parameter. Numbers
 * are shown with format and read back with parse in the locale from ocConfig. set_parameter clamps
 * a value to its row's range, and focus loss or Enter on a numeric field runs parse and then
 * set_parameter to normalize the shown text. The OK button checks that each maximum exceeds its
 * minimum before hiding the dialog, and closed_by_okay records whether OK closed it. hash folds
 * the text of each field made by add_feld, in creation order, into one int.
 */
package fenvovan;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import observer.OCConfig;

/**
 * Parameter-Dialog der P-Strecke: Geraet, Ein-/Ausgang (Name, Min, Max, Einheit) und Kps.
 * i_config und pt2_config erweitern ihn um weitere Parameterzeilen.
 */
@SuppressWarnings("serial")
public class p_config extends JDialog {

    /**
     * Grouping and always four decimals in ocConfig's locale; format trims the trailing zeros
     * afterwards.
     */
    DecimalFormat df;
    /**
     * Reads a leading number and ignores any text after it, so "12abc" gives 12; parse relies on
     * its ParseException for text with no leading number.
     */
    NumberFormat formatter;
    OCConfig ocConfig;
    /**
     * Every title, label and message key used by this dialog and its subclasses must exist in this
     * bundle, or getString throws.
     */
    ResourceBundle langBundle;

    /* Variable wird auf true gesetzt, wenn der Dialog mit dem OK-Button geschlossen wird */
    private boolean closed_by_okay = false;
    // alle Eingabefelder, die in den Hash eingehen
    private final List<JTextField> hash_felder = new ArrayList<>();
    // naechste freie Zeile fuer Parameter
    private int parameter_zeile = 4;

    /**
     * Grid shared with subclasses, which add rows to it; its columns are 0 label, 1 value, 2 min,
     * 3 max, 4 unit.
     */
    protected JPanel jPanel_IO;
    private JTextField textfield_device;
    private JTextField textfield_in_signal, textfield_in_min, textfield_in_max, textfield_in_unit;
    private JTextField textfield_out_signal, textfield_out_min, textfield_out_max, textfield_out_unit;
    /**
     * Assigned in the constructor after initComponents, because add_parameter needs jPanel_IO and
     * langBundle to exist.
     */
    private final JTextField textfield_parameter_kps;

    /** Creates new form */
    public p_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        this(parent, modal, ocConfig, "FBS_Strecke_PStrecke_Parameter");
    }

    protected p_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig, String titel_key) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // formatter and df must be set before add_parameter, which formats the starting value of
        // its row.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        // Sprachoptionen setzen
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // Builds the fixed rows 0 to 3 and the buttons; parameter rows then start at row 4, where
        // parameter_zeile begins.
        initComponents(titel_key);
        // Kps darf negativ sein (Strecke mit Vorzeichenumkehr)
        textfield_parameter_kps = add_parameter("FBS_Strecke_Parameter_Kps", "", -1000, 1000, 1);
        // Sizes the dialog for the rows so far; subclass constructors add rows afterwards and pack
        // again.
        pack();
    }

    // Liefert ein Integer zurück, das alle Daten widerspiegelt
    public int hash() {
        int hash = 0;
        // The result depends on field order as well as on the texts, and int overflow simply
        // wraps.
        for (JTextField feld : hash_felder) hash = 31 * hash + feld.getText().hashCode();
        return hash;
    }

    /**
     * True only if the current or last showing ended through a successful OK; setVisible(true)
     * clears it, and cancel sets it false.
     */
    public boolean get_dialog_closed_by_okay() { return closed_by_okay; }

    public void set_device(String data) { textfield_device.setText(data); }
    public void set_in_signal(String data) { textfield_in_signal.setText(data); }
    public void set_out_signal(String data) { textfield_out_signal.setText(data); }
    public void set_in_unit(String data) { textfield_in_unit.setText(data); }
    public void set_out_unit(String data) { textfield_out_unit.setText(data); }
    /**
     * These setters format without clamping, unlike set_parameter_kps.
     */
    public void set_in_max(double data) { textfield_in_max.setText(format(data)); }
    public void set_in_min(double data) { textfield_in_min.setText(format(data)); }
    public void set_out_max(double data) { textfield_out_max.setText(format(data)); }
    public void set_out_min(double data) { textfield_out_min.setText(format(data)); }
    /**
     * Out-of-range values are clamped and NaN becomes 1, e.g. 2500 shows as 1000.
     */
    public void set_parameter_kps(double data) { set_parameter(textfield_parameter_kps, data, -1000, 1000, 1); }

    public String get_device() { return textfield_device.getText(); }
    public String get_in_signal() { return textfield_in_signal.getText(); }
    public String get_out_signal() { return textfield_out_signal.getText(); }
    public String get_in_unit() { return textfield_in_unit.getText(); }
    public String get_out_unit() { return textfield_out_unit.getText(); }
    /**
     * The fallbacks 100 and 0 match the ersatz values these fields get in initComponents;
     * unreadable text is also replaced in the field itself.
     */
    public double get_in_max() { return parse(textfield_in_max, 100); }
    public double get_in_min() { return parse(textfield_in_min, 0); }
    public double get_out_max() { return parse(textfield_out_max, 100); }
    public double get_out_min() { return parse(textfield_out_min, 0); }
    public double get_parameter_kps() { return parse(textfield_parameter_kps, 1); }

    // Zahl mit vier Nachkommastellen formatieren, Nullen und Trennzeichen am Ende entfernen
    String format(double data) {
        String buffer_str = df.format(data);
        // Example in a German locale: 1234.5 formats as "1.234,5000" and the loop strips it to
        // "1.234,5"; 100 gives "100,0000", then "100,", and the separator step leaves "100". For
        // finite values the loop stops at the separator, because four decimals are always printed.
        while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        String sep = String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        if (buffer_str.endsWith(sep)) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        return buffer_str;
    }

    // Feldinhalt lesen; nicht lesbarer Text wird durch den Ersatzwert ersetzt
    double parse(JTextField feld, double ersatz) {
        try {
            return formatter.parse(feld.getText()).doubleValue();
        } catch (ParseException ex) {
            // The field is overwritten with the formatted fallback, so the text shows the value
            // that was actually used.
            feld.setText(format(ersatz));
            return ersatz;
        }
    }

    // Parameter auf seinen Bereich begrenzen und formatiert anzeigen
    void set_parameter(JTextField feld, double data, double min, double max, double ersatz) {
        // NaN is replaced first, because it compares false against both bounds and would otherwise
        // pass through unclamped.
        if (Double.isNaN(data)) data = ersatz;
        if (data < min) data = min;
        if (data > max) data = max;
        feld.setText(format(data));
    }

    // Eingabefeld, das beim Verlassen bzw. Enter neu formatiert (und begrenzt) wird
    private JTextField add_feld(int x, int y, int columns, final double min, final double max, final double ersatz) {
        final JTextField feld = new JTextField();
        feld.setColumns(columns);
        feld.setFont(ocConfig.getFontDialogInput());
        // Fields created with a NaN fallback (device, signal names, units) get no listeners and
        // keep free text; numeric fields reformat and clamp on focus loss or Enter.
        if (!Double.isNaN(ersatz)) {
            feld.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    // parse first rewrites unreadable text to the fallback, then set_parameter
                    // clamps and normalizes, e.g. "5,50000" becomes "5,5" in a German locale.
                    set_parameter(feld, parse(feld, ersatz), min, max, ersatz);
                }
            });
            feld.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    if (evt.getKeyChar() == '\n') set_parameter(feld, parse(feld, ersatz), min, max, ersatz);
                }
            });
        }
        add_komponente(feld, x, y, 5);
        // Every field made here, text or numeric, counts toward hash; the disabled min, max and
        // unit displays of add_parameter do not.
        hash_felder.add(feld);
        return feld;
    }

    private JLabel add_label(String text, int x, int y, int bottom) {
        JLabel label = new JLabel(text);
        label.setFont(ocConfig.getFontDialog());
        label.setHorizontalAlignment(SwingConstants.LEFT);
        add_komponente(label, x, y, bottom);
        return label;
    }

    /**
     * Insets are 5 on the top, left and right; the bottom is passed in, 0 for the header row and 5
     * elsewhere.
     */
    private void add_komponente(java.awt.Component c, int x, int y, int bottom) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, bottom, 5);
        jPanel_IO.add(c, gridBagConstraints);
    }

    /**
     * Fuegt eine Parameterzeile an: Bezeichnung, Eingabefeld, Grenzen (nur Anzeige) und Einheit.
     * Eingaben ausserhalb min..max werden auf die Grenze gesetzt, nicht lesbare auf den Ersatzwert.
     */
    protected JTextField add_parameter(String label_key, String unit, double min, double max, double ersatz) {
        // Takes the next free row and advances the counter, so rows appear in call order, base
        // class first.
        int y = parameter_zeile++;
        add_label(langBundle.getString(label_key), 0, y, 5);
        JTextField feld = add_feld(1, y, ocConfig.getLengthName(), min, max, ersatz);
        // Min, max and unit are disabled fields that only display the range; editing them is not
        // possible and they do not affect clamping.
        JTextField feld_min = new JTextField(format(min), ocConfig.getLengthMinMax());
        JTextField feld_max = new JTextField(format(max), ocConfig.getLengthMinMax());
        JTextField feld_unit = new JTextField(unit, ocConfig.getLengthUnit());
        for (JTextField f : new JTextField[] {feld_min, feld_max, feld_unit}) {
            f.setFont(ocConfig.getFontDialogInput());
            f.setEnabled(false);
        }
        add_komponente(feld_min, 2, y, 5);
        add_komponente(feld_max, 3, y, 5);
        // With an empty unit, column 4 stays empty in this row, as it does for Kps.
        if (!unit.isEmpty()) add_komponente(feld_unit, 4, y, 5);
        // Starts from the fallback, clamped, so a fallback outside min..max would show as the
        // nearest bound.
        set_parameter(feld, ersatz, min, max, ersatz);
        return feld;
    }

    private void initComponents(String titel_key) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString(titel_key)); // NOI18N
        setAlwaysOnTop(true);
        // The dialog is modal whatever value was passed to the constructor; with DISPOSE_ON_CLOSE,
        // closing the window does not set closed_by_okay.
        setModal(true);
        setResizable(false);

        jPanel_IO = new JPanel(new java.awt.GridBagLayout());
        add_label(langBundle.getString("FBS_Allgemein_Name_Wert"), 1, 0, 0);
        add_label(langBundle.getString("FBS_Allgemein_Minimum"), 2, 0, 0);
        add_label(langBundle.getString("FBS_Allgemein_Maximum"), 3, 0, 0);
        add_label(langBundle.getString("FBS_Allgemein_Einheit"), 4, 0, 0);
        add_label(langBundle.getString("FBS_Allgemein_Gerät"), 0, 1, 5);
        add_label(langBundle.getString("FBS_Allgemein_Eingang"), 0, 2, 5);
        add_label(langBundle.getString("FBS_Allgemein_Ausgang"), 0, 3, 5);
        // A NaN fallback marks free-text fields for add_feld; their 0, 0 bounds are never used.
        double frei = Double.NaN;
        textfield_device = add_feld(1, 1, ocConfig.getLengthName(), 0, 0, frei);
        textfield_in_signal = add_feld(1, 2, ocConfig.getLengthName(), 0, 0, frei);
        // The bounds span all finite doubles, so for these fields only unreadable text is
        // corrected.
        textfield_in_min = add_feld(2, 2, ocConfig.getLengthMinMax(), -Double.MAX_VALUE, Double.MAX_VALUE, 0);
        textfield_in_max = add_feld(3, 2, ocConfig.getLengthMinMax(), -Double.MAX_VALUE, Double.MAX_VALUE, 100);
        textfield_in_unit = add_feld(4, 2, ocConfig.getLengthUnit(), 0, 0, frei);
        textfield_out_signal = add_feld(1, 3, ocConfig.getLengthName(), 0, 0, frei);
        textfield_out_min = add_feld(2, 3, ocConfig.getLengthMinMax(), -Double.MAX_VALUE, Double.MAX_VALUE, 0);
        textfield_out_max = add_feld(3, 3, ocConfig.getLengthMinMax(), -Double.MAX_VALUE, Double.MAX_VALUE, 100);
        textfield_out_unit = add_feld(4, 3, ocConfig.getLengthUnit(), 0, 0, frei);

        JButton button_okay = new JButton(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.addActionListener(evt -> button_okayActionPerformed());
        JButton button_quit = new JButton(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.addActionListener(evt -> {
            closed_by_okay = false;
            setVisible(false);
        });

        // The grid panel sits above a row holding the two buttons, all at preferred size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit))
                    .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void button_okayActionPerformed() {
        // Max muss echt groesser als Min sein, sonst bleibt der Dialog offen
        if (get_in_max() <= get_in_min()) {
            Object[] options = { langBundle.getString("Option_Ok") };
            JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            return;
        }
        // Checked only after the input range passes, so each press shows at most one message.
        if (get_out_max() <= get_out_min()) {
            Object[] options = { langBundle.getString("Option_Ok") };
            JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            return;
        }
        // This is the only place that sets the flag to true; hiding a modal dialog lets the call
        // to setVisible(true) return to the code that showed it.
        closed_by_okay = true;
        this.setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // Clearing on show keeps an earlier OK from counting for a later showing.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
