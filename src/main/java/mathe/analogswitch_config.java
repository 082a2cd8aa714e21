/*
 * Builds and runs a modal Swing dialog that edits a block's parameters: a device name, two input
 * signal names and an output signal name, plus a minimum, maximum and unit for the second input.
 * The first input row shows the fixed read-only values 0, 5 and V. The caller constructs it with
 * an OCConfig that supplies locale, language, fonts and field widths, and fills the fields through
 * the set_ methods. It then calls setVisible(true), which blocks while the dialog is shown, and
 * checks get_dialog_closed_by_okay before reading the get_ methods. Numbers are parsed with a
 * locale NumberFormat, and each time a min or max field loses focus or takes Enter they are shown
 * again through a four-decimal DecimalFormat with trailing zeros trimmed.
 */
package mathe;

public class analogswitch_config extends javax.swing.JDialog {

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
  private javax.swing.JTextField textfield_in_unit_2;
  private javax.swing.JTextField textfield_out_signal;

  /**
   * Display format with grouping separators and exactly four decimals, using the configured
   * country's symbols; in a comma-decimal locale 1234.5 comes out as "1.234,5000", and the
   * focus-lost handlers then trim the trailing zeros.
   */
  java.text.DecimalFormat df;

  /**
   * Locale-aware parser for the min and max texts; NumberFormat.parse reads a leading number and
   * does not require the whole text to be numeric.
   */
  java.text.NumberFormat formatter;

  observer.OCConfig ocConfig;

  /**
   * Resource bundle for the configured language; every caption and message text in the dialog is
   * looked up in it by key.
   */
  java.util.ResourceBundle langBundle;

  /**
   * Set only by an accepted OK, and cleared by Cancel and at each showing, so it tells how the
   * most recent showing ended.
   */
  private boolean closed_by_okay = false;

  /**
   * Creates new form analogswitch_config
   *
   * @param parent
   * @param modal
   * @param ocConfig
   */
  public analogswitch_config(java.awt.Frame parent, boolean modal,
          observer.OCConfig ocConfig) {
    super(parent, modal);

    // These two formats use the constructor parameter, because the ocConfig field is only assigned
    // a few lines further down.
    this.formatter =
            java.text.NumberFormat.getNumberInstance(ocConfig.getCountry());

    this.df =
            new java.text.DecimalFormat(",##0.0000",
            java.text.DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

    this.ocConfig = ocConfig;

    langBundle =
            java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig.
            getLanguage());

    // initComponents reads langBundle and this.ocConfig for titles, fonts and column widths, so it
    // must run after both have been assigned.
    initComponents();
  }

  /**
   * Folds the texts of the fields in order (31 * hash + value) into one number, so equal or
   * swapped texts in two fields still count.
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
    hash = 31 * hash + textfield_out_signal.getText().hashCode();

    // The repeated multiplications can overflow int; Java wraps them without error, so the same
    // texts always give the same result.
    return hash;
  }

  /**
   * True only if the latest showing ended through OK with a valid range; read it after
   * setVisible(true) has returned.
   */
  public boolean get_dialog_closed_by_okay() {

    return closed_by_okay;
  }

  public void set_device(String data) {

    textfield_device.setText(data);
  }

  /**
   * Moving the caret to 0 makes a name longer than the field's columns show its start rather than
   * its end; the other two signal setters do the same.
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

  public void set_in_unit_2(String data) {

    textfield_in_unit_2.setText(data);
  }

  /**
   * Writes the value with four decimals, then runs the focus-lost normaliser, so in a
   * comma-decimal locale 100.0 is shown as "100" and not "100,0000"; passing a null event works
   * because the handler never reads it.
   */
  public void set_in_max_2(double data) {

    textfield_in_max_2.setText(df.format(data));

    textfield_in_max_2FocusLost(null);
  }

  /**
   * Same two steps as set_in_max_2, applied to the minimum field; 0.25 ends up as "0,25" in a
   * comma-decimal locale.
   */
  public void set_in_min_2(double data) {

    textfield_in_min_2.setText(df.format(data));

    textfield_in_min_2FocusLost(null);
  }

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

