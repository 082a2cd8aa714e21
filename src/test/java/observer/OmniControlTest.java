/*
 * Drives the running program end to end through its window, menus and dialogs, with a Robot
 * supplying real mouse and key events. startProgram redirects user.home to a temporary folder,
 * starts main on its own thread, answers the licence dialogs and waits for the main frame.
 * emptyProject clears blocks and change flags before each test, since all tests share one window,
 * one panel and the program's static block and wire lists. The helpers turn user steps into
 * events: add, wire and drag work in panel coordinates converted by screen, item finds menu
 * entries by command or text, and press and choose answer dialogs found in Window.getWindows.
 * Every wait goes through waitFor, which polls until a probe yields something other than null or
 * false.
 */
package observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the main window as a user would: the program is started through OmniControl.main (licence
 * dialog, restricted mode, simulation loop), blocks come from the menus, wires are drawn with the
 * mouse, and dialogs are answered by pressing their buttons.
 */
public class OmniControlTest {

    /**
     * Upper bound for every waitFor poll; on expiry the failure lists the windows that exist and
     * which of them are showing.
     */
    private static final long WAIT_MS = 8000;
    /**
     * Restored in stopProgram after the temporary home has been used.
     */
    private static String oldHome;
    private static File home;
    private static OmniControl omni;
    private static Panel panel;
    private static Robot robot;
    /**
     * ob and lb are the program's observer and licence bundles in German, used to find buttons and
     * messages by the exact texts the program shows.
     */
    private static ResourceBundle ob;
    private static ResourceBundle lb;

