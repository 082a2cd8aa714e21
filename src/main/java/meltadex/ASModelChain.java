/*
 * Models a connection from one element's output id to another element's input id, with an editable
 * list of support points. path() builds the drawn polyline by resolving both ids to anchor points
 * through the elements list, then using either the stored points or an automatic right-angled
 * route. Hit tests, point insertion and drawing all work on that polyline. The static helpers
 * branch_point and branch_span let branch bars place each branch at the x of the chain connected
 * to it. As a result, bar geometry and chain geometry depend on each other.
 */
package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Verbindung vom Ausgang (start_id) eines Elements zum Eingang (end_id) eines anderen, optional
 * über Stützpunkte. Ohne Stützpunkte wird rechtwinklig geführt; eine Rückführung nach oben läuft
 * links an der Kette vorbei.
 */
public class ASModelChain extends ASModelElement {

    /** Fangradius in Modellkoordinaten für Linien und Stützpunkte */
    private static final int CATCH = 4;

    /**
     * Stored as the given reference and searched on every anchor() call, so anchors reflect the
     * list's contents at the time of drawing.
     */
    private final List<ASModelElement> elements;
    private String start_id = "";
    private String end_id = "";
    /**
     * Support points in path order. When empty, path() routes automatically, and branch_point
     * reads the first and last entries directly.
     */
    private final List<Point> points = new ArrayList<>();

    public ASModelChain(List<ASModelElement> elements) {
        this.elements = elements;
        set_type("chain");
    }

    public String get_start_id() {
        return start_id;
    }

    public void set_start_id(String start_id) {
        this.start_id = start_id;
    }

    public String get_end_id() {
        return end_id;
    }

    public void set_end_id(String end_id) {
        this.end_id = end_id;
    }

    public void add_point(int x, int y) {
        points.add(new Point(x, y));
    }

    public int get_size() {
        return points.size();
    }

    public Point get_point(int index) {
        return points.get(index);
    }

    public void set_point(int index, int x, int y) {
        points.get(index).setLocation(x, y);
    }

    /** Index des Stützpunkts bei x,y oder -1 */
    public int get_chain_element(int x, int y) {
        for (int index = 0; index < points.size(); index++) {
            // Square test: both x and y must lie within CATCH, so a click at (px+4, py-4) still
            // hits. The first match in list order wins.
            if (Math.abs(points.get(index).x - x) <= CATCH && Math.abs(points.get(index).y - y) <= CATCH) {
                return index;
            }
        }
        return -1;
    }

    public boolean is_over_chain_point(int x, int y) {
        return get_chain_element(x, y) != -1;
    }

    public boolean is_over_chain_line(int x, int y) {
        return segment_at(path(), x, y) != -1;
    }

    /** Fügt einen Stützpunkt in das Teilstück unter x,y ein. */
    public void add_point_in_chain_line(int x, int y) {
        List<Point> path = path();
        int segment = segment_at(path, x, y);
        if (segment == -1) {
            return;
        }
        // Without stored points, the automatic corners (path entries between start and end) are
        // stored first. Otherwise one inserted point would replace the automatic route and the
        // line would jump.
        if (points.isEmpty()) {
            // automatisch geführte Linie: Eckpunkte übernehmen, damit der Verlauf erhalten bleibt
            for (int index = 1; index < path.size() - 1; index++) {
                points.add(new Point(path.get(index)));
            }
        }
        // Segment k runs from path[k] to path[k+1], and path[k+1] is points[k], so inserting at k
        // places the click between them. Example: path [start, (100,50), (200,50), end] with a
        // click on segment 1 gives [(100,50), click, (200,50)].
        points.add(segment, new Point(x, y));
    }

    /** Entfernt den Stützpunkt bei x,y. */
    public void del_point_in_chain_line(int x, int y) {
        int index = get_chain_element(x, y);
        if (index != -1) {
            // Only the first point within CATCH is removed.
            points.remove(index);
        }
    }

    /** Linienzug vom Anfangs- zum Endpunkt, bei fehlenden Stützpunkten rechtwinklig geführt. */
    List<Point> path() {
        List<Point> path = new ArrayList<>();
        Point start = anchor(start_id, true);
        Point end = anchor(end_id, false);
        path.add(start);
        if (!points.isEmpty()) {
            path.addAll(points);
        } else if (end.y < start.y) {
            int left = Math.min(start.x, end.x) - 60;
            path.add(new Point(start.x, start.y + 20));
            path.add(new Point(left, start.y + 20));
            path.add(new Point(left, end.y - 20));
            path.add(new Point(end.x, end.y - 20));
        } else if (end.x != start.x) {
            int middle = (start.y + end.y) / 2;
            path.add(new Point(start.x, middle));
            path.add(new Point(end.x, middle));
        }
        path.add(end);
        return path;
    }

    private static int segment_at(List<Point> path, int x, int y) {
        for (int index = 0; index < path.size() - 1; index++) {
            Point a = path.get(index);
            Point b = path.get(index + 1);
            // Distance from the click to the whole segment, not to its endpoints. The first
            // segment within CATCH wins.
            if (Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= CATCH) {
                return index;
            }
        }
        return -1;
    }

