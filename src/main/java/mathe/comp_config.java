/*
 * A modal Swing dialog for editing a device name, two named inputs that each have a minimum and a
 * maximum, a unit for the first input, and three output rows whose names and ranges are preset and
 * shown disabled. The caller fills the fields through the set_ methods and then shows the dialog,
 * which blocks while it is visible. Afterwards the caller asks get_dialog_closed_by_okay and reads
 * the values back through the get_ methods. Numbers are parsed with a locale NumberFormat and
 * shown through a four-decimal DecimalFormat, and the focus-lost handlers trim the shown text to
 * its shortest form. OK hides the dialog only when each maximum is strictly above its minimum, and
 * hash folds the editable texts so a caller can compare them before and after editing.
 */
package mathe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import observer.OCConfig;

/**
 * All values live in the text fields themselves, and the only extra state is the OK flag. A value
 * read after hiding is therefore whatever text the field holds at that moment, parsed again on
 * each getter call.
 */
public class comp_config extends javax.swing.JDialog
{
    /**
     * Display format that groups every three digits and always writes four fraction digits, using
     * the configured country's symbols. It rounds to four places: 1234.56789 becomes 1.234,5679 in
     * a country that groups with a point and uses a decimal comma.
     */
    DecimalFormat df;
    /**
     * Parser for every numeric field, built for the same country as df so that the separators df
     * writes are the ones this reads back. NumberFormat.parse reads the number at the start of the
     * text and ignores the rest, so 12abc yields 12. It throws ParseException only when the text
     * does not start with a number, for example an empty field.
     */
    NumberFormat formatter;
    /**
     * Supplies the locale, the bundle language, the dialog and input fonts and the column widths
     * of the text fields. initComponents reads this field, so it has to be assigned before that
     * call.
     */
    OCConfig ocConfig;
    /**
     * Source of every visible title, label, button and message text, looked up by key in
     * initComponents and in the OK validation.
     */
    ResourceBundle langBundle;
    /**
     * Written in three places: true only on the successful branch of the OK handler, false on
     * Cancel, and false on every setVisible(true). After the modal call returns, its value
     * therefore tells how the latest showing ended.
     */
    private boolean closed_by_okay = false;
    
