/*
 * Screen painting and printing both go through zeichnen. While holding the lock of the shared
 * YTSchreiberDatabase, zeichnen recomputes the grid geometry from the current size and the number
 * of legend rows, then draws the grid, the legend, the band, the channel traces and the
 * out-of-band marks. Cursors and the crosshair are drawn after the lock is released. The geometry
 * fields keep the values of the last drawing and are shared with the mouse handlers and the
 * evaluation getters. Before the first paint, those getters therefore see zeros and a division of
 * 1 pixel, and an unset cursor falls back to two or one divisions left of the right edge. The
 * settings setters clamp their input and call repaint.
 */
package talnora;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import observer.OCConfig;

/**
 * Zeichenflaeche des YT-Schreibers: Raster, die verbundenen Kanaele 1..4 (jeder in seinem eigenen
 * Bereich min..max), neuester Wert am rechten Rand; Linien oder Punkte, farbig oder schwarz/weiss;
 * optional ein Toleranzband um den Bezugskanal, das den Toleranzkanal dort markiert, wo er das Band
 * verlaesst; zwei Zeitcursor (linke / rechte Maustaste) fuer die T-Summen-Auswertung und ein
 * Fadenkreuz, solange es im Menue des Plotters eingeschaltet ist.
 */
@SuppressWarnings("serial")
public class YTSchreiberPlotterPanel extends JPanel {

    /**
     * Colour of channel k is FARBEN[k - 1], used only in colour mode.
     */
    private static final Color[] FARBEN = {Color.RED, Color.BLUE, new Color(0, 150, 0), Color.MAGENTA};
    /**
     * In black/white mode, channels are told apart by these dash patterns; channel 1 has null and
     * so keeps the solid stroke.
     */
    private static final float[][] STRICHE = {null, {8f, 4f}, {2f, 3f}, {8f, 3f, 2f, 3f}};
    // Teilungen senkrecht; waagerecht so viele gleich grosse Teilungen wie in die Breite passen
    private static final int TEILUNGEN_Y = 10;

    private final YTSchreiberDatabase db;
    private final YTSchreiberPlotter plotter;
    private final OCConfig ocConfig;
    private final DecimalFormat df;

    /**
     * Time per grid division in ms; set_ms_per_div keeps it within 100..60000.
     */
    private long ms_per_div = 1000;
    private boolean line_mode = true;
    private boolean draw_color = true;
    private boolean toleranz_on = false;
    /**
     * Channel whose values are marked wherever they leave the band.
     */
    private int toleranz_kanal = 1;
    /**
     * Reference channel; the band is its value plus or minus toleranz_prozent of its min..max
     * range.
     */
    private int toleranz_bezug = 1;
    private int toleranz_prozent = 10;
    /**
     * The field is volatile, so a stop flag written by another thread is seen here without further
     * locking.
     */
    private volatile boolean stop = false;

    // Geometrie der letzten Zeichnung
    private int x_left, x_right, y_top, y_bottom, delta_pixel = 1;
    // Zeitcursor (Pixel x), -1 = noch nicht gesetzt
    private int time_x1 = -1, time_x2 = -1;
    // Mausposition fuer das Fadenkreuz
    private int maus_x = -1, maus_y = -1;

    public YTSchreiberPlotterPanel(YTSchreiberDatabase db, YTSchreiberPlotter plotter, OCConfig ocConfig) {
        this.db = db;
        this.plotter = plotter;
        this.ocConfig = ocConfig;
        // Numbers are shown with at most three decimals, using the decimal separator of the
        // configured country.
        df = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        setBackground(Color.WHITE);
        setDoubleBuffered(true);
        MouseAdapter maus = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                // links Cursor 1, rechts Cursor 2
                int x = Math.max(x_left, Math.min(x_right, evt.getX()));
                // The x position is first clamped to the grid edges of the last drawing, so a
                // click at x = 3 with x_left = 8 sets 8. Button 1 sets cursor 1; any other button,
                // including the middle one, sets cursor 2.
                if (evt.getButton() == MouseEvent.BUTTON1) time_x1 = x;
                else time_x2 = x;
                // The repaint draws the new cursor and, once both cursors are set, the Δt label.
                repaint();
            }

