/*
 * Modal dialog that edits the actions of one step as table rows of qualifier, variable and time in
 * ms. The caller loads rows with reset_rows and add_row and then shows the dialog. After
 * setVisible returns, it reads get_dialog_closed_by_okay and, if that is true, reads rows 0 to
 * get_rows()-1 through get_row. Column 0 is edited through a fixed combo box of the six
 * qualifiers. Column 1 is edited through a combo box filled once at construction from the owning
 * block's outputs followed by its local variables.
 */
package meltadex;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import observer.OCConfig;

/**
 * Aktionen eines Schritts bearbeiten: je Zeile Bestimmungszeichen, Variable (Ausgang oder lokale
 * Variable des Bausteins) und Zeit in ms. N = solange der Schritt aktiv ist, S = setzen
 * (gespeichert), R = rücksetzen, D = verzögert um die Zeit, L = zeitbegrenzt, P = Impuls.
 */
public class ASCommand extends javax.swing.JDialog {

    /**
     * Qualifiers offered in column 0, in drop-down order; only D and L make use of the time
     * column.
     */
    private static final String[] COMMANDS = {"N", "S", "R", "D", "L", "P"};

    private final ASModel modell;
    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Starts false and is changed only by the OK and Cancel handlers; closing the window with the
     * frame button leaves it unchanged.
     */
    private boolean closed_by_okay = false;
    private DefaultTableModel table_model;
    private javax.swing.JTable jTable_Befehle;
    private JComboBox<String> jComboBox_Variablen;
    private javax.swing.JButton button_add;
    private javax.swing.JButton button_delete;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;

    public ASCommand(Frame parent, boolean modal, ASModel modell, OCConfig ocConfig) {
        super(parent, modal);
        this.modell = modell;
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /**
     * Clears the table, typically before add_row loads a step's current actions.
     */
    public void reset_rows() {
        table_model.setRowCount(0);
    }

    /**
     * Values are stored unchecked, and the time stays text, so whoever reads it through get_row
     * has to parse it.
     */
    public void add_row(String command, String variable, String time_ms) {
        table_model.addRow(new Object[]{command, variable, time_ms});
    }

    public int get_rows() {
        return table_model.getRowCount();
    }

    /** Spalte 0: Bestimmungszeichen, 1: Variable, 2: Zeit in ms */
    public String get_row(int col, int row) {
        // The arguments are (column, row), the reverse of getValueAt; a null cell reads as "" and
        // other cells are trimmed, so " 500 " comes back as "500".
        Object value = table_model.getValueAt(row, col);
        return value == null ? "" : value.toString().trim();
    }

    /**
     * Commits the value of a cell still in edit into table_model; without this, text typed but not
     * confirmed would be missing when the caller reads rows after OK.
     */
    private void stop_editing() {
        if (jTable_Befehle.isEditing()) {
            jTable_Befehle.getCellEditor().stopCellEditing();
        }
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_POPUP_Conf_Step"));
        // Forces modality whatever the constructor's modal argument was.
        setModal(true);

        table_model = new DefaultTableModel(new Object[]{langBundle.getString("FBS_AS_TEXT_Aktion"),
            langBundle.getString("FBS_AS_TEXT_Variable"), langBundle.getString("FBS_AS_TEXT_Zeit_ms")}, 0);
        jTable_Befehle = new javax.swing.JTable(table_model);
        jTable_Befehle.setFont(ocConfig.getFontDialogInput());
        jTable_Befehle.getTableHeader().setFont(ocConfig.getFontDialog());
        // Row height is the input font's line height plus 6 pixels, so the combo box editors fit
        // inside a row.
        jTable_Befehle.setRowHeight(jTable_Befehle.getFontMetrics(ocConfig.getFontDialogInput()).getHeight() + 6);
        jTable_Befehle.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        JComboBox<String> jComboBox_Befehle = new JComboBox<>(COMMANDS);
        jComboBox_Befehle.setFont(ocConfig.getFontDialogInput());
        // Column 0 can hold only one of COMMANDS because it is edited through this combo box.
        jTable_Befehle.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(jComboBox_Befehle));
        // Variablen: Ausgänge und lokale Variablen des Bausteins
        jComboBox_Variablen = new JComboBox<>();
        jComboBox_Variablen.setFont(ocConfig.getFontDialogInput());
        // Outputs come first in index order, then local names; the table stores the chosen name,
        // not its position in the list.
        AS control = modell.get_as_parent();
        for (int index = 0; index < control.get_output_values().length; index++) {
            jComboBox_Variablen.addItem(control.getNameOfOutputs(index));
        }
        for (String name : control.get_local_names()) {
            jComboBox_Variablen.addItem(name);
        }
        jTable_Befehle.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(jComboBox_Variablen));
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(jTable_Befehle);
        scroll.setPreferredSize(new java.awt.Dimension(380, 160));

        button_add = new javax.swing.JButton(langBundle.getString("FBS_AS_TEXT_Hinzufügen"));
        button_delete = new javax.swing.JButton(langBundle.getString("FBS_AS_TEXT_Löschen"));
        button_okay = new javax.swing.JButton(langBundle.getString("Option_Ok"));
        button_quit = new javax.swing.JButton(langBundle.getString("Option_Abbrechen"));
        button_add.addActionListener((java.awt.event.ActionEvent evt) -> {
            stop_editing();
            // A new row defaults to qualifier N, the first listed variable (or "" when the block
            // has none) and 1000 ms.
            String variable = jComboBox_Variablen.getItemCount() > 0 ? jComboBox_Variablen.getItemAt(0) : "";
            add_row("N", variable, "1000");
        });
        button_delete.addActionListener((java.awt.event.ActionEvent evt) -> {
            stop_editing();
            // With no row selected, getSelectedRow is -1 and nothing is removed.
            if (jTable_Befehle.getSelectedRow() >= 0) {
                table_model.removeRow(jTable_Befehle.getSelectedRow());
            }
        });
        button_okay.addActionListener((java.awt.event.ActionEvent evt) -> {
            stop_editing();
            closed_by_okay = true;
            setVisible(false);
        });
        // Cancel only records false and hides the dialog; the rows keep their edits, so
        // get_dialog_closed_by_okay is what tells the caller whether to use them.
        button_quit.addActionListener((java.awt.event.ActionEvent evt) -> {
            closed_by_okay = false;
            setVisible(false);
        });
        // The Add/Delete row sits above the OK/Cancel row in the south panel, and the table fills
        // the centre.
        javax.swing.JPanel edit = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        for (javax.swing.JButton button : new javax.swing.JButton[]{button_add, button_delete, button_okay, button_quit}) {
            button.setFont(ocConfig.getFontDialog());
        }
        edit.add(button_add);
        edit.add(button_delete);
        buttons.add(button_okay);
        buttons.add(button_quit);
        javax.swing.JPanel south = new javax.swing.JPanel(new java.awt.BorderLayout());
        south.add(edit, java.awt.BorderLayout.NORTH);
        south.add(buttons, java.awt.BorderLayout.SOUTH);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
        getContentPane().add(south, java.awt.BorderLayout.SOUTH);
        pack();
    }
}
