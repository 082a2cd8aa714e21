/*
 * Runs a modal Swing dialog that edits one block's parameters: a device name, a signal name for
 * input A, input B and the output, a minimum and a maximum for each of these three signals, and an
 * output unit. A caller fills the fields through the set_ methods, calls setVisible(true), which
 * blocks until the dialog is hidden, then checks get_dialog_closed_by_okay and reads the values
 * back through the get_ methods. Numeric text is written with df and read with formatter, both
 * built for the configured country. A focus-lost handler or Enter re-parses a min or max field and
 * trims its trailing zeros. Okay hides the dialog only when each maximum is strictly above its
 * minimum. The one shared state is closed_by_okay: each show resets it, and only a passing Okay
 * sets it.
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
 * No value is copied out of the fields. Each getter reads its text field when it is called, so
 * values can still be read after Cancel, and the caller must check get_dialog_closed_by_okay to
 * tell the two cases apart.
 */
public class sub_config extends javax.swing.JDialog {

  /**
   * Display format with grouping and exactly four fraction digits, using the configured country's
   * symbols. Where the decimal separator is a comma, 12.5 becomes "12,5000". The double setters
   * and every focus-lost handler write their text through it.
   */
  DecimalFormat df;
  /**
   * Parser for the same country as df, so text that df writes parses back to the same number.
   * parse reads the leading number of the text and throws ParseException when the text starts with
   * no number, for example an empty field.
   */
  NumberFormat formatter;
  OCConfig ocConfig;
  ResourceBundle langBundle;
  /**
   * True only after Okay has passed all three range checks. Cancel resets it to false, and so does
   * every setVisible(true).
   */
  private boolean closed_by_okay = false;
  private javax.swing.JButton button_okay;
  private javax.swing.JButton button_quit;
  private javax.swing.JPanel jPanel_IO;
  private javax.swing.JLabel label_ausgang;
  private javax.swing.JLabel label_device;
  private javax.swing.JLabel label_eingang_1;
  private javax.swing.JLabel label_eingang_2;
  private javax.swing.JLabel label_max;
  private javax.swing.JLabel label_min;
  private javax.swing.JLabel label_signal;
  private javax.swing.JLabel label_unit;
  private javax.swing.JTextField textfield_device;
  private javax.swing.JTextField textfield_in_max_1;
  private javax.swing.JTextField textfield_in_max_2;
  private javax.swing.JTextField textfield_in_min_1;
  private javax.swing.JTextField textfield_in_min_2;
  private javax.swing.JTextField textfield_in_signal_1;
  private javax.swing.JTextField textfield_in_signal_2;
  private javax.swing.JTextField textfield_in_unit_1;
  private javax.swing.JTextField textfield_out_max;
  private javax.swing.JTextField textfield_out_min;
  private javax.swing.JTextField textfield_out_signal;

