/*
 * Modal dialog with a three-column table of system variables, their assigned input and a
 * description; only the assignment column can be edited, through a drop-down of input names. The
 * caller fills the table with add_row and the drop-down with add_input, shows the dialog, then
 * checks get_dialog_closed_by_okay and reads the values back with get_rows and get_row. OK and
 * Cancel only hide the dialog, so the table can still be read after it closes.
 */
package meltadex;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import observer.OCConfig;

/**
 * Systemvariablen der Ablaufkette zuordnen, z.B. IN_INIT: der gewählte Eingang hält die Kette im
 * Initialschritt, solange er 1 ist. Zur Wahl stehen die Eingänge des Bausteins oder nichts.
 */
public class ASSystemVariable extends javax.swing.JDialog {

    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Set to true only by OK and to false by Cancel; closing the window changes neither.
     */
    private boolean closed_by_okay = false;
    private DefaultTableModel table_model;
    private javax.swing.JTable jTable_Variablen;
    private JComboBox<String> jComboBox_Inputs;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;

    public ASSystemVariable(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        // Runs after pack() in initComponents, so the dialog's size is known when it is centred on
        // the parent.
        setLocationRelativeTo(parent);
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    /** Eingang zur Auswahl anbieten */
    public void add_input(String name) {
        // Adds to the cell editor's drop-down, whose first entry is the empty string meaning "no
        // input".
        jComboBox_Inputs.addItem(name);
    }

    public void add_row(String var, String value, String description) {
        table_model.addRow(new Object[]{var, value, description});
    }

    public int get_rows() {
        return table_model.getRowCount();
    }

    /** Spalte 0: Systemvariable, 1: zugeordneter Eingang oder "", 2: Beschreibung */
    public String get_row(int col, int row) {
        Object value = table_model.getValueAt(row, col);
        return value == null ? "" : value.toString();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_Systemvariablen_konfigurieren"));
        setModal(true);

        table_model = new DefaultTableModel(new Object[]{langBundle.getString("FBS_AS_TEXT_Variable"),
            langBundle.getString("FBS_AS_TEXT_Wert"), langBundle.getString("FBS_AS_TEXT_Beschreibung")}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only column 1, the assigned input, is editable; the name and description stay
                // fixed.
                return column == 1;
            }
        };
        jTable_Variablen = new javax.swing.JTable(table_model);
        jTable_Variablen.setFont(ocConfig.getFontDialogInput());
        jTable_Variablen.getTableHeader().setFont(ocConfig.getFontDialog());
        jTable_Variablen.setRowHeight(jTable_Variablen.getFontMetrics(ocConfig.getFontDialogInput()).getHeight() + 6);
        jComboBox_Inputs = new JComboBox<>();
        jComboBox_Inputs.setFont(ocConfig.getFontDialogInput());
        // This empty first entry lets the user clear an assignment.
        jComboBox_Inputs.addItem("");
        jTable_Variablen.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(jComboBox_Inputs));
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(jTable_Variablen);
        scroll.setPreferredSize(new java.awt.Dimension(460, 80));

        button_okay = new javax.swing.JButton(langBundle.getString("Option_Ok"));
        button_quit = new javax.swing.JButton(langBundle.getString("Option_Abbrechen"));
        button_okay.setFont(ocConfig.getFontDialog());
        button_quit.setFont(ocConfig.getFontDialog());
        button_okay.addActionListener((java.awt.event.ActionEvent evt) -> {
            if (jTable_Variablen.isEditing()) {
                // Commits a cell edit that is still open; otherwise the last choice in the
                // drop-down would not reach the table model before the caller reads it.
                jTable_Variablen.getCellEditor().stopCellEditing();
            }
            closed_by_okay = true;
            // Hides rather than disposes, so the caller's modal setVisible(true) returns while the
            // table is still readable.
            setVisible(false);
        });
        button_quit.addActionListener((java.awt.event.ActionEvent evt) -> {
            closed_by_okay = false;
            setVisible(false);
        });
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        buttons.add(button_okay);
        buttons.add(button_quit);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        pack();
    }
}
