/*
 * Modal Swing dialog for editing a controller block's settings: a device name, an input and an
 * output row (signal name, minimum, maximum, unit) and a Tv value held between 0 and 10 seconds. A
 * caller fills the fields through the set_ methods, shows the dialog, which blocks until it is
 * hidden, then reads get_dialog_closed_by_okay and the get_ methods. Numbers are read with the
 * locale's NumberFormat and written back through a four-decimal DecimalFormat with trailing zeros
 * trimmed. This rewrite runs when a numeric field loses focus, when Enter is pressed in it, and
 * inside every numeric setter. The OK button hides the dialog only when each row's maximum is
 * strictly greater than its minimum.
 */
package regler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import observer.OCConfig;

public class d_config extends javax.swing.JDialog {
    /**
     * Output format for every numeric field: locale grouping and exactly four fraction digits,
     * which the trimming loops later shorten. It is used only to print numbers, never to parse
     * them.
     */
    DecimalFormat df;
    /**
     * Locale number parser used by every getter and normalizer. Parsing stops at the first
     * character it cannot use, so "12abc" reads as 12, while text with no leading number
     * (including an empty field) throws ParseException.
     */
    NumberFormat formatter;
    
    /**
     * Supplies the locale, language, dialog fonts and column widths used when the components are
     * built.
     */
    OCConfig ocConfig;
    /**
     * Localized texts for the title, labels, buttons and error messages, looked up by key.
     */
    ResourceBundle langBundle;
    
    /**
     * Result flag read by the caller after the modal dialog returns. Only
     * button_okayActionPerformed sets it to true, and only after both range checks pass.
     */
    private boolean closed_by_okay = false;
    
