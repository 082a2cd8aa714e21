package quellen;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

import observer.OCConfig;

/**
 * Klasse für einstellung der Eigenschaften des Pegels
 */

public class pegel_config extends JDialog {

    // Deklaration und Instanzierung der globalen Instanzen
    // zum formatierten Ausgeben von Zahlen
    DecimalFormat df = new DecimalFormat(",##0.00");
    /**
     * This formatter is fixed to German conventions, with a comma as decimal separator, regardless
     * of the interface language.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance(java.util.Locale.GERMANY);
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    // setzen für OK Button
    private boolean closed_by_okay = false;

    /**
     * Konstruktor zum Instanziren des Fensters
     *
     * @param parent - Das Parent fenster auf welches sich dieses Fenster
     * beziehen soll
     * @param modal - Ob der Dialog modal ist
     * @param ocConfig - Konfig Datei
     */
    public pegel_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Texts come from the observer bundle in the configured language; a missing key fails at
        // construction.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        // Off is selected by default; pegel overwrites this through set_value_on/set_value_off
        // before every showing.
        jRadioButton_OFF.setSelected(true);
    }

    /**
     * Hash-Code global speichern für den Vergleich, ob sich etwas geändert hat.
     *
     * @return Hash-Code
     */
    public int hash() {

        int hash = 0;

        // The hash folds in the device name, then the chosen state. Example: an empty name
        // has hashCode 0, so with "on" selected the result is 32000 and with "off" it is 16000.
        hash = 31 * hash + textfield_device.getText().hashCode();

        // Gewählter Pegel wird berücksichtigt
        if (jRadioButton_ON.isSelected()) {
            hash = 31 * hash + 32000;
        }

        if (jRadioButton_OFF.isSelected()) {
            hash = 31 * hash + 16000;
        }

        return hash;
    }

    /**
     * Gibt wieder ob der OK-Button geklickt wurde
     *
     * @return boolian welcher anzeig ob OK-Button geklickt wurde
     */
    public boolean get_dialog_closed_by_okay() {
        // The flag is reset each time the dialog is shown, so closing the window with its close
        // button reports no okay.
        return closed_by_okay;
    }

    /**
     * Aktualisiert Global das Geräte Textfeld
     * @param data - String des Gerätenamen
     */
    public void set_device(String data) {
        textfield_device.setText(data);
    }

    /**
     * Gibt den im Textfeld stehenden Gerätenamen zurück
     * @return Gerätenamen
     */
    public String get_device() {
        return textfield_device.getText();
    }
    
    /**
     * Aktualiserung des Pegel Status
     * Der Pegel ist eingeschaltet
     */
    public void set_value_on() {
       
        // Status eingeschaltet
        jRadioButton_ON.setSelected(true);
    }

    /**
     * Aktualiserung des Pegel Status
     * Der Pegel ist ausgeschaltet
     */
    public void set_value_off() {
        
        // Status ausgeschaltet
        jRadioButton_OFF.setSelected(true);
       
    }
    
    /**
     * Gibt zurück ob der Pegel eingeschaltet ist
     * @return  true  -> ist eingeschaltet
     *          false -> ist ausgeschaltet
     */
    public boolean get_value() {    
        // Only ON counts; if neither button were selected the result would be false, that is, off.
        return jRadioButton_ON.isSelected();
    }

    /**
     * Die Funktion setzt die Elemente für den Dialog und beschreibt die
     * Elemente.
     */
    private void initComponents() {

        // Deklaration der neuen allozierten Variablen
        buttonGroup_ONOFF = new javax.swing.ButtonGroup();
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_level = new javax.swing.JLabel();
        label_device = new javax.swing.JLabel();
        jRadioButton_ON = new javax.swing.JRadioButton();
        jRadioButton_OFF = new javax.swing.JRadioButton();

        // Definition, was beim drücken des Windows beenden Buttons passiert
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Quellen_Pegel_Parameter"));
        // Always-on-top and modal, so the dialog stays above the circuit view and blocks it until
        // closed.
        setAlwaysOnTop(true);
        // This repeats modality regardless of the modal argument passed to the constructor.
        setModal(true);
        setResizable(false);

        // Button der Beim Klicken den Dialog schließt
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        // Button der Beim Klicken bestätigt das mittels des Dialoges Parameter geändert wurden
        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Abschnitt des Dialoges in dem die Eigentlichen Parameter bearbeitet werden können       
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // Textfeld für den Namen
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        textfield_device.setMaximumSize(null);
        textfield_device.setMinimumSize(null);
        textfield_device.setPreferredSize(null);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The name field spans the two columns below it, where the High and Low buttons sit.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_device, gridBagConstraints);

        // Beschriftung für die Pegelauswahl und Erzeugung davon
        label_level.setFont(ocConfig.getFontDialog());
        label_level.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_level.setText(langBundle.getString("FBS_Quellen_Pegel_Titel"));
        label_level.setMaximumSize(null);
        label_level.setMinimumSize(null);
        label_level.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_level, gridBagConstraints);

        // Beschriftung für das Geräte Textfeld und Erzeugung davon
        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        label_device.setMaximumSize(null);
        label_device.setMinimumSize(null);
        label_device.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The device label sits at row 0, left of the name field; the level label sits at row 1,
        // left of the buttons.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device, gridBagConstraints);

        // Auswahlbutton für eingeschaltete Pegel und Erzeugung davon        
        buttonGroup_ONOFF.add(jRadioButton_ON);
        jRadioButton_ON.setFont(ocConfig.getFontDialogInput());
        jRadioButton_ON.setText(langBundle.getString("FBS_Quellen_Pegel_High"));
        jRadioButton_ON.setMaximumSize(null);
        jRadioButton_ON.setMinimumSize(null);
        jRadioButton_ON.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jRadioButton_ON, gridBagConstraints);

        // Auswahlbutton für ausgeschaltete Pegel und Erzeugung davon 
        buttonGroup_ONOFF.add(jRadioButton_OFF);
        jRadioButton_OFF.setFont(ocConfig.getFontDialogInput());
        jRadioButton_OFF.setText(langBundle.getString("FBS_Quellen_Pegel_Low"));
        jRadioButton_OFF.setMaximumSize(null);
        jRadioButton_OFF.setMinimumSize(null);
        jRadioButton_OFF.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jRadioButton_OFF, gridBagConstraints);

        // Gruppe zur Erstellung des Parameter Dialogs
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

        // pack is done once here; pegel calls pack again before each showing so size changes from
        // new text are picked up.
        pack();
    }

    // Funktion um auf das klicken des OK-Buttons reagieren zu können
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        // Hiding instead of disposing keeps the dialog and its values for the next call and ends
        // the blocking setVisible in pegel.
        closed_by_okay = true;
        setVisible(false);
    }

    // Funktion um auf das klicken des Beenden-Buttons reagieren zu können
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel resets the flag so that pegel discards the edits in the dialog.
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Deklaration der globalen Variablen
    private javax.swing.ButtonGroup buttonGroup_ONOFF;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JRadioButton jRadioButton_OFF;
    private javax.swing.JRadioButton jRadioButton_ON;
    private javax.swing.JLabel label_level;
    private javax.swing.JLabel label_device;
    private javax.swing.JTextField textfield_device;
    // End of variables declaration
}
