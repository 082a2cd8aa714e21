/*
 * Shows and edits the configuration of a Modbus client function block in a Swing window. A tree
 * with a hidden root holds a Parameter group (name, host, port) and Outputs and Inputs groups,
 * whose children are AI, AO, DI and DO pin nodes; each pin node owns a console control laid out in
 * a grid panel beside the tree, above a protocol text pane. Pins come from the add and edit
 * dialogs or from a device definition import that is checked against a schema and an MD5 value,
 * and a saved .modz zip is loaded only after two hash checks. After a change,
 * manageInputOutputValues hands the pins' Value objects to the thread's control (the tree's inputs
 * become the control's outputs and the tree's outputs its inputs), and packAllPins rebuilds the
 * grid. The add, edit, delete, save and load handlers hold the lock from thread.getLock() while
 * they change the tree, and window size, position and divider locations are written back to
 * OCConfig as they change.
 */
package modbus.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import modbus.utilities.JDialogModBusPinAI;
import modbus.utilities.JDialogModBusPinAO;
import modbus.utilities.JDialogModBusPinDI;
import modbus.utilities.JDialogModBusPinDO;
import modbus.utilities.ModBusPinDataAI;
import modbus.utilities.ModBusPinDataAO;
import modbus.utilities.ModBusPinDataDI;
import modbus.utilities.ModBusPinDataDO;
import modbus.utilities.jTreeObjNodeAI;
import modbus.utilities.jTreeObjNodeAO;
import modbus.utilities.jTreeObjNodeDI;
import modbus.utilities.jTreeObjNodeDO;
import modbus.utilities.jTreeObjNodeInput;
import modbus.utilities.jTreeObjNodeOutput;
import modbus.utilities.jTreeObjParameter;
import modbus.utilities.jTreeObjParameterNode;
import modbus.utilities.jTreeObjRenderer;

import observer.OCConfig;
import observer.OmniControl;
import observer.Value;

import lanroNex.ConsoleRotaryControlJPanel;
import lanroNex.ConsoleSwitchJPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Client Plotter Fenster, zeigt Verbindungsparameter und zugewiesene Werte
 */
@SuppressWarnings("serial")
public class ModbusClientPlotter extends JFrame {

	/**
	 * Directory the import file chooser showed last; it stays empty until the first import, so the
	 * chooser opens in its default directory before that.
	 */
	private String workingDirectory = "";
	
	// Grundelemente zur Datenspeicherung
	public ModbusClientThread thread = null;
	// Hauptknoten
	private DefaultMutableTreeNode DMTN_Top = null;
	// Parameter
	private DefaultMutableTreeNode DMTN_Parameter = null;
	// Eingänge
	private DefaultMutableTreeNode DMTN_IN = null;
	// Ausgänge
	private DefaultMutableTreeNode DMTN_OUT = null;
	// Name
	public DefaultMutableTreeNode DMTN_Name = null;
	// Host
	public DefaultMutableTreeNode DMTN_Host = null;
	// Port
	public DefaultMutableTreeNode DMTN_Port = null;
	// Darstellung des Baumes
	private jTreeObjRenderer jTreeRenderer = null;
	
	// Parameter
	private String Name = "12345678901234567890123456789012345678901234567890";
	/**
	 * Name above and Host here both start as the same 50-character digit text, which the Name and
	 * Host tree rows show until setDataName and setDataHost replace it.
	 */
	private String Host = "12345678901234567890123456789012345678901234567890";
	/**
	 * Written by setDataPort together with the tree's Port row; the constructor builds that row
	 * from its own literal text, not from this field.
	 */
	private int		 Port = 500;
	/**
	 * Zoom factor of the console controls, moved by 0.025 per zoom step and reset to 1.0;
	 * packAllPins divides the cell width by it as well, so zooming in leaves room for fewer
	 * columns.
	 */
	private double scale = 1.0;
	/**
	 * Fixed at 0, so publishProtocol shows only messages whose level is 0 or below.
	 */
	private final int DebugLevel = 0;

	
	// Dialog AO Editieren
	private JDialogModBusPinAO ModBusPinDialogAO = null;
	private ModBusPinDataAO PinData1 = null;
	private ModBusPinDataAO PinData2 = null;
	
	// # Configuration #
	private final OCConfig ocConfig;
	/**
	 * Texts of the window in the configured language; besides labels, the click and expand logic
	 * finds the Inputs and Outputs groups by comparing row text with these same bundle strings, so
	 * group node texts and bundle entries must stay equal.
	 */
	private final ResourceBundle langBundle;

	// Position
	Point individualLocation;
	// Dimension
	Dimension individualDimension;
	// Individueller Split Aufteilung
	int individualHSep = 260;
	/**
	 * Divider positions in pixels for the tree/IO split (260 on the line above) and the
	 * IO/protocol split (450), replaced by the HSep and VSep values from OCConfig when the
	 * constructor finds them.
	 */
	int individualVSep = 450;

	/**
	 * Liefert die Pointer auf die Eingangs- und Ausganks Liste
	 * @return Einganks Knoten
	 */
	public DefaultMutableTreeNode get_DMTN_IN() {
	// Returns the live Inputs group node, not a copy, so whatever a caller adds or removes through
	// it shows up in this tree and in the counts used by manageInputOutputValues.
	return DMTN_IN;
	}
	/**
	 * Liefert die Pointer auf die Eingangs- und Ausganks Liste
	 * @return Ausgang Knoten
	 */
	public DefaultMutableTreeNode get_DMTN_OUT() {
	// Returns the live Outputs group node; changes made through it act on this window's tree
	// directly.
	return DMTN_OUT;
	}
	
	/**
	 * Setzt den Namen der Verbindung und aktualisiert den Baum
	 * @param Name
	 */
	public void setDataName(String Name) {
		// The field and the Name row's parameter object both get the new text; DMTN_Name must
		// already hold a jTreeObjParameter, which the constructor sets up, or the cast fails.
		this.Name = Name;
		((jTreeObjParameter)this.DMTN_Name.getUserObject()).setValue(Name);
		// Baum anpassen
		jTreeParameter.getPreferredSize();
		// The new text lives only in the row's user object, and the tree model is not told about
		// it, so updateUI reinstalls the tree UI to re-measure and repaint the rows.
		jTreeParameter.updateUI();
	}
	
	/**
	 * Setzt den Host und aktualisiert den Baum
	 * @param Host
	 */
	public void setDataHost(String Host) {
		// Same steps as setDataName, for the Host field and its tree row.
		this.Host = Host;
		((jTreeObjParameter)this.DMTN_Host.getUserObject()).setValue(Host);
		// Baum anpassen
		jTreeParameter.getPreferredSize();
		jTreeParameter.updateUI();
	}

	/**
	 * Setzt den Menu Eintrag auf aktiv
	 */
	public void setMenuOnline(){
		// Only sets the check mark; setSelected raises no action event, so
		// jCheckBoxMenuItemOnlineActionPerformed does not run and the thread's connection state is
		// left as it is.
		jCheckBoxMenuItemOnline.setSelected(true);
	}

	/**
	 * Setzt den Menu Eintrag auf inaktiv
	 */
	public void setMenuOffline(){
		// Clears only the check mark; unlike setOffline it neither calls the thread nor waits for
		// the connection to end.
		jCheckBoxMenuItemOnline.setSelected(false);
	}
	
	/**
	 * Setzt den Port und aktualisiert den Baum
	 * @param Port
	 */
	public void setDataPort(int Port) {
		// The int is shown through String.valueOf, so a port of 502 becomes the row text "502".
		this.Port = Port;
		((jTreeObjParameter)this.DMTN_Port.getUserObject()).setValue(String.valueOf(Port));
		// Baum anpassen
		jTreeParameter.getPreferredSize();
		jTreeParameter.updateUI();
	}
	
