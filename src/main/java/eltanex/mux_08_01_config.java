/*
 * Provides a modal dialog that edits a single text field, the device name of the multiplexer
 * control. The caller preloads the name with set_device, records hash() and shows the dialog. Once
 * setVisible returns, the caller reads get_dialog_closed_by_okay and get_device, and comparing the
 * hash before and after tells it whether the text changed. closed_by_okay is the only result state
 * and is cleared each time the dialog is shown.
 */
package eltanex;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import observer.OCConfig;

public class mux_08_01_config extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Set only by the okay button; cancel and every new showing clear it.
     */
    private boolean closed_by_okay = false;

    /**
     * Creates new form mux_08_01_config
     *
     * @param ocConfig
     */
    public mux_08_01_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Labels come from the observer/observer bundle in the configured language. initComponents
        // reads that bundle, so it must be loaded before that call.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Equal texts always give equal hashes, so an unchanged name compares equal. Two different
     * texts can share a hashCode, and they would then count as unchanged.
     */
    public int hash() {
        int hash = 0;

        // Folding into a zero start just yields the text's hashCode. Any fields added later would
        // need to be folded in here too.
        hash = 31 * hash + this.textfield_device.getText().hashCode();

        return hash;
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /**
     * Preloads the current name before the dialog is shown, so that hash() and the field start
     * from it.
     */
    public void set_device(String data) {
        this.textfield_device.setText(data);
    }

    public String get_device() {
        return this.textfield_device.getText();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_MUX_8:1_Parameter"));
        setAutoRequestFocus(false);
        // Forces modality whatever the constructor's modal argument was, so setVisible(true)
        // blocks the caller until the dialog hides.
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

        // The field's width in columns follows the configured name length. Clearing the size hints
        // lets the GridBagLayout use the component's computed sizes.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        // The field goes in column 1 and its label in column 0 of the same row; both fill their
        // cells with 5-pixel insets.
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
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // Places the parameter panel above a row holding the okay button and then the cancel
        // button, aligned on baseline, with trailing gaps absorbing any extra space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the dialog to its preferred layout; because the dialog is not resizable, this size
        // stays.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed
        // The flag is set before hiding, so it is already true when the caller's blocked
        // setVisible(true) returns.
        closed_by_okay = true;
        setVisible(false);
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed
        // Hiding returns control to the caller, which then sees false and keeps the old name.
        closed_by_okay = false;
        setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // The reset happens before super.setVisible because, for a modal dialog, that call
            // blocks until the dialog hides; clearing the flag afterwards would wipe out the okay
            // result.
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
