/*
 * Draws a scaled diagram of two lane ends with barrier bars, loop outlines, status lamps, a sign
 * and a dot-matrix text display, and overlays the park boxes and vehicles held by a
 * ParkhausModell. Outside code pushes state into plain fields through the setters, and nothing is
 * drawn until Swing calls paintComponent. paintComponent has zeichne_plot render everything onto
 * an off-screen image in 560×250 reference units under one uniform scale, then copies that image
 * centred horizontally. Each zeichne_plot call also re-places and re-scales two buttons, whose
 * clicks go to the model's insert_auto and moveout_auto. Both constructors fill the glyph table
 * through initControl before the panel can be painted.
 */
package modelle.parkhaus;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import observer.OCConfig;

/**
 * Swing panel whose fields are read only while painting, so each value set from outside becomes
 * visible at the next paint.
 */
@SuppressWarnings("serial")
public class ParkhausPlotterPanel extends javax.swing.JPanel {

    /**
     * Configuration whose language selects the resource bundle and whose country selects the
     * number symbols.
     */
    private final OCConfig ocConfig;
    /**
     * Source of every label and display line; keys are looked up during each paint, so a missing
     * key throws MissingResourceException from inside painting.
     */
    private final ResourceBundle langBundle;

    /**
     * Created with the configured country's symbols; painting uses only its decimal separator, to
     * build the amount line.
     */
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * Null until set_Modell is called; while it is null, painting skips boxes and vehicles and the
     * button actions do nothing.
     */
    private ParkhausModell modell = null;

    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");

    /**
     * Glyph table filled by initControl: each character maps to eight row bytes, and
     * plot_LED_Zeichen reads the low five bits of each row, with bit 4 as the leftmost dot.
     */
    Map<Character, byte[]> zeichen = new HashMap<Character, byte[]>();

    /**
     * Lamp states drawn by zeichne_plot as small circles, green when true and white when false;
     * V_1B2 and V_2B2 start as true, so those two lamps are lit before any setter runs.
     */
    private boolean V_1M1 = false;
    private boolean V_1M2 = false;
    private boolean V_2M1 = false;
    private boolean V_2M2 = false;

    private boolean V_1B1 = false;
    private boolean V_1B2 = true;
    private boolean V_1B3 = false;
    private boolean V_1B4 = false;
    private boolean V_1B5 = false;
    private boolean V_1K1 = false;

    private boolean V_2B1 = false;
    private boolean V_2B2 = true;
    private boolean V_2B3 = false;
    private boolean V_2B4 = false;

    /**
     * Besides their own lamps, these two also choose the status word on the sign, and V_3P2 wins
     * when both are true.
     */
    private boolean V_3P1 = false;
    private boolean V_3P2 = false;

    /**
     * Bar positions passed through cos(value·π/2): 0 draws the full 70-unit bar, 1 draws it with
     * zero length, and 0.5 gives (int)(70·0.707) = 49.
     */
    private double Schranke_Einfahrt_Value = 0;
    private double Schranke_Ausfahrt_Value = 0;
    /**
     * Amount in cents for the display; painting clamps it to 0..100 and writes the clamped value
     * back here whenever the pay text is chosen.
     */
    private int Betrag_Cent = 0;

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonAusfahrt;
    private javax.swing.JButton jButtonEinfahrt;

    // End of variables declaration

    public void set_Betrag(int data) {
        // No range check happens here; out-of-range amounts are only clamped later, during a paint
        // that shows the pay text.
        Betrag_Cent = data;
    }

    public int get_Betrag() {
        // Returns the value as stored, so after a paint that clamps it, a previously set 250 reads
        // back as 100.
        return (Betrag_Cent);
    }


    public void set_Modell(ParkhausModell value) {
        // Passing null again turns off both the box and vehicle drawing and the button actions.
        modell = value;
    }

    public void set_1B1(boolean value) {
        // None of these setters repaints, so the caller has to request a repaint for the change to
        // appear.
        V_1B1 = value;
    }

    public void set_1B2(boolean value) {
        V_1B2 = value;
    }

    public void set_1B3(boolean value) {
        V_1B3 = value;
    }

    public void set_1B4(boolean value) {
        V_1B4 = value;
    }

    public void set_1B5(boolean value) {
        V_1B5 = value;
    }

    public void set_1K1(boolean value) {
        V_1K1 = value;
    }

    public void set_3P1(boolean value) {
        V_3P1 = value;
    }

    public void set_3P2(boolean value) {
        V_3P2 = value;
    }

    public void set_2B1(boolean value) {
        V_2B1 = value;
    }

    public void set_2B2(boolean value) {
        V_2B2 = value;
    }

    public void set_2B3(boolean value) {
        V_2B3 = value;
    }

    public void set_2B4(boolean value) {
        V_2B4 = value;
    }

    public void set_1M1(boolean value) {
        V_1M1 = value;
    }

    public void set_1M2(boolean value) {
        V_1M2 = value;
    }

    public void set_2M1(boolean value) {
        V_2M1 = value;
    }

    public void set_2M2(boolean value) {
        V_2M2 = value;
    }

    public void set_Schranke_Einfahrt_Value(double value) {
        // Values outside 0..1 are accepted as they are; the cosine keeps going, so 2 gives cos π =
        // −1 and draws the bar 70 units downward instead of upward.
        Schranke_Einfahrt_Value = value;
    }

    public void set_Schranke_Ausfahrt_Value(double value) {
        Schranke_Ausfahrt_Value = value;
    }


