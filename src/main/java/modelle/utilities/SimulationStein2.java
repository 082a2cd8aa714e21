package modelle.utilities;

/**
 * Stein wie SimulationStein, aber mit gebrochener Position: die Lage wird als double gehalten und
 * das Polygon aus den gerundeten Werten neu gebildet. So gehen kleine Schritte (Bandgeschwindigkeit
 * mal wenige Millisekunden) nicht durch Abschneiden verloren. Bezugspunkt ist wie beim Vorbild die
 * Mitte der Unterkante.
 */
public class SimulationStein2 extends SimulationStein {

    private double pos_x = 0.0;
    private double pos_y = 0.0;
    private boolean silber = false;

    /* verschiebt Objekt um gebrochene Werte */
    public void move(double dx, double dy) {
        // The exact position is kept as a double, and only the polygon uses rounded values. Ten
        // moves of 0.3 therefore add up to 3 instead of being cut to 0 each time.
        pos_x += dx;
        pos_y += dy;
        super.setX((int) Math.round(pos_x));
        super.setY((int) Math.round(pos_y));
    }

    @Override
    public void move(int dx, int dy) {
        // Integer moves take the double path, so pos_x and pos_y stay in step with the polygon.
        move((double) dx, (double) dy);
    }

    @Override
    public void setX(int x) {
        // Resetting the exact value here stops a later fractional move from continuing from the
        // old position.
        pos_x = x;
        super.setX(x);
    }

    @Override
    public void setY(int y) {
        pos_y = y;
        super.setY(y);
    }

    /**
     * Die Aufrufer übergeben den Bezugspunkt (Mitte Unterkante) eines anderen Steins mit dessen
     * Breite und Höhe; geprüft wird gegen das Rechteck, das dieser Stein einnimmt.
     */
    @Override
    public boolean checkForIntersection(int x, int y, int width, int height) {
        // Shifts the reference point to the rectangle's corner. Width 20, height 10 and point
        // (100, 50) pass (90, 40). Integer division makes width 21 shift by 10 as well.
        return super.checkForIntersection(x - width / 2, y - height, width, height);
    }

    @Override
    public void setColor(int color) {
        // Only color code 1 counts as silver.
        silber = (color == 1);
        super.setColor(color);
    }

    /* true bei silbernem (metallischem) Stein, den der induktive Sensor erkennt */
    public boolean isSilver() {
        return silber;
    }
}
