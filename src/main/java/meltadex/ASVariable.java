/*
 * Modal table dialog for editing a list of variables; each row holds a kind label, a name, a type
 * and a comment. The caller clears and fills it with reset_rows and add_row, shows it, then checks
 * get_dialog_closed_by_okay and reads the rows back with get_rows and get_row. Column -1 of
 * get_row gives each row's name at load time, so renamed rows can be matched to their original
 * names. The table model and the kinds and old_names lists are index-aligned and change together
 * on every add and delete, after which renumber rewrites all kind labels. Deleting is refused for
 * names in usedVars, and OK is refused while a name is empty or repeated within its kind.
 */
package meltadex;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import observer.OCConfig;

/**
 * Variablen der Ablaufkette bearbeiten: Eingänge, Ausgänge und lokale Variablen hinzufügen,
 * löschen und umbenennen. Die Zeilen bleiben nach Art geordnet (Eingänge, Ausgänge, Lokale), die
 * Bezeichnung der Art wird je Art fortlaufend ab 0 nummeriert. Variablen, die in Transitionen
 * oder Aktionen verwendet werden, lassen sich nicht löschen.
 */
public class ASVariable extends javax.swing.JDialog {

    /**
     * Kind codes serve as indices into the counter array of renumber and as the group order of
     * rows: add_variable inserts before the first row whose code is larger.
     */
    private static final int INPUT = 0;
    private static final int OUTPUT = 1;
    private static final int LOCAL = 2;

    private final OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Names referenced elsewhere; a row whose load-time or current name is listed here cannot be
     * deleted.
     */
    private final ArrayList<String> usedVars;
    /**
     * Set to true only by a successful OK; Cancel sets it to false, and closing through the window
     * frame leaves it as it was.
     */
    private boolean closed_by_okay = false;
    /** Art (INPUT/OUTPUT/LOCAL) und Name beim Öffnen ("" für neue Zeilen) je Zeile */
    private final List<Integer> kinds = new ArrayList<>();
    private final List<String> old_names = new ArrayList<>();
    /**
     * Row i of the model, kinds.get(i) and old_names.get(i) describe the same variable; every
     * method that adds or removes a row changes all three at the same index.
     */
    private DefaultTableModel table_model;
    private javax.swing.JTable jTable_Variablen;
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    private javax.swing.JButton button_add_input;
    private javax.swing.JButton button_add_output;
    private javax.swing.JButton button_add_local;
    private javax.swing.JButton button_delete;

    public ASVariable(Frame parent, boolean modal, OCConfig ocConfig, ArrayList<String> usedVars) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        this.usedVars = usedVars;
        // The bundle must be loaded before initComponents, which reads every label and column
        // title from it.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
        // Runs after initComponents, whose pack has fixed the size used to centre the dialog over
        // the parent.
        setLocationRelativeTo(parent);
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void reset_rows() {
        // Table and both parallel lists are cleared together so they keep the same length.
        table_model.setRowCount(0);
        kinds.clear();
        old_names.clear();
    }

    /** Zeile mit Art-Bezeichnung (z.B. "Eingang.0"), Name, Typ und Kommentar anhängen */
    public void add_row(String kind, String name, String type, String comment) {
        // The kind is recovered from the label prefix: the input text plus a dot gives INPUT, the
        // output text plus a dot gives OUTPUT, and anything else becomes LOCAL. The label itself
        // is stored unchanged until the next add or delete renumbers it.
        int kind_number = LOCAL;
        if (kind.startsWith(langBundle.getString("FBS_AS_TEXT_Input") + ".")) {
            kind_number = INPUT;
        } else if (kind.startsWith(langBundle.getString("FBS_AS_TEXT_Output") + ".")) {
            kind_number = OUTPUT;
        }
        kinds.add(kind_number);
        // The load-time name lets get_row(-1, row) later map a renamed row back to its original
        // name.
        old_names.add(name);
        table_model.addRow(new Object[]{kind, name, type, comment});
    }

    public int get_rows() {
        return table_model.getRowCount();
    }

