package meltadex;

import java.awt.Graphics2D;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Basis aller Elemente einer Ablaufkette (Schritte, Transitionen, Sprünge, Verzweigungen und
 * Verbindungen). Jedes Element hat eine eindeutige id und einen Typ-Text.
 */
public abstract class ASModelElement {

    private String id;
    private String type;

    public ASModelElement() {
        // Every element gets a random UUID at construction. set_id can replace it.
        id = new_id();
        type = "";
    }

    /** Liefert eine neue, eindeutige Kennung (nie "null"). */
    static String new_id() {
        return UUID.randomUUID().toString();
    }

    public String get_id() {
        return id;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_type() {
        return type;
    }

    public void set_type(String type) {
        this.type = type;
    }

    public boolean compare_type(String type) {
        // Exact, case-sensitive comparison. It throws if the stored value or the argument is null.
        return this.type.compareTo(type) == 0;
    }

    public boolean compare_id(String id) {
        return this.id.compareTo(id) == 0;
    }

    /** Zeichnet das Element in Modellkoordinaten. */
    public abstract void draw_detail_object(Graphics2D g);

    /** Hängt ein as-control-Element mit allen Parametern an xml_data an. */
    public abstract void get_all_parameter_as_xml(Document xml_doc, Element xml_data);

    /** Das Einlesen übernimmt AS.setAllParameterAsXml. */
    public void set_all_parameter_as_xml(Element eElement) {
    }

    /** Hilfsfunktion: Kindelement mit Text anlegen. */
    static void add_text(Document xml_doc, Element parent, String tag, String text) {
        Element element = xml_doc.createElement(tag);
        // The text goes into a text node, so markup characters in it are escaped on output rather
        // than parsed.
        element.appendChild(xml_doc.createTextNode(text));
        parent.appendChild(element);
    }

    /** Hilfsfunktion: as-control-Element mit type und id anlegen. */
    Element create_control(Document xml_doc, Element xml_data) {
        // The control is appended before subclasses add children. Each element therefore yields
        // exactly one as-control with type and id attributes.
        Element control = xml_doc.createElement("as-control");
        xml_data.appendChild(control);
        control.setAttribute("type", get_type());
        control.setAttribute("id", get_id());
        return control;
    }
}
