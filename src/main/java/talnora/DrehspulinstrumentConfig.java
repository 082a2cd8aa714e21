/*
 * Modal dialog that edits a single device name. The caller fills it with set_device, records hash,
 * then shows it; because the dialog is modal, setVisible(true) blocks. Afterwards the caller reads
 * get_dialog_closed_by_okay and get_device. Showing resets the okay flag, and Ok sets it while
 * Cancel clears it, both just hiding the dialog. A GridBag panel holds the label and field,
 * stacked above the two buttons by a GroupLayout.
 */
package talnora;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import observer.OCConfig;

public class DrehspulinstrumentConfig extends JDialog {

    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Result flag that the caller reads after the modal dialog returns.
     */
    private boolean closed_by_okay = false;
    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel1;
    private JLabel label_device;
    private JTextField textfield_device;

    public DrehspulinstrumentConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        this.ocConfig = ocConfig;
        // Label and title texts come from this bundle, so every key used below must exist in it
        // for the chosen language.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        initComponents();
    }

    /**
     * Starting from 0, this equals the text's hashCode. Identical text before and after editing
     * therefore compares equal.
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
        GridBagConstraints gridBagConstraints;

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so closing via the window frame
        // reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Talnora_Drehspulinstrument_Parameter"));
        // Forces modality whatever the constructor argument, so the caller's setVisible(true)
        // waits for Ok, Cancel or close.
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


        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Field width follows the configured name length. Column 1 takes all extra width through
        // weightx 1, but never shrinks below 50 by 20.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMinimumSize(new java.awt.Dimension(50, 20));
        textfield_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(textfield_device, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The label sits in column 0, left of the field on the same row.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(label_device, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel spans the full width; Ok then Cancel sit left-aligned, with a stretchable gap
        // after them.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(button_okay)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(button_quit)
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The panel keeps its preferred height, the buttons share a baseline row, and the bottom
        // gap absorbs extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(button_okay)
                .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Packing here gives the dialog a valid size before its first showing, which the caller's
        // centering reads before it calls pack again.
        pack();
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        // Hiding rather than disposing ends the modal wait and keeps the field text for
        // get_device.
        closed_by_okay = false;
        setVisible(false);
    }

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // The flag is reset only on showing, so hiding keeps the value set by the button handler.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
