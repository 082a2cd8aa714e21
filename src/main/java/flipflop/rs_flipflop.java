package flipflop;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import observer.Connect;
import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class rs_flipflop extends Control {

    List<Value> input_value = new ArrayList<>();  // Speicher für alle Eingänge
    private Value output_value, output_value2;    // Speicher für die Ausgänge Q und ~Q
    private final rs_flipflop_config config_dialog;
    private int anzahl_eingaenge;       // Anzahl der Anschlüsse des Bausteins.
    private final int pin_breite = 10;  // Gesamtbreite der Anschlüsse.

    @Override
    public int getCategory() {
        return (0);
    }

    /**
     * Liefert eine eindeutige Kennung der Ein-/Ausgänge dieses Objektes zurück
     */
    @Override
    public String getType() {
        return ("flipflop.rs_flipflop");
    }

    /**
     * Liefert zurück, ob dieses Objekt kopiert werden darf.
     */
    @Override
    public boolean isCopyAble() {
        return (true);
    }

    /**
     * Reset the value of the in/output
     *
     * @param input_number
     */
    @Override
    public void resetValue(int input_number) {
        if (input_number >= 0 && input_number < input_value.size()) {
            Value v = input_value.get(input_number);
            v.setDigital();
            v.setUnit("V");
            v.setMin(0.0);
            v.setMax(5.0);
            v.setValue(0.0);
        }
    }

    // Konstruktor
    public rs_flipflop(OCConfig ocConfig) {
        super(ocConfig);
        config_dialog = new rs_flipflop_config(null, true, ocConfig);

        initControl();
    }

    private void initControl() {
        /////////////////////
        // Eigenschaften setzen (sind teilweise in Standard-Klasse enthalten)

        // Gerätename
        setName(langBundle.getString("FBS_FLIPFLOP_RS_Titel"));

        // Parameters
        anzahl_eingaenge = 2;
        setNumberOfInputs(anzahl_eingaenge);
        setNumberOfOutputs(2);

        Value f;

        // Anschluss S
        f = new Value();
        f.setDev(getName());
        f.setUnit("V");
        f.setName("S");
        f.setMin(0);
        f.setMax(5);
        f.setValue(0);
        f.setDigital();
        input_value.add(f);
        setNameOfInputs(0, ""); // Es wird nur der Default-Wert gesetzt.

        // Anschluss R
        f = new Value();
        f.setDev(getName());
        f.setUnit("V");
        f.setName("R");
        f.setMin(0);
        f.setMax(5);
        f.setValue(0);
        f.setDigital();
        input_value.add(f);
        setNameOfInputs(1, ""); // Es wird nur der Default-Wert gesetzt.

        // Ausgang Q
        output_value = new Value();
        output_value.setDev(getName());
        output_value.setUnit("V");
        output_value.setName("Q");
        output_value.setMin(0);
        output_value.setMax(5);
        output_value.setValue(0);
        output_value.setDigital();
        // Default-Wert für Signal-Namen setzen.
        setNameOfOutputs(0, ""); // Es wird nur der Default-Wert gesetzt.

        // Ausgang ~Q
        output_value2 = new Value();
        output_value2.setDev(getName());
        output_value2.setUnit("V");
        output_value2.setName("!Q");
        output_value2.setMin(0);
        output_value2.setMax(5);
        output_value2.setValue(5);
        output_value2.setDigital();
        // Default-Wert für Signal-Namen setzen.
        setNameOfOutputs(1, ""); // Es wird nur der Default-Wert gesetzt.

        // Start state is the reset state: Q low at 0 V and !Q high at 5 V.
        output_value.setValue(0); // Flip-Flop starten
        output_value2.setValue(5);// Flip-Flop starten

        // jetzt noch die Höhe berechnen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // das ist das Interface nach außen
    /**
     * Diese Funktion liefert je Eingang eine Referenz auf das Value Objekt
     * zurück.
     *
     * @param in Nummer des Einganges
     * @param out Nummer des Ausganges
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {
        // Only calls with a negative in or a negative out are served; if both are non-negative the
        // request does not concern this control and null is returned.
        if (in >= 0 && out >= 0) {  // Not the right data to work on!!
            return (null);
        }

        // With in negative, out 0 selects Q and out 1 selects !Q; any other out falls through to
        // the input lookup by index in.
        if (out == 0) {
            return (output_value);
        } else if (out == 1) {
            return (output_value2);
        } else {
            if (in >= 0 && in < input_value.size()) {
                return (input_value.get(in));
            } else {
                return (null);
            }
        }
    }

    /**
     * Die Parameter dieser Funktion liefern, hm, die Parameter! (Anzahl der
     * Ein- und Ausgänge muss konstant bleiben, sonst Fehler...)
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {
        // Reading assumes the element layout written by getAllParameterAsXml; a missing tag makes
        // item(0) return null and the chained calls throw.
        setId(eElement.getAttribute("id"));

        // Gerätename
        setName(xml_tool.XMLElementToString(eElement, "name"));

        // Übergebene Parameter umsetzen
        anzahl_eingaenge = Integer.parseInt(eElement.getElementsByTagName("number_of_inputs").item(0).getChildNodes().item(0).getNodeValue());
        setNumberOfInputs(anzahl_eingaenge);
        for (int i = 0; i < anzahl_eingaenge; i++) {
            setNameOfInputs(i, "");
        }
        // Anzahl der Ausgänge ist fest auf 2 eingestellt
        output_value.setDev(getName());

        // Position Einlesen und Setzen
        setPosition((Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue())),
                (Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())));

        //Outputs
        Element eOutput = (Element) eElement.getElementsByTagName("outputs").item(0);
        NodeList nl = eOutput.getChildNodes();
        // Child nodes are taken by position, so whitespace text nodes between elements would make
        // the cast to Element fail; the XML must be written without them.
        Element eElement2 = (Element) nl.item(0);
        // Only output Q is restored; !Q keeps its name and limits from initControl.
        output_value.setName(xml_tool.XMLElementToString(eElement2, "signal"));
        output_value.setMin(Double.valueOf(eElement2.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eElement2.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
        if (eElement2.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eElement2, "unit"));
        } else {
            output_value.setUnit("");
        }

        // Input Signale 
        Element eInput = (Element) eElement.getElementsByTagName("inputs").item(0);
        nl = eInput.getChildNodes();
        input_value.clear();
        for (int i = 0; i < anzahl_eingaenge; i++) {
            eElement2 = (Element) nl.item(i);
            Value f = new Value();
            f.setDev(this.getName());
            f.setName(xml_tool.XMLElementToString(eElement2, "signal"));
            f.setMin(Double.valueOf(eElement2.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
            f.setMax(Double.valueOf(eElement2.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
            if (eElement2.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
                f.setUnit(xml_tool.XMLElementToString(eElement2, "unit"));
            } else {
                f.setUnit("");
            }
            // The input level is not persisted and always starts at 0 V after loading; only the
            // negation flag is restored.
            f.setValue(0);
            f.setDigital();
            // and check for negative input
            if (0 == eElement2.getElementsByTagName("negative").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")) {
                f.setDigitalNegative();
            } else {
                f.setDigitalPositive();
            }
            input_value.add(f);
        }
    }

    /**
     * Liefert alle Parameter dieses Objekts als XML element zurück.
     *
     * @param xml_data In dieses Element wird ein neues Unterelement
     * hinzugefügt, als Kind dieses Elementes werden die Parameter
     * hinzugefügt!).
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {
        // Gerätename
        Element nxml_data = xml_doc.createElement("control");
        xml_data.appendChild(nxml_data);

        // Gerätetyp
        Attr xattr_type = xml_doc.createAttribute("type");
        xattr_type.setValue(this.getType());
        nxml_data.setAttributeNode(xattr_type);

        // Geräte Id
        Attr xattr_id = xml_doc.createAttribute("id");
        xattr_id.setValue(this.getId());
        nxml_data.setAttributeNode(xattr_id);

        // Spezifische Parameter
        Element nameNode = xml_doc.createElement("name");
        nameNode.appendChild(xml_doc.createTextNode(getName()));
        nxml_data.appendChild(nameNode);

        Element inputNode = xml_doc.createElement("number_of_inputs");
        inputNode.appendChild(xml_doc.createTextNode(Integer.toString(anzahl_eingaenge)));
        nxml_data.appendChild(inputNode);

        Element posNodeX = xml_doc.createElement("pos_x");
        posNodeX.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        nxml_data.appendChild(posNodeX);

        Element posNodeY = xml_doc.createElement("pos_y");
        posNodeY.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        nxml_data.appendChild(posNodeY);

        Element eInput = xml_doc.createElement("inputs");
        nxml_data.appendChild(eInput);
        for (int i = 0; i < anzahl_eingaenge; i++) {
            Element eElement3 = xml_doc.createElement("input");
            eInput.appendChild(eElement3);

            Attr attr = xml_doc.createAttribute("id");
            attr.setValue(String.valueOf(i));
            eElement3.setAttributeNode(attr);

            Element nodename = xml_doc.createElement("signal");
            nodename.appendChild(xml_doc.createTextNode(input_value.get(i).getName()));
            eElement3.appendChild(nodename);

            Element node = xml_doc.createElement("max");
            node.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMax())));
            eElement3.appendChild(node);

            node = xml_doc.createElement("min");
            node.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getMin())));
            eElement3.appendChild(node);

            node = xml_doc.createElement("unit");
            node.appendChild(xml_doc.createTextNode(String.valueOf(input_value.get(i).getUnit())));
            eElement3.appendChild(node);

            node = xml_doc.createElement("negative");
            if (!input_value.get(i).getDigitalNegative()) {
                node.appendChild(xml_doc.createTextNode("false"));
            } else {
                node.appendChild(xml_doc.createTextNode("true"));
            }
            eElement3.appendChild(node);

        }

        Element eOutput = xml_doc.createElement("outputs");
        nxml_data.appendChild(eOutput);

        // Only output 0 (Q) is written, matching the reader, which restores only that output.
        Element eElement2 = xml_doc.createElement("output");
        eOutput.appendChild(eElement2);
        Attr attr = xml_doc.createAttribute("id");
        attr.setValue("0");
        eElement2.setAttributeNode(attr);

        Element node = xml_doc.createElement("signal");
        node.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        eElement2.appendChild(node);

        node = xml_doc.createElement("max");
        node.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        eElement2.appendChild(node);

        node = xml_doc.createElement("min");
        node.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        eElement2.appendChild(node);

        node = xml_doc.createElement("unit");
        node.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        eElement2.appendChild(node);

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Liefert den Ausgangswert zurück
     */
    @Override
    public Value getValue(int output_number) {
        // return calculations
        if (output_number == 1) {
            return (output_value2);
        } else {
            return (output_value);
        }
    }

    /**
     * Die Eingangswerte werden einfach nur abgespeichert.
     *
     * @param input_number Nummer des Eingangs, der gesetzt werden soll
     * @param p_value Anzuhaftender Wert.
     */
    @Override
    public void setValue(int input_number, Value p_value) {
        // Only the numeric level is copied into the stored input; its name, limits and negation
        // flag are left unchanged.
        if (input_number >= 0 && input_number < input_value.size()) {
            input_value.get(input_number).setValue(p_value.getValue());
        }
    }

    /**
     * Und hier kommt die eigentliche Business-Logik. Es werden nur die
     * angeschlossenen Eingänge ausgewertet.
     */
    @Override
    public void calcControl() {

        boolean set_value, res;
        boolean level_s, level_r;
        res = true;
        level_s = false;
        level_r = false;

        // An input without any connection stays at its initial false and so never sets or resets
        // the flip-flop; this keeps an open pin from acting on its stored value.
        for (int i = 0; i < anzahl_eingaenge; i++) {
            // Bestimmen, ob dieser Anschluss überhaupt an etwas angeschlossen ist...            
            boolean anschluss_nicht_vorhanden = true;
            // A connection may reference this control at either head, so both head a and head b
            // are compared by id hash and pin index.
            for (int f2 = 0; f2 < ((Panel) getParent()).getConnectList().size(); f2++) {
                Connect help_connect = ((Panel) getParent()).getConnectList().get(f2);
                if (help_connect.get_head_a_id_hash() == getId_hash()) {
                    if (help_connect.get_head_a_input() == i) {
                        anschluss_nicht_vorhanden = false;
                    }
                }
                if (help_connect.get_head_b_id_hash() == getId_hash()) {
                    if (help_connect.get_head_b_input() == i) {
                        anschluss_nicht_vorhanden = false;
                    }
                }
            }
            // Diesen Input nur auswerten, wenn er angeschlossen ist.
            if (!anschluss_nicht_vorhanden) {
                set_value = true;
                // Auswertung abhängig von TTL/wenn Positiv/negative Logik
                if (input_value.get(i).getValue() < 0.8) {
                    if (!input_value.get(i).getDigitalNegative()) {
                        set_value = false;   // 0-Pegel liegen an!
                    }
                }
                if (input_value.get(i).getValue() > 2.4) {
                    if (input_value.get(i).getDigitalNegative()) {
                        set_value = false;  // high-Pegel am negierten Eingang
                    }
                }

                // Only indices 0 (S) and 1 (R) feed the logic; any further inputs read from XML
                // are evaluated but ignored.
                if (i == 0) {
                    level_s = set_value;
                }
                if (i == 1) {
                    level_r = set_value;
                }
            }
        }
        // Check combinations/values
        if (level_s == false && level_r == true) {
            if (output_value.getValue() > 2.4) {
                ((Panel) getParent()).resetDesktop();
            }
            output_value.setValue(0);
            output_value2.setValue(5);
        } else if (level_s == true && level_r == false) {
            if (output_value.getValue() < 0.8) {
                ((Panel) getParent()).resetDesktop();
            }
            output_value.setValue(5);
            output_value2.setValue(0);
        } else if (level_s == true && level_r == true) {
            // Nicht erlaubter Zustand: Q wird auf Low-Pegel gesetzt
            if (output_value.getValue() > 2.4) {
                ((Panel) getParent()).resetDesktop();
            }
            output_value.setValue(0);
            output_value2.setValue(5);
        }
    }

    @Override
    public void configurateElement(java.awt.event.ActionEvent evt) {

        // Dialog mittig über dem Fenster positionieren
        config_dialog.setLocation(getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth() / 2 - config_dialog.getWidth() / 2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() / 2 - config_dialog.getHeight() / 2);

        // Werte eintragen, Dialog aufrufen und Ergebnis auswerten
        config_dialog.set_device(this.getName());
        // The hash taken before showing the modal dialog is compared afterwards, so only a changed
        // name marks the configuration as changed.
        int hash_code = config_dialog.hash();
        // The dialog is modal, so this call blocks until OK or cancel hides it.
        config_dialog.setVisible(true);

        // Änderungen nicht vergessen
        if (config_dialog.get_dialog_closed_by_okay()) {
            // Only Q receives the new device name; the inputs and !Q keep the name set when they
            // were created or loaded.
            output_value.setDev(config_dialog.get_device());
            setName(config_dialog.get_device());
            ((Panel) getParent()).setLoadMode();
            getParent().updateUI();
            // file manger auf neu setzen, wenn die Konfiguration geändert wurde.
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }
        }
    }

    /**
     * Diese Funktion zeichnet das grafische Objekt für den Observer-Mode.
     */
    @Override
    public void drawDetailObject(java.awt.Graphics2D g) {
        // Sets the JVM-wide default locale on every repaint, which affects all locale-dependent
        // formatting in the process.
        Locale.setDefault(Locale.GERMANY);

        int pos_x_old = getPosX() + getBorderWidth();
        int pos_y_old = getPosY() + getFontTitleHeight() + getBorderWidth();
        int pos_x_old_end = getPosX() + getWidth() - getBorderWidth();
        int pos_y_old_end = getPosY() + getHeight() - getBorderWidth();

        int breite = pos_x_old_end - pos_x_old;
        int hoehe = pos_y_old_end - pos_y_old;

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Font für Anschlüße
        Font currentFont = new Font(null, Font.PLAIN, 8);
        g.setFont(currentFont);

        // Striche, deren Stärke nicht von der Größe abhängig ist
        BasicStroke stroke_line = new BasicStroke((float) 1, // Width
                BasicStroke.CAP_BUTT, // End cap
                BasicStroke.JOIN_MITER // Join style
                );
        g.setStroke(stroke_line);

        // Font für Bezeichnungen
        currentFont = new Font(null, Font.PLAIN, 9);
        g.setFont(currentFont);
        FontMetrics fm = g.getFontMetrics();

        // Anschlüße darstellen
        // Ausgang Q - nicht negiert
        g.drawLine(pos_x_old + breite - pin_breite, getConnectPinY(-1, 0), pos_x_old + breite, getConnectPinY(-1, 0));
        g.drawString("Q", pos_x_old + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 0) + fm.getHeight() / 2 - 2);

        // Ausgang ~Q - negiert
        g.drawLine(pos_x_old + breite - pin_breite, getConnectPinY(-1, 1), pos_x_old + breite, getConnectPinY(-1, 1));
        // The short line above the second Q label draws the overbar that marks it as the inverted
        // output !Q.
        g.drawLine(pos_x_old + breite - pin_breite - 4, getConnectPinY(-1, 1) - 5, (pos_x_old + breite - pin_breite - 2) - fm.stringWidth("Q"), getConnectPinY(-1, 1) - 5);
        g.drawString("Q", pos_x_old + breite - pin_breite - fm.stringWidth("Q") - 3, getConnectPinY(-1, 1) + fm.getHeight() / 2 - 2);

        // Eingänge - allgemein
        for (int i = 0; i < anzahl_eingaenge; i++) {
            g.drawLine(pos_x_old, getConnectPinY(i, -1), pos_x_old + pin_breite, getConnectPinY(i, -1));
            if (input_value.get(i).getDigitalNegative()) {
                // A filled circle at the pin end marks an input with negative logic.
                g.fillOval(pos_x_old + pin_breite - 7, getConnectPinY(i, -1) - 3, 7, 7);
            }
            if (i == 0) {
                g.drawString("S", pos_x_old + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
            }
            if (i == 1) {
                g.drawString("R", pos_x_old + pin_breite + 3, getConnectPinY(i, -1) + fm.getHeight() / 2 - 2);
            }
        }

        // Graphisches Zeichen des Flip-Flops 
        g.drawRect(pos_x_old + pin_breite, getConnectPinY(0, -1) - 10, breite - 2 * pin_breite, getConnectPinY(anzahl_eingaenge - 1, -1) - getConnectPinY(0, -1) + 20);
    }

    /**
     * Hit zone is the pin stub: from the left border over pin_breite (10) px in x and ±4 px around
     * the pin line in y, in unscaled coordinates.
     */
    private boolean is_mouse_over_input(int input_number, int mouse_x, int mouse_y) {
        int pos_x_old = getPosX() + getBorderWidth();
        if (mouse_x < pos_x_old) {
            return (false);
        }
        if (mouse_x > pos_x_old + pin_breite) {
            return (false);
        }
        if (mouse_y < getConnectPinY(input_number, -1) - 4) {
            return (false);
        }
        if (mouse_y > getConnectPinY(input_number, -1) + 4) {
            return (false);
        }
        return (true);
    }

    /**
     * Dieses Objekt besitzt keinen Plotter, der angezeigt werden.
     */
    @Override
    public void closePlotter() {
    }

    /**
     * Das Drücken der Maustaste wird nicht ausgewertet.
     *
     * @param evt
     */
    @Override
    public void pressedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    /**
     * Und dies muss natürlich auch nicht gemacht werden.
     *
     * @param evt
     */
    @Override
    public void releasedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void clickMouseDetailObject(java.awt.event.MouseEvent evt) {
        // Umschalten des negativen-Bits, wenn hier geklickt wurde
        for (int i = 0; i < anzahl_eingaenge; i++) {
            // Mouse coordinates are divided by the scale factor so they match the unscaled pin
            // positions used by is_mouse_over_input.
            if (is_mouse_over_input(i, (int) (evt.getX() / getScaleFactor()), (int) (evt.getY() / getScaleFactor()))) {
                if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
                    // on double click change negative flag
                    if (evt.getClickCount() == 2) {
                        if (input_value.get(i).getDigitalNegative()) {
                            input_value.get(i).setDigitalPositive();
                        } else {
                            input_value.get(i).setDigitalNegative();
                        }
                        setDataObsolete();
                        getParent().updateUI();
                    }
                }
            }
        }
    }

    /**
     * Das Objekt scheint für Mousedraggs nicht geschaffen zu sein. Es ist
     * entweder Ein oder Aus...
     *
     * @param evt
     */
    @Override
    public void draggMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    /**
     * Und wenn der virtuelle Muselotto sich dreht, so passiert wohl nix?
     *
     * @param evt
     */
    @Override
    public void mouseWheelMovedDetailObject(java.awt.event.MouseWheelEvent evt) {
    }

    @Override
    public void exitedMouseDetailObject(java.awt.event.MouseEvent evt) {
    }

    @Override
    public void keyTypedDetailObject(java.awt.event.KeyEvent evt) {
    }

    @Override
    public void keyPressedDetailObject(java.awt.event.KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(java.awt.event.KeyEvent evt) {
    }

}
