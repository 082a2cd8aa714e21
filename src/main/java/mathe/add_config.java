/*
 * Collects the settings of an adder block in a modal Swing dialog: a device name used for
 * grouping, the names of two input signals and one output signal, a unit, and a minimum and
 * maximum for each of the three signals. The caller fills the fields through the set_ methods and
 * shows the dialog, which blocks until it is hidden. It then reads get_dialog_closed_by_okay and
 * the get_ methods, since all values live only in the text fields. Numbers are parsed with a
 * country-specific NumberFormat and shown through a four-decimal DecimalFormat whose trailing
 * zeros are trimmed by the focus-lost handlers; the numeric setters and the Enter key call the
 * same handlers. The OK button accepts the input only when every maximum is strictly greater than
 * its minimum, and hash lets the caller detect edited text.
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
 * All user input is held in the private text fields declared at the end; besides them the dialog
 * keeps only closed_by_okay and the four helpers set up in the constructor.
 */
public class add_config extends javax.swing.JDialog
{

    /**
     * Display format for numbers: digits grouped by three and always exactly four fraction digits,
     * with the separators of the configured country; under German symbols 1234.5 becomes
     * 1.234,5000 before the focus-lost handlers trim it.
     */
    DecimalFormat df;
    /**
     * Parser for every numeric field, built for the same country as df so that text written by df
     * parses back. It reads a leading number and ignores any text after it, so 12abc gives 12. It
     * throws ParseException when the text does not start with a number, as with abc.
     */
    NumberFormat formatter;
    /**
     * Shared configuration that supplies the country, the language, the fonts and the column
     * widths used while the dialog is built.
     */
    OCConfig ocConfig;
    /**
     * Supplies the title, the labels, the button captions and the error messages, loaded from the
     * observer/observer bundle in the configured language.
     */
    ResourceBundle langBundle;

    //Variablen für die Rückgabe an den Aufrufer

    private boolean closed_by_okay = false;

    //Funktionen für den Rückgabewert ansprechen!!    

    public int hash ()
    {
        // The hash codes of all eleven text fields, folded in order. The caller can compare this
        // value before and after the dialog to see whether any text changed.
        int hash = 0;

        // Each line computes 31 * hash + value, so identical texts in two fields (for example
        // min_1 and min_2 both reading "0") or swapped texts still count.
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

        // Java int arithmetic wraps on overflow, so the result may be negative; a different value
        // proves that some text changed, while an equal value does not strictly prove that nothing
        // changed.
        return hash;
    }

    /**
     * Read by the caller after the modal dialog has returned; setVisible(true) clears the flag
     * each time, so the answer refers only to the most recent showing.
     */
    public boolean get_dialog_closed_by_okay ()
    {
        return closed_by_okay;
    }

    public void set_device(String data)
    {
        textfield_device.setText(data);
    }

    public void set_in_signal_1 (String data)
    {
        textfield_in_signal_1.setText(data);
        // setText leaves the caret after the inserted text, so a long name would scroll to its
        // end; moving the caret to 0 shows its beginning instead.
        textfield_in_signal_1.setCaretPosition(0);
    }

    public void set_in_signal_2 (String data)
    {
        textfield_in_signal_2.setText(data);
        // Same caret reset as for input signal 1, so the start of the name stays visible.
        textfield_in_signal_2.setCaretPosition(0);
    }

    public void set_out_signal (String data)
    {
        textfield_out_signal.setText(data);
        // Same caret reset, applied to the output signal name.
        textfield_out_signal.setCaretPosition(0);
    }

    public void set_in_unit_1 (String data)
    {
        textfield_in_unit_1.setText(data);
    }

    public void set_in_max_1 (double data)
    {
        textfield_in_max_1.setText(df.format(data));
        // Runs the value through the same path as a user edit: df writes four decimals and the
        // handler parses the text again and trims it, so 100.0 ends up as 100 under a comma
        // separator. The handler never reads its event, so passing null is fine.
        textfield_in_max_1FocusLost(null);
    }
    
    public void set_in_max_2 (double data)
    {
        textfield_in_max_2.setText(df.format(data));
        // Same round trip as set_in_max_1, applied to the second input's maximum.
        textfield_in_max_2FocusLost(null);
    }

