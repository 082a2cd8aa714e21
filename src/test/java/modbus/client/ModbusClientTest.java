package modbus.client;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.swing.JTextPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.net.ModbusTCPListener;
import net.wimpi.modbus.procimg.SimpleDigitalIn;
import net.wimpi.modbus.procimg.SimpleDigitalOut;
import net.wimpi.modbus.procimg.SimpleInputRegister;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.procimg.SimpleRegister;

import observer.OCConfig;
import observer.Value;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Modbus client block against a jamod slave on 127.0.0.1 (free port). Runs under Xvfb. */
public class ModbusClientTest {

    /**
     * Shared by all tests; the write tests check what the block sent by reading this image
     * directly rather than through the block.
     */
    static SimpleProcessImage img;
    static ModbusTCPListener listener;
    static int port;
    /**
     * Set by load; JUnit makes a new instance per test, so it is null when a test failed before
     * loading.
     */
    ModbusClient client;

    @BeforeClass
    public static void startSlave() throws Exception {
        // Eight entries per table, all zero or off except those the read test expects: coil 4 on,
        // discrete input 2 on, input register 1 at 127 and holding register 2 at 65535.
        img = new SimpleProcessImage();
        for (int i = 0; i < 8; i++) {
            img.addDigitalOut(new SimpleDigitalOut(i == 4));
            img.addDigitalIn(new SimpleDigitalIn(i == 2));
            img.addInputRegister(new SimpleInputRegister(i == 1 ? 127 : 0));
            img.addRegister(new SimpleRegister(i == 2 ? 65535 : 0));
        }
        // The coupler is the jamod-wide singleton the listener serves requests from, so the image
        // and slave mode must be set before the listener starts.
        ModbusCoupler.getReference().setProcessImage(img);
        ModbusCoupler.getReference().setMaster(false);
        // freePort has already closed its probe socket, which leaves the number free for the
        // listener to bind.
        port = freePort();
        // Three is the listener's worker pool size; it binds only the loopback address.
        listener = new ModbusTCPListener(3, InetAddress.getByName("127.0.0.1"));
        listener.setPort(port);
        listener.start();
    }

    @AfterClass
    public static void stopSlave() {
        listener.stop();
    }

    @After
    public void deleteBlock() {
        // Closing the plotter ends the block's window and its connection thread between tests.
        if (client != null) client.closePlotter();
    }

    // -- block XML as saved in a project ------------------------------------------------------
    static int freePort() throws Exception {
        // Port 0 lets the OS choose an unused port; try-with-resources closes the probe before the
        // number is returned.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static String modus(String t) {
        // Exactly one flag is true, the one named by t; any other t gives all four false.
        return "<modus di=\"" + t.equals("di") + "\" do=\"" + t.equals("do") + "\" ai=\"" + t.equals("ai")
                + "\" ao=\"" + t.equals("ao") + "\"/>";
    }

    static String head(String name, String t) {
        return "<pin-data><name>" + name + "</name><bemerkung/>" + modus(t);
    }

    static String di(String name, String mode, int adr, int bit) {
        // Every address element gets the same int, and txt is "0x" followed by the decimal digits;
        // the mode element picks which one the block uses.
        String a = " int=\"" + adr + "\" txt=\"0x" + adr + "\"";
        // Only the register kinds carry a bit index; the read test shows it selects one bit of the
        // 16-bit word.
        return head(name, "di") + "<di><mode>" + mode + "</mode><coil" + a + "/><input-status" + a + "/><input-register" + a
                + " bit=\"" + bit + "\"/><holding-register" + a + " bit=\"" + bit + "\"/></di></pin-data>";
    }

    static String dout(String name, String mode, int adr, int bit) {
        String a = " int=\"" + adr + "\" txt=\"0x" + adr + "\"";
        // Digital outputs have two address kinds, a coil or one bit of a holding register.
        return head(name, "do") + "<do><mode>" + mode + "</mode><coil" + a + "/><register" + a + " bit=\"" + bit
                + "\"/></do></pin-data>";
    }

    static String analog(String name, String t, int reg, int bits, int mode) {
        // Analog pins span 0..10 V over the given bit count; ai writes an empty adc-bits element
        // and ao an empty dac-bits element.
        return head(name, t) + "<" + t + "><bits>" + bits + "</bits><register int=\"" + reg + "\" txt=\"0x" + reg
                + "\" mode=\"" + mode + "\"/><unit>V</unit><min>0.0</min><max>10.0</max><" + (t.equals("ai") ? "adc" : "dac")
                + "-bits/></" + t + "></pin-data>";
    }

