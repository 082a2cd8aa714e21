/*
 * Parses a small control element from UTF-8 bytes and checks that xml_tool.XMLElementToString
 * finds tags at any depth, returns the first match when a tag repeats, and yields an empty string
 * for both a self-closing and an open-close empty element.
 */
package utilities;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class xml_toolTest {

    @Test
    public void readsFirstDescendantAndEmptyElementAsEmptyString() throws Exception {
        String xml = "<control type=\"mqtt.MqttPubAnalog\"><name>Pub 1</name><user/><password></password>"
                + "<inputs><input><unit>°C</unit></input><input><unit>V</unit></input></inputs></control>";
        Element control = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        assertEquals("Pub 1", xml_tool.XMLElementToString(control, "name"));
        // Two unit elements exist; the first in document order, °C, wins over V.
        assertEquals("°C", xml_tool.XMLElementToString(control, "unit"));
        assertEquals("", xml_tool.XMLElementToString(control, "user"));
        assertEquals("", xml_tool.XMLElementToString(control, "password"));
    }
}
