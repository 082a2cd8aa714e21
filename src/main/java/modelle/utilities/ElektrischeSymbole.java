package modelle.utilities;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Elektrische Symbole im Maßstab 1 (der Aufrufer setzt die Skalierung selbst) mit Beschriftung:
 * dreipoliger Schließer, dreipoliges Motorschutzrelais (Öffner) und Verbindungspunkt. Pole liegen
 * bei x, x+10 und x+20 und reichen von y bis y+30.
 */
public class ElektrischeSymbole extends ElektrischeSymboleNew {

    public ElektrischeSymbole() {
        super(1.0);
    }

    /** Motorschutzrelais wie ElektrischeSymboleNew, dazu die Beschriftung links daneben */
    public void drawMotorFuseRelais3LNC(Graphics2D g2, boolean value, String label, int x, int y) {
        drawMotorFuseRelais3LNC(g2, value, x, y);
        drawLabel(g2, label, x, y);
    }

    /** Dreipoliger Schließer: offen (schräg) bei false, geschlossen (gerade) bei true */
    public void drawSwitch3LNO(Graphics2D g2, boolean closed, String label, int x, int y) {
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        for (int pol = 0; pol < 3; pol++) {
            int px = x + pol * 10;
            Polygon kontakt = new Polygon();
            kontakt.addPoint(px, y);
            kontakt.addPoint(px, y + 10);
            if (closed) {
                kontakt.addPoint(px, y + 20);
            } else {
                kontakt.addPoint(px - 6, y + 19);
            }
            g2.drawPolyline(kontakt.xpoints, kontakt.ypoints, kontakt.npoints);
            g2.drawLine(px, y + 20, px, y + 30);
        }
        // gestrichelte Wirkverbindung der drei Kontakte
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{2.0f, 2.0f}, 0.0f));
        g2.drawLine(x - 3, y + 15, x + 17, y + 15);
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        drawLabel(g2, label, x, y);
    }

    /** Verbindungspunkt, ein gefüllter Kreis von 4 Punkten um (x, y) */
    public void drawConnectPoint(Graphics2D g2, int x, int y) {
        g2.fillOval(x - 2, y - 2, 4, 4);
    }

    private void drawLabel(Graphics2D g2, String label, int x, int y) {
        Font font_original = g2.getFont();
        g2.setFont(new Font(null, Font.PLAIN, 11));
        g2.drawString(label, x - 8 - g2.getFontMetrics().stringWidth(label), y + 19);
        g2.setFont(font_original);
    }
}
