/*
 * A modal Swing dialog that edits two settings of a logic element: a device text and an input
 * count picked on a slider limited to 2 through 8. The constructor loads localized texts from the
 * observer resource bundle in the language held by the given OCConfig, builds the widgets, and
 * then sets the slider range. A caller fills the fields with set_device and set_numbers_of_inputs,
 * shows the dialog, and after setVisible returns checks get_dialog_closed_by_okay before reading
 * the values back. Both buttons only hide the dialog, so its widgets keep their values for reading
 * and the same instance can be shown again.
 */
package logik;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import observer.OCConfig;

public class and_config extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * True only after the OK button hid the dialog. Cancel sets it false, and each call to
     * setVisible(true) resets it, so closing through the window frame also leaves it false.
     */
    private boolean closed_by_okay = false;
    private javax.swing.JLabel anzahl_jLabel;
    private javax.swing.JSlider anzahl_jSlider;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_number_of_inputs;
    private javax.swing.JLabel label_device;
    private javax.swing.JTextField textfield_device;


    public and_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Must run before initComponents, which reads its titles and labels from this bundle.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        // The range can be set only here because initComponents creates the slider. A new JSlider
        // runs 0 to 100 with value 50, so raising the minimum to 2 and then lowering the maximum
        // to 8 pulls the value to 8 before it is set to 2.
        anzahl_jSlider.setMinimum(2);
        anzahl_jSlider.setMaximum(8);
        anzahl_jSlider.setMajorTickSpacing(2);
        anzahl_jSlider.setMinorTickSpacing(1);
        anzahl_jSlider.setValue(2);
        anzahl_jSlider.setPaintTicks(true);
        // Replaces the placeholder text set in initComponents with the localized caption and the
        // current count, for example "…: 2".
        anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl") + ": " + anzahl_jSlider.getValue());
    }


    /**
     * Folds the device text and the input count in order (31 * hash + value). Different settings
     * can give the same value. Equal settings always give the same value.
     */
    public int hash() {
        int hash = 0;
        // Reads the live widget contents, so the value also reflects edits made while the dialog
        // is open.
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + get_numbers_of_inputs();
        return hash;
    }

    /**
     * Meaningful only after a modal show has returned, because showing the dialog clears the flag.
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
    
    public int get_numbers_of_inputs() {
        return anzahl_jSlider.getValue();
    }
    
    /**
     * Clamps to the slider's current limits: with the range 2 to 8, an input of 1 gives 2, 10
     * gives 8, and 5 stays 5.
     */
    public void set_numbers_of_inputs(int data) {
        if (data < anzahl_jSlider.getMinimum()) {
            anzahl_jSlider.setValue(anzahl_jSlider.getMinimum());
        } else {
            if (data > anzahl_jSlider.getMaximum()) {
                anzahl_jSlider.setValue(anzahl_jSlider.getMaximum());
            } else {
                anzahl_jSlider.setValue(data);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_number_of_inputs = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        anzahl_jSlider = new javax.swing.JSlider();
        anzahl_jLabel = new javax.swing.JLabel();

        // Closing through the window frame disposes the dialog without touching closed_by_okay, so
        // callers see it as cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_LOGIK_AND_Parameter"));
        setMaximumSize(null);
        setMinimumSize(null);
        // Forces modality whatever the modal argument passed to the constructor, so
        // setVisible(true) blocks the caller until a button or the frame closes the dialog.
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

        // The field's width in columns comes from the shared configuration's name length.
        textfield_device.setColumns(ocConfig.getLengthName()
        );
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(new java.awt.Dimension(120, 22));
        textfield_device.setMinimumSize(new java.awt.Dimension(120, 22));
        textfield_device.setPreferredSize(null);
        // The panel grid puts the device label at column 0, row 0 and the text field beside it.
        // The input-count label sits in column 0, spans rows 1 and 2, and faces the slider in row
        // 1 and its value label in row 2.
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
        label_number_of_inputs.setMaximumSize(null);
        label_number_of_inputs.setMinimumSize(null);
        label_number_of_inputs.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spans two rows so the caption lines up with both the slider and the count label below
        // it.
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

        anzahl_jSlider.setMaximumSize(null);
        anzahl_jSlider.setMinimumSize(null);
        anzahl_jSlider.setPreferredSize(null);
        // Stops a mouse click from moving keyboard focus onto the slider.
        anzahl_jSlider.setRequestFocusEnabled(false);
        // Keeps the count label in step with every value change, including changes made through
        // set_numbers_of_inputs.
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
        // The bottom inset is zero and the count label's top inset is zero, so the slider and its
        // number sit directly together.
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_Parameter.add(anzahl_jSlider, gridBagConstraints);

        anzahl_jLabel.setFont(ocConfig.getFontDialogInput());
        anzahl_jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder only; the constructor overwrites it once the slider range is set.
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

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the parameter panel sits above a row holding OK and then cancel, 19 pixels
        // apart, with flexible space to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addGap(19, 19, 19)
                        .addComponent(button_quit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, a flexible gap between the panel and the buttons lets extra height go there,
        // and the two buttons align on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_quit)
                    .addComponent(button_okay))
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of its parts; because the dialog is not
        // resizable, this size stays fixed.
        pack();
    }

    /**
     * Hides instead of disposing, so the caller can still read the device text and the slider
     * value after the blocking show returns.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Rebuilds the whole caption each time, so the label always shows the localized prefix
     * followed by the slider's current value.
     */
    private void anzahl_jSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        anzahl_jLabel.setText(langBundle.getString("FBS_Drabeza_Anzahl") + ": " + anzahl_jSlider.getValue());
    }

    /**
     * Clearing the flag on each show means a value left from an earlier OK cannot carry over to a
     * later show that ends with cancel or the window frame.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

}