	/**
	 * Creates new form
	 * @param thread 
	 * @param ocConfig 
	 */
	public ModbusClientPlotter(ModbusClientThread thread,OCConfig ocConfig) {
		// Order matters here: renderer, bundle, root node and window geometry have to exist before
		// initComponents, because the generated code builds the JTree on DMTN_Top, takes every
		// label from langBundle and applies individualLocation and individualDimension; the group
		// nodes are hung under that same root afterwards.
		super();
		// Tree Renderer	
		jTreeRenderer = new jTreeObjRenderer(ocConfig);
		
		// Datenobjekt AO
		PinData1 = new ModBusPinDataAO();
		PinData2 = new ModBusPinDataAO();
		
		// Parameter speichern
		this.ocConfig = ocConfig;
		this.langBundle = ResourceBundle.getBundle("observer/observer",ocConfig.getLanguage());
		
		// Hauptknoten des Baumes erzeugen
		DMTN_Top = new DefaultMutableTreeNode(langBundle.getString("FBS_Modbus_Client_Tree"));
		
		// Individuelle Größen
		individualLocation = new Point(100,100);
		// Defaults of 100,100 and 600x400, kept unless OCConfig holds the matching modbus.client
		// keys checked below.
		individualDimension = new Dimension(600,400);

		// ModbusClientPlotter vorbereiten - Parameter prüfen
		if(this.ocConfig.getFunctionblockParameter("modbus.client.Size") != null) {
			// Each stored value is read only when its key exists; formComponentResized and
			// formComponentMoved write the Size and Location keys as Dimension and Point toString
			// text, and the split pane listeners write HSep and VSep.
			individualDimension = OCConfig.DimensionFromString((String)this.ocConfig.getFunctionblockParameter("modbus.client.Size"));
		}
		if(this.ocConfig.getFunctionblockParameter("modbus.client.Location") != null) {
			individualLocation  = OCConfig.PointFromString((String)this.ocConfig.getFunctionblockParameter("modbus.client.Location"));
		}
		if(this.ocConfig.getFunctionblockParameter("modbus.client.HSep") != null) {
			individualHSep = OCConfig.IntegerFromString((String)this.ocConfig.getFunctionblockParameter("modbus.client.HSep"),individualHSep);
		}
		if(this.ocConfig.getFunctionblockParameter("modbus.client.VSep") != null) {
			individualVSep = OCConfig.IntegerFromString((String)this.ocConfig.getFunctionblockParameter("modbus.client.VSep"),individualVSep);
		}
		
		// init components
        initComponents();
        // Splitt Pane Aufkonfig.
    	jSplitPaneHorizontal.setDividerLocation(individualHSep);
	    // Applies the divider positions again now that initComponents has created both split
	    // panes, with the values possibly taken from OCConfig above.
	    jSplitPaneVertical.setDividerLocation(individualVSep);
      	// Font setzen
      	this.jTreeParameter.setRowHeight((int)(ocConfig.getFontDialogInput().getSize()*1.2));
		// TreeRenderer als Renderer Setzen
		jTreeParameter.setCellRenderer(jTreeRenderer);
        // Tool Tip Manager einschalten
        ToolTipManager.sharedInstance().registerComponent(this.jTreeParameter);
        
        // Thread sichern
        this.thread    = thread;		
		
		// Parameter Eintragen
		// Baum aufbauen
	    DMTN_Parameter	= new jTreeObjParameterNode(langBundle.getString("FBS_Modbus_Client_Tree_Parameter"));
	    // Tree depth as a TreePath count: the hidden root is 1, the Parameter, Outputs and Inputs
	    // groups are 2, pin nodes and the Name, Host and Port rows are 3, and a pin's detail rows
	    // are 4; the drop, click, edit and delete handlers rely on these depths.
	    DMTN_Top.add(DMTN_Parameter);
	    // Parameter Name, Host, Port einfügen
	    jTreeObjParameter paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Tree_Name"),
	    		Name,langBundle.getString("FBS_Modbus_Client_Tree_Tooltip_Name"));
	    jTreeObjParameter paraHost = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Tree_Host"),
	    		Host,langBundle.getString("FBS_Modbus_Client_Tree_Tooltip_Host"));
	    // The Port row starts with the text "502", independent of the Port field; setDataPort
	    // later replaces both.
	    jTreeObjParameter paraPort = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Tree_Port"),
	    		"502",langBundle.getString("FBS_Modbus_Client_Tree_Tooltip_Port"));
	    DMTN_Name = new DefaultMutableTreeNode(paraName);
	    DMTN_Host = new DefaultMutableTreeNode(paraHost);
	    DMTN_Port = new DefaultMutableTreeNode(paraPort);
	    
	    // Einfügen
	    DMTN_Parameter.add(DMTN_Name);
	    DMTN_Parameter.add(DMTN_Host);
	    DMTN_Parameter.add(DMTN_Port);
	    
	    
	    // Eingänge und Ausgänge erzeugen
	    DMTN_OUT   = new jTreeObjNodeOutput(langBundle.getString("FBS_Modbus_Client_Tree_Outputs"));
	    // Outputs is added before Inputs, so the root's children end up in the order Parameter,
	    // Outputs, Inputs.
	    DMTN_Top.add(DMTN_OUT);
	    DMTN_IN    = new jTreeObjNodeInput(langBundle.getString("FBS_Modbus_Client_Tree_Inputs"));
	    DMTN_Top.add(DMTN_IN);
	    
	    // Baum aufklappen
	    for(int i=0; i<=jTreeParameter.getRowCount(); i++) {
	    	// The loop condition re-reads getRowCount on every pass, so rows revealed by expanding
	    	// a group are visited too and expanded in turn.
	    	jTreeParameter.expandRow(i);
	    }
	    // Wurzel weg
	    jTreeParameter.setRootVisible(false);
	    
		// Dialog anlegen
		ModBusPinDialogAO = new JDialogModBusPinAO(null, true,ocConfig);
		
		// Baum Drag und Drop Konfigurieren
		jTreeParameter.setDragEnabled(true);
		// Single selection matters for the drop handler below, which takes the dragged node from
		// the one selected path rather than from the transferred data.
		jTreeParameter.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jTreeParameter.setDropMode(DropMode.USE_SELECTION);
		// Drop Ereignisse abfangen
		jTreeParameter.setDropTarget(new DropTarget(jTreeParameter, 
				DnDConstants.ACTION_MOVE,
				new DropTargetAdapter() {
            // Treats every drop onto the tree as a reorder within one group: the source is the
            // selected node, the target is the row nearest the drop point, and a move needs a Yes
            // from askForDragPin.
            @Override
            public void drop(DropTargetDropEvent dtde) {

            	// Pfad des erst selektierten Elementes
                TreePath tp = jTreeParameter.getSelectionPath();
            	// Pfad des übergeordneten Knotens
                TreePath tp0 = tp.getParentPath();
                // ermittle, wohin das Element gezogen haben will
                Point point = dtde.getLocation();
                // Ziel ermitteln
                TreePath tpTarget = jTreeParameter.getClosestPathForLocation(point.x, point.y);
                
                // Source und Ziel element ermitteln
                DefaultMutableTreeNode dmtnSource = (DefaultMutableTreeNode)tp.getLastPathComponent();
                // Both paths must sit at pin depth: the source's parent path has 2 entries (root,
                // group) and the target path 3 (root, group, pin); a drop on a group row or a
                // detail row returns here without change.
                DefaultMutableTreeNode dmtnTarget = (DefaultMutableTreeNode)tpTarget.getLastPathComponent();
                
                // Ist es ein Element, das verschoben werden darf Parameter befinden sich auf Tiefe 2
                if(tp0.getPathCount() != 2 || tpTarget.getPathCount() != 3) return;
                
                // ist es ein EIntrag eines Parameters
                if(!tp0.getPathComponent(0).equals(tpTarget.getPathComponent(0))) return;
                // Source and target must share root and group, so an input can never land among
                // the outputs or the reverse.
                if(!tp0.getPathComponent(1).equals(tpTarget.getPathComponent(1))) return;

                // Inputs
                if(jTreeObjNodeAI.class.isInstance(dmtnSource)) {
                // Only AI, AO, DI and DO nodes move, so a Name, Host or Port row passes the depth
                // checks but matches none of these classes; a group with a single pin has nothing
                // to reorder.
                if(DMTN_IN.getChildCount() > 1) {
                	// getIndex(dmtnTarget) is taken before insert detaches the source, so with
                	// pins [A, B, C], dropping C on A gives index 0 and [C, A, B], while dropping
                	// A on C gives index 2 and, once A is removed, [B, C, A].
                	if(askForDragPin() == JOptionPane.YES_OPTION) {
                		// verschieben
                		DMTN_IN.insert(dmtnSource,DMTN_IN.getIndex(dmtnTarget));
                		// After the move the new order is pushed to the control's input and output
                		// lists, the grid is rebuilt in that order and the configuration is marked
                		// as changed for saving.
                		jTreeParameter.updateUI();
				        // Werte auslesen
				        manageInputOutputValues();                
		                // Elemente verpacken
		                packAllPins();
        				// View zur Speicherung markieren
        				thread.getControl().setConfChange();
                	}
                }}
                // Same move for analog outputs within the Outputs group.
                if(jTreeObjNodeAO.class.isInstance(dmtnSource)) {
                if(DMTN_OUT.getChildCount() > 1) {
                	if(askForDragPin() == JOptionPane.YES_OPTION) {
                		// verschieben
                		DMTN_OUT.insert(dmtnSource,DMTN_OUT.getIndex(dmtnTarget));
                		jTreeParameter.updateUI();
				        // Werte auslesen
				        manageInputOutputValues();                
		                // Elemente verpacken
		                packAllPins();
        				// View zur Speicherung markieren
        				thread.getControl().setConfChange();
                	}
                }}
                // Digital inputs move within the Inputs group the same way.
                if(jTreeObjNodeDI.class.isInstance(dmtnSource)) {
                if(DMTN_IN.getChildCount() > 1) {
                	if(askForDragPin() == JOptionPane.YES_OPTION) {
                		// verschieben
                		DMTN_IN.insert(dmtnSource,DMTN_IN.getIndex(dmtnTarget));
                		jTreeParameter.updateUI();
				        // Werte auslesen
				        manageInputOutputValues();                
		                // Elemente verpacken
		                packAllPins();
        				// View zur Speicherung markieren
        				thread.getControl().setConfChange();
                	}
                }}
                // Digital outputs move within the Outputs group the same way.
                if(jTreeObjNodeDO.class.isInstance(dmtnSource)) {
                if(DMTN_OUT.getChildCount() > 1) {
                	if(askForDragPin() == JOptionPane.YES_OPTION) {
                		// verschieben
                		DMTN_OUT.insert(dmtnSource,DMTN_OUT.getIndex(dmtnTarget));
                		jTreeParameter.updateUI();
				        // Werte auslesen
				        manageInputOutputValues();                
		                // Elemente verpacken
		                packAllPins();
        				// View zur Speicherung markieren
        				thread.getControl().setConfChange();
                	}
                }}
             }
          })
        );
	}
	
	/**
	 * Abfrage, ob den Eintrag verschoben werden soll
	 * @return YES_OPTION, NO_OPTION
	 */
	private int askForDragPin() {
        // With custom options the dialog returns the index of the chosen button, so "Ja" at index
        // 0 equals YES_OPTION; the default button is "Nein", and closing the dialog returns
        // CLOSED_OPTION (-1), which callers treat like No.
        Object[] options = {langBundle.getString("Option_Ja"),langBundle.getString("Option_Nein")};
        int n = JOptionPane.showOptionDialog(this,
		    langBundle.getString("FBS_Modbus_Client_Dialog_Verschieben"),
		    langBundle.getString("FBS_Modbus_Client_Titel"),
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,     //do not use a custom Icon
		    options,  //the titles of buttons
		    options[1]); //default button title
        return(n);
	}
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code: it builds menus, popups, split panes and the tree, binds each menu
        // item's font to its popup or the menu bar, and routes every listener to the handler
        // methods further down.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jPopupMenuInputs = new javax.swing.JPopupMenu();
        jMenuItemAddAnalogInput = new javax.swing.JMenuItem();
        jMenuItemAddDigitalInput = new javax.swing.JMenuItem();
        jPopupMenuOutputs = new javax.swing.JPopupMenu();
        jMenuItemAddAnalogOutput = new javax.swing.JMenuItem();
        jMenuItemAddDigitalOutput = new javax.swing.JMenuItem();
        jPopupMenuEdit = new javax.swing.JPopupMenu();
        jMenuItemEditieren = new javax.swing.JMenuItem();
        jMenuItemDelete = new javax.swing.JMenuItem();
        jSplitPaneHorizontal = new javax.swing.JSplitPane();
        jScrollPaneTreeParameter = new javax.swing.JScrollPane();
        // The tree is built directly on DMTN_Top, so the group and pin nodes added to that root
        // later appear in this tree without a new model.
        jTreeParameter = new javax.swing.JTree(DMTN_Top);
        jSplitPaneVertical = new javax.swing.JSplitPane();
        jScrollPaneIOs = new javax.swing.JScrollPane();
        jPanelIOs = new javax.swing.JPanel();
        jScrollPaneProtocol = new javax.swing.JScrollPane();
        jTextPaneProtocol = new javax.swing.JTextPane();
        jMenuBar = new javax.swing.JMenuBar();
        jMenuParameter = new javax.swing.JMenu();
        jMenuItemLaden = new javax.swing.JMenuItem();
        jMenuItemSpeichern = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenuItemImport = new javax.swing.JMenuItem();
        jMenuVerbindung = new javax.swing.JMenu();
        jMenuItemParameter = new javax.swing.JMenuItem();
        jCheckBoxMenuItemOnline = new javax.swing.JCheckBoxMenuItem();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();

        jPopupMenuInputs.setFont(ocConfig.getFontMenu());

        jMenuItemAddAnalogInput.setText(langBundle.getString("FBS_Modbus_Client_Pin_Add_AI"));
        jMenuItemAddAnalogInput.setActionCommand("Analogen Eingang hinzufügen");
        // READ_WRITE bindings keep the item's font equal to the popup's font; they only take
        // effect once bindingGroup.bind() runs at the end of this method.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuInputs, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemAddAnalogInput, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemAddAnalogInput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddAnalogInputActionPerformed(evt);
            }
        });
        jPopupMenuInputs.add(jMenuItemAddAnalogInput);

        jMenuItemAddDigitalInput.setText(langBundle.getString("FBS_Modbus_Client_Pin_Add_DI"));
        jMenuItemAddDigitalInput.setActionCommand("Digitalen Eingang hinzufügen");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuInputs, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemAddDigitalInput, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemAddDigitalInput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddDigitalInputActionPerformed(evt);
            }
        });
        jPopupMenuInputs.add(jMenuItemAddDigitalInput);

        jPopupMenuOutputs.setFont(ocConfig.getFontMenu());

        jMenuItemAddAnalogOutput.setText(langBundle.getString("FBS_Modbus_Client_Pin_Add_AO"));
        jMenuItemAddAnalogOutput.setActionCommand("Analogen Ausgang hinzufügen");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuOutputs, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemAddAnalogOutput, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemAddAnalogOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddAnalogOutputActionPerformed(evt);
            }
        });
        jPopupMenuOutputs.add(jMenuItemAddAnalogOutput);

        jMenuItemAddDigitalOutput.setText(langBundle.getString("FBS_Modbus_Client_Pin_Add_DO"));
        jMenuItemAddDigitalOutput.setActionCommand("Digitalen Ausgang hinzufügen");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuOutputs, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemAddDigitalOutput, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemAddDigitalOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddDigitalOutputActionPerformed(evt);
            }
        });
        jPopupMenuOutputs.add(jMenuItemAddDigitalOutput);

        jPopupMenuEdit.setFont(ocConfig.getFontMenu());

        jMenuItemEditieren.setText(langBundle.getString("FBS_Modbus_Client_Pin_Edit"));
        jMenuItemEditieren.setActionCommand("Editieren");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuEdit, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemEditieren, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemEditieren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEditierenActionPerformed(evt);
            }
        });
        jPopupMenuEdit.add(jMenuItemEditieren);

        jMenuItemDelete.setText(langBundle.getString("FBS_Modbus_Client_Pin_Löschen"));
        jMenuItemDelete.setActionCommand("Löschen");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPopupMenuEdit, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemDelete, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDeleteActionPerformed(evt);
            }
        });
        jPopupMenuEdit.add(jMenuItemDelete);

        setTitle(langBundle.getString("FBS_Modbus_Client_Konfigurator"));
        setLocation(individualLocation);
        setPreferredSize(individualDimension);
        // Moves store the position in OCConfig; resizes store the size and also reflow the pin
        // grid.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jSplitPaneHorizontal.setDividerLocation(individualHSep);
        // Any property change of the split pane, not only a divider drag, writes its current
        // divider location to OCConfig.
        jSplitPaneHorizontal.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jSplitPaneHorizontalPropertyChange(evt);
            }
        });

        jScrollPaneTreeParameter.setAutoscrolls(true);

        jTreeParameter.setFont(ocConfig.getFontDialogInput());
        jTreeParameter.setToolTipText("Modbus Client");
        jTreeParameter.setDragEnabled(true);
        // Clicks on the tree open the add or edit popups through jTreeParameterMouseClicked.
        jTreeParameter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTreeParameterMouseClicked(evt);
            }
        });
        jScrollPaneTreeParameter.setViewportView(jTreeParameter);

        jSplitPaneHorizontal.setLeftComponent(jScrollPaneTreeParameter);

        jSplitPaneVertical.setDividerLocation(individualVSep);
        jSplitPaneVertical.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPaneVertical.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jSplitPaneVerticalPropertyChange(evt);
            }
        });

        jPanelIOs.setBackground(new java.awt.Color(136, 172, 188));
        jPanelIOs.setAutoscrolls(true);
        // Resizes of the panel or of its ancestors feed the preferred-size and reflow handlers
        // below.
        jPanelIOs.addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }
            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                jPanelIOsAncestorResized(evt);
            }
        });
        jPanelIOs.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jPanelIOsComponentResized(evt);
            }
        });
        jPanelIOs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanelIOsKeyPressed(evt);
            }
        });
        // GridBagLayout is what the GridBagConstraints in packAllPins apply to; with another
        // layout manager those constraints would not place the controls.
        jPanelIOs.setLayout(new java.awt.GridBagLayout());
        jScrollPaneIOs.setViewportView(jPanelIOs);

        jSplitPaneVertical.setTopComponent(jScrollPaneIOs);

        jTextPaneProtocol.setFont(ocConfig.getFontDialogInput());
        jScrollPaneProtocol.setViewportView(jTextPaneProtocol);

        // On a vertical split pane the right component is the one below the divider, so the
        // protocol pane sits under the IO panel.
        jSplitPaneVertical.setRightComponent(jScrollPaneProtocol);

        jSplitPaneHorizontal.setRightComponent(jSplitPaneVertical);

        jMenuBar.setFont(ocConfig.getFontMenu());

        jMenuParameter.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Parameter"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuParameter, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemLaden.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Laden"));
        jMenuItemLaden.setActionCommand("Laden");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemLaden, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemLaden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLadenActionPerformed(evt);
            }
        });
        jMenuParameter.add(jMenuItemLaden);

        jMenuItemSpeichern.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Speichern"));
        jMenuItemSpeichern.setActionCommand("Speichern");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemSpeichern, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSpeichernActionPerformed(evt);
            }
        });
        jMenuParameter.add(jMenuItemSpeichern);
        jMenuParameter.add(jSeparator1);

        jMenuItemImport.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Import"));
        jMenuItemImport.setActionCommand("Import");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemImport, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemImportActionPerformed(evt);
            }
        });
        jMenuParameter.add(jMenuItemImport);

        jMenuBar.add(jMenuParameter);

        jMenuVerbindung.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Verbindung"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuVerbindung, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemParameter.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Parameter"));
        jMenuItemParameter.setActionCommand("Parameter");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItemParameter, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItemParameter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemParameterActionPerformed(evt);
            }
        });
        jMenuVerbindung.add(jMenuItemParameter);

        jCheckBoxMenuItemOnline.setText(langBundle.getString("FBS_Modbus_Client_Konfigurator_Verbindung"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jCheckBoxMenuItemOnline, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jCheckBoxMenuItemOnline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItemOnlineActionPerformed(evt);
            }
        });
        jMenuVerbindung.add(jCheckBoxMenuItemOnline);

        jMenuBar.add(jMenuVerbindung);

        jMenu1.setText(langBundle.getString("Menu_Ansicht"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenu1, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        // Ctrl+Plus, Ctrl+Minus and Ctrl+N trigger the zoom in, zoom out and zoom reset handlers.
        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_PLUS, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 16x16/ICON Zoom plus.png"))); // NOI18N
        jMenuItem1.setText(langBundle.getString("Menu_Ansicht_ZoomIn"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItem1, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuItem2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_MINUS, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 16x16/ICON Zoom minus.png"))); // NOI18N
        jMenuItem2.setText(langBundle.getString("Menu_Ansicht_ZoomOut"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItem2, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuItem3.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 16x16/ICON Zoom.png"))); // NOI18N
        jMenuItem3.setText(langBundle.getString("Menu_Ansicht_Zoom100"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jMenuBar, org.jdesktop.beansbinding.ELProperty.create("${font}"), jMenuItem3, org.jdesktop.beansbinding.BeanProperty.create("font"));
        bindingGroup.addBinding(binding);

        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem3);

        jMenuBar.add(jMenu1);

        setJMenuBar(jMenuBar);

        // GroupLayout fills the content pane with the horizontal split pane, leaving container
        // gaps on every side.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPaneHorizontal, javax.swing.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPaneHorizontal, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Activates all font bindings collected above.
        bindingGroup.bind();

        // pack sizes the frame from the preferred size set to individualDimension earlier in this
        // method.
        pack();
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Bestimmt die Anzahl der Eingänge von ModBus Geräten
	 * @return Anzahl der Eingänge von ModBus Geräten
	 */
	public int countInputValues() {
		// Counts every child of the Inputs group; in the code here only pin nodes are inserted
		// there, so this equals the number of input pins.
		return(DMTN_IN.getChildCount());
	}

	/**
	 * Liefert den Eingang mit dem Index index
	 * @param index
	 * @return Eingang mit dem Index index
	 */
	public Value getInputValue(int index) {
		
		// index has to lie between 0 and countInputValues()-1; getChildAt throws
		// ArrayIndexOutOfBoundsException otherwise.
		if(jTreeObjNodeAI.class.isInstance(DMTN_IN.getChildAt(index))) {
			jTreeObjNodeAI node = (jTreeObjNodeAI)DMTN_IN.getChildAt(index);
			return(node.getPinData().getValue());
		}
		if(jTreeObjNodeDI.class.isInstance(DMTN_IN.getChildAt(index))) {
			jTreeObjNodeDI node = (jTreeObjNodeDI)DMTN_IN.getChildAt(index);
			return(node.getPinData().getValue());
		}
		// A child that is neither an AI nor a DI node yields null.
		return(null);
	}

	/**
	 * Liefert die Anzahl der Ausgänge von ModBus Geräten
	 * @return Anzahl der Ausgänge von ModBus Geräten
	 */
	public int countOutputValues() {
		// Counts every child of the Outputs group, which here are all output pins.
		return(DMTN_OUT.getChildCount());
	}

	/**
	 * Liefert den Ausgang mit dem Index index
	 * @param index
	 * @return Ausgang mit dem Index index
	 */
	public Value getOutputValue(int index) {
		
		// Same lookup for the Outputs group, with AO and DO nodes.
		if(jTreeObjNodeAO.class.isInstance(DMTN_OUT.getChildAt(index))) {
			jTreeObjNodeAO node = (jTreeObjNodeAO)DMTN_OUT.getChildAt(index);
			return(node.getPinData().getValue());
		}
		if(jTreeObjNodeDO.class.isInstance(DMTN_OUT.getChildAt(index))) {
			jTreeObjNodeDO node = (jTreeObjNodeDO)DMTN_OUT.getChildAt(index);
			return(node.getPinData().getValue());
		}
		return(null);
	}

	/**
	 * Fenster schließen, Text des Kontextmenüs anpassen
	 * @param evt 
	 */
	private void formWindowClosing(WindowEvent evt) { 
		// Text der ContextMenü Anpassen im Submodul
		thread.getControl().menu_item_view.setText(this.langBundle.getString("FBS_Modbus_Client_Konfigurator_einblenden"));
	}

	/**
	 * Rechtsklick zeigt das Kontextmenü für Ein- und Ausgänge
	 * @param evt 
	 */
	private void jTreeParameterMouseClicked(MouseEvent evt) {
		// Path under the pointer, or null when the click hits no row.
		TreePath selected_tp = jTreeParameter.getPathForLocation(evt.getX(), evt.getY());
		// Reacts only to a single right-button click on a row; other clicks are left to the tree's
		// normal handling.
		if(evt.getButton() == MouseEvent.BUTTON3 && evt.getClickCount() == 1 && selected_tp != null) {
			// A path of 2 is a group row: Inputs opens the add-input popup, Outputs the add-output
			// popup, and the Parameter group gets no menu.
			if(selected_tp.getPathCount() == 2)  {
				// Groups are recognised by comparing the row text with the bundle texts, so both
				// have to stay equal for the menu to appear.
				if(selected_tp.getPathComponent(0).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree")) == 0 && 
				   selected_tp.getPathComponent(1).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree_Inputs")) == 0) {
					jPopupMenuInputs.show(evt.getComponent(),evt.getX(),evt.getY());
				} else
				if(selected_tp.getPathComponent(0).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree")) == 0 && 
				   selected_tp.getPathComponent(1).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree_Outputs")) == 0) {
					jPopupMenuOutputs.show(evt.getComponent(),evt.getX(),evt.getY());
				}
			} else if(selected_tp.getPathCount() > 2)  {
				if(selected_tp.getPathComponent(0).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree")) == 0 && 
				   selected_tp.getPathComponent(1).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree_Inputs")) == 0) {
					// Ermittle die Reihe, falls angeklickt wurde und wähle diese selektiv aus
					int row = jTreeParameter.getRowForLocation(evt.getX(), evt.getY());
					// Deeper rows (a pin or one of its detail rows) select the clicked row first,
					// because the edit and delete handlers act on the current selection; -1 means
					// no row under the pointer and nothing opens.
					if(row != -1) {
						jTreeParameter.setSelectionRow(row);
						jPopupMenuEdit.show(evt.getComponent(),evt.getX(),evt.getY());
					}
				} else
				if(selected_tp.getPathComponent(0).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree")) == 0 && 
				   selected_tp.getPathComponent(1).toString().compareTo(langBundle.getString("FBS_Modbus_Client_Tree_Outputs")) == 0) {
					// Ermittle die Reihe, falls angeklickt wurde und wähle diese selektiv aus
					int row = jTreeParameter.getRowForLocation(evt.getX(), evt.getY());
					if(row != -1) {
						jTreeParameter.setSelectionRow(row);
						jPopupMenuEdit.show(evt.getComponent(),evt.getX(),evt.getY());
					}
				}
			}
		}
	}
	/**
	 * Baumknoten Verwaltung
	 * @param output
	 */
	private void manageTreePath(boolean output) {
		// Groups are matched by their tree text, the same bundle texts the group nodes carry.
		String searchStr = langBundle.getString("FBS_Modbus_Client_Tree_Inputs");
		// Picks the group text to look for: Inputs when output is false, Outputs when it is true.
		if(output == true) searchStr = langBundle.getString("FBS_Modbus_Client_Tree_Outputs");
		// Expands the depth-2 row whose text equals that group text so a newly added pin is
		// visible; the last pass asks for a row past the end, which yields no path and is skipped
		// by the null check.
		for(int i=0; i<=jTreeParameter.getRowCount(); i++) {
			TreePath pfad = jTreeParameter.getPathForRow(i);
			if(pfad != null) {
				if(pfad.getPathCount() == 2) {
					if(pfad.getPathComponent(1).toString().compareTo(searchStr) == 0) {
						jTreeParameter.expandRow(i);
					}
				}
			}
		}
	}

	/**
	 * Adds an existing DO pin without a dialog, appending it to Outputs with a new switch console;
	 * it takes no lock and does not update the control, so the import calls it under
	 * thread.getLock() and runs manageInputOutputValues afterwards.
	 */
	public void insertDO(ModBusPinDataDO modBusPinData) {
		// Knoten anlegen
		jTreeObjNodeDO node = new jTreeObjNodeDO("Test");
		// The "Test" label is only temporary: fillDataDO replaces the node's user object with the
		// pin name.
		node.setPinData(modBusPinData);
		// Neuen Eintrag erzeugen
		fillDataDO(node);
		// Appending at getChildCount() keeps pins in insertion order, which is also their order in
		// the control's lists.
		DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
		// Baum anpassen
		jTreeParameter.updateUI();
		// Drill down
		manageTreePath(true);
		// Auf dem Panel sichtbar machen
        ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
        console.setExt();
        console.setModeOutput();
        console.setSymbol(node.getPinData().getName());
        console.setToolTipText(node.getPinData().getBemerkung());
        node.setToolTip(node.getPinData().getBemerkung());
        node.setControl(console);
		jPanelIOs.add(console);
		// Setting the preferred size to the current size before pack keeps the window at its
		// present size while the new console is added.
		setPreferredSize(getSize());
		pack();
	}
	
	/**
	 * Fügt ModBus Ausgang hinzu
	 * @param modBusPinData
	 */
	public void insertAO(ModBusPinDataAO modBusPinData) {
		// Knoten anlegen
		jTreeObjNodeAO node = new jTreeObjNodeAO("Test");
		// Analog output counterpart of insertDO: the rotary console takes unit, limits and current
		// value from the pin data, read after fillDataAO has reset the value to 0.0.
		node.setPinData(modBusPinData);
		// Neuen Eintrag erzeugen
		fillDataAO(node);
		DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
		// Baum anpassen
		jTreeParameter.updateUI();

		// Drill down
		manageTreePath(true);
		// Auf dem Panel sichtbar machen
		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
		console.setModeEXT();
		console.setModeOutput();
		console.setUnit(node.getPinData().getAOEinheit());
		console.setMin(node.getPinData().getAOMin());
		console.setMax(node.getPinData().getAOMax());
		console.setValue(node.getPinData().getValue().getValue());
		console.setSymbol(node.getPinData().getName());
		console.setToolTipText(node.getPinData().getBemerkung());
		node.setToolTip(node.getPinData().getBemerkung());
		node.setControl(console);
		setPreferredSize(getSize());
		// Gridconstraints
		GridBagConstraints gbc = new GridBagConstraints();
		// Added without constraints; packAllPins later removes every control and re-adds it with a
		// grid position.
		jPanelIOs.add(console);
		pack();
	}
	
	/**
	 * Digital input counterpart of insertDO, appending to Inputs and expanding that group.
	 */
	public void insertDI(ModBusPinDataDI modBusPinData) {
		// Knoten anlegen
		jTreeObjNodeDI node = new jTreeObjNodeDI("Test");
		node.setPinData(modBusPinData);
		// Neuen Eintrag erzeugen
		fillDataDI(node);
		DMTN_IN.insert(node, DMTN_IN.getChildCount());
		// Baum anpassen
		jTreeParameter.updateUI();

		// Drill down
		manageTreePath(false);
		// Auf dem Panel sichtbar machen
        ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
        console.setExt();
        console.setModeInput();
        console.setSymbol(node.getPinData().getName());
        console.setToolTipText(node.getPinData().getBemerkung());
        node.setToolTip(node.getPinData().getBemerkung());
        node.setControl(console);
		jPanelIOs.add(console);
        console.setBounds(100,100,75,75);
        console.setVisible(true);
		setPreferredSize(getSize());
		pack();
	}
	
	/**
	 * Analog input counterpart of insertAO; like the other insert methods it leaves locking and
	 * manageInputOutputValues to the caller.
	 */
	public void insertAI(ModBusPinDataAI modBusPinData) {
		// Knoten anlegen
		jTreeObjNodeAI node = new jTreeObjNodeAI("Test");
		node.setPinData(modBusPinData);
		// Neuen Eintrag erzeugen
		fillDataAI(node);
		DMTN_IN.insert(node, DMTN_IN.getChildCount());
		// Baum anpassen
		jTreeParameter.updateUI();

		// Drill down
		manageTreePath(false);
		// Auf dem Panel sichtbar machen
		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
		console.setModeEXT();
		console.setModeInput();
		console.setUnit(node.getPinData().getAIEinheit());
		console.setMin(node.getPinData().getAIMin());
		console.setMax(node.getPinData().getAIMax());
		// Starts the dial at the value fillDataAI has just reset, which is 0.0.
		console.setValue(node.getPinData().getValue().getValue());
		console.setSymbol(node.getPinData().getName());
		console.setToolTipText(node.getPinData().getBemerkung());
		node.setToolTip(node.getPinData().getBemerkung());
		node.setControl(console);
		jPanelIOs.add(console);
		setPreferredSize(getSize());
		pack();
	}
	
	/**
	 * Aufruf durch den Thread für Protokollausgabe; der Text wird auf dem Event-Thread angehängt
	 * @param level
	 * @param text 
	 */
	public void publishProtocol(int level,String text) {
		// Messages above DebugLevel are dropped before any formatting happens.
		if(level <= DebugLevel) {
			java.sql.Timestamp tstamp  = new java.sql.Timestamp(System.currentTimeMillis());
			// Timestamp and formatter are made on the calling thread, so the time shown is when
			// the message was published, not when it is displayed; a new SimpleDateFormat is
			// created per call.
			java.text.DateFormat format = new java.text.SimpleDateFormat("HH:mm:ss.SSS");
			String str = format.format(tstamp);
			// Text changes are queued to the event dispatch thread, so callers on other threads do
			// not touch the text pane directly.
			javax.swing.SwingUtilities.invokeLater(() -> {
				try {
					// Zu viel, lösche alte
					if(jTextPaneProtocol.getDocument().getLength() > 50000) {
						// Drops the oldest 10,000 characters once the text exceeds 50,000, e.g.
						// 50,200 characters shrink to 40,200 before the new text goes in.
						jTextPaneProtocol.getDocument().remove(0,10000);
					}
					// The text is appended as the time, a colon and the message, with no line
					// break added, so callers have to end their messages themselves; moving the
					// caret to the end keeps the newest text in view.
					jTextPaneProtocol.getDocument().insertString(jTextPaneProtocol.getDocument().getLength(),str+":"+text, null);
					jTextPaneProtocol.setCaretPosition(jTextPaneProtocol.getDocument().getLength());
				} catch (BadLocationException ex) {
					Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
				}
			});
		}
	}
	
	/**
	 * Verwaltet die Ein- und Ausgänge des Moduls
	 */
	public void manageInputOutputValues() {
		
        // Eingänge und Ausgänge verwalten
        thread.getControl().setNumberOfOutputs(thread.getPlotter().countInputValues());
        // This and the line above cross over: the number of input pins becomes the control's
        // output count and the number of output pins its input count.
        thread.getControl().setNumberOfInputs(thread.getPlotter().countOutputValues());
        // Ausgänge
        Value[] values1 = new Value[thread.getControl().getNumberOfOutput()];
        // Control output i gets the Value of input pin i and its name, so the order of the Inputs
        // group is the control's output order; the loop expects every Inputs child to be an AI or
        // DI node, because it calls getName on the result.
        for(int i=0; i<thread.getControl().getNumberOfOutput(); i++) {
        	values1[i] = thread.getPlotter().getInputValue(i);
        	thread.getControl().setNameOfOutputs(i,values1[i].getName());
        }
        thread.getControl().setOutputValues(values1);
        // Eingänge
        Value[] values2 = new Value[thread.getControl().getNumberOfInput()];
        for(int i=0; i<thread.getControl().getNumberOfInput(); i++) {
        	values2[i] = thread.getPlotter().getOutputValue(i);
        	thread.getControl().setNameOfInputs(i,values2[i].getName());
        }
        thread.getControl().setInputValues(values2);
        // Jetzt Höhe bestimmen
        if(thread.getPlotter().countInputValues() >= thread.getPlotter().countOutputValues()) {
        	// Block height is 20 per entry of the longer side plus 36, e.g. 3 inputs and 5 outputs
        	// give 20*5+36 = 136.
        	thread.getControl().setHeight(20*thread.getPlotter().countInputValues()+36);
        } else {
        	thread.getControl().setHeight(20*thread.getPlotter().countOutputValues()+36);
        }

	}
	
	/**
	 * Horizontale Teilung des Modulfensters
	 * @return 
	 */
	public int getSplitHorizontalValue() {
		// Reads the live divider position, which differs from individualHSep once the user drags
		// the divider.
		return(jSplitPaneHorizontal.getDividerLocation());
	}
	/**
	 * Horizontale Teilung des Modulfensters
	 */
	public void setSplitHorizontalValue(int value) {
		// setDividerLocation fires a property change, so the listener stores the new location in
		// OCConfig as well.
		jSplitPaneHorizontal.setDividerLocation(value);
	}

	/**
	 * Vertikale Teilung des Modulfensters
	 * @return 
	 */
	public int getSplitVerticalValue() {
		return(jSplitPaneVertical.getDividerLocation());
	}
	/**
	 * Vertikale Teilung des Modulfensters
	 */
	public void setSplitVerticalValue(int value) {
		jSplitPaneVertical.setDividerLocation(value);
	}
	
	/**
	 * Add flow shared by the four add handlers: a fresh pin node is handed to a pin dialog, and
	 * only an OK close inserts it, builds its detail rows and console and updates the control, all
	 * while holding thread.getLock().
	 */
	private void jMenuItemAddDigitalOutputActionPerformed(ActionEvent evt) {
		// Dialog anzeigen
		jTreeObjNodeDO node = new jTreeObjNodeDO("Test");
        // The dialog receives the node's own pin data object, and fillDataDO later reads the
        // node's pin data to build the rows.
        JDialogModBusPinDO dialog = new JDialogModBusPinDO(null, true,ocConfig);
        dialog.setModBusPinData(node.getPinData());
        dialog.setVisible(true);
        if(dialog.getCloseByOkay() == true) {
           // Semaphore Sperren
           thread.getLock().lock();
           // try/finally releases the lock even if building the node or its console throws.
           try {
           	// Neuen Eintrag erzeugen
                fillDataDO(node);
                DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
                // Baum anpassen
                jTreeParameter.updateUI();

        		// Drill down
        		manageTreePath(true);

                // Eingänge und Ausgänge verwalten
				manageInputOutputValues();
				
				// Auf dem Panel sichtbar machen
		        ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
		        console.setExt();
		        console.setModeOutput();
		        console.setSymbol(node.getPinData().getName());
		        console.setToolTipText(node.getPinData().getBemerkung());
		        node.setToolTip(node.getPinData().getBemerkung());
		        node.setControl(console);
				jPanelIOs.add(console);
				setPreferredSize(getSize());
                // View zur Speicherung markieren
				thread.getControl().setConfChange();
            } finally {
              thread.getLock().unlock();
            }        	
            
            
        }
        // Runs after a cancel as well, so the grid is rebuilt either way.
        this.packAllPins();
	}
	
	/**
	 * Analog output variant: same steps, with a rotary console set from the AO unit, limits and
	 * value.
	 */
	private void jMenuItemAddAnalogOutputActionPerformed(ActionEvent evt) {
		// Dialog anzeigen
		jTreeObjNodeAO node = new jTreeObjNodeAO("Test");
        JDialogModBusPinAO dialog = new JDialogModBusPinAO(null, true,ocConfig);
        dialog.setModBusPinData(node.getPinData());
        dialog.setVisible(true);
        if(dialog.getCloseByOkay() == true) {
           // Semaphore Sperren
           thread.getLock().lock();
           try {
           	// Neuen Eintrag erzeugen
                fillDataAO(node);
                DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
                // Baum anpassen
                jTreeParameter.updateUI();
				// DrillDown
				manageTreePath(true);

                // Eingänge und Ausgänge verwalten
				manageInputOutputValues();

				// Auf dem Panel sichtbar machen
        		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
        		console.setModeEXT();
        		console.setModeOutput();
        		console.setUnit(node.getPinData().getAOEinheit());
        		console.setMin(node.getPinData().getAOMin());
        		console.setMax(node.getPinData().getAOMax());
        		console.setValue(node.getPinData().getValue().getValue());
        		console.setSymbol(node.getPinData().getName());
        		console.setToolTipText(node.getPinData().getBemerkung());
        		node.setToolTip(node.getPinData().getBemerkung());
        		node.setControl(console);
				jPanelIOs.add(console);
        		setPreferredSize(getSize());
                // View zur Speicherung markieren
				thread.getControl().setConfChange();
            } finally {
              thread.getLock().unlock();
            }
        }
        this.packAllPins();
	}
	
	/**
	 * Analog input variant, appending to Inputs and using the AI unit and limits for the console.
	 */
	private void jMenuItemAddAnalogInputActionPerformed(ActionEvent evt) {
		// Dialog anzeigen
		jTreeObjNodeAI node = new jTreeObjNodeAI("Test");
        JDialogModBusPinAI dialog = new JDialogModBusPinAI(null, true,ocConfig);
        dialog.setModBusPinData(node.getPinData());
        dialog.setVisible(true);
        if(dialog.getCloseByOkay() == true) {
           // Semaphore Sperren
           thread.getLock().lock();
           try {
           	// Neuen Eintrag erzeugen
                fillDataAI(node);
                DMTN_IN.insert(node, DMTN_IN.getChildCount());
                // Baum anpassen
                jTreeParameter.updateUI();
				// Drill down
				manageTreePath(false);
                // Eingänge und Ausgänge verwalten
				manageInputOutputValues();
				// Auf dem Panel sichtbar machen
        		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
        		console.setModeEXT();
        		console.setModeInput();
        		console.setUnit(node.getPinData().getAIEinheit());
        		console.setMin(node.getPinData().getAIMin());
        		console.setMax(node.getPinData().getAIMax());
        		console.setValue(node.getPinData().getValue().getValue());
        		console.setSymbol(node.getPinData().getName());
        		console.setToolTipText(node.getPinData().getBemerkung());
        		node.setToolTip(node.getPinData().getBemerkung());
        		node.setControl(console);
				jPanelIOs.add(console); 
        		setPreferredSize(getSize());
                // View zur Speicherung markieren
				thread.getControl().setConfChange();
            } finally {
              thread.getLock().unlock();
            }
        }
        this.packAllPins();
	}
	
	/**
	 * Digital input variant, appending to Inputs with a switch console in input mode.
	 */
	private void jMenuItemAddDigitalInputActionPerformed(ActionEvent evt) {
		// Dialog anzeigen
		jTreeObjNodeDI node = new jTreeObjNodeDI("Test");
        JDialogModBusPinDI dialog = new JDialogModBusPinDI(null, true,ocConfig);
        dialog.setModBusPinData(node.getPinData());
        dialog.setVisible(true);
        if(dialog.getCloseByOkay() == true) {
           // Semaphore Sperren
           thread.getLock().lock();
           try {
           	// Neuen Eintrag erzeugen
                fillDataDI(node);
                DMTN_IN.insert(node, DMTN_IN.getChildCount());
                // Baum anpassen
                jTreeParameter.updateUI();

				// Drill down
				manageTreePath(false);

                // Eingänge und Ausgänge verwalten
				manageInputOutputValues();
				
				// Auf dem Panel sichtbar machen
		        ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
		        console.setExt();
		        console.setModeInput();
		        console.setSymbol(node.getPinData().getName());
		        console.setToolTipText(node.getPinData().getBemerkung());
		        node.setToolTip(node.getPinData().getBemerkung());
		        node.setControl(console);
				jPanelIOs.add(console);
				setPreferredSize(getSize());
                // View zur Speicherung markieren
				thread.getControl().setConfChange();
            } finally {
              thread.getLock().unlock();
            }        	
            
            
        }
        this.packAllPins();
	}
	
	/**
	 * Edits the pin under the selection: the dialog opens on that pin's data with an extra New
	 * choice; New appends a separate pin built from the dialog's data, any other close rebuilds
	 * the existing pin's detail rows and console text from its pin data.
	 */
	private void jMenuItemEditierenActionPerformed(ActionEvent evt) {
        DefaultTreeModel model = (DefaultTreeModel)jTreeParameter.getModel();
        // Suche wirklich nur Pin hoch
        TreePath tp = jTreeParameter.getSelectionPath();
        // A selected detail row has a path of 4, so climbing to 3 reaches its pin; a selection at
        // depth 3 or less is used as it is, and a Name, Host or Port row then matches none of the
        // pin classes below.
        while(tp.getPathCount() > 3) {
        	tp = tp.getParentPath();
        }
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tp.getLastPathComponent();
        if(jTreeObjNodeDI.class.isInstance(selectedNode)) {
		        jTreeObjNodeDI node1 = (jTreeObjNodeDI)selectedNode;
        		JDialogModBusPinDI dialog = new JDialogModBusPinDI(null, true,ocConfig);
        		dialog.setModBusPinData(node1.getPinData());
        		dialog.activateNew();
        		dialog.setVisible(true);
        		// getCloseByNew is tested rather than getCloseByOkay, so every close other than
        		// New, a cancel included, takes the rebuild branch.
        		if(dialog.getCloseByNew()) {
           			// Semaphore Sperren
           			thread.getLock().lock();
        			try {
           				// Neuen Eintrag erzeugen
           				jTreeObjNodeDI node = new jTreeObjNodeDI("Test");
           				// The new node gets its pin data from dialog.getPinData(), and fillDataDI
           				// then derives its Value and detail rows from it.
           				node.setPinData(dialog.getPinData());
           				fillDataDI(node);
           				DMTN_IN.insert(node, DMTN_IN.getChildCount());
           				// Treeview Update
           				jTreeParameter.updateUI();
           				// Auf dem Panel sichtbar machen
		        		ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
		        		console.setExt();
		        		console.setModeInput();
		        		console.setSymbol(node.getPinData().getName());
		        		console.setToolTipText(node.getPinData().getBemerkung());
		        		node.setToolTip(node.getPinData().getBemerkung());
		        		node.setControl(console);
						jPanelIOs.add(console);
						setPreferredSize(getSize());
                		// View zur Speicherung markieren
						thread.getControl().setConfChange();

        			} finally {
              			thread.getLock().unlock();
            		}           			
        		} else {
        			// Ersetzen anhand dieses Objektes
        			thread.getLock().lock();
        			// removeAllChildren comes first because fillDataDI only appends rows; without
        			// it the name, remark, mode and parameter rows would appear twice.
        			try {
        				// Knoten löschen und neu einfügen
        				node1.removeAllChildren();
        				// Einfügen
        				fillDataDI(node1);
        				// Click und refresh
        				node1.getControl().setSymbol(node1.getPinData().getName());
        				// A switch console only carries symbol and tooltip, so these are all that
        				// change on the existing pin.
        				node1.getControl().setToolTipText(node1.getPinData().getBemerkung());
        				node1.setToolTip(node1.getPinData().getBemerkung());
                		// View zur Speicherung markieren
                		thread.getControl().setConfChange();
        			} finally {
              			thread.getLock().unlock();
            		}           			
        		}
				// Eingänge und Ausgänge verwalten
				manageInputOutputValues();
        		// Pushes the changed names and values to the control and reflows the grid, after
        		// either branch.
        		this.packAllPins();
        }	
        
        // Digital output editing follows the same New or rebuild split, appending new pins to
        // Outputs.
        if(jTreeObjNodeDO.class.isInstance(selectedNode)) {
            jTreeObjNodeDO node1 = (jTreeObjNodeDO)selectedNode;
        		JDialogModBusPinDO dialog = new JDialogModBusPinDO(null, true,ocConfig);
        		dialog.setModBusPinData(node1.getPinData());
        		dialog.activateNew();
        		dialog.setVisible(true);
        		if(dialog.getCloseByNew()) {
           			// Semaphore Sperren
           			thread.getLock().lock();
        			try {
           				// Neuen Eintrag erzeugen
           				jTreeObjNodeDO node = new jTreeObjNodeDO("Test");
           				node.setPinData(dialog.getPinData());
           				fillDataDO(node);
           				DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
           				// Treeview Update
           				jTreeParameter.updateUI();
           				// Auf dem Panel sichtbar machen
		        		ConsoleSwitchJPanel console = new ConsoleSwitchJPanel();
		        		console.setExt();
		        		console.setModeOutput();
		        		console.setSymbol(node.getPinData().getName());
		        		console.setToolTipText(node.getPinData().getBemerkung());
		        		node.setToolTip(node.getPinData().getBemerkung());
		        		node.setControl(console);
						jPanelIOs.add(console);
						setPreferredSize(getSize());
                		// View zur Speicherung markieren
						thread.getControl().setConfChange();
        			} finally {
              			thread.getLock().unlock();
            		}           			
        		} else {
        			// Ersetzen anhand dieses Objektes
        			thread.getLock().lock();
        			try {
        				// Knoten löschen und neu einfügen
        				node1.removeAllChildren();
        				// Einfügen
        				fillDataDO(node1);
        				// Click und refresh
        				node1.getControl().setSymbol(node1.getPinData().getName());
        				node1.getControl().setToolTipText(node1.getPinData().getBemerkung());
        				node1.setToolTip(node1.getPinData().getBemerkung());
                		// View zur Speicherung markieren
                		thread.getControl().setConfChange();
        			} finally {
              			thread.getLock().unlock();
            		}           			
        		}
				// Eingänge und Ausgänge verwalten
				manageInputOutputValues();
        		this.packAllPins();
        }	
        // Analog input editing; the rebuild also reapplies unit, limits and value to the rotary
        // console.
        if(jTreeObjNodeAI.class.isInstance(selectedNode)) {
            jTreeObjNodeAI node1 = (jTreeObjNodeAI)selectedNode;
        		JDialogModBusPinAI dialog = new JDialogModBusPinAI(null, true,ocConfig);
        		dialog.setModBusPinData(node1.getPinData());
        		dialog.activateNew();
        		dialog.setVisible(true);
        		if(dialog.getCloseByNew()) {
           			// Semaphore Sperren
           			thread.getLock().lock();
        			try {
           				// Neuen Eintrag erzeugen
           				jTreeObjNodeAI node = new jTreeObjNodeAI("Test");
           				node.setPinData(dialog.getPinData());
           				fillDataAI(node);
           				DMTN_IN.insert(node, DMTN_IN.getChildCount());
           				// Treeview Update
           				jTreeParameter.updateUI();
           				// Auf dem Panel sichtbar machen
		        		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
		        		console.setModeEXT();
		        		console.setModeInput();
		        		console.setUnit(node.getPinData().getAIEinheit());
		        		console.setMin(node.getPinData().getAIMin());
		        		console.setMax(node.getPinData().getAIMax());
		        		console.setValue(node.getPinData().getValue().getValue());
		        		console.setSymbol(node.getPinData().getName());
		        		console.setToolTipText(node.getPinData().getBemerkung());
		        		node.setToolTip(node.getPinData().getBemerkung());
		        		node.setControl(console);
						jPanelIOs.add(console);
						setPreferredSize(getSize());
                		// View zur Speicherung markieren
						thread.getControl().setConfChange();

        			} finally {
              			thread.getLock().unlock();
            		}           			
        		} else {
        			// Ersetzen anhand dieses Objektes
        			thread.getLock().lock();
        			try {
        				// Knoten löschen und neu einfügen
        				node1.removeAllChildren();
        				// Einfügen
        				fillDataAI(node1);
        				// Click und refresh
        				node1.getControl().setSymbol(node1.getPinData().getName());
        				node1.getControl().setUnit(node1.getPinData().getAIEinheit());
        				node1.getControl().setMin(node1.getPinData().getAIMin());
        				node1.getControl().setMax(node1.getPinData().getAIMax());
        				node1.getControl().setValue(node1.getPinData().getValue().getValue());
        				node1.getControl().setToolTipText(node1.getPinData().getBemerkung());
        				node1.setToolTip(node1.getPinData().getBemerkung());
                		// View zur Speicherung markieren
                		thread.getControl().setConfChange();
        			} finally {
              			thread.getLock().unlock();
            		}           			
        		}
				// Eingänge und Ausgänge verwalten
				manageInputOutputValues();
        		this.packAllPins();
        }	
        // Analog output editing, the same split as above with the AO fields.
        if(jTreeObjNodeAO.class.isInstance(selectedNode)) {
            jTreeObjNodeAO node1 = (jTreeObjNodeAO)selectedNode;
        		JDialogModBusPinAO dialog = new JDialogModBusPinAO(null, true,ocConfig);
        		dialog.setModBusPinData(node1.getPinData());
        		dialog.activateNew();
        		dialog.setVisible(true);
        		if(dialog.getCloseByNew()) {
           			// Semaphore Sperren
           			thread.getLock().lock();
        			try {
           				// Neuen Eintrag erzeugen
           				jTreeObjNodeAO node = new jTreeObjNodeAO("Test");
           				node.setPinData(dialog.getPinData());
           				fillDataAO(node);
           				DMTN_OUT.insert(node, DMTN_OUT.getChildCount());
           				// Treeview Update
           				jTreeParameter.updateUI();
           				// Auf dem Panel sichtbar machen
		        		ConsoleRotaryControlJPanel console = new ConsoleRotaryControlJPanel();
		        		console.setModeEXT();
		        		console.setModeOutput();
		        		console.setUnit(node.getPinData().getAOEinheit());
		        		console.setMin(node.getPinData().getAOMin());
		        		console.setMax(node.getPinData().getAOMax());
		        		console.setValue(node.getPinData().getValue().getValue());
		        		console.setSymbol(node.getPinData().getName());
		        		console.setToolTipText(node.getPinData().getBemerkung());
		        		node.setToolTip(node.getPinData().getBemerkung());
		        		node.setControl(console);
						jPanelIOs.add(console);
						setPreferredSize(getSize());
                		// View zur Speicherung markieren
						thread.getControl().setConfChange();

        			} finally {
              			thread.getLock().unlock();
            		}           			
        		} else {
        			// Ersetzen anhand dieses Objektes
        			thread.getLock().lock();
        			try {
        				// Knoten löschen und neu einfügen
        				node1.removeAllChildren();
        				// Einfügen
        				fillDataAO(node1);
        				// Click und refresh
        				node1.getControl().setSymbol(node1.getPinData().getName());
        				node1.getControl().setUnit(node1.getPinData().getAOEinheit());
        				node1.getControl().setMin(node1.getPinData().getAOMin());
        				node1.getControl().setMax(node1.getPinData().getAOMax());
        				node1.getControl().setValue(node1.getPinData().getValue().getValue());
        				node1.getControl().setToolTipText(node1.getPinData().getBemerkung());
        				node1.setToolTip(node1.getPinData().getBemerkung());
                		// View zur Speicherung markieren
                		thread.getControl().setConfChange();
        			} finally {
              			thread.getLock().unlock();
            		}           			
        		}
				// Eingänge und Ausgänge verwalten
				manageInputOutputValues();
        		this.packAllPins();
        }	
        // Final redraw for whichever branch ran, or for none when the selection was not a pin
        // node.
        jTreeParameter.updateUI();
	}
	
	/**
	 * Resets the pin's Value to a digital 0..5 "V" signal at 0.0 tagged with the control's name,
	 * then names the node after the pin and appends detail rows: name, remark, and for coil or
	 * register mode a mode row with its function code plus a parameter row.
	 */
	private void fillDataDO(jTreeObjNodeDO selectedNode) {
		ModBusPinDataDO PinData = selectedNode.getPinData();
		// Rücksetzen der Value Daten
   		selectedNode.getPinData().getValue().setDev(thread.getControl().getName());
   		selectedNode.getPinData().getValue().setName(PinData.getName());
   		selectedNode.getPinData().getValue().setUnit("V");
   		selectedNode.getPinData().getValue().setMax(5.0);
   		selectedNode.getPinData().getValue().setMin(0.0);
   		selectedNode.getPinData().getValue().setValue(0.0);
   		selectedNode.getPinData().getValue().setDigital();
   		// Knotenname setzen und Parameter anhängen
   		selectedNode.setUserObject(selectedNode.getPinData().getName());
   		// Rows are only appended, never replaced; callers that refill an existing node clear its
   		// children first.
   		jTreeObjParameter paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Name"),
  			   selectedNode.getPinData().getName(),langBundle.getString("FBS_Modbus_Client_Pin_Name_Tooltip"));
   		DefaultMutableTreeNode pin_node = new DefaultMutableTreeNode(paraName);
   		selectedNode.add(pin_node);
   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"),
  			   	selectedNode.getPinData().getBemerkung(),langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung_Tooltip"));
   		pin_node = new DefaultMutableTreeNode(paraName);
   		selectedNode.add(pin_node);
   		// Coil mode shows the coil field text, e.g. "Coil=5", and register mode below adds the
   		// bit, e.g. "Register=12 Bit=3"; with neither mode flag set only the name and remark rows
   		// appear.
   		if(selectedNode.getPinData().isDOModeCoil()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Write Single Coil (FC05)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Coil="+selectedNode.getPinData().getDOCoilField()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
   		if(selectedNode.getPinData().isDOModeRegister()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Write Single Register (FC06)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Register="+selectedNode.getPinData().getDORegisterField()+" Bit="+selectedNode.getPinData().getDORegisterBit()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
	}

	/**
	 * Same reset and row layout as fillDataDO for digital inputs, with four possible read modes
	 * (FC01 to FC04); each set mode flag adds its own mode and parameter rows, and a pin with no
	 * flag set gets only name and remark.
	 */
	private void fillDataDI(jTreeObjNodeDI selectedNode) {
		ModBusPinDataDI PinData = selectedNode.getPinData();
		// Rücksetzen der Value Daten
   		selectedNode.getPinData().getValue().setDev(thread.getControl().getName());
   		selectedNode.getPinData().getValue().setName(PinData.getName());
   		selectedNode.getPinData().getValue().setUnit("V");
   		selectedNode.getPinData().getValue().setMax(5.0);
   		selectedNode.getPinData().getValue().setMin(0.0);
   		selectedNode.getPinData().getValue().setValue(0.0);
   		selectedNode.getPinData().getValue().setDigital();
   		// Knotenname setzen und Parameter anhängen
   		selectedNode.setUserObject(selectedNode.getPinData().getName());
   		jTreeObjParameter paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Name"),
  			   selectedNode.getPinData().getName(),langBundle.getString("FBS_Modbus_Client_Pin_Name_Tooltip"));
   		DefaultMutableTreeNode pin_node = new DefaultMutableTreeNode(paraName);
   		selectedNode.add(pin_node);
   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"),
  			   	selectedNode.getPinData().getBemerkung(),langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung_Tooltip"));
   		pin_node = new DefaultMutableTreeNode(paraName);
   		selectedNode.add(pin_node);
   		if(selectedNode.getPinData().isDIModeCoil()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Read Coil Status (FC01)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Coil="+selectedNode.getPinData().getDICoilField()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
   		if(selectedNode.getPinData().isDIModeInputStatus()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Read Input Status (FC02)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Input="+selectedNode.getPinData().getDIInputStatusField()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
   		// Holding and input register modes address one bit of a register, shown as "Register=...
   		// Bit=...".
   		if(selectedNode.getPinData().isDIModeHoldingRegister()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Read Holding Register (FC03)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Register="+selectedNode.getPinData().getDIHoldingRegisterField()+" Bit="+selectedNode.getPinData().getDIHoldingRegisterBit()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
   		if(selectedNode.getPinData().isDIModeInputRegister()) {
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
  			   	"Read Input Register (FC04)",langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   	   		// Parameter anzeigen
   	   		paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
  			   		"Register="+selectedNode.getPinData().getDIInputRegisterField()+" Bit="+selectedNode.getPinData().getDIInputRegisterBit()
  			   		,langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   		pin_node = new DefaultMutableTreeNode(paraName);
   	   		selectedNode.add(pin_node);
   		}
	}
	
	/**
	 * Resets the analog output's Value to the pin's unit and limits at 0.0, then appends name,
	 * remark, mode (always FC06), register, bit map, signal range and resolution rows.
	 */
	private void fillDataAO(jTreeObjNodeAO selectedNode) {
		ModBusPinDataAO PinData = selectedNode.getPinData();
		// Rücksetzen der Value Daten
		selectedNode.getPinData().getValue().setDev(thread.getControl().getName());
		selectedNode.getPinData().getValue().setName(PinData.getName());
		selectedNode.getPinData().getValue().setUnit(PinData.getAOEinheit());
		selectedNode.getPinData().getValue().setMax(PinData.getAOMax());
		selectedNode.getPinData().getValue().setMin(PinData.getAOMin());
		selectedNode.getPinData().getValue().setValue(0.0);
		selectedNode.getPinData().getValue().setAnalog();
		// Knotenname setzen und Parameter anhängen
		selectedNode.setUserObject(selectedNode.getPinData().getName());
		jTreeObjParameter paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Name"),
			   selectedNode.getPinData().getName(),this.langBundle.getString("FBS_Modbus_Client_Pin_Name_Tooltip"));
		DefaultMutableTreeNode pin_node = new DefaultMutableTreeNode(paraName);
		selectedNode.add(pin_node);
		paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"),
			   	selectedNode.getPinData().getBemerkung(),this.langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung_Tooltip"));
		pin_node = new DefaultMutableTreeNode(paraName);
		selectedNode.add(pin_node);
		// Modus anzeigen
	   	paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
			  	"Write Single Register (FC06)",this.langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
	  	pin_node = new DefaultMutableTreeNode(paraName);
	  	selectedNode.add(pin_node);
	  	// Parameter anzeigen
   	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
 			   		"Register="+selectedNode.getPinData().getAORegisterField()
 			   		,this.langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
   	   	pin_node = new DefaultMutableTreeNode(paraName);
	   	selectedNode.add(pin_node);
	   	// Registerbits
   	   	String aufloesung_bits = "";
   	   	// Lists getAOBits()*2+8 bit entries, e.g. getAOBits() = 4 gives 16 entries for indices 0
   	   	// to 15, framed by "DAC LSB" and "DAC MSB".
   	   	for(int i=0;i<selectedNode.getPinData().getAOBits()*2+8;i++) {
   	   		aufloesung_bits = aufloesung_bits + selectedNode.getPinData().getAOBit(i)+ " ";
   	   	}
   	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Register_Bits"),
			   "DAC LSB "+aufloesung_bits+"DAC MSB"
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Register_Bits_Tooltip"));
   	    pin_node = new DefaultMutableTreeNode(paraName);
   	    selectedNode.add(pin_node);
	   	// Parameter Signal
  	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Format"),
			   "Min="+selectedNode.getPinData().getAOMin()+" Max="+selectedNode.getPinData().getAOMax()+" Unit="+
			   		selectedNode.getPinData().getAOEinheit()
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Format_Tooltip"));
 	    pin_node = new DefaultMutableTreeNode(paraName);
 	    selectedNode.add(pin_node);
 	    // Auflösung
 	    double value_z = selectedNode.getPinData().getAOMax()-selectedNode.getPinData().getAOMin();
 	    // Resolution row: range over 2 to the bit count, left as a fraction, e.g. min 0, max 10 V
 	    // and getAOBits() = 4 give "16 Bits (10.0/65536.0 V / Bit)".
 	    double value_n = Math.pow(2,selectedNode.getPinData().getAOBits()*2+8);
 	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Auflösung"),
			   selectedNode.getPinData().getAOBits()*2+8+" Bits ("+value_z+"/"+value_n+" "+selectedNode.getPinData().getAOEinheit()+" / Bit)"
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Auflösung_Tooltip"));
	    pin_node = new DefaultMutableTreeNode(paraName);
	    selectedNode.add(pin_node);
	}
	
	/**
	 * Analog input counterpart of fillDataAO; the mode row depends on getAIMode(): 0 shows FC04, 1
	 * shows FC03, and any other value leaves the mode row out.
	 */
	private void fillDataAI(jTreeObjNodeAI selectedNode) {
		ModBusPinDataAI PinData = selectedNode.getPinData();
		// Rücksetzen der Value Daten
		selectedNode.getPinData().getValue().setDev(thread.getControl().getName());
		selectedNode.getPinData().getValue().setName(PinData.getName());
		selectedNode.getPinData().getValue().setUnit(PinData.getAIEinheit());
		selectedNode.getPinData().getValue().setMax(PinData.getAIMax());
		selectedNode.getPinData().getValue().setMin(PinData.getAIMin());
		selectedNode.getPinData().getValue().setValue(0.0);
		selectedNode.getPinData().getValue().setAnalog();
		// Knotenname setzen und Parameter anhängen
		selectedNode.setUserObject(selectedNode.getPinData().getName());
		jTreeObjParameter paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Name"),
			   selectedNode.getPinData().getName(),this.langBundle.getString("FBS_Modbus_Client_Pin_Name_Tooltip"));
		DefaultMutableTreeNode pin_node = new DefaultMutableTreeNode(paraName);
		selectedNode.add(pin_node);
		paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung"),
			   	selectedNode.getPinData().getBemerkung(),this.langBundle.getString("FBS_Modbus_Client_Pin_Bemerkung_Tooltip"));
		pin_node = new DefaultMutableTreeNode(paraName);
		selectedNode.add(pin_node);
		// Modus anzeigen
		if(PinData.getAIMode() == 0) {
		   	paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
				  	"Read Input Register (FC04)",this.langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
		  	pin_node = new DefaultMutableTreeNode(paraName);
		  	selectedNode.add(pin_node);
		} else if(PinData.getAIMode() == 1) {
			paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Modus"),
				  	"Read Holding Register (FC03)",this.langBundle.getString("FBS_Modbus_Client_Pin_Modus_Tooltip"));
		  	pin_node = new DefaultMutableTreeNode(paraName);
		  	selectedNode.add(pin_node);
		}
	  	// Parameter anzeigen
	   	paraName = new jTreeObjParameter(langBundle.getString("FBS_Modbus_Client_Pin_Parameter"),
			   		"Register="+selectedNode.getPinData().getAIRegisterField()
			   		,this.langBundle.getString("FBS_Modbus_Client_Pin_Parameter_Tooltip"));
	   	pin_node = new DefaultMutableTreeNode(paraName);
	   	selectedNode.add(pin_node);
	   	// Registerbits
   	   	String aufloesung_bits = "";
	   	// Same bit listing as for outputs, framed by "ADC LSB" and "ADC MSB"; getAIBits() = 4
	   	// gives 16 entries.
	   	for(int i=0;i<selectedNode.getPinData().getAIBits()*2+8;i++) {
	   		aufloesung_bits = aufloesung_bits + selectedNode.getPinData().getAIBit(i)+ " ";
	   	}
	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Register_Bits"),
			   "ADC LSB "+aufloesung_bits+"ADC MSB"
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Register_Bits_Tooltip"));
	    pin_node = new DefaultMutableTreeNode(paraName);
	    selectedNode.add(pin_node);
	   	// Parameter Signal
 	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Format"),
			   "Min="+selectedNode.getPinData().getAIMin()+" Max="+selectedNode.getPinData().getAIMax()+" Unit="+
			   		selectedNode.getPinData().getAIEinheit()
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Format_Tooltip"));
	    pin_node = new DefaultMutableTreeNode(paraName);
	    selectedNode.add(pin_node);
	    // Auflösung
	    double value_z = selectedNode.getPinData().getAIMax()-selectedNode.getPinData().getAIMin();
	    // Same resolution text as for outputs, e.g. min 0, max 65535 "Events" and 16 bits give "16
	    // Bits (65535.0/65536.0 Events / Bit)".
	    double value_n = Math.pow(2,selectedNode.getPinData().getAIBits()*2+8);
	    paraName = new jTreeObjParameter(this.langBundle.getString("FBS_Modbus_Client_Pin_Auflösung"),
			   selectedNode.getPinData().getAIBits()*2+8+" Bits ("+value_z+"/"+value_n+" "+selectedNode.getPinData().getAIEinheit()+" / Bit)"
			   ,this.langBundle.getString("FBS_Modbus_Client_Pin_Auflösung_Tooltip"));
	    pin_node = new DefaultMutableTreeNode(paraName);
	    selectedNode.add(pin_node);

	}
	
	/**
	 * Rebuilds the IO grid from the tree: every control is removed, then output consoles are
	 * placed row by row, followed by input consoles, wrapping after as many columns as fit into
	 * the panel's visible width; a node whose console is not of the expected type is skipped but
	 * still uses a cell.
	 */
	private void packAllPins() {
		// Verpacke alle Komponenten
		double felder = (int)(jPanelIOs.getVisibleRect().width/((85.0)*this.scale));
		// felder, just above, is the column count: visible width over 85 times scale, cut to an
		// integer, e.g. a 400-pixel-wide panel at scale 1.0 gives 400/85 = 4.7, so 4 columns, and
		// at scale 1.1 it gives 400/93.5 = 4.3, still 4.
		int col = 0;
		int row = 0;
		// alles löschen
		jPanelIOs.removeAll();
		
		// Constraints
		GridBagConstraints gbc = new GridBagConstraints();
		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so changing gridx and gridy later does not move controls
		// already placed.
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
		
		// Ausgänge der Module anordnen
		for(int i=0;i<DMTN_OUT.getChildCount();i++) {
			gbc.gridx = col;
			gbc.gridy = row;
			if(jTreeObjNodeAO.class.isInstance(DMTN_OUT.getChildAt(i))) {
			if(ConsoleRotaryControlJPanel.class.isInstance(((jTreeObjNodeAO)DMTN_OUT.getChildAt(i)).getControl())) {
				jPanelIOs.add(((jTreeObjNodeAO)DMTN_OUT.getChildAt(i)).getControl(),gbc);
			}}
			if(jTreeObjNodeDO.class.isInstance(DMTN_OUT.getChildAt(i))) {
			if(ConsoleSwitchJPanel.class.isInstance(((jTreeObjNodeDO)DMTN_OUT.getChildAt(i)).getControl())) {
				jPanelIOs.add(((jTreeObjNodeDO)DMTN_OUT.getChildAt(i)).getControl(),gbc);
			}}
			col++;
			// Wraps to the next row once col reaches felder; if the panel is narrower than one
			// cell, felder is 0, col 1 already reaches it, and every control gets a row of its
			// own.
			if(col >= felder) {
				col = 0;
				row++;
			}
		}
		// Eingänge der Module anordnen
		for(int i=0;i<DMTN_IN.getChildCount();i++) {
			// Inputs continue in the row and column where the outputs stopped, so with 4 columns,
			// 3 outputs and 2 inputs, the first input fills the fourth cell of row 0 and the
			// second starts row 1.
			gbc.gridx = col;
			gbc.gridy = row;
			if(jTreeObjNodeAI.class.isInstance(DMTN_IN.getChildAt(i))) {
			if(ConsoleRotaryControlJPanel.class.isInstance(((jTreeObjNodeAI)DMTN_IN.getChildAt(i)).getControl())) {
				jPanelIOs.add(((jTreeObjNodeAI)DMTN_IN.getChildAt(i)).getControl(),gbc);
			}}
			if(jTreeObjNodeDI.class.isInstance(DMTN_IN.getChildAt(i))) {
			if(ConsoleSwitchJPanel.class.isInstance(((jTreeObjNodeDI)DMTN_IN.getChildAt(i)).getControl())) {
				jPanelIOs.add(((jTreeObjNodeDI)DMTN_IN.getChildAt(i)).getControl(),gbc);
			}}
			col++;
			if(col >= felder) {
				col = 0;
				row++;
			}
		}
		// pack resizes the frame to the new grid; callers that want to keep the window size set
		// the preferred size to the current size before calling.
		this.pack();
	}
	
	/**
	 * Deletes the pin under the selection after a Yes in a confirmation whose default button is
	 * No.
	 */
	private void jMenuItemDeleteActionPerformed(ActionEvent evt) {
		// Abfragen zum löschen
        Object[] options = {langBundle.getString("Option_Ja"),langBundle.getString("Option_Nein")};
        int n = JOptionPane.showOptionDialog(
	    	this,
	    	langBundle.getString("FBS_Modbus_Client_Dialog_Löschen"),
	    	langBundle.getString("FBS_Modbus_Client_Titel"),
	    	JOptionPane.YES_NO_OPTION,
	    	JOptionPane.QUESTION_MESSAGE,
    		null,     //do not use a custom Icon
    		options,  //the titles of buttons
    		options[1]); //default button title			
		if(n == JOptionPane.YES_OPTION) {
			// Hole den Baum
			thread.getLock().lock();
			try {
				DefaultTreeModel model = (DefaultTreeModel)jTreeParameter.getModel();
				// Selektierten Knoten holen
				TreePath tp = jTreeParameter.getSelectionPath();
				// As in editing, a selected detail row is walked up to its pin node.
				while(tp.getPathCount() > 3) {
					tp = tp.getParentPath();
				}
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tp.getLastPathComponent();
				// The pin's console leaves the panel before the node leaves the model, so grid and
				// tree drop the pin together.
				if(jTreeObjNodeDI.class.isInstance(selectedNode)) {
					jTreeObjNodeDI node = (jTreeObjNodeDI)selectedNode;
					jPanelIOs.remove(node.getControl());
				}
				if(jTreeObjNodeDO.class.isInstance(selectedNode)) {
					jTreeObjNodeDO node = (jTreeObjNodeDO)selectedNode;
					jPanelIOs.remove(node.getControl());
				}
				if(jTreeObjNodeAI.class.isInstance(selectedNode)) {
					jTreeObjNodeAI node = (jTreeObjNodeAI)selectedNode;
					jPanelIOs.remove(node.getControl());
				}
				if(jTreeObjNodeAO.class.isInstance(selectedNode)) {
					jTreeObjNodeAO node = (jTreeObjNodeAO)selectedNode;
					jPanelIOs.remove(node.getControl());
				}			
				// Optimale Größe anpassen
				setPreferredSize(getSize());
				// Lösche Knoten
				model.removeNodeFromParent(selectedNode);
				// View zur Speicherung markieren
				thread.getControl().setConfChange();
			} finally {
				// Eingänge und Ausgänge verwalten
				manageInputOutputValues();
          		// The finally block recomputes the control's IO lists and the grid and redraws the
          		// tree before it releases the lock, also when the removal threw.
          		this.packAllPins();
				jTreeParameter.updateUI();
				thread.getLock().unlock();				
          	}
		}
	}

	/**
	 * Saves the configuration as a .modz zip holding configuration.xml and its MD5 hex text in
	 * configuration.hash; the lock is held from choosing the name until the file is written.
	 */
	private void jMenuItemSpeichernActionPerformed(ActionEvent evt) {
		JFileChooser chooser = new JFileChooser();
        recursiveSetFont(chooser,this.ocConfig.getFontDialog());
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
        langBundle.getString("FBS_Modbus_Client_File_Type"), "modz");
        chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
			// Hole den Baum
			thread.getLock().lock();
			try {
				// A missing .modz suffix is appended, e.g. "plant" becomes "plant.modz", and the
				// overwrite question then refers to that final name.
				String filename = chooser.getSelectedFile().getAbsolutePath();
				// Überpüfe, ob es bereits mit einer Endung versehen ist
				if(!chooser.getSelectedFile().getAbsolutePath().endsWith(".modz")) {
					filename = filename + ".modz";
				}
				boolean abbruch = false;
				// Prüfen, ob bereits existent
				File file = new File(filename);
				if(file.exists()) {
		          	Object[] options = {this.langBundle.getString("Option_Ja"),this.langBundle.getString("Option_Nein")};
		            int n = JOptionPane.showOptionDialog(
		            this.getParent(),
		            this.langBundle.getString("Speichern_Unter_Info"),
		            this.langBundle.getString("Speichern_Unter_Titel"),
		            JOptionPane.YES_NO_OPTION,
		            JOptionPane.QUESTION_MESSAGE,
		            null,     //do not use a custom Icon
		            options,  //the titles of buttons
		            options[0]); //default button title			
		            // Any answer other than Yes, closing the dialog included, cancels; the default
		            // button here is Ja.
		            if(n != JOptionPane.YES_OPTION) {
		            	// Nein ausgewählt
		            	abbruch = true;
		            }
				}
				if(!abbruch) {
					// XML dokument erzeugen
					try {
						// XML Document
						DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
						DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
						Document doc = docBuilder.newDocument();
						// Root - Element
						Element rootElement = doc.createElement("modbus");
						doc.appendChild(rootElement);
						// Version
						Element version = doc.createElement("version");
						// The document has the form
						// <modbus><version>1.0</version><configuration>...</configuration></modbus>,
						// with the configuration content written by the control.
						version.appendChild(doc.createTextNode("1.0"));
						rootElement.appendChild(version);			
						// Configuration	
						Element controls = doc.createElement("configuration");
						thread.getControl().getAllParameterAsXml(doc,controls);
						rootElement.appendChild(controls);
				
				
						TransformerFactory transformerFactory = TransformerFactory.newInstance();
						Transformer transformer = transformerFactory.newTransformer();
			
						// Hash erzeugen
						ByteArrayOutputStream baos = new ByteArrayOutputStream( );
						StreamResult result_array = new StreamResult(baos);
						// The XML is serialised once into bytes, and those same bytes are hashed
						// and written, so the stored hash is computed over exactly the
						// configuration.xml content in the zip.
						transformer.transform(new DOMSource(doc), result_array);
						byte byte_data_array[ ] = baos.toByteArray( );
						// MD5 Hashwert erzeugen
						MessageDigest  digest = MessageDigest.getInstance("MD5");
						digest.update(byte_data_array);
						byte[] hash = digest.digest();
						// Hexstring als String
						String calc_hash = "";
						// Builds 32 lowercase hex digits, two per byte with a leading zero below
						// 0x10, e.g. byte 0x0A gives "0a" and byte -1 gives "ff".
						for (int i = 0; i < hash.length; i++) { 
							if ((0xff & hash[i]) < 0x10) {
								calc_hash += "0" + Integer.toHexString((0xFF & hash[i]));
							} else {
								calc_hash += Integer.toHexString(0xFF & hash[i]);
							}
						}

				
						// Erzeuge ein ZIP File
						ZipOutputStream zipOut = null;
						try {
							// FileOutputStream replaces an existing file of that name.
							zipOut = new ZipOutputStream(new FileOutputStream(String.valueOf(filename)));
							ZipEntry ze = new ZipEntry("configuration.xml");
							zipOut.putNextEntry(ze);
							// Schreibe die XML Information in die Datei
							zipOut.write(byte_data_array, 0, byte_data_array.length);
							
							// Starting the second entry closes the first; closeEntry below closes
							// the hash entry before the stream itself is closed in finally.
							ze = new ZipEntry("configuration.hash");
							zipOut.putNextEntry(ze);
							// Schreibe den Hashwert in die Datei
							zipOut.write(calc_hash.getBytes());
							// Zip Speicherung
							zipOut.closeEntry();
						} catch (IOException e) {
							// Write errors are logged and shown to the user; transform, parser
							// configuration and MD5 failures below are only logged.
							Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, e);
							JOptionPane.showMessageDialog(this, e.toString(), langBundle.getString("FBS_Modbus_Client_Titel"), JOptionPane.ERROR_MESSAGE);
						} finally {
							try {
								if(zipOut != null) zipOut.close();
							} catch (IOException ex) {
								Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
								JOptionPane.showMessageDialog(this, ex.toString(), langBundle.getString("FBS_Modbus_Client_Titel"), JOptionPane.ERROR_MESSAGE);
							}
						}
					} catch (javax.xml.transform.TransformerException ex) {
						Logger.getLogger(OmniControl.class.getName()).log(Level.SEVERE, null, ex);
					} catch (javax.xml.parsers.ParserConfigurationException ex) {
						Logger.getLogger(OmniControl.class.getName()).log(Level.SEVERE, null, ex);
					} catch (java.security.NoSuchAlgorithmException ex) {
						Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
					}
				
					// Verteile die Bildschirmseiten neu
	                packAllPins();
				}

			} finally {
				thread.getLock().unlock();				
			}
        }		
	}

	/**
	 * Loads a .modz file: reads configuration.xml and configuration.hash from the zip, compares
	 * the stored hash with the raw XML bytes, parses the XML with DOCTYPE refused, hashes it again
	 * after serialising it back, and only on a match clears both pin groups and hands the first
	 * control element to the control with a fresh random id.
	 */
	private void jMenuItemLadenActionPerformed(ActionEvent evt) {
		JFileChooser chooser = new JFileChooser();
        recursiveSetFont(chooser,this.ocConfig.getFontDialog());
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
        langBundle.getString("FBS_Modbus_Client_File_Type"), "modz");
        chooser.setFileFilter(filter);
		int returnVal = chooser.showOpenDialog(this);
        // The lock is taken whenever a file is selected, but loading only happens when the dialog
        // was approved.
        if(chooser.getSelectedFile() != null) {
			// Hole den Baum
			thread.getLock().lock();
			try {
				String filename = String.valueOf(chooser.getSelectedFile().getAbsolutePath());
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					try {
						// Konfiguration und Hashwert laden
						String file_hash = "";
						String calc_hash = "";
						File fXmlFile = null;
						byte[] xml_input_byte_buffer = null;
						byte[] hash_input_byte_buffer = null;
						// Datei in der ZIP-Datei
						if(filename.endsWith(".modz")) {
							// Datei laden
							try {
							// MD5 Hashwert laden
								ZipFile zipFile = new ZipFile(filename);
								// Only entries named exactly configuration.xml and
								// configuration.hash are read; any other entry is ignored.
								Enumeration enu = zipFile.entries();
								while(enu.hasMoreElements()) {
									ZipEntry zipEntry = (ZipEntry)enu.nextElement();
									// Wenn die *.hash oder *.xml Datei
									if(zipEntry.getName().compareTo("configuration.xml") == 0) {
										BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
										// Each buffer is sized by available() and gets one read
										// call into it; an entry reporting 0 leaves its buffer
										// null.
										int avail = bis.available();
										if(avail > 0) {
											xml_input_byte_buffer = new byte[avail];
											bis.read(xml_input_byte_buffer,0,avail);
										}
									}
									// Und die Hash Datei
									if(zipEntry.getName().compareTo("configuration.hash") == 0) {
										BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
										int avail = bis.available();
										if(avail > 0) {
											hash_input_byte_buffer = new byte[avail];
											bis.read(hash_input_byte_buffer,0,avail);
										}
									}
								}
							} catch (IOException e1) {
							}
						} 
						// An IOException while reading the zip is swallowed above, leaving the
						// buffers null. The stored hash is used only when it is exactly 32 bytes,
						// copied character by character into file_hash; otherwise file_hash stays
						// empty.
						if(hash_input_byte_buffer != null && hash_input_byte_buffer.length == 32) {
							for(int i=0;i<32;i++) {
								file_hash = file_hash + (char)hash_input_byte_buffer[i];
							}
						}
						// Hash erzeugen
						if(xml_input_byte_buffer != null) {
							// MD5 of the raw XML bytes in the same hex form used when saving; with
							// no XML read, calc_hash stays empty.
							MessageDigest digest = MessageDigest.getInstance("MD5");
							digest.update(xml_input_byte_buffer);
							byte[] hash = digest.digest();
							calc_hash = "";
							for (int i = 0; i < hash.length; i++) { 
								if ((0xff & hash[i]) < 0x10) {
									calc_hash += "0" + Integer.toHexString((0xFF & hash[i]));
								} else {
									calc_hash += Integer.toHexString(0xFF & hash[i]);
								}
							}
						}
						// First check, raw bytes against stored hash: a missing or wrongly sized
						// hash leaves file_hash empty and fails here whenever XML was read; only
						// when neither entry was read do both sides stay empty and pass on to the
						// no-data message.
						if(calc_hash.compareTo(file_hash) != 0) {
							// Hashs sind unterschiedlich Error
				          	Object[] options = {this.langBundle.getString("Option_Ok")};
				            JOptionPane.showOptionDialog(
				            this.getParent(),
				            this.langBundle.getString("Laden_Parameter_Text_fehlerhaft"),
				            this.langBundle.getString("Laden_Parameter_Info"),
				            JOptionPane.YES_NO_OPTION,
				            JOptionPane.ERROR_MESSAGE,
				            null,     //do not use a custom Icon
				            options,  //the titles of buttons
				            options[0]); //default button title			
							// Returning inside the try still runs the finally that unlocks, but
							// skips the packAllPins at the end of the method.
							return;
						} 
						// Original Filename
						filename = chooser.getSelectedFile().getAbsolutePath();
      
						// Datei laden
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						// Keine DOCTYPE Deklarationen und damit keine externen Entitäten zulassen
						dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						// With DOCTYPE declarations refused by the feature set above, a file that
						// carries one throws during parse and ends in the no-data message below.
						DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
						// The handler's three methods do nothing, so parser reports are neither
						// printed nor acted on here.
						dBuilder.setErrorHandler(new ErrorHandler() {
							@Override
							public void fatalError(SAXParseException exception) throws SAXException {
							}

							@Override
							public void error(SAXParseException e) throws SAXParseException {
							}

							@Override
							public void warning(SAXParseException e) throws SAXParseException {
							}
	
						});
						Document doc = null;
						// No data, a file that is not *.modz, or XML that does not parse all leave doc
						// null and end in the one message below.
						if(filename.endsWith(".modz") && xml_input_byte_buffer != null) {
							try {
								doc = dBuilder.parse(new ByteArrayInputStream(xml_input_byte_buffer));
							} catch (SAXException | IOException ex) {
								Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
							}
						}
						if(doc == null) {
				          	Object[] options = {this.langBundle.getString("Option_Ok")};
				            JOptionPane.showOptionDialog(
				            this.getParent(),
				            this.langBundle.getString("Laden_Parameter_Text_keine_Daten"),
				            this.langBundle.getString("Laden_Parameter_Info"),
				            JOptionPane.YES_NO_OPTION,
				            JOptionPane.ERROR_MESSAGE,
				            null,     //do not use a custom Icon
				            options,  //the titles of buttons
				            options[0]); //default button title			
							return;
						}
						// normalize merges adjacent text nodes and drops empty ones before the
						// document is serialised again.
						doc.getDocumentElement().normalize();
						// Parameter Definition auslesen
						Element omniElement = (Element)doc.getElementsByTagName("modbus").item(0);
						// Vergleich erstellen
						TransformerFactory transformerFactory = TransformerFactory.newInstance();
						Transformer transformer = null;
						try {
							transformer = transformerFactory.newTransformer();
						} catch (TransformerConfigurationException ex) {
							Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
						}
						StringWriter result_string = new StringWriter();
						try {
							// Second check: the parsed document is written back to text, trimmed
							// and hashed as UTF-8 below, and that hash has to equal the stored one
							// for the load to go ahead.
							transformer.transform(new DOMSource(doc), new StreamResult(result_string));
						} catch (TransformerException ex) {
							Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
						}
						MessageDigest md = null;
						try {
							md = MessageDigest.getInstance("MD5");
						} catch (NoSuchAlgorithmException ex) {
							Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
						}
						String dataString = result_string.getBuffer().toString().trim();
						calc_hash = null;
						try {
							// Same two-digits-per-byte hex form as above, built with a
							// StringBuilder.
							byte[] mdbytes = md.digest(dataString.getBytes("UTF-8"));
							StringBuilder hexString = new StringBuilder();
						    for (int i = 0; i < mdbytes.length; i++) {
						    	String hex = Integer.toHexString(0xff & mdbytes[i]);
						    		if (hex.length() == 1) hexString.append('0');
						    		hexString.append(hex);
						    }
						    calc_hash = hexString.toString();
						} catch (UnsupportedEncodingException ex) {
							Logger.getLogger(OmniControl.class.getName()).log(Level.SEVERE, null, ex);
						}
						// An empty file_hash also passes here; on a pass the pins are cleared
						// before the control reads its parameters from the file.
						if(file_hash.isEmpty() || file_hash.compareTo(calc_hash) == 0) {
							// OmniControl sperren wegen neuer Erzeugung der Komponenten
							// Write Lock
							thread.getControl().getOmniControl().getWriteLock().lock();
							try {
								// Clearing happens under the OmniControl write lock as well as
								// thread.getLock(), and manageInputOutputValues then sets both IO
								// counts of the control to 0.
								DMTN_IN.removeAllChildren();
								DMTN_OUT.removeAllChildren();
								jTreeParameter.updateUI();
								// Eingänge und Ausgänge verwalten
								manageInputOutputValues();
							} finally {
								thread.getControl().getOmniControl().getWriteLock().unlock();
							}
							// Takes the first element named control anywhere in the document; the
							// random UUID set afterwards keeps a loaded copy from sharing its id
							// with the block it was saved from.
							Element eElement = (Element) doc.getElementsByTagName("control").item(0);
							// Lade die Hauptelemente der Orginalfile
							thread.getControl().setAllParameterAsXml(eElement);
							// Damit keine doppelten ID vorhanden sind
							thread.getControl().setId(UUID.randomUUID().toString());
						} else {
							// Hashs sind unterschiedlich Error
				          	Object[] options = {this.langBundle.getString("Option_Ok")};
				            JOptionPane.showOptionDialog(
				            this.getParent(),
				            this.langBundle.getString("Laden_Parameter_Text_außerhalb_geändert"),
				            this.langBundle.getString("Laden_Parameter_Info"),
				            JOptionPane.YES_NO_OPTION,
				            JOptionPane.ERROR_MESSAGE,
				            null,     //do not use a custom Icon
				            options,  //the titles of buttons
				            options[0]); //default button title			
						}	
					} catch (javax.xml.parsers.ParserConfigurationException ex) {
						Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
	                } catch (NoSuchAlgorithmException ex) {
						Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
	                }
				}
			} finally {
				thread.getLock().unlock();				
			}
        }
		// Reflows the grid after a load or a cancelled dialog, but not after the early returns
		// above.
		this.packAllPins();
	}

                                               
    /**
     * Panel resizes set the frame's preferred size to its current size and reflow the grid to the
     * new column count.
     */
    private void jPanelIOsComponentResized(java.awt.event.ComponentEvent evt) {
        // Pane verkleinenn
		setPreferredSize(getSize());
        // Colum oder Rows anpassen
        packAllPins();
    }

    /**
     * Frame resizes do the same and store the size as Dimension.toString() text, e.g.
     * "java.awt.Dimension[width=600,height=400]", under modbus.client.Size.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        // Pane verkleinenn
		setPreferredSize(getSize());
        // Colum oder Rows anpassen
        packAllPins();
        // Parameter schreiben
		ocConfig.setFunctionblockParameter("modbus.client.Size",getSize().toString());
    }

    /**
     * Ancestor resizes only set the preferred size to the current size, without reflowing the
     * grid.
     */
    private void jPanelIOsAncestorResized(java.awt.event.HierarchyEvent evt) {
        setPreferredSize(getSize());
    }

    /**
     * Editing of the connection parameters is handed to the control together with the menu event.
     */
    private void jMenuItemParameterActionPerformed(java.awt.event.ActionEvent evt) {
        thread.getControl().configurateElement(evt);
    }

    /**
     * Checking connects: the control's online menu item is relabelled to the disconnect text
     * before the thread goes online; unchecking goes through setOffline, which blocks until the
     * thread reports offline.
     */
    private void jCheckBoxMenuItemOnlineActionPerformed(java.awt.event.ActionEvent evt) {
    	if(jCheckBoxMenuItemOnline.isSelected()) {
    		// Vom Offline in Online
            thread.getControl().menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Trennen"));
            thread.setOnline();
    	} else {
    		setOffline();
    	}
    }

	/**
	 * Baum rekursiv mit dem gegebenen Font setzen
	 * @param comp
	 * @param f 
	 */
	private static void recursiveSetFont(JComponent comp, Font f)
	{
		// Synchronises on each component while setting its font and recursing into its JComponent
		// children, so the nested labels, lists and buttons of a file chooser get the dialog font;
		// children that are not JComponents are skipped.
		synchronized (comp)
		{
			comp.setFont(f);
			for (int i = 0; i < comp.getComponentCount(); i++)
			{
				Component c = comp.getComponent(i);

				if (c instanceof JComponent)
				{
					recursiveSetFont((JComponent) c, f);
				}
			}
		}
	} 

	/**
	 * Imports a device definition (.mbdd): validates the file against a schema, reads it with
	 * StAX, checks the embedded MD5 value against one computed from the parsed parameters, then
	 * replaces host, port and all pins with the file's content.
	 */
	private void jMenuItemImportActionPerformed(java.awt.event.ActionEvent evt) {
        // Import der modbus Geräte Definition
		JFileChooser chooser = new JFileChooser();
        recursiveSetFont(chooser,this.ocConfig.getFontDialog());
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
        langBundle.getString("FBS_Modbus_Client_Konfigurator_Laden_Modbus_Device"), "mbdd");
        chooser.setFileFilter(filter);
        // Pointer auf Bibliothek
        if(!workingDirectory.isEmpty()) {
        	chooser.setCurrentDirectory(new File(workingDirectory));
        }
		int returnVal = chooser.showOpenDialog(this);
        // The chooser's directory is remembered even when the dialog is cancelled.
        workingDirectory = chooser.getCurrentDirectory().getAbsolutePath();
        if(returnVal == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
			// Vor der Verarbeitung Fehler löschen
	    	boolean ErrorDetected = false;
	        String ErrorMessage = "";
            // Hash Generieren
        	String MD5HashCalc = "";
	   		String MD5HashFile = "";
			String filename = String.valueOf(chooser.getSelectedFile().getAbsolutePath());
			// Parameter Klasse
			EasyPortParameter tempParameter = new EasyPortParameter();
			try {
				// Verifiziere die Daei
				Source xmlFile = new StreamSource(new File(filename));
				// Validation against the bundled XSD runs before parsing, with external DTD and
				// schema access switched off; a schema violation throws SAXException and ends in
				// the "invalid" message.
				SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema = schemaFactory.newSchema(getClass().getResource("/modbus/jModBusDeciceDefinition.xsd"));
				Validator validator = schema.newValidator();
				// Keine externen DTDs oder Schemata laden
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
				validator.validate(xmlFile);
				// Jetzt kommt der parser
				XMLInputFactory factory =XMLInputFactory.newInstance();
				// Keine DTDs und externen Entitäten auflösen
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				// The StAX reader also has DTD support and external entities turned off.
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				XMLStreamReader parser = factory.createXMLStreamReader(new FileInputStream(filename));
				// Dokument laden und lesen
				
				String selectedElement = "";
				// The current event is handled first and parser.next() advances at the end of each
				// pass, so the first event, START_DOCUMENT, is seen too.
				while(parser.hasNext()) {
					switch (parser.getEventType()) {
						case XMLStreamConstants.START_ELEMENT:
							// A Parameter start tag hands the reader to
							// tempParameter.importFromModBusDefinitionXML; any other start tag
							// only records its name so the text that follows can be told apart.
							if(parser.getLocalName().equals("Parameter")) {
								tempParameter.importFromModBusDefinitionXML(parser);
							} else {
								selectedElement = parser.getLocalName();
							}
							break;
						case XMLStreamConstants.CHARACTERS:
							// Hashwert aus der Datei lesen
							if(!parser.isWhiteSpace()) {
									// Non-blank text inside an MD5 element is taken as the file's
									// hash; END_ELEMENT clears the recorded name, so text after
									// that element is not mistaken for it.
									if(selectedElement.equals("MD5")) {
										MD5HashFile = parser.getText();
									}
							} 
							break;
						case XMLStreamConstants.END_ELEMENT:
							selectedElement = "";
							break;
						case XMLStreamConstants.START_DOCUMENT:
							break;
						case XMLStreamConstants.END_DOCUMENT:
							parser.close();
							break;
					}
					parser.next();
				}
				// MD5 Hashvergleich
				// Schlüssel erzeugen
				String type = "Modbus Device Definition";
				// Schlüssel generieren und umwandeln
				String hashCode = String.valueOf((tempParameter.hashCode() + type.hashCode()));
				// Expected hash: MD5 of the decimal text of tempParameter.hashCode() plus the hash
				// of the fixed type string; the int sum wraps on overflow and may be negative,
				// e.g. "-1234567".
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(hashCode.getBytes());
				byte[] messageDigest = md.digest();
				BigInteger number = new BigInteger(1,messageDigest);
				// BigInteger drops leading zero digits, so the loop below pads to 32 characters,
				// e.g. a digest starting with byte 0x0F prints 31 digits and gets one "0" in
				// front.
				MD5HashCalc = number.toString(16);
				while (MD5HashCalc.length() < 32) MD5HashCalc = "0" + MD5HashCalc;
				// Verglieche beiden Hash Daten
				if(MD5HashCalc.equals(MD5HashFile)) {
					// Parameter übernehmen
					setDataPort(tempParameter.getTcpPort());
	        		// This and the line above update the tree rows; the next two lines hand the
	        		// same host and port to the thread.
	        		setDataHost(tempParameter.getHostIP());
	        		thread.setHost(tempParameter.getHostIP());
	        		thread.setPort(tempParameter.getTcpPort());
	        		
	        		// Alle Einträge löschen
	                DMTN_IN.removeAllChildren();
	                // Both groups are emptied without removing their consoles from the panel;
	                // packAllPins, run after each imported pin, rebuilds the panel from the tree
	                // alone.
	                DMTN_OUT.removeAllChildren();
					// Pins suchen und übernahmen
	        		for(int i=0;i<tempParameter.getParameterArray().size();i++) {
	        			// Each pin is classified by isAI, isAO, isDI and isDO in that order and
	        			// added in its own locked block, followed by a grid reflow.
	        			EasyPortModbusIOPin  pin = tempParameter.getParameterArray().get(i);
	        			if(pin.isAI()) {
		        			thread.getLock().lock();
		        			try {
	        					ModBusPinDataAI data = new ModBusPinDataAI();
	        					data.setName(pin.getAppSymbol());
	        					data.setBemerkung(pin.getInformation());
	        					// The text after "Input Reg " is kept as the field, and the part
	        					// after "Input Reg 0x" is read as hex, e.g. "Input Reg 0x001A"
	        					// gives the field "0x001A" and register 26.
	        					data.setAIRegisterField(pin.getModbusIO().substring("Input Reg ".length()));
	        					data.setAIRegister(Integer.parseInt(pin.getModbusIO().substring("Input Reg 0x".length()),16));
	        					data.setAIEinheit("V");
	        					// 4 yields 4*2+8 = 16 bits, matching the 16 bit positions 0 to 15
	        					// set below.
	        					data.setAIBits(4);
	        					data.setAIMin(0.0);
	        					// Einheit anpassen
	        					if(pin.getHWSymbol().startsWith("AI")) {
	        						data.setAIEinheit("V");
	        						data.setAIMax(10.0);
	        					}
	        					// Einheit anpassen
	        					if(pin.getHWSymbol().startsWith("C")) {
	        						// Hardware symbols starting with "AI" become 0..10 V, those
	        						// starting with "C" become 0..65535 "Events" ((1<<16)-1); for
	        						// any other symbol no maximum is set here.
	        						data.setAIEinheit("Events");
	        						data.setAIMax((double)((1<<16)-1));
	        					}
	        					// Maps register bit i to position i for all 16 positions.
	        					data.setAIBit(0,0);
	        					data.setAIBit(1,1);
	        					data.setAIBit(2,2);
	        					data.setAIBit(3,3);
	        					data.setAIBit(4,4);
	        					data.setAIBit(5,5);
	        					data.setAIBit(6,6);
	        					data.setAIBit(7,7);
	        					data.setAIBit(8,8);
	        					data.setAIBit(9,9);
	        					data.setAIBit(10,10);
	        					data.setAIBit(11,11);
	        					data.setAIBit(12,12);
	        					data.setAIBit(13,13);
	        					data.setAIBit(14,14);
	        					data.setAIBit(15,15);
	        					// Füge den Neuen Block hinzu
	        					insertAI(data);
	        					// Graphische Darstellung der Knoten
	        					manageTreePath(false);
	        					// Eingänge und Ausgänge verwalten
				        		manageInputOutputValues();
                				// Optimale Größe anpassen
				        		setPreferredSize(getSize());
                				// View zur Speicherung markieren
                				thread.getControl().setConfChange();
		        			} finally {
				        		// Semaphore freigeben
		              			thread.getLock().unlock();	
		            		}           			
	                		// Verteile die Bildschirmseiten neu
	                        packAllPins();
	        			} else if(pin.isAO()) {
		        			// Analog outputs take their register from "Output Reg 0x..." the same
		        			// way, e.g. "Output Reg 0x0004" gives register 4, with fixed 0..10 V
		        			// and 16 bits.
		        			thread.getLock().lock();
		        			try {
	        					ModBusPinDataAO data = new ModBusPinDataAO();
	        					data.setName(pin.getAppSymbol());
	        					data.setBemerkung(pin.getInformation());
	        					data.setAORegisterField(pin.getModbusIO().substring("Output Reg ".length()));
	        					data.setAORegister(Integer.parseInt(pin.getModbusIO().substring("Output Reg 0x".length()),16));
	        					data.setAOEinheit("V");
	        					data.setAOBits(4);
	        					data.setAOMin(0.0);
	        					data.setAOMax(10.0);
	        					data.setAOBit(0,0);
	        					data.setAOBit(1,1);
	        					data.setAOBit(2,2);
	        					data.setAOBit(3,3);
	        					data.setAOBit(4,4);
	        					data.setAOBit(5,5);
	        					data.setAOBit(6,6);
	        					data.setAOBit(7,7);
	        					data.setAOBit(8,8);
	        					data.setAOBit(9,9);
	        					data.setAOBit(10,10);
	        					data.setAOBit(11,11);
	        					data.setAOBit(12,12);
	        					data.setAOBit(13,13);
	        					data.setAOBit(14,14);
	        					data.setAOBit(15,15);
	        					// Füge den Neuen Block hinzu
	        					insertAO(data);
	        					// Graphische Darstellung der Knoten
	        					manageTreePath(false);
	        					// Eingänge und Ausgänge verwalten
				        		manageInputOutputValues();
                				// Optimale Größe anpassen
				        		setPreferredSize(getSize());
                				// View zur Speicherung markieren
                				thread.getControl().setConfChange();
		        			} finally {
				        		// Semaphore freigeben
		              			thread.getLock().unlock();	
		            		}           			
	                		// Verteile die Bildschirmseiten neu
	                        packAllPins();
	        			} else if(pin.isDI()) {
		        			thread.getLock().lock();
		        			try {
	        					ModBusPinDataDI data = new ModBusPinDataDI();
	        					data.setName(pin.getAppSymbol());
	        					data.setBemerkung(pin.getInformation());
	        					// Digital inputs use read-input-status mode, with the text after
	        					// "Input " as the field.
	        					data.setDIModeInputStatus();
	        					data.setDIInputStatusField(pin.getModbusIO().substring("Input ".length()));
    							// Integer.decode accepts decimal, 0x hex or leading-zero octal,
    							// e.g. "0x10" gives 16 and "010" gives 8.
    							data.setDIInputStatus(Integer.decode(data.getDIInputStatusField()));
	        					// Füge den Neuen Block hinzu
	        					insertDI(data);
	        					// Graphische Darstellung der Knoten
	        					manageTreePath(false);
	        					// Eingänge und Ausgänge verwalten
				        		manageInputOutputValues();
                				// Optimale Größe anpassen
				        		setPreferredSize(getSize());
                				// View zur Speicherung markieren
                				thread.getControl().setConfChange();
		        			} finally {
				        		// Semaphore freigeben
		              			thread.getLock().unlock();	
		            		}           			
	                		// Verteile die Bildschirmseiten neu
	                        packAllPins();
	        			} else if(pin.isDO()) {
		        			thread.getLock().lock();
		        			try {
	        					ModBusPinDataDO data = new ModBusPinDataDO();
	        					// Flags Editieren
	        					data.setName(pin.getAppSymbol());
	        					data.setBemerkung(pin.getInformation());
	        					// Digital outputs use coil mode, with the text after "Coil "
	        					// decoded the same way, e.g. "Coil 5" gives 5.
	        					data.setDOModeCoil();
	        					data.setDOCoilField(pin.getModbusIO().substring("Coil ".length()));
    							data.setDOCoil(Integer.decode(data.getDOCoilField()));
	        					insertDO(data);
	        					manageTreePath(false);
	        					
	        					// Eingänge und Ausgänge verwalten
				        		manageInputOutputValues();
                				// Optimale Größe anpassen
				        		setPreferredSize(getSize());
                				// View zur Speicherung markieren
                				thread.getControl().setConfChange();
		        			} finally {
				        		// Semaphore freigeben
		              			thread.getLock().unlock();	
		            		}           			
	                		// Verteile die Bildschirmseiten neu
	                        packAllPins();
	        			}

	        			
	        		}
	        		
				} else {
					// On a hash mismatch host, port and pins stay as they were; they are only
					// touched after a match.
					ErrorDetected = true;
					ErrorMessage = "The parameter file has been changed without authorization.";
				}
			} catch (SAXException e1) {
				// Schema and parse errors, read errors and a missing MD5 algorithm each set their
				// own English message, shown once in the dialog below.
				ErrorDetected = true;
		        ErrorMessage = "The parameter file is invalid.";
			} catch (XMLStreamException e1) {
				ErrorDetected = true;
		        ErrorMessage = "The parameter file is invalid.";
			} catch (IOException e1) {
				ErrorDetected = true;
		        ErrorMessage = "The parameter file could not be loaded.";
			} catch (NoSuchAlgorithmException ex) {
				ErrorDetected = true;
		        ErrorMessage = "The cryptographic algorithm MD5 is not available.";
			}
            // The error dialog is shown only after the whole import attempt, with a single OK
            // button.
            if(ErrorDetected) {
            	Object[] options = {this.langBundle.getString("Option_Ok")};
            	JOptionPane.showOptionDialog(this,ErrorMessage,"Load Error", 
            	JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            }
        }
	}
	
    private void jPanelIOsKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * Zoom in by 0.025, e.g. 1.0 to 1.025, applied to every console now in the panel; the grid's
     * column count follows at the next packAllPins.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
    	this.scale +=0.025;
		for(int i=0;i<jPanelIOs.getComponentCount();i++) {
			Component comp = jPanelIOs.getComponent(i);
        	if(ConsoleSwitchJPanel.class.isInstance(comp)) {
        		((ConsoleSwitchJPanel)comp).setScale(this.scale);
        	}
        	if(ConsoleRotaryControlJPanel.class.isInstance(comp)) {
        		((ConsoleRotaryControlJPanel)comp).setScale(this.scale);
        	}
        }
		this.pack();
    }

    /**
     * Zoom out by 0.025 with the same steps.
     */
    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
    	this.scale -=0.025;
		for(int i=0;i<jPanelIOs.getComponentCount();i++) {
			Component comp = jPanelIOs.getComponent(i);
        	if(ConsoleSwitchJPanel.class.isInstance(comp)) {
        		((ConsoleSwitchJPanel)comp).setScale(this.scale);
        	}
        	if(ConsoleRotaryControlJPanel.class.isInstance(comp)) {
        		((ConsoleRotaryControlJPanel)comp).setScale(this.scale);
        	}
        }
		this.pack();
    }

    /**
     * Resets to 1.0; unlike the zoom steps it does not pack the frame afterwards.
     */
    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
    	this.scale = 1.0;
		for(int i=0;i<jPanelIOs.getComponentCount();i++) {
			Component comp = jPanelIOs.getComponent(i);
        	if(ConsoleSwitchJPanel.class.isInstance(comp)) {
        		((ConsoleSwitchJPanel)comp).setScale(this.scale);
        	}
        	if(ConsoleRotaryControlJPanel.class.isInstance(comp)) {
        		((ConsoleRotaryControlJPanel)comp).setScale(this.scale);
        	}
        }
    }

    /**
     * Stores the position as Point.toString() text, e.g. "java.awt.Point[x=100,y=100]", under
     * modbus.client.Location.
     */
    private void formComponentMoved(java.awt.event.ComponentEvent evt) {
		ocConfig.setFunctionblockParameter("modbus.client.Location",getLocation().toString());
    }

    /**
     * Runs on every property change of the horizontal split pane and records its divider location
     * under modbus.client.HSep.
     */
    private void jSplitPaneHorizontalPropertyChange(java.beans.PropertyChangeEvent evt) {
        ocConfig.setFunctionblockParameter("modbus.client.HSep",jSplitPaneHorizontal.getDividerLocation());
    }

    /**
     * Same for the vertical split pane under modbus.client.VSep.
     */
    private void jSplitPaneVerticalPropertyChange(java.beans.PropertyChangeEvent evt) {
        ocConfig.setFunctionblockParameter("modbus.client.VSep",jSplitPaneVertical.getDividerLocation());
    }
	
	/**
	 * Disconnects and waits: check mark and the control's menu text switch first, then
	 * thread.setOffline is requested and the caller blocks, polling isOnline every 250 ms until
	 * the thread reports offline.
	 */
	private void setOffline() {
		// Vom Online in Offline
		jCheckBoxMenuItemOnline.setSelected(false);
        thread.getControl().menu_item_online.setText(langBundle.getString("FBS_Modbus_Client_Verbinden"));
    	// Offline schalten
        thread.setOffline();
        // Warten, bist Verbindung getrennt
        while(thread.isOnline()) {
        	try {
				Thread.sleep(250);
			} catch (InterruptedException ex) {
				// An interrupt is only logged, and the loop keeps waiting.
				Logger.getLogger(ModbusClientPlotter.class.getName()).log(Level.SEVERE, null, ex);
			}
        }		
	}
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemOnline;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItemAddAnalogInput;
    private javax.swing.JMenuItem jMenuItemAddAnalogOutput;
    private javax.swing.JMenuItem jMenuItemAddDigitalInput;
    private javax.swing.JMenuItem jMenuItemAddDigitalOutput;
    private javax.swing.JMenuItem jMenuItemDelete;
    private javax.swing.JMenuItem jMenuItemEditieren;
    private javax.swing.JMenuItem jMenuItemImport;
    private javax.swing.JMenuItem jMenuItemLaden;
    private javax.swing.JMenuItem jMenuItemParameter;
    private javax.swing.JMenuItem jMenuItemSpeichern;
    private javax.swing.JMenu jMenuParameter;
    private javax.swing.JMenu jMenuVerbindung;
    /**
     * Holds only the console controls; packAllPins rebuilds its contents from the tree.
     */
    private javax.swing.JPanel jPanelIOs;
    private javax.swing.JPopupMenu jPopupMenuEdit;
    private javax.swing.JPopupMenu jPopupMenuInputs;
    private javax.swing.JPopupMenu jPopupMenuOutputs;
    private javax.swing.JScrollPane jScrollPaneIOs;
    private javax.swing.JScrollPane jScrollPaneProtocol;
    private javax.swing.JScrollPane jScrollPaneTreeParameter;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JSplitPane jSplitPaneHorizontal;
    private javax.swing.JSplitPane jSplitPaneVertical;
    private javax.swing.JTextPane jTextPaneProtocol;
    /**
     * Tree over DMTN_Top with the root row hidden, so the three groups are the top-level rows.
     */
    private javax.swing.JTree jTreeParameter;
    /**
     * Font bindings created in initComponents, active from bind() on.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
