package modelle.parkhaus;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Parkhaus mit Ein- und Ausfahrtschranke und 12 Stellplätzen (Koordinaten der Zeichnung 560x250).
 * Fahrzeuge fahren auf der Fahrspur (y 40..90) von links nach rechts: bis zur Induktionsschleife
 * vor der Einfahrtschranke (1B3), warten dort, bis die Schranke offen ist (1B1), fahren über die
 * Schleife hinter der Schranke (1B4) auf einen freien Stellplatz (CNT + 1). Auf "Ausfahrt" parkt
 * ein Fahrzeug aus (CNT - 1), fährt zur Schleife vor der Ausfahrtschranke (2B3), wartet auf 2B1
 * und verlässt das Parkhaus über 2B4 nach rechts. Bei 1K1 zeigt die Anzeige den Betrag; ein an
 * der Einfahrt wartendes Fahrzeug bezahlt nach kurzer Zeit (1B5). Die Zeit ist die Wanduhrzeit
 * zwischen zwei calc()-Aufrufen; der erste Aufruf nach dem Anlegen oder reset() rechnet mit 0.
 */
public class ParkhausModell {

    static final int ANZAHL_BOXEN = 12;
    /** Mitte der Fahrspur */
    static final double SPUR_Y = 65.0;
    /** Fahrgeschwindigkeit [Punkte/s] */
    static final double GESCHWINDIGKEIT = 50.0;
    /** Haltepunkte (Fahrzeugmitte) vor den Schranken, Start links und Ende rechts */
    static final double START_X = -20.0;
    static final double HALT_EINFAHRT_X = 47.0;
    static final double HALT_AUSFAHRT_X = 467.0;
    static final double ENDE_X = 600.0;
    /** Zeit für einen vollen Schrankenhub [s] */
    static final double SCHRANKE_ZEIT = 2.0;
    /** Zeit vom Anzeigen des Betrags bis zum Bezahlen [s] */
    static final double ZAHL_ZEIT = 2.0;
    /** Parkgebühr [Cent] */
    static final int BETRAG = 100;

    /** Induktionsschleifen wie in der Zeichnung */
    private static final Rectangle2D SCHLEIFE_1B3 = new Rectangle2D.Double(44, 60, 15, 10);
    private static final Rectangle2D SCHLEIFE_1B4 = new Rectangle2D.Double(82, 60, 25, 10);
    private static final Rectangle2D SCHLEIFE_2B3 = new Rectangle2D.Double(464, 60, 15, 10);
    private static final Rectangle2D SCHLEIFE_2B4 = new Rectangle2D.Double(502, 60, 25, 10);

    private static final Color[] FARBEN = {Color.BLUE, Color.RED, Color.ORANGE, Color.MAGENTA, Color.CYAN, Color.WHITE};

    // Eingänge
    private volatile boolean V_1K1, V_1M1, V_1M2, V_2M1, V_2M2, V_3P1, V_3P2;
    // Ausgänge
    private boolean V_1B3, V_1B4, V_1B5, V_2B3, V_2B4;

    /** Schrankenstellung 0 = geschlossen (Arm quer über der Spur) .. 1 = offen */
    private double schranke_einfahrt = 0.0;
    private double schranke_ausfahrt = 0.0;
    private double zahl_zeit = 0.0;
    private long last_time = 0;
    private int farbe = 0;

    private final List<ParkhausParkBox> boxen = new ArrayList<>();
    private final List<ParkhausFahrzeug> fahrzeuge = new ArrayList<>();

    public ParkhausModell() {
        for (int i = 0; i < ANZAHL_BOXEN; i++) {
            ParkhausParkBox box = new ParkhausParkBox();
            box.SetName("P" + (i + 1));
            // 12 Boxen im Abstand 27 füllen den Parkbereich x 115..440; der Rahmen liegt 10 tiefer
            box.SetPosition(116 + 27 * i, 95);
            boxen.add(box);
        }
    }

    public void set_1K1(boolean value) { V_1K1 = value; }
    public void set_1M1(boolean value) { V_1M1 = value; }
    public void set_1M2(boolean value) { V_1M2 = value; }
    public void set_2M1(boolean value) { V_2M1 = value; }
    public void set_2M2(boolean value) { V_2M2 = value; }
    public void set_3P1(boolean value) { V_3P1 = value; }
    public void set_3P2(boolean value) { V_3P2 = value; }

