/*
 * Modal Swing dialog that edits the settings of one block with a parameter T: a device name, an
 * input and an output signal each with a name, minimum, maximum and unit, and T held between 0 and
 * 1000 with the unit s. A caller fills the fields through the set_ methods, shows the dialog,
 * which blocks until OK or Cancel hides it, then asks get_dialog_closed_by_okay and reads the
 * values back through the get_ methods. Numbers live in the text fields as locale-formatted text:
 * the locale NumberFormat parses them and the four-decimal DecimalFormat writes them back with
 * trailing zeros and a dangling comma removed, on focus loss, on Enter and in each numeric setter.
 * Numeric getters that meet unparsable text write a default into the field and return it. OK
 * closes only when each maximum lies strictly above its minimum, and hash folds the editable texts
 * into one int.
 */
package fenvovan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 *
 * @description Dialogue zur Einstellung der Blockparameter
 */
public class t_config extends javax.swing.JDialog
{
    // globale Variabeln
    ResourceBundle langBundle;
    
    /**
     * Output formatter that always writes four fraction digits with the country's symbols; every
     * caller strips the trailing zeros afterwards, so 2.5 becomes 2,5000 and then 2,5 where the
     * decimal separator is a comma.
     */
    DecimalFormat df;
    /**
     * Country-specific parser used for every numeric read; NumberFormat.parse(String) reads the
     * leading number and throws ParseException only when no number starts the text, and each
     * caller turns that exception into a default value.
     */
    NumberFormat formatter;
    
    /**
     * Supplies the country for both formatters, the language for the resource bundle, the dialog
     * fonts and the column widths used while the components are built.
     */
    OCConfig ocConfig;
    
    /**
     * True only after OK has passed both min/max checks; Cancel sets it false, and
     * setVisible(true) clears it, so a result never carries over from an earlier showing.
     */
    private boolean closed_by_okay = false;
    
    /** Erzeugt den Dialog für die Parameter der T-Strecke */
    public t_config(java.awt.Frame parent, boolean modal, OCConfig _ocConfig)
    {
        // The formatters, ocConfig and langBundle are set before initComponents because building
        // the components reads the bundle texts, fonts and column widths; the modal flag passed
        // here is later forced to true by setModal in initComponents.
        super(parent, modal);
        // erzeuge den im Land verwendeten Zahlen-Formatierer
        formatter = NumberFormat.getNumberInstance(_ocConfig.getCountry());

        // Erzeuge den Formatierer für die Ausgabe mit vier Nachkommastellen
        df = new DecimalFormat(",##0.0000",DecimalFormatSymbols.getInstance(_ocConfig.getCountry()));

        // übertrage die Konfiguration
        ocConfig = _ocConfig;

        // Frage nach der sprachspezifischen Bibliothek
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        // Oberfläche aufbauen
        initComponents();
        
        // Grenzen des Parameters T anzeigen:
        String buffer_str = df.format(1000);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        // Trimming trace: df formats 1000 with grouping and four fraction digits, the loop drops
        // the four zeros and leaves a trailing comma, and this step removes it, so the disabled
        // upper-limit field shows the grouped integer with no fraction.
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_t_max.setText(buffer_str);

        // The lower limit goes through the same trim: 0 gives 0,0000, the loop stops at 0, and
        // dropping the comma leaves 0.
        buffer_str = df.format(0);
        while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
        textfield_t_min.setText(buffer_str);
        
        // Schreibe die Zeit Einheit auf den Schirm
        textfield_t_unit.setText("s");
    }

