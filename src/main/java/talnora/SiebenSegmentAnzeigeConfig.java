package talnora;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Modal dialog that edits only the device name; the caller reads the result through
 * get_dialog_closed_by_okay and get_device after setVisible(true) returns.
 */
public class SiebenSegmentAnzeigeConfig extends javax.swing.JDialog {

	OCConfig					ocConfig;																														///< Verweis auf die allgemeine Config Klasse
	ResourceBundle				langBundle;																														///< Sprachdateien
	
	/**
	 * Only the okay button sets it to true; it is reset each time the dialog is shown, so closing
	 * the window through the title bar reports no okay.
	 */
	private boolean closed_by_okay=false;																														///< True wenn der Dialog über 'Okay' geschlossen wurde False wenn er über das Beenden Feld geschlossen wurde
	
	
	private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel label_device;

    private javax.swing.JTextField textfield_device;
    
    /**
     * Konstruktor
     * @param parent Das Parent Fenster
     * @param modal Ob der Dialog modal ist
     * @param ocConfig OCConfig mit Sprache und Schriftarten
     */
    public SiebenSegmentAnzeigeConfig(java.awt.Frame parent, boolean modal,OCConfig ocConfig) {
        super(parent, modal);

        this.ocConfig=ocConfig;
        
        /* Lädt die Sprachdateien */
        langBundle = ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage());
        
        initComponents();
    }

    
    /**
     * Fügt alle wichtigen Werte des Dialogs zusammen
     * @return Hashwert der Eingaben
     */
    public int hash(){
    	// Only the device text goes into the value, so callers can compare a value taken before
    	// showing the dialog with one taken after it to see whether the name changed. Equal values
    	// do not prove equal text, since different strings can share a hashCode.
    	int hash=0;
    	hash = 31 * hash + textfield_device.getText().hashCode();
    	
    	return hash;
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
		textfield_device.setText(data);
	}
	
	
	/**
	 * Einlesen der Daten in dem Dialog
	 * @return Die Daten
	 */
	public String get_device(){	
		return textfield_device.getText();
	}

	
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        label_device = new javax.swing.JLabel();

        textfield_device = new javax.swing.JTextField();

        // Closing through the window frame disposes the dialog, while both buttons only hide it;
        // closed_by_okay is reset each time the dialog is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Talnora_Sieben_Segment_Parameter"));
        // Modality is forced on here whatever the constructor was given, so setVisible(true)
        // blocks the caller until a button or the frame closes the dialog.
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

        // The text field width in columns comes from the shared configuration, so all name fields
        // match.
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
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(textfield_device, gridBagConstraints);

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

        pack();
    }

    private void textfield_deviceActionPerformed(ActionEvent evt) {
	}


	/**
	 * Hiding rather than disposing lets the same instance be shown again with its components
	 * intact.
	 */
	private void button_quitActionPerformed(ActionEvent evt) {
		closed_by_okay=false;
		setVisible(false);
	}

	private void button_okayActionPerformed(ActionEvent evt) {
		closed_by_okay=true;
		setVisible(false);
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			closed_by_okay = false;
		}
		super.setVisible(b);
	}

}
