/*
 * Modal Swing dialog for editing a controller block's settings: a device name, input and output
 * signal names with their units and min/max ranges, and the kps parameter. Callers fill the fields
 * through the set_ methods and then show the dialog, which blocks because it is modal. After it
 * returns they read get_dialog_closed_by_okay and the get_ methods. Numbers are parsed with a
 * locale NumberFormat and shown again through a four-decimal DecimalFormat with trailing zeros and
 * a trailing comma cut off; this happens on focus loss, on Enter and in every numeric setter. The
 * okay button closes the dialog only when each max is greater than its min, and parse failures in
 * the getters and focus handlers put default values back into the fields.
 */
package regler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * Parameterdialog des P-Reglers.
 *
 */
public class p_config extends javax.swing.JDialog {
	
	/**
	 * Display format with grouping separators and exactly four fraction digits in the configured
	 * country's symbols. Every user of it then trims trailing zeros. Example with a comma decimal
	 * separator: 2.5 formats as 2,5000 and is shown as 2,5.
	 */
	DecimalFormat df;
	/**
	 * Locale parser used for every field read. parse reads the longest leading number, so 12abc
	 * yields 12, while empty text or a non-numeric start throws ParseException and sends the
	 * callers into their fallback branches.
	 */
	NumberFormat formatter;
	/**
	 * Supplies the country and language, the fonts and the column widths. All of these are read
	 * during construction and initComponents.
	 */
	OCConfig ocConfig;
	/**
	 * Every visible text comes from this bundle, so a missing key throws MissingResourceException
	 * while the dialog is being built.
	 */
	ResourceBundle langBundle;

	/**
	 * Result flag that the caller reads after the modal dialog returns. Only the okay handler sets
	 * it to true, and only after both range checks pass.
	 */
	private boolean closed_by_okay = false;
	
