/*
 * Shows a modal Swing dialog for editing a component's device name and its number of inputs,
 * chosen on a slider from 2 to 8. The caller fills the fields with set_device and
 * set_numbers_of_inputs and takes hash() as a fingerprint. It then calls setVisible(true), which
 * blocks because the dialog is modal, and afterwards checks get_dialog_closed_by_okay before
 * reading the getters. The closed_by_okay flag is cleared on every showing and set only by the OK
 * button, so it always describes the most recent showing.
 */
package logik;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import observer.OCConfig;

/**
 * Holds no model state of its own: name and count live only in the Swing widgets, so the getters
 * read the current widget contents directly.
 */
public class nor_config extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    
    private boolean closed_by_okay = false;
    
    public nor_config( java.awt.Frame parent, boolean modal, OCConfig ocConfig ) {
        super( parent, modal );
        
        this.ocConfig = ocConfig;
		// The bundle must be loaded before initComponents, because the title, button texts and
		// labels are all read from langBundle there; with it still null those getString calls
		// would throw.
		langBundle = ResourceBundle.getBundle( "observer/observer", this.ocConfig.getLanguage() );
	
        initComponents();
	
	// The slider is created with Swing's default range, so the range is narrowed here after
	// initComponents; shrinking the maximum and setting the value fire the change listener
	// registered there, which keeps the count label in step.
	anzahl_jSlider.setMinimum( 2 );
	anzahl_jSlider.setMaximum( 8 );
	anzahl_jSlider.setMajorTickSpacing( 2 );
	anzahl_jSlider.setMinorTickSpacing( 1 );
	anzahl_jSlider.setValue( 2 );
	anzahl_jSlider.setPaintTicks( true );
	
	// Writes the label directly as well, so it shows the start value even without relying on a
	// change event.
	anzahl_jLabel.setText( langBundle.getString("FBS_Drabeza_Anzahl") + ": " + anzahl_jSlider.getValue() );
    }
    
    /**
     * Fingerprint of the editable fields. The caller takes it before and after showing the dialog
     * to detect edits. It is 31 times the name's hash plus the input count: with the same name,
     * going from 2 to 3 inputs raises it by 1. Different edits can still give the same value.
     */
    public int hash() {
	int hash = 0;

	hash = 31 * hash + textfield_device.getText().hashCode();
	hash = 31 * hash + get_numbers_of_inputs();

	return(hash);
    }
    
    public boolean get_dialog_closed_by_okay() {
	return( closed_by_okay );
    }
    
    public void set_device( String data ) {
	textfield_device.setText( data );
    }
    
    public String get_device() {
	return( textfield_device.getText() );
    }
    
    /**
     * Always within 2..8, since the slider clamps any value set on it to its range.
     */
    public int get_numbers_of_inputs() {
	return( anzahl_jSlider.getValue() );
    }

    /**
     * Clamps out-of-range counts explicitly: 10 becomes 8, 0 becomes 2, and 5 stays 5.
     */
    public void set_numbers_of_inputs( int data ) {
	if( data < anzahl_jSlider.getMinimum() )
	    anzahl_jSlider.setValue( anzahl_jSlider.getMinimum() );
	else if( data > anzahl_jSlider.getMaximum() )
	    anzahl_jSlider.setValue( anzahl_jSlider.getMaximum() );
	else
	    anzahl_jSlider.setValue( data );
    }
    
    /**
     * Builds the widgets and layout; it reads langBundle and ocConfig, so the constructor has to
     * set both first.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_number_of_inputs = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        anzahl_jSlider = new javax.swing.JSlider();
        anzahl_jLabel = new javax.swing.JLabel();

        // Closing with the window button hides the dialog without touching closed_by_okay, so the
        // caller sees it as cancelled, since setVisible(true) cleared the flag.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_LOGIK_NOR_Parameter"));
        // Modality makes setVisible(true) block until an OK or cancel handler hides the dialog,
        // which is what lets the caller read the results right after that call.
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

        // The column count from the configuration is set, but the fixed 120x22 sizes below decide
        // the field's actual size in the grid.
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(new java.awt.Dimension(120, 22));
        textfield_device.setMinimumSize(new java.awt.Dimension(120, 22));
        textfield_device.setPreferredSize(new java.awt.Dimension(120, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        label_number_of_inputs.setFont(ocConfig.getFontDialog());
        label_number_of_inputs.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Spans two grid rows so the label stands beside both the slider row and the count label
        // row below it.
        label_number_of_inputs.setText(langBundle.getString("FBS_Drabeza_Anzahl_Eingänge"));
        label_number_of_inputs.setMaximumSize(null);
        label_number_of_inputs.setMinimumSize(null);
        label_number_of_inputs.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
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

        anzahl_jSlider.setMaximumSize(new java.awt.Dimension(60, 30));
        anzahl_jSlider.setMinimumSize(new java.awt.Dimension(60, 30));
        anzahl_jSlider.setPreferredSize(new java.awt.Dimension(60, 30));
        anzahl_jSlider.setRequestFocusEnabled(false);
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
        // The bottom inset is zero here and the count label's top inset is zero below, so the
        // slider and its count label sit tightly stacked in one cell column.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_Parameter.add(anzahl_jSlider, gridBagConstraints);

        anzahl_jLabel.setFont(ocConfig.getFontDialogInput());
        anzahl_jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The constructor replaces this text once the slider range is set.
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

        // Places the parameter panel at its preferred size, with OK and Cancel side by side below
        // it, aligned on their baselines.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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
        // Sizes the window to its preferred layout; because the dialog is not resizable, that size
        // stays fixed.
        pack();
    }

    /**
     * The flag is set before hiding, so it is already true when the caller's blocked
     * setVisible(true) returns.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
	closed_by_okay = true;
	setVisible( false );
    }

    /**
     * Sets the flag to false explicitly, so cancel always means no change, even if OK had been
     * pressed on an earlier showing.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
	closed_by_okay = false;
	setVisible( false );
    }

    /**
     * Fires on every slider change, including programmatic ones from set_numbers_of_inputs, so the
     * label always matches the current count.
     */
    private void anzahl_jSliderStateChanged(javax.swing.event.ChangeEvent evt) {
	anzahl_jLabel.setText( langBundle.getString("FBS_Drabeza_Anzahl") + ": " + anzahl_jSlider.getValue() );
    }

    @Override
    public void setVisible(boolean b) {
	// Only showing resets the flag; hiding leaves it alone, so the result stays readable after the
	// dialog has closed.
	if (b) {
	    closed_by_okay = false;
	}
	super.setVisible(b);
    }
    
    
    private javax.swing.JLabel anzahl_jLabel;
    private javax.swing.JSlider anzahl_jSlider;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JLabel label_number_of_inputs;
    private javax.swing.JLabel label_device;
    private javax.swing.JTextField textfield_device;
    
}
