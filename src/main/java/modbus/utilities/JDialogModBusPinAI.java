/*
 * Provides a Swing dialog that edits one analog-input Modbus pin record: name, remark, read mode,
 * register address, unit, min/max scaling range, ADC bit width, and a mapping of up to sixteen ADC
 * bits onto register bits. A caller passes a record in with setModBusPinData, or calls activateNew
 * to create one. It then shows the dialog and, once the dialog hides, reads getCloseByOkay,
 * getCloseByNew and getPinData. The OK handler copies every widget back into the shared PinData
 * field, clamping the register text to 0..65535 and parsing min/max with German number formatting.
 * The bit-width combo enables or disables the upper eight ADC bit rows, and focus listeners
 * validate the register text and cap the name at four characters.
 */
package modbus.utilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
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
import javax.swing.WindowConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import observer.OCConfig;

/**
 * Holds its result in fields rather than returning it. The caller must keep the dialog instance
 * after it hides, because the OK and New handlers only call setVisible(false) and leave the edited
 * record and the two close flags for the getters.
 */
public class JDialogModBusPinAI extends JDialog
{
   /**
    * Record being edited. It is null until setModBusPinData is called or the New button replaces
    * it. The OK handler dereferences it directly, so one of those two must happen before OK is
    * pressed.
    */
   private ModBusPinDataAI PinData;
   /**
    * Set true by the OK handler and, through it, by the New handler. Only the constructor sets it
    * false, so a dialog shown again after an accepted edit still reports true.
    */
   boolean CloseByOkay;
   /**
    * Set true only by the New handler, which also sets CloseByOkay through the OK handler. A
    * caller that sees both true should take the freshly created record from getPinData.
    */
   boolean CloseByNew;
   /**
    * Supplies the language for the resource bundle, the dialog and input fonts, and the column
    * widths of the text fields. initComponents reads it, so it must be assigned before that call.
    */
   private final OCConfig ocConfig;

   // Internationalisierung
   private final ResourceBundle langBundle;

   /**
    * The Ok, cancel and new-pin buttons, laid out left to right in the flow panel jPanel1.
    */
   private JButton jButtonAbbruch;
   private JButton jButtonNeu;
   private JButton jButtonOk;
   /**
    * One combo per ADC bit 0..15. Each selected index is the register bit (0..15) that feeds that
    * ADC bit, and the index is stored unchanged with setAIBit.
    */
   private JComboBox jComboBoxAIADC00;
   private JComboBox jComboBoxAIADC01;
   private JComboBox jComboBoxAIADC02;
   private JComboBox jComboBoxAIADC03;
   private JComboBox jComboBoxAIADC04;
   private JComboBox jComboBoxAIADC05;
   private JComboBox jComboBoxAIADC06;
   private JComboBox jComboBoxAIADC07;
   private JComboBox jComboBoxAIADC08;
   private JComboBox jComboBoxAIADC09;
   private JComboBox jComboBoxAIADC10;
   private JComboBox jComboBoxAIADC11;
   private JComboBox jComboBoxAIADC12;
   private JComboBox jComboBoxAIADC13;
   private JComboBox jComboBoxAIADC14;
   private JComboBox jComboBoxAIADC15;
   /**
    * Index 0..4 stands for 8, 10, 12, 14 or 16 ADC bits (8 + 2 × index). The index, not the bit
    * count, is what gets stored.
    */
   private JComboBox jComboBoxAIBits;
   /**
    * Index 0 selects reading an input register (FC04) and index 1 a holding register (FC03). That
    * index is stored via setAIMode.
    */
   private JComboBox jComboBoxModus;
   /**
    * Min and max of the scaling range. On OK they are read back from their text by a separate
    * German NumberFormat, not through the formatter's value.
    */
   private JFormattedTextField jFormattedTextFieldAIMax;
   private JFormattedTextField jFormattedTextFieldAIMin;
   private JLabel jLabelAIADC00;
   private JLabel jLabelAIADC01;
   private JLabel jLabelAIADC02;
   private JLabel jLabelAIADC03;
   private JLabel jLabelAIADC04;
   private JLabel jLabelAIADC05;
   private JLabel jLabelAIADC06;
   private JLabel jLabelAIADC07;
   private JLabel jLabelAIADC08;
   private JLabel jLabelAIADC09;
   private JLabel jLabelAIADC10;
   private JLabel jLabelAIADC11;
   private JLabel jLabelAIADC12;
   private JLabel jLabelAIADC13;
   private JLabel jLabelAIADC14;
   private JLabel jLabelAIADC15;
   private JLabel jLabelAIBits;
   private JLabel jLabelAIEinheit;
   private JLabel jLabelAIMax;
   private JLabel jLabelAIMin;
   private JLabel jLabelAIRegister;
   private JLabel jLabelAllgemeinesBemerkung;
   private JLabel jLabelAllgemeinesName;
   private JLabel jLabelModus;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JTextField jTextFieldAIEinheit;
   /**
    * Register address as typed, either hex with a lowercase 0x prefix or decimal. On OK it is kept
    * as text and also converted to an int.
    */
   private JTextField jTextFieldAIRegister;
   private JTextField jTextFieldAllgemeinesBemerkung;
   /**
    * Pin name, limited to four characters by a key listener and a focus listener working together.
    */
   private JTextField jTextFieldAllgemeinesName;

   /**
    * Returns the record written by the last OK or New. After New this is a new object rather than
    * the one passed to setModBusPinData. It is null if neither setModBusPinData nor New has run.
    */
   public ModBusPinDataAI getPinData()
   {
      return PinData;
   }

   /**
    * Builds all widgets at once. The dialog stays hidden until the caller calls setVisible(true),
    * which blocks for a modal dialog until OK, New, cancel or the window control ends it.
    */
   public JDialogModBusPinAI(Frame parent, boolean modal, OCConfig ocConfig)
   {
      super(parent, modal);
      this.ocConfig = ocConfig;
      // Must run before initComponents, which reads the title and every translated label from this
      // bundle. ResourceBundle.getBundle throws MissingResourceException if no bundle with this
      // base name exists.
      langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
      initComponents();
      // Set after building the widgets; initComponents neither reads nor writes these three
      // fields.
      PinData = null;
      CloseByOkay = false;
      CloseByNew = false;
   }

