/*
 * A modal Swing dialog edits the two settings of a NAND block: a device text and an input count
 * picked on a slider limited to 2 through 8. The constructor loads the language bundle from the
 * OCConfig first, then builds the widgets, then sets the slider range. A caller fills the fields
 * with set_device and set_numbers_of_inputs and shows the dialog, which blocks until a button
 * hides it. It then checks get_dialog_closed_by_okay before reading the getters. Only okay leaves
 * the flag true; setVisible(true) clears it on every showing, so a reused dialog never reports an
 * earlier okay.
 */
package logik;

import java.awt.Frame;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import observer.OCConfig;

public class nand_config extends javax.swing.JDialog
{
    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    /**
     * Supplies the language, the dialog and input fonts, and the device field width used while
     * building the widgets.
     */
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    /** Creates new form */
    public nand_config(Frame parent, boolean modal, OCConfig ocConfig)
    {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, because that method reads every caption
        // through langBundle and would throw a NullPointerException on a null bundle.
        this.langBundle = ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage());
        initComponents();
        // The slider's model keeps its value inside min..max, so this range binds every later
        // value. Ticks fall at 2, 4, 6 and 8, with minor marks at each step, and the start value
        // is 2.
        this.anzahl_jSlider.setMinimum(2);
        this.anzahl_jSlider.setMaximum(8);
        this.anzahl_jSlider.setMajorTickSpacing(2);
        this.anzahl_jSlider.setMinorTickSpacing(1);
        this.anzahl_jSlider.setValue(2);
        this.anzahl_jSlider.setPaintTicks(true);
        // Replaces the "jLabel1" placeholder set in initComponents with the count caption, for
        // example "<caption>: 2".
        this.anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl")+": "+this.anzahl_jSlider.getValue());
    }
    /**
     * The device text's hash and the input count folded in order (31 * hash + value), e.g. to
     * spot a change between two reads.
     * Different settings can give the same value, so equal hashes do not prove equal settings.
     */
    public int hash()
    {
        int hash = 0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        // The input count is folded in last, so the same device text with 2 and with 3 inputs
        // gives hashes one apart.
        hash = 31 * hash + get_numbers_of_inputs();
        return hash;
    }
    /**
     * Meaningful once the dialog is hidden again: true only if okay was pressed since the last
     * setVisible(true).
     */
    public boolean get_dialog_closed_by_okay()
    {
        return closed_by_okay;
    }
    public void set_device(String data)
    {
        this.textfield_device.setText(data);
    }
    /**
     * Returns the field text as typed, with no trimming or checking.
     */
    public String get_device()
    {
        return this.textfield_device.getText();
    }
    /**
     * Reads the slider directly, so the result stays within 2..8.
     */
    public int get_numbers_of_inputs()
    {
        return anzahl_jSlider.getValue();
    }
    /**
     * Clamps out-of-range values to the slider limits before setting them, for example 10 becomes
     * 8, 0 becomes 2, and 5 stays 5.
     */
    public void set_numbers_of_inputs(int data)
    {
        if (data<this.anzahl_jSlider.getMinimum())
            this.anzahl_jSlider.setValue(this.anzahl_jSlider.getMinimum());
        else if (data>this.anzahl_jSlider.getMaximum())
            this.anzahl_jSlider.setValue(this.anzahl_jSlider.getMaximum());
        else
            this.anzahl_jSlider.setValue(data);
    }
    /**
     * Closing the window by its frame never sets this, so that route reads as a cancel.
     */
    private boolean closed_by_okay = false;
    /**
     * Builds the widgets in a grid. Row 0 holds the device caption and text field. The input-count
     * caption spans rows 1 and 2, beside the slider in row 1 and its value label in row 2.
     */
    private void initComponents()
    {
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_number_of_inputs = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        anzahl_jSlider = new javax.swing.JSlider();
        anzahl_jLabel = new javax.swing.JLabel();

        // A frame close disposes the window without touching closed_by_okay, which
        // setVisible(true) has already reset to false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_LOGIK_NAND_Parameter"));
        setMaximumSize(null);
        setMinimumSize(null);
        // This runs after super(parent, modal), so the dialog is modal whatever the constructor
        // argument was.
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

        // The text field's width is set in character columns taken from the configured name
        // length.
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

        label_number_of_inputs.setFont(ocConfig.getFontDialog());
        label_number_of_inputs.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_number_of_inputs.setText(langBundle.getString("FBS_Drabeza_Anzahl_Eingänge"));
        label_number_of_inputs.setMaximumSize(null);
        label_number_of_inputs.setMinimumSize(null);
        label_number_of_inputs.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A grid height of 2 lets this caption cover both the slider row and the value-label row.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_number_of_inputs, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        anzahl_jSlider.setMaximumSize(null);
        anzahl_jSlider.setMinimumSize(null);
        anzahl_jSlider.setPreferredSize(null);
        anzahl_jSlider.setRequestFocusEnabled(false);
        // Each slider change rewrites the value label, so the shown number follows dragging and
        // set_numbers_of_inputs alike.
        anzahl_jSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                anzahl_jSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The bottom inset is 0 here and the value label's top inset is 0 below, so the slider and
        // its number sit together as one block.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_Parameter.add(anzahl_jSlider, gridBagConstraints);

        anzahl_jLabel.setFont(ocConfig.getFontDialogInput());
        anzahl_jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        anzahl_jLabel.setText("jLabel1");
        anzahl_jLabel.setMaximumSize(null);
        anzahl_jLabel.setMinimumSize(null);
        anzahl_jLabel.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        jPanel_Parameter.add(anzahl_jLabel, gridBagConstraints);

        // The parameter panel sits on top, with okay followed by cancel in a row below it, both
        // aligned on the leading edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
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

        // Sizes the dialog to the preferred sizes of its parts; with resizing disabled, that size
        // stays fixed.
        pack();
    }

    /**
     * The flag is set before hiding, so the caller sees true when the blocking setVisible(true)
     * returns.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.closed_by_okay = true;
        this.setVisible(false);
    }
    /**
     * Stores false explicitly and hides, leaving the fields as edited; the caller is expected to
     * ignore them on false.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.closed_by_okay = false;
        this.setVisible(false);
    }

    /**
     * Uses the same caption key and format as the constructor, so the label looks the same before
     * and after the first change.
     */
    private void anzahl_jSliderStateChanged(javax.swing.event.ChangeEvent evt)
    {
        this.anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl")+": "+this.anzahl_jSlider.getValue());
    }

    /**
     * Resets the flag only when showing. A hide from either button keeps the result the buttons
     * just stored.
     */
    @Override
    public void setVisible(boolean b)
    {
        if (b)
        {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
    // Variables declaration - do not modify
    private javax.swing.JSlider anzahl_jSlider;
    /**
     * Shows the slider's current value under the slider; updated only through
     * anzahl_jSliderStateChanged and the constructor.
     */
    private javax.swing.JLabel anzahl_jLabel;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_number_of_inputs;
    private javax.swing.JLabel label_device;
    private javax.swing.JTextField textfield_device;
}
