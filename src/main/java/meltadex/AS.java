/*
 * AS is a function block whose ports are Value objects: by default two digital 0–5 V inputs and
 * one output. Its behaviour comes from an ASModel that holds a list of step, jump, transition,
 * chain, alternative and parallel elements plus a command list. The constructor builds the default
 * ports and creates the model paused. It then starts an ASThread whose plotter window carries the
 * block name, and only after that unpauses the model. setAllParameterAsXml replaces ports, local
 * and system variables and both model lists from a saved control element while the model is in
 * load mode, and getAllParameterAsXml writes the same layout back. At run time setValue copies
 * incoming numbers into the input Values, calcControl hands the step to the model, and getValue
 * exposes the output Values.
 */
package meltadex;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/*
 * Stell ein Element der Meltadex dar
 */
public class AS extends Control {

    /**
     * Input ports, where index i is input port i. The length equals getNumberOfInput after
     * initControl and after an XML load, but set_input_values can replace the array with one of
     * any length. resetValue, setValue and get_input_value check indexes against this array's
     * length.
     */
    private Value[] input_values;
    /**
     * Output ports; getValue hands out these objects themselves, so callers see every later change
     * made to them.
     */
    private Value[] output_values;

    private Value[] lokale_values;     // Lokale Signale
    /**
     * Names of the local signals, parallel to lokale_values: entry i names value i.
     * getAllParameterAsXml indexes both arrays with one counter, so they must stay the same
     * length.
     */
    private String[] lokale_names;
    /**
     * Text of the IN_INIT system variable. It is null after initControl, is loaded from the VAR
     * attribute of an IN_INIT element under sys_locals, and becomes an empty string the first time
     * the block is saved while it is null.
     */
    private String IN_INIT;
    
    /**
     * Model holding the element and command lists that does the computation; it is created once in
     * initControl.
     */
    private ASModel modell;
    /**
     * Dialog created once in the constructor and reused for every configurateElement call.
     */
    private final ASConfig config_dialog;

    /**
     * Thread that owns the plotter window. get_plotter, closePlotter and every title update go
     * through it, so it must exist before any of them run.
     */
    private ASThread thread = null;

    /**
     * Entry that hides or shows the plotter; its text doubles as the action command its listener
     * switches on.
     */
    JMenuItem menu_item_view = null;
    JMenuItem menu_item_control = null;

