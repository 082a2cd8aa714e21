/*
 * A modal Swing dialog that edits a device name, input and output signal names, their ranges and
 * units, a gain Kps, a time T1 and an integer n from 1 to 7. Callers fill it through the set_
 * methods, show it, check get_dialog_closed_by_okay once setVisible(true) returns, and then read
 * values back through the get_ methods. hash() lets a caller compare the content before and after.
 * Numeric fields are parsed with the locale's NumberFormat and shown again through df with
 * trailing fraction zeros trimmed; this happens on focus loss, on Enter and whenever a setter
 * writes a number. OK accepts only when each maximum is above its minimum, and a helper dialog can
 * fill T1 and n.
 */
package fenvovan;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import observer.OCConfig;

/**
 * Keeps no values of its own. Every value lives in the Swing components, so getters parse the
 * current text and setters write formatted text straight into the fields. One instance can be
 * shown several times, because setVisible(true) resets the OK flag instead of needing a new
 * dialog.
 */
public class pt1_config extends JDialog {

    /**
     * The output format has at least one integer digit, groups of three and exactly four fraction
     * digits, using the country's symbols. Because the fraction is always present, the
     * trailing-zero trimming used throughout stops at the decimal separator and never removes
     * integer zeros.
     */
    DecimalFormat df;
    /**
     * Parser for field text. NumberFormat.parse(String) reads a leading number and throws
     * ParseException when no number can start, as with an empty field. That exception drives every
     * fallback in the getters and focus handlers.
     */
    NumberFormat formatter;
    /**
     * Supplies the country, language, fonts and column widths, and is passed on to the
     * pt1_parameter helper dialog.
     */
    OCConfig ocConfig;
    /**
     * Localized texts for the title, labels, buttons and messages. It is loaded before
     * initComponents, which reads it.
     */
    ResourceBundle langBundle;

    /** Creates new form */
    public pt1_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // The two formatters below use the constructor argument directly. initComponents later
        // reads the ocConfig field and langBundle, so both are assigned before it is called.
        super(parent, modal);
        
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // Example: in a locale with '.' for grouping and ',' for decimals, 1000 formats as
        // "1.000,0000" and 0.5 as "0,5000".
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        // Must be assigned before initComponents, which takes fonts and field widths from this
        // field.
        this.ocConfig = ocConfig;

        // Sprachoptionen setzen
        langBundle = ResourceBundle.getBundle("observer/observer",  this.ocConfig.getLanguage());
            
        // Create dialog elements
        initComponents();
        
        // Runs after initComponents, so this range of 1 to 7 replaces the 1 to 10 set there.
        // set_parameter_n checks against these bounds.
        jSlider_n.setEnabled(true);
        jSlider_n.setMinimum(1);
        jSlider_n.setMaximum(7);
        jSlider_n.setValue(1);

        // A tick spacing of 1 together with snap-to-ticks makes the knob stop only on whole
        // values, so get_parameter_n returns one of 1 to 7.
        jSlider_n.setMinorTickSpacing(1);
        jSlider_n.setPaintTicks(true);
        jSlider_n.setSnapToTicks(true);

        // The disabled fields beside Kps and T1 only display bounds, filled here. They match the
        // clamping in the focus handlers: T1 from 0 to 1000000 s, and Kps from -1000 to 1000.
        String buffer_str;
        
        // Reglerparameter maximum   
        buffer_str = df.format(1000000); 
        // Trims the fraction. In a comma-decimal locale, "1.000.000,0000" loses its four zeros and
        // becomes "1.000.000,", and the next line drops the comma, giving "1.000.000".
        while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        // A comma is removed only when the whole fraction was zeros. A value of 0.5 gives
        // "0,5000", which trims to "0,5"; the loop stops at the 5 and the comma stays.
        if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        textfield_t_max.setText(buffer_str);
        textfield_t_unit.setText("s");
        
        // Reglerparameter minimum   
        buffer_str = df.format(0);  
        // For zero, "0,0000" trims to "0," and then to "0". The integer digit survives because the
        // loop stops at the separator.
        while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        // The lower display bound for T1, matching the handler that lets 0 through but replaces
        // negative values.
        textfield_t_min.setText(buffer_str);
        
