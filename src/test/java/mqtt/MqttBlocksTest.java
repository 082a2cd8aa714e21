/*
 * Checks the MQTT publisher and subscriber blocks, analog and digital, end to end against a live
 * local broker, with a Paho client on the other side of each exchange. Each test gets a fresh
 * topic and connected client in connect, and disconnect releases it. A block is configured by
 * saving its parameters to XML, editing tags there and loading them back (setup). It is then run
 * by setting its pins and calling calcControl (drive). Broker traffic is asynchronous, so results
 * are polled with waitFor or publishUntil instead of being asserted at once.
 */
package mqtt;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The four MQTT blocks against the Mosquitto broker on 127.0.0.1:1883. Runs under Xvfb. */
public class MqttBlocksTest {

    /**
     * Address for the test's own Paho client only; the blocks get host and port separately through
     * setup.
     */
    static final String BROKER = "tcp://127.0.0.1:1883";
    /**
     * One configuration object, handed to every block constructor in all tests.
     */
    static final OCConfig OC = new OCConfig();
    MqttClient paho;
    /**
     * Appended from Paho's callback thread while the test thread polls contains and size, hence a
     * list that is safe to read during concurrent writes.
     */
    final List<String> received = new CopyOnWriteArrayList<>();
    String topic;

    @Before
    public void connect() throws Exception {
        // A nanoTime suffix gives each test its own topic, so messages from another test on the
        // same broker never match its conditions.
        topic = "omnitest/" + System.nanoTime();
        // A generated client id avoids clashing with the blocks' own clients, and
        // MemoryPersistence keeps in-flight QoS state out of the file system.
        paho = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        paho.connect();
    }

    @After
    public void disconnect() throws Exception {
        // Disconnects only while the connection still stands; close then releases the client in
        // either case.
        if (paho.isConnected()) paho.disconnect();
        paho.close();
    }

    /**
     * Unit and range are set before the value, so the value is stored against its final range.
     */
    static Value v(double value, double min, double max, String unit) {
        Value v = new Value();
        v.setUnit(unit);
        v.setMin(min);
        v.setMax(max);
        v.setValue(value);
        return v;
    }

    /**
     * A 0 to 5 V value as used for the logic pins: 5 V counts as high and 0 V as low throughout
     * these tests.
     */
    static Value volt(double value) {
        return v(value, 0, 5, "V");
    }

    /**
     * The condition is checked before the deadline, so one that is already true returns at once;
     * otherwise it is polled every 20 ms for up to 5 s, then the test fails with "timeout: " plus
     * the description.
     */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            assertTrue("timeout: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Wraps the block's parameters in a fresh "controls" root and returns the first child it
     * appended, which is the element that setup edits and setAllParameterAsXml reads back.
     */
    static Element save(Control c) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element controls = doc.createElement("controls");
        doc.appendChild(controls);
        c.getAllParameterAsXml(doc, controls);
        return (Element) controls.getFirstChild();
    }

