/*
 * Runs a modal settings dialog for a control-loop analysis. A caller fills it through the setters,
 * shows it, then reads the values back through the getters. Each numeric field is parsed, clamped
 * to its own range and rewritten in German number form whenever it loses focus, when Enter is
 * pressed, or when its setter runs. The getters read the field text again, using the same fallback
 * defaults as the handlers. The closed_by_okay flag and hash() let the caller tell whether OK was
 * pressed and whether anything changed.
 */
package analyser;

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
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import observer.OCConfig;

public class regelkreis_config extends JDialog {
    /**
     * Loaded in the constructor before initComponents, which reads every label, title and combo
     * entry from it. Because of this, the combo texts that hash() folds in depend on the chosen
     * language.
     */
    ResourceBundle langBundle;

    /**
     * Used only for writing values. It uses German symbols, so the decimal separator is a comma
     * and the grouping separator is a period. It always prints four fraction digits, so 2.5
     * becomes "2,5000" and 1500 becomes "1.500,0000" until a focus-lost handler trims it.
     */
    DecimalFormat df = new DecimalFormat(",##0.0000", new DecimalFormatSymbols(Locale.GERMANY));
    /**
     * Used only for reading field text back, in the same German form. A period is read as a
     * grouping separator, so a typed "3.5" parses as 35 while "3,5" parses as 3.5. Text that does
     * not begin with a number, including empty text, throws ParseException, and characters after a
     * leading number are ignored, so "2,5s" reads as 2.5.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
    /**
     * Supplies the language, the dialog and input fonts, and the column widths used when the
     * components are built.
     */
    private final OCConfig ocConfig;
    /**
     * Set by the OK and Cancel buttons and reset each time the dialog is shown, so a close through
     * the window's close box reports no okay.
     */
    private boolean closed_by_okay = false;

    private JButton button_okay;
    private JButton button_quit;
    /**
     * The selected index of each combo box is the value passed through get/setSurfaceMode and
     * get/setToleranceMode, so the insertion order in initControl fixes what each number means.
     */
    private JComboBox<String> jComboBoxSurfaceMode;
    private JComboBox<String> jComboBoxToleranceMode;
    private JPanel jPanel_Parameter;
    /**
     * Limited to 1 to 9 by initControl, and its value is what get/setExitDetectionCount use.
     */
    private JSlider jSliderExitDetectionCounts;
    private JLabel labelExitDetectCounts;
    private JLabel labelExitDetectionTime;
    private JLabel labelExitDetectionTolerance;
    private JLabel labelMaxProcessTime;
    private JLabel labelPercent;
    private JLabel labelPercent1;
    private JLabel labelPercent2;
    private JLabel labelSeconds;
    private JLabel labelSeconds1;
    private JLabel labelStartEdgeDetection;
    private JLabel labelSurfaceMode;
    private JLabel labelToleranceMode;
    private JLabel labelTonToffDetection;
    private JLabel label_device1;
    private JTextField textfieldDevice;
    private JTextField textfieldExitDetectionTime;
    private JTextField textfieldExitDetectionTolerance;
    private JTextField textfieldMaxProcessTime;
    private JTextField textfieldStartEdgeDetection;
    private JTextField textfieldTonToffDetection;