    /** Creates the parameter dialog.
	 * @param parent
	 * @param modal 
     * @param o 
     */
    public p_config(java.awt.Frame parent, boolean modal, OCConfig o) { 
        super(parent, modal);
        // The formatters, ocConfig and langBundle must be assigned before initComponents runs,
        // because it reads fonts, widths and texts from them.
        formatter = NumberFormat.getNumberInstance(o.getCountry());
        df = new DecimalFormat(",##0.0000", java.text.DecimalFormatSymbols.getInstance(o.getCountry()));
        ocConfig = o;
        langBundle = ResourceBundle.getBundle("observer/observer",ocConfig.getLanguage());
        
        initComponents();
        
        //Wertebereich auf Limit setzen
        String buffer_str;
        // Fills the disabled range fields with the same bounds that get_parameter_kps and the kps
        // focus handler clamp to. Example with a comma decimal separator: 1000 formats as
        // 1.000,0000, the loop strips it to 1.000, and the comma check below gives 1.000.
        buffer_str = df.format(1000);
        while(buffer_str.endsWith("0")){
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        // Drops the decimal comma that is left behind once every fraction digit was zero and has
        // been stripped.
        if(buffer_str.endsWith(",")){
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        textfield_kps_max.setText(buffer_str);
        // Same trimming for the lower bound: 0,0000 becomes 0, after the loop and then 0 after the
        // comma check.
        buffer_str = df.format(0);
        while(buffer_str.endsWith("0")){
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        if(buffer_str.endsWith(",")){
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        textfield_kps_min.setText(buffer_str);
    }
    
    /**
     * Folds the raw texts of the editable fields in order (31 * hash + value). The Kp range fields
     * are not included.
     */
    public int hash(){
        int hash=0;
        
        // Each step multiplies by 31 before adding, so field order matters: the same two texts
        // swapped between fields give a different result. Integer overflow simply wraps.
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_kps.getText().hashCode();
        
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
     * Meaningful only after the dialog has been hidden again, because setVisible(true) resets the
     * flag to false.
     */
    public boolean get_dialog_closed_by_okay(){ return closed_by_okay; }
    
    public void set_device(String data){  textfield_device.setText(data);  }
    /**
     * Moving the caret to 0 keeps the beginning of a name visible when the name is longer than the
     * field.
     */
    public void set_in_signal(String data){  textfield_in_signal.setText(data);  textfield_in_signal.setCaretPosition(0);  }
    public void set_out_signal(String data){  textfield_out_signal.setText(data);  textfield_out_signal.setCaretPosition(0);  }
    
    public void set_in_unit(String data){  textfield_in_unit.setText(data);  }
    public void set_out_unit(String data){  textfield_out_unit.setText(data);  }
    
    /**
     * Writes the df form and then runs the focus handler so the text is parsed again and trimmed,
     * e.g. 100 becomes 100,0000 and then 100. The handler ignores its event argument, so passing
     * null is fine.
     */
    public void set_in_max(double data){  textfield_in_max.setText(df.format(data));  textfield_in_maxFocusLost(null);  }
    public void set_out_max(double data){  textfield_out_max.setText(df.format(data));  textfield_out_maxFocusLost(null);  }
    public void set_in_min(double data){  textfield_in_min.setText(df.format(data));  textfield_in_minFocusLost(null);  }
    /**
     * Clamps the value to 0..1000 without writing the clamped value back to the field; e.g. 1500
     * returns 1000. On a parse failure the field is overwritten with 1 and 1.0 is returned.
     */
    public double get_parameter_kps(){
        try {
            double value=formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            if(value<0) value=0;
            if(value>1000) value=1000;
            return value;
        }
        catch(ParseException ex){
            textfield_parameter_kps.setText("1");
            return 1.0;
        }
    }
    /**
     * Like the range setters, this goes through the kps focus handler, so a value outside 0..1000
     * is clamped in the field as well.
     */
    public void set_parameter_kps(double data){  textfield_parameter_kps.setText(df.format(data));  textfield_parameter_kpsFocusLost(null);  }
    public void set_out_min(double data){  textfield_out_min.setText(df.format(data));  textfield_out_minFocusLost(null);  }
    
    
    /**
     * Text getters return the raw field contents without trimming or validation.
     */
    public String get_device(){                 return textfield_device.getText();              }
    public String get_in_signal(){              return textfield_in_signal.getText();           }    
    public String get_out_signal(){             return textfield_out_signal.getText();          }
    
    public String get_in_unit(){                return textfield_in_unit.getText();             }
    public String get_out_unit(){               return textfield_out_unit.getText();            }
    
    /**
     * Returns the parsed value without clamping it or checking it against the min. On a parse
     * failure both input fields are reset to 100 and 0, so the pair stays ordered, and 100 is
     * returned.
     */
    public double get_in_max(){
        try {
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        }
        catch(ParseException ex){
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        }
    }
    /**
     * Output counterpart of get_in_max. On a parse failure it resets the output pair to 100 and 0
     * and returns 100.
     */
    public double get_out_max(){
        try {
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        }
        catch(ParseException ex){
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100;
        }
    }
    /**
     * On a parse failure this resets the same input pair as get_in_max, but it returns 0, the new
     * min.
     */
    public double get_in_min(){
        try {
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        }
        catch(ParseException ex){
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        }
    }
    /**
     * On a parse failure this resets the output pair to 100 and 0 and returns the new min, 0.
     */
    public double get_out_min(){
        try {
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        }
        catch(ParseException ex){
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0;
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every component is created before any is configured. The listeners added below call
        // handler methods of this class.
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
        textfield_parameter_kps = new javax.swing.JTextField();
        label_eingang1 = new javax.swing.JLabel();
        textfield_kps_min = new javax.swing.JTextField();
        textfield_kps_max = new javax.swing.JTextField();

        // Closing the window disposes the dialog. closed_by_okay is reset each time the dialog is
        // shown, so a close through the window's close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Regler_PRegler_Parameter"));
        // This overrides the modal flag passed to the constructor, so the dialog is always modal
        // whatever the caller passes.
        setModal(true);
        // The size is fixed by pack at the end of this method and cannot be changed by the user.
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        // Cancel hides the dialog and reports no okay; see button_quitActionPerformed.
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

        // In Swing, disabling a panel does not disable its children, so the fields inside it keep
        // their own enabled state.
        jPanel_IO.setEnabled(false);
        // Explicit grid columns: 0 labels, 1 names, 2 min, 3 max, 4 unit. Explicit rows: 1 device,
        // 2 input, 3 output, 4 kps with its fixed range.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        // A new constraints object is created for each component, so no setting from an earlier
        // add carries over.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        // No gridx or gridy is set here, so the constraints keep the RELATIVE default and the cell
        // depends on the component added before it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Focus loss normalises the typed number. The key listener below does the same on Enter,
        // because pressing Enter does not move focus out of a text field.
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
        // The action handler for this field is empty, so Enter in the unit field has no effect.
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

        textfield_parameter_kps.setColumns(ocConfig.getLengthName());
        textfield_parameter_kps.setFont(ocConfig.getFontDialogInput());
        // The kps field is clamped and trimmed both on focus loss and on Enter.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_kps, gridBagConstraints);

        label_eingang1.setFont(ocConfig.getFontDialog());
        label_eingang1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang1.setText(langBundle.getString("FBS_Regler_Parameter_Kpr"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang1, gridBagConstraints);

        textfield_kps_min.setColumns(ocConfig.getLengthMinMax());
        textfield_kps_min.setFont(ocConfig.getFontDialogInput());
        // Disabled: these two fields only show the bounds written in the constructor, and their
        // listeners do nothing.
        textfield_kps_min.setEnabled(false);
        textfield_kps_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kps_minFocusLost(evt);
            }
        });
        textfield_kps_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kps_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kps_min, gridBagConstraints);

        textfield_kps_max.setColumns(ocConfig.getLengthMinMax());
        textfield_kps_max.setFont(ocConfig.getFontDialogInput());
        textfield_kps_max.setEnabled(false);
        textfield_kps_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_kps_maxFocusLost(evt);
            }
        });
        textfield_kps_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_kps_maxKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kps_max, gridBagConstraints);