   /**
    * Shows the New button, which setModBusPinData hides, and repacks so the button row fits it. If
    * setModBusPinData is not called, PinData stays null, so only New, which creates its own
    * record, can complete the dialog.
    */
   public void activateNew()
   {
      jButtonNeu.setVisible(true);
      pack();
   }

   /**
    * Copies every property of data into the widgets. data must not be null, and its indexes must
    * lie within -1 .. size-1 of each combo, or setSelectedIndex throws IllegalArgumentException.
    * The dialog keeps the reference, not a copy, so OK edits the caller's object in place.
    */
   public void setModBusPinData(ModBusPinDataAI data)
   {
      PinData = data;
      jTextFieldAllgemeinesName.setText(PinData.getName());
      jTextFieldAllgemeinesBemerkung.setText(PinData.getBemerkung());
      jTextFieldAIRegister.setText(PinData.getAIRegisterField());
      // Setting the width index notifies the combo's action listener, so
      // jComboBoxAIBitsActionPerformed enables or disables ADC rows 8..15 to match. For example,
      // index 2 (12 bits) leaves rows 12..15 greyed out.
      jComboBoxAIBits.setSelectedIndex(PinData.getAIBits());
      jTextFieldAIEinheit.setText(PinData.getAIEinheit());
      // String.valueOf writes a dot as decimal separator, so 2.5 becomes "2.5". Swapping the dot
      // for a comma gives "2,5", the form that both the German formatter and the German parse in
      // the OK handler read as 2.5.
      jFormattedTextFieldAIMax.setText(String.valueOf(PinData.getAIMax()).replace(".", ","));
      jFormattedTextFieldAIMin.setText(String.valueOf(PinData.getAIMin()).replace(".", ","));
      // Index n of each combo is the register bit assigned to ADC bit n, so each value must be
      // 0..15 for the sixteen-entry models.
      jComboBoxAIADC00.setSelectedIndex(PinData.getAIBit(0));
      jComboBoxAIADC01.setSelectedIndex(PinData.getAIBit(1));
      jComboBoxAIADC02.setSelectedIndex(PinData.getAIBit(2));
      jComboBoxAIADC03.setSelectedIndex(PinData.getAIBit(3));
      jComboBoxAIADC04.setSelectedIndex(PinData.getAIBit(4));
      jComboBoxAIADC05.setSelectedIndex(PinData.getAIBit(5));
      jComboBoxAIADC06.setSelectedIndex(PinData.getAIBit(6));
      jComboBoxAIADC07.setSelectedIndex(PinData.getAIBit(7));
      jComboBoxAIADC08.setSelectedIndex(PinData.getAIBit(8));
      jComboBoxAIADC09.setSelectedIndex(PinData.getAIBit(9));
      jComboBoxAIADC10.setSelectedIndex(PinData.getAIBit(10));
      jComboBoxAIADC11.setSelectedIndex(PinData.getAIBit(11));
      jComboBoxAIADC12.setSelectedIndex(PinData.getAIBit(12));
      jComboBoxAIADC13.setSelectedIndex(PinData.getAIBit(13));
      jComboBoxAIADC14.setSelectedIndex(PinData.getAIBit(14));
      jComboBoxAIADC15.setSelectedIndex(PinData.getAIBit(15));
      // Mode must be 0 or 1, the only two entries of the mode combo.
      jComboBoxModus.setSelectedIndex(PinData.getAIMode());
      // Editing an existing record hides New, leaving OK, cancel and the window control to close
      // the dialog. pack then shrinks the button row.
      jButtonNeu.setVisible(false);
      pack();
   }

