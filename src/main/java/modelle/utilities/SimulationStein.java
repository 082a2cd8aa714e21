/*
 * Models one stone as a ten-point outline: a flat base with two upright side walls, anchored at
 * the bottom centre. Callers move it, colour it, test it for overlap with a rectangle and paint
 * it. Points 0 and 9 both hold the anchor, so getX/getY read point 0 and setX/setY rebuild every
 * point from it. drawStein relies on this fixed point order to derive its fill and border shapes.
 */
package modelle.utilities;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class SimulationStein {

    private Color farbe;
    private Color farbe_silber = new Color(192, 192, 192);
    /**
     * radius is half the base width, hoehe the wall height, and dicke both the wall width and the
     * base thickness; all three are fixed at construction.
     */
    private int hoehe, radius, dicke;
    private Polygon polygon;
    /**
     * Starts at 0 and is added only to the y values drawStein paints, not to the polygon read by
     * getY or checkForIntersection.
     */
    private int offsetY = 0;

    /* Gibt Polygon vom Stein zurück */
    public Polygon getPolygon() {

        return this.polygon;
    }

    /* Gibt true, wenn das Polygon sich mit dem Rechteck (x, y, width, height) schneidet */
    public boolean checkForIntersection(int x, int y, int width, int height) {

        // Copies the points into a fresh Polygon because setX and setY write the point arrays
        // directly, while java.awt.Polygon caches a bounding box that intersects consults; the
        // copy gets bounds that match the current points.
        Polygon internal_polygon = new Polygon();
        for (int i = 0; i < this.polygon.npoints; i++) {
            internal_polygon.addPoint(this.polygon.xpoints[i], this.polygon.ypoints[i]);
        }

        return internal_polygon.intersects(x, y, width, height);
    }

    /* Setzt Farbe des Steins. */
    public void setColor(int color) {

        // Colour codes: 0 black, 1 silver grey, 2 and any other value red.
        switch (color) {
            case 0:
                this.farbe = Color.BLACK;
                break;
            case 1:
                this.farbe = farbe_silber;
                break;
            case 2:
                this.farbe = Color.RED;
                break;
            default:
                this.farbe = Color.RED;
        }
    }

    /* erzeugt Stein mit Standardmaßen */
    public SimulationStein() {
        this.farbe = Color.RED;
        this.hoehe = 22;
        this.radius = 25;
        this.dicke = 10;

        this.polygon = new Polygon();

        // With the standard sizes the points run (0,0), (25,0), (25,-22), (15,-22), (15,-10),
        // (-15,-10), (-15,-22), (-25,-22), (-25,0), (0,0); screen y grows downward, so the walls
        // rise above the anchor.
        this.polygon.addPoint(0, 0);
        this.polygon.addPoint(radius, 0);
        this.polygon.addPoint(radius, -hoehe);
        this.polygon.addPoint(radius - dicke, -hoehe);
        this.polygon.addPoint(radius - dicke, -dicke);
        this.polygon.addPoint(-radius + dicke, -dicke);
        this.polygon.addPoint(-radius + dicke, -hoehe);
        this.polygon.addPoint(-radius, -hoehe);
        this.polygon.addPoint(-radius, 0);
        this.polygon.addPoint(0, 0);
    }

    public void drawStein(Graphics2D gd) {

        Stroke DefaultStroke = gd.getStroke();

        Polygon umrandung = new Polygon();

        // Each vertex is pulled 1 pixel inward, so point 1 at (25,0) becomes (24,-1); the 2-pixel
        // stroke drawn later then stays roughly within the stone's true outline.
        umrandung.addPoint(polygon.xpoints[0], polygon.ypoints[0] - 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[1] - 1, polygon.ypoints[1] - 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[2] - 1, polygon.ypoints[2] + 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[3] + 1, polygon.ypoints[3] + 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[4] + 1, polygon.ypoints[4] - 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[5] - 1, polygon.ypoints[5] - 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[6] - 1, polygon.ypoints[6] + 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[7] + 1, polygon.ypoints[7] + 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[8] + 1, polygon.ypoints[8] - 1 + offsetY);
        umrandung.addPoint(polygon.xpoints[9], polygon.ypoints[9] - 1 + offsetY);

        /* Umfang des Steins */
        BasicStroke stroke_01 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        gd.setStroke(stroke_01);
        gd.setColor(getColor());

        /* Fuelle das interne Rechteck mit einer Farbe */
        Composite original = gd.getComposite();
        AlphaComposite ac1 = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) 0.15);
        gd.setComposite(ac1);
        Polygon intern_polygon = new Polygon();

        // Points 1, 2, 7 and 8 are the outer corners, so this rectangle spans the full 50 by 22
        // box, including the open slot between the walls, which therefore gets only the faint
        // tint.
        intern_polygon.addPoint(polygon.xpoints[1], polygon.ypoints[1] + offsetY);
        intern_polygon.addPoint(polygon.xpoints[2], polygon.ypoints[2] + offsetY);
        intern_polygon.addPoint(polygon.xpoints[7], polygon.ypoints[7] + offsetY);
        intern_polygon.addPoint(polygon.xpoints[8], polygon.ypoints[8] + offsetY);

        gd.fillPolygon(intern_polygon);
        // Restoring the composite first keeps the following fill of the outline fully opaque.
        gd.setComposite(original);

        /* hebe den Stein hervor */
        gd.fillPolygon(umrandung);

        /* Zeichne die Umrandung vom Poly */
        if (this.farbe.equals(Color.BLACK)) {
            // A black stone gets a dark grey border so its edge stays visible against its own
            // black fill.
            gd.setColor(Color.DARK_GRAY);
        } else {
            gd.setColor(Color.BLACK);
        }
        gd.drawPolygon(umrandung);
        // Only the stroke is restored; the graphics colour stays at the border colour.
        gd.setStroke(DefaultStroke);
    }

    /* verschiebt Objekt */
    public void move(int x, int y) {
        // Shifts every point by the given amounts and keeps the shape; unlike setX/setY it is
        // relative to wherever the stone already is.
        this.polygon.translate(x, y);
    }

    public Color getColor() {
        return this.farbe;
    }

    public int getHoehe() {
        return this.hoehe;
    }

    public int getRadius() {
        return this.radius;
    }

    /* Rueckgabe des Start-x-Wertes */
    public int getX() {
        // Point 0 is the bottom centre of the base.
        return this.polygon.xpoints[0];
    }

    /* Ruecgabe des Start-y-Wertes */
    public int getY() {
        return this.polygon.ypoints[0];
    }

    /* setze start x-Wert */
    public void setX(int pos_x) {
        // Rebuilds all ten x values from the anchor; setX(100) with the standard sizes gives 100,
        // 125, 125, 115, 115, 85, 85, 75, 75, 100.
        this.polygon.xpoints[0] = pos_x + 0;
        this.polygon.xpoints[1] = pos_x + radius;
        this.polygon.xpoints[2] = pos_x + radius;
        this.polygon.xpoints[3] = pos_x + radius - dicke;
        this.polygon.xpoints[4] = pos_x + radius - dicke;
        this.polygon.xpoints[5] = pos_x - radius + dicke;
        this.polygon.xpoints[6] = pos_x - radius + dicke;
        this.polygon.xpoints[7] = pos_x - radius;
        this.polygon.xpoints[8] = pos_x - radius;
        this.polygon.xpoints[9] = pos_x + 0;
    }

    /* setze start y-Wert */
    public void setY(int pos_y) {
        // setY(100) gives 100, 100, 78, 78, 90, 90, 78, 78, 100, 100: the walls reach 22 up, and
        // the top of the base sits at 90.
        this.polygon.ypoints[0] = pos_y - 0;
        this.polygon.ypoints[1] = pos_y - 0;
        this.polygon.ypoints[2] = pos_y - hoehe;
        this.polygon.ypoints[3] = pos_y - hoehe;
        this.polygon.ypoints[4] = pos_y - dicke;
        this.polygon.ypoints[5] = pos_y - dicke;
        this.polygon.ypoints[6] = pos_y - hoehe;
        this.polygon.ypoints[7] = pos_y - hoehe;
        this.polygon.ypoints[8] = pos_y - 0;
        this.polygon.ypoints[9] = pos_y - 0;
    }
}
