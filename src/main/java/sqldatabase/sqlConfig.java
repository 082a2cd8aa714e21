/*
 * Provides the shared dialog used to configure the SQL blocks. Subclasses only supply the per-pin
 * dialog through createPinDialog. Callers fill the pin tables from sqlMappingData lists and the
 * connection through setters, show the modal dialog, and then read the table models and fields
 * back. Cells are never edited in place: every pin change goes through the pin dialog, whose
 * result is written back into the same row, and the connection is edited in a separate sub-dialog.
 * hash() folds everything the user can change into one int, so a caller can compare the value
 * taken before the dialog opens with the value after it closes.
 */
package sqldatabase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import observer.OCConfig;

/**
 * Configuration dialog of the SQL blocks: device name, database connection (edited in
 * sqlConfigDatabbase) and the tables of input and output pins with their columns. The first
 * rows of each table are the block's fixed pins (inputs !OE, REQ, CLR; outputs BSY, ERR); they
 * can be neither edited nor deleted. The pin id of a row is its index.
 */
public abstract class sqlConfig extends JDialog {

    /**
     * Rows with an index below these counts are the fixed pins; editPin and deletePin return early
     * for them.
     */
    private static final int FIXED_INPUTS = 3;
    private static final int FIXED_OUTPUTS = 2;

    protected final OCConfig ocConfig;
    protected final sqlLog log;
    private final ResourceBundle langBundle;
    private final DecimalFormat df;
    private final boolean importanceColumn;
    private final boolean outputPins;

    private final JTextField textfieldDevice = new JTextField(20);
    private final JLabel labelConnection = new JLabel();
    private final DefaultTableModel inputModel;
    private final DefaultTableModel outputModel;
    private final JTable inputTable;
    private final JTable outputTable;

    /**
     * All connection fields start as empty strings, so showConnection can build its label before
     * any setter has run.
     */
    private String dbHost = "", dbPort = "", dbUser = "", dbPassword = "", dbDatabase = "", dbTable = "";
    /**
     * Set by the OK and Cancel buttons just before the dialog is hidden; read afterwards through
     * get_dialog_closed_by_okay.
     */
    private boolean closed_by_okay = false;

