/*
 * Modal Swing dialog that edits one block's settings: a device name, names for two inputs and one
 * output, a min/max range for each of those three signals, and one unit text. A caller fills the
 * fields through the set_ methods and then calls setVisible(true), which blocks until Ok or Cancel
 * hides the dialog. The caller then checks get_dialog_closed_by_okay and reads the values back
 * through the get_ methods. Numbers are read with a locale NumberFormat and written with a
 * four-decimal DecimalFormat, both built from the OCConfig country. Focus-lost and Enter handlers
 * trim the written text and replace unreadable text with 0 or 100. Ok is accepted only when every
 * maximum is strictly greater than its minimum.
 */
package mathe;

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
 * Ok and Cancel only hide the dialog and do not dispose it, so the text fields still hold their
 * values after setVisible(true) returns.
 */
public class mul_config extends javax.swing.JDialog {

	  /** 
     * Verwendete Formatierungsklassen
     */
	DecimalFormat df;
	/**
	 * formatter turns user text into numbers and df turns numbers into text; both take their
	 * separators from the same OCConfig country.
	 */
	NumberFormat formatter;

    /**
     *  Systemeinstellungen
     */
    OCConfig ocConfig;
    
    /** 
     * Sprachresourcen
     */
    ResourceBundle langBundle;
    
    /**
     * Parameter, ob der Dialog <A>Ok</A> geschlossen wurde.
     */     
    private boolean closed_by_okay = false;

    /** Creates new form mul_config */
    public mul_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // initComponents later calls setModal(true), so the dialog ends up modal whatever value is
        // passed in here.
        super(parent, modal);

        // Formatierung
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // The pattern always writes exactly four decimals and groups thousands. For example,
        // 1234.5 in a locale with a comma for decimals and a point for grouping becomes
        // "1.234,5000". The focus-lost handlers then trim the trailing zeros. This line and the
        // one above read the country from the parameter, because the field is not assigned yet.
        df = new DecimalFormat(",##0.0000",
                     DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        // Must be assigned before initComponents, which takes every font and column width from it.
        this.ocConfig = ocConfig;
        // Sprachressourcen
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // initComponents needs both ocConfig and langBundle, so it has to stay the last step.
        // Every text field is null until it has run, so no setter or getter works before the
        // constructor ends.
        initComponents();
    }

    /**
     * Folds the texts of all eleven input fields in order (31 * hash + value). Comparing it before
     * and after the dialog shows whether any text changed. The unit field is included, but the
     * device field is the only one that is not a signal or range field.
     */
    public int hash() {
    // Because the running value is multiplied by 31 before each add, field order matters. With two
    // fields "a" (97) and "b" (98) the result is 31*97+98 = 3105, but with the texts swapped it is
    // 31*98+97 = 3135.
    int hash = 0;

      // int overflow in these steps wraps around silently and raises no error.
      hash = 31 * hash + textfield_device.getText().hashCode();
      hash = 31 * hash + textfield_in_max_1.getText().hashCode();
      hash = 31 * hash + textfield_in_max_2.getText().hashCode();
      hash = 31 * hash + textfield_in_min_1.getText().hashCode();
      hash = 31 * hash + textfield_in_min_2.getText().hashCode();
      hash = 31 * hash + textfield_in_signal_1.getText().hashCode();
      hash = 31 * hash + textfield_in_signal_2.getText().hashCode();
      hash = 31 * hash + textfield_in_unit_1.getText().hashCode();
      hash = 31 * hash + textfield_out_max.getText().hashCode();
      hash = 31 * hash + textfield_out_min.getText().hashCode();
      hash = 31 * hash + textfield_out_signal.getText().hashCode();

      // Range fields are hashed as their shown text, so "12,5" and "12,50" hash differently until
      // focus loss, Enter or a setter trims the text.
      return(hash);
    }
    

