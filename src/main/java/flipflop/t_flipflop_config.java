/*
 * Provides a modal dialog that edits a single setting, the device name of a T flip-flop element.
 * The caller fills the field with set_device, takes hash(), and shows the dialog with
 * setVisible(true), which blocks until the dialog is hidden. It then reads
 * get_dialog_closed_by_okay and get_device, and compares a second hash() with the first to detect
 * a changed name. closed_by_okay is cleared on every show and set only by the okay button.
 */
package flipflop;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import observer.OCConfig;

public class t_flipflop_config extends JDialog{

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    /**
     * Loaded from the observer/observer bundle in the language taken from ocConfig; it supplies
     * the title, button and label texts, and a missing key throws MissingResourceException.
     */
    ResourceBundle langBundle;
    private boolean closed_by_okay = false;

    /** Creates new form t_flipflop_config
     * @param ocConfig
    */
    public t_flipflop_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        // A null parent leaves the dialog without an owner frame. The bundle must be loaded before
        // initComponents, which reads all its texts from it.
        super(parent, modal);
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Starting from 0, this is the hash of the device text; a different name with the same
     * string hash is not detected as a change.
     */
    public int hash() {
        int hash = 0;

        // Because hash starts at 0, the result equals the field text's own String.hashCode().
        hash = 31 * hash + textfield_device.getText().hashCode();

        return (hash);
    }

    /**
     * returns the information if the dialog was closed by ok or cancel
     */

    public boolean get_dialog_closed_by_okay() {
        // Reset each time the dialog is shown, so a close through the window's close box reports
        // no okay.
        return (closed_by_okay);
    }

    /**
     * set configuration data for the dialog
     */
    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /**
     * get the configuration data from the dialog
     */
    public String get_device() {
        // Returns the raw field text with no trimming or checks.
        return textfield_device.getText();
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // The flag is cleared before super.setVisible because, for a modal dialog, that call
            // blocks until the dialog is hidden; clearing it afterwards would wipe out the okay
            // result.
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Variables declaration
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // All components are created first, so the layout code below can refer to them.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_FLIPFLOP_T_Parameter"));
        // The dialog stays above other windows, blocks input to them while shown, and keeps its
        // packed size.
        setAlwaysOnTop(true);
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

        // The field width in columns comes from ocConfig, so it follows the configured name
        // length.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Field in column 1 and label in column 0 of the same row, both with 5-pixel insets.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_device1.setFont(ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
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

        // The parameter panel sits above a row holding the okay and cancel buttons side by side,
        // aligned on their baseline.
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

        // Sizes the dialog to its preferred layout; configurateElement uses the resulting width
        // and height to centre it.
        pack();
    }

    /**
     * button "okay" pressed
     */
    private void button_okayActionPerformed(ActionEvent evt) {

        // The flag is set before hiding, because setVisible(false) releases the blocked caller,
        // which reads the flag next.
        closed_by_okay = true;

        setVisible(false);

    }

    /**
     * button "cancel" pressed
     */
    private void button_quitActionPerformed(ActionEvent evt) {

        // Cleared so that a cancel reports no okay and the caller keeps its old settings.
        closed_by_okay = false;

        setVisible(false);

    }

}
