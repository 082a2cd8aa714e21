/*
 * A modal Swing dialog that edits a device name and a colour choice, and reports whether the user
 * confirmed with okay. The caller fills the fields with set_device and set_color, takes hash() as
 * a snapshot, and then calls setVisible(true). Because the dialog is modal, that call blocks until
 * one of the buttons hides the dialog. The caller then checks get_dialog_closed_by_okay and reads
 * back get_device and get_color, comparing a second hash() with the snapshot to see whether
 * anything changed. The closed_by_okay flag is the shared state: showing the dialog resets it and
 * only the okay button sets it.
 */
package talnora;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import observer.OCConfig;

public class SignalLeuchteConfig extends javax.swing.JDialog {

	OCConfig					ocConfig;											///< Verweis auf die allgemeine Config Klasse
	ResourceBundle				langBundle;											///< Sprachdateien
	
	/**
	 * Cleared on every setVisible(true), so a true left over from an earlier okay never leaks into
	 * the next showing.
	 */
	private boolean closed_by_okay=false;											///< True wenn der Dialog über 'Okay' geschlossen wurde False wenn er über das Beenden Feld geschlossen wurde
	
	/**
	 * The selected index is the colour code itself, 0 to 4, in the order the constructor inserts
	 * the entries.
	 */
	private javax.swing.JComboBox<String> Color_jComboBox;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel label_color;
    private javax.swing.JLabel label_device;

    private javax.swing.JTextField textfield_device;
    

    /**
     * Konstruktor
     * @param parent Das Parent Fenster
     * @param modal Ob der Dialog modal ist
     * @param ocConfig OCConfig mit Sprache und Schriftarten
     */
    public SignalLeuchteConfig(java.awt.Frame parent, boolean modal,OCConfig ocConfig) {
        super(parent, modal);

        this.ocConfig=ocConfig;
        
        /* Lädt die Sprachdateien */
        langBundle = ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage());
        
        initComponents();
        