    /** Anschlusspunkt: Mitte des Elements bzw. Zweigpunkt auf dem Balken einer Verzweigung. */
    private Point anchor(String id, boolean outgoing) {
        for (ASModelElement element : elements) {
            // Zweigausgang eines Verzweigungsbeginns bzw. Zweigeingang eines Verzweigungsendes
            if (element instanceof ASModelBranch) {
                ASModelBranch branch = (ASModelBranch) element;
                // A chain start can only match a branch start's outputs, and a chain end only a
                // branch end's inputs. Since ASModelBranch extends ASModelPellet, a branch that
                // does not match still gets checked against its single id_in/id_out below.
                if (branch.is_start() == outgoing && branch.branch_index(id) != -1) {
                    return branch.branch_point(branch.branch_index(id));
                }
            }
            if (element instanceof ASModelPellet) {
                ASModelPellet pellet = (ASModelPellet) element;
                if ((outgoing ? pellet.get_id_out() : pellet.get_id_in()).compareTo(id) == 0) {
                    return new Point(pellet.get_pos_x(), pellet.get_pos_y());
                }
            }
        }
        // With no match, the line end falls back to the origin.
        return new Point(0, 0);
    }

    /**
     * Zweigpunkt einer Verzweigung: x des über den Zweig angeschlossenen Elements (bzw. seines
     * nächsten Stützpunkts), y des Balkens. Ohne Anschluss liegen die Zweige 60 auseinander.
     */
    static Point branch_point(ASModel modell, ASModelPellet bar, List<String> branch_ids, int index, boolean outgoing) {
        // Default position: branch 2 of a bar at x 100 sits at x 220.
        Point point = new Point(bar.get_pos_x() + index * 60, bar.get_pos_y());
        if (modell == null || index < 0 || index >= branch_ids.size()) {
            return point;
        }
        String id = branch_ids.get(index);
        for (ASModelElement element : modell.get_modell_element_list()) {
            if (!(element instanceof ASModelChain)) {
                continue;
            }
            ASModelChain chain = (ASModelChain) element;
            // The first chain that starts at this output decides the x. Using its first support
            // point makes the leaving segment vertical.
            if (outgoing && chain.start_id.compareTo(id) == 0) {
                if (!chain.points.isEmpty()) {
                    point.x = chain.points.get(0).x;
                    return point;
                }
                // Without support points, the x of the element whose input is the chain's end is
                // used. If no such element is found, the default x stays.
                ASModelPellet other = find_pellet(modell, chain.end_id, false);
                if (other != null) {
                    point.x = other.get_pos_x();
                }
                return point;
            }
            if (!outgoing && chain.end_id.compareTo(id) == 0) {
                if (!chain.points.isEmpty()) {
                    // Incoming branches use the last support point, so the arriving segment is
                    // vertical.
                    point.x = chain.points.get(chain.points.size() - 1).x;
                    return point;
                }
                ASModelPellet other = find_pellet(modell, chain.start_id, true);
                if (other != null) {
                    point.x = other.get_pos_x();
                }
                return point;
            }
        }
        return point;
    }

    /**
     * Returns the first pellet whose output id (by_out) or input id equals id, or null.
     */
    private static ASModelPellet find_pellet(ASModel modell, String id, boolean by_out) {
        for (ASModelElement element : modell.get_modell_element_list()) {
            if (element instanceof ASModelPellet) {
                ASModelPellet pellet = (ASModelPellet) element;
                if ((by_out ? pellet.get_id_out() : pellet.get_id_in()).compareTo(id) == 0) {
                    return pellet;
                }
            }
        }
        return null;
    }

    /** linke und rechte x-Grenze des Balkens einer Verzweigung */
    static int[] branch_span(ASModelPellet bar, int size, IntFunction<Point> branch) {
        // Starts with the element's own width, then widens to 10 past each branch point. Example:
        // pos_x 100, width 20, branch x values 100 and 160 give [90, 170].
        int[] span = {bar.get_pos_x() - bar.get_width() / 2, bar.get_pos_x() + bar.get_width() / 2};
        for (int index = 0; index < size; index++) {
            Point point = branch.apply(index);
            span[0] = Math.min(span[0], point.x - 10);
            span[1] = Math.max(span[1], point.x + 10);
        }
        return span;
    }

    @Override
    public void draw_detail_object(Graphics2D g) {
        List<Point> path = path();
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(1.5f));
        for (int index = 0; index < path.size() - 1; index++) {
            g.drawLine(path.get(index).x, path.get(index).y, path.get(index + 1).x, path.get(index + 1).y);
        }
        g.setStroke(new BasicStroke(1.0f));
        // Only stored support points get 5x5 markers centred on them; automatic corners are not
        // marked.
        for (Point point : points) {
            g.fillRect(point.x - 2, point.y - 2, 5, 5);
        }
    }

    @Override
    public void get_all_parameter_as_xml(Document xml_doc, Element xml_data) {
        Element control = create_control(xml_doc, xml_data);
        add_text(xml_doc, control, "id_start", start_id);
        add_text(xml_doc, control, "id_end", end_id);
        // Only stored points are written. An automatic route is not saved but recomputed by path()
        // from the anchors.
        Element points_element = xml_doc.createElement("points");
        control.appendChild(points_element);
        for (Point point : points) {
            Element point_element = xml_doc.createElement("point");
            point_element.setAttribute("x", Integer.toString(point.x));
            point_element.setAttribute("y", Integer.toString(point.y));
            points_element.appendChild(point_element);
        }
    }
}