    public boolean get_1K1() { return V_1K1; }
    public boolean get_1M1() { return V_1M1; }
    public boolean get_1M2() { return V_1M2; }
    public boolean get_2M1() { return V_2M1; }
    public boolean get_2M2() { return V_2M2; }
    public boolean get_3P1() { return V_3P1; }
    public boolean get_3P2() { return V_3P2; }

    /** Endschalter Einfahrtschranke offen / geschlossen */
    public synchronized boolean get_1B1() { return schranke_einfahrt >= 1.0; }
    public synchronized boolean get_1B2() { return schranke_einfahrt <= 0.0; }
    /** Induktionsschleifen vor / hinter der Einfahrtschranke */
    public synchronized boolean get_1B3() { return V_1B3; }
    public synchronized boolean get_1B4() { return V_1B4; }
    /** Betrag bezahlt */
    public synchronized boolean get_1B5() { return V_1B5; }
    public synchronized boolean get_2B1() { return schranke_ausfahrt >= 1.0; }
    public synchronized boolean get_2B2() { return schranke_ausfahrt <= 0.0; }
    public synchronized boolean get_2B3() { return V_2B3; }
    public synchronized boolean get_2B4() { return V_2B4; }

    public synchronized double get_Schranke_Einfahrt() { return schranke_einfahrt; }
    public synchronized double get_Schranke_Ausfahrt() { return schranke_ausfahrt; }

    /** Parkgebühr in Cent */
    public int get_Betrag() {
        return BETRAG;
    }

    /** Anzahl der belegten Stellplätze */
    public synchronized int getCNT() {
        int anzahl = 0;
        for (ParkhausParkBox box : boxen) {
            if (box.IsBoxBelegt()) anzahl++;
        }
        return anzahl;
    }

    public List<ParkhausParkBox> get_ParkBoxen() {
        return boxen;
    }

    /** Momentaufnahme der Fahrzeuge, damit das Zeichnen nicht mit calc() kollidiert */
    public synchronized List<ParkhausFahrzeug> get_Fahrzeuge() {
        return new ArrayList<>(fahrzeuge);
    }

    private int anzahl(int... zustaende) {
        int anzahl = 0;
        for (ParkhausFahrzeug auto : fahrzeuge) {
            for (int zustand : zustaende) {
                if (auto.zustand == zustand) anzahl++;
            }
        }
        return anzahl;
    }

    /** Stellplatz, der weder belegt noch von einem einfahrenden Fahrzeug angesteuert ist */
    private ParkhausParkBox freieBox() {
        for (ParkhausParkBox box : boxen) {
            boolean reserviert = box.IsBoxBelegt();
            for (ParkhausFahrzeug auto : fahrzeuge) {
                if (auto.box == box) reserviert = true;
            }
            if (!reserviert) return box;
        }
        return null;
    }

    /** Taste "Einfahrt": ein Fahrzeug kommt von links, solange vor der Schranke keins wartet und Platz frei ist */
    public synchronized void insert_auto() {
        if (anzahl(ParkhausFahrzeug.ANFAHRT, ParkhausFahrzeug.WARTEN_EINFAHRT) > 0) return;
        if (getCNT() + anzahl(ParkhausFahrzeug.EINFAHRT) >= ANZAHL_BOXEN) return;
        ParkhausFahrzeug auto = new ParkhausFahrzeug(START_X, SPUR_Y, 0.0, FARBEN[farbe]);
        farbe = (farbe + 1) % FARBEN.length;
        auto.addZiel(HALT_EINFAHRT_X, SPUR_Y, false);
        fahrzeuge.add(auto);
    }

    /** Taste "Ausfahrt": das am längsten geparkte Fahrzeug parkt aus, solange keins zur Ausfahrt unterwegs ist */
    public synchronized void moveout_auto() {
        if (anzahl(ParkhausFahrzeug.AUSPARKEN, ParkhausFahrzeug.WARTEN_AUSFAHRT) > 0) return;
        for (ParkhausFahrzeug auto : fahrzeuge) {
            if (auto.zustand == ParkhausFahrzeug.GEPARKT) {
                auto.zustand = ParkhausFahrzeug.AUSPARKEN;
                auto.addZiel(auto.getX(), SPUR_Y, true);
                auto.addZiel(HALT_AUSFAHRT_X, SPUR_Y, false);
                return;
            }
        }
    }

