/*
 * Shows a modal Swing dialog for editing the settings of a waveform generator: device and signal
 * names, a unit, a min/max range, one of four waveforms, a period, a factor and an offset. Callers
 * fill the fields through the set_ methods and show the dialog. After it is hidden they check
 * get_dialog_closed_by_okay and read values through the get_ methods. Numbers are written with a
 * five-decimal locale pattern and then trimmed by the per-field focus-lost handlers, which the
 * numeric setters also call. Every numeric getter parses with the locale NumberFormat; if parsing
 * fails it writes default text back and returns a default. The methods share state only through
 * the field texts, the combo selection and the closed_by_okay flag.
 */
package quellen;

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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Extends JDialog directly and overrides setVisible, so each showing starts with closed_by_okay
 * cleared.
 */
public class frequenzgenerator_config extends JDialog {

    /**
     * Output pattern with grouping and exactly five fraction digits, using the separators of
     * ocConfig's country. In a locale with a comma decimal and a dot for grouping, 1234.5 becomes
     * "1.234,50000" before the focus-lost handlers trim it.
     */
    DecimalFormat df;
    /**
     * Parser for all numeric input, built for the same country as df so df's output parses back.
     * NumberFormat.parse reads the longest valid prefix, so "12x" yields 12; it throws
     * ParseException only when no number starts the text, for example an empty field.
     */
    NumberFormat formatter;
    /**
     * Supplies the locale, the language, the dialog fonts and the text field column counts. It
     * must be assigned before initComponents runs, because that method reads this field.
     */
    OCConfig ocConfig;
    // beinhaltet das Sprachpaket
    ResourceBundle langBundle;
    // Merker, ob Dialog mit Okay geschlossen wurde
    private boolean closed_by_okay = false;
    private JButton buttonOkay;
    private JButton buttonQuit;
    private JComboBox jComboBoxForm;
    private JPanel jPanel1;
    private JLabel labelDevice;
    private JLabel labelFaktor;
    private JLabel labelForm;
    private JLabel labelMax;
    private JLabel labelMin;
    private JLabel labelName;
    private JLabel labelOffset;
    private JLabel labelPeriode;
    private JLabel labelUnit;
    private JLabel tabelAusgang;
    private JTextField textfieldDevice;
    private JTextField textfieldFaktor;
    private JTextField textfieldMax;
    private JTextField textfieldMin;
    private JTextField textfieldOffset;
    private JTextField textfieldPerioden;
    private JTextField textfieldSignal;
    private JTextField textfieldUnit;

    /**
     * JDialog receives the modal argument, but initComponents later calls setModal(true), so the
     * dialog ends up modal in either case.
     */
    public frequenzgenerator_config(Frame parent, boolean modal, OCConfig ocConfig) {

        super(parent, modal);

        // Both formats use the constructor parameter, because the field is assigned only below;
        // the numeric setters and handlers depend on both formats.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.00000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        this.ocConfig = ocConfig;

        // Sprachpaket laden
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        // initComponents reads langBundle and the ocConfig field for texts, fonts and column
        // counts, so both must be set before this call or it fails on null.
        initComponents();

        // Replaces the fixed items set in initComponents with localized texts. The order of the
        // four keys below fixes what indices 0 to 3 mean for set_Modus and get_Modus.
        jComboBoxForm.removeAllItems();
        jComboBoxForm.addItem(langBundle.getString("FBS_Quellen_Frequenzgenerator_Signalform_Sinus"));
        jComboBoxForm.addItem(langBundle.getString("FBS_Quellen_Frequenzgenerator_Signalform_Rechteck"));
        jComboBoxForm.addItem(langBundle.getString("FBS_Quellen_Frequenzgenerator_Signalform_Dreieck"));
        jComboBoxForm.addItem(langBundle.getString("FBS_Quellen_Frequenzgenerator_Signalform_Sägezahn"));

    }