    /**
     * Holds only the most recently built popup listener. Each menu item keeps its own listener, so
     * reassigning this field does not detach earlier ones.
     */
    ActionListener menuListener;

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    /**
     * Restores one input to the default description: digital, unit V, range 0 to 5, value 0.
     * Numbers outside 0 to length−1 are ignored without error.
     */
    @Override
    public void resetValue(int input_number) {
        if (input_number >= 0
                && input_number < this.input_values.length) 
        {
            Value input = this.input_values[input_number];
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);
        }
    }
    
    /**
     * Returns null until a load or a save has set the field.
     */
    public String get_IN_INIT(){
        return this.IN_INIT;
    }
    
    public void set_IN_INIT(String data){
        this.IN_INIT = data;
    }
    
    /**
     * The plotter belongs to the thread, so this only works once initControl has created the
     * thread.
     */
    public ASFrame get_plotter(){
        return this.thread.get_plotter();
    }
    
    /**
     * Returns the live array, not a copy; writing into it changes this block's inputs directly.
     */
    public Value[] get_input_values(){
        return input_values;
    }
    
    public Value[] get_output_values(){
        return output_values;
    }
    
    public Value[] get_local_values(){
        return lokale_values;
    }
    
    /**
     * Replaces the array without changing the port count kept by Control. getObserverValueDetail
     * checks against that count, while other methods check against this array's length.
     */
    public void set_input_values(Value[] data){
        input_values = data;
    }
    
    public void set_output_values(Value[] data){
        output_values = data;
    }
    
    /**
     * Despite its name, this stores data as the output array, exactly like set_output_values.
     */
    public void get_output_values(Value[] data){
        output_values = data;
    } 
    
    public void set_local_values(Value[] data){
        lokale_values = data;
    } 
    
    public String[] get_local_names(){
        return lokale_names;
    } 
    
    public void set_local_names(String[] data){
        lokale_names = data;
    }
    
    
    
    /**
     * The dialog gets a null owner and is reused for the block's lifetime; all port, model, thread
     * and menu setup happens in initControl.
     */
    public AS(OCConfig ocConfig) {
        super(ocConfig);

        this.config_dialog = new ASConfig(null, true, ocConfig);
        initControl();
    }
    
    private void initControl(){
        
        // Sets up the default block: two inputs and one output, each a digital 0–5 V Value
        // starting at 0, no local signals, a fresh model, the plotter thread and two popup
        // entries. The model stays paused while the thread is created, so it only starts once the
        // thread and its plotter exist.
        this.setNumberOfInputs(2);
        this.setNumberOfOutputs(1);
        this.IN_INIT = null;
        // error is inherited from Control and cleared here; it is cleared again after the thread
        // has been started.
        error = 0;

        // Input Bechreibung anlegen
        this.input_values = new Value[this.getNumberOfInput()];
        for (int index = 0; index < this.getNumberOfInput(); index++) {
            this.input_values[index] = new Value(); 
        } 

        // Output Beschreibung anlegen
        this.output_values = new Value[this.getNumberOfOutput()];
        for (int index = 0; index < this.getNumberOfOutput(); index++) {
            this.output_values[index] = new Value();
        }

        // Lokale Signale Beschreibung anlegen
        this.lokale_values = new Value[0];
        // Local signals start empty; only an XML load or set_local_values and set_local_names fill
        // them.
        this.lokale_names = new String[0];

        // The model receives this block and the shared configuration. It is paused at once so it
        // cannot compute before the ports, names and thread below are in place.
        this.modell = new ASModel(this, super.ocConfig);
        this.modell.set_pause();
        this.setName(langBundle.getString("FBS_AS_Titel"));
        this.setNameOfInputs(0, langBundle.getString("FBS_AS_Input_1"));
        this.setNameOfInputs(1, langBundle.getString("FBS_AS_Input_2"));
        this.setNameOfOutputs(0, langBundle.getString("FBS_AS_Output_1"));

        // Werte definieren
        this.input_values[0].setDev(this.getName());
        this.input_values[0].setUnit("V");
        this.input_values[0].setName(langBundle.getString("FBS_AS_Input_1_Kommentar"));
        this.input_values[0].setMax(5.0);
        this.input_values[0].setMin(0.0);
        this.input_values[0].setValue(0.0);
        this.input_values[0].setDigital();

        this.input_values[1].setDev(this.getName());
        this.input_values[1].setUnit("V");
        this.input_values[1].setName(langBundle.getString("FBS_AS_Input_2_Kommentar"));
        this.input_values[1].setMax(5.0);
        this.input_values[1].setMin(0.0);
        this.input_values[1].setValue(0.0);
        this.input_values[1].setDigital();

        this.output_values[0].setDev(this.getName());
        this.output_values[0].setUnit("V");
        this.output_values[0].setName(langBundle.getString("FBS_AS_Output_1_Kommentar"));
        this.output_values[0].setMax(5.0);
        this.output_values[0].setMin(0.0);
        this.output_values[0].setValue(0.0);
        this.output_values[0].setDigital();

        // Threads starten
        thread = new ASThread(this, ocConfig);
        // The plotter title follows the block name; setAllParameterAsXml and configurateElement
        // repeat this whenever the name changes.
        this.thread.get_plotter().setTitle(this.getName());
        // Unpausing here starts the model as soon as the block is constructed, with no user action
        // needed.
        this.modell.unset_pause();    // Auto-Start 

        // Height is derived from the port counts through calc_height; an XML load later overrides
        // it with the saved height.
        this.setHeight(this.calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));


        error = 0;

        JMenuItem menu_item;
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        // Compares the event's action command with the localized reset text. A JMenuItem without
        // an explicit action command reports its label, so clicks on this entry match.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);

        // The show/hide entry is inserted at position 2 of the popup menu rather than appended.
        this.getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Editor_Ausblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        // The label always names what the next click does. The action command is fixed when the
        // event is created, so after the first branch changes the label to the show text, the
        // second branch still sees the old hide text and does not undo the change in the same
        // click.
        menuListener = (ActionEvent event) -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Editor_Ausblenden")) == 0) {
                thread.get_plotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Editor_Einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Editor_Einblenden")) == 0) {
                thread.get_plotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Editor_Ausblenden"));
            }
        };
        menu_item_view.addActionListener(menuListener);
    }
    
    /**
     * Picks one port, and exactly one of in and out is expected to be non-negative. Example with
     * two inputs and one output: (-1, 0) gives output 0; (1, -1) gives input 1; (0, 0) gives null
     * because both are set; (-1, 5) gives null because 5 is out of range.
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {

        try {

            if (in >= 0 && out >= 0) {
                return null;
            } else if (out >= 0 && out < this.getNumberOfOutput()) {
                return this.output_values[out];
            } else if (in >= 0 && in < this.getNumberOfInput()) {
                return this.input_values[in];
            } else {
                return null;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Counts and arrays can differ once an array has been replaced through a setter. An
            // index that passes the count check but not the array bound is logged here and
            // answered with null.
            Logger.getLogger(AS.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void closePlotter() {
        // The thread is closed first and the plotter is then fetched through it, so get_plotter
        // must still work on a closed thread.
        this.thread.close();
        this.thread.get_plotter().setVisible(false);
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        // Funktion ist nicht definiert
    }
    
    @Override
    public String getType(){
        // Written as the type attribute of the saved control element.
        return "meltadex";
    }
    
    public ASModel get_modell() {
        return this.modell;
    }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    /*    
    * =========================================================
    * 
    * X M L   E I N L E S E N
    * 
    * =========================================================
    */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Rebuilds the whole block from a saved control element, with load mode switched on first
        // and off only at the very end. An exception from a missing tag, a non-element child or an
        // unparsable number leaves the method early, with load mode still on and the block partly
        // replaced.
        this.modell.set_load_modus();

        // Parameter Einlesen
        this.setId(eElement.getAttribute("id"));
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        this.thread.get_plotter().setTitle(this.getName());
        // Position, height and most later fields read the first text child of the first matching
        // tag. A missing tag or an empty element makes item(0) return null and the chained call
        // throw NullPointerException. Integer.valueOf throws NumberFormatException for text that
        // is not an integer.
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

        this.setHeight(Integer.valueOf(eElement.getElementsByTagName("height").item(0).getChildNodes().item(0).getNodeValue()));
        

