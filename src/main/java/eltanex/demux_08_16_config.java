/*
 * Provides the modal dialog in which the demultiplexer block's device name is edited. The caller
 * loads the current name with set_device, takes hash(), and shows the dialog. After the dialog
 * returns, the caller reads get_dialog_closed_by_okay and get_device, and comparing the hash
 * before and after tells whether the text changed. The closed_by_okay flag is the state shared
 * between the button handlers and the caller, and the setVisible override clears it on each show.
 */
package eltanex;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import observer.OCConfig;

public class demux_08_16_config extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    // Variablen-Declaration - nicht modifizieren                        
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;
    private boolean closed_by_okay = false;
    // Ende Variablen-Declaration

    /**
     * Erzeugt den Konfigurationsdialog.
     */
    public demux_08_16_config(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle supplies the title, button and label texts, so it is loaded before
        // initComponents runs.
        this.langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        initComponents();
    }

    /**
     * The result reduces to the text's String.hashCode, since 31 * 0 adds nothing. Equal text
     * always gives the same value, so re-entering the same name shows no change to
     * configurateElement.
     */
    public int hash() {
        int hash = 0;
        hash = 31 * hash + this.textfield_device.getText().hashCode();
        return hash;
    }

    /**
     * This stays false until OK is pressed, and Cancel resets it. It is also reset each time the
     * dialog is shown, so a close through the window's close box reports no okay.
     */
    public boolean get_dialog_closed_by_okay() {
        return this.closed_by_okay;
    }

    public void set_device(String data) {
        this.textfield_device.setText(data);
    }

    public String get_device() {
        return this.textfield_device.getText();
    }

   private void initComponents() {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("FBS_DEMUX_8:16_Parameter"));
        setAutoRequestFocus(false);
        // This forces modality whatever the constructor received, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(this.langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // Width follows the configured name length in columns. The null sizes let the field and
        // the label fall back to their computed defaults in the grid.
        textfield_device.setColumns(this.ocConfig.getLengthName());
        textfield_device.setFont(this.ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        // The label sits in column 0 and the text field in column 1 of one grid row, both with
        // 5-pixel insets.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device1.setFont(this.ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(this.langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // GroupLayout stacks the parameter panel above a row holding OK then Cancel, aligned on
        // their baselines.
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

        // pack sizes the dialog here, and the caller reads that width and height to centre it
        // before showing.
        pack();
    }

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        this.closed_by_okay = true;
        // Hiding instead of disposing keeps the instance usable for the next configurateElement
        // call.
        this.setVisible(false);
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        this.closed_by_okay = false;
        this.setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // The flag is cleared before super.setVisible because, for a modal dialog, that call
            // blocks until the dialog is hidden; clearing it afterwards would erase an OK.
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