    public void set_out_max (double data)
    {
        textfield_out_max.setText(df.format(data));
        // Same round trip, applied to the output maximum.
        textfield_out_maxFocusLost(null);
    }

    public void set_in_min_1 (double data)
    {
        textfield_in_min_1.setText(df.format(data));
        // Same round trip, applied to the first input's minimum; an unparseable result would fall
        // back to 0 rather than 100.
        textfield_in_min_1FocusLost(null);
    }
    
    public void set_in_min_2 (double data)
    {
        textfield_in_min_2.setText(df.format(data));
        // Same round trip, applied to the second input's minimum.
        textfield_in_min_2FocusLost(null);
    }

    public void set_out_min (double data)
    {
        textfield_out_min.setText(df.format(data));
        // Same round trip, applied to the output minimum.
        textfield_out_minFocusLost(null);
    }




    public String get_device ()
    {
        return (textfield_device.getText());
    }

    public String get_in_signal_1 ()
    {
        return(textfield_in_signal_1.getText());
    }

    public String get_in_signal_2 ()
    {
        return(textfield_in_signal_2.getText());
    }

    public String get_out_signal ()
    {
        return(textfield_out_signal.getText());
    }

    public String get_in_unit_1 ()
    {
        return(textfield_in_unit_1.getText());
    }