    // Diese Funktion liefert einen Hash über alle Daten dieses Dialogs
    // Erst sämtliche Daten von den Textfeldern auslesen, danach einen Hash über alles erzeugen
    public int hash()
    {
        // The field hashes are folded in order (31 * hash + value), so equal texts in two fields
        // and swapped texts still change the hash. The fixed fields for the T limits and the T unit
        // are left out.
        int hash = 0;
        // in_variable
        hash = 31 * hash + textfield_device.getText().hashCode();
        // T is folded in before the input fields, so a change to T alone also changes the returned
        // value.
        hash = 31 * hash + textfield_parameter_t.getText().hashCode();
        hash = 31 * hash + textfield_in_min.getText().hashCode();
        hash = 31 * hash + textfield_in_max.getText().hashCode();
        hash = 31 * hash + textfield_in_signal.getText().hashCode();
        hash = 31 * hash + textfield_in_unit.getText().hashCode();
        
        // out_variable
        hash = 31 * hash + textfield_out_min.getText().hashCode();
        hash = 31 * hash + textfield_out_max.getText().hashCode();
        hash = 31 * hash + textfield_out_signal.getText().hashCode();
        hash = 31 * hash + textfield_out_unit.getText().hashCode();
        return hash;
    }

    // Frage, ob der Benutzer den Dialog korrekt verlassen hat
    public boolean get_dialog_closed_by_okay()
    {
        // Meaningful after the modal setVisible(true) call returns; it reports whether the last
        // showing ended through a validated OK.
        return closed_by_okay;
    }

    // Setze das Gerät
    public void set_device(String data)
    {
        // Text setters write the value unchanged with no formatting or check; only the numeric
        // fields are normalised.
        textfield_device.setText(data);
    }

    // Signal Eingang setzen
    public void set_in_signal(String data)
    {
        textfield_in_signal.setText(data);
    }

    // Signal Ausgang setzen
    public void set_out_signal(String data)
    {
        textfield_out_signal.setText(data);
    }

    // Einheit Eingang setzen
    public void set_in_unit(String data)
    {
        textfield_in_unit.setText(data);
    }

    // Einheit Ausgang setzen
    public void set_out_unit(String data)
    {
        textfield_out_unit.setText(data);
    }

    // Eingangsmaximum setzen
    public void set_in_max(double data)
    {
        // Formats with four fraction digits and then runs the focus-lost handler, which ignores
        // its event so null is accepted, to strip the zeros: 12.5 becomes 12,5000 and then 12,5 in
        // a decimal-comma locale.
        textfield_in_max.setText(df.format(data));
        textfield_in_maxFocusLost(null);
    }

    // Ausgangsmaximum setzen
    public void set_out_max(double data)
    {
        textfield_out_max.setText(df.format(data));
        // Same path as the input maximum: format, then let the handler remove trailing zeros or
        // fall back to 100 if the text cannot be parsed back.
        textfield_out_maxFocusLost(null);
    }

    // Minimum am Eingang setzen
    public void set_in_min(double data)
    {
        textfield_in_min.setText(df.format(data));
        // A failed re-parse inside the handler writes 0, the minimum default.
        textfield_in_minFocusLost(null);
    }
    
    // Parameter T aus dem Textfield lesen
    public double get_parameter_tt()
    {
        try
        { 
            // Reads whatever text is in the field, which focus loss and Enter have already clamped
            // to 0..1000; when no number can be parsed the field is set to 2 and 2 is returned.
            return formatter.parse(textfield_parameter_t.getText()).doubleValue();
        }
        catch (ParseException ex)
        { 
            textfield_parameter_t.setText("2");
            return 2;
        }   
    }
    
    // Parameter T setzen
    public void set_parameter_tt(double data)
    {
        // The handler called next clamps the value, so set_parameter_tt(1500) leaves 1000 in the
        // field and set_parameter_tt(-3) leaves 0.
        textfield_parameter_t.setText(df.format(data));
        textfield_parameter_tFocusLost(null);   
    }

    // Minimum am Ausgang setzen
    public void set_out_min(double data)
    {
        textfield_out_min.setText(df.format(data));
        // Same format-then-trim path as the other numeric setters, with 0 as the fallback text.
        textfield_out_minFocusLost(null);
    }

