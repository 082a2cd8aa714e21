package modelle.parkhaus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Ein Fahrzeug im Parkhaus, 38 lang und 20 breit (passt in eine Parkbox 25x45). Die Position ist
 * der Mittelpunkt, die Richtung in Grad (0 = nach rechts, 90 = nach unten, Bildschirmkoordinaten).
 * Es fährt der Reihe nach die Wegpunkte an; rückwärts angefahrene Punkte ändern die Richtung nicht.
 */
public class ParkhausFahrzeug {

    static final int LAENGE = 38;
    static final int BREITE = 20;

    /** Ablauf eines Fahrzeugs, vom Modell geführt */
    static final int ANFAHRT = 0;
    static final int WARTEN_EINFAHRT = 1;
    static final int EINFAHRT = 2;
    static final int GEPARKT = 3;
    static final int AUSPARKEN = 4;
    static final int WARTEN_AUSFAHRT = 5;
    static final int AUSFAHRT = 6;

    private double x;
    private double y;
    private double richtung;
    private final Color farbe;
    /** Wegpunkte {x, y, rückwärts (1) oder vorwärts (0)} */
    private final Deque<double[]> wegpunkte = new ArrayDeque<>();

    int zustand = ANFAHRT;
    ParkhausParkBox box = null;

    public ParkhausFahrzeug(double x, double y, double richtung, Color farbe) {
        this.x = x;
        this.y = y;
        this.richtung = richtung;
        this.farbe = farbe;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getRichtung() {
        return richtung;
    }

    /** Hängt einen Wegpunkt an */
    public void addZiel(double ziel_x, double ziel_y, boolean rueckwaerts) {
        wegpunkte.add(new double[]{ziel_x, ziel_y, rueckwaerts ? 1 : 0});
    }

    public int getAnzahlZiele() {
        return wegpunkte.size();
    }

    /**
     * Fährt die Strecke weg entlang der Wegpunkte; liefert true, wenn alle Wegpunkte erreicht
     * sind.
     */
    public boolean fahre(double weg) {
        while (weg > 0 && !wegpunkte.isEmpty()) {
            double[] ziel = wegpunkte.peek();
            double dx = ziel[0] - x;
            double dy = ziel[1] - y;
            double abstand = Math.hypot(dx, dy);
            if (abstand > 1e-9) {
                double r = Math.toDegrees(Math.atan2(dy, dx));
                richtung = ziel[2] != 0 ? r + 180.0 : r;
            }
            if (abstand <= weg) {
                x = ziel[0];
                y = ziel[1];
                weg -= abstand;
                wegpunkte.poll();
            } else {
                x += dx / abstand * weg;
                y += dy / abstand * weg;
                weg = 0;
            }
        }
        return wegpunkte.isEmpty();
    }

    /** Achsparalleles Rechteck um das gedrehte Fahrzeug, für die Induktionsschleifen */
    public Rectangle2D getBounds() {
        return lage().createTransformedShape(new Rectangle2D.Double(-LAENGE / 2.0, -BREITE / 2.0, LAENGE, BREITE)).getBounds2D();
    }

    private AffineTransform lage() {
        AffineTransform at = new AffineTransform();
        at.translate(x, y);
        at.rotate(Math.toRadians(richtung));
        return at;
    }

    /** Zeichnet das Fahrzeug gedreht in seiner Fahrtrichtung (Front zeigt in Richtung) */
    public void PlotFahrzeug(Graphics2D g2) {
        AffineTransform original = g2.getTransform();
        g2.transform(lage());
        g2.setColor(farbe);
        g2.fillRoundRect(-LAENGE / 2, -BREITE / 2, LAENGE, BREITE, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawRoundRect(-LAENGE / 2, -BREITE / 2, LAENGE, BREITE, 8, 8);
        // Frontscheibe, Heckscheibe und Scheinwerfer
        g2.setColor(new Color(200, 230, 255));
        g2.fillRect(4, -8, 6, 16);
        g2.fillRect(-14, -7, 4, 14);
        g2.setColor(Color.YELLOW);
        g2.fillRect(LAENGE / 2 - 3, -8, 2, 4);
        g2.fillRect(LAENGE / 2 - 3, 4, 2, 4);
        g2.setTransform(original);
    }
}