    static Element parse(String xml) throws Exception {
        // Parses UTF-8 bytes and returns the root element, the form setAllParameterAsXml takes.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    ModbusClient load(int devicePort, String outputs, String inputs) throws Exception {
        // The outputs section holds the block's input pins and the inputs section its output pins,
        // as the counts the tests assert show; id, name and position are fixed.
        client = new ModbusClient(new OCConfig());
        client.setAllParameterAsXml(parse("<control type=\"modbus.client\" id=\"6f1c2a34-0d1e-4a55-9b7e-1a2b3c4d5e6f\"><name>MB</name><host>127.0.0.1</host><port>"
                + devicePort + "</port><reconnecting>false</reconnecting><pos_x>10</pos_x><pos_y>20</pos_y><pins><outputs>"
                + outputs + "</outputs><inputs>" + inputs + "</inputs></pins></control>"));
        return client;
    }

    /** Popup "Verbinden" of the block. */
    void connect() {
        // Fires the same action as the popup entry, then fails the test unless the plotter's
        // thread reports online within about three seconds.
        client.menu_item_online.doClick();
        assertTrue(waitFor(() -> client.get_plotter().thread.isOnline()));
    }

    static Value source(double max, double value) {
        // Only unit, max and value are set; the write test shows that a max beyond the pin's range
        // makes the block refuse the value.
        Value v = new Value();
        v.setUnit("V");
        v.setMax(max);
        v.setValue(value);
        return v;
    }

