/*
 * A modal dialog that lets the user edit one device name in a single text field. The gate control
 * first calls set_device with its current name and records hash(), then calls setVisible(true),
 * which blocks until OK or Cancel hides the dialog. Afterwards it reads get_dialog_closed_by_okay
 * and, on true, takes get_device as the new name, comparing a fresh hash() to decide whether the
 * configuration changed. The flag closed_by_okay is the only state shared between the button
 * handlers and the caller.
 */
package zentator;

import java.util.ResourceBundle;

import observer.OCConfig;

public class zentator_hex_7segment_config extends javax.swing.JDialog {

    private final OCConfig ocConfig;
    ResourceBundle langBundle;                  // creates new ResourceBundle for multi language implementation
    /**
     * Set by the OK and Cancel buttons and reset each time the dialog is shown, so closing the
     * window through its close box reports no okay.
     */
    private boolean closed_by_okay = false;

    /**
     * Creates new form zentator_hex_7segment_config
     * @param parent
     * @param modal
     * @param ocConfig
     */
    public zentator_hex_7segment_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {

        // The parent may be null, as the gate control passes it; the modal argument is overridden
        // later because initComponents calls setModal(true).
        super(parent, modal);
        this.ocConfig = ocConfig;

        // get global systemeinstellungen
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        // Must come after ocConfig and langBundle are set, because building the components reads
        // fonts, sizes and texts from both.
        initComponents();
    }

    /**
     * creates a hash code for the dialog
     * @return
     */
    public int hash() {

        // initialize hash code variable
        int hash = 0;

        // calculate hash code for improved change detection
        hash = 31 * hash + textfield_device.getText().hashCode();

        // Only the field text feeds the hash, so it equals that text's hashCode; for "AB" it is 31
        // * 0 + (65 * 31 + 66) = 2081, and any edit that changes the hashCode counts as a
        // configuration change.
        return (hash);
    }

    /**
     * returns true if okay button is pressed
     * @return
     */
    public boolean get_dialog_closed_by_okay() {

        // Only meaningful after setVisible(true) has returned, since that call clears the flag and
        // the buttons set it.
        return (closed_by_okay);
    }

    /**
     * set device name
     * @param data
     */
    public void set_device(String data) {

        // Call before showing the dialog so the field starts with the current name and the
        // caller's first hash() reflects it.
        textfield_device.setText(data);
    }

    /**
     * get device name
     * @return 
     */
    public String get_device() {

        // Returns the text as typed, without trimming or checking for an empty value.
        return (textfield_device.getText());
    }

    /**
     * this method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // Closing through the window's close box disposes the dialog without touching
        // closed_by_okay, so the caller sees false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Zentator_HEX_Parameter"));
        setAutoRequestFocus(false);
        // Makes the dialog modal whatever the constructor received, which is what lets the caller
        // read the result right after setVisible(true) returns.
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // The field's width comes from the configured name length; clearing the fixed sizes lets
        // the layouts use the size derived from these columns.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        // Field in column 1 and its label in column 0 of the same row, each with a 5 pixel margin.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device1.setFont(ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the parameter panel sits above a row holding OK followed by Cancel, both
        // left aligned after the container gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(button_okay)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(button_quit)))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the panel comes first, then the two buttons aligned on their text baseline.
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

        // Sizes the dialog to its preferred layout; the caller packs again after set_device, so a
        // longer name can widen it.
        pack();
    }//GEN-END:initComponents

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed

        // The flag is set before hiding, because hiding ends the blocking setVisible(true) in the
        // caller, which reads the flag at once.
        closed_by_okay = true;
        setVisible(false);
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed

        // Cancel leaves the caller's name untouched, since only an okay result makes it read
        // get_device.
        closed_by_okay = false;
        setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    @Override
    public void setVisible(boolean b) {
        // Reset has to happen before super.setVisible, because for this modal dialog that call
        // blocks until a button hides it, and clearing afterwards would wipe the button's result.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration//GEN-END:variables

}
