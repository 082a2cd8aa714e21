/*
 * A modal Swing dialog for editing a device name, the signal name, minimum, maximum and unit of
 * one input and one output, and two numeric parameters, kps and tn. A caller builds it, fills the
 * fields through the set_ methods, and calls setVisible(true), which blocks until the dialog hides
 * itself. It then checks get_dialog_closed_by_okay and reads the values back through the get_
 * methods. Numbers are written with df and read with formatter, both built for the same country,
 * and the focus-lost handlers rewrite typed numbers in that format. The okay button only hides the
 * dialog when each maximum is strictly greater than its minimum.
 */
package regler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Regler Parameter Eingabe Maske.
 */
public class pi_config extends JDialog {

    /**
     * Output format for every number shown: grouping every three digits and exactly four fraction
     * digits, rounded. The trimming loops rely on those fixed fraction digits being present.
     */
    DecimalFormat df;
    /**
     * Parser for user text, using the same country as df, so text written by df (grouping
     * separators included) parses back to the same value. NumberFormat.parse(String) reads a
     * leading number and ignores the rest, so "12abc" gives 12, while empty or non-numeric text
     * throws ParseException.
     */
    NumberFormat  formatter;

    /** Programmeinstellungen */
    OCConfig ocConfig;
    /** Sprachpaket */
    ResourceBundle langBundle;

    /** Diesen Dialog verlassen genutzt als Schalter. (Abbruch = false oder
     * Okay = true) */
    private boolean closed_by_okay = false;

    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel_IO;
    private JLabel label_ausgang;
    private JLabel label_device;
    private JLabel label_eingang;
    private JLabel label_max;
    private JLabel label_min;
    private JLabel label_parameter_kps;
    private JLabel label_parameter_tn;
    private JLabel label_signal;
    private JLabel label_unit;
    private JTextField textfield_device;
    private JTextField textfield_in_max;
    private JTextField textfield_in_min;
    private JTextField textfield_in_signal;
    private JTextField textfield_in_unit;
    /**
     * The kpr and tn min/max fields and textfield_tn_unit are disabled in initComponents and are
     * filled once by the constructor, so they only display text.
     */
    private JTextField textfield_kpr_max;
    private JTextField textfield_kpr_min;
    private JTextField textfield_out_max;
    private JTextField textfield_out_min;
    private JTextField textfield_out_signal;
    private JTextField textfield_out_unit;
    private JTextField textfield_parameter_kps;
    private JTextField textfield_parameter_tn;
    private JTextField textfield_tn_max;
    private JTextField textfield_tn_min;
    private JTextField textfield_tn_unit;

    /**
     * Konstruktor, muss immer aufgerufen werden.
     * @param parent übergebenes, aufgerufenes Element für das Modal-Fenster.
     * @param modal Modales- sowie ein Fenster mit TAB-Umschaltung.
     * @param ocv Einstellungen für alle Fenster.
     */
    public pi_config(Frame parent, boolean modal, OCConfig ocv) {
        // The modal argument is passed on here, but initComponents later calls setModal(true), so
        // the dialog ends up modal either way.
        super(parent, modal);
        // getCountry() is expected to give a Locale, because both formats take their decimal and
        // grouping symbols from it.
        this.formatter = NumberFormat.getNumberInstance(ocv.getCountry());
        // Example in a locale with comma decimals and dot grouping: 2.5 becomes "2,5000" and
        // 1234.56789 becomes "1.234,5679".
        this.df = new DecimalFormat(",##0.0000",
                DecimalFormatSymbols.getInstance(ocv.getCountry()));
        this.ocConfig = ocv;
        // ResourceBundle.getString throws MissingResourceException for an absent key, so every key
        // read in initComponents and button_okayActionPerformed must exist in this bundle.
        this.langBundle = ResourceBundle.getBundle("observer/observer",
                this.ocConfig.getLanguage());

        // Must run after ocConfig and langBundle are assigned, because it reads fonts, column
        // widths and texts from them. The text fields below exist only after this call.
        initComponents();
        String buffer_str;
        // The display bounds written here (0 to 1000000 for tn, 0 to 1000 for kps) are the same
        // limits that the kps and tn focus-lost handlers clamp to. Changing one without the other
        // makes the shown range and the enforced range differ.
        buffer_str = df.format(1000000);
        // Strips trailing zeros, which can only come from the fraction because df always writes
        // four fraction digits. The loop therefore stops at the decimal separator at the latest,
        // and integer zeros survive: "1.000.000,0000" becomes "1.000.000,".
        while ((buffer_str.endsWith("0"))) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        // Drops the decimal comma left behind when every fraction digit was zero, giving
        // "1.000.000".
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        this.textfield_tn_max.setText(buffer_str);
        this.textfield_tn_unit.setText("s");

        // Zero traces as "0,0000" to "0," to "0".
        buffer_str = df.format(0);
        while ((buffer_str.endsWith("0"))) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        this.textfield_tn_min.setText(buffer_str);

        // Same trim: 1000 gives "1.000,0000", then "1.000".
        buffer_str = df.format(1000);
        while ((buffer_str.endsWith("0"))) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        this.textfield_kpr_max.setText(buffer_str);

        buffer_str = df.format(0);
        while ((buffer_str.endsWith("0"))) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        this.textfield_kpr_min.setText(buffer_str);
    }