    @BeforeClass
    public static void startProgram() throws Exception {
        oldHome = System.getProperty("user.home");
        // Set before main runs, so settings such as home/OmniControl/Properties/Menu.data and the
        // test projects are written under the temporary folder.
        home = Files.createTempDirectory("omnicontrol-home").toFile();
        System.setProperty("user.home", home.getPath());
        ob = ResourceBundle.getBundle("observer/observer", Locale.GERMAN);
        lb = ResourceBundle.getBundle("licence/licence", Locale.GERMAN);
        robot = new Robot();
        // 15 ms between Robot events gives the event thread time to handle each one.
        robot.setAutoDelay(15);
        // main runs on its own thread so the test thread stays free to answer the dialogs it
        // shows; daemon, so it cannot keep the JVM alive.
        Thread main = new Thread(() -> {
            try {
                OmniControl.main(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "omnicontrol-main");
        main.setDaemon(true);
        main.start();
        // No licence server: OK on the licence dialog, then OK on the "no licence" warning.
        press(lb.getString("Button_OK"));
        // The second OK must close the warning that names the missing licence, proving the program
        // fell back to restricted mode.
        assertTrue(press(lb.getString("Button_OK")).contains(lb.getString("Meldung_KeineLizenz-KeinNetz")));
        // Polls the frames until the main window is showing, then keeps it for all tests.
        omni = waitFor(() -> Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof OmniControl && f.isShowing()).map(f -> (OmniControl) f).findFirst().orElse(null));
        // A non-null list counts as ready for waitFor.
        waitFor(() -> OmniControl.ControlList);
        // The first Panel in the window's component tree; screen and the Del key test rely on it.
        panel = find(omni, Panel.class);
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        // Clearing the changed flag first keeps the program from asking to save; setting
        // observer_quit makes it close the main window, which is awaited.
        OmniControl.omnicontrol_changed = false;
        OmniControl.observer_quit = true;
        if (omni != null) {
            waitFor(() -> !omni.isDisplayable());
        }
        System.setProperty("user.home", oldHome);
        // Reverse path order visits children before their folders, so each folder is empty by the
        // time it is deleted.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(home.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Before
    public void emptyProject() throws Exception {
        // Runs on the event thread; the flags are reset after it so the next close or load is not
        // met by a save question.
        SwingUtilities.invokeAndWait(() -> omni.deleteAllElements());
        panel.unsetConfChange();
        OmniControl.omnicontrol_changed = false;
    }

    // Restricted start after the licence dialog; Help -> Info shows version and year.
    @Test
    public void restrictedStartAndHelpInfo() throws Exception {
        // In restricted mode Save As and the Modbus Client are disabled, while Load stays enabled.
        assertFalse(item(ob.getString("Menu_Projekt_SpeichernUnter")).isEnabled());
        assertFalse(item("Modbus Client").isEnabled());
        assertTrue(item(ob.getString("Menu_Projekt_Laden")).isEnabled());
        click(item(ob.getString("Menu_Hilfe_Info")));
        // The Info dialog's text is read before its OK is pressed.
        String info = press(lb.getString("Button_OK"));
        assertTrue(info, info.contains("3.6.9v") && info.contains("© 2020"));
    }

    // Items with fixed action commands add their blocks.
    @Test
    public void fixedActionCommandsAddBlocks() throws Exception {
        // Each pair is the menu text and the block type it must create.
        String[][] items = {{"Konstante", "quellen.konstante"},
            {"Aboniere analogen Wert", "mqtt.subscribe_analog"}, {"Aboniere digitalen Wert", "mqtt.subscribe_digital"}};
        for (String[] it : items) {
            assertEquals(it[1], add(it[0], 300, 200).getType());
        }
        assertEquals(3, OmniControl.ControlList.size());
        // The library button of the pedestrian crossing (restricted model, built behind the check).
        Funktionsbausteine library = onEdt(() -> new Funktionsbausteine(omni, new OCConfig(Locale.GERMAN, Locale.GERMANY)));
        AbstractButton crossing = find(library, AbstractButton.class, b -> "Fussgängerüberweg".equals(b.getActionCommand()));
        SwingUtilities.invokeAndWait(crossing::doClick);
        SwingUtilities.invokeAndWait(library::dispose);
        assertEquals(4, OmniControl.ControlList.size());
        // The crossing model is appended after the three blocks, at index 3.
        assertEquals("modelle.fussgaengerueberweg", OmniControl.ControlList.get(3).getType());
    }

    // Pegel + Pegel -> AND -> Signal-Leuchte, the loop lights the lamp; refused wirings.
    @Test
    public void wiredChainLightsLampAndRefusesBadWires() throws Exception {
        // The returned array holds the two Pegel blocks, the AND and the lamp, in that order.
        Control[] c = buildChain();
        Control lamp = c[3];
        // Waits until the simulation loop has carried both high levels through the AND to the
        // lamp.
        waitFor(() -> lamp.getObserverValueDetail(0, -1).getValue() > 2.7);
        // Every wire of the chain carries 5 V.
        for (Connect k : OmniControl.ConnectList) {
            assertEquals(5.0, k.get_value().getValue(), 0.0);
        }
        // One input low makes the AND low, and the lamp follows.
        setPegel(c[1], false);
        waitFor(() -> lamp.getObserverValueDetail(0, -1).getValue() < 0.8);

        // The wire count before the refused attempts must be unchanged after them.
        int wires = OmniControl.ConnectList.size();
        Control not = add("NOT", 300, 380);
        Control konst = add("Konstante", 80, 380);
        // Each refused call drags one wire and returns the message shown: two outputs, two inputs,
        // the AND's output to its own input, an input already fed by the first Pegel, and the
        // analog Konstante onto the digital NOT.
        assertTrue(refused(out(c[0], 0), out(c[1], 0)).contains(ob.getString("Panel_Neue_Verbindung_Keine_2_Ausgänge")));
        assertTrue(refused(in(c[2], 1), in(not, 0)).contains(ob.getString("Panel_Neue_Verbindung_Keine_2_Eingänge")));
        assertTrue(refused(out(c[2], 0), in(c[2], 1)).contains(ob.getString("Panel_Neue_Verbindung_Keine_Rekursion")));
        assertTrue(refused(out(c[1], 0), in(c[2], 0)).contains(ob.getString("Panel_Neue_Verbindung_Eingang_Belegt")));
        assertTrue(refused(out(konst, 0), in(not, 0)).contains(ob.getString("Panel_Neue_Verbindung_Neue_Kombination_Analog_Digital")));
        assertEquals(wires, OmniControl.ConnectList.size());
    }

    // Optimal sort orders a chain created backwards; cycles lose no block; the block
    // menu's order moves (first swaps with #0, next swaps with the following block).
    @Test
    public void optimalSortAndOrderMoves() throws Exception {
        // Added in the order C, B, A, so the list runs against the wire direction A to B to C.
        Control cc = add("NOT", 500, 150);
        Control cb = add("NOT", 320, 150);
        Control ca = add("NOT", 140, 150);
        wire(ca, 0, cb, 0);
        wire(cb, 0, cc, 0);
        // ControlList keeps blocks in the order they were added.
        assertEquals(Arrays.asList(cc, cb, ca), new ArrayList<>(OmniControl.ControlList));
        click(item("Funktionsblöcke optimal sortieren"));
        // The sort runs from a click on the event thread, so the test waits for its result.
        waitFor(() -> OmniControl.ControlList.get(0) == ca);
        assertEquals(Arrays.asList(ca, cb, cc), new ArrayList<>(OmniControl.ControlList));
        // Swaps cc with index 0: [ca, cb, cc] becomes [cc, cb, ca]; the next call swaps cc with
        // its follower, giving [cb, cc, ca].
        omni.positionFunctionBlockToFirst(cc);
        assertEquals(Arrays.asList(cc, cb, ca), new ArrayList<>(OmniControl.ControlList));
        omni.positionFunctionBlockToNext(cc);
        assertEquals(Arrays.asList(cb, cc, ca), new ArrayList<>(OmniControl.ControlList));
        wire(cc, 0, ca, 0); // closes the cycle A -> B -> C -> A
        Control x = add("AND", 140, 380);
        Control y = add("AND", 320, 380);
        Control z = add("AND", 500, 380);
        wire(x, 0, y, 0); // each AND feeds both others, more cycles than one cut per start
        wire(x, 0, z, 0);
        wire(y, 0, x, 0);
        wire(y, 0, z, 1);
        wire(z, 0, x, 1);
        wire(z, 0, y, 1);
        click(item("Funktionsblöcke optimal sortieren"));
        // A fixed pause, as only the loss of blocks is checked here, not a resulting order.
        Thread.sleep(200);
        assertEquals(6, OmniControl.ControlList.size());
        assertTrue(OmniControl.ControlList.containsAll(Arrays.asList(ca, cb, cc, x, y, z)));
    }

    // Save As writes a ZIP with programm.xml and its MD5; Close and Load bring back the
    // same blocks, ids, positions, wires and points, and values flow again. A legacy .xml is
    // converted to a new .ocz and loaded.
    @Test
    public void saveAsCloseLoadAndLegacyXml() throws Exception {
        // Automatic routing is switched on so the wires get support points; the setting is awaited
        // in Menu.data.
        AbstractButton route = item(ob.getString("Menu_Blöcke_Routen"));
        if (!route.isSelected()) {
            click(route);
        }
        waitFor(() -> "true".equals(menuData().getProperty("RouteConnectionsAuto")));
        Control[] chain = buildChain();
        waitFor(() -> chain[3].getObserverValueDetail(0, -1).getValue() > 2.7);
        String before = snapshot();
        // Precondition that the wires hold points, so the comparison after reloading covers them
        // too.
        assertTrue(before, before.contains("points=[java.awt.Point"));

        File ocz = new File(home, "t.ocz");
        // invokeLater, because the action shows a modal chooser that would block an invokeAndWait.
        SwingUtilities.invokeLater(() -> omni.jMenuItem_Projekt_SpeichernAtActionPerformed(null));
        // Given without an extension; the expected title shows that .ocz is appended.
        choose(new File(home, "t"));
        waitFor(() -> omni.getTitle().equals("OmniControl - " + ocz.getAbsolutePath()));
        onEdt(() -> true); // the title is set before the file is written, in the same event
        // The XML bytes are kept to build the legacy file later in this test.
        byte[] xml = checkArchive(ocz);

        // The project was just saved, so closing is expected to go through without a save
        // question.
        click(item("Projekt schließen"));
        waitFor(() -> OmniControl.ControlList.isEmpty());
        click(item(ob.getString("Menu_Projekt_Laden")));
        choose(ocz);
        waitFor(() -> onEdt(() -> OmniControl.ControlList.size() == 4)); // the load ends in one event
        // The snapshot compares types, ids, positions, names, wires and their points in list
        // order.
        assertEquals(before, snapshot());
        // Loading creates new block objects, so the lamp is found again by type.
        Control lamp = OmniControl.ControlList.stream().filter(k -> k.getType().equals(chain[3].getType())).findFirst().get();
        waitFor(() -> lamp.getObserverValueDetail(0, -1).getValue() > 2.7);

        File legacy = new File(home, "alt.xml");
        // The archive's programm.xml written as a plain .xml file, which the program must treat as
        // the old format.
        Files.write(legacy.toPath(), xml);
        click(item(ob.getString("Menu_Projekt_Laden")));
        choose(legacy);
        // The format question is answered by creating a new .ocz, whose name the following chooser
        // takes.
        press(ob.getString("Option_OCZ_Neu_Anlegen"));
        choose(new File(home, "alt.ocz"));
        waitFor(() -> onEdt(() -> OmniControl.ControlList.size() == 4)); // the load ends in one event
        assertEquals(before, snapshot());
        checkArchive(new File(home, "alt.ocz"));
    }

    // The file programm.hash keeps its leading zeros, so such a file loads without the format question.
    @Test
    public void hashWithLeadingZeroIsPaddedAndLoads() throws Exception {
        // Saved once through Save As so that plain Save, used in the loop, has a file to write.
        Control pegel = add("Pegel", 200, 200);
        File ocz = new File(home, "pad.ocz");
        SwingUtilities.invokeLater(() -> omni.jMenuItem_Projekt_SpeichernAtActionPerformed(null));
        choose(ocz);
        // The Save item becoming enabled signals that the first save has finished.
        waitFor(() -> ocz.exists() && item(ob.getString("Menu_Projekt_Speichern")).isEnabled());
        int x = pegel.getPosX();
        int end = x + 300;
        String unpadded;
        // Each pass moves the block one pixel and saves, changing the XML and so its MD5; the loop
        // ends once the hex digest, without padding, is shorter than 32 digits. The chance per
        // pass that the first hex digit is 0 is 1 in 16, and 300 passes are allowed.
        do {
            pegel.setPosition(++x, pegel.getPosY());
            // invokeAndWait, so the save has finished before the archive is read.
            SwingUtilities.invokeAndWait(() -> item(ob.getString("Menu_Projekt_Speichern")).doClick());
            unpadded = new BigInteger(1, md5(read(ocz, "programm.xml"))).toString(16);
        } while (unpadded.length() == 32 && x < end);
        assertTrue("no hash with a leading zero found", unpadded.length() < 32);
        checkArchive(ocz);
        // Change flags are reset so the load below is not met by a save question.
        OmniControl.omnicontrol_changed = false;
        panel.unsetConfChange();
        pegel.unsetConfChange();
        click(item(ob.getString("Menu_Projekt_Laden")));
        choose(ocz);
        // A new instance after loading shows the file was really read.
        waitFor(() -> OmniControl.ControlList.size() == 1 && OmniControl.ControlList.get(0) != pegel);
        assertEquals(x, OmniControl.ControlList.get(0).getPosX());
        // No dialog may be left showing, so no format question was asked.
        assertTrue(showingDialog(d -> true) == null);
    }

    // The Del key over a block asks the delete question and removes block and wires.
    @Test
    public void delKeyAsksDeleteQuestion() throws Exception {
        Control a = add("Pegel", 120, 150);
        Control b = add("NOT", 320, 150);
        wire(a, 0, b, 0);
        // The mouse is placed over the NOT's centre and the panel given focus before Del is
        // pressed.
        Point p = screen(b.getPosX() + b.getWidth() / 2, b.getPosY() + b.getHeight() / 2);
        robot.mouseMove(p.x, p.y);
        Thread.sleep(100);
        SwingUtilities.invokeLater(() -> panel.requestFocusInWindow());
        Thread.sleep(100);
        robot.keyPress(KeyEvent.VK_DELETE);
        robot.keyRelease(KeyEvent.VK_DELETE);
        // The Yes button's dialog must hold the delete question.
        String question = press(ob.getString("Option_Ja"));
        assertTrue(question, question.contains(ob.getString("Control_Menü_Löschen_Text")));
        // The NOT and its wire go, and the Pegel remains.
        waitFor(() -> OmniControl.ControlList.size() == 1 && OmniControl.ConnectList.isEmpty());
        assertEquals(a, OmniControl.ControlList.get(0));
    }

    // Closing a changed project asks to save; No closes without saving.
    @Test
    public void closeAsksToSaveChangedProject() throws Exception {
        // Adding a block marks the project as changed.
        add("Pegel", 200, 200);
        click(item("Projekt schließen"));
        // No to the save question closes the project without saving and clears the changed flag.
        assertTrue(press(ob.getString("Option_Nein")).contains(ob.getString("Speichern_Info")));
        waitFor(() -> OmniControl.ControlList.isEmpty());
        assertFalse(OmniControl.omnicontrol_changed);
    }

    // Yes to the save question keeps the project when the save is cancelled or fails; a refused
    // overwrite in Save As keeps the old name, and a failed Save reports and keeps the changes.
    @Test
    public void cancelledOrFailedSaveKeepsProject() throws Exception {
        add("Pegel", 200, 200);
        String title = omni.getTitle();
        // kept.ocz is a one-byte file that must survive, and blocked lies beneath that file, so no
        // folder can be created there and writing it fails.
        File kept = new File(home, "kept.ocz");
        Files.write(kept.toPath(), new byte[]{1});
        File blocked = new File(new File(home, "kept.ocz"), "x.ocz");
        click(item("Projekt schließen"));
        // Yes opens a save chooser; cancelling it must keep the project open.
        press(ob.getString("Option_Ja"));
        JFileChooser fc = find(waitFor(() -> showingDialog(x -> find(x, JFileChooser.class) != null)), JFileChooser.class);
        SwingUtilities.invokeAndWait(fc::cancelSelection);
        click(item("Projekt schließen"));
        press(ob.getString("Option_Ja"));
        // Choosing the existing kept.ocz brings an overwrite question, and No must keep the old
        // title.
        choose(kept);
        press(ob.getString("Option_Nein"));
        assertEquals(title, omni.getTitle());
        click(item("Projekt schließen"));
        press(ob.getString("Option_Ja"));
        choose(blocked);
        // The failed save reports with an "Okay" button.
        assertTrue(press("Okay").contains(ob.getString("Speichern_Info_Fehler")));
        // Plain Save fails as well and shows the same message.
        SwingUtilities.invokeLater(() -> item(ob.getString("Menu_Projekt_Speichern")).doClick());
        assertTrue(press("Okay").contains(ob.getString("Speichern_Info_Fehler")));
        // The block is still there, the project still counts as changed, and kept.ocz still holds
        // its one byte.
        assertEquals(1, OmniControl.ControlList.size());
        assertTrue(OmniControl.omnicontrol_changed);
        assertEquals(1, Files.size(kept.toPath()));
    }

    // A project named without a folder, as on the command line, opens the chooser in the working
    // directory; cancelling the chooser keeps the project's file name.
    @Test
    public void relativeProjectNameOpensChooser() throws Exception {
        // setPreSelectedFile and filename are private, reached by reflection to set a bare name as
        // the command line would.
        java.lang.reflect.Method preselect = OmniControl.class.getDeclaredMethod("setPreSelectedFile", String.class);
        preselect.setAccessible(true);
        java.lang.reflect.Field name = OmniControl.class.getDeclaredField("filename");
        name.setAccessible(true);
        Object before = name.get(omni);
        preselect.invoke(omni, "rel.ocz");
        click(item(ob.getString("Menu_Projekt_Laden")));
        JFileChooser fc = find(waitFor(() -> showingDialog(x -> find(x, JFileChooser.class) != null)), JFileChooser.class);
        // With no folder in the name, the chooser opens in the working folder, the absolute form
        // of new File("").
        assertEquals(new File("").getAbsoluteFile(), fc.getCurrentDirectory());
        SwingUtilities.invokeAndWait(fc::cancelSelection);
        // filename is read on the event thread once the cancel has been handled.
        assertEquals(before, onEdt(() -> name.get(omni)));
        // Clears the preselection so later tests open the chooser as usual.
        preselect.invoke(omni, "");
    }

    // Block menu Kopieren, panel menu Einfügen: same parameters, new id.
    @Test
    public void copyAndPasteKeepsParameters() throws Exception {
        Control original = add("Pegel", 120, 120);
        setPegel(original, true);
        // A right-click on the block's centre opens the block menu, a right-click on empty space
        // the panel menu.
        rightClick(original.getPosX() + original.getWidth() / 2, original.getPosY() + original.getHeight() / 2);
        choosePopup(ob.getString("Control_Menü_Kopieren"));
        rightClick(400, 300);
        choosePopup(ob.getString("Panel_Einfügen"));
        // The pasted block follows the mouse like a new one until a click places it.
        Control copy = waitFor(() -> OmniControl.ControlList.size() == 2 ? OmniControl.ControlList.get(1) : null);
        Point s = screen(300, 300);
        robot.mouseMove(s.x, s.y);
        waitFor(() -> Math.abs(copy.getPosX() + copy.getWidth() / 2 - 300) <= 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(original.getType(), copy.getType());
        assertFalse(original.getId().equals(copy.getId()));
        // The High level is carried over, so the copy's output is 5 V.
        assertEquals(5.0, copy.getValue(0).getValue(), 0.0);
    }

    // A block dragged against the top edge and released above it is not moved by a later drag
    // elsewhere.
    @Test
    public void dragReleasedOutsideTheBlockEnds() throws Exception {
        Control a = add("NOT", 300, 200);
        int x = a.getPosX() + a.getWidth() / 2;
        // Starts just below the block's top edge and ends at panel y 0, so the release happens
        // above the block.
        drag(new Point(x, a.getPosY() + 3), new Point(x, 0));
        waitFor(() -> a.getPosY() < 100);
        Point at = new Point(a.getPosX(), a.getPosY());
        drag(new Point(520, 420), new Point(580, 480));
        // A fixed pause, since the test checks that no move happens.
        Thread.sleep(300);
        assertEquals(at, new Point(a.getPosX(), a.getPosY()));
    }

    // An area drawn on empty space selects blocks; align left, then delete them.
    @Test
    public void areaSelectionAlignsAndDeletes() throws Exception {
        Control a = add("NOT", 150, 100);
        Control b = add("NOT", 220, 260);
        Control outside = add("NOT", 520, 200);
        // The area covers a and b; outside, at x 520, lies beyond it.
        drag(new Point(40, 30), new Point(340, 360));
        // A right-click inside the selected area opens the area menu.
        rightClick(60, 340);
        choosePopup(ob.getString("Panel_Menü_AlignmentLeft"));
        waitFor(() -> a.getPosX() == b.getPosX());
        assertTrue(outside.getPosX() > a.getPosX());
        drag(new Point(40, 30), new Point(340, 360));
        rightClick(60, 340);
        choosePopup(ob.getString("Panel_Menü_DelAreaControl"));
        press(ob.getString("Option_Ja"));
        waitFor(() -> OmniControl.ControlList.size() == 1);
        assertEquals(outside, OmniControl.ControlList.get(0));
    }

    // Right-click on a line: route it (support points), then delete it.
    @Test
    public void lineMenuRoutesAndDeletes() throws Exception {
        Control a = add("Pegel", 120, 120);
        Control b = add("NOT", 400, 250);
        wire(a, 0, b, 0);
        Connect line = OmniControl.ConnectList.get(0);
        Point from = out(a, 0);
        Point to = in(b, 0);
        // The midpoint of the straight line before routing.
        rightClick((from.x + to.x) / 2, (from.y + to.y) / 2);
        choosePopup(ob.getString("Panel_Menü_Line_Route"));
        // Routing must produce two support points.
        waitFor(() -> line.get_point_list().size() == 2);
        Point corner = line.get_point_list().get(1);
        // A point at the corner's x, a quarter of the way down between the pins, lies on the
        // vertical segment.
        rightClick(corner.x, from.y + (to.y - from.y) / 4); // on the routed vertical segment
        choosePopup(ob.getString("Panel_Menü_Line_Delete"));
        press(ob.getString("Option_Ja"));
        waitFor(() -> OmniControl.ConnectList.isEmpty());
    }

    // Grid and order toggles are written to Menu.data.
    @Test
    public void viewTogglesAreStored() throws Exception {
        AbstractButton grid = item(ob.getString("Menu_Ansicht_Gitter"));
        AbstractButton order = item(ob.getString("Menu_Ansicht_Reihenfolge"));
        // The states before the clicks are kept to check the stored values and to restore them.
        boolean gridWas = grid.isSelected();
        boolean orderWas = order.isSelected();
        click(grid);
        click(order);
        // Menu.data stores "true" or "false"; polling continues until the file holds both new
        // values.
        waitFor(() -> String.valueOf(!gridWas).equals(menuData().getProperty("GridPlot"))
                && String.valueOf(!orderWas).equals(menuData().getProperty("ShowBlockOrder")));
        // The order toggle also switches the panel's block order display.
        assertEquals(!orderWas, panel.isBlockOrderOn());
        click(grid);
        click(order);
        waitFor(() -> String.valueOf(gridWas).equals(menuData().getProperty("GridPlot")));
    }

    // Cancel in Projekt -> Parameter leaves the running settings alone; OK takes them.
    @Test
    public void viewParameterCancelKeepsSettings() throws Exception {
        // A separate configuration, so the settings of the running program are not touched.
        OCConfig cfg = new OCConfig(Locale.GERMAN, Locale.GERMANY);
        int size = cfg.getFontSize();
        for (String button : new String[]{"Option_Abbrechen", "Option_Ok"}) {
            // Built on the event thread, shown with invokeLater because a modal setVisible blocks
            // until the dialog closes.
            ViewParameter dialog = onEdt(() -> new ViewParameter(omni, true, cfg));
            SwingUtilities.invokeLater(() -> {
                dialog.pack();
                dialog.setVisible(true);
            });
            waitFor(dialog::isShowing);
            SwingUtilities.invokeAndWait(() -> {
                List<JComboBox> boxes = new ArrayList<>();
                collect(dialog, JComboBox.class, boxes);
                for (JComboBox box : boxes) {
                    // Selects the last entry of every combo box; with OK these must give English,
                    // US and font size 40, with Cancel the values stay as before.
                    box.setSelectedIndex(box.getItemCount() - 1);
                }
            });
            press(ob.getString(button));
            boolean ok = dialog.isClosedByOk();
            assertEquals(button.equals("Option_Ok"), ok);
            assertEquals(ok ? Locale.ENGLISH : Locale.GERMAN, cfg.getLanguage());
            assertEquals(ok ? Locale.US : Locale.GERMANY, cfg.getCountry());
            assertEquals(ok ? 40 : size, cfg.getFontSize());
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    // ---------------------------------------------------------------- user actions

    /** Builds Pegel (High), Pegel (High) -> AND -> Signal-Leuchte from the menus and the mouse. */
    private static Control[] buildChain() throws Exception {
        // Positions keep the blocks apart so each wire can be dragged from a free pin.
        Control p1 = add("Pegel", 90, 90);
        Control p2 = add("Pegel", 90, 260);
        Control and = add("AND", 300, 170);
        Control lamp = add("Signal-Leuchte", 500, 170);
        setPegel(p1, true);
        setPegel(p2, true);
        wire(p1, 0, and, 0);
        wire(p2, 0, and, 1);
        wire(and, 0, lamp, 0);
        return new Control[]{p1, p2, and, lamp};
    }

    /** Picks a block from the menus and places it with a click at panel point (x, y). */
    private static Control add(String command, int x, int y) throws Exception {
        // The new block is appended at index n.
        int n = OmniControl.ControlList.size();
        SwingUtilities.invokeAndWait(() -> item(command).doClick());
        Control c = waitFor(() -> OmniControl.ControlList.size() > n ? OmniControl.ControlList.get(n) : null);
        Point s = screen(x, y);
        robot.mouseMove(s.x, s.y);
        // The new block follows the mouse; waiting until its centre is within 2 px of the target
        // means the click places it there.
        waitFor(() -> Math.abs(c.getPosX() + c.getWidth() / 2 - x) <= 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // getSelectNewControl returns null once the block is placed.
        waitFor(() -> panel.getSelectNewControl() == null);
        robot.mouseMove(s.x, s.y + 400);
        return c;
    }

    /** Opens the Pegel dialog by a double click on its title bar and chooses High or Low. */
    private static void setPegel(Control pegel, boolean high) throws Exception {
        // Three pixels below the block's top edge, inside its title bar; two clicks in a row make
        // the double click.
        Point t = screen(pegel.getPosX() + pegel.getWidth() / 2, pegel.getPosY() + 3);
        robot.mouseMove(t.x, t.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The Pegel dialog is recognised by its High button.
        JDialog d = waitFor(() -> showingDialog(x -> button(x, ob.getString("FBS_Quellen_Pegel_High")) != null));
        AbstractButton level = button(d, ob.getString(high ? "FBS_Quellen_Pegel_High" : "FBS_Quellen_Pegel_Low"));
        SwingUtilities.invokeAndWait(level::doClick);
        press(ob.getString("Option_Ok"));
    }

    private static Point out(Control c, int output) {
        // -1 as input selects output pin number output.
        return new Point(c.getConnectPinX(-1, output), c.getConnectPinY(-1, output));
    }

    private static Point in(Control c, int input) {
        // -1 as output selects input pin number input.
        return new Point(c.getConnectPinX(input, -1), c.getConnectPinY(input, -1));
    }

    private static void wire(Control from, int output, Control to, int input) throws Exception {
        int n = OmniControl.ConnectList.size();
        // Dragging from an output pin to an input pin draws the wire; the wait ends when the list
        // has grown by one.
        drag(out(from, output), in(to, input));
        waitFor(() -> OmniControl.ConnectList.size() == n + 1);
    }

    /** Drags a wire that the panel refuses and returns the message it shows. */
    private static String refused(Point a, Point b) throws Exception {
        drag(a, b);
        return press(ob.getString("Option_Ok"));
    }

    private static void drag(Point a, Point b) throws Exception {
        Point s = screen(a.x, a.y);
        Point e = screen(b.x, b.y);
        robot.mouseMove(s.x, s.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Five steps in integer arithmetic, so the panel sees drag events: from (0, 0) to (100,
        // 50) the pointer goes through (20, 10), (40, 20) and so on to (100, 50).
        for (int i = 1; i <= 5; i++) {
            robot.mouseMove(s.x + (e.x - s.x) * i / 5, s.y + (e.y - s.y) * i / 5);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    private static void rightClick(int x, int y) throws Exception {
        Point s = screen(x, y);
        robot.mouseMove(s.x, s.y);
        Thread.sleep(50);
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
    }

    /** Clicks the item with this text in the context menu that is open. */
    private static void choosePopup(String text) throws Exception {
        JMenuItem it = waitFor(() -> {
            // The open context menu is found through the menu selection path, and its submenus are
            // searched through popupItems.
            for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (e instanceof JPopupMenu && ((JPopupMenu) e).isShowing()) {
                    List<JMenuItem> items = new ArrayList<>();
                    popupItems((JPopupMenu) e, items);
                    for (JMenuItem i : items) {
                        if (text.equals(i.getText()) && i.isVisible()) {
                            return i;
                        }
                    }
                }
            }
            return null;
        });
        // As a real click on the item does: close the menu, then fire the item's action.
        SwingUtilities.invokeLater(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            ActionEvent e = new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getActionCommand());
            for (ActionListener l : it.getActionListeners()) {
                l.actionPerformed(e);
            }
        });
    }

    private static void popupItems(Container c, List<JMenuItem> items) {
        // A JMenu holds its items in its popup, reached through getMenuComponents; other
        // containers use getComponents.
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
        for (Component k : children) {
            if (k instanceof JMenu) {
                popupItems((JMenu) k, items);
            } else if (k instanceof JMenuItem) {
                items.add((JMenuItem) k);
            }
        }
    }

    private static Point screen(int x, int y) {
        // Panel coordinates times the panel's scale factor plus its screen origin; with scale 1.5,
        // x 100 becomes origin x plus 150.
        Point o = panel.getLocationOnScreen();
        double scale = panel.getScaleFactor();
        return new Point(o.x + (int) Math.round(x * scale), o.y + (int) Math.round(y * scale));
    }

    private static void click(AbstractButton item) {
        // invokeLater, so a modal dialog opened by the item does not block the test thread.
        SwingUtilities.invokeLater(item::doClick);
    }

    /**
     * Searches every menu and submenu depth first and returns the first item whose action command
     * or text matches; otherwise it fails the test.
     */
    private static JMenuItem item(String commandOrText) {
        List<JMenuItem> items = new ArrayList<>();
        for (int i = 0; i < omni.get_MenuBar().getMenuCount(); i++) {
            menuItems(omni.get_MenuBar().getMenu(i), items);
        }
        for (JMenuItem it : items) {
            if (commandOrText.equals(it.getActionCommand()) || commandOrText.equals(it.getText())) {
                return it;
            }
        }
        throw new AssertionError("no menu item " + commandOrText);
    }

    private static void menuItems(JMenu menu, List<JMenuItem> items) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu) {
                menuItems((JMenu) c, items);
            } else if (c instanceof JMenuItem) {
                items.add((JMenuItem) c);
            }
        }
    }

    // ---------------------------------------------------------------- dialogs

    /** Waits for a dialog with a button of this text, presses it and returns the dialog's text. */
    private static String press(String text) throws Exception {
        // Only a showing dialog that holds a button with exactly this text qualifies.
        JDialog d = waitFor(() -> showingDialog(x -> button(x, text) != null));
        Thread.sleep(200); // let a dialog shown from another thread finish opening, as a user would
        // The text is read before the click, since the dialog may be gone afterwards.
        String shown = text(d);
        AbstractButton b = button(d, text);
        // The window list before the click tells whether the button opened a new dialog.
        List<Window> before = Arrays.asList(Window.getWindows());
        SwingUtilities.invokeLater(b::doClick);
        // A dialog may stay up while the dialog its button opens is showing (licence -> warning).
        waitFor(() -> !d.isShowing() || showingDialog(x -> !before.contains(x)) != null);
        return shown;
    }

    /** Chooses a file in the open or save chooser that is showing. */
    private static void choose(File f) throws Exception {
        // Any showing dialog that contains a JFileChooser; selection and approval run on the event
        // thread.
        JDialog d = waitFor(() -> showingDialog(x -> find(x, JFileChooser.class) != null));
        JFileChooser fc = find(d, JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        waitFor(() -> !d.isShowing());
    }

    /** The newest showing dialog that matches. */
    private static JDialog showingDialog(Predicate<JDialog> p) {
        Window[] all = Window.getWindows();
        // The list is searched from its end, and the first match is returned.
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i] instanceof JDialog && all[i].isShowing() && p.test((JDialog) all[i])) {
                return (JDialog) all[i];
            }
        }
        return null;
    }

    private static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Collects JOptionPane messages and JLabel texts in tree order, one per line.
     */
    private static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        List<Component> all = new ArrayList<>();
        collect(c, Component.class, all);
        for (Component k : all) {
            if (k instanceof JOptionPane) {
                sb.append(((JOptionPane) k).getMessage()).append('\n');
            } else if (k instanceof JLabel) {
                sb.append(((JLabel) k).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    private static <T> T find(Container c, Class<T> type) {
        return find(c, type, x -> true);
    }

    private static <T> T find(Container c, Class<T> type, Predicate<T> p) {
        List<T> all = new ArrayList<>();
        collect(c, type, all);
        // Returns the first match in tree order, or null.
        return all.stream().filter(p).findFirst().orElse(null);
    }

    /**
     * Recurses into every container, so matches at any depth are collected, and a matching
     * container is both added and searched.
     */
    private static <T> void collect(Container c, Class<T> type, List<? super T> into) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                into.add(type.cast(k));
            }
            if (k instanceof Container) {
                collect((Container) k, type, into);
            }
        }
    }

    // ---------------------------------------------------------------- checks

    /** Blocks (type, id, position, name) and wires (heads, points) of the current project. */
    private static String snapshot() {
        // Blocks and wires in list order, so a changed order also shows as a difference.
        StringBuilder sb = new StringBuilder();
        for (Control c : OmniControl.ControlList) {
            sb.append(c.getType()).append(' ').append(c.getId()).append(' ').append(c.getPosX()).append(',')
                    .append(c.getPosY()).append(' ').append(c.getName()).append('\n');
        }
        for (Connect k : OmniControl.ConnectList) {
            sb.append(k.get_head_a_id()).append('/').append(k.get_head_a_input()).append('/').append(k.get_head_a_output())
                    .append(" -> ").append(k.get_head_b_id()).append('/').append(k.get_head_b_input()).append('/')
                    .append(k.get_head_b_output()).append(" points=").append(k.get_point_list()).append('\n');
        }
        return sb.toString();
    }

    /** Checks programm.hash is the 32-character MD5 of programm.xml and returns the XML bytes. */
    private static byte[] checkArchive(File ocz) throws Exception {
        byte[] xml = read(ocz, "programm.xml");
        String hash = new String(read(ocz, "programm.hash"), "US-ASCII");
        // %032x keeps leading zeros: a digest starting with byte 0x0a is 31 digits unpadded but
        // starts with "0a" padded.
        assertEquals(String.format("%032x", new BigInteger(1, md5(xml))), hash);
        // The XML must start with the version 2.0 header.
        assertTrue(new String(xml, "UTF-8").contains("<omnicontrol><version>2.0</version><controls>"));
        return xml;
    }

    private static byte[] read(File zip, String entry) throws Exception {
        try (ZipFile z = new ZipFile(zip)) {
            ZipEntry e = z.getEntry(entry);
            assertNotNull(entry, e);
            // The bytes are read before the ZipFile closes.
            return z.getInputStream(e).readAllBytes();
        }
    }

    private static byte[] md5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    /**
     * A missing or half-written file leaves the properties empty; getProperty then returns null,
     * and the caller's wait keeps polling.
     */
    private static Properties menuData() throws Exception {
        Properties p = new Properties();
        File f = new File(home, "OmniControl/Properties/Menu.data");
        try (FileInputStream in = new FileInputStream(f)) {
            p.loadFromXML(in);
        } catch (Exception missingOrBeingWritten) {
            // read again on the next poll
        }
        return p;
    }

    // ---------------------------------------------------------------- waiting

    interface Probe<T> {
        T get() throws Exception;
    }

    /**
     * Returns the first value that is neither null nor Boolean.FALSE, so a boolean probe waits for
     * true and an object probe for non-null; each retry follows 20 ms later.
     */
    private static <T> T waitFor(Probe<T> probe) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            T v = probe.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                StringBuilder shown = new StringBuilder("timed out waiting; windows:");
                for (Window w : Window.getWindows()) {
                    shown.append(' ').append(w.getClass().getSimpleName()).append(w.isShowing() ? "(showing)" : "");
                }
                throw new AssertionError(shown.toString());
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the probe on the event thread and rethrows its exception on the caller's thread; since
     * the event thread handles events in order, it also waits for events posted earlier to finish.
     */
    private static <T> T onEdt(Probe<T> probe) throws Exception {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = probe.get();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }
}
