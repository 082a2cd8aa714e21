/*
 * Edits the parameters of an analog latch block in a modal dialog: a device name, two digital
 * input names, two analog inputs with name, minimum, maximum and unit, and two output names.
 * Numbers pass through two formats tied to the configured country. df writes them with four
 * decimals and format() trims them. formatter reads them back, and parse() puts a default into any
 * field it cannot read. OK is refused while either input range has max <= min. A hash() taken
 * before and after showing the dialog tells the caller whether any text changed.
 */
package mathe;

import java.awt.GridBagConstraints;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Parameter-Dialog des analogen Latches: Namen der digitalen Eingaenge OE und LE, Name, Bereich
 * und Einheit der analogen Eingaenge 1 und 2, Namen der Ausgaenge (die Ausgaenge uebernehmen
 * Bereich und Einheit ihres Eingangs).
 */
@SuppressWarnings("serial")
public class analoglatch_config extends javax.swing.JDialog {

  private final javax.swing.JPanel jPanel_IO = new javax.swing.JPanel(new java.awt.GridBagLayout());
  private JTextField textfield_device, textfield_oe, textfield_le;
  private JTextField textfield_in1_signal, textfield_in1_min, textfield_in1_max, textfield_in1_unit;
  private JTextField textfield_in2_signal, textfield_in2_min, textfield_in2_max, textfield_in2_unit;
  private JTextField textfield_out1_signal, textfield_out2_signal;

  /**
   * df writes numbers for display and formatter reads them back; both take the separators of the
   * configured country, so text written by one parses with the other.
   */
  java.text.DecimalFormat df;
  java.text.NumberFormat formatter;
  observer.OCConfig ocConfig;
  java.util.ResourceBundle langBundle;

  /* true nur nach erfolgreichem OK */
  private boolean closed_by_okay = false;

  public analoglatch_config(java.awt.Frame parent, boolean modal, observer.OCConfig ocConfig) {
    super(parent, modal);
    this.formatter = java.text.NumberFormat.getNumberInstance(ocConfig.getCountry());
    this.df = new java.text.DecimalFormat(",##0.0000", java.text.DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
    this.ocConfig = ocConfig;
    langBundle = java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
    initComponents();
    // der Aufrufer zeigt den Dialog ohne pack() an
    pack();
  }

  // Liefert ein Integer zurück, das alle Daten widerspiegelt
  public int hash() {
    // Folds all thirteen field texts in a fixed order with the factor 31, so the same texts in
    // different fields usually give different values; numbers enter as shown text, so 2,5 and 2,50
    // count as different.
    int hash = 0;
    for (JTextField feld : new JTextField[] {textfield_device, textfield_oe, textfield_le,
        textfield_in1_signal, textfield_in1_min, textfield_in1_max, textfield_in1_unit,
        textfield_in2_signal, textfield_in2_min, textfield_in2_max, textfield_in2_unit,
        textfield_out1_signal, textfield_out2_signal}) {
      hash = 31 * hash + feld.getText().hashCode();
    }
    return hash;
  }

  public boolean get_dialog_closed_by_okay() { return closed_by_okay; }

  public void set_device(String data) { textfield_device.setText(data); }
  public void set_oe(String data) { textfield_oe.setText(data); }
  public void set_le(String data) { textfield_le.setText(data); }
  public void set_out1_signal(String data) { textfield_out1_signal.setText(data); }
  public void set_out2_signal(String data) { textfield_out2_signal.setText(data); }
  public void set_in1_signal(String data) { textfield_in1_signal.setText(data); }
  public void set_in1_unit(String data) { textfield_in1_unit.setText(data); }
  public void set_in1_max(double data) { textfield_in1_max.setText(format(data)); }
  public void set_in1_min(double data) { textfield_in1_min.setText(format(data)); }
  public void set_in2_signal(String data) { textfield_in2_signal.setText(data); }
  public void set_in2_unit(String data) { textfield_in2_unit.setText(data); }
  public void set_in2_max(double data) { textfield_in2_max.setText(format(data)); }
  public void set_in2_min(double data) { textfield_in2_min.setText(format(data)); }

  public String get_device() { return textfield_device.getText(); }
  public String get_oe() { return textfield_oe.getText(); }
  public String get_le() { return textfield_le.getText(); }
  public String get_out1_signal() { return textfield_out1_signal.getText(); }
  public String get_out2_signal() { return textfield_out2_signal.getText(); }
  public String get_in1_signal() { return textfield_in1_signal.getText(); }
  public String get_in1_unit() { return textfield_in1_unit.getText(); }
  /**
   * Reading has a side effect: text that cannot be parsed is replaced in the field by the default,
   * 100 for a maximum and 0 for a minimum, and that default is returned.
   */
  public double get_in1_max() { return parse(textfield_in1_max, 100); }
  public double get_in1_min() { return parse(textfield_in1_min, 0); }
  public String get_in2_signal() { return textfield_in2_signal.getText(); }
  public String get_in2_unit() { return textfield_in2_unit.getText(); }
  public double get_in2_max() { return parse(textfield_in2_max, 100); }
  public double get_in2_min() { return parse(textfield_in2_min, 0); }

  // vier feste Nachkommastellen, Nullen und Trennzeichen am Ende entfernen
  private String format(double data) {
    String buffer_str = df.format(data);
    // Stops at the separator at the latest, since the pattern always writes one before the four
    // decimals, so integer zeros survive: with a comma separator 100,0000 shrinks to 100, and
    // 2,5000 to 2,5.
    while (buffer_str.endsWith("0")) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
    String sep = String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator());
    if (buffer_str.endsWith(sep)) { buffer_str = buffer_str.substring(0, buffer_str.length() - 1); }
    return buffer_str;
  }

