/*
 * Draws the ball balancer: a beam with end stops, eleven tick marks and a red ball, tilted by the
 * current angle, scaled to fit the panel and centred horizontally, with a localized title above.
 * setWinkel and setPosition only store their values. Each paintComponent call renders the scene
 * into a new off-screen image through zeichne_plot, then computes the same fit scale to place that
 * image and to size the title. The scene is laid out in a fixed 300 by 230 coordinate space that
 * rotates about its centre, 150,115. The ball's x coordinate follows linearly from the position
 * value.
 */
package modelle.ballbalancierer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import observer.OCConfig;

/**<p>Ballbalancierer Plotter Panel</p>
 * <p>Plotter zum Anzeigen des Ballbalancierers.</p>
 * <p>Quellcodedatei mit Quellcode des Ballbalancierer Plotter Panels.</p>
 */
public class BallbalanciererPlotterPanel extends JPanel {
    // Comment if NetBeans IDEA
    DecimalFormat df;
    NumberFormat formatter;
    OCConfig ocConfig;
    ResourceBundle langBundle;

    /**
     * The smaller of width/300 and height/230, so the drawing keeps its proportions. It stays 0
     * until the first paint or resize.
     */
    private double scale = 0;
    /**
     * posX centres the scaled 300-unit-wide drawing; posY moves it down by 22 scaled units to
     * leave room for the title, whose baseline sits at 25 scaled units.
     */
    private int posX = 0;
    private int posY = 0;
    private BallbalanciererModell modell;

    /**
     * Tilt in degrees, applied as a rotation about the design point 150,115.
     */
    private double winkel = 0;
    /**
     * Ball position in percent along the beam, as the comment in zeichne_plot names it.
     */
    private double position = 0;

    /* 
       Creates new form BallbalanciererPlotterPanel
    */ 
    public BallbalanciererPlotterPanel() {
    }
    
    /**
     * Unlike the no-argument constructor, which leaves formatter, df and langBundle null so that
     * paintComponent draws no title, this one fills all three from the configuration's locale.
     */
    public BallbalanciererPlotterPanel(OCConfig ocConfig) {
        // Comment if NetBeans IDEA
        this.ocConfig = ocConfig;

        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        initComponents();
    }

    public void set_Modell(BallbalanciererModell value){
        this.modell =value;
    }

    /**
     * Stores the value only; the panel shows it after the next repaint, which the thread requests
     * after each update.
     */
    public void setWinkel(double winkel){
        this.winkel = winkel;
    }
    public void setPosition(double position){
        this.position = position;
    }

    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // 1. Hintergrundbild in ein new BufferedImage malen. Als Grundlage dienen die Originalkoordinaten

        BufferedImage img = new BufferedImage(getBounds().width, getBounds().height, BufferedImage.TYPE_INT_ARGB);
        // The buffer matches the panel size, and zeichne_plot draws into it from the top-left
        // corner using the same smaller-ratio scale computed below.
        zeichne_plot(img.getGraphics(), 300, 230,getBounds().width, getBounds().height);

        //2. Scale berechnen

        double scaleBreite = (double)getBounds().width/(double)300;
        double scaleHoehe = (double)getBounds().height/(double)230;
        // When both ratios are equal, either branch yields the same scale.
        if(scaleBreite <= scaleHoehe){
            scale = scaleBreite;
        }else{
            scale = scaleHoehe;
        }
        // Example: a 600 by 300 panel gives ratios 2.0 and about 1.304, so scale is 1.304; posX is
        // (600 - 391.3) / 2, truncated to 104, and posY is 22 * 1.304, truncated to 28.
        posX = (int) ((getBounds().width-300 * scale)/2.0);
        posY = (int) (22 * scale);

        //3. Umgerechnetes Bild mittig erzeugen
        g2d.drawImage(img, null, posX, posY);

