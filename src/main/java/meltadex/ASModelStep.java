/*
 * Draws and saves one step of the chain: a 30-pixel square centred on its position, green when
 * active, with an inner frame for the initial step and the name in the middle. To its right, a box
 * lists every action in the model's command list whose step name equals this step's name. The
 * actions are looked up on every draw, so a rename or an edited command shows up on the next
 * repaint. The XML output stores the name, the position, both flags and both connection ids.
 */
package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Schritt der Ablaufkette. Ein Initialschritt wird mit Doppelrahmen gezeichnet, ein aktiver
 * Schritt farbig hinterlegt. Rechts neben dem Schritt stehen seine Aktionen.
 */
public class ASModelStep extends ASModelPellet {

    /**
     * May be null; drawing then skips the action box.
     */
    private final ASModel modell;
    private boolean active_step;
    private boolean initial_step;

    public ASModelStep(ASModel modell) {
        this.modell = modell;
        set_type("step");
        set_width(30);
        set_height(30);
        active_step = false;
        initial_step = false;
    }

    public boolean get_active_step() {
        return active_step;
    }

    public void set_active_step(boolean active_step) {
        this.active_step = active_step;
    }

    public boolean get_initial_step() {
        return initial_step;
    }

    public void set_initial_step(boolean initial_step) {
        this.initial_step = initial_step;
    }

    @Override
    public void draw_detail_object(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD, 11);
        FontMetrics fm = g.getFontMetrics(font);
        g.setFont(font);
        int left = get_pos_x() - get_width() / 2;
        int top = get_pos_y() - get_height() / 2;
        g.setStroke(new BasicStroke(2.0f));
        // The body is filled first and framed second, so the black border lies on top of the
        // background.
        g.setColor(active_step ? new Color(120, 220, 120) : Color.WHITE);
        g.fillRect(left, top, get_width(), get_height());
        g.setColor(Color.BLACK);
        g.drawRect(left, top, get_width(), get_height());
        if (initial_step) {
            g.setStroke(new BasicStroke(1.0f));
            // The inner frame sits 3 pixels inside the outer one; for the 30-pixel body it is 24
            // pixels square.
            g.drawRect(left + 3, top + 3, get_width() - 6, get_height() - 6);
        }
        String name = get_name() == null ? "" : get_name();
        // The name is centred by shifting left half its width; subtracting 1 from half the ascent
        // places the baseline near the middle.
        g.drawString(name, get_pos_x() - fm.stringWidth(name) / 2, get_pos_y() + fm.getAscent() / 2 - 1);

        // Aktionen des Schritts rechts daneben
        List<String> actions = new ArrayList<>();
        if (modell != null) {
            for (ASModelCommandElement command : modell.get_modell_command_list()) {
                // Matching uses the exact name string, so two steps with the same name show the
                // same actions, and a command whose step is null never matches.
                if (command.get_step() != null && command.get_step().compareTo(name) == 0) {
                    String text = command.get_command() + " " + command.get_variable();
                    // Only commands that is_timed_command accepts get the time suffix, giving text
                    // like "L x 500ms"; the others show only the qualifier and the variable.
                    if (ASModel.is_timed_command(command.get_command())) {
                        text += " " + command.get_time_parameter_ms() + "ms";
                    }
                    actions.add(text);
                }
            }
        }
        if (!actions.isEmpty()) {
            g.setStroke(new BasicStroke(1.0f));
            int line = fm.getHeight();
            int box_width = 0;
            for (String action : actions) {
                box_width = Math.max(box_width, fm.stringWidth(action));
            }
            // Adds 4 pixels of padding on each side of the widest action text.
            box_width += 8;
            int box_left = left + get_width() + 10;
            // The box is centred vertically on the step: with three actions and a 14-pixel line,
            // box_top is pos_y - 23 and the box is 46 pixels tall.
            int box_top = get_pos_y() - (line * actions.size()) / 2 - 2;
            // A short line links the step's right edge to the box, which starts 10 pixels further
            // right.
            g.drawLine(left + get_width(), get_pos_y(), box_left, get_pos_y());
            g.setColor(Color.WHITE);
            g.fillRect(box_left, box_top, box_width, line * actions.size() + 4);
            g.setColor(Color.BLACK);
            g.drawRect(box_left, box_top, box_width, line * actions.size() + 4);
            for (int index = 0; index < actions.size(); index++) {
                g.drawString(actions.get(index), box_left + 4, box_top + 2 + fm.getAscent() + index * line);
            }
        }
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        add_text(xml_doc, control, "name", get_name());
        add_text(xml_doc, control, "pos_x", Integer.toString(get_pos_x()));
        add_text(xml_doc, control, "pos_y", Integer.toString(get_pos_y()));
        add_text(xml_doc, control, "active_step", Boolean.toString(active_step));
        add_text(xml_doc, control, "initial_step", Boolean.toString(initial_step));
        add_text(xml_doc, control, "id_in", get_id_in());
        add_text(xml_doc, control, "id_out", get_id_out());
    }
}