    /**
     * The order matters: langBundle must exist before initComponents reads texts from it, and
     * initControl needs the components that initComponents creates. The modal argument is passed
     * to JDialog, but initComponents later calls setModal(true).
     */
    public regelkreis_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        initControl();
    }

    /**
     * Sets the starting state that a caller's setters then overwrite. It also replaces the
     * placeholder combo entries created in initComponents with the localized ones.
     */
    private void initControl() {
        jSliderExitDetectionCounts.setMinimum(1);
        jSliderExitDetectionCounts.setMaximum(9);
        jSliderExitDetectionCounts.setValue(3);
        jSliderExitDetectionCounts.setMinorTickSpacing(1);
        jSliderExitDetectionCounts.setMajorTickSpacing(5);
        jSliderExitDetectionCounts.setPaintTicks(true);
        jSliderExitDetectionCounts.setSnapToTicks(true);
        // Called directly so the count label shows " = 3" whether or not the setValue calls above
        // fired a change event.
        jSliderExitDetectionCountsStateChanged(null);

        // Removes the four placeholder "Item" entries. Tolerance mode then has exactly two
        // entries, with index 0 and index 1.
        jComboBoxToleranceMode.removeAllItems();
        jComboBoxToleranceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Toleranz_Modus_1_Sollwert"), 0);
        jComboBoxToleranceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Toleranz_Modus_2_MaxMin"), 1);
        jComboBoxToleranceMode.setSelectedIndex(0);

        // Surface mode gets five entries with indices 0 to 4, and the index is what getSurfaceMode
        // returns.
        jComboBoxSurfaceMode.removeAllItems();
        jComboBoxSurfaceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche_1_lineare"), 0);
        jComboBoxSurfaceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche_2_betragslineare"), 1);
        jComboBoxSurfaceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche_3_quadratische"), 2);
        jComboBoxSurfaceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche_4_zeitbeschwert_betrag"),3);
        jComboBoxSurfaceMode.insertItemAt(langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche_5_zeitbeschwert_quadratisch"), 4);
        jComboBoxSurfaceMode.setSelectedIndex(0);

        // These starting texts equal the fallbacks used on a parse failure, and they are already
        // in trimmed form, so no focus-lost handler is needed here.
        textfieldExitDetectionTime.setText("5");
        textfieldExitDetectionTolerance.setText("1");
        textfieldMaxProcessTime.setText("30");
        textfieldStartEdgeDetection.setText("40");
        textfieldTonToffDetection.setText("2");
    }

    /**
     * Combines the visible settings into one int, so a caller can compare values taken before and
     * after the dialog to spot edits. The values are folded in order (31 * hash + value); equal
     * hashes still do not prove equal settings. The device text is included as typed; the numeric
     * fields are included as their formatted text.
     */
    public int hash() {
        int hash = 0;
        hash = 31 * hash + textfieldDevice.getText().hashCode();
        hash = 31 * hash + textfieldTonToffDetection.getText().hashCode();
        hash = 31 * hash + textfieldStartEdgeDetection.getText().hashCode();
        hash = 31 * hash + textfieldMaxProcessTime.getText().hashCode();
        hash = 31 * hash + textfieldExitDetectionTolerance.getText().hashCode();
        hash = 31 * hash + textfieldExitDetectionTime.getText().hashCode();
        hash = 31 * hash + jComboBoxSurfaceMode.getSelectedItem().hashCode();
        hash = 31 * hash + jComboBoxToleranceMode.getSelectedItem().hashCode();
        // The slider value (1 to 9) is added in unchanged.
        hash = 31 * hash + jSliderExitDetectionCounts.getValue();
        return (hash);
    }

    /**
     * Meaningful once a modal setVisible(true) has returned. It is true only if the OK button hid
     * the dialog during that showing.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /**
     * Writes the value through df and then runs the focus-lost handler, so the field ends up
     * clamped to 0.5 to 30 and trimmed. For example, 45 is written as "45,0000" and ends up as
     * "30".
     */
    public void setTonToffDetection(double data) {
        textfieldTonToffDetection.setText(df.format(data));
        textfieldTonToffDetectionFocusLost(null);
    }

    /**
     * Parses the current text without clamping, so the range depends on the focus-lost handler
     * having run since the last edit. On a parse failure it returns 2 and rewrites the field to
     * "2", so what is shown matches what is returned.
     */
    public double getTonToffDetection() {
        double value;
        try {
            value = formatter.parse(textfieldTonToffDetection.getText()).doubleValue();
        } catch (ParseException ex) {
            value = 2;
            textfieldTonToffDetection.setText("2");
        }
        return value;
    }

    /**
     * The handler clamps this field to 1 to 600. For example, 1500 is formatted as "1.500,0000",
     * the formatter reads it back as 1500 because the period is grouping, it is clamped to 600,
     * and the field shows "600".
     */
    public void setMaxProcessingTime(double data) {
        textfieldMaxProcessTime.setText(df.format(data));
        textfieldMaxProcessTimeFocusLost(null);
    }

    /**
     * On a parse failure it returns 30 and resets the field to "30". Otherwise it returns the
     * parsed text as it stands.
     */
    public double getMaxProcessingTime() {
        double value;
        try {
            value = formatter.parse(textfieldMaxProcessTime.getText()).doubleValue();
        } catch (ParseException ex) {
            value = 30;
            textfieldMaxProcessTime.setText("30");
        }
        return value;
    }

    /**
     * The handler clamps this field to 0.5 to 30. For example, 0.25 becomes "0,5".
     */
    public void setExitDetectionTime(double data) {
        textfieldExitDetectionTime.setText(df.format(data));
        textfieldExitDetectionTimeFocusLost(null);
    }

    /**
     * On a parse failure it returns 5 and resets the field to match.
     */
    public double getExitDetectionTime() {
        double value;
        try {
            value = formatter.parse(textfieldExitDetectionTime.getText()).doubleValue();
        } catch (ParseException ex) {
            value = 5;
            textfieldExitDetectionTime.setText("5");
        }
        return value;
    }

    /**
     * Clamped by its handler to 0.5 to 30, the same range as the exit detection time.
     */
    public void setExitDetectionTolerance(double data) {
        textfieldExitDetectionTolerance.setText(df.format(data));
        textfieldExitDetectionToleranceFocusLost(null);
    }

    /**
     * On a parse failure it returns 1 and rewrites the field to "1".
     */
    public double getExitDetectionTolerance() {
        double value;
        try {
            value = formatter.parse(textfieldExitDetectionTolerance.getText()).doubleValue();
        } catch (ParseException ex) {
            value = 1;
            textfieldExitDetectionTolerance.setText("1");
        }
        return value;
    }

    /**
     * Clamped by its handler to 1 to 80. For example, 12.34567 is rounded by df to "12,3457",
     * which has no trailing zeros to strip.
     */
    public void setStartEdgeDetection(double data) {
        textfieldStartEdgeDetection.setText(df.format(data));
        textfieldStartEdgeDetectionFocusLost(null);
    }

    /**
     * On a parse failure it returns 40 and resets the field to "40".
     */
    public double getStartEdgeDetection() {
        double value;
        try {
            value = formatter.parse(textfieldStartEdgeDetection.getText()).doubleValue();
        } catch (ParseException ex) {
            value = 40;
            textfieldStartEdgeDetection.setText("40");
        }
        return value;
    }

    /**
     * The slider model keeps the value inside 1 to 9, so 12 is stored as 9. The direct handler
     * call refreshes the label even when the value did not change and therefore no change event
     * fired.
     */
    public void setExitDetectionCount(int data) {
        jSliderExitDetectionCounts.setValue(data);
        jSliderExitDetectionCountsStateChanged(null);
    }

    /**
     * Always within the slider's range of 1 to 9.
     */
    public int getExitDetectionCount() {
        return jSliderExitDetectionCounts.getValue();
    }

    /**
     * The index counts positions in the list built by initControl, 0 or 1. JComboBox rejects any
     * other index except -1 with IllegalArgumentException, and -1 clears the selection.
     */
    public void setToleranceMode(int data) {
        jComboBoxToleranceMode.setSelectedIndex(data);
    }

    /**
     * Returns -1 when no entry is selected.
     */
    public int getToleranceMode() {
        return jComboBoxToleranceMode.getSelectedIndex();
    }

    /**
     * Valid indices are 0 to 4, as inserted in initControl. Other indices are handled by JComboBox
     * in the same way as for setToleranceMode.
     */
    public void setSurfaceMode(int data) {
        jComboBoxSurfaceMode.setSelectedIndex(data);
    }

    public int getSurfaceMode() {
        return jComboBoxSurfaceMode.getSelectedIndex();
    }

    /**
     * Moving the caret to position 0 makes the start of a long device text visible instead of its
     * end.
     */
    public void setDevice(String data) {
        textfieldDevice.setText(data);
        textfieldDevice.setCaretPosition(0);
    }

    public String getDevice() {
        return textfieldDevice.getText();
    }

    /**
     * Creates the components, wires their listeners and lays them out. It needs ocConfig and
     * langBundle already set. The combo entries and the slider range set here are replaced by
     * initControl.
     */
    private void initComponents() {

        button_quit = new JButton();
        button_okay = new JButton();
        jPanel_Parameter = new JPanel();
        textfieldDevice = new JTextField();
        label_device1 = new JLabel();
        labelExitDetectionTime = new JLabel();
        labelExitDetectCounts = new JLabel();
        jSliderExitDetectionCounts = new JSlider();
        textfieldExitDetectionTime = new JTextField();
        labelExitDetectionTolerance = new JLabel();
        textfieldExitDetectionTolerance = new JTextField();
        labelMaxProcessTime = new JLabel();
        textfieldMaxProcessTime = new JTextField();
        labelStartEdgeDetection = new JLabel();
        textfieldStartEdgeDetection = new JTextField();
        labelTonToffDetection = new JLabel();
        textfieldTonToffDetection = new JTextField();
        labelToleranceMode = new JLabel();
        jComboBoxToleranceMode = new JComboBox<>();
        labelSurfaceMode = new JLabel();
        jComboBoxSurfaceMode = new JComboBox<>();
        labelPercent = new JLabel();
        labelPercent1 = new JLabel();
        labelPercent2 = new JLabel();
        labelSeconds = new JLabel();
        labelSeconds1 = new JLabel();

        // The window's close box disposes the dialog without touching closed_by_okay, so that flag
        // stays false from the last showing. The setModal(true) that follows makes the dialog
        // modal regardless of the constructor's modal argument.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("FBS_Analyser_Regelkreis_Parameter"));
        setModal(true);
        setResizable(false);

        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(this.langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // Grid rows, top to bottom, are: device, start edge, on/off tolerance, tolerance mode,
        // surface mode, max process time, exit time, exit count and exit tolerance. Column 0 holds
        // the labels, column 1 the inputs, and column 2 the unit labels.
        jPanel_Parameter.setLayout(new GridBagLayout());

        // The visible width in characters comes from the configuration. It limits only what is
        // shown, not what can be typed.
        textfieldDevice.setColumns(this.ocConfig.getLengthName());
        textfieldDevice.setFont(this.ocConfig.getFontDialogInput());
        textfieldDevice.setName(""); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Only this constraint and the one on the start-edge field set weightx. The label column
        // therefore never receives extra width, and any spare width goes to the input side.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldDevice, gridBagConstraints);

        label_device1.setFont(this.ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(SwingConstants.LEFT);
        label_device1.setText(this.langBundle.getString("FBS_Allgemein_Gerät"));
        // Clearing the fixed sizes makes the label report its size from its text and font, so
        // pack() follows the localized text.
        label_device1.setMaximumSize(null);
        label_device1.setMinimumSize(null);
        label_device1.setPreferredSize(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        labelExitDetectionTime.setFont(this.ocConfig.getFontDialog());
        labelExitDetectionTime.setHorizontalAlignment(SwingConstants.LEFT);
        labelExitDetectionTime.setText(this.langBundle.getString("FBS_Analyser_Parameter_Exit_Detection_Time"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelExitDetectionTime, gridBagConstraints);

        labelExitDetectCounts.setFont(this.ocConfig.getFontDialog());
        labelExitDetectCounts.setHorizontalAlignment(SwingConstants.LEFT);
        labelExitDetectCounts.setText(this.langBundle.getString("FBS_Analyser_Parameter_Exit_Detection_Counts"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelExitDetectCounts, gridBagConstraints);

        jSliderExitDetectionCounts.setMaximumSize(null);
        jSliderExitDetectionCounts.setMinimumSize(null);
        jSliderExitDetectionCounts.setPreferredSize(null);
        // Every slider move goes to the label handler, which rewrites the count label and repacks
        // the dialog.
        jSliderExitDetectionCounts.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSliderExitDetectionCountsStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jSliderExitDetectionCounts, gridBagConstraints);

        // Each numeric field gets the same configured width, and each gets a focus-lost handler
        // and an Enter handler that normalize its text.
        textfieldExitDetectionTime.setColumns(this.ocConfig.getLengthMinMax());
        textfieldExitDetectionTime.setFont(this.ocConfig.getFontDialogInput());
        textfieldExitDetectionTime.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldExitDetectionTimeFocusLost(evt);
            }
        });
        textfieldExitDetectionTime.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldExitDetectionTimeKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldExitDetectionTime, gridBagConstraints);

        labelExitDetectionTolerance.setFont(this.ocConfig.getFontDialog());
        labelExitDetectionTolerance.setHorizontalAlignment(SwingConstants.LEFT);
        labelExitDetectionTolerance.setText(this.langBundle.getString("FBS_Analyser_Parameter_Exit_Detection_Toleranz"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelExitDetectionTolerance, gridBagConstraints);

        textfieldExitDetectionTolerance.setColumns(this.ocConfig.getLengthMinMax());
        textfieldExitDetectionTolerance.setFont(this.ocConfig.getFontDialogInput());
        textfieldExitDetectionTolerance.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldExitDetectionToleranceFocusLost(evt);
            }
        });
        textfieldExitDetectionTolerance.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldExitDetectionToleranceKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldExitDetectionTolerance, gridBagConstraints);

        labelMaxProcessTime.setFont(this.ocConfig.getFontDialog());
        labelMaxProcessTime.setHorizontalAlignment(SwingConstants.LEFT);
        labelMaxProcessTime.setText(this.langBundle.getString("FBS_Analyser_Parameter_Process_Time_Max"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelMaxProcessTime, gridBagConstraints);

        textfieldMaxProcessTime.setColumns(this.ocConfig.getLengthMinMax());
        textfieldMaxProcessTime.setFont(this.ocConfig.getFontDialogInput());
        textfieldMaxProcessTime.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldMaxProcessTimeFocusLost(evt);
            }
        });
        textfieldMaxProcessTime.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldMaxProcessTimeKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldMaxProcessTime, gridBagConstraints);

        labelStartEdgeDetection.setFont(this.ocConfig.getFontDialog());
        labelStartEdgeDetection.setHorizontalAlignment(SwingConstants.LEFT);
        labelStartEdgeDetection.setText(this.langBundle.getString("FBS_Analyser_Parameter_Detection_Start_Edge"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelStartEdgeDetection, gridBagConstraints);

        textfieldStartEdgeDetection.setColumns(this.ocConfig.getLengthMinMax());
        textfieldStartEdgeDetection.setFont(this.ocConfig.getFontDialogInput());
        textfieldStartEdgeDetection.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldStartEdgeDetectionFocusLost(evt);
            }
        });
        textfieldStartEdgeDetection.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldStartEdgeDetectionKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Together with the device field's weight, this decides how spare width is shared between
        // columns 1 and 2.
        gridBagConstraints.weightx = 199;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldStartEdgeDetection, gridBagConstraints);

        labelTonToffDetection.setFont(this.ocConfig.getFontDialog());
        labelTonToffDetection.setHorizontalAlignment(SwingConstants.LEFT);
        labelTonToffDetection.setText(this.langBundle.getString("FBS_Analyser_Parameter_Ton_Toff_Tolerance"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelTonToffDetection, gridBagConstraints);

        textfieldTonToffDetection.setColumns(this.ocConfig.getLengthMinMax());
        textfieldTonToffDetection.setFont(this.ocConfig.getFontDialogInput());
        textfieldTonToffDetection.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldTonToffDetectionFocusLost(evt);
            }
        });
        textfieldTonToffDetection.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textfieldTonToffDetectionKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfieldTonToffDetection, gridBagConstraints);

        labelToleranceMode.setFont(this.ocConfig.getFontDialog());
        labelToleranceMode.setHorizontalAlignment(SwingConstants.LEFT);
        labelToleranceMode.setText(this.langBundle.getString("FBS_Analyser_Parameter_Toleranz_Modus"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelToleranceMode, gridBagConstraints);

        jComboBoxToleranceMode.setFont(this.ocConfig.getFontDialogInput());
        // These four entries are placeholders that initControl removes before the dialog is used.
        jComboBoxToleranceMode.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jComboBoxToleranceMode, gridBagConstraints);

        labelSurfaceMode.setFont(this.ocConfig.getFontDialog());
        labelSurfaceMode.setHorizontalAlignment(SwingConstants.LEFT);
        labelSurfaceMode.setText(this.langBundle.getString("FBS_Analyser_Parameter_Modus_Regelfläche"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelSurfaceMode, gridBagConstraints);

        jComboBoxSurfaceMode.setFont(this.ocConfig.getFontDialogInput());
        jComboBoxSurfaceMode.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(jComboBoxSurfaceMode, gridBagConstraints);

        // Unit labels sit in column 2. Percent is shown in rows 1, 2 and 8, and seconds in rows 5
        // and 6.
        labelPercent.setFont(this.ocConfig.getFontDialog());
        labelPercent.setHorizontalAlignment(SwingConstants.LEFT);
        labelPercent.setText(this.langBundle.getString("FBS_Allgemein_Prozent"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelPercent, gridBagConstraints);

        labelPercent1.setFont(this.ocConfig.getFontDialog());
        labelPercent1.setHorizontalAlignment(SwingConstants.LEFT);
        labelPercent1.setText(this.langBundle.getString("FBS_Allgemein_Prozent"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelPercent1, gridBagConstraints);

        labelPercent2.setFont(this.ocConfig.getFontDialog());
        labelPercent2.setHorizontalAlignment(SwingConstants.LEFT);
        labelPercent2.setText(this.langBundle.getString("FBS_Allgemein_Prozent"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelPercent2, gridBagConstraints);

        labelSeconds.setFont(this.ocConfig.getFontDialog());
        labelSeconds.setHorizontalAlignment(SwingConstants.LEFT);
        labelSeconds.setText(this.langBundle.getString("FBS_Allgemein_Sekunden"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelSeconds, gridBagConstraints);

        labelSeconds1.setFont(this.ocConfig.getFontDialog());
        labelSeconds1.setHorizontalAlignment(SwingConstants.LEFT);
        labelSeconds1.setText(this.langBundle.getString("FBS_Allgemein_Sekunden"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(labelSeconds1, gridBagConstraints);

        // The parameter panel fills the width with a 10-pixel left gap, and the OK and Cancel
        // buttons sit left-aligned below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(button_okay)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(button_quit)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jPanel_Parameter, GroupLayout.DEFAULT_SIZE, 693, Short.MAX_VALUE)
                                .addContainerGap())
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

        // Sizes the dialog to the preferred sizes. Since the dialog is not resizable, this size
        // only changes when pack() runs again, as in the slider handler.
        pack();
    }

    /**
     * Hides the dialog instead of disposing it, so the modal setVisible(true) returns and the
     * caller can still read every field.
     */
    private void button_okayActionPerformed(ActionEvent evt) {
        closed_by_okay = true;
        setVisible(false);
    }

    /**
     * Hides the dialog with the flag cleared. The values typed so far remain in the fields, so the
     * caller must check the flag before using them.
     */
    private void button_quitActionPerformed(ActionEvent evt) {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * Appends the current value to the localized label text, for example "... = 3". pack() then
     * resizes the dialog to fit the longer label.
     */
    private void jSliderExitDetectionCountsStateChanged(ChangeEvent evt) {
        this.labelExitDetectCounts.setText(this.langBundle.getString("FBS_Analyser_Parameter_Exit_Detection_Counts")+" = "+jSliderExitDetectionCounts.getValue());
        this.pack();
    }

    /**
     * Normalizes the field whenever it loses focus or Enter is pressed, and the setter also calls
     * it. For example, "45" is clamped to 30, formatted as "30,0000", stripped to "30," and then
     * to "30". The zero-stripping loop stops at the comma, so zeros in the integer part survive.
     */
    private void textfieldExitDetectionTimeFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfieldExitDetectionTime.getText()).doubleValue();
            // Negative input such as "-3" also ends up at 0.5 here.
            if(buffer_dbl < 0.5)  buffer_dbl = 0.5;
            if(buffer_dbl > 30) buffer_dbl = 30;
            // strip trailing zeros and a dangling decimal separator
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfieldExitDetectionTime.setText(buffer_str);
        } catch (ParseException ex) {
            // Text that does not start with a number, including an empty field, is replaced by the
            // default 5.
            textfieldExitDetectionTime.setText("5");
        }
    }

    /**
     * Enter's key char is '\n', so pressing Enter normalizes the field without moving focus away
     * from it.
     */
    private void textfieldExitDetectionTimeKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfieldExitDetectionTimeFocusLost(null);
        }
    }

    /**
     * Same steps as the exit-time handler, with the range 0.5 to 30 and the fallback "1". For
     * example, "0,1" is raised to 0.5 and shows "0,5".
     */
    private void textfieldExitDetectionToleranceFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfieldExitDetectionTolerance.getText()).doubleValue();
            if(buffer_dbl < 0.5)  buffer_dbl = 0.5;
            if(buffer_dbl > 30) buffer_dbl = 30;
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfieldExitDetectionTolerance.setText(buffer_str);
        } catch (ParseException ex) {
            textfieldExitDetectionTolerance.setText("1");
        }
    }

    private void textfieldExitDetectionToleranceKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfieldExitDetectionToleranceFocusLost(null);
        }
    }

    /**
     * Range 1 to 600 with fallback "30". Because the clamped value is at most 600, df never adds a
     * grouping period here, so the trimmed text always reparses to the same number.
     */
    private void textfieldMaxProcessTimeFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfieldMaxProcessTime.getText()).doubleValue();
            if(buffer_dbl < 1)  buffer_dbl = 1;
            if(buffer_dbl > 600) buffer_dbl = 600;
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfieldMaxProcessTime.setText(buffer_str);
        } catch (ParseException ex) {
            textfieldMaxProcessTime.setText("30");
        }
    }

    private void textfieldMaxProcessTimeKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfieldMaxProcessTimeFocusLost(null);
        }
    }

    /**
     * Range 1 to 80 with fallback "40". For example, "0" is raised to 1 and shown as "1".
     */
    private void textfieldStartEdgeDetectionFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfieldStartEdgeDetection.getText()).doubleValue();
            if(buffer_dbl < 1)  buffer_dbl = 1;
            if(buffer_dbl > 80) buffer_dbl = 80;
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfieldStartEdgeDetection.setText(buffer_str);
        } catch (ParseException ex) {
            textfieldStartEdgeDetection.setText("40");
        }
    }

    private void textfieldStartEdgeDetectionKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfieldStartEdgeDetectionFocusLost(null);
        }
    }

    /**
     * Range 0.5 to 30 with fallback "2". For example, "7,250" is shown as "7,25".
     */
    private void textfieldTonToffDetectionFocusLost(FocusEvent evt) {
        try {
            double buffer_dbl = formatter.parse(textfieldTonToffDetection.getText()).doubleValue();
            if(buffer_dbl < 0.5)  buffer_dbl = 0.5;
            if(buffer_dbl > 30) buffer_dbl = 30;
            String buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            if (buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            }
            textfieldTonToffDetection.setText(buffer_str);
        } catch (ParseException ex) {
            textfieldTonToffDetection.setText("2");
        }
    }

    private void textfieldTonToffDetectionKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            textfieldTonToffDetectionFocusLost(null);
        }
    }

    /**
     * Clears the flag each time the dialog is shown, so only an OK press during this showing sets
     * it. Because the dialog is modal, super.setVisible(true) does not return until one of the
     * buttons or the close box hides it.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }
}
