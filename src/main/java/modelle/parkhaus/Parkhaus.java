/*
 * Wraps a car-park simulation model as a circuit element with seven digital inputs and ten
 * outputs. A caller writes voltages through setValue and reads results through getValue. Each
 * getValue call runs calcControl, which turns the input voltages into model switches, steps the
 * model and copies its sensor states and car counter back into the output Values. The element's
 * name, id and position are saved to and loaded from XML. A popup menu can reset the model or hide
 * and show the model thread's plotter.
 */
package modelle.parkhaus;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/*
 * Modell_Parkhaus
 *
 */
public class Parkhaus extends Control {

    /**
     * Seven input Values, indexed 0 to 6 in the order of the names given in initControl. setValue
     * changes only their numbers, and calcControl reads them.
     */
    private Value[] input_values;
    /**
     * Ten output Values: indices 0 to 8 are digital 0/5 V sensor signals, and index 9 is the
     * analog car counter. calcControl overwrites all of them on every call.
     */
    private Value[] output_values;
    /**
     * Simulation state shared by calcControl, the reset menu entry and get_modell. It is created
     * once in initControl and never replaced.
     */
    private ParkhausModell modell;
    private ParkhausConfig config_dialog;
    /**
     * Created in initControl. get_plotter, closePlotter and the show/hide menu entry all reach the
     * plotter through it, so they depend on initControl having run.
     */
    private ParkhausModellThread thread = null;
    JMenuItem menu_item_view = null;
    /**
     * Holds the most recently built listener only: the second assignment in initControl replaces
     * the first, while the first stays registered on its own menu item.
     */
    ActionListener menuListener;

