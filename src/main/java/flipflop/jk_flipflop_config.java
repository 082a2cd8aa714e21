/*
 * Modal dialog that edits a single setting of a JK flip-flop block, its device name, in one text
 * field with OK and Cancel buttons. The block fills the field with set_device and shows the dialog
 * with setVisible(true), which blocks until a button hides it. The block then reads
 * get_dialog_closed_by_okay and get_device. hash lets the caller detect whether the text changed
 * while the dialog was open.
 */
package flipflop;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import observer.OCConfig;

public class jk_flipflop_config extends JDialog {
    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    private boolean closed_by_okay = false;
    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel_Parameter;
    private JLabel label_device1;
    private JTextField textfield_device;

    public jk_flipflop_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle must load before initComponents, because every title and label text comes
        // from it.
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Equals the field text's hashCode (31 * 0 + h). The caller compares the value taken before
     * showing with the value taken after OK; equal texts always give equal values.
     */
    public int hash() {
        int hash = 0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        return hash;
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfield_device.setText(data);
    }

    public String get_device() {
        return textfield_device.getText();
    }

    private void initComponents() {
        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_Parameter = new JPanel();
        textfield_device = new JTextField();
        label_device1 = new JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("FBS_FLIPFLOP_JK_Parameter"));
        setAlwaysOnTop(true);
        setModal(true);
        setResizable(false);

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(this.langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Grid layout with the label in column 0 and the text field in column 1 of the same row.
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // Field width in columns comes from the configured name length.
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
        label_device1.setText(this.langBundle.getString("FBS_Allgemein_Gerät"));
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

        // Places the parameter panel on top, with OK and Cancel side by side below it.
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
        // pack gives the dialog its real size, which the caller's centering relies on through
        // getWidth and getHeight.
        pack();
    }

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        // The flag is set before hiding; hiding returns control to the caller blocked in
        // setVisible(true), which then reads it.
        closed_by_okay = true;
        setVisible(false);
    }


    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel leaves the flag false, so the caller discards the field text.
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // The flag is reset only when showing; hiding keeps it so the caller can still read the
        // result.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