    static boolean waitFor(BooleanSupplier c) {
        // Up to 60 tries 50 ms apart, about three seconds, stopping early once the condition
        // holds.
        for (int i = 0; i < 60 && !c.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        // Evaluated once more so a condition that became true during the last sleep still counts.
        return c.getAsBoolean();
    }

    static String protocol(Container c) {
        // Depth-first over the window's component tree; the first JTextPane found is the protocol
        // log, and null comes back when none exists.
        for (Component k : c.getComponents()) {
            if (k instanceof JTextPane) return ((JTextPane) k).getText();
            if (k instanceof Container) {
                String t = protocol((Container) k);
                if (t != null) return t;
            }
        }
        return null;
    }

    // -- jobs ---------------------------------------------------------------------------------
    @Test
    public void readsDigitalAndAnalogInputsIntoOutputs() throws Exception {
        // Output order and expected values: ST2 reads discrete input 2 (on), ST1 discrete input 1
        // (off), CL4 coil 4 (on), IR1 bit 2 of 127 = 0b1111111 (set), HR2 bit 15 of 65535 (set),
        // then AI8 and A16.
        load(port, "", di("ST2", "input-status", 2, 0) + di("ST1", "input-status", 1, 0) + di("CL4", "coil", 4, 0)
                + di("IR1", "input-register", 1, 2) + di("HR2", "holding-register", 2, 15)
                + analog("AI8", "ai", 1, 8, 0) + analog("A16", "ai", 2, 16, 1));
        assertEquals(7, client.getNumberOfOutput());
        assertEquals("ST2", client.getValue(0).getName());
        connect();
        // A16 is the last pin; 65535 at 16 bits is full scale, 10 V, and waiting on it gives the
        // poll time to fill the other pins.
        assertTrue(waitFor(() -> client.getValue(6).getValue() == 10.0));
        // Digital pins read back as 0.0 or 5.0.
        assertEquals(5.0, client.getValue(0).getValue(), 0);
        assertEquals(0.0, client.getValue(1).getValue(), 0);
        assertEquals(5.0, client.getValue(2).getValue(), 0);
        assertEquals(5.0, client.getValue(3).getValue(), 0);
        assertEquals(5.0, client.getValue(4).getValue(), 0);
        // 127 of 255 steps over 0..10 V gives 10/255*127, about 4.98.
        assertEquals(10.0 / 255 * 127, client.getValue(5).getValue(), 1e-9);
    }

    @Test
    public void writesDigitalAndAnalogOutputsFromInputs() throws Exception {
        // Three block inputs: coil 2, bit 3 of holding register 1 and an 8-bit analog value in
        // holding register 0.
        load(port, dout("LED", "coil", 2, 0) + dout("BIT", "register", 1, 3) + analog("AO", "ao", 0, 8, 0), "");
        assertEquals(3, client.getNumberOfInput());
        // Each source's max lies within its pin's range, so all three are taken.
        client.setValue(0, source(5, 5));
        client.setValue(1, source(5, 5));
        client.setValue(2, source(10, 5));
        connect();
        // Bit 3 alone set makes register 1 equal 8.
        assertTrue(waitFor(() -> img.getDigitalOut(2).isSet() && img.getRegister(1).getValue() == 8));
        // 5 V of 10 V at 8 bits is 5/10*255 = 127.5, written as 127.
        assertTrue(waitFor(() -> img.getRegister(0).getValue() == 127));
        client.setValue(0, source(5, 0));
        assertTrue(waitFor(() -> !img.getDigitalOut(2).isSet()));
        // a source whose range exceeds the pin's is not taken
        client.setValue(2, source(20, 10));
        // Gives the block cycles to act; the register must still hold 127, and the protocol must
        // log a line for AO.
        Thread.sleep(200);
        assertEquals(127, img.getRegister(0).getValue());
        assertTrue(protocol(client.get_plotter().getContentPane()).contains("AO =>"));
    }

    @Test
    public void emergencyStopSwitchesDigitalOutputsOffAndReleaseReturnsThem() throws Exception {
        // One digital pin drives coil 3.
        load(port, dout("PMP", "coil", 3, 0), "");
        client.setValue(0, source(5, 5));
        connect();
        assertTrue(waitFor(() -> img.getDigitalOut(3).isSet()));
        // Emergency stop clears the coil; releasing it lets the stored 5 V source drive the coil
        // again.
        client.get_notaus().setStateEmergencyStop(true);
        assertTrue(waitFor(() -> !img.getDigitalOut(3).isSet()));
        client.get_notaus().setStateEmergencyStop(false);
        assertTrue(waitFor(() -> img.getDigitalOut(3).isSet()));
    }

    @Test
    public void lostDeviceShowsErrorAndGoesOffline() throws Exception {
        int gonePort;
        // device that accepts the connection and then drops it
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            gonePort = gone.getLocalPort();
            load(gonePort, "", di("ST2", "input-status", 2, 0));
            // connect() is not used because the block must not stay online here.
            client.menu_item_online.doClick();
            // The TCP handshake completes and the socket closes at once, so the first request
            // fails.
            gone.accept().close();
            assertTrue(waitFor(() -> protocol(client.get_plotter().getContentPane()).contains("ModbusIOException - No Connection")));
            assertTrue(waitFor(() -> !client.get_plotter().thread.isOnline()));
        }
        // Closes the first block before load replaces client with a second one.
        client.closePlotter();
        // nothing listens any more
        load(gonePort, "", di("ST2", "input-status", 2, 0));
        client.menu_item_online.doClick();
        // Nothing listens on the port any more, so connecting is refused and an IOException is
        // logged.
        assertTrue(waitFor(() -> protocol(client.get_plotter().getContentPane()).contains("IOException - No Connection")));
        assertFalse(client.get_plotter().thread.isOnline());
        // The pin keeps its start value, since nothing was read.
        assertEquals(0.0, client.getValue(0).getValue(), 0);
    }

    @Test
    public void saveAndLoadRoundTrip() throws Exception {
        // Bit counts and modes differ from the read test's, so the round trip covers other paths.
        load(port, dout("LED", "register", 1, 3) + analog("AO", "ao", 0, 12, 0),
                di("ST2", "holding-register", 2, 5) + analog("AI", "ai", 1, 16, 1));
        String saved = save(client);
        client.closePlotter();
        client = new ModbusClient(new OCConfig());
        client.setAllParameterAsXml(parse(saved));
        // A second save of the reloaded block must give the identical string, so every saved field
        // is read back unchanged.
        assertEquals(saved, save(client));
        assertEquals(2, client.getNumberOfInput());
        assertEquals("AI", client.getValue(1).getName());
        assertTrue(saved.contains("<host>127.0.0.1</host><port>" + port + "</port>"));
        assertTrue(saved.contains("<bits>12</bits>") && saved.contains("<mode>holding-register</mode>"));
    }

    static String save(ModbusClient c) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element controls = doc.createElement("controls");
        doc.appendChild(controls);
        // The block appends its own element under the controls root.
        c.getAllParameterAsXml(doc, controls);
        StringWriter w = new StringWriter();
        // Only that first child is serialized, not the wrapper.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(controls.getFirstChild()), new StreamResult(w));
        // Strips the XML declaration the transformer writes, so the string looks like a block
        // stored inside a project.
        return w.toString().replaceFirst("^<\\?xml[^>]*>", "");
    }
}
