/*
 * Edits one analog-output Modbus pin record (ModBusPinDataAO) in a Swing dialog: name, remark,
 * register address, unit, minimum and maximum, DAC resolution, and which register bit feeds each
 * of the 16 DAC bits. setModBusPinData copies a record into the input fields and hides the new-pin
 * button; activateNew can show that button again afterwards. Nothing is written back while the
 * user edits. The OK handler copies every field into the held record, clamping the register
 * address and parsing minimum and maximum with German number rules, then sets CloseByOkay and
 * hides the dialog. The new-pin button swaps in a fresh record and runs the same OK path, while
 * cancel only hides the dialog; callers then read the outcome through the getters.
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import observer.OCConfig;

/**
 * Results are read after the dialog hides: getCloseByOkay is true once the OK path has run (also
 * through the new-pin button), getCloseByNew is true only after the new-pin button, and getPinData
 * returns whichever record the OK path filled.
 */
public class JDialogModBusPinAO extends JDialog {

    /**
     * Supplies every localized label, title and button text; initComponents reads it, so it has to
     * be assigned before that call in the constructor.
     */
    private final ResourceBundle langBundle;
    /**
     * The record being edited, null until setModBusPinData runs. The OK handler writes into this
     * same object rather than a copy, so edits reach any other holder of the reference; the
     * new-pin button replaces it with a fresh instance.
     */
    private ModBusPinDataAO PinData;
    /**
     * Source of the two fonts (getFontDialog for labels and buttons, getFontDialogInput for
     * inputs), the field widths in columns and the language for the resource bundle.
     */
    private final OCConfig ocConfig;
    /**
     * Both start false in the constructor and are only set to true by the button handlers; closing
     * through cancel or the window's close box leaves them unchanged.
     */
    boolean CloseByOkay, CloseByNew;

    /**
     * Returns the held reference: null before setModBusPinData, the object passed in after OK, or
     * the freshly created record after the new-pin button.
     */
    public ModBusPinDataAO getPinData() {
        return (PinData);
    }

    /**
     * The modal flag goes straight to JDialog; with true, a caller's setVisible(true) blocks until
     * one of the handlers hides the dialog.
     */
    public JDialogModBusPinAO(final Frame parent, final boolean modal, final OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // Loads the bundle base name "observer/observer" for the configured language;
        // ResourceBundle throws MissingResourceException if no bundle is found, and getString does
        // the same for any key used in initComponents that the bundle lacks.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        // Builds all widgets; it must follow the two assignments above because it reads both
        // ocConfig and langBundle.
        initComponents();
        // Leaves the record empty so that setModBusPinData is needed before OK, since the OK
        // handler dereferences PinData.
        PinData = null;
        CloseByOkay = false;
        CloseByNew = false;
    }

    /**
     * Shows the new-pin button. setModBusPinData hides it, so this has to be called after
     * setModBusPinData to take effect.
     */
    public void activateNew() {
        jButtonNeu.setVisible(true);
        // Re-lays out the dialog so its size accounts for the extra button; the dialog is not
        // resizable, so pack is the only way its size follows the content.
        pack();
    }

    // Daten aus PinData in die Eingabefelder übernehmen
    public void setModBusPinData(final ModBusPinDataAO PinData) {
        // Stores the reference first, then fills each field from it; the reads that follow go
        // through this.PinData because the parameter shadows the field.
        this.PinData = PinData;
        // Allgemeines
        jTextFieldAllgemeinesName.setText(this.PinData.getName());
        jTextFieldAllgemeinesBemerkung.setText(this.PinData.getBemerkung());
        // Analog Output
        jTextFieldAORegister.setText(this.PinData.getAORegisterField());
        // The stored value is a list index from 0 to 4, not a bit count;
        // JComboBox.setSelectedIndex throws IllegalArgumentException outside -1..4. The selection
        // change reaches jComboBoxAOBitsActionPerformed through its listener, so the DAC bit rows
        // 8 to 15 are enabled or disabled to match.
        jComboBoxAOBits.setSelectedIndex(this.PinData.getAOBits());
        jTextFieldAOEinheit.setText(this.PinData.getAOEinheit());
        // The decimal point is swapped for a comma so the OK handler's German parser reads the
        // number back intact: 12.5 becomes "12,5" and parses to 12.5. Without the swap, "10.0"
        // would be read with '.' as a grouping separator and come back as 100.
        jFormattedTextFieldAOMax.setText(String.valueOf(this.PinData.getAOMax()).replace(".", ","));
        jFormattedTextFieldAOMin.setText(String.valueOf(this.PinData.getAOMin()).replace(".", ","));
        // Each stored value is a register bit number used directly as the combo index, so it must
        // lie between 0 and 15 or setSelectedIndex throws.
        jComboBoxAODAC00.setSelectedIndex(this.PinData.getAOBit(0));
        jComboBoxAODAC01.setSelectedIndex(this.PinData.getAOBit(1));
        jComboBoxAODAC02.setSelectedIndex(this.PinData.getAOBit(2));
        jComboBoxAODAC03.setSelectedIndex(this.PinData.getAOBit(3));
        jComboBoxAODAC04.setSelectedIndex(this.PinData.getAOBit(4));
        jComboBoxAODAC05.setSelectedIndex(this.PinData.getAOBit(5));
        jComboBoxAODAC06.setSelectedIndex(this.PinData.getAOBit(6));
        jComboBoxAODAC07.setSelectedIndex(this.PinData.getAOBit(7));
        jComboBoxAODAC08.setSelectedIndex(this.PinData.getAOBit(8));
        jComboBoxAODAC09.setSelectedIndex(this.PinData.getAOBit(9));
        jComboBoxAODAC10.setSelectedIndex(this.PinData.getAOBit(10));
        jComboBoxAODAC11.setSelectedIndex(this.PinData.getAOBit(11));
        jComboBoxAODAC12.setSelectedIndex(this.PinData.getAOBit(12));
        jComboBoxAODAC13.setSelectedIndex(this.PinData.getAOBit(13));
        jComboBoxAODAC14.setSelectedIndex(this.PinData.getAOBit(14));
        jComboBoxAODAC15.setSelectedIndex(this.PinData.getAOBit(15));
        // Neuer Pin Button aus
        jButtonNeu.setVisible(false);
        // Recomputes the fixed dialog size after the button was hidden.
        pack();
    }