    /**
     * The modal flag is passed on to JDialog, but initComponents later calls setModal(true). The
     * dialog therefore ends up modal whatever value is passed here.
     */
    public comp_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig)
    {
        super(parent, modal);
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        // The four zeros after the point fix both the minimum and the maximum number of fraction
        // digits at four, and the focus handlers' trimming builds on this. In a decimal-comma
        // country a separator is always present, so the zero-stripping loop stops at it and never
        // eats integer zeros: 100 gives 100,0000, then 100, and then 100.
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, because that method reads the title,
        // button and label texts from it. With the two lines swapped, initComponents would find
        // langBundle still null.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }
    
    
    /**
     * True only after OK was pressed and both max > min checks passed. It is reset each time the
     * dialog is shown, so a close through the window's close box reports no okay.
     */
    public boolean get_dialog_closed_by_okay()
    {
        return(closed_by_okay);
    }

    /**
     * Stores the device name exactly as given, with no parsing and no caret reset.
     */
    public void set_device(String data)
    {
        textfield_device.setText(data);
    }

    /**
     * Quick change check over the editable text fields, folded in order (31 * hash + value). The
     * fixed result fields are not included.
     */
    public int hash()
    {
        // Each step multiplies the running value by 31 before adding the next text's hash, so the
        // result depends on which field holds which text. Two texts a and b fold to 31*a+b, while
        // swapping them gives 31*b+a. Equal results do not prove equal contents, because String
        // hashes can collide.
        int hash = 0;
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_in_max_1.getText().hashCode();
        hash = 31 * hash + textfield_in_max_2.getText().hashCode();
        hash = 31 * hash + textfield_in_min_1.getText().hashCode();
        hash = 31 * hash + textfield_in_min_2.getText().hashCode();
        hash = 31 * hash + textfield_in_signal_1.getText().hashCode();
        hash = 31 * hash + textfield_in_signal_2.getText().hashCode();
        hash = 31 * hash + textfield_in_unit_1.getText().hashCode();
        return(hash);
    }
    
    /**
     * Moving the caret to position 0 after setText brings the start of a long name into view when
     * the name is wider than the field's column count.
     */
    public void set_in_signal_1(String data)
    {
        textfield_in_signal_1.setText(data);
        textfield_in_signal_1.setCaretPosition(0);
    }

    /**
     * Same as set_in_signal_1, for the second input's name field.
     */
    public void set_in_signal_2(String data)
    {
        textfield_in_signal_2.setText(data);
        textfield_in_signal_2.setCaretPosition(0);
    }

    /**
     * The unit belongs to the first input only; the second input row has no unit field.
     */
    public void set_in_unit_1(String data)
    {
        textfield_in_unit_1.setText(data);
    }
    
    /**
     * Writes the value through df and then runs the focus-lost handler directly, so the field
     * shows the trimmed form at once. In a decimal-comma country, 12.5 becomes 12,5000 and then
     * 12,5. Passing null is fine because the handler never reads its event argument.
     */
    public void set_in_max_1(double data)
    {
       textfield_in_max_1.setText(df.format(data));
       textfield_in_max_1FocusLost(null);
    }

    /**
     * Same path as set_in_max_1, for the second input's maximum.
     */
    public void set_in_max_2(double data)
    {
       textfield_in_max_2.setText(df.format(data));
       textfield_in_max_2FocusLost(null);
    }
    
    /**
     * Same path, for the first input's minimum. None of these setters checks that the minimum
     * stays below the maximum; only the OK handler enforces that.
     */
    public void set_in_min_1(double data)
    {
       textfield_in_min_1.setText(df.format(data));
       textfield_in_min_1FocusLost(null);
    }
    
    /**
     * Same path, for the second input's minimum.
     */
    public void set_in_min_2(double data)
    {
       textfield_in_min_2.setText(df.format(data));
       textfield_in_min_2FocusLost(null);
    }

    /**
     * The text getters return the field contents as they are, including any surrounding spaces,
     * and none of them trims or validates.
     */
    public String get_device()
    {
        return(textfield_device.getText());
    }

    public String get_in_signal_1()
    {
        return(textfield_in_signal_1.getText());
    }

    public String get_in_signal_2()
    {
        return(textfield_in_signal_2.getText());
    }

    public String get_in_unit_1()
    {
        return(textfield_in_unit_1.getText());
    }

    /**
     * Parses the current text with formatter, so a trimmed display value such as 12,5 reads back
     * as 12.5. When the text does not start with a number, the method returns 100 and also
     * rewrites both fields of the first range to 100 and 0. A following get_in_min_1 then reads 0,
     * so the pair stays consistent.
     */
    public double get_in_max_1()
    {
        // The starting value is the fallback that is returned when parsing throws.
        double data = 100;
        try
        {
            data = formatter.parse(textfield_in_max_1.getText()).doubleValue();
        }
        catch(ParseException ex)
        {
            // The reset writes plain 100 and 0 without passing them through df. The fields show
            // these texts until they next lose focus or are set again.
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
        }
        return(data);
    }

    /**
     * Same as get_in_max_1, for the second input: it falls back to 100, and a parse failure
     * rewrites both fields of the second pair.
     */
    public double get_in_max_2()
    {
        double data = 100;
        try
        {
            data = formatter.parse(textfield_in_max_2.getText()).doubleValue();
        }
        catch(ParseException ex)
        {
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
        }
        return(data);
    }

    /**
     * Here the fallback is 0, the minimum's default. A failure still resets both fields of the
     * first pair, including the maximum, to 100 and 0.
     */
    public double get_in_min_1()
    {
        double data = 0;
        try
        {
            data = formatter.parse(textfield_in_min_1.getText()).doubleValue();
        }
        catch(ParseException ex)
        {
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
        }
        return(data);
    }

    /**
     * Same as get_in_min_1, for the second input's pair.
     */
    public double get_in_min_2()
    {
        double data = 0;
        try
        {
            data = formatter.parse(textfield_in_min_2.getText()).doubleValue();
        }
        catch(ParseException ex)
        {
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
        }
        return(data);
    }

    /**
     * Creates the components, places them on a GridBagLayout panel, and wraps that panel and the
     * two buttons in a GroupLayout. The panel's rows by gridy are: 1 device, 2 first input, 3
     * second input, and 4 to 6 the three output rows. Its columns by gridx are: 0 row label, 1
     * name, 2 minimum, 3 maximum and 4 unit.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        button_quit = new javax.swing.JButton();
        button_okay = new javax.swing.JButton();
        jPanel_IO = new javax.swing.JPanel();
        label_eingang_1 = new javax.swing.JLabel();
        textfield_in_signal_1 = new javax.swing.JTextField();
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
        textfield_device = new javax.swing.JTextField();
        label_device = new javax.swing.JLabel();
        label_result_A = new javax.swing.JLabel();
        label_result_B = new javax.swing.JLabel();
        label_result_C = new javax.swing.JLabel();
        textfield_result_name_A = new javax.swing.JTextField();
        textfield_result_name_B = new javax.swing.JTextField();
        textfield_result_name_C = new javax.swing.JTextField();
        textfield_result_min_A = new javax.swing.JTextField();
        textfield_result_max_A = new javax.swing.JTextField();
        textfield_result_unit_A = new javax.swing.JTextField();
        textfield_result_min_A1 = new javax.swing.JTextField();
        textfield_result_max_A1 = new javax.swing.JTextField();
        textfield_result_unit_A1 = new javax.swing.JTextField();
        textfield_result_min_A2 = new javax.swing.JTextField();
        textfield_result_max_A2 = new javax.swing.JTextField();
        textfield_result_unit_A2 = new javax.swing.JTextField();

        // The close box disposes the window, whereas OK and Cancel only hide it with
        // setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title and all other texts are fetched by key, so each key used here must resolve in
        // the bundle for the configured language. Otherwise getString throws
        // MissingResourceException while the dialog is being built.
        setTitle(langBundle.getString("FBS_Mathe_Vergleicher_Parameter"));
        // Forces modality regardless of the constructor argument, so setVisible(true) blocks the
        // caller until the dialog is hidden or disposed.
        setModal(true);
        // The dialog is not resizable, so the size that pack computes at the end is the size the
        // user gets.
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        // OK and Cancel share the dialog font. Neither is made the default button, so Enter in a
        // field does not press OK.
        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        // All labels and fields go into this one panel. Each add below gets a fresh
        // GridBagConstraints object, so no cell, fill or inset setting carries over from the
        // component added before it.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang_1.setFont(ocConfig.getFontDialog());
        label_eingang_1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang_1.setText(langBundle.getString("FBS_Allgemein_Eingang_A"));
        // First input row: the label sits at column 0, row 2, and the name, minimum, maximum and
        // unit fields follow in columns 1 to 4 of the same row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang_1, gridBagConstraints);

        // Column counts come from ocConfig. All name fields share one width, all minimum and
        // maximum fields another, and all unit fields a third.
        textfield_in_signal_1.setColumns(ocConfig.getLengthName());
        textfield_in_signal_1.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_signal_1, gridBagConstraints);

        // Header row 0: this is the only header label with an explicit cell, column 1 above the
        // names. Its bottom inset is 0 so it sits close to the row beneath.
        label_signal.setFont(ocConfig.getFontDialog());
        label_signal.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        // label_min, label_max and label_unit set no gridx or gridy, so GridBagLayout places each
        // one relative to the component added just before it. Reordering the add calls would move
        // these headers.
        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min_1.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min_1.setFont(ocConfig.getFontDialogInput());
        // Leaving the field reformats its text through textfield_in_min_1FocusLost, or replaces it
        // with 0 when the text cannot be parsed.
        textfield_in_min_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_in_min_1FocusLost(evt);
            }
        });
        // Enter reformats the value without the user having to leave the field.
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
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_max, gridBagConstraints);

        textfield_in_max_1.setColumns(ocConfig.getLengthMinMax());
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

        label_unit.setFont(ocConfig.getFontDialog());
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_unit, gridBagConstraints);

        // Only the first input row has a unit field, in column 4; the second input row ends at
        // column 3.
        textfield_in_unit_1.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit_1.setFont(ocConfig.getFontDialogInput());
        // The action handler is empty, so Enter in the unit field does nothing beyond the field's
        // own editing.
        textfield_in_unit_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_in_unit_1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit_1, gridBagConstraints);

        // Second input row at gridy 3, laid out like row 2 but without a unit field.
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
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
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
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_max_2, gridBagConstraints);

        // Device name field at column 1, row 1, directly under the header row.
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
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        // The output labels occupy column 0 of rows 4, 5 and 6, one label per output.
        label_result_A.setFont(ocConfig.getFontDialog());
        label_result_A.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_result_A.setText(langBundle.getString("FBS_Allgemein_Ausgang_A"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_result_A, gridBagConstraints);

        label_result_B.setFont(ocConfig.getFontDialog());
        label_result_B.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_result_B.setText(langBundle.getString("FBS_Allgemein_Ausgang_B"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_result_B, gridBagConstraints);

        label_result_C.setFont(ocConfig.getFontDialog());
        label_result_C.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_result_C.setText(langBundle.getString("FBS_Allgemein_Ausgang_C"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_result_C, gridBagConstraints);

        // The output names are fixed bundle texts in disabled fields, so the user cannot edit them
        // and hash does not read them.
        textfield_result_name_A.setColumns(ocConfig.getLengthName());
        textfield_result_name_A.setFont(ocConfig.getFontDialogInput());
        textfield_result_name_A.setText(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Größer"));
        textfield_result_name_A.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_name_A, gridBagConstraints);

        textfield_result_name_B.setColumns(ocConfig.getLengthName());
        textfield_result_name_B.setFont(ocConfig.getFontDialogInput());
        textfield_result_name_B.setText(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Gleich"));
        textfield_result_name_B.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_name_B, gridBagConstraints);

        textfield_result_name_C.setColumns(ocConfig.getLengthName());
        textfield_result_name_C.setFont(ocConfig.getFontDialogInput());
        textfield_result_name_C.setText(langBundle.getString("FBS_Mathe_Vergleicher_Ergebnis_Kleiner"));
        textfield_result_name_C.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_name_C, gridBagConstraints);

        // Cell placement does not follow the field suffixes. The fields without a suffix sit in
        // row 5, the A1 fields in row 6 and the A2 fields in row 4, so use gridy when matching a
        // field to its output label.
        textfield_result_min_A.setColumns(ocConfig.getLengthMinMax());
        textfield_result_min_A.setFont(ocConfig.getFontDialogInput());
        // Each output row is preset to minimum 0, maximum 5 and unit V. No method outside
        // initComponents reads or changes these fields.
        textfield_result_min_A.setText("0");
        textfield_result_min_A.setEnabled(false);
        // These focus and key listeners call empty handlers; the same holds for every output field
        // below.
        textfield_result_min_A.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_min_AFocusLost(evt);
            }
        });
        textfield_result_min_A.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_min_AKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_min_A, gridBagConstraints);

        textfield_result_max_A.setColumns(ocConfig.getLengthMinMax());
        textfield_result_max_A.setFont(ocConfig.getFontDialogInput());
        textfield_result_max_A.setText("5");
        textfield_result_max_A.setEnabled(false);
        textfield_result_max_A.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_max_AFocusLost(evt);
            }
        });
        textfield_result_max_A.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_max_AKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_max_A, gridBagConstraints);

        textfield_result_unit_A.setColumns(ocConfig.getLengthUnit());
        textfield_result_unit_A.setFont(ocConfig.getFontDialogInput());
        textfield_result_unit_A.setText("V");
        textfield_result_unit_A.setEnabled(false);
        textfield_result_unit_A.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_result_unit_AActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_unit_A, gridBagConstraints);

        // A1 fields: row 6, beside the third output label.
        textfield_result_min_A1.setColumns(ocConfig.getLengthMinMax());
        textfield_result_min_A1.setFont(ocConfig.getFontDialogInput());
        textfield_result_min_A1.setText("0");
        textfield_result_min_A1.setEnabled(false);
        textfield_result_min_A1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_min_A1FocusLost(evt);
            }
        });
        textfield_result_min_A1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_min_A1KeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_min_A1, gridBagConstraints);

        textfield_result_max_A1.setColumns(ocConfig.getLengthMinMax());
        textfield_result_max_A1.setFont(ocConfig.getFontDialogInput());
        textfield_result_max_A1.setText("5");
        textfield_result_max_A1.setEnabled(false);
        textfield_result_max_A1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_max_A1FocusLost(evt);
            }
        });
        textfield_result_max_A1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_max_A1KeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_max_A1, gridBagConstraints);

        textfield_result_unit_A1.setColumns(ocConfig.getLengthUnit());
        textfield_result_unit_A1.setFont(ocConfig.getFontDialogInput());
        textfield_result_unit_A1.setText("V");
        textfield_result_unit_A1.setEnabled(false);
        textfield_result_unit_A1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_result_unit_A1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_unit_A1, gridBagConstraints);

        // A2 fields: row 4, beside the first output label.
        textfield_result_min_A2.setColumns(ocConfig.getLengthMinMax());
        textfield_result_min_A2.setFont(ocConfig.getFontDialogInput());
        textfield_result_min_A2.setText("0");
        textfield_result_min_A2.setEnabled(false);
        textfield_result_min_A2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_min_A2FocusLost(evt);
            }
        });
        textfield_result_min_A2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_min_A2KeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_min_A2, gridBagConstraints);

        textfield_result_max_A2.setColumns(ocConfig.getLengthMinMax());
        textfield_result_max_A2.setFont(ocConfig.getFontDialogInput());
        textfield_result_max_A2.setText("5");
        textfield_result_max_A2.setEnabled(false);
        textfield_result_max_A2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_result_max_A2FocusLost(evt);
            }
        });
        textfield_result_max_A2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_result_max_A2KeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_max_A2, gridBagConstraints);

        textfield_result_unit_A2.setColumns(ocConfig.getLengthUnit());
        textfield_result_unit_A2.setFont(ocConfig.getFontDialogInput());
        textfield_result_unit_A2.setText("V");
        textfield_result_unit_A2.setEnabled(false);
        textfield_result_unit_A2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_result_unit_A2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_result_unit_A2, gridBagConstraints);

        // The outer GroupLayout places the panel with a 10-pixel left gap, and the OK and Cancel
        // buttons side by side beneath it, aligned on their baselines. The panel's minimum and
        // maximum sizes are fixed to its preferred size, so the grid is never stretched.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack sizes the window from the preferred sizes, so it has to run after every component
        // has been added.
        pack();
    }

    /**
     * Checks the first range and then the second, and hides the dialog with the flag set only when
     * each maximum is strictly greater than its minimum. Minimum 0 with maximum 100 for both
     * inputs passes; maximum 50 with minimum 50 fails, because equal values count as invalid.
     * After a failed check the message is shown and the dialog stays open.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            // A single custom option makes the message box show one OK button even though
            // YES_NO_OPTION is passed, because the option array replaces the standard buttons.
            Object[] options = {langBundle.getString("Option_Ok")};

            // Parses the raw field texts directly rather than calling the getters. A bad text here
            // therefore raises ParseException into the catch below, instead of quietly resetting
            // the fields to 100 and 0.
            if(formatter.parse(textfield_in_max_1.getText()).doubleValue() <= formatter.parse(textfield_in_min_1.getText()).doubleValue())
            {
                // The message is parented to the dialog's owner, and its return value is ignored.
                // Whatever the user clicks, the dialog stays visible so the range can be
                // corrected.
                JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                            langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                            null, options, options[0]);
            }
            else
            {
               // The same check for the second input, reached only when the first range is valid;
               // both failures show the same message text.
               if(formatter.parse(textfield_in_max_2.getText()).doubleValue() <= formatter.parse(textfield_in_min_2.getText()).doubleValue())
               {
                    JOptionPane.showOptionDialog(this.getParent(),
                            langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                                langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                null, options, options[0]);
               }
                else
                {
                    // Hiding releases the caller that is blocked in setVisible(true), and the
                    // caller then reads this flag to learn that OK ended the showing.
                    closed_by_okay = true;
                    setVisible(false);
                }
            }
        }
        catch(ParseException ex)
        {
            // A numeric field that does not start with a number is only logged. The dialog stays
            // open, the user gets no message and the flag is unchanged.
            Logger.getLogger(comp_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Cancel hides without checking any field, so the caller sees false and can discard whatever
     * was typed.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt)
    {
        closed_by_okay = false;
        setVisible(false);
    }

    /**
     * A key press whose key char is a newline is the Enter key, and it runs the same normalization
     * as losing focus.
     */
    private void textfield_in_max_1KeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_in_max_1FocusLost(null);
    }

    /**
     * Normalizes the first input's maximum: parse with formatter, format through df to four
     * decimals, then trim. In a decimal-comma country, 7.25 gives 7,2500 and then 7,25, while 3
     * gives 3,0000, then 3, and then 3.
     */
    private void textfield_in_max_1FocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            // Because the text is parsed first, anything after a leading number is dropped: 42xyz
            // becomes 42. Values with more than four decimals are then rounded by df.
            double buffer_dbl = formatter.parse(textfield_in_max_1.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            // drop trailing zeros and a dangling decimal comma
            while(buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);

            if(buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            
            textfield_in_max_1.setText(buffer_str);
        }
        catch(ParseException ex)
        {
            // On a parse failure only this field is reset, to 100. Unlike get_in_max_1, this
            // leaves the minimum field alone.
            textfield_in_max_1.setText("100");
        }
    }

    /**
     * The same normalization for the first input's minimum, with 0 as the fallback text.
     */
    private void textfield_in_min_1FocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_in_min_1.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            // drop trailing zeros and a dangling decimal comma
            while(buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);

            if(buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            
            textfield_in_min_1.setText(buffer_str);
        }
        catch(ParseException ex)
        {
            textfield_in_min_1.setText("0");
        }
    }

    /**
     * Enter in the first minimum field runs its normalization directly.
     */
    private void textfield_in_min_1KeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_in_min_1FocusLost(null);
    }

    /**
     * Empty handler attached to Enter in the unit field; the unit text is kept exactly as typed.
     */
    private void textfield_in_unit_1ActionPerformed(java.awt.event.ActionEvent evt)
    {           
    }

    /**
     * The same normalization for the second input's minimum, again falling back to 0.
     */
    private void textfield_in_min_2FocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_in_min_2.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            // drop trailing zeros and a dangling decimal comma
            while(buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);

            if(buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            
            textfield_in_min_2.setText(buffer_str);
        }
        catch(ParseException ex)
        {
            textfield_in_min_2.setText("0");
        }
    }

    /**
     * Enter in the second minimum field runs its normalization directly.
     */
    private void textfield_in_min_2KeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_in_min_2FocusLost(null);
    }

    /**
     * The same normalization for the second input's maximum; it falls back to 100 without touching
     * the paired minimum.
     */
    private void textfield_in_max_2FocusLost(java.awt.event.FocusEvent evt)
    {
        try
        {
            double buffer_dbl = formatter.parse(textfield_in_max_2.getText()).doubleValue();
            String buffer_str = df.format(buffer_dbl);

            // drop trailing zeros and a dangling decimal comma
            while(buffer_str.endsWith("0"))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);

            if(buffer_str.endsWith(","))
                buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
            
            textfield_in_max_2.setText(buffer_str);
        }
        catch(ParseException ex)
        {
            textfield_in_max_2.setText("100");
        }
    }

    /**
     * Enter in the second maximum field runs its normalization directly.
     */
    private void textfield_in_max_2KeyPressed(java.awt.event.KeyEvent evt)
    {
        if(evt.getKeyChar() == '\n')
            textfield_in_max_2FocusLost(null);
    }

    /**
     * The output-field handlers from here to setVisible are all empty; the fields they belong to
     * are disabled and only display their preset values.
     */
    private void textfield_result_min_AFocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_min_AKeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_max_AFocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_max_AKeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_unit_AActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    private void textfield_result_min_A1FocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_min_A1KeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_max_A1FocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_max_A1KeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_unit_A1ActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    private void textfield_result_min_A2FocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_min_A2KeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_max_A2FocusLost(java.awt.event.FocusEvent evt)
    {
    }

    private void textfield_result_max_A2KeyPressed(java.awt.event.KeyEvent evt)
    {
    }

    private void textfield_result_unit_A2ActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    /**
     * Overridden so that every showing starts with the flag false. Hiding leaves the flag alone,
     * so the caller can still read it after the modal call returns.
     */
    @Override
    public void setVisible(boolean b)
    {
        if (b)
        {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }


    /**
     * Component fields, each assigned once in initComponents and never reassigned.
     */
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang_1;
    private javax.swing.JLabel label_eingang_2;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_result_A;
    private javax.swing.JLabel label_result_B;
    private javax.swing.JLabel label_result_C;
    private javax.swing.JLabel label_signal;
    private javax.swing.JLabel label_unit;
    private javax.swing.JTextField textfield_device;
    /**
     * The editable numeric fields. The getters and the OK check parse their text, so it must stay
     * in formatter's locale format.
     */
    private javax.swing.JTextField textfield_in_max_1;
    private javax.swing.JTextField textfield_in_max_2;
    private javax.swing.JTextField textfield_in_min_1;
    private javax.swing.JTextField textfield_in_min_2;
    private javax.swing.JTextField textfield_in_signal_1;
    private javax.swing.JTextField textfield_in_signal_2;
    private javax.swing.JTextField textfield_in_unit_1;
    /**
     * Output fields, disabled and preset. Their suffixes do not match the output rows, so check
     * their placement in initComponents.
     */
    private javax.swing.JTextField textfield_result_max_A;
    private javax.swing.JTextField textfield_result_max_A1;
    private javax.swing.JTextField textfield_result_max_A2;
    private javax.swing.JTextField textfield_result_min_A;
    private javax.swing.JTextField textfield_result_min_A1;
    private javax.swing.JTextField textfield_result_min_A2;
    private javax.swing.JTextField textfield_result_name_A;
    private javax.swing.JTextField textfield_result_name_B;
    private javax.swing.JTextField textfield_result_name_C;
    private javax.swing.JTextField textfield_result_unit_A;
    private javax.swing.JTextField textfield_result_unit_A1;
    private javax.swing.JTextField textfield_result_unit_A2;
    
}
