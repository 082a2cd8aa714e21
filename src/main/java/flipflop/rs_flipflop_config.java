/*
 * A modal dialog for editing the device name of the RS flip-flop block. The owner keeps one
 * instance and, in configurateElement, fills the text field with set_device, takes a snapshot with
 * hash(), and calls setVisible(true), which blocks until the dialog is hidden. It then reads
 * get_dialog_closed_by_okay and get_device, and compares a second hash() with the snapshot to
 * decide whether the configuration changed. The text field is the only state that hash() looks at.
 */
package flipflop;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import observer.OCConfig;

public class rs_flipflop_config extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Only the okay button sets this to true; showing the dialog or pressing cancel sets it back
     * to false.
     */
    private boolean closed_by_okay = false;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;

    /**
     * Wird lediglich dazu aufgerufen, um einen modalen Dialog anzuzeigen, der
     * den Gerätenamen bearbeiten kann. rückgabe erfolgt über closed_by_okay.
     */
    public rs_flipflop_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, because that method reads the title,
        // button and label texts from langBundle.
        langBundle = java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Liefert den Hashcode der Dialogwerte als idintifier zurück. Damit der
     * Hashcode sich ändert, muss z.B. ein Feld gewählt und abgewählt, oder
     * eingetippt werden.
     *
     * @return Hashwert für Änderungen am Benutzerinterface.
     */
    public int hash() {
        // XOR with a starting value of 0 returns exactly the text's String hashCode. If the name
        // goes from "RS" to "RS1" and back to "RS", both hashes match, so no configuration change
        // is reported.
        int result = 0;
        result ^= textfield_device.getText().hashCode();
        return (result);
    }
    /**
     * OK Dialog oder abgebrochen?
     *
     * @return True, wenn der Dialog mit okay verlassen wurde, sonst false.
     */

    public boolean get_dialog_closed_by_okay() {
        return (closed_by_okay);
    }

    /**
     * Set the parameter at the UI
     */
    public void set_device(String data) {
        // Call this before hash() so that the snapshot reflects the current name and not the text
        // left over from the last time the dialog was shown.
        textfield_device.setText(data);
    }

    /**
     * Read the value from UI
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

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay, although the owner reuses the same instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_FLIPFLOP_RS_Parameter"));
        // Modality makes the owner's setVisible(true) block until okay or cancel hides the dialog,
        // so the result getters are only read after the user has decided.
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

        // The field width in columns comes from the configured maximum name length.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The text field sits in column 1 and the label in column 0 of the same row, so the label
        // is shown to the left of the input.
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

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the parameter panel and the button row are stacked with a leading
        // alignment, and the okay button comes before the cancel button.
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
        // Vertically, the panel sits above the buttons, and the buttons are aligned on their text
        // baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(button_okay)
                .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack gives the dialog its real size, which the owner reads through getWidth and
        // getHeight to centre it before showing it.
        pack();
    }

    /////////////////////////////////////////////////////////////  
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = true;
        // The dialog is only hidden, not disposed, so the same instance can be shown again and the
        // owner's blocked setVisible call returns.
        setVisible(false);
    }

    /////////////////////////////////////////////////////////////  
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // The flag is cleared only when the dialog is shown, never when it is hidden, so the okay
        // result stays available until the owner reads it after setVisible returns.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

}
