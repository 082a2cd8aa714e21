/*
 * Runs a modal Swing dialog in which the user sets up a PD controller block: a device name, the
 * name, minimum, maximum and unit of the input and output signals, the gain Kps and the time
 * constant Tv. Callers fill the fields through the set_ methods and show the dialog. After it is
 * hidden they read get_dialog_closed_by_okay and the get_ methods. Numbers are parsed with a
 * locale NumberFormat and shown through a four-decimal DecimalFormat, with trailing zeros and a
 * trailing comma cut off; the focus-lost handlers apply this normalisation and, for Kps and Tv,
 * also clamp to fixed ranges. The OK button closes the dialog only when each maximum is above its
 * minimum, and the disabled range fields show the clamp bounds.
 */
package regler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import observer.OCConfig;

/**
 * Regelbeispiel: PD-Regler
 * 
 */
public class pd_config extends javax.swing.JDialog {

    /**
     * Display format with grouping and exactly four fraction digits, built with the separators of
     * the configured country; every number shown passes through it before trailing zeros are
     * trimmed. Values are rounded to four decimals, so 1.23456 appears as "1,2346" where the comma
     * is the decimal separator.
     */
    DecimalFormat df;  
    /**
     * Parser for every numeric read, using the same country as df, so text produced by df parses
     * back to its rounded value. NumberFormat.parse reads the longest leading number and ignores
     * the rest, so "12abc" yields 12, while text with no leading number throws ParseException.
     */
    NumberFormat formatter;    
    /**
     * Supplies the country, language, fonts and field widths; it must be assigned before
     * initComponents runs because the layout code reads it.
     */
    OCConfig ocConfig;
    /**
     * Localised texts for the title, labels, buttons and error messages.
     */
    ResourceBundle langBundle;
    /**
     * Abfrage, ob das Fenster durch den OK-Button geschlossen wurde.
     */
    private boolean closed_by_okay = false;

    /**
     * Konstruktor der Klasse.<br>
     * Erstellt einen neuen Dialog zur Abfrage der Parameter für einen PD-Regler.
     * Dieser Dialog wird verwendet, um die Parameter für einen PD-Regler zu definieren.
     * parent Verweis auf die Elternklasse.
     * modal Flag: Modaler Dialog wird übergeben.
     */    
    public pd_config(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent,modal);

        // The formats, this.ocConfig and the bundle must all exist before initComponents, which
        // reads them; here the parameter is used directly because the field is only assigned two
        // lines below.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig = ocConfig;
        // The bundle is looked up by its classpath name; a key absent from it makes getString
        // throw MissingResourceException while the dialog is being built.
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        // Creates every text field, so the range fields below can only be filled after this call.
        initComponents();

        String buffer_str;

        // Fills the disabled range fields with the bounds that the focus-lost handlers clamp to:
        // Tv from 0 to 10 seconds, Kps from 0 to 1000. With a comma decimal separator,
        // df.format(10) gives "10,0000"; the loop strips the zeros to "10," and the next check
        // drops the comma, leaving "10".
        buffer_str = df.format(10);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_tv_max.setText(buffer_str);
        // The Tv unit is fixed to "s" in a disabled field, so the user cannot change it.
        textfield_tv_unit.setText("s");

        // For zero the loop stops at "0," because the comma is not a zero, so the integer digit
        // survives and the comma check leaves "0".
        buffer_str = df.format(0);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_tv_min.setText(buffer_str);

        // 1000 goes through the grouping of the pattern; with a dot as grouping separator it
        // becomes "1.000,0000" and then "1.000".
        buffer_str = df.format(1000);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_kpr_max.setText(buffer_str);

