/*
 * Edits a push button or switch block in a modal dialog: a device name, one of three modes chosen
 * by radio buttons, and a button color chosen from a four-entry list. The mode travels as the
 * strings close, open and switch, the color as the list index 0 to 3. set_mode ignores unknown
 * text and set_color maps any out-of-range number to green. The constructor preselects close and
 * green; the caller then overwrites these with set_ calls, shows the dialog and reads back the
 * result, comparing hash() values to detect changes.
 */
package quellen;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

import observer.OCConfig;

/**
 * Klasse für die Einstellung der Eigenschaften des Tasters / Schalters: Gerätename, Modus
 * ("close" Taster schließend, "open" Taster öffnend, "switch" Schalter) und Farbe des Knopfes
 * (0 rot, 1 gelb, 2 blau, 3 grün).
 */
public class schalter_config extends JDialog {

    /**
     * Supplies the fonts, the name field width and the language used while building the dialog.
     */
    private final OCConfig ocConfig;
    ResourceBundle langBundle;

    // setzen für OK Button
    private boolean closed_by_okay = false;

    /**
     * Konstruktor zum Instanziren des Fensters
     *
     * @param parent - Das Parent fenster auf welches sich dieses Fenster beziehen soll
     * @param modal - Ob der Dialog modal ist
     * @param ocConfig - Konfig Datei
     */
    public schalter_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Loaded before initComponents, which reads the title, labels and color names from it.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // Must run before the two selections below, which use components it creates.
        initComponents();
        // Vorgabe wie im Baustein: Taster schließend, grün
        jRadioButton_close.setSelected(true);
        jComboBox_color.setSelectedIndex(3);
    }

    /**
     * Hash-Code über Gerätename, Modus und Farbe für den Vergleich, ob sich etwas geändert hat.
     *
     * @return Hash-Code
     */
    public int hash() {
        // Folds device text, mode and color in that order. The mode hash is multiplied by 31 once
        // more before the fold, and the color enters as (index + 1) * 16000, so green, index 3,
        // adds 64000 and a missing selection, index -1, adds 0.
        int hash = 0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + get_mode().hashCode() * 31;
        hash = 31 * hash + (get_color() + 1) * 16000;
        return hash;
    }

    /**
     * Gibt wieder ob der OK-Button geklickt wurde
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
     * @param data "close", "open" oder "switch"; ein anderer Text lässt die Auswahl unverändert
     */
    public void set_mode(String data) {
        // data must not be null, since compareTo is called on it. The three checks are independent
        // and at most one matches; the ButtonGroup clears the other radio buttons when one is
        // selected.
        if (data.compareTo("close") == 0) {
            jRadioButton_close.setSelected(true);
        }
        if (data.compareTo("open") == 0) {
            jRadioButton_open.setSelected(true);
        }
        if (data.compareTo("switch") == 0) {
            jRadioButton_switch.setSelected(true);
        }
    }

    /**
     * @return "close", "open" oder "switch"
     */
    public String get_mode() {
        // open and switch are tested first, so close is also returned when no radio button is
        // selected.
        if (jRadioButton_open.isSelected()) {
            return "open";
        }
        if (jRadioButton_switch.isSelected()) {
            return "switch";
        }
        return "close";
    }

    /**
     * @param data 0 rot, 1 gelb, 2 blau, 3 grün; andere Werte wählen grün
     */
    public void set_color(int data) {
        // The bound is the list length, 4, so 7 or -1 select index 3, green, instead of letting
        // setSelectedIndex throw.
        if (data >= 0 && data < jComboBox_color.getItemCount()) {
            jComboBox_color.setSelectedIndex(data);
        } else {
            jComboBox_color.setSelectedIndex(3);
        }
    }

    public int get_color() {
        // The index is the color number itself, so the list order in initComponents defines the
        // mapping; -1 would mean no selection, which the constructor avoids by selecting index 3.
        return jComboBox_color.getSelectedIndex();
    }

    /**
     * Die Funktion setzt die Elemente für den Dialog und beschreibt die Elemente.
     */
    private void initComponents() {

        // Every component is created here before any is configured, because the fields are
        // declared without initial values and stay null until now.
        buttonGroup_mode = new javax.swing.ButtonGroup();
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();
        label_mode = new javax.swing.JLabel();
        label_color = new javax.swing.JLabel();
        jRadioButton_close = new javax.swing.JRadioButton();
        jRadioButton_open = new javax.swing.JRadioButton();
        jRadioButton_switch = new javax.swing.JRadioButton();
        jComboBox_color = new javax.swing.JComboBox<String>();

        // Closing by the window frame disposes the dialog and leaves closed_by_okay false, which
        // reads as cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Quellen_Taster_Schalter_Parameter"));
        // Keeps the dialog above other windows; setModal(true) overrides the flag passed to the
        // constructor, so showing it blocks the caller until it is hidden.
        setAlwaysOnTop(true);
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

        // Three rows with labels in column 0 and inputs in columns 1 to 3; the device field and
        // the color list span all three input columns, each radio button takes one.
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        // Zeile 0: Gerätename
        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        jPanel_Parameter.add(label_device, cell(0, 0, 1));

        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        jPanel_Parameter.add(textfield_device, cell(1, 0, 3));

        // Zeile 1: Modus
        label_mode.setFont(ocConfig.getFontDialog());
        label_mode.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_mode.setText(langBundle.getString("FBS_Allgemein_Modus"));
        jPanel_Parameter.add(label_mode, cell(0, 1, 1));

        // Grouping makes the three buttons exclusive, which get_mode relies on to report a single
        // mode.
        buttonGroup_mode.add(jRadioButton_close);
        jRadioButton_close.setFont(ocConfig.getFontDialogInput());
        jRadioButton_close.setText(langBundle.getString("FBS_Quellen_Taster_Schalter_Schliesser"));
        jPanel_Parameter.add(jRadioButton_close, cell(1, 1, 1));

        buttonGroup_mode.add(jRadioButton_open);
        jRadioButton_open.setFont(ocConfig.getFontDialogInput());
        jRadioButton_open.setText(langBundle.getString("FBS_Quellen_Taster_Schalter_Oeffner"));
        jPanel_Parameter.add(jRadioButton_open, cell(2, 1, 1));

        buttonGroup_mode.add(jRadioButton_switch);
        jRadioButton_switch.setFont(ocConfig.getFontDialogInput());
        jRadioButton_switch.setText(langBundle.getString("FBS_Quellen_Taster_Schalter_Schalter"));
        jPanel_Parameter.add(jRadioButton_switch, cell(3, 1, 1));

        // Zeile 2: Farbe, Reihenfolge wie die Farbnummer des Bausteins
        label_color.setFont(ocConfig.getFontDialog());
        label_color.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_color.setText(langBundle.getString("FBS_Allgemein_Farbe"));
        jPanel_Parameter.add(label_color, cell(0, 2, 1));

        jComboBox_color.setFont(ocConfig.getFontDialogInput());
        // Entry order must stay red, yellow, blue, green, because set_color and get_color use the
        // list index as the color number.
        jComboBox_color.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{
            langBundle.getString("FBS_Allgemein_Farbe_Info_Rot"),
            langBundle.getString("FBS_Allgemein_Farbe_Info_Gelb"),
            langBundle.getString("FBS_Allgemein_Farbe_Info_Blau"),
            langBundle.getString("FBS_Allgemein_Farbe_Info_Grün")}));
        jPanel_Parameter.add(jComboBox_color, cell(1, 2, 3));

        // The parameter panel is kept at its preferred size above a row with OK followed by
        // Cancel.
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

        // schalter ruft kein pack() auf, daher hier
        pack();
    }

    /**
     * Builds constraints for one cell at column x, row y, spanning width columns, filling the cell
     * with a margin of 5 on every side.
     */
    private java.awt.GridBagConstraints cell(int x, int y, int width) {
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = width;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        return gridBagConstraints;
    }

    /**
     * Set before hiding, because hiding the modal dialog returns control to the caller of
     * setVisible(true), which reads the flag next.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // Resetting on each show means only an OK pressed during this showing counts.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    /**
     * Assigned in initComponents; the constructor's selections and every accessor need them to be
     * non-null.
     */
    private javax.swing.ButtonGroup buttonGroup_mode;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JComboBox<String> jComboBox_color;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JRadioButton jRadioButton_close;
    private javax.swing.JRadioButton jRadioButton_open;
    private javax.swing.JRadioButton jRadioButton_switch;
    private javax.swing.JLabel label_color;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_mode;
    private javax.swing.JTextField textfield_device;
}