   // Diese Methode wird innerhalb des Konstruktors zur Initialisierung des Formulars aufgerufen.
   private void initComponents()
   {
      // Creates every widget first, then configures each one and adds it to jPanel2 with its own
      // GridBagConstraints. Layout is fixed only by gridx and gridy, not by the order of creation
      // or adding.
      jPanel2 = new JPanel();
      jPanel1 = new JPanel();
      jButtonOk = new JButton();
      jButtonAbbruch = new JButton();
      jButtonNeu = new JButton();
      jComboBoxAIADC08 = new JComboBox<>();
      jComboBoxAIADC09 = new JComboBox<>();
      jComboBoxAIADC10 = new JComboBox<>();
      jComboBoxAIADC11 = new JComboBox<>();
      jComboBoxAIADC12 = new JComboBox<>();
      jComboBoxAIADC13 = new JComboBox<>();
      jComboBoxAIADC14 = new JComboBox<>();
      jComboBoxAIADC15 = new JComboBox<>();
      jTextFieldAIEinheit = new JTextField();
      jFormattedTextFieldAIMax = new JFormattedTextField();
      jFormattedTextFieldAIMin = new JFormattedTextField();
      jTextFieldAIRegister = new JTextField();
      jComboBoxAIADC00 = new JComboBox<>();
      jComboBoxAIADC01 = new JComboBox<>();
      jComboBoxAIADC02 = new JComboBox<>();
      jComboBoxAIADC03 = new JComboBox<>();
      jComboBoxAIADC04 = new JComboBox<>();
      jComboBoxAIADC05 = new JComboBox<>();
      jComboBoxAIADC06 = new JComboBox<>();
      jComboBoxAIADC07 = new JComboBox<>();
      jLabelAIADC02 = new JLabel();
      jLabelAIADC03 = new JLabel();
      jLabelAIADC04 = new JLabel();
      jLabelAIADC05 = new JLabel();
      jLabelAIADC06 = new JLabel();
      jLabelAIADC07 = new JLabel();
      jLabelAIADC08 = new JLabel();
      jLabelAIADC09 = new JLabel();
      jLabelAIADC10 = new JLabel();
      jLabelAIADC11 = new JLabel();
      jLabelAIADC12 = new JLabel();
      jLabelAIADC13 = new JLabel();
      jLabelAIADC14 = new JLabel();
      jLabelAIADC15 = new JLabel();
      jLabelAIBits = new JLabel();
      jLabelAIEinheit = new JLabel();
      jLabelAIMax = new JLabel();
      jLabelAIMin = new JLabel();
      jLabelAIRegister = new JLabel();
      jComboBoxAIBits = new JComboBox<>();
      jLabelAllgemeinesBemerkung = new JLabel();
      jLabelAllgemeinesName = new JLabel();
      jTextFieldAllgemeinesBemerkung = new JTextField();
      jTextFieldAllgemeinesName = new JTextField();
      jLabelAIADC00 = new JLabel();
      jLabelAIADC01 = new JLabel();
      jLabelModus = new JLabel();
      jComboBoxModus = new JComboBox<>();

      // Closing via the window control disposes the dialog without touching PinData or the close
      // flags, so the caller sees the same result as cancel.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle(langBundle.getString("FBS_Modbus_Client_Pin_Editor_AI"));
      // Keeps the editor above other windows. Because the window cannot be resized, pack alone
      // decides its size.
      setAlwaysOnTop(true);
      setResizable(false);
      // jPanel2 is a four-column grid: columns 0 and 2 hold labels, columns 1 and 3 hold inputs.
      // Rows 0..2 are name, remark and mode, rows 3..6 register, unit, min/max and bit width, rows
      // 7..14 the sixteen ADC bit rows, and row 15 the buttons.
      getContentPane().setLayout(new GridBagLayout());

      jPanel2.setMinimumSize(new Dimension(0, 0));
      jPanel2.setLayout(new GridBagLayout());

      jButtonOk.setFont(ocConfig.getFontDialog());
      jButtonOk.setText(langBundle.getString("Option_Ok"));
      // Each button's anonymous listener only forwards the event to a private handler of this
      // class.
      jButtonOk.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonOkActionPerformed(evt);
         }
      });
      jPanel1.add(jButtonOk);

      jButtonAbbruch.setFont(ocConfig.getFontDialog());
      jButtonAbbruch.setText(langBundle.getString("Option_Abbrechen"));
      jButtonAbbruch.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonAbbruchActionPerformed(evt);
         }
      });
      jPanel1.add(jButtonAbbruch);

      jButtonNeu.setFont(ocConfig.getFontDialog());
      jButtonNeu.setText(langBundle.getString("Option_Neuer_Pin"));
      jButtonNeu.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonNeuActionPerformed(evt);
         }
      });
      jPanel1.add(jButtonNeu);

      // The button panel sits in row 15 below the last ADC row, spans all four columns and is
      // anchored top-left.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 15;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jPanel1, gridBagConstraints);

      jComboBoxAIADC08.setFont(ocConfig.getFontDialogInput());
      // Sixteen entries, one per register bit. Each ADC combo starts at its own index, so the
      // default mapping takes ADC bit n from register bit n, here bit 8 from bit 8.
      jComboBoxAIADC08.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC08.setSelectedIndex(8);
      // Passing null to these setters makes Swing compute the sizes from the component's UI again,
      // so GridBagLayout works with natural sizes.
      jComboBoxAIADC08.setMaximumSize(null);
      jComboBoxAIADC08.setMinimumSize(null);
      jComboBoxAIADC08.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      // Column 3, rows 7..14, holds ADC bits 8..15 beside their labels in column 2.
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC08, gridBagConstraints);

      jComboBoxAIADC09.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC09.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC09.setSelectedIndex(9);
      jComboBoxAIADC09.setMaximumSize(null);
      jComboBoxAIADC09.setMinimumSize(null);
      jComboBoxAIADC09.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC09, gridBagConstraints);

      jComboBoxAIADC10.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC10.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC10.setSelectedIndex(10);
      jComboBoxAIADC10.setMaximumSize(null);
      jComboBoxAIADC10.setMinimumSize(null);
      jComboBoxAIADC10.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC10, gridBagConstraints);

      jComboBoxAIADC11.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC11.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC11.setSelectedIndex(11);
      jComboBoxAIADC11.setMaximumSize(null);
      jComboBoxAIADC11.setMinimumSize(null);
      jComboBoxAIADC11.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC11, gridBagConstraints);

      jComboBoxAIADC12.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC12.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC12.setSelectedIndex(12);
      jComboBoxAIADC12.setMaximumSize(null);
      jComboBoxAIADC12.setMinimumSize(null);
      jComboBoxAIADC12.setPreferredSize(null);
      // Selections in this combo, as in the other fifteen, take effect only when the OK handler
      // reads the index.
      jComboBoxAIADC12.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jComboBoxAIADC12ActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC12, gridBagConstraints);

      jComboBoxAIADC13.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC13.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC13.setSelectedIndex(13);
      jComboBoxAIADC13.setMaximumSize(null);
      jComboBoxAIADC13.setMinimumSize(null);
      jComboBoxAIADC13.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC13, gridBagConstraints);

      jComboBoxAIADC14.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC14.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC14.setSelectedIndex(14);
      jComboBoxAIADC14.setMaximumSize(null);
      jComboBoxAIADC14.setMinimumSize(null);
      jComboBoxAIADC14.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 13;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC14, gridBagConstraints);

      jComboBoxAIADC15.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC15.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC15.setSelectedIndex(15);
      jComboBoxAIADC15.setMaximumSize(null);
      jComboBoxAIADC15.setMinimumSize(null);
      jComboBoxAIADC15.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 14;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC15, gridBagConstraints);

      // Unit text, preset to V, with its width taken from the configured unit length. Pressing
      // Enter here reaches a handler with an empty body.
      jTextFieldAIEinheit.setColumns(ocConfig.getLengthUnit());
      jTextFieldAIEinheit.setFont(ocConfig.getFontDialogInput());
      jTextFieldAIEinheit.setText("V");
      jTextFieldAIEinheit.setMaximumSize(null);
      jTextFieldAIEinheit.setMinimumSize(null);
      jTextFieldAIEinheit.setPreferredSize(null);
      jTextFieldAIEinheit.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jTextFieldAIEinheitActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Adds 8 pixels of internal padding to the field's width. The min, max and register fields
      // use their own paddings of 25, 32 and 41.
      gridBagConstraints.ipadx = 8;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jTextFieldAIEinheit, gridBagConstraints);

      jFormattedTextFieldAIMax.setColumns(ocConfig.getLengthMinMax());
      // The pattern #,##0.00 with German symbols uses dot for grouping and comma for decimals and
      // shows two fraction digits. So 10 displays as 10,00 and 1234.5 as 1.234,50.
      jFormattedTextFieldAIMax.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMAN)))));
      // Default upper bound until setModBusPinData overwrites it. If this text cannot be parsed,
      // the OK handler falls back to 20.0, not to this value.
      jFormattedTextFieldAIMax.setText("10,00");
      jFormattedTextFieldAIMax.setFont(ocConfig.getFontDialogInput());
      jFormattedTextFieldAIMax.setMaximumSize(null);
      jFormattedTextFieldAIMax.setMinimumSize(null);
      jFormattedTextFieldAIMax.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 32;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jFormattedTextFieldAIMax, gridBagConstraints);

      jFormattedTextFieldAIMin.setColumns(ocConfig.getLengthMinMax());
      jFormattedTextFieldAIMin.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMAN)))));
      // Default lower bound; an unparsable minimum falls back to 0.0 on OK, which equals this
      // default.
      jFormattedTextFieldAIMin.setText("0,00");
      jFormattedTextFieldAIMin.setFont(ocConfig.getFontDialogInput());
      jFormattedTextFieldAIMin.setMaximumSize(null);
      jFormattedTextFieldAIMin.setMinimumSize(null);
      jFormattedTextFieldAIMin.setPreferredSize(null);
      // Both listeners lead to handlers with empty bodies, so the minimum is checked only by the
      // German parse on OK.
      jFormattedTextFieldAIMin.addFocusListener(new java.awt.event.FocusAdapter()
      {
         public void focusLost(FocusEvent evt)
         {
            jFormattedTextFieldAIMinFocusLost(evt);
         }
      });
      jFormattedTextFieldAIMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jFormattedTextFieldAIMinActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 25;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jFormattedTextFieldAIMin, gridBagConstraints);

      jTextFieldAIRegister.setColumns(ocConfig.getLengthUnit());
      jTextFieldAIRegister.setFont(ocConfig.getFontDialogInput());
      // Starts as hex zero. The 0x prefix makes checkHexTextField and convertHexTextField parse
      // the rest in base 16.
      jTextFieldAIRegister.setText("0x0000");
      jTextFieldAIRegister.setMaximumSize(null);
      jTextFieldAIRegister.setMinimumSize(null);
      jTextFieldAIRegister.setPreferredSize(null);
      // Leaving the field runs checkHexTextField, so out-of-range or unreadable text is rewritten
      // as soon as focus moves away.
      jTextFieldAIRegister.addFocusListener(new java.awt.event.FocusAdapter()
      {
         public void focusLost(FocusEvent evt)
         {
            jTextFieldAIRegisterFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 41;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jTextFieldAIRegister, gridBagConstraints);

      jComboBoxAIADC00.setFont(ocConfig.getFontDialogInput());
      // Unlike the other fifteen ADC combos, no index is set here. A DefaultComboBoxModel built
      // from an array selects its first entry, so ADC bit 0 also starts mapped to register bit 0.
      jComboBoxAIADC00.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC00.setMaximumSize(null);
      jComboBoxAIADC00.setMinimumSize(null);
      jComboBoxAIADC00.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      // Column 1, rows 7..14, holds ADC bits 0..7. The bit-width handler never disables these
      // rows.
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC00, gridBagConstraints);

      jComboBoxAIADC01.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC01.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC01.setSelectedIndex(1);
      jComboBoxAIADC01.setMaximumSize(null);
      jComboBoxAIADC01.setMinimumSize(null);
      jComboBoxAIADC01.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC01, gridBagConstraints);

      jComboBoxAIADC02.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC02.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC02.setSelectedIndex(2);
      jComboBoxAIADC02.setMaximumSize(null);
      jComboBoxAIADC02.setMinimumSize(null);
      jComboBoxAIADC02.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC02, gridBagConstraints);

      jComboBoxAIADC03.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC03.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC03.setSelectedIndex(3);
      jComboBoxAIADC03.setMaximumSize(null);
      jComboBoxAIADC03.setMinimumSize(null);
      jComboBoxAIADC03.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC03, gridBagConstraints);

      jComboBoxAIADC04.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC04.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC04.setSelectedIndex(4);
      jComboBoxAIADC04.setMaximumSize(null);
      jComboBoxAIADC04.setMinimumSize(null);
      jComboBoxAIADC04.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC04, gridBagConstraints);

      jComboBoxAIADC05.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC05.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC05.setSelectedIndex(5);
      jComboBoxAIADC05.setMaximumSize(null);
      jComboBoxAIADC05.setMinimumSize(null);
      jComboBoxAIADC05.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC05, gridBagConstraints);

      jComboBoxAIADC06.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC06.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC06.setSelectedIndex(6);
      jComboBoxAIADC06.setMaximumSize(null);
      jComboBoxAIADC06.setMinimumSize(null);
      jComboBoxAIADC06.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 13;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC06, gridBagConstraints);

      jComboBoxAIADC07.setFont(ocConfig.getFontDialogInput());
      jComboBoxAIADC07.setModel(new DefaultComboBoxModel<>(new String[]{"0. Reg. Bit", "1. Reg. Bit", "2. Reg. Bit", "3. Reg. Bit", "4. Reg. Bit", "5. Reg. Bit", "6. Reg. Bit", "7. Reg. Bit", "8. Reg. Bit", "9. Reg. Bit", "10. Reg. Bit", "11. Reg. Bit", "12. Reg. Bit", "13. Reg. Bit", "14. Reg. Bit", "15. Reg. Bit"}));
      jComboBoxAIADC07.setSelectedIndex(7);
      jComboBoxAIADC07.setMaximumSize(null);
      jComboBoxAIADC07.setMinimumSize(null);
      jComboBoxAIADC07.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 14;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIADC07, gridBagConstraints);

      // Labels for ADC bits 0..7 sit in column 0 and stay enabled. Their texts are fixed rather
      // than taken from the bundle.
      jLabelAIADC02.setFont(ocConfig.getFontDialog());
      jLabelAIADC02.setText("2. ADC Bit");
      jLabelAIADC02.setMaximumSize(null);
      jLabelAIADC02.setMinimumSize(null);
      jLabelAIADC02.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC02, gridBagConstraints);

      jLabelAIADC03.setFont(ocConfig.getFontDialog());
      jLabelAIADC03.setText("3. ADC Bit");
      jLabelAIADC03.setMaximumSize(null);
      jLabelAIADC03.setMinimumSize(null);
      jLabelAIADC03.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC03, gridBagConstraints);

      jLabelAIADC04.setFont(ocConfig.getFontDialog());
      jLabelAIADC04.setText("4. ADC Bit");
      jLabelAIADC04.setMaximumSize(null);
      jLabelAIADC04.setMinimumSize(null);
      jLabelAIADC04.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC04, gridBagConstraints);

      jLabelAIADC05.setFont(ocConfig.getFontDialog());
      jLabelAIADC05.setText("5. ADC Bit");
      jLabelAIADC05.setMaximumSize(null);
      jLabelAIADC05.setMinimumSize(null);
      jLabelAIADC05.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC05, gridBagConstraints);

      jLabelAIADC06.setFont(ocConfig.getFontDialog());
      jLabelAIADC06.setText("6. ADC Bit");
      jLabelAIADC06.setMaximumSize(null);
      jLabelAIADC06.setMinimumSize(null);
      jLabelAIADC06.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 13;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC06, gridBagConstraints);

      jLabelAIADC07.setFont(ocConfig.getFontDialog());
      jLabelAIADC07.setText("7. ADC Bit");
      jLabelAIADC07.setMaximumSize(null);
      jLabelAIADC07.setMinimumSize(null);
      jLabelAIADC07.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 14;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC07, gridBagConstraints);

      // Labels for ADC bits 8..15 sit in column 2 and are greyed out together with their combos
      // when a narrower width is chosen.
      jLabelAIADC08.setFont(ocConfig.getFontDialog());
      jLabelAIADC08.setText("8. ADC Bit");
      jLabelAIADC08.setMaximumSize(null);
      jLabelAIADC08.setMinimumSize(null);
      jLabelAIADC08.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC08, gridBagConstraints);

      jLabelAIADC09.setFont(ocConfig.getFontDialog());
      jLabelAIADC09.setText("9. ADC Bit");
      jLabelAIADC09.setMaximumSize(null);
      jLabelAIADC09.setMinimumSize(null);
      jLabelAIADC09.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC09, gridBagConstraints);

      jLabelAIADC10.setFont(ocConfig.getFontDialog());
      jLabelAIADC10.setText("10. ADC Bit");
      jLabelAIADC10.setMaximumSize(null);
      jLabelAIADC10.setMinimumSize(null);
      jLabelAIADC10.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC10, gridBagConstraints);

      jLabelAIADC11.setFont(ocConfig.getFontDialog());
      jLabelAIADC11.setText("11. ADC Bit");
      jLabelAIADC11.setMaximumSize(null);
      jLabelAIADC11.setMinimumSize(null);
      jLabelAIADC11.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC11, gridBagConstraints);

      jLabelAIADC12.setFont(ocConfig.getFontDialog());
      jLabelAIADC12.setText("12. ADC Bit");
      jLabelAIADC12.setMaximumSize(null);
      jLabelAIADC12.setMinimumSize(null);
      jLabelAIADC12.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC12, gridBagConstraints);

      jLabelAIADC13.setFont(ocConfig.getFontDialog());
      jLabelAIADC13.setText("13. ADC Bit");
      jLabelAIADC13.setMaximumSize(null);
      jLabelAIADC13.setMinimumSize(null);
      jLabelAIADC13.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC13, gridBagConstraints);

      jLabelAIADC14.setFont(ocConfig.getFontDialog());
      jLabelAIADC14.setText("14. ADC Bit");
      jLabelAIADC14.setMaximumSize(null);
      jLabelAIADC14.setMinimumSize(null);
      jLabelAIADC14.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 13;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC14, gridBagConstraints);

      jLabelAIADC15.setFont(ocConfig.getFontDialog());
      jLabelAIADC15.setText("15. ADC Bit");
      jLabelAIADC15.setMaximumSize(null);
      jLabelAIADC15.setMinimumSize(null);
      jLabelAIADC15.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 14;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC15, gridBagConstraints);

      jLabelAIBits.setFont(ocConfig.getFontDialog());
      // Fixed text, whereas the unit, min, max, register, name, remark and mode labels come from
      // the bundle.
      jLabelAIBits.setText("ADC-Bits");
      jLabelAIBits.setMaximumSize(null);
      jLabelAIBits.setMinimumSize(null);
      jLabelAIBits.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIBits, gridBagConstraints);

      jLabelAIEinheit.setFont(ocConfig.getFontDialog());
      jLabelAIEinheit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
      jLabelAIEinheit.setMaximumSize(null);
      jLabelAIEinheit.setMinimumSize(null);
      jLabelAIEinheit.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIEinheit, gridBagConstraints);

      jLabelAIMax.setFont(ocConfig.getFontDialog());
      jLabelAIMax.setText(langBundle.getString("FBS_Allgemein_Maximum"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIMax, gridBagConstraints);

      jLabelAIMin.setFont(ocConfig.getFontDialog());
      jLabelAIMin.setText(langBundle.getString("FBS_Allgemein_Minimum"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIMin, gridBagConstraints);

      jLabelAIRegister.setFont(ocConfig.getFontDialog());
      jLabelAIRegister.setText(langBundle.getString("FBS_Modbus_Client_Pin_Register"));
      jLabelAIRegister.setMaximumSize(null);
      jLabelAIRegister.setMinimumSize(null);
      jLabelAIRegister.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIRegister, gridBagConstraints);

      jComboBoxAIBits.setFont(ocConfig.getFontDialogInput());
      // Five widths from 8 to 16 bits in steps of two. Index i means 8 + 2i bits, so index 3 is 14
      // bits.
      jComboBoxAIBits.setModel(new DefaultComboBoxModel<>(new String[]{"8 Bits", "10 Bits", "12 Bits", "14 Bits", "16 Bits"}));
      // Preselects 16 bits before the action listener is attached, so no handler runs now. All ADC
      // rows start enabled, which matches 16 bits.
      jComboBoxAIBits.setSelectedIndex(4);
      jComboBoxAIBits.setMaximumSize(null);
      jComboBoxAIBits.setMinimumSize(null);
      jComboBoxAIBits.setPreferredSize(null);
      // From here on, every selection change, whether by the user or by setModBusPinData,
      // re-applies the enabled state of rows 8..15.
      jComboBoxAIBits.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jComboBoxAIBitsActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jComboBoxAIBits, gridBagConstraints);

      jLabelAllgemeinesBemerkung.setFont(ocConfig.getFontDialog());
      jLabelAllgemeinesBemerkung.setText(langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"));
      jLabelAllgemeinesBemerkung.setMaximumSize(null);
      jLabelAllgemeinesBemerkung.setMinimumSize(null);
      jLabelAllgemeinesBemerkung.setPreferredSize(null);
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

      jTextFieldAllgemeinesBemerkung.setColumns(ocConfig.getLengthName());
      jTextFieldAllgemeinesBemerkung.setFont(ocConfig.getFontDialogInput());
      jTextFieldAllgemeinesBemerkung.setMaximumSize(null);
      jTextFieldAllgemeinesBemerkung.setMinimumSize(null);
      jTextFieldAllgemeinesBemerkung.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      // Name, remark and mode span columns 1..3, so their inputs run under both label columns.
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jTextFieldAllgemeinesBemerkung, gridBagConstraints);

      jTextFieldAllgemeinesName.setColumns(ocConfig.getLengthName());
      jTextFieldAllgemeinesName.setFont(ocConfig.getFontDialogInput());
      jTextFieldAllgemeinesName.setMaximumSize(null);
      jTextFieldAllgemeinesName.setMinimumSize(null);
      jTextFieldAllgemeinesName.setPreferredSize(null);
      // The key listener blocks typing past four characters. The focus listener cuts text that
      // arrived another way, such as by paste or setModBusPinData.
      jTextFieldAllgemeinesName.addFocusListener(new java.awt.event.FocusAdapter()
      {
         public void focusLost(FocusEvent evt)
         {
            jTextFieldAllgemeinesNameFocusLost(evt);
         }
      });
      jTextFieldAllgemeinesName.addKeyListener(new java.awt.event.KeyAdapter()
      {
         public void keyTyped(KeyEvent evt)
         {
            jTextFieldAllgemeinesNameKeyTyped(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jTextFieldAllgemeinesName, gridBagConstraints);

      jLabelAIADC00.setFont(ocConfig.getFontDialog());
      jLabelAIADC00.setText("0. ADC Bit");
      jLabelAIADC00.setMaximumSize(null);
      jLabelAIADC00.setMinimumSize(null);
      jLabelAIADC00.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC00, gridBagConstraints);

      jLabelAIADC01.setFont(ocConfig.getFontDialog());
      jLabelAIADC01.setText("1. ADC Bit");
      jLabelAIADC01.setMaximumSize(null);
      jLabelAIADC01.setMinimumSize(null);
      jLabelAIADC01.setPreferredSize(null);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(jLabelAIADC01, gridBagConstraints);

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
      // Index 0 is FC04 and index 1 is FC03. No index is set, so the first entry, FC04, is the
      // default in a new dialog.
      jComboBoxModus.setModel(new DefaultComboBoxModel<>(new String[]{"Read Input Register (FC04)", "Read Holding Register (FC03)"}));
      jComboBoxModus.setMaximumSize(null);
      jComboBoxModus.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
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

      // jPanel2 is the only child of the content pane, placed at its origin with a 5-pixel margin.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      getContentPane().add(jPanel2, gridBagConstraints);

      // Sizes the dialog to its preferred size. activateNew and setModBusPinData call pack again
      // after showing or hiding the New button.
      pack();
   }

   /**
    * Copies every widget back into PinData and hides the dialog; PinData must be non-null. The New
    * handler also calls this method, passing a null event, which is never read here.
    */
   private void jButtonOkActionPerformed(ActionEvent evt)
   {
      // Only the name is trimmed; the remark and unit are stored exactly as typed.
      PinData.setName(jTextFieldAllgemeinesName.getText().trim());
      PinData.setBemerkung(jTextFieldAllgemeinesBemerkung.getText());
      PinData.setAIBits(jComboBoxAIBits.getSelectedIndex());
      // convertHexTextField runs before the text is stored because it may rewrite the field. For
      // example, 70000 is stored as the number 65535 with text 65535, and 0x1A2B as 6699 with text
      // 0x1A2B.
      PinData.setAIRegister(convertHexTextField(jTextFieldAIRegister));
      PinData.setAIRegisterField(jTextFieldAIRegister.getText());
      PinData.setAIEinheit(jTextFieldAIEinheit.getText());

      // Parsing of text values also in German Locale
      NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);
      try
      {
         // parse reads the longest valid leading number, so "12,5 V" yields 12.5. Only text with
         // no leading number, such as an empty field, throws ParseException.
         PinData.setAIMin(nf.parse(jFormattedTextFieldAIMin.getText()).doubleValue());
      }
      catch (ParseException ex)
      {
         // An empty or unparsable minimum becomes 0.0.
         PinData.setAIMin(0.0);
      }
      try
      {
         PinData.setAIMax(nf.parse(jFormattedTextFieldAIMax.getText()).doubleValue());
      }
      catch (ParseException ex)
      {
         // An empty or unparsable maximum becomes 20.0, not the 10,00 shown in a new dialog.
         PinData.setAIMax(20.0);
      }
      // All sixteen mappings are written whatever the bit width, including rows greyed out for
      // 8..14 bits. Disabled combos keep their last index, which is stored too.
      PinData.setAIBit(0, jComboBoxAIADC00.getSelectedIndex());
      PinData.setAIBit(1, jComboBoxAIADC01.getSelectedIndex());
      PinData.setAIBit(2, jComboBoxAIADC02.getSelectedIndex());
      PinData.setAIBit(3, jComboBoxAIADC03.getSelectedIndex());
      PinData.setAIBit(4, jComboBoxAIADC04.getSelectedIndex());
      PinData.setAIBit(5, jComboBoxAIADC05.getSelectedIndex());
      PinData.setAIBit(6, jComboBoxAIADC06.getSelectedIndex());
      PinData.setAIBit(7, jComboBoxAIADC07.getSelectedIndex());
      PinData.setAIBit(8, jComboBoxAIADC08.getSelectedIndex());
      PinData.setAIBit(9, jComboBoxAIADC09.getSelectedIndex());
      PinData.setAIBit(10, jComboBoxAIADC10.getSelectedIndex());
      PinData.setAIBit(11, jComboBoxAIADC11.getSelectedIndex());
      PinData.setAIBit(12, jComboBoxAIADC12.getSelectedIndex());
      PinData.setAIBit(13, jComboBoxAIADC13.getSelectedIndex());
      PinData.setAIBit(14, jComboBoxAIADC14.getSelectedIndex());
      PinData.setAIBit(15, jComboBoxAIADC15.getSelectedIndex());
      PinData.setAIMode(jComboBoxModus.getSelectedIndex());
      // Set only after every field is stored, so a caller seeing true gets a fully updated record.
      CloseByOkay = true;
      // Hides instead of disposing. A modal setVisible(true) in the caller then returns while the
      // widgets and PinData stay readable.
      setVisible(false);
   }

   /**
    * Hides without writing to PinData or either flag, so for a fresh dialog both flags stay false.
    * The widgets keep the edited text, so showing the dialog again without setModBusPinData shows
    * those edits.
    */
   private void jButtonAbbruchActionPerformed(ActionEvent evt)
   {
      setVisible(false);
   }

   private void jTextFieldAIEinheitActionPerformed(ActionEvent evt)
   {
      // Nicht aktiv.
   }

   private void jComboBoxAIADC12ActionPerformed(ActionEvent evt)
   {
      // Nicht aktiv.
   }

   /**
    * Enables the first 2 × index rows of ADC bits 8..15 and disables the rest, combos and labels
    * alike; rows 0..7 are never touched. The five blocks are mutually exclusive. An index of -1
    * (no selection) matches none and leaves the rows as they were.
    */
   private void jComboBoxAIBitsActionPerformed(ActionEvent evt)
   {
      // 8 bits: only ADC bits 0..7 are used, so all eight upper rows are disabled.
      if (jComboBoxAIBits.getSelectedIndex() == 0)
      {
         jComboBoxAIADC08.setEnabled(false);
         jComboBoxAIADC09.setEnabled(false);
         jComboBoxAIADC10.setEnabled(false);
         jComboBoxAIADC11.setEnabled(false);
         jComboBoxAIADC12.setEnabled(false);
         jComboBoxAIADC13.setEnabled(false);
         jComboBoxAIADC14.setEnabled(false);
         jComboBoxAIADC15.setEnabled(false);

         jLabelAIADC08.setEnabled(false);
         jLabelAIADC09.setEnabled(false);
         jLabelAIADC10.setEnabled(false);
         jLabelAIADC11.setEnabled(false);
         jLabelAIADC12.setEnabled(false);
         jLabelAIADC13.setEnabled(false);
         jLabelAIADC14.setEnabled(false);
         jLabelAIADC15.setEnabled(false);
      }
      // 10 bits: rows 8 and 9 are enabled, 10..15 disabled.
      if (jComboBoxAIBits.getSelectedIndex() == 1)
      {
         jComboBoxAIADC08.setEnabled(true);
         jComboBoxAIADC09.setEnabled(true);
         jComboBoxAIADC10.setEnabled(false);
         jComboBoxAIADC11.setEnabled(false);
         jComboBoxAIADC12.setEnabled(false);
         jComboBoxAIADC13.setEnabled(false);
         jComboBoxAIADC14.setEnabled(false);
         jComboBoxAIADC15.setEnabled(false);

         jLabelAIADC08.setEnabled(true);
         jLabelAIADC09.setEnabled(true);
         jLabelAIADC10.setEnabled(false);
         jLabelAIADC11.setEnabled(false);
         jLabelAIADC12.setEnabled(false);
         jLabelAIADC13.setEnabled(false);
         jLabelAIADC14.setEnabled(false);
         jLabelAIADC15.setEnabled(false);
      }
      // 12 bits: rows 8..11 are enabled, 12..15 disabled.
      if (jComboBoxAIBits.getSelectedIndex() == 2)
      {
         jComboBoxAIADC08.setEnabled(true);
         jComboBoxAIADC09.setEnabled(true);
         jComboBoxAIADC10.setEnabled(true);
         jComboBoxAIADC11.setEnabled(true);
         jComboBoxAIADC12.setEnabled(false);
         jComboBoxAIADC13.setEnabled(false);
         jComboBoxAIADC14.setEnabled(false);
         jComboBoxAIADC15.setEnabled(false);

         jLabelAIADC08.setEnabled(true);
         jLabelAIADC09.setEnabled(true);
         jLabelAIADC10.setEnabled(true);
         jLabelAIADC11.setEnabled(true);
         jLabelAIADC12.setEnabled(false);
         jLabelAIADC13.setEnabled(false);
         jLabelAIADC14.setEnabled(false);
         jLabelAIADC15.setEnabled(false);
      }
      // 14 bits: rows 8..13 are enabled, 14 and 15 disabled.
      if (jComboBoxAIBits.getSelectedIndex() == 3)
      {
         jComboBoxAIADC08.setEnabled(true);
         jComboBoxAIADC09.setEnabled(true);
         jComboBoxAIADC10.setEnabled(true);
         jComboBoxAIADC11.setEnabled(true);
         jComboBoxAIADC12.setEnabled(true);
         jComboBoxAIADC13.setEnabled(true);
         jComboBoxAIADC14.setEnabled(false);
         jComboBoxAIADC15.setEnabled(false);

         jLabelAIADC08.setEnabled(true);
         jLabelAIADC09.setEnabled(true);
         jLabelAIADC10.setEnabled(true);
         jLabelAIADC11.setEnabled(true);
         jLabelAIADC12.setEnabled(true);
         jLabelAIADC13.setEnabled(true);
         jLabelAIADC14.setEnabled(false);
         jLabelAIADC15.setEnabled(false);
      }
      // 16 bits: all upper rows are enabled, the same state initComponents leaves behind.
      if (jComboBoxAIBits.getSelectedIndex() == 4)
      {
         jComboBoxAIADC08.setEnabled(true);
         jComboBoxAIADC09.setEnabled(true);
         jComboBoxAIADC10.setEnabled(true);
         jComboBoxAIADC11.setEnabled(true);
         jComboBoxAIADC12.setEnabled(true);
         jComboBoxAIADC13.setEnabled(true);
         jComboBoxAIADC14.setEnabled(true);
         jComboBoxAIADC15.setEnabled(true);

         jLabelAIADC08.setEnabled(true);
         jLabelAIADC09.setEnabled(true);
         jLabelAIADC10.setEnabled(true);
         jLabelAIADC11.setEnabled(true);
         jLabelAIADC12.setEnabled(true);
         jLabelAIADC13.setEnabled(true);
         jLabelAIADC14.setEnabled(true);
         jLabelAIADC15.setEnabled(true);
      }
   }

   /**
    * Verhindert die Eingabe weiterer Zeichen, sobald der Name 4 Zeichen lang ist.
    */
   private void jTextFieldAllgemeinesNameKeyTyped(KeyEvent evt)
   {
      // The check uses the length before the new character, so the fifth character is the first
      // one blocked. With four characters selected, typing a replacement is blocked too. Consuming
      // the key-typed event keeps the character out of the document.
      if (jTextFieldAllgemeinesName.getText().length() >= 4)
      {
         evt.consume();
      }
   }

   /**
    * Kuerzt den Namen auf hoechstens 4 Zeichen.
    */
   private void jTextFieldAllgemeinesNameFocusLost(FocusEvent evt)
   {
      // Covers text that did not arrive through keyTyped, such as a paste or a longer name from
      // setModBusPinData; ABCDEF becomes ABCD. At exactly four characters the substring leaves the
      // text unchanged.
      if (jTextFieldAllgemeinesName.getText().length() >= 4)
      {
         jTextFieldAllgemeinesName.setText(jTextFieldAllgemeinesName.getText().substring(0, 4));
      }
   }

   /**
    * Ueberprueft die Eingabe als Hexadezimalzahl (mit "0x") oder Dezimalzahl
    * und setzt ungueltige Werte bzw. Werte ausserhalb 0..65535 zurueck.
    */
   private void checkHexTextField(JTextField field)
   {
      // Only rewrites the field and returns nothing. convertHexTextField repeats the same parsing
      // on OK to obtain the number.
      int zahl;
      String text = field.getText();
      // The prefix test is case-sensitive. 0X10 is therefore not treated as hex, fails the decimal
      // parse and resets to 0.
      if (text.startsWith("0x"))
      {
         text = text.substring(2);
         try
         {
            // Text beyond the int range, such as 0x123456789, throws NumberFormatException and
            // resets to zero instead of being clamped to 0xFFFF.
            zahl = Integer.parseInt(text, 16);
         }
         catch (NumberFormatException e)
         {
            // Setting zahl to 0 after the reset lets both range checks below pass without changing
            // the text again.
            field.setText("0x0000");
            zahl = 0;
         }
         // Integer.parseInt accepts a sign after the prefix, so 0x-5 gives -5 and is reset to
         // 0x0000.
         if (zahl < 0)
         {
            field.setText("0x0000");
         }
         // 0x10000 (65536) and above are clamped to 0xFFFF, the largest 16-bit value.
         if (zahl > (65536 - 1))
         {
            field.setText("0xFFFF");
         }
      }
      else
      {
         try
         {
            // Without the prefix the text is read as decimal, for example 4096. An empty field
            // fails here and becomes 0.
            zahl = Integer.parseInt(text, 10);
         }
         catch (NumberFormatException e)
         {
            field.setText("0");
            zahl = 0;
         }
         // -3 becomes 0 and 70000 becomes 65535. Values within 0..65535 keep their text exactly as
         // typed, including leading zeros such as 007.
         if (zahl < 0)
         {
            field.setText("0");
         }
         if (zahl > (65536 - 1))
         {
            field.setText("65535");
         }
      }
   }

   /**
    * Konvertiert in ein Integer.
    */
   private int convertHexTextField(JTextField field)
   {
      // Same parsing and clamping as checkHexTextField, but returns the number. On a parse failure
      // it returns 0 without rewriting the text. Clamped values do rewrite the field, so the
      // stored text matches the stored number.
      int zahl;
      String text = field.getText();
      if (text.startsWith("0x"))
      {
         text = text.substring(2);
         try
         {
            zahl = Integer.parseInt(text, 16);
         }
         catch (NumberFormatException e)
         {
            zahl = 0;
         }
         // For example, 0x-5 returns 0 and the field shows 0x0000.
         if (zahl < 0)
         {
            zahl = 0;
            field.setText("0" + "x" + "0000");
         }
         // For example, 0x1FFFF (131071) returns 65535 and the field shows 0xFFFF.
         if (zahl > (65536 - 1))
         {
            zahl = 65536 - 1;
            field.setText("0x" + "FFFF");
         }
      }
      else
      {
         try
         {
            zahl = Integer.parseInt(text, 10);
         }
         catch (NumberFormatException e)
         {
            // Unparsable decimal text such as 12a returns 0 and stays in the field as typed.
            zahl = 0;
         }
         if (zahl < 0)
         {
            zahl = 0;
            field.setText("0");
         }
         if (zahl > (65536 - 1))
         {
            zahl = 65536 - 1;
            field.setText("65535");
         }
      }
      // Always within 0..65535 here, because each branch either parses and clamps or falls back to
      // 0.
      return zahl;
   }

   /**
    * Konvertiert in ein Double.
    */
   private double convertDoubleTextField(JTextField field)
   {
      // Uses Double.parseDouble, which expects a dot as decimal separator. German-style 2,5
      // returns 0.0 while 2.5 returns 2.5, and an empty field also gives 0.0.
      double zahl;
      String text = field.getText();
      try
      {
         zahl = Double.parseDouble(text);
      }
      catch (NumberFormatException e)
      {
         zahl = 0.0;
      }
      return zahl;
   }

   /**
    * True after OK or New. It stays false after cancel or the window control on a dialog that was
    * never accepted.
    */
   public boolean getCloseByOkay()
   {
      return CloseByOkay;
   }

   /**
    * True only after New, in which case PinData holds a new record rather than one given to
    * setModBusPinData.
    */
   public boolean getCloseByNew()
   {
      return CloseByNew;
   }

   /**
    * Validation on focus loss; the OK handler converts the text to a number again.
    */
   private void jTextFieldAIRegisterFocusLost(FocusEvent evt)
   {
      checkHexTextField(jTextFieldAIRegister);
   }

   private void jFormattedTextFieldAIMinFocusLost(FocusEvent evt)
   {
      // Nicht aktiv.
   }

   /**
    * Marks the close as New and swaps in a fresh ModBusPinDataAI before the OK handler fills it.
    * Any record passed to setModBusPinData is therefore left unchanged.
    */
   private void jButtonNeuActionPerformed(ActionEvent evt)
   {
      CloseByNew = true;
      PinData = new ModBusPinDataAI();
      // Reuses the OK handler to copy all widgets into the new record, set CloseByOkay and hide
      // the dialog; the null event is never read there.
      jButtonOkActionPerformed(null);
   }

   private void jFormattedTextFieldAIMinActionPerformed(ActionEvent evt)
   {
      // Nicht aktiv.
   }

   private void jComboBoxModusActionPerformed(ActionEvent evt)
   {
      // Nicht aktiv.
   }
}
