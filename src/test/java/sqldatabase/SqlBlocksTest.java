/*
 * Runs the SQL blocks sqlInsert, sqlSelect, sqlUpdate and sqlDelete against a live database table,
 * and also checks sqlLog's threading and the blocks' save and load. The table is created once for
 * the class, emptied before each test and dropped at the end. Each test fills rows with row and
 * configures a block with load, from XML that holds the connection, the fixed control pins and the
 * test's own pins. It then triggers one request and checks the table through rows, or the block's
 * outputs. request drives a rising edge on REQ and waits until BSY has gone high and low again, so
 * the work has finished before anything is checked.
 */
package sqldatabase;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The four SQL blocks against MariaDB on 127.0.0.1:3306 (database omnitest, user omni). Runs under Xvfb. */
public class SqlBlocksTest {

    static final String URL = "jdbc:mysql://127.0.0.1:3306/omnitest";
    static final String TABLE = "couplers_messwerte";
    /**
     * Shared configuration handed to every block under test.
     */
    static final OCConfig OC = new OCConfig();
    /**
     * Connection used by the test's own helpers. It is opened in createTable and closed in
     * dropTable, apart from the connections the blocks open for themselves.
     */
    static Connection db;

    @BeforeClass
    public static void createTable() throws Exception {
        db = DriverManager.getConnection(URL, "omni", "omni");
        try (Statement st = db.createStatement()) {
            // A table left over from an earlier run is dropped first, so the create cannot fail on
            // it.
            st.executeUpdate("DROP TABLE IF EXISTS " + TABLE);
            st.executeUpdate("CREATE TABLE " + TABLE
                    + " (id INT AUTO_INCREMENT PRIMARY KEY, temp DOUBLE, pumpe BIT(1), sollwert DOUBLE)");
        }
    }

    @AfterClass
    public static void dropTable() throws Exception {
        try (Statement st = db.createStatement()) {
            st.executeUpdate("DROP TABLE IF EXISTS " + TABLE);
        }
        db.close();
    }

    @Before
    public void emptyTable() throws Exception {
        try (Statement st = db.createStatement()) {
            // Each test starts with an empty table. Ids keep counting up, but ORDER BY id still
            // gives the order of insertion.
            st.executeUpdate("DELETE FROM " + TABLE);
        }
    }