    /**
     * Combines only device, max, min, signal and unit. Waveform, period, factor and offset never
     * change the result. The values are folded in order (31 * hash + value). An unchanged set of
     * texts always gives the same value.
     */
    public int hash() {
        // Uses the texts as currently shown, so a value before and after focus-lost normalization,
        // such as "2,50000" and "2,5", gives different results.
        int hash = 0;

        hash = 31 * hash + textfieldDevice.getText().hashCode();
        hash = 31 * hash + textfieldMax.getText().hashCode();
        hash = 31 * hash + textfieldMin.getText().hashCode();
        hash = 31 * hash + textfieldSignal.getText().hashCode();
        hash = 31 * hash + textfieldUnit.getText().hashCode();

        return hash;
    }

    /**
     * Meaningful once the dialog has been shown and hidden again. setVisible(true) resets the
     * flag, Okay sets it to true, and both Cancel and the window close button leave it false.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /**
     * Parses the factor text with the locale formatter. On ParseException the field is reset to
     * "1" and 1 is returned, so the caller always gets a number.
     */
    public double get_faktor() {
        try {
            return formatter.parse(textfieldFaktor.getText()).doubleValue();
        } catch (ParseException ex) {
            textfieldFaktor.setText("1");
        }
        return 1;
    }

    /**
     * Parses the offset text the same way; if parsing fails, the field text becomes "1" and 1 is
     * returned.
     */
    public double get_offset() {
        try {
            return formatter.parse(textfieldOffset.getText()).doubleValue();
        } catch (ParseException ex) {
            textfieldOffset.setText("1");
        }
        return 1;
    }

    /**
     * Reads the period field with the locale formatter; unparsable text is replaced by "1" and 1
     * is returned.
     */
    public double get_T() {
        try {
            return formatter.parse(textfieldPerioden.getText()).doubleValue();
        } catch (ParseException ex) {
            textfieldPerioden.setText("1");
        }
        return 1;
    }

    /**
     * Writes five-decimal text, then calls the focus-lost handler directly with null to trim it;
     * the handler never reads its event. In a comma locale 2.5 ends up shown as "2,5".
     */
    public void set_T(double data) {
        textfieldPerioden.setText(df.format(data));
        textfieldPeriodenFocusLost(null);
    }

    /**
     * Indexes the four localized entries in the order the constructor added them. JComboBox
     * accepts -1 to clear the selection and throws IllegalArgumentException below -1 or above 3.
     */
    public void set_Modus(int data) {
        jComboBoxForm.setSelectedIndex(data);
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int get_Modus() {
        return jComboBoxForm.getSelectedIndex();
    }

    /**
     * Same write-then-trim sequence as set_T, here for the factor field.
     */
    public void set_faktor(double data) {
        textfieldFaktor.setText(df.format(data));
        textfieldFaktorFocusLost(null);
    }

    /**
     * Same write-then-trim sequence for the offset field.
     */
    public void set_offset(double data) {
        textfieldOffset.setText(df.format(data));
        textfieldOffsetFocusLost(null);
    }

    /**
     * The text fields for device, signal and unit are stored and returned unchanged, with no
     * parsing or normalization.
     */
    public void set_device(String data) {
        textfieldDevice.setText(data);
    }

    public void set_signal(String data) {
        textfieldSignal.setText(data);
    }

    public void set_unit(String data) {
        textfieldUnit.setText(data);
    }

    /**
     * Writes and trims only the max field. The min field is not touched, so the Okay check
     * compares it against whatever min text is present.
     */
    public void set_max(double data) {
        textfieldMax.setText(df.format(data));
        textfieldMaxFocusLost(null);
    }

    /**
     * Writes and trims only the min field; a following set_max completes the range.
     */
    public void set_min(double data) {
        textfieldMin.setText(df.format(data));
        textfieldMinFocusLost(null);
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
     * If the max text does not parse, both range fields are reset together to "100" and "0" and
     * 100 is returned, so the pair stays ordered and matches get_min's fallback.
     */
    public double get_max() {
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
     * Mirror of get_max: a parse failure resets both fields to the 0 to 100 range and returns 0.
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
     * Builds and places every widget, taking fonts and column counts from ocConfig and captions
     * from langBundle. Focus and key listeners go only on the numeric fields, plus a focus
     * listener on the unit field.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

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
        labelForm = new JLabel();
        labelPeriode = new JLabel();
        labelFaktor = new JLabel();
        labelOffset = new JLabel();
        jComboBoxForm = new JComboBox();
        textfieldPerioden = new JTextField();
        textfieldFaktor = new JTextField();
        textfieldOffset = new JTextField();

        // Closing through the title bar disposes the dialog instead of running the Cancel handler;
        // closed_by_okay still reads false because setVisible(true) cleared it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Quellen_Frequenzgenerator_Parameter"));
        // Forces modality, so setVisible(true) blocks the caller until Okay or Cancel hides the
        // dialog, and the results can be read right after that call returns.
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonQuitActionPerformed(evt);
            }
        });

