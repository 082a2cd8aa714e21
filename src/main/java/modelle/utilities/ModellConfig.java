/*
 * Provides the shared modal options dialog for the models: a device-name row in a grid panel, plus
 * OK and Cancel buttons that only hide the window and record which one was pressed. A caller shows
 * the dialog and is blocked until it is hidden. It then reads get_dialog_closed_by_okay() and the
 * field values, which survive because hiding does not dispose the dialog. Subclasses append rows
 * to the same grid through addRow(). They can override button_okayActionPerformed() to tidy their
 * inputs before super hides the dialog, and extend hash() to cover their extra values.
 */
package modelle.utilities;

import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Gemeinsamer Geräteoptionsdialog der Modelle: Gerätename, OK/Abbrechen, Titel aus dem Bundle.
 * Modal; OK übernimmt, Abbrechen verwirft. Modelle mit weiteren Optionen hängen ihre Zeilen mit
 * addRow() an und rufen danach pack().
 */
public class ModellConfig extends javax.swing.JDialog {

    /** Verweis auf Konfiguration */
    protected final OCConfig ocConfig;
    /** Sprachen/Stringset */
    protected ResourceBundle langBundle;
    /** Dialog mit übernehmen geschlossen */
    private boolean closed_by_okay = false;

    /**
     * @param titleKey Bundle-Schlüssel des Fenstertitels, z.B. "FBS_Modelle_Ampel_Parameter"
     */
    public ModellConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig, String titleKey) {
        // The modal argument goes to JDialog, but initComponents() later calls setModal(true), so
        // the dialog ends up modal either way.
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Every label, button text and the title come from this bundle, so a missing key throws
        // MissingResourceException while the dialog is being built.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage()); // NOI18N
        // Must come after ocConfig and langBundle are assigned, because building the components
        // reads both.
        initComponents(titleKey);
    }

    /** Hashcode des Gerätenamens; der Aufrufer vergleicht ihn vor und nach dem Dialog */
    public int hash() {
        return textfield_device.getText().hashCode();
    }

    /** Mit übernehmen geschlossen */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /** Gerätename setzen */
    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /** Gerätename lesen */
    public String get_device() {
        return textfield_device.getText();
    }

    /** Fügt eine Zeile Beschriftung + Eingabe in das Parameterfeld ein (Schriften aus OCConfig) */
    protected void addRow(int row, javax.swing.JLabel label, javax.swing.JComponent input) {
        label.setFont(ocConfig.getFontDialog());
        input.setFont(ocConfig.getFontDialogInput());
        // The label goes in column 0 and the input in column 1 of the given row. Both fill their
        // cell, anchored west, with a 5-pixel margin on every side.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(input, gridBagConstraints);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents(String titleKey) {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel(langBundle.getString("FBS_Allgemein_Gerät")); // NOI18N

        // Closing through the window frame disposes the dialog without touching closed_by_okay,
        // which setVisible(true) has already reset to false, so it counts as a cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString(titleKey)); // NOI18N
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        button_quit.addActionListener(evt -> button_quitActionPerformed(evt));

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
        button_okay.addActionListener(evt -> button_okayActionPerformed(evt));

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());
        // Row 0 holds the device name; subclasses add their rows from 1 on.
        textfield_device.setColumns(ocConfig.getLengthName());
        addRow(0, label_device, textfield_device);

        // GroupLayout places the parameter panel above the OK/Cancel pair, both aligned left, with
        // free space taken up at the right and bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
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
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Einige Aufrufer zeigen den Dialog ohne pack(), darum wird er hier schon bemessen.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /** Okay Button: Werte bleiben lesbar, der Dialog wird nur verborgen */
    protected void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        // Only hides, without disposing, so the caller released from the modal setVisible(true)
        // can still read every field.
        closed_by_okay = true;
        setVisible(false);
    }

    /** Abbrechen Button */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // Showing the dialog again clears the flag, so a result from an earlier round never
            // carries over into the next.
            closed_by_okay = false;
        }
        // For a modal dialog, a call with b true blocks here until OK, Cancel or a window close
        // hides it.
        super.setVisible(b);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration//GEN-END:variables
}
