/*
 * A modal Swing dialog that collects the settings for writing values to a CSV log file: a device
 * name, a log file path picked through a save dialog, one of two modes and one of two decimal
 * separators. The caller fills the fields through the setters and takes hash() before showing the
 * dialog. After the blocking setVisible(true) returns, the caller checks
 * get_dialog_closed_by_okay() and then reads the getters and hash() again. Okay and Cancel only
 * hide the window and record which button was pressed. Fonts, column widths and every visible text
 * come from the OCConfig passed in and its language bundle.
 */
package talnora;

import java.awt.GridBagConstraints;
import java.io.File;
import java.text.DecimalFormat;

import observer.OCConfig;

public class FileLoggerConfig extends javax.swing.JDialog {

    DecimalFormat df = new DecimalFormat(",##0.0000");
    java.text.NumberFormat formatter = java.text.NumberFormat.getNumberInstance(java.util.Locale.GERMANY);
    /**
     * Supplies the language, the fonts and the column count for both text fields. initComponents
     * reads it for every widget, so it must be assigned before that call.
     */
    private final OCConfig ocConfig;
    java.util.ResourceBundle langBundle;
    /**
     * Outcome of the latest showing. It is true only after Okay. setVisible(true) resets it to
     * false, so Cancel or the window's close button leaves it false.
     */
    private boolean closed_by_okay = false;
    /**
     * Log file path kept apart from the read-only text field. An empty value means no file has
     * been chosen yet. The file chooser then starts in working_directory, or in its own default
     * folder when that is also empty.
     */
    private String filename = "";
    private final String working_directory = "";

    /**
     * Returns the stored path, not the field's text. Both hold the same value after setFilename or
     * after an approved file choice.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Updates the stored path and the displayed text together. The field is not editable, so this
     * method and the file chooser are the only places where the path changes.
     */
    public void setFilename(String filename) {
        this.filename = filename;
        this.textfieldLogfile.setText(filename);
    }

    /**
     * The modal argument goes to the superclass, but initComponents later calls setModal(true).
     * The dialog therefore ends up modal whatever the caller passes, and setVisible(true) blocks.
     */
    public FileLoggerConfig(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle has to exist before initComponents runs, because that method calls getString
        // on it for every title, label and button text. Swapping these two lines would throw a
        // NullPointerException on the first lookup.
        this.langBundle = java.util.ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        initControl();
    }

    private void initControl() {
        pack();
    }

    /**
     * Fingerprint of the current settings. The caller takes it before and after showing the
     * dialog, and a different value means something changed. The radio buttons add fixed strings
     * so that the same text with another mode gives another value. The values are folded in order
     * (31 * hash + value); two different settings can still produce the same value.
     */
    public int hash() {
        int hash = 0;

        hash = 31 * hash + this.textfieldDevice.getText().hashCode();
        hash = 31 * hash + this.textfieldLogfile.getText().hashCode();
        // Each pair of radio buttons shares a ButtonGroup, so at most one of the pair's two
        // branches adds a term. A group with nothing selected adds no term at all. Only the
        // selected button's fixed text enters the hash, not the localized button label.
        if (this.jRadioButtonFlanke.isSelected()) {
            hash = 31 * hash + "Modus Flanke".hashCode();
        }
        if (this.jRadioButtonZustand.isSelected()) {
            hash = 31 * hash + "Modus Zustand".hashCode();
        }
        if (this.jRadioButtonTrennzeichenKomma.isSelected()) {
            hash = 31 * hash + "Trennzeichen Komma".hashCode();
        }
        if (this.jRadioButtonTrennzeichenPunkt.isSelected()) {
            hash = 31 * hash + "Trennzeichen Punkt".hashCode();
        }
        return hash;
    }


    /**
     * Read this only after setVisible(true) has returned. While the dialog is showing, the value
     * still reflects the reset made when it was opened.
     */
    public boolean get_dialog_closed_by_okay() {
        return this.closed_by_okay;
    }

    /**
     * Moving the caret back to position 0 makes a name longer than the field show its beginning
     * instead of its end.
     */
    public void setDevice(String data) {
        this.textfieldDevice.setText(data);
        this.textfieldDevice.setCaretPosition(0);
    }

    public String getDevice() {
        return this.textfieldDevice.getText();
    }

    /**
     * The comma and point buttons share buttonGroup2, so selecting one clears the other. Until one
     * of the two setters runs or the user clicks, both of these queries return false.
     */
    public boolean isDecimalSeparatorComma() {
        return this.jRadioButtonTrennzeichenKomma.isSelected();
    }