    /**
     * Delegates to the thread created in initControl, so every call returns that thread's plotter.
     */
    public ParkhausPlotter get_plotter() {
        return thread.getPlotter();
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public void resetValue(int input_number) {
        // Restores one input to the same defaults initControl gives it: 0 to 5 V, value 0,
        // digital, named after its input slot. Any number outside 0 to 6 leaves all inputs
        // untouched.
        if (input_number == 0) {
            input_values[0].setDev(getName());
            input_values[0].setUnit("V");
            input_values[0].setName(getNameOfInputs(0));
            input_values[0].setMax(5);
            input_values[0].setMin(0);
            input_values[0].setValue(0);
            input_values[0].setDigital();
        }

        if (input_number == 1) {
            input_values[1].setDev(getName());
            input_values[1].setUnit("V");
            input_values[1].setName(getNameOfInputs(1));
            input_values[1].setMax(5);
            input_values[1].setMin(0);
            input_values[1].setValue(0);
            input_values[1].setDigital();
        }

        if (input_number == 2) {
            input_values[2].setDev(getName());
            input_values[2].setUnit("V");
            input_values[2].setName(getNameOfInputs(2));
            input_values[2].setMax(5);
            input_values[2].setMin(0);
            input_values[2].setValue(0);
            input_values[2].setDigital();
        }

        if (input_number == 3) {
            input_values[3].setDev(getName());
            input_values[3].setUnit("V");
            input_values[3].setName(getNameOfInputs(3));
            input_values[3].setMax(5);
            input_values[3].setMin(0);
            input_values[3].setValue(0);
            input_values[3].setDigital();
        }

        if (input_number == 4) {
            input_values[4].setDev(getName());
            input_values[4].setUnit("V");
            input_values[4].setName(getNameOfInputs(4));
            input_values[4].setMax(5);
            input_values[4].setMin(0);
            input_values[4].setValue(0);
            input_values[4].setDigital();
        }

        if (input_number == 5) {
            input_values[5].setDev(getName());
            input_values[5].setUnit("V");
            input_values[5].setName(getNameOfInputs(5));
            input_values[5].setMax(5);
            input_values[5].setMin(0);
            input_values[5].setValue(0);
            input_values[5].setDigital();
        }

        if (input_number == 6) {
            input_values[6].setDev(getName());
            input_values[6].setUnit("V");
            input_values[6].setName(getNameOfInputs(6));
            input_values[6].setMax(5);
            input_values[6].setMin(0);
            input_values[6].setValue(0);
            input_values[6].setDigital();
        }
    }

    //----------------------------------------------------------------------
    public Parkhaus(OCConfig ocConfig) {
        // All fields are built by initControl inside the constructor, so every other method can
        // assume the arrays, model, thread and dialog exist.
        super(ocConfig);

        // Init control
        initControl();

    }  // Konstruktor

    //----------------------------------------------------------------------
    private void initControl() {
        // The counts must be set first, because the two arrays below are sized from
        // getNumberOfInput and getNumberOfOutput.
        setNumberOfInputs(7);
        setNumberOfOutputs(10);

        input_values = new Value[getNumberOfInput()];
        for (int i = 0; i < getNumberOfInput(); i++) {
            input_values[i] = new Value();
        }

        output_values = new Value[getNumberOfOutput()];
        for (int i = 0; i < getNumberOfOutput(); i++) {
            output_values[i] = new Value();
        }

        // The model and the thread are separate objects: calcControl steps modell directly, and
        // the thread is used here only for its plotter.
        modell = new ParkhausModell();
        thread = new ParkhausModellThread(this, ocConfig);

        // Config-Dialog ohne Elternfenster
        config_dialog = new ParkhausConfig(null, true, ocConfig);

        // Set name
        setName(langBundle.getString("FBS_Modelle_Parkhaus_Titel"));

        // Set names of inputs
        setNameOfInputs(0, "1K1");
        setNameOfInputs(1, "1M1");
        setNameOfInputs(2, "1M2");
        setNameOfInputs(3, "2M1");
        setNameOfInputs(4, "2M2");
        setNameOfInputs(5, "3P1");
        setNameOfInputs(6, "3P2");

        // Set names of outputs
        setNameOfOutputs(0, "1B1");
        setNameOfOutputs(1, "1B2");
        setNameOfOutputs(2, "1B3");
        setNameOfOutputs(3, "1B4");
        setNameOfOutputs(4, "1B5");
        setNameOfOutputs(5, "2B1");
        setNameOfOutputs(6, "2B2");
        setNameOfOutputs(7, "2B3");
        setNameOfOutputs(8, "2B4");
        setNameOfOutputs(9, "CNT");

        // Init input
        input_values[0].setDev(getName());
        input_values[0].setUnit("V");
        input_values[0].setName(getNameOfInputs(0));
        input_values[0].setMax(5);
        input_values[0].setMin(0);
        input_values[0].setValue(0);
        input_values[0].setDigital();

        input_values[1].setDev(getName());
        input_values[1].setUnit("V");
        input_values[1].setName(getNameOfInputs(1));
        input_values[1].setMax(5);
        input_values[1].setMin(0);
        input_values[1].setValue(0);
        input_values[1].setDigital();

        input_values[2].setDev(getName());
        input_values[2].setUnit("V");
        input_values[2].setName(getNameOfInputs(2));
        input_values[2].setMax(5);
        input_values[2].setMin(0);
        input_values[2].setValue(0);
        input_values[2].setDigital();

        input_values[3].setDev(getName());
        input_values[3].setUnit("V");
        input_values[3].setName(getNameOfInputs(3));
        input_values[3].setMax(5);
        input_values[3].setMin(0);
        input_values[3].setValue(0);
        input_values[3].setDigital();

        input_values[4].setDev(getName());
        input_values[4].setUnit("V");
        input_values[4].setName(getNameOfInputs(4));
        input_values[4].setMax(5);
        input_values[4].setMin(0);
        input_values[4].setValue(0);
        input_values[4].setDigital();

        input_values[5].setDev(getName());
        input_values[5].setUnit("V");
        input_values[5].setName(getNameOfInputs(5));
        input_values[5].setMax(5);
        input_values[5].setMin(0);
        input_values[5].setValue(0);
        input_values[5].setDigital();

        input_values[6].setDev(getName());
        input_values[6].setUnit("V");
        input_values[6].setName(getNameOfInputs(6));
        input_values[6].setMax(5);
        input_values[6].setMin(0);
        input_values[6].setValue(0);
        input_values[6].setDigital();

        // Init Output
        for (int i = 0; i < getNumberOfOutput() - 1; i++) {
            // The loop stops one short of the last index, so outputs 0 to 8 become 0 to 5 V
            // digital signals. The last slot is set up separately below as the counter.
            output_values[i].setDev(getName());
            output_values[i].setUnit("V");
            output_values[i].setName(getNameOfOutputs(i));
            output_values[i].setMax(5);
            output_values[i].setMin(0);
            output_values[i].setValue(0);
            output_values[i].setDigital();
        }
        // Counter is the last
        output_values[getNumberOfOutput() - 1].setDev(getName());
        output_values[getNumberOfOutput() - 1].setUnit(langBundle.getString("FBS_Modelle_Parkhaus_Stellpl\u00e4tze"));
        output_values[getNumberOfOutput() - 1].setName(getNameOfOutputs(getNumberOfOutput() - 1));
        // The counter's range runs from 0 to the model's ANZAHL_BOXEN constant, and it is marked
        // analog, unlike every other output.
        output_values[getNumberOfOutput() - 1].setMax(ParkhausModell.ANZAHL_BOXEN);
        output_values[getNumberOfOutput() - 1].setMin(0);
        output_values[getNumberOfOutput() - 1].setValue(0);
        output_values[getNumberOfOutput() - 1].setAnalog();

        // Calculate Height of Frame
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        // JPopupMenu
        JMenuItem menu_item;
        // The reset entry is added without an index, while the show/hide entry below is inserted
        // at position 2 of the same popup menu.
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        // The action command is matched against the localized label text, so the check only works
        // while the label and the bundle string are the same.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zur\u00fccksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);

        // JPopupMenu: Menuepunkt ausblenden
        this.getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        // Toggles plotter visibility, with the item's label holding the state. The command is read
        // from the event before the text changes, so after the first branch renames the item, the
        // second branch does not fire in the same click. The next click then takes the other
        // branch.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0) {
                thread.getPlotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0) {
                thread.getPlotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        };
        menu_item_view.addActionListener(menuListener);

    }