    /**
     * Creates new form ParkhausPlotterPanel
     */
    public ParkhausPlotterPanel(){
        // Builds its own default configuration; apart from that it matches the constructor that
        // takes one.
        ocConfig = new OCConfig();
        // The base name "observer/observer" is resolved for the configured language, using the
        // standard ResourceBundle fallback rules.
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        // initComponents must create the buttons before any paint, because zeichne_plot sets their
        // icons and bounds; initControl fills the glyph table that the display reads.
        initComponents();
        initControl();
    }
    /**
     * The given configuration must not be null, because its language and country are read at once.
     */
    public ParkhausPlotterPanel(OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        initComponents();
        initControl();

    }

    /**
     * Any character missing from this table is drawn with the ' ' entry, so that entry has to
     * remain; each array needs at least eight entries, because the drawing loop reads indices 0 to
     * 7.
     */
    private void initControl() {
        // Besondere Zeichen
        zeichen.put('*', new byte[]{0x00, 0x04, 0x15, 0x0E, 0x15, 0x04, 0x00, 0x00});
        zeichen.put('-', new byte[]{0x00, 0x00, 0x00, 0x1F, 0x00, 0x00, 0x00, 0x00});
        zeichen.put(',', new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x0C, 0x04, 0x08});
        zeichen.put('.', new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x0C, 0x0C, 0x00});
        zeichen.put(':', new byte[]{0x00, 0x0C, 0x0C, 0x00, 0x0C, 0x0C, 0x00, 0x00});
        zeichen.put('!', new byte[]{0x04, 0x04, 0x04, 0x04, 0x00, 0x00, 0x04, 0x00});
        zeichen.put(' ', new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
        zeichen.put('€', new byte[]{0x06, 0x09, 0x1C, 0x08, 0x1C, 0x09, 0x06, 0x00});

        // Zahlen
        zeichen.put('0', new byte[]{0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E, 0x00});
        zeichen.put('1', new byte[]{0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E, 0x00});
        zeichen.put('2', new byte[]{0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F, 0x00});
        zeichen.put('3', new byte[]{0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E, 0x00});
        zeichen.put('4', new byte[]{0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02, 0x00});
        zeichen.put('5', new byte[]{0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E, 0x00});
        zeichen.put('6', new byte[]{0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('7', new byte[]{0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08, 0x00});
        zeichen.put('8', new byte[]{0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('9', new byte[]{0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C, 0x00});

        // Buchstaben (Klein)
        zeichen.put('a', new byte[]{0x00, 0x00, 0x0E, 0x01, 0x0F, 0x11, 0x0F, 0x00});
        zeichen.put('b', new byte[]{0x10, 0x10, 0x16, 0x19, 0x11, 0x11, 0x1E, 0x00});
        zeichen.put('c', new byte[]{0x00, 0x00, 0x0E, 0x10, 0x10, 0x11, 0x0E, 0x00});
        zeichen.put('d', new byte[]{0x01, 0x01, 0x0D, 0x13, 0x11, 0x11, 0x0F, 0x00});
        zeichen.put('e', new byte[]{0x00, 0x00, 0x0E, 0x11, 0x1F, 0x10, 0x0E, 0x00});
        zeichen.put('f', new byte[]{0x06, 0x09, 0x08, 0x1C, 0x08, 0x08, 0x08, 0x00});
        zeichen.put('g', new byte[]{0x00, 0x00, 0x0F, 0x11, 0x11, 0x0F, 0x01, 0x0E});
        zeichen.put('h', new byte[]{0x10, 0x10, 0x16, 0x19, 0x11, 0x11, 0x11, 0x00});
        zeichen.put('i', new byte[]{0x04, 0x00, 0x0C, 0x04, 0x04, 0x04, 0x0E, 0x00});
        zeichen.put('j', new byte[]{0x02, 0x00, 0x06, 0x02, 0x02, 0x12, 0x0C, 0x00});
        zeichen.put('k', new byte[]{0x10, 0x10, 0x12, 0x14, 0x18, 0x14, 0x12, 0x00});
        zeichen.put('l', new byte[]{0x0C, 0x04, 0x04, 0x04, 0x04, 0x04, 0x0E, 0x00});
        zeichen.put('m', new byte[]{0x00, 0x00, 0x1A, 0x15, 0x15, 0x11, 0x11, 0x00});
        zeichen.put('n', new byte[]{0x00, 0x00, 0x16, 0x19, 0x11, 0x11, 0x11, 0x00});
        zeichen.put('o', new byte[]{0x00, 0x00, 0x0E, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('p', new byte[]{0x00, 0x00, 0x1E, 0x11, 0x1E, 0x10, 0x10, 0x00});
        zeichen.put('q', new byte[]{0x00, 0x00, 0x0D, 0x13, 0x0F, 0x01, 0x01, 0x00});
        zeichen.put('r', new byte[]{0x00, 0x00, 0x16, 0x19, 0x10, 0x10, 0x10, 0x00});
        zeichen.put('s', new byte[]{0x00, 0x00, 0x0E, 0x10, 0x0E, 0x01, 0x1E, 0x00});
        zeichen.put('t', new byte[]{0x08, 0x08, 0x1C, 0x08, 0x08, 0x09, 0x06, 0x00});
        zeichen.put('u', new byte[]{0x00, 0x00, 0x11, 0x11, 0x11, 0x13, 0x0D, 0x00});
        zeichen.put('v', new byte[]{0x00, 0x00, 0x11, 0x11, 0x11, 0x0A, 0x04, 0x00});
        zeichen.put('w', new byte[]{0x00, 0x00, 0x11, 0x11, 0x15, 0x15, 0x0A, 0x00});
        zeichen.put('x', new byte[]{0x00, 0x00, 0x11, 0x0A, 0x04, 0x0A, 0x11, 0x00});
        zeichen.put('y', new byte[]{0x00, 0x00, 0x11, 0x11, 0x0F, 0x01, 0x0E, 0x00});
        zeichen.put('z', new byte[]{0x00, 0x00, 0x1F, 0x02, 0x04, 0x08, 0x1F, 0x00});

        // Buchstaben (Gross)
        zeichen.put('A', new byte[]{0x0E, 0x11, 0x11, 0x11, 0x1F, 0x11, 0x11, 0x00});
        zeichen.put('B', new byte[]{0x1E, 0x11, 0x11, 0x1E, 0x11, 0x11, 0x1E, 0x00});
        zeichen.put('C', new byte[]{0x0E, 0x11, 0x10, 0x10, 0x10, 0x11, 0x0E, 0x00});
        zeichen.put('D', new byte[]{0x1C, 0x12, 0x11, 0x11, 0x11, 0x12, 0x1C, 0x00});
        zeichen.put('E', new byte[]{0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x1F, 0x00});
        zeichen.put('F', new byte[]{0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x10, 0x00});
        zeichen.put('G', new byte[]{0x0E, 0x11, 0x10, 0x17, 0x11, 0x11, 0x0F, 0x00});
        zeichen.put('H', new byte[]{0x11, 0x11, 0x11, 0x1F, 0x11, 0x11, 0x11, 0x00});
        zeichen.put('I', new byte[]{0x0E, 0x04, 0x04, 0x04, 0x04, 0x04, 0x0E, 0x00});
        zeichen.put('J', new byte[]{0x07, 0x02, 0x02, 0x02, 0x02, 0x12, 0x0C, 0x00});
        zeichen.put('K', new byte[]{0x11, 0x12, 0x14, 0x18, 0x14, 0x12, 0x11, 0x00});
        zeichen.put('L', new byte[]{0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x1F, 0x00});
        zeichen.put('M', new byte[]{0x11, 0x1B, 0x15, 0x15, 0x11, 0x11, 0x11, 0x00});
        zeichen.put('N', new byte[]{0x11, 0x11, 0x19, 0x15, 0x13, 0x11, 0x11, 0x00});
        zeichen.put('O', new byte[]{0x0E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('P', new byte[]{0x1E, 0x11, 0x11, 0x1E, 0x10, 0x10, 0x10, 0x00});
        zeichen.put('Q', new byte[]{0x0E, 0x11, 0x11, 0x11, 0x15, 0x12, 0x0D, 0x00});
        zeichen.put('R', new byte[]{0x1E, 0x11, 0x11, 0x1E, 0x14, 0x12, 0x11, 0x00});
        zeichen.put('S', new byte[]{0x0F, 0x10, 0x10, 0x0E, 0x01, 0x01, 0x1E, 0x00});
        zeichen.put('T', new byte[]{0x1F, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x00});
        zeichen.put('U', new byte[]{0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('V', new byte[]{0x11, 0x11, 0x11, 0x11, 0x11, 0x0A, 0x04, 0x00});
        zeichen.put('W', new byte[]{0x11, 0x11, 0x11, 0x15, 0x15, 0x15, 0x0A, 0x00});
        zeichen.put('X', new byte[]{0x11, 0x11, 0x0A, 0x04, 0x0A, 0x11, 0x11, 0x00});
        zeichen.put('Y', new byte[]{0x11, 0x11, 0x11, 0x0A, 0x04, 0x04, 0x04, 0x00});
        zeichen.put('Z', new byte[]{0x1F, 0x01, 0x02, 0x04, 0x08, 0x10, 0x1F, 0x00});
        zeichen.put('Ö', new byte[]{0x0A, 0x00, 0x0E, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('ö', new byte[]{0x0A, 0x00, 0x0E, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('Ü', new byte[]{0x0A, 0x00, 0x11, 0x11, 0x11, 0x11, 0x0E, 0x00});
        zeichen.put('ü', new byte[]{0x0A, 0x00, 0x11, 0x11, 0x11, 0x13, 0x0D, 0x00});
        zeichen.put('Ä', new byte[]{0x0A, 0x00, 0x0E, 0x11, 0x1F, 0x11, 0x11, 0x00});
        zeichen.put('ä', new byte[]{0x0A, 0x00, 0x0E, 0x01, 0x0F, 0x11, 0x0F, 0x00});
        zeichen.put('ß', new byte[]{0x0C, 0x12, 0x12, 0x1C, 0x12, 0x12, 0x1C, 0x10});

    }

    /**
     * Renders onto a new ARGB image the size of the panel and then copies it. Example: a 1120×250
     * panel gives scale_breite 2 and scale_hoehe 1, so the scale is 1 and the image is drawn at x
     * = (1120 − 560)/2 = 280. A panel with zero width or height makes the BufferedImage
     * constructor throw.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        BufferedImage img = new BufferedImage(this.getBounds().width, this.getBounds().height, BufferedImage.TYPE_INT_ARGB);
        // A fresh image graphics starts with an identity transform, so the scale that zeichne_plot
        // installs is the only transform in effect.
        zeichne_plot(img.getGraphics(), 560, 250, this.getBounds().width, this.getBounds().height);

        // Uses the same smaller-of-two-ratios rule as zeichne_plot, so the horizontal offset
        // matches the scale the image was drawn with.
        double scale = 0;
        double scale_breite = (double) getBounds().width / 560.0;
        double scale_hoehe = (double) getBounds().height / 250.0;
        if (scale_breite <= scale_hoehe)
            scale = scale_breite;
        else
            scale = scale_hoehe;
        // Only a horizontal offset is applied; when the height leaves spare room, the drawing
        // stays at the top.
        g2d.drawImage(img, null, (int) (((double) (getBounds().width) - 560.0 * scale) / 2.0), 0);
    }

    /**
     * Rotates pt about center by angle degrees, writes the result back into pt and returns the
     * same object. With y growing downward, positive angles turn clockwise on screen; for example,
     * (10,0) about (0,0) by 90° becomes (0,10), because the int cast truncates the tiny cosine
     * term to 0.
     */
    private Point rotatePoint(Point pt, Point center, double angle) {
        double angle_bog = angle / 180.0 * Math.PI;
        double cos_a = Math.cos(angle_bog);
        double sin_a = Math.sin(angle_bog);
        double dx = pt.x - center.x;
        double dy = pt.y - center.y;
        pt.x = center.x + (int) (dx * cos_a - dy * sin_a);
        pt.y = center.y + (int) (dx * sin_a + dy * cos_a);
        return (pt);
    }

    private void rotatePolygon(Polygon poly, Point center, double angle) {
        // One Point is reused for every vertex, and each rotated vertex is written straight back
        // into the polygon's arrays.
        Point value = new Point();
        for (int ind = 0; ind < poly.npoints; ind++) {
            value.x = poly.xpoints[ind];
            value.y = poly.ypoints[ind];
            value = rotatePoint(value, center, angle);
            poly.xpoints[ind] = value.x;
            poly.ypoints[ind] = value.y;
        }
    }

    /**
     * Draws the whole scene in reference units (orig_breite × orig_hoehe) under a uniform scale
     * that fits breite × hoehe and keeps the aspect ratio. Besides drawing on g, it changes the
     * panel's two buttons, replacing their icons and bounds on every call.
     */
    public void zeichne_plot(java.awt.Graphics g, int orig_breite, int orig_hoehe, double breite, double hoehe) {
        int pos_x;
        int pos_y;
        double scale_breite = breite / orig_breite;
        double scale_hoehe = hoehe / orig_hoehe;
        double scale_factor;
        if (scale_breite <= scale_hoehe)
            scale_factor = scale_breite;
        else
            scale_factor = scale_hoehe;
        // Buttons are child components that the transform does not affect, so their origin is
        // computed in panel pixels: with width 560 and scale 1, pos_x = (560 − 445)/2 = 57 and
        // pos_y = 22.
        pos_x = (int) (((double) (getBounds().width) - 445.0 * scale_factor) / 2.0);
        pos_y = (int) (22.0 * scale_factor);


        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // setTransform replaces any transform already on g with a pure scale; with the fresh image
        // graphics from paintComponent there is nothing to lose.
        AffineTransform tx1 = new AffineTransform();
        if (scale_breite <= scale_hoehe)
            tx1.scale(scale_breite, scale_breite);
        else
            tx1.scale(scale_hoehe, scale_hoehe);
        g2.setTransform(tx1);

        g2.setColor(Color.BLACK);
        // Shifts the lane geometry 20 units down, leaving the strip above it for the title drawn
        // at baseline y = 20.
        int offset_y = 20;

        // Einfahrt
        Polygon induktion_ein_1 = new Polygon();
        // Two loop outlines on the left; the second is moved 48 units right just before it is
        // drawn.
        induktion_ein_1.addPoint(44, offset_y + 75);
        induktion_ein_1.addPoint(44, offset_y + 40);
        induktion_ein_1.addPoint(59, offset_y + 40);
        induktion_ein_1.addPoint(59, offset_y + 50);
        induktion_ein_1.addPoint(46, offset_y + 50);
        induktion_ein_1.addPoint(46, offset_y + 75);
        induktion_ein_1.addPoint(44, offset_y + 75);
        Polygon induktion_ein_2 = new Polygon();
        induktion_ein_2.addPoint(59, offset_y + 15);
        induktion_ein_2.addPoint(59, offset_y + 40);
        induktion_ein_2.addPoint(59, offset_y + 50);
        induktion_ein_2.addPoint(34, offset_y + 50);
        induktion_ein_2.addPoint(34, offset_y + 40);
        induktion_ein_2.addPoint(57, offset_y + 40);
        induktion_ein_2.addPoint(57, offset_y + 15);

        // Ausfahrt
        Polygon induktion_aus_1 = new Polygon();
        // The right-side copies start with the same coordinates and are then moved 420 units right
        // as a whole.
        induktion_aus_1.addPoint(44, offset_y + 75);
        induktion_aus_1.addPoint(44, offset_y + 40);
        induktion_aus_1.addPoint(59, offset_y + 40);
        induktion_aus_1.addPoint(59, offset_y + 50);
        induktion_aus_1.addPoint(46, offset_y + 50);
        induktion_aus_1.addPoint(46, offset_y + 75);
        induktion_aus_1.addPoint(44, offset_y + 75);
        Polygon induktion_aus_2 = new Polygon();
        induktion_aus_2.addPoint(59, offset_y + 15);
        induktion_aus_2.addPoint(59, offset_y + 40);
        induktion_aus_2.addPoint(59, offset_y + 50);
        induktion_aus_2.addPoint(34, offset_y + 50);
        induktion_aus_2.addPoint(34, offset_y + 40);
        induktion_aus_2.addPoint(57, offset_y + 40);
        induktion_aus_2.addPoint(57, offset_y + 15);

        induktion_aus_1.translate(420, 0);
        induktion_aus_2.translate(420, 0);

        Polygon umrandung = new Polygon();
        // Grey area: a full-width band from y 40 to 90, with a middle section reaching down to y
        // 154 between x 115 and 440.
        umrandung.addPoint(0, offset_y + 20);
        umrandung.addPoint(560, offset_y + 20);
        umrandung.addPoint(560, offset_y + 70);
        umrandung.addPoint(440, offset_y + 70);
        umrandung.addPoint(440, offset_y + 134);
        umrandung.addPoint(115, offset_y + 134);
        umrandung.addPoint(115, offset_y + 70);
        umrandung.addPoint(0, offset_y + 70);

        g2.setColor(Color.LIGHT_GRAY);
        g2.fillPolygon(umrandung);
        g2.setColor(Color.black);
        // Only the top edge and the lower contour are stroked; the band's left and right ends stay
        // open.
        g2.drawLine(0, offset_y + 20, 559, offset_y + 20);
        g2.drawLine(0, offset_y + 70, 115, offset_y + 70);
        g2.drawLine(115, offset_y + 70, 115, offset_y + 134);
        g2.drawLine(115, offset_y + 134, 440, offset_y + 134);
        g2.drawLine(440, offset_y + 70, 440, offset_y + 134);
        g2.drawLine(440, offset_y + 70, 559, offset_y + 70);

        g2.setColor(Color.white);
        // The two white strips are 420 units apart, the same shift used for the right-side loops.
        g2.fillRect(68, offset_y + 24, 6, 43);
        g2.fillRect(488, offset_y + 24, 6, 43);

        // Order matters: boxes first, then vehicles, then the box sensors, so the sensors stay
        // visible on top of vehicles; each pass fetches the list from the model again.
        if (modell != null) {
            if (modell.get_ParkBoxen() != null) {
                List<ParkhausParkBox> ParkBoxen = modell.get_ParkBoxen();
                for (int ind = 0; ind < ParkBoxen.size(); ind++) {
                    ParkBoxen.get(ind).PlotParkBox(g2);
                }
            }
            if (modell.get_Fahrzeuge() != null) {
                List<ParkhausFahrzeug> Fahrzeuge = modell.get_Fahrzeuge();
                for (int ind = 0; ind < Fahrzeuge.size(); ind++) {
                    Fahrzeuge.get(ind).PlotFahrzeug(g2);
                }
            }
            if (modell.get_ParkBoxen() != null) {
                List<ParkhausParkBox> ParkBoxen = modell.get_ParkBoxen();
                for (int ind = 0; ind < ParkBoxen.size(); ind++) {
                    ParkBoxen.get(ind).PlotParkSensor(g2);
                }
            }
        }
        g2.setColor(Color.BLACK);
        g2.drawPolygon(induktion_ein_1);
        // translate moves the polygon in place, but the polygons are rebuilt on every call, so the
        // shift does not build up across repaints.
        induktion_ein_2.translate(48, 0);
        g2.drawPolygon(induktion_ein_2);
        g2.drawPolygon(induktion_aus_1);
        induktion_aus_2.translate(48, 0);
        g2.drawPolygon(induktion_aus_2);

        // Schranke Einfahrt
        g2.fillRect(90, offset_y + 79, 14, 3);
        // Schranke Ausfahrt
        g2.fillRect(510, offset_y + 79, 14, 3);

        // Schrankenhäuschen Einfahrt
        g2.setColor(Color.DARK_GRAY);
        // Drawn after the bars' base rectangles, so the housings overlap them.
        g2.fillRect(104, offset_y + 73, 9, 15);
        // Schrankenhäuschen Ausfahrt
        g2.fillRect(524, offset_y + 73, 9, 15);

        // Achse Einfahrt
        g2.setColor(Color.red);
        // Red squares mark the pivot points; the bars drawn next start at their centres, x 95 and
        // 515.
        g2.fillRect(93, offset_y + 78, 5, 5);
        // Achse Ausfahrt
        g2.fillRect(513, offset_y + 78, 5, 5);

        // The previous stroke is saved so the 4-unit butt-capped stroke applies only to the two
        // bars.
        Stroke normal_stroke = g2.getStroke();
        BasicStroke stroke = new BasicStroke(4, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g2.setStroke(stroke);

        // The bar grows upward from the pivot: at value 0 its end sits 70 units higher, at y = 30
        // in reference units.
        g2.drawLine(95, offset_y + 80, 95, offset_y + 80 - (int) (70 * Math.cos(Schranke_Einfahrt_Value * Math.PI * 0.5)));
        g2.drawLine(515, offset_y + 80, 515, offset_y + 80 - (int) (70 * Math.cos(Schranke_Ausfahrt_Value * Math.PI * 0.5)));

        g2.setStroke(normal_stroke);

        // LED Einfahrt
        plot_Signal_Left(g2, 80, offset_y + 90, V_1B1, "");
        // Every lamp gets an empty label, so only the circles appear; the _Left variant would put
        // text to the right of the circle, the _Right variant to its left.
        plot_Signal_Left(g2, 80, offset_y + 102, V_1B2, "");
        plot_Signal_Left(g2, 41, offset_y + 74, V_1B3, "");
        plot_Signal_Left(g2, 102, offset_y + 8, V_1B4, "");
        plot_Signal_Left(g2, 52, offset_y + 8, V_1B5, "");
        plot_Signal_Right(g2, 41, offset_y + 8, V_1K1, "");
        plot_Signal_Right(g2, 69, offset_y + 90, V_1M1, "");
        plot_Signal_Right(g2, 69, offset_y + 102, V_1M2, "");

        // LED Ausfahrt
        plot_Signal_Left(g2, 500, offset_y + 90, V_2B1, "");
        plot_Signal_Left(g2, 500, offset_y + 102, V_2B2, "");
        plot_Signal_Left(g2, 461, offset_y + 74, V_2B3, "");
        plot_Signal_Left(g2, 522, offset_y + 8, V_2B4, "");
        plot_Signal_Right(g2, 489, offset_y + 90, V_2M1, "");
        plot_Signal_Right(g2, 489, offset_y + 102, V_2M2, "");

        // Parkschild
        int box_breite = 126;
        // Reference-unit layout: the sign sits at x 4, and the display starts at 4 + 126 + 8 = 138
        // and is 408 + 8 = 416 wide, both at y 172 below the lane drawing.
        int box_hoehe = 71;
        int box_abstand = 8;
        int box_b_hoehe = 71;
        int box_b_breite = 408 + box_abstand;
        int box_y = 172;
        int box_b_y = 172;
        int box_a_x = 4;
        int box_b_x = box_a_x + box_breite + box_abstand;

        // Both sign lamps sit 12 units above the sign, 35 units apart.
        plot_Signal_Right(g2, box_a_x + 24, box_y - 12, V_3P1, "");
        plot_Signal_Right(g2, box_a_x + 24 + 35, box_y - 12, V_3P2, "");
        // Three nested fills give a blue sign with a thin white inner border: blue at full size,
        // white inset by 3, then blue inset by 5.
        g2.setColor(new Color(110, 110, 255));
        g2.fillRect(box_a_x, box_y, box_breite, box_hoehe);
        g2.setColor(Color.WHITE);
        g2.fillRect(box_a_x + 3, box_y + 3, box_breite - 5, box_hoehe - 5);
        g2.setColor(new Color(110, 110, 255));
        g2.fillRect(box_a_x + 5, box_y + 5, box_breite - 9, box_hoehe - 9);
        g2.setColor(Color.BLACK);
        g2.drawRect(box_a_x, box_y, box_breite, box_hoehe);
        // The caller's font is kept so it can be restored once the sign text is done.
        Font font_original = g2.getFont();
        Font font = new Font("", Font.BOLD, 18);
        g2.setFont(font);
        g2.setColor(Color.WHITE);
        // The heading is centred with x = 4 + (126 − text width)/2, and its baseline is one line
        // height below the inner top.
        g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild"), box_a_x + (box_breite - g2.getFontMetrics().stringWidth(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild"))) / 2, box_y + 5 + g2.getFontMetrics().getHeight());
        font = new Font("", Font.BOLD, 24);
        g2.setFont(font);
        // When both flags are false, no status word is drawn at all.
        if (V_3P2) {
            g2.setColor(Color.red);
            g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild_belegt"), box_a_x + (box_breite - g2.getFontMetrics().stringWidth(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild_belegt"))) / 2, box_y + box_hoehe + 16 - g2.getFontMetrics().getHeight());
        } else if (V_3P1) {
            g2.setColor(Color.green);
            g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild_frei"), box_a_x + (box_breite - g2.getFontMetrics().stringWidth(langBundle.getString("FBS_Modelle_Parkhaus_Parkschild_frei"))) / 2, box_y + box_hoehe + 16 - g2.getFontMetrics().getHeight());
        }
        g2.setFont(font_original);
        g2.setColor(Color.BLACK);

        // Digitalanzeige
        g2.setColor(Color.BLACK);
        // A black frame reaching one unit beyond the green area on each side.
        g2.fillRect(box_b_x - 1, box_b_y - 1, box_b_breite + 4, box_b_hoehe + 2);
        g2.setColor(new Color(92, 233, 4));
        g2.fillRect(box_b_x + 1, box_b_y + 1, box_b_breite, box_b_hoehe - 2);

        // By default the display shows two welcome lines; each character of these strings becomes
        // one glyph cell.
        String zeile1 = langBundle.getString("FBS_Modelle_Parkhaus_LCD_Welcome_1");
        String zeile2 = langBundle.getString("FBS_Modelle_Parkhaus_LCD_Welcome_2");
        char zeichen1[] = new char[zeile1.length()];
        char zeichen2[] = new char[zeile2.length()];
        for (int ind = 0; ind < zeile1.length(); ind++)
            zeichen1[ind] = zeile1.charAt(ind);
        for (int ind = 0; ind < zeile2.length(); ind++)
            zeichen2[ind] = zeile2.charAt(ind);

        // The pay text appears only when V_1K1 is set and V_1B5 is not; V_1B5 on its own selects
        // the paid text below, which overrides every earlier choice.
        if ((V_1K1 == true) && (V_1B5 != true)) {
            // The clamp writes into the field itself, which is why get_Betrag can later return a
            // value different from the one that was set.
            if (Betrag_Cent > 100)
                Betrag_Cent = 100;
            if (Betrag_Cent < 0)
                Betrag_Cent = 0;

            // Splits the amount into digits: 75 gives 0, 7 and 5, so the line reads 0, separator,
            // 75; 100 gives 1, 0, 0. Because of the clamp every digit is in 0..9, so forDigit
            // never returns its '\0' result for out-of-range input.
            int betrag_1 = Math.abs(Betrag_Cent / 100);
            int betrag_01 = Math.abs(Betrag_Cent / 10) - betrag_1 * 10;
            int betrag_001 = Betrag_Cent - betrag_01 * 10 - betrag_1 * 100;
            char zeichen_1 = Character.forDigit(betrag_1, 10);
            char zeichen_01 = Character.forDigit(betrag_01, 10);
            char zeichen_001 = Character.forDigit(betrag_001, 10);
            zeile1 = langBundle.getString("FBS_Modelle_Parkhaus_LCD_ToPay_1");
            // The separator comes from the configured country's symbols, so it shows as a comma or
            // a point depending on the locale.
            zeile2 = langBundle.getString("FBS_Modelle_Parkhaus_LCD_ToPay_2") +
                    zeichen_1 +
                    df.getDecimalFormatSymbols().getDecimalSeparator() +
                    zeichen_01 +
                    zeichen_001 +
                    langBundle.getString("FBS_Modelle_Parkhaus_LCD_ToPay_3");
            zeichen1 = new char[zeile1.length()];
            zeichen2 = new char[zeile2.length()];
            for (int ind = 0; ind < zeile1.length(); ind++)
                zeichen1[ind] = zeile1.charAt(ind);
            for (int ind = 0; ind < zeile2.length(); ind++)
                zeichen2[ind] = zeile2.charAt(ind);
        }
        // Checked after the pay case so that it takes precedence.
        if ((V_1B5 == true)) {
            zeile1 = langBundle.getString("FBS_Modelle_Parkhaus_Paid_1");
            zeile2 = langBundle.getString("FBS_Modelle_Parkhaus_Paid_2");
            zeichen1 = new char[zeile1.length()];
            zeichen2 = new char[zeile2.length()];
            for (int ind = 0; ind < zeile1.length(); ind++)
                zeichen1[ind] = zeile1.charAt(ind);
            for (int ind = 0; ind < zeile2.length(); ind++)
                zeichen2[ind] = zeile2.charAt(ind);
        }

        g2.setColor(new Color(90, 200, 20));
        int ind_zeile = 0;
        // Cells are 23 units apart and rows 34 apart; a glyph spans 20×32. In the 416-unit
        // display, cell 17 ends at 4 + 391 + 20 = 415, which fits, while cell 18 would end at 438,
        // past the edge, so 18 characters fit per row.
        for (int ind_char = 0; ind_char < zeichen1.length; ind_char++) {
            plot_LED_Zeichen(g2, box_b_x + 4 + 23 * ind_char, box_b_y + 3 + 34 * ind_zeile, zeichen1[ind_char]);
        }
        ind_zeile = 1;
        for (int ind_char = 0; ind_char < zeichen2.length; ind_char++) {
            plot_LED_Zeichen(g2, box_b_x + 4 + 23 * ind_char, box_b_y + 3 + 34 * ind_zeile, zeichen2[ind_char]);
        }

        g2.setColor(Color.BLACK);
        // The title is centred on orig_breite/2, which is 280 for the 560-unit reference width.
        Font fontTitle = new Font(null, Font.BOLD, 19);
        g2.setFont(fontTitle);
        FontMetrics fm_font_title = g2.getFontMetrics();
        g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Modell"), (int) (orig_breite / 2.0 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Parkhaus_Modell")) / 2), 20);

        // The icons are reloaded from the resource and rescaled on every call, so they always
        // match the current scale factor.
        jButtonEinfahrt.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonAusfahrt.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));

        // Einfahrt
        font = new Font(null, Font.BOLD, 11);
        g2.setFont(font);
        // Button x is pX·scale + pos_x: at scale 1 and width 560, this button lands at (−52 + 57,
        // 116 + 22) = (5, 138), sized 18×17, while its label is drawn in reference units at (25,
        // 150).
        int pX = -52;
        int pY = 116;
        jButtonEinfahrt.setBounds((int) ((double) pX * scale_factor) + pos_x,
                (int) (pY * scale_factor) + pos_y,
                (int) (18.0 * scale_factor),
                (int) (17.0 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Fahrzeug_In"), pX + 77, pY + 34);

        // Ausfahrt
        pX = 390;
        // With the same example numbers, this button lands at x = 390 + 57 = 447, and its label
        // starts at 467 reference units.
        pY = 116;
        jButtonAusfahrt.setBounds((int) ((double) pX * scale_factor) + pos_x,
                (int) (pY * scale_factor) + pos_y,
                (int) (18.0 * scale_factor),
                (int) (17.0 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Parkhaus_Fahrzeug_Out"), pX + 77, pY + 34);

    }

    /**
     * Loads the image through getResource on each call and draws it, with bilinear interpolation,
     * into a new ARGB image whose size is the original size times scale_factor, truncated; a scale
     * small enough to truncate either size to 0 makes the BufferedImage constructor throw.
     */
    private Image rescaleImage(double scale_factor, String srcString) {
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        BufferedImage resizedImg = new BufferedImage(
                    (int) (srcImage.getWidth(null) * scale_factor),
                    (int) (srcImage.getHeight(null) * scale_factor),
                    BufferedImage.TYPE_INT_ARGB
            );
            Graphics2D g2 = resizedImg.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(srcImage, 0, 0, 
                (int) (srcImage.getWidth(null) * scale_factor),
                (int) (srcImage.getHeight(null) * scale_factor),
                null
            );
            // Releases the drawing context only; the finished image stays usable.
            g2.dispose();
        return(resizedImg);
    }

    /**
     * Draws one glyph as a 5×8 grid of 3-unit dots on a 4-unit pitch, black for a set bit and
     * display green for a clear one. Math.pow(2, 4 − ind_x) tests the bit values 16, 8, 4, 2 and 1
     * from left to right, so higher bits in a row byte are ignored.
     */
    private void plot_LED_Zeichen(Graphics2D g2, int x, int y, char zeichen) {
        for (int ind_y = 0; ind_y <= 7; ind_y++) {
            // Characters without a glyph are shown as a blank cell.
            byte zeile = this.zeichen.getOrDefault(zeichen, this.zeichen.get(' '))[ind_y];
            for (int ind_x = 0; ind_x <= 4; ind_x++) {
                if ((zeile & (int) Math.pow(2, 4 - ind_x)) != 0)
                    g2.setColor(Color.BLACK);
                else
                    g2.setColor(new Color(90, 200, 20));
                g2.fillRect(x + ind_x * 4, y + ind_y * 4, 3, 3);
            }
        }
    }

    /**
     * Draws an 8-unit circle at (x, y), with the text starting 2 units to its right; the caller's
     * font is restored afterwards.
     */
    private void plot_Signal_Left(Graphics2D g2, int x, int y, boolean value, String text) {
        Font font_original = g2.getFont();
        Font font = new Font("", Font.BOLD, 10);
        g2.setFont(font);

        if (value)
            g2.setColor(Color.GREEN);
        else
            g2.setColor(Color.WHITE);
        g2.fillOval(x, y, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(x, y, 8, 8);
        g2.drawString(text, x + 10, y + 8);
        g2.setFont(font_original);
    }

    /**
     * Same circle, but the text is right-aligned so that it ends 2 units left of x, using the text
     * width in the 10-point bold font.
     */
    private void plot_Signal_Right(Graphics2D g2, int x, int y, boolean value, String text) {
        Font font_original = g2.getFont();
        Font font = new Font("", Font.BOLD, 10);
        g2.setFont(font);

        if (value)
            g2.setColor(Color.GREEN);
        else
            g2.setColor(Color.WHITE);
        g2.fillOval(x, y, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(x, y, 8, 8);
        g2.drawString(text, x - 2 - g2.getFontMetrics().stringWidth(text), y + 8);
        g2.setFont(font_original);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jButtonEinfahrt = new javax.swing.JButton();
        jButtonAusfahrt = new javax.swing.JButton();

        // Non-opaque, so the super.paintComponent call does not fill a background behind the
        // drawing.
        setOpaque(false);
        // The buttons are added under GridBagLayout, but every zeichne_plot call overrides their
        // positions with setBounds.
        setLayout(new java.awt.GridBagLayout());

        // The first icon is used unscaled; the first paint replaces it with a copy scaled to the
        // panel.
        jButtonEinfahrt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonEinfahrt.setFocusPainted(false);
        jButtonEinfahrt.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonEinfahrt.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonEinfahrt.setOpaque(false);
        jButtonEinfahrt.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonEinfahrt.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButtonEinfahrtMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButtonEinfahrtMouseReleased(evt);
            }
        });
        jButtonEinfahrt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEinfahrtActionPerformed(evt);
            }
        });
        add(jButtonEinfahrt, new java.awt.GridBagConstraints());

        jButtonAusfahrt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAusfahrt.setFocusPainted(false);
        jButtonAusfahrt.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAusfahrt.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAusfahrt.setOpaque(false);
        jButtonAusfahrt.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAusfahrt.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButtonAusfahrtMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButtonAusfahrtMouseReleased(evt);
            }
        });
        jButtonAusfahrt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAusfahrtActionPerformed(evt);
            }
        });
        add(jButtonAusfahrt, new java.awt.GridBagConstraints());
    }// </editor-fold>

    private void jButtonEinfahrtMousePressed(java.awt.event.MouseEvent evt) {
        if (modell != null) {
        }
    }

    private void jButtonEinfahrtMouseReleased(java.awt.event.MouseEvent evt) {
        if (modell != null) {
        }
    }

    private void jButtonAusfahrtMousePressed(java.awt.event.MouseEvent evt) {
        if (modell != null) {
        }
    }

    private void jButtonAusfahrtMouseReleased(java.awt.event.MouseEvent evt) {
        if (modell != null) {
        }
    }

    /**
     * Hands an incoming vehicle to the model; the panel requests no repaint itself, so the change
     * appears at the next paint.
     */
    private void jButtonEinfahrtActionPerformed(java.awt.event.ActionEvent evt) {
        if (modell != null) {
            modell.insert_auto();
        }
    }

    private void jButtonAusfahrtActionPerformed(java.awt.event.ActionEvent evt) {
        // Asks the model to move a vehicle out; it does nothing while no model is set.
        if (modell != null) {
            modell.moveout_auto();
        }
    }
}
