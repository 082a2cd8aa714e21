/*
 * Wraps a simulated gate model as a block with three digital inputs (P1, Q1, Q2) and four digital
 * outputs (B1, B2, B3, F1), each a 0 to 5 V value. setValue only stores input voltages. getValue
 * runs calcControl, which turns the stored voltages into model flags, lets the model compute one
 * step, and writes the model's flags back as 0 or 5 V outputs. A separate thread owning a plotter
 * window is created at construction, and a popup menu resets the model or hides and shows that
 * window. Id, name and position are saved to and restored from XML.
 */
package modelle.zugangstor;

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

public class Zugangstor extends Control {

    /**
     * Indexed 0 P1, 1 Q1, 2 Q2.
     */
    private Value[] input_values;
    /**
     * Indexed 0 B1, 1 B2, 2 B3, 3 F1.
     */
    private Value[] output_values;
    private ZugangstorModell modell;
    private ZugangstorConfig config_dialog;
    private ZugangstorThread thread = null;

    /**
     * Its label is the only record of whether the plotter was last hidden or shown; the view
     * listener reads it to decide which way to toggle.
     */
    JMenuItem menu_item_view = null;
    /**
     * Holds the last listener built in initControl; each menu item keeps its own listener once it
     * has been added.
     */
    ActionListener menuListener;

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    // Gibt den Plotter des Modells zurueck
	public ZugangstorPlotter get_plotter()
    {
        // Delegates to the thread, which owns the plotter window.
        return thread.get_plotter();
    }

	@Override
	public boolean isAdditionalFrame()
    {
        return true;
    }

    /* Setzt Value input_number auf Default-Werte zurück */
    @Override
    public void resetValue(int input_number)
    {
        // Indices outside 0..2 are ignored; a valid input is set back to a digital 0 to 5 V value
        // reading 0 V.
        if(input_number >= 0 && input_number < input_values.length)
        {
            Value input = input_values[input_number];
            input.setDigital();
            input.setUnit("V");
            input.setMin(0.0);
            input.setMax(5.0);
            input.setValue(0.0);
        }
    }

    public Zugangstor(OCConfig oc)
    {
        super(oc);
        initControl();
    }