  // nicht lesbarer Text wird durch den Ersatzwert ersetzt
  private double parse(JTextField feld, double ersatz) {
    try {
      // NumberFormat.parse reads the number at the start of the text and ignores the rest, so
      // 12abc gives 12; only text with no leading number, such as an empty field, throws
      // ParseException.
      return formatter.parse(feld.getText()).doubleValue();
    } catch (ParseException ex) {
      feld.setText(format(ersatz));
      return ersatz;
    }
  }

  /**
   * bottom is the lower inset; the heading row passes 0 so the headings sit close to the fields
   * under them, all other rows use 5.
   */
  private void add(java.awt.Component c, int x, int y, int bottom) {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = x;
    gridBagConstraints.gridy = y;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, bottom, 5);
    jPanel_IO.add(c, gridBagConstraints);
  }

  private void label(String text, int x, int y, int bottom) {
    JLabel label = new JLabel(text);
    label.setFont(ocConfig.getFontDialog());
    add(label, x, y, bottom);
  }

  /**
   * Creates a field of the given column width at column x and row y and returns it for the caller
   * to keep. With zahl set, the field reformats its number on focus loss or Enter; unreadable text
   * then becomes 0 for min and max fields alike, while the getters use 100 for a maximum.
   */
  private JTextField feld(int x, int y, int columns, boolean zahl) {
    final JTextField feld = new JTextField(columns);
    feld.setFont(ocConfig.getFontDialogInput());
    if (zahl) {
      // Zahlen beim Verlassen bzw. Enter neu formatieren
      feld.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusLost(java.awt.event.FocusEvent evt) {
          feld.setText(format(parse(feld, 0)));
        }
      });
      feld.addActionListener(evt -> feld.setText(format(parse(feld, 0))));
    }
    add(feld, x, y, 5);
    return feld;
  }

  private void initComponents() {
    // Closing by the window frame disposes the dialog without setting closed_by_okay, so it counts
    // as cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_AnalogLatch_Parameter"));
    setAlwaysOnTop(true);
    // Forces modality whatever flag the constructor got, so setVisible(true) blocks the caller
    // until OK or cancel hides the dialog.
    setModal(true);
    setResizable(false);

    int name = ocConfig.getLengthName(), zahl = ocConfig.getLengthMinMax(), unit = ocConfig.getLengthUnit();
    // Grid columns: 0 row labels, 1 names, 2 minimum, 3 maximum, 4 unit. Row 0 holds the headings,
    // rows 1 to 7 the device, OE, LE, input 1, input 2, output 1 and output 2; only the input rows
    // have min, max and unit fields.
    label(langBundle.getString("FBS_Allgemein_Name"), 1, 0, 0);
    label(langBundle.getString("FBS_Allgemein_Minimum"), 2, 0, 0);
    label(langBundle.getString("FBS_Allgemein_Maximum"), 3, 0, 0);
    label(langBundle.getString("FBS_Allgemein_Einheit"), 4, 0, 0);
    label(langBundle.getString("FBS_Allgemein_Gerät"), 0, 1, 5);
    textfield_device = feld(1, 1, name, false);
    label(langBundle.getString("FBS_Allgemein_OE"), 0, 2, 5);
    textfield_oe = feld(1, 2, name, false);
    label(langBundle.getString("FBS_Allgemein_LE"), 0, 3, 5);
    textfield_le = feld(1, 3, name, false);
    label(langBundle.getString("FBS_Allgemein_Eingang") + " 1", 0, 4, 5);
    textfield_in1_signal = feld(1, 4, name, false);
    textfield_in1_min = feld(2, 4, zahl, true);
    textfield_in1_max = feld(3, 4, zahl, true);
    textfield_in1_unit = feld(4, 4, unit, false);
    label(langBundle.getString("FBS_Allgemein_Eingang") + " 2", 0, 5, 5);
    textfield_in2_signal = feld(1, 5, name, false);
    textfield_in2_min = feld(2, 5, zahl, true);
    textfield_in2_max = feld(3, 5, zahl, true);
    textfield_in2_unit = feld(4, 5, unit, false);
    label(langBundle.getString("FBS_Allgemein_Ausgang") + " 1", 0, 6, 5);
    textfield_out1_signal = feld(1, 6, name, false);
    label(langBundle.getString("FBS_Allgemein_Ausgang") + " 2", 0, 7, 5);
    textfield_out2_signal = feld(1, 7, name, false);

    JButton button_okay = new JButton(langBundle.getString("Option_Ok"));
    button_okay.setFont(ocConfig.getFontDialog());
    button_okay.addActionListener(evt -> button_okayActionPerformed());
    JButton button_quit = new JButton(langBundle.getString("Option_Abbrechen"));
    button_quit.setFont(ocConfig.getFontDialog());
    button_quit.addActionListener(evt -> {
      this.closed_by_okay = false;
      this.setVisible(false);
    });
    javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
    buttons.add(button_okay);
    buttons.add(button_quit);
    getContentPane().add(jPanel_IO, java.awt.BorderLayout.CENTER);
    getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
  }

  // beide Eingangsbereiche muessen max > min haben
  private void button_okayActionPerformed() {
    // The getters run first and may rewrite unreadable fields, so an empty maximum counts as 100.
    // Equal limits are refused too: min 50 and max 50 fail because 50 <= 50.
    if (get_in1_max() <= get_in1_min() || get_in2_max() <= get_in2_min()) {
      Object[] options = {langBundle.getString("Option_Ok")};
      javax.swing.JOptionPane.showOptionDialog(this.getParent(),
              langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
              langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
              javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE,
              null, options, options[0]);
      return;
    }
    closed_by_okay = true;
    this.setVisible(false);
  }

  @Override
  public void setVisible(boolean b) {
    // Clearing the flag on every show keeps an OK from an earlier showing from counting for this
    // one.
    if (b) {
      closed_by_okay = false;
    }
    super.setVisible(b);
  }
}
