/*
 * Shows a modal dialog in which the user edits one device name. Fonts, the field width and the
 * language of the button and label texts come from the OCConfig passed in. The caller fills the
 * field with set_device and then calls setVisible(true), which blocks until a button hides the
 * dialog because the dialog is modal. Afterwards the caller reads get_dialog_closed_by_okay and
 * get_device. Comparing hash() before and after showing tells the caller whether the name text
 * changed.
 */
package logik;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import observer.OCConfig;

public class HalfAdderConfig extends javax.swing.JDialog {
    
    /**
     * Source of language, fonts and field width; it is read inside initComponents, so the
     * constructor must assign it first.
     */
    private final OCConfig ocConfig;
    /**
     * Holds the button and label texts; it must be loaded before initComponents, which looks up
     * each key in it.
     */
    ResourceBundle langBundle;
    
    /**
     * True only when the okay button closed the last showing; setVisible(true) clears it again.
     */
    private boolean closed_by_okay = false;

    public HalfAdderConfig(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Loads the "observer/observer" bundle in the configured language; a missing bundle makes
        // ResourceBundle throw here.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }
    
    /**
     * Starts at 0, so 31 * 0 leaves exactly the String hashCode of the device text; callers take
     * it before and after showing the dialog and compare the two values.
     */
    public int hash() {
	int hash =0;
	hash = 31 * hash + textfield_device.getText().hashCode();
	return hash;
    }   

    /**
     * Meaningful only after a modal setVisible(true) has returned, because showing the dialog
     * resets the flag to false.
     */
    public boolean get_dialog_closed_by_okay() { return closed_by_okay; }
    public void set_device(String data) { textfield_device.setText(data); }
    public String get_device() { return textfield_device.getText(); }
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();

        // The buttons only hide the dialog. closed_by_okay is reset each time the dialog is shown,
        // so a close through the window's close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Halbaddierer - Parameter");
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

        // The column count from the configuration sets the field's preferred width, since the
        // explicit size hints below are cleared to null.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        // Label in grid column 0 and text field in column 1, both in row 0; BOTH fill and 5-pixel
        // insets keep the two cells aligned.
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

        // The parameter panel sits above a row with okay then cancel; the trailing container gaps
        // can stretch while the components keep their preferred sizes.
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

        // Sizes the dialog to the preferred sizes computed from the fonts and column count set
        // above.
        pack();
    }// </editor-fold>

    private void button_okayActionPerformed(ActionEvent evt) {
	// The flag is set before hiding, so the blocked setVisible(true) in the caller returns with it
	// already true.
	closed_by_okay = true;
	setVisible(false);
    }

    private void button_quitActionPerformed(ActionEvent evt) {
	closed_by_okay = false;
	setVisible(false);
    }

    /**
     * Clears the flag on every showing, so a value left from an earlier okay cannot leak into a
     * later cancel or window close.
     */
    @Override
    public void setVisible(boolean b) {
	if (b) {
	    closed_by_okay = false;
	}
	super.setVisible(b);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;
    DecimalFormat df = new DecimalFormat(",##0.0000");
    java.text.NumberFormat formatter = java.text.NumberFormat.getNumberInstance(java.util.Locale.GERMANY);
    // End of variables declaration
}
