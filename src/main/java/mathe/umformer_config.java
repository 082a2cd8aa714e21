/*
 * Modal Swing dialog for the settings of a linear converter block: a device name and, for both the
 * input and the output, a signal name, a minimum, a maximum and a unit. The caller fills the
 * fields with the set_ methods and calls setVisible(true), which blocks. When it returns, the
 * caller checks get_dialog_closed_by_okay and, if it is true, reads the get_ methods; comparing
 * hash() before and after shows whether any text changed. Numbers are written with df and read
 * with formatter, both built for the locale in ocConfig. Each min/max field is rewritten in a
 * short form when a setter fills it, when it loses focus or when Enter is pressed in it. OK is
 * accepted only when each maximum is greater than its minimum.
 */
package mathe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * A dialog for configuring all relevant parameters of a function block.
 */
public class umformer_config extends javax.swing.JDialog {

  /**
   * Formats with grouping and exactly four decimals, using the separators of the configured
   * country; the normalizing handlers then cut the trailing zeros from its output.
   */
  DecimalFormat df;
  /**
   * Locale-aware parser for the min/max texts; it reads only the leading number, so "12abc" gives
   * 12, and throws ParseException when the text does not start with one.
   */
  NumberFormat formatter;
  /**
   * Supplies the locale, language, fonts and field widths; initComponents reads this field, so it
   * must be assigned before that call.
   */
  OCConfig ocConfig;
  /**
   * Localized texts for the title, labels, buttons and error boxes, loaded from the
   * observer/observer bundle in the configured language.
   */
  ResourceBundle langBundle;
  /**
   * The dialog result. It becomes true only after OK passes both range checks; setVisible(true)
   * resets it, and Cancel or closing the window leaves it false.
   */
  private boolean closed_by_okay = false;
  private javax.swing.JButton button_okay;
  private javax.swing.JButton button_quit;
  private javax.swing.JPanel jPanel_IO;
  private javax.swing.JLabel label_ausgang;
  private javax.swing.JLabel label_device;
  private javax.swing.JLabel label_eingang;
  private javax.swing.JLabel label_max;
  private javax.swing.JLabel label_min;
  private javax.swing.JLabel label_signal;
  private javax.swing.JLabel label_unit;
  /**
   * The name and unit fields keep their text exactly as typed; only the four min/max fields are
   * parsed and rewritten.
   */
  private javax.swing.JTextField textfield_device;
  private javax.swing.JTextField textfield_in_max;
  private javax.swing.JTextField textfield_in_min;
  private javax.swing.JTextField textfield_in_signal;
  private javax.swing.JTextField textfield_in_unit;
  private javax.swing.JTextField textfield_out_max;
  private javax.swing.JTextField textfield_out_min;
  private javax.swing.JTextField textfield_out_signal;
  private javax.swing.JTextField textfield_out_unit;

