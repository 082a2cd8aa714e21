/*
 * Modal dialog for the sequence block's device name. The caller fills the field with set_device
 * and may keep hash() as a baseline. After the modal setVisible(true) returns, the caller checks
 * get_dialog_closed_by_okay, takes get_device, and can compare hash() against the baseline to see
 * whether the name changed. Showing the dialog clears the OK flag, so closing the window with its
 * frame button reports false.
 */
package meltadex;

import java.awt.Frame;
import java.util.ResourceBundle;

import observer.OCConfig;

/** Konfigurationsdialog für die Ablaufkette (Name des Bausteins) */
public class ASConfig extends javax.swing.JDialog {

    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * True only if OK was pressed during the current showing; setVisible(true) resets it.
     */
    private boolean closed_by_okay = false;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;

    public ASConfig(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Hash über die Eingabefelder. Damit lässt sich erkennen, ob sich die Eingaben seit dem Öffnen
     * des Dialogs geändert haben.
     */
    public int hash() {
        // The 31*h+x step is seeded with 0, so with a single field the result equals the text's
        // own String hash. Equal texts always give equal values; different texts almost always
        // differ, but a collision would hide a change.
        int hash = 0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        return hash;
    }

    /**
     * Meaningful only after the modal setVisible(true) call has returned.
     */
    public boolean get_dialog_closed_by_okay() {
        return (closed_by_okay);
    }

    /**
     * Set this before showing the dialog so that the field, and a hash() baseline taken from it,
     * holds the current name.
     */
    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /**
     * Returned untrimmed, so leading or trailing spaces entered by the user are kept.
     */
    public String get_device() {
        return (textfield_device.getText());
    }

    private void initComponents() {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_Titel"));
        // Modal regardless of the constructor's flag, and fixed in size by the next call.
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

        // The width in columns comes from the configured name length; the null sizes that follow
        // let the layout manager use the field's own computed sizes.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        // Field in column 1 and label in column 0 of row 0, each with a 5-pixel margin on every
        // side.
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

        // The parameter panel is on top, indented 10 pixels; OK and Cancel sit side by side below
        // it, aligned on their text baselines.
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

        pack();
    }

    /**
     * Hiding rather than disposing keeps the text field readable through get_device after the
     * caller's setVisible(true) returns.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    /**
     * Explicitly false, although showing the dialog already cleared the flag.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Clearing the flag on every show keeps an OK from an earlier showing from counting for this
     * one; hiding leaves the flag as it is so the caller can still read it.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        // For a modal dialog, super.setVisible(true) blocks until the dialog is hidden, so the
        // caller's next statement sees the final flag.
        super.setVisible(b);
    }
}
