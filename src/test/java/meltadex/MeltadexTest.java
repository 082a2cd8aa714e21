/*
 * Checks a sequence-chain block end to end. Chains are grown through the editor's own menu
 * handlers, run one simulation cycle at a time with inputs E1 and E2 and output A1, and written to
 * and read from project XML. Every test starts from the chain the block builds on construction, in
 * which step "1" is followed by a transition. The helpers reach into the editor by reflection,
 * find model elements by type or name, and report the active steps as a sorted string, so "23"
 * means steps 2 and 3 are both active.
 */
package meltadex;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import observer.OCConfig;
import observer.Value;

/**
 * Ablaufkette: Aufbau über die Menüaktionen des Editors (ASPanel), Abarbeitung über calcControl
 * wie im Simulationszyklus, Speichern und Laden über das Projekt-XML.
 */
public class MeltadexTest {

    /**
     * Block under test, built fresh before each test. The conditions and commands refer to its
     * input and output names.
     */
    private AS as;
    /**
     * Model of as. The save-and-load test switches both fields to the loaded copy.
     */
    private ASModel m;

    @Before
    public void setUp() {
        as = new AS(new OCConfig());
        as.setNameOfInputs(0, "E1");
        as.setNameOfInputs(1, "E2");
        as.setNameOfOutputs(0, "A1");
        m = as.get_modell();
    }

    // ---------------------------------------------------------------- Hilfen

    /** Menüaktion des Editors auf einem Element ausführen (wie Rechtsklick-Menü) */
    private void edit(String selected_field, Object element, String action) throws Exception {
        // The editor panel is a private field of the frame returned by get_plotter, so it is read
        // by reflection.
        Field frame_panel = ASFrame.class.getDeclaredField("AS_Panel");
        frame_panel.setAccessible(true);
        ASPanel panel = (ASPanel) frame_panel.get(as.get_plotter());
        Field field = ASPanel.class.getDeclaredField(selected_field);
        field.setAccessible(true);
        // Puts the element into the panel's selection field, as a right click would, so the
        // handler acts on it.
        field.set(panel, element);
        Method method = ASPanel.class.getDeclaredMethod(action, ActionEvent.class);
        method.setAccessible(true);
        // The handler is called with a null event.
        method.invoke(panel, (ActionEvent) null);
    }

    /**
     * Collects the model elements of the given type in list order.
     */
    private <T extends ASModelPellet> List<T> all(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (ASModelElement element : m.get_modell_element_list()) {
            if (type.isInstance(element)) {
                list.add(type.cast(element));
            }
        }
        return list;
    }

    private ASModelStep step(String name) {
        // Throws NoSuchElementException when no step has this name.
        return all(ASModelStep.class).stream().filter((s) -> s.get_name().equals(name)).findFirst().get();
    }

    /** Transition hinter dem Schritt mit diesem Namen */
    private ASModelTransition after(ASModelPellet pellet) {
        // Only the first successor is taken, and it is cast to a transition.
        List<ASModelPellet> next = new ArrayList<>();
        m.get_next_pellet(next, pellet);
        return (ASModelTransition) next.get(0);
    }

    private void cycle(double e1, double e2) {
        // A single Value object carries both inputs: it is set as E1, changed to E2's level and
        // set as input 1, and then one cycle runs.
        Value value = new Value();
        value.setValue(e1);
        as.setValue(0, value);
        value.setValue(e2);
        as.setValue(1, value);
        as.calcControl();
    }

    private String active() {
        List<ASModelStep> steps = new ArrayList<>();
        m.get_active_steps(steps);
        StringBuilder text = new StringBuilder();
        // Sorting makes the result independent of the model's list order.
        steps.stream().map(ASModelStep::get_name).sorted().forEach(text::append);
        return text.toString();
    }

    private void command(String step, String command, String variable, int ms) {
        // Adds a command that acts on the variable in the named step, with the qualifier and the
        // time in milliseconds chosen by the caller.
        ASModelCommandElement element = new ASModelCommandElement();
        element.set_step(step);
        element.set_command(command);
        element.set_variable(variable);
        element.set_time_parameter_ms(ms);
        m.get_modell_command_list().add(element);
    }

