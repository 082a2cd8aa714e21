package modbus.utilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import observer.Value;
import utilities.xml_tool;

/**
 * Gemeinsame Daten eines Modbus Pins: Name (max. 4 Zeichen), Bemerkung, das Signal des Pins und
 * die Merker "benutzt" fuer einen Abfragezyklus. Das Value-Objekt wird einmal erzeugt und bleibt
 * fuer die Lebensdauer des Pins dasselbe; Block und Abfrage-Thread teilen es.
 */
public abstract class ModBusPinData
{
    private String name;
    private String bemerkung;
    private final Value value;
    private boolean used;

    public ModBusPinData()
    {
        // Empty strings, not null, so a new pin writes empty name and bemerkung elements.
        name = "";
        bemerkung = "";
        value = new Value();
        used = false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    public Value getValue() {
        return value;
    }

    // Merker fuer einen Zyklus: schon geschrieben / gelesen
    public boolean isUsed() {
        return used;
    }

    public void setUsed() {
        used = true;
    }

    public void setUnused() {
        used = false;
    }

    // Art des Pins: jede Unterklasse meldet nur ihre eigene Art mit true
    public boolean isModeDI() {
        return false;
    }

    public boolean isModeDO() {
        return false;
    }

    public boolean isModeAI() {
        return false;
    }

    public boolean isModeAO() {
        return false;
    }

    public abstract void setAllParameterAsXml(Element pinData);

    public abstract void getAllParameterAsXml(Document xml_doc, Element xml_data);

    /**
     * Legt unter xml_data ein pin-data Element mit name, bemerkung und modus an und gibt es
     * zurueck; die Unterklasse haengt ihren eigenen Abschnitt (di, do, ao) an.
     */
    protected Element createPinDataXml(Document xml_doc, Element xml_data)
    {
        Element PinData = xml_doc.createElement("pin-data");
        xml_data.appendChild(PinData);

        Element XMLName = xml_doc.createElement("name");
        XMLName.appendChild(xml_doc.createTextNode(getName()));
        PinData.appendChild(XMLName);

        Element XMLBemerkung = xml_doc.createElement("bemerkung");
        XMLBemerkung.appendChild(xml_doc.createTextNode(getBemerkung()));
        PinData.appendChild(XMLBemerkung);

        Element XMLModus = xml_doc.createElement("modus");
        PinData.appendChild(XMLModus);
        // For a subclass that overrides one isMode method, exactly one attribute is "true" and the
        // other three are "false".
        XMLModus.setAttribute("di", String.valueOf(isModeDI()));
        XMLModus.setAttribute("do", String.valueOf(isModeDO()));
        XMLModus.setAttribute("ai", String.valueOf(isModeAI()));
        XMLModus.setAttribute("ao", String.valueOf(isModeAO()));
        return PinData;
    }

    /**
     * Liest name und bemerkung aus dem pin-data Element; den eigenen Abschnitt liest die Unterklasse.
     */
    protected void readPinDataXml(Element eElement)
    {
        // Only name and bemerkung are read back; the modus attributes are written but not read
        // here.
        setName(xml_tool.XMLElementToString(eElement, "name"));
        setBemerkung(xml_tool.XMLElementToString(eElement, "bemerkung"));
    }

    /**
     * Haengt an parent ein Adress-Element tag mit der Adresse als Zahl (int) und als eingegebenen
     * Text (txt) an und gibt es zurueck (fuer ein weiteres Attribut wie bit).
     */
    protected static Element createAddressXml(Document xml_doc, Element parent, String tag, int adresse, String text)
    {
        Element e = xml_doc.createElement(tag);
        // int and txt are kept apart: the dialog shows txt as typed and the number is used as is,
        // e.g. txt "0x0010" with int 16.
        e.setAttribute("int", String.valueOf(adresse));
        e.setAttribute("txt", text);
        parent.appendChild(e);
        return e;
    }
}
