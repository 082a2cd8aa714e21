/*
 * Swing panel that draws a scaled schematic of the magazine station: track, magazine walls,
 * pusher, punch, sensor lamps, two valves with their lines, and the stones. Outside code pushes
 * state in through the setters and addStone/deleteAllStone, none of which call repaint, so the
 * caller must trigger a repaint. paintComponent renders everything through zeichne_plot into an
 * offscreen image on a 365x260 design grid, scaled uniformly to fit the panel. It then draws that
 * image centred and adds the title. Each paint also resizes and moves the two buttons, whose
 * clicks are forwarded to the model given by set_Modell, if one is set.
 */
package modelle.fallmagazin;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import modelle.utilities.SimulationStein;

import observer.OCConfig;

public class FallmagazinPlotterPanel extends javax.swing.JPanel
{

    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");

    /**
     * Pusher position factor; the pusher and its rod shift right by 75 design units per unit of
     * value, so 0.5 moves them 37 units (truncated from 37.5). The value is not clamped.
     */
    private double SchieberValue;
    /**
     * Punch position factor; the punch rod moves down 27 design units per unit of value, so 1.0
     * puts its top at y 55 instead of 28.
     */
    private double StanzeValue;
    /**
     * Sensor and coil flags: B1/B2 colour the lamps green when true and white when false. M21
     * shifts valve 2, M11/M12 select the position of valve 1, and LostStone enables the blinking
     * message.
     */
    private boolean B2;
    private boolean B1;
    private boolean M21;
    private boolean M11;
    private boolean M12;
    private boolean LostStone;

    /**
     * Recomputed from M21 at every paint, so it keeps no state between paints.
     */
    private int VENTIL_2M_Move = 0;
    /**
     * Unlike VENTIL_2M_Move this persists across paints, because it is only changed when exactly
     * one of M11 and M12 is set.
     */
    private int VENTIL_1M_Move = 0;

    /**
     * Stones are drawn in list order, so later entries paint over earlier ones; null entries are
     * skipped when drawing.
     */
    private List<SimulationStein> AlleSteine;

    /**
     * Supplies the locale used to load the text bundle once per instance; labels do not follow
     * later language changes.
     */
    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;
    
    /**
     * Stays null until set_Modell is called; until then both buttons do nothing.
     */
    private FallmagazinModell modell;

    /**
     * Builds its own OCConfig to pick the language, so the bundle "observer/observer" must exist
     * for that locale or a fallback, or getBundle throws.
     */
    public FallmagazinPlotterPanel()
    {
        this.ocConfig = new OCConfig();
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        AlleSteine = new ArrayList<SimulationStein>();
        M21 = false;
        M11 = false;
        M12 = false;
        B2 = false;
        B1 = false;
        LostStone = false;

        initComponents();
    }
    /**
     * Only the two button handlers use this reference; painting never reads it.
     */
    public void set_Modell(FallmagazinModell modell){
        this.modell=modell;
    }
    
    /**
     * The given config must not be null, since getLanguage is called on it immediately.
     */
    public FallmagazinPlotterPanel(OCConfig ocConfig)
    {
        this.ocConfig = ocConfig;
        this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        AlleSteine = new ArrayList<SimulationStein>();
        M21 = false;
        M11 = false;
        M12 = false;
        B2 = false;
        B1 = false;
        LostStone = false;

        initComponents();
    }

    /**
     * Appends without checking for duplicates; the same stone added twice is drawn twice.
     */
    public void addStone(SimulationStein stein)
    {
        AlleSteine.add(stein);
    }

    /**
     * Only empties this panel's drawing list; the model's own stones are not touched here.
     */
    public void deleteAllStone()
    {
        AlleSteine.clear();
    }

    /**
     * Only stores the value; nothing is redrawn until the next paint.
     */
    public void setSchieberValue(double value)
    {
        SchieberValue = value;
    }

    public void setStanzeValue(double value)
    {
        StanzeValue = value;
    }

