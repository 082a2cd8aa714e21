/*
 * Modal dialog that edits a device name and a time value. The caller fills the fields with
 * set_device and set_time, shows the dialog, and then reads get_dialog_closed_by_okay, get_device
 * and get_time. Typed numbers are parsed with the number format of the configured country. They
 * are redisplayed with up to four decimals and clamped to 0..600 whenever the time field loses
 * focus, receives Enter, or is set by code. closed_by_okay is the shared result state:
 * setVisible(true) clears it, OK sets it, cancel clears it, and both buttons only hide the dialog.
 */
package peltaren;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import observer.OCConfig;

/**
 * Because initComponents forces the dialog modal, setVisible(true) blocks the caller until a
 * button or the window frame closes it. The field getters still hold the entered text afterwards.
 */
public class impulserzeugung_config extends javax.swing.JDialog {

  /**
   * Replaced in the constructor by a four-decimal pattern using the symbols of
   * ocConfig.getCountry(). Grouping never shows for clamped values because they stay at or below
   * 600.
   */
  DecimalFormat             df = new DecimalFormat(",##0.00");
  /**
   * Also replaced in the constructor, by the number format of ocConfig.getCountry(), so typed
   * decimals are read with that country's separator.
   */
  NumberFormat              formatter = NumberFormat.getNumberInstance(java.util.Locale.GERMANY);
  OCConfig                  ocConfig;
  ResourceBundle            langBundle;

  /**
   * True only between an OK click and the next setVisible(true). Closing through the window frame
   * leaves it false, because showing the dialog cleared it.
   */
  private boolean           closed_by_okay = false;

  private javax.swing.JButton button_okay;
  private javax.swing.JButton button_quit;
  private javax.swing.JPanel  jPanel_Parameter;
  private javax.swing.JLabel  label_device1;
  private javax.swing.JLabel  label_device2;
  private javax.swing.JTextField textfield_device;
  private javax.swing.JTextField textfield_zeit;

