package talnora;

/**
 * Verlauf des YT-Schreibers: Zeitstempel (ms) und die Werte der Kanaele 1..4, dazu je Kanal
 * Geraet, Name, Einheit, Bereich und ob er verbunden ist. Die Simulation schreibt, der Thread des
 * Schreibers setzt die Kanaldaten und die Oberflaeche liest, daher sind alle Zugriffe
 * synchronisiert. Der Verlauf ist auf KAPAZITAET Datensaetze begrenzt (bei etwa 10 ms je Zyklus
 * mehr als 10 Teilungen zu 60 s); danach wird der aelteste ueberschrieben.
 */
public class YTSchreiberDatabase {

    /**
     * Growth runs 1024, 2048, ... 65536 and then 120000 (the min with this cap), so the last step
     * is not a power of two.
     */
    private static final int KAPAZITAET = 120000;

    // Ringpuffer: Datensatz idx liegt bei (start + idx) % zeit.length
    private long[] zeit = new long[1024];
    private double[][] werte = new double[4][1024];
    private int start = 0;
    private int size = 0;

    // Kanaldaten, Index 1..4
    private final String[] dev = new String[5];
    private final String[] name = new String[5];
    private final String[] unit = new String[5];
    private final double[] max = new double[5];
    private final double[] min = new double[5];
    private final boolean[] enabled = new boolean[5];

    public YTSchreiberDatabase() {
        reset_all();
    }

    /** Neuer Datensatz mit der aktuellen Zeit */
    public void add_data(double c1, double c2, double c3, double c4) {
        add_data(System.currentTimeMillis(), c1, c2, c3, c4);
    }

    /** Neuer Datensatz mit vorgegebener Zeit (ms) */
    public synchronized void add_data(long time_ms, double c1, double c2, double c3, double c4) {
        // Grow only while below the cap; once the arrays hold KAPAZITAET records, the branch below
        // overwrites instead.
        if (size == zeit.length && zeit.length < KAPAZITAET) {
            // Puffer vergroessern, Reihenfolge dabei auf Anfang 0 bringen
            int neu = Math.min(KAPAZITAET, zeit.length * 2);
            long[] z = new long[neu];
            double[][] w = new double[4][neu];
            for (int i = 0; i < size; i++) {
                // Copy in logical order because the modulus changes with the length; copying slot
                // by slot would break the (start + idx) mapping.
                int p = (start + i) % zeit.length;
                z[i] = zeit[p];
                for (int k = 0; k < 4; k++) w[k][i] = werte[k][p];
            }
            zeit = z;
            werte = w;
            start = 0;
        }
        int p;
        // Only true at KAPAZITAET, since a full smaller buffer was just grown above.
        if (size == zeit.length) {
            // voll: aeltesten Datensatz ueberschreiben
            p = start;
            // Moving start past the overwritten slot drops the oldest record while size stays at
            // capacity.
            start = (start + 1) % zeit.length;
        } else {
            p = (start + size) % zeit.length;
            size++;
        }
        zeit[p] = time_ms;
        werte[0][p] = c1;
        werte[1][p] = c2;
        werte[2][p] = c3;
        werte[3][p] = c4;
    }

    public synchronized int get_size() {
        return size;
    }

    // Index ausserhalb der Daten wird auf den naechsten vorhandenen begrenzt, leer -> -1
    private int position(int idx) {
        if (size == 0) return -1;
        if (idx < 0) idx = 0;
        if (idx >= size) idx = size - 1;
        return (start + idx) % zeit.length;
    }

    /** Zeit (ms) des Datensatzes idx (0 = aeltester), 0 wenn keine Daten */
    public synchronized long get_time(int idx) {
        int p = position(idx);
        return p < 0 ? 0L : zeit[p];
    }

    /** Wert von Kanal 1..4 im Datensatz idx, 0 wenn keine Daten */
    public synchronized double get_value(int channel, int idx) {
        int p = position(idx);
        if (p < 0 || channel < 1 || channel > 4) return 0.0;
        return werte[channel - 1][p];
    }

    /** Index des ersten Datensatzes mit Zeit >= time_ms, begrenzt auf 0..size-1 */
    public synchronized int get_next_index(long time_ms) {
        // Lower-bound search over logical indices, which is valid only while times ascend in
        // insertion order. Example: times 10, 20, 30 with time_ms 25 give 2, and 35 gives 3,
        // clamped to 2.
        int links = 0, rechts = size;
        while (links < rechts) {
            int mitte = (links + rechts) >>> 1;
            if (zeit[(start + mitte) % zeit.length] < time_ms) links = mitte + 1;
            else rechts = mitte;
        }
        // An empty buffer gives -1 here, which Math.max turns into 0.
        if (links > size - 1) links = size - 1;
        return Math.max(links, 0);
    }

    /** Alle Daten und Kanaleinstellungen loeschen */
    public synchronized void reset_all() {
        // Shrinks back to 1024 slots rather than keeping grown arrays.
        zeit = new long[1024];
        werte = new double[4][1024];
        start = 0;
        size = 0;
        for (int i = 1; i <= 4; i++) {
            dev[i] = "";
            name[i] = "";
            unit[i] = "";
            max[i] = 100.0;
            min[i] = 0.0;
            enabled[i] = false;
        }
    }

    /**
     * Slot 0 of the channel arrays is never used. Setters ignore other channels, and getters
     * return "", 100, 0 or false for them.
     */
    private static boolean kanal(int ch) {
        return ch >= 1 && ch <= 4;
    }

    public synchronized void set_enable(int ch) { if (kanal(ch)) enabled[ch] = true; }
    public synchronized void set_disable(int ch) { if (kanal(ch)) enabled[ch] = false; }
    public synchronized boolean is_enabled(int ch) { return kanal(ch) && enabled[ch]; }

    public synchronized void set_dev(int ch, String data) { if (kanal(ch)) dev[ch] = data; }
    public synchronized String get_dev(int ch) { return kanal(ch) ? dev[ch] : ""; }
    public synchronized void set_name(int ch, String data) { if (kanal(ch)) name[ch] = data; }
    public synchronized String get_name(int ch) { return kanal(ch) ? name[ch] : ""; }
    public synchronized void set_unit(int ch, String data) { if (kanal(ch)) unit[ch] = data; }
    public synchronized String get_unit(int ch) { return kanal(ch) ? unit[ch] : ""; }
    public synchronized void set_max(int ch, double data) { if (kanal(ch)) max[ch] = data; }
    public synchronized double get_max(int ch) { return kanal(ch) ? max[ch] : 100.0; }
    public synchronized void set_min(int ch, double data) { if (kanal(ch)) min[ch] = data; }
    public synchronized double get_min(int ch) { return kanal(ch) ? min[ch] : 0.0; }
}