    /**
     * Funktion, um festzustellen, ob der Dialog mit <A>Ok</A> geschlossen wurde.
     * @return wurde der Dialog mit <A>Ok</A> geschlossen
     */
    public boolean get_dialog_closed_by_okay() {
        // setVisible(true) resets the flag to false, so the result covers only the latest showing.
        // Closing through the window frame leaves it false.
        return closed_by_okay;
    }

    /**
     * Parameter für Gerät setzen.
     * @param data übertragener Parameterwert
     */
    public void set_device(String data) {
        // Unlike the signal setters, this one does not move the caret.
        textfield_device.setText(data);
    }

    /**
     * Parameter für Eingang A setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_signal_1(String data) {
        // setText leaves the caret at the end of the text.
        textfield_in_signal_1.setText(data);
        // Moving the caret to 0 scrolls a name longer than the field back to its start, so the
        // user sees its beginning.
        textfield_in_signal_1.setCaretPosition(0);
    }

    /**
     * Parameter für Eingang B setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_signal_2(String data) {
        // Same pattern as set_in_signal_1, applied to the input B name field.
        textfield_in_signal_2.setText(data);
        textfield_in_signal_2.setCaretPosition(0);
    }

    /**
     * Parameter für Ausgang setzen.
     * @param data übertragener Parameterwert
     */
    public void set_out_signal(String data) {
        // Same caret reset as the input name setters, so a long output name shows its start.
        textfield_out_signal.setText(data);
        textfield_out_signal.setCaretPosition(0);
    }

    /**
     * Parameter für Eingangseinheit setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_unit_1(String data) {
        // Stored as given, with no caret reset and no check.
        textfield_in_unit_1.setText(data);
    }

    /**
     * Parameter für Maximum Eingang A setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_max_1(double data) {
        // df writes four decimals, so 0.5 becomes "0,5000" in a comma-decimal locale.
        textfield_in_max_1.setText(df.format(data));
        // The focus-lost handler trims "0,5000" to "0,5". The handler never reads its event, so
        // passing null is allowed.
        textfield_in_max_1FocusLost(null);
    }

    /**
     * Parameter für Maximum Eingang B setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_max_2(double data) {
        // Same format-then-trim pair as set_in_max_1, applied to the input B maximum.
        textfield_in_max_2.setText(df.format(data));
        textfield_in_max_2FocusLost(null);
    }

    /**
     * Parameter für Maximum Ausgang setzen.
     * @param data übertragener Parameterwert
     */
    public void set_out_max(double data) {
        // Format-then-trim for the output maximum; the trimmed text is what hash() and the getters
        // see afterwards.
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    }

    /**
     * Parameter für Minimum Eingang A setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_min_1(double data) {
        // Format-then-trim for the input A minimum, e.g. 0 becomes "0,0000" and is then trimmed to
        // "0".
        textfield_in_min_1.setText(df.format(data));
        textfield_in_min_1FocusLost(null);
    }

    /**
     * Parameter für Minimum Eingang B setzen.
     * @param data übertragener Parameterwert
     */
    public void set_in_min_2(double data) {
        // Same format-then-trim pair, applied to the input B minimum.
        textfield_in_min_2.setText(df.format(data));
        textfield_in_min_2FocusLost(null);
    }

    /**
     * Parameter für Minimum Ausgang setzen.
     * @param data übertragener Parameterwert
     */
    public void set_out_min(double data) {
        // Same format-then-trim pair, applied to the output minimum.
        textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    }

    /**
     * Parameter für Name des Geräts zurückgeben.
     * @return übertragener Parameterwert
     */
    public String get_device() {
        // Returns the raw text, which may be empty; nothing here checks it.
        return(textfield_device.getText());
    }

    /**
     * Parameter für Name des Eingangsignals A zurückgeben.
     * @return übertragener Parameterwert
     */
    public String get_in_signal_1() {
        return(textfield_in_signal_1.getText());
    }

    /**
     * Parameter für Name des Eingangsignals B zurückgeben.
     * @return übertragener Parameterwert
     */
    public String get_in_signal_2() {
        return(textfield_in_signal_2.getText());
    }