  /** Creates new form impulserzeugung_config */
  public impulserzeugung_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
    super(parent, modal);
    this.ocConfig = ocConfig;
    formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
    // Always four decimals here; textfield_zeitFocusLost later strips trailing zeros, so 2.5
    // becomes "2,5000" and then "2,5" when the separator is a comma.
    df = new DecimalFormat(",##0.0000", DecimalFormatSymbols
        .getInstance(ocConfig.getCountry()));
    this.langBundle = java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig
        .getLanguage());
    // Runs last because it reads langBundle and ocConfig for texts, fonts and field widths.
    initComponents();
  }

  // Hashwert der Parameter liefern
  public int hash() {
    // Folds both field texts with the factor 31. A caller can store the value before showing the
    // dialog and compare it afterwards to see whether either text changed, though different texts
    // can rarely give the same number.
    int hash = 0;
    hash = 31 * hash + textfield_device.getText().hashCode();
    hash = 31 * hash + textfield_zeit.getText().hashCode();
    return hash;
  }

  // Abfrage ob Dialog mit Okay beendet wurde
  public boolean get_dialog_closed_by_okay() {
    return this.closed_by_okay;
  }

  // Setze Gerätebezeichnung
  public void set_device(String data) {
    this.textfield_device.setText(data);
  }

  // Hole Gerätebezeichnung
  public String get_device() {
    return this.textfield_device.getText();
  }

  // Setze Zeit
  public void set_time(double data) {
    this.textfield_zeit.setText(df.format(data));
    // Passes the just-written text through the focus handler with a null event, so 700 is shown as
    // "600" and trailing zeros are removed.
    this.textfield_zeitFocusLost(null);
  }

  // Hole Zeit
  public double get_time() {
    try {
      // NumberFormat.parse reads only the leading number and ignores trailing text, so "12,5s"
      // gives 12.5 with a comma locale. Clamping happens only in the focus handler, not here.
      return this.formatter.parse(this.textfield_zeit.getText()).doubleValue();
    } catch (java.text.ParseException ex) {
      // Text without a leading number, such as an empty field, throws. The field is then reset to
      // "0" and 0 is returned.
      this.textfield_zeit.setText("0");
      return 0;
    }
  }

  // Zeit nicht editierbar
  public void set_time_disable() {
    // Disabling only blocks editing; get_time still reads whatever the field holds.
    this.textfield_zeit.setEnabled(false);
  }

  // Zeit editierbar
  public void set_time_enable() {
    this.textfield_zeit.setEnabled(true);
  }

  // -----------------------------------------------------------------------------
  // Einbindung der Benutzeroberflaeche
  // -----------------------------------------------------------------------------
  private void initComponents() {
    button_quit = new javax.swing.JButton();
    button_okay = new javax.swing.JButton();
    jPanel_Parameter = new javax.swing.JPanel();
    textfield_device = new javax.swing.JTextField();
    label_device1 = new javax.swing.JLabel();
    label_device2 = new javax.swing.JLabel();
    textfield_zeit = new javax.swing.JTextField();

    // The buttons only hide the dialog, while the frame's close button disposes it; either way
    // closed_by_okay stays false unless OK was pressed.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle(langBundle.getString("FBS_TIME_TP_Parameter"));
    this.setAlwaysOnTop(true);
    // Forced modal regardless of the modal argument given to the constructor.
    this.setModal(true);
    this.setResizable(false);

    this.button_quit.setFont(ocConfig.getFontDialog());
    this.button_quit.setText(langBundle.getString("Option_Abbrechen"));
    this.button_quit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        button_quitActionPerformed(evt);
      }
    });
    this.button_okay.setFont(ocConfig.getFontDialog());
    this.button_okay.setText(langBundle.getString("Option_Ok"));
    this.button_okay.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        button_okayActionPerformed(evt);
      }
    });

    // Two-row grid: row 0 holds label_device2 with textfield_device, row 1 holds label_device1
    // with textfield_zeit. Labels sit in column 0, fields in column 1.
    this.jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

    // Width in columns comes from the configuration; the null size hints let the layout use the
    // size derived from setColumns.
    this.textfield_device.setColumns(ocConfig.getLengthName());
    this.textfield_device.setFont(ocConfig.getFontDialogInput());
    this.textfield_device.setMaximumSize(null);
    this.textfield_device.setMinimumSize(null);
    this.textfield_device.setPreferredSize(null);
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    this.jPanel_Parameter.add(this.textfield_device, gridBagConstraints);

    this.label_device1.setFont(ocConfig.getFontDialog());
    this.label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    this.label_device1.setText(langBundle.getString("FBS_Time_Zeit"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    this.jPanel_Parameter.add(this.label_device1, gridBagConstraints);

    this.label_device2.setFont(ocConfig.getFontDialog());
    this.label_device2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    this.label_device2.setText(langBundle.getString("FBS_Allgemein_Gerät"));
    this.label_device2.setMaximumSize(null);
    this.label_device2.setMinimumSize(null);
    this.label_device2.setPreferredSize(null);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    this.jPanel_Parameter.add(this.label_device2, gridBagConstraints);

    this.textfield_zeit.setColumns(ocConfig.getLengthMinMax());
    this.textfield_zeit.setFont(ocConfig.getFontDialogInput());
    this.textfield_zeit.setMaximumSize(null);
    this.textfield_zeit.setMinimumSize(null);
    this.textfield_zeit.setPreferredSize(null);
    // Leaving the field and pressing Enter in it both route to the same normalising handler.
    this.textfield_zeit.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        textfield_zeitFocusLost(evt);
      }
    });
    this.textfield_zeit.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        textfield_zeitKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    // Fills only vertically, so the time field keeps its own column width, anchored left, instead
    // of stretching to the device field's width.
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    this.jPanel_Parameter.add(this.textfield_zeit, gridBagConstraints);

    final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    this.getContentPane().setLayout(layout);

    // Horizontally, the parameter panel sits at its preferred size after a 10-pixel gap, with OK
    // and then cancel below it; the trailing container gap may grow.
    layout.setHorizontalGroup(layout.createParallelGroup(
        javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup().addGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(10, 10, 10).addComponent(this.jPanel_Parameter,
                    javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(
                    layout.createSequentialGroup().addContainerGap().addComponent(this.button_okay).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(this.button_quit))).addContainerGap(
            -1, Short.MAX_VALUE)));

    // Vertically, the panel comes first, then a related gap, then both buttons aligned on their
    // text baseline.
    layout.setVerticalGroup(layout.createParallelGroup(
        javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup().addContainerGap().addComponent(this.jPanel_Parameter,
            javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
                this.button_okay).addComponent(this.button_quit)).addContainerGap(-1, Short.MAX_VALUE)));
    this.pack();
  }

  // Okaybutton gedrückt
  private void button_okayActionPerformed(ActionEvent evt) {
    // Hiding instead of disposing keeps the fields readable by the getters once the modal
    // setVisible(true) returns.
    this.closed_by_okay = true;
    this.setVisible(false);
  }

  // Exitbutton gedrückt
  private void button_quitActionPerformed(ActionEvent evt) {
    this.closed_by_okay = false;
    this.setVisible(false);
  }

  // letzte Eingabe auswerten
  private void textfield_zeitFocusLost(FocusEvent evt) {
    try {
      double buffer_dbl = this.formatter.parse(this.textfield_zeit.getText()).doubleValue();
      // Clamps to 0..600: 700 becomes 600, and -3 becomes 0.
      if (buffer_dbl > 600) {
        buffer_dbl = 600;
      }
      if (buffer_dbl < 0) {
        buffer_dbl = 0;
      }
      // Formats, then trims. 12.5 gives "12,5000" and then "12,5"; 10 gives "10,0000", then "10,",
      // then "10". For 0, "0,0000" trims to "0,", because the loop stops at the comma, and then
      // becomes "0". Only a trailing comma is removed as a separator.
      String buffer_str = df.format(buffer_dbl);
      while (buffer_str.endsWith("0")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      if (buffer_str.endsWith(",")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      this.textfield_zeit.setText(buffer_str);
    } catch (java.text.ParseException ex) {
      // Unparsable text is replaced by "0" instead of being left in the field.
      this.textfield_zeit.setText("0");
    }
  }

  // taste gedrückt
  private void textfield_zeitKeyPressed(KeyEvent evt) {
    // getKeyChar is '\n' for Enter, so Enter normalises the field without moving focus.
    if (evt.getKeyChar() == '\n') {
      this.textfield_zeitFocusLost(null);
    }
  }

  @Override
  public void setVisible(boolean b) {
    // Clearing on each show keeps an earlier OK from carrying into the next showing. Hiding leaves
    // the flag as the buttons set it, so the caller can read it.
    if (b) {
      this.closed_by_okay = false;
    }
    super.setVisible(b);
  }
}