        //Anzeigetext
        if(langBundle != null){
        g2d.setColor(Color.BLACK);
        // The font size is truncated to an int, e.g. 19 * 1.304 gives 24.
        Font fontTitle = new Font(null, Font.BOLD, (int) (19 * scale));
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();
        // Centres the title by subtracting half its measured pixel width from the panel's middle;
        // the halving uses integer division.
        g2d.drawString(langBundle.getString("FBS_Modelle_Ballbalancierer_Modell"), (int) (getBounds().width / 2.0 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Ballbalancierer_Modell")) / 2), (int) (25 * scale));
        }
    }

    /**
     * origBreite and origHoehe define the design space and breite and hoehe the target size;
     * scaling by the smaller ratio keeps the shapes undistorted. Because rotate is appended after
     * scale, each point is rotated in design coordinates first and scaled afterwards, so the pivot
     * 150,115 stays the centre of the 300 by 230 design.
     */
    public void zeichne_plot(Graphics g,int origBreite,int origHoehe ,double breite, double hoehe){
        double scaleBreite = breite/(double)origBreite;
        double scaleHoehe = hoehe/(double)origHoehe;

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        AffineTransform tx1 = new AffineTransform();
        if(scaleBreite <= scaleHoehe){
            tx1.scale(scaleBreite, scaleBreite);
            tx1.rotate(Math.toRadians(winkel), 150, 115);
        }
        else{
            tx1.scale(scaleHoehe, scaleHoehe);
            tx1.rotate(Math.toRadians(winkel), 150, 115);
        }
        // setTransform replaces the transform of the image's new Graphics, so all coordinates
        // below are in design units.
        g2.setTransform(tx1);

        //Strich Stifte
        BasicStroke stroke1 = new BasicStroke(4f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        BasicStroke stroke2 = new BasicStroke(3f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);           //Markierungsstrich
        BasicStroke dash = new BasicStroke(1.5f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, new float[]{10.0f, 10.0f}, 5.0f);
        BasicStroke stroke4 = new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);

        //Balken
        Polygon Balken = new Polygon();
        // The beam runs from x 25 to 275 and is 8 units thick around y 100, which lies above the
        // pivot at y 115.
        Balken.addPoint(25, 104);
        Balken.addPoint(275, 104);
        Balken.addPoint(275, 96);
        Balken.addPoint(25, 96);
        g2.setColor(Color.black);
        g2.setStroke(stroke4);
        g2.fillPolygon(Balken);

        //Randstriche vom Balken
        g2.setStroke(stroke1);
        // The end stops rise from y 80 to the beam's underside, just outside both ends, so they
        // stay attached to the beam when it tilts.
        g2.drawLine(23, 80, 23, 104);
        g2.drawLine(276, 80, 276, 104);

        //Markierungsstriche
        g2.setStroke(stroke2);
        // Eleven marks about 23 units apart, from 35 to 264; the middle one at 150 lies directly
        // above the pivot.
        g2.drawLine(35, 100, 35, 110);
        g2.drawLine(58, 100, 58, 110);
        g2.drawLine(81, 100, 81, 110);
        g2.drawLine(104, 100, 104, 110);
        g2.drawLine(127, 100, 127, 110);
        g2.drawLine(150, 100, 150, 110);
        g2.drawLine(172, 100, 172, 110);
        g2.drawLine(195, 100, 195, 110);
        g2.drawLine(218, 100, 218, 110);
        g2.drawLine(241, 100, 241, 110);
        g2.drawLine(264, 100, 264, 110);

        //Roter Ball
        double prozent = position;                                  //Postion in Prozent
        // Example: position 0 gives x 25, the beam's left end; 50 gives 140; 100 gives 255, where
        // the 20-unit ball's right edge meets the beam's right end at 275.
        double value  = 25+2.3*prozent;                                        //Position für den Einheitskreis
        g2.setColor(Color.red);
        // The top at y 76 puts the bottom at 96, so the ball rests on the beam's upper surface;
        // the cast to int truncates the x value.
        g2.fillOval((int)value, 76, 20, 20);

        g2.setStroke(stroke4);

    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        setMaximumSize(new java.awt.Dimension(300, 220));
        setMinimumSize(new java.awt.Dimension(300, 220));
        // Non-opaque, so the parent's background shows around the centred drawing.
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(300, 220));
        addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // The panel has no child components; everything it shows is painted in paintComponent.
        setLayout(null);

    }

    /**
     * Loads a classpath image and draws it into a new ARGB buffer whose size is the source size
     * times the current scale, using bilinear interpolation.
     */
    private Image rescaleImage(String srcString) {

        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();

        // Create an image buffer in which to paint on.
        BufferedImage resizedImg = new BufferedImage((int) (srcImage.getWidth(null) * scale), (int) (srcImage.getHeight(null) * scale),
                BufferedImage.TYPE_INT_ARGB);

        // Paint image.
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImage, 0, 0, (int) (srcImage.getWidth(null) * scale), (int) (srcImage.getHeight(null) * scale), null);

        // Releases the buffer's Graphics once drawing is done; the returned image stays usable.
        g2.dispose();
        return resizedImg;

    }

    /**
     * Repeats the scale and offset calculation from paintComponent, so these fields are current
     * right after a resize and before the next paint.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        double scaleBreite = (double)getBounds().width/(double)300;
        double scaleHoehe = (double)getBounds().height/(double)230;
        if(scaleBreite <= scaleHoehe){
            scale = scaleBreite;
        }else{
            scale = scaleHoehe;
        }
        posX = (int) ((getBounds().width-300 * scale)/2.0);
        posY = (int) (22 * scale);
    }
}