//    + -------------------+
//    |                    |
//    |   V A R I A B L E  |
//    |                    |
//    + -------------------+
        // INPUT Elemente auslesen
        int index;
        Element eInputElement;
        // getElementsByTagName searches all descendants in document order. getAllParameterAsXml
        // writes vars/inputs before as-controls, so item(0) is the port list and not the inputs
        // element of an alternative or parallel end nested further down.
        Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
        NodeList nInputList = eInputs.getChildNodes();
        // The input count becomes the number of child nodes, and each child is cast to Element.
        // This list must therefore hold only elements: whitespace text between them would be
        // counted and make the cast fail. The same holds for every child list read below.
        this.setNumberOfInputs(nInputList.getLength());

        this.input_values = new Value[this.getNumberOfInput()];
        for (index = 0; index < this.getNumberOfInput(); index++) {
            eInputElement = (Element) nInputList.item(index);

            // The saved id attribute is ignored; a port's index is simply its position in the
            // list.
            this.setNameOfInputs(index, eInputElement.getAttribute("connect-name"));
            
            
            this.input_values[index] = new Value();
            // The packet text is what getParameter produced on save, and it goes back through
            // setParameter; each input's number is then set to 0.
            this.input_values[index].setParameter(eInputElement.getElementsByTagName("packet").item(0).getChildNodes().item(0).getNodeValue());
            this.input_values[index].setValue(0.0);
        }

        // OUTPUT Elemente auslesen
        Element eOutputElement;
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nOutputList = eOutputs.getChildNodes();
        this.setNumberOfOutputs(nOutputList.getLength());

        this.output_values = new Value[this.getNumberOfOutput()];
        for (index = 0; index < this.getNumberOfOutput(); index++) {
            eOutputElement = (Element) nOutputList.item(index);

            this.setNameOfOutputs(index, eOutputElement.getAttribute("connect-name"));
            
            
            this.output_values[index] = new Value();
            // Unlike the inputs, the outputs are not zeroed after setParameter.
            this.output_values[index].setParameter(eOutputElement.getElementsByTagName("packet").item(0).getChildNodes().item(0).getNodeValue());
        }

    // LOCAL Elemente auslesen
        Element eLocalElement;
        // The locals element is required: without it item(0) is null and getChildNodes throws.
        // Names and values are sized from the same list so they stay parallel.
        Element eLocals = (Element) eElement.getElementsByTagName("locals").item(0);
        NodeList nLocalList = eLocals.getChildNodes();

        this.lokale_names = new String[nLocalList.getLength()];
        this.lokale_values = new Value[nLocalList.getLength()];
        for (index = 0; index < nLocalList.getLength(); index++) {
            eLocalElement = (Element) nLocalList.item(index);
            this.lokale_names[index] = new String();
            this.lokale_names[index] = eLocalElement.getAttribute("connect-name");
            
            this.lokale_values[index] = new Value();
            this.lokale_values[index].setParameter(eLocalElement.getElementsByTagName("packet").item(0).getChildNodes().item(0).getNodeValue());
        }


    // SYSTEM-LOCALS auslesen
        Element eSysLocalElement; 
        Element eSysLocals = (Element) eElement.getElementsByTagName("sys_locals").item(0);
        // sys_locals is optional, so files without it still load. In that case IN_INIT keeps its
        // current value instead of being reset, and children with any other name are skipped.
        if (null !=  eSysLocals){
            NodeList nSysLocalList = eSysLocals.getChildNodes();
            for (index = 0; index < nSysLocalList.getLength(); index++) {
                eSysLocalElement = (Element) nSysLocalList.item(index);
                
                if (eSysLocalElement.getNodeName().compareTo("IN_INIT") == 0) {
                    this.IN_INIT = eSysLocalElement.getAttribute("VAR");
                }
            }
        }
 
    // Command List abfragen
        this.modell.get_modell_command_list().clear();
        ASModelCommandElement command;
        Element eASCommandElement;
        Element eASCommands = (Element) eElement.getElementsByTagName("commands").item(0);
        NodeList nASCommandList = eASCommands.getChildNodes();
        for (index = 0; index < nASCommandList.getLength(); index++) {
            eASCommandElement = (Element) nASCommandList.item(index);
            command = new ASModelCommandElement();
            
            command.set_step(eASCommandElement.getAttribute("step"));
            command.set_command(eASCommandElement.getAttribute("command"));
            command.set_variable(eASCommandElement.getAttribute("variable"));
            // time-parameter-ms must be integer text; a missing or non-numeric attribute makes
            // Integer.parseInt throw NumberFormatException.
            command.set_time_parameter_ms(Integer.parseInt(eASCommandElement.getAttribute("time-parameter-ms")));
            
            this.modell.get_modell_command_list().add(command);
        }
        
    // Control List abfragen
        ASModelStep step;
        ASModelJump jump;
        ASModelChain chain;
        ASModelTransition transition;
        // Elements are appended in file order. An element whose type is not step, jump,
        // transition, chain, alternative or parallel is skipped without notice, and so is an
        // alternative or parallel element whose sub-type is neither start nor end.
        this.modell.get_modell_element_list().clear();
        Element eASControlElement;
        Element eASControls = (Element) eElement.getElementsByTagName("as-controls").item(0);
        NodeList nASControlList = eASControls.getChildNodes();
        for (index = 0; index < nASControlList.getLength(); index++) {
            eASControlElement = (Element) nASControlList.item(index);
            if (eASControlElement.getAttribute("type").compareTo("step") == 0) {

                // A step needs name, position, active and initial flags, and both link ids.
                // Boolean.valueOf yields true only for the text true, ignoring case, so any other
                // text loads as false.
                step = new ASModelStep(this.modell);

                // Neuen Control-Value auslesen
                step.set_id(eASControlElement.getAttribute("id"));
                step.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                step.set_pos_x(Integer.parseInt(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                step.set_pos_y(Integer.parseInt(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                step.set_active_step(Boolean.valueOf(eASControlElement.getElementsByTagName("active_step").item(0).getChildNodes().item(0).getNodeValue()));
                step.set_initial_step(Boolean.valueOf(eASControlElement.getElementsByTagName("initial_step").item(0).getChildNodes().item(0).getNodeValue()));
                step.set_id_in(eASControlElement.getElementsByTagName("id_in").item(0).getChildNodes().item(0).getNodeValue());
                step.set_id_out(eASControlElement.getElementsByTagName("id_out").item(0).getChildNodes().item(0).getNodeValue());

                this.modell.get_modell_element_list().add(step);
            }

            if (eASControlElement.getAttribute("type").compareTo("jump") == 0) {
                // A jump carries only an incoming link id, no outgoing one.
                jump = new ASModelJump();

                jump.set_id(eASControlElement.getAttribute("id"));
                jump.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                jump.set_pos_x(Integer.parseInt(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                jump.set_pos_y(Integer.parseInt(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                jump.set_id_in(eASControlElement.getElementsByTagName("id_in").item(0).getChildNodes().item(0).getNodeValue());

                this.modell.get_modell_element_list().add(jump);
            }

            if (eASControlElement.getAttribute("type").compareTo("transition") == 0) {
                transition = new ASModelTransition(this.modell);

                transition.set_id(eASControlElement.getAttribute("id"));
                // Name darf leer einglesen werden. Sonderfall
                if (!eASControlElement.getElementsByTagName("name").item(0).hasChildNodes()) {
                    transition.set_name("");
                } else {
                    transition.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                }
                transition.set_pos_x(Integer.parseInt(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                transition.set_pos_y(Integer.parseInt(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                transition.set_id_in(eASControlElement.getElementsByTagName("id_in").item(0).getChildNodes().item(0).getNodeValue());
                transition.set_id_out(eASControlElement.getElementsByTagName("id_out").item(0).getChildNodes().item(0).getNodeValue());
                // Definition darf leer eingelesen werden
                if (eASControlElement.getElementsByTagName("definition").item(0).getChildNodes().getLength() != 0) {
                    transition.set_definition(eASControlElement.getElementsByTagName("definition").item(0).getChildNodes().item(0).getNodeValue());
                }

                this.modell.get_modell_element_list().add(transition);
            }

            if (eASControlElement.getAttribute("type").compareTo("chain") == 0) {
                Element eChainPointElement;
                int ChainPointIndex;

                // The chain is handed the model's element list itself, to which the elements read
                // earlier from this file have already been added. Its ends are given as start and
                // end ids.
                chain = new ASModelChain(this.modell.get_modell_element_list());

                chain.set_id(eASControlElement.getAttribute("id"));
                chain.set_start_id(eASControlElement.getElementsByTagName("id_start").item(0).getChildNodes().item(0).getNodeValue());
                chain.set_end_id(eASControlElement.getElementsByTagName("id_end").item(0).getChildNodes().item(0).getNodeValue());

                Element eChainPoints = (Element) eASControlElement.getElementsByTagName("points").item(0);
                NodeList nChainPointList = eChainPoints.getChildNodes();
                // Each child of points supplies integer x and y attributes, added to the chain in
                // file order.
                for (ChainPointIndex = 0; ChainPointIndex < nChainPointList.getLength(); ChainPointIndex++) {
                    eChainPointElement = (Element) nChainPointList.item(ChainPointIndex);
                    chain.add_point(Integer.parseInt(eChainPointElement.getAttribute("x")),
                            Integer.parseInt(eChainPointElement.getAttribute("y")));
                }

                this.modell.get_modell_element_list().add(chain);
            }

            if (eASControlElement.getAttribute("type").compareTo("alternative") == 0) {

                if (eASControlElement.getAttribute("sub-type").compareTo("start") == 0) {
                    Element eAlterPointElement;
                    ASModelAlternativeStart alter_start;
                    int AlterPointIndex;

                    // An alternative start has one incoming id and a positional list of outgoing
                    // ids. The slots are sized to the child count of its own outputs element
                    // before each id is set by position; for example, three children give
                    // set_chain_out_size(3) and then set_id_out for 0, 1 and 2.
                    alter_start = new ASModelAlternativeStart(this.modell);

                    alter_start.set_id(eASControlElement.getAttribute("id"));
                    alter_start.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                    alter_start.set_id_in(eASControlElement.getElementsByTagName("id_in").item(0).getChildNodes().item(0).getNodeValue());
                    alter_start.set_pos_x(Integer.valueOf(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                    alter_start.set_pos_y(Integer.valueOf(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                    alter_start.set_alternative_number(eASControlElement.getElementsByTagName("alternative").item(0).getChildNodes().item(0).getNodeValue());
                    Element eAlterPoints = (Element) eASControlElement.getElementsByTagName("outputs").item(0);
                    NodeList nAlterPointList = eAlterPoints.getChildNodes();
                    alter_start.set_chain_out_size(nAlterPointList.getLength());
                    for (AlterPointIndex = 0; AlterPointIndex < nAlterPointList.getLength(); AlterPointIndex++) {
                        eAlterPointElement = (Element) nAlterPointList.item(AlterPointIndex);
                        alter_start.set_id_out(AlterPointIndex, eAlterPointElement.getAttribute("id"));
                    }

                    this.modell.get_modell_element_list().add(alter_start);
                }

                if (eASControlElement.getAttribute("sub-type").compareTo("end") == 0) {
                    Element eAlterPointElement;
                    ASModelAlternativeEnd alter_ende;
                    int AlterPointIndex;

                    // The alternative end mirrors the start: one outgoing id, plus incoming ids
                    // read by position from its own inputs element after set_chain_in_size.
                    alter_ende = new ASModelAlternativeEnd(this.modell);
                    alter_ende.set_id(eASControlElement.getAttribute("id"));
                    alter_ende.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                    alter_ende.set_id_out(eASControlElement.getElementsByTagName("id_out").item(0).getChildNodes().item(0).getNodeValue());
                    alter_ende.set_pos_x(Integer.valueOf(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                    alter_ende.set_pos_y(Integer.valueOf(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                    alter_ende.set_alternative_number(eASControlElement.getElementsByTagName("alternative").item(0).getChildNodes().item(0).getNodeValue());
                    Element eAlterPoints = (Element) eASControlElement.getElementsByTagName("inputs").item(0);
                    NodeList nAlterPointList = eAlterPoints.getChildNodes();
                    alter_ende.set_chain_in_size(nAlterPointList.getLength());
                    for (AlterPointIndex = 0; AlterPointIndex < nAlterPointList.getLength(); AlterPointIndex++) {
                        eAlterPointElement = (Element) nAlterPointList.item(AlterPointIndex);
                        alter_ende.set_id_in(AlterPointIndex, eAlterPointElement.getAttribute("id"));
                    }
                    this.modell.get_modell_element_list().add(alter_ende);
                }

            }

            if (eASControlElement.getAttribute("type").compareTo("parallel") == 0) {

                if (eASControlElement.getAttribute("sub-type").compareTo("start") == 0) {
                    Element eAlterPointElement;
                    ASModellParallelStart parallel_start;
                    int AlterPointIndex;

                    // Parallel elements are read like alternatives, except that the text of the
                    // parallel tag goes to set_parallel_number.
                    parallel_start = new ASModellParallelStart(this.modell);

                    parallel_start.set_id(eASControlElement.getAttribute("id"));
                    parallel_start.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                    parallel_start.set_id_in(eASControlElement.getElementsByTagName("id_in").item(0).getChildNodes().item(0).getNodeValue());
                    parallel_start.set_pos_x(Integer.valueOf(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                    parallel_start.set_pos_y(Integer.valueOf(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                    parallel_start.set_parallel_number(eASControlElement.getElementsByTagName("parallel").item(0).getChildNodes().item(0).getNodeValue());
                    Element eAlterPoints = (Element) eASControlElement.getElementsByTagName("outputs").item(0);
                    NodeList nAlterPointList = eAlterPoints.getChildNodes();
                    parallel_start.set_chain_out_size(nAlterPointList.getLength());
                    for (AlterPointIndex = 0; AlterPointIndex < nAlterPointList.getLength(); AlterPointIndex++) {
                        eAlterPointElement = (Element) nAlterPointList.item(AlterPointIndex);
                        parallel_start.set_id_out(AlterPointIndex, eAlterPointElement.getAttribute("id"));
                    }

                    this.modell.get_modell_element_list().add(parallel_start);
                }

                if (eASControlElement.getAttribute("sub-type").compareTo("end") == 0) {
                    Element eAlterPointElement;
                    ASModellParallelEnd parallel_ende;
                    int AlterPointIndex;

                    parallel_ende = new ASModellParallelEnd(this.modell);
                    parallel_ende.set_id(eASControlElement.getAttribute("id"));
                    parallel_ende.set_name(eASControlElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue());
                    parallel_ende.set_id_out(eASControlElement.getElementsByTagName("id_out").item(0).getChildNodes().item(0).getNodeValue());
                    parallel_ende.set_pos_x(Integer.valueOf(eASControlElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()));
                    parallel_ende.set_pos_y(Integer.valueOf(eASControlElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
                    parallel_ende.set_parallel_number(eASControlElement.getElementsByTagName("parallel").item(0).getChildNodes().item(0).getNodeValue());
                    Element eAlterPoints = (Element) eASControlElement.getElementsByTagName("inputs").item(0);
                    NodeList nAlterPointList = eAlterPoints.getChildNodes();
                    parallel_ende.set_chain_in_size(nAlterPointList.getLength());
                    for (AlterPointIndex = 0; AlterPointIndex < nAlterPointList.getLength(); AlterPointIndex++) {
                        eAlterPointElement = (Element) nAlterPointList.item(AlterPointIndex);
                        parallel_ende.set_id_in(AlterPointIndex, eAlterPointElement.getAttribute("id"));
                    }
                    this.modell.get_modell_element_list().add(parallel_ende);
                }
            }
        }
        // Load mode is cleared only after every list has been rebuilt.
        this.modell.unset_load_modus();
    }

    /*    
    * =========================================================
    * 
    * X M L   A U S L E S E N
    * 
    * =========================================================
    */    
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Appends a control element with type and id attributes and the children name, pos_x,
        // pos_y and height. A vars element follows, holding inputs, outputs, locals, sys_locals,
        // as-controls and commands. setAllParameterAsXml reads these tags back by name, so
        // renaming any tag here needs the same change there.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);

        Element height = xml_doc.createElement("height");
        height.appendChild(xml_doc.createTextNode(String.valueOf(this.getHeight())));
        control.appendChild(height);

        int index;
//
//        + -------------------+
//        |                    |
//        |   V A R I A B L E  |
//        |                    |
//        + -------------------+
//
        // INPUT Values in Liste ausgeben
        Value value;
        Element var, value_data;
        Attr id, connect_name;
        // Everything below goes inside vars. The reader searches by tag name from the control
        // element downwards, so this extra level does not affect it.
        Element vars = xml_doc.createElement("vars");
        control.appendChild(vars);

        Element inputs = xml_doc.createElement("inputs");
        vars.appendChild(inputs);
        for (index = 0; index < this.input_values.length; index++) {
            value = this.input_values[index];
            var = xml_doc.createElement("input");
            inputs.appendChild(var);
            id = xml_doc.createAttribute("id");
            // The index is written as id, but the reader relies on element order instead.
            id.setValue(String.valueOf(index));
            var.setAttributeNode(id);
            connect_name = xml_doc.createAttribute("connect-name");
            connect_name.setValue(this.getNameOfInputs(index));
            var.setAttributeNode(connect_name);
            value_data = xml_doc.createElement("packet");
            value_data.appendChild(xml_doc.createTextNode(value.getParameter()));
            var.appendChild(value_data);
        }

        // OUTPUT Values in Liste ausgeben
        Element outputs = xml_doc.createElement("outputs");
        vars.appendChild(outputs);
        for (index = 0; index < this.output_values.length; index++) {
            value = this.output_values[index];
            var = xml_doc.createElement("output");
            outputs.appendChild(var);
            id = xml_doc.createAttribute("id");
            id.setValue(String.valueOf(index));
            var.setAttributeNode(id);
            connect_name = xml_doc.createAttribute("connect-name");
            connect_name.setValue(this.getNameOfOutputs(index));
            var.setAttributeNode(connect_name);
            value_data = xml_doc.createElement("packet");
            value_data.appendChild(xml_doc.createTextNode(value.getParameter()));
            var.appendChild(value_data);
        }

        // LOKALE Values in Liste ausgeben
        Element locals = xml_doc.createElement("locals");
        vars.appendChild(locals);
        for (index = 0; index < this.lokale_values.length; index++) {
            value = this.lokale_values[index];
            var = xml_doc.createElement("local");
            locals.appendChild(var);
            id = xml_doc.createAttribute("id");
            id.setValue(String.valueOf(index));
            var.setAttributeNode(id);
            connect_name = xml_doc.createAttribute("connect-name");
            // Names are read with the same index as lokale_values, so a names array shorter than
            // the values array throws ArrayIndexOutOfBoundsException here.
            connect_name.setValue(this.lokale_names[index]);
            var.setAttributeNode(connect_name);
            value_data = xml_doc.createElement("packet");
            value_data.appendChild(xml_doc.createTextNode(value.getParameter()));
            var.appendChild(value_data);
        }

        // SYSTEM Values in Liste ausgeben
        // Beginn der Liste anlegen
        Attr sys_attr;
        Element sys_locals = xml_doc.createElement("sys_locals");
        vars.appendChild(sys_locals);

        var = xml_doc.createElement("IN_INIT");
        sys_attr = xml_doc.createAttribute("VAR");
        sys_locals.appendChild(var);
        // A null IN_INIT is replaced in the field itself, so after the first save get_IN_INIT
        // returns an empty string instead of null.
        if (this.IN_INIT == null){
            this.IN_INIT  = "";
        }
        sys_attr.setValue(String.valueOf(this.IN_INIT));
        var.setAttributeNode(sys_attr);
        

// CONTROLS iterieren
        Element controls;
        controls = xml_doc.createElement("as-controls");
        vars.appendChild(controls);

        for (index = 0; index < this.modell.get_modell_element_list().size(); index++) {
            // Each model element writes itself into as-controls, and the reader rebuilds the list
            // in this same order.
            this.modell.get_modell_element_list().get(index).get_all_parameter_as_xml(xml_doc, controls);

        }
// Commandos List iterieren
        Element commands;
        commands = xml_doc.createElement("commands");
        vars.appendChild(commands);

        // Commands follow as-controls. The order of the two sections does not matter to the
        // reader, which finds each one by tag name.
        for (index = 0; index < this.modell.get_modell_command_list().size(); index++) {
            this.modell.get_modell_command_list().get(index).get_all_parameter_as_xml(xml_doc, commands);

        }
    }

    /**
     * Liefert einen Wert des Output
     *
     * @return Wert des Output mit der Nummer output_number
     */
    @Override
    public Value getValue(int output_number) {

        // Only the upper bound is checked: a number at or past the output count returns null,
        // while a negative number throws ArrayIndexOutOfBoundsException.
        if (output_number >= this.output_values.length) {
            return null;
        }
        return output_values[output_number];
    }

    /**
     * Übernimmt Daten in den Input
     *
     * @param value
     */
    @Override
    public void setValue(int input_number, Value value) {
        // The first test lets input_number equal to the length through, and the range check below
        // then drops it, along with negative numbers. Only the number is copied, so the input
        // keeps its own unit, range and name. Example with two inputs: 2 passes the first test and
        // fails the second, while 1 is stored.
        if (value == null || input_number > this.input_values.length) {
            return;
        }

        // Wert an den Eingang legen
        if (input_number >= 0
                && input_number < this.input_values.length) 
        {
            input_values[input_number].setValue(value.getValue());
        }
    }

    /**
     * Liefert den Dezimalwert des Input input_number
     *
     * @return Dezimalwert
     */
    public double get_input_value(int input_number) {
        // Returns NaN for a number at or past the input count; a negative number throws
        // ArrayIndexOutOfBoundsException.
        if (input_number >= this.input_values.length) {
            return Double.NaN;
        }
        return input_values[input_number].getValue();
    }

    /**
     * Berechnet die Ausgangswerte im Model.
     */
    @Override
    public void calcControl() {
        // Delegates the whole step to the model, which was given this block at construction.
        this.modell.calc();
    }

    /**
     * Fenster aufrufen und neue parameter eingeben
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog on the grandparent component: x is the grandparent's screen x plus
        // half its width minus half the dialog width, and y is worked out the same way. Example:
        // grandparent at x 100 with width 800 and a dialog 300 wide gives 100 + 400 − 150 = 350.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        config_dialog.set_device(this.getName());
        // The hash is taken after the current name is put into the dialog and compared again after
        // it closes, so only an actual edit counts as a change.
        int hash_code = config_dialog.hash();

        config_dialog.pack();
        config_dialog.setVisible(true);
        // Results are read after setVisible returns and applied only when the dialog was closed
        // with OK.
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;

            this.setName(config_dialog.get_device());
            // Keeps the plotter title in step with the new name.
            this.thread.get_plotter().setTitle(this.getName());

            if (modell_reset) {
                this.modell.reset();
            }
            // nur wenn eine Parameteraenderung stattgefunden hat, wird das 
            // der Dokument-Klasse mitgeteilt
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        // Funktion ist nicht definiert
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        // Funktion ist nicht definiert
    }
}
