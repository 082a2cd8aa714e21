/*
 * Draws and saves a jump marker. The marker is a 16-by-16 downward triangle centred on the
 * element's position, with the target step's name printed to its right. The XML output holds the
 * name, the position and only the input id.
 */
package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Sprung zu einem Schritt. Der Name ist der Name des Zielschritts; ein Sprung hat nur einen
 * Eingang und keine abgehende Verbindung.
 */
public class ASModelJump extends ASModelPellet {

    /**
     * "jump" is the type that create_control writes into the as-control element.
     */
    public ASModelJump() {
        set_type("jump");
        set_width(16);
        set_height(16);
    }

    @Override
    public void draw_detail_object(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font = new Font(null, Font.BOLD, 11);
        FontMetrics fm = g.getFontMetrics(font);
        g.setFont(font);
        g.setStroke(new BasicStroke(1.0f));
        // Pfeil nach unten
        Polygon arrow = new Polygon();
        // With width 16 at position (100, 50) the corners are (92, 42), (108, 42) and the apex
        // (100, 58), so the triangle fills exactly the box that is_over_main tests.
        arrow.addPoint(get_pos_x() - get_width() / 2, get_pos_y() - get_height() / 2);
        arrow.addPoint(get_pos_x() + get_width() / 2, get_pos_y() - get_height() / 2);
        arrow.addPoint(get_pos_x(), get_pos_y() + get_height() / 2);
        g.setColor(Color.BLACK);
        g.fillPolygon(arrow);
        String name = get_name() == null ? "" : get_name();
        // The text starts 4 pixels right of the triangle, and adding half the ascent to pos_y
        // roughly centres the baseline-anchored text on the marker.
        g.drawString(name, get_pos_x() + get_width() / 2 + 4, get_pos_y() + fm.getAscent() / 2);
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        add_text(xml_doc, control, "name", get_name());
        add_text(xml_doc, control, "pos_x", Integer.toString(get_pos_x()));
        add_text(xml_doc, control, "pos_y", Integer.toString(get_pos_y()));
        // Only id_in is stored, because a jump has no outgoing connection.
        add_text(xml_doc, control, "id_in", get_id_in());
    }
}