  public String get_in_unit_2() {

    return textfield_in_unit_2.getText();
  }

  /**
   * Parses the current text with the locale formatter. If the text does not start with a number,
   * both range fields are reset to 100 and 0 and 100 is returned, so a read can change what the
   * dialog shows.
   */
  public double get_in_max_2() {

    try {
      return formatter.parse(this.textfield_in_max_2.getText()).doubleValue();
    }
    catch (java.text.ParseException ex) {
      this.textfield_in_max_2.setText("100");
      this.textfield_in_min_2.setText("0");
      return 100.0;
    }

  }

  /**
   * Mirrors get_in_max_2: unparsable text also resets both fields to 100 and 0, but this method
   * returns 0.0.
   */
  public double get_in_min_2() {

    try {
      return formatter.parse(this.textfield_in_min_2.getText()).doubleValue();
    }
    catch (java.text.ParseException ex) {
      this.textfield_in_max_2.setText("100");
      this.textfield_in_min_2.setText("0");
      return 0.0;
    }

  }

  /**
   * Creates every component, wires the listeners to the private handlers below, places the fields
   * on a GridBagLayout panel and packs the dialog. Row 0 holds the headings for name, minimum,
   * maximum and unit in columns 1 to 4. Rows 1 to 4 hold the device, first input, second input and
   * output, each with its label in column 0 and its name field in column 1.
   */
  private void initComponents() {

    button_quit = new javax.swing.JButton();
    button_okay = new javax.swing.JButton();
    jPanel_IO = new javax.swing.JPanel();
    label_device = new javax.swing.JLabel();
    textfield_device = new javax.swing.JTextField();
    label_eingang_1 = new javax.swing.JLabel();
    label_ausgang = new javax.swing.JLabel();
    textfield_in_signal_1 = new javax.swing.JTextField();
    textfield_out_signal = new javax.swing.JTextField();
    label_signal = new javax.swing.JLabel();
    label_min = new javax.swing.JLabel();
    textfield_in_min_1 = new javax.swing.JTextField();
    label_max = new javax.swing.JLabel();
    textfield_in_max_1 = new javax.swing.JTextField();
    label_unit = new javax.swing.JLabel();
    textfield_in_unit_1 = new javax.swing.JTextField();
    label_eingang_2 = new javax.swing.JLabel();
    textfield_in_signal_2 = new javax.swing.JTextField();
    textfield_in_min_2 = new javax.swing.JTextField();
    textfield_in_max_2 = new javax.swing.JTextField();
    textfield_in_unit_2 = new javax.swing.JTextField();

    // Closing through the title bar bypasses both buttons, so closed_by_okay keeps the false value
    // that setVisible(true) gave it.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_Mathe_AnalogerSchalter_Parameter"));
    // Forces modality whatever modal argument the constructor got, which is what lets callers read
    // the results as soon as setVisible(true) returns.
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

    jPanel_IO.setLayout(new java.awt.GridBagLayout());

    label_device.setFont(ocConfig.getFontDialog());
    label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_device, gridBagConstraints);

