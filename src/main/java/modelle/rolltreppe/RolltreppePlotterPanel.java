/*
 * Draws an escalator demonstration panel: a column of labelled signal lamps, the escalator outline
 * with moving steps, four traffic lights, contactor and motor-protection wiring down to motor M1,
 * two light barriers, and five push buttons. Outside code pushes lamp, contactor, sensor and Clock
 * states in through the set_ methods, and each repaint reads these fields; the panel never changes
 * them itself. paintComponent renders into an offscreen image through zeichne_plot, which works in
 * a fixed 395 by 320 design space scaled uniformly to the panel, and then draws a centred title.
 * The buttons work the other way: pressing and releasing them writes momentary input values into
 * the model given by set_Modell, and they do nothing until that call has been made.
 */
package modelle.rolltreppe;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import modelle.utilities.ElektrischeSymbole;

import observer.OCConfig;

/**
 * Uses a null layout so the buttons can be placed by hand; zeichne_plot moves and resizes them on
 * every paint to follow the current scale.
 */
public class RolltreppePlotterPanel extends JPanel
{
    // Rolltreppe-Modell
    private RolltreppeModell modell;

    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");

    // Leuchtmelder Ampeln und Schützen
    private boolean P1 = false; // -P1 (Oben Rot)
    private boolean P2 = false; // -P2 (Oben Grün)
    private boolean P3 = false; // -P3 (Unten Rot)
    private boolean P4 = false; // -P4 (Unten Grün)
    /**
     * Contactor states; besides its own symbol, Q1 also decides whether the light-barrier beams
     * and emitter dots are drawn lit.
     */
    private boolean Q1 = false; // -Q1 (Hauptschütz)
    private boolean Q2 = false; // -Q2 (Auf/Rechtslauf Schütz)
    private boolean Q3 = false; // -Q3 (Ab/Linkslauf Schütz)

    // Lichtschranken und Taster, Schalter
    private boolean B1 = true;  // -B1 (Lichtschranke Unten) (NC)
    /**
     * Inputs start true because B1, B2, F1 and S1 are normally closed, so true means beam intact,
     * relay not tripped and emergency stop not pressed. S2 also starts true here, although the
     * Freigabe button sets it true in the model only while it is held.
     */
    private boolean B2 = true;  // -B2 (Lichtschranke Oben) (NC)
    private boolean F1 = true;  // -F1 (Motorschutzrelais) (NC)
    private boolean S1 = true;  // -S1 (Taster Notaus) (NC)
    private boolean S2 = true;  // -S2 (Taster Freigabe) (NO)

    // Clock-Signal
    private double Clock = 0.0;

    /**
     * Supplies the language that selects the resource bundle for all labels.
     */
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    /**
     * Created in initComponents; zeichne_plot replaces their icons and bounds on every paint.
     */
    private JButton jButtonFreigabe;
    private JButton jButtonLichtschrankeOben;
    private JButton jButtonLichtschrankeUnten;
    private JButton jButtonMotorSchutz;
    private JButton jButtonNotAus;