    static void row(double temp, boolean pumpe, double soll) throws Exception {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO " + TABLE + " (temp, pumpe, sollwert) VALUES (?,?,?)")) {
            ps.setDouble(1, temp);
            ps.setBoolean(2, pumpe);
            ps.setDouble(3, soll);
            ps.executeUpdate();
        }
    }

    /** "temp,pumpe,sollwert" of every row, ordered by id. */
    static String rows() throws Exception {
        StringBuilder b = new StringBuilder();
        try (Statement st = db.createStatement();
                ResultSet rs = st.executeQuery("SELECT temp, pumpe, sollwert FROM " + TABLE + " ORDER BY id")) {
            while (rs.next())
                b.append(rs.getDouble(1)).append(',').append(rs.getBoolean(2)).append(',').append(rs.getDouble(3)).append(';');
        }
        // For example, row(12.5, true, 3.0) reads back as "12.5,true,3.0;". An empty table gives
        // "".
        return b.toString();
    }

    /**
     * Builds the XML of one pin. pinMin is always 0.0. col names the table column the pin is bound
     * to and is empty for the fixed control pins. importance marks a pin's role, as used by
     * update: "Where-Statement" or "Set-Statement".
     */
    static String pin(String tag, int id, String name, String col, String importance, double max, String unit, String def) {
        return "<" + tag + "><pinColumn>" + col + "</pinColumn><sqlImportance>" + importance + "</sqlImportance><pinId>" + id
                + "</pinId><pinMax>" + max + "</pinMax><pinMin>0.0</pinMin><pinName>" + name + "</pinName><pinUnit>" + unit
                + "</pinUnit><pinDefaultValue>" + def + "</pinDefaultValue></" + tag + ">";
    }

    static String temp(int id, String importance) {
        return pin("input", id, "TEMP", "temp", importance, 100, "°C", "0.0");
    }

    /** Configures the block as a project file does: connection, fixed pins, then the given pins. */
    static <C extends Control> C load(C c, String password, String inputs, String outputs) throws Exception {
        // Inputs 0 to 2 are !OE, REQ and CLR, and outputs 0 and 1 are BSY and ERR. The tests' own
        // pins therefore start at input id 3 and output id 2.
        String xml = "<control type=\"" + c.getType() + "\" id=\"" + c.getId() + "\"><name>" + c.getType() + "</name><pos_x>10</pos_x><pos_y>20</pos_y>"
                + "<dbHostname>127.0.0.1</dbHostname><dbPort>3306</dbPort><dbUser>omni</dbUser><dbPassword>" + password
                + "</dbPassword><dbName>omnitest</dbName><dbTable>" + TABLE + "</dbTable><inputs>"
                + pin("input", 0, "!OE", "", "", 5, "V", "false") + pin("input", 1, "REQ", "", "", 5, "V", "false")
                + pin("input", 2, "CLR", "", "", 5, "V", "false") + inputs + "</inputs><outputs>"
                + pin("output", 0, "BSY", "", "", 5, "V", "false") + pin("output", 1, "ERR", "", "", 5, "V", "false") + outputs
                + "</outputs></control>";
        c.setAllParameterAsXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
        return c;
    }

    /**
     * Builds a Value with min 0 and the given max and unit, the same form the blocks' pins use.
     */
    static Value v(double value, double max, String unit) {
        Value v = new Value();
        v.setUnit(unit);
        v.setMin(0);
        v.setMax(max);
        v.setValue(value);
        return v;
    }

    /** !OE 0 V, CLR 0 V, REQ as given, then one cycle of the main loop. */
    static void req(Control c, double req) {
        c.setValue(0, v(0, 5, "V"));
        c.setValue(1, v(req, 5, "V"));
        c.setValue(2, v(0, 5, "V"));
        c.calcControl();
    }

    /** Raises REQ and waits until the block went busy and is done again. */
    static void request(Control c) throws Exception {
        // REQ first goes to 0 and then to 5, so the block sees a rising edge even if REQ was high
        // before.
        req(c, 0);
        req(c, 5);
        waitFor("BSY high", () -> c.getValue(0).getValue() == 5.0);
        waitFor("BSY low", () -> c.getValue(0).getValue() == 0.0);
        // REQ is lowered again so that the next request starts a fresh edge.
        req(c, 0);
    }

    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        // Fails the test with the given text if the condition is still false after 5 s. It polls
        // every 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            assertTrue("timeout: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void insertWritesInputsOnRequestEdge() throws Exception {
        sqlInsert ins = load(new sqlInsert(OC), "omni", temp(3, "") + pin("input", 4, "PMP", "pumpe", "", 5, "V", "false"), "");
        ins.setValue(3, v(12.5, 100, "°C"));
        ins.setValue(4, v(5, 5, "V"));
        request(ins);
        // The PMP input at 5 V is stored as true in pumpe. sollwert has no pin and reads back as
        // 0.0. ERR stays at 0.
        assertEquals("12.5,true,0.0;", rows());
        assertEquals(0.0, ins.getValue(1).getValue(), 0);
    }

    @Test
    public void selectPutsOneRowOnOutputs() throws Exception {
        row(12.5, true, 3.0);
        row(20.0, false, 4.0);
        sqlSelect sel = load(new sqlSelect(OC), "omni", temp(3, ""),
                pin("output", 2, "SOLL", "sollwert", "", 100, "°C", "0.0") + pin("output", 3, "PMP", "pumpe", "", 5, "V", "false"));
        sel.setValue(3, v(12.5, 100, "°C"));
        request(sel);
        // The TEMP input 12.5 picks the first row. SOLL gets its 3.0, and PMP shows pumpe true as
        // 5 V.
        assertEquals(3.0, sel.getValue(2).getValue(), 0);
        assertEquals(5.0, sel.getValue(3).getValue(), 0);
        assertEquals(0.0, sel.getValue(1).getValue(), 0);
        // no matching row: defaults and ERR
        sel.setValue(3, v(99, 100, "°C"));
        request(sel);
        assertEquals(0.0, sel.getValue(2).getValue(), 0);
        assertEquals(0.0, sel.getValue(3).getValue(), 0);
        assertEquals(5.0, sel.getValue(1).getValue(), 0);
    }

    @Test
    public void updateSetsColumnsOfMatchingRows() throws Exception {
        row(12.5, true, 3.0);
        row(20.0, false, 4.0);
        sqlUpdate upd = load(new sqlUpdate(OC), "omni",
                temp(3, "Where-Statement") + pin("input", 4, "SOLL", "sollwert", "Set-Statement", 100, "°C", "0.0"), "");
        upd.setValue(3, v(12.5, 100, "°C"));
        upd.setValue(4, v(7, 100, "°C"));
        request(upd);
        assertEquals("12.5,true,7.0;20.0,false,4.0;", rows());
        assertEquals(0.0, upd.getValue(1).getValue(), 0);
    }

    @Test
    public void deleteRemovesMatchingRows() throws Exception {
        row(12.5, true, 3.0);
        row(20.0, false, 4.0);
        // TEMP with no importance is the delete condition, so only the row with temp 12.5 is
        // removed.
        sqlDelete del = load(new sqlDelete(OC), "omni", temp(3, ""), "");
        del.setValue(3, v(12.5, 100, "°C"));
        request(del);
        assertEquals("20.0,false,4.0;", rows());
        assertEquals(0.0, del.getValue(1).getValue(), 0);
    }

    @Test
    public void refusedLoginSetsError() throws Exception {
        // The database refuses the password, so the request ends with ERR at 5 and no row is
        // written.
        sqlInsert ins = load(new sqlInsert(OC), "falsch", temp(3, ""), "");
        ins.setValue(3, v(1, 100, "°C"));
        request(ins);
        assertEquals(5.0, ins.getValue(1).getValue(), 0);
        assertEquals("", rows());
    }

    /** protocoll is called from the worker threads: the pane's document changes on the event thread only. */
    @Test
    public void logAppendsOnEventThread() throws Exception {
        sqlLog log = new sqlLog(false, OC, null);
        // The text pane is a private field, reached by reflection so the test can watch its
        // document.
        Field f = sqlLog.class.getDeclaredField("jTextPane1");
        f.setAccessible(true);
        JTextPane pane = (JTextPane) f.get(log);
        List<Boolean> onEdt = new CopyOnWriteArrayList<>();
        // Records, for each edit of the document, whether it happened on the event thread.
        pane.getDocument().addUndoableEditListener(e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
        Thread worker = new Thread(() -> log.protocoll("SELECT ok\n"));
        worker.start();
        worker.join();
        // An empty task put on the event thread runs only after the tasks queued before it, so the
        // append from the worker is done by the time the text is checked.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("SELECT ok\n", pane.getDocument().getText(0, pane.getDocument().getLength()));
        // Exactly one edit, made on the event thread.
        assertEquals(List.of(true), onEdt);
        log.dispose();
    }

    static String save(Control c) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element controls = doc.createElement("controls");
        doc.appendChild(controls);
        c.getAllParameterAsXml(doc, controls);
        StringWriter w = new StringWriter();
        // Only the control element that getAllParameterAsXml added under the "controls" root is
        // written out.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(controls.getFirstChild()), new StreamResult(w));
        return w.toString();
    }

    @Test
    public void saveLoadRoundTrip() throws Exception {
        Control[][] pairs = {
            { load(new sqlUpdate(OC), "pw", temp(3, "Where-Statement") + pin("input", 4, "SOLL", "sollwert", "Set-Statement", 50, "°C", "0.0"), ""),
                new sqlUpdate(OC) },
            { load(new sqlSelect(OC), "pw", temp(3, ""), pin("output", 2, "PMP", "pumpe", "", 5, "V", "false")), new sqlSelect(OC) },
            { load(new sqlInsert(OC), "pw", temp(3, ""), ""), new sqlInsert(OC) },
            { load(new sqlDelete(OC), "pw", temp(3, ""), ""), new sqlDelete(OC) } };
        for (Control[] p : pairs) {
            String xml = save(p[0]);
            assertTrue(xml, xml.contains("<dbTable>" + TABLE + "</dbTable>") && xml.contains("<pinName>TEMP</pinName>"));
            p[1].setAllParameterAsXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
            // Loading the saved XML into a fresh block and saving again must give identical text
            // and the same pin counts.
            assertEquals(xml, save(p[1]));
            assertEquals(p[0].getNumberOfInput(), p[1].getNumberOfInput());
            assertEquals(p[0].getNumberOfOutput(), p[1].getNumberOfOutput());
        }
        assertTrue(save(pairs[0][1]).contains("<sqlImportance>Set-Statement</sqlImportance>"));
        // The select block has BSY and ERR plus its PMP pin, which makes 3 outputs.
        assertEquals(3, pairs[1][1].getNumberOfOutput());
    }
}