    public double get_in_max_1 ()
    {
        try
        {
            // Returns the number at the start of the text, so 12abc yields 12.
            return (formatter.parse(textfield_in_max_1.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // When the text has no leading number, the whole range of input 1 is reset to 0..100,
            // so a valid minimum is overwritten as well. A following get_in_min_1 then reads 0,
            // and the pair stays ordered. Example: text abc gives max 100, min 0 and a return of
            // 100.
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
            return (100);
        }
    }

    public double get_in_max_2 ()
    {
        try
        {
            return (formatter.parse(textfield_in_max_2.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // Same fallback for input 2: both of its fields are reset and 100 is returned.
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
            return (100);
        }
    }

    public double get_out_max ()
    {
        try
        {
            return (formatter.parse(textfield_out_max.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // Same fallback for the output range: max becomes 100, min becomes 0, and 100 is
            // returned.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return (100);
        }
    }

    public double get_in_min_1 ()
    {
        try
        {
            return (formatter.parse(textfield_in_min_1.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // A failed minimum resets the maximum of the same pair too, and returns the new
            // minimum 0.
            textfield_in_max_1.setText("100");
            textfield_in_min_1.setText("0");
            return (0);
        }
    }
    
    public double get_in_min_2 ()
    {
        try
        {
            return (formatter.parse(textfield_in_min_2.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // Same pair reset for input 2; returns 0.
            textfield_in_max_2.setText("100");
            textfield_in_min_2.setText("0");
            return (0);
        }
    }

    public double get_out_min ()
    {
        try
        {
            return (formatter.parse(textfield_out_min.getText()).doubleValue());
        }
        catch (ParseException ex)
        {
            // Same pair reset for the output range; returns 0.
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return (0);
        }
    }

    /**
     * Dialog für die Parametereingabe des Addierers Frame.
     * Er besitzt die folgenden Parameter:
     * Gerät für die Gruppierung im Hauptfenster
     * Signalname Eingangssignal 1
     * Signalname Eingangssignal 2
     * Signalname Ausgangssignal 
     * Einheit
     * Minimal- und Maximalwert der Ein- und Ausgänge
     */
    public add_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig)
    {
        // The modal argument does not decide the final state, because initComponents later calls
        // setModal(true).
        super(parent, modal);
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat (",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        // Must run after the four assignments above, because building the components reads fonts,
        // column widths and texts from ocConfig and langBundle.
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created first and then configured and placed one by one below.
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

        // Closing through the window button disposes the dialog without touching closed_by_okay.
        // setVisible(true) has already cleared the flag, so the caller sees this path as a cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_Mathe_Addierer_Parameter"));
        // Makes setVisible(true) block the caller until the dialog is hidden or disposed; the
        // caller relies on this to read results right after showing it.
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

        // Grid of jPanel_IO: row 1 holds the device, rows 2 and 3 the two inputs and row 4 the
        // output. Column 0 holds the row labels, column 1 the names, column 2 the minimum and
        // column 3 the maximum. Column 4 holds only the unit field, on the output row.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_device.setFont(ocConfig.getFontDialog());
        label_device.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_device.setText(langBundle.getString("FBS_Allgemein_Gerät"));
        // Row labels get a fixed 80 by 15 minimum and maximum size, which keeps column 0 at that
        // width even when a translated text is longer.
        label_device.setMaximumSize(new java.awt.Dimension(80, 15));
        label_device.setMinimumSize(new java.awt.Dimension(80, 15));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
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
        label_eingang_1.setText(langBundle.getString("FBS_Allgemein_Eingang_A"));
        label_eingang_1.setMaximumSize(new java.awt.Dimension(80, 15));
        label_eingang_1.setMinimumSize(new java.awt.Dimension(80, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang_1, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        label_ausgang.setMaximumSize(new java.awt.Dimension(80, 15));
        label_ausgang.setMinimumSize(new java.awt.Dimension(80, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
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
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The bottom inset is 0 here, so the column heading sits close to the row below it.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        // This heading has no gridx or gridy, so GridBagLayout positions it by its relative
        // placement rules; the same holds for the maximum and unit headings.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min_1.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min_1.setFont(ocConfig.getFontDialogInput());
        // Losing focus normalizes the typed number. The key listener below lets Enter do the same
        // without leaving the field.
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

        textfield_out_min.setColumns(ocConfig.getLengthMinMax());
        textfield_out_min.setFont(ocConfig.getFontDialogInput());
        // The output minimum gets the same pair of listeners: focus loss and Enter both normalize
        // the text.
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

        textfield_in_max_1.setColumns(ocConfig.getLengthMinMax());
        textfield_in_max_1.setFont(ocConfig.getFontDialogInput());
        // The first input's maximum gets the same two listeners; its fallback value is 100.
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

        // The unit field uses its own width setting and has no focus or key listener, so its text
        // is never reformatted.
        textfield_in_unit_1.setColumns(ocConfig.getLengthUnit());
        textfield_in_unit_1.setFont(ocConfig.getFontDialogInput());
        // The action listener fires when Enter is pressed in the unit field, but its handler does
        // nothing.
        textfield_in_unit_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textfield_in_unit_1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_in_unit_1, gridBagConstraints);

        label_eingang_2.setFont(ocConfig.getFontDialog());
        label_eingang_2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang_2.setText(langBundle.getString("FBS_Allgemein_Eingang_B"));
        label_eingang_2.setMaximumSize(new java.awt.Dimension(80, 15));
        label_eingang_2.setMinimumSize(new java.awt.Dimension(80, 15));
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
        // The second input's minimum and maximum are wired like those of input 1, with their own
        // handlers.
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

        // The content pane stacks the grid panel above a row with OK and cancel side by side. Both
        // use preferred sizes and default gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
        // Sizes the window to the preferred sizes, which depend on the configured fonts and column
        // counts; together with setResizable(false) that size stays fixed.
        pack();
    }//GEN-END:initComponents

    /**
     * Checks the three ranges in the order input 1, input 2, output, and stops at the first one
     * whose maximum is not strictly greater than its minimum. In that case it shows an error and
     * leaves the dialog open with the flag false. Example: max 10 and min 10 fail because 10 <=
     * 10, while max 10 and min 5 pass on to the next range.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_button_okayActionPerformed
    {//GEN-HEADEREND:event_button_okayActionPerformed
        try
        {
            if(this.formatter.parse(textfield_in_max_1.getText()).doubleValue() <= this.formatter.parse(textfield_in_min_1.getText()).doubleValue())
            {
                // The single-entry options array takes the place of the buttons that YES_NO_OPTION
                // would give, so the message shows only an OK button.
                Object[] options =
                {
                    langBundle.getString("Option_Ok")
                };
                // The message is owned by the dialog's parent frame and blocks until it is
                // acknowledged; afterwards the user can correct the values.
                JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
            }
            else if(this.formatter.parse(textfield_in_max_2.getText()).doubleValue() <= this.formatter.parse(textfield_in_min_2.getText()).doubleValue())
            {
                Object[] options =
                {
                    langBundle.getString("Option_Ok")
                };
                JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
            }
            else if(this.formatter.parse(textfield_out_max.getText()).doubleValue() <= this.formatter.parse(textfield_out_min.getText()).doubleValue())
            {
                Object[] options =
                {
                    langBundle.getString("Option_Ok")
                };
                // The output range uses its own message key, which is separate from the one shared
                // by both inputs.
                JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"), langBundle.getString("FBS_Allgemein_Parameterüberprüfung"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
            }
            else
            {
                // The dialog is hidden, not disposed, so the caller can still read every field
                // through the getters after setVisible(true) returns.
                closed_by_okay = true;
                setVisible(false);
            }
        }
        catch (ParseException ex)
        {
            // Reached when a min or max text does not start with a number. The error is only
            // logged, the dialog stays open, and the flag stays false.
            Logger.getLogger(add_config.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_button_okayActionPerformed

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_button_quitActionPerformed
    {//GEN-HEADEREND:event_button_quitActionPerformed
        // Cancel hides the dialog the same way as OK, but with the flag false. The field texts are
        // left as they are, so the caller must check the flag before using them.
        closed_by_okay = false;
        setVisible(false);
    }//GEN-LAST:event_button_quitActionPerformed

    private void textfield_in_max_1KeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_in_max_1KeyPressed
    {//GEN-HEADEREND:event_textfield_in_max_1KeyPressed
        // Enter arrives with key char '\n', so this normalizes the text in place without moving
        // focus away.
        if (evt.getKeyChar() == '\n')
            textfield_in_max_1FocusLost(null);
    }//GEN-LAST:event_textfield_in_max_1KeyPressed

    private void textfield_in_max_1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_in_max_1FocusLost
    {//GEN-HEADEREND:event_textfield_in_max_1FocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;

            formatter.parse(textfield_in_max_1.getText()); //Nur um die Exception zu werfen, wenn ein Buchstabe eingegeben wurde.
            // Parses the text a second time for the value, which is then written back in display
            // form.
            buffer_dbl = formatter.parse(textfield_in_max_1.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            // Strips trailing zeros. df always writes four digits after the separator, so the loop
            // stops at the separator at the latest and integer zeros are kept: 100 becomes
            // 100,0000, then 100, and 2,50 becomes 2,5000, then 2,5.
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            // Removes a comma separator left behind when all four fraction digits were zeros, so
            // 100, becomes 100.
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            textfield_in_max_1.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // Text with no leading number becomes 100, the default maximum; the minimum handlers
            // use 0 instead.
            textfield_in_max_1.setText("100");
        }
    }//GEN-LAST:event_textfield_in_max_1FocusLost

    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_out_minFocusLost
    {//GEN-HEADEREND:event_textfield_out_minFocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;
            // Same normalization as for the input maximum. For example -1,250 parses to -1.25, is
            // written as -1,2500 and is shown as -1,25.
            buffer_dbl = formatter.parse(textfield_out_min.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            this.textfield_out_min.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // An unparseable output minimum falls back to 0.
            textfield_out_min.setText("0");
        }
    }//GEN-LAST:event_textfield_out_minFocusLost

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_out_minKeyPressed
    {//GEN-HEADEREND:event_textfield_out_minKeyPressed
        // Enter normalizes the output minimum in place.
        if (evt.getKeyChar() == '\n')
            textfield_out_minFocusLost(null);
    }//GEN-LAST:event_textfield_out_minKeyPressed

    private void textfield_in_min_1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_in_min_1FocusLost
    {//GEN-HEADEREND:event_textfield_in_min_1FocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;
            // Same parse, format and trim steps for the first input's minimum.
            buffer_dbl = formatter.parse(textfield_in_min_1.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            this.textfield_in_min_1.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // An unparseable input minimum falls back to 0, matching the default range 0..100 used
            // by the getters.
            textfield_in_min_1.setText("0");
        }
    }//GEN-LAST:event_textfield_in_min_1FocusLost

    private void textfield_in_min_1KeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_in_min_1KeyPressed
    {//GEN-HEADEREND:event_textfield_in_min_1KeyPressed
        // Enter normalizes the first input's minimum in place.
        if (evt.getKeyChar() == '\n')
            textfield_in_min_1FocusLost(null);
    }//GEN-LAST:event_textfield_in_min_1KeyPressed

    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_out_maxFocusLost
    {//GEN-HEADEREND:event_textfield_out_maxFocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;
            // Same steps for the output maximum; a value such as 1234.5 is shown with a grouping
            // separator, as 1.234,5, and still parses back because formatter accepts grouping.
            buffer_dbl = formatter.parse(textfield_out_max.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            this.textfield_out_max.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // An unparseable output maximum falls back to 100.
            textfield_out_max.setText("100");
        }
    }//GEN-LAST:event_textfield_out_maxFocusLost

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_out_maxKeyPressed
    {//GEN-HEADEREND:event_textfield_out_maxKeyPressed
        // Enter normalizes the output maximum in place.
        if (evt.getKeyChar() == '\n')
            textfield_out_maxFocusLost(null);
    }//GEN-LAST:event_textfield_out_maxKeyPressed

    private void textfield_in_unit_1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_textfield_in_unit_1ActionPerformed
    {//GEN-HEADEREND:event_textfield_in_unit_1ActionPerformed
        //keine Aktion
    }//GEN-LAST:event_textfield_in_unit_1ActionPerformed

    private void textfield_in_min_2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_in_min_2FocusLost
    {//GEN-HEADEREND:event_textfield_in_min_2FocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;
            // Same normalization for the second input's minimum.
            buffer_dbl = formatter.parse(textfield_in_min_2.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            this.textfield_in_min_2.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // The fallback for this minimum is 0.
            textfield_in_min_2.setText("0");
        }
    }//GEN-LAST:event_textfield_in_min_2FocusLost

    private void textfield_in_min_2KeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_in_min_2KeyPressed
    {//GEN-HEADEREND:event_textfield_in_min_2KeyPressed
        // Enter normalizes the second input's minimum in place.
        if (evt.getKeyChar() == '\n')
            textfield_in_min_2FocusLost(null);
    }//GEN-LAST:event_textfield_in_min_2KeyPressed

    private void textfield_in_max_2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_textfield_in_max_2FocusLost
    {//GEN-HEADEREND:event_textfield_in_max_2FocusLost
        try
        {
            double buffer_dbl;
            String buffer_str;
            // Same normalization for the second input's maximum.
            buffer_dbl = formatter.parse(textfield_in_max_2.getText()).doubleValue();
            buffer_str = df.format(buffer_dbl);
            while(buffer_str.endsWith("0"))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            if(buffer_str.endsWith(","))
            {
                buffer_str = buffer_str.substring(0,buffer_str.length() - 1);
            }
            this.textfield_in_max_2.setText(buffer_str);
        }
        catch (ParseException ex)
        {
            // The fallback for this maximum is 100.
            textfield_in_max_2.setText("100");
        }
    }//GEN-LAST:event_textfield_in_max_2FocusLost

    private void textfield_in_max_2KeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textfield_in_max_2KeyPressed
    {//GEN-HEADEREND:event_textfield_in_max_2KeyPressed
        // Enter normalizes the second input's maximum in place.
        if (evt.getKeyChar() == '\n')
            textfield_in_max_2FocusLost(null);
    }//GEN-LAST:event_textfield_in_max_2KeyPressed


    @Override
    public void setVisible(boolean b)
    {
        // The flag is cleared each time the dialog is shown, so a reused dialog does not report an
        // OK from an earlier showing.
        if (b)
        {
            closed_by_okay = false;
        }
        // For a modal dialog, super.setVisible(true) blocks until the dialog is hidden. Clearing
        // the flag must therefore happen before this call; clearing it afterwards would wipe out
        // the result that OK has just set.
        super.setVisible(b);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    /**
     * These eleven text fields are the dialog's only data store: the setters write them, and the
     * getters, the OK check and hash read them directly.
     */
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
    // End of variables declaration//GEN-END:variables
}