    /**
     * An identity transform renders the element as XML text, so whole configurations can be
     * compared as strings or searched for single tags.
     */
    static String text(Element e) throws Exception {
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(e), new StreamResult(w));
        return w.toString();
    }

    /** Points the block at the given broker port and topic through its project XML. */
    static <C extends Control> C setup(C c, int port, String topic, String... tagValues) throws Exception {
        // Each item(0) takes the first tag of that name anywhere under the block element; a tag
        // the block does not write yields null and the call fails with a NullPointerException.
        Element e = save(c);
        e.getElementsByTagName("broker").item(0).setTextContent("127.0.0.1");
        e.getElementsByTagName("port").item(0).setTextContent(String.valueOf(port));
        e.getElementsByTagName("topic").item(0).setTextContent(topic);
        // tagValues are name/value pairs: "QoS", "0" sets <QoS> to 0. An odd count fails on i + 1.
        for (int i = 0; i < tagValues.length; i += 2)
            e.getElementsByTagName(tagValues[i]).item(0).setTextContent(tagValues[i + 1]);
        c.setAllParameterAsXml(e);
        return c;
    }

    /** Drives the common pins (!OE 0 V, CLR) and CON as the main loop does. */
    static void drive(Control c, double con, double clr) {
        // Pin 0 is !OE and is held at 0 V, pin 1 is CON and pin 2 is CLR; one calcControl call
        // stands for one pass of the main loop.
        c.setValue(0, volt(0));
        c.setValue(1, volt(con));
        c.setValue(2, volt(clr));
        c.calcControl();
    }

    void listen() throws Exception {
        // Subscribes at QoS 2; the callback runs on Paho's thread and decodes the payload with the
        // platform charset.
        paho.subscribe(topic, 2, (t, m) -> received.add(new String(m.getPayload())));
    }

    void publish(String payload) throws Exception {
        paho.publish(topic, new MqttMessage(payload.getBytes()));
    }

    /** Publishes until the block shows it: BSY goes high before the block's subscription stands. */
    void publishUntil(String payload, String what, BooleanSupplier cond) throws Exception {
        // Unlike waitFor, every pass publishes again, so the block may receive the payload several
        // times and the condition must tolerate repeats.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            assertTrue("timeout: " + what, System.currentTimeMillis() < end);
            publish(payload);
            Thread.sleep(100);
        }
    }

    @Test
    public void publishAnalogSendsValueOnConnectAndChange() throws Exception {
        // The subscription must stand before the block connects, or the value sent on connect
        // would not reach received.
        listen();
        MqttPubAnalog pub = setup(new MqttPubAnalog(OC), 1883, topic);
        // Pin 3 is DAT; a 0 to 100 % value whose number is expected as plain text, here "42.5".
        pub.setValue(3, v(42.5, 0, 100, "%"));
        // CON at 5 V makes the block connect and send the current DAT value without any change to
        // it.
        drive(pub, 5, 0);
        waitFor("42.5 published", () -> received.contains("42.5"));
        waitFor("BSY high", () -> pub.getValue(0).getValue() == 5.0);
        // Only DAT changes and CON stays high, so a new value alone must trigger the second
        // publish.
        pub.setValue(3, v(17.25, 0, 100, "%"));
        pub.calcControl();
        waitFor("17.25 published", () -> received.contains("17.25"));
        // Output 1 is ERR and stays at 0 V after successful publishes.
        assertEquals(0.0, pub.getValue(1).getValue(), 0);
        // CON back at 0 V ends the connection, and BSY on output 0 falls.
        drive(pub, 0, 0);
        waitFor("BSY low after CON 0 V", () -> pub.getValue(0).getValue() == 0.0);
    }

    @Test
    public void publishDigitalSendsSymbols() throws Exception {
        listen();
        // The true and false symbols come from the symbolTrue and symbolFalse tags written through
        // setup.
        MqttPubDigital pub = setup(new MqttPubDigital(OC), 1883, topic, "symbolTrue", "EIN", "symbolFalse", "AUS");
        // CON edge while !OE is high: DAT is taken as a level of its own, the thread must survive it
        pub.setValue(0, volt(5));
        pub.setValue(3, volt(5));
        pub.setValue(1, volt(5));
        pub.calcControl();
        waitFor("EIN published", () -> received.contains("EIN"));
        // !OE and DAT fall together in one pass, and the false symbol must follow.
        pub.setValue(0, volt(0));
        pub.setValue(3, volt(0));
        pub.calcControl();
        waitFor("AUS published", () -> received.contains("AUS"));
        pub.setValue(3, volt(5));
        pub.calcControl();
        // Exactly three messages, the last being the true symbol, shows that neither the !OE
        // change nor any other pass sent an extra one.
        waitFor("EIN again", () -> received.size() == 3 && received.get(2).equals("EIN"));
        // BSY is still high after three publishes.
        assertEquals(5.0, pub.getValue(0).getValue(), 0);
        drive(pub, 0, 0);
    }

    @Test
    public void subscribeAnalogPutsPayloadOnOutput() throws Exception {
        // No listen here: the test client publishes and the block subscribes.
        MqttSubAnalog sub = setup(new MqttSubAnalog(OC), 1883, topic);
        drive(sub, 5, 0);
        waitFor("BSY high", () -> sub.getValue(0).getValue() == 5.0);
        publishUntil("12.5", "DAT 12.5", () -> sub.getValue(2).getValue() == 12.5);
        // A payload that is not a number raises ERR on output 1.
        publish("abc");
        waitFor("ERR on non-numeric payload", () -> sub.getValue(1).getValue() == 5.0);
        // CLR at 5 V resets ERR and DAT within calcControl itself, which is why these asserts need
        // no wait.
        drive(sub, 5, 5);
        assertEquals(0.0, sub.getValue(1).getValue(), 0);
        assertEquals(0.0, sub.getValue(2).getValue(), 0);
        drive(sub, 0, 0);
    }

    @Test
    public void subscribeDigitalMapsSymbols() throws Exception {
        // No symbol tags are set, so the default symbols "true" and "false" must give 5 V and 0 V
        // on DAT.
        MqttSubDigital sub = setup(new MqttSubDigital(OC), 1883, topic);
        drive(sub, 5, 0);
        waitFor("BSY high", () -> sub.getValue(0).getValue() == 5.0);
        publishUntil("true", "DAT 5 V", () -> sub.getValue(2).getValue() == 5.0);
        publish("false");
        waitFor("DAT 0 V", () -> sub.getValue(2).getValue() == 0.0);
        // An unknown symbol raises ERR and leaves DAT at 0 V.
        publish("vielleicht");
        waitFor("ERR on unknown symbol", () -> sub.getValue(1).getValue() == 5.0);
        assertEquals(0.0, sub.getValue(2).getValue(), 0);
        drive(sub, 0, 0);
    }

    @Test
    public void noBrokerSetsErrorUntilClear() throws Exception {
        int port;
        // Binds an ephemeral port and closes it again, leaving a port where nothing is likely to
        // listen.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        MqttPubAnalog pub = setup(new MqttPubAnalog(OC), port, topic);
        MqttSubAnalog sub = setup(new MqttSubAnalog(OC), port, topic);
        drive(pub, 5, 0);
        drive(sub, 5, 0);
        // Both blocks must raise ERR when the connection fails, and BSY on the publisher never
        // rises.
        waitFor("publisher ERR", () -> pub.getValue(1).getValue() == 5.0);
        waitFor("subscriber ERR", () -> sub.getValue(1).getValue() == 5.0);
        assertEquals(0.0, pub.getValue(0).getValue(), 0);
        // CLR at 5 V with CON at 0 V clears the subscriber's ERR at once.
        drive(sub, 0, 5);
        assertEquals(0.0, sub.getValue(1).getValue(), 0);
    }

    /** QoS 2 has no radio button in the publisher dialogs: OK must leave it as it is. */
    @Test
    public void publisherDialogOkKeepsQoS2() throws Exception {
        // The configuration dialog needs its block placed on a Panel inside a visible frame.
        JFrame frame = new JFrame();
        Panel panel = new Panel(OC);
        frame.add(panel);
        frame.setSize(400, 300);
        frame.setVisible(true);
        // buttonOkay is a private field read by reflection; the window filter below also looks for
        // MqttPubAnalogConfig for both block types, so both dialogs must be of that class.
        Field ok = MqttPubAnalogConfig.class.getDeclaredField("buttonOkay");
        ok.setAccessible(true);
        try {
            for (Control c : new Control[] { new MqttPubAnalog(OC), new MqttPubDigital(OC) }) {
                // Precondition: a new block saves QoS 2 before the dialog is ever opened.
                assertTrue(text(save(c)).contains("<QoS>2</QoS>"));
                c.setParent(panel);
                AtomicBoolean closed = new AtomicBoolean();
                // closed turns true only when configurateElement has returned, which the test
                // waits for after pressing OK.
                SwingUtilities.invokeLater(() -> { c.configurateElement(null); closed.set(true); });
                // A one-element array lets the lambda below hand the found dialog back.
                Window[] dialog = new Window[1];
                waitFor("dialog shown", () -> (dialog[0] = Arrays.stream(Window.getWindows())
                        .filter(w -> w instanceof MqttPubAnalogConfig && w.isShowing()).findFirst().orElse(null)) != null);
                // The click runs on the event thread, as a real one would.
                SwingUtilities.invokeAndWait(((JButton) ok.get(dialog[0]))::doClick);
                waitFor("dialog closed", closed::get);
                String xml = text(save(c));
                assertTrue(xml, xml.contains("<QoS>2</QoS>"));
            }
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void saveLoadRoundTrip() throws Exception {
        // Each pair holds a block set away from its defaults and a fresh block of the same type to
        // load into.
        Control[][] pairs = {
            { setup(new MqttPubAnalog(OC), 1884, "a/b", "QoS", "0", "clientIdAuto", "false", "clientId", "id1",
                    "user", "u", "password", "p", "inmax", "50.0", "inunit", "°C", "insignal", "T"), new MqttPubAnalog(OC) },
            { setup(new MqttPubDigital(OC), 1885, "c/d", "protocol", "ws", "symbolTrue", "an", "symbolFalse", "aus", "QoS", "1"),
                new MqttPubDigital(OC) },
            { setup(new MqttSubAnalog(OC), 1886, "e/f", "outmin", "-10.0", "outmax", "10.0", "outunit", "V", "outsignal", "S"),
                new MqttSubAnalog(OC) },
            { setup(new MqttSubDigital(OC), 1887, "g/h", "symbolTrue", "1", "symbolFalse", "0"), new MqttSubDigital(OC) } };
        for (Control[] p : pairs) {
            // Loading the saved XML into the fresh block and saving again must reproduce the same
            // text.
            String xml = text(save(p[0]));
            p[1].setAllParameterAsXml(save(p[0]));
            assertEquals(xml, text(save(p[1])));
        }
        // Spot checks that the edits took effect, so the round trip cannot pass on default values
        // alone.
        String xml = text(save(pairs[0][0]));
        assertTrue(xml, xml.contains("<QoS>0</QoS>") && xml.contains("<inunit>°C</inunit>") && xml.contains("<port>1884</port>"));
        // (3, -1) addresses input 3, which carries inmax 50; (-1, 2) addresses output 2, which
        // carries outmax 10.
        assertEquals(50.0, pairs[0][1].getObserverValueDetail(3, -1).getMax(), 0);
        assertEquals(10.0, pairs[2][1].getObserverValueDetail(-1, 2).getMax(), 0);
    }
}
