package meltadex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Gemeinsame Basis aller Verzweigungsteile (Beginn und Ende einer Alternativ- oder
 * Parallelverzweigung). Beide Teile eines Blocks tragen dieselbe Nummer. Die Verzweigungsseite
 * (Ausgänge des Beginns bzw. Eingänge des Endes) besteht aus einzelnen Anschlüssen mit eigener id;
 * die andere Seite ist der eine Anschluss id_in (Beginn) bzw. id_out (Ende). Die Art (Nummer,
 * Balken) geben ASModelAlternative und ASModelParallel, die Namen der Zweiganschlüsse
 * ASModelBranchStart (Ausgänge) und ASModelBranchEnd (Eingänge).
 */
public abstract class ASModelBranch extends ASModelPellet implements ASModelBranchSlots {

    final ASModel modell;
    private String branch_number = "";
    /** ids der Anschlüsse auf der verzweigten Seite, Index = Zweig */
    final List<String> branch_ids = new ArrayList<>();

    /** type ist zugleich der Name des Nummern-Tags im XML ("alternative" bzw. "parallel") */
    ASModelBranch(ASModel modell, String type) {
        this.modell = modell;
        set_type(type);
        set_width(20);
        set_height(8);
        // Every block starts with two branches, and set_branch_size gives each one a fresh id.
        set_branch_size(2);
    }

    /** true: Beginn (Zweige sind Ausgänge), false: Ende (Zweige sind Eingänge) */
    abstract boolean is_start();

    String get_branch_number() {
        return branch_number;
    }

    void set_branch_number(String branch_number) {
        this.branch_number = branch_number;
    }

    @Override
    public int get_branch_size() {
        return branch_ids.size();
    }

    /** Anzahl der Zweige ändern: neue Zweige bekommen neue ids, beim Verkleinern fallen die letzten weg. */
    @Override
    public void set_branch_size(int size) {
        // Growing keeps existing ids and appends new ones. Shrinking drops from the end, so the
        // remaining indices stay stable. A size of zero or less empties the list.
        while (branch_ids.size() < size) {
            branch_ids.add(new_id());
        }
        while (branch_ids.size() > size) {
            branch_ids.remove(branch_ids.size() - 1);
        }
    }

    @Override
    public String get_branch_id(int index) {
        // An index outside 0..get_branch_size()-1 throws IndexOutOfBoundsException.
        return branch_ids.get(index);
    }

    @Override
    public void set_branch_id(int index, String id) {
        branch_ids.set(index, id);
    }

    /** Index des Zweigs mit dieser Anschluss-id oder -1 */
    @Override
    public int branch_index(String id) {
        for (int index = 0; index < branch_ids.size(); index++) {
            // If ids repeat, the first match wins. A null id throws NullPointerException.
            if (branch_ids.get(index).compareTo(id) == 0) {
                return index;
            }
        }
        return -1;
    }

    /** Punkt auf dem Balken, an dem Zweig index anschließt (x des angeschlossenen Elements). */
    @Override
    public Point branch_point(int index) {
        return ASModelChain.branch_point(modell, this, branch_ids, index, is_start());
    }

    /** linke und rechte x-Grenze des Balkens */
    int[] branch_span() {
        return ASModelChain.branch_span(this, branch_ids.size(), this::branch_point);
    }

    @Override
    public boolean is_over_main(int x, int y) {
        int[] span = branch_span();
        // The hit area reaches 4 pixels beyond each bar end and half the height above and below.
        // With height 8, that is pos_y ±4.
        return x >= span[0] - 4 && x <= span[1] + 4 && Math.abs(y - get_pos_y()) <= get_height() / 2;
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        // sub-type is what marks start versus end in the XML; the type tag alone does not.
        control.setAttribute("sub-type", is_start() ? "start" : "end");
        add_text(xml_doc, control, "name", get_name());
        if (is_start()) {
            add_text(xml_doc, control, "id_in", get_id_in());
        } else {
            add_text(xml_doc, control, "id_out", get_id_out());
        }
        add_text(xml_doc, control, "pos_x", Integer.toString(get_pos_x()));
        add_text(xml_doc, control, "pos_y", Integer.toString(get_pos_y()));
        add_text(xml_doc, control, get_type(), get_branch_number());
        Element branches = xml_doc.createElement(is_start() ? "outputs" : "inputs");
        control.appendChild(branches);
        // Element order equals branch index, which for an alternative start sets the priority of
        // the branches.
        for (String id : branch_ids) {
            Element branch = xml_doc.createElement(is_start() ? "output" : "input");
            branch.setAttribute("id", id);
            branches.appendChild(branch);
        }
    }
}