    /**
     * Sets M21, which moves valve 2 by 20 units at the next paint.
     */
    public void set2M1(boolean value)
    {
        M21 = value;
    }

    public void set1M1(boolean value)
    {
        M11 = value;
    }

    public void set1M2(boolean value)
    {
        M12 = value;
    }

    public void setLostStone(boolean value)
    {
        LostStone = value;
    }

    public void setB2(boolean value)
    {
        B2 = value;
    }

    public void setB1(boolean value)
    {
        B1 = value;
    }

    /**
     * Loads the image resource afresh on every call and draws it into a new ARGB image whose size
     * is the source size times the factor, truncated. For example, a 20x20 icon at 1.5 becomes
     * 30x30. A factor small enough to truncate either side to 0 makes the BufferedImage
     * constructor throw IllegalArgumentException.
     */
    private Image rescaleImage(double scaleFactor, String srcString)
    {
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        BufferedImage resizedImg = new BufferedImage((int) (srcImage.getWidth(null) * scaleFactor), (int) (srcImage.getHeight(null) * scaleFactor), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImage, 0, 0, (int) (srcImage.getWidth(null) * scaleFactor), (int) (srcImage.getHeight(null) * scaleFactor), null);
        g2.dispose();
        return resizedImg;
    }

    /**
     * Renders the plot into a panel-sized offscreen image, then draws that image shifted by the
     * centring offset. With a 730x390 panel the ratios are 2.0 and 1.5, so the scale is 1.5. The
     * image goes to x = (730 - 547.5) / 2 = 91 and y = 27, and the title is 28 pt bold. A panel
     * with zero width or height makes the BufferedImage constructor throw.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        BufferedImage img = new BufferedImage(this.getBounds().width, this.getBounds().height, BufferedImage.TYPE_INT_ARGB);
        // Passes the 365x260 design size; zeichne_plot derives the same min-ratio scale from these
        // and the full panel size.
        zeichne_plot(img.getGraphics(), 365, 260, this.getBounds().width, this.getBounds().height);

        // organisatorische Variablen zur normgerechten Skalierung des Plots
        double scale = 0.0;
        // Taking the smaller ratio keeps the aspect ratio, so the 365x260 drawing always fits
        // inside the panel.
        double scaleBreite = (double) this.getBounds().width / 365;
        double scaleHoehe = (double) this.getBounds().height / 260;
        if (scaleBreite <= scaleHoehe)
        {
            scale = scaleBreite;
        }
        else
        {
            scale = scaleHoehe;
        }

        g2d.drawImage(img, null, (int) (((double) this.getBounds().width - 365 * scale) / 2), (int) (18 * scale));

        //Beschriftung Modell
        g2d.setColor(Color.BLACK);
        Font fontTitle = new Font(null, Font.BOLD, (int) (19 * scale));
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();
        // Centres the title on the panel width using its measured pixel width; the baseline sits
        // at 20*scale, above the image offset of 18*scale plus the drawing content.
        g2d.drawString(langBundle.getString("FBS_Modelle_Fallmagazin_Modell"), (int) ((double) this.getBounds().width / 2 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Fallmagazin_Modell")) / 2), (int) (20 * scale));
    }

    /**
     * Draws everything in design units after installing a uniform scale transform, so all literal
     * coordinates below are on the 365x260 grid. Paint order matters: stones are drawn before the
     * track and walls, and the lamps after the pusher, so later shapes cover earlier ones. It also
     * repositions the Swing buttons in panel pixels as a side effect.
     */
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe)
    {
        // *** organisatorische Variablen zur normgerechten Skalierung des Plots
        double scaleBreite = breite / (double) origBreite;
        double scaleHoehe = hoehe / (double) origHoehe;
        double scale_factor;
        if (scaleBreite <= scaleHoehe)
        {
            scale_factor = scaleBreite;
        }
        else
        {
            scale_factor = scaleHoehe;
        }

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // posX and posY are in panel pixels, not design units, and are used only to place the
        // buttons. posX uses the panel width, matching the horizontal offset paintComponent uses
        // for the image.
        int posX = (int) (((double) this.getBounds().width - 365 * scale_factor) / 2);
        int posY = (int) (22 * scale_factor); // Unterhalb der Überschrift

        AffineTransform tx1 = new AffineTransform();
        if (scaleBreite <= scaleHoehe)
        {
            tx1.scale(scaleBreite, scaleBreite);
        }
        else
        {
            tx1.scale(scaleHoehe, scaleHoehe);
        }
        // setTransform replaces any transform already on the Graphics, which is correct for the
        // fresh offscreen image paintComponent passes in.
        g2.setTransform(tx1);

        int x_left = 10; // orientiert sich an der X-Achse
        int x_bott = 120; // orientiert sich an der Y-Achse

        // Hintergrund
        g2.setColor(Color.BLACK);
        // The translucent 15% black fill shades the magazine interior; the original composite is
        // restored so every later fill is opaque.
        Composite original = g2.getComposite();
        AlphaComposite ac1 = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .15f);
        g2.setComposite(ac1);
        g2.fillRect(85, 20, 70, 95);
        g2.setComposite(original);

        // Anchor of valve 2; its two fixed lines run from x 274 and x 266 up to y 65 and y 25,
        // ending at x 204, the right edge of the punch housing drawn at x 186..204.
        Point VENTIL_2M = new Point(220, 175);

        Polygon Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 6, VENTIL_2M.y);
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 6, 65);
        Leitung_A.addPoint(204, 65);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);

        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 14, VENTIL_2M.y);
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 14, 25);
        Leitung_A.addPoint(204, 25);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);

        // Rollbrett Start
        int rollbrett_x = -87;
        // Offsets the board to x 223..343, y 113..123; the six hole pairs sit 20 units apart,
        // starting with the outer ring at x 226.
        int rollbrett_y = -12;
        g2.setColor(Color.BLACK);
        g2.fillRect(310 + rollbrett_x, 125 + rollbrett_y, 120, 10);
        g2.setColor(Color.BLACK);
        g2.drawRect(310 + rollbrett_x, 125 + rollbrett_y, 120, 10);

        // Loch-Nuten
        for (int index = 0; index < 6; index++)
        {
            // Outer circle
            g2.setColor(Color.WHITE);
            g2.fillOval(313 + index * 20 + rollbrett_x, 123 + rollbrett_y, 15, 14);
            // Inner circle
            g2.setColor(Color.LIGHT_GRAY);
            g2.fillOval(315 + index * 20 + rollbrett_x, 125 + rollbrett_y, 11, 11);
        }

        // Steine im Fallmagazin
        for (int index = 0; index < AlleSteine.size(); index++)
        {
            SimulationStein stein = AlleSteine.get(index);
            if (stein != null)
            {
                stein.drawStein(g2);
            }
        }

        //Rollbahn vor Schieber
        g2.setColor(Color.BLACK);
        // Drawn after the stones so the track covers any part of a stone overlapping it.
        g2.fillRect(20, 112, 200, 10);
        g2.setColor(Color.BLACK);
        g2.drawRect(20, 112, 200, 10);

        // Kasten Magazin
        g2.setColor(Color.BLACK);
        // The left wall spans y 20..120, while the right wall stops at y 90, which is the top edge
        // of the pusher.
        g2.fillRect(85, 20, 10, 100);
        g2.setColor(Color.BLACK);
        g2.drawRect(85, 20, 10, 100);
        g2.setColor(Color.BLACK);
        g2.fillRect(145, 20, 10, 70);
        g2.setColor(Color.BLACK);
        g2.drawRect(145, 20, 10, 70);

        //Rollbahnbelegung/Schieber LINKS
        g2.setColor(Color.LIGHT_GRAY);
        // The rod uses the same 75-units-per-value step as the pusher polygon (1.5*50), so both
        // move together; at 1.0 the rod starts at x 109. The outline at x 24..126 stays fixed.
        g2.fillRect(34 + (int) (SchieberValue * 75.0), 134, 101 , 4);
        g2.setColor(Color.BLACK);
        g2.drawRect(34+ (int) (SchieberValue * 75.0), 134, 101 , 4);

        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(34 + (int) (SchieberValue * 75.0), 128, 6 , 16);
        g2.setColor(Color.BLACK);
        g2.drawRect(34+ (int) (SchieberValue * 75.0), 128, 6 , 16);

        g2.drawRect(24, 127, 102, 18);

        // Stanze
        g2.setColor(Color.LIGHT_GRAY);
        // Only the rod and its head move with StanzeValue; the housing outline at y 20..70 is
        // fixed.
        g2.fillRect(193, 28 + (int) (StanzeValue * 27), 5, 50);
        g2.setColor(Color.BLACK);
        g2.drawRect(193, 28 + (int) (StanzeValue * 27), 5, 50);
        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(187, 28 + (int) (StanzeValue * 27), 16, 6);
        g2.setColor(Color.BLACK);
        g2.drawRect(187, 28 + (int) (StanzeValue * 27), 16, 6);
        g2.drawRect(186, 20, 18, 50);

        Font font_original = g2.getFont();
        // Size 10 is in design units, so the transform scales these labels with the plot.
        Font font = new Font("", Font.BOLD, 10);
        g2.setFont(font);

        // Sensoren
        if (B1)
        {
            g2.setColor(Color.GREEN);
        }
        else
        {
            g2.setColor(Color.white);
        }
        g2.fillOval(108, 146, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(108, 146, 8, 8);
        g2.drawString("B1", 92, 155);

        g2.drawString("1A", 5, 140);

        // Schieber
        Polygon Schieber = new Polygon();
        // At SchieberValue 0 the pusher spans x 20..145; every vertex gets the same offset, so the
        // shape translates without deforming. The last point repeats the first, and fillPolygon
        // closes the shape anyway.
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50.0), 112);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50.0), 90);
        Schieber.addPoint(95 + (int) (SchieberValue * 1.5 * 50.0), 90);
        Schieber.addPoint(95 + (int) (SchieberValue * 1.5 * 50.0), 112);
        Schieber.addPoint(145 + (int) (SchieberValue * 1.5 * 50.0), 112);
        Schieber.addPoint(145 + (int) (SchieberValue * 1.5 * 50.0), 145);
        Schieber.addPoint(135 + (int) (SchieberValue * 1.5 * 50.0), 145);
        Schieber.addPoint(135 + (int) (SchieberValue * 1.5 * 50.0), 122);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50.0), 122);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50.0), 112);

        g2.setColor(Color.DARK_GRAY);
        g2.fillPolygon(Schieber);
        g2.setColor(Color.BLACK);
        g2.drawPolygon(Schieber);
        // The B2 lamp and its white label backing are drawn after the pusher so they stay visible
        // on top of it.
        if (B2)
        {
            g2.setColor(Color.GREEN);
        }
        else
        {
            g2.setColor(Color.white);
        }
        g2.fillOval(120, 98, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(120, 98, 8, 8);
        g2.setColor(Color.WHITE);
        g2.fillRect(130, 98, 15, 9);
        g2.setColor(Color.BLACK);
        g2.drawString("B2", 130, 106);

        // 2M1
        VENTIL_2M_Move = 0;
        if (M21)
        {
            VENTIL_2M_Move = 20;
        }

        g2.drawString("2V1", VENTIL_2M.x + 19, VENTIL_2M.y + 31);
        g2.drawString("2M1", VENTIL_2M.x + VENTIL_2M_Move - 24, VENTIL_2M.y + 20);

        g2.drawLine(VENTIL_2M.x + VENTIL_2M_Move, VENTIL_2M.y + 20, VENTIL_2M.x + VENTIL_2M_Move + 20, VENTIL_2M.y + 10);
        g2.drawRect(VENTIL_2M.x + VENTIL_2M_Move, VENTIL_2M.y + 10, 20, 10);

        // The two 20-wide cells move with the offset while the port lines and the exhaust mark
        // stay at fixed x. A 20-unit shift therefore brings the other cell under the ports.
        g2.drawRect(VENTIL_2M.x + 20 + VENTIL_2M_Move, VENTIL_2M.y, 20, 20);
        g2.drawRect(VENTIL_2M.x + 40 + VENTIL_2M_Move, VENTIL_2M.y, 20, 20);

        Polygon Feder = new Polygon();
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 60, VENTIL_2M.y);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 60, VENTIL_2M.y + 8);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 64, VENTIL_2M.y);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 68, VENTIL_2M.y + 8);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 72, VENTIL_2M.y);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 76, VENTIL_2M.y + 8);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 80, VENTIL_2M.y);
        Feder.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 80, VENTIL_2M.y + 8);
        g2.drawPolyline(Feder.xpoints, Feder.ypoints, Feder.npoints);

        // The exhaust mark below x 266 does not include the move offset, so it stays fixed while
        // the cells shift.
        g2.drawLine(VENTIL_2M.x + 40 + 6, VENTIL_2M.y + 20, VENTIL_2M.x + 40 + 6, VENTIL_2M.y + 20 + 5);
        g2.drawLine(VENTIL_2M.x + 40 + 6 - 4, VENTIL_2M.y + 20 + 5, VENTIL_2M.x + 40 + 6 + 4, VENTIL_2M.y + 20 + 5);
        g2.drawLine(VENTIL_2M.x + 40 + 6 - 4, VENTIL_2M.y + 20 + 5, VENTIL_2M.x + 40 + 6, VENTIL_2M.y + 20 + 5 + 4);
        g2.drawLine(VENTIL_2M.x + 40 + 6 + 4, VENTIL_2M.y + 20 + 5, VENTIL_2M.x + 40 + 6, VENTIL_2M.y + 20 + 5 + 4);

        // Rückschlagventil/Pfeil
        Polygon Pfeil_1 = new Polygon();
        Pfeil_1.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 20 - 6, VENTIL_2M.y);

        Pfeil_1.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 20 - 6 - 3, VENTIL_2M.y + 5);
        Pfeil_1.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 20 - 6 + 3, VENTIL_2M.y + 5);
        g2.fillPolygon(Pfeil_1);
        g2.drawLine(VENTIL_2M.x + 40 + VENTIL_2M_Move + 20 - 6, VENTIL_2M.y, VENTIL_2M.x + 40 + VENTIL_2M_Move + 20 - 6, VENTIL_2M.y + 20);

        Polygon Pfeil_2 = new Polygon();
        Pfeil_2.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 6, VENTIL_2M.y + 20);

        Pfeil_2.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 6 - 3, VENTIL_2M.y + 20 - 5);
        Pfeil_2.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 40 + 6 + 3, VENTIL_2M.y + 20 - 5);
        g2.fillPolygon(Pfeil_2);
        g2.drawLine(VENTIL_2M.x + VENTIL_2M_Move + 40 + 6, VENTIL_2M.y, VENTIL_2M.x + VENTIL_2M_Move + 40 + 6, VENTIL_2M.y + 20);

        Polygon Pfeil_3 = new Polygon();
        Pfeil_3.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6, VENTIL_2M.y);

        Pfeil_3.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6 - 3 + 2, VENTIL_2M.y + 5 + 1);
        Pfeil_3.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6 + 3 + 2, VENTIL_2M.y + 5 - 1);
        g2.fillPolygon(Pfeil_3);
        g2.drawLine(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6, VENTIL_2M.y, VENTIL_2M.x + VENTIL_2M_Move + 20 + 20 - 6, VENTIL_2M.y + 20);

        Polygon Pfeil_4 = new Polygon();
        Pfeil_4.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6, VENTIL_2M.y + 20);
        Pfeil_4.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6 - 3 + 2, VENTIL_2M.y + 20 - 5 - 1);
        Pfeil_4.addPoint(VENTIL_2M.x + VENTIL_2M_Move + 20 + 6 + 3 + 2, VENTIL_2M.y + 20 - 5 + 1);
        g2.fillPolygon(Pfeil_4);
        g2.drawLine(VENTIL_2M.x + VENTIL_2M_Move + 20 + 20 - 6, VENTIL_2M.y, VENTIL_2M.x + VENTIL_2M_Move + 20 + 6, VENTIL_2M.y + 20);

        // 1M VENTIL1 (behält die letzte Stellung, solange keine eindeutige Ansteuerung anliegt)
        if (M11 && !M12)
        {
            VENTIL_1M_Move = 20;
        }

        if (!M11 && M12)
        {
            VENTIL_1M_Move = 0;
        }

        Point VENTIL_1M = new Point(45, 175);

        g2.drawString("1V1", VENTIL_1M.x + 19, VENTIL_1M.y + 31);
        g2.drawString("1M1", VENTIL_1M.x + VENTIL_1M_Move - 24, VENTIL_1M.y + 20);

        // The second coil label sits 105 units right of the first, next to the coil box drawn at
        // +60.
        g2.drawString("1M2", VENTIL_1M.x + VENTIL_1M_Move - 24 + 105, VENTIL_1M.y + 20);

        g2.drawLine(VENTIL_1M.x + VENTIL_1M_Move, VENTIL_1M.y + 20, VENTIL_1M.x + VENTIL_1M_Move + 20, VENTIL_1M.y + 10);
        g2.drawRect(VENTIL_1M.x + VENTIL_1M_Move, VENTIL_1M.y + 10, 20, 10);

        // Valve 1 has a coil box on each side and no spring, which matches the latched position
        // logic above.
        g2.drawLine(VENTIL_1M.x + VENTIL_1M_Move + 60, VENTIL_1M.y + 20, VENTIL_1M.x + VENTIL_1M_Move + 20 + 60, VENTIL_1M.y + 10);
        g2.drawRect(VENTIL_1M.x + VENTIL_1M_Move + 60, VENTIL_1M.y + 10, 20, 10);

        g2.drawRect(VENTIL_1M.x + 20 + VENTIL_1M_Move, VENTIL_1M.y, 20, 20);
        g2.drawRect(VENTIL_1M.x + 40 + VENTIL_1M_Move, VENTIL_1M.y, 20, 20);

        g2.drawLine(VENTIL_1M.x + 40 + 6, VENTIL_1M.y + 20, VENTIL_1M.x + 40 + 6, VENTIL_1M.y + 20 + 5);
        g2.drawLine(VENTIL_1M.x + 40 + 6 - 4, VENTIL_1M.y + 20 + 5, VENTIL_1M.x + 40 + 6 + 4, VENTIL_1M.y + 20 + 5);
        g2.drawLine(VENTIL_1M.x + 40 + 6 - 4, VENTIL_1M.y + 20 + 5, VENTIL_1M.x + 40 + 6, VENTIL_1M.y + 20 + 5 + 4);
        g2.drawLine(VENTIL_1M.x + 40 + 6 + 4, VENTIL_1M.y + 20 + 5, VENTIL_1M.x + 40 + 6, VENTIL_1M.y + 20 + 5 + 4);

        Pfeil_1 = new Polygon();
        Pfeil_1.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 20 - 6, VENTIL_1M.y);

        Pfeil_1.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 20 - 6 - 3, VENTIL_1M.y + 5);
        Pfeil_1.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 20 - 6 + 3, VENTIL_1M.y + 5);
        g2.fillPolygon(Pfeil_1);
        g2.drawLine(VENTIL_1M.x + 40 + VENTIL_1M_Move + 20 - 6, VENTIL_1M.y, VENTIL_1M.x + 40 + VENTIL_1M_Move + 20 - 6, VENTIL_1M.y + 20);

        Pfeil_2 = new Polygon();
        Pfeil_2.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 6, VENTIL_1M.y + 20);

        Pfeil_2.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 6 - 3, VENTIL_1M.y + 20 - 5);
        Pfeil_2.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 40 + 6 + 3, VENTIL_1M.y + 20 - 5);
        g2.fillPolygon(Pfeil_2);
        g2.drawLine(VENTIL_1M.x + VENTIL_1M_Move + 40 + 6, VENTIL_1M.y, VENTIL_1M.x + VENTIL_1M_Move + 40 + 6, VENTIL_1M.y + 20);

        Pfeil_3 = new Polygon();
        Pfeil_3.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6, VENTIL_1M.y);

        Pfeil_3.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6 - 3 + 2, VENTIL_1M.y + 5 + 1);
        Pfeil_3.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6 + 3 + 2, VENTIL_1M.y + 5 - 1);
        g2.fillPolygon(Pfeil_3);
        g2.drawLine(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6, VENTIL_1M.y, VENTIL_1M.x + VENTIL_1M_Move + 20 + 20 - 6, VENTIL_1M.y + 20);

        Pfeil_4 = new Polygon();
        Pfeil_4.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6, VENTIL_1M.y + 20);
        Pfeil_4.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6 - 3 + 2, VENTIL_1M.y + 20 - 5 - 1);
        Pfeil_4.addPoint(VENTIL_1M.x + VENTIL_1M_Move + 20 + 6 + 3 + 2, VENTIL_1M.y + 20 - 5 + 1);
        g2.fillPolygon(Pfeil_4);
        g2.drawLine(VENTIL_1M.x + VENTIL_1M_Move + 20 + 20 - 6, VENTIL_1M.y, VENTIL_1M.x + VENTIL_1M_Move + 20 + 6, VENTIL_1M.y + 20);

        Point Rollbrett = new Point(320, 150);

        // Lines from valve 1 ports at x 91 and x 99 rise 10 units. They then turn to x 27 and x
        // 122 and end at y 145, the bottom of the pusher cylinder outline.
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_1M.x + 40 + 6, VENTIL_1M.y);
        Leitung_A.addPoint(VENTIL_1M.x + 40 + 6, VENTIL_1M.y - 10);

        Leitung_A.addPoint(27, VENTIL_1M.y - 10);
        Leitung_A.addPoint(27, VENTIL_1M.y - 30);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);

        //2.Leitung
        Polygon Leitung_B = new Polygon();
        Leitung_B.addPoint(VENTIL_1M.x + 40 + 20 - 6, VENTIL_1M.y);
        Leitung_B.addPoint(VENTIL_1M.x + 40 + 20 - 6, VENTIL_1M.y - 10);

        Leitung_B.addPoint(122, VENTIL_1M.y - 10);
        Leitung_B.addPoint(122, VENTIL_1M.y - 30);
        g2.drawPolyline(Leitung_B.xpoints, Leitung_B.ypoints, Leitung_B.npoints);

        // Linie A
        Leitung_A = new Polygon();
        // Both valves' lower ports drop 35 units onto the shared horizontal line at y 210. The dot
        // marks the junction at valve 1, and the triangle closes the line's left end at x 15..20.
        Leitung_A.addPoint(VENTIL_1M.x + 40 + 20 - 6, VENTIL_1M.y + 20);

        Leitung_A.addPoint(VENTIL_1M.x + 40 + 20 - 6, VENTIL_1M.y + 35);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);

        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 6, VENTIL_2M.y + 20);
        Leitung_A.addPoint(VENTIL_2M.x + 40 + 20 - 6, VENTIL_2M.y + 35);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);

        g2.fillOval(VENTIL_1M.x + 40 + 20 - 6 - 2, VENTIL_1M.y + 35 - 2, 5, 5);

        g2.drawLine(20, VENTIL_1M.y + 35, VENTIL_2M.x + 54, VENTIL_2M.y + 35);

        g2.drawLine(20, VENTIL_1M.y + 35, 15, VENTIL_1M.y + 35 + 5);
        g2.drawLine(20, VENTIL_1M.y + 35, 15, VENTIL_1M.y + 35 - 5);
        g2.drawLine(15, VENTIL_1M.y + 35 + 5, 15, VENTIL_1M.y + 35 - 5);

        // Restoring the original font before measuring makes the text widths match the font the
        // labels are drawn with.
        g2.setFont(font_original);

        String buttonTextAdd = langBundle.getString("FBS_Modelle_Umsetzer_Stein_Add");
        String buttonTextDel = langBundle.getString("FBS_Modelle_Umsetzer_Stein_Del");
        // Widths are in design units, so the delete button and its text shift right by the
        // measured add-text width. An add text 60 units wide puts the delete button at design x
        // 108 and its text at 128.
        int lengthButtonTextAdd = g2.getFontMetrics().stringWidth(buttonTextAdd);
        int lengthButtonTextDel = g2.getFontMetrics().stringWidth(buttonTextDel);

        // The icon is reloaded and rescaled on every paint so it keeps the 18x17 design size at
        // any scale.
        jButtonAdd.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        // Design coordinates are multiplied by the scale and offset by posX/posY to give panel
        // pixels, because the buttons are child components and are not painted through the
        // transform.
        jButtonAdd.setBounds((int) (20 * scale_factor) + posX, (int) (215 * scale_factor) + posY, (int) (18 * scale_factor), (int) (17 * scale_factor));
        g2.drawString(buttonTextAdd, 40, 231);

        jButtonDelete.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jButtonDelete.setBounds((int) ((48 + lengthButtonTextAdd) * scale_factor) + posX, (int) (215 * scale_factor) + posY, (int) (18 * scale_factor), (int) (17 * scale_factor));
        g2.drawString(buttonTextDel, 68 + lengthButtonTextAdd, 231);
        g2.setColor(Color.red);

        Font actual_font = g2.getFont();
        Font bold_font = actual_font.deriveFont(Font.BOLD);
        g2.setFont(bold_font); // new font

        // Only the parity of whole seconds from System.nanoTime matters: at 7.3 s the value is 7,
        // so the text is hidden. The message only blinks while something keeps repainting the
        // panel.
        if (LostStone)
        {
            // Meldung blinkt im Sekundentakt
            int Actual_Time = (int) (System.nanoTime() / 1E09);
            if (Actual_Time % 2 == 0)
            {
                g2.drawString("Werkstück verloren!", 310, 10);
            }
        }
        g2.setFont(actual_font); // return original font 
    }

    /**
     * The null layout makes the setBounds calls the only positioning. The bounds set here are
     * replaced on the first paint by zeichne_plot. The panel is non-opaque so the parent
     * background shows behind the plot.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        jButtonDelete = new javax.swing.JButton();
        jButtonAdd = new javax.swing.JButton();

        setMaximumSize(new java.awt.Dimension(300, 250));
        setMinimumSize(new java.awt.Dimension(300, 250));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(300, 250));
        setLayout(null);

        jButtonDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonDelete.setFocusPainted(false);
        jButtonDelete.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonDelete.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonDelete.setOpaque(false);
        jButtonDelete.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });
        add(jButtonDelete);
        jButtonDelete.setBounds(50, 70, 22, 23);

        jButtonAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAdd.setFocusPainted(false);
        jButtonAdd.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAdd.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAdd.setOpaque(false);
        jButtonAdd.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });
        add(jButtonAdd);
        jButtonAdd.setBounds(50, 100, 22, 23);
    }//GEN-END:initComponents

    /**
     * Only acts when a model is set; the panel's own stone list is left as is by this handler.
     */
    private void jButtonDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
        //wenn modell vorhanden ist
        if(this.modell!=null)
            this.modell.deleteAllStones();
    }//GEN-LAST:event_jButtonDeleteActionPerformed

    /**
     * Without a model the click is ignored; otherwise stone creation is left entirely to the
     * model.
     */
    private void jButtonAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddActionPerformed
        //wenn modell vorhanden ist
        if(this.modell!=null)
            this.modell.insertNewStone();
    }//GEN-LAST:event_jButtonAddActionPerformed

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAdd;
    private javax.swing.JButton jButtonDelete;
    // Ende Variablendeklaration//GEN-END:variables
}
