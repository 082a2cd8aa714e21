/*
 * Shows a modal Swing dialog for editing one controller block: a device name, an input and an
 * output signal, each with a name, a min, a max and a unit, plus the kps, tn and tv parameters. A
 * caller builds the dialog, fills it through the set_ methods, shows it, then checks
 * get_dialog_closed_by_okay and reads the values back through the get_ methods. Every numeric
 * field is read with formatter and written back with df, both built from the country in ocConfig.
 * Focus loss and Enter rewrite a field in a trimmed form, and the three parameters are also
 * clamped there. OK only closes the dialog when each max is greater than its min.
 */
package regler;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import observer.OCConfig;

/**
 * One dialog instance holds all widgets, built once by initComponents. OK and Cancel only hide it
 * and never dispose it, so the same object can be read after it closes and shown again later.
 */
public class pid_config extends javax.swing.JDialog
{
    /**
     * Written true only on the OK path after both range checks pass. Cancel writes false, and so
     * does every call that shows the dialog, so a value left over from an earlier showing never
     * counts.
     */
    private boolean closed_by_okay = false;
    /**
     * Output format for every numeric field. The pattern groups by three, keeps at least one
     * integer digit and always prints exactly four fraction digits. The trimming code below then
     * removes the zeros these four digits add.
     */
    DecimalFormat df;
    /**
     * Parser for every numeric field. It uses the same country as df, so text written by df can be
     * parsed back into the same number.
     */
    NumberFormat formatter;
    /**
     * Supplies the locale, the UI language, the fonts and the column widths. initComponents reads
     * all of these from this field.
     */
    OCConfig ocConfig;
    /**
     * Holds every visible caption. The keys are looked up in the observer/observer bundle for the
     * configured language.
     */
    ResourceBundle langBundle;

