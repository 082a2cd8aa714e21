/*
 * Provides a modal dialog for editing one I/O pin: its name, its mode (analog or digital), its
 * min, max and unit, and the database column it maps to. Callers first pass connection data
 * through the setDb* methods and then call setColumn, which reads the table's metadata and fills
 * the column list with DOUBLE and BIT columns. The pin setters and getters read and write the
 * widgets directly. OK and Cancel only hide the dialog and record which was pressed, so after the
 * modal show returns the caller checks get_dialog_closed_by_okay and reads the getters. Switching
 * the mode to digital writes fixed values into min, max and unit and keeps the analog values so
 * they come back on the way back.
 */
package sqldatabase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import observer.OCConfig;

public class sqlSelectConfigIoPin extends javax.swing.JDialog implements sqlConfigIoPin {

    /**
     * Number formats built in the constructor from the configured country locale; df always shows
     * four decimal places with digit grouping.
     */
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * Gives the time-of-day prefix that printProtocol puts on each log line.
     */
    DateFormat dateformat;

    OCConfig ocConfig;
    ResourceBundle langBundle;

    String database;
    String table;

    String hostname;
    String port;
    String user;
    String password;

    /**
     * Hold the analog min, max and unit while digital is selected; they are filled when analog is
     * deselected and written back when analog is selected again.
     */
    String backupMin;
    String backupMax;
    String backupUnit;

    private sqlLog log;
    /**
     * Stays false unless OK is pressed; Cancel sets it back to false, and the window close button
     * does not touch it.
     */
    private boolean closedByOkay = false;

    private JButton buttonOkay;
    private JButton buttonQuit;
    private JComboBox<String> jComboBoxColumn;
    private JComboBox<String> jComboBoxPinMode;
    private JPanel jPanelIo;
    private JLabel labelColumn;
    private JLabel labelPinMax;
    private JLabel labelPinMin;
    private JLabel labelPinMode;
    private JLabel labelPinName;
    private JLabel labelPinUnit;
    private JTextField textfieldPinMax;
    private JTextField textfieldPinMin;
    private JTextField textfieldPinName;
    private JTextField textfieldPinUnit;

     
    /**
     * The formats and the language bundle are built before initComponents, because initComponents
     * reads the dialog title and button texts from langBundle and the fonts from ocConfig.
     */
    public sqlSelectConfigIoPin(java.awt.Frame parent, boolean modal, OCConfig _ocConfig, sqlLog log_in) {
        super(parent, modal);
    
        log = log_in;

        dateformat = new SimpleDateFormat("HH:mm:ss.SSS");
        formatter = NumberFormat.getNumberInstance(_ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(_ocConfig.getCountry()));

        ocConfig = _ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        
        initComponents();
    }

    /**
     * Only meaningful after the modal dialog has been shown and closed; before that it is false.
     */
    public boolean get_dialog_closed_by_okay() {
        return (closedByOkay);
    }
    
    /**
     * The connection setters only store their values; setColumn builds its URL from them, so all
     * of them must be set before setColumn is called.
     */
    public void setDbHost (String data) {
        hostname = data;
    }
    
    public void setDbPort (String data) {
        port = data;
    }

    public void setDbUser (String data) {
        user = data;
    }
    
    public void setDbPassword (String data) {
        password = data;
    }
    
    public void setDbDatabase (String data) {
        database = data;
    }
    
    public void setDbTable (String data) {
        table = data;
    }
    
    /**
     * The value is not cut to four characters here; textfieldPinNameFocusLost only does that when
     * the field loses focus.
     */
    public void setPinName (String data) {
        textfieldPinName.setText(data);
    }    
    
    public String getPinName () {
        return(textfieldPinName.getText());
    }    
    
    /**
     * Selecting a different entry fires the mode listener, so passing "digital" overwrites min,
     * max and unit with 0, 5 and V. Call this before setPinMin, setPinMax and setPinUnit so their
     * values are not replaced. A value that is in neither list entry leaves the selection
     * unchanged, and passing the mode already selected fires no event.
     */
    public void setPinMode (String data) {
       jComboBoxPinMode.setSelectedItem(data);
    }    
    
    public String getPinMode () {
        return ((String) jComboBoxPinMode.getSelectedItem()); 
    }    
    
    public void setPinMin (String data) {
        textfieldPinMin.setText(data);
    }    
    
    public String getPinMin () {
        return(textfieldPinMin.getText());
    }    
    
    public void setPinMax (String data) {
        textfieldPinMax.setText(data);
    }    
    
    public String getPinMax () {
        return(textfieldPinMax.getText());
    }    
    
    public void setPinUnit (String data) {
        textfieldPinUnit.setText(data);
    }    
    
    public String getPinUnit () {
        return(textfieldPinUnit.getText());
    }    
    