    /** Grundkette + "Schritt hinzufügen" an der Transition: 1 -> T1 -> 2 -> T2 -> 1 */
    private ASModelTransition[] twoSteps(String t1, String t2) throws Exception {
        // Takes the transition after the initial step "1".
        ASModelTransition first = after(step("1"));
        // Adding a step at T1 creates step "2" and, behind it, the transition that leads back to
        // 1.
        edit("selected_transition", first, "jMenuItem_Add_StepActionPerformed");
        ASModelTransition second = after(step("2"));
        first.set_definition(t1);
        second.set_definition(t2);
        return new ASModelTransition[]{first, second};
    }

    // ---------------------------------------------------------------- Abläufe

    @Test
    public void transitionWaitsForInputAndNActionDrivesOutput() throws Exception {
        ASModelTransition[] t = twoSteps("E1", "NOT(E1)");
        // Schritt 2 liegt 50 unter der Transition, die neue Transition 100 darunter, Rückführung zu 1
        assertEquals(t[0].get_pos_y() + 50, step("2").get_pos_y());
        assertEquals(t[0].get_pos_y() + 100, t[1].get_pos_y());
        List<ASModelPellet> next = new ArrayList<>();
        m.get_next_pellet(next, t[1]);
        assertSame(step("1"), next.get(0));
        // With the N command, A1 is high only while step 2 is active.
        command("2", "N", "A1", 0);

        cycle(0, 0);
        assertEquals("1", active());
        assertEquals(0, as.getValue(0).getValue(), 0);
        cycle(5, 0);
        // The step changes and A1 follows within the same cycle.
        assertEquals("2", active());
        assertTrue(t[0].get_evaluation());
        assertEquals(5, as.getValue(0).getValue(), 0);
        cycle(5, 0);
        // E1 is still high, so NOT(E1) stays false.
        assertEquals("2", active());
        cycle(0, 0);
        assertEquals("1", active());
        assertEquals(0, as.getValue(0).getValue(), 0);
    }

    @Test
    public void delayedActionAfterItsTime() throws Exception {
        twoSteps("E1", "FALSE");
        // With the D command, A1 goes high 300 ms after step 2 is entered. The delay is measured
        // in wall time, hence the sleeps.
        command("2", "D", "A1", 300);
        cycle(5, 0);
        assertEquals("2", active());
        assertEquals(0, as.getValue(0).getValue(), 0);
        Thread.sleep(150);
        cycle(5, 0);
        // About 150 ms in, which is below the 300 ms delay.
        assertEquals(0, as.getValue(0).getValue(), 0);
        Thread.sleep(250);
        cycle(5, 0);
        // About 400 ms in, which is past the delay.
        assertEquals(5, as.getValue(0).getValue(), 0);
        // Verlassen des Schritts setzt die Variable zurück
        m.goto_step("1");
        cycle(0, 0);
        assertEquals(0, as.getValue(0).getValue(), 0);
    }

    @Test
    public void alternativeTakesFirstTrueBranchAndRejoins() throws Exception {
        ASModelTransition[] t = twoSteps("E1", "FALSE");
        edit("selected_transition", t[0], "jMenuItem_Add_AlternativeActionPerformed");
        ASModelAlternativeStart start = all(ASModelAlternativeStart.class).get(0);
        // The alternative start at T1 has two outgoing chains.
        assertEquals(2, start.get_chain_out_size());
        // Zweig 0: T1 -> Schritt 3 -> T(TRUE) -> Ende; Zweig 1: neue Transition E2 -> Ende
        edit("selected_transition", t[0], "jMenuItem_Add_StepActionPerformed");
        // Step 3 lies in branch 0, between T1 and the TRUE transition.
        after(step("3")).set_definition("TRUE");
        // The new branch's transition is the only one with an empty definition.
        ASModelTransition branch1 = all(ASModelTransition.class).stream()
                .filter((x) -> x != t[0] && x != t[1] && x.get_definition().isEmpty()).findFirst().get();
        branch1.set_definition("E2");
        // Zweigreihenfolge zählt, nicht die Listenreihenfolge
        m.get_modell_element_list().remove(branch1);
        m.get_modell_element_list().add(0, branch1);

        // Both branches are true. Branch 0 is taken, so step 3 becomes active.
        cycle(5, 5);
        assertEquals("3", active());
        cycle(0, 0);
        // The TRUE transition leaves the branch and leads to step 2 after the join.
        assertEquals("2", active());
        m.reset_to_initial();
        cycle(0, 5);
        // Only E2 holds, so branch 1, which has no step, leads straight to 2.
        assertEquals("2", active());
    }

