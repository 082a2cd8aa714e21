/*
 * Draws a scaled schematic of a conveyor belt with the optical and inductive sensors, the magnet
 * diverter, the motor, the direction arrows and the stones, plus three buttons that ask the model
 * to insert a stone. The simulation state is pushed in through the setters, which
 * TransportbandThread calls about every 60 ms before repainting. paintComponent renders everything
 * into an offscreen image through zeichne_plot, which draws in a 426x210 design space scaled
 * uniformly to the panel. zeichne_plot advances the belt offset Way by the time elapsed since its
 * previous call, so the animation speed follows the wall clock, not the repaint rate.
 */
package modelle.transportband;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import modelle.utilities.SimulationStein2;

import observer.OCConfig;

/**
 * Every coordinate used for drawing in this class is in the 426x210 design space, and
 * zeichne_plot's transform maps it to pixels.
 */
public class TransportbandPlotterPanel
        extends JPanel {

    // Dezimalformat - Bsp. 1.235,45
    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");

    // Variablen zur Speicherung der Signalinformationen
    private boolean K1;
    /**
     * K2 set makes zeichne_plot move the belt offset; K3 picks the direction of that movement and
     * which arrow is green.
     */
    private boolean K2;
    private boolean K3;
    /**
     * BInd raises the step in the inductive sensor's signal trace; BOpt adds the light-yellow beam
     * in front of the optical sensor.
     */
    private boolean BInd;
    private boolean BOpt;
    /**
     * Sensor and magnet positions and widths are x values in design units; the defaults stand
     * until the setters are called.
     */
    private int BOptStart = 20;
    private int BOptBreite = 10;
    private int BIndStart = 150;
    private int BIndBreite = 10;
    private int MagnetStart = 280;
    private int MagnetBreite = 20;
    /**
     * Only the values 0, 1 and 2 draw a plunger rod and spring lines; any other value leaves both
     * out.
     */
    private int MagnetStatus;
    /**
     * Holds the caller's list itself, not a copy, and zeichne_plot iterates it on every paint;
     * null means no belt stones are drawn.
     */
    private List<SimulationStein2> Transportband;
    private SimulationStein2 Abwurf;

    // Zeit zur Berechnung der letzten Positionierung der Bild-pixel
    private double lastTime;
    /**
     * Accumulated belt travel in design units, never reset or bounded; it grows while K2 is set
     * without K3, shrinks while both are set, and drives the tick marks and the motor rotation.
     */
    private double Way;

    /**
     * Written by zeichne_plot on every paint and read there to size and place the three buttons in
     * panel pixels.
     */
    private double scale_factor = 1;
    
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    /**
     * Stays null until set_Modell is called; until then the three buttons do nothing.
     */
    private TransportbandModell modell;

    /**
     * Builds its own OCConfig just to read the language for the "observer/observer" bundle that
     * supplies the title and button labels.
     */
    public TransportbandPlotterPanel() {
        super();
        ocConfig = new OCConfig();
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        Transportband = null;
        K1 = false;
        K2 = false;
        K3 = false;
        BInd = false;
        BOpt = false;
        lastTime = 0;
        Way = 0;
        initComponents();
    }

    /**
     * Same as the default constructor, except that the language comes from the passed
     * configuration.
     */
    public TransportbandPlotterPanel(OCConfig ocConfig) {
        super();
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        Transportband = null;
        K1 = false;
        K2 = false;
        K3 = false;
        BInd = false;
        BOpt = false;
        lastTime = 0;
        Way = 0;
        initComponents();
    }

    /**
     * Gives the button handlers the model whose insert methods they call.
     */
    public void set_Modell(TransportbandModell modell) {
        this.modell = modell;
    }

    // Setzt den Magnetzustand
    public void setMagnetStatus(int MagnetStatus) {
        this.MagnetStatus = MagnetStatus;
    }

    // Setzt den Startwert des BOpt-Sensor
    public void setBOptStart(int BOptStart) {
        this.BOptStart = BOptStart;
    }

    // Setzt die Breite des BOpt-Sensor
    public void setBOptBreite(int BOptBreite) {
        this.BOptBreite = BOptBreite;
    }

    // Setzt den Startwert des BInd-Sensor
    public void setBIndStart(int BIndStart) {
        this.BIndStart = BIndStart;
    }

    // Setzt die Breite des BInd-Sensor
    public void setBIndBreite(int BIndBreite) {
        this.BIndBreite = BIndBreite;
    }

    // Setzt den Startwert des Magneten
    public void setMagnetStart(int MagnetStart) {
        this.MagnetStart = MagnetStart;
    }

    // Setzt die Breite des Magneten
    public void setMagnetBreite(int MagnetBreite) {
        this.MagnetBreite = MagnetBreite;
    }

    // Setzt, ob K1 aktiviert ist
    public void setK1(boolean K1) {
        this.K1 = K1;
    }

    // Setzt, ob K2 aktiviert ist
    public void setK2(boolean K2) {
        this.K2 = K2;
    }

    // Setzt, ob K3 aktiviert ist
    public void setK3(boolean K3) {
        this.K3 = K3;
    }

    // Setzt, ob BInd aktiviert ist
    public void setBInd(boolean BInd) {
        this.BInd = BInd;
    }

    // Setzt, ob BOpt aktiviert ist
    public void setBOpt(boolean BOpt) {
        this.BOpt = BOpt;
    }

    // Setzt die SimulationsSteine auf dem Transportband
    public void setTransportband(List<SimulationStein2> Transportband) {
        // Stored by reference, so changes the caller makes to the list later show up on the next
        // paint.
        this.Transportband = Transportband;
    }

    // Setzt den abgeworfenen SimulationsStein
    public void setAbwurf(SimulationStein2 Abwurf) {
        this.Abwurf = Abwurf;
    }
    
    /**
     * Reloads the resource on every call and draws it into a new ARGB image whose sizes are
     * truncated to int; at 0.924 a 20x20 icon becomes 18x18, and a factor that truncates either
     * size to 0 makes the BufferedImage constructor throw.
     */
    private Image rescaleImage(double scaleFactor, String srcString) {
        
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        
        // convert Image to BufferedImage
        BufferedImage resizedImg = new BufferedImage((int)(srcImage.getWidth(null) * scaleFactor), (int)(srcImage.getHeight(null) * scaleFactor), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // Bilinear interpolation set just above smooths the downscaled icon.
        g2.drawImage(srcImage, 0, 0, (int)(srcImage.getWidth(null) * scaleFactor), (int)(srcImage.getHeight(null) * scaleFactor), null);
        g2.dispose();
        
        return resizedImg;
        
    }

    // Darstellung des Aufbaus eines realen Transportbands
    @Override
    public void paintComponent(Graphics g) {

        // The panel is not opaque, so this does not fill a background and the parent shows through
        // around the drawing.
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // Kantenglättung aktivieren
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Buffered image
        BufferedImage img = new BufferedImage(this.getBounds().width, this.getBounds().height, BufferedImage.TYPE_INT_ARGB);

        // The offscreen image has the panel's own size, so the panel needs a nonzero width and
        // height when it is painted; zeichne_plot scales the 426x210 design into it.
        zeichne_plot(img.getGraphics(), 426, 210,(double) this.getBounds().width, (double) this.getBounds().height);

        // Uniform scale taken from the tighter axis so the drawing keeps its aspect ratio; at the
        // preferred 438x194 size, 438/426 ≈ 1.028 and 194/210 ≈ 0.924, so 0.924 is used.
        double scale = 0;
        double scaleBreite = this.getBounds().width / 426D;
        double scaleHoehe = this.getBounds().height / 210D;

        if (scaleBreite <= scaleHoehe) {
            scale = scaleBreite;
        } else {
            scale = scaleHoehe;
        }
        // Centers the scaled drawing horizontally and leaves room above it for the title; with
        // scale 0.924 the image lands at x = (438 − 393.6)/2 ≈ 22 and y ≈ 23.
        g2d.drawImage(img, null, (int) ((this.getBounds().width - 426 * scale) / 2), (int) (25 * scale));
        
        // Hinweiszeichnung
        g2d.setColor(Color.BLACK);
        // The title font grows and shrinks with the drawing, 19 points at scale 1.
        Font fontTitle = new Font(null, Font.BOLD, (int) (19 * scale));
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();
        // Centers the localized title by subtracting half its measured pixel width from the
        // panel's midpoint, with the baseline at 20*scale, above the image.
        g2d.drawString(langBundle.getString("FBS_Modelle_Transportband_Modell"), 
                (int) ((this.getBounds().width / 2.0) - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Transportband_Modell")) / 2), 
                (int) (20 * scale));
        
    }

    // Darstellung des Aufbaus eines realen Transportbands
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe) {

        // Same aspect-preserving choice as in paintComponent, stored in scale_factor for the
        // button layout below.
        double scaleBreite = breite / origBreite;
        double scaleHoehe = hoehe / origHoehe;
        if (scaleBreite <= scaleHoehe) {
            scale_factor = scaleBreite;
        } else {
            scale_factor = scaleHoehe;
        }
        
        // Origin of the drawing in panel pixels, used only for placing the buttons; it uses a
        // width of 429 and a top of 22 rather than the 426 and 25 used for drawing the image.
        int posX = (int) ((this.getBounds().width - 429 * scale_factor) / 2);
        int posY = (int) (22 * scale_factor);

        Graphics2D g2 = (Graphics2D) g;
        // Kantenglättung aktivieren
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        AffineTransform tx1 = new AffineTransform();
        if (scaleBreite <= scaleHoehe) {
            tx1.scale(scaleBreite, scaleBreite);
        } else {
            tx1.scale(scaleHoehe, scaleHoehe);
        }

        // Replaces the transform of the fresh image Graphics, so every shape below is drawn in
        // design units.
        g2.setTransform(tx1);
        
        // Die benötigte Zeit wird abgerufen
        double Actual_Time = (double) System.nanoTime() / 1000000000.0;
        // Seconds since the previous call; lastTime is updated near the end of this method so each
        // interval is counted once.
        double delta_time = Actual_Time - lastTime;
        // Je nach benötigter Zeit wird die Pixel-Positionierung berechnet
        // Die Pixel für das Aufrollen wird immer berechnet
        double deltaWay = delta_time * 20D * 1.75;
        // The belt moves at 35 design units per second; a 60 ms interval adds or subtracts 0.06 *
        // 35 = 2.1, and with K2 clear Way does not change whatever K3 is.
        if (K2) {
            if (K3) {
                Way = Way - deltaWay;
            } else {
                Way = Way + deltaWay;
            }
        }

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Das Signal für den optischen Sensor wird dargestellt
        if (BOpt) {
            g2.setColor(new Color(255, 255, 180));
            // The active beam is drawn first so the roll and sensor drawn afterwards sit on top of
            // it.
            g2.fillArc(BOptStart - 90 + 35, -55, 156, 156, 240, 35);
        }

        // Die Aufwickelrolle wird dargestellt
        AffineTransform old = g2.getTransform();
        // Scaling by 1.1 and then translating by 37.27 and 30/1.1 puts the roll's origin at design
        // point (41, 30), drawn 10% larger and turned by 15 degrees.
        g2.scale(1.1, 1.1);
        g2.translate(37.272727272727266, 30 / 1.1);
        g2.rotate(Math.PI / 12);
        g2.setColor(Color.white);
        g2.fillRect(-12, -6, 24, 6);
        g2.setColor(Color.black);
        g2.drawLine(-3, 0, -11, -8);
        g2.drawLine(-11, -8, -15, -8);
        g2.drawLine(3, 0, 11, -8);
        g2.drawLine(9, -3, 9, -6);
        g2.drawLine(6, -6, 9, -6);
        g2.drawLine(11, -8, 15, -8);
        g2.drawLine(-8, 0, 8, 0);
        g2.setTransform(old);

        // Der optische Sensor wird dargestellt
        g2.setColor(Color.yellow);
        // The sensor circle is drawn once, covered by the yellow arc, then drawn again with its
        // cross so it stays visible above the arc.
        g2.fillOval(BOptStart - 18, 21, 14, 14);
        g2.setColor(Color.black);
        g2.drawOval(BOptStart - 18, 21, 14, 14);
        g2.setColor(Color.yellow);
        g2.fillArc(BOptStart - 90, -55, 156, 156, 265, 35);
        g2.setColor(Color.yellow);
        g2.fillOval(BOptStart - 18, 21, 14, 14);
        g2.setColor(Color.black);
        g2.drawOval(BOptStart - 18, 21, 14, 14);
        g2.drawLine(BOptStart - 11 - 5, 23, BOptStart - 11 + 5, 33);
        g2.drawLine(BOptStart - 11 - 5, 33, BOptStart - 11 + 5, 23);

        // Das Signal für den Bandaufbau wird dargestellt
        // Die Bandkanten werden dargestellt
        g2.setColor(Color.black);
        // Belt body: a black strip 10 high with a light-gray inner strip 6 high, inset by 2 on
        // each side.
        g2.fillRect(0, 91, 425, 10);
        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(2, 93, 421, 6);
        // Die scheinbare Bandbewegung wird durch kleine Striche an den
        // Kanten dargestellt
        g2.setColor(Color.black);
        // Tick marks every 25 units, shifted by the truncated Way % 25 to suggest motion; Way 57.3
        // shifts them by 7, and because Java's remainder keeps the sign, Way −3.4 shifts them by
        // −3.
        for (int i = 0; i <= 400; i += 25) {
            g2.drawLine(i + ((int) (Way % 25)), 90, i + ((int) (Way % 25)), 100);
        }

        // Das Signal für den resistiv-induktiven Sensor wird dargestellt
        old = g2.getTransform();
        g2.scale(1.2, 1.2);
        // Dividing by 1.2 cancels the scale, so the diamond's center lands at design x = BIndStart
        // + BIndBreite/2 (150 + 5 = 155 by default; integer division makes a width of 11 also add
        // 5) and y = 57.
        g2.translate((BIndStart + (BIndBreite / 2)) / 1.2, 57 / 1.2);
        g2.setColor(Color.black);
        Polygon p = new Polygon();
        p.addPoint(-8, 0);
        p.addPoint(0, -8);
        p.addPoint(8, 0);
        p.addPoint(0, 8);
        p.addPoint(-8, 0);
        g2.setColor(Color.white);
        g2.fillPolygon(p);
        g2.setColor(Color.black);
        g2.drawPolygon(p);
        g2.drawLine(-4, 3, 4, 3);
        g2.drawLine(-4, -3, 4, -3);

        // Unterbrochene Verbindung zwischen Bandkante
        // und resistiv-induktiven Signals
        // Der druchgezogene Teil des Signals
        float[] dash = {2f, 2f};
        // Dash pattern of 2 on and 2 off for the stub joining the diamond to the signal trace; the
        // original stroke is restored right after so later shapes are solid.
        BasicStroke bs = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0);
        Stroke originalStroke = g2.getStroke();
        g2.setStroke(bs);
        g2.drawLine(0, -8, 0, -21);
        g2.setStroke(originalStroke);

        // Das Signal wird bei aktivierung des Sensors entsprechend gezeichnet
        p = new Polygon();
        p.addPoint(-15, -20);
        p.addPoint(-5, -20);
        // The middle point of the trace rises from −14 to −17 when BInd is set, and a second
        // polyline closes the step up to the −20 level.
        if (BInd) {
            p.addPoint(5, -17);
        } else {
            p.addPoint(5, -14);
        }
        g2.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = new Polygon();
        p.addPoint(5, -18);
        p.addPoint(5, -20);
        p.addPoint(15, -20);
        g2.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        g2.setTransform(old);

        // Die Magnet Weiche wird dargestellt. Diese hängt vom Schaltstatus ab
        switch (MagnetStatus) {
            // Each status lowers the plunger and coil housing: the rod top moves from 0 to 3 to 15
            // and the housing from 50 to 53 to 65; the rod's x is centered on the magnet, 280 + 10
            // − 2 = 288 with the defaults.
            case 0:
                g2.fillRect((MagnetStart + (MagnetBreite / 2) - 2), 0, 4, 50);
                g2.fillRect(MagnetStart, 50, MagnetBreite, 16);
                g2.setColor(Color.LIGHT_GRAY);
                g2.fillRect(MagnetStart + 2, 52, MagnetBreite - 4, 12);
                break;
            case 1:
                g2.fillRect((MagnetStart + (MagnetBreite / 2) - 2), 3, 4, 50);
                g2.fillRect(MagnetStart, 53, MagnetBreite, 16);
                g2.setColor(Color.LIGHT_GRAY);
                g2.fillRect(MagnetStart + 2, 55, MagnetBreite - 4, 12);
                break;
            case 2:
                g2.fillRect((MagnetStart + (MagnetBreite / 2) - 2), 15, 4, 50);
                g2.fillRect(MagnetStart, 65, MagnetBreite, 16);
                g2.setColor(Color.LIGHT_GRAY);
                g2.fillRect(MagnetStart + 2, 67, MagnetBreite - 4, 12);
                break;
            default:
                break;
        }
        // Das Führungsstück wird dargestellt
        g2.setColor(Color.black);
        // The guide piece is drawn after the plunger so it covers the rod where they overlap, and
        // its diagonal line is always drawn.
        g2.fillRect(MagnetStart - 5, 30, MagnetBreite + 10, 10);
        g2.setColor(Color.white);
        g2.fillRect(MagnetStart - 5 + 1, 31, MagnetBreite + 10 - 2, 8);
        g2.setColor(Color.black);
        g2.drawLine(MagnetStart - 4, 31, MagnetStart + MagnetBreite + 4, 39);
        // Three spring lines per status, packed closer together as the plunger moves down; for
        // status 2 they span y 15 to 30.
        switch (MagnetStatus) {
            case 0:
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 0,
                        MagnetStart + MagnetBreite / 2 + 6, 6);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 12,
                        MagnetStart + MagnetBreite / 2 + 6, 18);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 24,
                        MagnetStart + MagnetBreite / 2 + 6, 30);
                break;
            case 1:
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 4,
                        MagnetStart + MagnetBreite / 2 + 6, 9);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 14,
                        MagnetStart + MagnetBreite / 2 + 6, 19);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 24,
                        MagnetStart + MagnetBreite / 2 + 6, 29);
                break;
            case 2:
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 15,
                        MagnetStart + MagnetBreite / 2 + 6, 18);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 21,
                        MagnetStart + MagnetBreite / 2 + 6, 24);
                g2.drawLine(MagnetStart + MagnetBreite / 2 - 6, 27,
                        MagnetStart + MagnetBreite / 2 + 6, 30);
                break;
            default:
                break;
        }

        // SimulationsSteine werden ebenfalls bardestellt,
        // sofern ein Stein auf dem Modell liegt
        if (Transportband != null) {
            // Stones draw themselves with the already scaled Graphics, so their own coordinates
            // are design units; null entries in the list are skipped.
            Transportband.forEach((Stein) -> {
                if (Stein != null) {
                    Stein.drawStein(g2);
                    } });
        }
        // The ejected stone is drawn after the belt stones and before the rails, so the rails
        // drawn next can cover it.
        if (Abwurf != null) {
            Abwurf.drawStein(g2);
        }

        // Die horizontalen schwarzen Linien am oberen und rechten
        // Bildrand an der das Band angebracht ist wird dargestellt
        g2.setColor(Color.black);
        // The top rail leaves a gap between x 220 and 290, where the magnet sits with the default
        // positions.
        g2.fillRect(0, 84, 220, 5);
        g2.fillRect(290, 84, 135, 5);

        // Die Führungschienen für die induktive Weiche wird dargestellt
        g2.fillRect(MagnetStart, 103, 5, 79);
        // Two vertical guide rails 55 units apart below the belt, the right one starting at
        // MagnetStart; the light lines that follow are highlights on the rails.
        g2.fillRect(MagnetStart - 55, 103, 5, 79);
        g2.setColor(new Color(230, 230, 230));
        g2.fillRect(1, 85, 218, 1);
        g2.fillRect(1, 87, 218, 1);
        g2.fillRect(MagnetStart + 1, 104, 1, 77);
        g2.fillRect(MagnetStart + 3, 104, 1, 77);
        g2.fillRect(MagnetStart - 55 + 1, 104, 1, 77);
        g2.fillRect(MagnetStart - 55 + 3, 104, 1, 77);
        g2.fillRect(291, 85, 133, 1);
        g2.fillRect(291, 87, 133, 1);

        // Der Motor wird gezeichnet, seine Drehung folgt dem Bandweg
        g2.setColor(Color.BLACK);
        old = g2.getTransform();
        double scale = 1.0;
        // Each unit of belt travel turns the motor by 9 degrees, so Way 10 gives 90 degrees; the
        // remainder keeps the angle within ±360.
        double rotateWay = Way * 9 % 360;
        g2.scale(scale, scale);
        g2.translate(30.0 / scale, 115.0 / scale);
        // Two opposite 90-degree wedges inside the circle show the rotation; the angle is
        // subtracted, so increasing Way turns them clockwise on screen.
        g2.fillArc(-10, -10, 20, 20, 0 - (int) rotateWay, 90);
        g2.fillArc(-10, -10, 20, 20, 180 - (int) rotateWay, 90);
        g2.drawOval(-10, -10, 20, 20);
        g2.setTransform(old);
        // Die Digitalsignale der SPS werden dargestellt
        g2.setColor(Color.BLACK);
        // Bezeichnung des Bildes des gemeinsamen Sensors
        g2.drawString("BInd", 142, 25);
        // Bezeichnung des Bildes des gemeinsamen Sensors
        g2.drawString("BOpt", 35, 16);
        // Bezeichnung der Magnetspule
        g2.drawString("K1", 258, 40);
        // Bezeichnung des Motorschütz Vorwärts
        g2.drawString("K2", 2, 120);
        // Bezeichnung des Motorschütz Rückwärts
        g2.drawString("K3", 50, 120);

        // K2 und K3 werden dargestellt
        p = new Polygon();
        // An arrow pointing toward +x, reused for both direction indicators.
        p.addPoint(-10, -5);
        p.addPoint(0, -5);
        p.addPoint(0, -10);
        p.addPoint(10, 0);
        p.addPoint(0, 10);
        p.addPoint(0, 5);
        p.addPoint(-10, 5);
        old = g2.getTransform();
        scale = 1.0;
        g2.scale(scale, scale);
        g2.translate(78.0 / scale, 115.0 / scale);
        // Rotating by π makes the arrow at x 78 point left; it is green only while K3 is set.
        g2.rotate(Math.PI);
        if (!K3) {
            g2.setColor(Color.LIGHT_GRAY);
        } else {
            g2.setColor(Color.GREEN);
        }
        g2.fillPolygon(p);
        g2.setTransform(old);
        old = g2.getTransform();
        scale = 1.0;
        g2.scale(scale, scale);
        g2.translate(100.0 / scale, 115.0 / scale);
        // The right-pointing arrow at x 100 is green whenever K3 is clear, even with K2 clear and
        // the belt standing still.
        if (K3) {
            g2.setColor(Color.LIGHT_GRAY);
        } else {
            g2.setColor(Color.GREEN);
        }
        g2.fillPolygon(p);
        g2.setTransform(old);

        // Der interne Zeitwert wird zurückgesetzt
        lastTime = Actual_Time;
        
        // Darstellung der Bedienelemente zum Hinzufügen von Steinen
        g2.setColor(Color.black);
        // Resizes each button icon from the resource on every paint and moves the button in panel
        // pixels; at scale 0.924 with posX 20, the black button goes to x = 7 + 20 = 27.
        jButtonAddBlack.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonAddBlack.setBounds((int) (8 * scale_factor) + posX, (int) (132 * scale_factor) + posY, (int) (18 * scale_factor), (int) (17 * scale_factor));
        // Labels are drawn in design units on the offscreen image, so they scale with the drawing
        // while the buttons are placed separately in panel coordinates.
        g2.drawString(langBundle.getString("FBS_Modelle_Transportband_Add_Stone_Black"), 28, 142);
        jButtonAddRed.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonAddRed.setBounds((int) (8 * scale_factor) + posX, (int) (152 * scale_factor) + posY, (int) (18 * scale_factor), (int) (17 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Transportband_Add_Stone_Red"), 28, 162);
        jButtonAddMetallic.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonAddMetallic.setBounds((int) (8 * scale_factor) + posX, (int) (172 * scale_factor) + posY, (int) (18 * scale_factor), (int) (17 * scale_factor));
        g2.drawString(langBundle.getString("FBS_Modelle_Transportband_Add_Stone_Metallic"), 28, 182);
        
    }

    private javax.swing.JButton jButtonAddBlack;
    private javax.swing.JButton jButtonAddMetallic;
    private javax.swing.JButton jButtonAddRed;

    /**
     * Creates the three buttons and wires each listener to the matching insert handler; the bounds
     * set here apply only until the first zeichne_plot call moves them.
     */
    private void initComponents() {

        jButtonAddBlack = new javax.swing.JButton();
        jButtonAddRed = new javax.swing.JButton();
        jButtonAddMetallic = new javax.swing.JButton();

        // Fixes the panel at 438x194, the size the scale example in paintComponent starts from.
        setMaximumSize(new java.awt.Dimension(438, 194));
        setMinimumSize(new java.awt.Dimension(438, 194));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(438, 194));
        // Null layout, so the buttons stay where setBounds puts them and zeichne_plot can move
        // them on every paint.
        setLayout(null);

        jButtonAddBlack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAddBlack.setFocusPainted(false);
        jButtonAddBlack.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAddBlack.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAddBlack.setOpaque(false);
        jButtonAddBlack.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAddBlack.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddBlackActionPerformed(evt);
            }
        });
        add(jButtonAddBlack);
        jButtonAddBlack.setBounds(50, 130, 22, 23);

        jButtonAddRed.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAddRed.setFocusPainted(false);
        jButtonAddRed.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAddRed.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAddRed.setOpaque(false);
        jButtonAddRed.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAddRed.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddRedActionPerformed(evt);
            }
        });
        add(jButtonAddRed);
        jButtonAddRed.setBounds(50, 160, 22, 23);

        jButtonAddMetallic.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAddMetallic.setFocusPainted(false);
        jButtonAddMetallic.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAddMetallic.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAddMetallic.setOpaque(false);
        jButtonAddMetallic.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAddMetallic.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddMetallicActionPerformed(evt);
            }
        });
        add(jButtonAddMetallic);
        // The metallic button starts above the other two, but after the first paint the order from
        // top to bottom is black, red, metallic.
        jButtonAddMetallic.setBounds(50, 100, 22, 23);

    }

    private void jButtonAddBlackActionPerformed(java.awt.event.ActionEvent evt) {

        // Clicks before set_Modell is called are ignored; the same guard is used in the red and
        // metallic handlers.
        if (modell != null) {
            modell.insertBlackStone();
        }
        
    }

    private void jButtonAddRedActionPerformed(java.awt.event.ActionEvent evt) {

        if (modell != null) {
            modell.insertRedStone();
        }
        
    }

    private void jButtonAddMetallicActionPerformed(java.awt.event.ActionEvent evt) {

        if (modell != null) {
            modell.insertMetallStone();
        }
        
    }

}
