/*
 * Holds a sequential function chart as a flat element list, linked by chain elements whose start
 * and end ids match element output and input ids, plus the list of step actions. Each calc
 * evaluates every transition. It then either returns to the initial steps when the IN_INIT
 * variable is high, or fires enabled transitions via preceding/from_output (backwards) and
 * following/to_input (forwards). Finally apply_commands writes the active steps' actions to the
 * variables. step_start, fresh_steps and stored persist between cycles and are shared under the
 * monitor with the editor and reset methods. parallel_context serves the editor's jump-target and
 * nesting checks.
 */
package meltadex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Function;

import observer.OCConfig;
import observer.Value;

/**
 * Modell einer Ablaufkette: Elementliste (Schritte, Transitionen, Sprünge, Verzweigungen,
 * Verbindungen), Aktionsliste der Schritte und die Abarbeitung in jedem Simulationszyklus.
 *
 * Eine Transition ist freigegeben, wenn der oder die Schritte davor aktiv sind (über das Ende
 * einer Alternative: der Schritt eines Zweigs; über das Ende einer Parallelverzweigung: der
 * letzte Schritt jedes Zweigs). Ist zusätzlich ihre Bedingung erfüllt, schaltet sie: die
 * vorhergehenden Schritte werden inaktiv, die folgenden aktiv. Nach dem Beginn einer Alternative
 * schaltet nur der erste Zweig (Reihenfolge der Zweige), dessen Transition erfüllt ist.
 *
 * Die Abarbeitung (calc, Simulationsthread) und Änderungen am Modell (Editor) schließen sich
 * über den Monitor dieses Objekts aus; set_pause wartet einen laufenden Zyklus ab.
 */
public class ASModel {

    /** digitale Schwellen des Projekts */
    static final double HIGH = 2.4;

    /**
     * In RUN_AUTO every cycle may fire; in RUN_TIPP a cycle fires only after
     * set_run_mode_tipp_flank, and then only one transition.
     */
    private static final int RUN_AUTO = 0;
    private static final int RUN_TIPP = 1;

    private final AS parent;
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;

    private final List<ASModelElement> modell_element_list = new ArrayList<>();
    private final List<ASModelCommandElement> modell_command_list = new ArrayList<>();

    /**
     * volatile so that is_pause and is_load_modus can read them without taking the monitor.
     */
    private volatile boolean pause = false;
    private volatile boolean load_modus = false;
    /**
     * When false, get_next_new_transition returns "" instead of a numbered name.
     */
    private boolean transition_naming = true;
    private int run_mode = RUN_AUTO;
    /** Tippbetrieb: eine Transition darf schalten */
    private boolean release = false;

    /** Zeitpunkt, zu dem ein Schritt aktiv wurde (für D und L) */
    private final Map<ASModelStep, Long> step_start = new HashMap<>();
    /** Schritte, die seit dem letzten Zyklus aktiv wurden (für P) */
    private final Set<ASModelStep> fresh_steps = new HashSet<>();
    /** gespeicherte Aktionen (S/R) */
    private final Map<String, Boolean> stored = new HashMap<>();

    /**
     * Builds the smallest runnable chain: initial step "1" at (150,60) and a transition 50 pixels
     * below it with an empty condition. Two chains connect step to transition and transition back
     * to step, so the initial step has an outgoing link from the start; reset_to_initial then
     * records its start time.
     */
    public ASModel(AS parent, OCConfig ocConfig) {
        this.parent = parent;
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        // Grundkette: Initialschritt 1 -> Transition -> zurück zu Schritt 1
        ASModelStep step = new ASModelStep(this);
        step.set_basic_parameter("1", 150, 60);
        step.set_initial_step(true);
        step.set_active_step(true);
        modell_element_list.add(step);
        ASModelTransition transition = new ASModelTransition(this);
        // Naming is still on here and no transition exists yet, so this yields the bundle text
        // followed by " 1".
        transition.set_basic_parameter(get_next_new_transition(), 150, 110);
        transition.set_definition("");
        modell_element_list.add(transition);
        ASModelChain chain = new ASModelChain(modell_element_list);
        chain.set_start_id(step.get_id_out());
        chain.set_end_id(transition.get_id_in());
        modell_element_list.add(chain);
        chain = new ASModelChain(modell_element_list);
        chain.set_start_id(transition.get_id_out());
        chain.set_end_id(step.get_id_in());
        modell_element_list.add(chain);
        reset_to_initial();
    }

