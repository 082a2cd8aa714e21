/*
 * Simulates a device as a Control block with five digital inputs and six digital outputs, each
 * carried as a Value that ranges from 0 to 5 V. Other blocks write inputs through setValue, and
 * reading any output through getValue first runs calcControl. calcControl turns input voltages
 * into bits for the UmsetzerModell, runs the model, and writes its result bits back as 0 V or 5 V
 * outputs. A UmsetzerThread owns the plotter window, and a popup menu entry shows or hides it.
 * Only id, name and position are saved to and loaded from XML.
 */
package modelle.umsetzer;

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

public class Umsetzer
    extends Control
{

    /**
     * One Value per input, indexed like the pin names set in initControl, so index 0 is 1M1 and
     * index 4 is 3M2.
     */
    private Value[] input_values;
    /**
     * One Value per output, indexed like the output pin names, so index 0 is 1B1 and index 5 is
     * B4; calcControl only ever writes 0.0 or 5.0 into them.
     */
    private Value[] output_values;
    private UmsetzerModell modell;
    private UmsetzerConfig config_dialog;
    /**
     * Created in initControl and never replaced here, so get_plotter and closePlotter can
     * dereference it after construction.
     */
    private UmsetzerThread thread = null;
    /**
     * Its text doubles as the show or hide state of the plotter; the menu listener reads the
     * clicked text to decide which way to toggle.
     */
    JMenuItem menu_item_view = null;
    /**
     * Reused for both menu listeners; reassigning it does not detach the first listener, because
     * that listener is already registered on its item.
     */
    ActionListener menuListener;

    public UmsetzerPlotter get_plotter()
    {
        // Hands out the plotter the simulation thread holds, not a copy kept by this block.
        return this.thread.getPlotter();
    }

    @Override
    public boolean isCopyAble()
    {
        return true;
    }

    @Override
    public int getCategory()
    {
        return 4;
    }

    @Override
    public void resetValue(int input_number)
    {
        // Indices outside 0 to inputs-1 are ignored silently. Only the signal settings are
        // restored to digital, V, 0 to 5 and 0.0; name and device stay as they are.
        if ((input_number >= 0) && (input_number < (this.input_values.length)))
        {
            Value temp = this.input_values[input_number];
            temp.setDigital();
            temp.setUnit("V");
            temp.setMin(0.0D);
            temp.setMax(5.0D);
            temp.setValue(0.0D);
        }

    }

    /**
     * Konstruktor
     */
    public Umsetzer(OCConfig ocConfig)
    {
        super(ocConfig);

        // Pins, values, model, thread and dialog must exist before the block is used, so all of
        // them are built in the constructor.
        initControl();
    }

    /**
     * Order matters here: the pin counts size the Value arrays, the pin names must be set before
     * the configuration loops copy them into the Values, and setName must run before those loops
     * copy the device name.
     */
    private void initControl()
    {
        //Eingänge
        setNumberOfInputs(5);
        //Ausgänge
        setNumberOfOutputs(6);
        //Eingangs-Values erzeugen
        this.input_values = new Value[this.getNumberOfInput()];
        for (int i = 0; i < this.getNumberOfInput(); ++i)
        {
            this.input_values[i] = new Value();
        }

        //Ausgangs-Values erzeugen
        this.output_values = new Value[this.getNumberOfOutput()];
        for (int i = 0; i < this.getNumberOfOutput(); ++i)
        {
            this.output_values[i] = new Value();
        }
        //Modell erzuegen
        this.modell = new UmsetzerModell();
        //Simulations-Thread erzeugen
        this.thread = new UmsetzerThread(this, ocConfig);
        //config_dialog erzeugen
        this.config_dialog = new UmsetzerConfig(null, true, ocConfig);
        //Namen festlegen
        setName(langBundle.getString("FBS_Modelle_Umsetzer_Titel"));
        //name_of_inputs
        setNameOfInputs(0, "1M1");
        // The input names follow the array index, and calcControl relies on the same index order
        // when it maps inputs to model bits.
        setNameOfInputs(1, "2M1");
        setNameOfInputs(2, "2M2");
        setNameOfInputs(3, "3M1");
        setNameOfInputs(4, "3M2");
        //name_of_outputs
        setNameOfOutputs(0, "1B1");
        setNameOfOutputs(1, "1B2");
        setNameOfOutputs(2, "2B1");
        setNameOfOutputs(3, "3B1");
        setNameOfOutputs(4, "3B2");
        setNameOfOutputs(5, "B4");

        //Inputs und Werte konfigurieren
        for (int i = 0; i < this.getNumberOfInput(); ++i)
        {
            // Every input starts as a digital 0 V signal in the 0 to 5 V range and is tagged with
            // this block's name and its pin name.
            this.input_values[i].setDev(this.getName());
            this.input_values[i].setUnit("V");
            this.input_values[i].setName(getNameOfInputs(i));
            this.input_values[i].setMax(5.0D);
            this.input_values[i].setMin(0.0D);
            this.input_values[i].setValue(0.0D);
            this.input_values[i].setDigital();
        }
        //Outputs und Werte konfigurieren
        for (int i = 0; i < this.getNumberOfOutput(); ++i)
        {
            // Outputs get the same setup as inputs, so they start at 0 V; calcControl uses that
            // start value to detect the first change.
            this.output_values[i].setDev(this.getName());
            this.output_values[i].setUnit("V");
            this.output_values[i].setName(getNameOfOutputs(i));
            this.output_values[i].setMax(5.0D);
            this.output_values[i].setMin(0.0D);
            this.output_values[i].setValue(0.0D);
            this.output_values[i].setDigital();
        }

        //Höhe anpassen
        setHeight(calc_height(this.getNumberOfInput(), this.getNumberOfOutput()));

        //Popup-Menü anpassen
        JMenuItem menu_item;

        //"Zurücksetzen" einfügen
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        // The listener compares the action command with the localized reset text, so it only
        // reacts when the clicked item shows that text.
        menu_item.setFont(this.ocConfig.getFontMenu());
        menuListener = (ActionEvent event) ->
        {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0)
            {
                this.modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);
        //"Modell ausblenden" einfügen
        this.getPopupMenu().add(this.menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);
        this.menu_item_view.setFont(this.ocConfig.getFontMenu());
        menuListener = (ActionEvent event) ->
        {
            // The action command is fixed when the event is created, so changing the item text
            // inside the first branch cannot also trigger the second branch in the same click;
            // each click toggles the plotter exactly once.
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0)
            {
                this.thread.getPlotter().setVisible(false);
                this.menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0)
            {
                this.thread.getPlotter().setVisible(true);
                this.menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        };
        this.menu_item_view.addActionListener(menuListener);
    }

    @Override
    public Value getObserverValueDetail(int in, int out)
    {
        // Exactly one of in and out must be non-negative. Both non-negative gives null, and so do
        // both negative or an index out of range.
        if ((in >= 0) && (out >= 0))
        {
            return null;//Fehler, entweder ein Eingang oder ein Ausgang
        }
        //Ausgänge
        if ((out >= 0) && (out < this.getNumberOfOutput()))
        {
            return this.output_values[out];
        }
        //Eingänge
        if ((in >= 0) && (in < this.getNumberOfInput()))
        {
            return this.input_values[in];
        }
        //Falsche Nummer
        return null;
    }

    @Override
    public void closePlotter()
    {
        // The simulation thread is interrupted before its plotter window is hidden.
        this.thread.interrupt();
        this.thread.getPlotter().setVisible(false);
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt)
    {
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt)
    {
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt)
    {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt)
    {
    }

    @Override
    public String getType()
    {
        // The same string goes into the type attribute that getAllParameterAsXml writes.
        return "modelle.umsetzer";
    }

    public UmsetzerModell get_modell()
    {
        // Returns the live model, so changes by the caller affect the next calcControl.
        return this.modell;
    }

    @Override
    public void setAllParameterAsXml(Element eElement)
    {
        //id zuweisen
        this.setId(eElement.getAttribute("id"));
        //name auslesen und setzen
        this.setName(xml_tool.XMLElementToString(eElement, "name"));
        //Den Namen des Devices in die Inputs und Outputs übernehmen
        for (int i = 0; i < this.getNumberOfInput(); ++i)
        {
            // After loading, every input and output Value carries the device name; the pin names
            // set in initControl stay.
            this.input_values[i].setDev(this.getName());
        }
        for (int i = 0; i < this.getNumberOfOutput(); ++i)
        {
            this.output_values[i].setDev(this.getName());
        }
        //Position auslesen
        this.setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {
        //control
        Element control = xml_doc.createElement("control");
        // The control element is appended to xml_data before it is filled, and the children are
        // added in the order name, pos_x, pos_y.
        xml_data.appendChild(control);
        //control type
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(this.getType());
        control.setAttributeNode(attr_type);
        //control id
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);
        //name
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);
        //pos_x
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);
        //pos_y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt)
    {
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt)
    {
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt)
    {
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt)
    {
    }

    @Override
    public void drawDetailObject(Graphics2D g)
    {
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt)
    {
    }

    @Override
    public Value getValue(int output_number)
    {
        //zuerst die Berechnung durchführen lassen
        this.calcControl();
        //Ausgänge
        if ((output_number >= 0) && (output_number < this.getNumberOfOutput()))
        {
            return this.output_values[output_number];
        }
        //Falsche Nummer
        return this.output_values[0];
    }

    @Override
    public void setValue(int input_number, Value value)
    {
        //Eingänge
        if ((input_number >= 0) && (input_number < (this.input_values.length)))
        {
            // Only the number is copied from the given Value; the unit, range and names of this
            // input stay unchanged.
            this.input_values[input_number].setValue(value.getValue());
        }
    }

    @Override
    public void calcControl()
    {
        //Modell-Input-Bits lesen
        if (this.input_values[0].getValue() > 2.4D)
        {
            this.modell.setG1(true);
        }
        else if (this.input_values[0].getValue() < 0.8D)
        {
            this.modell.setG1(false);
        }
        if (this.input_values[1].getValue() > 2.4D)
        {
            this.modell.setG3a(true);
        }
        else if (this.input_values[1].getValue() < 0.8D)
        {
            this.modell.setG3a(false);
        }
        if (this.input_values[2].getValue() > 2.4D)
        {
            this.modell.setG3b(true);
        }
        else if (this.input_values[2].getValue() < 0.8D)
        {
            this.modell.setG3b(false);
        }
        if (this.input_values[3].getValue() > 2.4D)
        {
            this.modell.setG2a(true);
        }
        else if (this.input_values[3].getValue() < 0.8D)
        {
            this.modell.setG2a(false);
        }
        if (this.input_values[4].getValue() > 2.4D)
        {
            this.modell.setG2b(true);
        }
        else if (this.input_values[4].getValue() < 0.8D)
        {
            this.modell.setG2b(false);
        }
        //Modell berechnen
        this.modell.calc();
        //Modell-Ausgangs-Bits schreiben
        if (this.modell.getB3b())
        {
            // The old value must be checked before setValue overwrites it, or the change could not
            // be detected.
            if (this.output_values[0].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[0].setValue(5.0D);
        }
        else
        {
            if (this.output_values[0].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[0].setValue(0.0D);
        }
        if (this.modell.getB3a())
        {
            if (this.output_values[1].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[1].setValue(5.0D);
        }
        else
        {
            if (this.output_values[1].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[1].setValue(0.0D);
        }
        if (this.modell.getB1())
        {
            if (this.output_values[2].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[2].setValue(5.0D);
        }
        else
        {
            if (this.output_values[2].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[2].setValue(0.0D);
        }
        if (this.modell.getB4a())
        {
            if (this.output_values[3].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[3].setValue(5.0D);
        }
        else
        {
            if (this.output_values[3].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[3].setValue(0.0D);
        }
        if (this.modell.getB4b())
        {
            if (this.output_values[4].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[4].setValue(5.0D);
        }
        else
        {
            if (this.output_values[4].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[4].setValue(0.0D);
        }
        if (this.modell.getB2())
        {
            if (this.output_values[5].getValue() < 0.8D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[5].setValue(5.0D);
        }
        else
        {
            if (this.output_values[5].getValue() > 2.0D)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            this.output_values[5].setValue(0.0D);
        }
    }

    @Override
    public void configurateElement(ActionEvent event)
    {
        //			Gesamtposition_x des Fensters
        this.config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + (this.getParent().getParent().getWidth() / 2) - (this.config_dialog.getWidth() / 2),
                this.getParent().getParent().getLocationOnScreen().y + (this.getParent().getParent().getHeight() / 2) - (this.config_dialog.getHeight() / 2));
        //		DeviceName auf Value_measure_name setzen
        this.config_dialog.setDevice((this.getName()));
        //Geänderte Werte merken
        int hash_code = this.config_dialog.hash();//ChangeChecker
        //		Dialog anzeigen
        this.config_dialog.setVisible(true);
        //		Wenn der Dialog mit dem OK-Button geschlossen wurde, weden die neuen Werte gespeichert
        if (this.config_dialog.getDialogClosedByOkay())
        {
            boolean modell_reset = false;
            //Neuen DeviceName ermitteln
            this.setName(this.config_dialog.getDevice());
            //Den Namen des Devices in die Inputs und Outputs übernehmen
            for (int i = 0; i < this.getNumberOfInput(); ++i)
            {
                this.input_values[i].setDev(this.getName());
            }
            for (int i = 0; i < this.getNumberOfOutput(); ++i)
            {
                this.output_values[i].setDev(this.getName());
            }
            //Bei geänderten Werten die Konfigurationsänderung melden
            if (hash_code != this.config_dialog.hash())
            {
                // Only called when the dialog's hash differs from its value before opening.
                this.setConfChange();
            }
            //Ggf. Modell zurücksetzen
            if (modell_reset)
            {
                this.modell.reset();//Modell zurück setzen
            }
        }
    }

    @Override
    public boolean isAdditionalFrame()
    {
        return true;
    }

}
