/*
 * Lets the user pick a new pair of endpoints for a connection in a modal dialog. The caller hands
 * two lists to setSourceData and setDestinationData; fillTable copies each list into a read-only,
 * single-selection table in list order and preselects the entry marked as used, so a table row
 * number equals the list index. After the dialog closes, isClosedByOk tells whether OK ended it,
 * and the two getSelected...Row methods return the chosen indexes into the caller's lists. pack()
 * runs in the constructor, so the size is known before the dialog is shown.
 */
package observer;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Modaler Dialog "Verbindung neu verbinden": zeigt die passenden Ausgänge (Quelle) und die
 * freien passenden Eingänge (Ziel) als Tabellen. Das bisherige Ende der Verbindung ist
 * vorausgewählt; nach OK liefern getSelectedSourceRow/getSelectedDestinationRow die Indizes
 * in die übergebenen Listen.
 */
public class ReConnect extends javax.swing.JDialog {

    /**
     * Supplies the language for the resource bundle and the fonts for labels, tables and buttons.
     */
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    /**
     * Only the OK handler sets this to true, and only when both tables have a selection; Cancel
     * sets it false, and closing through the window frame leaves it unchanged.
     */
    private boolean closedByOk = false;

    private javax.swing.JButton jButton_Abbrechen;
    private javax.swing.JButton jButton_Ok;
    private javax.swing.JLabel jLabel_Quelle;
    private javax.swing.JLabel jLabel_Ziel;
    private javax.swing.JPanel jPanel_Buttons;
    private javax.swing.JScrollPane jScrollPane_Quelle;
    private javax.swing.JScrollPane jScrollPane_Ziel;
    private javax.swing.JTable jTable_Quelle;
    private javax.swing.JTable jTable_Ziel;

