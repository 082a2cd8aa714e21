/*
 * A modal dialog that collects MySQL host, port, user and password, asks the server which
 * databases that user is listed for, and fills two drop-down lists: databases, then the tables of
 * the chosen database. Each setter and each loss of focus in the four text fields re-runs the
 * database lookup, and selecting a database re-runs the table lookup, so the lists always follow
 * the current inputs. The caller shows the dialog, then reads get_dialog_closed_by_okay and the
 * getters after OK or Cancel hides it. Every connection step and error is written with a time
 * stamp to the shared sqlLog through printProtocol.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import observer.OCConfig;

public class sqlConfigDatabbase extends javax.swing.JDialog {
    DecimalFormat df;
    NumberFormat formatter;
    DateFormat dateformat;
    OCConfig ocConfig;
    ResourceBundle langBundle;
    /**
     * Last database and table names read from the lists; the getters refresh them from the current
     * selection before returning them.
     */
    String database;
    String table;
    /**
     * Names handed in by the setters, reselected after every reload so a stored choice reappears
     * once the lists are refilled from the server.
     */
    String initDatabase;
    String initTable; 
    private sqlLog log;
    private boolean closed_by_okay;
    /**
     * Reads as true only if the last hide came from the OK button; Cancel sets it false, and
     * closing the window frame leaves its last value unchanged.
     */
    public boolean get_dialog_closed_by_okay(){
        return(closed_by_okay);
    }
    public sqlConfigDatabbase(java.awt.Frame parent, boolean modal,OCConfig ocConfig,sqlLog log) {
        super(parent, modal);
        closed_by_okay=false;
        this.log=log;
        this.dateformat=new SimpleDateFormat("HH:mm:ss.SSS");
        this.formatter=NumberFormat.getNumberInstance(ocConfig.getCountry());
        this.df=new DecimalFormat(",##0.0000",DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        this.ocConfig=ocConfig;
        // The language bundle must be loaded before initComponents, which reads every label and
        // button text from it.
        this.langBundle=ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage());
        initComponents();
        // Clears the four default entries that initComponents puts in each list, so both start
        // empty until a lookup succeeds.
        this.jComboBoxDatabases.removeAllItems();
        this.jComboBoxTables.removeAllItems();
        this.database="";
        this.table="";
    }
    /**
     * Each setter triggers a full reload, which only queries the server once host, port, user and
     * password are all non-empty; calling setDbTable before setDbDatabase lets the table be
     * reselected when the database reload selects its database and fires the table lookup.
     */
    public void setDbHost(String data){
        this.textfield_hostname.setText(data);
        this.checkMySqlParameter();
    }
    public String getDbHost(){
        return(this.textfield_hostname.getText());
    }
    public void setDbPort(String data){
        this.textfield_port.setText(data);
        this.checkMySqlParameter();
    }
    public String getDbPort(){
        return(this.textfield_port.getText());
    }
    public void setDbUser(String data){
        this.textfield_user.setText(data);
        this.checkMySqlParameter();
    }
    public String getDbUser(){
        return(this.textfield_user.getText());
    }
    public void setDbPassword(String data){
        this.passwordfield.setText(data);
        this.checkMySqlParameter();
    }
    public String getDbPassword(){
        // The password field returns a char array, so it is turned into a String here and in both
        // lookups.
        char[] pass = passwordfield.getPassword();
        return(new String(pass));
    }
    /**
     * Stores the name as initDatabase so the reload it triggers, and any later reload, tries to
     * select it again.
     */
    public void setDbDatabase(String data){
        this.database=data;
        this.initDatabase=data;
        this.checkMySqlParameter();
    }
    public String getDbDatabase(){
        // An index of -1 means no database is selected, for example after a failed lookup cleared
        // the list; the getter then returns "" rather than null.
        if(this.jComboBoxDatabases.getSelectedIndex()==-1){
            database="";
        }
        else{
            database=(String)this.jComboBoxDatabases.getSelectedItem();   
        }
        return(this.database);
    }
    public void setDbTable(String data){
        this.table=data;
        this.initTable=data;
        this.checkMySqlParameter();
    }
    public String getDbTable(){
        // Same rule as getDbDatabase: with no table selected the result is "", otherwise the
        // selected table name.
        if(this.jComboBoxTables.getSelectedIndex()==-1){
            table="";
        }
        else{
            table=(String)this.jComboBoxTables.getSelectedItem();   
        }
        return(this.table);
    }
    @SuppressWarnings("unchecked")
    private void initComponents() {

        button_quit = new javax.swing.JButton();
        jPanel_IO = new javax.swing.JPanel();
        label_hostname = new javax.swing.JLabel();
        textfield_hostname = new javax.swing.JTextField();
        label_port = new javax.swing.JLabel();
        textfield_port = new javax.swing.JTextField();
        label_user = new javax.swing.JLabel();
        textfield_user = new javax.swing.JTextField();
        label_password = new javax.swing.JLabel();
        label_table = new javax.swing.JLabel();
        label_database = new javax.swing.JLabel();
        jComboBoxDatabases = new javax.swing.JComboBox<String>();
        jComboBoxTables = new javax.swing.JComboBox<String>();
        passwordfield = new javax.swing.JPasswordField();
        button_okay = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.langBundle.getString("FBS_SQL_Connect_Parameter"));
        setMinimumSize(null);
        // Forces the dialog to be modal whatever the constructor's modal argument was, so
        // setVisible(true) blocks the caller until OK or Cancel hides it.
        setModal(true);
        setResizable(false);

        button_quit.setFont(this.ocConfig.getFontDialog());
        button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_quitActionPerformed(evt);
            }
        });

        jPanel_IO.setLayout(new java.awt.GridBagLayout());

        label_hostname.setFont(this.ocConfig.getFontDialog());
        label_hostname.setHorizontalAlignment(SwingConstants.LEFT);
        label_hostname.setText(this.langBundle.getString("FBS_SQL_Select_MySQL_Hostname"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_hostname, gridBagConstraints);

        textfield_hostname.setColumns(this.ocConfig.getLengthName());
        textfield_hostname.setFont(this.ocConfig.getFontDialogInput());
        // Leaving any of the four connection fields runs MySQL_Parameter_LostFocus, which
        // reconnects and rebuilds both lists with the new values.
        textfield_hostname.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MySQL_Parameter_LostFocus(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_hostname, gridBagConstraints);

        label_port.setFont(this.ocConfig.getFontDialog());
        label_port.setHorizontalAlignment(SwingConstants.LEFT);
        label_port.setText(this.langBundle.getString("FBS_SQL_Select_MySQL_Port"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_port, gridBagConstraints);

        textfield_port.setColumns(this.ocConfig.getLengthName());
        textfield_port.setFont(this.ocConfig.getFontDialogInput());
        textfield_port.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MySQL_Parameter_LostFocus(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_port, gridBagConstraints);

        label_user.setFont(this.ocConfig.getFontDialog());
        label_user.setHorizontalAlignment(SwingConstants.LEFT);
        label_user.setText(this.langBundle.getString("FBS_SQL_Select_MySQL_User"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_user, gridBagConstraints);

        textfield_user.setColumns(this.ocConfig.getLengthName());
        textfield_user.setFont(this.ocConfig.getFontDialogInput());
        textfield_user.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MySQL_Parameter_LostFocus(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(textfield_user, gridBagConstraints);

        label_password.setFont(this.ocConfig.getFontDialog());
        label_password.setHorizontalAlignment(SwingConstants.LEFT);
        label_password.setText(this.langBundle.getString("FBS_SQL_Select_MySQL_Password"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_password, gridBagConstraints);

        label_table.setFont(this.ocConfig.getFontDialog());
        label_table.setHorizontalAlignment(SwingConstants.LEFT);
        label_table.setText(this.langBundle.getString("FBS_SQL_Select_MYSQL_Table"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_table, gridBagConstraints);

        label_database.setFont(this.ocConfig.getFontDialog());
        label_database.setHorizontalAlignment(SwingConstants.LEFT);
        label_database.setText(this.langBundle.getString("FBS_SQL_Select_MySQL_Database"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(label_database, gridBagConstraints);

        jComboBoxDatabases.setFont(this.ocConfig.getFontDialogInput());
        jComboBoxDatabases.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Both lists stay disabled until a lookup has returned rows; only a successful query
        // enables them.
        jComboBoxDatabases.setEnabled(false);
        // Choosing a database fires this listener, which loads that database's tables into the
        // second list.
        jComboBoxDatabases.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComnoBoxDatabasesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(jComboBoxDatabases, gridBagConstraints);

        jComboBoxTables.setFont(this.ocConfig.getFontDialogInput());
        jComboBoxTables.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxTables.setEnabled(false);
        jComboBoxTables.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComnoBoxTablesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(jComboBoxTables, gridBagConstraints);

        passwordfield.setFont(this.ocConfig.getFontDialogInput());
        passwordfield.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MySQL_Parameter_LostFocus(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_IO.add(passwordfield, gridBagConstraints);

        button_okay.setFont(this.ocConfig.getFontDialog());
        button_okay.setText(this.langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button_okayActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(button_okay)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(button_quit))
                    .addComponent(jPanel_IO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

        // Sizes the dialog to its components; it cannot be resized afterwards.
        pack();
    }

    /**
     * Hides instead of disposing, so the caller can still read the entered values and selections
     * through the getters.
     */
    private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay=true;
        setVisible(false);
    }

    private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
        closed_by_okay=false;
        setVisible(false);
    }

    private void jComnoBoxDatabasesItemStateChanged(java.awt.event.ItemEvent evt) {
        // A change of selection fires a DESELECTED event for the old item and a SELECTED event for
        // the new one; acting only on SELECTED runs the table lookup once per change.
        if(evt.getStateChange()==ItemEvent.SELECTED){
            // The old table names belong to the previous database, so they are dropped before the
            // new list is read.
            this.jComboBoxTables.removeAllItems();  
            try{
                printProtocol("Try to load database driver");
                // Loading the driver class by name lets it register with DriverManager before
                // getConnection is called.
                Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                printProtocol("Loading database driver succesful ("+Class.forName("org.gjt.mm.mysql.Driver")+")");
                String url="jdbc:mysql://"+this.textfield_hostname.getText()+":"+this.textfield_port.getText();
                printProtocol("Connecting database "+url+" as user "+this.textfield_user.getText());
                char[] pass = passwordfield.getPassword();
                String passwdText = new String(pass);
                Connection conn = (Connection) DriverManager.getConnection(url,this.textfield_user.getText(), passwdText);
                // Lists the tables of the database currently selected in the first list; each
                // row's first column is one table name.
                String query="SHOW tables FROM "+(String)this.jComboBoxDatabases.getSelectedItem();
                printProtocol("Send SQL query: "+query);
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery(query);
                // Enabled before the rows are added, and only reached when the query succeeded; on
                // an exception the list stays empty.
                this.jComboBoxTables.setEnabled(true);
                while (rs.next()){
                    this.jComboBoxTables.addItem(rs.getString(1));
                }
                // initTable is null until setDbTable has been called; if the stored name is not
                // among the rows, the non-editable list keeps its current selection.
                if(this.initTable!=null){
                    this.jComboBoxTables.setSelectedItem(this.initTable);
                }
                rs.close();
                st.close();
                conn.close();
                printProtocol("disconntect");
            }
            catch ( ClassNotFoundException | IllegalAccessException | InstantiationException e){
                printProtocol("Unable to load database driver");
            }
            catch(SQLException ex){
                printProtocol("SQL exception "+ex.getMessage());
            }
        }
    }
    /**
     * Prefixes each log line with the current time as hours, minutes, seconds and milliseconds,
     * giving for example 14:03:07.125: Send SQL query: ..., and ends it with a newline.
     */
    private void printProtocol(String message){
        String string_timestamp="";
        string_timestamp = this.dateformat.format(new Timestamp(System.currentTimeMillis()));
        this.log.protocoll(string_timestamp+": "+message+"\n");
        
    }

    private void jComnoBoxTablesItemStateChanged(java.awt.event.ItemEvent evt) {
        
    }

    /**
     * Rebuilds the database list from the server using the four connection fields; both lists are
     * cleared first, so incomplete input or a failed lookup leaves them empty.
     */
    private void checkMySqlParameter(){
        this.jComboBoxDatabases.removeAllItems();
        this.jComboBoxTables.removeAllItems();
        char[] pass = this.passwordfield.getPassword();
        String passwdText = new String(pass);
        // All four values must be non-empty, an empty password included; otherwise no connection
        // is tried and nothing is logged.
        if(!this.textfield_hostname.getText().isEmpty() && !this.textfield_port.getText().isEmpty() && !this.textfield_user.getText().isEmpty() && !passwdText.isEmpty()){
            try{            
                printProtocol("Try to load database driver");             
                Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                printProtocol("Loading database driver succesful ("+Class.forName("org.gjt.mm.mysql.Driver")+")");
                String url="jdbc:mysql://"+this.textfield_hostname.getText()+":"+this.textfield_port.getText();
                printProtocol("Connecting database "+url+" as user "+this.textfield_user.getText());
                Connection conn=(Connection) DriverManager.getConnection(url,this.textfield_user.getText(), passwdText);
                // Reads the databases for which the entered user has a row in the server's
                // mysql.db table, sorted by name; the user name is bound as a parameter.
                String query="SELECT Db FROM mysql.db WHERE user = ? order by Db";
                printProtocol("Send SQL query: "+query);
                // The resource block closes the statement and the connection at its end, also when
                // the query throws.
                try (conn; PreparedStatement st = conn.prepareStatement(query)) {
                    st.setString(1, this.textfield_user.getText());
                    try (ResultSet rs = st.executeQuery()) {
                        // Adding the first name to the empty list also selects it, which fires the
                        // table lookup for that database before the loop continues.
                        this.jComboBoxDatabases.setEnabled(true);
                        while (rs.next()){
                            this.jComboBoxDatabases.addItem(rs.getString("Db"));
                        }
                        // Reselecting initDatabase fires the database listener again, so the table
                        // list is reloaded for the stored database and initTable is reselected
                        // there.
                        if(this.initDatabase!=null){
                            this.jComboBoxDatabases.setSelectedItem(this.initDatabase);
                        }
                    }
                }
                conn.close();
                printProtocol("disconntect");
            }
            catch ( ClassNotFoundException | IllegalAccessException | InstantiationException e){
                printProtocol("Unable to load database driver");
            }
            catch(SQLException ex){
                printProtocol("SQL exception "+ex.getMessage());
            }
        }                
    }
    /**
     * Saves the current selections, which are null when a list is empty, then reloads; the reload
     * reselects initDatabase, not the value just saved.
     */
    private void MySQL_Parameter_LostFocus(java.awt.event.FocusEvent evt) {
        this.database=(String)this.jComboBoxDatabases.getSelectedItem();
        this.table=(String)this.jComboBoxTables.getSelectedItem();
        this.checkMySqlParameter();
    }
    private javax.swing.JButton button_okay;
    private javax.swing.JButton button_quit;
    /**
     * Entries come only from the server lookups in checkMySqlParameter and the database listener,
     * after the constructor removed the defaults.
     */
    private javax.swing.JComboBox<String> jComboBoxDatabases;
    private javax.swing.JComboBox<String> jComboBoxTables;
    private javax.swing.JPanel jPanel_IO;
    private javax.swing.JLabel label_hostname;
    private javax.swing.JLabel label_password;
    private javax.swing.JLabel label_table;
    private javax.swing.JLabel label_database;
    private javax.swing.JLabel label_port;
    private javax.swing.JLabel label_user;
    private javax.swing.JPasswordField passwordfield;
    private javax.swing.JTextField textfield_hostname;
    private javax.swing.JTextField textfield_port;
    private javax.swing.JTextField textfield_user;
}