    /**
     * Rebuilds the column list from database metadata and selects data, which must not be null; an
     * empty string means select the first column found. Errors are only logged, and the list then
     * keeps whatever was added before the failure.
     */
    public void setColumn (String data) {
        
        jComboBoxColumn.removeAllItems();
        
        try {

            printProtocol("Try to load database driver");
            // Creating an instance of the driver class registers it with DriverManager, so the
            // getConnection call below can find it.
            Class.forName("org.gjt.mm.mysql.Driver").newInstance();
            printProtocol("Loading database driver succesful (" + Class.forName("org.gjt.mm.mysql.Driver") + ")");

            String url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;

            printProtocol("Connecting database " + url + " as user " + user);
            com.mysql.jdbc.Connection conn = (com.mysql.jdbc.Connection) DriverManager.getConnection(url, user, password);

            java.sql.DatabaseMetaData dbmd = conn.getMetaData();

            String[] types = {"TABLE"};

            // The table name is passed as a pattern, so % or _ in it can match more than one
            // table, and the loop below then collects columns from every table that matches.
            java.sql.ResultSet rs = dbmd.getTables(database, null, table, types);
            // Declared outside the table loop, so once data matches a column in any table it
            // counts as found for the later tables too.
            boolean columnFound = false;
            
            while (rs.next()) {
                
                String tableName = rs.getString(3);

                try (java.sql.ResultSet rsCOL = dbmd.getColumns(database, null, tableName, "%")) {
                    
                    while (rsCOL.next()) {
                        
                        // Only DOUBLE and BIT columns are offered. For columns temp DOUBLE, name
                        // VARCHAR and relay BIT, the list gets temp and relay.
                        if ( (rsCOL.getString("TYPE_NAME").compareTo("DOUBLE") == 0) || (rsCOL.getString("TYPE_NAME").compareTo("BIT") == 0)) {

                            if (rsCOL.getString("COLUMN_NAME").compareTo(data) == 0) {
                                columnFound = true;
                            }
                            jComboBoxColumn.addItem(rsCOL.getString("COLUMN_NAME"));
                        }
                    }

                    // A saved column that is not a DOUBLE or BIT column of the table is still
                    // added at the end, so the stored choice shows and can be kept; with data
                    // "humid" the list above becomes temp, relay, humid.
                    if (columnFound == false && !data.isEmpty()) {
                        jComboBoxColumn.addItem(data);
                    }

                    // Runs after each matched table, so with several tables the final selection is
                    // the one made after the last table.
                    if (data.isEmpty() == false) {
                        jComboBoxColumn.setSelectedItem(data);
                    }
                    else {
                        
                        // Select first entry
                        if (jComboBoxColumn.getItemCount() != 0) {
                            jComboBoxColumn.setSelectedIndex(0); 
                        }    
                    }
                    
                } 
            }
            
            rs.close();
            
            conn.close();
            printProtocol("disconntect");

        } 
        catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            printProtocol("Unable to load database driver");
        }
        catch (java.sql.SQLException ex) {
            printProtocol("SQL exception " + ex.getMessage());
        }        
    }    
    
    /**
     * Gives "" rather than null when nothing is selected. Because the combo box is editable, the
     * value can be text the user typed instead of a listed column.
     */
    public String getColumn () {
        
        if (jComboBoxColumn.getSelectedItem() == null) {
            return("");
        }
        return((String) jComboBoxColumn.getSelectedItem());
    }    
    
    private void initComponents() {

        buttonQuit = new JButton();
        jPanelIo = new JPanel();
        labelPinName = new JLabel();
        textfieldPinName = new JTextField();
        labelPinMode = new JLabel();
        labelPinMin = new JLabel();
        labelPinUnit = new JLabel();
        labelColumn = new JLabel();
        labelPinMax = new JLabel();
        textfieldPinUnit = new JTextField();
        jComboBoxColumn = new JComboBox<>();
        jComboBoxPinMode = new JComboBox<>();
        textfieldPinMin = new JTextField();
        textfieldPinMax = new JTextField();
        buttonOkay = new JButton();

        // The close button disposes the dialog without touching closedByOkay, unlike OK and
        // Cancel, which only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_SQL_Select_Parameter"));
        setMinimumSize(null);
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonQuitActionPerformed(evt);
            }
        });

        jPanelIo.setLayout(new GridBagLayout());

        labelPinName.setFont(ocConfig.getFontDialog());
        labelPinName.setHorizontalAlignment(SwingConstants.LEFT);
        labelPinName.setText("PIN Name");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinName, gridBagConstraints);

        // The name field is sized by the configured pin length, and the unit field by the name
        // length.
        textfieldPinName.setColumns(ocConfig.getLengthPin());
        textfieldPinName.setFont(ocConfig.getFontDialogInput());
        textfieldPinName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                textfieldPinNameFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinName, gridBagConstraints);

        labelPinMode.setFont(ocConfig.getFontDialog());
        labelPinMode.setHorizontalAlignment(SwingConstants.LEFT);
        labelPinMode.setText("PIN Mode");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMode, gridBagConstraints);

        labelPinMin.setFont(ocConfig.getFontDialog());
        labelPinMin.setHorizontalAlignment(SwingConstants.LEFT);
        labelPinMin.setText("PIN Min");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMin, gridBagConstraints);

        labelPinUnit.setFont(ocConfig.getFontDialog());
        labelPinUnit.setHorizontalAlignment(SwingConstants.LEFT);
        labelPinUnit.setText("PIN Unit");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The panel uses rows 0, 1, 2, 4, 6 and 7; GridBagLayout gives the empty rows 3 and 5 no
        // height, so the fields sit one under another with no gaps.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinUnit, gridBagConstraints);

        labelColumn.setFont(ocConfig.getFontDialog());
        labelColumn.setHorizontalAlignment(SwingConstants.LEFT);
        labelColumn.setText("Column");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelColumn, gridBagConstraints);

        labelPinMax.setFont(ocConfig.getFontDialog());
        labelPinMax.setHorizontalAlignment(SwingConstants.LEFT);
        labelPinMax.setText("PIN Max");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMax, gridBagConstraints);

        textfieldPinUnit.setColumns(ocConfig.getLengthName());
        textfieldPinUnit.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinUnit, gridBagConstraints);

        // Editable so the user can type a column name that the metadata query did not return.
        jComboBoxColumn.setEditable(true);
        jComboBoxColumn.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(jComboBoxColumn, gridBagConstraints);

        jComboBoxPinMode.setFont(ocConfig.getFontDialogInput());
        // The first entry, analog, is selected initially, so the first mode change always starts
        // by deselecting analog and saving its values.
        jComboBoxPinMode.setModel(new DefaultComboBoxModel<>(new String[] {"analog", "digital"}));
        jComboBoxPinMode.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxPinModeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(jComboBoxPinMode, gridBagConstraints);

        textfieldPinMin.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinMin, gridBagConstraints);

        textfieldPinMax.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinMax, gridBagConstraints);

        buttonOkay.setFont(ocConfig.getFontDialog());
        buttonOkay.setText(langBundle.getString("Option_Ok"));
        buttonOkay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOkayActionPerformed(evt);
            }
        });

        // Puts the grid panel on top and the OK and Cancel buttons in one row beneath it, both
        // left aligned.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonOkay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonQuit))
                    .addComponent(jPanelIo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelIo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonOkay)
                    .addComponent(buttonQuit))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Only hides the dialog; the widgets keep their values, so the caller can read the getters
     * after the modal show returns.
     */
    private void buttonOkayActionPerformed(ActionEvent evt) {

        closedByOkay = true;
        setVisible(false);
    }

    private void buttonQuitActionPerformed(ActionEvent evt) {

        closedByOkay = false;
        setVisible(false);
    }

    /**
     * Cuts the pin name to its first four characters, for example "ABCDEF" becomes "ABCD"; shorter
     * names stay as they are.
     */
    private void textfieldPinNameFocusLost(FocusEvent evt) {

        if (textfieldPinName.getText().length() >= 4) {
            textfieldPinName.setText(textfieldPinName.getText().substring(0, 4));
        }
    }

    /**
     * A selection change fires DESELECTED for the old item and then SELECTED for the new one.
     * Going from analog to digital first saves min, max and unit, then sets 0, 5 and V. Going
     * back, deselecting digital does nothing and selecting analog restores the saved values, for
     * example -10, 50 and °C.
     */
    private void jComboBoxPinModeItemStateChanged(ItemEvent evt) {

        String item = (String) evt.getItem();

        if (item.compareTo("analog") == 0) {

            if (evt.getStateChange() == ItemEvent.DESELECTED) {

                backupMin = textfieldPinMin.getText();
                backupMax = textfieldPinMax.getText();
                backupUnit = textfieldPinUnit.getText();
            }

            if (evt.getStateChange() == ItemEvent.SELECTED) {

                textfieldPinMin.setText(backupMin);
                textfieldPinMax.setText(backupMax);
                textfieldPinUnit.setText(backupUnit);
            }
        }

        // Digital mode always gets the fixed range 0 to 5 with unit V, replacing whatever the
        // fields held.
        if (item.compareTo("digital") == 0) {
            if (evt.getStateChange() == ItemEvent.SELECTED) {

                textfieldPinMin.setText("0");
                textfieldPinMax.setText("5");
                textfieldPinUnit.setText("V");
            }
        }
    }
    
    /* ***************************************************************************************** */
    /* *** Protokollausgaben                                                                 *** */
    /* ***************************************************************************************** */
    private void printProtocol(String message) { 

        // Each message becomes one line, for example "14:03:22.517: disconntect", passed to the
        // shared log.
        String stringTimestamp = "";
        
        stringTimestamp = dateformat.format(new Timestamp(System.currentTimeMillis()));
            
        log.protocoll(stringTimestamp + ": " + message + "\n");
    }
}