        // Reglerparameter maximum   
        buffer_str = df.format(1000);  
        while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        // The upper display bound for Kps, matching the clamp in textfield_parameter_kpsFocusLost.
        textfield_kp_max.setText(buffer_str);
        
        // Reglerparameter minimum   
        buffer_str = df.format(-1000);   
        // -1000 formats as "-1.000,0000" and trims to "-1.000". The sign sits at the front and
        // does not affect the trimming.
        while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
        textfield_kp_min.setText(buffer_str);

    } // end constructor
    
     // Liefert ein Integer zurück, das alle Daten widerspiegelt
    public int hash() {
        // The result folds the texts of the fields and the slider value in order
        // (31 * hash + value), so callers can compare two results to see whether the dialog
        // content changed.
        int hash = 0;
        
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_t1.getText().hashCode();
        hash = 31 * hash + textfield_parameter_kps.getText().hashCode();
        // The slider value is added as an int rather than as a text hash, so n from 1 to 7 enters
        // the mix directly.
        hash = 31 * hash + get_parameter_n();
        hash = 31 * hash + textfield_in_min.getText().hashCode();
        hash = 31 * hash + textfield_in_max.getText().hashCode();
        hash = 31 * hash + textfield_in_signal.getText().hashCode(); 
        hash = 31 * hash + textfield_in_unit.getText().hashCode(); 
        hash = 31 * hash + textfield_out_min.getText().hashCode(); 
        hash = 31 * hash + textfield_out_max.getText().hashCode(); 
        hash = 31 * hash + textfield_out_signal.getText().hashCode(); 
        hash = 31 * hash + textfield_out_unit.getText().hashCode();
        
        // int arithmetic wraps on overflow. Equal contents always give equal results, while
        // different contents can in rare cases give the same number.
        return hash;
    }

    /**
     * Meaningful only after the modal setVisible(true) returns. It is true only when OK passed
     * both range checks. Cancel and the window's close button leave it false, because every
     * showing starts it at false.
     */
    public boolean get_dialog_closed_by_okay() { return closed_by_okay; }
    
    public void set_device(String data) { 
        // Text setters write the string as given, with no trimming or checks. hash() and the
        // getters see it at once.
        textfield_device.setText(data);
    }
    
    public void set_in_signal(String data) { 
        textfield_in_signal.setText(data);
    }
    
    public void set_out_signal(String data) { 
        textfield_out_signal.setText(data);
    }
    
    public void set_in_unit(String data) { 
        textfield_in_unit.setText(data);
    }
    
    public void set_out_unit(String data) { 
        textfield_out_unit.setText(data);
    }
    
    public void set_in_max(double data) { 
        // Writes the four-decimal form, then calls the focus handler directly to trim trailing
        // zeros. The handler ignores its event, so null is allowed here. Example: 250.0 ends up as
        // "250" in a comma-decimal locale.
        textfield_in_max.setText(df.format(data)); 
        textfield_in_maxFocusLost(null);
    }
    
    public void set_out_max(double data) { 
        // Same pattern as set_in_max: the formatted text is trimmed by the output-maximum handler.
        // A value that cannot be parsed back would fall back to "100".
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    }

    public void set_in_min(double data) { 
        // Trimmed by the input-minimum handler. Nothing here checks that the value is below the
        // current maximum; that check waits for the OK button.
        textfield_in_min.setText(df.format(data)); 
        textfield_in_minFocusLost(null);
    }
        
    public void set_parameter_kps(double data) {
        // Besides trimming, the handler clamps to [-1000, 1000]. Setting 5000 therefore shows the
        // upper bound, and get_parameter_kps then returns 1000, not 5000.
        textfield_parameter_kps.setText(df.format(data));
        textfield_parameter_kpsFocusLost(null);
    }      

    public void set_parameter_n(int data) {
        // Values outside the slider's range of 1 to 7 are ignored without a message, and the
        // slider keeps its old value.
        if (data < jSlider_n.getMinimum()) { return; }
        if (data > jSlider_n.getMaximum()) { return; }
        // The label is written directly because setValue fires no change event when the new value
        // equals the current one.
        label_parameter_n.setText("n = " + data);
        jSlider_n.setValue(data);
    }  
        
    public void set_parameter_t1(double data) {
        // The handler then clamps. A negative value becomes 1, anything above 1000000 becomes
        // 1000000, and 0 is kept.
        textfield_parameter_t1.setText(df.format(data));
        textfield_parameter_t1FocusLost(null);
    }      

    public void set_out_min(double data) {
        // Trimmed by the output-minimum handler, whose fallback for text it cannot parse is "0".
        textfield_out_min.setText( df.format(data));
        textfield_out_minFocusLost(null);
    }
    
    public String get_device() { 
        // String getters return the raw field text, including any spaces the user typed.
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
    
    public double get_in_max() {
        try {
            // Parses the text as it is displayed. parse may ignore trailing text, so "12abc"
            // yields 12.
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        } catch (ParseException ex) {
            // Unparsable text resets both input range fields, to "100" and "0", so the pair stays
            // ordered. 100 is returned. The reset texts are plain digits, not df output.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        }
        
    }
    
    public double get_out_max() {
        try {
            // Same as get_in_max for the output range. A failure resets the output maximum and
            // minimum to "100" and "0".
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100;
        }
    }
    
    public double get_in_min() {
        try {
            // A failure resets both input range fields just like get_in_max, but returns the
            // minimum default, 0.
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        }
    }
    
    public double get_out_min() {
        try {
            // A failure resets both output range fields and returns 0.
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0;
        }  
    }
    
    public double get_parameter_kps() {
        try {
            // No clamping happens here; the value is returned as it is currently displayed.
            return formatter.parse(textfield_parameter_kps.getText()).doubleValue();
        } catch (ParseException ex) {
            // On a parse failure, writes "2" into the field and returns 2.
            textfield_parameter_kps.setText("2");
            return 2;
        }
    }     
        
    public int get_parameter_n() {
        // The slider value. With the constructor's settings it lies between 1 and 7.
        return jSlider_n.getValue();
    }     
        
    public double get_parameter_t1() {
        try {
            // On a parse failure, writes "1" and returns 1, the same default the focus handler
            // uses.
            return formatter.parse(textfield_parameter_t1.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_parameter_t1.setText("1");
            return 1;
        }    
    }
    
    /* Variable wird auf true gesetzt, wenn der Dialog mit dem OK-Button geschlossen wird */
    private boolean closed_by_okay = false;
    
    /** Creates new form */
    private void initComponents() {

        // All components are created before any is configured, so listeners attached below can
        // refer to any field without finding null.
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
        label_parameter_kps = new javax.swing.JLabel();
        textfield_parameter_kps = new javax.swing.JTextField();
        label_parameter_t1 = new javax.swing.JLabel();
        textfield_parameter_t1 = new javax.swing.JTextField();
        label_parameter_n = new javax.swing.JLabel();
        jSlider_n = new javax.swing.JSlider();
        label_n = new javax.swing.JLabel();
        textfield_kp_min = new javax.swing.JTextField();
        textfield_t_min = new javax.swing.JTextField();
        textfield_t_max = new javax.swing.JTextField();
        textfield_kp_max = new javax.swing.JTextField();
        textfield_t_unit = new javax.swing.JTextField();
        jButtonSupport = new javax.swing.JButton();

        // Closing with the window button disposes the dialog without touching closed_by_okay.
        // setVisible(true) set it to false, so the caller reads that close as a cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title and all captions come from langBundle, and buttons and labels use the dialog
        // font from ocConfig.
        setTitle(langBundle.getString("FBS_Strecke_PT1Strecke_Parameter")); // NOI18N
        setAlwaysOnTop(true);
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Explicit grid positions in this panel: column 0 holds captions, 1 names or values, 2
        // minimum, 3 maximum, 4 unit. Row 1 is the device, 2 the input, 3 the output, 4 Kps, 5 T1
        // and 6 n.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang")); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints);

        textfield_in_signal.setColumns(ocConfig.getLengthName());
        textfield_in_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal, gridBagConstraints);

        textfield_out_signal.setColumns(ocConfig.getLengthName());
        textfield_out_signal.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_signal, gridBagConstraints);

        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Focus loss and Enter both lead to the same handler, so the text is reformatted whether
        // the user tabs away or confirms in place.
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
        textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min, gridBagConstraints);

        textfield_out_min.setColumns(ocConfig.getLengthMinMax());
        textfield_out_min.setFont(ocConfig.getFontDialogInput());
        // The output minimum gets the same pair of listeners as the input fields, each using its
        // own handler and fallback.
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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_min, gridBagConstraints);

        label_max.setFont(ocConfig.getFontDialog());
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_max, gridBagConstraints);

        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        textfield_in_unit.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit.setFont(ocConfig.getFontDialogInput());
        // Enter in this field reaches an empty handler, so the unit text is stored exactly as
        // typed.
        textfield_in_unit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_in_unitActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit, gridBagConstraints);

        textfield_out_unit.setColumns(ocConfig.getLengthUnit());
        textfield_out_unit.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_unit, gridBagConstraints);

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_device, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        label_parameter_kps.setFont(ocConfig.getFontDialog());
        label_parameter_kps.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_kps.setText(langBundle.getString("FBS_Strecke_Parameter_Kps")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_kps, gridBagConstraints);

        textfield_parameter_kps.setColumns(ocConfig.getLengthName());
        textfield_parameter_kps.setFont(ocConfig.getFontDialogInput());
        // Focus loss clamps Kps to [-1000, 1000] as well as trimming it, so an out-of-range entry
        // changes visibly once the user leaves the field.
        textfield_parameter_kps.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_kpsFocusLost(evt);
            }
        });
        textfield_parameter_kps.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_kpsKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_kps, gridBagConstraints);

        label_parameter_t1.setFont(ocConfig.getFontDialog());
        label_parameter_t1.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_t1.setText(langBundle.getString("FBS_Strecke_Parameter_T")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_t1, gridBagConstraints);

        textfield_parameter_t1.setColumns(ocConfig.getLengthName());
        textfield_parameter_t1.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_t1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_t1FocusLost(evt);
            }
        });
        textfield_parameter_t1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_t1KeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_t1, gridBagConstraints);

        // Uses the input font. The text "n" is replaced by "n = value" on every change of the
        // slider.
        label_parameter_n.setFont(ocConfig.getFontDialogInput());
        label_parameter_n.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_n.setText("n"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_n, gridBagConstraints);

        jSlider_n.setFont(ocConfig.getFontDialogInput());
        // This range of 1 to 10 is temporary. The constructor narrows it to 1 to 7 after
        // initComponents returns.
        jSlider_n.setMaximum(10);
        jSlider_n.setMinimum(1);
        // Null sizes make the slider use the sizes computed by its UI.
        jSlider_n.setMaximumSize(null);
        jSlider_n.setMinimumSize(null);
        jSlider_n.setPreferredSize(null);
        // Keeps label_parameter_n in step with the knob, including changes made by setValue from
        // the setters and the helper dialog.
        jSlider_n.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_nStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // VERTICAL fill keeps the slider at its preferred width instead of stretching it across
        // column 1.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(jSlider_n, gridBagConstraints);

        label_n.setFont(ocConfig.getFontDialog());
        label_n.setHorizontalAlignment(SwingConstants.LEFT);
        label_n.setText(langBundle.getString("FBS_Strecke_Parameter_n")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_n, gridBagConstraints);

        textfield_kp_min.setColumns(ocConfig.getLengthMinMax());
        textfield_kp_min.setFont(ocConfig.getFontDialogInput());
        // The Kps and T1 bound fields are disabled. They show only the limits written in the
        // constructor, and their listeners lead to empty handlers.
        textfield_kp_min.setEnabled(false);
        textfield_kp_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kp_minFocusLost(evt);
            }
        });
        textfield_kp_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kp_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kp_min, gridBagConstraints);

        textfield_t_min.setColumns(ocConfig.getLengthMinMax());
        textfield_t_min.setFont(ocConfig.getFontDialogInput());
        textfield_t_min.setEnabled(false);
        textfield_t_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_t_minFocusLost(evt);
            }
        });
        textfield_t_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_t_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_t_min, gridBagConstraints);

        textfield_t_max.setColumns(ocConfig.getLengthMinMax());
        textfield_t_max.setFont(ocConfig.getFontDialogInput());
        textfield_t_max.setEnabled(false);
        textfield_t_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_t_maxFocusLost(evt);
            }
        });
        textfield_t_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_t_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_t_max, gridBagConstraints);

        textfield_kp_max.setColumns(ocConfig.getLengthMinMax());
        textfield_kp_max.setFont(ocConfig.getFontDialogInput());
        textfield_kp_max.setEnabled(false);
        textfield_kp_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kp_maxFocusLost(evt);
            }
        });
        textfield_kp_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kp_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kp_max, gridBagConstraints);

        textfield_t_unit.setColumns(ocConfig.getLengthUnit());
        textfield_t_unit.setFont(ocConfig.getFontDialogInput());
        // Shows the unit "s" for T1, set in the constructor, and cannot be edited.
        textfield_t_unit.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_t_unit, gridBagConstraints);

        jButtonSupport.setFont(ocConfig.getFontDialog());
        jButtonSupport.setText(langBundle.getString("FBS_Strecke_PT1_Berechnung1_Button")); // NOI18N
        // Opens the pt1_parameter helper. Its results replace T1 and n only if the helper was
        // closed with OK.
        jButtonSupport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSupportActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, OK and cancel sit on the left, and an expanding gap pushes the support
        // button to the right edge. The panel keeps its preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonSupport))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the panel sits above a single row of the three buttons, aligned on their
        // baselines.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit)
                    .addComponent(jButtonSupport))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog from the preferred sizes, which depend on the fonts and column counts
        // taken from ocConfig above.
        pack();
    }

    /**
     * Parses the text directly instead of using the getters, so no field is reset here. Each range
     * needs max strictly above min, so an input range of 0 to 0 or 100 to 50 is rejected.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The input range is checked first. When both ranges are wrong, only the input message
            // appears.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue()) {
                Object[] options = { langBundle.getString("Option_Ok") };
                 // The message box offers one localized OK option. The return after it leaves the
                 // dialog open and closed_by_okay unchanged, so the user can correct the values.
                 JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                 return;
            }
            if (formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
                Object[] options = { langBundle.getString("Option_Ok") };
                JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                return;
            }

            // Set before hiding. For a modal dialog, setVisible(false) lets the caller's
            // setVisible(true) return, and the caller reads this flag next.
            closed_by_okay = true;
            this.setVisible(false);
        } catch (ParseException ex) {
            // When a field cannot be parsed, the error is only logged. The dialog stays open and
            // the flag is not set.
            Logger.getLogger(pt1_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel reports false explicitly and hides the dialog. The field contents stay as edited
        // until the caller sets them again.
        closed_by_okay = false;
        this.setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // Only showing resets the flag, so a result from an earlier OK cannot be reported for a
        // later cancel or close. Hiding leaves the flag for the caller to read.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Variablen Deklaration unten
    private JButton button_okay;
    private JButton button_quit;
    private JButton jButtonSupport;
    private JPanel jPanel_IO;
    /**
     * Holds n. get_parameter_n and hash() read its value, not a text field.
     */
    private JSlider jSlider_n;
    private JLabel label_ausgang;
    private JLabel label_device;
    private JLabel label_eingang;
    private JLabel label_n;
    private JLabel label_max;
    private JLabel label_min;
    private JLabel label_parameter_kps;
    private JLabel label_parameter_n;
    private JLabel label_parameter_t1;
    private JLabel label_signal;
    private JLabel label_unit;
    private JTextField textfield_device;
    private JTextField textfield_in_max;
    private JTextField textfield_in_min;
    private JTextField textfield_in_signal;
    private JTextField textfield_in_unit;
    /**
     * The kp and t fields are display-only bounds, filled in the constructor.
     */
    private JTextField textfield_kp_max;
    private JTextField textfield_kp_min;
    private JTextField textfield_out_max;
    private JTextField textfield_out_min;
    private JTextField textfield_out_signal;
    private JTextField textfield_out_unit;
    private JTextField textfield_parameter_kps;
    private JTextField textfield_parameter_t1;
    private JTextField textfield_t_max;
    private JTextField textfield_t_min;
    private JTextField textfield_t_unit;
    // Ende Variablen Deklaration

    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {
        // In keyPressed, getKeyChar returns '\n' for the Enter key, so Enter normalizes the text
        // in place without moving focus.
        if (evt.getKeyChar() == '\n') {
            textfield_in_maxFocusLost(null);
        }
    }

    /**
     * Parses, formats with df and trims the trailing fraction zeros. For example, "2,50" becomes
     * "2,5000" and then "2,5". Text that cannot be parsed becomes "100". There is no range check;
     * the order against the minimum is checked only on OK.
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            textfield_in_max.setText(buffer_str);            
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
        }
    }

    /**
     * Same normalization for the output minimum. Text that cannot be parsed becomes "0", which
     * keeps it below the default maximum of 100.
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            textfield_out_min.setText(buffer_str);            
        } catch (ParseException ex) {
            textfield_out_min.setText("0");
        }
    }

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_out_minFocusLost(null);
        }
    }

    /**
     * Same normalization for the input minimum, with fallback "0". A minimum typed above the
     * maximum is accepted here and rejected only when OK is pressed.
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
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
     * Same normalization for the output maximum, with fallback "100".
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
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
     * Clamps before formatting, so -2500 shows as "-1.000" in a comma-decimal locale. Text that
     * cannot be parsed becomes "1".
     */
    private void textfield_parameter_kpsFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            if (buffer_dbl < -1000) { buffer_dbl = -1000; }
            if (buffer_dbl > 1000) { buffer_dbl = 1000; }
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            textfield_parameter_kps.setText(buffer_str);            
        } catch (ParseException ex) {
            textfield_parameter_kps.setText("1");
        }
    }

    private void textfield_parameter_kpsKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_parameter_kpsFocusLost(null);
        }
    }

    /**
     * Empty: the unit needs no normalization.
     */
    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Writes the label as, for example, "n = 3" for a knob at 3.
     */
    private void jSlider_nStateChanged(javax.swing.event.ChangeEvent evt) {
        label_parameter_n.setText("n = " + jSlider_n.getValue());
    }

    private void textfield_parameter_t1KeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfield_parameter_t1FocusLost(null);
        }
    }

    /**
     * A negative entry is replaced by 1, not by the lower bound 0: -5 shows as "1", 0 stays "0",
     * and 2500000 becomes "1.000.000" in a comma-decimal locale. Text that cannot be parsed also
     * becomes "1".
     */
    private void textfield_parameter_t1FocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_parameter_t1.getText()).doubleValue();
            if (buffer_dbl < 0) { buffer_dbl = 1; }
            if (buffer_dbl > 1000000) { buffer_dbl = 1000000; }
            String buffer_str;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            if (buffer_str.endsWith(",")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
            textfield_parameter_t1.setText(buffer_str);            
        } catch (ParseException ex) {
            textfield_parameter_t1.setText("1");
        }
    }

// Reglerparameter berechnen

    private void jButtonSupportActionPerformed(java.awt.event.ActionEvent evt) {
        // The helper receives this dialog as owner along with the shared ocConfig. Its results are
        // read right after setVisible(true) returns.
        pt1_parameter parameter = new pt1_parameter(this, true, ocConfig);

        parameter.pack();
        parameter.setVisible(true);

        // Only an OK in the helper changes the fields. T is written in df's four-decimal form and
        // is trimmed or clamped only at the next focus loss or Enter. An n outside 1 to 7 is
        // pulled into range by the slider's model, and the change listener updates the label.
        if (parameter.isClosedByOk()) {
            textfield_parameter_t1.setText(df.format(parameter.getT()));
            jSlider_n.setValue(parameter.getN());
        }
    }

    /**
     * Empty. These fields are disabled, so their focus and key listeners have nothing to
     * normalize.
     */
    private void textfield_kp_minFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_kp_minKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_t_minFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_t_minKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_t_maxFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_t_maxKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_kp_maxFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_kp_maxKeyPressed(java.awt.event.KeyEvent evt) {
    }

}