    /** Spalte -1: Name beim Öffnen, 0: Art, 1: Name, 2: Typ, 3: Kommentar */
    public String get_row(int col, int row) {
        if (col == -1) {
            // Rows added in this dialog return an empty load-time name.
            return old_names.get(row);
        }
        Object value = table_model.getValueAt(row, col);
        // Missing cells read as empty strings and other values are trimmed, so the name checks
        // ignore surrounding blanks.
        return value == null ? "" : value.toString().trim();
    }

    private String kind_text(int kind) {
        switch (kind) {
            case INPUT:
                return langBundle.getString("FBS_AS_TEXT_Input");
            case OUTPUT:
                return langBundle.getString("FBS_AS_TEXT_Output");
            default:
                return langBundle.getString("FBS_AS_TEXT_Local");
        }
    }

    /** Art-Bezeichnungen je Art neu ab 0 nummerieren */
    private void renumber() {
        // One counter per kind code; e.g. kinds 0,0,1,2,2 get the labels input.0, input.1,
        // output.0, local.0, local.1, using the localized kind texts.
        int[] count = new int[3];
        for (int row = 0; row < kinds.size(); row++) {
            table_model.setValueAt(kind_text(kinds.get(row)) + "." + count[kinds.get(row)]++, row, 0);
        }
    }

    private boolean name_used(String name) {
        for (int row = 0; row < table_model.getRowCount(); row++) {
            // Compares against rows of every kind, so default names from add_variable are unique
            // across the whole table.
            if (get_row(1, row).compareTo(name) == 0) {
                return true;
            }
        }
        return false;
    }

    /** neue Zeile am Ende ihrer Art einfügen, mit freiem Namen E1.., A1.. bzw. M1.. */
    private void add_variable(int kind) {
        // Commits a pending cell edit first, so name_used and the insertion see the typed value.
        stop_editing();
        String prefix = kind == INPUT ? "E" : kind == OUTPUT ? "A" : "M";
        // Takes the smallest free number: with E1 and E2 present a new input gets E3; with only E2
        // present it gets E1.
        int number = 1;
        while (name_used(prefix + number)) {
            number++;
        }
        int row = 0;
        // Stops at the first row of a higher kind; e.g. with kinds 0,0,1,2 a new OUTPUT goes to
        // row 3, right after the last output. The grouping holds only if the rows were already
        // ordered by kind.
        while (row < kinds.size() && kinds.get(row) <= kind) {
            row++;
        }
        kinds.add(row, kind);
        // An empty load-time name marks the row as new.
        old_names.add(row, "");
        // The kind cell starts empty and is filled by renumber; the type defaults to the digital
        // type text.
        table_model.insertRow(row, new Object[]{"", prefix + number, langBundle.getString("FBS_AS_TEXT_Digital"), ""});
        renumber();
    }