    // Gerät auslesen
    public String get_device()
    {
        // Text getters return the raw field content, untrimmed and possibly empty.
        return textfield_device.getText();
    }
    
    // Name am Eingang lesen
    public String get_in_signal()
    {
        return textfield_in_signal.getText();
    }

    // Name am Ausgang lesen
    public String get_out_signal()
    {
        return textfield_out_signal.getText();
    }

    // Einheit am Eingang lesen
    public String get_in_unit()
    {
        return textfield_in_unit.getText();
    }

    // Einheit am Ausgang lesen
    public String get_out_unit()
    {
        return textfield_out_unit.getText();
    }
    
    // Eingang Maximum lesen
    public double get_in_max()
    {
        try
        { 
            // On unparsable text both input fields are reset to 100 and 0, not just this one, so
            // the pair goes back to a known range; 100 is returned.
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        }
        catch (ParseException ex)
        { 
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100.0;
        }  
    }

    // Ausgang Maximum lesen
    public double get_out_max()
    {
        try
        { 
            // Output counterpart: a parse failure resets both output fields to 100 and 0 and
            // returns 100.
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        }
        catch (ParseException ex)
        { 
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100.0;
        }  
    }

    // Eingang Minimum lesen
    public double get_in_min()
    {
        try
        { 
            // A bad minimum also resets the maximum, so the pair reads 0..100 afterwards; 0 is
            // returned.
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        }
        catch (ParseException ex)
        { 
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0.0;
        }  
    }

