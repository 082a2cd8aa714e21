/*
 * Simulates a tank system as a block with two inputs and three outputs: an inflow value and an
 * outflow value go into a TanksystemModell, and three level values come back out. Values that
 * other blocks send through setValue are checked against the input ranges and units before they
 * are stored. Each output read through getValue first runs calcControl, which passes the inputs to
 * the model, recalculates it and copies the results into the output values. The model's valve
 * settings are shared by the configuration dialog, the XML save and load methods and the popup
 * reset action. A TanksystemThread built from the same configuration supplies the plotter window,
 * which the popup menu can show or hide.
 */
package modelle.tanksystem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class Tanksystem extends Control {

    /**
     * Five spare values handed to the plotter thread in the constructor; the block's own inputs
     * and outputs use the named fields below.
     */
    private final Value[] value;
    private final Value input_value_Gi;
    private final Value input_value_Go;
    private final Value output_value_T1;
    private final Value output_value_T2;
    private final Value output_value_T3;

    /**
     * Holds the simulation state and valve settings; calcControl, the dialog, the XML methods and
     * the reset menu entry all act on this one instance.
     */
    private final TanksystemModell modell;
    private final TanksystemConfig config_dialog;
    /**
     * Created in the constructor, so get_plotter, closePlotter and the view menu entry rely on the
     * constructor having finished.
     */
    private TanksystemThread thread = null;

    JMenuItem menu_item_view = null;
    /**
     * Holds whichever listener was assigned last; after initControl that is the show/hide
     * listener, while the reset listener stays attached only to its menu item.
     */
    ActionListener menuListener;

    public TanksystemPlotter get_plotter() {
        return thread.get_plotter();
    }

    @Override
    public boolean isCopyAble() {
        return true;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    public Tanksystem(OCConfig ocConfig ) {
        super(ocConfig);

        error = 0;

        // All five entries are filled so the thread receives no null slots.
        value = new Value[5];
        value[0] = new Value();
        value[1] = new Value();
        value[2] = new Value();
        value[3] = new Value();
        value[4] = new Value();

        input_value_Gi = new Value();
        input_value_Go = new Value();

        output_value_T1 = new Value();
        output_value_T2 = new Value();
        output_value_T3 = new Value();

        modell = new TanksystemModell();
        thread = new TanksystemThread(value, this, ocConfig);

        // The dialog is built once and reused on every configurateElement call, so its fields keep
        // the values from the previous opening until they are overwritten there.
        config_dialog = new TanksystemConfig(null, true, ocConfig);

        initControl();
    }

    private void initControl() {
        // The pin counts must be set before the pin names and before calc_height reads them below.
        setNumberOfInputs(2);
        setNumberOfOutputs(3);

        setName(langBundle.getString("FBS_Modelle_Tanksystem_Titel"));
        setNameOfInputs(0, langBundle.getString("FBS_Modelle_Tanksystem_PIN_E0_Ventil_In"));
        setNameOfInputs(1, langBundle.getString("FBS_Modelle_Tanksystem_PIN_E1_Ventil_Out"));
        setNameOfOutputs(0, langBundle.getString("FBS_Modelle_Tanksystem_PIN_A0_T1"));
        setNameOfOutputs(1, langBundle.getString("FBS_Modelle_Tanksystem_PIN_A1_T2"));
        setNameOfOutputs(2, langBundle.getString("FBS_Modelle_Tanksystem_PIN_A2_T3"));


        // All five values start with the range 0 to 20 and the value 0; setValue compares incoming
        // ranges with these limits.
        output_value_T1.setDev(getName());
        output_value_T1.setUnit(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B1_Unit"));
        output_value_T1.setName(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B1_Name"));
        output_value_T1.setMin(0);
        output_value_T1.setMax(20);
        output_value_T1.setValue(0);

        output_value_T2.setDev(getName());
        output_value_T2.setUnit(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B2_Unit"));
        output_value_T2.setName(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B2_Name"));
        output_value_T2.setMin(0);
        output_value_T2.setMax(20);
        output_value_T2.setValue(0);

        output_value_T3.setDev(getName());
        output_value_T3.setUnit(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B3_Unit"));
        output_value_T3.setName(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_B3_Name"));
        output_value_T3.setMin(0);
        output_value_T3.setMax(20);
        output_value_T3.setValue(0);

        input_value_Gi.setDev(getName());
        input_value_Gi.setUnit(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_Gi_Unit"));
        input_value_Gi.setName(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_Gi_Name"));
        input_value_Gi.setMin(0);
        input_value_Gi.setMax(20);
        input_value_Gi.setValue(0);

        input_value_Go.setDev(getName());
        input_value_Go.setUnit(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_Go_Unit"));
        input_value_Go.setName(langBundle.getString("FBS_Modelle_Tanksystem_Eingang_Go_Name"));
        input_value_Go.setMin(0);
        input_value_Go.setMax(20);
        input_value_Go.setValue(0);

        setWidth(75);
        // The height comes from the pin counts, so it grows if more inputs or outputs are added.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));

        error = 0;

        JMenuItem menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen"));
        menu_item.setFont(ocConfig.getFontMenu());
        getPopupMenu().add(menu_item);
        // A JMenuItem with no explicit action command reports its label, so the listener matches
        // the event against the localized label text.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) {
                // Tanksystem zurücksetzen
                modell.reset();
            }
        };
        menu_item.addActionListener(menuListener);

        menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
        menu_item_view.setFont(ocConfig.getFontMenu());
        getPopupMenu().add(menu_item_view, 2);
        // The label of menu_item_view records the plotter state: "hide" while it is visible and
        // "show" while it is hidden. Each click switches the visibility and the label together,
        // and the label then selects the branch on the next click.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0) {
                // Plotter Ausblenden
                thread.get_plotter().setVisible(false);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            // Both checks compare against the action command taken when the event was created, so
            // relabelling the item in the first branch does not make the second branch run in the
            // same click.
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0) {
                // Plotter Einblenden
                thread.get_plotter().setVisible(true);
                menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        };
        menu_item_view.addActionListener(menuListener);
    }

    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    @Override
    public void resetValue(int input_number) {
        if (input_number == 0) {
            input_value_Gi.setValue(0);
        }
        if (input_number == 1) {
            input_value_Go.setValue(0);
        }
    }

    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Answers only when exactly one side is selected, by passing a negative index for the
        // other: a pair with both indexes at zero or above returns null.
        if (in >= 0 && out >= 0) {
            return null;
        }

        // Outputs are checked before inputs. For example (-1, 1) returns the second level value,
        // (0, -1) returns the inflow value, and (5, -1) matches nothing and returns null.
        if (out == 0) {
            return output_value_T1;
        }
        if (out == 1) {
            return output_value_T2;
        }
        if (out == 2) {
            return output_value_T3;
        }

        if (in == 0) {
            return input_value_Gi;
        }
        if (in == 1) {
            return input_value_Go;
        }

        return null;
    }

    @Override
    public void closePlotter() {
        // Interrupts the simulation thread and then hides its plotter window.
        thread.interrupt();
        thread.get_plotter().setVisible(false);
    }

    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {

    }

    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {

    }

    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }

    @Override
    public String getType() {
        // The same string is written as the "type" attribute in getAllParameterAsXml.
        return "modelle.tanksystem";
    }

    public TanksystemModell get_modell() {
        return modell;
    }

    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Reads back the elements written by getAllParameterAsXml. A missing element makes item(0)
        // return null and throws a NullPointerException. Text that does not parse throws a
        // NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // The device name of every value is refreshed after setName so that observers show the
        // loaded block name.
        output_value_T1.setDev(getName());
        output_value_T2.setDev(getName());
        output_value_T3.setDev(getName());
        input_value_Gi.setDev(getName());
        input_value_Go.setDev(getName());

        // The bypass settings are parsed as doubles and the selected outflow valve as an integer,
        // matching the String.valueOf output written on save.
        modell.set_G_Bypass_AB(Double.valueOf(eElement.getElementsByTagName("valve_ab").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_G_Bypass_BC(Double.valueOf(eElement.getElementsByTagName("valve_bc").item(0).getChildNodes().item(0).getNodeValue()));
        modell.set_G_Output_Select(Integer.valueOf(eElement.getElementsByTagName("selected_out_valve").item(0).getChildNodes().item(0).getNodeValue()));

        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()), Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes one control element holding type, id, name, valve settings and position, followed
        // by descriptions of both inputs and all three outputs.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("modelle.tanksystem");
        control.setAttributeNode(attr_type);

        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        Element selected_out_valve = xml_doc.createElement("selected_out_valve");
        selected_out_valve.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_G_Output_Select())));
        control.appendChild(selected_out_valve);

        Element valve_ab = xml_doc.createElement("valve_ab");
        valve_ab.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_G_Bypass_AB())));
        control.appendChild(valve_ab);

        Element valve_bc = xml_doc.createElement("valve_bc");
        valve_bc.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_G_Bypass_BC())));
        control.appendChild(valve_bc);

        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // Each input entry stores the signal name, range and unit of the stored value, tagged with
        // the pin index as its id attribute.
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);

        // input 1
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);

        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);

        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value_Gi.getName()));
        input.appendChild(input_name);

        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value_Gi.getMax())));
        input.appendChild(input_max);

        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value_Gi.getMin())));
        input.appendChild(input_min);

        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value_Gi.getUnit()));
        input.appendChild(input_unit);
        // Ende input 1

        // input 2
        input = xml_doc.createElement("input");
        inputs.appendChild(input);

        input_id = xml_doc.createAttribute("id");
        input_id.setValue("1");
        input.setAttributeNode(input_id);

        input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(input_value_Go.getName()));
        input.appendChild(input_name);

        input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(input_value_Go.getMax())));
        input.appendChild(input_max);

        input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(input_value_Go.getMin())));
        input.appendChild(input_min);

        input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(input_value_Go.getUnit()));
        input.appendChild(input_unit);
        // Ende input 2

        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        // output 1
        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);

        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        Element output_name = xml_doc.createElement("signal");
        // getValue runs calcControl on every call, so writing the three output descriptions also
        // recalculates the model three times.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);

        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);

        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);

        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
        // Ende output 1

        // output 2
        output = xml_doc.createElement("output");
        outputs.appendChild(output);

        output_id = xml_doc.createAttribute("id");
        output_id.setValue("1");
        output.setAttributeNode(output_id);

        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(1).getName()));
        output.appendChild(output_name);

        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMax())));
        output.appendChild(output_max);

        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(1).getMin())));
        output.appendChild(output_min);

        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(1).getUnit()));
        output.appendChild(output_unit);
        // Ende output 2

        // output 3
        output = xml_doc.createElement("output");
        outputs.appendChild(output);

        output_id = xml_doc.createAttribute("id");
        output_id.setValue("2");
        output.setAttributeNode(output_id);

        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(2).getName()));
        output.appendChild(output_name);

        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(2).getMax())));
        output.appendChild(output_max);

        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(2).getMin())));
        output.appendChild(output_min);

        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(2).getUnit()));
        output.appendChild(output_unit);
        // Ende output 3
    }

    @Override
    public Value getValue(int output_number) {
        // The model is recalculated on every read, so reading all three outputs triggers three
        // calculations. An index outside 0 to 2 falls back to the first output.
        calcControl();
        switch (output_number) {
            case 0:
                return output_value_T1;
            case 1:
                return output_value_T2;
            case 2:
                return output_value_T3;
            default:
                return output_value_T1;
        }
    }

    @Override
    public void setValue(int input_number, Value value) {
        // The error word holds six flags: bits 1, 2 and 4 mean "minimum too low", "maximum too
        // high" and "unit differs" for input 0, and bits 8, 16 and 32 mean the same for input 1.
        // Each check sets or clears only its own bit.
        if (input_number == 0) {
            if (value.getMin() < input_value_Gi.getMin()) {
                error |= 0b00000000_00000000_00000000_00000001;
            } else {
                error &= 0b11111111_11111111_11111111_11111110;
            }
            if (value.getMax() > input_value_Gi.getMax()) {
                error |= 0b00000000_00000000_00000000_00000010;
            } else {
                error &= 0b11111111_11111111_11111111_11111101;
            }
            if (value.getUnitHash() == input_value_Gi.getUnitHash()) {
                error &= 0b11111111_11111111_11111111_11111011;
            } else {
                error |= 0b00000000_00000000_00000000_00000100;
            }
            // The test covers the whole word, so a fault still flagged on the other input also
            // blocks this update. For example, if input 1 last reported a wrong unit, error is 32
            // and a valid inflow value is not stored until input 1 is fixed.
            if (error == 0) {
                input_value_Gi.setValue(value.getValue());
            }
        }

        if (input_number == 1) {
            if (value.getMin() < input_value_Go.getMin()) {
                error |= 0b00000000_00000000_00000000_00001000;
            } else {
                error &= 0b11111111_11111111_11111111_11110111;
            }
            if (value.getMax() > input_value_Go.getMax()) {
                error |= 0b00000000_00000000_00000000_00010000;
            } else {
                error &= 0b11111111_11111111_11111111_11101111;
            }
            if (value.getUnitHash() == input_value_Go.getUnitHash()) {
                error &= 0b11111111_11111111_11111111_11011111;
            } else {
                error |= 0b00000000_00000000_00000000_00100000;
            }
            if (error == 0) {
                input_value_Go.setValue(value.getValue());
            }
        }

        // The message is rebuilt from nothing on every call and lists one localized line per flag
        // still set, each ending in a newline.
        meldung = "";
        if ((error & 0b00000000_00000000_00000000_00000001) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_01") + "\n";
        }
        if ((error & 0b00000000_00000000_00000000_00000010) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_02") + "\n";
        }
        if ((error & 0b00000000_00000000_00000000_00000100) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_04") + "\n";
        }
        if ((error & 0b00000000_00000000_00000000_00001000) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_08") + "\n";
        }
        if ((error & 0b00000000_00000000_00000000_00010000) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_16") + "\n";
        }
        if ((error & 0b00000000_00000000_00000000_00100000) != 0) {
            meldung = meldung + langBundle.getString("FBS_Modelle_Tanksystem_Fehler_32") + "\n";
        }
    }

    @Override
    public void calcControl() {
        // The inflow always goes to the model. The outflow value is routed only to the outlet
        // chosen by the selector value 1, 2 or 3, and the other two outlets are set to zero. For
        // any other selector value the outlet settings keep what they held before.
        modell.set_G_Input(input_value_Gi.getValue());
        if (modell.get_G_Output_Select() == 1) {
            modell.set_G_Output_A(input_value_Go.getValue());
            modell.set_G_Output_B(0);
            modell.set_G_Output_C(0);
        }

        if (modell.get_G_Output_Select() == 2) {
            modell.set_G_Output_B(input_value_Go.getValue());
            modell.set_G_Output_A(0);
            modell.set_G_Output_C(0);
        }

        if (modell.get_G_Output_Select() == 3) {
            modell.set_G_Output_C(input_value_Go.getValue());
            modell.set_G_Output_A(0);
            modell.set_G_Output_B(0);
        }

        // The results are copied into the output values only after calc, so they reflect this
        // call's inputs.
        modell.calc();
        output_value_T1.setValue(modell.get_V_A());
        output_value_T2.setValue(modell.get_V_B());
        output_value_T3.setValue(modell.get_V_C());
    }

    @Override
    public void configurateElement(ActionEvent event) {
        // Centres the dialog on the grandparent container, which must already be on screen for
        // getLocationOnScreen to succeed.
        config_dialog.setLocation((getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2) - config_dialog.getWidth() / 2, (getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2) - config_dialog.getHeight() / 2);
        config_dialog.set_device(getName());
        // The bypass settings are held as doubles but shown as integers, so a value such as 2.7
        // appears as 2, and confirming the dialog stores 2 back into the model.
        config_dialog.set_bypass_12((int) modell.get_G_Bypass_AB());
        config_dialog.set_bypass_23((int) modell.get_G_Bypass_BC());
        config_dialog.set_ventil_tank(modell.get_G_Output_Select());

        // The hash taken before the dialog opens is compared after an OK so that the configuration
        // is flagged as changed only when the user actually altered something.
        int hash_code = config_dialog.hash();
        config_dialog.pack();
        config_dialog.setVisible(true);

        // The name and model settings are applied only when the dialog was closed with OK.
        // Otherwise the block keeps its previous state.
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;

            setName(config_dialog.get_device());

            // Every value gets the new device name so that observer displays follow a rename.
            input_value_Gi.setDev(config_dialog.get_device());
            input_value_Go.setDev(config_dialog.get_device());
            output_value_T1.setDev(config_dialog.get_device());
            output_value_T2.setDev(config_dialog.get_device());
            output_value_T3.setDev(config_dialog.get_device());

            modell.set_G_Bypass_AB(config_dialog.get_bypass_12());
            modell.set_G_Bypass_BC(config_dialog.get_bypass_23());

            modell.set_G_Output_Select(config_dialog.get_ventil_tank());

            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }

            if (modell_reset) {
                modell.reset();
            }
        }
    }

    @Override
    public void clickMouseDetailObject(MouseEvent evt) {
        // Nothing to do - override if use
    }

    @Override
    public void draggMouseDetailObject(MouseEvent evt) {
        // Nothing to do - override if use
    }

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {
        // Nothing to do - override if use
    }

    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {
        // Nothing to do - override if use
    }

    @Override
    public void drawDetailObject(Graphics2D g) {
        // This changes the default locale of the whole JVM each time the block is drawn, not only
        // for this drawing.
        Locale.setDefault(Locale.GERMANY);

        // The drawing area lies inside the border and below the title, with 4 extra pixels of
        // spacing. Every shape below is placed relative to its horizontal centre x_top + breite /
        // 2.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth() + 4;
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Linien Style dünn
        BasicStroke stroke_line = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);

        Polygon linie = new Polygon();

        // Rohr Zulauf
        g.setColor(Color.black);
        linie.reset();
        // Inlet pipe to the left of centre. For example, with breite = 60 the centre is x_top +
        // 30, so the pipe spans x_top + 4 to x_top + 21 and runs from y_top + 5 down to y_top +
        // 20.
        linie.addPoint(x_top + breite / 2 - 13, y_top + 20);
        linie.addPoint(x_top + breite / 2 - 13, y_top + 9);
        linie.addPoint(x_top + breite / 2 - 26, y_top + 9);
        linie.addPoint(x_top + breite / 2 - 26, y_top + 5);
        linie.addPoint(x_top + breite / 2 - 9, y_top + 5);
        linie.addPoint(x_top + breite / 2 - 9, y_top + 20);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);

        // Rohr Ausläufe
        g.setColor(Color.black);
        linie.reset();
        // Two short outlet stubs below the tank floor at y_top + 48, mirrored left and right of
        // the centre.
        linie.addPoint(x_top + breite / 2 - 13, y_top + 56);
        linie.addPoint(x_top + breite / 2 - 13, y_top + 48);
        linie.addPoint(x_top + breite / 2 - 9, y_top + 48);
        linie.addPoint(x_top + breite / 2 - 9, y_top + 56);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);

        linie.reset();
        linie.addPoint(x_top + breite / 2 + 13, y_top + 56);
        linie.addPoint(x_top + breite / 2 + 13, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 9, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 9, y_top + 56);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);

        // Tank
        linie.reset();
        // The blue fill takes up the left chamber from y_top + 25 and the right chamber from y_top
        // + 35. The gap at x ± 4 leaves room for the partition drawn below. These levels are fixed
        // offsets and do not come from the model.
        linie.addPoint(x_top + breite / 2 - 18, y_top + 25);
        linie.addPoint(x_top + breite / 2 - 18, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 18, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 18, y_top + 35);
        linie.addPoint(x_top + breite / 2 + 4, y_top + 35);
        linie.addPoint(x_top + breite / 2 + 4, y_top + 41);
        linie.addPoint(x_top + breite / 2 - 4, y_top + 41);
        linie.addPoint(x_top + breite / 2 - 4, y_top + 25);
        // The fill is painted before the outlines so that the black outline strokes lie on top of
        // it.
        g.setColor(Color.blue);
        g.fillPolygon(linie.xpoints, linie.ypoints, linie.npoints);
        g.setColor(Color.black);

        linie.reset();
        // Tank outline, 36 pixels wide, open at the top and drawn from y_top + 15 to the floor at
        // y_top + 48.
        linie.addPoint(x_top + breite / 2 - 18, y_top + 15);
        linie.addPoint(x_top + breite / 2 - 18, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 18, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 18, y_top + 15);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);

        linie.reset();
        // Centre partition, 8 pixels wide, reaching down to y_top + 41 and leaving a 7-pixel
        // passage above the floor.
        linie.addPoint(x_top + breite / 2 - 4, y_top + 15);
        linie.addPoint(x_top + breite / 2 - 4, y_top + 41);
        linie.addPoint(x_top + breite / 2 + 4, y_top + 41);
        linie.addPoint(x_top + breite / 2 + 4, y_top + 15);
        g.drawPolyline(linie.xpoints, linie.ypoints, linie.npoints);

        linie.reset();
        linie.addPoint(x_top + breite / 2 - 12, y_top + 56);
        linie.addPoint(x_top + breite / 2 - 12, y_top + 48);
        linie.addPoint(x_top + breite / 2 - 8, y_top + 48);
        linie.addPoint(x_top + breite / 2 - 8, y_top + 56);

        linie.reset();
        linie.addPoint(x_top + breite / 2 + 12, y_top + 56);
        linie.addPoint(x_top + breite / 2 + 12, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 8, y_top + 48);
        linie.addPoint(x_top + breite / 2 + 8, y_top + 56);

    }

    @Override
    public void keyPressedDetailObject(KeyEvent evt) {

    }

}