            @Override
            public void mouseMoved(MouseEvent evt) {
                // Only the position is stored, with no repaint; the crosshair moves at the next
                // repaint triggered elsewhere.
                maus_x = evt.getX();
                maus_y = evt.getY();
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                // A drag counts as a move, so the crosshair keeps following while a button is
                // held.
                mouseMoved(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                // Setting -1 lies left of x_left, which fails the crosshair test in zeichnen and
                // hides the crosshair.
                maus_x = -1;
            }
        };
        // The same adapter is also added as a motion listener, because mouseMoved and mouseDragged
        // are delivered only to motion listeners.
        addMouseListener(maus);
        addMouseMotionListener(maus);
    }

    // -- Einstellungen ---------------------------------------------------------------------------
    public long get_ms_per_div() { return ms_per_div; }
    /**
     * The value is clamped to 100..60000 ms: 50 becomes 100, and 120000 becomes 60000.
     */
    public void set_ms_per_div(long data) { ms_per_div = Math.max(100, Math.min(60000, data)); repaint(); }

    public void set_line_mode() { line_mode = true; repaint(); }
    public void set_pixel_mode() { line_mode = false; repaint(); }
    public boolean is_line_mode() { return line_mode; }
    public String get_plot_mode() { return line_mode ? "line" : "pixel"; }

    public void set_draw_color() { draw_color = true; repaint(); }
    public void set_draw_sw() { draw_color = false; repaint(); }
    public boolean is_draw_color() { return draw_color; }

    public void set_toleranz_on() { toleranz_on = true; repaint(); }
    public void set_toleranz_off() { toleranz_on = false; repaint(); }
    public boolean is_toleranz_on() { return toleranz_on; }

    public int get_toleranz_kanal() { return toleranz_kanal; }
    /**
     * A channel outside 1..4 is ignored. The return value is the channel now in effect, so the
     * caller can tell whether its value was taken.
     */
    public int set_toleranz_kanal(int kanal) { if (kanal >= 1 && kanal <= 4) toleranz_kanal = kanal; return toleranz_kanal; }
    public int get_toleranz_bezug() { return toleranz_bezug; }
    public int set_toleranz_bezug(int kanal) { if (kanal >= 1 && kanal <= 4) toleranz_bezug = kanal; return toleranz_bezug; }
    public int get_toleranz_prozent() { return toleranz_prozent; }
    /**
     * The value is clamped to 0..20 percent, so 25 becomes 20.
     */
    public int set_toleranz_prozent(int prozent) { toleranz_prozent = Math.max(0, Math.min(20, prozent)); return toleranz_prozent; }

    public boolean get_stop() { return stop; }
    public void set_stop_on() { stop = true; }
    public void set_stop_off() { stop = false; }

    // -- Geometrie fuer die Auswertung -----------------------------------------------------------
    /** Pixel x des rechten Randes (neuester Datensatz) */
    public int get_x_right() { return x_right; }
    /** Pixel x von Zeitcursor 1 */
    public int get_time_x1() { return time_x1 < 0 ? x_right - 2 * delta_pixel : time_x1; }
    /** Pixel x von Zeitcursor 2 */
    public int get_time_x2() { return time_x2 < 0 ? x_right - delta_pixel : time_x2; }
    /** Pixel je Rasterteilung (eine Teilung = ms_per_div) */
    public int get_delta_pixel_y() { return delta_pixel; }

    /** Diagramm drucken, auf die Seite skaliert */
    public void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(plotter.getTitle());
        // The printable has a single page; any pageIndex above 0 reports NO_SUCH_PAGE.
        job.setPrintable((graphics, pageFormat, pageIndex) -> {
            if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
            Graphics2D g = (Graphics2D) graphics;
            g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // The smaller of the two ratios fits the whole panel on the page while keeping its
            // aspect ratio. For example, an imageable area of 468 x 648 with a panel of 800 x 400
            // gives min(0.585, 1.62) = 0.585. Math.max(1, ...) guards against a panel that has no
            // size yet.
            double faktor = Math.min(pageFormat.getImageableWidth() / Math.max(1, getWidth()),
                    pageFormat.getImageableHeight() / Math.max(1, getHeight()));
            g.scale(faktor, faktor);
            // Drawing at the panel's own size also rewrites the geometry fields, with the same
            // values the screen uses.
            zeichnen(g, getWidth(), getHeight());
            return Printable.PAGE_EXISTS;
        }, job.defaultPage());
        try {
            // Printing starts only if the user confirms the dialog. A PrinterException is logged
            // as SEVERE and not passed on.
            if (job.printDialog()) job.print();
        } catch (PrinterException ex) {
            Logger.getLogger(YTSchreiberPlotterPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        zeichnen((Graphics2D) g, getWidth(), getHeight());
    }

    // Pixel y eines Wertes im Bereich min..max des Kanals
    private int y_von(double wert, double min, double max) {
        // The value's fraction of min..max is 0 when max <= min, which puts the value on the
        // bottom edge. Example: value 25 in 0..100 with y_bottom 405 and y_top 105 gives 405 -
        // 0.25 * 300 = 330. Values outside the range land beyond the edges and are cut by the clip
        // in zeichnen.
        double anteil = (max > min) ? (wert - min) / (max - min) : 0.0;
        return (int) Math.round(y_bottom - anteil * (y_bottom - y_top));
    }

    private Color farbe(int kanal) {
        return draw_color ? FARBEN[kanal - 1] : Color.BLACK;
    }

    private void zeichnen(Graphics2D g, int breite, int hoehe) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, breite, hoehe);
        // If the configured dialog font is null, a plain 10 pt default font is used.
        Font font = ocConfig.getFontDialog() != null ? ocConfig.getFontDialog().deriveFont(10f) : new Font(null, Font.PLAIN, 10);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        // One text row height; the legend rows and the bottom labels are laid out in multiples of
        // it.
        int zeile = fm.getHeight();

        // Locking db uses the same monitor as its synchronized methods, so add_data cannot run
        // between get_size and the reads below. All records drawn then belong to one state.
        synchronized (db) {
            // Legende: eine Zeile je verbundenem Kanal
            int legende = 0;
            for (int k = 1; k <= 4; k++) if (db.is_enabled(k)) legende++;
            // One legend row is reserved per connected channel, with at least one row even if none
            // is connected.
            y_top = 5 + Math.max(1, legende) * zeile;
            y_bottom = hoehe - zeile - 8;
            x_left = 8;
            // Divisions are square; their size is the usable height split into 10, and at least 1.
            // Example: height 400, row 13, two channels gives y_top = 31, y_bottom = 379 - 0 = 379
            // before adjustment, and division (379 - 31) / 10 = 34.
            delta_pixel = Math.max(1, (y_bottom - y_top) / TEILUNGEN_Y);
            // y_bottom is shrunk to exactly 10 divisions, so in the example above it becomes 31 +
            // 340 = 371.
            y_bottom = y_top + delta_pixel * TEILUNGEN_Y;
            // As many whole divisions as fit the width; with a width of 600 and a division of 34,
            // that is 584 / 34 = 17, so x_right = 8 + 578 = 586.
            int teilungen_x = Math.max(1, (breite - 16) / delta_pixel);
            x_right = x_left + teilungen_x * delta_pixel;

            // Raster
            g.setStroke(new BasicStroke(1f));
            g.setColor(new Color(225, 225, 225));
            // Only the inner grid lines are drawn here; the frame follows on the next lines.
            for (int i = 1; i < teilungen_x; i++) g.drawLine(x_left + i * delta_pixel, y_top, x_left + i * delta_pixel, y_bottom);
            for (int i = 1; i < TEILUNGEN_Y; i++) g.drawLine(x_left, y_top + i * delta_pixel, x_right, y_top + i * delta_pixel);
            g.setColor(Color.BLACK);
            g.drawRect(x_left, y_top, x_right - x_left, y_bottom - y_top);
            g.drawString(df.format(ms_per_div / 1000.0) + " s / Div", x_left, y_bottom + zeile);

            int zeile_nr = 0;
            for (int k = 1; k <= 4; k++) {
                if (!db.is_enabled(k)) continue;
                g.setColor(farbe(k));
                zeile_nr++;
                // Legend row n is placed with its baseline at 3 + n * zeile - descent, in the
                // channel's colour.
                g.drawString(k + ": " + db.get_dev(k) + " " + db.get_name(k) + "  " + df.format(db.get_min(k)) + " .. "
                        + df.format(db.get_max(k)) + " " + db.get_unit(k), x_left, 3 + zeile_nr * zeile - fm.getDescent());
            }

            int size = db.get_size();
            if (size > 0) {
                long t_neu = db.get_time(size - 1);
                // t_alt is the time at the left edge: the number of divisions times ms_per_div
                // before the newest record. With 17 divisions of 1000 ms, that is 17000 ms
                // earlier.
                long t_alt = t_neu - (long) ((double) (x_right - x_left) / delta_pixel * ms_per_div);
                // The binary search in get_next_index relies on ascending times. It clamps to size
                // - 1, so at least the newest record is drawn.
                int erster = db.get_next_index(t_alt);
                java.awt.Shape clip = g.getClip();
                // Drawing is clipped to the grid plus a few pixels, so out-of-range values and
                // segments from records left of the edge do not spill over the legend. The
                // original clip is restored after the traces.
                g.clipRect(x_left, y_top - 2, x_right - x_left + 1, y_bottom - y_top + 5);

                // Toleranzband um den Bezugskanal, +- prozent % seines Bereichs
                boolean band = toleranz_on && db.is_enabled(toleranz_bezug);
                if (band) {
                    double bmin = db.get_min(toleranz_bezug), bmax = db.get_max(toleranz_bezug);
                    // The band's half-width is in units of the reference channel; a range of
                    // 0..100 at 10 percent gives ±10.
                    double breite_band = (bmax - bmin) * toleranz_prozent / 100.0;
                    g.setColor(new Color(255, 200, 0, 70));
                    int x_alt = -1, yo_alt = 0, yu_alt = 0;
                    for (int i = erster; i < size; i++) {
                        int x = x_von(db.get_time(i), t_neu);
                        double r = db.get_value(toleranz_bezug, i);
                        int yo = y_von(r + breite_band, bmin, bmax), yu = y_von(r - breite_band, bmin, bmax);
                        // A quad is filled only when x moves right, so records in the same pixel
                        // column add no zero-width polygons. The first record only stores the
                        // starting edge.
                        if (x_alt >= 0 && x > x_alt) {
                            g.fillPolygon(new int[] {x_alt, x, x, x_alt}, new int[] {yo_alt, yo, yu, yu_alt}, 4);
                        }
                        x_alt = x;
                        yo_alt = yo;
                        yu_alt = yu;
                    }
                }

                // Kanaele
                for (int k = 1; k <= 4; k++) {
                    if (!db.is_enabled(k)) continue;
                    double min = db.get_min(k), max = db.get_max(k);
                    g.setColor(farbe(k));
                    // In colour mode the stroke is solid and 1.5 px wide; in black/white mode it
                    // also gets the channel's dash pattern.
                    float[] strich = draw_color ? null : STRICHE[k - 1];
                    g.setStroke(strich == null ? new BasicStroke(1.5f)
                            : new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, strich, 0f));
                    int x_alt = -1, y_alt = 0;
                    for (int i = erster; i < size; i++) {
                        int x = x_von(db.get_time(i), t_neu);
                        int y = y_von(db.get_value(k, i), min, max);
                        // gleiche Pixel (viele Werte je Pixelspalte bei grossen Zeiten/Teilung) nur einmal zeichnen
                        if (x == x_alt && y == y_alt) continue;
                        if (line_mode) {
                            // Line mode needs a previous point, so the first record only sets the
                            // start; pixel mode draws a 2 x 2 square at each point.
                            if (x_alt >= 0) g.drawLine(x_alt, y_alt, x, y);
                        } else {
                            g.fillRect(x - 1, y - 1, 2, 2);
                        }
                        x_alt = x;
                        y_alt = y;
                    }
                }

                // Toleranzkanal ausserhalb des Bandes markieren (Vergleich in % des jeweiligen Bereichs)
                if (band && db.is_enabled(toleranz_kanal)) {
                    double bmin = db.get_min(toleranz_bezug), bmax = db.get_max(toleranz_bezug);
                    double kmin = db.get_min(toleranz_kanal), kmax = db.get_max(toleranz_kanal);
                    g.setColor(Color.RED);
                    g.setStroke(new BasicStroke(4f));
                    for (int i = erster; i < size; i++) {
                        // The reference value and the checked value are both turned into percent
                        // of their own ranges before comparing. Example: 50 in 0..100 is 50 %, and
                        // 6.5 in 0..10 is 65 %; the gap of 15 exceeds 10 %, so the record is
                        // marked.
                        double r = (db.get_value(toleranz_bezug, i) - bmin) / (bmax - bmin) * 100.0;
                        double w = (db.get_value(toleranz_kanal, i) - kmin) / (kmax - kmin) * 100.0;
                        if (Math.abs(w - r) > toleranz_prozent) {
                            int x = x_von(db.get_time(i), t_neu);
                            // The zero-length line with a 4 px stroke makes a mark on the bottom
                            // edge. The rectangle on the next line marks the checked channel's
                            // value itself.
                            g.drawLine(x, y_bottom - 1, x, y_bottom - 1);
                            g.fillRect(x - 1, y_von(db.get_value(toleranz_kanal, i), kmin, kmax) - 2, 3, 4);
                        }
                    }
                }
                g.setClip(clip);
            }
        }

        // Zeitcursor und Abstand
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {4f, 4f}, 0f));
        g.setColor(Color.DARK_GRAY);
        // Unlike get_time_x1 and get_time_x2, drawing shows a cursor only after it has been
        // clicked.
        if (time_x1 >= 0) g.drawLine(time_x1, y_top, time_x1, y_bottom);
        if (time_x2 >= 0) g.drawLine(time_x2, y_top, time_x2, y_bottom);
        if (time_x1 >= 0 && time_x2 >= 0) {
            // The pixel gap is turned into seconds: 68 px with a division of 34 and 1000 ms per
            // division gives 2 s.
            String dt = "Δt = " + df.format(Math.abs(time_x2 - time_x1) / (double) delta_pixel * ms_per_div / 1000.0) + " s";
            g.drawString(dt, x_right - fm.stringWidth(dt), y_bottom + zeile);
        }

        // Fadenkreuz an der Mausposition, mit Zeit vor dem neuesten Wert und Anteil am Bereich
        if (plotter != null && plotter.getFadenkreuz() && maus_x >= x_left && maus_x <= x_right
                && maus_y >= y_top && maus_y <= y_bottom) {
            // The label shows the time before the newest value and the height as a percentage of
            // the grid. Example: x 552 with x_right 586 and a division of 34 is one division, so
            // "-1 s"; y 221 with y_top 31 and y_bottom 371 gives 150 * 100 / 340, shown as 44.118
            // %.
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(1f));
            g.drawLine(x_left, maus_y, x_right, maus_y);
            g.drawLine(maus_x, y_top, maus_x, y_bottom);
            String text = "-" + df.format((x_right - maus_x) / (double) delta_pixel * ms_per_div / 1000.0) + " s / "
                    + df.format((y_bottom - maus_y) * 100.0 / (y_bottom - y_top)) + " %";
            // The label is shifted left to stay inside the right edge and kept at least one row
            // below the top.
            g.drawString(text, Math.min(maus_x + 4, x_right - fm.stringWidth(text)), Math.max(maus_y - 4, y_top + zeile));
        }
    }

    // Pixel x einer Zeit, neuester Datensatz am rechten Rand
    private int x_von(long t, long t_neu) {
        // A record's age is turned into pixels left of x_right; 2500 ms with 1000 ms per division
        // and a division of 34 gives 85 px.
        return x_right - (int) Math.round((double) (t_neu - t) / ms_per_div * delta_pixel);
    }
}
