/*
 * Modal dialog for a transition's name and condition, with a read-only table of available
 * variables and comments. The caller fills it with reset_rows, add_row, set_name and
 * set_transition, shows it, then reads get_dialog_closed_by_okay, get_name and get_transition.
 * Double-clicking a table row inserts that variable's name at the caret of the condition field. OK
 * runs the condition through ASModelTransition's parser and keeps the dialog open with a warning
 * when the parser returns a negative code; Cancel closes without checks.
 */
package meltadex;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import observer.OCConfig;

/**
 * Name und Bedingung einer Transition bearbeiten. Die Bedingung besteht aus Variablennamen,
 * TRUE/FALSE und den Verknüpfungen AND(..), OR(..), XOR(a,b), NOT(a), NAND(a,b), NOR(a,b).
 * Ein Doppelklick auf eine Variable fügt ihren Namen ein. Eine ungültige Bedingung (z.B. ein
 * unbekannter Name) wird mit OK nicht übernommen.
 */
public class ASTransition extends javax.swing.JDialog {

    /**
     * Passed to the parser when OK checks the condition.
     */
    private final ASModel modell;
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Becomes true only after OK with an accepted condition.
     */
    private boolean closed_by_okay = false;
    private DefaultTableModel table_model;
    private javax.swing.JTable jTable_Variablen;
    private javax.swing.JTextField textfield_name;
    private javax.swing.JTextField textfield_transition;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;

    public ASTransition(Frame parent, boolean modal, ASModel modell, OCConfig ocConfig) {
        super(parent, modal);
        this.modell = modell;
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void reset_rows() {
        // Clears the variable list, so a reused dialog does not show earlier rows again.
        table_model.setRowCount(0);
    }

    /** verfügbare Variable mit Kommentar anzeigen */
    public void add_row(String var, String comment) {
        table_model.addRow(new Object[]{var, comment});
    }

    public void set_transition(String transition) {
        textfield_transition.setText(transition);
    }

    public String get_transition() {
        // Trimmed, so a condition of only spaces counts as empty and is accepted by OK.
        return textfield_transition.getText().trim();
    }

    public void set_name(String name) {
        textfield_name.setText(name);
    }

    public String get_name() {
        // Returned untrimmed, unlike the condition.
        return textfield_name.getText();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_POPUP_Conf_Transition"));
        setModal(true);

        javax.swing.JPanel jPanel_Parameter = new javax.swing.JPanel(new java.awt.GridBagLayout());
        textfield_name = new javax.swing.JTextField(20);
        textfield_transition = new javax.swing.JTextField(30);
        javax.swing.JLabel label_name = new javax.swing.JLabel(langBundle.getString("FBS_Allgemein_Name"));
        javax.swing.JLabel label_transition = new javax.swing.JLabel(langBundle.getString("FBS_AS_TEXT_Bedingung"));
        // Each label and field pair fills one grid row: the label sits left-anchored in column 0,
        // and the field in column 1 takes the extra width with weightx 1.0.
        javax.swing.JComponent[][] rows = {{label_name, textfield_name}, {label_transition, textfield_transition}};
        for (int row = 0; row < rows.length; row++) {
            rows[row][0].setFont(ocConfig.getFontDialog());
            rows[row][1].setFont(ocConfig.getFontDialogInput());
            java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = row;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            jPanel_Parameter.add(rows[row][0], gridBagConstraints);
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = row;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            jPanel_Parameter.add(rows[row][1], gridBagConstraints);
        }

        table_model = new DefaultTableModel(new Object[]{langBundle.getString("FBS_AS_TEXT_Variable"),
            langBundle.getString("FBS_AS_TEXT_Kommentar")}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Because no cell is editable, a double-click inserts the name instead of starting
                // a cell edit.
                return false;
            }
        };
        jTable_Variablen = new javax.swing.JTable(table_model);
        jTable_Variablen.setFont(ocConfig.getFontDialogInput());
        jTable_Variablen.getTableHeader().setFont(ocConfig.getFontDialog());
        jTable_Variablen.setRowHeight(jTable_Variablen.getFontMetrics(ocConfig.getFontDialogInput()).getHeight() + 4);
        jTable_Variablen.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                int row = jTable_Variablen.rowAtPoint(evt.getPoint());
                // rowAtPoint gives -1 below the last row, so such clicks are ignored.
                if (evt.getClickCount() == 2 && row >= 0) {
                    // Variablennamen an der Schreibmarke einfügen
                    int position = textfield_transition.getCaretPosition();
                    String text = textfield_transition.getText();
                    String name = table_model.getValueAt(row, 0).toString();
                    // Example: text "AND(,b)" with the caret at 4 and name "a" gives "AND(a,b)",
                    // with the caret moved to 5.
                    textfield_transition.setText(text.substring(0, position) + name + text.substring(position));
                    textfield_transition.setCaretPosition(position + name.length());
                    // Gives focus back to the condition field so typing continues there.
                    textfield_transition.requestFocusInWindow();
                }
            }
        });
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(jTable_Variablen);
        scroll.setPreferredSize(new java.awt.Dimension(420, 160));

        button_okay = new javax.swing.JButton(langBundle.getString("Option_Ok"));
        button_quit = new javax.swing.JButton(langBundle.getString("Option_Abbrechen"));
        button_okay.setFont(ocConfig.getFontDialog());
        button_quit.setFont(ocConfig.getFontDialog());
        button_okay.addActionListener((java.awt.event.ActionEvent evt) -> button_okayActionPerformed());
        button_quit.addActionListener((java.awt.event.ActionEvent evt) -> {
            closed_by_okay = false;
            setVisible(false);
        });
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        buttons.add(button_okay);
        buttons.add(button_quit);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(jPanel_Parameter, java.awt.BorderLayout.NORTH);
        getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        pack();
    }

    /** Bedingung prüfen; leer ist erlaubt (Transition schaltet nie). */
    private void button_okayActionPerformed() {
        String transition = get_transition();
        // An empty condition skips the parser and is accepted.
        if (!transition.isEmpty()) {
            ASModelTransitionNode node = new ASModelTransitionNode();
            // A fresh node and list are used only for the check; the parsed tree is discarded, and
            // only the return code matters.
            int code = new ASModelTransition(modell).parser(transition, node, new ArrayList<>());
            if (code < 0) {
                // The code is shown in the message through MessageFormat; the return keeps the
                // dialog open and leaves closed_by_okay unchanged.
                JOptionPane.showMessageDialog(this, MessageFormat.format(langBundle.getString("FBS_AS_TEXT_Bedingung_ungültig"), code),
                        langBundle.getString("FBS_AS_POPUP_Conf_Transition"), JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        closed_by_okay = true;
        setVisible(false);
    }
}
