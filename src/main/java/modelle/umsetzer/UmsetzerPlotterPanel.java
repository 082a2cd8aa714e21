/*
 * Draws a scaled schematic of a station with a slide, two cylinders, a swivelling arm, three
 * valves with springs and pipes, a vacuum generator, sensor dots and stones, and hosts two buttons
 * that forward stone requests to an UmsetzerModell. Callers push state through the setters: flags,
 * slide position, arm points, vacuum and the stone list. The setters do not call repaint, so
 * changes show only on the next paint. paintComponent has zeichne_plot draw everything in fixed
 * 445 by 260 design coordinates into an off-screen image, then centres it horizontally and adds a
 * localized title. zeichne_plot also rescales and moves the two buttons on every pass.
 */
package modelle.umsetzer;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import modelle.utilities.SimulationStein;

import observer.OCConfig;

/**
 * Klasse zur Visualisierung des Umsetzer Modells
 */
@SuppressWarnings ("serial") 
public class UmsetzerPlotterPanel extends javax.swing.JPanel {
    
    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");
    
    // Slide position factor. The rod, the end piece and the slide polygon all shift right by the
    // truncated value of SchieberValue times 75 design pixels, so 0.5 gives 37 and 1.0 gives 75.
    // No range is enforced.
    private double SchieberValue;
    // Flags read on every paint. b1, b2, b3a, b3b, b4a and b4b turn sensor dots green when true
    // and white when false; b1 also fills the arm head's half-disc blue. g1 and the g2a/g2b pair
    // shift the left and middle valve symbols, and LostStone enables the blinking warning text.
    private boolean b1, b2, b3a, b3b, b4a, b4b, g1, g2a, g2b, g3a, g3b, LostStone;
    private boolean Vakuum;
    // Arm pivot and head in design coordinates. Both are final, so the same Point objects are
    // kept, and setArmBasis/setArmKopf copy coordinates into them instead of storing the caller's
    // Point.
    private final Point ArmBasisPoint = new Point(120, 90);
    private final Point ArmKopfPoint = new Point(265, 75);
    // Horizontal shifts of the left, middle and right valve symbols. Each is recomputed at the
    // start of its valve section in zeichne_plot; as fields they keep the last painted value
    // between paints.
    private int G1_move = 0, G2_move = 0, G3_move = 0;
    // Stones drawn on each paint in list order. The list grows only through addStone and empties
    // only through deleteAllStone; null entries are skipped when drawing.
    private final List<SimulationStein> AlleSteine;
    // Set by zeichne_plot to the smaller of width/445 and height/260, then used in the same call
    // to size the button icons and bounds.
    private double scale_factor = 1.0D;    // Faktor für Zoomfunktionen
    private final OCConfig ocConfig;    // Configfile als Referenz umwandeln
    private final ResourceBundle langBundle;    // Referenz für Ressource Bundle
    private UmsetzerModell modell;  // Modell Klasse
    // Pixel widths of the two localized button labels, measured in zeichne_plot; the add width
    // pushes the delete button and its label to the right.
    private int lengthButtonTextAdd, lengthButtonTextDel;
    private javax.swing.JButton jButtonAdd;
    private javax.swing.JButton jButtonDelete;
    
    // Loads the observer/observer bundle for the language of a freshly created OCConfig; getBundle
    // or getString throw MissingResourceException if the bundle or a key is absent. All flags
    // start false and the stone list starts empty, then the buttons are built.
    public UmsetzerPlotterPanel() {
        ocConfig = new OCConfig();
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        AlleSteine = new ArrayList<> ();
        g1 = false;
        g2a = false;
        g2b = false;
        g3a = false;
        g3b = false;
        b1 = false;
        b2 = false;
        b3a = false;
        b3b = false;
        b4a = false;
        b4b = false;
        Vakuum = false;
        LostStone = false;
        initComponents();
    }
    
    // Same setup, but language comes from the passed configuration, which must be non-null because
    // getLanguage is called on it at once. Vakuum keeps its field default of false.
    public UmsetzerPlotterPanel(OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        AlleSteine = new ArrayList<> ();
        g1 = false;
        g2a = false;
        g2b = false;
        g3a = false;
        g3b = false;
        b1 = false;
        b2 = false;
        b3a = false;
        b3b = false;
        b4a = false;
        b4b = false;
        LostStone = false;
        initComponents();
    }
    
    // Target of both button handlers; until this is called, clicks on either button do nothing.
    public void set_Modell(UmsetzerModell modell) {
        this.modell = modell;
    }
    
