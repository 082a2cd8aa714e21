package quellen;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class pegel extends Control {

    private Value output_value;                 // Ausgangswert des Pegels
    private final pegel_config config_dialog;   // Dialog mit den Einstellungen für den Pegel
    private final int pin_breite = 10;           // Breite der Ausgangspins für die Zeichendatstellung des Pegels
    private long time_start;                    // Startzeit der Zeiterfassung
    private boolean value = false;              // Ist der Schalter also eingeschaltet

    /**
     * Diese Funktion stellt den Type zurück
     *
     * @return - Gibt den Type mit für die Identifizierung zurück
     */
    @Override
    public String getType() {
        return "quellen.pegel";
    }

    // Abfrage ob der Pegel  kopiert werden darf
    @Override
    public boolean isCopyAble() {
        return true;
    }

    //Reset der Eingangswerte
    @Override
    public void resetValue(int input_number) {
    }

    // Abfrage in welcher Kategorie sich die Komponente befindet
    @Override
    public int getCategory() {
        return 1;
    }

    /**
     * Initialisierung des Konstruktors
     *
     * @param ocConfig - Konfiguration
     */
    public pegel(OCConfig ocConfig) {

        super(ocConfig);
        // The dialog is created once with no owner frame and modal, and is reused for every
        // configuration of this level.
        config_dialog = new pegel_config(null, true, ocConfig);
        initControl();
    }

    /**
     * Initialisierung des Pegels und der benötigten Komponenten
     */
    private void initControl() {

        // The name comes from the language bundle; a missing key throws MissingResourceException
        // during construction.
        setName(langBundle.getString("FBS_Quellen_Pegel_Titel"));

        //Keine Eingänge
        setNumberOfOutputs(1);                      // Es gibt einen Ausgang für den Pegel TTL Signal

        // Signal für die OUT Variable vorbereiten und parametrieren
        output_value = new Value();                 // Signalvariable instanzieren
        output_value.setDev(getName());             // Setzen des Gerätenamen auf den Namen des Pegels
        output_value.setUnit("V");                  // Setzen der Einheit auf Volt
        output_value.setName("O");                  // Setzen des Signalnamen auf den Anfangsbuchstaben Output
        output_value.setMin(0);                     // Das Minimum der Variable kann Low oder 0 mit 0 Volt sein
        output_value.setMax(5);                     // Das maximum der Variable kann High oder 1 mit 5 Volt sein
        output_value.setValue(0);                   // Beim Öffnen der Anwendung wird der Wert auf 0 gesetzt
        output_value.setDigital();                  // Die Variable wird als Digitales Signal eingestellt
        setNameOfOutputs(0, "");                    // Der Ausgangspin bekommt keinen Text daneben geschrieben
        // The height depends on the pin counts, so it must be computed after setNumberOfOutputs.
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));        // Ausrechnen der Höhe für die Darstellung der Komponente

    }

    /**
     * Funktion gibt ein Value Objekt für eine Verbindung mit einem Input eines
     * Element zurück.
     *
     * @param in - Eingangsnummer des Elementes
     * @param out - Ausgangsnummer des Elementes
     * @return Value - Object für die Verbindung
     */
    @Override
    public Value getObserverValueDetail(int in, int out) {

        // Only a request with a negative input index and output index 0 gets the signal; any call
        // naming both an input and an output, or another output, gets null.
        if (in >= 0 && out >= 0) {
            return null;
        }

        // The level has exactly one output, so index 0 is the only valid output number.
        if (out == 0) {
            return output_value;
        }

        return null;

    }

    /**
     * Diese Funktion bekommt die zu importierende Komponente und setzt
     * daraus die Parameter des Pegels
     *
     * @param eElement - Element des Pegels
     */
    @Override
    public void setAllParameterAsXml(Element eElement) {

        setId(eElement.getAttribute("id"));                                         // ID für das Element setzen
        setName(xml_tool.XMLElementToString(eElement, "name"));                     // Namen des Inputs setzen
        // The stored flag is parsed with Boolean.parseBoolean, so any text other than "true"
        // (ignoring case) reads as off rather than failing.
        value = Boolean.parseBoolean(eElement.getElementsByTagName("value").item(0)                   // Der Wert wird entsprechend des gespeicherten Wertesetzen
                .getChildNodes().item(0).getNodeValue());

        // The device name on the signal must follow the restored component name, otherwise
        // connected instruments show the name set in initControl.
        output_value.setDev(getName());                                             // Setze den Gerätenamen für die Variable

        // Positions must be plain integers; Integer.valueOf throws NumberFormatException on
        // anything else and the load stops here.
        setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0)    // Die Position des Gerätes auf die x und y Koordinaten setzen
                .getChildNodes().item(0).getNodeValue()),
                Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0)
                        .getChildNodes().item(0).getNodeValue()));

        // Lesen der Ausgänge     
        Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);          // Element der Ausgänge
        NodeList nOutputList = eOutputs.getChildNodes();                                        // aus dem Element der Ausgänge wird eine NodeList mit all seinen Kindern
        // This takes the first child node of outputs as the output element. The cast fails if that
        // first child is a text node, for example whitespace from indented XML.
        Element eOutputElement = (Element) nOutputList.item(0);                                 // Das erste Kind ist das Element des Ausgangs

        output_value.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));            // Der Signalname wird gesetzt 
        // Min and max are restored as saved, so a loaded level can carry limits other than the 0
        // and 5 volts set in initControl.
        output_value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0)   // Das Minimum des Signals wird auf den gespeicherten Wert gesetzt
                .getChildNodes().item(0).getNodeValue()));
        output_value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0)   // Das Maximum des Signals wird auf den gespeicherten Wert gesetzt
                .getChildNodes().item(0).getNodeValue()));

        // Kann auch mal keine Einheit mit angegeben sein        
        if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0) {
            output_value.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));          // Es wird die Einheit des Signals gesetzt
        } else {
            output_value.setUnit("");
        }

        // Ist der Pegel eingeschaltet oder ausgeschaltet
        if (value) {
            output_value.setValue(5);
        } else {
            output_value.setValue(0);
        }

    }

    /**
     * Funktion schreibt die Parameter des Pegels in das XML Dokument
     *
     * @param xml_doc - XML Dokument
     * @param xml_data - Element, an das der Pegel angehängt wird
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data) {

        // Schreibe als control ein Element namens control an das Objekt
        Element control = xml_doc.createElement("control");
        // The control element is attached first and then filled; the element and tag names written
        // here must match those read in setAllParameterAsXml.
        xml_data.appendChild(control);

        // Schreibe als Attribut den Typ des Objekts
        Attr attr_type = xml_doc.createAttribute("type");
        attr_type.setValue(getType());
        control.setAttributeNode(attr_type);

        // Schreibe als Attribute die ID des Objekts
        Attr attr_id = xml_doc.createAttribute("id");
        attr_id.setValue(getId());
        control.setAttributeNode(attr_id);

        // Schreibe als Element den Namen des Objekts
        Element name = xml_doc.createElement("name");
        name.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(name);

        // Schreibe den Wert des Pegels ein
        Element elem_value = xml_doc.createElement("value");
        // Written as "true" or "false", which is what Boolean.parseBoolean expects when loading.
        elem_value.appendChild(xml_doc.createTextNode(Boolean.toString(value)));
        control.appendChild(elem_value);

        // Schreibe die x position des Objektes
        Element pos_x = xml_doc.createElement("pos_x");
        pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(pos_x);

        // Schreibe die y position des Objektes
        Element pos_y = xml_doc.createElement("pos_y");
        pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(pos_y);

        // Alle Endgänge mit Informationen speichern
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);

        Element output = xml_doc.createElement("output");
        outputs.appendChild(output);

        // Id des Ausgangs
        Attr output_id = xml_doc.createAttribute("id");
        // The output id is always "0" because the level has exactly one output.
        output_id.setValue("0");
        output.setAttributeNode(output_id);

        // Name des Ausgangs wird gespeichert
        Element output_name = xml_doc.createElement("signal");
        // getValue(0) returns output_value, so signal, max, min and unit all come from the same
        // object.
        output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
        output.appendChild(output_name);

        // Maximum des Ausgangs wird gespeichert
        Element output_max = xml_doc.createElement("max");
        // Max is written before min, but the loader looks both up by tag name, so the order does
        // not matter for reading.
        output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
        output.appendChild(output_max);

        // Minimum des Ausganges wird gespeichert
        Element output_min = xml_doc.createElement("min");
        output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
        output.appendChild(output_min);

        // Einheit des Ausgangs wird gespeichert
        Element output_unit = xml_doc.createElement("unit");
        output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
        output.appendChild(output_unit);

    }

    /**
     * Funktion gibt einen Wert einer Value zurück
     *
     * @param output_number - Index des Values das zurückgegeben werden soll
     * @return Value
     */
    @Override
    public Value getValue(int output_number) {

        // calcControl is empty for the level, so this call changes nothing; the returned object is
        // the same output_value for every index.
        calcControl();
        return output_value;
    }

    /**
     * Setze einen Wert für ein Eingang
     *
     * @param input_number - Eingang das Gesetzt werden soll
     * @param value - Value der gesetzt werden soll
     */
    @Override
    public void setValue(int input_number, Value value) {
    }

    /**
     * Funktion ruft bei der Analyse die Berechnung der Instrumente auf.
     *
     * Da der Pegel von Anfang an definiert ist und dieser sich nicht
     * zwishenzeitlich ändert ist hier der Pegel nicht in der Funktion zu
     * initialisieren.
     */
    @Override
    public void calcControl() {
    }

    /*
     -------------------------------------------------------------------------------------------------------------
     Rechte Maustaste
     -------------------------------------------------------------------------------------------------------------
     */
    
    /**
     * In der Funktion sind die Konfigurationen des Elementes vorzunehmen In der
     * Funktion kann der Dialog zur Konfiguration geöffnet werden. Nach dem das
     * Parametrieren beendet ist müssen die neuen Parameter für den Analyzer
     * zurückgegeben werden.
     *
     * @param evt - Aktion, welche in den Kontextmenü aufgerufen wurde
     */
    @Override
    public void configurateElement(ActionEvent evt) {

        // Setze die Position des Parameterfensters auf die Position der Anwndung
        config_dialog.setLocation((getParent().getParent().getLocationOnScreen().x) + ((getParent().getParent().getWidth()) / 2) - (config_dialog.getWidth() / 2),
                getParent().getParent().getLocationOnScreen().y
                + (getParent().getParent().getHeight() / 2) - (config_dialog.getHeight() / 2));

        // Setze den Gerätenamen im Dialog auf den aktuellen Gerätenamen
        config_dialog.set_device(getName());

        // Konfiguriert das Parameterfenster, ob der Pegel eingeschaltet oder ausgeschaltet ist
        if (value) {
            config_dialog.set_value_on();
        } else {
            config_dialog.set_value_off();
        }

        // Hash Code für das Ursprungsfenster
        int hash_code = config_dialog.hash();

        // Dialog vorbereiten und anzeigen
        config_dialog.pack();
        // The dialog is modal, so setVisible(true) blocks until OK or Cancel hides it; the checks
        // below run only after it closes.
        config_dialog.setVisible(true);

        // Falls im Dialog auf Ok geklickt wurde setze die neuen Parameter auf das Analyzer Objekt
        if (config_dialog.get_dialog_closed_by_okay()) {

            // Übertrage den Gerätenamen in die Ausgangsvariable
            output_value.setDev(config_dialog.get_device());

            // Übertrage den Gerätenamen den Namen des Pegels
            setName(config_dialog.get_device());

            // Der neue Wert wird aus dem Dialog übernommen
            value = config_dialog.get_value();

            // Falls der Schalter eingeschaltet wurde wird dies auf 5 Volt gesetzt ansonsten sind es 0 Volt
            if (value) {
                output_value.setValue(5);
            } else {
                output_value.setValue(0);
            }

            // Setzen der Anlage als geändert
            if (hash_code != config_dialog.hash()) {
                setConfChange();
            }

            // Setze in der Analyse den Modus auf Laden
            ((Panel) getParent()).setLoadMode();

            getParent().updateUI();
        }
    }

    /*
     -------------------------------------------------------------------------------------------------------------
     Zeichendarstellung im Schaltplan
     -------------------------------------------------------------------------------------------------------------
     */
    
    /**
     * Zeichnet den Pegel in der Analyse
     *
     * @param g - Grafische Schnittstelle der Analyse
     */
    @Override
    public void drawDetailObject(Graphics2D g) {

        // Allgemeine Parameter sollten lokal übernommen oder gesetzt werden    
        Locale.setDefault(Locale.GERMANY);  // Lokalisierung der Zeichendarstellung für {,} oder {.} bei Kommazahlen

        // Position des in der Analyse dargestellten Generators
        int x_top = getPosX() + getBorderWidth();                               // Linke obere Position auf der X-Achse
        // The drawing area starts below the title text and inside the border on every side.
        int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();        // Linke obere Position auf der Y-Achse
        int x_bottom = getPosX() + getWidth() - getBorderWidth();               // Rechte untere Position auf der X-Achse
        int y_bottom = getPosY() + getHeight() - getBorderWidth();              // Rechte untere Position auf der Y-Achse

        // Breite und Höhe des in der Analyse dargestellten Generators
        int breite = x_bottom - x_top;              // Breite des darzustellenden Generators
        // The box, pins and text are laid out from these width and height values.
        int hoehe = y_bottom - y_top;               // Höhe des darzustellenden Generators

        // Für die Darstellung optimierte Zeichnen
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // Versucht Liniendarstellungen möglichst geschwollen darzustellen

        // Liniendarstellung definieren
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER); // Linienbreite 1 Einheit, Linienendstil halten auf Endpunkt, Verbindungsstil spitz
        g.setStroke(stroke_line);                                                                    // Setze den Linienstil

        // Ausgangspins Zeichnen
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 0), x_top + breite, getConnectPinY(-1, 0));     // Ausgangspin 0
        // Every line is 1 unit wide with square ends, so pin lines end exactly at the box edge.
        g.drawLine(x_top + breite - pin_breite, getConnectPinY(-1, 1), x_top + breite, getConnectPinY(-1, 1));     // Ausgangspin 1

        // Position des Kastens Zeichnen
        g.drawRect(x_top + pin_breite, getConnectPinY(-1, 0) - 12, breite - (pin_breite * 2), 24);                 // Abmessungen des Kastens auf die Zeichenflächen basieren

        // Schriftzug (0 oder 1) innerhalb der Box
        Font font = new Font(null, Font.PLAIN, 9);              // Schriftart für die Darstellung im Schaltplan
        g.setFont(font);                                        // Setze die Schriftart in der für das aktuelle auf den Schirm zu zeichnende Objekt
        // The metrics must come after setFont so that the string widths are measured in the 9 pt
        // font.
        FontMetrics fm = g.getFontMetrics();                    // Für die Zentrietung der Schrift in der Box die Schriftart an die FontMetrics übergeben

        // Einschub der Signalstärke für den schalter und Steuerungseingang Zeichnen
        if (value) {
            // Half the text width is subtracted to centre the digit horizontally; +4 roughly drops
            // the baseline so the 9 pt digit sits centred on the pin height.
            g.drawString("1", x_top + breite / 2 - fm.stringWidth("1") / 2, getConnectPinY(-1, 0) + 4);
        } else {
            g.drawString("0", x_top + breite / 2 - fm.stringWidth("0") / 2, getConnectPinY(-1, 0) + 4);
        }

    }

    /**
     * Funktion gibt true oder false zurück ob sich der mauszeiger über einen
     * Signaleingang befindet
     *
     * @param input - Eingang mit dem die Position überprüft werden soll
     * @param mouse_x - Position der Maus auf der X-Achse
     * @param mouse_y - Position der Maus auf der Y-Achse
     * @return boolean
     */
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y) {

        // Paramter
        int x_top = getPosX() + getBorderWidth();                                   // Linke obere Position auf der X-Achse

        // Erkenne ob Maus über dem Eingang ist
        if (mouse_x < x_top) {                                                      // Maus liegt links vom Eingang    
            return false;
        }

        if (mouse_x > x_top + pin_breite) {                                         // Maus liegt rechts vom Eingang
            return false;
        }

        // The hit area reaches 4 units above and below the pin line and pin_breite to the right of
        // the left edge.
        if (mouse_y < getConnectPinY(input, -1) - 4) {                              // Maus liegt über dem Eingang
            return false;
        }

        if (mouse_y > getConnectPinY(input, -1) + 4) {                              // Maus liegt unter dem Eingang
            return false;
        }

        // Maus liegt über dem Eingang
        return true;
    }

    /*
     -------------------------------------------------------------------------------------------------------------
     Funktionen für das zeichnen eines Plotters in der Analyse
     -------------------------------------------------------------------------------------------------------------
     */
    
    /**
     * Funktion um den Plotter von den Plottern zu löschen, da der Pegel die
     * Funktionalität nicht besitzt ist der Inhalt der Funktion bewusst leer
     * gelassen worden
     */
    @Override
    public void closePlotter() {
    }

    /*
     -------------------------------------------------------------------------------------------------------------
     Funktionalität der Maus
     -------------------------------------------------------------------------------------------------------------
     */
    
    /**
     * Erweitert das Mausereignis für das Drücken der Maustaste
     *
     * @param evt - Mosereignis
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt) {
    }

    /**
     * Diese Funktion erweitert das Mosereignis, sobald die Maustaste
     * losgelassen wird
     *
     * @param evt - Event - Maus loslassen
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt) {

    }

    // Erweitert das Mosereignis für das Mausklicken
    @Override
    public void clickMouseDetailObject(MouseEvent evt) {

    }

    // Erweitert das Mosereignis für das Ziehen mit der Maus
    @Override
    public void draggMouseDetailObject(MouseEvent evt) {

    }

    // Erweitert die Aktion für das Mausrad
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {

    }

    // Erweitert die Aktion für das Verlassen des Mauszeigers aus dem Fenster
    @Override
    public void exitedMouseDetailObject(MouseEvent evt) {

    }

    /*
     -------------------------------------------------------------------------------------------------------------
     Funktionalität der Tastatur
     -------------------------------------------------------------------------------------------------------------
     */
    
    /**
     * Keyboard ist beim Pegel nicht aktiv
     *
     * @param evt - Tastaturaktion
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt) {
    }

    /**
     * Keyboard ist beim Pegel nicht aktiv
     *
     * @param evt - Tastaturdruck
     */
    @Override
    public void keyPressedDetailObject(KeyEvent evt) {
    }

    @Override
    public void keyReleasedDetailObject(KeyEvent evt) {
    }
}