    public void setDecimalSeparatorComma() {
        this.jRadioButtonTrennzeichenKomma.setSelected(true);
    }

    public boolean isDecimalSeparatorPoint() {
        return this.jRadioButtonTrennzeichenPunkt.isSelected();
    }

    public void setDecimalSeparatorPoint() {
        this.jRadioButtonTrennzeichenPunkt.setSelected(true);
    }

    /**
     * The edge and state buttons share buttonGroup1 and follow the same rule. Neither mode is
     * preselected, so both queries return false until one is chosen.
     */
    public boolean isEdgeControled() {
        return this.jRadioButtonFlanke.isSelected();
    }

    public void setEdgeControled() {
        this.jRadioButtonFlanke.setSelected(true);
    }

    public boolean isStateControled() {
        return this.jRadioButtonZustand.isSelected();
    }

    public void setStateControled() {
        this.jRadioButtonZustand.setSelected(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Grouping makes each radio pair mutually exclusive. buttonGroup1 takes the two mode
        // buttons and buttonGroup2 the two separator buttons.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        button_logfile = new javax.swing.JButton();
        jPanel_Parameter = new javax.swing.JPanel();
        textfieldDevice = new javax.swing.JTextField();
        label_device1 = new javax.swing.JLabel();
        label_logfile = new javax.swing.JLabel();
        textfieldLogfile = new javax.swing.JTextField();
        label_modus = new javax.swing.JLabel();
        jRadioButtonFlanke = new javax.swing.JRadioButton();
        jRadioButtonZustand = new javax.swing.JRadioButton();
        label_trennzeichen = new javax.swing.JLabel();
        jRadioButtonTrennzeichenKomma = new javax.swing.JRadioButton();
        jRadioButtonTrennzeichenPunkt = new javax.swing.JRadioButton();

        // Closing through the window's close button disposes the dialog without touching
        // closed_by_okay. That flag was already set to false when the dialog was shown, so the
        // caller sees a cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("FBS_FileLogger_Parameter"));
        setModal(true);
        setResizable(false);

        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(this.langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        button_logfile.setFont(this.ocConfig.getFontDialog());
        button_logfile.setText(this.langBundle.getString("FBS_FileLogger_SetLogFile"));
        button_logfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_logfileActionPerformed(evt);
            }
        });