    private void delete_variable() {
        stop_editing();
        int row = jTable_Variablen.getSelectedRow();
        // Nothing happens without a selected row.
        if (row < 0) {
            return;
        }
        // Both the load-time and the current name are checked, so renaming a used variable does
        // not make it deletable.
        if (usedVars.contains(old_names.get(row)) || usedVars.contains(get_row(1, row))) {
            JOptionPane.showMessageDialog(this, langBundle.getString("FBS_AS_TEXT_Variable_in_Verwendung"),
                    langBundle.getString("FBS_AS_Variablen_konfigurieren"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        kinds.remove(row);
        old_names.remove(row);
        table_model.removeRow(row);
        // Labels after the removed row shift down; e.g. deleting input.0 turns input.1 into
        // input.0.
        renumber();
    }

    private void stop_editing() {
        // Otherwise an open editor's text would not yet be in the model and would be read stale.
        if (jTable_Variablen.isEditing()) {
            jTable_Variablen.getCellEditor().stopCellEditing();
        }
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_AS_Variablen_konfigurieren"));
        setModal(true);

        table_model = new DefaultTableModel(new Object[]{
            langBundle.getString("FBS_AS_TEXT_Variable"), langBundle.getString("FBS_Allgemein_Name"),
            langBundle.getString("ReConnect_Spalte_Typ"), langBundle.getString("FBS_AS_TEXT_Kommentar")}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only name and comment are editable; kind labels come from renumber and the type
                // is fixed.
                return column == 1 || column == 3;
            }
        };
        jTable_Variablen = new javax.swing.JTable(table_model);
        jTable_Variablen.setFont(ocConfig.getFontDialogInput());
        jTable_Variablen.getTableHeader().setFont(ocConfig.getFontDialog());
        // Row height is the input font height plus 4 pixels, so the editor text fits.
        jTable_Variablen.setRowHeight(jTable_Variablen.getFontMetrics(ocConfig.getFontDialogInput()).getHeight() + 4);
        // Single selection matches delete_variable, which acts on one selected row.
        jTable_Variablen.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(jTable_Variablen);
        scroll.setPreferredSize(new java.awt.Dimension(520, 220));

        button_add_input = new javax.swing.JButton("+ " + langBundle.getString("FBS_AS_TEXT_Input"));
        button_add_output = new javax.swing.JButton("+ " + langBundle.getString("FBS_AS_TEXT_Output"));
        button_add_local = new javax.swing.JButton("+ " + langBundle.getString("FBS_AS_TEXT_Local"));
        button_delete = new javax.swing.JButton(langBundle.getString("FBS_AS_TEXT_Löschen"));
        button_okay = new javax.swing.JButton(langBundle.getString("Option_Ok"));
        button_quit = new javax.swing.JButton(langBundle.getString("Option_Abbrechen"));
        button_add_input.addActionListener((java.awt.event.ActionEvent evt) -> add_variable(INPUT));
        button_add_output.addActionListener((java.awt.event.ActionEvent evt) -> add_variable(OUTPUT));
        button_add_local.addActionListener((java.awt.event.ActionEvent evt) -> add_variable(LOCAL));
        button_delete.addActionListener((java.awt.event.ActionEvent evt) -> delete_variable());
        button_okay.addActionListener((java.awt.event.ActionEvent evt) -> button_okayActionPerformed());
        button_quit.addActionListener((java.awt.event.ActionEvent evt) -> {
            // Hides rather than disposes, so the caller can still read the flag.
            closed_by_okay = false;
            setVisible(false);
        });

        javax.swing.JPanel edit = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        for (javax.swing.JButton button : new javax.swing.JButton[]{button_add_input, button_add_output, button_add_local, button_delete}) {
            button.setFont(ocConfig.getFontDialog());
            edit.add(button);
        }
        button_okay.setFont(ocConfig.getFontDialog());
        button_quit.setFont(ocConfig.getFontDialog());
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

    /** Namen müssen belegt und innerhalb ihrer Art eindeutig sein. */
    private void button_okayActionPerformed() {
        // Commits the open editor so its text is validated too.
        stop_editing();
        for (int row = 0; row < table_model.getRowCount(); row++) {
            String name = get_row(1, row);
            boolean twice = false;
            // Only earlier rows of the same kind count, so the same name may appear once as an
            // input and once as a local. For the names a, b, a within one kind, the third row
            // fails.
            for (int other = 0; other < row; other++) {
                twice |= kinds.get(other).equals(kinds.get(row)) && get_row(1, other).compareTo(name) == 0;
            }
            if (name.isEmpty() || twice) {
                // Selects the first bad row, shows a warning and keeps the dialog open with
                // nothing confirmed.
                jTable_Variablen.setRowSelectionInterval(row, row);
                JOptionPane.showMessageDialog(this, langBundle.getString("FBS_AS_TEXT_Name_ungültig"),
                        langBundle.getString("FBS_AS_Variablen_konfigurieren"), JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Writes the trimmed name back, so the model holds it without surrounding blanks.
            table_model.setValueAt(name, row, 1);
        }
        closed_by_okay = true;
        // Hidden, not disposed, so the caller can read the rows after the modal show returns.
        setVisible(false);
    }
}
