/*
 * Template dialog for editing one digital Modbus pin; the subclass supplies the title key, the
 * mode list, a fresh pin object and the mapping between mode and pin fields. setModBusPinData must
 * run before the dialog is shown, because OK writes straight into that object. activateNew, called
 * after it, shows the New pin button that setModBusPinData hides. OK clamps the address to
 * 0..65535, hands mode index, address, address text and bit to storeModeFields and hides the
 * dialog; New does the same into a newly created object.
 */
package modbus.utilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import observer.OCConfig;

/**
 * Common modal editor for one digital Modbus pin (DI or DO): name, remark, mode, address and
 * register bit. The subclass gives title, mode list and the mapping between mode and pin data.
 * The caller shows it, then reads getCloseByOkay/getCloseByNew and getPinData.
 */
@SuppressWarnings("serial")
public abstract class JDialogModBusPinDigital<T extends ModBusPinData> extends JDialog {

    private final ResourceBundle langBundle;
    /**
     * Null until setModBusPinData is called; the OK handler writes into this object.
     */
    T PinData;
    private final OCConfig ocConfig;
    /**
     * Only the constructor clears these. OK sets CloseByOkay; New sets CloseByNew and then
     * CloseByOkay as well through the OK handler; Cancel and the window frame leave both
     * unchanged.
     */
    boolean CloseByOkay, CloseByNew;

    /**
     * Returns the object that was edited, or a fresh pin data object after "New pin".
     */
    public T getPinData() {
        return (PinData);
    }