    /**
     * @param parent übergeordnetes Fenster (darf null sein)
     * @param modal modaler Dialog
     * @param ocConfig Konfiguration mit Sprache und Schriften
     */
    public ReConnect(Frame parent, boolean modal, OCConfig ocConfig) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        // The bundle must be loaded before initComponents, which reads every column header, label
        // and button text from it.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        initComponents();
    }

    /**
     * @param list mögliche Ausgänge; der Eintrag mit isPinUsed() wird vorausgewählt
     */
    public void setSourceData(ArrayList<Panel.possibleEndPoints> list) {
        // Row i of the source table is list element i, which getSelectedSourceRow relies on.
        fillTable(jTable_Quelle, list);
    }

    /**
     * @param list mögliche (freie) Eingänge; der Eintrag mit isPinUsed() wird vorausgewählt
     */
    public void setDestinationData(ArrayList<Panel.possibleEndPoints> list) {
        fillTable(jTable_Ziel, list);
    }

    public boolean isClosedByOk() {
        return closedByOk;
    }

    /**
     * Returns -1 while no row is selected; otherwise it is the index into the list given to
     * setSourceData, because no row sorter is set and rows keep list order.
     */
    public int getSelectedSourceRow() {
        return jTable_Quelle.getSelectedRow();
    }

    public int getSelectedDestinationRow() {
        return jTable_Ziel.getSelectedRow();
    }

    /**
     * Replaces the table's rows with one row per list entry and selects the last entry whose
     * isPinUsed() is true.
     */
    private void fillTable(javax.swing.JTable table, ArrayList<Panel.possibleEndPoints> list) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Clearing first keeps repeated calls from appending to the rows of an earlier list.
        model.setRowCount(0);
        int selected = -1;
        for (int row = 0; row < list.size(); row++) {
            Panel.possibleEndPoints point = list.get(row);
            // The column order must match the headers in createTable. The pin column shows
            // getPinNumber()+1, so a pin numbered 0 appears as 1, and the connected flag becomes
            // the localized yes or no text.
            model.addRow(new Object[]{
                point.getControlName(),
                point.getControlType(),
                point.getPinNumber() + 1,
                point.getPinName(),
                point.getPinMode(),
                point.getPinUnit(),
                point.getPinMin(),
                point.getPinMax(),
                point.isPinConnected() ? langBundle.getString("Option_Ja") : langBundle.getString("Option_Nein")
            });
            // If several entries are marked used, each later one overwrites the earlier, so the
            // last marked row is selected.
            if (point.isPinUsed()) {
                selected = row;
            }
        }
        // With no marked entry, or an empty list, nothing is selected, and OK has no effect until
        // the user picks a row.
        if (selected >= 0) {
            table.setRowSelectionInterval(selected, selected);
            // Scrolls the preselected row into view, since the viewport only shows about eight
            // rows.
            table.scrollRectToVisible(table.getCellRect(selected, 0, true));
        }
    }

    /**
     * Builds one of the two identical tables: nine localized columns, read-only cells, one
     * selectable row at a time and columns fixed in place.
     */
    private javax.swing.JTable createTable() {
        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{
            langBundle.getString("ReConnect_Spalte_Block"),
            langBundle.getString("ReConnect_Spalte_Typ"),
            langBundle.getString("ReConnect_Spalte_Pin"),
            langBundle.getString("ReConnect_Spalte_Pinname"),
            langBundle.getString("ReConnect_Spalte_Modus"),
            langBundle.getString("ReConnect_Spalte_Einheit"),
            langBundle.getString("ReConnect_Spalte_Min"),
            langBundle.getString("ReConnect_Spalte_Max"),
            langBundle.getString("ReConnect_Spalte_Verbunden")
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        javax.swing.JTable table = new javax.swing.JTable(model);
        table.setFont(ocConfig.getFontDialogInput());
        table.getTableHeader().setFont(ocConfig.getFontDialog());
        // The row height follows the input font: font height plus 4 pixels, e.g. 16 + 4 = 20.
        table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + 4);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        // The viewport is 700 pixels wide and eight rows tall, e.g. 8 × 20 = 160 pixels with a
        // 20-pixel row.
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(700, 8 * table.getRowHeight()));
        return table;
    }

    /**
     * Stacks the content pane in one column: source label (row 0), source table (1), destination
     * label (2), destination table (3) and the button panel (4).
     */
    private void initComponents() {

        jLabel_Quelle = new javax.swing.JLabel();
        jTable_Quelle = createTable();
        jScrollPane_Quelle = new javax.swing.JScrollPane(jTable_Quelle);
        jLabel_Ziel = new javax.swing.JLabel();
        jTable_Ziel = createTable();
        jScrollPane_Ziel = new javax.swing.JScrollPane(jTable_Ziel);
        jPanel_Buttons = new javax.swing.JPanel();
        jButton_Ok = new javax.swing.JButton();
        jButton_Abbrechen = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("ReConnect_Titel"));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_Quelle.setFont(ocConfig.getFontDialogTitel());
        jLabel_Quelle.setText(langBundle.getString("ReConnect_Quelle"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        getContentPane().add(jLabel_Quelle, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Both scroll panes get weight 1.0 in each direction, so on resize they share the extra
        // space equally while labels and buttons keep their size.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        getContentPane().add(jScrollPane_Quelle, gridBagConstraints);

        jLabel_Ziel.setFont(ocConfig.getFontDialogTitel());
        jLabel_Ziel.setText(langBundle.getString("ReConnect_Ziel"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jLabel_Ziel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        getContentPane().add(jScrollPane_Ziel, gridBagConstraints);

        // OK and Cancel sit side by side in their own grid, in columns 0 and 1.
        jPanel_Buttons.setLayout(new java.awt.GridBagLayout());

        jButton_Ok.setFont(ocConfig.getFontDialog());
        jButton_Ok.setText(langBundle.getString("Option_Ok"));
        jButton_Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_OkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Buttons.add(jButton_Ok, gridBagConstraints);

        jButton_Abbrechen.setFont(ocConfig.getFontDialog());
        jButton_Abbrechen.setText(langBundle.getString("Option_Abbrechen"));
        jButton_Abbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AbbrechenActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Buttons.add(jButton_Abbrechen, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(jPanel_Buttons, gridBagConstraints);

        // the caller reads the size before the dialog is shown
        pack();
    }

    /**
     * Without both selections the click is ignored and the dialog stays open.
     */
    private void jButton_OkActionPerformed(java.awt.event.ActionEvent evt) {
        // both ends must be chosen, the caller uses the rows as list indexes
        if (getSelectedSourceRow() >= 0 && getSelectedDestinationRow() >= 0) {
            closedByOk = true;
            // dispose hides the dialog, so a caller blocked in the modal setVisible(true)
            // continues after this.
            dispose();
        }
    }

    /**
     * Closes with the flag cleared, so isClosedByOk reports false even when rows are selected.
     */
    private void jButton_AbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
        closedByOk = false;
        dispose();
    }
}