    @Test
    public void parallelBranchesRunTogetherAndJoin() throws Exception {
        ASModelTransition[] t = twoSteps("E1", "TRUE");
        // Adds a parallel branch with step 3 beside step 2. The next action adds a transition
        // after step 3, followed by step 4.
        edit("selected_step", step("2"), "jMenuItem_Add_ParallelActionPerformed");
        edit("selected_step", step("3"), "jMenuItem_Add_TransitionActionPerformed");
        after(step("3")).set_definition("E2");
        assertEquals(1, m.count_parralel_level(step("4")));
        // Step 4 may not jump into the other parallel branch, only within its own.
        assertFalse(m.is_possible_destination(step("4"), step("2")));
        assertTrue(m.is_possible_destination(step("4"), step("3")));

        cycle(5, 0);
        assertEquals("23", active());
        cycle(0, 0);
        // T2 is TRUE but is expected to wait until both branches reach their last step.
        assertEquals("23", active());
        cycle(0, 5);
        // E2 moves branch 1 from step 3 to step 4, and the join fires in the next cycle.
        assertEquals("24", active());
        cycle(0, 0);
        assertEquals("1", active());
    }

    @Test
    public void jumpActivatesTargetStep() throws Exception {
        ASModelTransition[] t = twoSteps("TRUE", "E1");
        edit("selected_transition", t[1], "jMenuItem_Add_StepActionPerformed");
        ASModelTransition last = after(step("3"));
        last.set_definition("TRUE");
        // wie "Schritt in Sprung umwandeln": letzte Verbindung endet an einem Sprung auf 2
        List<ASModelChain> chains = new ArrayList<>();
        // Gets the outgoing chain of the last transition, which is then rerouted to end at the
        // jump.
        m.get_next_chain(chains, last);
        ASModelJump jump = new ASModelJump();
        // The jump targets step "2" and is placed 40 below the transition.
        jump.set_basic_parameter("2", last.get_pos_x(), last.get_pos_y() + 40);
        m.get_modell_element_list().add(jump);
        chains.get(0).set_end_id(jump.get_id_in());
        assertTrue(m.is_possible_destination(jump, step("1")));

        cycle(0, 0);
        assertEquals("2", active());
        cycle(5, 0);
        assertEquals("3", active());
        cycle(0, 0);
        // The TRUE transition passes through the jump to step 2, not back to step 1.
        assertEquals("2", active());
    }

    @Test
    public void runModesAndInit() throws Exception {
        twoSteps("E1", "FALSE");
        m.set_run_mode_tipp();
        cycle(5, 0);
        // In tipp mode the true E1 does not advance the chain.
        assertEquals("1", active());
        m.set_run_mode_tipp_flank();
        cycle(5, 0);
        // In tipp_flank mode the same inputs do advance it.
        assertEquals("2", active());
        // Handbetrieb: Sprung zu einem Schritt
        m.goto_step("1");
        cycle(0, 0);
        assertEquals("1", active());
        m.set_run_mode_auto();
        // IN_INIT hält die Kette im Initialschritt
        as.set_IN_INIT("E2");
        // E2 high holds the chain in step 1 although E1 is true.
        cycle(5, 5);
        assertEquals("1", active());
        cycle(5, 0);
        assertEquals("2", active());
        cycle(5, 5);
        // E2 high again returns the chain to step 1.
        assertEquals("1", active());
    }

    // ---------------------------------------------------------------- Regeln

