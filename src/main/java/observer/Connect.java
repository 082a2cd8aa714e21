/*
 * Holds one wire of the block diagram: both ends as block id plus input or output number, the bend
 * points of its route, a Value, and flags for highlighting and dragging.
 * get_distance_point_connect_line() measures how far a point lies from a given polyline.
 * get_all_parameter_as_xml() writes the ends and bend points into a DOM document.
 */
package observer;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Eine Verbindung zwischen dem Ausgang eines Blocks und dem Eingang eines anderen.
 * Kopf a und Kopf b tragen die Block-Id sowie Ein- und Ausgangsnummer; -1 markiert die unbenutzte Seite.
 */
public class Connect {

    /**
     * Ids start empty and numbers start at -1, so a new connection has neither end attached.
     */
    private String head_a_id = "";
    private int head_a_input = -1;
    private int head_a_output = -1;
    private String head_b_id = "";
    private int head_b_input = -1;
    private int head_b_output = -1;

    /**
     * Final and returned by reference from get_point_list(), so callers add and remove bend points
     * directly in this list.
     */
    private final List<Point> point_list = new ArrayList<>();
    private final Value value = new Value();
    private boolean highlighted = false;
    private int highlighted_point = -1;
    private boolean dragged = false;

    public String get_head_a_id() { return head_a_id; }
    public void set_head_a_id(String id) { head_a_id = id; }
    /**
     * Equal ids always give equal hashes, but equal hashes do not prove equal ids.
     */
    public int get_head_a_id_hash() { return head_a_id.hashCode(); }
    public int get_head_a_input() { return head_a_input; }
    public void set_head_a_input(int input) { head_a_input = input; }
    public int get_head_a_output() { return head_a_output; }
    public void set_head_a_output(int output) { head_a_output = output; }

    public String get_head_b_id() { return head_b_id; }
    public void set_head_b_id(String id) { head_b_id = id; }
    public int get_head_b_id_hash() { return head_b_id.hashCode(); }
    public int get_head_b_input() { return head_b_input; }
    public void set_head_b_input(int input) { head_b_input = input; }
    public int get_head_b_output() { return head_b_output; }
    public void set_head_b_output(int output) { head_b_output = output; }

    public List<Point> get_point_list() { return point_list; }
    public Value get_value() { return value; }

    public boolean get_highlighted() { return highlighted; }
    public void set_highlighted() { highlighted = true; }
    public void unset_highlighted() { highlighted = false; }
    public int get_highlighted_point() { return highlighted_point; }
    public void set_highlighted_point(int index) { highlighted_point = index; }
    public void reset_highlighted_point() { highlighted_point = -1; }
    public void set_dragged() { dragged = true; }
    public void unset_dragged() { dragged = false; }

    /** Kleinster Abstand von p zu den Strecken des Linienzugs path (sehr gross, wenn der Zug leer ist). */
    public double get_distance_point_connect_line(Point2D p, Polygon path) {
        double distance = Double.MAX_VALUE;
        // A single-point path has no segment, so the plain point distance is used. An empty path
        // keeps Double.MAX_VALUE.
        if (path.npoints == 1) {
            distance = p.distance(path.xpoints[0], path.ypoints[0]);
        }
        for (int i = 1; i < path.npoints; i++) {
            // Measures the distance to the segment, not to the infinite line. For path
            // (0,0),(10,0), p=(15,0) gives 5 and p=(5,3) gives 3.
            double d = Line2D.ptSegDist(path.xpoints[i - 1], path.ypoints[i - 1], path.xpoints[i], path.ypoints[i], p.getX(), p.getY());
            distance = Math.min(distance, d);
        }
        return distance;
    }

    /** Haengt ein Element connect mit beiden Koepfen und allen Stuetzpunkten an connects an. */
    public void get_all_parameter_as_xml(Document doc, Element connects) {
        // Each call appends a new connect element, so calling it twice writes the connection
        // twice.
        Element connect = doc.createElement("connect");
        connects.appendChild(connect);
        appendText(doc, connect, "a_id", head_a_id);
        appendText(doc, connect, "a_input", String.valueOf(head_a_input));
        appendText(doc, connect, "a_output", String.valueOf(head_a_output));
        appendText(doc, connect, "b_id", head_b_id);
        appendText(doc, connect, "b_input", String.valueOf(head_b_input));
        appendText(doc, connect, "b_output", String.valueOf(head_b_output));
        Element points = doc.createElement("points");
        connect.appendChild(points);
        // Points are written as x and y attributes in list order, which keeps the order of the
        // bends.
        for (Point p : point_list) {
            Element point = doc.createElement("point");
            point.setAttribute("x", String.valueOf(p.x));
            point.setAttribute("y", String.valueOf(p.y));
            points.appendChild(point);
        }
    }

    private static void appendText(Document doc, Element parent, String tag, String text) {
        Element e = doc.createElement(tag);
        e.appendChild(doc.createTextNode(text));
        parent.appendChild(e);
    }
}