    	// This must run after initComponents, which creates the combo box with four placeholder
    	// entries; they are replaced by five localized names at indices 0 to 4 (red, yellow, blue,
    	// green, white by bundle key). Index 3 is preselected as the default.
    	Color_jComboBox.removeAllItems();
    	Color_jComboBox.insertItemAt(langBundle.getString("FBS_Allgemein_Farbe_Info_Rot"),0);
    	Color_jComboBox.insertItemAt(langBundle.getString("FBS_Allgemein_Farbe_Info_Gelb"),1);
    	Color_jComboBox.insertItemAt(langBundle.getString("FBS_Allgemein_Farbe_Info_Blau"),2);
    	Color_jComboBox.insertItemAt(langBundle.getString("FBS_Allgemein_Farbe_Info_Grün"),3);
    	Color_jComboBox.insertItemAt(langBundle.getString("FBS_Allgemein_Farbe_Info_Weiß"),4);
    	Color_jComboBox.setSelectedIndex(3);	
    }
    
	
    /**
     * Fügt alle wichtigen Werte des Dialogs zusammen
     * @return Hashwert der Eingaben
     */
    public int hash(){
    	// The result combines the text's String.hashCode with the selected index, so a change to
    	// either one almost always changes the result. Example: with an empty name, "".hashCode()
    	// is 0, so the hash is 0; with index 3 the result is 31 * 0 + 3 = 3.
    	int hash=0;
    	hash = 31 * hash + textfield_device.getText().hashCode();
    	// The colour index is folded in after the name (31 * hash + index).
    	hash = 31 * hash + Color_jComboBox.getSelectedIndex();
    	return hash;
    }
	
	
	/**
	 * Codes 1 to 4 select the entry with the same index. Any other value, including 0, negatives
	 * or anything above 4, falls to index 0. For example, 7 selects the first entry.
	 */
	public void set_color(int data) {
		switch(data){
			case 1:  
				Color_jComboBox.setSelectedIndex(1);
				break;
			case 2:  
				Color_jComboBox.setSelectedIndex(2);
				break;
			case 3:  
				Color_jComboBox.setSelectedIndex(3);
				break;
			case 4:  
				Color_jComboBox.setSelectedIndex(4);
				break;
			default:
				Color_jComboBox.setSelectedIndex(0);
				break;
		}
	}
	
	/**
	 * This returns the selected combo index, which matches the codes accepted by set_color. The
	 * caller stores it directly as its colour value.
	 */
	public int get_color() {
		return Color_jComboBox.getSelectedIndex();
	}
	
	
	/**
	 * Funktion um herrauszufinden wie der Dialog geschlossen wurde
	 * @return True wenn er über 'Okay' geschlossen wurde, False wenn er über das Beenden Feld geschlossen wurde
	 */
	public boolean get_dialog_closed_by_okay(){
		return closed_by_okay;
	}
	

	/**
	 * Setzten der Daten in dem Dialog
	 * @param data Die Daten
	 */
	public void set_device(String data){
		// Overwrites whatever the field held from a previous showing; callers set it before each
		// setVisible(true).
		textfield_device.setText(data);
	}
	
	
	/**
	 * Einlesen der Daten in dem Dialog
	 * @return Die Daten
	 */
	public String get_device(){	
		// Returns the raw field text, which may be empty; no trimming or checks happen here.
		return textfield_device.getText();
	}

	
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // The components are created first because the font and listener setup below dereferences
        // each of them.
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        Color_jComboBox = new javax.swing.JComboBox<>();
        label_color = new javax.swing.JLabel();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();

        // closed_by_okay is reset each time the dialog is shown, so closing through the frame
        // reports no okay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Unlike every other visible text in this dialog, the title is a fixed string and is not
        // read from langBundle.
        setTitle("Signal - Parameter");
        // This forces modality whatever the constructor's modal argument was. Callers depend on
        // it, because they read the results right after setVisible(true) returns.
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

        jPanel1.setLayout(new java.awt.GridBagLayout());

        Color_jComboBox.setFont(ocConfig.getFontDialogInput());
        // These four placeholders only exist until the constructor replaces them with the five
        // colour names.
        Color_jComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        Color_jComboBox.setMaximumSize(null);
        Color_jComboBox.setMinimumSize(null);
        Color_jComboBox.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // VERTICAL fill keeps the combo box at its preferred width instead of stretching it across
        // the grid cell.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(Color_jComboBox, gridBagConstraints);

        label_color.setFont(ocConfig.getFontDialog());
        label_color.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_color.setText(langBundle.getString("FBS_Allgemein_Farbe"));
        label_color.setMaximumSize(null);
        label_color.setMinimumSize(null);
        label_color.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(label_color, gridBagConstraints);

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        textfield_device.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_deviceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // This widens the name field 164 pixels past the width implied by setColumns, and makes it
        // 2 pixels taller. Both columns of the grid take the wider size.
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(textfield_device, gridBagConstraints);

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
        jPanel1.add(label_device, gridBagConstraints);

        // The layout places the field panel above a single row holding okay and then cancel,
        // aligned on their baseline.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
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
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sets the dialog size from the components' preferred sizes. Callers read getWidth
        // and getHeight afterwards to center the dialog.
        pack();
    }

    private void textfield_deviceActionPerformed(ActionEvent evt) {
	}


	/**
	 * Cancel stores false before hiding. Hiding ends the blocking setVisible(true) in the caller,
	 * which then sees no okay.
	 */
	private void button_quitActionPerformed(ActionEvent evt) {
		closed_by_okay=false;
		setVisible(false);
	}

	/**
	 * The flag must be set before hiding, because the caller's blocked setVisible(true) returns as
	 * soon as the dialog is hidden.
	 */
	private void button_okayActionPerformed(ActionEvent evt) {
		closed_by_okay=true;
		setVisible(false);
	}

	@Override
	public void setVisible(boolean b) {
		// The reset happens only when showing. Hiding through either button keeps the value the
		// button just stored, and closing through the frame leaves it false.
		if (b) {
			closed_by_okay = false;
		}
		super.setVisible(b);
	}

}
