/*
 * Shows a modal Swing dialog in which the user edits a device short name and two time values,
 * labelled on and off. The caller fills the fields through the setters and shows the dialog. Once
 * the dialog is hidden, the caller reads get_dialog_closed_by_okay and the getters, and may
 * compare hash() from before and after to see whether any text changed. A time text is normalized
 * whenever its field loses focus, Enter is pressed in it or a setter writes it: the text is parsed
 * in the configured country's number format, clamped to 0.1..60 and rewritten with at most four
 * decimals and no trailing zeros. Labels, fonts, field widths and both number formats come from
 * the OCConfig passed in.
 */
package quellen;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 *
 * @name      taktgenerator_config
 * 
 * @details   Observer Parameter Taktgenerator
 *
 */
public class taktgenerator_config extends javax.swing.JDialog {

    // Formatierung Dezimalzahlen und Integer
    DecimalFormat       df        = new DecimalFormat (",##0.00");
    /**
     * The constructor replaces both formatter and df with instances for ocConfig's country before
     * any field exists, so these initial values never format a field. Keeping both on the same
     * country is what lets text written by df be read back by formatter.
     */
    NumberFormat        formatter = NumberFormat.getNumberInstance(Locale.GERMANY);

    /**
     * Must be assigned before initComponents runs, since the form takes its fonts and field widths
     * from it.
     */
    OCConfig  ocConfig;

    /**
     * Resolved from the base name observer/observer for ocConfig's language, and read by
     * initComponents for every title, label and button text.
     */
    ResourceBundle      langBundle;
    
    // Dialog gesichert
    private boolean     closed_by_okay = false;

    
    
    
    
    
    /** 
     *  
     *  @param    parent           Übergeordnetes Fenster
     *  @param    modal            Modaler Dialog
     *  @param    ocConfig         Konfiguration
     */  
    public taktgenerator_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {

        // Order matters here: ocConfig, the formats and langBundle are all set before
        // initComponents, which reads ocConfig and langBundle while building the form.
        super(parent, modal);
        
        this.ocConfig = ocConfig;
        
        // Länderspezifische Formatierung
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // Four fraction digits are always printed, so formatted text always carries the decimal
        // separator. The trimming in the focus handlers relies on this to stop at the separator
        // instead of eating zeros of the integer part: 10 becomes 10,0000, trims to 10, and then
        // to 10, not 1.
        df        = new DecimalFormat (",##0.0000", DecimalFormatSymbols.getInstance ( ocConfig.getCountry() ));

        // Sprache
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        
        // Formular
        initComponents();
    }
    

    
    
    
    
    /** 
     *  
     *  @return   Hash oder Prüfsumme
     */  
    public int hash() {

        int hash;

        hash  = 0;
        // The hashCodes of the three field texts are folded in order (31 * hash + value), so
        // comparing the hash before and after the dialog shows whether any text changed, also when
        // the on and off fields hold the same text or swap their values.
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_toff.getText().hashCode();
        hash = 31 * hash + textfield_ton.getText().hashCode();

        // Texts are hashed exactly as shown, so the same number written two ways, such as 2,5 and
        // 2,50, is compared as different text unless a focus handler has already normalized it.
        return (hash);
    }

    
    
    
    
    /** 
     *  OK und Parameter~Änderungen gesichert
     * 
     *  @return   Dialog mit OK beendet
     */  
    public boolean get_dialog_closed_by_okay() {

       // True only if OK was pressed after the latest setVisible(true); Cancel, closing the window
       // and every new showing leave it false.
       return (closed_by_okay);
    }

    
    
    
    
    /** 
     *  Kurzname
     * 
     *  @param    data           Kurzname
     */  
    public void set_device(String data) {

       // The text is stored as given; the column count set in initComponents only sizes the field
       // and does not cut longer names.
       textfield_device.setText(data);
    }

    
    
    
    
    /** 
     *  Kurzname
     * 
     *  @return                  Kurzname
     */  
    public String get_device() {

       return (textfield_device.getText());
    }

    
    
    
    
    /** 
     *  Time on
     * 
     *  @param    data           Time on .. Takt
     */  
    public void set_time_on(double data) {

       // df writes four decimals with the country's separators, then the focus handler is called
       // directly with a null event to clamp and trim the text. For example, in a German setup 2.5
       // becomes 2,5000 and then 2,5, and 100 becomes 60.
       textfield_ton.setText(df.format(data).toString());
       textfield_tonFocusLost(null);
    }

    
    
    
    