    @Test
    public void conditionParsingAndEvaluation() {
        ASModelTransition t = all(ASModelTransition.class).get(0);
        // Each definition is paired with its expected result for E1 high and E2 low; the results
        // treat A1 as low.
        String[][] cases = {
            {"AND(E1,NOT(E2))", "true"}, {"AND(E1,E2)", "false"}, {"OR(E2,A1,E1)", "true"},
            {"AND(E1,OR(E2,TRUE),NOT(FALSE))", "true"}, {"XOR(E1,E2)", "true"},
            {"NAND(E1,E2)", "true"}, {"NAND(E1,TRUE)", "false"}, {"NOR(E2,A1)", "true"}, {"NOR(E1,E2)", "false"}};
        for (String[] c : cases) {
            t.set_definition(c[0]);
            m.goto_step("-"); // kein Schritt aktiv: nur auswerten
            cycle(5, 0);
            assertEquals(c[0], Boolean.valueOf(c[1]), t.get_evaluation());
        }
        // NAND/NOR melden ihre Variablen
        ArrayList<String> vars = new ArrayList<>();
        t.set_definition("NOR(E1,E2)");
        t.getTransitionVars(vars);
        // NOR reports its operands in order.
        assertEquals("[E1, E2]", vars.toString());
        // Fehler: ohne Klammer, unbekannter Name, ein Operand, Text nach der Klammer
        assertEquals(-1, t.parser("AND(E1,E2", new ASModelTransitionNode(), vars));
        assertEquals(-3, t.parser("AND(E1,X9)", new ASModelTransitionNode(), vars));
        assertEquals(-4, t.parser("AND(E1)", new ASModelTransitionNode(), vars));
        assertEquals(-4, t.parser("NAND(E1)", new ASModelTransitionNode(), vars));
        assertEquals(-5, t.parser("NOT(E1)E2", new ASModelTransitionNode(), vars));
        // eine fehlerhafte Bedingung schaltet nie und wird gezählt
        t.set_definition("X9");
        m.reset_to_initial();
        cycle(5, 5);
        assertFalse(t.get_evaluation());
        // One cycle with the faulty definition counts exactly one error.
        assertEquals(1, t.get_error_count());
        assertEquals("1", active());
    }

    // ---------------------------------------------------------------- Projektdatei

    private static String xml(AS block) throws Exception {
        // Writes the block under a "programm" root and returns it as text for comparison.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("programm");
        doc.appendChild(root);
        block.getAllParameterAsXml(doc, root);
        java.io.StringWriter text = new java.io.StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(text));
        return text.toString();
    }

    @Test
    public void saveAndLoadEveryElementKind() throws Exception {
        ASModelTransition[] t = twoSteps("E1", "AND(E2,NOT(A1))");
        edit("selected_transition", t[0], "jMenuItem_Add_AlternativeActionPerformed");
        edit("selected_step", step("2"), "jMenuItem_Add_ParallelActionPerformed");
        ASModelTransition branch1 = all(ASModelTransition.class).stream()
                .filter((x) -> x.get_definition().isEmpty()).findFirst().get();
        List<ASModelChain> chains = new ArrayList<>();
        m.get_next_chain(chains, branch1);
        ASModelJump jump = new ASModelJump();
        jump.set_basic_parameter("1", 400, 300);
        m.get_modell_element_list().add(jump);
        chains.get(0).set_end_id(jump.get_id_in());
        // Adds a bend point to the rerouted chain so that points are saved too.
        chains.get(0).add_point(380, 250);
        command("2", "N", "A1", 0);
        command("3", "D", "A1", 1500);
        as.set_IN_INIT("E2");
        m.reset_to_initial();

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("programm");
        doc.appendChild(root);
        as.getAllParameterAsXml(doc, root);
        AS copy = new AS(new OCConfig());
        // Loads straight from the DOM element, with no text parsing in between.
        copy.setAllParameterAsXml((Element) root.getFirstChild());

        String saved = xml(as);
        // Writing the copy gives the same text as the original, so loading keeps everything that
        // saving writes.
        assertEquals(saved, xml(copy));
        // Checks that every element kind and the chain point appear in the saved text.
        for (String kind : new String[]{"\"step\"", "\"transition\"", "\"jump\"", "\"chain\"", "\"alternative\"", "\"parallel\"", "<point "}) {
            assertTrue(kind, saved.contains(kind));
        }
        assertEquals("E2", copy.get_IN_INIT());
        assertEquals("E1", copy.getNameOfInputs(0));
        // die geladene Kette läuft wie das Original
        as = copy;
        m = copy.get_modell();
        cycle(5, 0);
        // E1 at T1 enters step 2 and its parallel step 3 together, and A1 is driven by the N
        // command of step 2.
        assertEquals("23", active());
        assertEquals(5, copy.getValue(0).getValue(), 0);
    }
}
