/*
 * Provides a modal Swing dialog for editing one controller block: a device name, input and output
 * signal names, min/max ranges, units, and the two numeric parameters otp and utp. A caller fills
 * the fields through the set_ methods and shows the dialog, which blocks. After setVisible(true)
 * returns, the caller reads get_dialog_closed_by_okay and then pulls values back through the get_
 * methods; comparing hash() before and after tells whether any text changed. Numbers are written
 * with a locale-bound DecimalFormat and read with a locale-bound NumberFormat, both taken from
 * ocConfig's country. Each numeric field is normalised (re-parsed, reformatted, trailing zeros
 * cut) when it loses focus or Enter is pressed, and unparsable text falls back to a fixed default.
 */
package regler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * State lives only in the text fields plus closed_by_okay; there is no separate model, so every
 * getter reads and parses whatever text the field holds at that moment, including edits the user
 * made before cancelling.
 */
public class zpr_config extends JDialog
{
    /**
     * True only after OK passed both range checks; setVisible(true) and Cancel set it back to
     * false.
     */
    private boolean closed_by_okay=false;
    /**
     * Output format for every numeric field: always four fraction digits and a grouping separator
     * every three integer digits, with the symbols of ocConfig's country. In a comma-decimal
     * locale 1234.5 becomes 1.234,5000, which the focus-lost handlers then trim to 1.234,5.
     */
    DecimalFormat df;
    /**
     * Locale-bound parser for all numeric reads. NumberFormat.parse reads the longest leading
     * number and throws ParseException only when the text does not start with one, so "12abc"
     * reads as 12, while an empty field takes the fallback branch.
     */
    NumberFormat formatter;
    /**
     * Supplies the locale, language, fonts and text-field column counts; it must be assigned
     * before initComponents runs, because that method reads it for every component.
     */
    OCConfig ocConfig;
    /**
     * Creates new form zpr_config
     */
    public zpr_config(java.awt.Frame parent, boolean modal,OCConfig ocConfig)
    {
        super(parent, modal);
        // Uses the parameter rather than the field because this.ocConfig is assigned only two
        // lines later.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df=new DecimalFormat(",##0.0000",DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig=ocConfig;
        // Must be loaded before initComponents, which takes every title, label and button text
        // from this bundle; swapping the two lines would dereference a null bundle.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }
    /**
     * Bundle observer/observer in the configured language; although declared below the
     * constructor, it is an instance field and is set there before any use.
     */
    ResourceBundle langBundle;
    /**
     * Meaningful only after a modal setVisible(true) has returned: true means OK was accepted with
     * valid ranges, false means Cancel or closing through the window frame.
     */
    public boolean get_dialog_closed_by_okay()
    {
        return closed_by_okay;
    }
    
    /**
     * Folds the hash codes of all eleven texts in order (31 * hash + value), so a caller can
     * compare values taken before and after editing to detect a change.
     */
    public int hash()
    {
        // The running value starts at 0 and wraps on int overflow. Field order matters, so
        // swapping the texts of two fields generally gives a different result.
        int hash=0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_utp.getText().hashCode();
        hash = 31 * hash + textfield_parameter_otp.getText().hashCode();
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
    
    public void set_device(String data)
    {
        textfield_device.setText(data);
    }
    
    public void set_in_signal(String data)
    {
        textfield_in_signal.setText(data);
        // Puts the caret at the start so a signal name longer than the field shows its beginning
        // instead of its end.
        textfield_in_signal.setCaretPosition(0);
    }
    
    public void set_out_signal(String data)
    {
        textfield_out_signal.setText(data);
        textfield_out_signal.setCaretPosition(0);
    }
    
    public void set_in_unit(String data)
    {
        textfield_in_unit.setText(data);
    }
    
    public void set_out_unit(String data)
    {
        textfield_out_unit.setText(data);
    }
    
    public void set_in_max(double data)
    {
        // df rounds to four decimals, so 0.123456 is shown as 0,1235 in a comma locale and later
        // reads back as 0.1235, not the original value.
        textfield_in_max.setText(df.format(data));
        // Runs the focus-lost normaliser with a null event (the handler never reads it) so the
        // field shows the trimmed form: 12.5 becomes 12,5000 and then 12,5 in a comma locale.
        textfield_in_maxFocusLost(null);
    }
    
    public void set_out_max(double data)
    {
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    }
    
    public void set_in_min(double data)
    {
        textfield_in_min.setText(df.format(data));
        // Same pattern as set_in_max; since setting min never looks at max, a caller may set the
        // two in either order without triggering a range check.
        textfield_in_minFocusLost(null);
    }
    
    public double get_parameter_otp()
    {
        try 
        {
            // Parses the current text each call; the value is not cached, so edits made after OK
            // but before this call would also be returned.
            return formatter.parse(textfield_parameter_otp.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            // When the text does not start with a number, the field is rewritten to 80 and 80.0 is
            // returned, so what the dialog shows matches what the caller receives.
            textfield_parameter_otp.setText("80");
            return 80.0;
        }
    }
    
    public void set_parameter_otp(double data)
    {
        textfield_parameter_otp.setText(df.format(data));
        // Normalises straight away so a value such as 75.0 shows as 75 rather than 75,0000.
        textfield_parameter_otpFocusLost(null);
    }
    
    public double get_parameter_utp()
    {
        try 
        {
            return formatter.parse(textfield_parameter_utp.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            // Fallback for utp is 20, the same value its focus-lost handler writes, so both paths
            // agree.
            textfield_parameter_utp.setText("20");
            return 20.0;
        }
    }
    
    public void set_parameter_utp(double data)
    {
        textfield_parameter_utp.setText(df.format(data));
        // Same format-then-normalise sequence as the other numeric setters.
        textfield_parameter_utpFocusLost(null);
    }
    
    public void set_out_min(double data)
    {
        textfield_out_min.setText(df.format(data));
        // Same format-then-normalise sequence; the out_min normaliser falls back to 0 if the
        // formatted text somehow fails to parse.
        textfield_out_minFocusLost(null);
    }
    
    public String get_device()
    {
        // Returned as typed, with no trimming; an empty string is a possible result.
        return (textfield_device.getText());
    }
    
    public String get_in_signal()
    {
        return (textfield_in_signal.getText());
    }
    
    public String get_out_signal()
    {
        return (textfield_out_signal.getText());
    }
    
    public String get_in_unit()
    {
        return (textfield_in_unit.getText());
    }
    
    public String get_out_unit()
    {
        return (textfield_out_unit.getText());
    }
    
    /**
     * Read max before or after min with care: a parse failure here resets the whole input range,
     * max to 100 and min to 0, not just this field.
     */
    public double get_in_max()
    {
        try {
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            // Writing both fields keeps the pair consistent with max strictly above min, the rule
            // the OK button enforces.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100.0;
        }
    }
    
    public double get_out_max()
    {
        try {
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100.0;
        }
    }
    
    /**
     * Same reset as get_in_max, but it returns 0.0. Order matters for the caller: with min "x" and
     * max "50", get_in_max returns 50 first, then get_in_min shows 100 and 0 and returns 0, so the
     * caller holds 50 while the dialog shows 100.
     */
    public double get_in_min()
    {
        try {
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0.0;
        }
    }
    
    /**
     * Mirror of get_in_min for the output range: a failure resets both output fields to 100 and 0
     * and returns 0.0.
     */
    public double get_out_min()
    {
        try {
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        }
        catch (ParseException ex)
        {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0.0;
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured, because later listener and layout code
        // refers to all of them.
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
        label_parameter_otp = new javax.swing.JLabel();
        textfield_parameter_otp = new javax.swing.JTextField();
        label_parameter_utp = new javax.swing.JLabel();
        textfield_parameter_utp = new javax.swing.JTextField();

        // closed_by_okay is reset each time the dialog is shown, so closing through the window
        // frame counts as cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Regler_ZPRegler_Parameter")); // NOI18N
        // Forces modality whatever the constructor's modal argument was, so setVisible(true)
        // blocks the caller until OK or Cancel hides the dialog.
        setModal(true);
        // Clearing the preferred size lets pack() compute the size from the layout instead.
        setPreferredSize(null);
        setResizable(false);

        // Buttons and labels use the dialog font, and text fields use the separate input font,
        // both from ocConfig.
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

        // The panel is a grid. Column 0 holds the row labels, and columns 1 to 4 hold name, min,
        // max and unit. Row 1 is the device, rows 2 and 3 are input and output, and rows 4 and 5
        // are otp and utp.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang")); // NOI18N
        // Each component gets a fresh GridBagConstraints with fill in both directions, west anchor
        // and 5-pixel insets; only the grid position differs between them.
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

        // Name-like fields take their width in columns from ocConfig.getLengthName, so one setting
        // widens all of them together.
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
        // The heading sits over column 1 at row 0, above the signal-name fields.
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum")); // NOI18N
        // The min, max and unit headings set no gridx or gridy, so GridBagLayout places each one
        // relative to the component added just before it rather than at a fixed cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        // The four range fields share ocConfig.getLengthMinMax as their width.
        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Focus loss and Enter both lead to the same normaliser, so the text is reformatted
        // whether the user tabs away or confirms with Enter.
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_minFocusLost(evt);
            }
        });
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
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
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
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        // Unit fields use their own width setting, getLengthUnit.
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

        // The device field sits at row 1, column 1, on its own row above the input and output
        // rows.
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

        label_parameter_otp.setFont(ocConfig.getFontDialog());
        label_parameter_otp.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_otp.setText(langBundle.getString("FBS_Regler_Totpunkt_oberer")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_otp, gridBagConstraints);

        // The parameter fields reuse the name width rather than the min/max width.
        textfield_parameter_otp.setColumns(ocConfig.getLengthName());
        textfield_parameter_otp.setFont(ocConfig.getFontDialogInput());
        // Same focus and Enter wiring as the range fields, with this field's own fallback value.
        textfield_parameter_otp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_otpFocusLost(evt);
            }
        });
        textfield_parameter_otp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_otpKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_otp, gridBagConstraints);

        label_parameter_utp.setFont(ocConfig.getFontDialog());
        label_parameter_utp.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_utp.setText(langBundle.getString("FBS_Regler_Totpunkt_unten")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_utp, gridBagConstraints);

        textfield_parameter_utp.setColumns(ocConfig.getLengthName());
        textfield_parameter_utp.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_utp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_utpFocusLost(evt);
            }
        });
        textfield_parameter_utp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_utpKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_utp, gridBagConstraints);

        // The content pane stacks the grid panel, 10 pixels from the left, above a row with OK
        // followed by Cancel. The panel keeps its preferred size and the two buttons share a
        // baseline.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes; because resizing is off, this stays the final
        // size.
        pack();
    }

    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {                                            
    //Input-Max
        try {
            // Input is checked first and output only when input passes, so at most one message
            // appears per click. Equal values count as invalid: input 0..100 with output 4..20
            // passes, while input 50..50 is refused.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <=
            formatter.parse(textfield_in_min.getText()).doubleValue())
            {
                // The message box only informs the user; the dialog stays open for correction and
                // closed_by_okay stays false.
                Object[] options = {"OK"};
                JOptionPane.showOptionDialog(getParent(),
                "Der Maximalwert des Eingangs ist kleiner oder gleich dem Minimalwert des Eingangs.",
                "Übergabe der Parameter",
                JOptionPane.OK_OPTION,JOptionPane.INFORMATION_MESSAGE,
                null,options,options[0]);
            }
            else
            {
               //Output-Max
                try {
                    // Reached only when the input range is valid; the same strict max-above-min
                    // rule applies to the output range.
                    if (formatter.parse(textfield_out_max.getText()).doubleValue() <=
                    formatter.parse(textfield_out_min.getText()).doubleValue())
                    {
                        Object[] options = {"OK"};
                        JOptionPane.showOptionDialog(getParent(),
                        "Der Maximalwert des Ausgangs ist kleiner oder gleich dem Minimalwert des Ausgangs.",
                        "Übergabe der Parameter",
                        JOptionPane.YES_OPTION,JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);
                        
                    }
                    else
                    {
                        // The flag is set before hiding so it is already true when the caller's
                        // blocking setVisible(true) returns.
                        closed_by_okay=true;
                        setVisible(false);
                    }
                } catch (ParseException ex) {
                    // Unparsable output text is only logged at SEVERE; no message is shown and the
                    // dialog stays open.
                    Logger.getLogger(zpr_config.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (ParseException ex) {
            // Unparsable input text is handled the same way: logged, with no message, and the
            // dialog stays open.
            Logger.getLogger(zpr_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                           

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Hiding ends the caller's modal wait; the flag stays false, so the caller treats the
        // session as cancelled.
        closed_by_okay=false;
        setVisible(false);
    }                                           

    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {                                            
        // Enter arrives in keyPressed with key char '\n' and triggers the same normalisation
        // without moving focus.
        if (evt.getKeyChar()=='\n')textfield_in_maxFocusLost(null);
    }                                           

    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {                                           
        try
        {
            // The text is parsed, reformatted to four decimals, stripped of trailing zeros, and
            // then a trailing comma is dropped. For example, 7 becomes 7,0000, then 7, and finally
            // 7, while 2.50 becomes 2,5000 and then 2,5.
            double buffer_dbl=formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            // The loop always halts at the decimal separator at the latest, because df always
            // emits one before the four fraction digits; zeros in the integer part, as in 100, are
            // never touched.
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_in_max.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Unparsable text is replaced by this field's default of 100; unlike the getter, the
            // min field is left as it is.
            textfield_in_max.setText("100");
        }
    }                                          

    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {                                            
        try
        {
            // Same parse, reformat and trim sequence as textfield_in_maxFocusLost.
            double buffer_dbl=formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_out_min.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Fallback for the output minimum is 0, matching the value get_out_min writes.
            textfield_out_min.setText("0");
        }
    }                                           

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {                                             
        // Enter normalises the field in place, as for the other range fields.
        if (evt.getKeyChar()=='\n')textfield_out_minFocusLost(null);
    }                                            

    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {                                           
        try
        {
            // Same normalisation; for example, -3.25 becomes -3,2500 and then -3,25 in a comma
            // locale.
            double buffer_dbl=formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_in_min.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Only this field is reset to 0; the input maximum keeps its text.
            textfield_in_min.setText("0");
        }
    }                                          

    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {                                            
        if (evt.getKeyChar()=='\n')textfield_in_minFocusLost(null);
    }                                           

    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {                                            
        try
        {
            // Same normalisation as the other range handlers, applied to the output maximum.
            double buffer_dbl=formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_out_max.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Fallback 100, the same default the output-range getters write for max.
            textfield_out_max.setText("100");
        }
    }                                           

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {                                             
        if (evt.getKeyChar()=='\n')textfield_out_maxFocusLost(null);
    }                                            

    private void textfield_parameter_utpFocusLost(java.awt.event.FocusEvent evt) {                                                  
        try
        {
            // Same normalisation for utp; for example, 20.000 typed in a comma locale reads as 20
            // and is shown as 20.
            double buffer_dbl=formatter.parse(textfield_parameter_utp.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_parameter_utp.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Default 20, identical to get_parameter_utp's fallback.
            textfield_parameter_utp.setText("20");
        }
    }                                                 

    private void textfield_parameter_utpKeyPressed(java.awt.event.KeyEvent evt) {                                                   
        // Enter triggers the same normalisation without leaving the field.
        if (evt.getKeyChar()=='\n')textfield_parameter_utpFocusLost(null);
    }                                                  

    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {                                                  
    }                                                 

    private void textfield_parameter_otpFocusLost(java.awt.event.FocusEvent evt) {                                                  
        try
        {
            // Same normalisation sequence, applied to otp.
            double buffer_dbl=formatter.parse(textfield_parameter_otp.getText()).doubleValue();
            String buffer_str=df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
            {
                buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            }
            if (buffer_str.endsWith(",")) buffer_str=buffer_str.substring(0,buffer_str.length()-1);
            textfield_parameter_otp.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // On unparsable text the field is set to 70.
            textfield_parameter_otp.setText("70");
        }
    }                                                 

    private void textfield_parameter_otpKeyPressed(java.awt.event.KeyEvent evt) {                                                   
        // Enter triggers the same normalisation without leaving the field.
        if (evt.getKeyChar()=='\n')textfield_parameter_otpFocusLost(null);
    }                                                  

    @Override
    public void setVisible(boolean b) {
        // Clearing the flag on every show keeps a result from an earlier OK out of the next
        // session. Hiding passes through untouched, so the flag survives for the caller to read.
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }

    /**
     * Widgets are all created in initComponents; the getters and setters may be used only after
     * the constructor has finished.
     */
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_parameter_otp;
    private javax.swing.JLabel label_parameter_utp;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    private javax.swing.JTextField textfield_in_max;
    private javax.swing.JTextField textfield_in_min;
    private javax.swing.JTextField textfield_in_signal;
    private javax.swing.JTextField textfield_in_unit;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    private javax.swing.JTextField textfield_out_unit;
    private javax.swing.JTextField textfield_parameter_otp;
    private javax.swing.JTextField textfield_parameter_utp;
}