    // Ausgang Minimum lesen
    public double get_out_min()
    {
        try
        { 
            // Output minimum: a failure resets both output fields and returns 0.
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        }
        catch (ParseException ex)
        { 
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0.0;
        }  
    }

    
    /** Baut die Oberfläche des Dialogs auf. */
    private void initComponents() {
        // All components are created before any are configured because the listeners and layout
        // below refer to them.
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
        textfield_parameter_t = new javax.swing.JTextField();
        label_t = new javax.swing.JLabel();
        textfield_t_min = new javax.swing.JTextField();
        textfield_t_max = new javax.swing.JTextField();
        textfield_t_unit = new javax.swing.JTextField();

        // Closing through the window frame disposes the dialog without passing through an OK
        // handler, so closed_by_okay keeps the false value set when the dialog was shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Strecke_TStrecke_Parameter"));
        // Forces modality regardless of the constructor argument, which makes setVisible(true)
        // block the caller until the dialog is hidden.
        setModal(true);
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        // Button and label texts come from the language bundle, so a missing key makes
        // ResourceBundle.getString throw MissingResourceException during construction.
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

        // Grid layout of the panel: column 0 holds the row labels, row 1 the device, row 2 the
        // input signal, row 3 the output signal and row 4 T, with the name in column 1, minimum in
        // 2, maximum in 3 and unit in 4.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Rows of fields get a 5-pixel inset on every side; the header labels use 0 at the bottom
        // to sit closer to the fields they title.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints);

        // Widths are counted in columns taken from ocConfig, so name, min/max and unit fields can
        // differ in width.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Header for the name column on row 0; the minimum, maximum and unit headers below set no
        // grid position and take GridBagLayout's relative placement.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Each numeric field gets both a focus listener and a key listener so its text is
        // normalised either when focus leaves or when Enter is pressed.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        textfield_in_unit.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit.setFont(ocConfig.getFontDialogInput());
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        // The T field uses the name width rather than the min/max width used by the other numeric
        // fields.
        textfield_parameter_t.setColumns(ocConfig.getLengthName());
        textfield_parameter_t.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_t.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_tFocusLost(evt);
            }
        });
        // Enter in the T field runs the same clamp and trim as focus loss.
        textfield_parameter_t.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_tKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_t, gridBagConstraints);

        label_t.setFont(ocConfig.getFontDialog());
        label_t.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_t.setText(langBundle.getString("FBS_Strecke_Parameter_T"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_t, gridBagConstraints);

        textfield_t_min.setColumns(ocConfig.getLengthMinMax());
        textfield_t_min.setFont(ocConfig.getFontDialogInput());
        // The T limit fields and the T unit field are disabled; they only display the 0, 1000 and
        // s written by the constructor.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_t_max, gridBagConstraints);

        textfield_t_unit.setColumns(ocConfig.getLengthUnit());
        textfield_t_unit.setFont(ocConfig.getFontDialogInput());
        textfield_t_unit.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_t_unit, gridBagConstraints);

        // Content pane layout: the grid panel on top at its preferred size and OK then Cancel side
        // by side beneath it, with flexible gaps on the right and bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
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

        // Sizes the dialog to the preferred size of its content; the dialog is not resizable.
        pack();
    }

    // Prüfen, dass an Eingang und Ausgang jeweils das Maximum größer als das Minimum ist
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Checks run in order: input first, and the output pair is checked only if the input pair
        // passes, so at most one error message appears per click. Equal values fail, e.g. min 5
        // and max 5, because the test is less-than-or-equal.
        try
        {
            // Eingang maximum nicht größer Eingang minimum
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= 
                                formatter.parse(textfield_in_min.getText()).doubleValue())
            {
                // The single-entry options array replaces the buttons that YES_NO_OPTION would
                // show, so the message offers only the localized OK.
                Object[] options = {langBundle.getString("Option_Ok")};
                // After the message the dialog stays open with closed_by_okay unchanged, and the
                // user can correct the values.
                JOptionPane.showOptionDialog(this.getParent(),
                       langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), 
                       langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), 
                       JOptionPane.YES_NO_OPTION, 
                       JOptionPane.ERROR_MESSAGE,  
                       null, options, options[0]);
            }
            // ansonsten prüfen, ob Ausgang maximum größer Ausgang minimum
            else 
            {   
                if (formatter.parse(textfield_out_max.getText()).doubleValue() <= 
                                    formatter.parse(textfield_out_min.getText()).doubleValue())
                {
                    Object[] options = {langBundle.getString("Option_Ok")};
                    JOptionPane.showOptionDialog(this.getParent(),
                           langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), 
                           langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), 
                           JOptionPane.YES_NO_OPTION, 
                           JOptionPane.ERROR_MESSAGE,  
                           null, options, options[0]);
                }
                else 
                {
                    // Dialog mit OK verlassen
                    closed_by_okay = true;
                    // Hiding the modal dialog returns control to the caller's setVisible(true),
                    // which can then read closed_by_okay and the values.
                    setVisible(false);
                }
            }
        }
        // Fehler abgefangen
        catch (ParseException ex)
        {
            // A parse failure here is only logged, so the dialog neither closes nor shows a
            // message.
            Logger.getLogger(t_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Dialog abbrechen
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Cancel keeps the field texts as typed; only the flag tells the caller to ignore them.
        closed_by_okay = false;
        setVisible(false);
    }

    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) 
    {
        // getKeyChar yields a newline for Enter, which triggers the same normalisation as focus
        // loss; the handler ignores its argument, so null is passed.
        if(evt.getKeyChar() == '\n')
            textfield_in_maxFocusLost(null);
    }

    // Bei Verlassen des Textfeldes: Zahlen RICHTIG formatieren
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt)
    {
        // Round-trip through parse and df turns any accepted input into the canonical form, e.g.
        // 007,50 becomes 7,5, and drops trailing text that parse ignored.
        try
        {
            // Eingesetzte Zahl einlesen und OHNE NULLSEN ausgeben
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            textfield_in_max.setText(buffer_str);
        } 
        catch (ParseException ex)
        {
            // Unparsable text falls back to 100 in this field only; the minimum field is left as
            // it is.
            textfield_in_max.setText("100");
        }
    }

    // Bei Verlassen des Textfeldes: Zahlen RICHTIG formatieren
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            // Eingesetzte Zahl einlesen und OHNE NULLSEN ausgeben
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            // Same parse, four-digit format and trim as for the input maximum.
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            textfield_out_min.setText(buffer_str);
        } 
        catch (ParseException ex)
        {
            // The minimum fields fall back to 0 when their text cannot be parsed.
            textfield_out_min.setText("0");
        }
    }

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_out_minFocusLost(null);    
    }

    // Bei Verlassen des Textfeldes: Zahlen RICHTIG formatieren
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            // Eingesetzte Zahl einlesen und OHNE NULLSEN ausgeben
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            // The trim stops at the first nonzero digit or at the comma, so 10 formats as 10,0000
            // and ends as 10, not 1.
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            textfield_in_min.setText(buffer_str);
        } 
        catch (ParseException ex)
        {
            textfield_in_min.setText("0");
        }
    }

    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_in_minFocusLost(null);      
    }

    // Bei Verlassen des Textfeldes: Zahlen RICHTIG formatieren
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            // Eingesetzte Zahl einlesen und OHNE NULLSEN ausgeben
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            textfield_out_max.setText(buffer_str);
        } 
        catch (ParseException ex)
        {
            // The maximum fields fall back to 100.
            textfield_out_max.setText("100");
        }
    }

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_out_maxFocusLost(null);
    }

    // Bei Verlassen des Textfeldes: Zahlen RICHTIG formatieren
    private void textfield_parameter_tFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            // Eingesetzte Zahl einlesen und OHNE NULLSEN ausgeben
            // min: 0 max: 1000
            double buffer_dbl = formatter.parse(textfield_parameter_t.getText()).doubleValue();
            // T is clamped before formatting, so the field can only ever hold a value in 0..1000
            // after focus loss or Enter: 1200 becomes 1000 and -4 becomes 0.
            if(buffer_dbl < 0) buffer_dbl = 0;
            if(buffer_dbl > 1000) buffer_dbl = 1000;
            
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            if(buffer_str.endsWith(",")) buffer_str = buffer_str.substring(0,buffer_str.length()-1);
            textfield_parameter_t.setText(buffer_str);
        } 
        catch (ParseException ex)
        {
            // Unparsable T text is replaced by 1.
            textfield_parameter_t.setText("1");
        }
    }

    private void textfield_parameter_tKeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_parameter_tFocusLost(null);    
    }

    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void textfield_t_minFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_t_minKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_t_maxFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_t_maxKeyPressed(java.awt.event.KeyEvent evt) {
    }
    
    @Override
    public void setVisible(boolean b)
    {
        // Clearing the flag on every show means a dialog reused after an earlier OK reports false
        // unless OK is pressed again.
        if (b)
        {
            closed_by_okay = false;
        }
        // For this modal dialog the call with true blocks until OK, Cancel or closing the window
        // hides it.
        super.setVisible(b);
    }
    // Variables declaration
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang;
    private javax.swing.JLabel label_t;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    /**
     * The min and max fields hold locale-formatted text; the values are parsed again on every
     * read, so a typed value counts only as far as its leading number can be parsed.
     */
    private javax.swing.JTextField textfield_in_max;
    private javax.swing.JTextField textfield_in_min;
    private javax.swing.JTextField textfield_in_signal;
    private javax.swing.JTextField textfield_in_unit;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    private javax.swing.JTextField textfield_out_unit;
    /**
     * Holds T as text clamped to 0..1000 by its focus and Enter handlers; its unit is the fixed s
     * shown beside it.
     */
    private javax.swing.JTextField textfield_parameter_t;
    /**
     * Display-only limit field, disabled and not part of the hash.
     */
    private javax.swing.JTextField textfield_t_max;
    private javax.swing.JTextField textfield_t_min;
    private javax.swing.JTextField textfield_t_unit;
    // End of variables declaration
    
}
