/*
 * Draws a three-pole switching symbol with Java2D. Three identical figures, each a contact line
 * and a small box, are built in unscaled units and placed 10 units apart. Each figure is scaled by
 * scaleFactor as it is drawn. The boolean argument picks between two shapes for the lower contact
 * line.
 */
package modelle.utilities;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

public class ElektrischeSymboleNew {

    // Scale Factor, Wert gibt an wievielmal größer als das gedachte Symbol
    private double scaleFactor = 1.0;

    /**
     * The factor multiplies every coordinate, including the x and y passed to the draw method, and
     * the stroke width; 2.0 draws the symbol at double size.
     */
    public ElektrischeSymboleNew(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void drawMotorFuseRelais3LNC(Graphics2D g2, boolean value, int x, int y) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Math.round gives the line width in whole pixels; a factor below 0.5 rounds to 0, which
        // Java2D draws as the thinnest possible line.
        BasicStroke stroke_01 = new BasicStroke(Math.round(1.0 * scaleFactor), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g2.setStroke(stroke_01);
        Font font = new Font(null, Font.PLAIN, 11);
        g2.setFont(font);
        g2.getFontMetrics();

        Polygon part_one = new Polygon();
        Polygon part_two = new Polygon();
        Polygon part_three = new Polygon();

        part_one.addPoint(10, 0);
        part_one.addPoint(10, 13);

        // With value false the lower line starts with a jog out to x 7 between y 13 and 17 and so
        // joins the upper line's end; with true it starts at y 17, leaving a gap from 13 to 17.
        if (!value) {
            part_two.addPoint(10, 13);
            part_two.addPoint(7, 13);
            part_two.addPoint(7, 17);
            part_two.addPoint(10, 17);
            part_two.addPoint(10, 30);
        } else {
            part_two.addPoint(10, 17);
            part_two.addPoint(10, 30);
        }

        part_three.addPoint(4, 10);
        part_three.addPoint(14, 10);
        part_three.addPoint(14, 20);
        part_three.addPoint(4, 20);
        part_three.addPoint(4, 10);

        // The offset is in unscaled units, so with scaleFactor 2 and x 100 the first figure's
        // vertical line lands at screen x 200; the three figures sit at x-10, x and x+10 before
        // scaling.
        part_one.translate(x - 10, y);
        part_two.translate(x - 10, y);
        part_three.translate(x - 10, y);
        drawPolyline(g2, part_one);
        drawPolyline(g2, part_two);
        drawPolyline(g2, part_three);

        part_one.translate(10, 0);
        part_two.translate(10, 0);
        part_three.translate(10, 0);
        drawPolyline(g2, part_one);
        drawPolyline(g2, part_two);
        drawPolyline(g2, part_three);

        part_one.translate(10, 0);
        part_two.translate(10, 0);
        part_three.translate(10, 0);
        drawPolyline(g2, part_one);
        drawPolyline(g2, part_two);
        drawPolyline(g2, part_three);
    }

    /**
     * Builds a scaled, rounded copy so the caller's polygon keeps its unscaled points for the next
     * translate; only the first npoints entries of the arrays are read.
     */
    private void drawPolyline(Graphics2D g2, Polygon polygon) {
        Polygon intPolygon = new Polygon();
        for (int i = 0; i < polygon.npoints; i++) {
            intPolygon.addPoint((int) Math.round(polygon.xpoints[i] * scaleFactor),
                    (int) Math.round(polygon.ypoints[i] * scaleFactor));
        }
        g2.drawPolyline(intPolygon.xpoints, intPolygon.ypoints, intPolygon.npoints);
    }
}
