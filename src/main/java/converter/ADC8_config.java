/*
 * Modal Swing dialog for editing one block's parameters: a device name, the minimum and maximum of
 * its single input, and a unit. A caller fills the fields through the set_ methods and shows the
 * dialog, which blocks until OK or Cancel hides it. The caller then checks
 * get_dialog_closed_by_okay before reading values back through the get_ methods. Min and max are
 * parsed and shown in German number format, with comma decimals and dot grouping. They are
 * rewritten to a trimmed form whenever a field loses focus or gets Enter, and OK accepts only when
 * max is strictly greater than min.
 */
package converter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import mathe.analogswitch_config;

import observer.OCConfig;

public class ADC8_config extends javax.swing.JDialog {

    /**
     * Display format for min and max: always four decimals with German symbols, so 1234.5 becomes
     * "1.234,5000" before the focus handlers trim it to "1.234,5".
     */
    DecimalFormat df = new DecimalFormat(",##0.0000", new DecimalFormatSymbols(Locale.GERMANY));
    /**
     * Parser for every min/max read; it reads a leading number in German notation, so "12,5" gives
     * 12.5 and an empty or non-numeric text raises ParseException.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    /**
     * Supplies the language, fonts and column widths used while building the components; it must
     * be set before initComponents runs.
     */
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    public ADC8_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;