    public AS get_as_parent() {
        return parent;
    }

    /**
     * Returns the live list; changes made through it are guarded against a running calc only while
     * the caller holds this object's monitor.
     */
    public List<ASModelElement> get_modell_element_list() {
        return modell_element_list;
    }

    public List<ASModelCommandElement> get_modell_command_list() {
        return modell_command_list;
    }

    /* ---------------------------------------------------------------- Zustände */

    /** Hält die Abarbeitung an; wartet einen laufenden Zyklus ab. */
    public synchronized void set_pause() {
        // Being synchronized, this waits for a running calc to leave the monitor; the next calc
        // returns at its first check.
        pause = true;
    }

    public synchronized void unset_pause() {
        pause = false;
    }

    public boolean is_pause() {
        return pause;
    }

    /**
     * While set, calc does nothing; unset_load_modus restarts from the initial steps, so activity
     * left over from loading is discarded.
     */
    public synchronized void set_load_modus() {
        load_modus = true;
    }

    /** Ende des Ladens: Kette steht wieder im Initialzustand. */
    public synchronized void unset_load_modus() {
        load_modus = false;
        reset_to_initial();
    }

    public boolean is_load_modus() {
        return load_modus;
    }

    public void set_transition_naming(boolean value) {
        transition_naming = value;
    }

    /**
     * Switching mode drops a pending single-step release.
     */
    public synchronized void set_run_mode_auto() {
        run_mode = RUN_AUTO;
        release = false;
    }

    public synchronized void set_run_mode_tipp() {
        run_mode = RUN_TIPP;
        release = false;
    }

    /** Tippbetrieb: die nächste schaltbereite Transition freigeben */
    public synchronized void set_run_mode_tipp_flank() {
        // fire clears this only after a transition has fired, so if nothing can fire the release
        // stays pending for later cycles.
        release = true;
    }

    /* ---------------------------------------------------------------- Abarbeitung */

