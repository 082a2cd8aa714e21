/*
 * Provides a modal Swing dialog for editing one I/O pin: its name, its mode (analog or digital),
 * min, max, unit, and the table column it is stored in. Callers first pass the database connection
 * details through the setters, then call setColumn, which connects to MySQL and fills an editable
 * combo box with the table's DOUBLE and BIT columns. Once the dialog is hidden,
 * get_dialog_closed_by_okay reports whether OK or Cancel hid it, and the getters read the edited
 * values. Switching the mode to digital fills in 0, 5 and V. Switching back to analog restores the
 * values saved when analog was left. Connection steps are logged with timestamps through sqlLog.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import observer.OCConfig;

public class sqlInsertConfigIoPin extends JDialog implements sqlConfigIoPin {

	/**
	 * The pattern ",##0.0000" groups thousands and always shows four decimals with the configured
	 * country's separators; in an English locale 1234.5 becomes "1,234.5000".
	 */
	DecimalFormat												df;
	NumberFormat												formatter;
	DateFormat													dateformat;
	OCConfig													ocConfig;	
	ResourceBundle												langBundle;

	/**
	 * These are read by setColumn to build the JDBC URL and log in, so the setters must run before
	 * it.
	 */
	String													database;
	String													table;
	
	String													hostname;
	String													port;
	String													user;
	String													password;
	
	/**
	 * These hold the analog min, max and unit while digital is selected. They are null until
	 * analog is first deselected, and restoring a null clears the text field.
	 */
	String													backupMin;
	String													backupMax;
	String													backupUnit;

	private		sqlLog										log;	

	/**
	 * Starts false. OK sets it to true and Cancel to false; closing the window with the frame
	 * button leaves it unchanged.
	 */
	private boolean									closedByOkay=false;
	
    private JButton 								buttonOkay;
    private JButton 								buttonQuit;
    private JComboBox<String>						jComboBoxColumn;
    private JComboBox<String>						jComboBoxPinMode;
    private JPanel									jPanelIo;
    private JLabel									labelColumn;
    private JLabel									labelPinMax;
    private JLabel									labelPinMin;
    private JLabel									labelPinMode;
    private JLabel									labelPinName;
    private JLabel									labelPinUnit;
    private JTextField								textfieldPinMax;
    private JTextField								textfieldPinMin;
    private JTextField								textfieldPinName;
    private JTextField								textfieldPinUnit;

    /**
     * ocConfig supplies the locale, the language and the fonts, so it and langBundle are assigned
     * before initComponents uses them.
     */
    public sqlInsertConfigIoPin(Frame parent, boolean modal,OCConfig ocConfig,sqlLog log) {
        super(parent, modal);
        
        this.log=log;
        
        dateformat = new SimpleDateFormat("HH:mm:ss.SSS");

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance( ocConfig.getCountry()));
        
        this.ocConfig=ocConfig;	
        // The "observer/observer" bundle in the configured language supplies the title and the
        // button texts.
        langBundle = ResourceBundle.getBundle("observer/observer",this.ocConfig.getLanguage());
        
        initComponents();
    }
    
    public boolean get_dialog_closed_by_okay() {
    	return closedByOkay;
    }
    
    public void	setDbHost(String data) {
    	this.hostname=data;
    }
    
    public void	setDbPort(String data) {
    	this.port=data;
    }
    
    public void setDbUser(String data) {
    	this.user=data;
    }
    
    public void setDbPassword(String data) {
    	this.password=data;
    }
    
    public void setDbDatabase(String data) {
    	this.database=data;
    }
    
    public void setDbTable(String data) {
    	this.table=data;
    }
    
    /**
     * The four-character cut happens only when the field loses focus, so a longer name set here is
     * returned in full unless the user focuses and leaves the field.
     */
    public void setPinName(String data) {
    	textfieldPinName.setText(data);
    }
    
    public String getPinName() {
    	return textfieldPinName.getText();
    }
    
    /**
     * Selecting "digital" fires the item listener, which overwrites min, max and unit with 0, 5
     * and V, so call this before setPinMin, setPinMax and setPinUnit. A value not in the
     * non-editable list leaves the selection unchanged.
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
     * Clears the list first so repeated calls don't stack up entries. If the driver or the
     * connection fails, the list stays empty and data is not added, so getColumn then returns "".
     */
    public void setColumn(String data) {
        jComboBoxColumn.removeAllItems();
    	
    	try {

    		printProtocol("Try to load database driver");

    		Class.forName("org.gjt.mm.mysql.Driver").newInstance();

    		printProtocol("Loading database driver succesful ("+Class.forName("org.gjt.mm.mysql.Driver")+")");

    		String	url = "jdbc:mysql://"+hostname+":"+port+"/"+database;

    		printProtocol("Connecting database "+url+" as user "+user);

    		Connection conn = (Connection) DriverManager.getConnection(url,user,password);
    		DatabaseMetaData dbmd = conn.getMetaData();
    		String[] types = {"TABLE"};
    		// Limits the search to the configured database as catalog and the configured table
    		// name; the loop below runs once per matching table.
    		ResultSet rs = dbmd.getTables(this.database, null, this.table, types);
    		String tableName;

    		boolean 				columnFound=false;
    		
    		while (rs.next()) {
    			tableName = rs.getString(3);
    			// The "%" pattern asks for every column of the matched table.
    			try (ResultSet rsCOL = dbmd.getColumns(this.database, null, tableName, "%")) {
    				while (rsCOL.next()) {

    					// Only columns typed DOUBLE or BIT are offered, matched by exact string
    					// equality.
    					if	((rsCOL.getString("TYPE_NAME").compareTo("DOUBLE")==0)||
    							(rsCOL.getString("TYPE_NAME").compareTo("BIT")==0))	{
    						if (rsCOL.getString("COLUMN_NAME").compareTo(data)==0)	{
    							columnFound=true; 
    						}
    						jComboBoxColumn.addItem(rsCOL.getString("COLUMN_NAME"));	
    					}
    				} 
    			
    	    		// A non-empty column that the table does not offer is still added, so an
    	    		// existing setting stays selectable; for example, "temp_old" missing from the
    	    		// table ends up as the last entry.
    	    		if (!columnFound) {
    	    			if (!data.isEmpty())	{
    	    				jComboBoxColumn.addItem(data);	
    	    			}
    	    		}
    	    	    
    	    		// An empty data selects the first offered column, if there is one; otherwise
    	    		// the given name is selected, or typed into the editable box.
    	    		if (data.isEmpty()) {
    	    			if (jComboBoxColumn.getItemCount()!=0) {
    	    				jComboBoxColumn.setSelectedIndex(0);
    	    			}
    	    		} else {
    	    			jComboBoxColumn.setSelectedItem(data);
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
     * When nothing is selected, this returns "". Because the combo box is editable, a typed name
     * is returned even if it is not in the list.
     */
    public String getColumn() {
    	if (jComboBoxColumn.getSelectedItem()==null) {
    		return "";
    	}
    	return (String)jComboBoxColumn.getSelectedItem();
    }    
    
    /**
     * Lays out the fields in grid rows 0, 1, 2, 4, 6 and 7 (name, mode, min, max, unit, column).
     * GridBagLayout gives the unused rows 3 and 5 no height.
     */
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

        // Closing through the window frame disposes the dialog without touching closedByOkay.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(langBundle.getString("FBS_SQL_Insert_Parameter"));
        setMinimumSize(null);
        // This overrides the constructor's modal argument, so setVisible(true) always blocks the
        // caller until OK or Cancel hides the dialog.
        setModal(true);
        setResizable(false);

        buttonQuit.setFont(ocConfig.getFontDialog());
        buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
        buttonQuit.addActionListener(new ActionListener() {
            @Override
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

        // The pin name field is as wide as ocConfig's pin length in columns.
        textfieldPinName.setColumns(ocConfig.getLengthPin());
        textfieldPinName.setFont(ocConfig.getFontDialogInput());
        textfieldPinName.addFocusListener(new FocusAdapter() {
            @Override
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

        // Being editable lets the user type a column name that setColumn did not list; getColumn
        // returns it as typed.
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
        // The listener is added after the model is set, so the initial selection of "analog"
        // neither backs up nor restores any values.
        jComboBoxPinMode.setModel(new DefaultComboBoxModel<String>(new String[] { "analog", "digital" }));
        jComboBoxPinMode.addItemListener(new ItemListener() {
        	@Override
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
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonOkayActionPerformed(evt);
            }
        });

        // Places the IO panel on top and the OK and Cancel buttons side by side below it, with the
        // container gaps kept at the window edges.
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
                    .addComponent(jPanelIo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelIo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonOkay)
                    .addComponent(buttonQuit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the dialog to the preferred sizes of its contents, since it cannot be resized.
        pack();
    }

    /**
     * Only hides the dialog, so the caller can still read the fields after setVisible returns.
     */
    private void buttonOkayActionPerformed(ActionEvent evt) {
    	closedByOkay=true;
        setVisible(false);
    }

    private void buttonQuitActionPerformed(ActionEvent evt) {
    	closedByOkay=false;
        setVisible(false);
    }

    private void textfieldPinNameFocusLost(FocusEvent evt) {
        // Keeps only the first four characters, for example "A0_TEMP" becomes "A0_T"; a name of
        // exactly four is left as it is.
        if (textfieldPinName.getText().length()>=4) {
        	textfieldPinName.setText(textfieldPinName.getText().substring(0, 4));
        }
    }

    /**
     * A change of mode arrives as two events, DESELECTED for the old item and then SELECTED for
     * the new one. Going from analog to digital saves min, max and unit and then writes 0, 5 and
     * V. Going back to analog ignores the digital DESELECTED and restores the saved values.
     */
    private void jComboBoxPinModeItemStateChanged(ItemEvent evt) {
        String item = (String) evt.getItem();
      
        if (item.compareTo("analog")==0) {
        	if (evt.getStateChange() == ItemEvent.DESELECTED) {
                backupMin=textfieldPinMin.getText();
                backupMax=textfieldPinMax.getText();
                backupUnit=textfieldPinUnit.getText();
            }

        	if (evt.getStateChange() == ItemEvent.SELECTED) {
        		textfieldPinMin.setText(backupMin);
        		textfieldPinMax.setText(backupMax);
        		textfieldPinUnit.setText(backupUnit);
            }
    	}
        
        if (item.compareTo("digital")==0) {
        	if (evt.getStateChange() == ItemEvent.SELECTED) {
        		textfieldPinMin.setText("0");
        		textfieldPinMax.setText("5");
        		textfieldPinUnit.setText("V");
            }
        }
    }

	/**
	 * Each message is prefixed with an HH:mm:ss.SSS timestamp and ": ", and ends with a newline.
	 */
	private void printProtocol(String message) {
		String							stringTimestamp="";

		stringTimestamp=dateformat.format(new Timestamp(System.currentTimeMillis()));
		log.protocoll(stringTimestamp+": "+message+"\n");

	}

}
