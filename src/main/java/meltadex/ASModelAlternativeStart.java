package meltadex;

import java.awt.Point;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Beginn einer Alternativverzweigung: ein Eingang (id_in), je Zweig ein Ausgang. Aktiv wird nur
 * der erste Zweig (Reihenfolge der Ausgänge), dessen Transition erfüllt ist.
 */
public class ASModelAlternativeStart extends ASModelAlternative {

    private ASModelAlternativeEnd alternative_ende;

    public ASModelAlternativeStart(ASModel modell) {
        super(modell);
    }

    @Override
    boolean is_start() {
        return true;
    }

    public int get_chain_out_size() {
        return branch_ids.size();
    }

    public void set_chain_out_size(int size) {
        set_branch_size(size);
    }

    public String get_id_out(int index) {
        return branch_ids.get(index);
    }

    public void set_id_out(int index, String id) {
        branch_ids.set(index, id);
    }

    /** Zweignummer des Ausgangs mit dieser id oder -1 */
    public int get_chain_out(String id) {
        return branch_index(id);
    }

    /** Punkt, an dem Zweig index den Balken verlässt */
    public Point get_chain_out(int index) {
        return branch_point(index, true);
    }

    public void set_alternative_ende(ASModelAlternativeEnd alternative_ende) {
        this.alternative_ende = alternative_ende;
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        control.setAttribute("sub-type", "start");
        add_text(xml_doc, control, "name", get_name());
        add_text(xml_doc, control, "id_in", get_id_in());
        add_text(xml_doc, control, "pos_x", Integer.toString(get_pos_x()));
        add_text(xml_doc, control, "pos_y", Integer.toString(get_pos_y()));
        add_text(xml_doc, control, "alternative", get_alternative_number());
        Element outputs = xml_doc.createElement("outputs");
        control.appendChild(outputs);
        for (String id : branch_ids) {
            Element output = xml_doc.createElement("output");
            output.setAttribute("id", id);
            outputs.appendChild(output);
        }
    }
}
