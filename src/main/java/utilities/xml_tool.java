package utilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Hilfsfunktionen fuer das Lesen der Projektdatei. */
public class xml_tool {

    /** Text des ersten Unterelements {@code tag} von {@code e}; "" fuer ein leeres Element. */
    public static String XMLElementToString(Element e, String tag) {
        Node node = e.getElementsByTagName(tag).item(0);
        // A missing tag also gives "", and only the first match at any depth below e is read.
        if (node == null) {
            return "";
        }
        return node.getTextContent();
    }
}
