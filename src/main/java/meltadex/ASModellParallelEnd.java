package meltadex;

import java.awt.Point;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Ende einer Parallelverzweigung: je Zweig ein Eingang, ein Ausgang (id_out). Die Zweige
 * laufen hier wieder zusammen.
 */
public class ASModellParallelEnd extends ASModelParallel {

    private ASModellParallelStart parallel_start;

    public ASModellParallelEnd(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        return false;
    }

    public int get_chain_in_size() {
        return branch_ids.size();
    }

    public void set_chain_in_size(int size) {
        set_branch_size(size);
    }

    public String get_id_in(int index) {
        return branch_ids.get(index);
    }

    public void set_id_in(int index, String id) {
        branch_ids.set(index, id);
    }

    /** Zweignummer des Eingangs mit dieser id oder -1 */
    public int get_chain_in(String id) {
        return branch_index(id);
    }

    /** Punkt, an dem Zweig index auf den Balken trifft */
    public Point get_chain_in(int index) {
        return branch_point(index, false);
    }

    public void set_parallel_start(ASModellParallelStart parallel_start) {
        this.parallel_start = parallel_start;
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        control.setAttribute("sub-type", "end");
        add_text(xml_doc, control, "name", get_name());
        add_text(xml_doc, control, "id_out", get_id_out());
        add_text(xml_doc, control, "pos_x", Integer.toString(get_pos_x()));
        add_text(xml_doc, control, "pos_y", Integer.toString(get_pos_y()));
        add_text(xml_doc, control, "parallel", get_parallel_number());
        Element inputs = xml_doc.createElement("inputs");
        control.appendChild(inputs);
        for (String id : branch_ids) {
            Element input = xml_doc.createElement("input");
            input.setAttribute("id", id);
            inputs.appendChild(input);
        }
    }
}