    /**
     * Builds its own OCConfig for the language and starts Clock at -1.0, so until set_Clock is
     * called the steps are drawn shifted back by one full step (20 design units) compared with the
     * other constructor's 0.0.
     */
    public RolltreppePlotterPanel()
    {
        this.Clock = -1.0;
        this.ocConfig = new OCConfig();
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    /**
     * Takes the caller's OCConfig; the bundle is looked up only here, so a language change after
     * construction does not reach this panel's labels.
     */
    public RolltreppePlotterPanel(OCConfig ocConfig)
    {
        this.Clock = 0.0;
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    // Verknüpfung zum Rolltreppe-Modell setzen
    public void set_Modell(RolltreppeModell modell)
    {
        // Only stored; every button handler checks it for null and ignores clicks until it is set.
        this.modell = modell;
    }


    // ----------------------------------------------------
    // Leuchtmelder Ampeln & Schütze setzen
    public void set_P1(boolean data)
    {
        // These setters only store the value and do not trigger a repaint, so the caller has to
        // repaint for a change to show.
        this.P1 = data;
    }
    public void set_P2(boolean data)
    {
        this.P2 = data;
    }
    public void set_P3(boolean data)
    {
        this.P3 = data;
    }
    public void set_P4(boolean data)
    {
        this.P4 = data;
    }
    public void set_Q1(boolean data)
    {
        this.Q1 = data;
    }
    public void set_Q2(boolean data)
    {
        this.Q2 = data;
    }
    public void set_Q3(boolean data)
    {
        this.Q3 = data;
    }

    // ----------------------------------------------------
    // Lichtschranken & Taster & Not-Aus-Schalter setzen
    public void set_B1(boolean data)
    {
        // Display copies of the inputs. The panel's own buttons write to the model, not to these
        // fields, so a press shows here only once a caller passes the value back through these
        // setters.
        this.B1 = data;
    }
    public void set_B2(boolean data)
    {
        this.B2 = data;
    }
    public void set_S1(boolean data)
    {
        this.S1 = data;
    }
    public void set_S2(boolean data)
    {
        this.S2 = data;
    }
    public void set_F1(boolean data)
    {
        this.F1 = data;
    }

    // Clock-Signal setzen
    public void set_Clock(double data)
    {
        // zeichne_plot shifts every step by 20*Clock design units right and up, so a change of 1.0
        // moves the step pattern by exactly one step.
        this.Clock = data;
    }

    /**
     * Renders the whole diagram into an offscreen ARGB image the size of the panel and then copies
     * it in. The panel needs a nonzero width and height, since a BufferedImage cannot be created
     * with a zero dimension.
     */
    @Override public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Zeichenfläche (buffered image) initialisieren mit bestmöglichem Seitenverhältnis
        BufferedImage img = new BufferedImage(getBounds().width,
                getBounds().height,
                BufferedImage.TYPE_INT_ARGB);
        // Receives the design size 395x320 together with the real panel size and works out its own
        // scale from them.
        zeichne_plot(img.getGraphics(), 395, 320, getBounds().width, getBounds().height);

        // Picks the same smaller-of-two ratio as zeichne_plot, so the image offset and title size
        // match the scale used inside the image. The image is then placed at x = (width -
        // 395*scale)/2 to centre the design width and y = 25*scale to leave room for the title.
        // Example: a 790x480 panel gives ratios 2.0 and 1.5, so scale is 1.5 and the image lands
        // at (98, 37).
        double scale = 0.0;

        double scaleBreite = (double)getBounds().width/395;
        double scaleHoehe = (double)getBounds().height/320;

        if(scaleBreite <= scaleHoehe)
        {
            scale = scaleBreite;
        }else
        {
            scale = scaleHoehe;
        }

        // Anpassen Zeichungsfläche an Panel mit automatischer Zentrierung
        g2d.drawImage(img, null, (int)(((double)getBounds().width-(double)395*scale)/(double)2),(int)(25*scale));

        g2d.setColor(Color.BLACK);
        // Font Titel
        Font fontTitle = new Font(null, Font.BOLD, (int)(19*scale));
        // Title font grows with the scale (19*1.5 gives 28 points in the example). The title is
        // centred on the panel width with its baseline at 20*scale, just above the image top at
        // 25*scale.
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();
        g2d.drawString(langBundle.getString("FBS_Modelle_Rolltreppe_Modell"),
                (int)((double)getBounds().width/(double)2 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Rolltreppe_Modell"))/2),
                (int)((double)20*scale));
    }

    /**
     * Besides drawing onto g, it resets the icons and bounds of the five buttons as a side effect,
     * so every repaint also resizes them.
     */
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe)
    {
        // The uniform scale is the smaller ratio, so the 395x320 design keeps its aspect ratio and
        // fits in both directions.
        double scaleBreite = breite/origBreite;
        double scaleHoehe = hoehe/origHoehe;
        double scale_factor;
        if(scaleBreite <= scaleHoehe)
        {
            scale_factor = scaleBreite;
        }else
        {
            scale_factor = scaleHoehe;
        }

        // Button origin in panel pixels, taken from the panel's own width rather than the breite
        // argument and centred on a width of 445 design units. With a 790x480 panel at scale 1.5:
        // posX = (790 - 667.5)/2 = 61 and posY = 33.
        int posX = (int)(((double)getBounds().width-(double)445*scale_factor)/(double)2);
        int posY = (int)(22*scale_factor);

        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // setTransform replaces any transform g already had, so every later coordinate, text size
        // and stroke width is in design units multiplied by scale_factor.
        AffineTransform tx1 = new AffineTransform();
        if(scaleBreite <= scaleHoehe)
        {
            tx1.scale(scaleBreite, scaleBreite);
        }else
        {
            tx1.scale(scaleHoehe, scaleHoehe);
        }
        g2.setTransform(tx1);

        ElektrischeSymbole e_symbole = new ElektrischeSymbole();

        // Thick stroke for the escalator outline, thin stroke for the lights, wiring and sensors.
        BasicStroke stroke1 = new BasicStroke(2.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        BasicStroke stroke2 = new BasicStroke(1.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);

        // Font Button Beschriftungen
        Font font = new Font(null, Font.BOLD, 11);
        g2.setFont(font);
        FontMetrics fm = g2.getFontMetrics();

        // Signal-Beschriftungen der Eingänge/Ausgänge
        plotLeftSignal(g2, 5,    8, 1, P1, "P1 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Oben_Rot")); // P1
        // Lamps are stacked 12 units apart from y=8; the jump from 80 to 104 separates the seven
        // outputs above from the five inputs below. Passing 1 as the scale leaves all sizing to
        // the transform.
        plotLeftSignal(g2, 5,   20, 1, P2, "P2 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Oben_Grün")); // P2
        plotLeftSignal(g2, 5,   32, 1, P3, "P3 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Unten_Rot")); // P3
        plotLeftSignal(g2, 5,   44, 1, P4, "P4 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Ampel_Unten_Grün")); // P4
        plotLeftSignal(g2, 5,   56, 1, Q1, "Q1 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Hauptschütz")); // Q1
        plotLeftSignal(g2, 5,   68, 1, Q2, "Q2 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Fährt_Hoch")); // Q2
        plotLeftSignal(g2, 5,   80, 1, Q3, "Q3 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Fährt_Runter")); // Q3
        plotLeftSignal(g2, 5,   104, 1, B1, "B1 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Lichtschranke_Unten")); // B1
        plotLeftSignal(g2, 5,   116, 1, B2, "B2 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Lichtschranke_Oben")); // B2
        plotLeftSignal(g2, 5,   128, 1, F1, "F1 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Motorschutz_Relais")); // F1
        plotLeftSignal(g2, 5,   140, 1, S1, "S1 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Taster_NotAus")); // S1
        plotLeftSignal(g2, 5,   152, 1, S2, "S2 - " + langBundle.getString("FBS_Modelle_Rolltreppe_Taster_Freigabe")); // S2

        // Rolltreppe Plot
        g2.setStroke(stroke1);
        g2.setColor(Color.BLACK);
        // Upper contour runs from the left end at (40,230) along the incline to (360,30); the two
        // half-circle arcs drawn later join its ends to the lower contour.
        Polygon oben = new Polygon();
        oben.addPoint(40, 230);
        oben.addPoint(90, 230);
        oben.addPoint(290, 30);
        oben.addPoint(360, 30);
        // Lower contour starts at (40,290) and gains three points per step in the loop, giving 35
        // points including the closing point (360,90).
        Polygon unten = new Polygon();
        unten.addPoint(40, 290);

        int idx;

        // die Stufen verschieben sich mit dem Clock-Signal, daher jedes Mal neu berechnen
        double tmp_clock;
        int tmp_idx;

        // Each of the 11 steps is a tread 20 units wide followed by a riser; step idx sits 20*idx
        // further right and up, and all steps shift by 20*Clock along the diagonal. Example with
        // Clock 0.5 (shift 10) and idx 3: tread from (160,240) to (180,240), then the riser up to
        // (180,221), one unit below the next tread at y=220.
        for(idx = 0;idx <= 10;idx++){
            tmp_clock = ((double)(20))*(Clock);
            tmp_idx = 20*idx;
            switch (idx) {
                // The first tread stays at y=290, level with the start point, so the contour
                // leaves the left arc horizontally; only its x and its riser follow the Clock.
                // With Clock 0.5 it becomes (100,290), (120,290), (120,281).
                case 0:
                    unten.addPoint((int)(90  + tmp_idx + tmp_clock), 290 - tmp_idx);
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), 290 - tmp_idx);
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), (int)(290 - tmp_idx - tmp_clock + 1));
                    break;
                // The last riser always runs to y=90, so the contour meets the right arc's lower
                // end at (360,90) whatever the Clock.
                case 10:
                    unten.addPoint((int)(90  + tmp_idx + tmp_clock), (int)(310 - tmp_idx - tmp_clock));
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), (int)(310 - tmp_idx - tmp_clock));
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), 90);
                    break;
                default:
                    unten.addPoint((int)(90  + tmp_idx + tmp_clock), (int)(310 - tmp_idx - tmp_clock));
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), (int)(310 - tmp_idx - tmp_clock));
                    unten.addPoint((int)(110 + tmp_idx + tmp_clock), (int)(290 - tmp_idx - tmp_clock + 1));
                    break;
            }
        }

        unten.addPoint(360, 90);
        g2.drawPolyline(oben.xpoints, oben.ypoints, oben.npoints);
        g2.drawPolyline(unten.xpoints, unten.ypoints, unten.npoints);
        // drawPolyline leaves both contours open, and these arcs close them: the right one,
        // centred at (360,60), spans y 30 to 90, and the left one, centred at (40,260), spans y
        // 230 to 290.
        g2.drawArc(330, 30, 60, 60, 270, 180);
        g2.drawArc(10, 230, 60, 60, 90, 180);
        g2.setStroke(stroke2);

        // Ampeln
        if(this.P1)
        {
            // Each light is filled only when its flag is true. The black outline and label follow
            // in every case, so a light that is off still shows as a ring.
            g2.setColor(Color.RED);
            g2.fillOval(380, 1, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(380, 1, 13, 13);
        g2.drawString("P1", 377 - fm.stringWidth("P1"), 11);
        if(this.P2)
        {
            g2.setColor(Color.GREEN);
            g2.fillOval(380, 15, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(380, 15, 13, 13);
        g2.drawString("P2", 377 - fm.stringWidth("P2"), 25);

        // P3 and P4 sit at the lower-left end with labels to their right, while the P1 and P2
        // labels are right-aligned to x=377 through stringWidth.
        if(this.P3)
        {
            g2.setColor(Color.RED);
            g2.fillOval(2, 202, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(2, 202, 13, 13);
        g2.drawString("P3", 18, 212);
        if(this.P4)
        {
            g2.setColor(Color.GREEN);
            g2.fillOval(2, 216, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(2, 216, 13, 13);
        g2.drawString("P4", 18, 226);

        // Schütze & Relais
        e_symbole.drawSwitch3LNO(g2, this.Q1, "Q1", 330, 110);
        e_symbole.drawSwitch3LNO(g2, this.Q2, "Q2", 300, 190);
        e_symbole.drawSwitch3LNO(g2, this.Q3, "Q3", 360, 190);
        e_symbole.drawMotorFuseRelais3LNC(g2, !F1, "F1", 330, 133);

        // One Polygon serves every wire, so reset() before each new wire is required; without it
        // the points would pile up into one long polyline.
        Polygon leitung = new Polygon();
        // These three wires at y 220 to 236 join x=300 with 380, 310 with 370, and 320 with 360,
        // so the two outer lines meet in reversed order below the contactors at x 300 and 360.
        leitung.addPoint(300, 220);
        leitung.addPoint(300, 236);
        leitung.addPoint(380, 236);
        leitung.addPoint(380, 220);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(310, 220);
        leitung.addPoint(310, 228);
        leitung.addPoint(370, 228);
        leitung.addPoint(370, 220);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(320, 220);
        leitung.addPoint(320, 220);
        leitung.addPoint(360, 220);
        leitung.addPoint(360, 220);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        // The upper wires at y 170 to 186 join the same positions in the same order (300-360,
        // 310-370, 320-380), so only the lower side is crossed.
        leitung.addPoint(310, 190);
        leitung.addPoint(310, 178);
        leitung.addPoint(370, 178);
        leitung.addPoint(370, 190);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(300, 190);
        leitung.addPoint(300, 186);
        leitung.addPoint(360, 186);
        leitung.addPoint(360, 190);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(320, 190);
        leitung.addPoint(320, 170);
        leitung.addPoint(380, 170);
        leitung.addPoint(380, 190);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        // Drops from y=160 to the three upper rails, each marked with a connection dot at its
        // junction.
        leitung.addPoint(330, 160);
        leitung.addPoint(330, 170);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(340, 160);
        leitung.addPoint(340, 178);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(350, 160);
        leitung.addPoint(350, 186);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        e_symbole.drawConnectPoint(g2, 330, 170);
        e_symbole.drawConnectPoint(g2, 340, 178);
        e_symbole.drawConnectPoint(g2, 350, 186);
        leitung.reset();
        // Lower rails feed down to y=245 and then into the motor circle centred at (340,275) with
        // radius 15. The middle lead stops at the circle's top at 260, and the outer ones stop at
        // 263, near the curved edge.
        leitung.addPoint(330, 220);
        leitung.addPoint(330, 245);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(340, 228);
        leitung.addPoint(340, 245);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(350, 236);
        leitung.addPoint(350, 245);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        e_symbole.drawConnectPoint(g2, 330, 220);
        e_symbole.drawConnectPoint(g2, 340, 228);
        e_symbole.drawConnectPoint(g2, 350, 236);
        leitung.reset();
        leitung.addPoint(330, 245);
        leitung.addPoint(330, 263);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(340, 245);
        leitung.addPoint(340, 260);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        leitung.reset();
        leitung.addPoint(350, 245);
        leitung.addPoint(350, 263);
        g2.drawPolyline(leitung.xpoints, leitung.ypoints, leitung.npoints);
        g2.drawOval(325,260,30,30);
        // The M1 label is centred on the motor circle.
        g2.drawString("M1", 340 - fm.stringWidth("M1")/2 + 1, 275 + fm.getHeight()/2 - 2);

        // Lichtschranken
        if(this.B1)
        {
            // The beam is drawn only while Q1 is on. With B1 true (normally closed, nothing in the
            // way), a 60-unit wedge reaches across. With B1 false, a shorter 40-unit wedge plus a
            // black bar at x 70 to 71 shows the interruption. Both wedges share the centre
            // (52,257) and span 42 degrees starting at -22.
            if(this.Q1)
            {
                g2.setColor(Color.YELLOW);
                g2.fillArc(22, 227, 60, 60, -22, 42);
            }
        }else
        {
            if (this.Q1)
            {
                g2.setColor(Color.YELLOW);
                g2.fillArc(32, 237, 40, 40, -22, 42);
            }
        }
        if(this.Q1 && !this.B1)
        {
            g2.setColor(Color.BLACK);
            g2.drawLine(70, 240, 70, 274);
            g2.drawLine(71, 240, 71, 274);
        }
        // The emitter dot is lit yellow whenever Q1 is on, whatever B1 shows.
        if(this.Q1)
        {
            g2.setColor(Color.YELLOW);
            g2.fillOval(50, 250, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(50, 250, 13, 13);
        g2.drawString("B1", 31, 261);
        g2.setColor(Color.BLACK);
        // These fixed black lines to the right form the receiver glyph.
        g2.drawLine(81, 256, 91, 249);
        g2.drawLine(81, 250, 81, 263);
        g2.drawLine(81, 256, 91, 263);
        g2.drawLine(87, 263, 91, 263);
        g2.drawLine(91, 259, 91, 263);
        // B2 reuses the B1 drawing shifted by (280,-197), which moves the wedge centre to (332,60)
        // at the top end.
        int off_x = 280;
        int off_y = -197;
        if(this.B2)
        {
            if(this.Q1)
            {
                g2.setColor(Color.YELLOW);
                g2.fillArc(22 + off_x, 227 + off_y, 60, 60, -22, 42);
            }
        }else
        {
            if (this.Q1)
            {
                g2.setColor(Color.YELLOW);
                g2.fillArc(32 + off_x, 237 + off_y, 40, 40, -22, 42);
            }
        }
        if(this.Q1 && !this.B2)
        {
            g2.setColor(Color.BLACK);
            g2.drawLine(70 + off_x, 240 + off_y, 70 + off_x, 274 + off_y);
            g2.drawLine(71 + off_x, 240 + off_y, 71 + off_x, 274 + off_y);
        }
        if(this.Q1)
        {
            g2.setColor(Color.YELLOW);
            g2.fillOval(50 + off_x, 250 + off_y, 13, 13);
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(50 + off_x, 250 + off_y, 13, 13);
        g2.drawString("B2", 31 + off_x, 261 + off_y);
        g2.setColor(Color.BLACK);
        g2.drawLine(81 + off_x, 256 + off_y, 91 + off_x, 249 + off_y);
        g2.drawLine(81 + off_x, 250 + off_y, 81 + off_x, 263 + off_y);
        g2.drawLine(81 + off_x, 256 + off_y, 91 + off_x, 263 + off_y);
        g2.drawLine(87 + off_x, 263 + off_y, 91 + off_x, 263 + off_y);
        g2.drawLine(91 + off_x, 259 + off_y, 91 + off_x, 263 + off_y);

        // Font Button Beschriftungen
        font = new Font(null, Font.BOLD, 11);
        g2.setFont(font);

        // Icons skalieren
        jButtonLichtschrankeOben.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonLichtschrankeUnten.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonFreigabe.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonNotAus.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonMotorSchutz.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));

        // Buttons positionieren und Beschriftung setzen
        int pX = 353;
        int pY = 72;
        // Button bounds are in panel pixels: design point times scale_factor, plus posX and posY,
        // with a size of 18x17 design units. Example at scale 1.5 with posX 61 and posY 33: x =
        // 529 + 61 = 590, y = 108 + 33 = 141, size 27x25.
        jButtonLichtschrankeOben.setBounds((int)(pX * scale_factor) + posX, (int)(pY * scale_factor) + posY, (int)(18 * scale_factor), (int)(17 * scale_factor));

        pX = 73;
        pY = 270;
        jButtonLichtschrankeUnten.setBounds((int)(pX * scale_factor) + posX, (int)(pY * scale_factor) + posY, (int)(18 * scale_factor), (int)(17 * scale_factor));

        pX = 210;
        pY = 244;
        jButtonMotorSchutz.setBounds((int)(pX * scale_factor) + posX, (int)(pY * scale_factor) + posY, (int)(18 * scale_factor), (int)(17 * scale_factor));
        // Labels go through the transform in design units, starting 4 units left of pX and 9 below
        // pY, while the buttons themselves are placed in panel pixels.
        g2.drawString(langBundle.getString("FBS_Modelle_Rolltreppe_Motorschutz_Relais"), pX - 4, pY + 9);

        pX = 210;
        pY = 262;
        jButtonNotAus.setBounds((int)(pX * scale_factor) + posX, (int)(pY * scale_factor) + posY, (int)(18 * scale_factor), (int)(17 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Rolltreppe_Taster_NotAus"), pX - 4, pY + 9);

        pX = 210;
        pY = 280;
        jButtonFreigabe.setBounds((int)(pX * scale_factor) + posX, (int)(pY * scale_factor) + posY, (int)(18 * scale_factor), (int)(17 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Rolltreppe_Taster_Freigabe"), pX - 4, pY + 9);
    }

    /**
     * Loads srcString from the classpath and draws it into a new ARGB image scaled by scaleFactor
     * with bilinear interpolation. ImageIcon loads the image fully, so getWidth(null) already
     * returns its size. A factor that rounds either dimension to 0 makes the BufferedImage
     * constructor throw.
     */
    private Image rescaleImage(double scaleFactor, String srcString)
    {
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        BufferedImage resizedImg = new BufferedImage((int)(srcImage.getWidth(null) * scaleFactor),
                (int)(srcImage.getHeight(null) * scaleFactor), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImage, 0, 0, (int)(srcImage.getWidth(null) * scaleFactor),
                (int)(srcImage.getHeight(null) * scaleFactor), null);
        g2.dispose();

        return resizedImg;
    }

    // Signale der Steuerung beschriften und anzeigen
    private void plotLeftSignal(Graphics2D g2, int x, int y, int scale_factor, boolean value, String text)
    {
        // Saves the caller's font and restores it at the end, so drawing a signal leaves the font
        // used after the call unchanged. The 8-unit dot spans y to y+8, and the text baseline sits
        // at y+8, starting 12 units right of x.
        Font font_original = g2.getFont();
        Font font = new Font("", Font.BOLD, 11*scale_factor);
        g2.setFont(font);

        // The dot is filled green only for a true signal; the black ring and text are drawn either
        // way.
        if(value)
        {
            g2.setColor(Color.GREEN);
            g2.fillOval(Math.round(x*scale_factor), Math.round(y*scale_factor), Math.round(8*scale_factor), Math.round(8*scale_factor));
        }
        g2.setColor(Color.BLACK);
        g2.drawOval(Math.round(x*scale_factor), Math.round(y*scale_factor), Math.round(8*scale_factor), Math.round(8*scale_factor));
        g2.drawString(text, Math.round((x+12)*scale_factor),  Math.round((y+8)*scale_factor));
        g2.setFont(font_original);
    }

    // Komponenten initialisieren
    private void initComponents()
    {
        // The buttons must exist before the first paint, because zeichne_plot sets their icons and
        // bounds without a null check.
        jButtonLichtschrankeUnten = new JButton();
        jButtonLichtschrankeOben = new JButton();
        jButtonFreigabe = new JButton();
        jButtonNotAus = new JButton();
        jButtonMotorSchutz = new JButton();

        // With opaque set to false, super.paintComponent does not fill this white background, so
        // whatever lies behind the panel shows around the drawing.
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(400, 320));
        setMinimumSize(new Dimension(400, 320));
        setOpaque(false);
        setPreferredSize(new Dimension(400, 320));
        // Null layout means button positions come only from setBounds, set first here and then on
        // every paint.
        setLayout(null);

        //---- jButtonLichtschrankeUnten ----
        jButtonLichtschrankeUnten.setIcon(new ImageIcon(getClass().getResource("/images/ICON Do Button.png")));
        jButtonLichtschrankeUnten.setFocusPainted(false);
        jButtonLichtschrankeUnten.setMaximumSize(new Dimension(15, 15));
        jButtonLichtschrankeUnten.setMinimumSize(new Dimension(15, 15));
        jButtonLichtschrankeUnten.setOpaque(false);
        jButtonLichtschrankeUnten.setPreferredSize(new Dimension(15, 15));
        // A MouseListener reports both press and release, which the handlers turn into an input
        // held only while the button is down.
        jButtonLichtschrankeUnten.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                jButtonLichtschrankeUntenMousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                jButtonLichtschrankeUntenMouseReleased(e);
            }
        });
        add(jButtonLichtschrankeUnten);
        // These bounds hold only until the first paint, when zeichne_plot replaces them.
        jButtonLichtschrankeUnten.setBounds(100, 80, 22, 23);

        //---- jButtonLichtschrankeOben ----
        jButtonLichtschrankeOben.setIcon(new ImageIcon(getClass().getResource("/images/ICON Do Button.png")));
        jButtonLichtschrankeOben.setFocusPainted(false);
        jButtonLichtschrankeOben.setMaximumSize(new Dimension(15, 15));
        jButtonLichtschrankeOben.setMinimumSize(new Dimension(15, 15));
        jButtonLichtschrankeOben.setOpaque(false);
        jButtonLichtschrankeOben.setPreferredSize(new Dimension(15, 15));
        jButtonLichtschrankeOben.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                jButtonLichtschrankeObenMousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                jButtonLichtschrankeObenMouseReleased(e);
            }
        });
        add(jButtonLichtschrankeOben);
        jButtonLichtschrankeOben.setBounds(100, 50, 22, 23);

        //---- jButtonFreigabe ----
        jButtonFreigabe.setIcon(new ImageIcon(getClass().getResource("/images/ICON Do Button.png")));
        jButtonFreigabe.setFocusPainted(false);
        jButtonFreigabe.setMaximumSize(new Dimension(15, 15));
        jButtonFreigabe.setMinimumSize(new Dimension(15, 15));
        jButtonFreigabe.setOpaque(false);
        jButtonFreigabe.setPreferredSize(new Dimension(15, 15));
        jButtonFreigabe.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                jButtonFreigabeMousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                jButtonFreigabeMouseReleased(e);
            }
        });
        add(jButtonFreigabe);
        jButtonFreigabe.setBounds(100, 170, 22, 23);

        //---- jButtonNotAus ----
        jButtonNotAus.setIcon(new ImageIcon(getClass().getResource("/images/ICON Do Button.png")));
        jButtonNotAus.setFocusPainted(false);
        jButtonNotAus.setMaximumSize(new Dimension(15, 15));
        jButtonNotAus.setMinimumSize(new Dimension(15, 15));
        jButtonNotAus.setOpaque(false);
        jButtonNotAus.setPreferredSize(new Dimension(15, 15));
        jButtonNotAus.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                jButtonNotAusMousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                jButtonNotAusMouseReleased(e);
            }
        });
        add(jButtonNotAus);
        jButtonNotAus.setBounds(100, 110, 22, 23);

        //---- jButtonMotorSchutz ----
        jButtonMotorSchutz.setIcon(new ImageIcon(getClass().getResource("/images/ICON Do Button.png")));
        jButtonMotorSchutz.setFocusPainted(false);
        jButtonMotorSchutz.setMaximumSize(new Dimension(15, 15));
        jButtonMotorSchutz.setMinimumSize(new Dimension(15, 15));
        jButtonMotorSchutz.setOpaque(false);
        jButtonMotorSchutz.setPreferredSize(new Dimension(15, 15));
        jButtonMotorSchutz.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                jButtonMotorSchutzMousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                jButtonMotorSchutzMouseReleased(e);
            }
        });
        add(jButtonMotorSchutz);
        jButtonMotorSchutz.setBounds(100, 140, 22, 23);
    }

    /**
     * Pressing interrupts the normally closed upper light barrier (B2 false), and releasing
     * restores it to true; without a model the press is ignored.
     */
    private void jButtonLichtschrankeObenMousePressed(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_B2(false);
        }
    }

    private void jButtonLichtschrankeObenMouseReleased(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_B2(true);
        }
    }

    /**
     * Same momentary interruption for the lower light barrier B1.
     */
    private void jButtonLichtschrankeUntenMousePressed(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_B1(false);
        }
    }

    private void jButtonLichtschrankeUntenMouseReleased(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_B1(true);
        }
    }

    /**
     * The release button is normally open, so a press drives S2 true and the release drives it
     * back to false, the inverse of the other four buttons.
     */
    private void jButtonFreigabeMousePressed(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_S2(true);
        }
    }

    private void jButtonFreigabeMouseReleased(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_S2(false);
        }
    }

    /**
     * Emergency stop is normally closed, so S1 is false only while the button is held.
     */
    private void jButtonNotAusMousePressed(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_S1(false);
        }
    }

    private void jButtonNotAusMouseReleased(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_S1(true);
        }
    }

    /**
     * Holding the button shows a tripped motor protection relay as F1 false in the model;
     * releasing resets it to true.
     */
    private void jButtonMotorSchutzMousePressed(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_F1(false);
        }
    }

    private void jButtonMotorSchutzMouseReleased(MouseEvent e)
    {
        if(modell != null)
        {
            modell.set_F1(true);
        }
    }

}