        buttonOkay.setFont(ocConfig.getFontDialog());
        buttonOkay.setText(langBundle.getString("Option_Ok"));
        buttonOkay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOkayActionPerformed(evt);
            }
        });

        // Grid layout: row 0 holds headers for name, minimum, maximum and unit in columns 1 to 4.
        // Row 1 holds the device label and field. Row 2 holds the output label and the signal,
        // min, max and unit fields under those headers. Rows 3 to 6 pair a label in column 0 with
        // the waveform combo, period, factor and offset in column 1.
        jPanel1.setLayout(new GridBagLayout());

        labelMax.setFont(ocConfig.getFontDialog());
        labelMax.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(labelMax, gridBagConstraints);

        labelMin.setFont(ocConfig.getFontDialog());
        labelMin.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(labelMin, gridBagConstraints);

        labelName.setFont(ocConfig.getFontDialog());
        labelName.setHorizontalAlignment(SwingConstants.LEFT);
        labelName.setText(langBundle.getString("FBS_Allgemein_Name"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(labelName, gridBagConstraints);

        labelDevice.setFont(ocConfig.getFontDialog());
        labelDevice.setHorizontalAlignment(SwingConstants.LEFT);
        labelDevice.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(labelDevice, gridBagConstraints);

        textfieldDevice.setColumns(ocConfig.getLengthName());
        textfieldDevice.setFont(ocConfig.getFontDialogInput());
        // With no fixed preferred size, the width follows the column count set above.
        textfieldDevice.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldDevice, gridBagConstraints);

        tabelAusgang.setFont(ocConfig.getFontDialog());
        tabelAusgang.setHorizontalAlignment(SwingConstants.LEFT);
        tabelAusgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(tabelAusgang, gridBagConstraints);

        textfieldMin.setColumns(ocConfig.getLengthMinMax());
        textfieldMin.setFont(ocConfig.getFontDialogInput());
        textfieldMin.setPreferredSize(null);
        // The min field is normalized both when it loses focus and when Enter is pressed in it.
        textfieldMin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldMinFocusLost(evt);
            }
        });
        textfieldMin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldMinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldMin, gridBagConstraints);

        textfieldSignal.setColumns(ocConfig.getLengthName());
        textfieldSignal.setFont(ocConfig.getFontDialogInput());
        textfieldSignal.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipady makes the signal field two pixels taller than its preferred height.
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldSignal, gridBagConstraints);

        textfieldMax.setColumns(ocConfig.getLengthMinMax());
        textfieldMax.setFont(ocConfig.getFontDialogInput());
        textfieldMax.setPreferredSize(null);
        textfieldMax.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldMaxFocusLost(evt);
            }
        });
        textfieldMax.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldMaxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldMax, gridBagConstraints);

        textfieldUnit.setColumns(ocConfig.getLengthUnit());
        textfieldUnit.setFont(ocConfig.getFontDialogInput());
        textfieldUnit.setPreferredSize(null);
        // The handler this listener calls does nothing, so unit text is kept exactly as typed.
        textfieldUnit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldUnitFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldUnit, gridBagConstraints);

        labelUnit.setFont(ocConfig.getFontDialog());
        labelUnit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel1.add(labelUnit, gridBagConstraints);

        labelForm.setFont(ocConfig.getFontDialog());
        labelForm.setHorizontalAlignment(SwingConstants.LEFT);
        labelForm.setText(langBundle.getString("FBS_Quellen_Frequenzgenerator_Signalform"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(labelForm, gridBagConstraints);

        labelPeriode.setFont(ocConfig.getFontDialog());
        labelPeriode.setHorizontalAlignment(SwingConstants.LEFT);
        labelPeriode.setText(langBundle.getString("FBS_Quellen_Frequenzgenerator_Periodenlänge"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(labelPeriode, gridBagConstraints);

        labelFaktor.setFont(ocConfig.getFontDialog());
        labelFaktor.setHorizontalAlignment(SwingConstants.LEFT);
        labelFaktor.setText(langBundle.getString("FBS_Quellen_Frequenzgenerator_Faktor"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(labelFaktor, gridBagConstraints);

        labelOffset.setFont(ocConfig.getFontDialog());
        labelOffset.setHorizontalAlignment(SwingConstants.LEFT);
        labelOffset.setText(langBundle.getString("FBS_Quellen_Frequenzgenerator_Offset"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(labelOffset, gridBagConstraints);

        jComboBoxForm.setFont(ocConfig.getFontDialogInput());
        // Placeholder items; the constructor removes them and adds localized ones as soon as this
        // method returns.
        jComboBoxForm.setModel(new DefaultComboBoxModel<String>(new String[]{"Sinus", "Rechteck", "Dreieck", "Sägezahn"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jComboBoxForm, gridBagConstraints);

        textfieldPerioden.setColumns(ocConfig.getLengthName());
        textfieldPerioden.setFont(ocConfig.getFontDialogInput());
        textfieldPerioden.setPreferredSize(null);
        textfieldPerioden.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldPeriodenFocusLost(evt);
            }
        });
        textfieldPerioden.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldPeriodenKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldPerioden, gridBagConstraints);

        textfieldFaktor.setColumns(ocConfig.getLengthName());
        textfieldFaktor.setFont(ocConfig.getFontDialogInput());
        textfieldFaktor.setPreferredSize(null);
        textfieldFaktor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldFaktorFocusLost(evt);
            }
        });
        textfieldFaktor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldFaktorKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldFaktor, gridBagConstraints);

        textfieldOffset.setColumns(ocConfig.getLengthName());
        textfieldOffset.setFont(ocConfig.getFontDialogInput());
        textfieldOffset.setPreferredSize(null);
        textfieldOffset.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldOffsetFocusLost(evt);
            }
        });
        textfieldOffset.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldOffsetKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textfieldOffset, gridBagConstraints);

        // GroupLayout puts jPanel1 at its preferred size above the Okay and Cancel buttons, which
        // sit side by side on a common baseline, with stretchable gaps on the right and bottom.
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

        // Sizes the dialog to its components' preferred sizes; because setResizable(false) was
        // called, it keeps that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Normalizes the min text: parse, reformat with five decimals, strip trailing zeros, then
     * strip a trailing comma. In a comma locale "3,200" becomes 3.2, then "3,20000", then "3,2";
     * "7" becomes "7,00000", then "7,", then "7". Unparsable text becomes "0". The event is never
     * used, which is why the setters and the Enter handler pass null.
     */
    private void textfieldMinFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldMinFocusLost
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(textfieldMin.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);

            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            // df always writes five fraction digits, so in a comma locale the zero loop stops at
            // the separator and zeros before it stay, as in "100,00000" becoming "100".
            if (buffer_str.endsWith(",")) // Bruchzeichen abschneiden
            {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }

            // The trimmed text parses back to the same number, so normalizing twice changes
            // nothing.
            textfieldMin.setText(buffer_str);

        } catch (ParseException ex) {
            textfieldMin.setText("0");
        }
    }//GEN-LAST:event_textfieldMinFocusLost

    /**
     * VK_ENTER equals the newline character that getKeyChar reports for Enter, so pressing Enter
     * normalizes the field without moving focus.
     */
    private void textfieldMinKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfieldMinKeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            textfieldMinFocusLost(null);
        }
    }//GEN-LAST:event_textfieldMinKeyPressed

    /**
     * Cancel clears the flag and hides the dialog. The edited texts stay in the fields, so callers
     * must check the flag before trusting the getters.
     */
    private void buttonQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonQuitActionPerformed
        closed_by_okay = false;
        setVisible(false);
    }//GEN-LAST:event_buttonQuitActionPerformed

    /**
     * Accepts only when max is strictly greater than min. With min 0 and max 0, the message
     * appears and the dialog stays open. If either field fails to parse, the exception is logged
     * as SEVERE and the dialog stays open with the flag unchanged.
     */
    private void buttonOkayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonOkayActionPerformed
        try {
            // Both fields are parsed again on every click, so text typed since the last focus
            // change is included in the check.
            if (formatter.parse(textfieldMax.getText()).doubleValue() <= formatter.parse(textfieldMin.getText()).doubleValue()) {
                Object[] options = {"OK"};
                JOptionPane.showOptionDialog(getParent(),
                        "Der Maximalwert ist kleiner oder gleich dem Minimalwert.",
                        "Übergabe der Parameter", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                        null, options, options[0]);
            } else {
                // The flag is set before hiding, because hiding the modal dialog returns control
                // to the caller, which reads the flag at once.
                closed_by_okay = true;
                setVisible(false);
            }
        } catch (ParseException ex) {
            Logger.getLogger(frequenzgenerator_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_buttonOkayActionPerformed

    /**
     * Same normalization as for min, applied to the max field; text that does not parse becomes
     * "100".
     */
    private void textfieldMaxFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldMaxFocusLost
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(textfieldMax.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);

            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) // Bruchzeichen abschneiden
            {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }

            textfieldMax.setText(buffer_str);

        } catch (ParseException ex) {
            textfieldMax.setText("100");
        }
    }//GEN-LAST:event_textfieldMaxFocusLost

    private void textfieldMaxKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfieldMaxKeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            textfieldMaxFocusLost(null);
        }
    }//GEN-LAST:event_textfieldMaxKeyPressed

    /**
     * Same normalization applied to the offset field; unparsable text becomes "0" here.
     */
    private void textfieldOffsetFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldOffsetFocusLost
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(textfieldOffset.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);

            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) // Bruchzeichen abschneiden
            {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }

            textfieldOffset.setText(buffer_str);

        } catch (ParseException ex) {
            textfieldOffset.setText("0");
        }
    }//GEN-LAST:event_textfieldOffsetFocusLost

    /**
     * Enter does nothing in the offset field, so its text is normalized only on focus loss or
     * through set_offset.
     */
    private void textfieldOffsetKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfieldOffsetKeyPressed
    }//GEN-LAST:event_textfieldOffsetKeyPressed

    private void textfieldUnitFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldUnitFocusLost
        // muss nichts tun !
    }//GEN-LAST:event_textfieldUnitFocusLost

    /**
     * Enter in the factor field runs the same normalization as losing focus.
     */
    private void textfieldFaktorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfieldFaktorKeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            textfieldFaktorFocusLost(null);
        }
    }//GEN-LAST:event_textfieldFaktorKeyPressed

    /**
     * Same normalization applied to the factor field; unparsable text becomes "1".
     */
    private void textfieldFaktorFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldFaktorFocusLost
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(textfieldFaktor.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);

            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) // Bruchzeichen abschneiden
            {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }

            textfieldFaktor.setText(buffer_str);

        } catch (ParseException ex) {
            textfieldFaktor.setText("1");
        }
    }//GEN-LAST:event_textfieldFaktorFocusLost

    /**
     * Enter in the period field runs the same normalization as losing focus.
     */
    private void textfieldPeriodenKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfieldPeriodenKeyPressed
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            textfieldPeriodenFocusLost(null);
        }
    }//GEN-LAST:event_textfieldPeriodenKeyPressed

    /**
     * Same normalization applied to the period field; unparsable text becomes "1".
     */
    private void textfieldPeriodenFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfieldPeriodenFocusLost
        try {
            // Wert parsen
            double buffer_dbl = formatter.parse(textfieldPerioden.getText()).doubleValue();
            // Wert formatieren
            String buffer_str = df.format(buffer_dbl);

            // Kommastellen abschneiden
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) // Bruchzeichen abschneiden
            {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }

            textfieldPerioden.setText(buffer_str);

        } catch (ParseException ex) {
            textfieldPerioden.setText("1");
        }
    }//GEN-LAST:event_textfieldPeriodenFocusLost

    /**
     * Clearing the flag when the dialog is shown keeps an Okay from an earlier showing from
     * counting. Hiding leaves the flag as set, so the caller can read it afterwards.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        // Because the dialog is modal, super.setVisible(true) does not return until Okay, Cancel
        // or the close button hides it.
        super.setVisible(b);
    }


}
