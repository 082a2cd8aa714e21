/*
 * Provides a modal dialog for editing an element's device name. The caller first fills the text
 * field with set_device and records hash(), then calls setVisible(true), which blocks because the
 * dialog is modal. Afterwards the caller reads get_dialog_closed_by_okay, and only on okay reads
 * get_device and compares a fresh hash() with the recorded one to detect a change. The okay and
 * quit handlers only set the flag and hide the dialog, so one instance can be shown repeatedly.
 */
package zentator;

import java.util.ResourceBundle;

import javax.swing.JDialog;

import observer.OCConfig;

public class zentator_bcd_7segment_config extends JDialog {

    /**
     * Supplies the language for the resource bundle, the dialog fonts and the text field width.
     */
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * This flag is reset each time the dialog is shown, so closing with the window button reports
     * no okay.
     */
    private boolean closed_by_okay = false;      // check if configuration dialog was closed with okay button
    // Generated variable declarations
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;

    // End of variables declaration   
    // ---------------------------------------------------------------------------------------------
    /**
     * Creates new configuration dialog for the BCD to 7 segment decoder
     */
    public zentator_bcd_7segment_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, because that method reads the title and
        // button texts from it.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());


        initComponents();
    }

    /**
     * Checks hash code of all fields of dialog (used to detect if content was
     * changed)
     *
     * @return value of hash code - int
     */
    public int hash() {
        // With a single field this reduces to the text's hashCode. For example, "abc" gives 31 * 0
        // + 96354 = 96354, so typing a name and then restoring the original yields the same hash.
        int hash = 0;
        hash = 31 * hash + (textfield_device.getText().hashCode());
        return hash;
    }

    /**
     * Returns check variable which shows if the dialog was closed with Okay button or not
     * 
     * @return true ->  dialog was closed with okay button | false -> dialog was closed with quit button
     */
    public boolean get_dialog_closed_by_okay() {
        // Is true only if okay was pressed since the dialog was last made visible.
        return closed_by_okay;
    }
    
    
    
    
    /**
     * Set Device name
     * @param data of name
     */
    public void set_device(String data) {
        // Call before showing the dialog so the user edits the current name.
        textfield_device.setText(data);
    }
    
    public String get_device() {
        // Returns whatever is in the field, including edits from a cancelled session, so callers
        // check the okay flag first.
        return textfield_device.getText();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     *
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">        
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // Closing with the window button disposes the dialog without touching closed_by_okay,
        // which therefore stays false after the reset in setVisible.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Zentator_BCD_Parameter"));
        setAutoRequestFocus(false);
        // Forces modality regardless of the constructor's modal argument, so setVisible(true)
        // blocks the caller until a button hides the dialog.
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

        // The width in columns comes from the configured name length; clearing the explicit sizes
        // below lets GridBagLayout use the column-based preferred size.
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

        label_device1.setFont(ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // Places the parameter panel above a row holding okay followed by quit, both at their
        // preferred sizes.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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
                .addContainerGap())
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

        // Sizes the dialog to its preferred layout; callers may pack again after changing the
        // text.
        pack();
    }// </editor-fold>                        

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Hides instead of disposing, so the modal setVisible call returns to the caller, which
        // can then read the flag and text.
        closed_by_okay = true;
        setVisible(false);
    }                                           

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Reports cancellation explicitly, even though showing the dialog already reset the flag.
        closed_by_okay = false;
        setVisible(false);
    }                                           

    @Override
    public void setVisible(boolean b) {
        // Clears the flag on every show, so a result from an earlier session can never leak into
        // the current one.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