        // The panel is a four-row grid. Column 0 holds the labels, and the two text fields span
        // columns 1 to 3 and take all extra width. Each radio pair sits in columns 1 and 2 of its
        // row.
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());

        textfieldDevice.setColumns(this.ocConfig.getLengthName());
        textfieldDevice.setFont(this.ocConfig.getFontDialogInput());
        textfieldDevice.setName(""); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldDevice, gridBagConstraints);

        label_device1.setFont(this.ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device1.setText(this.langBundle.getString("FBS_Allgemein_Gerät"));
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        label_logfile.setFont(this.ocConfig.getFontDialog());
        label_logfile.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_logfile.setText(this.langBundle.getString("FBS_FileLogger_Logfile"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_logfile, gridBagConstraints);

        // Read-only, so the user cannot type a path here. A path can only arrive through the file
        // chooser or setFilename, and both also update the filename field.
        textfieldLogfile.setEditable(false);
        textfieldLogfile.setColumns(this.ocConfig.getLengthName());
        textfieldLogfile.setFont(this.ocConfig.getFontDialogInput());
        textfieldLogfile.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldLogfile, gridBagConstraints);

        label_modus.setFont(this.ocConfig.getFontDialog());
        label_modus.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_modus.setText(this.langBundle.getString("FBS_Allgemein_Modus"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_modus, gridBagConstraints);

        buttonGroup1.add(jRadioButtonFlanke);
        jRadioButtonFlanke.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonFlanke.setText(this.langBundle.getString("FBS_FileLogger_Modus_Flanke"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel_Parameter.add(jRadioButtonFlanke, gridBagConstraints);

        buttonGroup1.add(jRadioButtonZustand);
        jRadioButtonZustand.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonZustand.setText(this.langBundle.getString("FBS_FileLogger_Modus_Zustand"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel_Parameter.add(jRadioButtonZustand, gridBagConstraints);

        label_trennzeichen.setFont(this.ocConfig.getFontDialog());
        label_trennzeichen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_trennzeichen.setText(this.langBundle.getString("FBS_FileLogger_DecimalSeperator"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_trennzeichen, gridBagConstraints);

        buttonGroup2.add(jRadioButtonTrennzeichenKomma);
        jRadioButtonTrennzeichenKomma.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonTrennzeichenKomma.setText(this.langBundle.getString("FBS_FileLogger_DecimalSeperator_Comma"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel_Parameter.add(jRadioButtonTrennzeichenKomma, gridBagConstraints);

        buttonGroup2.add(jRadioButtonTrennzeichenPunkt);
        jRadioButtonTrennzeichenPunkt.setFont(this.ocConfig.getFontDialogInput());
        jRadioButtonTrennzeichenPunkt.setText(this.langBundle.getString("FBS_FileLogger_DecimalSeperator_Point"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel_Parameter.add(jRadioButtonTrennzeichenPunkt, gridBagConstraints);

        // The content pane stacks the parameter panel above one row holding Okay, Cancel and the
        // log file button. The stretchable gap before the log file button pushes it to the right
        // edge, and the buttons are aligned on their text baseline.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                        .addComponent(button_okay)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(button_logfile)))
        .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
        .addContainerGap()
                .addComponent(jPanel_Parameter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit)
                    .addComponent(button_logfile))
        .addContainerGap())
        );

        pack();
    }// </editor-fold>


    /**
     * Hiding instead of disposing keeps every widget intact. The caller can then read the getters
     * once the modal setVisible(true) call returns.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        this.closed_by_okay = true;
        setVisible(false);
    }

    /**
     * Sets the flag to false explicitly, so Cancel is reported even if this handler runs without a
     * preceding show.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        this.closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Walks the component tree depth first and sets the font on comp and on every nested
     * JComponent. A child that is a plain AWT component is skipped together with everything below
     * it. Each component is locked while it is being visited.
     */
    private static void recursiveSetFont(javax.swing.JComponent comp, java.awt.Font f) {
        synchronized (comp) {
            comp.setFont(f);
            for (int i = 0; i < comp.getComponentCount(); i++) {
                java.awt.Component c = comp.getComponent(i);
                if (c instanceof javax.swing.JComponent) {
                    recursiveSetFont((javax.swing.JComponent) c, f);
                }
            }
        }
    }

    /**
     * Opens a save dialog filtered to files ending in csv. A previously chosen path preselects
     * that file. Without one, the chooser starts in working_directory when that is non-empty, and
     * otherwise in the chooser's default folder.
     */
    private void button_logfileActionPerformed(java.awt.event.ActionEvent evt) {
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
        FileLoggerConfig.recursiveSetFont(chooser, this.ocConfig.getFontDialog());
        javax.swing.filechooser.FileNameExtensionFilter filter = new javax.swing.filechooser.FileNameExtensionFilter(langBundle.getString("Konfigurationsdatei_CSV"), "csv");
        chooser.setFileFilter(filter);
        if (!this.filename.isEmpty()) {
            // When given a file rather than a folder, JFileChooser opens the folder that contains
            // it. So a path such as /data/run.csv opens /data with run.csv preselected.
            chooser.setCurrentDirectory(new File(this.filename));
            chooser.setSelectedFile(new File(this.filename));
        } else {
            if (!this.working_directory.isEmpty()) {
                chooser.setCurrentDirectory(new File(this.working_directory));
            }
        }
        // Only an approved choice changes anything, so cancelling keeps the old path and text. The
        // absolute path is stored, and .csv is appended when the path does not end in it. For
        // example, /data/run becomes /data/run.csv, while /data/run.csv stays as it is. The check
        // is case sensitive, so run.CSV becomes run.CSV.csv.
        if (chooser.showSaveDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
            this.filename = chooser.getSelectedFile().getAbsolutePath();
            if (!chooser.getSelectedFile().getAbsolutePath().endsWith(".csv")) {
                this.filename = this.filename + ".csv";
            }
            this.textfieldLogfile.setText(filename);
        }
    }

    /**
     * The flag is cleared on every show, so an Okay from an earlier showing is never reported for
     * a later one. It is cleared before super.setVisible, because that call blocks on a modal
     * dialog until Okay or Cancel hides it again. Clearing it afterwards would overwrite the
     * button's result.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            this.closed_by_okay = false;
        }
        super.setVisible(b);
    }

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton button_logfile;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_Parameter;
    private javax.swing.JRadioButton jRadioButtonFlanke;
    private javax.swing.JRadioButton jRadioButtonTrennzeichenKomma;
    private javax.swing.JRadioButton jRadioButtonTrennzeichenPunkt;
    private javax.swing.JRadioButton jRadioButtonZustand;
    private javax.swing.JLabel label_device1;
    private javax.swing.JLabel label_logfile;
    private javax.swing.JLabel label_modus;
    private javax.swing.JLabel label_trennzeichen;
    private javax.swing.JTextField textfieldDevice;
    private javax.swing.JTextField textfieldLogfile;
    // End of variables declaration
}