    public synchronized void reset() {
        fahrzeuge.clear();
        for (ParkhausParkBox box : boxen) {
            box.SetBoxUnBelegt();
            box.SetParkedCar(null);
        }
        schranke_einfahrt = 0.0;
        schranke_ausfahrt = 0.0;
        V_1B3 = V_1B4 = V_1B5 = V_2B3 = V_2B4 = false;
        zahl_zeit = 0.0;
        last_time = 0;
    }

    private double schranke(double stellung, boolean auf, boolean zu, double dt) {
        if (auf && !zu) stellung += dt / SCHRANKE_ZEIT;
        if (zu && !auf) stellung -= dt / SCHRANKE_ZEIT;
        return Math.max(0.0, Math.min(1.0, stellung));
    }

    public synchronized void calc() {
        long actual_time = System.nanoTime();
        // erster Aufruf: noch keine Zeit vergangen
        if (last_time == 0) last_time = actual_time;
        double dt = (actual_time - last_time) / 1e9;
        last_time = actual_time;

        schranke_einfahrt = schranke(schranke_einfahrt, V_1M1, V_1M2, dt);
        schranke_ausfahrt = schranke(schranke_ausfahrt, V_2M1, V_2M2, dt);

        // Bezahlen: ein wartendes Fahrzeug zahlt ZAHL_ZEIT nach dem Anzeigen des Betrags
        if (!V_1K1) {
            V_1B5 = false;
            zahl_zeit = 0.0;
        } else if (anzahl(ParkhausFahrzeug.WARTEN_EINFAHRT) > 0) {
            zahl_zeit += dt;
            if (zahl_zeit >= ZAHL_ZEIT) V_1B5 = true;
        }

        double weg = GESCHWINDIGKEIT * dt;
        for (ParkhausFahrzeug auto : new ArrayList<>(fahrzeuge)) {
            switch (auto.zustand) {
                case ParkhausFahrzeug.ANFAHRT:
                    if (auto.fahre(weg)) auto.zustand = ParkhausFahrzeug.WARTEN_EINFAHRT;
                    break;
                case ParkhausFahrzeug.WARTEN_EINFAHRT:
                    // erst bei ganz geöffneter Schranke auf einen freien Platz fahren
                    if (schranke_einfahrt >= 1.0) {
                        auto.box = freieBox();
                        if (auto.box != null) {
                            // der Boxrahmen wird 10 unter der Boxposition gezeichnet: Ziel ist seine Mitte
                            auto.addZiel(auto.box.GetParkPositionX() - 0.5, SPUR_Y, false);
                            auto.addZiel(auto.box.GetParkPositionX() - 0.5, auto.box.GetParkPositionY() + 9.5, false);
                            auto.zustand = ParkhausFahrzeug.EINFAHRT;
                        }
                    }
                    break;
                case ParkhausFahrzeug.EINFAHRT:
                    if (auto.fahre(weg)) {
                        auto.zustand = ParkhausFahrzeug.GEPARKT;
                        auto.box.SetBoxBelegt();
                        auto.box.SetParkedCar(auto);
                    }
                    break;
                case ParkhausFahrzeug.AUSPARKEN:
                    boolean angekommen = auto.fahre(weg);
                    // auf der Fahrspur angekommen: der Stellplatz ist frei
                    if (auto.box != null && auto.getAnzahlZiele() <= 1) {
                        auto.box.SetBoxUnBelegt();
                        auto.box.SetParkedCar(null);
                        auto.box = null;
                    }
                    if (angekommen) auto.zustand = ParkhausFahrzeug.WARTEN_AUSFAHRT;
                    break;
                case ParkhausFahrzeug.WARTEN_AUSFAHRT:
                    if (schranke_ausfahrt >= 1.0) {
                        auto.addZiel(ENDE_X, SPUR_Y, false);
                        auto.zustand = ParkhausFahrzeug.AUSFAHRT;
                    }
                    break;
                case ParkhausFahrzeug.AUSFAHRT:
                    if (auto.fahre(weg)) fahrzeuge.remove(auto);
                    break;
                default:
                    break;
            }
        }

        V_1B3 = V_1B4 = V_2B3 = V_2B4 = false;
        for (ParkhausFahrzeug auto : fahrzeuge) {
            Rectangle2D lage = auto.getBounds();
            V_1B3 |= lage.intersects(SCHLEIFE_1B3);
            V_1B4 |= lage.intersects(SCHLEIFE_1B4);
            V_2B3 |= lage.intersects(SCHLEIFE_2B3);
            V_2B4 |= lage.intersects(SCHLEIFE_2B4);
        }
    }
}