    /**
     * True once the OK handler has run, including the run triggered by the new-pin button.
     */
    public boolean getCloseByOkay() {
        return (CloseByOkay);
    }

    /**
     * True only after the new-pin button; in that case getPinData returns the fresh record, not
     * the one given to setModBusPinData.
     */
    public boolean getCloseByNew() {
        return (CloseByNew);
    }

     // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Lays out jPanel2 as a grid: rows 0 and 1 hold name and remark spanning three columns,
        // row 2 the register, row 3 the unit, row 4 minimum (columns 0–1) and maximum (columns
        // 2–3), row 5 the resolution, rows 6 to 13 the DAC bits 0–7 on the left and 8–15 on the
        // right, and row 14 the button panel.
        jPanel2 = new JPanel();
        jComboBoxAODAC07 = new JComboBox<>();
        jComboBoxAODAC08 = new JComboBox<>();
        jComboBoxAODAC09 = new JComboBox<>();
        jComboBoxAODAC10 = new JComboBox<>();
        jComboBoxAODAC11 = new JComboBox<>();
        jComboBoxAODAC12 = new JComboBox<>();
        jComboBoxAODAC13 = new JComboBox<>();
        jComboBoxAODAC14 = new JComboBox<>();
        jComboBoxAODAC15 = new JComboBox<>();
        jTextFieldAOEinheit = new JTextField();
        jFormattedTextFieldAOMin = new JFormattedTextField();
        jFormattedTextFieldAOMax = new JFormattedTextField();
        jTextFieldAORegister = new JTextField();
        jLabelAODAC15 = new JLabel();
        jLabelAOEinheit = new JLabel();
        jLabelAOMax = new JLabel();
        jLabelAOMin = new JLabel();
        jLabelAORegister = new JLabel();
        jComboBoxAOBits = new JComboBox<>();
        jComboBoxAODAC00 = new JComboBox<>();
        jComboBoxAODAC01 = new JComboBox<>();
        jComboBoxAODAC02 = new JComboBox<>();
        jComboBoxAODAC03 = new JComboBox<>();
        jComboBoxAODAC04 = new JComboBox<>();
        jComboBoxAODAC05 = new JComboBox<>();
        jComboBoxAODAC06 = new JComboBox<>();
        jLabelAODAC02 = new JLabel();
        jLabelAODAC03 = new JLabel();
        jLabelAODAC04 = new JLabel();
        jLabelAODAC05 = new JLabel();
        jLabelAODAC06 = new JLabel();
        jLabelAODAC07 = new JLabel();
        jLabelAODAC08 = new JLabel();
        jLabelAODAC09 = new JLabel();
        jLabelAODAC10 = new JLabel();
        jLabelAODAC11 = new JLabel();
        jLabelAODAC12 = new JLabel();
        jLabelAODAC13 = new JLabel();
        jLabelAODAC14 = new JLabel();
        jPanel1 = new JPanel();
        jButtonOk = new JButton();
        jButtonAbbruch = new JButton();
        jButtonNeu = new JButton();
        jLabelAllgemeinesBemerkung = new JLabel();
        jLabelAllgemeinesName = new JLabel();
        jTextFieldAllgemeinesBemerkung = new JTextField();
        jTextFieldAllgemeinesName = new JTextField();
        jLabelAOBits = new JLabel();
        jLabelAODAC00 = new JLabel();
        jLabelAODAC01 = new JLabel();