    /** Ein Simulationszyklus. */
    public synchronized void calc() {
        // A paused or loading chain keeps its steps and outputs unchanged for this cycle.
        if (pause || load_modus) {
            return;
        }
        // One time stamp per cycle, so activation times and the D/L comparisons in this cycle
        // agree.
        long now = System.currentTimeMillis();
        List<ASModelTransition> transitions = new ArrayList<>();
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelTransition) {
                transitions.add((ASModelTransition) element);
            }
        }
        // Every transition is evaluated each cycle, enabled or not, so its shown evaluation state
        // stays current.
        Map<ASModelTransition, Boolean> results = new HashMap<>();
        for (ASModelTransition transition : transitions) {
            boolean result = evaluate(transition);
            results.put(transition, result);
            if (result) {
                transition.set_evaluation_true();
            } else {
                transition.set_evaluation_false();
            }
        }

        // The reset input wins over firing. When get_IN_INIT names a known variable that reads
        // high, the chain returns to its initial steps and nothing fires. Actions are still
        // applied afterwards, so P actions of the initial steps pulse in this same cycle.
        String in_init = parent.get_IN_INIT();
        if (in_init != null && !in_init.isEmpty() && is_variable(in_init) && get_variable(in_init)) {
            reset_to_initial();
        } else if (run_mode == RUN_AUTO || release) {
            fire(transitions, results, now);
        }
        apply_commands(now);
    }

    /** Bedingung einer Transition auswerten; Fehler in der Bedingung zählen als falsch. */
    private boolean evaluate(ASModelTransition transition) {
        // A blank condition is false without an error mark, so a new transition never fires until
        // a condition is entered.
        String definition = transition.get_definition();
        if (definition == null || definition.trim().isEmpty()) {
            transition.unset_error();
            return false;
        }
        // The condition text is parsed again on every cycle into a tree under a RESULT root, and
        // the value is read from the root after calc_tree. A negative parser result marks the
        // transition as erroneous and counts the error; a negative calc_tree result only yields
        // false.
        ASModelTransitionNode root = new ASModelTransitionNode();
        root.set_name("RESULT");
        ASModelTransitionNode child = new ASModelTransitionNode();
        root.set_next(child);
        if (transition.parser(definition, child, new ArrayList<>()) < 0) {
            transition.set_error();
            transition.error_count_plus();
            return false;
        }
        transition.unset_error();
        if (transition.calc_tree(root) < 0) {
            return false;
        }
        return root.get_value();
    }

    private void fire(List<ASModelTransition> transitions, Map<ASModelTransition, Boolean> results, long now) {
        // schaltbereite Transitionen mit den Schritten davor; Reihenfolge = Zweignummer nach einem
        // Alternativbeginn, sonst Listenreihenfolge
        List<ASModelTransition> ready = new ArrayList<>();
        // before holds the steps each ready transition would deactivate; order holds its sort key
        // from branch_order.
        Map<ASModelTransition, List<ASModelStep>> before = new HashMap<>();
        Map<ASModelTransition, Integer> order = new HashMap<>();
        for (ASModelTransition transition : transitions) {
            if (!results.get(transition)) {
                continue;
            }
            // preceding returns null when a required step is inactive, so a true condition alone
            // does not make a transition ready.
            List<ASModelStep> steps = preceding(transition.get_id_in(), 0);
            if (steps == null || steps.isEmpty()) {
                continue;
            }
            ready.add(transition);
            before.put(transition, steps);
            order.put(transition, branch_order(transition));
        }
        // List.sort is stable, so transitions with equal keys (0 for those not directly after an
        // alternative start) keep their list order; with branches 0, 1 and 2 all true, branch 0
        // fires first.
        ready.sort((a, b) -> Integer.compare(order.get(a), order.get(b)));
        // Steps deactivated by an earlier firing in this pass block every later transition that
        // needs them; this is how only the first true branch after an alternative start fires.
        Set<ASModelStep> consumed = new HashSet<>();
        for (ASModelTransition transition : ready) {
            List<ASModelStep> steps = before.get(transition);
            boolean free = true;
            for (ASModelStep step : steps) {
                if (consumed.contains(step) || !step.get_active_step()) {
                    free = false;
                }
            }
            if (!free) {
                continue;
            }
            for (ASModelStep step : steps) {
                step.set_active_step(false);
                step_start.remove(step);
                consumed.add(step);
            }
            // Steps activated here take part in firing only from the next cycle on, because the
            // before lists were built before any firing.
            following(transition.get_id_out(), now, 0);
            // In tipp mode one firing ends the pass; in auto mode release is normally false and
            // every free transition fires.
            if (release) {
                // Tippbetrieb: nur eine Transition je Freigabe
                release = false;
                return;
            }
        }
    }

    /** Zweignummer, wenn die Transition direkt an einem Alternativbeginn hängt, sonst 0 */
    private int branch_order(ASModelTransition transition) {
        // Looks for a chain into the transition's input that starts at one of an alternative
        // start's branch outputs, and returns that branch index. get_chain_out gives -1 for an id
        // that is not one of the owner's outputs.
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelChain && ((ASModelChain) element).get_end_id().compareTo(transition.get_id_in()) == 0) {
                for (ASModelElement owner : modell_element_list) {
                    if (owner instanceof ASModelAlternativeStart) {
                        int index = ((ASModelAlternativeStart) owner).get_chain_out(((ASModelChain) element).get_start_id());
                        if (index != -1) {
                            return index;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /** Aktive Schritte vor dem Eingang id_in, oder null, wenn sie nicht (alle) aktiv sind. */
    private List<ASModelStep> preceding(String id_in, int depth) {
        // The depth cap ends the recursion along connector loops; past 100 levels the transition
        // counts as not enabled.
        if (depth > 100) {
            return null;
        }
        // The first chain into id_in that yields active steps wins; further chains are not
        // examined.
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelChain && ((ASModelChain) element).get_end_id().compareTo(id_in) == 0) {
                List<ASModelStep> steps = from_output(((ASModelChain) element).get_start_id(), depth + 1);
                if (steps != null) {
                    return steps;
                }
            }
        }
        return null;
    }

    private List<ASModelStep> from_output(String id_out, int depth) {
        for (ASModelElement element : modell_element_list) {
            // Going backwards over a branch start (alternative or parallel), whichever output the
            // chain leaves from, the search continues before the branch start's single input.
            if (element instanceof ASModelBranchStart && ((ASModelBranchStart) element).get_chain_out(id_out) != -1) {
                return preceding(((ASModelPellet) element).get_id_in(), depth);
            }
            // Otherwise only the element whose single output is id_out is handled.
            if (!(element instanceof ASModelPellet) || ((ASModelPellet) element).get_id_out().compareTo(id_out) != 0) {
                continue;
            }
            if (element instanceof ASModelStep) {
                ASModelStep step = (ASModelStep) element;
                if (!step.get_active_step()) {
                    return null;
                }
                List<ASModelStep> steps = new ArrayList<>();
                steps.add(step);
                return steps;
            }
            // An alternative end takes the steps of the first incoming branch that has an active
            // step, so only that branch's step is deactivated.
            if (element instanceof ASModelAlternativeEnd) {
                ASModelAlternativeEnd ende = (ASModelAlternativeEnd) element;
                for (int index = 0; index < ende.get_chain_in_size(); index++) {
                    List<ASModelStep> steps = preceding(ende.get_id_in(index), depth);
                    if (steps != null) {
                        return steps;
                    }
                }
                return null;
            }
            // A parallel end needs active steps on every incoming branch; two branches ending in
            // active steps 4 and 7 give [4, 7], and firing deactivates both.
            if (element instanceof ASModellParallelEnd) {
                ASModellParallelEnd ende = (ASModellParallelEnd) element;
                List<ASModelStep> steps = new ArrayList<>();
                for (int index = 0; index < ende.get_chain_in_size(); index++) {
                    List<ASModelStep> branch = preceding(ende.get_id_in(index), depth);
                    if (branch == null) {
                        return null;
                    }
                    steps.addAll(branch);
                }
                return steps;
            }
            // Any other element type, such as a transition or jump, ends the backward search with
            // null.
            return null;
        }
        return null;
    }

    /** Schritte hinter dem Ausgang id_out aktivieren. */
    private void following(String id_out, long now, int depth) {
        if (depth > 100) {
            return;
        }
        // Every chain leaving id_out is followed, so one output can lead to several targets; the
        // loop runs over a copy of the list.
        for (ASModelElement element : new ArrayList<>(modell_element_list)) {
            if (element instanceof ASModelChain && ((ASModelChain) element).get_start_id().compareTo(id_out) == 0) {
                to_input(((ASModelChain) element).get_end_id(), now, depth + 1);
            }
        }
    }

    private void to_input(String id_in, long now, int depth) {
        for (ASModelElement element : modell_element_list) {
            // Arriving at any input of a branch end (alternative or parallel) continues behind its
            // single output.
            if (element instanceof ASModelBranchEnd && ((ASModelBranchEnd) element).get_chain_in(id_in) != -1) {
                following(((ASModelPellet) element).get_id_out(), now, depth);
                return;
            }
            if (!(element instanceof ASModelPellet) || ((ASModelPellet) element).get_id_in().compareTo(id_in) != 0) {
                continue;
            }
            // A step is activated. A jump activates every step whose name equals its own name. A
            // parallel start continues along all its outputs, so the first step of each branch
            // becomes active. Any other element ends the walk, and the first element with a
            // matching input ends the loop.
            if (element instanceof ASModelStep) {
                activate((ASModelStep) element, now);
            } else if (element instanceof ASModelJump) {
                for (ASModelElement target : modell_element_list) {
                    if (target instanceof ASModelStep && ((ASModelStep) target).get_name().compareTo(((ASModelJump) element).get_name()) == 0) {
                        activate((ASModelStep) target, now);
                    }
                }
            } else if (element instanceof ASModellParallelStart) {
                ASModellParallelStart start = (ASModellParallelStart) element;
                for (int index = 0; index < start.get_chain_out_size(); index++) {
                    following(start.get_id_out(index), now, depth);
                }
            }
            return;
        }
    }

    /**
     * The start time gives D and L their reference, and the fresh mark lets P pulse in the next
     * apply_commands; activating an already active step restarts its time.
     */
    private void activate(ASModelStep step, long now) {
        step.set_active_step(true);
        step_start.put(step, now);
        fresh_steps.add(step);
    }

    /** Bestimmungszeichen mit Zeitwert */
    static boolean is_timed_command(String command) {
        // Qualifiers whose time value is used; the others ignore get_time_parameter_ms.
        return "D".equals(command) || "L".equals(command);
    }

    /**
     * Aktionen der Schritte auf die Variablen schreiben: N solange aktiv, D nach der Zeit, L bis
     * zur Zeit, P im ersten Zyklus, S/R setzen und rücksetzen gespeichert (R vor S).
     */
    private void apply_commands(long now) {
        // Active steps are looked up by name, because actions name their step; steps made active
        // without activate get now as their start time here.
        Map<String, ASModelStep> active = new HashMap<>();
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelStep && ((ASModelStep) element).get_active_step()) {
                ASModelStep step = (ASModelStep) element;
                active.put(step.get_name(), step);
                step_start.putIfAbsent(step, now);
            }
        }
        Map<String, Boolean> values = new HashMap<>();
        Set<String> set = new HashSet<>();
        Set<String> reset = new HashSet<>();
        for (ASModelCommandElement command : modell_command_list) {
            String variable = command.get_variable();
            if (variable == null || !is_variable(variable)) {
                continue;
            }
            // Every known variable named by any action is written this cycle, false unless an
            // action or a stored S makes it true; variables not named by any action are left
            // untouched.
            values.putIfAbsent(variable, false);
            // An action whose step is not active only contributes that false default.
            ASModelStep step = active.get(command.get_step());
            if (step == null) {
                continue;
            }
            // Time since activation: with 1000 ms on a step activated at 5000, D is true from the
            // cycle where now is 6000 or more, and L only before that.
            long time = now - step_start.get(step);
            switch (command.get_command()) {
                case "N":
                    values.put(variable, true);
                    break;
                case "D":
                    if (time >= command.get_time_parameter_ms()) {
                        values.put(variable, true);
                    }
                    break;
                case "L":
                    if (time < command.get_time_parameter_ms()) {
                        values.put(variable, true);
                    }
                    break;
                case "P":
                    if (fresh_steps.contains(step)) {
                        values.put(variable, true);
                    }
                    break;
                // S and R are collected over all actions before stored changes, so their order in
                // the list does not matter.
                case "S":
                    set.add(variable);
                    break;
                case "R":
                    reset.add(variable);
                    break;
                default:
                    break;
            }
        }
        // R hat Vorrang vor S
        for (String variable : set) {
            stored.put(variable, true);
        }
        // Applied after the sets, so a variable with both S and R active in one cycle ends stored
        // false.
        for (String variable : reset) {
            stored.put(variable, false);
        }
        // P sees only activations since the previous apply; the set is cleared once used.
        fresh_steps.clear();
        for (Map.Entry<String, Boolean> entry : values.entrySet()) {
            // Each variable gets the OR of its cycle value and its stored value, so a variable set
            // by S stays at 5 V after its step ends until an R runs or reset clears stored.
            set_variable(entry.getKey(), entry.getValue() || Boolean.TRUE.equals(stored.get(entry.getKey())));
        }
    }

    /** Alle Schritte inaktiv, Initialschritte aktiv, Zeiten, Auswertung und Freigabe gelöscht. */
    public synchronized void reset_to_initial() {
        // stored is kept here, so values set by S survive a reset by IN_INIT or a load; only
        // reset() clears them.
        long now = System.currentTimeMillis();
        step_start.clear();
        fresh_steps.clear();
        release = false;
        // Every initial step, not just one, becomes active with a fresh start time; fresh_steps
        // lets their P actions pulse.
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelStep) {
                ASModelStep step = (ASModelStep) element;
                step.set_active_step(false);
                if (step.get_initial_step()) {
                    activate(step, now);
                }
            }
            if (element instanceof ASModelTransition) {
                ((ASModelTransition) element).set_evaluation_false();
                ((ASModelTransition) element).unset_error();
                ((ASModelTransition) element).error_count_reset();
            }
        }
    }

    /** Zurücksetzen des Bausteins: Initialzustand und alle Ausgänge und lokalen Variablen 0. */
    public synchronized void reset() {
        // Writes 0.0 directly instead of going through set_variable, so outputs and local
        // variables are zeroed even if no action names them.
        reset_to_initial();
        stored.clear();
        for (Value value : parent.get_output_values()) {
            value.setValue(0.0);
        }
        for (Value value : parent.get_local_values()) {
            value.setValue(0.0);
        }
    }

    /** Handbetrieb: nur der Schritt mit diesem Namen ist aktiv. */
    public synchronized void goto_step(String name) {
        // Unlike reset_to_initial, this keeps release, transition states and stored values. A name
        // that matches no step leaves every step inactive; every step carrying the name becomes
        // active.
        long now = System.currentTimeMillis();
        step_start.clear();
        fresh_steps.clear();
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelStep) {
                ASModelStep step = (ASModelStep) element;
                step.set_active_step(false);
                if (step.get_name().compareTo(name) == 0) {
                    activate(step, now);
                }
            }
        }
    }

    /**
     * Appends to the given list without clearing it, in element-list order.
     */
    public void get_active_steps(List<ASModelStep> steps) {
        for (int index = 0; index < modell_element_list.size(); index++) {
            ASModelElement element = modell_element_list.get(index);
            if (element instanceof ASModelStep && ((ASModelStep) element).get_active_step()) {
                steps.add((ASModelStep) element);
            }
        }
    }

    public void get_all_steps(List<ASModelStep> steps) {
        for (int index = 0; index < modell_element_list.size(); index++) {
            ASModelElement element = modell_element_list.get(index);
            if (element instanceof ASModelStep) {
                steps.add((ASModelStep) element);
            }
        }
    }

    /** Aktionen entfernen, deren Schritt es nicht mehr gibt */
    void drop_orphan_commands() {
        // Actions refer to steps by name, so deleting or renaming a step leaves actions that are
        // dropped here.
        List<ASModelStep> steps = new ArrayList<>();
        get_all_steps(steps);
        modell_command_list.removeIf((command) -> steps.stream().noneMatch((step) -> step.get_name().compareTo(command.get_step()) == 0));
    }

    /**
     * Ein Initialschritt ohne abgehende Verbindung (nach dem Löschen eines Sprungs) bekommt wie
     * die Grundkette eine Transition mit Rückführung auf sich selbst.
     */
    void close_open_initial_steps() {
        // Iterates a copy because the new transition and chains are added to the list inside the
        // loop.
        for (ASModelElement element : new ArrayList<>(modell_element_list)) {
            if (element instanceof ASModelStep && ((ASModelStep) element).get_initial_step()) {
                ASModelStep step = (ASModelStep) element;
                List<ASModelChain> chains = new ArrayList<>();
                get_next_chain(chains, step);
                if (!chains.isEmpty()) {
                    continue;
                }
                ASModelTransition transition = new ASModelTransition(this);
                // Placed 50 pixels below the step, the same offset the constructor uses.
                transition.set_basic_parameter(get_next_new_transition(), step.get_pos_x(), step.get_pos_y() + 50);
                transition.set_definition("");
                modell_element_list.add(transition);
                ASModelChain chain = new ASModelChain(modell_element_list);
                chain.set_start_id(step.get_id_out());
                chain.set_end_id(transition.get_id_in());
                modell_element_list.add(chain);
                chain = new ASModelChain(modell_element_list);
                chain.set_start_id(transition.get_id_out());
                chain.set_end_id(step.get_id_in());
                modell_element_list.add(chain);
            }
        }
    }

    /* ---------------------------------------------------------------- Variablen */

    /** Wert der Variablen (Eingang, Ausgang oder lokal) mit diesem Namen, oder null */
    private Value find_value(String name, boolean inputs) {
        // Inputs are searched only when reading; set_variable passes false, so an input is never
        // written. The order is inputs, outputs, then locals, and the first name match wins.
        if (inputs) {
            for (int index = 0; index < parent.get_input_values().length; index++) {
                if (name.compareTo(parent.getNameOfInputs(index)) == 0) {
                    return parent.get_input_values()[index];
                }
            }
        }
        for (int index = 0; index < parent.get_output_values().length; index++) {
            if (name.compareTo(parent.getNameOfOutputs(index)) == 0) {
                return parent.get_output_values()[index];
            }
        }
        String[] names = parent.get_local_names();
        Value[] values = parent.get_local_values();
        // Bounded by the shorter array, so names and values of different lengths cannot index past
        // either one.
        for (int index = 0; index < Math.min(names.length, values.length); index++) {
            if (name.compareTo(names[index]) == 0) {
                return values[index];
            }
        }
        return null;
    }

    public boolean is_variable(String name) {
        return find_value(name, true) != null;
    }

    /**
     * Compared with HIGH: 5.0 reads true, 2.4 reads false; an unknown name also reads false.
     */
    public boolean get_variable(String name) {
        Value value = find_value(name, true);
        return value != null && value.getValue() > HIGH;
    }

    /** Ausgang oder lokale Variable auf 5 V bzw. 0 V setzen */
    public void set_variable(String name, boolean state) {
        Value value = find_value(name, false);
        if (value != null) {
            value.setValue(state ? 5.0 : 0.0);
        }
    }

    /* ---------------------------------------------------------------- Namen */

    private static int number(String text) {
        // Blank, non-numeric or null text counts as 0, so step names "1", "Start" and "3" lead to
        // the next name "4".
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    /** größte Nummer (number_of) unter den Elementen der Klasse kind + 1 */
    private <T extends ASModelElement> String next_number(Class<T> kind, Function<T, String> number_of) {
        // max starts at 0, so with no element of the kind the result is "1".
        int max = 0;
        for (ASModelElement element : modell_element_list) {
            if (kind.isInstance(element)) {
                max = Math.max(max, number(number_of.apply(kind.cast(element))));
            }
        }
        return String.valueOf(max + 1);
    }

    /** nächster freier Schrittname (größte Schrittnummer + 1) */
    public String get_next_new_step() {
        return next_number(ASModelStep.class, ASModelStep::get_name);
    }

    /** "Transition n" mit der nächsten freien Nummer, oder "" ohne automatische Benennung */
    public String get_next_new_transition() {
        if (!transition_naming) {
            return "";
        }
        // Only names made of the prefix and a number count; with "<prefix>2", "<prefix>x" and
        // "Foo" the next name is "<prefix>3".
        String prefix = langBundle.getString("FBS_AS_Transition") + " ";
        int max = 0;
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelTransition) {
                String name = ((ASModelTransition) element).get_name();
                if (name != null && name.startsWith(prefix)) {
                    max = Math.max(max, number(name.substring(prefix.length())));
                }
            }
        }
        return prefix + (max + 1);
    }

    public String get_next_new_alternative() {
        return next_number(ASModelAlternative.class, ASModelAlternative::get_alternative_number);
    }

    public String get_next_new_parallel() {
        return next_number(ASModelParallel.class, ASModelParallel::get_parallel_number);
    }

    /* ---------------------------------------------------------------- Graph */

    /** Verbindungen, die am Ausgang (bzw. an einem Zweigausgang) des Elements beginnen */
    public void get_next_chain(List<ASModelChain> chains, ASModelPellet pellet) {
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelChain) {
                ASModelChain chain = (ASModelChain) element;
                // A chain belongs here if it leaves the single output or any branch output of a
                // branch start.
                if (chain.get_start_id().compareTo(pellet.get_id_out()) == 0 || out_index(pellet, chain.get_start_id()) != -1) {
                    chains.add(chain);
                }
            }
        }
    }

    /** Verbindungen, die am Eingang (bzw. an einem Zweigeingang) des Elements enden */
    public void get_prev_chain(List<ASModelChain> chains, ASModelPellet pellet) {
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelChain) {
                ASModelChain chain = (ASModelChain) element;
                // A chain belongs here if it ends at the single input or any branch input of a
                // branch end.
                if (chain.get_end_id().compareTo(pellet.get_id_in()) == 0 || in_index(pellet, chain.get_end_id()) != -1) {
                    chains.add(chain);
                }
            }
        }
    }

    private static int out_index(ASModelPellet pellet, String id) {
        return pellet instanceof ASModelBranchStart ? ((ASModelBranchStart) pellet).get_chain_out(id) : -1;
    }

    private static int in_index(ASModelPellet pellet, String id) {
        return pellet instanceof ASModelBranchEnd ? ((ASModelBranchEnd) pellet).get_chain_in(id) : -1;
    }

    /** Elemente hinter dem Element; ein Sprung hat keine Nachfolger. */
    public void get_next_pellet(List<ASModelPellet> pellets, ASModelPellet pellet) {
        // A jump has no successors along chains; its target is reached by name.
        if (pellet == null || pellet instanceof ASModelJump) {
            return;
        }
        List<ASModelChain> chains = new ArrayList<>();
        get_next_chain(chains, pellet);
        for (ASModelChain chain : chains) {
            for (ASModelElement element : modell_element_list) {
                if (element instanceof ASModelPellet) {
                    ASModelPellet next = (ASModelPellet) element;
                    if (next.get_id_in().compareTo(chain.get_end_id()) == 0 || in_index(next, chain.get_end_id()) != -1) {
                        pellets.add(next);
                    }
                }
            }
        }
    }

    /** Elemente vor dem Element */
    public void get_prev_pellet(List<ASModelPellet> pellets, ASModelPellet pellet) {
        if (pellet == null) {
            return;
        }
        List<ASModelChain> chains = new ArrayList<>();
        get_prev_chain(chains, pellet);
        for (ASModelChain chain : chains) {
            for (ASModelElement element : modell_element_list) {
                if (element instanceof ASModelPellet) {
                    ASModelPellet prev = (ASModelPellet) element;
                    if (prev.get_id_out().compareTo(chain.get_start_id()) == 0 || out_index(prev, chain.get_start_id()) != -1) {
                        pellets.add(prev);
                    }
                }
            }
        }
    }

    /**
     * Lage jedes vom Initialschritt aus über Verbindungen erreichbaren Elements in den
     * Parallelzweigen ("" = außerhalb, sonst je umschließendem Zweig "/id:zweig"). Über skip wird
     * nicht weitergegangen (das Element, das zum Sprung wird).
     */
    private Map<ASModelPellet, String> parallel_context(ASModelPellet skip) {
        // Elements not reachable from any initial step are missing from the map.
        Map<ASModelPellet, String> context = new HashMap<>();
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelStep && ((ASModelStep) element).get_initial_step()) {
                walk((ASModelStep) element, "", skip, context);
            }
        }
        return context;
    }

    private void walk(ASModelPellet pellet, String ctx, ASModelPellet skip, Map<ASModelPellet, String> context) {
        // The first path to reach an element fixes its context; the check also stops the walk on
        // loops back to earlier elements.
        if (context.containsKey(pellet)) {
            return;
        }
        context.put(pellet, ctx);
        // skip and jumps are recorded but not walked beyond.
        if (pellet == skip || pellet instanceof ASModelJump) {
            return;
        }
        if (pellet instanceof ASModellParallelStart) {
            ASModellParallelStart start = (ASModellParallelStart) pellet;
            for (int index = 0; index < start.get_chain_out_size(); index++) {
                for (ASModelElement element : modell_element_list) {
                    if (element instanceof ASModelChain && ((ASModelChain) element).get_start_id().compareTo(start.get_id_out(index)) == 0) {
                        for (ASModelPellet next : owners_of_input(((ASModelChain) element).get_end_id())) {
                            // Each parallel branch appends "/<start id>:<branch index>", so branch
                            // 1 of a parallel inside branch 0 of another gets two segments.
                            walk(next, ctx + "/" + start.get_id() + ":" + index, skip, context);
                        }
                    }
                }
            }
            return;
        }
        String next_ctx = ctx;
        if (pellet instanceof ASModellParallelEnd) {
            // A parallel end drops the last segment, returning to the enclosing context.
            next_ctx = ctx.contains("/") ? ctx.substring(0, ctx.lastIndexOf('/')) : "";
        }
        List<ASModelPellet> next = new ArrayList<>();
        get_next_pellet(next, pellet);
        for (ASModelPellet item : next) {
            walk(item, next_ctx, skip, context);
        }
    }

    private List<ASModelPellet> owners_of_input(String id) {
        List<ASModelPellet> owners = new ArrayList<>();
        for (ASModelElement element : modell_element_list) {
            if (element instanceof ASModelPellet) {
                ASModelPellet pellet = (ASModelPellet) element;
                if (pellet.get_id_in().compareTo(id) == 0 || in_index(pellet, id) != -1) {
                    owners.add(pellet);
                }
            }
        }
        return owners;
    }

    /**
     * Kann dst Ziel eines Sprungs an der Stelle von src sein? Nicht src selbst, im selben
     * Parallelzweig, und weiter erreichbar, wenn src zum Sprung wird (sonst fiele dst beim
     * Aufräumen weg).
     */
    public boolean is_possible_destination(ASModelPellet src, ASModelStep dst) {
        if (src == dst) {
            return false;
        }
        // Computed with src not walked, so dst must be reachable without passing src; otherwise
        // turning src into a jump would cut dst off.
        Map<ASModelPellet, String> without_src = parallel_context(src);
        if (!without_src.containsKey(dst)) {
            return false;
        }
        String src_ctx = parallel_context(null).get(src);
        // The contexts must match exactly, which means the same parallel nesting; an unreachable
        // src counts as "".
        return without_src.get(dst).equals(src_ctx == null ? "" : src_ctx);
    }

    /** Anzahl der Parallelzweige, in denen das Element liegt */
    public int count_parralel_level(ASModelPellet pellet) {
        String ctx = parallel_context(null).get(pellet);
        if (ctx == null || ctx.isEmpty()) {
            return 0;
        }
        // "/a:0/b:1" splits into "", "a:0" and "b:1", so the result is 3 minus 1, which is 2
        // levels.
        return ctx.split("/").length - 1;
    }
}