    private void initControl()
    {

        error = 0;

        // The counts must be set before the arrays just below are sized from getNumberOfInput and
        // getNumberOfOutput.
        setNumberOfInputs(3);
        setNumberOfOutputs(4);

        input_values = new Value[getNumberOfInput()];

        for (int i = 0; i < getNumberOfInput(); i++)
        {
            input_values[i] = new Value();
        }
        output_values = new Value[getNumberOfOutput()];

        for (int i = 0; i < getNumberOfOutput(); i++)
        {
            output_values[i] = new Value();
        }

        modell = new ZugangstorModell();

        // Created after the model, so the model already exists when the thread receives this
        // block.
        thread = new ZugangstorThread(this, ocConfig);

        // Created once here and reused by configurateElement each time the block is configured.
        config_dialog = new ZugangstorConfig(null, true, ocConfig);

        // This name becomes each value's device name below; setAllParameterAsXml and
        // configurateElement replace it later and copy it to the values again.
        setName(langBundle.getString("FBS_Modelle_Zugangstor_Titel"));

        // Short pin labels; the longer localized descriptions go into the Value names below.
        setNameOfInputs(0, "P1");
        setNameOfInputs(1, "Q1");
        setNameOfInputs(2, "Q2");

        setNameOfOutputs(0, "B1");
        setNameOfOutputs(1, "B2");
        setNameOfOutputs(2, "B3");
        setNameOfOutputs(3, "F1");

        // Eingabe_1
        input_values[0].setDev(getName());
        input_values[0].setUnit("V");
        input_values[0].setName(langBundle.getString("FBS_Modelle_Zugangstor_Eingang_P1_Text"));
        input_values[0].setMax(5.0);
        input_values[0].setMin(0.0);
        input_values[0].setValue(0.0);
        input_values[0].setDigital();

        // Eingabe_2
        input_values[1].setDev(getName());
        input_values[1].setUnit("V");
        input_values[1].setName(langBundle.getString("FBS_Modelle_Zugangstor_Eingang_Q1_Text"));
        input_values[1].setMax(5.0);
        input_values[1].setMin(0.0);
        input_values[1].setValue(0.0);
        input_values[1].setDigital();

        // Eingabe_3
        input_values[2].setDev(getName());
        input_values[2].setUnit("V");
        input_values[2].setName(langBundle.getString("FBS_Modelle_Zugangstor_Eingang_Q2_Text"));
        input_values[2].setMax(5.0);
        input_values[2].setMin(0.0);
        input_values[2].setValue(0.0);
        input_values[2].setDigital();

        // Ausgabe_1
        output_values[0].setDev(getName());
        output_values[0].setUnit("V");
        output_values[0].setName(langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B1_Text"));
        output_values[0].setMax(5.0);
        output_values[0].setMin(0.0);
        output_values[0].setValue(0.0);
        output_values[0].setDigital();

        // Ausgabe_2
        output_values[1].setDev(getName());
        output_values[1].setUnit("V");
        output_values[1].setName(langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B2_Text"));
        output_values[1].setMax(5.0);
        output_values[1].setMin(0.0);
        output_values[1].setValue(0.0);
        output_values[1].setDigital();

        // Ausgabe_3
        output_values[2].setDev(getName());
        output_values[2].setUnit("V");
        output_values[2].setName(langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B3_Text"));
        output_values[2].setMax(5.0);
        output_values[2].setMin(0.0);
        output_values[2].setValue(0.0);
        output_values[2].setDigital();

        //Ausgabe_4
        output_values[3].setDev(getName());
        output_values[3].setUnit("V");
        output_values[3].setName(langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_F1_Text"));
        output_values[3].setMax(5.0);
        output_values[3].setMin(0.0);
        output_values[3].setValue(0.0);
        output_values[3].setDigital();

        //Beschreibungshoehe des Bausteins
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        error = 0;

        JMenuItem menu_item;

        // Menu erzeugen zur Auswahl der Menueoptionen
        this.getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        menu_item.setFont(ocConfig.getFontMenu());
        this.menuListener = (ActionEvent event) ->
        {

            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener(this.menuListener);

        // The view item is inserted at position 2 of the popup menu instead of appended, and
        // starts with the hide label.
        this.getPopupMenu().add(menu_item_view = new JMenuItem(
                        langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);
        menu_item_view.setFont(ocConfig.getFontMenu());
        this.menuListener = (ActionEvent event) ->
        {
            // The action command is the label at the moment of the click, so after the first
            // branch renames the item the second test still sees the old label and does not fire;
            // each click toggles exactly once.
            if(event.getActionCommand().compareTo(
                    langBundle.getString("FBS_Allgemein_Modell_Ausblenden"))==0)
            {
                // Only the window is hidden; unlike closePlotter this does not interrupt the
                // thread.
                thread.get_plotter().setVisible(false);
                this.menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }

            if(event.getActionCommand().compareTo(
                    langBundle.getString("FBS_Allgemein_Modell_Einblenden"))==0)
            {
                thread.get_plotter().setVisible(true);
                this.menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }

        };
        this.menu_item_view.addActionListener(this.menuListener);
    }

    // Ueberschreiben
    @Override
    public Value getObserverValueDetail(int in, int out)
    {
        // A pair with both indices non-negative gives null; otherwise out wins over in, so (-1, 2)
        // returns B3 and (1, -1) returns Q1, and any index outside the handled ranges ends in
        // null.
        if(in >= 0 && out >= 0)
        {
            return null;
        }
        if(out==0)
        {
            return output_values[0];
        }

        if(out==1)
        {
            return output_values[1];
        }

        if(out==2)
        {
            return output_values[2];
        }

        if(out==3)
        {
            return output_values[3];
        }

        if(in==0)
        {
            return input_values[0];
        }

        if(in==1)
        {
            return input_values[1];
        }

        if(in==2)
        {
            return input_values[2];
        }

        return null;
    }

    @Override
    public void closePlotter()
    {
        // Interrupts the thread first, then hides its window.
        thread.interrupt();
        thread.get_plotter().setVisible(false);
    }

    // Ueberschreiben
    @Override
    public void pressedMouseDetailObject(MouseEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void releasedMouseDetailObject(MouseEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void keyTypedDetailObject(KeyEvent evt)
    {

    }

    /**
     * Left empty like the other mouse and key hooks, so the block ignores key releases.
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt)
    {

    }

    @Override
    public String getType()
    {
        // Written as the type attribute by getAllParameterAsXml.
        return "modelle.zugangstor";
    }

    public ZugangstorModell get_modell()
    {
        // Returns the block's own model object, the same one calcControl and the reset menu act
        // on.
        return modell;
    }


    /* Setzt Modell mit xml_element, das die Parameter enthält. */
    @Override
    public void setAllParameterAsXml(org.w3c.dom.Element eElement)
    {
        // Setze Attribute
        setId(eElement.getAttribute("id"));

        // Setze Name
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // Every input and output gets the block name as its device; the localized pin
        // descriptions set in initControl stay.
        for(int i = 0; i < getNumberOfInput(); i++ )
        {
            input_values[i].setDev(getName());
        }

        for(int i = 0; i < getNumberOfOutput(); i++ )
        {
            output_values[i].setDev(getName());
        }

        // Setze Position
        setPosition(
        Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
        Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /* Fragt Element nach aktuellen Parametern Modells ab und setzt diese in xml-Element xml_data */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {
        // Writes one control element under xml_data with type and id attributes and name, pos_x
        // and pos_y children; setAllParameterAsXml reads back the id, name and the two positions,
        // and input, output and model state are not written.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Typ-Attribut des Bausteins setzen
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // Id festlegen fuer Identifikation innerhalb XML-Struktur
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(this.getId());
        control.setAttributeNode(attr_id);

        // Name des Moduls
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(this.getName()));
        control.appendChild(name);

        // Position des Bausteins, X
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosX())));
        control.appendChild(pos_x);

        // Position des Bausteins, Y
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(this.getPosY())));
        control.appendChild(pos_y);
    }

    // Ueberschreiben
    @Override
    public Value getValue(int output_number)
    {
        // Each output read recomputes the whole block first, so reading B1 and then B2 runs the
        // model twice.
        this.calcControl();

        switch(output_number) {
            case 0: return output_values[0];
            case 1: return output_values[1];
            case 2: return output_values[2];
            case 3: return output_values[3];
            // Numbers outside 0..3 fall back to B1 instead of failing.
            default: return output_values[0];
        }
    }

    // Ueberschreiben
    @Override
    public void setValue(int input_number, Value value)
    {
        // Only the number is copied; the unit, range and name of the stored input stay as set in
        // initControl, and indices outside 0..2 are ignored.
        if(input_number>=0 && input_number < this.input_values.length)
        {
            this.input_values[input_number].setValue(value.getValue());
        }
    }

    // Ueberschreiben
    // Berechnet Werte der Signalausgabebloecke
    @Override
    public void calcControl()
    {
        //Eingabe von P1 berechnen
        if(this.input_values[0].getValue()>2.4)
        {
            // An input above 2.4 V sets P1 and one below 0.8 V clears it; between, e.g. at 1.5 V,
            // P1 keeps its previous state. Q1 and Q2 below follow the same rule.
            modell.set_P1(true);
        }
        else
        {
            if(this.input_values[0].getValue()<0.8)
            {
                modell.set_P1(false);
            }
        }

        //Eingabe von Q1 berechnen
        if(this.input_values[1].getValue()>2.4)
        {
            modell.set_Q1(true);
        }
        else
        {
            if(this.input_values[1].getValue()<0.8)
            {
                modell.set_Q1(false);
            }
        }

        //Eingabe von Q2 berechnen
        if(this.input_values[2].getValue()>2.4)
        {
            modell.set_Q2(true);
        }
        else
        {
            if(this.input_values[2].getValue()<0.8)
            {
                modell.set_Q2(false);
            }
        }

        //Simulationsberechnung ausführen
        modell.calc();

        //Wert/Ausgabe von B1 berechnen
        if(modell.get_B1())
        {
            // A rising output (previous value under 0.8 V) or a falling one (previous over 2.0 V)
            // makes the parent, which must be a Panel, reset its desktop before the new level is
            // written; because only 0 or 5 V is written here, each change of a model flag triggers
            // this once and an unchanged flag never does.
            if(this.output_values[0].getValue() < 0.8)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[0].setValue(5.0);
        }
        else
        {
            if(this.output_values[0].getValue() > 2.0)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[0].setValue(0.0);
        }

        //Wert/Ausgabe von B2 berechnen
        if(modell.get_B2())
        {
            // Same change rule for B2.
            if(this.output_values[1].getValue() < 0.8)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[1].setValue(5.0);
        }
        else
        {
            if(this.output_values[1].getValue() > 2.0)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[1].setValue(0.0);
        }

        //Wert/Ausgabe von B3 berechnen
        if(modell.get_B3())
        {
            // Same change rule for B3.
            if(this.output_values[2].getValue() < 0.8)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[2].setValue(5.0);
        }
        else
        {
            if(this.output_values[2].getValue() > 2.0)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[2].setValue(0.0);
        }

        //Wert/Ausgabe von F1
        if(modell.get_F1())
        {
            // Same change rule for F1.
            if(this.output_values[3].getValue() < 0.8)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[3].setValue(5.0);
        }
        else
        {
            if(this.output_values[3].getValue() > 2.0)
            {
                ((Panel) this.getParent()).resetDesktop();
            }
            output_values[3].setValue(0.0);
        }
    }

    // Ueberschreiben
    @Override
    public void configurateElement(ActionEvent event)
    {
        // Centres the dialog over the parent's parent on screen; a container 800 wide at screen x
        // 100 with a dialog 200 wide gives x 100 + 400 - 100 = 400.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x+this.getParent().getParent().getWidth()/2-config_dialog.getWidth()/2, this.getParent().getParent().getLocationOnScreen().y+this.getParent().getParent().getHeight()/2-config_dialog.getHeight()/2);
        config_dialog.set_device(this.getName());
        // The dialog's hash is taken before it is shown and compared afterwards; a difference
        // marks a configuration change through setConfChange.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        // Only an OK close applies the new name, which is then copied into every input and output
        // as its device.
        if(config_dialog.get_dialog_closed_by_okay()==true)
        {
            boolean modell_reset = false;
            this.setName(config_dialog.get_device());
            for(int i = 0; i < getNumberOfInput(); i++ )
            {
                input_values[i].setDev(getName());
            }

            for(int i = 0; i < getNumberOfOutput(); i++ )
            {
                output_values[i].setDev(getName());
            }

            if(hash_code != config_dialog.hash())
            {
                setConfChange();

            }
            if(modell_reset == true)
            {
                modell.reset();
            }
        }
    }

    // Ueberschrieben
    @Override
    public void clickMouseDetailObject(MouseEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void draggMouseDetailObject(MouseEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void exitedMouseDetailObject(MouseEvent evt)
    {

    }

    // Ueberschreiben
    @Override
    public void drawDetailObject(Graphics2D g)
    {

    }

    // Ueberschreiben
    @Override
    public void keyPressedDetailObject(KeyEvent evt)
    {

    }
}
