/*
 * Modal Swing dialog that edits how one IO pin maps onto an SQL update: the pin name, whether it
 * goes into a Where or a Set clause, analog or digital mode, min, max, unit and the table column.
 * The caller passes connection settings through the setDb methods and fills the fields through the
 * pin setters. It then calls setColumn, which connects over JDBC and lists the DOUBLE and BIT
 * columns of the configured table in an editable combo box. After the modal dialog returns, the
 * caller reads get_dialog_closed_by_okay and the pin getters. Both buttons only hide the dialog,
 * so its fields stay readable; connection steps and errors go to the shared sqlLog through
 * printProtocol.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import observer.OCConfig;

public class sqlUpdateConfigIoPin extends javax.swing.JDialog implements sqlConfigIoPin {
    
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * Formats log timestamps as hour, minute, second and milliseconds; only printProtocol uses it.
     */
    DateFormat dateformat;
    /**
     * Supplies the locale, the language, the dialog fonts and the field widths used while building
     * the form.
     */
    OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Connection settings filled by the setDb methods; setColumn reads them, so every one of them
     * must be set before it is called.
     */
    String database;
    String table;
    String hostname;
    String port;
    String user;
    String password;
    /**
     * Analog min, max and unit, saved when the mode leaves analog and written back when analog is
     * selected again.
     */
    String backupMin;
    String backupMax;
    String backupUnit;
    /**
     * Receives every line written by printProtocol.
     */
    private sqlLog log;
    
    
    /*
     * Variable
     */
    private boolean closedByOkay = false;

                
    /**
     * Creates the dialog for editing the SQL update settings of an IO pin
     */
    public sqlUpdateConfigIoPin(java.awt.Frame parent, boolean modal, OCConfig ocConfig, sqlLog log) {
        super(parent, modal);
        this.log = log;
        dateformat = new SimpleDateFormat("HH:mm:ss.SSS");
        formatter = NumberFormat.getNumberInstance (ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance ( ocConfig.getCountry()));
        // Must be assigned before initComponents, which reads fonts and field widths from it.
        this.ocConfig = ocConfig;
        // Must also precede initComponents, which takes the title and the button texts from this
        // bundle.
        langBundle = ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage()); // NOI18N
        initComponents();
    }
    
    /*
     * =============================================================
     * Getter & Setter - Methode Utils
     * =============================================================
     */
    
    public boolean get_dialog_closed_by_okay() {
        // Read after the modal dialog returns, to tell OK from Cancel.
        return closedByOkay;
    }
    
    /*
     * =============================================================
     * Getter & Setter - Methode Data - SQL- Server Verbindung Info
     * =============================================================
     */
    
    public void setDbHost(String data) {
        hostname = data;
    }
    
    public void setDbPort(String data) {
        port = data;
    }
    
    public void setDbUser(String data) {
        user = data;
    }
    
    public void setDbPassword(String data) {
        password = data;
    }
    
    public void setDbDatabase(String data) {
        database = data;
    }
    
    public void setDbTable(String data) {
        table = data;
    }
    
    /*
     * =============================================================
     * Getter & Setter - Methode Data - Pin Info
     * =============================================================
     */
    
    public void setPinName(String data) {
        textfieldPinName.setText(data);
    }
    
    public String getPinName() {
        return textfieldPinName.getText();
    }
    
    /**
     * The items are Where-Statement and Set-Statement; because the combo box is not editable, a
     * value outside that list leaves the current selection unchanged.
     */
    public void setSQLImportance(String data) {
        jComboBoxSQLImportance.setSelectedItem(data);
    }
    
    public String getSQLImportance() {
        return (String)jComboBoxSQLImportance.getSelectedItem();
    }
    
    /**
     * Selecting digital fires the item listener, which saves the current min, max and unit as the
     * analog backup and overwrites them with 0, 5 and V. Pin values set before this call are
     * therefore replaced when the mode is digital, while values set after it stay. Setting the
     * mode that is already selected fires no event.
     */
    public void setPinMode(String data) {
        jComboBoxPinMode.setSelectedItem(data);
   
    }
    
    public String getPinMode() {
        return (String)jComboBoxPinMode.getSelectedItem();
    }
    
    public void setPinMin(String data) {
        textfieldPinMin.setText(data);
    }
    
    public String getPinMin() {
        return textfieldPinMin.getText();
    }
    
    public void setPinMax(String data) {
        textfieldPinMax.setText(data);
    }
    
    public String getPinMax() {
        return textfieldPinMax.getText();
    }
    
    public void setPinUnit(String data) {
        textfieldPinUnit.setText(data);
    }
    
    public String getPinUnit() {
        return textfieldPinUnit.getText();
    }
    
    /**
     * Rebuilds the column list from the live database and selects data in it. Host, port, user,
     * password, database and table must already be set. data must not be null, and an empty string
     * means there is no preset column.
     */
    public void setColumn(String data) {
  
        // Cleared first, so repeated calls do not pile up items; if the connection fails, the list
        // stays empty.
        jComboBoxColumn.removeAllItems();
        ResultSet rs;
            try  {              
                printProtocol("Try to load database driver");
                // Instantiating the driver class by name makes it available to DriverManager
                // before getConnection is called.
                Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                printProtocol("Loading database driver succesful ("+ Class.forName("org.gjt.mm.mysql.Driver") + ")");
               
                String url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;
                printProtocol("Connecting database " + url + " as user " + user);
                Connection conn= (Connection) DriverManager.getConnection(url, user, password);
 
                DatabaseMetaData dbmd = conn.getMetaData();
                String[] types = {"TABLE"};
                // The table name is used as a JDBC name pattern, and only plain tables are
                // returned. Each matching table goes through the loop below, so several matches
                // merge their columns into one list.
                rs = dbmd.getTables(database, null, table, types);
                
                // Declared outside the table loop, so once any table sets it, it stays true for
                // the rest of the call.
                boolean columnFound = false;               
                while (rs.next()) {
                    String tableName = rs.getString(3);
            
                    // Abfrage der Attributnamen 
                    try (ResultSet rsCOL1 = dbmd.getColumns(database, null, tableName, "%")) {
                        while (rsCOL1.next()) {
                            
                            // Only columns of type DOUBLE or BIT are offered; any other column is
                            // skipped, even if it is named data.
                            if (rsCOL1.getString("TYPE_NAME").compareTo("DOUBLE") == 0 ||
                                    rsCOL1.getString("TYPE_NAME").compareTo("BIT") == 0) {
                                if (rsCOL1.getString("COLUMN_NAME").compareTo(data) == 0) {
                                    columnFound = true;
                                }
                                // Added whether or not it matches data, so every DOUBLE or BIT
                                // column is listed.
                                jComboBoxColumn.addItem(rsCOL1.getString("COLUMN_NAME"));
                            }

                        }	
                        
                        // column not found
                        if (columnFound == false && data.isEmpty() == false) {
                            jComboBoxColumn.addItem(data);
                        } 
                        
                        // A preset always wins. With empty data the first listed column is chosen,
                        // and an empty list leaves no selection.
                        if (data.isEmpty() == false)  {
                            jComboBoxColumn.setSelectedItem(data);

                        } else {
                            
                            if (jComboBoxColumn.getItemCount() != 0) {
                                jComboBoxColumn.setSelectedIndex(0);
                            }
                        }
                    } 
                }

                rs.close();
                conn.close(); 
                printProtocol("disconntect");
             
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                printProtocol("Unable to load database driver");

            } catch (SQLException ex) {
                printProtocol("SQL exception "+ ex.getMessage());

            }
        
    }
    
    /**
     * The combo box is editable, so the result may be text the user typed. It returns an empty
     * string instead of null when nothing is selected.
     */
    public String getColumn() {
        if (jComboBoxColumn.getSelectedItem() == null)
            return "";
        
        return (String) jComboBoxColumn.getSelectedItem();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonQuit = new javax.swing.JButton();
        jPanelIo = new javax.swing.JPanel();
        labelPinName = new javax.swing.JLabel();
        textfieldPinName = new javax.swing.JTextField();
        labelPinMode = new javax.swing.JLabel();
        labelPinMin = new javax.swing.JLabel();
        labelPinUnit = new javax.swing.JLabel();
        labelColumn = new javax.swing.JLabel();
        labelPinMax = new javax.swing.JLabel();
        textfieldPinUnit = new javax.swing.JTextField();
        jComboBoxColumn = new javax.swing.JComboBox<>();
        jComboBoxPinMode = new javax.swing.JComboBox<>();
        textfieldPinMin = new javax.swing.JTextField();
        textfieldPinMax = new javax.swing.JTextField();
        jComboBoxSQLImportance = new javax.swing.JComboBox<>();
        labelSQLImportance = new javax.swing.JLabel();
        buttonOkay = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog instead of hiding it and does not
        // touch closedByOkay.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_SQL_Update_Parameter")); // NOI18N
        setMinimumSize(null);
        // Makes the dialog modal whatever modal argument the constructor received.
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen")); // NOI18N
        buttonQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonQuitActionPerformed(evt);
            }
        });

        // Grid rows: 0 name, 1 SQL importance, 2 mode, 3 min, 4 max, 5 unit, 6 column. Labels sit
        // in column 0 and inputs in column 1.
        jPanelIo.setLayout(new java.awt.GridBagLayout());

        labelPinName.setFont(ocConfig.getFontDialog());
        labelPinName.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelPinName.setText("PIN Name");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinName, gridBagConstraints);

        // The width in characters comes from the configured pin length; the focus listener trims
        // the entered name.
        textfieldPinName.setColumns(ocConfig.getLengthPin());
        textfieldPinName.setFont(ocConfig.getFontDialogInput());
        textfieldPinName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textfieldPinNameFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinName, gridBagConstraints);

        labelPinMode.setFont(ocConfig.getFontDialog());
        labelPinMode.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelPinMode.setText("PIN Mode");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMode, gridBagConstraints);

        labelPinMin.setFont(ocConfig.getFontDialog());
        labelPinMin.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelPinMin.setText("PIN Min");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMin, gridBagConstraints);

        labelPinUnit.setFont(ocConfig.getFontDialog());
        labelPinUnit.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelPinUnit.setText("PIN Unit");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinUnit, gridBagConstraints);

        labelColumn.setFont(ocConfig.getFontDialog());
        labelColumn.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelColumn.setText("Column");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelColumn, gridBagConstraints);

        labelPinMax.setFont(ocConfig.getFontDialog());
        labelPinMax.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelPinMax.setText("PIN Max");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelPinMax, gridBagConstraints);

        textfieldPinUnit.setColumns(ocConfig.getLengthName());
        textfieldPinUnit.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinUnit, gridBagConstraints);

        // Editable, so a column name can be typed when the database lists none or cannot be
        // reached.
        jComboBoxColumn.setEditable(true);
        jComboBoxColumn.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(jComboBoxColumn, gridBagConstraints);

        jComboBoxPinMode.setFont(ocConfig.getFontDialogInput());
        // Analog is the initial selection and the listener is added afterwards, so building the
        // model fires no event; the first switch to digital saves the analog values into the
        // backups.
        jComboBoxPinMode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "analog", "digital" }));
        jComboBoxPinMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxPinModeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(jComboBoxPinMode, gridBagConstraints);

        textfieldPinMin.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinMin, gridBagConstraints);

        textfieldPinMax.setFont(ocConfig.getFontDialogInput());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(textfieldPinMax, gridBagConstraints);

        jComboBoxSQLImportance.setFont(ocConfig.getFontDialogInput());
        jComboBoxSQLImportance.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Where-Statement", "Set-Statement" }));
        jComboBoxSQLImportance.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxSQLImportanceItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(jComboBoxSQLImportance, gridBagConstraints);

        labelSQLImportance.setFont(ocConfig.getFontDialog());
        labelSQLImportance.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelSQLImportance.setText("SQL Importance");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelIo.add(labelSQLImportance, gridBagConstraints);

        buttonOkay.setFont(ocConfig.getFontDialog());
        buttonOkay.setText(langBundle.getString("Option_Ok")); // NOI18N
        buttonOkay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkayActionPerformed(evt);
            }
        });

        // Stacks the grid panel above a row holding OK and then Cancel, both left-aligned, with
        // default container gaps around them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonOkay)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonQuit))
                    .addComponent(jPanelIo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelIo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonOkay)
                    .addComponent(buttonQuit))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to its preferred layout; together with setResizable(false) that size
        // stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides instead of disposing, so the caller can still read the fields after the modal call
     * returns.
     */
    private void buttonOkayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonOkayActionPerformed
      closedByOkay = true;   
      this.setVisible(false);
    }//GEN-LAST:event_buttonOkayActionPerformed

    private void buttonQuitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonQuitActionPerformed
      // Cancel clears the flag even if OK was pressed during an earlier showing.
      closedByOkay = false;
      this.setVisible(false);
    }//GEN-LAST:event_buttonQuitActionPerformed

    private void textfieldPinNameFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textfieldPinNameFocusLost
         // Keeps at most the first four characters: PIN12 becomes PIN1, and ABC is left alone.
         // This runs only on focus loss, so a longer name passed to setPinName is returned by
         // getPinName until the field loses focus.
         if (textfieldPinName.getText().length() >= 4)
           textfieldPinName.setText(textfieldPinName.getText().substring(0, 4));
    }//GEN-LAST:event_textfieldPinNameFocusLost

    /**
     * Swing fires DESELECTED for the old item and then SELECTED for the new one, so each switch of
     * mode runs this handler twice, once per item.
     */
    private void jComboBoxPinModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBoxPinModeItemStateChanged
        
        String item = (String)evt.getItem();
        if (item.compareTo("analog") == 0) {
            // Leaving analog saves its values so they can be restored later.
            if (evt.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {
                backupMin = textfieldPinMin.getText();
                backupMax = textfieldPinMax.getText();
                backupUnit = textfieldPinUnit.getText();
            }
            // Returning to analog writes back the values saved when analog was left.
            if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                textfieldPinMin.setText(backupMin);
                textfieldPinMax.setText(backupMax);
                textfieldPinUnit.setText(backupUnit);
            }
        }
        if (item.compareTo("digital") == 0) { 
            // Digital uses the fixed values 0 to 5 V. Leaving digital saves nothing, so edits made
            // while digital is selected are lost on the switch back.
            if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                textfieldPinMin.setText("0");
                textfieldPinMax.setText("5");
                textfieldPinUnit.setText("V");
            }
        }
    }//GEN-LAST:event_jComboBoxPinModeItemStateChanged

    private void jComboBoxSQLImportanceItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBoxSQLImportanceItemStateChanged
              
    }//GEN-LAST:event_jComboBoxSQLImportanceItemStateChanged

    /**
     * Prefixes the message with the current time and appends a newline before passing it to the
     * log. Example: 14:03:22.517: disconntect.
     */
    private void printProtocol(String message) {

        String stringTimestamp = "";
        stringTimestamp = dateformat.format(new Timestamp(System.currentTimeMillis()));  
        log.protocoll(stringTimestamp + ": " + message + "\n");
    }

    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton buttonOkay;
    private javax.swing.JButton buttonQuit;
    private javax.swing.JComboBox<String> jComboBoxColumn;
    private javax.swing.JComboBox<String> jComboBoxPinMode;
    private javax.swing.JComboBox<String> jComboBoxSQLImportance;
    private javax.swing.JPanel jPanelIo;
    private javax.swing.JLabel labelColumn;
    private javax.swing.JLabel labelPinMax;
    private javax.swing.JLabel labelPinMin;
    private javax.swing.JLabel labelPinMode;
    private javax.swing.JLabel labelPinName;
    private javax.swing.JLabel labelPinUnit;
    private javax.swing.JLabel labelSQLImportance;
    private javax.swing.JTextField textfieldPinMax;
    private javax.swing.JTextField textfieldPinMin;
    private javax.swing.JTextField textfieldPinName;
    private javax.swing.JTextField textfieldPinUnit;
    // End of variables declaration//GEN-END:variables
}
