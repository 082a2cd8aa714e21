/*
 * Implements the pedestrian-crossing function block: five digital 0–5 V inputs P11 to P22 and one
 * digital output S1, backed by a FussgaengerueberwegModell and a thread that owns the model's
 * display window. Inputs arrive through setValue; every getValue call runs calcControl, which
 * turns each input voltage into a model flag, runs the model and sets S1 from its SHFN flag. Name,
 * id and position are written by getAllParameterAsXml and read back by setAllParameterAsXml, and a
 * popup menu item toggles the display window.
 */
package modelle.fussgaengerueberweg;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class Fussgaengerueberweg extends Control {

    /**
     * Both arrays are sized from the port counts set in initControl, 5 inputs and 1 output, and
     * each index matches the port of the same number.
     */
    private Value[] input_values, output_values;
    private FussgaengerueberwegModell modell;
    private FussgaengerueberwegConfig config_dialog;
    private FussgaengerueberwegThread thread = null;
    /**
     * Package-visible so the display window's close handler can switch its label back to the show
     * text.
     */
    JMenuItem menu_item_view = null;
    ActionListener menuListener;


    public Fussgaengerueberweg(OCConfig ocConfig) {
        super(ocConfig);
        initControl();
    }

    private void initControl() {
        // Beschaltung
        setNumberOfInputs(5);
        setNumberOfOutputs(1);
        error = 0;

        input_values = new Value[getNumberOfInput()];

        // Every port starts as a digital 0–5 V value at 0 V whose device is the current block
        // name.
        for (int i = 0; i < getNumberOfInput(); i++) {
            input_values[i] = new Value();
            input_values[i].setDev(getName());
            input_values[i].setUnit("V");
            input_values[i].setMax(5);
            input_values[i].setMin(0);
            input_values[i].setValue(0);
            input_values[i].setDigital();
        }

        output_values = new Value[getNumberOfOutput()];

        for (int i = 0; i < getNumberOfOutput(); i++) {
            output_values[i] = new Value();
            output_values[i].setDev(getName());
            output_values[i].setUnit("V");
            output_values[i].setMax(5);
            output_values[i].setMin(0);
            output_values[i].setValue(0);
            output_values[i].setDigital();
        }

        modell = new FussgaengerueberwegModell();
        thread = new FussgaengerueberwegThread(this, ocConfig);
        // Parameter für Konfigurationsdialog nehmen
        config_dialog = new FussgaengerueberwegConfig(null, true, ocConfig);

        //Device Namen setzen
        setName(langBundle.getString("FBS_Modelle_Fussgängerüberweg_Titel"));

        //Namen der Inputs
        setNameOfInputs(0, "P11");
        setNameOfInputs(1, "P12");
        setNameOfInputs(2, "P13");
        setNameOfInputs(3, "P21");
        setNameOfInputs(4, "P22");
        //Namen des Outputs
        setNameOfOutputs(0, "S1");

        // Each Value carries its port label so observers can name it; the labels are the ones just
        // registered.
        input_values[0].setName(getNameOfInputs(0));
        input_values[1].setName(getNameOfInputs(1));
        input_values[2].setName(getNameOfInputs(2));
        input_values[3].setName(getNameOfInputs(3));
        input_values[4].setName(getNameOfInputs(4));
        output_values[0].setName(getNameOfOutputs(0));

        // Höhe des Elementes auf Treppenstufen setzen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        // ErrorCode auf Null setzen
        error = 0;

        // The item is inserted at index 2 of the block's popup menu and starts with the hide
        // label.
        getPopupMenu().add(menu_item_view = new javax.swing.JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);

        //örtliche Anpassung der Schriftart
        menu_item_view.setFont(ocConfig.getFontMenu());

        // A JMenuItem with no explicit action command reports its label, so the current label
        // picks the branch; the event's command is fixed when it fires, so relabeling the item in
        // the first branch does not make the second branch run on the same click.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0) {
                // Modell Schließen
                thread.getPlotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }

            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0) {
                // Modell Öffnen
                thread.getPlotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        };
        menu_item_view.addActionListener(menuListener);

    }

    public FussgaengerueberwegPlotter get_plotter() {
        return thread.getPlotter();
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
        //pressed Nichts
    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {
        //releasedNichts
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        //clickMouseNichts
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        //exitedMouseNichts
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        //draggMouseNichts
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        //mouseWheelMovedNichts
    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
        //keyPressedNichts
    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
        //KeyTyped Nichts
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
        //keyReleased Nichts
    }

    @Override
    public void drawDetailObject(Graphics2D g2d) {
        //Methode kann leer bleiben
    }

    @Override
    public String getType() {
        return "modelle.fussgaengerueberweg";
    }

    public FussgaengerueberwegModell get_modell() {
        return modell;
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public void closePlotter() {
        // Interrupts the update thread and hides the window; the model and port values stay as
        // they are.
        thread.interrupt();
        thread.getPlotter().setVisible(false);
    }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    @Override
    public int getCategory() {
        return 4; // 4=modell
    }

    @Override
    public void resetValue(int input_number) {
        // Puts one input back to a digital 0–5 V value at 0 V; an index outside 0 to 4 is ignored.
        if (input_number >= 0 && input_number < input_values.length) {
            Value input = input_values[input_number];
            input.setDigital();
            input.setUnit("V");
            input.setMin(0);
            input.setMax(5);
            input.setValue(0);
        }
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Editor Specific Parameters
        setId(eElement.getAttribute("id"));
        // Every port value takes the block name as its device; the P11..S1 names set in
        // initControl stay.
        setName(xml_tool.XMLElementToString(eElement, "name"));
        for (int i = 0; i < getNumberOfInput(); i++) {
            input_values[i].setDev(getName());
        }
        for (int i = 0; i < getNumberOfOutput(); i++) {
            output_values[i].setDev(getName());
        }
        // Each coordinate is the first text child of the first matching element, so a missing tag
        // or empty element ends in an exception, and non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // A non-negative in and out together give null; otherwise out 0 selects S1 and in 0 to 4
        // select P11 to P22, so (-1, 0) gives S1 and (2, -1) gives P13; any other pair gives null.
        if (in >= 0 && out >= 0) {
            // Eingang und Ausgang zugleich angefragt: kein Wert
        } else if (out == 0) {
            return output_values[0];
        } else if (in == 0) {
            return input_values[0];
        } else if (in == 1) {
            return input_values[1];
        } else if (in == 2) {
            return input_values[2];
        } else if (in == 3) {
            return input_values[3];
        } else if (in == 4) {
            return input_values[4];
        }
        return null;
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element XML_data) {
        // Writes a control element with type and id attributes plus name, pos_x and pos_y
        // children; setAllParameterAsXml reads back all but the type, and port values are not
        // saved.
        Element control = xml_doc.createElement("control");
        XML_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);
    }

    @Override
    public Value getValue(int output_number) {
        // calcControl runs on every read, so each fetch recomputes the model from the latest
        // inputs; any number the switch does not list falls back to S1.
        calcControl();
        switch (output_number) {
            case 0:
                return output_values[0];
            case 1:
                return output_values[1];
            case 2:
                return output_values[2];
            case 3:
                return output_values[3];
            case 4:
                return output_values[4];
            default:
                return output_values[0];
        }
    }

    @Override
    public void setValue(int input_number, Value inputValue) {
        // Only the number is copied; the stored input keeps its own unit, range and digital
        // setting.
        if (input_number >= 0 && input_number < input_values.length) {
            // Control Specific Parameters
            input_values[input_number].setValue(inputValue.getValue());
        }
    }

    @Override
    public void calcControl() {
        // Inputs map in order to PHR, PHGB, PHGR, PHFR and PHFG: above 2.4 V sets the flag, below
        // 0.8 V clears it, and anything between, such as 1.5 V, leaves the previous flag, giving
        // hysteresis.
        if (input_values[0].getValue() > 2.4) {
            modell.setPHR(true);
        } else if (input_values[0].getValue() < 0.8) {
            modell.setPHR(false);
        }

        if (input_values[1].getValue() > 2.4) {
            modell.setPHGB(true);
        } else if (input_values[1].getValue() < 0.8) {
            modell.setPHGB(false);
        }

        if (input_values[2].getValue() > 2.4) {
            modell.setPHGR(true);
        } else if (input_values[2].getValue() < 0.8) {
            modell.setPHGR(false);
        }

        if (input_values[3].getValue() > 2.4) {
            modell.setPHFR(true);
        } else if (input_values[3].getValue() < 0.8) {
            modell.setPHFR(false);
        }

        if (input_values[4].getValue() > 2.4) {
            modell.setPHFG(true);
        } else if (input_values[4].getValue() < 0.8) {
            modell.setPHFG(false);
        }

        // Algorithmus
        modell.calc();

        // After the model has run, S1 is driven to a full 5 V or 0 V from SHFN.
        if (modell.getSHFN()) {
            output_values[0].setValue(5.0);
        } else {
            output_values[0].setValue(0.0);
        }
    }

    /**
     * Centres the dialog over the block's grandparent container: with that container at x 100 and
     * 800 wide and a 200-wide dialog, x is 100 + 400 - 100 = 400. The name changes only on OK, and
     * a dialog hash that differs from the one taken before showing marks the configuration as
     * changed.
     */
    @Override
    public void configurateElement(ActionEvent evt) {
        // Geräteparameter in Konfiguratonsdialog setzen
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x
                + this.getParent().getParent().getWidth() / 2
                - config_dialog.getWidth() / 2,
                this.getParent().getParent().getLocationOnScreen().y
                        + this.getParent().getParent().getHeight() / 2
                        - config_dialog.getHeight() / 2);
        config_dialog.set_device(this.getName());
        // Hashwert erzeugen, damit ein Änderung festegestellt werden kann
        int hashcode = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;
            // The new name is copied into every port value's device so observers show it.
            setName(config_dialog.get_device());
            for (int i = 0; i < getNumberOfInput(); i++) {
                input_values[i].setDev(getName());
            }
            for (int i = 0; i < getNumberOfOutput(); i++) {
                output_values[i].setDev(getName());
            }
            // Prüfe ob eine Änderung vorliegt
            if (hashcode != config_dialog.hash()) {
                this.setConfChange();
            }

            if (modell_reset) {
                modell.reset();
            }
        }
    }
}
