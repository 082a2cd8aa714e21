/*
 * Modal dialog that edits one setting, the device name of a mux_04_01 element, with OK and Cancel
 * buttons. The owner loads the name with set_device, takes hash, shows the dialog, and once
 * setVisible(true) returns reads get_dialog_closed_by_okay and then get_device. Showing the dialog
 * clears the okay flag and only the OK button sets it, so Cancel and the window's close box both
 * report no OK. Title and label texts come from the observer resource bundle in the language
 * OCConfig gives, and fonts and field width come from OCConfig.
 */
package eltanex;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import observer.OCConfig;

public class mux_04_01_config extends JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    /**
     * Supplies fonts, the name field width and the language for the components.
     */
    private final OCConfig ocConfig;
    /**
     * Loaded in the constructor before initComponents, which reads the title, label and button
     * texts from it.
     */
    ResourceBundle langBundle;
    /**
     *
     * default closed action und globale Variable
     *
     */
    private boolean closed_by_okay = false;

    /**
     * Creates new form mux_04_01_config
     */
    public mux_04_01_config (Frame parent, boolean modal, OCConfig ocConfig) {
        // The modal argument is passed on, but initComponents later calls setModal(true), so the
        // dialog is modal either way.
        super (parent, modal);
      
        this.ocConfig = ocConfig;
        // Has to be loaded before initComponents; a key missing from the bundle makes getString
        // throw MissingResourceException there.
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
     
        initComponents ();
    }

    /**
     * Fingerprint of the editable settings, currently only the device name. Any new field must be
     * folded in here, or its changes will not be reported as a configuration change.
     */
    public int hash () {
        int hash = 0;
        // Since the start value is 0, the result equals the String hashCode of the field text.
        hash = 31 * hash + textfield_device.getText ().hashCode ();
        return hash;
    }

    /**
     * abfrage ob das Config-Fenster mit ok verlassen wurde
     *
     * @return
     */
    public boolean get_dialog_closed_by_okay () {
        // True only if the most recent showing ended through the OK button.
        return closed_by_okay;
    }

    //<editor-fold defaultstate="collapsed" desc=" Setter und Getter ">
    //devicename
    /**
     * setter für Devicename
     *
     * @param data
     */
    public void set_device (String data) {
        // Call before hash and before showing, so both the fingerprint and the field start from
        // the current name.
        textfield_device.setText (data);
    }

    /**
     * getter für Devicename
     *
     * @return
     */
    public String get_device () {
        // Returns the field text as typed, with no trimming and no check for an empty name.
        return textfield_device.getText ();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_Parameter = new JPanel();
        textfield_device = new JTextField();
        label_device1 = new JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_MUX_4:1_Parameter"));
        // The dialog does not take focus on its own when shown.
        setAutoRequestFocus(false);
        // Forces modality regardless of the constructor argument, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new GridBagLayout());

        // Width in columns comes from the configured name length; clearing the size hints below
        // lets the layout size the field from those columns.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Field in column 1 and label in column 0 of row 0, both filling their cell with 5 pixel
        // margins.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device1.setFont(ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // Places the parameter panel above the OK and Cancel buttons, OK on the left, with both
        // buttons on a shared baseline.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Sizes the dialog to its contents; with setResizable(false) that size stays fixed.
        pack();
    }//GEN-END:initComponents

    private void button_okayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed
        // The flag is set before hiding, because hiding is what releases the caller blocked in
        // setVisible(true).
        closed_by_okay = true;
        setVisible (false);
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed
        // Cleared here as well, although showing the dialog already reset it.
        closed_by_okay = false;
        setVisible (false);
    }//GEN-LAST:event_button_quitActionPerformed

    //</editor-fold>

    @Override
    public void setVisible(boolean b) {
        // Reset on every show so an OK from an earlier showing is not reported again.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
// Variablen deklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton button_okay;
    /**
     * Components created in initComponents; they are null until the constructor has run it.
     */
    private JButton button_quit;
    private JPanel jPanel_Parameter;
    private JLabel label_device1;
    private JTextField textfield_device;
    // Ende Variablen deklaration//GEN-END:variables
}
