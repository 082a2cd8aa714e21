/*
 * Checks that a Value and a Connect survive the trip through XML as project files are written and
 * read, and that a point's distance to a connection's polyline comes out right. Each test builds a
 * DOM document, passes it through saveAndLoad, and reads the result back with plain DOM calls. The
 * first test also checks that copying a packet from one Value to another replaces the receiver's
 * mode and sign as well as its number.
 */
package observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class ValueConnectTest {

    /** Writes doc as the program saves it and parses it back as the loader does. */
    private static Document saveAndLoad(Document doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The default Transformer writes an XML declaration with its encoding, and the parser
        // reads that back, so non-ASCII text must come through this step unchanged.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    public void packetCarriesWholeValueThroughXml() throws Exception {
        Value out = new Value();
        // The semicolons, umlauts and degree sign check that getParameter's text keeps separators
        // and non-ASCII characters intact through a file and setParameter.
        out.setDev("Regler; Kessel Ü");
        out.setName("Soll;wert äöß °C");
        out.setUnit("°C");
        out.setMin(-10.5);
        out.setMax(120);
        out.setValue(33.25);
        // Sender is both analog and digital with negative sense, the opposite of the receiver's
        // starting state below.
        out.setAnalogAndDigital();
        out.setDigitalNegative();

        // stored as the text of <packet> in a saved file, read back with setParameter
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element control = doc.createElement("control");
        doc.appendChild(control);
        Element packet = doc.createElement("packet");
        packet.appendChild(doc.createTextNode(out.getParameter()));
        control.appendChild(packet);
        Element loaded = saveAndLoad(doc).getDocumentElement();

        Value in = new Value();
        // Starting the receiver digital and positive means the isBoth and getDigitalNegative
        // checks can only pass if those flags come from the packet.
        in.setDigital();
        in.setDigitalPositive();
        in.setParameter(xml_tool.XMLElementToString(loaded, "packet"));
        assertEquals("Regler; Kessel Ü", in.getDev());
        assertEquals("Soll;wert äöß °C", in.getName());
        assertEquals("°C", in.getUnit());
        // The hash must equal the sender's, so it follows the loaded unit rather than the
        // receiver's earlier state.
        assertEquals(out.getUnitHash(), in.getUnitHash());
        assertEquals(-10.5, in.getMin(), 0.0);
        assertEquals(120.0, in.getMax(), 0.0);
        assertEquals(33.25, in.getValue(), 0.0);
        assertTrue(in.isBoth());
        assertEquals(out.getIOMode(), in.getIOMode());
        assertTrue(in.getDigitalNegative());

        // the main loop copies outputs with setParameter(getPacket()): a digital, positive value overwrites all
        out.setDigital();
        out.setDigitalPositive();
        out.setValue(5);
        // After this copy the receiver is no longer both and no longer negative, so flags are
        // replaced, not merged with the old ones.
        in.putPacket(out.getPacket());
        assertTrue(in.isDigital());
        assertFalse(in.isBoth());
        assertFalse(in.getDigitalNegative());
        assertEquals(5.0, in.getValue(), 0.0);
    }

    @Test
    public void connectXmlIsWhatTheLoaderReads() throws Exception {
        // Only head a's output and head b's input are set; the two other ends keep their defaults,
        // which the asserts expect as -1.
        Connect connect = new Connect();
        connect.set_head_a_id("11111111-aaaa");
        connect.set_head_a_output(2);
        connect.set_head_b_id("22222222-bbbb");
        connect.set_head_b_input(0);
        connect.get_point_list().add(new Point(100, 40));
        connect.get_point_list().add(new Point(100, 80));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element connects = doc.createElement("connects");
        doc.appendChild(connects);
        connect.get_all_parameter_as_xml(doc, connects);
        Document loaded = saveAndLoad(doc);

        // read exactly as OmniControl's loader does (every child cast to Element)
        NodeList nConnectList = ((Element) loaded.getElementsByTagName("connects").item(0)).getChildNodes();
        assertEquals(1, nConnectList.getLength());
        Element e = (Element) nConnectList.item(0);
        Connect back = new Connect();
        back.set_head_a_id(e.getElementsByTagName("a_id").item(0).getChildNodes().item(0).getNodeValue());
        back.set_head_a_input(Integer.valueOf(e.getElementsByTagName("a_input").item(0).getChildNodes().item(0).getNodeValue()));
        back.set_head_a_output(Integer.valueOf(e.getElementsByTagName("a_output").item(0).getChildNodes().item(0).getNodeValue()));
        back.set_head_b_id(e.getElementsByTagName("b_id").item(0).getChildNodes().item(0).getNodeValue());
        back.set_head_b_input(Integer.valueOf(e.getElementsByTagName("b_input").item(0).getChildNodes().item(0).getNodeValue()));
        back.set_head_b_output(Integer.valueOf(e.getElementsByTagName("b_output").item(0).getChildNodes().item(0).getNodeValue()));
        // Each child of points must likewise be an element with integer x and y attributes.
        NodeList points = ((Element) e.getElementsByTagName("points").item(0)).getChildNodes();
        for (int i = 0; i < points.getLength(); i++) {
            Element p = (Element) points.item(i);
            back.get_point_list().add(new Point(Integer.valueOf(p.getAttribute("x")), Integer.valueOf(p.getAttribute("y"))));
        }

        assertEquals("11111111-aaaa", back.get_head_a_id());
        // The id hash equals String.hashCode of the id, so setting the id also sets the hash.
        assertEquals("11111111-aaaa".hashCode(), back.get_head_a_id_hash());
        assertEquals(-1, back.get_head_a_input());
        assertEquals(2, back.get_head_a_output());
        assertEquals("22222222-bbbb", back.get_head_b_id());
        assertEquals(0, back.get_head_b_input());
        assertEquals(-1, back.get_head_b_output());
        // Point.equals compares coordinates, so the lists match only if both points return in
        // their order.
        assertEquals(connect.get_point_list(), back.get_point_list());
    }

    @Test
    public void distanceToPolylineAndEmptyPath() {
        Connect connect = new Connect();
        // Path (0,0) to (10,0) to (10,10): (5,3) is 3 above the first segment, (13,5) is 3 right
        // of the second, and (-3,-4) lies before the start, so the nearest point is (0,0) at
        // sqrt(9+16) = 5, showing segments are clamped at their ends.
        Polygon path = new Polygon(new int[]{0, 10, 10}, new int[]{0, 0, 10}, 3);
        assertEquals(3.0, connect.get_distance_point_connect_line(new Point2D.Double(5, 3), path), 1e-9);
        assertEquals(3.0, connect.get_distance_point_connect_line(new Point2D.Double(13, 5), path), 1e-9);
        assertEquals(5.0, connect.get_distance_point_connect_line(new Point2D.Double(-3, -4), path), 1e-9);
        // both ends unknown: no segment, so the line is never near
        assertTrue(connect.get_distance_point_connect_line(new Point2D.Double(0, 0), new Polygon()) > 1e6);
    }
}