    /**
     * The modal argument goes to the JDialog constructor, but initComponents later calls
     * setModal(true), so the dialog is always modal.
     */
    public d_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        // Both number objects take their symbols from the configured locale rather than the JVM
        // default, so parsing and printing agree on the separators.
        formatter =     java.text.NumberFormat.getNumberInstance(ocConfig.getCountry());
        df =            new java.text.DecimalFormat(",##0.0000", java.text.DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        
        this.ocConfig = ocConfig;
        // ocConfig and langBundle must be assigned before initComponents, which reads fonts,
        // widths and every label text from them.
        langBundle =    ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        
        textfield_tv_unit.setText("s");
        // Fills the read-only Tv range with the same trimming the normalizers use. Where the
        // locale writes a decimal comma, 10 formats as "10,0000", the loop strips it to "10," and
        // the comma check leaves "10". The minimum follows the same path, from "0,0000" to "0".
        String buffer_str =     df.format(10);
        // The loop stops at the first non-zero character, which is the decimal separator or a
        // non-zero fraction digit, so zeros in the integer part are never removed.
        while(buffer_str.endsWith("0")) {
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        
        // The check only removes a comma, so the final separator is dropped only in locales whose
        // decimal separator is a comma.
        if(buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        // These bounds match the 0 to 10 clamp in textfield_parameter_tvFocusLost, and the fields
        // are disabled, so they only display the allowed range.
        textfield_tv_max.setText(buffer_str);
        buffer_str =            df.format(0);
        while(buffer_str.endsWith("0")) {
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        if(buffer_str.endsWith(",")) {
            buffer_str = buffer_str.substring(0, buffer_str.length()-1);
        }
        textfield_tv_min.setText(buffer_str);        
    }
    
    /**
     * Cheap fingerprint of the editable text, so a caller can compare it before and after showing
     * the dialog. The fields are folded in order (31 * hash + value). The Tv min, max and unit
     * fields are not included.
     */
    public int hash() {
        int hash = 0;
        
        hash = 31 * hash + textfield_device.getText().hashCode();
        hash = 31 * hash + textfield_parameter_tv.getText().hashCode();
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
    
    /**
     * Meaningful only after the modal show returns. It is reset to false each time the dialog
     * becomes visible.
     */
    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }
    
    public void set_device(String data) {
        textfield_device.setText(data);
    }
    /**
     * Moving the caret to the start keeps the beginning of a long signal name visible in the
     * narrow field instead of its end.
     */
    public void set_in_signal(String data) {
        textfield_in_signal.setText(data);
        textfield_in_signal.setCaretPosition(0);
    }
    public void set_out_signal(String data) {
        textfield_out_signal.setText(data);
        textfield_out_signal.setCaretPosition(0);
    }    
    public void set_in_unit(String data) {
        textfield_in_unit.setText(data);
    }
    public void set_out_unit(String data) {
        textfield_out_unit.setText(data);
    }
    /**
     * Each numeric setter formats with df and then runs the field's focus-lost normalizer, passing
     * null because the handler ignores its event, so the field shows the trimmed form. For
     * example, 100 shows as "100" rather than "100,0000" where the locale uses a decimal comma.
     */
    public void set_in_max(double data) {
        textfield_in_max.setText(df.format(data));
        textfield_in_maxFocusLost(null);
    }
    public void set_out_max(double data) {
        textfield_out_max.setText(df.format(data));
        textfield_out_maxFocusLost(null);
    }
    public void set_in_min(double data) {
        textfield_in_min.setText(df.format(data));
        textfield_in_minFocusLost(null);
    }
    /**
     * Reads the Tv field's current text as a double. On a parse failure it rewrites the field text
     * before returning a fallback value.
     */
    public double get_parameter_tv() {
        try {
            return formatter.parse( textfield_parameter_tv.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_parameter_tv.setText("1");
            return 2;
        }
    }
    /**
     * The normalizer it calls also clamps the value to 0 to 10, so set_parameter_tv(12.5) shows
     * "10" and a later get_parameter_tv returns 10.
     */
    public void set_parameter_tv(double data) {
        textfield_parameter_tv.setText(df.format(data));
        textfield_parameter_tvFocusLost(null);
    }
    public void set_out_min(double data) {
        textfield_out_min.setText(df.format(data));
        textfield_out_minFocusLost(null);
    }
    /**
     * The text getters return the raw field text without trimming or validation, so an empty name
     * comes back as an empty string.
     */
    public String get_device() {
        return textfield_device.getText();
    }
    public String get_in_signal() {
        return textfield_in_signal.getText();
    }
    public String get_out_signal() {
        return textfield_out_signal.getText();
    }
    public String get_in_unit() {
        return textfield_in_unit.getText();
    }
    public String get_out_unit() {
        return textfield_out_unit.getText();
    }
    /**
     * On a parse failure the whole input row is reset to the range 0 to 100, not only this field,
     * and the default maximum 100 is returned.
     */
    public double get_in_max() {
        try {
            return formatter.parse( textfield_in_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 100;
        }
    }
    /**
     * Same fallback as get_in_max but for the output row. Unreadable text resets the output range
     * to 0 to 100 and returns 100.
     */
    public double get_out_max() {
        try {
            return formatter.parse( textfield_out_max.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 100;
        }
    }
    /**
     * On a parse failure the input row is reset to 0 to 100 and the default minimum 0 is returned.
     */
    public double get_in_min() {
        try {
            return formatter.parse( textfield_in_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
            textfield_in_min.setText("0");
            return 0;
        }
    }
    /**
     * Output-row counterpart of get_in_min. A failure resets the output row to 0 to 100 and
     * returns 0.
     */
    public double get_out_min() {
        try {
            return formatter.parse( textfield_out_min.getText()).doubleValue();
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
            textfield_out_min.setText("0");
            return 0;
        }
    }

    /**
     * Builds every component, wires its listeners and lays it out. The result is a GridBagLayout
     * panel above an OK and Cancel button row, placed with GroupLayout and sized by pack.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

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
        textfield_parameter_tv = new javax.swing.JTextField();
        label_parameter_tv = new javax.swing.JLabel();
        textfield_tv_min = new javax.swing.JTextField();
        textfield_tv_max = new javax.swing.JTextField();
        textfield_tv_unit = new javax.swing.JTextField();

        // closed_by_okay is reset each time the dialog is shown, so closing the window reads as a
        // cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // All visible texts come from langBundle, so a key missing from the bundle makes getString
        // throw here and the dialog cannot be built.
        setTitle(langBundle.getString("FBS_Regler_DRegler_Parameter"));
        // Modality makes setVisible(true) block the caller until the dialog is hidden by OK,
        // Cancel or the window close.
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

        // The grid coordinates set below are: column 0 for the row labels, 1 for names and Tv, 2
        // for minimum, 3 for maximum and 4 for unit. Row 1 holds the device, row 2 the input, row
        // 3 the output and row 4 Tv, with the column headings in row 0.
        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_eingang.setFont(ocConfig.getFontDialog());
        label_eingang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_eingang.setText(langBundle.getString("FBS_Allgemein_Eingang"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_eingang, gridBagConstraints);

        label_ausgang.setFont(ocConfig.getFontDialog());
        label_ausgang.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_ausgang.setText(langBundle.getString("FBS_Allgemein_Ausgang"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_ausgang, gridBagConstraints);

        // Field widths come from ocConfig in character columns: the name length for names and Tv,
        // the min/max length for range fields and the unit length for units.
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
        label_signal.setText(langBundle.getString("FBS_Allgemein_Name_Wert"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The heading insets leave out the bottom gap so each heading sits close to the fields
        // beneath it.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_signal, gridBagConstraints);

        label_min.setFont(ocConfig.getFontDialog());
        label_min.setText(langBundle.getString("FBS_Allgemein_Minimum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        jPanel_IO.add(label_min, gridBagConstraints);

        textfield_in_min.setColumns(ocConfig.getLengthMinMax());
        textfield_in_min.setFont(ocConfig.getFontDialogInput());
        // Every editable numeric field gets the same pair of listeners, a focus-lost handler and
        // an Enter key handler. Both run the same normalizer, so the text is rewritten whether the
        // user tabs away or presses Enter.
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
        label_max.setText(langBundle.getString("FBS_Allgemein_Maximum"));
        gridBagConstraints = new java.awt.GridBagConstraints();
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
        label_unit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
        gridBagConstraints = new java.awt.GridBagConstraints();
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
        label_device.setText(langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_device, gridBagConstraints);

        // The Tv field reuses the name width and sits in row 4, with its fixed range and unit
        // shown in the disabled fields to its right.
        textfield_parameter_tv.setColumns(ocConfig.getLengthName());
        textfield_parameter_tv.setFont(ocConfig.getFontDialogInput());
        textfield_parameter_tv.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_parameter_tvFocusLost(evt);
            }
        });
        textfield_parameter_tv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_parameter_tvKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_parameter_tv, gridBagConstraints);

        label_parameter_tv.setFont(ocConfig.getFontDialog());
        label_parameter_tv.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_parameter_tv.setText(langBundle.getString("FBS_Regler_Parameter_Tv"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_parameter_tv, gridBagConstraints);

        textfield_tv_min.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_min.setFont(ocConfig.getFontDialogInput());
        // Disabled, so the user cannot edit the Tv bounds. Their text is set once in the
        // constructor.
        textfield_tv_min.setEnabled(false);
        textfield_tv_min.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tv_minFocusLost(evt);
            }
        });
        textfield_tv_min.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tv_minKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_min, gridBagConstraints);

        textfield_tv_max.setColumns(ocConfig.getLengthMinMax());
        textfield_tv_max.setFont(ocConfig.getFontDialogInput());
        textfield_tv_max.setEnabled(false);
        textfield_tv_max.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfield_tv_maxFocusLost(evt);
            }
        });
        textfield_tv_max.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                textfield_tv_maxKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_max, gridBagConstraints);

        textfield_tv_unit.setColumns(ocConfig.getLengthUnit());
        textfield_tv_unit.setFont(ocConfig.getFontDialogInput());
        // The unit field is filled with "s" in the constructor, after initComponents has created
        // it.
        textfield_tv_unit.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_tv_unit, gridBagConstraints);

        // Horizontally, the panel is indented by 10 pixels and the buttons follow the container
        // gap with OK first. Vertically, the panel keeps its preferred height, with the button row
        // below aligned on its baseline.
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
        // pack sizes the window to the preferred sizes, and setResizable(false) keeps that size
        // fixed.
        pack();
    }

    /**
     * Validates the ranges before accepting. The input row is checked first and the output row
     * only if the input passes, so at most one error message appears per click.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The comparison uses <=, so equal bounds are rejected as well. For example, input min
            // 5 and max 5 shows the input error and the dialog stays open with closed_by_okay
            // still false.
            if (formatter.parse(textfield_in_max.getText()).doubleValue() <= formatter.parse(textfield_in_min.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};
                // An error box with a single localized OK option, parented to the dialog's owner.
                // After it closes, control returns to the still-visible dialog.
                JOptionPane.showOptionDialog(this.getParent(),
                    langBundle.getString("FBS_Allgemein_Max_Eingang_Kleiner_Min_Eingang"),
                    langBundle.getString("FBS_Allgemein_Parameter\u00fcberpr\u00fcfung"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    options,
                    options[0]
                );
            } else if (formatter.parse(textfield_out_max.getText()).doubleValue() <= formatter.parse(textfield_out_min.getText()).doubleValue()) {
                Object[] options = {langBundle.getString("Option_Ok")};
                JOptionPane.showOptionDialog(this.getParent(),
                    langBundle.getString("FBS_Allgemein_Max_Ausgang_Kleiner_Min_Ausgang"),
                    langBundle.getString("FBS_Allgemein_Parameter\u00fcberpr\u00fcfung"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    options,
                    options[0]
                );
            } else {
                // The flag is set before hiding because setVisible(false) releases the caller
                // blocked in the modal show, and that caller reads the flag right away.
                closed_by_okay = true;
                // The dialog is hidden rather than disposed, so the caller can still read the
                // field values through the getters.
                this.setVisible(false);
            }

        } catch (ParseException ex) {
            Logger.getLogger(d_config.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    /**
     * Cancel clears the flag explicitly and hides the dialog. The caller can also compare hash()
     * values to see whether any text changed.
     */
    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay = false;
        this.setVisible(false);
    }

    private void textfield_in_maxKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter produces the key character '\n', so pressing it in the field runs the same
        // normalization as leaving the field.
        if(evt.getKeyChar()=='\n') textfield_in_maxFocusLost(null);
    }

    /**
     * Parses the text, reformats it with four decimals, trims the trailing zeros and a final
     * decimal comma, then writes it back. For example, "12,50" becomes 12.5, then "12,5000", then
     * "12,5" where the locale uses a decimal comma. Unreadable text becomes the default maximum
     * "100", and the minimum field is left unchanged.
     */
    private void textfield_in_maxFocusLost(java.awt.event.FocusEvent evt) {
        double buffer_dbl;
        String buffer_str;
        try {
            buffer_dbl =    formatter.parse(textfield_in_max.getText()).doubleValue();
            buffer_str =    df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_in_max.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_in_max.setText("100");
        }
    }

    /**
     * Same normalization for the output minimum. Unreadable text falls back to "0".
     */
    private void textfield_out_minFocusLost(java.awt.event.FocusEvent evt) {
        double buffer_dbl;
        String buffer_str;
        try {
            buffer_dbl =    formatter.parse(textfield_out_min.getText()).doubleValue();
            buffer_str =    df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_out_min.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_out_min.setText("0");
        }
    }

    private void textfield_out_minKeyPressed(java.awt.event.KeyEvent evt) {
            if(evt.getKeyChar()=='\n') textfield_out_minFocusLost(null);
    }

    /**
     * Same normalization for the input minimum, falling back to "0". The min and max fields are
     * normalized independently, and their order is checked only when OK is pressed.
     */
    private void textfield_in_minFocusLost(java.awt.event.FocusEvent evt) {
        double buffer_dbl;
        String buffer_str;
        try {
            buffer_dbl =    formatter.parse(textfield_in_min.getText()).doubleValue();
            buffer_str =    df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_in_min.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_in_min.setText("0");
        }
    }

    private void textfield_in_minKeyPressed(java.awt.event.KeyEvent evt) {
            if(evt.getKeyChar()=='\n') textfield_in_minFocusLost(null);
    }

    /**
     * Same normalization for the output maximum, falling back to "100".
     */
    private void textfield_out_maxFocusLost(java.awt.event.FocusEvent evt) {
        double buffer_dbl;
        String buffer_str;
        try {
            buffer_dbl =    formatter.parse(textfield_out_max.getText()).doubleValue();
            buffer_str =    df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_out_max.setText(buffer_str);
        } catch (ParseException ex) {
            textfield_out_max.setText("100");
        }
    }

    private void textfield_out_maxKeyPressed(java.awt.event.KeyEvent evt) {
            if(evt.getKeyChar()=='\n') textfield_out_maxFocusLost(null);
    }

    /**
     * Like the range normalizers, but the parsed value is clamped to the closed interval 0 to 10
     * before formatting. For example, 15 becomes "10", -3 becomes "0" and 2.5 stays 2.5.
     */
    private void textfield_parameter_tvFocusLost(java.awt.event.FocusEvent evt) {
        double buffer_dbl;
        String buffer_str;
        try {
            buffer_dbl =    formatter.parse(textfield_parameter_tv.getText()).doubleValue();
            if(buffer_dbl < 0) {
                buffer_dbl = 0;
            }
            if(buffer_dbl > 10) {
                buffer_dbl = 10;
            }
            buffer_str =    df.format(buffer_dbl);
            while(buffer_str.endsWith("0")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            if(buffer_str.endsWith(",")) {
                buffer_str = buffer_str.substring(0, buffer_str.length()-1);
            }
            textfield_parameter_tv.setText(buffer_str);
        } catch (ParseException ex) {
            // Unreadable Tv text is replaced by "1". The clamp does not run on this path.
            textfield_parameter_tv.setText("1");
        }
    }

    private void textfield_parameter_tvKeyPressed(java.awt.event.KeyEvent evt) {
            if(evt.getKeyChar()=='\n') textfield_parameter_tvFocusLost(null);
    }

    private void textfield_tv_minFocusLost(java.awt.event.FocusEvent evt) {
        
    }

    private void textfield_tv_minKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void textfield_tv_maxFocusLost(java.awt.event.FocusEvent evt) {
        
    }

    private void textfield_tv_maxKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void textfield_in_unitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Resetting the flag before calling super matters because, for a modal dialog,
     * super.setVisible(true) does not return until the dialog is hidden again. A reset after the
     * call would overwrite the OK result.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            closed_by_okay = false;
        }
        super.setVisible(b);
    }


    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_ausgang;
    private javax.swing.JLabel label_device;
    private javax.swing.JLabel label_eingang;
    private javax.swing.JLabel label_max;
    private javax.swing.JLabel label_min;
    private javax.swing.JLabel label_parameter_tv;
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
    private javax.swing.JTextField textfield_parameter_tv;
    private javax.swing.JTextField textfield_tv_max;
    private javax.swing.JTextField textfield_tv_min;
    private javax.swing.JTextField textfield_tv_unit;

}