        //get Language Resource Bundle 
        langBundle = java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        initComponents();
    }

    /**
     * Folds the device, min, max and unit texts in order (31 * hash + value), so identical or
     * swapped texts in two fields still count. The fixed input field is not included.
     */
    public int hash() {
        // The fields are folded in the order device, max, min, unit, and reordering these lines
        // changes every resulting value.
        int hash = 0;
        hash = 31 * hash + this.textfield_device.getText().hashCode();
        hash = 31 * hash + this.textfield_in_max.getText().hashCode();
        hash = 31 * hash + this.textfield_in_min.getText().hashCode();
        hash = 31 * hash + this.textfield_in_unit.getText().hashCode();
        return hash;
    }

    /**
     * Only meaningful after the dialog has been hidden again: it is true only when OK passed the
     * max > min check during the latest showing.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        this.textfield_device.setText(data);
    }
    
    public String get_device() {
        return this.textfield_device.getText();
    }

    /**
     * Builds a grid with a header row (name, min, max, unit in columns 1 to 4), the device row,
     * and the input row (fixed "In", min, max, unit), then places the OK and Cancel buttons below
     * it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();
        label_name = new javax.swing.JLabel();
        label_min = new javax.swing.JLabel();
        label_max = new javax.swing.JLabel();
        label_unit = new javax.swing.JLabel();
        label_input = new javax.swing.JLabel();
        textfield_input = new javax.swing.JTextField();
        textfield_in_min = new javax.swing.JTextField();
        textfield_in_max = new javax.swing.JTextField();
        textfield_in_unit = new javax.swing.JTextField();

        // Closing with the window button hides the dialog without touching closed_by_okay, so that
        // path counts as a cancel because setVisible(true) had reset the flag.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_ADC8_Parameter"));
        // Forces modality whatever the constructor's modal argument was, so setVisible(true)
        // always blocks the caller until the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        textfield_device.setColumns(this.ocConfig.getLengthName());
        textfield_device.setFont(this.ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setName(""); // NOI18N
        textfield_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device.setFont(this.ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        label_name.setFont(this.ocConfig.getFontDialog());
        label_name.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_name.setText(langBundle.getString("FBS_Allgemein_Name"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_name, gridBagConstraints);

        label_min.setFont(this.ocConfig.getFontDialog());
        label_min.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_min, gridBagConstraints);

        label_max.setFont(this.ocConfig.getFontDialog());
        label_max.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_max, gridBagConstraints);

        label_unit.setFont(this.ocConfig.getFontDialog());
        label_unit.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel_Parameter.add(label_unit, gridBagConstraints);

        label_input.setFont(this.ocConfig.getFontDialog());
        label_input.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_input.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_input, gridBagConstraints);

        textfield_input.setColumns(this.ocConfig.getLengthName());
        textfield_input.setFont(this.ocConfig.getFontDialogInput());
        // The input name is fixed text in a disabled field; it is not part of hash and has no
        // getter.
        textfield_input.setText("In");
        textfield_input.setEnabled(false);
        textfield_input.setMaximumSize(null);
        textfield_input.setMinimumSize(null);
        textfield_input.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_input, gridBagConstraints);

        textfield_in_min.setColumns(this.ocConfig.getLengthMinMax());
        textfield_in_min.setFont(this.ocConfig.getFontDialogInput());
        // Leaving the min field reformats it, so a stray entry is normalised, or replaced by 0,
        // before OK reads it.
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
        // Enter triggers the same reformatting without moving focus; see
        // textfield_in_minKeyPressed.
        textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_in_minKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_in_min, gridBagConstraints);

        textfield_in_max.setColumns(this.ocConfig.getLengthMinMax());
        textfield_in_max.setFont(this.ocConfig.getFontDialogInput());
        // Same focus and Enter handling as for min, with 100 as the replacement for unparsable
        // text.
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
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_in_max, gridBagConstraints);

        // The unit field has no listeners; its text is passed through unchanged by get_unit.
        textfield_in_unit.setColumns(this.ocConfig.getLengthUnit());
        textfield_in_unit.setFont(this.ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_in_unit, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes computed above; it is not resizable afterwards.
        pack();
    }

    /**
     * Accepts only when max is strictly greater than min. For example min 10 and max 10 shows the
     * error box and leaves the dialog open with closed_by_okay still false.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Both texts are reparsed here rather than taken from earlier reformatting, so a
            // partly typed value is compared just as the parser reads its leading number.
            if( formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue() ){
                //get OptionPane Texts
                Object[] options = {langBundle.getString("Option_Ok")};
                
                //show OptionPane
                JOptionPane.showOptionDialog( 
                        getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE, null, options,options[0]);
            }
            else{
                // Set before hiding, because hiding a modal dialog releases the caller, which
                // reads this flag right away.
                closed_by_okay = true;
                setVisible(false);
            }
        } catch (ParseException ex) {
            // If either field cannot be parsed, the failure is only logged: no message is shown
            // and the dialog stays open.
            Logger.getLogger(analogswitch_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Cancel hides the dialog without checking or changing field contents; the caller sees
     * closed_by_okay false and should ignore them.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Normalises the min text: parse, format to four decimals, then strip trailing zeros and a
     * bare trailing comma. For example "5" becomes "5,0000", then "5," and finally "5"; "1,23456"
     * becomes "1,2346". Zeros before the comma stay, because the loop stops at the comma:
     * "10,0000" ends as "10".
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            while (buffer_str.endsWith("0") ) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",") ){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }

            textfield_in_min.setText(buffer_str);
        } catch (ParseException ex) {
            // Unparsable text, including an empty field, is replaced with 0, the default lower
            // bound.
            textfield_in_min.setText("0");
        }
    }

    /**
     * Enter is detected through the key character, and the FocusEvent argument is unused by the
     * handler, so null is passed.
     */
    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {
        if( evt.getKeyChar() == '\n' ){
            textfield_in_minFocusLost(null);
        }
    }

    /**
     * Same normalisation as for min, for the max field; for example 2.5 becomes "2,5000" and then
     * "2,5".
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            while (buffer_str.endsWith("0") ) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",") ){
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }

            textfield_in_max.setText(buffer_str);
        } catch (ParseException ex) {
            // Unparsable text, including an empty field, becomes 100, the default upper bound.
            textfield_in_max.setText("100");
        }
    }

    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {
        if( evt.getKeyChar() == '\n' ){
            textfield_in_maxFocusLost(null);
        }
    }

    public String get_unit() {
        return textfield_in_unit.getText();
    }
    
    /**
     * Returns the parsed max. If the text cannot be parsed, both fields are reset to the defaults
     * 0 and 100 so the pair stays consistent, and 100 is returned.
     */
    public double get_max() {
        try {
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        }
    }

    /**
     * Returns the parsed min. On a parse failure it resets both fields to 0 and 100 like get_max
     * and returns 0.
     */
    public double get_min() {
        try {
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        }
    }

    /**
     * Writes the value in the four-decimal display format and then runs the focus-lost
     * normalisation, so set_max(100) shows "100" instead of "100,0000".
     */
    public void set_max(double data) {
        textfield_in_max.setText(df.format(data));
        textfield_in_maxFocusLost(null);
    }

    /**
     * Same as set_max for the lower bound: set_min(0.25) ends as "0,25".
     */
    public void set_min(double data) {
        textfield_in_min.setText(df.format(data));
        textfield_in_minFocusLost(null);
    }

    public void set_unit(String data) {
        textfield_in_unit.setText(data);
    }

    /**
     * Showing the dialog clears the OK flag first, so a result from an earlier showing cannot leak
     * into this one; hiding leaves the flag as the buttons set it.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    // Variables declaration - do not modify
    private javax.swing.JButton button_okay;
    /**
     * Hides the dialog with the OK flag cleared; wired in initComponents.
     */
    private javax.swing.JButton button_quit;
    /**
     * Grid container holding the header row, the device row and the input row.
     */
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_input;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_name;
    private javax.swing.JLabel label_unit;
    /**
     * Device name; read and written through get_device and set_device, and the first value folded
     * into hash.
     */
    private javax.swing.JTextField textfield_device;
    /**
     * Upper input bound in German notation; normalised on focus loss or Enter, and checked against
     * min by OK.
     */
    private javax.swing.JTextField textfield_in_max;
    /**
     * Lower input bound, handled like the max field; it must stay strictly below max for OK to
     * accept.
     */
    private javax.swing.JTextField textfield_in_min;
    /**
     * Free unit text for the input range, with no validation.
     */
    private javax.swing.JTextField textfield_in_unit;
    /**
     * Disabled field always showing "In" as the input's name.
     */
    private javax.swing.JTextField textfield_input;
    // End of variables declaration

    private boolean closed_by_okay = false;
}
