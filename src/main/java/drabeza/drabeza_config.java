/*
 * Shows a modal dialog in which the user enters a device name and picks a number of inputs from 1
 * to 16 with a slider. The caller builds it with an OCConfig that supplies the locale, the
 * language bundle, the fonts and the field width. It may preset values through the setters and
 * then shows the dialog. setVisible(true) returns only once OK or Cancel hides the dialog or its
 * window is closed. The caller then reads get_dialog_closed_by_okay and the getters, and can
 * compare hash() values from before and after to see whether anything changed.
 */
package drabeza;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import observer.OCConfig;

public class drabeza_config extends javax.swing.JDialog {

	  
    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    
    /**
     * Set true only by the OK handler; the Cancel handler sets it false, and the setVisible
     * override clears it each time the dialog is shown.
     */
    private boolean closed_by_okay = false;

    public drabeza_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
          
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        // ocConfig and langBundle must be assigned before initComponents, which takes fonts, field
        // widths and every label text from them. A key missing from the bundle makes getString
        // throw MissingResourceException.
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        
        initComponents();

        // The change listener added in initComponents is already attached, so these calls may fire
        // it and rewrite the readout. Setting the maximum to 16 pulls the slider's default value
        // of 50 down into range before setValue(2) picks the starting count.
        anzahl_jSlider.setMinimum(1);
        anzahl_jSlider.setMaximum(16);
        // With snapping on and a minor spacing of 1, a drag always ends on a whole count; major
        // ticks fall on every third value counted from the minimum.
        anzahl_jSlider.setMajorTickSpacing(3);
        anzahl_jSlider.setMinorTickSpacing(1);
        anzahl_jSlider.setValue(2);
        anzahl_jSlider.setPaintTicks(true);
        anzahl_jSlider.setSnapToTicks(true);
        // Sets the readout directly, replacing the text the listener wrote when the value became
        // 2.
        jTextField1.setText("Anzahl: 2");

        this.ocConfig = ocConfig;
    }

    /**
     * Combines the device text and the slider value into one int, so a caller can compare states
     * before and after the dialog. Different settings can still collide. An empty name
     * contributes 0, since "".hashCode() is 0.
     */
    public int hash() {

        int hash = 0;
       
        // Example: device "A" (hashCode 65) with 2 inputs gives 31*65 + 2 = 2017. A long name can
        // overflow int, which wraps silently.
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + get_numbers_of_inputs();

        return hash;
    }

 
    /**
     * Meaningful once the modal dialog has been hidden again: true only if OK ended the most
     * recent showing.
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
	 * Lies between 1 and 16 with the range set in the constructor.
	 */
	public int get_numbers_of_inputs() {
		return anzahl_jSlider.getValue();
	}

	/**
	 * Clamps to the slider's current range before setting the value, so 0 becomes 1 and 20 becomes
	 * 16. A value that differs from the current one also updates the readout through the change
	 * listener.
	 */
	public void set_numbers_of_inputs(int data) {
		if (data < anzahl_jSlider.getMinimum()) {
			anzahl_jSlider.setValue(anzahl_jSlider.getMinimum());
		} else if (data > anzahl_jSlider.getMaximum()) {
			anzahl_jSlider.setValue(anzahl_jSlider.getMaximum());
		} else {
			anzahl_jSlider.setValue(data);
		}
	}
 

    /**
     * Places the inputs in a two-column GridBagLayout panel, with labels in column 0 and inputs in
     * column 1. A GroupLayout then stacks that panel above the OK and Cancel buttons, and pack()
     * sizes the window.
     */
    private void initComponents() {
  
        button_okay = new javax.swing.JButton();
        button_quit = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_cnt_inputs = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        anzahl_jSlider = new javax.swing.JSlider();
        jTextField1 = new javax.swing.JTextField();

        // closed_by_okay is reset each time the dialog is shown, so a close through the window's
        // close box reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Drabeza_Parameter"));
        // Modal whatever the constructor's modal argument was, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        setModal(true);
        setResizable(false);

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        jPanel_Parameter.setLayout(new GridBagLayout());

        // The width in columns comes from the configured name length, so the field's preferred
        // width follows that setting.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setPreferredSize(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_cnt_inputs.setFont(ocConfig.getFontDialog());
        label_cnt_inputs.setHorizontalAlignment(SwingConstants.LEFT);
        label_cnt_inputs.setText(langBundle.getString("FBS_Drabeza_Anzahl_Eingänge"));
        label_cnt_inputs.setMaximumSize(null);
        label_cnt_inputs.setMinimumSize(null);
        label_cnt_inputs.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spans rows 1 and 2 so the label sits beside both the slider and its readout.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_cnt_inputs, gridBagConstraints);

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        anzahl_jSlider.setFont(ocConfig.getFontDialogInput());
        anzahl_jSlider.setMaximumSize(new java.awt.Dimension(80, 30));
        anzahl_jSlider.setMinimumSize(new java.awt.Dimension(80, 30));
        anzahl_jSlider.setPreferredSize(null);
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
        // Having no bottom inset keeps the readout in row 2 close under the slider.
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        jPanel_Parameter.add(anzahl_jSlider, gridBagConstraints);

        // A read-only readout of the current count; the slider listener replaces its text.
        jTextField1.setEditable(false);
        jTextField1.setColumns(ocConfig.getLengthName());
        jTextField1.setFont(ocConfig.getFontDialogInput());
        jTextField1.setHorizontalAlignment(JTextField.CENTER);
        jTextField1.setText("jTextField1");
        jTextField1.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jTextField1, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel is held at its preferred size, and the trailing container gap may grow up to
        // Short.MAX_VALUE, so any extra width stays empty on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Must come after every component is added, since it sizes the dialog from their preferred
        // sizes.
        pack();
    }

    /**
     * Hides rather than disposes, so the caller can still read the fields after setVisible(true)
     * returns.
     */
    private void button_okayActionPerformed(ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Runs on every value change, including programmatic setValue calls. It builds the text from
     * the localized label and the count, so a value of 5 shows the label followed by ": 5".
     */
    private void anzahl_jSliderStateChanged(ChangeEvent evt) {
        jTextField1.setText(langBundle.getString("FBS_Drabeza_Anzahl")+": "+anzahl_jSlider.getValue());
    }

    /**
     * Clearing the flag on each show stops an OK from an earlier showing from being reported for a
     * later one that ends by Cancel or the close box. Hiding leaves the flag as it is, so the
     * caller can still read it.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
  
    private JSlider anzahl_jSlider;
    private JButton button_okay;
    private JButton button_quit;
    private JPanel jPanel_Parameter;
    private JLabel label_cnt_inputs;
    private JLabel label_device;
    private JTextField textfield_device;
    private JTextField jTextField1;
 

}