    public pid_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig)
    {
        super(parent, modal);

        // NumberFormat.parse reads the longest number at the start of the text and ignores
        // anything after it. Text that does not start with a number, including empty text, throws
        // ParseException.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", java.text.DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        // Must be assigned before initComponents runs, because that method reads fonts and lengths
        // through this field and not through the parameter. It would fail on a null field
        // otherwise.
        this.ocConfig = ocConfig;
        // The bundle must also exist before initComponents, which fetches the title and every
        // caption from it.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // Creates all widgets. Only after this call do the text fields below exist and can receive
        // their texts.
        initComponents();
        String buffer_str;
        // The six disabled limit fields get fixed texts here. Each is formatted by df and then
        // trimmed in the same two steps the focus-lost handlers use.
        buffer_str = df.format(10);
        // Removes trailing zeros one at a time. With a comma decimal sign, 10 gives "10,0000",
        // then "10,". The loop stops at the comma, so zeros in the integer part, as in 10 or 100,
        // are kept.
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        // Removes the comma left after all fraction digits were zeros, so "10," becomes "10". A
        // value with real fraction digits such as "2,5" keeps its comma.
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        // The shown upper limit of tv, 10, is the same bound textfield_parameter_tvFocusLost
        // clamps to. The two are separate literals, so a change must be made in both places.
        textfield_tv_max.setText(buffer_str);
        // Both time parameters show the unit s in their disabled unit fields. No code here reads
        // these texts back.
        textfield_tv_unit.setText("s");
        // A formatted zero trims down to "0": "0,0000" loses its zeros, then its comma.
        buffer_str = df.format(0);
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        textfield_tv_min.setText(buffer_str);
        // The shown upper limit of tn matches the clamp in textfield_parameter_tnFocusLost. With a
        // dot grouping sign it reads "1.000.000", because only the fraction zeros after the comma
        // are removed.
        buffer_str = df.format(1000000);
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        textfield_tn_max.setText(buffer_str);
        textfield_tn_unit.setText("s");
        // The tn lower limit, 0, matches the lower clamp of the tn handler.
        buffer_str = df.format(0);
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        textfield_tn_min.setText(buffer_str);
        // The shown upper limit for the kps field is 1000, the same bound
        // textfield_parameter_kpsFocusLost clamps to.
        buffer_str = df.format(1000);
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        textfield_kpr_max.setText(buffer_str);
        // The last lower limit, like the other two, is the 0 that the matching handler clamps
        // negative values to.
        buffer_str = df.format(0);
        while (buffer_str.endsWith("0"))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        if (buffer_str.endsWith(","))
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        textfield_kpr_min.setText(buffer_str);
    } // Ende Methode pid_config

    /**
     * Folds the editable text fields in order (31 * hash + value) so a caller can compare values
     * before and after the dialog. The tv/tn/kpr limit and unit fields are not included.
     */
    public int hash()
    {
        // Starts at zero and lets the int arithmetic wrap silently on overflow. Because the fields
        // are folded in a fixed order, swapping two field texts usually changes the result.
        int hash=0;

        // Each text is read as it stands, untrimmed and unparsed. "1" and "1,0" therefore hash
        // differently even though they parse to the same number.
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_tv.getText().hashCode();
        hash = 31 * hash + textfield_parameter_tn.getText().hashCode();
        hash = 31 * hash + textfield_parameter_kps.getText().hashCode();
        hash = 31 * hash + textfield_in_min.getText().hashCode();
        hash = 31 * hash + textfield_in_max.getText().hashCode();
        hash = 31 * hash + textfield_in_signal.getText().hashCode();
        hash = 31 * hash + textfield_in_unit.getText().hashCode();
        hash = 31 * hash + textfield_out_min.getText().hashCode();
        hash = 31 * hash + textfield_out_max.getText().hashCode();
        hash = 31 * hash + textfield_out_signal.getText().hashCode();
        hash = 31 * hash + textfield_out_unit.getText().hashCode();

        // Different results before and after the dialog mean at least one folded text changed.
        // Equal results only make it likely that nothing changed, because two different texts can
        // share a hash.
        return hash;
    } // Ende Methode hash

    /**
     * True only after OK passed the min/max checks; Cancel resets it to false. It is also reset
     * each time the dialog is shown, so a window close reports no okay.
     */
    public boolean get_dialog_closed_by_okay()
    {
        return closed_by_okay;
    } // Ende Methode get_dialog_closed_by_okay

    /**
     * Writes the name unchanged. No check or normalizing is applied to names or units.
     */
    public void set_device(String data)
    {
        textfield_device.setText(data);
    } // Ende Methode set_device

    public void set_in_signal(String data)
    {
        textfield_in_signal.setText(data);
        // Puts the caret at the start so a name longer than the field shows its beginning rather
        // than its end.
        textfield_in_signal.setCaretPosition(0);
    } // Ende Methode set_in_signal

    public void set_out_signal(String data)
    {
        textfield_out_signal.setText(data);
        // Same caret reset as for the input signal, for the same reason.
        textfield_out_signal.setCaretPosition(0);
    } // Ende Methode set_out_signal

    public void set_in_unit(String data)
    {
        textfield_in_unit.setText(data);
    } // Ende Methode set_in_unit

    public void set_out_unit(String data)
    {
        textfield_out_unit.setText(data);
    } // Ende Methode set_out_unit

    public void set_in_max(double data)
    {
        // Formats with df, then runs the focus-lost handler to trim the text. The handler ignores
        // its event, so null is passed. 100.0 becomes "100,0000" and then "100". No check against
        // the min happens here; that check is done by OK.
        textfield_in_max.setText(df.format(data));
        textfield_in_maxFocusLost(null);
    } // Ende Methode set_in_max

    public void set_out_max(double data)
    {
        // Same format-then-normalize sequence for the output maximum.
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    } // Ende Methode set_out_max

    public void set_in_min(double data)
    {
        // The input minimum goes through its own handler, which falls back to "0" rather than
        // "100" when the text cannot be parsed.
        textfield_in_min.setText(df.format(data));
        textfield_in_minFocusLost(null);
    } // Ende Methode set_in_min

    public double get_parameter_kps()
    {
        try
        {
            // Returns the number as typed. The getter does no clamping, so the 0..1000 bound only
            // holds once focus loss, Enter or set_parameter_kps has rewritten the field.
            return formatter.parse(textfield_parameter_kps.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // Writes the fallback back so the field shows the value the caller got. The focus-lost
            // handler falls back to "1" instead, so the default a bad entry ends up with depends
            // on which path meets it first.
            textfield_parameter_kps.setText("2");
            return 2;
        } // Ende catch ParseException ex
    } // Ende Methode get_parameter_kps

    public void set_parameter_kps(double data)
    {
        // Goes through the clamping handler, so a caller passing 1500 sees the field show 1000,
        // and a later get_parameter_kps returns 1000.
        textfield_parameter_kps.setText(df.format(data));
        textfield_parameter_kpsFocusLost(null);
    } // Ende Methode set_parameter_kps

    public double get_parameter_tn()
    {
        try
        {
            // As with kps, the value is returned unclamped and is read fresh from the field on
            // every call.
            return formatter.parse(textfield_parameter_tn.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // Same recovery as kps: the field is set to "2" and 2 is returned.
            textfield_parameter_tn.setText("2");
            return 2;
        } // Ende catch ParseException ex
    } // Ende Methode get_parameter_tn

    public void set_parameter_tn(double data)
    {
        // The handler clamps to 0..1000000, so -5 is shown as "0" and 2000000 as the locale form
        // of 1000000.
        textfield_parameter_tn.setText(df.format(data));
        textfield_parameter_tnFocusLost(null);
    } // Ende Methode set_parameter_tn

    public double get_parameter_tv()
    {
        try
        {
            // Reads tv with the same parser and returns it without a range check.
            return formatter.parse(textfield_parameter_tv.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // On a parse failure both the field and the result become 2.
            textfield_parameter_tv.setText("2");
            return 2;
        } // Ende catch ParseException ex
    } // Ende Methode get_parameter_tv

    public void set_parameter_tv(double data)
    {
        // Clamped by the handler to 0..10, so 25 ends up as "10".
        textfield_parameter_tv.setText(df.format(data));
        textfield_parameter_tvFocusLost(null);
    } // Ende Methode set_parameter_tv

    public void set_out_min(double data)
    {
        // Output minimum, normalized through its handler, which falls back to "0".
        textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    } // Ende Methode set_out_min

    public String get_device()
    {
        // Returns the raw text, which may be empty. There is no parsing or trimming.
        return textfield_device.getText();
    } // Ende Methode get_device

    public String get_in_signal()
    {
        // Raw text of the input name field. The caret position set earlier has no effect on what
        // is returned.
        return textfield_in_signal.getText();
    } // Ende Methode get_in_signal

    public String get_out_signal()
    {
        return textfield_out_signal.getText();
    } // Ende Methode get_out_signal

    public String get_in_unit()
    {
        return textfield_in_unit.getText();
    } // Ende Methode get_in_unit

    public String get_out_unit()
    {
        return textfield_out_unit.getText();
    } // Ende Methode get_out_unit

    /**
     * Returns the same output unit field as get_out_unit. The three suffixed variants below do not
     * differ.
     */
    public String get_out_unit_p()
    {
        return textfield_out_unit.getText();
    } // Ende Methode get_out_unit_p

    /**
     * Reads the same field as get_out_unit_p and gives the same result.
     */
    public String get_out_unit_i()
    {
        return textfield_out_unit.getText();
    } // Ende Methode get_out_unit_i

    /**
     * Again the same field; there is no separate unit for this suffix.
     */
    public String get_out_unit_d()
    {
        return textfield_out_unit.getText();
    } // Ende Methode get_out_unit_d

    public double get_in_max()
    {
        try
        {
            // Parses the current text on each call. The dialog keeps no cached numbers.
            return formatter.parse(textfield_in_max.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // Resets both ends of the input range, not only the max. A following get_in_min
            // therefore returns 0, and the pair is the consistent range 0..100.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        } // Ende catch ParseException ex
    } // Ende Methode get_in_max

    public double get_out_max()
    {
        try
        {
            return formatter.parse(textfield_out_max.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100;
        } // Ende catch ParseException ex
    } // Ende Methode get_out_max

    public double get_in_min()
    {
        try
        {
            // Parses the minimum with the same locale parser as the maximum.
            return formatter.parse(textfield_in_min.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // Resets max and min together, like get_in_max, but returns the min default 0.
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        } // Ende catch ParseException ex
    } // Ende Methode get_in_min

    public double get_out_min()
    {
        try
        {
            // Output minimum, read the same way as the input minimum.
            return formatter.parse(textfield_out_min.getText()).doubleValue();
        } // Ende try
        catch (ParseException ex)
        {
            // Restores the whole output range to 0..100 and returns 0.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0;
        } // Ende catch ParseException ex
    } // Ende Methode get_out_min

    /**
     * Builds every widget and lays them out on a GridBag grid. Columns are: caption, name or
     * value, min, max, unit. Rows are: header, device, input, output, kps, tn, tv. The panel then
     * goes into a GroupLayout with the two buttons below it.
     */
    private void initComponents()
    {
        // All components are created first so that the configuration below can refer to any of
        // them.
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
        label_parameter_kps = new javax.swing.JLabel();
        textfield_parameter_kps = new javax.swing.JTextField();
        label_parameter_tn = new javax.swing.JLabel();
        textfield_parameter_tn = new javax.swing.JTextField();
        label_parameter_tv = new javax.swing.JLabel();
        textfield_parameter_tv = new javax.swing.JTextField();
        textfield_tv_min = new javax.swing.JTextField();
        textfield_tn_min = new javax.swing.JTextField();
        textfield_kpr_min = new javax.swing.JTextField();
        textfield_tv_max = new javax.swing.JTextField();
        textfield_tn_max = new javax.swing.JTextField();
        textfield_kpr_max = new javax.swing.JTextField();
        textfield_tv_unit = new javax.swing.JTextField();
        textfield_tn_unit = new javax.swing.JTextField();
        // Closing the window frame disposes the dialog without touching the flag. Because showing
        // the dialog resets the flag to false, such a close reports that OK was not chosen.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Regler_PIDRegler_Parameter")); // NOI18N
        // Forces modality whatever the constructor argument said, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        setModal(true);
        // The dialog keeps the size pack computes from the preferred sizes.
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        // Cancel hides the dialog with the flag set to false.
        button_quit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                button_quitActionPerformed(evt);
            } // Ende Methode actionPerformed
        });

        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok")); // NOI18N
        // OK runs the range checks before it hides the dialog.
        button_okay.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                button_okayActionPerformed(evt);
            } // Ende Methode actionPerformed
        });

        // Each component below gets its own cell through explicit gridx/gridy values, except the
        // min, max and unit headers.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang")); // NOI18N
        // A fresh constraints object per component keeps settings such as gridx and gridy from
        // carrying over to the next add.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // A 5 pixel gap on every side of each cell, used throughout the grid.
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

        // The width is given in character columns from the configured name length. The device and
        // parameter fields use the same width.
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

        // The header above the name column sits in row 0.
        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        // No gridx or gridy is set, so the label keeps the RELATIVE defaults and is placed
        // relative to the component added just before it. Reordering the add calls therefore moves
        // this header, and the max and unit headers too.
        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        // The input min sits in column 2 of the input row. Its listeners below normalize the text
        // on focus loss and on Enter.
        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        textfield_in_min.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_in_minFocusLost(evt);
            } // Ende Methode focusLost
        });
        // Enter rewrites the text right away, without the user having to leave the field.
        textfield_in_min.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_in_minKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_min, gridBagConstraints);

        // The output min sits under the input min, in the output row.
        textfield_out_min.setColumns(ocConfig.getLengthMinMax());
        textfield_out_min.setFont(ocConfig.getFontDialogInput());
        textfield_out_min.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_out_minFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_out_min.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_out_minKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_min, gridBagConstraints);

        // Another header without an explicit cell; its position depends on the add order.
        label_max.setFont(ocConfig.getFontDialog());
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_max, gridBagConstraints);

        // The input max in column 3. The dialog only compares it with the min when OK is pressed.
        textfield_in_max.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max.setFont(ocConfig.getFontDialogInput());
        textfield_in_max.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_in_maxFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_in_max.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_in_maxKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max, gridBagConstraints);

        // The output max, with the same listener pair as the other range fields.
        textfield_out_max.setColumns(ocConfig.getLengthMinMax());
        textfield_out_max.setFont(ocConfig.getFontDialogInput());
        textfield_out_max.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_out_maxFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_out_max.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_out_maxKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_max, gridBagConstraints);

        // The unit header, also placed by add order.
        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        // The action listener is attached, but the handler it calls does nothing, so Enter in this
        // field has no effect.
        textfield_in_unit.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit.setFont(ocConfig.getFontDialogInput());
        textfield_in_unit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                textfield_in_unitActionPerformed(evt);
            } // Ende Methode actionPerformed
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
        // Both key handlers for the output unit are empty, so typing there is not filtered.
        textfield_out_unit.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_out_unitKeyPressed(evt);
            } // Ende Methode keyPressed
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                textfield_out_unitKeyReleased(evt);
            } // Ende Methode keyReleased
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_out_unit, gridBagConstraints);

        // The device name sits in row 1, between the header row and the signal rows.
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

        // Parameter rows start at row 4 with the kps field. Its caption is looked up under the Kpr
        // key.
        label_parameter_kps.setFont(ocConfig.getFontDialog());
        label_parameter_kps.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_kps.setText(langBundle.getString("FBS_Regler_Parameter_Kpr")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_kps, gridBagConstraints);

        textfield_parameter_kps.setColumns(ocConfig.getLengthName());
        textfield_parameter_kps.setFont(ocConfig.getFontDialogInput());
        // Focus loss clamps kps into 0..1000 and rewrites it in trimmed form.
        textfield_parameter_kps.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_parameter_kpsFocusLost(evt);
            } // Ende Methode focusLost
        });
        // Enter triggers the same clamp and rewrite as focus loss.
        textfield_parameter_kps.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_parameter_kpsKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_kps, gridBagConstraints);

        // The tn row is row 5. Its caption comes from the Tn key.
        label_parameter_tn.setFont(ocConfig.getFontDialog());
        label_parameter_tn.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_tn.setText(langBundle.getString("FBS_Regler_Parameter_Tn")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_tn, gridBagConstraints);

        textfield_parameter_tn.setColumns(ocConfig.getLengthName());
        textfield_parameter_tn.setFont(ocConfig.getFontDialogInput());
        // Focus loss clamps tn into 0..1000000.
        textfield_parameter_tn.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_parameter_tnFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_parameter_tn.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_parameter_tnKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_tn, gridBagConstraints);

        // The tv row is the last grid row, row 6.
        label_parameter_tv.setFont(ocConfig.getFontDialog());
        label_parameter_tv.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_tv.setText(langBundle.getString("FBS_Regler_Parameter_Tv")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_tv, gridBagConstraints);

        textfield_parameter_tv.setColumns(ocConfig.getLengthName());
        textfield_parameter_tv.setFont(ocConfig.getFontDialogInput());
        // Focus loss clamps tv into 0..10.
        textfield_parameter_tv.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_parameter_tvFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_parameter_tv.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_parameter_tvKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_tv, gridBagConstraints);

        // The limit fields are disabled and only display the bounds set in the constructor. A
        // disabled field cannot take focus, so its listeners, whose handlers are empty anyway, do
        // not fire.
        textfield_tv_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_min.setFont(ocConfig.getFontDialogInput());
        textfield_tv_min.setEnabled(false);
        textfield_tv_min.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_tv_minFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_tv_min.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tv_minKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_min, gridBagConstraints);

        textfield_tn_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_min.setFont(ocConfig.getFontDialogInput());
        // The tn lower limit is display-only, like the tv one.
        textfield_tn_min.setEnabled(false);
        textfield_tn_min.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_tn_minFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_tn_min.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tn_minKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_min, gridBagConstraints);

        textfield_kpr_min.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_min.setFont(ocConfig.getFontDialogInput());
        // The kps lower limit is in row 4, column 2, beside the kps field.
        textfield_kpr_min.setEnabled(false);
        textfield_kpr_min.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_kpr_minFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_kpr_min.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_kpr_minKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_min, gridBagConstraints);

        textfield_tv_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_max.setFont(ocConfig.getFontDialogInput());
        // The tv upper limit is in column 3 of row 6.
        textfield_tv_max.setEnabled(false);
        textfield_tv_max.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_tv_maxFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_tv_max.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tv_maxKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_max, gridBagConstraints);

        textfield_tn_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tn_max.setFont(ocConfig.getFontDialogInput());
        // The tn upper limit shows the 1000000 bound.
        textfield_tn_max.setEnabled(false);
        textfield_tn_max.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_tn_maxFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_tn_max.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tn_maxKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_max, gridBagConstraints);

        textfield_kpr_max.setColumns(ocConfig.getLengthMinMax());
        textfield_kpr_max.setFont(ocConfig.getFontDialogInput());
        // The kps upper limit shows the 1000 bound.
        textfield_kpr_max.setEnabled(false);
        textfield_kpr_max.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                textfield_kpr_maxFocusLost(evt);
            } // Ende Methode focusLost
        });
        textfield_kpr_max.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_kpr_maxKeyPressed(evt);
            } // Ende Methode keyPressed
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_kpr_max, gridBagConstraints);

        textfield_tv_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tv_unit.setFont(ocConfig.getFontDialogInput());
        // The tv unit field is disabled and shows the fixed "s" text.
        textfield_tv_unit.setEnabled(false);
        textfield_tv_unit.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tv_unitKeyPressed(evt);
            } // Ende Methode keyPressed
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                textfield_tv_unitKeyReleased(evt);
            } // Ende Methode keyReleased
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_unit, gridBagConstraints);

        textfield_tn_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tn_unit.setFont(ocConfig.getFontDialogInput());
        // The tn unit field, likewise disabled, with empty key handlers.
        textfield_tn_unit.setEnabled(false);
        textfield_tn_unit.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                textfield_tn_unitKeyPressed(evt);
            } // Ende Methode keyPressed
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                textfield_tn_unitKeyReleased(evt);
            } // Ende Methode keyReleased
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tn_unit, gridBagConstraints);

        // The content pane stacks the grid panel at its preferred size above a row with OK
        // followed by Cancel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the panel and the button row both start at the leading edge, inside the
        // container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_IO, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the button row follows the panel, and OK and Cancel are aligned on their
        // text baseline.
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

        // Sizes the dialog to its preferred layout. Because resizing is off, this size stays
        // fixed.
        pack();
    } // Ende Methode initComponents

    /**
     * Checks that each max is greater than its min, input first and then output, and closes with
     * the flag set only when both hold.
     */
    private void button_okayActionPerformed(ActionEvent evt)
    {
        try
        {
            // Compares parsed numbers, not texts, and rejects equal values too: min 5 with max 5
            // gives the error. The output pair is only checked once the input pair passes.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue())
            {
                // Passing an options array makes the message show just this one OK button,
                // whatever option type is given.
                Object[] options =
                {langBundle.getString("Option_Ok")};
                // The message dialog is modal to the parent frame. After it closes, this dialog
                // stays open with the flag unchanged, so the user can correct the range.
                JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null, options, options[0]);
            }
            else if (formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue())
            {
                // Same single-button message, for the output range.
                Object[] options =
                {langBundle.getString("Option_Ok")};
                JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),
                        langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null, options, options[0]);
            }
            else
            {
                // Set before hiding, so the value is already in place when the blocked
                // setVisible(true) call in the caller returns.
                closed_by_okay = true;
                // Hides rather than disposes, so the caller can still read every field after the
                // dialog returns.
                setVisible(false);
            }
        } // Ende try
        catch (ParseException ex)
        {
            // Unparsable range text is only logged. The dialog stays open with no message and the
            // flag unchanged.
            Logger.getLogger(pid_config.class.getName()).log(Level.SEVERE, null, ex);
        } // Ende catch ParseException ex
    } // Ende Methode button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Cancel explicitly reports no OK, even if an earlier call had set the flag.
        closed_by_okay = false;
        setVisible(false);
    } // Ende Methode button_quitActionPerformed

    /**
     * In keyPressed, Enter reports '\n' as its key character. That lets Enter rewrite the field in
     * the same way focus loss does.
     */
    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_in_maxFocusLost(null);
    } // Ende Methode textfield_in_maxKeyPressed

    /**
     * Normalizes the input max: it parses, formats with df and trims. With a comma locale,
     * "1234,5" becomes "1.234,5" where the grouping sign is a dot. No clamp and no comparison with
     * the min is made.
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_in_max.getText()).doubleValue();
            String buffer_str;

            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_in_max.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // Resets only this field, unlike get_in_max, which resets the min as well.
            textfield_in_max.setText("100");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_in_maxFocusLost

    /**
     * Same parse, format and trim sequence for the output minimum, without bounds.
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            String buffer_str;

            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_out_min.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // A bad output min becomes "0".
            textfield_out_min.setText("0");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_out_minFocusLost

    /**
     * Enter rewrites the output min in place.
     */
    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_out_minFocusLost(null);
    } // Ende Methode textfield_out_minKeyPressed

    /**
     * Normalizes the input min. Negative values are allowed, since only the parameters are
     * clamped.
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_in_min.getText()).doubleValue();
            String buffer_str;

            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_in_min.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // A bad input min becomes "0".
            textfield_in_min.setText("0");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_in_minFocusLost

    /**
     * Enter rewrites the input min in place.
     */
    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_in_minFocusLost(null);
    } // Ende Methode textfield_in_minKeyPressed

    /**
     * Normalizes the output max; its fallback is "100".
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            String buffer_str;

            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_out_max.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            textfield_out_max.setText("100");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_out_maxFocusLost

    /**
     * Enter rewrites the output max in place.
     */
    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_out_maxFocusLost(null);
    } // Ende Methode textfield_out_maxKeyPressed

    /**
     * Clamps tv into 0..10 before formatting, so the stored text is always in range once this has
     * run. For example "-3" becomes "0", and "12,5" becomes "10".
     */
    private void textfield_parameter_tvFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_parameter_tv.getText()).doubleValue();
            String buffer_str;

            // The clamp runs before formatting, so the trimmed text shows the clamped value and
            // not the typed one.
            if (buffer_dbl < 0)
                buffer_dbl = 0;
            if (buffer_dbl > 10)
                buffer_dbl = 10;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_parameter_tv.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // The fallback "1" lies inside 0..10. The getter writes "2" for the same bad text.
            textfield_parameter_tv.setText("1");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_parameter_tvFocusLost

    /**
     * Enter applies the tv clamp without leaving the field.
     */
    private void textfield_parameter_tvKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_parameter_tvFocusLost(null);
    } // Ende Methode textfield_parameter_tvKeyPressed

    /**
     * This handler does nothing. The listener exists, but Enter in the input unit field changes
     * nothing.
     */
    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt)
    {

    } // Ende Methode textfield_in_unitActionPerformed

    /**
     * Clamps kps into 0..1000, the range shown in the disabled kps limit fields. 2500 is stored as
     * 1000, shown as "1.000" with a dot grouping sign.
     */
    private void textfield_parameter_kpsFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_parameter_kps.getText()).doubleValue();
            String buffer_str;

            if (buffer_dbl < 0)
                buffer_dbl = 0;
            // The upper bound must stay equal to the 1000 written into the max field by the
            // constructor, or the shown limit will no longer match.
            if (buffer_dbl > 1000)
                buffer_dbl = 1000;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_parameter_kps.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // The fallback is "1" here, while get_parameter_kps writes "2".
            textfield_parameter_kps.setText("1");
        } // Ende catch ParseException ex
} // Ende Methode textfield_parameter_kpsFocusLost

    /**
     * Enter applies the kps clamp in place.
     */
    private void textfield_parameter_kpsKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_parameter_kpsFocusLost(null);
    } // Ende Methode textfield_parameter_kpsKeyPressed

    /**
     * Clamps tn into 0..1000000. df groups large values, so 50000 is shown as "50.000" with a dot
     * grouping sign, and parsing that back yields 50000 again.
     */
    private void textfield_parameter_tnFocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_parameter_tn.getText()).doubleValue();
            String buffer_str;

            if (buffer_dbl < 0)
                buffer_dbl = 0;
            if (buffer_dbl > 1000000)
                buffer_dbl = 1000000;
            buffer_str = df.format(buffer_dbl);
            while (buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            if (buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            textfield_parameter_tn.setText(buffer_str);
        } // Ende try
        catch (ParseException ex)
        {
            // A bad tn text becomes "1".
            textfield_parameter_tn.setText("1");
        } // Ende catch ParseException ex
    } // Ende Methode textfield_parameter_tnFocusLost

    /**
     * Enter applies the tn clamp in place.
     */
    private void textfield_parameter_tnKeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
            textfield_parameter_tnFocusLost(null);
    } // Ende Methode textfield_parameter_tnKeyPressed

    /**
     * The key handlers of the output unit are empty, so any text is accepted as a unit.
     */
    private void textfield_out_unitKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_out_unitKeyPressed

    private void textfield_out_unitKeyReleased(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_out_unitKeyReleased

    /**
     * The handlers for the disabled limit and unit fields are all empty. They are wired in
     * initComponents but cannot fire while those fields stay disabled.
     */
    private void textfield_tv_minFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_tv_minFocusLost

    private void textfield_tv_minKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tv_minKeyPressed

    private void textfield_tn_minFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_tn_minFocusLost

    private void textfield_tn_minKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tn_minKeyPressed

    private void textfield_kpr_minFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_kpr_minFocusLost

    private void textfield_kpr_minKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_kpr_minKeyPressed

    /**
     * The tv upper limit handler is empty as well.
     */
    private void textfield_tv_maxFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_tv_maxFocusLost

    private void textfield_tv_maxKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tv_maxKeyPressed

    private void textfield_tn_maxFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_tn_maxFocusLost

    private void textfield_tn_maxKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tn_maxKeyPressed

    private void textfield_kpr_maxFocusLost(java.awt.event.FocusEvent evt)
    {

    } // Ende Methode textfield_kpr_maxFocusLost

    private void textfield_kpr_maxKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_kpr_maxKeyPressed

    /**
     * Key handlers of the disabled tv unit field, also empty.
     */
    private void textfield_tv_unitKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tv_unitKeyPressed

    private void textfield_tv_unitKeyReleased(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tv_unitKeyReleased

    /**
     * Key handlers of the disabled tn unit field, also empty.
     */
    private void textfield_tn_unitKeyPressed(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tn_unitKeyPressed

    private void textfield_tn_unitKeyReleased(java.awt.event.KeyEvent evt)
    {

    } // Ende Methode textfield_tn_unitKeyReleased

    /**
     * Overridden so that each showing starts with the flag false.
     */
    @Override
    public void setVisible(boolean b)
    {
        if (b)
        {
            // Cleared before the superclass call, because for this modal dialog that call blocks
            // until OK or Cancel hides it. Clearing it afterwards would erase the result of the
            // showing that just ended.
            closed_by_okay = false;
        }
        // Hiding also goes through here, and it leaves the flag as OK or Cancel set it.
        super.setVisible(b);
    } // Ende Methode setVisible

    /**
     * Widgets are created in initComponents and never replaced, so the getters and setters always
     * work on the same fields.
     */
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_parameter_kps;
    private javax.swing.JLabel label_parameter_tn;
    private javax.swing.JLabel label_parameter_tv;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    /**
     * The four range fields are compared pairwise only by the OK handler.
     */
    private javax.swing.JTextField textfield_in_max;
    private javax.swing.JTextField textfield_in_min;
    private javax.swing.JTextField textfield_in_signal;
    private javax.swing.JTextField textfield_in_unit;
    /**
     * The kpr and tn limit fields are disabled and only hold the display texts written by the
     * constructor.
     */
    private javax.swing.JTextField textfield_kpr_max;
    private javax.swing.JTextField textfield_kpr_min;
    private javax.swing.JTextField textfield_out_max;
    private javax.swing.JTextField textfield_out_min;
    private javax.swing.JTextField textfield_out_signal;
    private javax.swing.JTextField textfield_out_unit;
    /**
     * The kps value field, clamped by its focus handler to the range shown in the kpr limit
     * fields.
     */
    private javax.swing.JTextField textfield_parameter_kps;
    private javax.swing.JTextField textfield_parameter_tn;
    private javax.swing.JTextField textfield_parameter_tv;
    private javax.swing.JTextField textfield_tn_max;
    private javax.swing.JTextField textfield_tn_min;
    private javax.swing.JTextField textfield_tn_unit;
    private javax.swing.JTextField textfield_tv_max;
    private javax.swing.JTextField textfield_tv_min;
    private javax.swing.JTextField textfield_tv_unit;
} // Ende Klasse pid_config