    /**
     * Quersummen Bildung um eine Versionskontrolle zu ermöglichen.
     * @return Versionssumme.
     */
    public int hash() {
        // The String hash codes of the visible fields, folded in order (31 * hash + value). The
        // disabled range fields and the Tn unit are not included.
        int hash = 0;
        hash = 31 * hash + this.textfield_device.getText().hashCode();
        hash = 31 * hash + this.textfield_parameter_tn.getText().hashCode();
        hash = 31 * hash + this.textfield_parameter_kps.getText().hashCode();
        hash = 31 * hash + this.textfield_in_min.getText().hashCode();
        hash = 31 * hash + this.textfield_in_max.getText().hashCode();
        hash = 31 * hash + this.textfield_in_signal.getText().hashCode();
        hash = 31 * hash + this.textfield_in_unit.getText().hashCode();
        hash = 31 * hash + this.textfield_out_min.getText().hashCode();
        hash = 31 * hash + this.textfield_out_max.getText().hashCode();
        hash = 31 * hash + this.textfield_out_signal.getText().hashCode();
        hash = 31 * hash + this.textfield_out_unit.getText().hashCode();
        // int arithmetic wraps on overflow, so large results silently turn negative. Because each
        // earlier term is multiplied by 31 once more for every later field, swapping the texts of
        // two fields normally changes the result.
        return hash;
    }

    /**
     * Ist der Dialog mit ok geschlossen worden?
     * @return true wenn Ok geklickt, ansonsten false!
     */
    public boolean get_dialog_closed_by_okay() {
        // Only meaningful after setVisible(true) has returned, because setVisible resets this flag
        // to false each time the dialog is shown.
        return closed_by_okay;
    }

    /**
     * Legt den Gerätenamen fest.
     * @param data Gerätename
     */
    public void set_device(String data) {
        // Set as given, without checks or formatting.
        this.textfield_device.setText(data);
    }

    /**
     * Legt das Kürzel für den IN Eingang fest.
     * @param data Bit Schlüssel.
     */
    public void set_in_signal(String data) {
        this.textfield_in_signal.setText(data);
        // Moves the caret to the start so a name longer than the field's column width shows its
        // beginning.
        this.textfield_in_signal.setCaretPosition(0);
    }

    /**
     * Legt das Kürzel für den Ausgang fest.
     * @param data Bit Schlüssel.
     */
    public void set_out_signal(String data) {
        this.textfield_out_signal.setText(data);
        this.textfield_out_signal.setCaretPosition(0);
    }

    /**
     * Legt die Einheit des Einganges fest.
     * @param data Einheit
     */
    public void set_in_unit(String data) {
        this.textfield_in_unit.setText(data);
    }

    /**
     * Legt die Einheit des Ausgangs fest.
     * @param data
     */
    public void set_out_unit(String data) {
        this.textfield_out_unit.setText(data);
    }

    /**
     * Legt den Maximalwert des Eingangs fest.
     * @param data
     */
    public void set_in_max(double data) {
        // df gives the value four fraction digits. The focus-lost handler then reparses the text
        // and trims it, so the field shows the same short form as typed input. The handler never
        // reads its event argument, so null is passed.
        this.textfield_in_max.setText(df.format(data));
        textfield_in_maxFocusLost(null);

    }