    /**
     * @param titleKey bundle key of the window title
     * @param modes    entries of the mode selection, index = mode code of the subclass
     */
    protected JDialogModBusPinDigital(final Frame parent, final boolean modal, final OCConfig ocConfig,
            final String titleKey, final String[] modes) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        // initComponents runs inside this constructor and calls isRegisterMode, so subclass
        // implementations must not depend on their own instance fields, which are not yet
        // initialised.
        initComponents(titleKey, modes);
        PinData = null;
        CloseByOkay = false;
        CloseByNew = false;
    }

    /**
     * Fresh pin data for the "New pin" button.
     */
    protected abstract T createPinData();

    /**
     * Sets mode, address and bit fields from the pin data.
     */
    protected abstract void showModeFields(T pinData);

    /**
     * Writes the chosen mode with its address (number and text) and bit into the pin data.
     */
    protected abstract void storeModeFields(T pinData, int mode, int adresse, String adresseText, int bit);

    /**
     * True for the modes that use a register bit.
     */
    protected abstract boolean isRegisterMode(int mode);

    public void activateNew() {
        // The button is visible after construction but setModBusPinData hides it, so this must
        // come after that call; pack resizes the dialog for the added button.
        jButtonNeu.setVisible(true);
        pack();
    }

    // Daten aus PinData in die Eingabefelder übernehmen
    public void setModBusPinData(final T PinData) {
        // Keeps the caller's object itself rather than a copy, so OK changes it in place.
        this.PinData = PinData;
        jTextFieldAllgemeinesName.setText(this.PinData.getName());
        jTextFieldAllgemeinesBemerkung.setText(this.PinData.getBemerkung());
        // The subclass fills the mode-specific fields after name and remark.
        showModeFields(this.PinData);
        // Neuer Pin Button aus
        jButtonNeu.setVisible(false);
        // Repacks because hiding the New button changes the preferred size.
        pack();
    }

    public boolean getCloseByOkay() {
        return (CloseByOkay);
    }

    public boolean getCloseByNew() {
        return (CloseByNew);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents(final String titleKey, final String[] modes) {
        GridBagConstraints gridBagConstraints;

        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jLabelAllgemeinesName = new JLabel();
        jLabelAllgemeinesBemerkung = new JLabel();
        jLabelModus = new JLabel();
        jLabelAdresse = new JLabel();
        jLabelBit = new JLabel();
        jTextFieldAllgemeinesName = new JTextField();
        jTextFieldAllgemeinesBemerkung = new JTextField();
        jComboBoxModus = new JComboBox<>();
        jTextFieldAdresse = new JTextField();
        jComboBoxBit = new JComboBox<>();
        jButtonOk = new JButton();
        jButtonAbbruch = new JButton();
        jButtonNeu = new JButton();

        // Closing through the window frame disposes the dialog without touching the flags or the
        // pin data.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString(titleKey));
        setAlwaysOnTop(true);
        setResizable(false);
        // Labels sit in column 0 and inputs in columns 1 to 3. The address row splits into the
        // address, the Bit label and the bit selection, and row 4 holds the button panel spanning
        // all four columns.
        getContentPane().setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabelAllgemeinesName.setFont(ocConfig.getFontDialog());
        jLabelAllgemeinesName.setText(langBundle.getString("FBS_Modbus_Client_Pin_Name"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAllgemeinesName, gridBagConstraints);

        // The width in columns comes from the configured name length.
        jTextFieldAllgemeinesName.setColumns(ocConfig.getLengthName());
        jTextFieldAllgemeinesName.setFont(ocConfig.getFontDialogInput());
        // The key listener blocks typing past 4 characters; the focus handler cuts pasted text.
        jTextFieldAllgemeinesName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldAllgemeinesNameFocusLost(evt);
            }
        });
        jTextFieldAllgemeinesName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldAllgemeinesNameKeyTyped(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Adds 17 pixels of internal width to the name field.
        gridBagConstraints.ipadx = 17;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAllgemeinesName, gridBagConstraints);

        jLabelAllgemeinesBemerkung.setFont(ocConfig.getFontDialog());
        jLabelAllgemeinesBemerkung.setText(langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAllgemeinesBemerkung, gridBagConstraints);

        jTextFieldAllgemeinesBemerkung.setColumns(ocConfig.getLengthName());
        jTextFieldAllgemeinesBemerkung.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAllgemeinesBemerkung, gridBagConstraints);

        jLabelModus.setFont(ocConfig.getFontDialog());
        jLabelModus.setText(langBundle.getString("FBS_Modbus_Client_Pin_Modus"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelModus, gridBagConstraints);

        jComboBoxModus.setFont(ocConfig.getFontDialogInput());
        // The entry index is the mode code passed to storeModeFields and isRegisterMode, so the
        // order of the subclass's array matters.
        jComboBoxModus.setModel(new DefaultComboBoxModel<>(modes));
        // Every selection, including setSelectedIndex from showModeFields, re-enables or disables
        // the bit selection.
        jComboBoxModus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxModusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxModus, gridBagConstraints);

        jLabelAdresse.setFont(ocConfig.getFontDialog());
        jLabelAdresse.setText(langBundle.getString("FBS_Modbus_Client_Pin_Adresse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAdresse, gridBagConstraints);

        // Sized from the configured min/max field length.
        jTextFieldAdresse.setColumns(ocConfig.getLengthMinMax());
        jTextFieldAdresse.setFont(ocConfig.getFontDialogInput());
        // A "0x" prefix marks hex input; without it the address is read as decimal.
        jTextFieldAdresse.setText("0x0000");
        // Losing focus normalises unparsable or out-of-range addresses at once, not only on OK.
        jTextFieldAdresse.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldAdresseFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAdresse, gridBagConstraints);

        jLabelBit.setFont(ocConfig.getFontDialog());
        jLabelBit.setText("Bit");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelBit, gridBagConstraints);

        jComboBoxBit.setFont(ocConfig.getFontDialogInput());
        // Sixteen entries, so the selected index is the register bit number 0..15 stored in the
        // pin data.
        jComboBoxBit.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxBit, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(0, 0));
        jPanel1.setLayout(new GridBagLayout());

        jButtonOk.setFont(ocConfig.getFontDialog());
        jButtonOk.setText(langBundle.getString("Option_Ok"));
        jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        jPanel1.add(jButtonOk, gridBagConstraints);

        jButtonNeu.setFont(ocConfig.getFontDialog());
        jButtonNeu.setText(langBundle.getString("Option_Neuer_Pin"));
        jButtonNeu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNeuActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel1.add(jButtonNeu, gridBagConstraints);

        jButtonAbbruch.setFont(ocConfig.getFontDialog());
        jButtonAbbruch.setText(langBundle.getString("Option_Abbrechen"));
        jButtonAbbruch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAbbruchActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jButtonAbbruch, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(jPanel2, gridBagConstraints);

        // Sets the initial enabled state of the bit selection for the first mode entry, before any
        // pin data is loaded.
        jComboBoxModusActionPerformed(null);
        pack();
    }// </editor-fold>

    /**
     * Copies the fields into PinData (address and bit into the chosen mode), marks the dialog as
     * confirmed and hides it. The New button also calls this with a null event.
     */
    private void jButtonOkActionPerformed(final ActionEvent evt) {
        // The name is trimmed; the remark is stored as typed.
        PinData.setName(jTextFieldAllgemeinesName.getText().trim());
        PinData.setBemerkung(jTextFieldAllgemeinesBemerkung.getText());
        // Converted first, because convertHexTextField may rewrite out-of-range text.
        int adresse = convertHexTextField(jTextFieldAdresse);
        String adresseText = jTextFieldAdresse.getText();
        // The bit index is passed for every mode; storeModeFields decides whether it is kept.
        int bit = jComboBoxBit.getSelectedIndex();
        // The mode is the combo entry index; e.g. index 1 in the DO list stores register mode.
        storeModeFields(PinData, jComboBoxModus.getSelectedIndex(), adresse, adresseText, bit);
        CloseByOkay = true;
        setVisible(false); // Dialogfenster wieder schließen
    }

    private void jButtonAbbruchActionPerformed(final ActionEvent evt) {
        // Cancel only hides; PinData and both flags keep their values.
        setVisible(false); // Dialogfenster wieder schließen
    }

    private void jButtonNeuActionPerformed(final ActionEvent evt) {
        // Fresh object filled from the fields; the edited pin stays unchanged.
        CloseByNew = true;
        PinData = createPinData();
        // Afterwards both flags are true and getPinData returns the new object.
        jButtonOkActionPerformed(null);
    }

    /**
     * The bit is only used by the register modes.
     */
    private void jComboBoxModusActionPerformed(final ActionEvent evt) {
        // A disabled bit selection keeps its last index, which the OK handler still passes on.
        boolean register = isRegisterMode(jComboBoxModus.getSelectedIndex());
        jComboBoxBit.setEnabled(register);
        jLabelBit.setEnabled(register);
    }

    // Name auf 4 Zeichen begrenzen
    private void jTextFieldAllgemeinesNameKeyTyped(final KeyEvent evt) {
        // The length is checked before the typed character is inserted: with ABCD in the field, a
        // fifth key is dropped even when part of the text is selected.
        if (jTextFieldAllgemeinesName.getText().length() >= 4)
            evt.consume();
    }

    private void jTextFieldAllgemeinesNameFocusLost(final FocusEvent evt) {
        // Pasted text is cut back to four characters, e.g. ABCDEF becomes ABCD; shorter names stay
        // as they are.
        if (jTextFieldAllgemeinesName.getText().length() >= 4)
            jTextFieldAllgemeinesName.setText(jTextFieldAllgemeinesName.getText().substring(0, 4));
    }

    private void jTextFieldAdresseFocusLost(final FocusEvent evt) {
        // The return value is not used here; only the rewritten text matters.
        convertHexTextField(jTextFieldAdresse);
    }

    // Textfeld in das ein Hexwert eintragbar sein soll: "0x.." hex, sonst dezimal, 0..65535
    private int convertHexTextField(final JTextField field) {
        // Only a lowercase 0x prefix selects hex; 0X10 is parsed as decimal, fails and becomes 0
        // with the text 0.
        final String text = field.getText();
        final boolean hex = text.startsWith("0x");
        int zahl;
        try {
            // Examples: 0x1A gives 26 and keeps its text, 300 gives 300, and an empty field gives
            // 0 with the text 0.
            zahl = hex ? Integer.parseInt(text.substring(2), 16) : Integer.parseInt(text, 10);
        } catch (final NumberFormatException e) {
            zahl = 0;
            field.setText(hex ? "0x0000" : "0");
        }
        // Negative values such as -5 or 0x-5 parse successfully and are raised to 0 here.
        if (zahl < 0) {
            zahl = 0;
            field.setText(hex ? "0x0000" : "0");
        }
        // Values above 16 bits are capped in the notation the user chose: 70000 becomes 65535 and
        // 0x10000 becomes 0xFFFF.
        if (zahl > 0XFFFF) {
            zahl = 0XFFFF;
            field.setText(hex ? "0xFFFF" : "65535");
        }
        return (zahl);
    }

    // Variables declaration - do not modify
    private JButton jButtonAbbruch;
    private JButton jButtonNeu;
    private JButton jButtonOk;
    /**
     * Package-private so the subclasses can set the mode and bit selections directly.
     */
    JComboBox<String> jComboBoxModus;
    JComboBox<String> jComboBoxBit;
    private JLabel jLabelAllgemeinesBemerkung;
    private JLabel jLabelAllgemeinesName;
    private JLabel jLabelModus;
    private JLabel jLabelAdresse;
    private JLabel jLabelBit;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAllgemeinesBemerkung;
    private JTextField jTextFieldAllgemeinesName;
    /**
     * Shared with the subclasses, which write the address text of the active mode.
     */
    JTextField jTextFieldAdresse;
    // End of variables declaration
}