    /** 
     *  Time on
     * 
     *  @return                  Time on .. Takt
     */  
    public double get_time_on() {

        double value;

        // Reads the text without clamping, so the range 0.1..60 only holds when a focus handler or
        // setter has run on the current text. Parsing stops at the first character that does not
        // fit a number, so 2,5x reads as 2.5 in a German setup.
        try {
            // Länderspezifisch einlesen
            value = formatter.parse(textfield_ton.getText()).doubleValue();
        }
        catch (ParseException ex) {
            // Text that does not start with a number, an empty field among it, is replaced by 5
            // and 5 is returned; the focus handler resets such text to 1 instead.
            textfield_ton.setText("5");
            value = 5;
        }

        return (value);
    }

    
    
    
    
    /** 
     *  Time off
     * 
     *  @param    data           Time off .. Takt
     */  
    public void set_time_off(double data) {

       // Because the handler runs straight away, the field never holds the unclamped value, so a
       // hash() taken right after the setters sees the normalized text.
       textfield_toff.setText(df.format(data).toString());
       textfield_toffFocusLost(null);
    }

    
    
    
    
    /** 
     *  Time off
     * 
     *  @return                  Time off .. Takt
     */  
    public double get_time_off() {

        double value;

        try {
            // Länderspezifisch einlesen
            value = formatter.parse(textfield_toff.getText()).doubleValue();
        }
        catch (ParseException ex) {
            // The field is rewritten to 5 so that its text matches the value returned.
            textfield_toff.setText("5");
            value = 5;
        }

        return (value);
    }

    
    

    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds a GridBagLayout panel with labels in column 0 and inputs in column 1: device in
        // row 0, on time in row 1 and off time in row 2. The OK and Cancel buttons sit below the
        // panel.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_t_off = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        textfield_ton = new javax.swing.JTextField();
        label_t_on = new javax.swing.JLabel();
        textfield_toff = new javax.swing.JTextField();