    /**
     * @param importanceColumn the input table carries the SQL importance ("Where-Statement" /
     * "Set-Statement") in its third column
     * @param outputPins output pins beside BSY and ERR can be added
     */
    protected sqlConfig(Frame parent, boolean modal, OCConfig ocConfig, sqlLog log, String titleKey,
            boolean importanceColumn, boolean outputPins) {
        super(parent, modal);
        this.ocConfig = ocConfig;
        this.log = log;
        this.importanceColumn = importanceColumn;
        this.outputPins = outputPins;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        // Pattern ",##0.0###" groups thousands and shows one to four decimals using the country's
        // symbols. For example, 5 becomes "5.0" and 1234.56789 becomes "1,234.5679" (with that
        // country's separators).
        df = new DecimalFormat(",##0.0###", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        // All cells are read-only, so the pin dialog is the only way a row's content changes.
        inputModel = new DefaultTableModel(columnNames(importanceColumn), 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        outputModel = new DefaultTableModel(columnNames(false), 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        inputTable = new JTable(inputModel);
        outputTable = new JTable(outputModel);
        setTitle(langBundle.getString(titleKey));
        initComponents();
    }

    /** The dialog that edits one pin of the given table. */
    protected abstract sqlConfigIoPin createPinDialog(boolean input);

    /**
     * Returns seven columns, or eight when the importance column is inserted at index 2. This
     * inserted column is why editPin shifts every later column by one.
     */
    private Vector<String> columnNames(boolean importance) {
        Vector<String> names = new Vector<>();
        names.add("Pin");
        names.add(langBundle.getString("FBS_Allgemein_Name"));
        if (importance) {
            names.add(langBundle.getString("FBS_SQL_Config_Statement"));
        }
        names.add(langBundle.getString("FBS_SQL_Config_Modus"));
        names.add(langBundle.getString("FBS_Allgemein_Minimum"));
        names.add(langBundle.getString("FBS_Allgemein_Maximum"));
        names.add(langBundle.getString("FBS_Allgemein_Einheit"));
        names.add(langBundle.getString("FBS_SQL_Config_Spalte"));
        return names;
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The dialog is made modal here regardless of the constructor argument, so
        // setVisible(true) blocks until OK or Cancel is pressed.
        setModal(true);

        JPanel top = new JPanel(new GridLayout(2, 2, 5, 5));
        top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        top.add(label(langBundle.getString("FBS_MQTT_Config_Device")));
        textfieldDevice.setFont(ocConfig.getFontDialogInput());
        top.add(textfieldDevice);
        JButton buttonDatabase = button(langBundle.getString("FBS_SQL_Connect_Parameter"));
        buttonDatabase.addActionListener(evt -> editDatabase());
        top.add(buttonDatabase);
        labelConnection.setFont(ocConfig.getFontDialog());
        top.add(labelConnection);

        // Without output pins only the input table is shown, although the output model still
        // exists and can be filled and read.
        JPanel tables = new JPanel(new GridLayout(outputPins ? 2 : 1, 1, 5, 5));
        tables.add(tablePanel(langBundle.getString("FBS_Allgemein_Eingang"), inputTable, true));
        if (outputPins) {
            tables.add(tablePanel(langBundle.getString("FBS_Allgemein_Ausgang"), outputTable, false));
        }

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton buttonOkay = button(langBundle.getString("Option_Ok"));
        // OK only hides the dialog instead of disposing it, so its fields and tables stay readable
        // after setVisible returns.
        buttonOkay.addActionListener(evt -> {
            closed_by_okay = true;
            setVisible(false);
        });
        JButton buttonQuit = button(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener(evt -> {
            closed_by_okay = false;
            setVisible(false);
        });
        buttons.add(buttonOkay);
        buttons.add(buttonQuit);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(tables, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private JPanel tablePanel(String title, JTable table, boolean input) {
        table.setFont(ocConfig.getFontDialogInput());
        table.getTableHeader().setFont(ocConfig.getFontDialog());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new java.awt.Dimension(600, 150));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton add = button(langBundle.getString("FBS_SQL_Config_Pin_Neu"));
        // Row -1 tells editPin to create a new pin instead of editing an existing one.
        add.addActionListener(evt -> editPin(input, -1));
        JButton edit = button(langBundle.getString("FBS_SQL_Config_Pin_Bearbeiten"));
        // getSelectedRow returns -1 when nothing is selected, so Edit without a selection opens
        // the dialog for a new pin.
        edit.addActionListener(evt -> editPin(input, table.getSelectedRow()));
        JButton delete = button(langBundle.getString("FBS_SQL_Config_Pin_Loeschen"));
        delete.addActionListener(evt -> deletePin(input, table.getSelectedRow()));
        row.add(add);
        row.add(edit);
        row.add(delete);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(row, BorderLayout.SOUTH);
        return panel;
    }

    private JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setFont(ocConfig.getFontDialog());
        return label;
    }

    private JButton button(String text) {
        JButton button = new JButton(text);
        button.setFont(ocConfig.getFontDialog());
        return button;
    }

    private void editDatabase() {
        // A new sub-dialog is built and prefilled on every call; the connection fields change only
        // when it is closed with OK.
        sqlConfigDatabbase dialog = new sqlConfigDatabbase(null, true, ocConfig, log);
        dialog.setDbDatabase(dbDatabase);
        dialog.setDbTable(dbTable);
        dialog.setDbHost(dbHost);
        dialog.setDbPort(dbPort);
        dialog.setDbUser(dbUser);
        dialog.setDbPassword(dbPassword);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (dialog.get_dialog_closed_by_okay()) {
            dbHost = dialog.getDbHost();
            dbPort = dialog.getDbPort();
            dbUser = dialog.getDbUser();
            dbPassword = dialog.getDbPassword();
            dbDatabase = dialog.getDbDatabase();
            dbTable = dialog.getDbTable();
            showConnection();
        }
    }

    private void showConnection() {
        // The password is left out of the label. For example, user u, host h, port 5432, database
        // d and table t show as "u@h:5432 / d / t".
        labelConnection.setText(dbUser + "@" + dbHost + ":" + dbPort + " / " + dbDatabase + " / " + dbTable);
    }

    /** Opens the pin dialog for row (-1: a new pin) and writes its result into the table. */
    private void editPin(boolean input, int row) {
        DefaultTableModel model = input ? inputModel : outputModel;
        int fixed = input ? FIXED_INPUTS : FIXED_OUTPUTS;
        // Only existing fixed rows are refused; -1 passes through because it marks a new pin.
        if (row != -1 && row < fixed) {
            return;
        }
        // In the input table with the importance column, every column after the name sits one
        // index further right. For example, the mode is read from index 3 instead of 2.
        int shift = model == inputModel && importanceColumn ? 1 : 0;
        sqlConfigIoPin dialog = createPinDialog(input);
        dialog.setDbHost(dbHost);
        dialog.setDbPort(dbPort);
        dialog.setDbUser(dbUser);
        dialog.setDbPassword(dbPassword);
        dialog.setDbDatabase(dbDatabase);
        dialog.setDbTable(dbTable);
        if (row != -1) {
            dialog.setPinName((String) model.getValueAt(row, 1));
            if (shift == 1) {
                ((sqlUpdateConfigIoPin) dialog).setSQLImportance((String) model.getValueAt(row, 2));
            }
            dialog.setPinMode((String) model.getValueAt(row, 2 + shift));
            dialog.setPinMin((String) model.getValueAt(row, 3 + shift));
            dialog.setPinMax((String) model.getValueAt(row, 4 + shift));
            dialog.setPinUnit((String) model.getValueAt(row, 5 + shift));
            dialog.setColumn((String) model.getValueAt(row, 6 + shift));
        } else {
            // A new pin starts with an empty column; the other fields keep the pin dialog's own
            // defaults.
            dialog.setColumn("");
        }
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (!dialog.get_dialog_closed_by_okay()) {
            return;
        }
        Vector<Object> data = new Vector<>();
        // A new pin gets the current row count as its id, which is its row index after addRow; an
        // edited pin keeps its row.
        data.add(row == -1 ? model.getRowCount() : row);
        data.add(dialog.getPinName());
        if (shift == 1) {
            data.add(((sqlUpdateConfigIoPin) dialog).getSQLImportance());
        }
        data.add(dialog.getPinMode());
        data.add(dialog.getPinMin());
        data.add(dialog.getPinMax());
        data.add(dialog.getPinUnit());
        data.add(dialog.getColumn());
        if (row == -1) {
            model.addRow(data);
        } else {
            // Column 0 is skipped so the pin id of an edited row never changes.
            for (int column = 1; column < data.size(); column++) {
                model.setValueAt(data.get(column), row, column);
            }
        }
    }

    /** Deletes a pin that is not fixed; the ids of the rows behind it move up. */
    private void deletePin(boolean input, int row) {
        DefaultTableModel model = input ? inputModel : outputModel;
        // Also catches row -1 (no selection), because -1 is below both fixed counts.
        if (row < (input ? FIXED_INPUTS : FIXED_OUTPUTS)) {
            return;
        }
        model.removeRow(row);
        // Renumbers the rows that followed the deleted one so ids keep matching their row indexes.
        // For example, deleting row 4 of 7 gives the old rows 5 and 6 the ids 4 and 5.
        for (int index = row; index < model.getRowCount(); index++) {
            model.setValueAt(index, index, 0);
        }
    }

    private void fillTable(DefaultTableModel model, List<sqlMappingData> mapping, boolean importance) {
        // Clears the table before filling it, so calling this twice replaces the rows rather than
        // appending to them.
        model.setRowCount(0);
        for (sqlMappingData data : mapping) {
            Vector<Object> row = new Vector<>();
            row.add(data.getPinId());
            row.add(data.getPinName());
            if (importance) {
                row.add(data.getSQLImportance());
            }
            // The mode is derived from the type of the pin's current value: a Boolean means
            // digital, and anything else, including null, means analog.
            row.add(Boolean.class.isInstance(data.getValue()) ? "digital" : "analog");
            // Min and max are stored as formatted strings, matching the String casts that editPin
            // applies when reading rows back.
            row.add(df.format(data.getPinMin()));
            row.add(df.format(data.getPinMax()));
            row.add(data.getPinUnit());
            row.add(data.getColName());
            model.addRow(row);
        }
    }

    public void fillInputTable(List<sqlMappingData> mapping) {
        fillTable(inputModel, mapping, importanceColumn);
    }

    public void fillOutputTable(List<sqlMappingData> mapping) {
        fillTable(outputModel, mapping, false);
    }

    public TableModel getInputTableModel() {
        return inputModel;
    }

    public TableModel getOutputTableModel() {
        return outputModel;
    }

    /** Folds device, connection and every table cell into one value, to see whether anything changed. */
    public int hash() {
        // The password and every table cell are included, and the tables are hashed through their
        // toString form, so any edit, added row or deletion changes the result. Equal results
        // before and after only make "no change" very likely, because different contents can still
        // collide.
        int hash = textfieldDevice.getText().hashCode();
        hash = 31 * hash + (dbHost + "|" + dbPort + "|" + dbUser + "|" + dbPassword + "|" + dbDatabase + "|" + dbTable).hashCode();
        hash = 31 * hash + inputModel.getDataVector().toString().hashCode();
        hash = 31 * hash + outputModel.getDataVector().toString().hashCode();
        return hash;
    }

    public boolean get_dialog_closed_by_okay() {
        return closed_by_okay;
    }

    public void setDevice(String data) {
        textfieldDevice.setText(data);
    }

    public String getDevice() {
        return textfieldDevice.getText();
    }

    public void setDbHost(String data) {
        dbHost = data;
        showConnection();
    }

    public String getDBHost() {
        return dbHost;
    }

    public void setDbPort(String data) {
        dbPort = data;
        showConnection();
    }

    public String getDbPort() {
        return dbPort;
    }

    public void setDbUser(String data) {
        dbUser = data;
        showConnection();
    }

    public String getDbUser() {
        return dbUser;
    }

    public void setDbPassword(String data) {
        // Unlike the other connection setters, this one does not refresh the label, because the
        // label does not show the password.
        dbPassword = data;
    }

    public String getDbPassword() {
        return dbPassword;
    }

    public void setDbDatabase(String data) {
        dbDatabase = data;
        showConnection();
    }

    public String getDbDatabase() {
        return dbDatabase;
    }

    public void setDbTable(String data) {
        dbTable = data;
        showConnection();
    }

    public String getDbTable() {
        return dbTable;
    }
}