        buffer_str = df.format(0);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_kpr_min.setText(buffer_str);
    }

    /**
     * Folds the raw text of the editable fields in order (31 * hash + value). The range and
     * Tv-unit display fields are left out.
     */
    public int hash() {

        // Starting at zero and multiplying by 31 before each step weights the eleven texts by
        // position, so the same texts placed in different fields generally give a different
        // result; the int arithmetic wraps silently on overflow.
        int hash=0;

        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_tv.getText().hashCode();
        hash = 31 * hash + textfield_parameter_kps.getText().hashCode();
        hash = 31 * hash + textfield_in_min.getText().hashCode();
        hash = 31 * hash + textfield_in_max.getText().hashCode();
        hash = 31 * hash + textfield_in_signal.getText().hashCode();
        hash = 31 * hash + textfield_in_unit.getText().hashCode();
        hash = 31 * hash + textfield_out_min.getText().hashCode();
        hash = 31 * hash + textfield_out_max.getText().hashCode();
        hash = 31 * hash + textfield_out_signal.getText().hashCode();
        hash = 31 * hash + textfield_out_unit.getText().hashCode();

        // Equal results follow whenever all eleven texts are unchanged, since String.hashCode
        // depends only on the characters.
        return hash;
    }

    /**
     * Abfrage, ob das Fenster durch den OK-Button geschlossen wurde.
     * return Wahr, wenn der Ok-Button den Dialog geschlossen hat
     */
    public boolean get_dialog_closed_by_okay() {
        // Meant to be read after the modal setVisible(true) returns; it is false after Cancel,
        // after closing the window and until OK succeeds, because setVisible resets it on every
        // showing.
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfield_device.setText(data);
    }

    public void set_in_signal(String data) {
        textfield_in_signal.setText(data);
        // setText leaves the caret at the end; moving it to the start makes a long signal name
        // show its beginning in the field.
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

    public void set_in_max(double data) {
        // The value is formatted with df and then the focus-lost handler is called with null to
        // trim trailing zeros; the handler never reads its event, so null is accepted. With a
        // comma separator, 250.5 becomes "250,5000" and then "250,5".
        textfield_in_max.setText(df.format(data));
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

    public double get_parameter_kps() {
        try {

            // Parses the current text without normalising it; a leading number followed by other
            // characters still succeeds with that number.
            return formatter.parse(textfield_parameter_kps.getText()).doubleValue();

        } catch (ParseException ex) {

            // Text without a leading number is replaced by "2" and 2.0 is returned, so a later
            // read sees the same value.
            textfield_parameter_kps.setText("2");

            return 2.0;
        }
    }

    public void set_parameter_kps(double data) {
        // The handler called next clamps to 0 to 1000, so the field can end up showing another
        // number than the one passed in; 1500 is shown as the bound, "1.000" with dot grouping.
        textfield_parameter_kps.setText(df.format(data));
        textfield_parameter_kpsFocusLost(null);
    }


    public double get_parameter_tv() {
        try {

            return formatter.parse(textfield_parameter_tv.getText()).doubleValue();

        } catch (ParseException ex) {

            // Same scheme as for Kps but with the value 1: text without a leading number is
            // replaced by "1" and 1.0 is returned.
            textfield_parameter_tv.setText("1");

            return 1.0;
        }
    }

    public void set_parameter_tv(double data) {
        // The handler clamps to 0 to 10, so passing 12.5 leaves "10" in the field.
        textfield_parameter_tv.setText(df.format(data));
        textfield_parameter_tvFocusLost(null);
    }


    public void set_out_min(double data) {
        // Range minimums and maximums are only reformatted by their handlers, never clamped.
        textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    }

    public String get_device() {
        // String values are returned as typed, neither trimmed nor checked.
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

        try{

            return formatter.parse(textfield_in_max.getText()).doubleValue();

        } catch (ParseException ex) {

            // A failed parse of the maximum resets both ends of the input range to 100 and 0, not
            // only the maximum, so the pair stays ordered; the returned value is the new maximum.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");

            return 100.0;
        }
    }

    public double get_out_max() {

        try{

            return formatter.parse(textfield_out_max.getText()).doubleValue();

        } catch (ParseException ex) {

            // The output range follows the same rule as the input range: both fields are reset and
            // the new maximum returned.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");

            return 100.0;
        }
    }

    public double get_in_min() {

        try{

            return formatter.parse(textfield_in_min.getText()).doubleValue();

        } catch (ParseException ex) {

            // Bad minimum text also resets the whole input range to 0 and 100; 0.0 is returned to
            // match the new minimum.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");

            return 0.0;
        }
    }

    public double get_out_min() {

        try{

            return formatter.parse(textfield_out_min.getText()).doubleValue();

        } catch (ParseException ex) {

            // As for the input range, both output fields are reset and the new minimum, 0.0, is
            // returned.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");

            return 0.0;
        }
    }

    /**
     * Initialisiert den Dialog für die GUI-Oberfläche.
     * Diese Methode definiert alle erscheinenden GUI-Elemente und dessen Anordnung.
     */
    private void initComponents() {

        // All components are created first so that the listener and layout code below can refer to
        // any of them.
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
        textfield_parameter_kps = new JTextField();
        label_parameter_kps = new JLabel();
        label_parameter_tv = new JLabel();
        textfield_parameter_tv = new JTextField();
        textfield_kpr_min = new JTextField();
        textfield_tv_min = new JTextField();
        textfield_tv_max = new JTextField();
        textfield_kpr_max = new JTextField();
        textfield_tv_unit = new JTextField();

        // Closing through the window frame disposes the dialog without setting closed_by_okay, so
        // such a close reads as cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Regler_PDRegler_Parameter")); // NOI18N
        // Forces modality, overriding the flag passed to the constructor, so the dialog is modal
        // either way.
        setModal(true);
        // Clearing the preferred size lets pack at the end compute it from the layout.
        setPreferredSize(null);
        setResizable(false);

        // Buttons and labels use the dialog font, text fields the input font, both taken from
        // ocConfig.
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Grid of the panel: column 0 holds row labels, column 1 names and parameter values,
        // columns 2 and 3 minimum and maximum, column 4 units; rows 1 to 5 are device, input,
        // output, Kps and Tv, with label_signal heading column 1 in row 0.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang")); // NOI18N
        // A fresh GridBagConstraints is built for each component so no setting carries over from
        // the previous one; the insets give a 5-pixel margin on every side.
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

        // Field widths come from ocConfig: name length for signal, device and parameter fields,
        // min/max length for range numbers, unit length for units.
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
        // The heading gets no bottom inset so it sits close to the fields below it.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum")); // NOI18N
        // No grid position is set for this heading, so GridBagLayout's default relative placement
        // decides its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Leaving the field, or pressing Enter through the key handler, reformats the typed
        // number.
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
        // Each key handler reformats only the field it is attached to.
        textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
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
        textfield_out_min.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_out_minFocusLost(evt);
            }
        });
        textfield_out_min.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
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

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_maxFocusLost(evt);
            }
        });
        textfield_in_max.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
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

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_out_maxFocusLost(evt);
            }
        });
        textfield_out_max.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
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
        textfield_in_unit.addActionListener(new java.awt.event.ActionListener() {

            @Override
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

        textfield_parameter_kps.setColumns(ocConfig.getLengthName());
        textfield_parameter_kps.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_kps.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_kpsFocusLost(evt);
            }
        });
        textfield_parameter_kps.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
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

        label_parameter_kps.setFont(ocConfig.getFontDialog());
        label_parameter_kps.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_kps.setText(langBundle.getString("FBS_Regler_Parameter_Kpr")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_kps, gridBagConstraints);

        label_parameter_tv.setFont(ocConfig.getFontDialog());
        label_parameter_tv.setHorizontalAlignment(SwingConstants.LEFT);
        label_parameter_tv.setText(langBundle.getString("FBS_Regler_Parameter_Tv")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_tv, gridBagConstraints);

        textfield_parameter_tv.setColumns(ocConfig.getLengthName());
        textfield_parameter_tv.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_tv.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_tvFocusLost(evt);
            }
        });
        textfield_parameter_tv.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_tvKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_tv, gridBagConstraints);

        textfield_kpr_min.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_min.setFont(ocConfig.getFontDialogInput());
        // Range fields are disabled: they only display the clamp bounds and cannot be edited by
        // the user.
        textfield_kpr_min.setEnabled(false);
        textfield_kpr_min.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kpr_minFocusLost(evt);
            }
        });
        textfield_kpr_min.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kpr_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_min, gridBagConstraints);

        textfield_tv_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_min.setFont(ocConfig.getFontDialogInput());
        textfield_tv_min.setEnabled(false);
        textfield_tv_min.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tv_minFocusLost(evt);
            }
        });
        textfield_tv_min.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tv_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_min, gridBagConstraints);

        textfield_tv_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_max.setFont(ocConfig.getFontDialogInput());
        textfield_tv_max.setEnabled(false);
        textfield_tv_max.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tv_maxFocusLost(evt);
            }
        });
        textfield_tv_max.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tv_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_max, gridBagConstraints);

        textfield_kpr_max.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_max.setFont(ocConfig.getFontDialogInput());
        textfield_kpr_max.setEnabled(false);
        textfield_kpr_max.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kpr_maxFocusLost(evt);
            }
        });
        textfield_kpr_max.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kpr_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_max, gridBagConstraints);

        textfield_tv_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tv_unit.setFont(ocConfig.getFontDialogInput());
        textfield_tv_unit.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_unit, gridBagConstraints);

        // Content pane: the grid panel at its preferred size on top, OK and Cancel side by side
        // below it, with container gaps around and flexible space at the bottom of the vertical
        // group.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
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

        // Sizes the dialog to the preferred size of its contents; since resizing is switched off
        // above, this stays its size.
        pack();
    }

    /**
     * Reaktion auf Betätigung des OK-Buttons, der den Dialog schließt.
     */
    private void button_okayActionPerformed(ActionEvent evt) {
        // Parses the raw texts directly rather than through the getters, so bad text here is only
        // logged and the fields are not reset.
        try {
            // The input range must be strictly increasing: minimum 0 with maximum 0 is rejected
            // just like minimum 10 with maximum 5; the error box appears and the dialog stays open
            // for correction.
            if(formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};
                // Supplying the options array gives a single button with the localised OK text,
                // replacing the buttons the YES_NO option type would otherwise add.
                JOptionPane.showOptionDialog(this.getParent(),langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options,options[0]);
            }
            else {
                // The output range is checked only after the input range passes, so at most one
                // error message appears per click.
                if(formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
                    Object[] options = {langBundle.getString("Option_Ok")};
                    JOptionPane.showOptionDialog(this.getParent(),langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options,options[0]);
                }
                else {
                    // The only place the flag is set to true; hiding the dialog lets the caller's
                    // blocked setVisible(true) return.
                    closed_by_okay = true;
                    setVisible(false);
                }
            }
        } catch (ParseException ex) {
            // Text without a leading number in any of the four range fields ends here: nothing is
            // shown to the user and the dialog stays open.
            Logger.getLogger(pd_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reaktion auf Betätigung des Abbrechen-Buttons, der den Dialog schließt.
     */
    private void button_quitActionPerformed(ActionEvent evt) {
        // Cleared explicitly, so the flag is false after Cancel however the dialog was reached.
        closed_by_okay = false;
        setVisible(false);
    }

    private void textfield_in_maxKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_in_maxKeyPressed
        // Enter arrives with the key char '\n', so pressing it normalises the field at once
        // without moving the focus.
        if(evt.getKeyChar() == '\n') textfield_in_maxFocusLost(null);
    }//GEN-LAST:event_textfield_in_maxKeyPressed

    /**
     * Normalises the typed input maximum by parsing, formatting to four decimals and stripping
     * trailing zeros and the comma; with a comma separator "12,50" becomes 12.5, then "12,5000",
     * then "12,5". The value is not compared with the minimum here; that happens on OK.
     */
    private void textfield_in_maxFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_in_maxFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            // The format always yields four fraction digits, so the strip loop below stops at the
            // decimal separator and never removes integer zeros such as those in 100.
            String buffer_str = df.format(buffer_dbl);

            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            // When all four fraction digits were zero, the bare comma left by the loop is removed,
            // so 100 shows as "100".
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_in_max.setText(buffer_str);
        }
        catch(ParseException ex) {
            // Text without a leading number is replaced by the default maximum; unlike get_in_max,
            // the minimum is left as it is.
            textfield_in_max.setText("100");
        }

    }//GEN-LAST:event_textfield_in_maxFocusLost

    /**
     * Same normalisation for the output minimum; text that does not parse becomes "0".
     */
    private void textfield_out_minFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_out_minFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_out_min.setText(buffer_str);
        }
        catch(ParseException ex) {
            textfield_out_min.setText("0");
        }
    }//GEN-LAST:event_textfield_out_minFocusLost

    private void textfield_out_minKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_out_minKeyPressed
        if(evt.getKeyChar() == '\n') textfield_out_minFocusLost(null);
    }//GEN-LAST:event_textfield_out_minKeyPressed

    /**
     * Same normalisation for the input minimum, again with "0" for text that does not parse.
     */
    private void textfield_in_minFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_in_minFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_in_min.setText(buffer_str);
        }
        catch(ParseException ex) {
            textfield_in_min.setText("0");
        }
    }//GEN-LAST:event_textfield_in_minFocusLost

    private void textfield_in_minKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_in_minKeyPressed
        if(evt.getKeyChar() == '\n') textfield_in_minFocusLost(null);
    }//GEN-LAST:event_textfield_in_minKeyPressed

    /**
     * Same normalisation for the output maximum, with "100" for text that does not parse.
     */
    private void textfield_out_maxFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_out_maxFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_out_max.setText(buffer_str);
        }
        catch(ParseException ex) {
            textfield_out_max.setText("100");
        }
    }//GEN-LAST:event_textfield_out_maxFocusLost

    private void textfield_out_maxKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_out_maxKeyPressed
        if(evt.getKeyChar() == '\n') textfield_out_maxFocusLost(null);
    }//GEN-LAST:event_textfield_out_maxKeyPressed

    /**
     * Tv is clamped to 0 to 10 before formatting, the same bounds the disabled Tv range fields
     * show; "-3" becomes "0", "25" becomes "10", and text that does not parse becomes "1".
     */
    private void textfield_parameter_tvFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_parameter_tvFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_parameter_tv.getText()).doubleValue();

            if(buffer_dbl < 0.0) buffer_dbl = 0.0;
            if(buffer_dbl > 10.0) buffer_dbl = 10.0;

            String buffer_str = df.format(buffer_dbl);
            
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_parameter_tv.setText(buffer_str);
        }
        catch(ParseException ex) {
            textfield_parameter_tv.setText("1");
        }
    }//GEN-LAST:event_textfield_parameter_tvFocusLost

    private void textfield_parameter_tvKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_parameter_tvKeyPressed
        // Enter applies the Tv clamp at once, so the corrected value is visible before the field
        // loses focus.
        if(evt.getKeyChar() == '\n') textfield_parameter_tvFocusLost(null);
    }//GEN-LAST:event_textfield_parameter_tvKeyPressed

    private void textfield_in_unitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_textfield_in_unitActionPerformed
    }//GEN-LAST:event_textfield_in_unitActionPerformed

    /**
     * Kps is clamped to 0 to 1000, matching the range fields in its row; with dot grouping and
     * comma decimals "2500" becomes "1.000", and text without a leading number becomes "1".
     */
    private void textfield_parameter_kpsFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_parameter_kpsFocusLost
        try{
            
            double buffer_dbl = formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            
            if(buffer_dbl < 0.0) buffer_dbl = 0.0;
            if(buffer_dbl > 1000.0) buffer_dbl = 1000.0;
            
            String buffer_str = df.format(buffer_dbl);

            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);

            textfield_parameter_kps.setText(buffer_str);
        }
        catch(ParseException ex) {
            textfield_parameter_kps.setText("1");
        }
    }//GEN-LAST:event_textfield_parameter_kpsFocusLost

    private void textfield_parameter_kpsKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_parameter_kpsKeyPressed
        if(evt.getKeyChar() == '\n') textfield_parameter_kpsFocusLost(null);
    }//GEN-LAST:event_textfield_parameter_kpsKeyPressed

    /**
     * The disabled range fields are wired to these handlers, whose bodies are empty, so their text
     * is only ever set by the constructor.
     */
    private void textfield_kpr_minFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_kpr_minFocusLost
        
    }//GEN-LAST:event_textfield_kpr_minFocusLost

    private void textfield_kpr_minKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_kpr_minKeyPressed
        
    }//GEN-LAST:event_textfield_kpr_minKeyPressed

    private void textfield_tv_minFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_tv_minFocusLost
        
    }//GEN-LAST:event_textfield_tv_minFocusLost

    private void textfield_tv_minKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_tv_minKeyPressed
        
    }//GEN-LAST:event_textfield_tv_minKeyPressed

    private void textfield_tv_maxFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_tv_maxFocusLost
        
    }//GEN-LAST:event_textfield_tv_maxFocusLost

    private void textfield_tv_maxKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_tv_maxKeyPressed
        
    }//GEN-LAST:event_textfield_tv_maxKeyPressed

    private void textfield_kpr_maxFocusLost(FocusEvent evt) {//GEN-FIRST:event_textfield_kpr_maxFocusLost
        
    }//GEN-LAST:event_textfield_kpr_maxFocusLost

    private void textfield_kpr_maxKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textfield_kpr_maxKeyPressed
        
    }//GEN-LAST:event_textfield_kpr_maxKeyPressed

    /**
     * Every new showing starts with the flag false; for this modal dialog super.setVisible(true)
     * blocks until the OK or Cancel handler hides it or the window is closed.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    // Variablen deklaration - nicht modifizieren
    private JButton button_quit;
    private JButton button_okay;
    private JPanel jPanel_IO;
    private JLabel label_ausgang;
    private JLabel label_eingang;
    private JLabel label_max;
    private JLabel label_device;
    private JLabel label_min;
    private JLabel label_parameter_kps;
    private JLabel label_parameter_tv;
    private JLabel label_signal;
    private JLabel label_unit;
    /**
     * The text of these fields is the only storage of the dialog's values; no separate numbers are
     * kept, so every getter parses the current text.
     */
    private JTextField textfield_device;
    private JTextField textfield_in_max;
    private JTextField textfield_in_min;
    private JTextField textfield_in_signal;
    private JTextField textfield_in_unit;
    /**
     * Display-only range fields, disabled and filled once by the constructor.
     */
    private JTextField textfield_kpr_min;
    private JTextField textfield_kpr_max;
    private JTextField textfield_out_max;
    private JTextField textfield_out_min;
    private JTextField textfield_out_signal;
    private JTextField textfield_out_unit;
    private JTextField textfield_parameter_kps;
    private JTextField textfield_parameter_tv;
    private JTextField textfield_tv_min;
    private JTextField textfield_tv_max;
    private JTextField textfield_tv_unit;
    // Ende der Variablendeklaration
}