        // Closing through the window frame disposes the dialog without touching closed_by_okay, so
        // such a close reads as not confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // ResourceBundle.getString throws MissingResourceException for an absent key, which would
        // abort the constructor.
        setTitle(langBundle.getString("FBS_Quellen_Taktgenerator_Parameter"));
        setAlwaysOnTop(true);
        setModal(true);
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

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_t_off.setFont(ocConfig.getFontDialog());
        label_t_off.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_t_off.setText(langBundle.getString("FBS_Quellen_Taktgenerator_Toff"));
        label_t_off.setMaximumSize(null);
        label_t_off.setMinimumSize(null);
        label_t_off.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_t_off, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        textfield_ton.setColumns(ocConfig.getLengthMinMax());
        textfield_ton.setFont(ocConfig.getFontDialogInput());
        textfield_ton.setMaximumSize(null);
        textfield_ton.setMinimumSize(null);
        textfield_ton.setPreferredSize(null);
        // Leaving the field runs the clamp-and-trim handler, so typed text is normalized as soon
        // as focus moves elsewhere.
        textfield_ton.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tonFocusLost(evt);
            }
        });
        // Enter runs the same handler without moving focus, so the user sees the normalized value
        // in place.
        textfield_ton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tonKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The time fields use VERTICAL fill and keep their column width, while the device field
        // fills its cell both ways.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_ton, gridBagConstraints);

        label_t_on.setFont(ocConfig.getFontDialog());
        label_t_on.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_t_on.setText(langBundle.getString("FBS_Quellen_Taktgenerator_Ton"));
        label_t_on.setMaximumSize(null);
        label_t_on.setMinimumSize(null);
        label_t_on.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_t_on, gridBagConstraints);

        textfield_toff.setColumns(ocConfig.getLengthMinMax());
        textfield_toff.setFont(ocConfig.getFontDialogInput());
        textfield_toff.setMaximumSize(null);
        textfield_toff.setMinimumSize(null);
        textfield_toff.setPreferredSize(null);
        textfield_toff.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_toffFocusLost(evt);
            }
        });
        textfield_toff.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_toffKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_toff, gridBagConstraints);

        // The parameter panel sits at its preferred size after a 10 pixel gap, with OK and then
        // Cancel in one row below it; spare space goes to the right and bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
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
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to these preferred sizes, and since resizing is turned off this
        // remains its size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    
    
    /**
     * The flag is set before hiding because, for a modal dialog, hiding lets the caller's
     * setVisible(true) return, after which the caller reads the flag and the getters.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed

        closed_by_okay = true;
        this.setVisible(false);
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed

        // Cancel clears the flag, including when OK was pressed earlier on the same instance.
        // The flag is also reset each time the dialog is shown, so a close through the frame
        // reports no okay.
        closed_by_okay = false;
        this.setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    /**
     * Parses with the country format, clamps to 0.1..60, reformats with four decimals, then strips
     * trailing zeros and a bare separator. For example, 0,05 gives 0,1000 and then 0,1, and 75
     * gives 60. The event is never read, which is why the setters and the Enter handler pass null.
     */
    private void textfield_tonFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_tonFocusLost

        double buffer_dbl;
        String buffer_str;

        try {
            // Länderspezifisch einlesen
            buffer_dbl = formatter.parse(textfield_ton.getText()).doubleValue();
            // Limit Maximum
            if (buffer_dbl > 60) {buffer_dbl = 60;}
            // Limit Minimum
            if (buffer_dbl < 0.1) {buffer_dbl = 0.1;}

            buffer_str = df.format(buffer_dbl).toString();
            // Überflüssige Nullen
            while (buffer_str.endsWith("0")) {buffer_str = buffer_str.substring(0, buffer_str.length() - 1);}
            // Only a separator left at the end is removed, so 3,0000 ends as 3 while 3,5000 stays
            // 3,5.
            if (buffer_str.endsWith(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {buffer_str = buffer_str.substring(0, buffer_str.length() - 1);}
            textfield_ton.setText(buffer_str);
        }
        catch (ParseException ex) {
            // Unparsable text becomes 1 here; this fallback bypasses the clamp, and 1 already lies
            // inside 0.1..60.
            textfield_ton.setText("1");
        }
    }//GEN-LAST:event_textfield_tonFocusLost

    private void textfield_tonKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_tonKeyPressed

        // Swing reports '\n' as the key char for Enter.
        if (evt.getKeyChar() == '\n') {
            textfield_tonFocusLost(null);
        }

    }//GEN-LAST:event_textfield_tonKeyPressed

    /**
     * Same steps and limits as the on-time handler; when the range or format changes, both copies
     * have to change together.
     */
    private void textfield_toffFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_toffFocusLost

        double buffer_dbl;
        String buffer_str;

        try {
            // Länderspezifisch einlesen
            buffer_dbl = formatter.parse(textfield_toff.getText()).doubleValue();
            // Limit Maximum
            if (buffer_dbl > 60) {buffer_dbl = 60;}
            // Limit Minimum
            if (buffer_dbl < 0.1) {buffer_dbl = 0.1;}
            
            buffer_str = df.format(buffer_dbl).toString();
            // Überflüssige Nullen
            while (buffer_str.endsWith("0")) {buffer_str = buffer_str.substring(0, buffer_str.length() - 1);}
            if (buffer_str.endsWith(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {buffer_str = buffer_str.substring(0, buffer_str.length() - 1);}
            textfield_toff.setText(buffer_str);
        }
        catch (ParseException ex) {
            // Unparsable off-time text falls back to 1, as for the on field.
            textfield_toff.setText("1");
        }
    }//GEN-LAST:event_textfield_toffFocusLost

    private void textfield_toffKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_toffKeyPressed

        if (evt.getKeyChar() == '\n') {
            textfield_toffFocusLost(null);
        }

    }//GEN-LAST:event_textfield_toffKeyPressed

    @Override
    public void setVisible(boolean b) {
        // Showing the dialog clears closed_by_okay, so a result from an earlier showing never
        // carries over; hiding leaves the flag as the buttons set it.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_t_off;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_t_on;
    /**
     * The three text fields hold all of the dialog's editable state; the getters and hash() read
     * them directly, so nothing is copied out when the dialog hides.
     */
    private javax.swing.JTextField textfield_device;
    private javax.swing.JTextField textfield_toff;
    private javax.swing.JTextField textfield_ton;
    // End of variables declaration//GEN-END:variables

}
