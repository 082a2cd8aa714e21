/*
 * Provides a modal Swing dialog for editing a device name, input and output signal names, min/max
 * ranges with units, and a Tn value. The caller fills the fields through the set_ methods and then
 * calls setVisible(true), which blocks because the dialog is modal. After it returns, the caller
 * checks get_dialog_closed_by_okay before reading the values back through the get_ methods.
 * Numbers are parsed with a locale NumberFormat and shown through a four-decimal DecimalFormat
 * with trailing zeros cut off. Each numeric field is normalized again on focus loss or Enter, and
 * OK hides the dialog only when both ranges have max above min.
 */
package regler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import observer.OCConfig;

/**
 * Keeps all edited state in its text fields, so the get_ methods re-parse the current field text
 * on every call.
 */
public class i_config extends javax.swing.JDialog {

    /**
     * Display format with grouping and exactly four fraction digits, built from the configured
     * country's symbols; every numeric field is written through it.
     */
    DecimalFormat df;
    /**
     * Locale number parser used for every read of a numeric field; it throws ParseException when
     * the text does not begin with a number, for example when the field is empty.
     */
    NumberFormat formatter;
    /**
     * Supplies the locale, fonts and column widths; initComponents reads it through this field,
     * not through the constructor parameter.
     */
    OCConfig ocConfig;
    /**
     * Localized strings for the title, labels, buttons and error dialogs; it must be loaded before
     * initComponents runs.
     */
    ResourceBundle langBundle;
    /**
     * Becomes true only through a successful OK click, and is reset to false on every
     * setVisible(true).
     */
    private boolean closed_by_okay = false;

    /**
     * The modal argument is passed to the superclass, but initComponents afterwards calls
     * setModal(true), so the dialog always ends up modal.
     */
    public i_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        // Both number objects are built from the country before anything else, because
        // initComponents and the lines after it need them.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // With a comma decimal separator, 2.5 is formatted as "2,5000" and 1234 as "1.234,0000"
        // (grouping separator taken from the locale).
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig = ocConfig;
        // The ocConfig field is set just before this line because initComponents reads fonts and
        // widths from it; the bundle must also exist before initComponents, which calls getString
        // for every label.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
 