    textfield_device.setColumns(ocConfig.getLengthName());
    textfield_device.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_device, gridBagConstraints);

    label_eingang_1.setFont(ocConfig.getFontDialog());
    label_eingang_1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_eingang_1.setText(langBundle.getString("FBS_Mathe_AnalogerSchalter_Control"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_eingang_1, gridBagConstraints);

    label_ausgang.setFont(ocConfig.getFontDialog());
    label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_ausgang, gridBagConstraints);

    textfield_in_signal_1.setColumns(ocConfig.getLengthName());
    textfield_in_signal_1.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_signal_1, gridBagConstraints);

    textfield_out_signal.setColumns(ocConfig.getLengthName());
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
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_signal, gridBagConstraints);

    label_min.setFont(ocConfig.getFontDialog());
    label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_min, gridBagConstraints);

    // The first input's range and unit are fixed at 0, 5 and V and cannot be edited; the listeners
    // attached to them call handlers with empty bodies.
    textfield_in_min_1.setEditable(false);
    textfield_in_min_1.setColumns(ocConfig.getLengthMinMax());
    textfield_in_min_1.setFont(ocConfig.getFontDialogInput());
    textfield_in_min_1.setText("0");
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

    label_max.setFont(ocConfig.getFontDialog());
    label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_max, gridBagConstraints);

    textfield_in_max_1.setEditable(false);
    textfield_in_max_1.setColumns(ocConfig.getLengthMinMax());
    textfield_in_max_1.setFont(ocConfig.getFontDialogInput());
    textfield_in_max_1.setText("5");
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

    label_unit.setFont(ocConfig.getFontDialog());
    label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_unit, gridBagConstraints);

    textfield_in_unit_1.setEditable(false);
    textfield_in_unit_1.setColumns(ocConfig.getLengthUnit());
    textfield_in_unit_1.setFont(ocConfig.getFontDialogInput());
    textfield_in_unit_1.setText("V");
    textfield_in_unit_1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        textfield_in_unit_1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_unit_1, gridBagConstraints);

    label_eingang_2.setFont(ocConfig.getFontDialog());
    label_eingang_2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label_eingang_2.setText(langBundle.getString("FBS_Allgemein_Eingang"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(label_eingang_2, gridBagConstraints);

    textfield_in_signal_2.setColumns(ocConfig.getLengthName());
    textfield_in_signal_2.setFont(ocConfig.getFontDialogInput());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_signal_2, gridBagConstraints);

    textfield_in_min_2.setColumns(ocConfig.getLengthMinMax());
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
    // The second input's minimum, maximum and unit fields span rows 3 and 4, so the WEST anchor
    // centres them vertically between the second-input and output rows; the HORIZONTAL fill keeps
    // them at their preferred height.
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_min_2, gridBagConstraints);

    textfield_in_max_2.setColumns(ocConfig.getLengthMinMax());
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
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_max_2, gridBagConstraints);

    textfield_in_unit_2.setColumns(ocConfig.getLengthUnit());
    textfield_in_unit_2.setFont(ocConfig.getFontDialogInput());
    textfield_in_unit_2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        textfield_in_unit_2ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel_IO.add(textfield_in_unit_2, gridBagConstraints);

    // Places the grid panel at its preferred size above a row holding OK and then Cancel, both
    // aligned to the left margin.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().addContainerGap().
            addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
            addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
            addGroup(layout.createSequentialGroup().addComponent(button_okay).
            addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
            addComponent(button_quit))).
            addContainerGap()));
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().addGap(11, 11, 11).
            addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
            addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
            addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
            addComponent(button_okay).addComponent(button_quit)).
            addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // pack sizes the dialog to its components' preferred sizes, and setResizable(false) keeps that
    // size fixed.
    pack();
  }

  /**
   * Checks the second input's range before accepting it. With max 5 and min 5 the test 5 <= 5
   * holds, so the error box appears and the dialog stays open. With max 10 and min 0 the flag is
   * set and the dialog hides, which returns control to the caller's setVisible(true).
   */
  private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      // The maximum is parsed first, so when its text fails to parse the minimum is never parsed.
      if (formatter.parse(this.textfield_in_max_2.getText()).doubleValue() <=
              formatter.parse(this.textfield_in_min_2.getText()).
              doubleValue()) {
        // The one-element option array gives the message box a single OK button, even though its
        // option type is YES_NO_OPTION.
        Object[] options = {langBundle.getString("Option_Ok")};

        javax.swing.JOptionPane.showOptionDialog(this.getParent(),
                langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                javax.swing.JOptionPane.YES_NO_OPTION,
                javax.swing.JOptionPane.ERROR_MESSAGE,
                null, options, options[0]);
      }
      else {
        // The flag is set before hiding because hiding a modal dialog returns control to the
        // caller, which reads the flag right away.
        closed_by_okay = true;
        this.setVisible(false);
      }
    }
    catch (java.text.ParseException ex) {
      // Unparsable text is only logged: no message is shown, the flag stays unchanged and the
      // dialog stays open.
      java.util.logging.Logger.getLogger(analogswitch_config.class.getName()).
              log(java.util.logging.Level.SEVERE, null, ex);
    }
  }

  /**
   * Cancel clears the flag and hides the dialog; the field texts stay as edited, so a caller has
   * to ignore them when the flag is false.
   */
  private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
    this.closed_by_okay = false;
    this.setVisible(false);
  }

  private void textfield_in_max_1KeyPressed(java.awt.event.KeyEvent evt) {
  }

  private void textfield_in_max_1FocusLost(java.awt.event.FocusEvent evt) {
  }

  private void textfield_in_min_1FocusLost(java.awt.event.FocusEvent evt) {

  }

  private void textfield_in_min_1KeyPressed(java.awt.event.KeyEvent evt) {
  }

  private void textfield_in_unit_1ActionPerformed(java.awt.event.ActionEvent evt) {
  }

  /**
   * Normalises the minimum text by parsing it, formatting it again with four decimals, stripping
   * trailing zeros and then a trailing comma. In a comma-decimal locale "3,50" becomes 3.5, then
   * "3,5000", then "3,5", and "2" becomes "2,0000", then "2,", then "2".
   */
  private void textfield_in_min_2FocusLost(java.awt.event.FocusEvent evt) {
    try {
      double buffer_dbl =
              formatter.parse(textfield_in_min_2.getText()).doubleValue();

      String buffer_str = this.df.format(buffer_dbl);

      // Removes one trailing zero per pass; the four forced decimals always put a separator before
      // the integer digits, so zeros such as those in 100 are never reached.
      while (buffer_str.endsWith("0")) {
        buffer_str =
                buffer_str.substring(0, buffer_str.length() - 1);   // letzte Ziffer entfernen
      }

      if (buffer_str.endsWith(",")) {
        buffer_str =
                buffer_str.substring(0, buffer_str.length() - 1);   // Komma entfernen
      }

      textfield_in_min_2.setText(buffer_str);
    }
    catch (java.text.ParseException ex) {
      // Text that does not start with a number falls back to "0" here; the maximum's handler uses
      // "100" instead.
      textfield_in_min_2.setText("0");
    }
  }

  /**
   * Enter, seen here as the key char '\n', applies the same normalisation as leaving the field,
   * without waiting for focus to move.
   */
  private void textfield_in_min_2KeyPressed(java.awt.event.KeyEvent evt) {
    if (evt.getKeyChar() == '\n') {
      textfield_in_min_2FocusLost(null);
    }
  }

  /**
   * Applies the same normalisation as the minimum's handler to the maximum field, with "100" as
   * the fallback for unparsable text.
   */
  private void textfield_in_max_2FocusLost(java.awt.event.FocusEvent evt) {
    try {
      double buffer_dbl =
              formatter.parse(textfield_in_max_2.getText()).doubleValue();

      String buffer_str = "";
      buffer_str = this.df.format(buffer_dbl);

      while (buffer_str.endsWith("0")) {
        buffer_str =
                buffer_str.substring(0, buffer_str.length() - 1);   // letzte Ziffer entfernen
      }

      if (buffer_str.endsWith(",")) {
        buffer_str =
                buffer_str.substring(0, buffer_str.length() - 1);   // Komma entfernen
      }

      textfield_in_max_2.setText(buffer_str);
    }
    catch (java.text.ParseException ex) {
      textfield_in_max_2.setText("100");
    }
  }

  private void textfield_in_max_2KeyPressed(java.awt.event.KeyEvent evt) {
    if (evt.getKeyChar() == '\n') {
      textfield_in_max_2FocusLost(null);
    }
  }

  private void textfield_in_unit_2ActionPerformed(java.awt.event.ActionEvent evt) {

  }

  /**
   * Each showing clears the flag first, so an OK from an earlier showing cannot be read after a
   * later Cancel or window close.
   */
  @Override
  public void setVisible(boolean b) {
    if (b) {
      closed_by_okay = false;
    }
    // For a modal dialog, super.setVisible(true) blocks until the dialog is hidden, so the flag is
    // settled by the time it returns.
    super.setVisible(b);
  }
}
