/*
 * Provides the modal configuration dialog for the flip-flop, which edits only the device name in
 * one text field. The caller fills the field with set_device and takes a hash of it before showing
 * the dialog. Showing the dialog clears the OK flag, and the OK and cancel buttons set the flag
 * and hide the window. After setVisible(true) returns, the caller reads get_dialog_closed_by_okay
 * and get_device, and compares hash() with the earlier value to detect a change.
 */
package flipflop;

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

/**
 * The dialog hides itself instead of being disposed by its buttons, so one instance can be shown
 * again and again.
 */
public class sr_flipflop_config extends JDialog {

    // number format
    @SuppressWarnings("FieldMayBeFinal")
    DecimalFormat df = new DecimalFormat(",##0.0000");
    /**
     * Number formats fixed to a German-style layout, independent of the chosen language.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    // language support
    ResourceBundle langBundle;
    // other variables
    private boolean closed_by_okay = false;				// Flag for dialog closed by hitting okay button

    /**
     * The language from the configuration selects the resource bundle, so the title, the labels
     * and the buttons follow the user's language.
     */
    public sr_flipflop_config(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Starts at 0, so the result equals the hash code of the device text; any change in the text
     * is very likely to give a different number.
     */
    public int hash
            () {
        int hash = 0;
        hash = 31 * hash + this.textfield_device.getText().hashCode();
        return hash;
    }

    public boolean get_dialog_closed_by_okay
            () {
        // Reset each time the dialog is shown, so a close through the window's close box reports
        // no okay.
        return closed_by_okay;
    }

    /**
     * Fills the name field before showing, which lets the caller hash the starting text.
     */
    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /**
     * Returns the text as currently typed, whether or not OK was pressed.
     */
    public String get_device() {
        return textfield_device.getText();
    }

    /**
     * Builds a one-row grid with the label in column 0 and the name field in column 1, and places
     * the OK and cancel buttons below it.
     */
    private void initComponents() {
        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_Parameter = new JPanel();
        textfield_device = new JTextField();
        label_device1 = new JLabel();
        // Closing through the window's close box leaves closed_by_okay false, because
        // setVisible(true) cleared it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_FLIPFLOP_SR_Parameter"));
        setModal(true);
        setResizable(false);
        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });
        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });
        jPanel_Parameter.setLayout(new GridBagLayout());
        // The field width comes from the configured maximum name length.
        textfield_device.setColumns(this.ocConfig.getLengthName());
        textfield_device.setFont(this.ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);
        label_device1.setFont(this.ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The parameter panel and the button row are left-aligned in a column, with spare space
        // pushed to the right and the bottom.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(button_okay).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(button_quit))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(button_okay).addComponent(button_quit)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        pack();
    }

    /**
     * Sets the flag before hiding, so it is already true when the caller's modal setVisible(true)
     * returns.
     */
    private void button_okayActionPerformed(ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    /**
     * Cancel explicitly reports no OK, even though showing the dialog already cleared the flag.
     */
    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Clearing the flag on every show keeps a result from an earlier use from leaking into the
     * next one.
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
    /**
     * Swing components created in initComponents and reused for the dialog's whole lifetime.
     */
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_device1;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration
}