        // Builds and lays out all components, so the text fields are non-null only from this point
        // on.
        initComponents();
        // The Tn unit and limit fields are disabled in initComponents, so these texts can only be
        // set from code.
        textfield_tn_unit.setText("s");
        // Shows the fixed Tn upper limit: 1000 * 100 = 100000 formats as "100.000,0000" under
        // comma-decimal symbols. The loop cuts it to "100.000," and the comma check leaves
        // "100.000".
        String buffer_str = df.format((long) 1000 * 100);
        while (buffer_str.endsWith("0")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        // This strip only fires when the decimal separator is a comma, because it checks for ","
        // literally.
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        textfield_tn_max.setText(buffer_str);
        // Shows the fixed Tn lower limit: 0 formats as "0,0000". The zeros are cut to "0," and
        // then to "0"; the loop stops at the separator, so the integer digit survives.
        buffer_str = df.format((long) 1000 * 0);
        while (buffer_str.endsWith("0")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        if (buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
        }
        textfield_tn_min.setText(buffer_str);
    }

    /**
     * Folds the texts of the editable fields into one int in order (31 * hash + value). The
     * disabled Tn limit and unit fields are not part of it.
     */
    public int hash() {
        // Equal field texts give equal results, so a caller can compare the value from before and
        // after showing the dialog; different texts can still collide.
        int hash = 0;

        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_tn.getText().hashCode();
        hash = 31 * hash + textfield_in_min.getText().hashCode();
        hash = 31 * hash + textfield_in_max.getText().hashCode();
        hash = 31 * hash + textfield_in_signal.getText().hashCode();
        hash = 31 * hash + textfield_in_unit.getText().hashCode();
        hash = 31 * hash + textfield_out_min.getText().hashCode();
        hash = 31 * hash + textfield_out_max.getText().hashCode();
        hash = 31 * hash + textfield_out_signal.getText().hashCode();
        hash = 31 * hash + textfield_out_unit.getText().hashCode();

        return hash;
    }

    /**
     * Read this after setVisible(true) returns; it stays false for Cancel, for closing the window,
     * and for any OK click that failed validation.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /**
     * The caret is moved to the start so that long signal names show their beginning rather than
     * their end.
     */
    public void set_in_signal(String data) {
        textfield_in_signal.setText(data);
        textfield_in_signal.setCaretPosition(0);
    }

    public void set_out_signal(String data) {
        textfield_out_signal.setText(data);
        textfield_out_signal.setCaretPosition(0);
    }

    public void set_in_unit(String data) {
        textfield_in_unit.setText(data);
    }

    public void set_out_unit(String data) {
        textfield_out_unit.setText(data);
    }

    /**
     * Formats with df and then runs the focus-loss normalizer, which re-parses the text and trims
     * trailing zeros, so 50.0 is shown as "50" rather than "50,0000".
     */
    public void set_in_max(double data) {
        textfield_in_max.setText(df.format(data));
        // The handler never reads its event argument, so passing null is fine here and in the
        // other setters.
        textfield_in_maxFocusLost(null);
    }

    public void set_out_max(double data) {
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    }

    public void set_in_min(double data) {
        textfield_in_min.setText(df.format(data));
        textfield_in_minFocusLost(null);
    }

    /**
     * The value is clamped to the range 0 to 1000000, so -3 returns 0 and 2e6 returns 1000000; the
     * field text itself is left unclamped on this path.
     */
    public double get_parameter_tn() {
        try {
            double value = formatter.parse(textfield_tn.getText()).doubleValue();
            // The clamp has the same bounds as the one in textfield_tnFocusLost, so a value read
            // here matches what focus loss would show.
            if(value < 0) value = 0;
            if (value > 1000000.0) value = 1000000.0;
            return value;
        } catch (ParseException ex) {
            // On unparsable text the field is rewritten to "2" and 2.0 is returned; the focus-loss
            // handler uses "1" as its fallback instead.
            textfield_tn.setText("2");
            return 2.0;
        }
    }

    /**
     * Runs the Tn focus-loss handler after formatting, so the stored text is clamped to 0..1000000
     * and trimmed the same way typed input is.
     */
    public void set_parameter_tn(double data) {
        textfield_tn.setText(df.format(data));
        textfield_tnFocusLost(null);
    }

    public void set_out_min(double data) {
        textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    }

    public String get_device() {
        return textfield_device.getText();
    }

    public String get_in_signal() {
        return textfield_in_signal.getText();
    }

    public String get_out_signal() {
        return textfield_out_signal.getText();
    }

    public String get_in_unit() {
        return textfield_in_unit.getText();
    }

    public String get_out_unit() {
        return textfield_out_unit.getText();
    }

    /**
     * On unparsable text both range fields are reset to 100 and 0, so a later get_in_min reads 0
     * and the pair stays ordered.
     */
    public double get_in_max() {
        try {
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        } catch (ParseException ex) {
            // The reset covers min as well as max, keeping the range at the 0..100 default as a
            // pair.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100.0;
        }
    }

    public double get_out_max() {
        try {
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100.0;
        }
    }

    /**
     * Falls back in the same way as get_in_max: both range fields become 100/0, and here 0.0 is
     * returned.
     */
    public double get_in_min() {
        try {
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            // Returns the reset minimum, so a failed read of either end yields the 0..100 default
            // range.
            return 0.0;
        }
    }

    public double get_out_min() {
        try {
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0.0;
        }
    }

    // This method is called from within the constructor to
    // initialize the form.
    private void initComponents() {
        // Components are created first and configured below; the fields declared at the end of the
        // class are null until this runs.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_IO = new javax.swing.JPanel();
        label_eingang = new javax.swing.JLabel();
        label_ausgang = new javax.swing.JLabel();
        textfield_in_signal = new javax.swing.JTextField();
        textfield_out_signal = new javax.swing.JTextField();
        label_signal = new javax.swing.JLabel();
        label_min = new javax.swing.JLabel();
        textfield_in_min = new javax.swing.JTextField();
        textfield_out_min = new javax.swing.JTextField();
        label_max = new javax.swing.JLabel();
        textfield_in_max = new javax.swing.JTextField();
        textfield_out_max = new javax.swing.JTextField();
        label_unit = new javax.swing.JLabel();
        textfield_in_unit = new javax.swing.JTextField();
        textfield_out_unit = new javax.swing.JTextField();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();
        textfield_tn = new javax.swing.JTextField();
        label_eingang1 = new javax.swing.JLabel();
        textfield_tn_min = new javax.swing.JTextField();
        textfield_tn_unit = new javax.swing.JTextField();
        textfield_tn_max = new javax.swing.JTextField();

        // Closing the window disposes the dialog without touching closed_by_okay, which therefore
        // keeps the false value set when the dialog was shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Regler_IRegler_Parameter"));
        // Forces modality whatever the constructor was given, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        // The buttons only delegate to the handlers further down; validation and hiding happen
        // there.
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });
        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });
        // The grid has columns 0 label, 1 name/value, 2 min, 3 max, 4 unit, and rows 0 headers, 1
        // device, 2 input, 3 output, 4 Tn.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());
        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        label_eingang.setPreferredSize(null);
        // Each component gets a new constraints object, so settings from one cell never carry over
        // into the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        label_ausgang.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints);

        textfield_in_signal.setColumns(ocConfig.getLengthName());
        textfield_in_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal, gridBagConstraints);

        textfield_out_signal.setColumns(ocConfig.getLengthName());
        textfield_out_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_signal, gridBagConstraints);

        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert"));
        label_signal.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Header labels have no bottom inset, so they sit directly above their columns.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        label_min.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        // No gridx or gridy is set here, so this label and the max and unit headers are placed
        // relative to the previously added component; changing the order of the add calls moves
        // them.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Every editable numeric field has a focus listener and a key listener that both lead to
        // the same normalizer, so text is reformatted whether the user tabs away or presses Enter.
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
        // The key handler reacts only to Enter and then calls the same normalizer that focus loss
        // uses.
        textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min, gridBagConstraints);

        textfield_out_min.setColumns(ocConfig.getLengthMinMax());
        textfield_out_min.setFont(ocConfig.getFontDialogInput());
        textfield_out_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_out_minFocusLost(evt);
            }
        });
        textfield_out_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_out_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_min, gridBagConstraints);

        label_max.setFont(ocConfig.getFontDialog());
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        label_max.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_max, gridBagConstraints);

        textfield_in_max.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max.setFont(ocConfig.getFontDialogInput());
        textfield_in_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_maxFocusLost(evt);
            }
        });
        textfield_in_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max, gridBagConstraints);

        textfield_out_max.setColumns(ocConfig.getLengthMinMax());
        textfield_out_max.setFont(ocConfig.getFontDialogInput());
        textfield_out_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_out_maxFocusLost(evt);
            }
        });
        textfield_out_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_out_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_max, gridBagConstraints);

        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        label_unit.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        textfield_in_unit.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit.setFont(ocConfig.getFontDialogInput());
        // The handler bound to Enter in this field does nothing, so Enter here neither validates
        // nor closes the dialog.
        textfield_in_unit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_in_unitActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit, gridBagConstraints);

        textfield_out_unit.setColumns(ocConfig.getLengthUnit());
        textfield_out_unit.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_unit, gridBagConstraints);

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_device, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        textfield_tn.setColumns(ocConfig.getLengthName());
        textfield_tn.setFont(ocConfig.getFontDialogInput());
        textfield_tn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tnFocusLost(evt);
            }
        });
        textfield_tn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tnKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn, gridBagConstraints);

        label_eingang1.setFont(ocConfig.getFontDialog());
        label_eingang1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang1.setText(langBundle.getString("FBS_Regler_Parameter_Tn"));
        label_eingang1.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang1, gridBagConstraints);

        textfield_tn_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_min.setFont(ocConfig.getFontDialogInput());
        // The Tn min, unit and max fields are disabled, so users cannot edit them; they only show
        // the values set in the constructor.
        textfield_tn_min.setEnabled(false);
        textfield_tn_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tn_minFocusLost(evt);
            }
        });
        textfield_tn_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tn_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_min, gridBagConstraints);

        textfield_tn_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tn_unit.setFont(ocConfig.getFontDialogInput());
        textfield_tn_unit.setEnabled(false);
        textfield_tn_unit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tn_unitFocusLost(evt);
            }
        });
        textfield_tn_unit.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tn_unitKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_unit, gridBagConstraints);

        textfield_tn_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_max.setFont(ocConfig.getFontDialogInput());
        textfield_tn_max.setEnabled(false);
        textfield_tn_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tn_maxFocusLost(evt);
            }
        });
        textfield_tn_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tn_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_max, gridBagConstraints);

        // The grid panel sits on top with a 10-pixel left gap, and the OK and Cancel buttons are
        // on one baseline-aligned row below it.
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
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Packing sizes the dialog to the preferred sizes; together with setResizable(false) the
        // size stays fixed after this.
        pack();
    }

    /**
     * Validates in two steps, input range first and then output range, and shows only the first
     * failure; the dialog stays open until both pass.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Both sides are parsed from the raw field text, so equal values such as min 5 and max
            // 5 are rejected because the check uses <=.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue()) {
                Object buffer_objects[] = new Object[1];
                    buffer_objects[0] = langBundle.getString("Option_Ok");
                    // With a custom one-element options array, the option pane shows a single OK
                    // button whatever the option type is.
                    JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE, null, buffer_objects, buffer_objects[0]);
            } else {
                // The output range is checked only after the input range passed, so fixing the
                // input may reveal an output error next.
                if (formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
                Object buffer_objects[] = new Object[1];
                    buffer_objects[0] = langBundle.getString("Option_Ok");
                    JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE, null, buffer_objects, buffer_objects[0]);
                } else {
                    // The flag is set before hiding, because hiding returns control to the caller
                    // blocked in setVisible(true), which reads the flag next.
                    closed_by_okay = true;
                    setVisible(false);
                }
            }
        } catch (ParseException ex) {
            // If a field cannot be parsed, the error is only logged; no message is shown, the flag
            // is unchanged and the dialog stays open.
            Logger.getLogger(i_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Cancel clears the flag explicitly and hides the dialog, so the caller sees false even if OK
     * had set it earlier in this showing.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * The same Enter-key pattern is used by every numeric field, so the user sees the normalized
     * text without leaving the field.
     */
    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {
        // getKeyChar gives '\n' for Enter in a key-pressed event, and every other key is ignored.
        if (evt.getKeyChar() == '\n') {
            textfield_in_maxFocusLost(null);
        }
    }

    /**
     * Parses, reformats with four decimals and trims: "12,50" becomes 12.5, then "12,5000", then
     * "12,5"; "3" becomes "3,0000" and then "3".
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            // Reformatting also normalizes grouping, so "1234" is shown as "1.234" under
            // comma-decimal symbols.
            String buffer_str = df.format(buffer_dbl);
            // Cutting stops at the first non-zero character, so only fraction zeros are removed;
            // df always writes four fraction digits, so the separator is always there to stop the
            // loop.
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            // Removes a separator left over when the whole fraction was zeros, as in "7," becoming
            // "7".
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_in_max.setText(buffer_str);
        } catch (ParseException ex) {
            // An unparsable maximum falls back to 100, the same default that get_in_max uses.
            textfield_in_max.setText("100");
        }
    }

    /**
     * Same normalization as for the input maximum; the fallback is 0 because this is a lower
     * bound.
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_out_min.setText(buffer_str);
        } catch (ParseException ex) {
            // Only this field is reset here; the paired maximum keeps whatever text it has.
            textfield_out_min.setText("0");
        }
    }

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_out_minFocusLost(null);
        }
}

    /**
     * Normalizes the input minimum like the other range fields, with 0 as its fallback.
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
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

    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_in_minFocusLost(null);
        }
    }

    /**
     * Normalizes the output maximum, with 100 as its fallback.
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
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

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_out_maxFocusLost(null);
        }
    }

    /**
     * Unlike the range fields, Tn is clamped before formatting, so typing "-4" shows "0" and
     * typing "5000000" shows "1.000.000".
     */
    private void textfield_tnFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_tn.getText()).doubleValue();
            // The clamp runs before formatting, so the displayed text is always within the
            // 0..1000000 range that get_parameter_tn returns.
            if(buffer_dbl < 0) buffer_dbl = 0.0;
            if(buffer_dbl > 1000000.0) buffer_dbl = 1000000.0;
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfield_tn.setText(buffer_str);
        } catch (ParseException ex) {
            // The fallback "1" differs from the "2" that get_parameter_tn writes when it fails to
            // parse.
            textfield_tn.setText("1");
        }
    }

    private void textfield_tnKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_tnFocusLost(null);
        }
    }

    /**
     * Empty handlers; they receive the listener calls wired up in initComponents and change
     * nothing.
     */
    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void textfield_tn_minFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_tn_minKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_tn_unitFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_tn_unitKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_tn_maxFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_tn_maxKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Resets the result on every showing, so a true value left from an earlier OK never leaks into
     * a new session.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            // The reset must come before super.setVisible, because on a modal dialog that call
            // blocks until the dialog is hidden again.
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    /**
     * Component fields created in initComponents; the constructor and every accessor rely on them
     * being non-null.
     */
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang;
    private javax.swing.JLabel label_eingang1;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    private javax.swing.JTextField textfield_in_max;
    private javax.swing.JTextField textfield_in_min;
    private javax.swing.JTextField textfield_in_signal;
    private javax.swing.JTextField textfield_in_unit;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    private javax.swing.JTextField textfield_out_unit;
    /**
     * Tn value field; its text is clamped to 0..1000000 on focus loss, on Enter and in
     * set_parameter_tn.
     */
    private javax.swing.JTextField textfield_tn;
    private javax.swing.JTextField textfield_tn_max;
    private javax.swing.JTextField textfield_tn_min;
    private javax.swing.JTextField textfield_tn_unit;
}