  /**
   * Both number formats and the bundle are built before initComponents, because building the
   * widgets reads langBundle and this.ocConfig; both formats take ocConfig.getCountry(), so text
   * written by df parses back with formatter.
   */
  public umformer_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
    super(parent, modal);
    formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
    df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
    this.ocConfig = ocConfig;
    langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
    initComponents();
  }

  /**
   * @return the dialog_closed_by_okay
   */
  public boolean get_dialog_closed_by_okay() {
    // Only meaningful after the dialog has been hidden; while it is showing, the value stays false
    // until OK succeeds.
    return closed_by_okay;
  }
  //-----------------------------------------

  /**
   * @return a hashcode combined out of the hashcodes of all texts
   */
  public int hash() {
    // The text hashes are folded in order (31 * hash + value). Callers can compare the result
    // before and after the dialog to notice edits, but an equal hash does not prove nothing
    // changed.
    int hash = 0;
    // Fields are folded in a fixed order (device, then input min, max, signal and unit, then the
    // same for the output), so changing this order changes every value returned.
    hash = 31 * hash + textfield_device.getText().hashCode();
    hash = 31 * hash + textfield_in_min.getText().hashCode();
    hash = 31 * hash + textfield_in_max.getText().hashCode();
    hash = 31 * hash + textfield_in_signal.getText().hashCode();
    hash = 31 * hash + textfield_in_unit.getText().hashCode();
    hash = 31 * hash + textfield_out_min.getText().hashCode();
    hash = 31 * hash + textfield_out_max.getText().hashCode();
    hash = 31 * hash + textfield_out_signal.getText().hashCode();
    hash = 31 * hash + textfield_out_unit.getText().hashCode();
    return hash;
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_device(String data) {
    textfield_device.setText(data);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_in_signal(String data) {
    textfield_in_signal.setText(data);
    // Putting the caret at the start makes a long name show its beginning rather than its end in
    // the field.
    textfield_in_signal.setCaretPosition(0);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_out_signal(String data) {
    textfield_out_signal.setText(data);
    textfield_out_signal.setCaretPosition(0);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_in_unit(String data) {
    textfield_in_unit.setText(data);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_out_unit(String data) {
    textfield_out_unit.setText(data);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_in_max(double data) {
    // The value is written with four decimals and then shortened by the focus-lost handler, which
    // does not use its event argument, so passing null works; in a comma locale, 50 becomes
    // "50,0000" and then "50".
    textfield_in_max.setText(df.format(data));
    textfield_in_maxFocusLost(null);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_out_max(double data) {
    // Same path as set_in_max: the text is formatted with df and then trimmed by the matching
    // focus-lost handler.
    textfield_out_max.setText(df.format(data));
    textfield_out_maxFocusLost(null);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_in_min(double data) {
    textfield_in_min.setText(df.format(data));
    textfield_in_minFocusLost(null);
  }
  //-----------------------------------------

  /**
   * @param data the data to set into the textfield of the dialog
   */
  public void set_out_min(double data) {
    textfield_out_min.setText(df.format(data));
    textfield_out_minFocusLost(null);
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public String get_device() {
    return textfield_device.getText();
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public String get_in_signal() {
    return textfield_in_signal.getText();
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public String get_out_signal() {
    return textfield_out_signal.getText();
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public String get_in_unit() {
    return textfield_in_unit.getText();
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public String get_out_unit() {
    return textfield_out_unit.getText();
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public double get_in_max() {
    // Parses the current text as it is. If parsing fails, both input fields are rewritten to 100
    // and 0 and 100 is returned, so a caller that reads max before min gets the pair 100/0.
    try {
      return formatter.parse(textfield_in_max.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max.setText("100");
      textfield_in_min.setText("0");
      return 100;
    }
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public double get_out_max() {
    // The output pair behaves like the input pair: if parsing fails, both output texts are
    // rewritten and the default is returned.
    try {
      return formatter.parse(textfield_out_max.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_out_max.setText("100");
      textfield_out_min.setText("0");
      return 100;
    }
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public double get_in_min() {
    // On failure this also rewrites the maximum text to 100, even though only the minimum, 0, is
    // returned.
    try {
      return formatter.parse(textfield_in_min.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max.setText("100");
      textfield_in_min.setText("0");
      return 0;
    }
  }
  //-----------------------------------------

  /**
   * @return the data to get from the textfield of the dialog
   */
  public double get_out_min() {
    try {
      return formatter.parse(textfield_out_min.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_out_max.setText("100");
      textfield_out_min.setText("0");
      return 0;
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    button_quit = new javax.swing.JButton();
    button_okay = new javax.swing.JButton();
    jPanel_IO = new javax.swing.JPanel();
    label_eingang = new javax.swing.JLabel();
    label_ausgang = new javax.swing.JLabel();
    textfield_in_signal = new javax.swing.JTextField();
    textfield_out_signal = new javax.swing.JTextField();
    label_signal = new javax.swing.JLabel();
    label_min = new javax.swing.JLabel();
    textfield_in_min = new javax.swing.JTextField();
    textfield_out_min = new javax.swing.JTextField();
    label_max = new javax.swing.JLabel();
    textfield_in_max = new javax.swing.JTextField();
    textfield_out_max = new javax.swing.JTextField();
    label_unit = new javax.swing.JLabel();
    textfield_in_unit = new javax.swing.JTextField();
    textfield_out_unit = new javax.swing.JTextField();
    textfield_device = new javax.swing.JTextField();
    label_device = new javax.swing.JLabel();

    // Closing through the window frame disposes the dialog without touching closed_by_okay, so the
    // caller sees it as cancelled.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_Mathe_Umformer_Parameter"));
    // Makes the dialog modal whatever the constructor's modal argument was, so setVisible(true)
    // blocks its caller until the dialog is hidden.
    setModal(true);
    setResizable(false);

    button_quit.setFont(ocConfig.getFontDialog());
    button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
    button_quit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        button_quitActionPerformed(evt);
      }
    });

    button_okay.setFont(ocConfig.getFontDialog());
    button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
    button_okay.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        button_okayActionPerformed(evt);
      }
    });

    // In the panel grid, column 0 holds the row labels, column 1 the names, columns 2 and 3 the
    // minimum and maximum, and column 4 the unit; row 1 is the device, row 2 the input and row 3
    // the output.
    jPanel_IO.setLayout(new java.awt.GridBagLayout());

    label_eingang.setFont(ocConfig.getFontDialog());
    label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang")); // NOI18N
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_eingang, gridBagConstraints);

    label_ausgang.setFont(ocConfig.getFontDialog());
    label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_ausgang, gridBagConstraints);

    // Name fields take their width from getLengthName(), min/max fields from getLengthMinMax() and
    // unit fields from getLengthUnit().
    textfield_in_signal.setColumns(ocConfig.getLengthName());
    textfield_in_signal.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_signal, gridBagConstraints);

    textfield_out_signal.setColumns(ocConfig.getLengthName());
    textfield_out_signal.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_signal, gridBagConstraints);

    label_signal.setFont(ocConfig.getFontDialog());
    label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_signal.setText(langBundle.getString("FBS_Allgemein_Name")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    // Heading labels get no bottom inset, so they sit close to the fields below them.
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_signal, gridBagConstraints);

    // No gridx or gridy is set here, so both stay RELATIVE and GridBagLayout places this heading
    // after the component added just before it; reordering the add calls moves it.
    label_min.setFont(ocConfig.getFontDialog());
    label_min.setText(langBundle.getString("FBS_Allgemein_Minimum")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_min, gridBagConstraints);

    textfield_in_min.setColumns(ocConfig.getLengthMinMax());
    textfield_in_min.setFont(ocConfig.getFontDialogInput());
    // Leaving the field normalizes its text, so the user sees the shortened number or the fallback
    // value before pressing OK.
    textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_minFocusLost(evt);
      }
    });
    // Enter is handled as well, so the text is normalized without focus having to move.
    textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_minKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_min, gridBagConstraints);

    textfield_out_min.setColumns(ocConfig.getLengthMinMax());
    textfield_out_min.setFont(ocConfig.getFontDialogInput());
    textfield_out_min.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_out_minFocusLost(evt);
      }
    });
    textfield_out_min.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_out_minKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_min, gridBagConstraints);

    label_max.setFont(ocConfig.getFontDialog());
    label_max.setText(langBundle.getString("FBS_Allgemein_Maximum")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_max, gridBagConstraints);

    textfield_in_max.setColumns(ocConfig.getLengthMinMax());
    textfield_in_max.setFont(ocConfig.getFontDialogInput());
    textfield_in_max.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_maxFocusLost(evt);
      }
    });
    textfield_in_max.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_maxKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_max, gridBagConstraints);

    textfield_out_max.setColumns(ocConfig.getLengthMinMax());
    textfield_out_max.setFont(ocConfig.getFontDialogInput());
    textfield_out_max.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_out_maxFocusLost(evt);
      }
    });
    textfield_out_max.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_out_maxKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_max, gridBagConstraints);

    label_unit.setFont(ocConfig.getFontDialog());
    label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_unit, gridBagConstraints);

    textfield_in_unit.setColumns(ocConfig.getLengthUnit());
    textfield_in_unit.setFont(ocConfig.getFontDialogInput());
    textfield_in_unit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        textfield_in_unitActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_unit, gridBagConstraints);

    textfield_out_unit.setColumns(ocConfig.getLengthUnit());
    textfield_out_unit.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_unit, gridBagConstraints);

    textfield_device.setColumns(ocConfig.getLengthName());
    textfield_device.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_device, gridBagConstraints);

    label_device.setFont(ocConfig.getFontDialog());
    label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_device.setText(langBundle.getString("FBS_Allgemein_Gerät")); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_device, gridBagConstraints);

    // The content pane shows the panel at its preferred size, with OK and then Cancel on one
    // baseline below it.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(button_okay)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(button_quit)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(button_okay)
          .addComponent(button_quit))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // Sizes the window to the preferred sizes just set; the dialog is not resizable, so this size
    // is final.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * The input range is checked first and the output range only if the input range passes. A
   * maximum equal to or below its minimum (for example input min 10, max 10) shows an error box
   * and keeps the dialog open. Only when both checks pass is the flag set and the dialog hidden,
   * which lets the caller's setVisible(true) return.
   */
  private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_okayActionPerformed
    try {
    if(formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue()) {
      // The single custom option gives the error box one localized OK button.
      final Object[] options = {langBundle.getString("Option_Ok")};
      JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
    } else {
      if(formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
        final Object[] options = {langBundle.getString("Option_Ok")};
        JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
      } else {
        closed_by_okay = true;
        setVisible(false);
      }
    }
    } catch (ParseException ex) {
      // A text that does not parse is only logged: no box is shown, the dialog stays open and
      // closed_by_okay keeps its value.
      Logger.getLogger(umformer_config.class.getName()).log(Level.SEVERE, null, ex);
    }
  }//GEN-LAST:event_button_okayActionPerformed

  /**
   * Cancel hides the dialog with a false result but keeps the edited texts, so the caller uses
   * closed_by_okay to decide whether to read them.
   */
  private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_quitActionPerformed
    closed_by_okay = false;
    setVisible(false);
  }//GEN-LAST:event_button_quitActionPerformed

  private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_maxKeyPressed
    // Swing delivers key char 10, a line feed, for Enter; this runs the same normalization that
    // losing focus would.
    if (evt.getKeyChar() == 10) {
      textfield_in_maxFocusLost(null);
    }
  }//GEN-LAST:event_textfield_in_maxKeyPressed

  /**
   * Parses the text, writes it again with df's four decimals and trims the result. In a
   * comma-decimal locale, "12,50" becomes 12.5, then "12,5000", then "12,5". Text that does not
   * parse becomes 100.
   */
  private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_maxFocusLost
    try {
      double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
      String buffer_str = df.format(buffer_dbl);
      // Strips every trailing zero character. For a whole number the loop stops at the decimal
      // comma: "100,0000" becomes "100,", so zeros before the separator survive.
      while (buffer_str.endsWith("0")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      // Removes the comma left behind when every decimal was zero, turning "100," into "100".
      if (buffer_str.endsWith(",")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      textfield_in_max.setText(buffer_str);
    } catch (ParseException ex) {
      // Unlike get_in_max, only this field is reset; the minimum text is left as it is.
      textfield_in_max.setText("100");
    }
  }//GEN-LAST:event_textfield_in_maxFocusLost

  /**
   * Same steps as the input-maximum handler, with 0 as the fallback for text that does not parse;
   * for example "0,0000" is trimmed to "0," and then to "0".
   */
  private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_out_minFocusLost
    try {
      double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
      String buffer_str = df.format(buffer_dbl);
      while (buffer_str.endsWith("0")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      if (buffer_str.endsWith(",")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      textfield_out_min.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_out_min.setText("0");
    }
  }//GEN-LAST:event_textfield_out_minFocusLost

  private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_out_minKeyPressed
    if (evt.getKeyChar() == 10) {
      textfield_out_minFocusLost(null);
    }
  }//GEN-LAST:event_textfield_out_minKeyPressed

  /**
   * Same trimming as the other min/max handlers; an input minimum that does not parse falls back
   * to 0.
   */
  private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_in_minFocusLost
    try {
      double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
      String buffer_str = df.format(buffer_dbl);
      while (buffer_str.endsWith("0")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      if (buffer_str.endsWith(",")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      textfield_in_min.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_in_min.setText("0");
    }
  }//GEN-LAST:event_textfield_in_minFocusLost

  private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_in_minKeyPressed
    if (evt.getKeyChar() == 10) {
      textfield_in_minFocusLost(null);
    }
  }//GEN-LAST:event_textfield_in_minKeyPressed

  /**
   * Same trimming as the other handlers; an output maximum that does not parse falls back to 100.
   */
  private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfield_out_maxFocusLost
    try {
      double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
      String buffer_str = df.format(buffer_dbl);
      while (buffer_str.endsWith("0")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      if (buffer_str.endsWith(",")) {
        buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
      }
      textfield_out_max.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_out_max.setText("100");
    }
  }//GEN-LAST:event_textfield_out_maxFocusLost

  private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textfield_out_maxKeyPressed
    if (evt.getKeyChar() == 10) {
      textfield_out_maxFocusLost(null);
    }
  }//GEN-LAST:event_textfield_out_maxKeyPressed

  private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textfield_in_unitActionPerformed
  }//GEN-LAST:event_textfield_in_unitActionPerformed

  /**
   * Showing the dialog clears the result, so an OK from an earlier showing does not carry over.
   * Hiding leaves the result in place, so the caller can read it after the modal call returns.
   */
  @Override
  public void setVisible(boolean b) {
    if (b) {
      closed_by_okay = false;
    }
    super.setVisible(b);
  }
}