    //----------------------------------------------------------------------
    // Observer
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only one of in and out may be non-negative. For example, (in=2, out=-1) returns input 2,
        // (in=-1, out=9) returns the counter, and (in=0, out=0) or any out-of-range index returns
        // null.
        if (in >= 0 && out >= 0) {
            return null;
        }

        if (out >= 0 && out < getNumberOfOutput()) {
            return output_values[out];
        }

        if (in >= 0 && in < getNumberOfInput()) {
            return input_values[in];
        }

        return null;
    }

    // Parkhaus spezifischer Code
    //----------------------------------------------------------------------
    @Override
    public void closePlotter() {
        // Closing ends the thread and hides its plotter; the plotter is not disposed.
        thread.interrupt();
        thread.getPlotter().setVisible(false);
    }

    //----------------------------------------------------------------------
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    //----------------------------------------------------------------------
    // Rueckgabe des Elementtyps als String // z.B.: "and"
    @Override
    public String getType() {
        // This string is also written as the "type" attribute in getAllParameterAsXml.
        return "modelle.parkhaus";
    }

    // Spezielle Methoden fuer diese Klasse
    //----------------------------------------------------------------------
    public ParkhausModell get_modell() {
        // Gives direct access to the live model, so changes made through it affect the next
        // calcControl step.
        return modell;
    }

    //----------------------------------------------------------------------
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Id setzen
        setId(eElement.getAttribute("id"));

        // Name setzen
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // Elementnamen setzen
        for (int i = 0; i < getNumberOfInput(); i++) {
            // After loading, every input and output Value carries the element name as its device,
            // as configurateElement also does.
            input_values[i].setDev(getName());
        }

        // Position is read as the first text child of the first pos_x and pos_y elements.
        // Integer.valueOf throws NumberFormatException on non-numeric text, and a missing element
        // makes item(0) null.
        for (int i = 0; i < getNumberOfOutput(); i++) {
            output_values[i].setDev(getName());
        }

        // Position setzen
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

    }

    //----------------------------------------------------------------------
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes only type, id, name and position, which is exactly what setAllParameterAsXml
        // reads back. Input levels, outputs and model state are not stored, so a loaded element
        // starts from its initControl defaults.
        Element control;
        Element name, pos_x, pos_y;
        Attr attr;

        // Element einfuegen
        // Control
        control = xml_doc.createElement("control");
        // The control element is attached to xml_data first and filled afterwards; DOM allows
        // this, and the children appear in the order appended.
        xml_data.appendChild(control);

        // Type
        attr = xml_doc.createAttribute("type");
        attr.setValue(this.getType());
        control.setAttributeNode(attr);

        // Id
        attr = xml_doc.createAttribute("id");
        attr.setValue(this.getId());
        control.setAttributeNode(attr);

        // Name
        name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // Position
        pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

    }  // get_all_patameter_as_xml

    //----------------------------------------------------------------------
    // Unterschiedliches Verhalten je nach Frame
    // Zusaetzliche Buttons im Kopf
    // Zusaetzliche Funktionen
    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    //----------------------------------------------------------------------
    // Berechnet den Zustand und liefert den angefragten Ausgang
    @Override
    public Value getValue(int output_number) {
        // Calculate state
        calcControl();

        // Every read triggers a full calcControl step before the Value is returned. For example,
        // reading outputs 0 to 9 one after another steps the model ten times. An index such as 10
        // or -1 falls back to output 0 rather than failing.
        if ((output_number) >= 0 && (output_number < getNumberOfOutput())) {
            return output_values[output_number];
        } else {
            return output_values[0];    // Um Absturz zu verhindern
        }

    }  // get_value

    //----------------------------------------------------------------------
    @Override
    public void setValue(int input_number, Value value) {
        // Only the numeric value is copied from the passed Value; the stored input keeps its own
        // unit, name, range and device. Indices outside 0 to 6 are ignored.
        if (input_number >= 0 && input_number < input_values.length) {
            input_values[input_number].setValue(value.getValue());
        }

    }  // set_value


    //----------------------------------------------------------------------
    // Berechnung, neuer Wert wird gesetzt
    @Override
    public void calcControl() {
        // Each input uses a hysteresis band: above 2.4 V sets the model switch, below 0.8 V clears
        // it, and any level from 0.8 to 2.4 V leaves the previous switch state as it was. For
        // example, 1.5 V after 5 V keeps the switch on.
        if (input_values[0].getValue() > 2.4) {
            modell.set_1K1(true);
        } else if (input_values[0].getValue() < 0.8) {
            modell.set_1K1(false);
        }

        if (input_values[1].getValue() > 2.4) {
            modell.set_1M1(true);
        } else if (input_values[1].getValue() < 0.8) {
            modell.set_1M1(false);
        }

        if (input_values[2].getValue() > 2.4) {
            modell.set_1M2(true);
        } else if (input_values[2].getValue() < 0.8) {
            modell.set_1M2(false);
        }

        if (input_values[3].getValue() > 2.4) {
            modell.set_2M1(true);
        } else if (input_values[3].getValue() < 0.8) {
            modell.set_2M1(false);
        }

        if (input_values[4].getValue() > 2.4) {
            modell.set_2M2(true);
        } else if (input_values[4].getValue() < 0.8) {
            modell.set_2M2(false);
        }

        if (input_values[5].getValue() > 2.4) {
            modell.set_3P1(true);
        } else if (input_values[5].getValue() < 0.8) {
            modell.set_3P1(false);
        }

        if (input_values[6].getValue() > 2.4) {
            modell.set_3P2(true);
        } else if (input_values[6].getValue() < 0.8) {
            modell.set_3P2(false);
        }

        // Modell rechnen
        modell.calc();

        // Modellausgaenge setzen
        if (modell.get_1B1()) {
            // The parent Panel's resetDesktop is called only when a sensor output changes level.
            // It is called when a low output (below 0.8) is about to become 5 V, or a high one
            // (above 2.0) is about to become 0 V. Repeated steps with an unchanged sensor trigger
            // no reset. The cast assumes the parent is a Panel.
            if (output_values[0].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[0].setValue(5.0);
        } else {
            if (output_values[0].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[0].setValue(0.0);
        }

        if (modell.get_1B2()) {
            if (output_values[1].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[1].setValue(5.0);
        } else {
            if (output_values[1].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[1].setValue(0.0);
        }

        if (modell.get_1B3()) {
            if (output_values[2].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[2].setValue(5.0);
        } else {
            if (output_values[2].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[2].setValue(0.0);
        }

        if (modell.get_1B4()) {
            if (output_values[3].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[3].setValue(5.0);
        } else {
            if (output_values[3].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[3].setValue(0.0);
        }

        if (modell.get_1B5()) {
            if (output_values[4].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[4].setValue(5.0);
        } else {
            if (output_values[4].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[4].setValue(0.0);
        }

        if (modell.get_2B1()) {
            if (output_values[5].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[5].setValue(5.0);
        } else {
            if (output_values[5].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[5].setValue(0.0);
        }

        if (modell.get_2B2()) {
            if (output_values[6].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[6].setValue(5.0);
        } else {
            if (output_values[6].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[6].setValue(0.0);
        }

        if (modell.get_2B3()) {
            if (output_values[7].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[7].setValue(5.0);
        } else {
            if (output_values[7].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[7].setValue(0.0);
        }

        if (modell.get_2B4()) {
            if (output_values[8].getValue() < 0.8) ((Panel) this.getParent()).resetDesktop();
            output_values[8].setValue(5.0);
        } else {
            if (output_values[8].getValue() > 2.0) ((Panel) this.getParent()).resetDesktop();
            output_values[8].setValue(0.0);
        }

        // The counter is copied without any threshold and does not trigger resetDesktop, unlike
        // outputs 0 to 8.
        output_values[9].setValue(modell.getCNT());

    }  // calc_control

    //----------------------------------------------------------------------
    // Oeffnet den Konfigurationsdialog mittig ueber dem Fenster
    @Override
    public void configurateElement(ActionEvent evt) {
        // Centers the dialog over the component two levels up. For example, with that component at
        // x=100, width 800, and a dialog 200 wide, the dialog x is 100 + 400 - 100 = 400; y is
        // derived the same way from heights.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + (this.getParent().getParent().getWidth() / 2) - (config_dialog.getWidth() / 2),
                this.getParent().getParent().getLocationOnScreen().y + (this.getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2));
        config_dialog.setDevice(this.getName());

        // The dialog's hash is taken before it is shown and compared after an OK close, so
        // setConfChange is signalled only when the dialog's contents actually differ.
        int hash_code = config_dialog.hash();

        config_dialog.pack();
        config_dialog.setVisible(true);

        if (config_dialog.getDialogClosedByOkay()) {
            boolean modell_reset = false;

            // Geraetename
            setName(config_dialog.getDevice());
            // A rename is pushed into every input and output Value so that observers showing the
            // device name stay in step with the element.
            for (int i = 0; i < getNumberOfInput(); i++) input_values[i].setDev(getName());
            for (int i = 0; i < getNumberOfOutput(); i++) output_values[i].setDev(getName());

            if (hash_code != config_dialog.hash()) setConfChange();

            // Modell zuruecksetzen
            if (modell_reset) modell.reset();
        }

    }  // Configurate

    //----------------------------------------------------------------------
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
    }

    //----------------------------------------------------------------------
    @Override
    public void drawDetailObject(Graphics2D g) {
    }

}  // class Parkhaus
