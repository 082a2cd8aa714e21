/*
 * Edits the device name of one latch block in a modal dialog that is reused across calls. The
 * caller loads the current name with set_device, records hash(), then calls setVisible(true),
 * which blocks until okay or cancel hides the dialog. Afterwards it reads
 * get_dialog_closed_by_okay and, on okay, takes the new name from get_device. The closed_by_okay
 * flag is shared state between the button handlers and setVisible, and it is only valid to read
 * after the blocking show returns.
 */
package latch;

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
 *  Konfigurationsfenster für FBS_LATCH
 */
public class latch_config extends JDialog {

    /**
     * Supplies the language, the dialog fonts and the name field width, so it must be assigned
     * before initComponents runs.
     */
    private final OCConfig ocConfig;
    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter;

    // Wird true wenn man auf den Okay-Button klickt
    private boolean closed_by_okay = false;

    // Übersetzung einbinden
    ResourceBundle langBundle;

    /**
     * Created in initComponents; textfield_device is the single source for hash, set_device and
     * get_device, so those methods only work once the constructor has finished.
     */
    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel_Parameter;
    private JLabel label_device1;
    private JTextField textfield_device;



    // Ende der Variablendeklaration

    //Konstruktor
    public latch_config(Frame parent, boolean modal, OCConfig ocConfig) {
        // The modal flag given here is overridden later by setModal(true) in initComponents, so
        // the dialog is modal whatever the caller passes.
        super(parent, modal);
        this.ocConfig = ocConfig;
        formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
        // ResourceBundle wird erzeugt und Objekt übergeben
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Hash Wert wird über die Variablen gebildet
     *
     * @return hashcode
     */
    public int hash() {
        int hash=0;

        // Starting from 0, this is just the name's hash. Two different names can share a hash,
        // and then a change goes unnoticed.
        hash = 31 * hash + textfield_device.getText().hashCode();
        return (hash);
    }
    /**
     * Wert wird zurückgegeben ob das Config bestätigt wurde oder nicht
     *
     * @return
     */
    public boolean get_dialog_closed_by_okay() {
        // Reset each time the dialog is shown, so a close through the window's close box reports
        // no okay, although the dialog object is reused for every call.
        return (closed_by_okay);
    }


    /**
     * Must be called before hash() so the recorded baseline matches the name being edited rather
     * than the text left from the previous use.
     */
    public void set_device(String data) {
        textfield_device.setText(data);
    }
    /**
     * Returns the field text exactly as typed, with no trimming, so an empty or blank name is
     * passed back unchanged.
     */
    public String get_device() {
        return (textfield_device.getText());
    }


    // UI wird gezeichnet
    private void initComponents() {

        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_Parameter = new JPanel();
        textfield_device = new JTextField();
        label_device1 = new JLabel();
        GridBagConstraints gridBagConstraints;

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_LATCH_Parameter"));
        setModal(true);
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        // Both button listeners only forward to the private handlers, which set the flag and hide
        // the dialog.
        button_quit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new GridBagLayout());

        // With the preferred, minimum and maximum sizes cleared below, the field width is derived
        // from this column count.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setName(""); // NOI18N
        textfield_device.setPreferredSize(null);
        // The field goes in grid column 1 and the label in column 0 of the same row 0, both
        // filling their cell with 5 pixel insets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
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
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        // Places the parameter panel at the top with a 10 pixel left gap, and the okay and cancel
        // buttons side by side below it on a shared baseline; the container gaps of -1 to
        // Short.MAX_VALUE let only the trailing space grow.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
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

        // Sizes the dialog to its layout; the caller reads getWidth and getHeight to centre it,
        // and those are zero until the dialog has been packed.
        pack();
    }

    private void button_okayActionPerformed(ActionEvent evt) {
        // The flag is set before hiding because hiding releases the caller's blocking
        // setVisible(true), which then reads the flag at once.
        closed_by_okay = true;
        setVisible(false);
    }

    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // The flag is cleared only when showing, not when hiding, so the result of the last button
        // press stays readable after the dialog closes.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

}