    // Loads a classpath image and returns a copy scaled by scaleFactor in both directions, drawn
    // into a new ARGB buffer with bilinear interpolation. Sizes are truncated, so a 15 by 15
    // source at factor 1.236 becomes 18 by 18. ImageIcon loads the image fully first, so
    // getWidth(null) reports the real size. A factor that truncates either side to zero makes the
    // BufferedImage constructor throw IllegalArgumentException.
    private Image rescaleImage(double scaleFactor, String srcString) {
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        BufferedImage resizedImg = new BufferedImage(
                (int) (srcImage.getWidth(null) * scaleFactor),
                (int) (srcImage.getHeight(null) * scaleFactor),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(
                RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(
                srcImage,
                0, 0,
                (int) (srcImage.getWidth(null) * scaleFactor),
                (int) (srcImage.getHeight(null) * scaleFactor),
                null);
        // Releases only the buffer's graphics context; the returned image keeps its pixels.
        g2.dispose();
        return resizedImg;
    }
    
    // True shifts the right valve symbol 20 design pixels to the right on the next paint.
    public void setVakuum(boolean Vakuum) {
        this.Vakuum = Vakuum;
    }
    
    // Coordinates are copied into the final Point, so later changes to value do not move the
    // drawing.
    public void setArmBasis(Point value) {
        ArmBasisPoint.x = value.x;
        ArmBasisPoint.y = value.y;
    }
    
    public void setArmKopf(Point value) {
        ArmKopfPoint.x = value.x;
        ArmKopfPoint.y = value.y;
    }
    
    // Appends without checks. Duplicates are drawn twice, and null is accepted but skipped when
    // painting.
    public void addStone(SimulationStein stein) {
        AlleSteine.add(stein);
    }
    
    // Empties the list that paint walks. The stone loop in zeichne_plot catches
    // IndexOutOfBoundsException, so a list that shrinks during a paint does not abort it.
    public void deleteAllStone() {
        AlleSteine.clear();
    }
    
    // No clamping; see SchieberValue for how the value maps to design pixels.
    public void setSchieberValue(double value) {
        SchieberValue = value;
    }
    
    // True shifts the left valve's moving parts and the 1M1 label 20 design pixels to the right.
    public void setG1(boolean value) {
        g1 = value;
    }
    
    // Works with g2b. Only g2a set shifts the middle valve +20, only g2b set shifts it -20, and
    // both or neither leave it at 0.
    public void setG2a(boolean value) {
        g2a = value;
    }
    
    public void setG2b(boolean value) {
        g2b = value;
    }
    
    public void setG3a(boolean value) {
        g3a = value;
    }
    
    public void setG3b(boolean value) {
        g3b = value;
    }
    
    // Enables the red warning text. It blinks only while the panel is repainted at least about
    // once a second.
    public void setLostStone(boolean value) {
        LostStone = value;
    }
    
    // Colours the 2B1 dot on the arm head and fills the half-disc under the head blue.
    public void setB1(boolean value) {
        b1 = value;
    }
    
    // Colours the dot labelled B4 beside the slide.
    public void setB2(boolean value) {
        b2 = value;
    }
    
    // Colours the dot labelled 1B2 under the slide.
    public void setB3A(boolean value) {
        b3a = value;
    }
    
    // Colours the dot labelled 1B1 under the slide.
    public void setB3B(boolean value) {
        b3b = value;
    }
    
    // Colours the dot labelled 3B1, left of the arm pivot.
    public void setB4A(boolean value) {
        b4a = value;
    }
    
    // Colours the dot labelled 3B2, right of the arm pivot.
    public void setB4B(boolean value) {
        b4b = value;
    }
    
    // Draws the plot off-screen at panel size through zeichne_plot, places that image so the
    // scaled 445-wide picture is centred horizontally, then adds the title. For the 550 by 350
    // preferred size: 550/445 ≈ 1.236 and 350/260 ≈ 1.346, so the scale is 1.236. The x offset is
    // (550 - 550)/2 = 0, the y offset is (int)(18 * 1.236) = 22, and the title font size is 23.
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        
        // A fresh transparent image on each paint. zeichne_plot replaces the transform with a pure
        // scale, which would drop any translation already on g, so the picture is drawn at the
        // image origin and positioned by drawImage below. A zero panel width or height makes this
        // constructor throw.
        BufferedImage img = new BufferedImage(this.getBounds().width, this.getBounds().height, BufferedImage.TYPE_INT_ARGB);
        zeichne_plot(img.getGraphics(), 445, 260, this.getBounds().width, this.getBounds().height);
        double scale = 0D;
        // Same smaller-ratio rule as zeichne_plot, recomputed here because the image and title are
        // positioned with it.
        double scaleBreite = this.getBounds().width / 445D;
        double scaleHoehe = this.getBounds().height / 260D;
        if (scaleBreite <= scaleHoehe) {
            scale = scaleBreite;
        } else {
            scale = scaleHoehe;
        }
        // Only the horizontal position is centred; vertically the image starts 18 scaled pixels
        // down, below the title. At 890 by 260 the scale is min(2, 1) = 1 and the image starts at
        // x = (890 - 445)/2 = 222.
        g2d.drawImage(img, null, (int) ((this.getBounds().width - 445D * scale) / 2D), (int) (18D * scale));
        
        // Zeichnen des Titels
        g2d.setColor(Color.BLACK);
        // Title size follows the scale, so it grows with the picture. A null family name gives the
        // default logical font.
        Font fontTitle = new Font(null, Font.BOLD, (int) (19D * scale));
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();
        // Centres the title on the panel width using its measured width, with the baseline 20
        // scaled pixels from the top.
        g2d.drawString(langBundle.getString("FBS_Modelle_Umsetzer_Modell"), (int) (this.getBounds().width / 2D - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Umsetzer_Modell")) / 2), (int) (20D * scale));
    }    // end paintComponent()

    // Draws the whole schematic in design coordinates (origBreite by origHoehe, 445 by 260 from
    // paintComponent), scaled uniformly to fit breite by hoehe. As side effects it sets
    // scale_factor and re-icons and moves both buttons. Later shapes cover earlier ones, so
    // section order decides overlaps. The composite, stroke and font are restored, but the final
    // colour and the transform stay on g.
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe) {
        // Uniform fit: the smaller ratio wins, so the whole picture stays visible and undistorted.
        double scaleBreite = breite / origBreite;
        double scaleHoehe = hoehe / origHoehe;
        
        // Bestimmung des Zoomfaktors
        if (scaleBreite <= scaleHoehe) {
            scale_factor = scaleBreite;
        } else {
            scale_factor = scaleHoehe;
        }
        
        // Errechnen der Position
        int posX = (int) ((this.getBounds().width - 445D * scale_factor) / 2D);
        // Panel-space origin for the buttons. posX centres the 445-wide picture on the panel width
        // rather than on breite, and posY is 22 scaled pixels, which is 27 at scale 1.236.
        int posY = (int) (22D * scale_factor);
        
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Angewandte Transformation festlegen
        AffineTransform tx1 = new AffineTransform();
        // Repeats the smaller-ratio choice, so the transform scales by exactly scale_factor.
        if (scaleBreite <= scaleHoehe) {
            tx1.scale(scaleBreite, scaleBreite);
        } else {
            tx1.scale(scaleHoehe, scaleHoehe);
        }
        // setTransform replaces any transform on g rather than composing with it, so every
        // coordinate below is in design pixels.
        g2.setTransform(tx1);
        g2.setColor(Color.BLACK);
        
        int x_left = 10, x_bott = 120;
        // Added to nearly every y coordinate below. It is zero here; a non-zero value would shift
        // the drawing but not the button labels or button bounds, which use fixed numbers.
        int offsetY = 0;        //offset = y-Achsen Basis
        
        //Filter
        g2.setColor(Color.BLACK);
        // Saves the composite so the 15% translucent filter box is the only shape drawn with
        // alpha; without the restore, every later shape would be faint.
        Composite original = g2.getComposite();
        AlphaComposite ac1 = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.15F);
        g2.setComposite(ac1);
        g2.fillRect(85, 20 + offsetY, 70, 95);
        g2.setComposite(original);
        
        //Rechteckteil
        g2.setColor(Color.BLACK);
        // Fixed rail on the right with six white-ringed grey holes, 20 pixels apart, starting at x
        // = 313.
        g2.fillRect(310, 125 + offsetY, 120, 10);
        g2.setColor(Color.BLACK);
        g2.drawRect(310, 125 + offsetY, 120, 10);
        
        for (int index = 0; index < 6; index++) {
            g2.setColor(Color.WHITE);
            g2.fillOval(313 + index * 20, 123 + offsetY, 15, 14);
            g2.setColor(Color.LIGHT_GRAY);
            g2.fillOval(315 + index * 20, 125 + offsetY, 11, 11);
        }
        
        // Steine zeichnen
        try {
            // Stones are drawn after the rail but before the cylinders, slide and arm, so those
            // cover stones where they overlap. The indexed loop and the catch tolerate the list
            // shrinking or changing during a paint: a stale index or a failing stone ends this
            // section for this paint instead of aborting the whole drawing.
            for (int index = 0; index < AlleSteine.size(); index++) {
                SimulationStein stein = AlleSteine.get(index);
                if (stein != null) {
                    stein.drawStein(g2);
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {}
        
        //Linker und Rechter Zylinder
        g2.setColor(Color.BLACK);
        // Bar and two vertical cylinders at fixed positions, each filled and then outlined in the
        // same colour.
        g2.fillRect(20, 112 + offsetY, 200, 10);
        
        g2.setColor(Color.BLACK);
        g2.drawRect(20, 112 + offsetY, 200, 10);
        
        g2.setColor(Color.BLACK);
        g2.fillRect(85, 20 + offsetY, 10, 100);
        g2.setColor(Color.BLACK);
        g2.drawRect(85, 20 + offsetY, 10, 100);
        
        g2.setColor(Color.BLACK);
        g2.fillRect(145, 20 + offsetY, 10, 70);
        g2.setColor(Color.BLACK);
        g2.drawRect(145, 20 + offsetY, 10, 70);
        
        //Neuer Schieber
        g2.setColor(Color.LIGHT_GRAY);
        // Rod and end piece move together. With SchieberValue 1 the rod starts at x = 109 instead
        // of 34, inside the fixed cover drawn next.
        g2.fillRect(34 + (int) (SchieberValue * 75.0D), 134 + offsetY, 101, 4);
        g2.setColor(Color.BLACK);
        g2.drawRect(34 + (int) (SchieberValue * 75.0D), 134 + offsetY, 101, 4);
        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(34 + (int) (SchieberValue * 75.0D), 128 + offsetY, 6, 16);
        g2.setColor(Color.BLACK);
        g2.drawRect(34 + (int) (SchieberValue * 75.0D), 128 + offsetY, 6, 16);
        
        // Äussere Schieberabdeckung
        g2.drawRect(24, 127 + offsetY, 102, 18);
        
        //PositionSensor aussen Links und Rechts            
        Font font_original = g2.getFont();
        // An empty family name yields the default font. This 10-point bold font is used for all
        // sensor and valve labels that follow, and its metrics later size the button labels.
        Font font = new Font("", Font.BOLD, 10);
        g2.setFont(font);
        
        // Sensor dot pattern, repeated for every sensor below: green fill when the flag is true,
        // white otherwise, always with a black outline.
        if (b3a) {
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(108, 146 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(108, 146 + offsetY, 8, 8);
        g2.drawString("1B2", 86, 155 + offsetY);
        
        if (b3b) {
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(33, 146 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(33, 146 + offsetY, 8, 8);
        g2.drawString("1B1", 42, 155 + offsetY);
        
        //Schrift 1A1
        g2.drawString("1A1", 0, 140 + offsetY);
        
        //Form des Polygons, der Bewegt wird
        Polygon Schieber = new Polygon();
        // L-shaped slide outline, offset by SchieberValue * 1.5 * 50, the same factor of 75 used
        // for the rod, so both move in step. The last point repeats the first, which only adds a
        // zero-length edge.
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50), 112 + offsetY);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50), 90 + offsetY);
        Schieber.addPoint(95 + (int) (SchieberValue * 1.5 * 50), 90 + offsetY);
        Schieber.addPoint(95 + (int) (SchieberValue * 1.5 * 50), 112 + offsetY);
        Schieber.addPoint(145 + (int) (SchieberValue * 1.5 * 50), 112 + offsetY);
        Schieber.addPoint(145 + (int) (SchieberValue * 1.5 * 50), 145 + offsetY);
        Schieber.addPoint(135 + (int) (SchieberValue * 1.5 * 50), 145 + offsetY);
        Schieber.addPoint(135 + (int) (SchieberValue * 1.5 * 50), 122 + offsetY);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50), 122 + offsetY);
        Schieber.addPoint(20 + (int) (SchieberValue * 1.5 * 50), 112 + offsetY);
        g2.setColor(Color.DARK_GRAY);
        g2.fillPolygon(Schieber);
        g2.setColor(Color.BLACK);
        g2.drawPolygon(Schieber);
        
        //ENDSCHALTER B2
        if (b2) {
            // Sensor B4 is driven by b2. The white box behind its label covers the slide polygon
            // drawn just before, so the text stays readable.
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(120, 98 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(120, 98 + offsetY, 8, 8);
        g2.setColor(Color.WHITE);
        g2.fillRect(130, 98 + offsetY, 15, 9);
        g2.setColor(Color.BLACK);
        g2.drawString("B4", 130, 106 + offsetY); //Schrift
        
        //Arm
        Stroke stroke_00 = g2.getStroke();
        // 2-pixel stroke with CAP_BUTT and JOIN_MITER (the constants 0 and 0) for the arm head;
        // the previous stroke was saved first so it can be restored.
        BasicStroke stroke_01 = new BasicStroke(2.0F, 0, 0);
        g2.setStroke(stroke_01);
        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(ArmKopfPoint.x - 7, ArmKopfPoint.y - 5 + offsetY, 14, 20);
        g2.setColor(Color.BLACK);
        g2.drawRect(ArmKopfPoint.x - 7, ArmKopfPoint.y - 5 + offsetY, 14, 20);
        
        // When b1 is true the upper half-disc under the head is filled blue; its outline is drawn
        // either way. The disc centre lies 25 pixels below ArmKopfPoint.y.
        if (b1) {
            g2.setColor(Color.BLUE);
            g2.fillArc(ArmKopfPoint.x - 11, ArmKopfPoint.y - 5 + 30 - 11 + offsetY, 22, 22, 0, 180);
        }
        g2.setColor(Color.BLACK);
        g2.drawArc(ArmKopfPoint.x - 11, ArmKopfPoint.y - 5 + 30 - 11 + offsetY, 22, 22, 0, 180);
        g2.setStroke(stroke_00);
        
        //ARM B1 ENDSCHALTER OBEN
        if (b1) {
            // The 2B1 dot sits inside the head rectangle and is drawn after the half-disc, so it
            // stays on top.
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(ArmKopfPoint.x - 4, ArmKopfPoint.y + 4 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(ArmKopfPoint.x - 4, ArmKopfPoint.y + 4 + offsetY, 8, 8);
        g2.drawString("2B1", ArmKopfPoint.x - 30, ArmKopfPoint.y + 12 + offsetY);
        
        // The arm is a thick line from pivot to head with small joint dots. Both ends come from
        // the setters, so the arm follows any pivot or head position.
        g2.setStroke(stroke_01);
        g2.drawLine(ArmBasisPoint.x, ArmBasisPoint.y + offsetY, ArmKopfPoint.x, ArmKopfPoint.y + offsetY);
        g2.fillOval(ArmBasisPoint.x - 2, ArmBasisPoint.y - 2 + offsetY, 5, 5);
        g2.fillOval(ArmKopfPoint.x - 2, ArmKopfPoint.y - 2 + offsetY, 5, 5);
        
        //Drehantrieb 3A1 mit Endschaltern
        g2.setStroke(stroke_00);
        g2.drawArc(ArmBasisPoint.x - 15, ArmBasisPoint.y - 15 + offsetY, 30, 30, 0, 180);
        g2.drawLine(ArmBasisPoint.x, ArmBasisPoint.y + offsetY, ArmBasisPoint.x, ArmBasisPoint.y + 5 + offsetY);
        g2.drawLine(ArmBasisPoint.x - 15, ArmBasisPoint.y + offsetY, ArmBasisPoint.x - 15, ArmBasisPoint.y + 5 + offsetY);
        g2.drawLine(ArmBasisPoint.x + 15, ArmBasisPoint.y + offsetY, ArmBasisPoint.x + 15, ArmBasisPoint.y + 5 + offsetY);
        g2.drawLine(ArmBasisPoint.x - 15, ArmBasisPoint.y + 5 + offsetY, ArmBasisPoint.x + 15, ArmBasisPoint.y + 5 + offsetY);
        g2.drawLine(ArmBasisPoint.x - 8 - 3, ArmBasisPoint.y + 5 + offsetY, ArmBasisPoint.x - 8, ArmBasisPoint.y + offsetY);
        g2.drawLine(ArmBasisPoint.x - 8 + 3, ArmBasisPoint.y + 5 + offsetY, ArmBasisPoint.x - 8, ArmBasisPoint.y + offsetY);
        g2.drawLine(ArmBasisPoint.x + 8 - 3, ArmBasisPoint.y + 5 + offsetY, ArmBasisPoint.x + 8, ArmBasisPoint.y + offsetY);
        g2.drawLine(ArmBasisPoint.x + 8 + 3, ArmBasisPoint.y + 5 + offsetY, ArmBasisPoint.x + 8, ArmBasisPoint.y + offsetY);
        // The 3B1 and 3B2 dots sit 17 to 25 pixels left and right of the pivot centre, slightly
        // below it.
        if (b4a) {
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(ArmBasisPoint.x - (3 + 22), ArmBasisPoint.y + 3 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(ArmBasisPoint.x - (3 + 22), ArmBasisPoint.y + 3 + offsetY, 8, 8);
        g2.drawString("3B1", ArmBasisPoint.x - (3 + 22) - 6, ArmBasisPoint.y + 20 + offsetY);
        if (b4b) {
            g2.setColor(Color.GREEN);
        } else {
            g2.setColor(Color.white);
        }
        g2.fillOval(ArmBasisPoint.x + 25 - 8, ArmBasisPoint.y + 3 + offsetY, 8, 8);
        g2.setColor(Color.BLACK);
        g2.drawOval(ArmBasisPoint.x + 25 - 8, ArmBasisPoint.y + 3 + offsetY, 8, 8);
        g2.drawString("3B2", ArmBasisPoint.x + 25 - 14, ArmBasisPoint.y + 20 + offsetY);
        g2.drawString("3A1", ArmBasisPoint.x - 12, ArmBasisPoint.y - 17 + offsetY);
        
        //Beschriftung G1            Links           
        G1_move = 0;
        // 20 design pixels when g1 is set, else 0. The boxes, spring, arrows and 1M1 label add
        // G1_move, while 1V1, the pipes and the triangle below do not, so the valve body slides
        // past stationary pipes.
        if (g1) {
            G1_move = 20;
        }
        // Fixed anchor of the left valve. Its two top ports feed the slide cylinder ends at x 27
        // and x 122.
        Point VENTIL_A = new Point(26, 175);
        g2.drawString("1V1", VENTIL_A.x + 19, VENTIL_A.y + 31 + offsetY);
        g2.drawString("1M1", VENTIL_A.x + G1_move - 24, VENTIL_A.y + 20 + offsetY);
        
        //Linkes Ventil
        g2.drawLine(VENTIL_A.x + G1_move, VENTIL_A.y + 20 + offsetY, VENTIL_A.x + G1_move + 20, VENTIL_A.y + 10 + offsetY);
        // Actuator box, two 20-pixel squares and a zig-zag spring on the right. The spring is
        // drawn as an open polyline from the polygon's point arrays, so it is never closed.
        g2.drawRect(VENTIL_A.x + G1_move, VENTIL_A.y + 10 + offsetY, 20, 10);
        g2.drawRect(VENTIL_A.x + 20 + G1_move, VENTIL_A.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_A.x + 40 + G1_move, VENTIL_A.y + offsetY, 20, 20);
        Polygon Feder = new Polygon();
        Feder.addPoint(VENTIL_A.x + G1_move + 60, VENTIL_A.y + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 60, VENTIL_A.y + 8 + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 64, VENTIL_A.y + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 68, VENTIL_A.y + 8 + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 72, VENTIL_A.y + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 76, VENTIL_A.y + 8 + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 80, VENTIL_A.y + offsetY);
        Feder.addPoint(VENTIL_A.x + G1_move + 80, VENTIL_A.y + 8 + offsetY);
        g2.drawPolyline(Feder.xpoints, Feder.ypoints, Feder.npoints);
        // These pipes are not shifted by G1_move. They join the fixed port positions to the
        // cylinder ends at y 145.
        Polygon Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_A.x + 40 + 6, VENTIL_A.y + offsetY);
        Leitung_A.addPoint(VENTIL_A.x + 40 + 6, VENTIL_A.y - 10 + offsetY);
        Leitung_A.addPoint(27, VENTIL_A.y - 10 + offsetY);
        Leitung_A.addPoint(27, 145 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        Polygon Leitung_B = new Polygon();
        Leitung_B.addPoint(VENTIL_A.x + 40 + 20 - 6, VENTIL_A.y + offsetY);
        Leitung_B.addPoint(VENTIL_A.x + 40 + 20 - 6, VENTIL_A.y - 10 + offsetY);
        Leitung_B.addPoint(122, VENTIL_A.y - 10 + offsetY);
        Leitung_B.addPoint(122, 145 + offsetY);
        g2.drawPolyline(Leitung_B.xpoints, Leitung_B.ypoints, Leitung_B.npoints);
        
        //Zu
        g2.drawLine(VENTIL_A.x + 40 + 6, VENTIL_A.y + 20 + offsetY, VENTIL_A.x + 40 + 6, VENTIL_A.y + 20 + 5 + offsetY);
        // Small downward triangle under the fixed left port, unshifted like the pipes.
        g2.drawLine(VENTIL_A.x + 40 + 6 - 4, VENTIL_A.y + 20 + 5 + offsetY, VENTIL_A.x + 40 + 6 + 4, VENTIL_A.y + 20 + 5 + offsetY);
        g2.drawLine(VENTIL_A.x + 40 + 6 - 4, VENTIL_A.y + 20 + 5 + offsetY, VENTIL_A.x + 40 + 6, VENTIL_A.y + 20 + 5 + 4 + offsetY);
        g2.drawLine(VENTIL_A.x + 40 + 6 + 4, VENTIL_A.y + 20 + 5 + offsetY, VENTIL_A.x + 40 + 6, VENTIL_A.y + 20 + 5 + 4 + offsetY);
        
        //Pfeil 1
        Polygon Pfeil_1 = new Polygon();
        // Each arrow is a filled triangle plus a line, and all of them add G1_move so they travel
        // with the body. Arrows 1 and 2 are vertical in the right square; arrows 3 and 4 cross the
        // left square diagonally.
        Pfeil_1.addPoint(VENTIL_A.x + G1_move + 40 + 20 - 6, VENTIL_A.y + offsetY);
        Pfeil_1.addPoint(VENTIL_A.x + G1_move + 40 + 20 - 6 - 3, VENTIL_A.y + 5 + offsetY);
        Pfeil_1.addPoint(VENTIL_A.x + G1_move + 40 + 20 - 6 + 3, VENTIL_A.y + 5 + offsetY);
        g2.fillPolygon(Pfeil_1);
        g2.drawLine(VENTIL_A.x + 40 + G1_move + 20 - 6, VENTIL_A.y + offsetY, VENTIL_A.x + 40 + G1_move + 20 - 6, VENTIL_A.y + 20 + offsetY);
        //Pfeil 2
        Polygon Pfeil_2 = new Polygon();
        Pfeil_2.addPoint(VENTIL_A.x + G1_move + 40 + 6, VENTIL_A.y + 20 + offsetY);
        Pfeil_2.addPoint(VENTIL_A.x + G1_move + 40 + 6 - 3, VENTIL_A.y + 20 - 5 + offsetY);
        Pfeil_2.addPoint(VENTIL_A.x + G1_move + 40 + 6 + 3, VENTIL_A.y + 20 - 5 + offsetY);
        g2.fillPolygon(Pfeil_2);
        g2.drawLine(VENTIL_A.x + G1_move + 40 + 6, VENTIL_A.y + offsetY, VENTIL_A.x + G1_move + 40 + 6, VENTIL_A.y + 20 + offsetY);
        //Pfeil 3
        Polygon Pfeil_3 = new Polygon();
        Pfeil_3.addPoint(VENTIL_A.x + G1_move + 20 + 6, VENTIL_A.y + offsetY);
        Pfeil_3.addPoint(VENTIL_A.x + G1_move + 20 + 6 - 3 + 2, VENTIL_A.y + 5 + 1 + offsetY);
        Pfeil_3.addPoint(VENTIL_A.x + G1_move + 20 + 6 + 3 + 2, VENTIL_A.y + 5 - 1 + offsetY);
        g2.fillPolygon(Pfeil_3);
        g2.drawLine(VENTIL_A.x + G1_move + 20 + 6, VENTIL_A.y + offsetY, VENTIL_A.x + G1_move + 20 + 20 - 6, VENTIL_A.y + 20 + offsetY);
        //Pfeil 4
        Polygon Pfeil_4 = new Polygon();
        Pfeil_4.addPoint(VENTIL_A.x + G1_move + 20 + 6, VENTIL_A.y + 20 + offsetY);
        Pfeil_4.addPoint(VENTIL_A.x + G1_move + 20 + 6 - 3 + 2, VENTIL_A.y + 20 - 5 - 1 + offsetY);
        Pfeil_4.addPoint(VENTIL_A.x + G1_move + 20 + 6 + 3 + 2, VENTIL_A.y + 20 - 5 + 1 + offsetY);
        g2.fillPolygon(Pfeil_4);
        g2.drawLine(VENTIL_A.x + G1_move + 20 + 20 - 6, VENTIL_A.y + offsetY, VENTIL_A.x + G1_move + 20 + 6, VENTIL_A.y + 20 + offsetY);
        
        //Beschriftung G2            Mitte            
        G2_move = 0;
        // Only g2a gives +20 and only g2b gives -20; both or neither keep 0. The first two checks
        // only restate the initial 0.
        if (g2a && g2b) {
            G2_move = 0;
        }
        if (!g2a && !g2b) {
            G2_move = 0;
        }
        if (g2a && !g2b) {
            G2_move = 20;
        }
        if (!g2a && g2b) {
            G2_move = -20;
        }
        // Middle valve anchor. Its fixed ports at x 196 and x 204 feed the arm's rotary drive
        // through the pipes below.
        Point VENTIL_B = new Point(150, 175);
        g2.drawString("3V1", VENTIL_B.x + 19, VENTIL_B.y + 31 + offsetY);
        g2.drawString("3M1", VENTIL_B.x + G2_move - 24, VENTIL_B.y + 20 + offsetY);
        g2.drawString("3M2", VENTIL_B.x + G2_move + 80 + 23, VENTIL_B.y + 20 + offsetY);
        //Ventil Mitte
        g2.drawLine(VENTIL_B.x + G2_move, VENTIL_B.y + 20 + offsetY, VENTIL_B.x + G2_move + 20, VENTIL_B.y + 10 + offsetY);
        // A second actuator at the right end gives the middle valve actuators on both sides,
        // labelled 3M1 and 3M2.
        g2.drawLine(VENTIL_B.x + 80 + G2_move, VENTIL_B.y + 20 + offsetY, VENTIL_B.x + 80 + G2_move + 20, VENTIL_B.y + 10 + offsetY);
        g2.drawRect(VENTIL_B.x + G2_move, VENTIL_B.y + 10 + offsetY, 20, 10);
        g2.drawRect(VENTIL_B.x + 20 + G2_move, VENTIL_B.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_B.x + 40 + G2_move, VENTIL_B.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_B.x + 60 + G2_move, VENTIL_B.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_B.x + 80 + G2_move, VENTIL_B.y + 10 + offsetY, 20, 10);
        // Short stubs with crossbars at the port positions of the centre square, shifted with the
        // valve.
        g2.drawLine(VENTIL_B.x + 40 + G2_move + 6, VENTIL_B.y + 4 + offsetY, VENTIL_B.x + 40 + G2_move + 6, VENTIL_B.y + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + G2_move + 6, VENTIL_B.y + 20 - 4 + offsetY, VENTIL_B.x + 40 + G2_move + 6, VENTIL_B.y + 20 + offsetY);
        g2.drawLine(VENTIL_B.x + 60 + G2_move - 6, VENTIL_B.y + 4 + offsetY, VENTIL_B.x + 60 + G2_move - 6, VENTIL_B.y + offsetY);
        g2.drawLine(VENTIL_B.x + 60 + G2_move - 6, VENTIL_B.y + 20 - 4 + offsetY, VENTIL_B.x + 60 + G2_move - 6, VENTIL_B.y + 20 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + G2_move + 6 - 2, VENTIL_B.y + 4 + offsetY, VENTIL_B.x + 40 + G2_move + 6 + 2, VENTIL_B.y + 4 + offsetY);
        g2.drawLine(VENTIL_B.x + 60 + G2_move - 6 - 2, VENTIL_B.y + 4 + offsetY, VENTIL_B.x + 60 + G2_move - 6 + 2, VENTIL_B.y + 4 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + G2_move + 6 - 2, VENTIL_B.y + 20 - 4 + offsetY, VENTIL_B.x + 40 + G2_move + 6 + 2, VENTIL_B.y + 20 - 4 + offsetY);
        g2.drawLine(VENTIL_B.x + 60 + G2_move - 6 - 2, VENTIL_B.y + 20 - 4 + offsetY, VENTIL_B.x + 60 + G2_move - 6 + 2, VENTIL_B.y + 20 - 4 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + 6, VENTIL_B.y + 20 + offsetY, VENTIL_B.x + 40 + 6, VENTIL_B.y + 20 + 5 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + 6 - 4, VENTIL_B.y + 20 + 5 + offsetY, VENTIL_B.x + 40 + 6 + 4, VENTIL_B.y + 20 + 5 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + 6 - 4, VENTIL_B.y + 20 + 5 + offsetY, VENTIL_B.x + 40 + 6, VENTIL_B.y + 20 + 5 + 4 + offsetY);
        g2.drawLine(VENTIL_B.x + 40 + 6 + 4, VENTIL_B.y + 20 + 5 + offsetY, VENTIL_B.x + 40 + 6, VENTIL_B.y + 20 + 5 + 4 + offsetY);
        
        //Feder 3b
        Feder = new Polygon();
        // One spring per end: the right spring spans +80 to +100 and the left spans 0 to 20, each
        // above its actuator box and both shifted with G2_move.
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 60, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 60, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 64, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 68, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 72, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 76, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 80, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move + 20 + 80, VENTIL_B.y + 8 + offsetY);
        g2.drawPolyline(Feder.xpoints, Feder.ypoints, Feder.npoints);
        //Feder 3a
        Feder = new Polygon();
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 60, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 60, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 64, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 68, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 72, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 76, VENTIL_B.y + 8 + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 80, VENTIL_B.y + offsetY);
        Feder.addPoint(VENTIL_B.x + G2_move - 60 + 80, VENTIL_B.y + 8 + offsetY);
        g2.drawPolyline(Feder.xpoints, Feder.ypoints, Feder.npoints);
        //Vakuum
        Point VAKUUM = new Point(320, 150);
        //Leitung A
        Leitung_A = new Polygon();
        // The first pipe runs from the fixed port down to y 150 and across to the pivot's left
        // arrowhead. The second uses y 158, so the two run in parallel without overlapping.
        Leitung_A.addPoint(VENTIL_B.x + 40 + 6, VENTIL_B.y + offsetY);
        Leitung_A.addPoint(VENTIL_B.x + 40 + 6, VAKUUM.y + offsetY);
        Leitung_A.addPoint(ArmBasisPoint.x - 8, VAKUUM.y + offsetY);
        Leitung_A.addPoint(ArmBasisPoint.x - 8, ArmBasisPoint.y + 5 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        //Leitung B
        Leitung_B = new Polygon();
        Leitung_B.addPoint(VENTIL_B.x + 40 + 20 - 6, VENTIL_B.y + offsetY);
        Leitung_B.addPoint(VENTIL_B.x + 40 + 20 - 6, VAKUUM.y + 8 + offsetY);
        Leitung_B.addPoint(ArmBasisPoint.x + 8, VAKUUM.y + 8 + offsetY);
        Leitung_B.addPoint(ArmBasisPoint.x + 8, ArmBasisPoint.y + 5 + offsetY);
        g2.drawPolyline(Leitung_B.xpoints, Leitung_B.ypoints, Leitung_B.npoints);
        //Pfeil 1
        Pfeil_1 = new Polygon();
        Pfeil_1.addPoint(VENTIL_B.x + G2_move + 20 + 20 - 6, VENTIL_B.y + offsetY);
        Pfeil_1.addPoint(VENTIL_B.x + G2_move + 20 + 20 - 6 - 3, VENTIL_B.y + 5 + offsetY);
        Pfeil_1.addPoint(VENTIL_B.x + G2_move + 20 + 20 - 6 + 3, VENTIL_B.y + 5 + offsetY);
        g2.fillPolygon(Pfeil_1);
        g2.drawLine(VENTIL_B.x + 20 + G2_move + 20 - 6, VENTIL_B.y + offsetY, VENTIL_B.x + 20 + G2_move + 20 - 6, VENTIL_B.y + 20 + offsetY);
        //Pfeil 2
        Pfeil_2 = new Polygon();
        Pfeil_2.addPoint(VENTIL_B.x + G2_move + 20 + 6, VENTIL_B.y + 20 + offsetY);
        Pfeil_2.addPoint(VENTIL_B.x + G2_move + 20 + 6 - 3, VENTIL_B.y + 20 - 5 + offsetY);
        Pfeil_2.addPoint(VENTIL_B.x + G2_move + 20 + 6 + 3, VENTIL_B.y + 20 - 5 + offsetY);
        g2.fillPolygon(Pfeil_2);
        g2.drawLine(VENTIL_B.x + G2_move + 20 + 6, VENTIL_B.y + offsetY, VENTIL_B.x + G2_move + 20 + 6, VENTIL_B.y + 20 + offsetY);
        //Pfeil 3
        Pfeil_3 = new Polygon();
        Pfeil_3.addPoint(VENTIL_B.x + G2_move + 60 + 6, VENTIL_B.y + offsetY);
        Pfeil_3.addPoint(VENTIL_B.x + G2_move + 60 + 6 - 3 + 2, VENTIL_B.y + 5 + 1 + offsetY);
        Pfeil_3.addPoint(VENTIL_B.x + G2_move + 60 + 6 + 3 + 2, VENTIL_B.y + 5 - 1 + offsetY);
        g2.fillPolygon(Pfeil_3);
        g2.drawLine(VENTIL_B.x + G2_move + 60 + 6, VENTIL_B.y + offsetY, VENTIL_B.x + G2_move + 60 + 20 - 6, VENTIL_B.y + 20 + offsetY);
        //Pfeil 4
        Pfeil_4 = new Polygon();
        Pfeil_4.addPoint(VENTIL_B.x + G2_move + 60 + 6, VENTIL_B.y + 20 + offsetY);
        Pfeil_4.addPoint(VENTIL_B.x + G2_move + 60 + 6 - 3 + 2, VENTIL_B.y + 20 - 5 - 1 + offsetY);
        Pfeil_4.addPoint(VENTIL_B.x + G2_move + 60 + 6 + 3 + 2, VENTIL_B.y + 20 - 5 + 1 + offsetY);
        g2.fillPolygon(Pfeil_4);
        g2.drawLine(VENTIL_B.x + G2_move + 60 + 20 - 6, VENTIL_B.y + offsetY, VENTIL_B.x + G2_move + 60 + 6, VENTIL_B.y + 20 + offsetY);
        //Vakuumerzeuger
        g2.drawRect(VAKUUM.x, VAKUUM.y + offsetY, 40, 20);
        // Vacuum generator box at (320, 150) with two arcs inside, one opening upward and one
        // downward.
        g2.drawArc(VAKUUM.x + 5, VAKUUM.y + 13 + offsetY, 30, 8, 35, 110);
        g2.drawArc(VAKUUM.x + 5, VAKUUM.y - 1 + offsetY, 30, 8, 215, 110);
        
        //Beschriftung G3            Rechts            
        if (Vakuum) {
            // The right valve's shift comes from Vakuum: 20 when true, else 0.
            G3_move = 20;
        } else {
            G3_move = 0;
        }
        // Right valve with actuators at both ends and two squares. 2M1 and 2M2 move with it, while
        // 2V1 stays fixed.
        Point VENTIL_C = new Point(320, 175);
        g2.drawString("2V1", VENTIL_C.x + 19, VENTIL_C.y + 31 + offsetY);
        g2.drawString("2M1", VENTIL_C.x + G3_move - 24, VENTIL_C.y + 20 + offsetY);
        g2.drawString("2M2", VENTIL_C.x + 60 + G3_move + 23, VENTIL_C.y + 20 + offsetY);
        g2.drawLine(VENTIL_C.x + G3_move, VENTIL_C.y + 20 + offsetY, VENTIL_C.x + G3_move + 20, VENTIL_C.y + 10 + offsetY);
        g2.drawLine(VENTIL_C.x + G3_move + 60, VENTIL_C.y + 20 + offsetY, VENTIL_C.x + G3_move + 80, VENTIL_C.y + 10 + offsetY);
        g2.drawRect(VENTIL_C.x + G3_move, VENTIL_C.y + 10 + offsetY, 20, 10);
        g2.drawRect(VENTIL_C.x + 20 + G3_move, VENTIL_C.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_C.x + 40 + G3_move, VENTIL_C.y + offsetY, 20, 20);
        g2.drawRect(VENTIL_C.x + 60 + G3_move, VENTIL_C.y + 10 + offsetY, 20, 10);
        
        //Beschriftung 2A1 Oben Rechts
        g2.drawString("2A1", VAKUUM.x + 43, VAKUUM.y + 8 + offsetY);
        // Pipe from the right valve's fixed port up to the generator's mid-height and left to x
        // 310, ending in the triangle drawn below. A second pipe rises from the generator top at x
        // 340 to the arm pivot.
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_C.x + 40 + 10, VENTIL_C.y + offsetY);
        Leitung_A.addPoint(VENTIL_C.x + 40 + 10, VAKUUM.y + 10 + offsetY);
        Leitung_A.addPoint(VAKUUM.x + 40, VAKUUM.y + 10 + offsetY);
        Leitung_A.addPoint(VAKUUM.x - 10, VAKUUM.y + 10 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VAKUUM.x + 20, VAKUUM.y + 7 + offsetY);
        Leitung_A.addPoint(VAKUUM.x + 20, VAKUUM.y - 8 + offsetY);
        Leitung_A.addPoint(ArmBasisPoint.x, VAKUUM.y - 8 + offsetY);
        Leitung_A.addPoint(ArmBasisPoint.x, ArmBasisPoint.y + 5 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        // Triangle marking the left end of that pipe at x 310.
        g2.drawLine(VAKUUM.x - 10, VAKUUM.y + 10 - 4 + offsetY, VAKUUM.x - 10, VAKUUM.y + 10 + 4 + offsetY);
        g2.drawLine(VAKUUM.x - 10, VAKUUM.y + 10 - 4 + offsetY, VAKUUM.x - 10 - 4, VAKUUM.y + 10 + offsetY);
        g2.drawLine(VAKUUM.x - 10, VAKUUM.y + 10 + 4 + offsetY, VAKUUM.x - 10 - 4, VAKUUM.y + 10 + offsetY);
        //Pfeil 1
        Pfeil_1 = new Polygon();
        // A single vertical arrow in the left square and a stub port in the right square, both
        // shifted by G3_move.
        Pfeil_1.addPoint(VENTIL_C.x + G3_move + 20 + 20 - 10, VENTIL_C.y + offsetY);
        Pfeil_1.addPoint(VENTIL_C.x + G3_move + 20 + 20 - 10 - 3, VENTIL_C.y + 5 + offsetY);
        Pfeil_1.addPoint(VENTIL_C.x + G3_move + 20 + 20 - 10 + 3, VENTIL_C.y + 5 + offsetY);
        g2.fillPolygon(Pfeil_1);
        g2.drawLine(VENTIL_C.x + 20 + G3_move + 20 - 10, VENTIL_C.y + offsetY, VENTIL_C.x + 20 + G3_move + 20 - 10, VENTIL_C.y + 20 + offsetY);
        g2.drawLine(VENTIL_C.x + 40 + G3_move + 10, VENTIL_C.y + 4 + offsetY, VENTIL_C.x + 40 + G3_move + 10, VENTIL_C.y + offsetY);
        g2.drawLine(VENTIL_C.x + 40 + G3_move + 10, VENTIL_C.y + 20 - 4 + offsetY, VENTIL_C.x + 40 + G3_move + 10, VENTIL_C.y + 20 + offsetY);
        g2.drawLine(VENTIL_C.x + 40 + G3_move + 10 - 2, VENTIL_C.y + 4 + offsetY, VENTIL_C.x + 40 + G3_move + 10 + 2, VENTIL_C.y + 4 + offsetY);
        g2.drawLine(VENTIL_C.x + 40 + G3_move + 10 - 2, VENTIL_C.y + 20 - 4 + offsetY, VENTIL_C.x + 40 + G3_move + 10 + 2, VENTIL_C.y + 20 - 4 + offsetY);
        // Pipe from the right valve's bottom along y 210 to x 30, ending in a triangle at x 25.
        // The left and middle valves tap it through short verticals marked by junction dots.
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_C.x + 40 + 10, VENTIL_C.y + 20 + offsetY);
        Leitung_A.addPoint(VENTIL_C.x + 40 + 10, VENTIL_C.y + 35 + offsetY);
        Leitung_A.addPoint(30, VENTIL_C.y + 35 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        g2.drawLine(25, VENTIL_C.y + 35 - 5 + offsetY, 25, VENTIL_C.y + 35 + 5 + offsetY);
        g2.drawLine(25, VENTIL_C.y + 35 - 5 + offsetY, 30, VENTIL_C.y + 35 + offsetY);
        g2.drawLine(25, VENTIL_C.y + 35 + 5 + offsetY, 30, VENTIL_C.y + 35 + offsetY);
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_B.x + 40 + 20 - 6, VENTIL_B.y + 20 + offsetY);
        Leitung_A.addPoint(VENTIL_B.x + 40 + 20 - 6, VENTIL_B.y + 35 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        Leitung_A = new Polygon();
        Leitung_A.addPoint(VENTIL_A.x + 40 + 20 - 6, VENTIL_A.y + 20 + offsetY);
        Leitung_A.addPoint(VENTIL_A.x + 40 + 20 - 6, VENTIL_A.y + 35 + offsetY);
        g2.drawPolyline(Leitung_A.xpoints, Leitung_A.ypoints, Leitung_A.npoints);
        g2.fillOval(VENTIL_B.x + 40 + 20 - 6 - 2, VENTIL_B.y + 35 - 2 + offsetY, 5, 5);
        g2.fillOval(VENTIL_A.x + 40 + 20 - 6 - 2, VENTIL_A.y + 35 - 2 + offsetY, 5, 5);
        
        //Beschriftungen der Buttons und des Text für 'verlorener Stein; Transformation
        String buttonTextAdd = langBundle.getString("FBS_Modelle_Umsetzer_Stein_Add");
        String buttonTextDel = langBundle.getString("FBS_Modelle_Umsetzer_Stein_Del");
        // Widths are measured with the current 10-point bold font under the scale transform, so
        // they are in design pixels. They place the delete button and its label after the add
        // label.
        lengthButtonTextAdd = g2.getFontMetrics().stringWidth(buttonTextAdd);
        lengthButtonTextDel = g2.getFontMetrics().stringWidth(buttonTextDel);
        
        // Buttons skalieren und positionieren
        jButtonAdd.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        // Each paint installs a freshly scaled icon and sets bounds in panel pixels: the design
        // position times scale_factor, plus posX and posY. At scale 1.236 with posX 0, the add
        // button lands at x 24, y 265 + 27 = 292, with size 22 by 21.
        jButtonAdd.setBounds((int) (20D * scale_factor) + posX, (int) (215D * scale_factor) + posY, (int) (18D * scale_factor), (int) (17D * scale_factor));
        g2.drawString(buttonTextAdd, 40, 231);
        
        jButtonDelete.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        // The delete button starts at 48 plus the add label width, scaled. Its label sits at 68
        // plus that width, matching the add button's 20-pixel step from button to label.
        jButtonDelete.setBounds((int) ((48 + lengthButtonTextAdd) * scale_factor) + posX, (int) (215D * scale_factor) + posY, (int) (18D * scale_factor), (int) (17D * scale_factor));
        g2.drawString(buttonTextDel, 68 + lengthButtonTextAdd, 231);
        
        // Blinkender Text
        g2.setColor(Color.red);
        // Bold is derived from the current font for the warning; the red colour stays set on g
        // after this method returns.
        Font actual_font = g2.getFont();
        Font bold_font = actual_font.deriveFont(Font.BOLD);
        g2.setFont(bold_font);
        if (LostStone) {
            // Whole seconds from System.nanoTime. The text appears only in even seconds, so it
            // blinks with a two-second period if repaints come often enough. nanoTime has an
            // arbitrary origin, so the phase of the blink is arbitrary too.
            int Actual_Time = (int) (System.nanoTime() / 1E09);
            if (Actual_Time % 2 == 0) {
                g2.drawString(langBundle.getString("FBS_Modelle_Umsetzer_Stein_Verloren"), 310, 10 + offsetY);
            }
        }
        // Restores the font saved before the sensor labels.
        g2.setFont(font_original);
    }    // end zeichne_plot()
    
    // Builds both buttons, wires their listeners and adds them at fixed bounds with the unscaled
    // icon. zeichne_plot replaces bounds and icon on the first paint.
    private void initComponents() {
        jButtonAdd = new javax.swing.JButton();
        jButtonDelete = new javax.swing.JButton();
        
        // Fixed 550 by 350 size hints. The panel is not opaque, so the parent's background shows
        // through the transparent parts of the off-screen image.
        setMaximumSize(new java.awt.Dimension(550, 350));
        setMinimumSize(new java.awt.Dimension(550, 350));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(550, 350));
        // Null layout keeps the setBounds calls in zeichne_plot in effect; a layout manager would
        // reposition the buttons itself.
        setLayout(null);
        
        jButtonAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonAdd.setFocusPainted(false);
        jButtonAdd.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonAdd.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonAdd.setOpaque(false);
        jButtonAdd.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });
        add(jButtonAdd);
        jButtonAdd.setBounds(50, 100, 22, 23);
        
        jButtonDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButtonDelete.setFocusPainted(false);
        jButtonDelete.setMaximumSize(new java.awt.Dimension(15, 15));
        jButtonDelete.setMinimumSize(new java.awt.Dimension(15, 15));
        jButtonDelete.setOpaque(false);
        jButtonDelete.setPreferredSize(new java.awt.Dimension(15, 15));
        jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });
        add(jButtonDelete);
        jButtonDelete.setBounds(50, 70, 22, 23);
        
    }

    // Forwards only after set_Modell. The panel's own stone list changes only through addStone and
    // deleteAllStone.
    private void jButtonAddActionPerformed(java.awt.event.ActionEvent evt) {
        if (modell != null) {
            modell.insertNewStone();
        }

    }

    // Same guard as the add handler; the stones drawn here stay until deleteAllStone is called on
    // the panel.
    private void jButtonDeleteActionPerformed(java.awt.event.ActionEvent evt) {
        if (modell != null) {
            modell.deleteAllStones();
        }

    }
}