  /**
   * The modal argument reaches the superclass, but initComponents then calls setModal(true), so
   * every instance ends up modal whatever was passed.
   */
  public sub_config(java.awt.Frame parent, boolean modal, OCConfig oc) {
    super(parent, modal);
    formatter = NumberFormat.getNumberInstance(oc.getCountry());
    df = new java.text.DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(oc.getCountry()));
    // ocConfig and langBundle must be assigned before initComponents, which reads fonts and every
    // caption from them. A key missing from the bundle makes getString throw a
    // MissingResourceException during construction.
    ocConfig = oc;
    langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
    initComponents();
  }

  /**
   * Only meaningful once setVisible(true) has returned. It stays true until the next show or
   * Cancel.
   */
  public boolean get_dialog_closed_by_okay() {
    return closed_by_okay;
  }

  public void set_device(String data) {
    textfield_device.setText(data);
  }

  /**
   * Folds the text of every editable field in order (31 * hash + value), so a caller can compare
   * the value taken before and after editing to see whether anything changed, also when two
   * fields hold the same text or swap their texts.
   */
  public int hash() {
    int hash = 0;
    hash = 31 * hash + textfield_device.getText().hashCode();
    hash = 31 * hash + textfield_in_max_1.getText().hashCode();
    hash = 31 * hash + textfield_in_max_2.getText().hashCode();
    hash = 31 * hash + textfield_in_min_1.getText().hashCode();
    hash = 31 * hash + textfield_in_min_2.getText().hashCode();
    hash = 31 * hash + textfield_in_signal_1.getText().hashCode();
    hash = 31 * hash + textfield_in_signal_2.getText().hashCode();
    hash = 31 * hash + textfield_in_unit_1.getText().hashCode();
    hash = 31 * hash + textfield_out_max.getText().hashCode();
    hash = 31 * hash + textfield_out_min.getText().hashCode();
    hash = 31 * hash + textfield_out_signal.getText().hashCode();
    return hash;
  }

  /**
   * Moving the caret to 0 makes a name longer than the field show its beginning rather than its
   * end. The two other signal setters do the same.
   */
  public void set_in_signal_1(String data) {
    textfield_in_signal_1.setText(data);
    textfield_in_signal_1.setCaretPosition(0);
  }

  public void set_in_signal_2(String data) {
    textfield_in_signal_2.setText(data);
    textfield_in_signal_2.setCaretPosition(0);
  }

  public void set_out_signal(String data) {
    textfield_out_signal.setText(data);
    textfield_out_signal.setCaretPosition(0);
  }

  public void set_in_unit_1(String data) {
    textfield_in_unit_1.setText(data);
  }

  /**
   * Formats the value with df, then runs the field's focus-lost handler to trim it. The handler
   * ignores its event, so passing null is fine. Where the decimal separator is a comma, 100.0 is
   * written as "100,0000" and shown as "100".
   */
  public void set_in_max_1(double data) {
    textfield_in_max_1.setText(df.format(data));
    textfield_in_max_1FocusLost(null);
  }

  public void set_in_max_2(double data) {
    textfield_in_max_2.setText(df.format(data));
    textfield_in_max_2FocusLost(null);
  }

  /**
   * The output max and min setters follow the same format-then-trim path as the input setters.
   */
  public void set_out_max(double data) {
    textfield_out_max.setText(df.format(data));
    textfield_out_maxFocusLost(null);
  }

  public void set_in_min_1(double data) {
    textfield_in_min_1.setText(df.format(data));
    textfield_in_min_1FocusLost(null);
  }

  public void set_in_min_2(double data) {
    textfield_in_min_2.setText(df.format(data));
    textfield_in_min_2FocusLost(null);
  }

  public void set_out_min(double data) {
    textfield_out_min.setText(df.format(data));
    textfield_out_minFocusLost(null);
  }

  /**
   * The text getters return the raw field text, including any spaces the user typed.
   */
  public String get_device() {
    return textfield_device.getText();
  }

  public String get_in_signal_1() {
    return textfield_in_signal_1.getText();
  }

  public String get_in_signal_2() {
    return textfield_in_signal_2.getText();
  }

  public String get_out_signal() {
    return textfield_out_signal.getText();
  }

  public String get_in_unit_1() {
    return textfield_in_unit_1.getText();
  }

  /**
   * Parses the field with formatter. On ParseException it resets both fields of input A's pair, to
   * "100" and "0", and returns 100. If the caller then reads the minimum, it parses the reset text
   * and gets 0.
   */
  public double get_in_max_1() {
    try {
      return formatter.parse(textfield_in_max_1.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max_1.setText("100");
      textfield_in_min_1.setText("0");
      return 100;
    }
  }

  /**
   * Same fallback as get_in_max_1, applied to input B's pair.
   */
  public double get_in_max_2() {
    try {
      return formatter.parse(textfield_in_max_2.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max_2.setText("100");
      textfield_in_min_2.setText("0");
      return 100;
    }
  }

  /**
   * Same fallback, applied to the output pair: on failure the fields show "100" and "0" and 100 is
   * returned.
   */
  public double get_out_max() {
    try {
      return formatter.parse(textfield_out_max.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_out_max.setText("100");
      textfield_out_min.setText("0");
      return 100;
    }
  }

  /**
   * On failure it resets the same pair as get_in_max_1 but returns 0, so the returned pair is
   * always 0 to 100 and keeps max above min.
   */
  public double get_in_min_1() {
    try {
      return formatter.parse(textfield_in_min_1.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max_1.setText("100");
      textfield_in_min_1.setText("0");
      return 0;
    }
  }

  /**
   * Input B counterpart of get_in_min_1, with the same reset and a return of 0.
   */
  public double get_in_min_2() {
    try {
      return formatter.parse(textfield_in_min_2.getText()).doubleValue();
    } catch (ParseException ex) {
      textfield_in_max_2.setText("100");
      textfield_in_min_2.setText("0");
      return 0;
    }
  }

  /**
   * Output counterpart of get_in_min_1: it resets "100" and "0" and returns 0.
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

  /**
   * Creates every control, sets its font and caption from ocConfig and langBundle, wires the
   * listeners, and lays the grid panel out above the two buttons.
   */
  private void initComponents() {

    button_quit = new javax.swing.JButton();
    button_okay = new javax.swing.JButton();
    jPanel_IO = new javax.swing.JPanel();
    label_eingang_1 = new javax.swing.JLabel();
    label_ausgang = new javax.swing.JLabel();
    textfield_in_signal_1 = new javax.swing.JTextField();
    textfield_out_signal = new javax.swing.JTextField();
    label_signal = new javax.swing.JLabel();
    label_min = new javax.swing.JLabel();
    textfield_in_min_1 = new javax.swing.JTextField();
    textfield_out_min = new javax.swing.JTextField();
    label_max = new javax.swing.JLabel();
    textfield_in_max_1 = new javax.swing.JTextField();
    textfield_out_max = new javax.swing.JTextField();
    label_unit = new javax.swing.JLabel();
    textfield_in_unit_1 = new javax.swing.JTextField();
    label_eingang_2 = new javax.swing.JLabel();
    textfield_in_signal_2 = new javax.swing.JTextField();
    textfield_in_min_2 = new javax.swing.JTextField();
    textfield_in_max_2 = new javax.swing.JTextField();
    textfield_device = new javax.swing.JTextField();
    label_device = new javax.swing.JLabel();

    // closed_by_okay is reset each time the dialog is shown, so a close through the window's close
    // box reports no okay.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_Mathe_Subtrahierer_Parameter"));
    // Forces modality, so that setVisible(true) blocks the caller until Okay or Cancel hides the
    // dialog.
    setModal(true);
    // Not resizable, so the size that pack computes at the end stays fixed.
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

    // Explicitly placed cells: row 1 holds the device, row 2 input A, row 3 input B and row 4 the
    // output. Column 0 holds the row label, column 1 the signal name, column 2 the minimum, column
    // 3 the maximum, and column 4 the unit field, which appears only in the output row.
    jPanel_IO.setLayout(new java.awt.GridBagLayout());

    label_eingang_1.setFont(ocConfig.getFontDialog());
    label_eingang_1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_eingang_1.setText(langBundle.getString("FBS_Allgemein_Eingang_A"));
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_eingang_1, gridBagConstraints);

    label_ausgang.setFont(ocConfig.getFontDialog());
    label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_ausgang, gridBagConstraints);

    textfield_in_signal_1.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_signal_1, gridBagConstraints);

    textfield_out_signal.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_signal, gridBagConstraints);

    label_signal.setFont(ocConfig.getFontDialog());
    label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_signal.setText(langBundle.getString("FBS_Allgemein_Name"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    // Header labels get no bottom inset, which keeps them close to the fields below them.
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_signal, gridBagConstraints);

    label_min.setFont(ocConfig.getFontDialog());
    label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_min, gridBagConstraints);

    textfield_in_min_1.setFont(ocConfig.getFontDialogInput());
    // Each of the six min and max fields is wired the same way: losing focus or pressing Enter
    // runs that field's handler, which re-parses and trims the text.
    textfield_in_min_1.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_min_1FocusLost(evt);
      }
    });
    textfield_in_min_1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_min_1KeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_min_1, gridBagConstraints);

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
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_min, gridBagConstraints);

    label_max.setFont(ocConfig.getFontDialog());
    label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_max, gridBagConstraints);

    textfield_in_max_1.setFont(ocConfig.getFontDialogInput());
    textfield_in_max_1.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_max_1FocusLost(evt);
      }
    });
    textfield_in_max_1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_max_1KeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_max_1, gridBagConstraints);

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
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_out_max, gridBagConstraints);

    label_unit.setFont(ocConfig.getFontDialog());
    label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
    jPanel_IO.add(label_unit, gridBagConstraints);

    // This field has only an action listener with an empty handler, so its text is never
    // reformatted.
    textfield_in_unit_1.setFont(ocConfig.getFontDialogInput());
    textfield_in_unit_1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        textfield_in_unit_1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    // The unit field sits at column 4 of row 4, beside the output's maximum.
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_unit_1, gridBagConstraints);

    label_eingang_2.setFont(ocConfig.getFontDialog());
    label_eingang_2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_eingang_2.setText(langBundle.getString("FBS_Allgemein_Eingang_B"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_eingang_2, gridBagConstraints);

    textfield_in_signal_2.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_signal_2, gridBagConstraints);

    textfield_in_min_2.setFont(ocConfig.getFontDialogInput());
    textfield_in_min_2.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_min_2FocusLost(evt);
      }
    });
    textfield_in_min_2.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_min_2KeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_min_2, gridBagConstraints);

    textfield_in_max_2.setFont(ocConfig.getFontDialogInput());
    textfield_in_max_2.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        textfield_in_max_2FocusLost(evt);
      }
    });
    textfield_in_max_2.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        textfield_in_max_2KeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_max_2, gridBagConstraints);

    textfield_device.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    // The device field sits alone in row 1, under the signal-name column.
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_device, gridBagConstraints);

    label_device.setFont(ocConfig.getFontDialog());
    label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_device, gridBagConstraints);

    // Content pane: the grid panel at its preferred size, with Okay and Cancel side by side below
    // it, both left-aligned after a 10-pixel gap.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    this.getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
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
            .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(button_okay)
            .addComponent(button_quit))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Sizes the dialog to its preferred layout. Since the dialog isn't resizable, this size is
    // final.
    pack();
  }

  /**
   * Checks the pairs in order: A, then B, then the output. It shows a message only for the first
   * pair whose maximum is not strictly above its minimum. Equal values fail too, for example min 5
   * and max 5. On any failure the dialog stays open and the flag is unchanged.
   */
  private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (formatter.parse(textfield_in_max_1.getText()).doubleValue()
              <= formatter.parse(textfield_in_min_1.getText()).doubleValue()) {
        // A single Ok entry in options gives the message box one button, in place of the yes and
        // no buttons that YES_NO_OPTION would give.
        Object[] options = {langBundle.getString("Option_Ok")};
        JOptionPane.showOptionDialog(getParent(),
                langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null, options, options[0]);
      } else if (formatter.parse(textfield_in_max_2.getText()).doubleValue()
              <= formatter.parse(textfield_in_min_2.getText()).doubleValue()) {
        Object[] options = {langBundle.getString("Option_Ok")};
        JOptionPane.showOptionDialog(getParent(),
                langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null, options, options[0]);
      } else if (formatter.parse(textfield_out_max.getText()).doubleValue()
              <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
        Object[] options = {langBundle.getString("Option_Ok")};
        JOptionPane.showOptionDialog(getParent(),
                langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),
                langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null, options, options[0]);
      } else {
        // The flag is set before hiding. Hiding a modal dialog releases the caller blocked in
        // setVisible(true), and that caller reads the flag next.
        closed_by_okay = true;
        setVisible(false);
      }
    } catch (ParseException ex) {
      // If a field fails to parse, the error is only logged. The flag keeps its value and the
      // dialog stays visible.
      Logger.getLogger(sub_config.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Clears the flag explicitly, although setVisible(true) has already reset it for this showing,
   * then hides the dialog.
   */
  private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
    closed_by_okay = false;
    setVisible(false);
  }

  /**
   * Enter runs the same handler as focus loss, so the user sees the trimmed value without leaving
   * the field.
   */
  private void textfield_in_max_1KeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_in_max_1FocusLost(null);
    }
  }

  /**
   * Parses the text, rewrites it with df, then removes trailing zeros and a trailing comma. Where
   * the decimal separator is a comma, "12,50" goes to 12.5, then to "12,5000", and is shown as
   * "12,5". Unparseable text becomes "100".
   */
  private void textfield_in_max_1FocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_in_max_1.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      // The loop can't eat digits of the whole part, because df always writes a separator followed
      // by four fraction digits, and the loop stops at that separator. For example, "10,0000" goes
      // to "10," and then to "10".
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      // Drops the comma left behind when the whole fraction was zeros, so "100," becomes "100".
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_in_max_1.setText(buffer_str);
    } catch (ParseException ex) {
      // Unlike get_in_max_1, this resets only its own field and leaves the minimum's text alone.
      textfield_in_max_1.setText("100");
    }
  }

  /**
   * Same parse, format and trim steps as the max handlers, but unparseable text becomes "0".
   */
  private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_out_min.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_out_min.setText("0");
    }
  }

  /**
   * Enter on the output minimum normalizes it in place.
   */
  private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_out_minFocusLost(null);
    }
  }

  /**
   * Input A minimum: the same trimming, with a fallback of "0".
   */
  private void textfield_in_min_1FocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_in_min_1.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_in_min_1.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_in_min_1.setText("0");
    }
  }

  private void textfield_in_min_1KeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_in_min_1FocusLost(null);
    }
  }

  /**
   * Output maximum: the same trimming, with a fallback of "100".
   */
  private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_out_max.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_out_max.setText("100");
    }
  }

  private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_out_maxFocusLost(null);
    }
  }

  private void textfield_in_unit_1ActionPerformed(java.awt.event.ActionEvent evt) {
  }

  /**
   * Input B minimum: the same trimming, with a fallback of "0".
   */
  private void textfield_in_min_2FocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_in_min_2.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_in_min_2.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_in_min_2.setText("0");
    }
  }

  private void textfield_in_min_2KeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_in_min_2FocusLost(null);
    }
  }

  /**
   * Input B maximum: the same trimming, with a fallback of "100".
   */
  private void textfield_in_max_2FocusLost(java.awt.event.FocusEvent evt) {
    try {
      String buffer_str;
      double buffer_dbl;
      buffer_dbl = formatter.parse(textfield_in_max_2.getText()).doubleValue();
      buffer_str = df.format(buffer_dbl);
      while(buffer_str.endsWith("0"))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      if(buffer_str.endsWith(","))
        buffer_str = buffer_str.substring(0, buffer_str.length()-1);
      textfield_in_max_2.setText(buffer_str);
    } catch (ParseException ex) {
      textfield_in_max_2.setText("100");
    }
  }

  /**
   * Enter on input B's maximum normalizes it in place, like the other key handlers.
   */
  private void textfield_in_max_2KeyPressed(java.awt.event.KeyEvent evt) {
    // Enter (ASCII 10)
    if ((int) evt.getKeyChar() == 10) {
      textfield_in_max_2FocusLost(null);
    }
  }

  /**
   * Resets the flag only when showing, and before super.setVisible blocks. When hiding, the flag
   * is left as Okay or Cancel set it, so the released caller can read it.
   */
  @Override
  public void setVisible(boolean b) {
    if (b) {
      closed_by_okay = false;
    }
    super.setVisible(b);
  }
}
