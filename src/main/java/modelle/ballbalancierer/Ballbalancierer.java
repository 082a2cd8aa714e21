/*
 * Wraps the ball-on-beam simulation as a block with one setpoint-angle input and four outputs:
 * actual angle, acceleration, velocity and position. setValue range- and unit-checks an incoming
 * value before storing it as the setpoint. Every getValue call runs calcControl, which hands that
 * setpoint to the shared BallbalanciererModell, advances it one step and copies its results into
 * the four output Value objects. A BallbalanciererThread created in the constructor supplies the
 * plotter window, which closePlotter and a popup entry hide or show. The block's id, name and
 * position are written to and read from XML, and a configuration dialog edits the device name.
 */
package modelle.ballbalancierer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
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

public class Ballbalancierer extends Control {
    /**
     * Array of four Values allocated in the constructor and filled in initControl; getValue
     * returns the named output fields below, not these entries.
     */
    private final Value[] value;
    /**
     * The only input; setValue stores an incoming value here only when no range or unit error bit
     * is set, and calcControl reads it as the setpoint angle.
     */
    private final Value inputValueWinkelSoll;
    private final Value outputValueWinkelIst;
    private final Value outputValueBeschleunigung;
    private final Value outputValueGeschwindigkeit;
    private final Value outputValuePosition;
    /**
     * Single model instance shared by calcControl, the reset menu entry and get_modell, so all of
     * them see the same simulation state.
     */
    private final BallbalanciererModell modell;
    private final BallbalanciererConfig config_dialog;
    /**
     * Holds the plotter window; get_plotter, closePlotter and the show/hide menu entry all reach
     * it through this thread.
     */
    private BallbalanciererThread thread = null;
    /**
     * Kept as a field so the listener can switch the item's text between hide and show.
     */
    JMenuItem menu_item_view = null;
    /**
     * Reassigned for each popup entry, so after initControl it holds the listener of the show/hide
     * entry.
     */
    ActionListener menuListener;
    //  Referenz auf die grafische Darstellung
    public BallbalanciererPlotter get_plotter() {
        // Delegates to the thread created in the constructor, so this is usable right after
        // construction.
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

    /**
     * Order matters: the Value objects and the model must exist before initControl reads the
     * model's ranges and start values into them, and error is cleared only after setup.
     */
    public Ballbalancierer(OCConfig config) {
        super(config);
        value = new Value[4];
        inputValueWinkelSoll = new Value();
        outputValueWinkelIst = new Value();
        outputValueBeschleunigung = new Value();
        outputValueGeschwindigkeit = new Value();
        outputValuePosition = new Value();
        modell = new BallbalanciererModell();
        // The thread receives the output array before initControl fills its four entries.
        thread = new BallbalanciererThread(value, this, config);
        // Dialog für die Konfigurationseinstellungen
        config_dialog = new BallbalanciererConfig(null, true, config);
        initControl();
        error = 0;
    }

    /**
     * Sets the pin counts and names, gives each Value its device name, unit, display range and
     * start value from the model, sizes the block and adds two popup entries.
     */
    private void initControl() {
        // Anzahl der Eingänge setzen
        setNumberOfInputs(1);
        // Anzahl der Ausgänge setzen
        setNumberOfOutputs(4);
        // Speicher für Ausgänge reservieren
        value[0] = new Value();
        value[1] = new Value();
        value[2] = new Value();
        value[3] = new Value();
        setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Titel"));
        setNameOfInputs(0, langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_E0_Winkel"));
        setNameOfOutputs(0, langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A0_Winkel"));
        setNameOfOutputs(1, langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A1_Beschleunigung"));
        setNameOfOutputs(2, langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A2_Geschwindigkeit"));
        setNameOfOutputs(3, langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A3_Position"));
        inputValueWinkelSoll.setDev(getName());
        inputValueWinkelSoll.setUnit(langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_E0_Winkel_Unit"));
        inputValueWinkelSoll.setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Eingang_Winkel_Name"));
        // The input range equals the model's ±45 angle limits, so setValue later flags any source
        // whose declared range is wider, e.g. -90 to 90.
        inputValueWinkelSoll.setMin(modell.getWinkelMin());
        inputValueWinkelSoll.setMax(modell.getWinkelMax());
        inputValueWinkelSoll.setValue(modell.getWinkelSoll());
        outputValueWinkelIst.setDev(getName());
        outputValueWinkelIst.setUnit(langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A0_Winkel_Unit"));
        outputValueWinkelIst.setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Ausgang_Winkel_Name"));
        outputValueWinkelIst.setMin(modell.getWinkelMin());
        outputValueWinkelIst.setMax(modell.getWinkelMax());
        outputValueWinkelIst.setValue(modell.getWinkelIst());
        outputValueBeschleunigung.setDev(getName());
        outputValueBeschleunigung.setUnit(langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A1_Beschleunigung_Unit"));
        outputValueBeschleunigung.setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Ausgang_Beschleunigung_Name"));
        outputValueBeschleunigung.setMin(modell.getBeschleunigungMin());
        outputValueBeschleunigung.setMax(modell.getBeschleunigungMax());
        outputValueBeschleunigung.setValue(modell.getBeschleunigung());
        outputValueGeschwindigkeit.setDev(getName());
        outputValueGeschwindigkeit.setUnit(langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A2_Geschwindigkeit_Unit"));
        outputValueGeschwindigkeit.setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Ausgang_Geschwindigkeit_Name"));
        outputValueGeschwindigkeit.setMin(modell.getGeschwindigkeitMin());
        outputValueGeschwindigkeit.setMax(modell.getGeschwindigkeitMax());
        outputValueGeschwindigkeit.setValue(modell.getGeschwindigkeit());
        outputValuePosition.setDev(getName());
        outputValuePosition.setUnit(langBundle.getString("FBS_Modelle_Ballbalancierer_PIN_A3_Position_Unit"));
        outputValuePosition.setName(langBundle.getString("FBS_Modelle_Ballbalancierer_Ausgang_Position_Name"));
        // The position range is the beam's ±0.5 m limits from the model.
        outputValuePosition.setMin(modell.getStreckeMin());
        outputValuePosition.setMax(modell.getStreckeMax());
        outputValuePosition.setValue(modell.getStrecke());
        // Breite und Hoehe anpassen
        setWidth(75);
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        // Popupmenue um den Eintrag 'Zuruecksetzen' erweitern
        JMenuItem menu_item;
        getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
        // Swing uses the item text as action command when none is set, so comparing with the
        // localized label identifies this entry; a match puts the model back to rest.
        menuListener = event -> {
            if(event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0) {
                modell.reset();
            }
        };
        menu_item.addActionListener (menuListener);
        menu_item.setFont(ocConfig.getFontMenu());
        // Popupmenue um den Eintrag 'Modell ausblenden' erweitern
        getPopupMenu().add(menu_item_view = new JMenuItem(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")), 2);
        // The item text alternates between hide and show, so the command tells the plotter's
        // current state; the event keeps the command from click time, so renaming the item in the
        // first branch does not also trigger the second branch.
        menuListener = event -> {
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Ausblenden")) == 0) {
                thread.get_plotter().setVisible(false);
                // Text des Menueeintrags aendern
                menu_item_view.setText (langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
            }
            if (event.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Modell_Einblenden")) == 0) {
                thread.get_plotter().setVisible(true);
                // Text des Menueeintrags aendern
                menu_item_view.setText (langBundle.getString("FBS_Allgemein_Modell_Ausblenden"));
            }
        };
        menu_item_view.addActionListener (menuListener);
        menu_item_view.setFont(ocConfig.getFontMenu());
    }

    /**
     * Setzt die Eingangswerte auf ihren Defaultwert zurück.
     * @param input_number
     */
    @Override
    public void resetValue(int input_number) {
        // Only input 0 exists; other numbers are ignored. A setpoint of 0.0 means a level beam.
        if(input_number == 0) {
            inputValueWinkelSoll.setValue(0.0);
        }
    }

    /**
     * Liefert true wenn die Regelung ein zusaetzliches Fenster hat.
     *
     * @return
     */
    @Override
    public boolean isAdditionalFrame() {
        return true;
    }

    /**
     * Liefert die Referenz auf den Wert eines Ein- oder Ausgangs.
     * Es wird für die Beobachtung des zeitlichen Verlaufs
     * der Werte verwendet. Wird null zurück geliefert, so kann
     * der Wert nicht beobachtet werden.
     *
     * @param in Nummer des Eingangs
     * @param out Nummer des Ausgangs
     * @return
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Eingang und Ausgang gleichzeitig angegeben: nicht beobachtbar
        if (in >= 0 && out >= 0) {
            return null;
        }
        else {
            // With in negative, out 0 to 3 map to the four outputs in pin order; e.g. in = -1, out
            // = 2 returns the velocity value.
            if (out == 0) {
                return outputValueWinkelIst;
            }
            else if (out == 1) {
                return outputValueBeschleunigung;
            }
            else if (out == 2) {
                return outputValueGeschwindigkeit;
            }
            else if (out == 3) {
                return outputValuePosition;
            }
            else if (in == 0) {
                return inputValueWinkelSoll;
                // Kein gültiger Index
            }
            else {
                return null;
            }
        }
    }

    /**
     * Blendet das Plotterfenster für die Bildanzeige aus.
     */
    @Override
    public void closePlotter() {
        // Interrupts the thread first, then hides its plotter window.
        thread.interrupt();
        thread.get_plotter().setVisible(false);
    }

    /**
     * Wird aufgerufen, wenn die Maustaste im DetailObjekt gedrückt wird.
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {

    }

    /**
     * Wird aufgerufen, wenn die Maustaste im DetailObjekt losgelassen wird.
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {

    }

    /**
     * Wird aufgerufen, wenn eine Taste im DetailObjekt gedrückt wird.
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {

    }

    /**
     * Wird aufgerufen, wenn eine Taste im DetailObjekt losgelassen wird.
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {

    }

    /**
     * Liefert den Eindeutigen Identifier des Elementes zurück
     *
     * @return
     */
    @Override
    public String getType() {
        // Matches the type attribute written in getAllParameterAsXml.
        return "modelle.ballbalancierer";
    }

    /**
     * Returns the live model field itself, so changes made through it affect the running
     * simulation.
     */
    public BallbalanciererModell get_modell() {
        return modell;
    }

    /**
     * Übernahme aller relevanten Parameter
     * @param eElement
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Restores only id, name and position; pos_x and pos_y must each hold an integer text
        // node, a missing element ends in a NullPointerException and non-numeric text in a
        // NumberFormatException.
        setId(eElement.getAttribute("id"));
        setName(xml_tool.XMLElementToString(eElement, "name"));
        // The new name is pushed into every Value's device label so observed values show it.
        outputValueBeschleunigung.setDev(getName());
        outputValueGeschwindigkeit.setDev(getName());
        outputValuePosition.setDev(getName());
        outputValueWinkelIst.setDev(getName());
        inputValueWinkelSoll.setDev(getName());
        // Position
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
    }

    /**
     * XML Speicherung aller relevanten Parameter
     *
     * @param xml_doc
     * @param xml_data
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Writes one control element holding type, id, name, position, the input description and
        // the output descriptions; setAllParameterAsXml reads back only id, name, pos_x and pos_y.
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue("modelle.ballbalancierer");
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

        // Inputs
        Element inputs = xml_doc.createElement("inputs");
        // The input entry records signal name, range and unit of the setpoint input under id 0.
        control.appendChild(inputs);
        // Winkel
        Element input = xml_doc.createElement("input");
        inputs.appendChild(input);
        Attr input_id = xml_doc.createAttribute("id");
        input_id.setValue("0");
        input.setAttributeNode(input_id);
        Element input_name = xml_doc.createElement("signal");
        input_name.appendChild(xml_doc.createTextNode(inputValueWinkelSoll.getName()));
        input.appendChild(input_name);
        Element input_max = xml_doc.createElement("max");
        input_max.appendChild(xml_doc.createTextNode(String.valueOf(inputValueWinkelSoll.getMax())));
        input.appendChild(input_max);
        Element input_min = xml_doc.createElement("min");
        input_min.appendChild(xml_doc.createTextNode(String.valueOf(inputValueWinkelSoll.getMin())));
        input.appendChild(input_min);
        Element input_unit = xml_doc.createElement("unit");
        input_unit.appendChild(xml_doc.createTextNode(inputValueWinkelSoll.getUnit()));
        input.appendChild(input_unit);

        // Outputs
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        // Winkel
        Element output = xml_doc.createElement("output");
        // The first output entry is filled directly from the actual-angle field.
        outputs.appendChild(output);
        Attr output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        Element output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(outputValueWinkelIst.getName()));
        output.appendChild(output_name);
        Element output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(outputValueWinkelIst.getMax())));
        output.appendChild(output_max);
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(outputValueWinkelIst.getMin())));
        output.appendChild(output_min);
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(outputValueWinkelIst.getUnit()));
        output.appendChild(output_unit);
        // From here the entries are filled through getValue, and each of those calls runs
        // calcControl, so saving also steps the model.
        output = xml_doc.createElement("output");
        outputs.appendChild(output);
        output_id = xml_doc.createAttribute("id");
        output_id.setValue("0");
        output.setAttributeNode(output_id);
        output_name = xml_doc.createElement("signal");
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);
        output_max = xml_doc.createElement("max");
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);
        output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);
        output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);
        // Entry for output 1, the acceleration.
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
        // Entry for output 2, the velocity.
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
    }

    /**
     * Liefert den Wert des Outputs 'output_number'
     *
     * @param output_number
     * @return
     */
    @Override
    public Value getValue(int output_number) {
        // Each read runs one model step first, so every call advances the simulation by the clock
        // time since the previous calc; reading several pins in a row steps the model several
        // times.
        calcControl();
        switch (output_number) {
            case 0 -> {
                return outputValueWinkelIst;
            }
            case 1 -> {
                return outputValueBeschleunigung;
            }
            case 2 -> {
                return outputValueGeschwindigkeit;
            }
            // Any number other than 0 to 2, including negatives, returns the position.
            default -> {
                return outputValuePosition;
            }
        }
    }

    /**
     * Übernimmt den Wert von value in den Input 'input_number'
     *
     * @param input_number
     * @param value
     */
    @Override
    public void setValue(int input_number, Value value) {
        // Only input 0 is checked; for other numbers error keeps its bits and only the message is
        // rebuilt.
        if(input_number == 0) {
            // Bit 1 marks a source minimum below this input's minimum, e.g. a source range
            // starting at -90 against -45.
            if (value.getMin() < inputValueWinkelSoll.getMin()) {
                error |= 1;
            }
            else {
                error &= ~1;
            }
            // Bit 2 marks a source maximum above this input's maximum.
            if (value.getMax() > inputValueWinkelSoll.getMax()) {
                error |= 2;
            }
            else {
                error &= ~2;
            }
            // Bit 4 marks a unit mismatch, detected by comparing the unit hashes.
            if(value.getUnitHash() == inputValueWinkelSoll.getUnitHash()) {
                error &= ~4;
            }
            else {
                error |= 4;
            }
            // The value is taken over only when all three bits are clear; otherwise the previous
            // setpoint stays. E.g. a source minimum of -90 sets error to 1 and the angle is not
            // updated.
            if(error == 0) {
                inputValueWinkelSoll.setValue(value.getValue());
            }
        }
        // The message is rebuilt from scratch on every call, with one localized line per set bit,
        // so it becomes empty once the source fits.
        meldung = "";
        if ((error & 1) != 0) {
            meldung += langBundle.getString("FBS_Modelle_Ballbalancierer_Fehler_01") + "\n";
        }
        if ((error & 2) != 0) {
            meldung += langBundle.getString("FBS_Modelle_Ballbalancierer_Fehler_02") + "\n";
        }
        if ((error & 4) != 0) {
            meldung += langBundle.getString("FBS_Modelle_Ballbalancierer_Fehler_04") + "\n";
        }
    }

    /**
     * Berechnet die Regelung.
     */
    @Override
    public void calcControl() {
        // Setpoint first, then one model step, then the four results are copied out, so the
        // outputs always show the step just computed.
        modell.setWinkelSoll(inputValueWinkelSoll.getValue());
        modell.calc();
        outputValueWinkelIst.setValue(modell.getWinkelIst());
        outputValueBeschleunigung.setValue(modell.getBeschleunigung());
        outputValueGeschwindigkeit.setValue(modell.getGeschwindigkeit());
        outputValuePosition.setValue(modell.getStrecke());
    }

    /**
     * Darstellen eines Dialogfensters für die Konfiguration
     * der Parameter der Regelung.
     *
     * @param event
     */
    @Override
    public void configurateElement(ActionEvent event) {
        // Position des Config Dialogs
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);
        // Preloads the current name; the hash taken next lets the code tell afterwards whether the
        // dialog changed any parameter.
        config_dialog.set_device(getName());
        int hash_code = config_dialog.hash();
        // Dialog anzeigen
        config_dialog.pack();
        config_dialog.setVisible(true);
        // OK-Button betaetigt?
        if (config_dialog.get_dialog_closed_by_okay()) {
            boolean modell_reset = false;
            setName(config_dialog.get_device());
            // es wurden Parameter geaendert
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
            if(modell_reset) {
                modell.reset();
            }
        }
    }

    /**
     * Wird aufgerufen, wenn im DetailObjekt mit der Maus geklickt wird.
     *
     * @param evt
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {

    }

    /**
     * Wird aufgerufen, wenn die Maus im DetailObjekt gezogen wird.
     *
     * @param evt
     */
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {

    }

    /*
     * Wird aufgerufen, wenn sich das Mausrad bewegt wurde.
     */
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {}

    /**
     * Wird aufgerufen, wenn die Maus aus dem Element herausbewegt wurde.
     */
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {

    }

    /**
     * Zeichnet das Symbol des Elements: eine Kugel
     * über einer schräg liegenden Linie.
     */
    @Override
    public void drawDetailObject(Graphics2D g) {
        // Sets the JVM-wide default locale on every repaint, not just for this drawing.
        Locale.setDefault(Locale.GERMANY);
        // The drawing area is the block minus border and title; e.g. a block 75 pixels wide with
        // border b gives breite = 75 - 2b.
        int x_top = getPosX() + getBorderWidth();
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth() + 2;
        int x_bottom = getPosX() + getWidth() - getBorderWidth();
        int y_bottom = getPosY() + getHeight() - getBorderWidth();
        int breite = x_bottom - x_top;
        int hoehe = y_bottom - y_top;
        // glaettet die Linien der Zeichnung
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // sorgt für gleichmäßige Objekte, als Fallback wird eine Standardschriftart verwendet
        Font font = new Font(null, Font.PLAIN, 12);
        g.setFont(font);
        g.getFontMetrics();
        // This 2.5-pixel stroke applies to both the ball outline and the beam line drawn after it.
        BasicStroke stroke_line = new BasicStroke(2.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        // Ellipse
        g.setColor(Color.RED);
        // The ball is a 12-pixel circle placed 30 pixels left of the right edge, filled red and
        // then outlined in black.
        g.fillOval(x_top + breite -30, y_top + 22, 12, 12);
        g.setColor(Color.BLACK);
        g.drawOval(x_top + breite -30, y_top + 22, 12, 12);
        // Linie
        g.drawLine(x_top + 12, y_top + 50, x_top + breite - 12, y_top + 30);
    }

    /**
     * Wird aufgerufen, wenn eine Taste im DetailObjekt gedrückt wird.
     *
     * @param evt
     */
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {

    }
}