        // Closing by the window's close box disposes the dialog without touching the record or the
        // flags, which behaves like cancel for the caller.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Modbus_Client_Pin_Editor_AO"));
        // Keeps the editor above other windows and fixes its size, so every layout change has to
        // be followed by pack.
        setAlwaysOnTop(true);
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());

        // Every input row below uses a fresh GridBagConstraints with fill BOTH and 5-pixel insets,
        // so neighbouring cells line up regardless of the widget's own size.
        jPanel2.setLayout(new GridBagLayout());

        jComboBoxAODAC07.setFont(ocConfig.getFontDialogInput());
        // Item n of every DAC bit combo is "n. Reg. Bit", so the selected index is the register
        // bit number itself (index 3 means register bit 3); the same 16-item list is built for
        // each of the 16 combos.
        jComboBoxAODAC07.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        // Each DAC bit n defaults to register bit n, an identity mapping, until setModBusPinData
        // loads stored values.
        jComboBoxAODAC07.setSelectedIndex(7);
        // Passing null resets the size hints, so the layout falls back to the sizes the look and
        // feel computes from font and content.
        jComboBoxAODAC07.setMaximumSize(null);
        jComboBoxAODAC07.setMinimumSize(null);
        jComboBoxAODAC07.setPreferredSize(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // DAC bit 7 sits at the bottom of the left column pair (column 1, row 13); bits 8 to 15
        // start again at row 6 in column 3.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC07, gridBagConstraints);

        jComboBoxAODAC08.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC08.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC08.setSelectedIndex(8);
        jComboBoxAODAC08.setMaximumSize(null);
        jComboBoxAODAC08.setMinimumSize(null);
        jComboBoxAODAC08.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC08, gridBagConstraints);

        jComboBoxAODAC09.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC09.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC09.setSelectedIndex(9);
        jComboBoxAODAC09.setMaximumSize(null);
        jComboBoxAODAC09.setMinimumSize(null);
        jComboBoxAODAC09.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC09, gridBagConstraints);

        jComboBoxAODAC10.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC10.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC10.setSelectedIndex(10);
        jComboBoxAODAC10.setMaximumSize(null);
        jComboBoxAODAC10.setMinimumSize(null);
        jComboBoxAODAC10.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC10, gridBagConstraints);

        jComboBoxAODAC11.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC11.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC11.setSelectedIndex(11);
        jComboBoxAODAC11.setMaximumSize(null);
        jComboBoxAODAC11.setMinimumSize(null);
        jComboBoxAODAC11.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC11, gridBagConstraints);

        jComboBoxAODAC12.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC12.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC12.setSelectedIndex(12);
        jComboBoxAODAC12.setMaximumSize(null);
        jComboBoxAODAC12.setMinimumSize(null);
        jComboBoxAODAC12.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC12, gridBagConstraints);

        jComboBoxAODAC13.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC13.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC13.setSelectedIndex(13);
        jComboBoxAODAC13.setMaximumSize(null);
        jComboBoxAODAC13.setMinimumSize(null);
        jComboBoxAODAC13.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC13, gridBagConstraints);

        jComboBoxAODAC14.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC14.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC14.setSelectedIndex(14);
        jComboBoxAODAC14.setMaximumSize(null);
        jComboBoxAODAC14.setMinimumSize(null);
        jComboBoxAODAC14.setPreferredSize(null);
        // This listener only forwards to jComboBoxAODAC14ActionPerformed, which has an empty body,
        // so picking a value here triggers nothing beyond the normal selection change.
        jComboBoxAODAC14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxAODAC14ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC14, gridBagConstraints);

        jComboBoxAODAC15.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC15.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC15.setSelectedIndex(15);
        jComboBoxAODAC15.setMaximumSize(null);
        jComboBoxAODAC15.setMinimumSize(null);
        jComboBoxAODAC15.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC15, gridBagConstraints);

        // Width in columns comes from the configuration, the same value used for register, minimum
        // and maximum fields.
        jTextFieldAOEinheit.setColumns(ocConfig.getLengthMinMax());
        jTextFieldAOEinheit.setFont(ocConfig.getFontDialogInput());
        // Default unit shown for a new dialog; setModBusPinData overwrites it with the stored
        // unit.
        jTextFieldAOEinheit.setText("V");
        jTextFieldAOEinheit.setMaximumSize(null);
        jTextFieldAOEinheit.setMinimumSize(null);
        jTextFieldAOEinheit.setPreferredSize(null);
        // Pressing Enter in the unit field reaches an empty handler; the unit is read only by the
        // OK handler.
        jTextFieldAOEinheit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldAOEinheitActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAOEinheit, gridBagConstraints);

        // The minimum field gets the same configured column count as the other short numeric
        // fields.
        jFormattedTextFieldAOMin.setColumns(ocConfig.getLengthMinMax());
        // The DecimalFormat uses German symbols like the OK handler, which parses the raw text with
        // Locale.GERMAN, where ',' is the decimal separator.
        jFormattedTextFieldAOMin.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMAN)))));
        // Default minimum, written with a German decimal comma so the OK handler parses it to 0.0.
        jFormattedTextFieldAOMin.setText("0,00");
        jFormattedTextFieldAOMin.setFont(ocConfig.getFontDialogInput());
        jFormattedTextFieldAOMin.setMaximumSize(null);
        jFormattedTextFieldAOMin.setMinimumSize(null);
        // An empty component name; nothing in this class looks components up by name.
        jFormattedTextFieldAOMin.setName(""); // NOI18N
        jFormattedTextFieldAOMin.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jFormattedTextFieldAOMin, gridBagConstraints);

        jFormattedTextFieldAOMax.setColumns(ocConfig.getLengthMinMax());
        // Same German-symbol formatter as the minimum field, so both fields display and accept a
        // comma as decimal separator.
        jFormattedTextFieldAOMax.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMAN)))));
        // Default maximum of 10; note that a maximum the OK handler cannot parse falls back to 20,
        // not to this default.
        jFormattedTextFieldAOMax.setText("10,00");
        jFormattedTextFieldAOMax.setFont(ocConfig.getFontDialogInput());
        jFormattedTextFieldAOMax.setMaximumSize(null);
        jFormattedTextFieldAOMax.setMinimumSize(null);
        jFormattedTextFieldAOMax.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jFormattedTextFieldAOMax, gridBagConstraints);

        jTextFieldAORegister.setColumns(ocConfig.getLengthMinMax());
        jTextFieldAORegister.setFont(ocConfig.getFontDialogInput());
        // Initial register text in hex form; checkHexTextField and convertHexTextField both accept
        // either "0x" hex or plain decimal.
        jTextFieldAORegister.setText("0x0000");
        jTextFieldAORegister.setMaximumSize(null);
        jTextFieldAORegister.setMinimumSize(null);
        // When the register field loses focus its text is normalised by checkHexTextField, so
        // out-of-range or unparseable input is replaced before OK reads it.
        jTextFieldAORegister.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldAORegisterFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAORegister, gridBagConstraints);

        jLabelAODAC15.setFont(ocConfig.getFontDialog());
        // DAC bit labels are fixed strings rather than bundle entries, so they stay the same in
        // every language.
        jLabelAODAC15.setText("15. DAC Bit");
        jLabelAODAC15.setMaximumSize(null);
        jLabelAODAC15.setMinimumSize(null);
        jLabelAODAC15.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC15, gridBagConstraints);

        jLabelAOEinheit.setFont(ocConfig.getFontDialog());
        // Label texts from the bundle follow the language chosen in the configuration.
        jLabelAOEinheit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        jLabelAOEinheit.setMaximumSize(null);
        jLabelAOEinheit.setMinimumSize(null);
        jLabelAOEinheit.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAOEinheit, gridBagConstraints);

        jLabelAOMax.setFont(ocConfig.getFontDialog());
        jLabelAOMax.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAOMax, gridBagConstraints);

        jLabelAOMin.setFont(ocConfig.getFontDialog());
        jLabelAOMin.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAOMin, gridBagConstraints);

        jLabelAORegister.setFont(ocConfig.getFontDialog());
        jLabelAORegister.setText(langBundle.getString("FBS_Modbus_Client_Pin_Register"));
        jLabelAORegister.setMaximumSize(null);
        jLabelAORegister.setMinimumSize(null);
        jLabelAORegister.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAORegister, gridBagConstraints);

        // Resolution selector for the DAC; its index decides how many of the DAC bit rows are
        // enabled.
        jComboBoxAOBits.setFont(ocConfig.getFontDialogInput());
        // Index i stands for 8 + 2·i bits: 0 → 8, 1 → 10, 2 → 12, 3 → 14, 4 → 16. The index, not
        // the bit count, is what gets stored.
        jComboBoxAOBits.setModel(new DefaultComboBoxModel<>(new String[] { "8 Bits", "10 Bits", "12 Bits", "14 Bits", "16 Bits" }));
        // Selects 16 bits before the listener is attached, so the enable handler does not run
        // here; all DAC rows start enabled, which matches the 16-bit case.
        jComboBoxAOBits.setSelectedIndex(4);
        jComboBoxAOBits.setMaximumSize(null);
        jComboBoxAOBits.setMinimumSize(null);
        jComboBoxAOBits.setPreferredSize(null);
        // Resolution changes, from the user or from setModBusPinData, go to
        // jComboBoxAOBitsActionPerformed to enable or disable DAC bit rows 8 to 15.
        jComboBoxAOBits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxAOBitsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAOBits, gridBagConstraints);

        jComboBoxAODAC00.setFont(ocConfig.getFontDialogInput());
        // No explicit selection here: a DefaultComboBoxModel built from an array selects its first
        // item, which gives DAC bit 0 → register bit 0 like the other defaults.
        jComboBoxAODAC00.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC00.setMaximumSize(null);
        jComboBoxAODAC00.setMinimumSize(null);
        jComboBoxAODAC00.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC00, gridBagConstraints);

        jComboBoxAODAC01.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC01.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC01.setSelectedIndex(1);
        jComboBoxAODAC01.setMaximumSize(null);
        jComboBoxAODAC01.setMinimumSize(null);
        jComboBoxAODAC01.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC01, gridBagConstraints);

        jComboBoxAODAC02.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC02.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC02.setSelectedIndex(2);
        jComboBoxAODAC02.setMaximumSize(null);
        jComboBoxAODAC02.setMinimumSize(null);
        jComboBoxAODAC02.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC02, gridBagConstraints);

        jComboBoxAODAC03.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC03.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC03.setSelectedIndex(3);
        jComboBoxAODAC03.setMaximumSize(null);
        jComboBoxAODAC03.setMinimumSize(null);
        jComboBoxAODAC03.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC03, gridBagConstraints);

        jComboBoxAODAC04.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC04.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC04.setSelectedIndex(4);
        jComboBoxAODAC04.setMaximumSize(null);
        jComboBoxAODAC04.setMinimumSize(null);
        jComboBoxAODAC04.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC04, gridBagConstraints);

        jComboBoxAODAC05.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC05.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC05.setSelectedIndex(5);
        jComboBoxAODAC05.setMaximumSize(null);
        jComboBoxAODAC05.setMinimumSize(null);
        jComboBoxAODAC05.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC05, gridBagConstraints);

        jComboBoxAODAC06.setFont(ocConfig.getFontDialogInput());
        jComboBoxAODAC06.setModel(new DefaultComboBoxModel<>(new String[] { "0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit" }));
        jComboBoxAODAC06.setSelectedIndex(6);
        jComboBoxAODAC06.setMaximumSize(null);
        jComboBoxAODAC06.setMinimumSize(null);
        jComboBoxAODAC06.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jComboBoxAODAC06, gridBagConstraints);

        jLabelAODAC02.setFont(ocConfig.getFontDialog());
        jLabelAODAC02.setText("2. DAC Bit");
        jLabelAODAC02.setMaximumSize(null);
        jLabelAODAC02.setMinimumSize(null);
        jLabelAODAC02.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC02, gridBagConstraints);

        jLabelAODAC03.setFont(ocConfig.getFontDialog());
        jLabelAODAC03.setText("3. DAC Bit");
        jLabelAODAC03.setMaximumSize(null);
        jLabelAODAC03.setMinimumSize(null);
        jLabelAODAC03.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC03, gridBagConstraints);

        jLabelAODAC04.setFont(ocConfig.getFontDialog());
        jLabelAODAC04.setText("4. DAC Bit");
        jLabelAODAC04.setMaximumSize(null);
        jLabelAODAC04.setMinimumSize(null);
        jLabelAODAC04.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC04, gridBagConstraints);

        jLabelAODAC05.setFont(ocConfig.getFontDialog());
        jLabelAODAC05.setText("5. DAC Bit");
        jLabelAODAC05.setMaximumSize(null);
        jLabelAODAC05.setMinimumSize(null);
        jLabelAODAC05.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC05, gridBagConstraints);

        jLabelAODAC06.setFont(ocConfig.getFontDialog());
        jLabelAODAC06.setText("6. DAC Bit");
        jLabelAODAC06.setMaximumSize(null);
        jLabelAODAC06.setMinimumSize(null);
        jLabelAODAC06.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC06, gridBagConstraints);

        jLabelAODAC07.setFont(ocConfig.getFontDialog());
        jLabelAODAC07.setText("7. DAC Bit");
        jLabelAODAC07.setMaximumSize(null);
        jLabelAODAC07.setMinimumSize(null);
        jLabelAODAC07.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC07, gridBagConstraints);

        jLabelAODAC08.setFont(ocConfig.getFontDialog());
        jLabelAODAC08.setText("8. DAC Bit");
        jLabelAODAC08.setMaximumSize(null);
        jLabelAODAC08.setMinimumSize(null);
        jLabelAODAC08.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC08, gridBagConstraints);

        jLabelAODAC09.setFont(ocConfig.getFontDialog());
        jLabelAODAC09.setText("9. DAC Bit");
        jLabelAODAC09.setMaximumSize(null);
        jLabelAODAC09.setMinimumSize(null);
        jLabelAODAC09.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC09, gridBagConstraints);

        jLabelAODAC10.setFont(ocConfig.getFontDialog());
        jLabelAODAC10.setText("10. DAC Bit");
        jLabelAODAC10.setMaximumSize(null);
        jLabelAODAC10.setMinimumSize(null);
        jLabelAODAC10.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC10, gridBagConstraints);

        jLabelAODAC11.setFont(ocConfig.getFontDialog());
        jLabelAODAC11.setText("11. DAC Bit");
        jLabelAODAC11.setMaximumSize(null);
        jLabelAODAC11.setMinimumSize(null);
        jLabelAODAC11.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC11, gridBagConstraints);

        jLabelAODAC12.setFont(ocConfig.getFontDialog());
        jLabelAODAC12.setText("12. DAC Bit");
        jLabelAODAC12.setMaximumSize(null);
        jLabelAODAC12.setMinimumSize(null);
        jLabelAODAC12.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC12, gridBagConstraints);

        jLabelAODAC13.setFont(ocConfig.getFontDialog());
        jLabelAODAC13.setText("13. DAC Bit");
        jLabelAODAC13.setMaximumSize(null);
        jLabelAODAC13.setMinimumSize(null);
        jLabelAODAC13.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC13, gridBagConstraints);

        jLabelAODAC14.setFont(ocConfig.getFontDialog());
        jLabelAODAC14.setText("14. DAC Bit");
        jLabelAODAC14.setMaximumSize(null);
        jLabelAODAC14.setMinimumSize(null);
        jLabelAODAC14.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC14, gridBagConstraints);

        // A zero minimum size keeps the button panel from forcing a wider grid cell when space is
        // tight.
        jPanel1.setMinimumSize(new Dimension(0, 0));
        jPanel1.setLayout(new GridBagLayout());

        // OK copies the fields into the record and hides the dialog.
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

        jButtonNeu.setFont(ocConfig.getFontDialog());
        // The new-pin button is visible after construction, hidden by setModBusPinData and shown
        // again by activateNew.
        jButtonNeu.setText(langBundle.getString("Option_Neuer_Pin"));
        jButtonNeu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNeuActionPerformed(evt);
            }
        });
        // No gridy is set, so the default relative row applies; the gridx of 1 places it between
        // OK (column 0) and cancel (column 2).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel1.add(jButtonNeu, gridBagConstraints);

        // The button panel occupies row 14 across all four columns of the form, anchored to the
        // left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jPanel1, gridBagConstraints);

        jLabelAllgemeinesBemerkung.setFont(ocConfig.getFontDialog());
        jLabelAllgemeinesBemerkung.setText(langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAllgemeinesBemerkung, gridBagConstraints);

        jLabelAllgemeinesName.setFont(ocConfig.getFontDialog());
        jLabelAllgemeinesName.setText(langBundle.getString("FBS_Modbus_Client_Pin_Name"));
        jLabelAllgemeinesName.setMaximumSize(null);
        jLabelAllgemeinesName.setMinimumSize(null);
        jLabelAllgemeinesName.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAllgemeinesName, gridBagConstraints);

        // The remark and name fields use the longer name width from the configuration and span
        // three columns.
        jTextFieldAllgemeinesBemerkung.setColumns(ocConfig.getLengthName());
        jTextFieldAllgemeinesBemerkung.setFont(ocConfig.getFontDialogInput());
        jTextFieldAllgemeinesBemerkung.setMaximumSize(null);
        jTextFieldAllgemeinesBemerkung.setMinimumSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAllgemeinesBemerkung, gridBagConstraints);

        jTextFieldAllgemeinesName.setColumns(ocConfig.getLengthName());
        jTextFieldAllgemeinesName.setFont(ocConfig.getFontDialogInput());
        jTextFieldAllgemeinesName.setMaximumSize(null);
        jTextFieldAllgemeinesName.setMinimumSize(null);
        // Two listeners work together to cap the name at four characters: the key listener blocks
        // typing past four, and the focus listener truncates text that got longer by other means
        // such as pasting.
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
        // Extra internal horizontal padding of 17 pixels widens the name field beyond its
        // column-based size.
        gridBagConstraints.ipadx = 17;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldAllgemeinesName, gridBagConstraints);

        jLabelAOBits.setFont(ocConfig.getFontDialog());
        // Fixed, untranslated label for the resolution row.
        jLabelAOBits.setText("DAC-Bits");
        jLabelAOBits.setMaximumSize(null);
        jLabelAOBits.setMinimumSize(null);
        jLabelAOBits.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAOBits, gridBagConstraints);

        jLabelAODAC00.setFont(ocConfig.getFontDialog());
        jLabelAODAC00.setText("0. DAC Bit");
        jLabelAODAC00.setMaximumSize(null);
        jLabelAODAC00.setMinimumSize(null);
        jLabelAODAC00.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC00, gridBagConstraints);

        jLabelAODAC01.setFont(ocConfig.getFontDialog());
        jLabelAODAC01.setText("1. DAC Bit");
        jLabelAODAC01.setMaximumSize(null);
        jLabelAODAC01.setMinimumSize(null);
        jLabelAODAC01.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jLabelAODAC01, gridBagConstraints);

        // jPanel2 is the only child of the content pane and gets a 10-pixel margin on every side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(jPanel2, gridBagConstraints);

        // Sizes the dialog once all components exist; the dialog is not resizable, so this sets
        // its final size until the next pack.
        pack();
    }// </editor-fold>

    /**
     * Copies every input into PinData in place and then hides the dialog. PinData must be
     * non-null, so setModBusPinData or the new-pin handler has to have set it first; evt is not
     * used, which lets the new-pin handler call this with null.
     */
    private void jButtonOkActionPerformed(final ActionEvent evt) {
        // Tabellenwerte nun in Speicher übertragen
        PinData.setName(jTextFieldAllgemeinesName.getText().trim());
        PinData.setBemerkung(jTextFieldAllgemeinesBemerkung.getText());
        // Stores the resolution as its list index 0–4, the same form setModBusPinData expects
        // back.
        PinData.setAOBits(jComboBoxAOBits.getSelectedIndex());
        // The numeric conversion runs before the text is stored because it may rewrite the field
        // to a clamped value; storing the text afterwards keeps both in step, e.g. "0x12345" is
        // stored as 65535 together with the text "0xFFFF".
        PinData.setAORegister(convertHexTextField(jTextFieldAORegister));
        PinData.setAORegisterField(jTextFieldAORegister.getText());
        PinData.setAOEinheit(jTextFieldAOEinheit.getText());

        // Reads the raw field text rather than the formatted field's value and parses it with
        // German rules: ',' is the decimal separator and '.' a grouping separator, so "1.234,5"
        // becomes 1234.5.
        final NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);
        try {
            // NumberFormat.parse reads the longest number at the start and ignores the rest, so
            // "12,5 V" yields 12.5; only text that does not begin with a number throws
            // ParseException.
            PinData.setAOMin(nf.parse(jFormattedTextFieldAOMin.getText()).doubleValue());
        } catch (final ParseException ex) {
            // An unparseable minimum such as "abc" or an empty field is stored as 0.
            PinData.setAOMin(0);
        }
        try {
            PinData.setAOMax(nf.parse(jFormattedTextFieldAOMax.getText()).doubleValue());
        } catch (final ParseException ex) {
            // An unparseable maximum is stored as 20.
            PinData.setAOMax(20);
        }

        // All 16 DAC bit mappings are written, including rows disabled for lower resolutions;
        // disabling a combo does not change its selected index.
        PinData.setAOBit(0, (jComboBoxAODAC00.getSelectedIndex()));
        PinData.setAOBit(1, (jComboBoxAODAC01.getSelectedIndex()));
        PinData.setAOBit(2, (jComboBoxAODAC02.getSelectedIndex()));
        PinData.setAOBit(3, (jComboBoxAODAC03.getSelectedIndex()));
        PinData.setAOBit(4, (jComboBoxAODAC04.getSelectedIndex()));
        PinData.setAOBit(5, (jComboBoxAODAC05.getSelectedIndex()));
        PinData.setAOBit(6, (jComboBoxAODAC06.getSelectedIndex()));
        PinData.setAOBit(7, (jComboBoxAODAC07.getSelectedIndex()));
        PinData.setAOBit(8, (jComboBoxAODAC08.getSelectedIndex()));
        PinData.setAOBit(9, (jComboBoxAODAC09.getSelectedIndex()));
        PinData.setAOBit(10, (jComboBoxAODAC10.getSelectedIndex()));
        PinData.setAOBit(11, (jComboBoxAODAC11.getSelectedIndex()));
        PinData.setAOBit(12, (jComboBoxAODAC12.getSelectedIndex()));
        PinData.setAOBit(13, (jComboBoxAODAC13.getSelectedIndex()));
        PinData.setAOBit(14, (jComboBoxAODAC14.getSelectedIndex()));
        PinData.setAOBit(15, (jComboBoxAODAC15.getSelectedIndex()));

        // Set before hiding so the flag is already true when a modal setVisible(true) in the
        // caller returns.
        CloseByOkay = true;
        // Hiding rather than disposing keeps the dialog and its field values alive, so the caller
        // can still query the getters afterwards.
        setVisible(false); // Dialogfenster wieder schließen
    }

    /**
     * Cancel hides the dialog without copying anything, so the record keeps its previous values
     * and CloseByOkay stays as it was.
     */
    private void jButtonAbbruchActionPerformed(final ActionEvent evt) {
        setVisible(false); // Dialogfenster wieder schließen
    }

    /**
     * Empty action handler for Enter in the unit field.
     */
    private void jTextFieldAOEinheitActionPerformed(final ActionEvent evt) {
    }

    /**
     * Enables register-bit selectors for DAC bits 8 to 15 according to the resolution index i: the
     * first 8 + 2·i DAC bits are enabled and the rest disabled, labels included. Bits 0 to 7 are
     * never touched, as every resolution uses at least 8 bits. Example: index 2 (12 bits) enables
     * DAC bits 8–11 and disables 12–15.
     */
    private void jComboBoxAOBitsActionPerformed(final ActionEvent evt)  {
        // Index 0, 8 bits: every row from DAC bit 8 upward is disabled.
        if (jComboBoxAOBits.getSelectedIndex() == 0) {
            jComboBoxAODAC08.setEnabled(false);
            jComboBoxAODAC09.setEnabled(false);
            jComboBoxAODAC10.setEnabled(false);
            jComboBoxAODAC11.setEnabled(false);
            jComboBoxAODAC12.setEnabled(false);
            jComboBoxAODAC13.setEnabled(false);
            jComboBoxAODAC14.setEnabled(false);
            jComboBoxAODAC15.setEnabled(false);
            jLabelAODAC08.setEnabled(false);
            jLabelAODAC09.setEnabled(false);
            jLabelAODAC10.setEnabled(false);
            jLabelAODAC11.setEnabled(false);
            jLabelAODAC12.setEnabled(false);
            jLabelAODAC13.setEnabled(false);
            jLabelAODAC14.setEnabled(false);
            jLabelAODAC15.setEnabled(false);
        }
        // Index 1, 10 bits: DAC bits 8 and 9 enabled, 10 to 15 disabled.
        if (jComboBoxAOBits.getSelectedIndex() == 1) {
            jComboBoxAODAC08.setEnabled(true);
            jComboBoxAODAC09.setEnabled(true);
            jComboBoxAODAC10.setEnabled(false);
            jComboBoxAODAC11.setEnabled(false);
            jComboBoxAODAC12.setEnabled(false);
            jComboBoxAODAC13.setEnabled(false);
            jComboBoxAODAC14.setEnabled(false);
            jComboBoxAODAC15.setEnabled(false);
            jLabelAODAC08.setEnabled(true);
            jLabelAODAC09.setEnabled(true);
            jLabelAODAC10.setEnabled(false);
            jLabelAODAC11.setEnabled(false);
            jLabelAODAC12.setEnabled(false);
            jLabelAODAC13.setEnabled(false);
            jLabelAODAC14.setEnabled(false);
            jLabelAODAC15.setEnabled(false);
        }
        // Index 2, 12 bits: DAC bits 8 to 11 enabled, 12 to 15 disabled.
        if (jComboBoxAOBits.getSelectedIndex() == 2) {
            jComboBoxAODAC08.setEnabled(true);
            jComboBoxAODAC09.setEnabled(true);
            jComboBoxAODAC10.setEnabled(true);
            jComboBoxAODAC11.setEnabled(true);
            jComboBoxAODAC12.setEnabled(false);
            jComboBoxAODAC13.setEnabled(false);
            jComboBoxAODAC14.setEnabled(false);
            jComboBoxAODAC15.setEnabled(false);
            jLabelAODAC08.setEnabled(true);
            jLabelAODAC09.setEnabled(true);
            jLabelAODAC10.setEnabled(true);
            jLabelAODAC11.setEnabled(true);
            jLabelAODAC12.setEnabled(false);
            jLabelAODAC13.setEnabled(false);
            jLabelAODAC14.setEnabled(false);
            jLabelAODAC15.setEnabled(false);
        }
        // Index 3, 14 bits: DAC bits 8 to 13 enabled, 14 and 15 disabled.
        if (jComboBoxAOBits.getSelectedIndex() == 3) {
            jComboBoxAODAC08.setEnabled(true);
            jComboBoxAODAC09.setEnabled(true);
            jComboBoxAODAC10.setEnabled(true);
            jComboBoxAODAC11.setEnabled(true);
            jComboBoxAODAC12.setEnabled(true);
            jComboBoxAODAC13.setEnabled(true);
            jComboBoxAODAC14.setEnabled(false);
            jComboBoxAODAC15.setEnabled(false);
            jLabelAODAC08.setEnabled(true);
            jLabelAODAC09.setEnabled(true);
            jLabelAODAC10.setEnabled(true);
            jLabelAODAC11.setEnabled(true);
            jLabelAODAC12.setEnabled(true);
            jLabelAODAC13.setEnabled(true);
            jLabelAODAC14.setEnabled(false);
            jLabelAODAC15.setEnabled(false);
        }
        // Index 4, 16 bits: all DAC bit rows enabled. An index outside 0–4 matches no branch and
        // leaves the enabled states as they were.
        if (jComboBoxAOBits.getSelectedIndex() == 4) {
            jComboBoxAODAC08.setEnabled(true);
            jComboBoxAODAC09.setEnabled(true);
            jComboBoxAODAC10.setEnabled(true);
            jComboBoxAODAC11.setEnabled(true);
            jComboBoxAODAC12.setEnabled(true);
            jComboBoxAODAC13.setEnabled(true);
            jComboBoxAODAC14.setEnabled(true);
            jComboBoxAODAC15.setEnabled(true);
            jLabelAODAC08.setEnabled(true);
            jLabelAODAC09.setEnabled(true);
            jLabelAODAC10.setEnabled(true);
            jLabelAODAC11.setEnabled(true);
            jLabelAODAC12.setEnabled(true);
            jLabelAODAC13.setEnabled(true);
            jLabelAODAC14.setEnabled(true);
            jLabelAODAC15.setEnabled(true);
        }
    }

    // Name auf 4 Zeichen begrenzen
    private void jTextFieldAllgemeinesNameKeyTyped(final KeyEvent evt)  {
        // Consuming the key event stops the character from being inserted once the field already
        // holds four or more characters, e.g. typing into "ABCD" has no effect.
        if (jTextFieldAllgemeinesName.getText().length() >= 4)
            evt.consume();
    }

    /**
     * On leaving the name field, any text longer than four characters is cut to its first four,
     * e.g. a pasted "ABCDEF" becomes "ABCD"; text of exactly four is rewritten unchanged.
     */
    private void jTextFieldAllgemeinesNameFocusLost(final FocusEvent evt) {
        if (jTextFieldAllgemeinesName.getText().length() >= 4)
            jTextFieldAllgemeinesName.setText(jTextFieldAllgemeinesName.getText().substring(0, 4));
    }

    // Textfeld in das ein Hexwert eintragbar sein soll
    private void checkHexTextField(final JTextField field) {
        // Normalises the field text in place without returning a value: text starting with
        // lowercase "0x" is read as hex, anything else as decimal, and the text is reset on a
        // parse error or clamped to the range 0 to 0xFFFF (65535).
        String text = field.getText();
        int zahl;
        // Only the lowercase prefix counts: "0X1A" goes to the decimal branch, fails to parse and
        // is reset to "0".
        if (text.startsWith("0x")) {
            text = text.substring(2);
            try {
                // "0x1A" gives 26 and the text stays. An empty remainder ("0x") or a value too
                // large for an int, such as "0xFFFFFFFF", throws and resets the field to "0x0000"
                // rather than clamping.
                zahl = Integer.parseInt(text, 16);
            } catch (final NumberFormatException e) {
                field.setText("0x0000");
                zahl = 0;
            }
            // A leading minus after the prefix parses, e.g. "0x-5" gives -5, and resets the text
            // to the lower bound.
            if (zahl < 0)
                field.setText("0x0000");
            // Values above 16 bits are clamped in hex form: "0x10000" (65536) becomes "0xFFFF".
            if (zahl > 0XFFFF)
                field.setText("0xFFFF");
        } else {
            try {
                // Decimal branch: "70000" becomes "65535", "-3" becomes "0" and "abc" or
                // surrounding spaces make parsing fail and reset to "0".
                zahl = Integer.parseInt(text, 10);
            } catch (final NumberFormatException e) {
                field.setText("0");
                zahl = 0;
            }
            if (zahl < 0)
                field.setText("0");
            if (zahl > 0XFFFF)
                field.setText("65535");
        }
    }

    // Textfeld in das ein Hexwert eintragbar sein soll
    private int convertHexTextField(final JTextField field) {
        // Same parsing and clamping as checkHexTextField but returns the number, from 0 to 65535;
        // the OK handler uses it for the register address.
        final String text = field.getText();
        int zahl;
        if (text.startsWith("0x")) {
            // The remainder after "0x" is parsed as base 16, e.g. "0x00FF" → 255.
            final String hexText = text.substring(2);
            try {
                zahl = Integer.parseInt(hexText, 16);
            } catch (final NumberFormatException e) {
                // Unlike checkHexTextField, a parse failure returns 0 but leaves the field text as
                // typed, so the text stored next to the number can differ from it.
                zahl = 0;
            }
            // Negative results are raised to 0 and the field text is rewritten to match.
            if (zahl < 0) {
                zahl = 0;
                field.setText("0x0000");
            }
            // Results above 0xFFFF are lowered to 65535 and the text rewritten, e.g. "0x1FFFF" →
            // 65535 and "0xFFFF".
            if (zahl > 0XFFFF) {
                zahl = 0XFFFF;
                field.setText("0xFFFF");
            }
        } else {
            try {
                // Decimal branch, e.g. "256" → 256; "-1" → 0 with text "0", "99999" → 65535 with
                // text "65535".
                zahl = Integer.parseInt(text, 10);
            } catch (final NumberFormatException e) {
                zahl = 0;
            }
            if (zahl < 0) {
                zahl = 0;
                field.setText("0");
            }
            if (zahl > 0XFFFF) {
                zahl = 0XFFFF;
                field.setText("65535");
            }
        }
        return (zahl);
    }

    // Textfeld in das ein Real-Wert eintragbar sein soll
    private double convertDoubleTextField(final JTextField field) {
        // Parses the field text with Double.parseDouble, which expects '.' as decimal separator;
        // anything unparseable yields 0.
        final String text = field.getText();
        double zahl;
        try {
            // "12.5" gives 12.5, while the comma form "12,5" used by the min and max fields throws
            // and gives 0.
            zahl = Double.parseDouble(text);
        } catch (final NumberFormatException e) {
            zahl = 0;
        }
        return (zahl);
    }

    /**
     * Runs when the register field loses focus, so the user sees a clamped or reset address before
     * pressing OK.
     */
    private void jTextFieldAORegisterFocusLost(final FocusEvent evt) {
        // Only the text is normalised here; the numeric register value is taken later by
        // convertHexTextField in the OK handler.
        checkHexTextField(jTextFieldAORegister);
    }

    /**
     * Empty handler for the DAC bit 14 selector.
     */
    private void jComboBoxAODAC14ActionPerformed(final ActionEvent evt) {
    }

    /**
     * Creates a new pin from the current field values instead of updating the loaded one.
     */
    private void jButtonNeuActionPerformed(final ActionEvent evt) {
        // Set before the OK path runs, so after the dialog hides both getCloseByNew and
        // getCloseByOkay report true.
        CloseByNew = true;
        // Replacing PinData first means the OK handler fills this fresh record, and the record
        // passed to setModBusPinData keeps its old values.
        PinData = new ModBusPinDataAO();
        // Reuses the OK handler for copying and hiding; the null event is safe because that
        // handler never reads it.
        jButtonOkActionPerformed(null);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonAbbruch;
    private JButton jButtonNeu;
    private JButton jButtonOk;
    /**
     * Declared as raw JComboBox; the handlers only use selected indexes, so the item type is never
     * needed.
     */
    private JComboBox jComboBoxAOBits;
    private JComboBox jComboBoxAODAC00;
    private JComboBox jComboBoxAODAC01;
    private JComboBox jComboBoxAODAC02;
    private JComboBox jComboBoxAODAC03;
    private JComboBox jComboBoxAODAC04;
    private JComboBox jComboBoxAODAC05;
    private JComboBox jComboBoxAODAC06;
    private JComboBox jComboBoxAODAC07;
    private JComboBox jComboBoxAODAC08;
    private JComboBox jComboBoxAODAC09;
    private JComboBox jComboBoxAODAC10;
    private JComboBox jComboBoxAODAC11;
    private JComboBox jComboBoxAODAC12;
    private JComboBox jComboBoxAODAC13;
    private JComboBox jComboBoxAODAC14;
    private JComboBox jComboBoxAODAC15;
    /**
     * Formatted fields for the maximum and minimum; the OK handler reads their raw text, not their
     * committed value.
     */
    private JFormattedTextField jFormattedTextFieldAOMax;
    private JFormattedTextField jFormattedTextFieldAOMin;
    private JLabel jLabelAOBits;
    private JLabel jLabelAODAC00;
    private JLabel jLabelAODAC01;
    private JLabel jLabelAODAC02;
    private JLabel jLabelAODAC03;
    private JLabel jLabelAODAC04;
    private JLabel jLabelAODAC05;
    private JLabel jLabelAODAC06;
    private JLabel jLabelAODAC07;
    private JLabel jLabelAODAC08;
    private JLabel jLabelAODAC09;
    private JLabel jLabelAODAC10;
    private JLabel jLabelAODAC11;
    private JLabel jLabelAODAC12;
    private JLabel jLabelAODAC13;
    private JLabel jLabelAODAC14;
    private JLabel jLabelAODAC15;
    private JLabel jLabelAOEinheit;
    private JLabel jLabelAOMax;
    private JLabel jLabelAOMin;
    private JLabel jLabelAORegister;
    private JLabel jLabelAllgemeinesBemerkung;
    private JLabel jLabelAllgemeinesName;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAOEinheit;
    private JTextField jTextFieldAORegister;
    private JTextField jTextFieldAllgemeinesBemerkung;
    private JTextField jTextFieldAllgemeinesName;
    // End of variables declaration//GEN-END:variables
}