    /**
     * Legt den Maximalwert des Ausgangs fest.
     * @param data
     */
    public void set_out_max(double data) {
        // Same format-then-trim sequence as set_in_max, for the output maximum.
        this.textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);

    }

    /**
     * Legt den Minimalwert des Eingangs fest.
     * @param data
     */
    public void set_in_min(double data) {
        // Same format-then-trim sequence, for the input minimum.
        this.textfield_in_min.setText(df.format(data));
        textfield_in_minFocusLost(null);
    }

    /**
     * Liest den Parameter Kps des Reglers.
     * @return Zahl.
     */
    public double get_parameter_kps() {
        // Returns the parsed value, or 2 when the text cannot be parsed. Nothing here checks the
        // range, so a value typed after the last focus-lost event is returned unclamped.
        double buffer_dbl = 2;
        try {
            buffer_dbl = formatter.parse(
                    textfield_parameter_kps.getText()).doubleValue();
        } catch (ParseException ex) {
            // Also rewrites the field, so the dialog shows the 2 that the caller now holds.
            textfield_parameter_kps.setText("2");
            return 2;
        }
        return buffer_dbl;
    }
    /**
     * Formats the value, then runs the focus-lost handler, which clamps it to 0..1000 and trims
     * it. set_parameter_kps(5000) therefore leaves "1.000" in a comma-decimal locale.
     */
    public void set_parameter_kps(double data) {
        textfield_parameter_kps.setText(df.format(data));
        textfield_parameter_kpsFocusLost(null);
    }

    /**
     * Liest den Parameter Tn des Reglers.
     * @return Zahl.
     */
    public double get_parameter_tn() {
        // Same scheme as get_parameter_kps: the parsed value, or 2 with the field reset on parse
        // failure.
        double buffer_dbl = 2;
        try {
            buffer_dbl = formatter.parse(
                    textfield_parameter_tn.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_parameter_tn.setText("2");
            return 2;
        }
        return buffer_dbl;
    }
    public void set_parameter_tn(double data) {
        // The focus-lost handler clamps to 0..1000000 and trims, so set_parameter_tn(-4) shows
        // "0".
        this.textfield_parameter_tn.setText(df.format(data));
        textfield_parameter_tnFocusLost(null);
    }

    /**
     * Legt den Minimalwert des Ausgangs fest.
     * @param data
     */
    public void set_out_min(double data) {
        // Same format-then-trim sequence, for the output minimum.
        this.textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    }

    /**
     * Liest das Gerät aus.
     * @return Gerätename
     */
    public String get_device() {
        // Returns the raw field text. Signal names and units are likewise returned exactly as
        // typed.
        return textfield_device.getText();
    }

    /**
     * Liest das Bit-Kuerzel des IN1 Eingangs.
     * @return Kürzel String
     */
    public String get_in_signal() {
        return textfield_in_signal.getText();
    }

    /**
     * Liest das Bit-Kuerzel des Ausgangs.
     * @return Kürzel String
     */
    public String get_out_signal() {
        return textfield_out_signal.getText();
    }

    /**
     * Liest die Einheit des IN Eingang.
     * @return Einheit String.
     */
    public String get_in_unit() {
        return textfield_in_unit.getText();
    }

    /**
     * Liest die Einheit des Ausgangs.
     * @return Einheit String.
     */
    public String get_out_unit() {
        return textfield_out_unit.getText();
    }

    /**
     * Liest den Maximalwert des Eingangs.
     * @return Zahl.
     */
    public double get_in_max() {
        // On a parse failure both input bounds are reset together, to 100 and 0, so the pair stays
        // ordered. A separate get_in_min call made afterwards therefore reads "0".
        double buffer_dbl = 100;
        try {
            buffer_dbl = formatter.parse(
                    textfield_in_max.getText()).doubleValue();
        } catch (ParseException ex) {
            // The minimum is overwritten too, even if it held a valid number.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        }
        return buffer_dbl;
    }

    /**
     * Liest den Maximalwert des Ausgangs.
     * @return Zahl.
     */
    public double get_out_max() {
        // Same pairwise reset as get_in_max, applied to the output bounds.
        double buffer_dbl = 100;
        try {
            buffer_dbl = formatter.parse(
                    textfield_out_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100;
        }
        return buffer_dbl;
    }

    /**
     * Liest den Minimalwert des Eingangs.
     * @return Zahl.
     */
    public double get_in_min() {
        // Returns 0 when the minimum cannot be parsed, and also resets the maximum to 100. Calling
        // it before get_in_max can therefore replace a valid maximum.
        double buffer_dbl = 0;
        try {
            buffer_dbl = formatter.parse(
                    textfield_in_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        }
        return buffer_dbl;
    }

    /**
     * Liest den Minimalwert des Ausgangs.
     * @return Zahl.
     */
    public double get_out_min() {
        // Output counterpart of get_in_min, with the same reset of both bounds.
        double buffer_dbl = 0;
        try {
            buffer_dbl = formatter.parse(
                    textfield_out_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0;
        }
        return buffer_dbl;
    }

    /**
     * NetBeans Code bearbeitet um die Sprache berücksichtigen zu können.
     */
    private void initComponents() {

        // Every component is created before any is configured or added, so the listeners below can
        // refer to any field.
        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_IO = new JPanel();
        label_eingang = new JLabel();
        label_ausgang = new JLabel();
        textfield_in_signal = new JTextField();
        textfield_out_signal = new JTextField();
        label_signal = new JLabel();
        label_min = new JLabel();
        textfield_in_min = new JTextField();
        textfield_out_min = new JTextField();
        label_max = new JLabel();
        textfield_in_max = new JTextField();
        textfield_out_max = new JTextField();
        label_unit = new JLabel();
        textfield_in_unit = new JTextField();
        textfield_out_unit = new JTextField();
        textfield_device = new JTextField();
        label_device = new JLabel();
        label_parameter_kps = new JLabel();
        textfield_parameter_kps = new JTextField();
        label_parameter_tn = new JLabel();
        textfield_parameter_tn = new JTextField();
        textfield_kpr_min = new JTextField();
        textfield_tn_min = new JTextField();
        textfield_kpr_max = new JTextField();
        textfield_tn_max = new JTextField();
        textfield_tn_unit = new JTextField();

        // DISPOSE_ON_CLOSE: closing with the window button disposes the dialog; closed_by_okay is
        // reset each time the dialog is shown, so such a close reports no okay.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Title and all visible texts come from langBundle, which the constructor must already
        // have loaded.
        setTitle(langBundle.getString("FBS_Regler_PIRegler_Parameter"));
        // Forces modality, so setVisible(true) blocks the calling thread until the dialog is
        // hidden by the okay or quit handler or by closing the window.
        setModal(true);
        // With resizing off, the size chosen by pack() at the end stays fixed.
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Grid columns: 0 for row labels, 1 for device, signal names and kps/tn values, 2 for
        // minimums, 3 for maximums, 4 for units. Row 1 holds the device, 2 the input, 3 the
        // output, 4 kps and 5 tn.
        jPanel_IO.setLayout(new GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        // A fresh GridBagConstraints is built for each component, so no setting leaks from one
        // component to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints);

        textfield_in_signal.setColumns(ocConfig.getLengthName());
        textfield_in_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal, gridBagConstraints);

        textfield_out_signal.setColumns(ocConfig.getLengthName());
        textfield_out_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_signal, gridBagConstraints);

        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Column headings get no bottom inset, which keeps them close to the row below.
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        // label_min, label_max and label_unit carry no gridx or gridy, so GridBagLayout places
        // them relative to the component added before each. Their position therefore depends on
        // the order of the add calls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        // Numeric fields get both a focus listener and a key listener, so the text is normalised
        // either when focus leaves or when Enter is pressed.
        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        textfield_in_min.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
        textfield_in_min.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_in_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min, gridBagConstraints);

        textfield_out_min.setColumns(ocConfig.getLengthMinMax());
        textfield_out_min.setFont(ocConfig.getFontDialogInput());
        textfield_out_min.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_out_minFocusLost(evt);
            }
        });
        textfield_out_min.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_out_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_min, gridBagConstraints);

        label_max.setFont(ocConfig.getFontDialog());
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_IO.add(label_max, gridBagConstraints);

        textfield_in_max.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max.setFont(ocConfig.getFontDialogInput());
        textfield_in_max.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_in_maxFocusLost(evt);
            }
        });
        textfield_in_max.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_in_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max, gridBagConstraints);

        textfield_out_max.setColumns(ocConfig.getLengthMinMax());
        textfield_out_max.setFont(ocConfig.getFontDialogInput());
        textfield_out_max.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_out_maxFocusLost(evt);
            }
        });
        textfield_out_max.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_out_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_max, gridBagConstraints);

        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        // Unit fields use a separate column width from names and from min/max values.
        textfield_in_unit.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit.setFont(ocConfig.getFontDialogInput());
        // textfield_in_unit is the only unit field with an action listener.
        textfield_in_unit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                textfield_in_unitActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit, gridBagConstraints);

        textfield_out_unit.setColumns(ocConfig.getLengthUnit());
        textfield_out_unit.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_unit, gridBagConstraints);

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_device, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        label_parameter_kps.setFont(ocConfig.getFontDialog());
        label_parameter_kps.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_kps.setText(langBundle.getString("FBS_Regler_Parameter_Kpr"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_kps, gridBagConstraints);

        // kps and tn share the name column, so they are sized with the name width, not the min/max
        // width.
        textfield_parameter_kps.setColumns(ocConfig.getLengthName());
        textfield_parameter_kps.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_kps.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_parameter_kpsFocusLost(evt);
            }
        });
        textfield_parameter_kps.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_parameter_kpsKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_kps, gridBagConstraints);

        label_parameter_tn.setFont(ocConfig.getFontDialog());
        label_parameter_tn.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_tn.setText(langBundle.getString("FBS_Regler_Parameter_Tn"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_tn, gridBagConstraints);

        textfield_parameter_tn.setColumns(ocConfig.getLengthName());
        textfield_parameter_tn.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_tn.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_parameter_tnFocusLost(evt);
            }
        });
        textfield_parameter_tn.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_parameter_tnKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_tn, gridBagConstraints);

        textfield_kpr_min.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_min.setFont(ocConfig.getFontDialogInput());
        // Disabled fields cannot take focus or typing, so these listeners do not fire while the
        // field stays disabled.
        textfield_kpr_min.setEnabled(false);
        textfield_kpr_min.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_kpr_minFocusLost(evt);
            }
        });
        textfield_kpr_min.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_kpr_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_min, gridBagConstraints);

        textfield_tn_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_min.setFont(ocConfig.getFontDialogInput());
        textfield_tn_min.setEnabled(false);
        textfield_tn_min.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_tn_minFocusLost(evt);
            }
        });
        textfield_tn_min.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_tn_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_min, gridBagConstraints);

        textfield_kpr_max.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_max.setFont(ocConfig.getFontDialogInput());
        textfield_kpr_max.setEnabled(false);
        textfield_kpr_max.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_kpr_maxFocusLost(evt);
            }
        });
        textfield_kpr_max.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_kpr_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_max, gridBagConstraints);

        textfield_tn_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_max.setFont(ocConfig.getFontDialogInput());
        textfield_tn_max.setEnabled(false);
        textfield_tn_max.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                textfield_tn_maxFocusLost(evt);
            }
        });
        textfield_tn_max.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                textfield_tn_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_max, gridBagConstraints);

        textfield_tn_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tn_unit.setFont(ocConfig.getFontDialogInput());
        textfield_tn_unit.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_unit, gridBagConstraints);

        // The content pane holds the grid panel, with the okay and quit buttons on a row below it,
        // okay first.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(button_okay)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(button_quit)))
                .addContainerGap()));
        // Buttons align on their text baseline, and the trailing container gap may grow up to
        // Short.MAX_VALUE below them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(button_okay)
                .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Sizes the dialog from the preferred sizes, which depend on the column counts and fonts
        // from ocConfig.
        pack();
    }

    /**
     * Checks that each maximum is strictly above its minimum. On success it records okay and hides
     * the dialog. On failure it shows a message and leaves the dialog open for correction.
     */
    private void button_okayActionPerformed(ActionEvent evt) {

        try {
            // Parses the raw text, which may not yet have been normalised if focus never left the
            // field. Equal bounds are rejected: in min 10 and in max 10 gives the input error.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= 
                    formatter.parse(textfield_in_min.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};
                // A non-null options array replaces the buttons that YES_NO_OPTION would give, so
                // a single localised OK button is shown. The owner frame passed to the constructor
                // is used as the parent.
                JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);

            } else if (formatter.parse(textfield_out_max.getText()).doubleValue() <= 
                    formatter.parse(textfield_out_min.getText()).doubleValue()) {
                // The output bounds are parsed only when the input check passes, so unparseable
                // output text raises ParseException only at this point.
                Object[] options = {langBundle.getString("Option_Ok")};
                JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);
            } else {
                // The flag is set before hiding, so the caller blocked in setVisible(true) reads
                // true once control returns.
                closed_by_okay = true;
                this.setVisible(false);
            }
        } catch (ParseException ex) {
            // Unparseable bound text is only logged. The dialog stays visible and closed_by_okay
            // keeps its previous value, false while shown.
            Logger.getLogger(pi_config.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Hides with closed_by_okay false, so a caller that checks the flag ignores any edits.
     */
    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        this.setVisible(false);
    }

    private void textfield_in_maxKeyPressed(KeyEvent evt) {
        // Acts only when the key character is a newline, as Enter produces, and normalises the
        // text at once without waiting for focus to leave.
        if (evt.getKeyChar() == '\n') {
            textfield_in_maxFocusLost(null);
        }
    }

    /**
     * Rewrites the typed maximum in df's format, rounded to four fraction digits with trailing
     * zeros removed. Unlike get_in_max, a parse failure resets only this field.
     */
    private void textfield_in_maxFocusLost(FocusEvent evt) {
        try {
            // Only the leading number counts: "7,50 V" parses as 7.5 in a comma-decimal locale and
            // is rewritten as "7,5".
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            // Same trimming as in the constructor. For example 1234.50001 formats as "1.234,5000"
            // and becomes "1.234,5".
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            // Only a trailing comma is removed, which is the decimal separator in locales that
            // write decimals with a comma.
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_in_max.setText(buffer_str);
        } catch (ParseException ex) {
            // Text that does not start with a number becomes 100, the same default the getters use
            // for a maximum.
            textfield_in_max.setText("100");
        }
    }

    /**
     * Same normalisation for the output minimum, falling back to 0.
     */
    private void textfield_out_minFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_out_min.setText(buffer_str);
        } catch (ParseException ex) {
            // Only this field is reset. The output maximum keeps its text.
            textfield_out_min.setText("0");
        }
    }

    private void textfield_out_minKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_out_minFocusLost(null);
        }
    }

    /**
     * Same normalisation for the input minimum, falling back to 0.
     */
    private void textfield_in_minFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_in_min.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_in_min.setText("0");
        }

    }

    private void textfield_in_minKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_in_minFocusLost(null);
        }
    }

    /**
     * Same normalisation for the output maximum, falling back to 100.
     */
    private void textfield_out_maxFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_out_max.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
        }

    }

    private void textfield_out_maxKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_out_maxFocusLost(null);
        }
    }

    /**
     * Parses, clamps to 0..1000000, then formats and trims. This clamp is what enforces the bounds
     * shown in the disabled tn fields.
     */
    private void textfield_parameter_tnFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_parameter_tn.getText()).doubleValue();
            // Negative values become 0: "-3" ends as "0".
            if (buffer_dbl < 0) {
                buffer_dbl = 0;
            }
            // Values above one million are capped: "2000000" ends as "1.000.000" in a
            // comma-decimal locale.
            if (buffer_dbl > 1e6) {
                buffer_dbl = 1e6;
            }
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_parameter_tn.setText(buffer_str);
        } catch (ParseException ex) {
            // On a parse failure the field shows 1, while get_parameter_tn falls back to 2 when it
            // meets unparseable text.
            textfield_parameter_tn.setText("1");
        }
    }

    private void textfield_parameter_tnKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_parameter_tnFocusLost(null);
        }
    }

    private void textfield_in_unitActionPerformed(ActionEvent evt) {
    }

    /**
     * Same parse-clamp-trim sequence as tn, with bounds 0..1000 matching the disabled kpr fields.
     */
    private void textfield_parameter_kpsFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            if (buffer_dbl < 0) {
                buffer_dbl = 0;
            }
            // For example "1500,25" clamps to 1000 and is shown as "1.000".
            if (buffer_dbl > 1000) {
                buffer_dbl = 1000;
            }
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while ((buffer_str.endsWith("0"))) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_parameter_kps.setText(buffer_str);
        } catch (ParseException ex) {
            // On a parse failure the field shows 1, while get_parameter_kps falls back to 2.
            textfield_parameter_kps.setText("1");
        }
    }

    private void textfield_parameter_kpsKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_parameter_kpsFocusLost(null);
        }
    }

    private void textfield_kpr_minFocusLost(FocusEvent evt) {
    }

    private void textfield_kpr_minKeyPressed(KeyEvent evt) {
    }

    private void textfield_tn_minFocusLost(FocusEvent evt) {
    }

    private void textfield_tn_minKeyPressed(KeyEvent evt) {
    }

    private void textfield_kpr_maxFocusLost(FocusEvent evt) {
    }

    private void textfield_kpr_maxKeyPressed(KeyEvent evt) {
    }

    private void textfield_tn_maxFocusLost(FocusEvent evt) {
    }

    private void textfield_tn_maxKeyPressed(KeyEvent evt) {
    }

    /**
     * Clearing the flag on every show keeps a result from an earlier showing from carrying over. A
     * close through the window button, which only disposes the dialog, then reports false.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        // Because the dialog is modal, super.setVisible(true) does not return until one of the
        // handlers hides the dialog or the window is closed.
        super.setVisible(b);
    }
}
