/*
 * Collects a device text and an input count from 2 to 8 in a modal Swing dialog. Callers preload
 * the fields with set_device and set_numbers_of_inputs, show the dialog, and after
 * setVisible(true) returns they read get_dialog_closed_by_okay, get_device and
 * get_numbers_of_inputs. The okay and cancel buttons both hide the dialog and record which was
 * pressed in closed_by_okay, which each new showing clears first. A change listener keeps the
 * count label under the slider in step with the slider value, and hash folds both fields into one
 * int.
 */
package logik;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import observer.OCConfig;

public class xor_config extends JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    java.text.NumberFormat formatter = java.text.NumberFormat.getNumberInstance(java.util.Locale.GERMANY);
    /**
     * Supplies the language, the dialog and input fonts and the device field's column count; it is
     * read in the constructor and throughout initComponents.
     */
    private final OCConfig ocConfig;
    /**
     * Loaded once in the constructor; every visible text in the dialog comes from it, so it must
     * be set before initComponents runs.
     */
    ResourceBundle langBundle;     

    /**
     * Stays false unless the okay button ended the current showing; setVisible(true) resets it.
     */
    private boolean closed_by_okay = false;

    /**
     * creates new form XORconfig
     */
    public xor_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {

        super(parent, modal);

        this.ocConfig = ocConfig;
        // This must come before initComponents, which reads langBundle for the title, buttons and
        // labels and would fail if it were still null.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        // Create Dialog
        initComponents();

        // The range is set here rather than in initComponents, but only after it, because the
        // slider object is created there. Tick marks fall on every value, with major ticks at 2,
        // 4, 6 and 8.
        anzahl_jSlider.setMinimum(2);
        anzahl_jSlider.setMaximum(8);
        anzahl_jSlider.setMajorTickSpacing(2);
        anzahl_jSlider.setMinorTickSpacing(1);
        anzahl_jSlider.setValue(2);
        anzahl_jSlider.setPaintTicks(true);
        // The label text is the bundle text, a colon, a space and the value, so right after
        // construction it ends in ": 2".
        anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl")+": " + anzahl_jSlider.getValue() );

    }   // Konstruktor Ende




    /**
     * Combines the device text and the input count into one int as 31 * text hash + count, e.g. a
     * text hash of 16 with 2 inputs gives 498. Different device/count pairs can give the same
     * value.
     */
    public int hash() {

        int hash = 0;

        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + get_numbers_of_inputs();

        return hash;
    }




    /**
     * Meaningful only after the dialog has been shown and hidden again; before the first showing
     * it is false.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void set_device(String data) {
        textfield_device.setText(data);
    }

    public String get_device() {
        return textfield_device.getText();
    }

    /**
     * Always within the slider bounds set in the constructor, 2 to 8.
     */
    public int get_numbers_of_inputs() {
        return anzahl_jSlider.getValue();
    }

    /**
     * Out-of-range requests are clamped to the slider bounds rather than rejected: 0 gives 2, 10
     * gives 8, and 5 stays 5. Each change fires the slider listener, so the count label follows.
     */
    public void set_numbers_of_inputs(final int data) {
        if (data < anzahl_jSlider.getMinimum()) {
            anzahl_jSlider.setValue(anzahl_jSlider.getMinimum());
        } else if (data > anzahl_jSlider.getMaximum()) {
            anzahl_jSlider.setValue(anzahl_jSlider.getMaximum());
        } else {
            anzahl_jSlider.setValue(data);
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every component is created before any is configured, so the listeners and layout below
        // can refer to all of them.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_number_of_inputs = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        anzahl_jSlider = new javax.swing.JSlider();
        anzahl_jLabel = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_LOGIK_XOR_Parameter"));
        // This makes the dialog modal whatever modal flag the constructor passed to the
        // superclass, so setVisible(true) blocks the caller until a button or the close box hides
        // the dialog.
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

        // The fixed 120 by 22 sizes set below take precedence over the width that this column
        // count alone would give.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(new java.awt.Dimension(120, 22));
        textfield_device.setMinimumSize(new java.awt.Dimension(120, 22));
        textfield_device.setPreferredSize(new java.awt.Dimension(120, 22));
        // The parameter panel is a two-column grid: labels in column 0, inputs in column 1, with
        // the device in row 0 and the slider and its count label in rows 1 and 2.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_number_of_inputs.setFont(ocConfig.getFontDialog());
        label_number_of_inputs.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_number_of_inputs.setText(langBundle.getString("FBS_Drabeza_Anzahl_Eingänge"));
        // Clearing the size hints lets the label size itself from its translated text, which
        // differs by language.
        label_number_of_inputs.setMaximumSize(null);
        label_number_of_inputs.setMinimumSize(null);
        label_number_of_inputs.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning two rows keeps this label beside both the slider and the count label below it.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_number_of_inputs, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        anzahl_jSlider.setMaximumSize(new java.awt.Dimension(60, 30));
        anzahl_jSlider.setMinimumSize(new java.awt.Dimension(60, 30));
        anzahl_jSlider.setPreferredSize(new java.awt.Dimension(60, 30));
        // A mouse click on the slider then does not move keyboard focus away from the device text
        // field.
        anzahl_jSlider.setRequestFocusEnabled(false);
        anzahl_jSlider.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                anzahl_jSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // There is no bottom inset here and no top inset on the count label, so the slider and its
        // count label sit together as one block.
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_Parameter.add(anzahl_jSlider, gridBagConstraints);

        anzahl_jLabel.setFont(ocConfig.getFontDialogInput());
        anzahl_jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This text is replaced in the constructor once the slider range is set, before the dialog
        // is first shown.
        anzahl_jLabel.setText("jLabel1");
        anzahl_jLabel.setMaximumSize(null);
        anzahl_jLabel.setMinimumSize(null);
        anzahl_jLabel.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        jPanel_Parameter.add(anzahl_jLabel, gridBagConstraints);

        // The content pane stacks the parameter panel above the okay and cancel buttons, all
        // aligned to the leading edge, with the buttons placed side by side on a shared baseline.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)
                        .addGap(0, 0, Short.MAX_VALUE))))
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

        // Sizing to the preferred sizes is final, since the dialog was made non-resizable above.
        pack();
    }

    /**
     * The flag is set before hiding because hiding a modal dialog releases the caller waiting in
     * setVisible(true), which then reads the flag.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed

        closed_by_okay = true;
        setVisible(false);

    }//GEN-LAST:event_button_okayActionPerformed

    /**
     * Explicitly false, so cancel reports the same result as closing through the close box.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed

        closed_by_okay = false;
        setVisible(false);

    }//GEN-LAST:event_button_quitActionPerformed

    /**
     * Rebuilds the label in the same format the constructor uses, on every slider change including
     * those made through set_numbers_of_inputs.
     */
    private void anzahl_jSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_anzahl_jSliderStateChanged

        anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl")+": " + anzahl_jSlider.getValue() );

    }//GEN-LAST:event_anzahl_jSliderStateChanged


    @Override
    public void setVisible(boolean b) {
        // The flag is cleared only when showing, not when hiding, so the true value set by the
        // okay handler survives that handler's own call to setVisible(false).
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel anzahl_jLabel;
    /**
     * Its bounds of 2 to 8 define the valid input counts; both get_numbers_of_inputs and hash read
     * its value.
     */
    private javax.swing.JSlider anzahl_jSlider;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_number_of_inputs;
    private javax.swing.JLabel label_device;
    /**
     * Its text is returned unchecked by get_device and may be empty.
     */
    private javax.swing.JTextField textfield_device;
    // End of variables declaration//GEN-END:variables
}