        // The panel sits above the okay and cancel buttons, which stand side by side and are left
        // aligned. There is a 10 pixel gap on the left and container gaps on the other sides.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap())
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

        // pack sizes the dialog to its preferred layout size, and since the dialog is not
        // resizable this size stays.
        pack();
    }

    /**
     * The four range fields are parsed again here instead of using the getters, so nothing is
     * reset by this check. Example: in min 10 and in max 10 fails because the test is <=. The
     * output check runs only after the input check passes, so each click shows at most one
     * message, and the dialog stays open until both checks pass.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if(formatter.parse(textfield_in_max.getText()).doubleValue()<=formatter.parse(textfield_in_min.getText()).doubleValue()){
                Object[] options = {langBundle.getString("Option_Ok")};
                JOptionPane.showOptionDialog(this.getParent(),
                                             langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), 
                                             langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), 
                                             JOptionPane.YES_NO_OPTION, 
                                             JOptionPane.ERROR_MESSAGE, 
                                             null, 
                                             options, 
                                             options[0]); 
            }
            else if(formatter.parse(textfield_out_max.getText()).doubleValue()<=formatter.parse(textfield_out_min.getText()).doubleValue()){
                Object[] options = {langBundle.getString("Option_Ok")};
                JOptionPane.showOptionDialog(this.getParent(),
                                             langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), 
                                             langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), 
                                             JOptionPane.YES_NO_OPTION, 
                                             JOptionPane.ERROR_MESSAGE, 
                                             null, 
                                             options, 
                                             options[0]); 
            }
            else{
                // Setting the flag before hiding matters, because hiding ends the caller's blocked
                // setVisible(true), after which the caller reads the flag at once.
                closed_by_okay=true;
                this.setVisible(false);
            }
        } catch (ParseException ex) {
            // Unparseable text is only logged. The dialog stays open and the flag remains false.
            Logger.getLogger(p_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Hiding ends the modal setVisible(true) call in the caller, and the cleared flag reports a
     * cancel.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay=false;
        this.setVisible(false);
    }

    /**
     * Enter in a text field produces the key char '\n', which triggers the same normalising as
     * leaving the field.
     */
    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar()=='\n'){
            textfield_in_maxFocusLost(null);
        }
    }

    /**
     * Normalises by parsing, formatting to four decimals and trimming. Examples with a comma
     * decimal separator: 12,50 becomes 12,5, and 3,14159 rounds to 3,1416. Unparseable text is
     * replaced by 100 in this field only, and in min is left untouched.
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_in_max.setText(buffer_str);
        }
        catch (ParseException ex){
            textfield_in_max.setText("100");
        }
    }

    /**
     * Same steps as the input max handler, except that the fallback for unparseable text is 0.
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_out_min.setText(buffer_str);
        }
        catch (ParseException ex){
            textfield_out_min.setText("0");
        }
    }

    /**
     * Enter in the output min field runs the same normalising as leaving it.
     */
    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar()=='\n'){
            textfield_out_minFocusLost(null);
        }
    }

    /**
     * Same steps as the other range handlers. Unparseable input min text becomes 0.
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_in_min.setText(buffer_str);
        }
        catch (ParseException ex){
            textfield_in_min.setText("0");
        }
    }

    /**
     * Enter in the input min field runs the same normalising as leaving it.
     */
    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar()=='\n'){
            textfield_in_minFocusLost(null);
        }
    }

    /**
     * Same steps as the other range handlers. Unparseable output max text becomes 100, and the
     * output min is not changed.
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_out_max.setText(buffer_str);
        }
        catch (ParseException ex){
            textfield_out_max.setText("100");
        }
    }

    /**
     * Enter in the output max field runs the same normalising as leaving it.
     */
    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar()=='\n'){
            textfield_out_maxFocusLost(null);
        }
    }

    /**
     * Clamps to 0..1000 before formatting, so afterwards the field holds a value within the bounds
     * shown in the disabled fields. With a comma decimal separator, -5 becomes 0 and 2000 becomes
     * 1.000. Unparseable text is replaced by 2.
     */
    private void textfield_parameter_kpsFocusLost(java.awt.event.FocusEvent evt) {
        try {     
            double buffer_dbl = formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            if(buffer_dbl<0) buffer_dbl=0;
            if(buffer_dbl>1000) buffer_dbl=1000;
            String buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_parameter_kps.setText(buffer_str);
        }
        catch (ParseException ex){
            textfield_parameter_kps.setText("2");
        }
    }

    /**
     * Enter in the kps field runs the same clamping and trimming as leaving it.
     */
    private void textfield_parameter_kpsKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar()=='\n'){
            textfield_parameter_kpsFocusLost(null);
        }
    }

    /**
     * This handler and the four kps range handlers below are registered by initComponents but have
     * empty bodies.
     */
    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void textfield_kps_minFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_kps_minKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void textfield_kps_maxFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void textfield_kps_maxKeyPressed(java.awt.event.KeyEvent evt) {
    }

    @Override
    public void setVisible(boolean b) {
        // For a modal dialog, super.setVisible(true) blocks until the dialog is hidden, so the
        // flag must be cleared before that call and not after it.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Variablendeklaration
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
    /**
     * These two fields show the fixed kps bounds 0 and 1000. The constructor writes them once, and
     * no code in this class reads them back.
     */
    private javax.swing.JTextField textfield_kps_max;
    private javax.swing.JTextField textfield_kps_min;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    private javax.swing.JTextField textfield_out_unit;
    private javax.swing.JTextField textfield_parameter_kps;
    // Ende der Variablendeklaration
    
}