    /**
     * Parameter für Name des Ausgangsignals zurückgeben.
     * @return übertragener Parameterwert
     */
    public String get_out_signal() {
        return(textfield_out_signal.getText());
    }

    /**
     * Parameter für Einheit des Eingangssignals zurückgeben.
     * @return übertragener Parameterwert
     */
    public String get_in_unit_1() {
        return(textfield_in_unit_1.getText());
    }

    /**
     * Parameter für Maximum Eingang A zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_in_max_1() {
    // The number is parsed again from the field text on every call; nothing is cached.
    double value;

        try {
            // parse reads a leading number and ignores any text after it, so "12,5 V" gives 12.5
            // in a comma-decimal locale. Empty or non-numeric text throws ParseException. parse
            // returns a Long for whole numbers and a Double otherwise, and doubleValue covers
            // both.
            value = formatter.parse(textfield_in_max_1.getText()).doubleValue();
        } catch (ParseException ex) {
            // On failure the whole input A range is reset to 0..100, not only this field, so the
            // pair stays ordered. A later get_in_min_1 then returns 0. This getter therefore
            // changes the visible fields as a side effect.
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
            value = 100;
        }
        return(value);
    }

    /**
     * Parameter für Maximum Eingang B zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_in_max_2() {
    double value;

        try {
            // Same parse as get_in_max_1, applied to the input B maximum.
            value = formatter.parse(textfield_in_max_2.getText()).doubleValue();
        } catch (ParseException ex) {
            // Unreadable text resets both input B fields to 0..100 and returns 100.
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
            value = 100;
        }
        return(value);
    }

    /**
     * Parameter für Maximum Ausgang zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_out_max() {
    double value;

        try {
            // Parses the output maximum; trailing non-numeric text is ignored as in the other
            // getters.
            value = formatter.parse(textfield_out_max.getText()).doubleValue();
        } catch (ParseException ex) {
            // Unreadable text resets both output fields to 0..100 and returns 100.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            value = 100;
        }
        return(value);
    }

    /**
     * Parameter für Minimum Eingang A zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_in_min_1() {
    double value;

        try {
            // Parses the input A minimum from the shown text.
            value = formatter.parse(textfield_in_min_1.getText()).doubleValue();
        } catch (ParseException ex) {
            // A bad minimum also resets the maximum to 100, so both fields show 0..100 and this
            // call returns 0.
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
            value = 0;
        }
        return(value);
    }


    /**
     * Parameter für Minimum Eingang B zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_in_min_2() {
    double value;

        try {
            // Same rule for input B: on failure both fields become 0..100 and 0 is returned.
            value = formatter.parse(textfield_in_min_2.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
            value = 0;
        }
        return(value);
    }

    /**
     * Parameter für Minimum Ausgang zurückgeben.
     * @return übertragener Parameterwert
     */
    public double get_out_min() {
    double value;

        try {
            // Same rule for the output range: on failure both fields become 0..100 and 0 is
            // returned.
            value = formatter.parse(textfield_out_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            value = 0;
        }
        return(value);
    }

    
    
    /******************************************************************/
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // All components are created before any is configured, because the listeners and the
        // layout below refer to the fields by name.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_IO = new javax.swing.JPanel();
        label_eingang_1 = new javax.swing.JLabel();
        label_ausgang = new javax.swing.JLabel();
        textfield_in_signal_1 = new javax.swing.JTextField();
        textfield_out_signal = new javax.swing.JTextField();
        label_signal = new javax.swing.JLabel();
        label_min = new javax.swing.JLabel();
        textfield_in_min_1 = new javax.swing.JTextField();
        textfield_out_min = new javax.swing.JTextField();
        label_max = new javax.swing.JLabel();
        textfield_in_max_1 = new javax.swing.JTextField();
        textfield_out_max = new javax.swing.JTextField();
        label_unit = new javax.swing.JLabel();
        textfield_in_unit_1 = new javax.swing.JTextField();
        label_eingang_2 = new javax.swing.JLabel();
        textfield_in_signal_2 = new javax.swing.JTextField();
        textfield_in_min_2 = new javax.swing.JTextField();
        textfield_in_max_2 = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();
        textfield_device = new javax.swing.JTextField();

        // Closing through the title bar disposes the dialog without touching closed_by_okay, so
        // that case reads as not confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every key must exist in the observer bundle for the chosen language; getString throws
        // MissingResourceException otherwise.
        setTitle(langBundle.getString("FBS_Mathe_Multiplizierer_Parameter"));
        // Forces the dialog to be modal, so setVisible(true) blocks the caller until one of the
        // buttons hides it.
        setModal(true);
        // The dialog cannot be resized, so the size set by pack() at the end is final.
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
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

        // The explicit grid positions put row titles in column 0, names in column 1, minimum and
        // maximum in columns 2 and 3, and the unit in column 4. Row 0 holds the name header, and
        // rows 1 to 4 hold the device, input A, input B and the output.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang_1.setFont(ocConfig.getFontDialog());
        label_eingang_1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang_1.setText(langBundle.getString("FBS_Allgemein_Eingang_A"));
        // A new constraints object is built for each component, so no setting from the previous
        // component carries over; unset fields keep their defaults.
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang_1, gridBagConstraints1);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints1);

        // Name fields take their width in columns from the configuration, and range fields take a
        // separate min/max width.
        textfield_in_signal_1.setColumns(ocConfig.getLengthName());
        textfield_in_signal_1.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal_1, gridBagConstraints1);

        textfield_out_signal.setColumns(ocConfig.getLengthName());
        textfield_out_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_signal, gridBagConstraints1);

        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        // Header labels have no bottom inset, so they sit close to the first row of fields.
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints1);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints1);

        textfield_in_min_1.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min_1.setFont(ocConfig.getFontDialogInput());
        // Each range field is trimmed both when it loses focus and when Enter is pressed; both
        // routes call the same handler.
        textfield_in_min_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_min_1FocusLost(evt);
            }
        });
        textfield_in_min_1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_min_1KeyPressed(evt);
            }
        });

        // Input A minimum sits in column 2 of row 2, under the minimum header.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min_1, gridBagConstraints1);

        // Output range fields use the same width, font and listeners as the input ones.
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

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_min, gridBagConstraints1);

        label_max.setFont(ocConfig.getFontDialog());
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_max, gridBagConstraints1);

        textfield_in_max_1.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max_1.setFont(ocConfig.getFontDialogInput());
        // Maximum fields use their own handlers, whose fallback for unreadable text is 100 instead
        // of 0.
        textfield_in_max_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_max_1FocusLost(evt);
            }
        });
        textfield_in_max_1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_max_1KeyPressed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max_1, gridBagConstraints1);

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

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_max, gridBagConstraints1);

        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints1);

        // The unit field gets its own column width from the configuration.
        textfield_in_unit_1.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit_1.setFont(ocConfig.getFontDialogInput());
        textfield_in_unit_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_in_unit_1ActionPerformed(evt);
            }
        });

        // The unit field is placed on the output row (row 4) in column 4; no other field has an
        // explicit position in that column.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit_1, gridBagConstraints1);

        label_eingang_2.setFont(ocConfig.getFontDialog());
        label_eingang_2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // The input B row (row 3) repeats the name, minimum and maximum layout of input A.
        label_eingang_2.setText(langBundle.getString("FBS_Allgemein_Eingang_B"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang_2, gridBagConstraints1);

        textfield_in_signal_2.setColumns(ocConfig.getLengthName());
        textfield_in_signal_2.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal_2, gridBagConstraints1);

        textfield_in_min_2.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min_2.setFont(ocConfig.getFontDialogInput());
        textfield_in_min_2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_min_2FocusLost(evt);
            }
        });
        textfield_in_min_2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_min_2KeyPressed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min_2, gridBagConstraints1);

        textfield_in_max_2.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max_2.setFont(ocConfig.getFontDialogInput());
        textfield_in_max_2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_max_2FocusLost(evt);
            }
        });
        textfield_in_max_2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_max_2KeyPressed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max_2, gridBagConstraints1);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints1);

        // The device field has a name-width column on row 1 but no range fields next to it.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_device, gridBagConstraints1);

        // GroupLayout places the panel 10 pixels from the left and the Ok and Cancel buttons below
        // it, aligned on their text baseline. Only the trailing container gaps can grow; the panel
        // keeps its preferred size.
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
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
        // pack sizes the dialog to its preferred layout, which stays fixed because resizing is
        // disabled.
        pack();
    }//GEN-END:initComponents

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed
        // The pairs are checked in the order input A, input B, output, and only the first failing
        // pair is reported. The fields are parsed directly rather than through the getters, so
        // unreadable text is not reset here and goes to the catch block.
        try {
            // "<=" also rejects equal bounds, e.g. minimum 0 and maximum 0 shows the error.
            if (formatter.parse(textfield_in_max_1.getText()).doubleValue() <= formatter.parse(textfield_in_min_1.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};

                // Because an options array is given, its single Ok entry is the only button
                // despite YES_NO_OPTION. The dialog stays open afterwards so the user can correct
                // the range.
                JOptionPane.showOptionDialog(getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);

            } else if (formatter.parse(textfield_in_max_2.getText()).doubleValue() <= formatter.parse(textfield_in_min_2.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};

                // Input B reuses the same input range message as input A.
                JOptionPane.showOptionDialog(getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);
                
            } else if (formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};

                // The output pair has its own message key.
                JOptionPane.showOptionDialog(getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);
            } else {
                // The flag must be set before hiding, because hiding lets the caller's modal
                // setVisible(true) return, and the caller reads the flag right after.
                closed_by_okay = true;
                setVisible(false);
            }
        } catch (ParseException ex) {
            // Unreadable text only gets logged here: no message is shown, the dialog stays open,
            // and the flag keeps its value.
            Logger.getLogger(mul_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed
        // Set explicitly even though setVisible(true) already cleared it, so Cancel always reports
        // false.
        closed_by_okay = false;
        setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    private void textfield_in_max_1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_max_1KeyPressed
        // Enter delivers key char 0x0A (line feed). Pressing it trims the text without moving
        // focus away from the field.
        if (evt.getKeyChar() == 0x0A) {
            textfield_in_max_1FocusLost(null);
        }
    }//GEN-LAST:event_textfield_in_max_1KeyPressed

    /**
     * Normalizes the input A maximum text. For example, "3,14000" parses to 3.14, df writes
     * "3,1400", and trimming leaves "3,14". "100" becomes "100,0000", then "100,", then "100".
     */
    private void textfield_in_max_1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_max_1FocusLost
    double buffer_dbl;

        try {
            // Parsing stops at the first character that cannot belong to a number, so "7x" is
            // rewritten as "7".
            buffer_dbl = formatter.parse(textfield_in_max_1.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            // The comma written by df stops this loop, so zeros in the integer part, such as in
            // 100, are kept.
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            // Removes the bare separator left when all four decimals were zero.
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_in_max_1.setText(buffer_str);
        } catch (ParseException ex) {
            // Unlike the getters, only this field is reset on failure; its partner keeps its text.
            textfield_in_max_1.setText("100");
        }
    }//GEN-LAST:event_textfield_in_max_1FocusLost

    /**
     * Same normalizing steps for the output minimum, with 0 as the fallback.
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_out_minFocusLost
    double buffer_dbl;

        try {
            buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_out_min.setText(buffer_str);
        } catch (ParseException ex) {
            // Minimum fields fall back to 0, while maximum fields fall back to 100.
            textfield_out_min.setText("0");
        }
    }//GEN-LAST:event_textfield_out_minFocusLost

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_out_minKeyPressed
        // Enter trims the output minimum in place, like the other range fields.
        if (evt.getKeyChar() == 0x0A) {
            textfield_out_minFocusLost(null);
        }
    }//GEN-LAST:event_textfield_out_minKeyPressed

    /**
     * Normalizes the input A minimum; e.g. "0,50" becomes "0,5" and "-2" becomes "-2".
     */
    private void textfield_in_min_1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_min_1FocusLost
    double buffer_dbl;

        try {
            buffer_dbl = formatter.parse(textfield_in_min_1.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_in_min_1.setText(buffer_str);
        } catch (ParseException ex) {
            // Only the minimum is reset here; the input A maximum is left unchanged.
            textfield_in_min_1.setText("0");
        }
    }//GEN-LAST:event_textfield_in_min_1FocusLost

    private void textfield_in_min_1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_min_1KeyPressed
        if (evt.getKeyChar() == 0x0A) {
            textfield_in_min_1FocusLost(null);
        }
    }//GEN-LAST:event_textfield_in_min_1KeyPressed

    /**
     * Normalizes the output maximum with the same parse, format and trim steps.
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_out_maxFocusLost
    double buffer_dbl;

        try {
            buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_out_max.setText(buffer_str);
        } catch (ParseException ex) {
            // Unreadable output maximum text becomes 100.
            textfield_out_max.setText("100");
        }
    }//GEN-LAST:event_textfield_out_maxFocusLost

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_out_maxKeyPressed
        if (evt.getKeyChar() == 0x0A) {
            textfield_out_maxFocusLost(null);
        }
    }//GEN-LAST:event_textfield_out_maxKeyPressed

    private void textfield_in_unit_1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textfield_in_unit_1ActionPerformed
    }//GEN-LAST:event_textfield_in_unit_1ActionPerformed

    /**
     * Normalizes the input B minimum; unreadable text becomes 0.
     */
    private void textfield_in_min_2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_min_2FocusLost
    double buffer_dbl;

        try {
            buffer_dbl = formatter.parse(textfield_in_min_2.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_in_min_2.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_in_min_2.setText("0");
        }
    }//GEN-LAST:event_textfield_in_min_2FocusLost

    private void textfield_in_min_2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_min_2KeyPressed
        // Enter applies the same trim as leaving the field.
        if (evt.getKeyChar() == 0x0A) {
            textfield_in_min_2FocusLost(null);
        }
    }//GEN-LAST:event_textfield_in_min_2KeyPressed

    /**
     * Normalizes the input B maximum; unreadable text becomes 100.
     */
    private void textfield_in_max_2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_max_2FocusLost
    double buffer_dbl;

        try {
            buffer_dbl = formatter.parse(textfield_in_max_2.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            if (buffer_str.endsWith(","))
                    buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
                textfield_in_max_2.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_in_max_2.setText("100");
        }
    }//GEN-LAST:event_textfield_in_max_2FocusLost

    private void textfield_in_max_2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_max_2KeyPressed
        // Enter applies the same trim as leaving the field.
        if (evt.getKeyChar() == 0x0A) {
            textfield_in_max_2FocusLost(null);
        }
    }//GEN-LAST:event_textfield_in_max_2KeyPressed

    @Override
    public void setVisible(boolean b) {
        // The flag is cleared only when the dialog is shown. Hiding keeps it, so the caller can
        // read the result after the modal call returns.
        if (b) {
            closed_by_okay = false;
        }
        // The reset must come before this call, because for a modal dialog super.setVisible(true)
        // blocks until the dialog is hidden. Clearing the flag afterwards would wipe an Ok result.
        super.setVisible(b);
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang_1;
    private javax.swing.JLabel label_eingang_2;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    /**
     * The six range fields hold locale-formatted text; the getters parse that text each time they
     * are called.
     */
    private javax.swing.JTextField textfield_in_max_1;
    private javax.swing.JTextField textfield_in_max_2;
    private javax.swing.JTextField textfield_in_min_1;
    private javax.swing.JTextField textfield_in_min_2;
    /**
     * The signal name fields are read back as raw text, with no trimming or checks.
     */
    private javax.swing.JTextField textfield_in_signal_1;
    private javax.swing.JTextField textfield_in_signal_2;
    private javax.swing.JTextField textfield_in_unit_1;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    // End of variables declaration//GEN-END:variables

}
