/*
 * Draws a four-way road junction with vehicle and pedestrian traffic lights, and places buttons on
 * it that report simulated detections and requests. Outside code sets the lamp flags through the
 * setters. paintComponent then renders everything with zeichne_plot into an offscreen image, in a
 * fixed 300 by 330 model space, and scales that image uniformly to the panel. Toggle buttons set
 * the B flags and momentary buttons set the S flags, which outside code reads through the getters.
 * paintComponent and formComponentResized share scale, posX and posY, so the drawn plot and the
 * absolutely placed buttons line up at any panel size.
 */
package modelle.ampelkreuzung;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import observer.OCConfig;

/**
 * Panel zum Darstellen der Ampel-Kreuzung
 */
public class AmpelPlotterPanel extends JPanel {

    /**
     * Two-decimal format with grouping, built for the configured country; with a German locale,
     * 1234.5 would format as 1.234,50.
     */
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * Supplies the country for both number formats and the language for langBundle; it is only set
     * by the one-argument constructor.
     */
    OCConfig ocConfig;
    /**
     * Stays null when the no-argument constructor is used, and paintComponent then skips the
     * title.
     */
    ResourceBundle langBundle;
    
    /**
     * Flags for the red, yellow and green lamps of the two vertical vehicle housings, at model
     * positions (203,248) and (80,0).
     */
    private boolean PHR = false;
    private boolean PHGB = false;
    private boolean PHGR = false;
    
    /**
     * PNFR and PNFG colour the pedestrian lamps at the east and west crossings. PNR, PNGB and PNGR
     * colour the red, yellow and green lamps of the two horizontal housings, at (248,80) and
     * (0,203).
     */
    private boolean PNFR = false;
    private boolean PNFG = false;
    private boolean PNFO = false;
    private boolean PNFW = false;
    private boolean PNR = false;
    private boolean PNGB = false;
    private boolean PNGR = false;
    
    /**
     * PHFR and PHFG colour the red and green pedestrian lamps at the north and south crossings.
     */
    private boolean PHFR = false;
    private boolean PHFG = false;
    private boolean PHFN = false;
    private boolean PHFS = false;
    
    /**
     * Mirror the selection state of the four toggle buttons; only the item listeners write them.
     */
    private boolean BHN = false;
    private boolean BHS = false;
    private boolean BNO = false;
    private boolean BNW = false;
    /**
     * True only while the mouse is held down on one of the two arrow buttons bound to each flag.
     */
    private boolean SNFO = false;
    private boolean SNFW = false;
    private boolean SHFN = false;
    private boolean SHFS = false;
    /**
     * Uniform factor from model units to pixels. It stays 0 until the first resize or paint, and
     * rescaleImage needs it positive.
     */
    private double scale = 0;
    /**
     * Pixel offset that centres the 300-unit-wide plot horizontally in the panel.
     */
    private int posX = 0;
    /**
     * Pixel offset that leaves a band of 22 model units above the plot for the title.
     */
    private int posY = 0;
    
    
    private AmpelModell modell;
    /**
     * Four pairs of arrow buttons; both buttons in a pair write the same S flag, so the flag does
     * not tell which of the two was pressed.
     */
    private javax.swing.JButton jButton_HS_N_1;
    private javax.swing.JButton jButton_HS_N_2;
    private javax.swing.JButton jButton_HS_S_1;
    private javax.swing.JButton jButton_HS_S_2;
    private javax.swing.JButton jButton_NS_O_1;
    private javax.swing.JButton jButton_NS_O_2;
    private javax.swing.JButton jButton_NS_W_1;
    private javax.swing.JButton jButton_NS_W_2;
    /**
     * Toggle buttons drawn over the four approach lanes; their icons switch between two images
     * when selected.
     */
    private javax.swing.JToggleButton jToggleButton_HS_N;
    private javax.swing.JToggleButton jToggleButton_HS_S;
    private javax.swing.JToggleButton jToggleButton_NS_O;
    private javax.swing.JToggleButton jToggleButton_NS_W;
    
    /**
     * True while the north toggle button is selected.
     */
    public boolean getBHN() { 
        return BHN;
    }
    
    
    public boolean getBHS() { 
        return BHS;
    }
    
    
    
    public boolean getBNO() { 
        return BNO;
    }
    
    
    public boolean getBNW() { 
        return BNW;
    }
    
    
    /**
     * These S getters report only whether a matching arrow button is pressed at the moment of the
     * call; a quick click can go unseen by a caller that polls rarely.
     */
    public boolean getSNFO() { 
        return SNFO;
    }
    
    
    public boolean getSNFW() { 
        return SNFW;
    }
    
    
    public boolean getSHFS() { 
        return SHFS;
    }
    
    
    public boolean getSHFN() { 
        return SHFN;
    }
    
    
    

    /**
     * The setters only store the flag; nothing repaints here, so a change appears on the next
     * paint of the panel.
     */
    public void setPHFN(boolean data) {
        this.PHFN = data;
    }


    public void setPHFS(boolean data) {
        this.PHFS = data;
    }
    
    
    public void setPNFO(boolean data) {
        this.PNFO = data;
    }
    
    
    public void setPNFW(boolean data) {
        this.PNFW = data;
    }
    

    /**
     * Like the other setters, this only stores the value; the caller must trigger a repaint for
     * the lamps to change.
     */
    public void setPHR(boolean data) {
        this.PHR = data;
    }


    public void setPHGB(boolean data) {
        this.PHGB = data;
    }


    public void setPHGR(boolean data) {
        this.PHGR = data;
    }


    public void setPNFR(boolean data) {
        this.PNFR = data;
    }


    public void setPNFG(boolean data) {
        this.PNFG = data;
    }


    public void setPNR(boolean data) {
        this.PNR = data;
    }


    public void setPNGB(boolean data) {
        this.PNGB = data;
    }


    public void setPNGR(boolean data) {
        this.PNGR = data;
    }


    public void setPHFR(boolean data) {
        this.PHFR = data;
    }


    public void setPHFG(boolean data) {
        this.PHFG = data;
    }


    /**
     * Konstruktor
     */
    public AmpelPlotterPanel() {
        
    }

    
    /**
     * Konstruktor
     * @param ocConfig
     */
    public AmpelPlotterPanel(OCConfig ocConfig)    {
        // Builds the panel with the default layout, which initComponents later replaces with
        // absolute positioning.
        super();
        this.ocConfig = ocConfig;            
        // Locale-aware number format; it is not used by the drawing code.
        formatter = NumberFormat.getNumberInstance(this.ocConfig.getCountry());
        // The pattern groups thousands and always shows exactly two decimals; grouping and decimal
        // symbols come from the country, not from the language.
        df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(this.ocConfig.getCountry()));  // 2-stellig

        // Loads the observer bundle for the configured language; a missing bundle throws
        // MissingResourceException, so construction fails.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        
        // Creates, places and wires all buttons and the resize listener. The no-argument
        // constructor skips this, which leaves every button field null.
        initComponents();
    }
    
    
    /**
     * Keeps the given model reference and replaces any earlier one.
     */
    public void set_Modell(AmpelModell value)    {
        this.modell = value;        
    }
    

    
    /**
     * Renders the plot offscreen, scales it into the panel and centres it, then writes the title
     * in the band above it.
     */
    @Override
    public void paintComponent(Graphics g)    {
        // The panel is non-opaque, so the superclass call paints no background and the parent
        // shows through.
        super.paintComponent(g);       
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // The offscreen image has the panel's full size. A zero width or height makes the
        // BufferedImage constructor throw, so this needs non-empty bounds.
        BufferedImage img = new BufferedImage(this.getBounds().width, this.getBounds().height, BufferedImage.TYPE_INT_ARGB);
        // Passes the 300 by 330 model size, so the plot gets the same uniform factor that is
        // computed next for positioning.
        zeichne_plot(img.getGraphics(), 300, 330, this.getBounds().width, this.getBounds().height);

        // The smaller ratio wins, so the whole model fits. Example: a 600 by 330 panel gives 2.0
        // and 1.0, so scale becomes 1.0.
        double scaleBreite = (double) this.getBounds().width / 300;
        double scaleHoehe = (double) this.getBounds().height / 330;

        if(scaleBreite <= scaleHoehe)
            scale = scaleBreite;
        else
            scale = scaleHoehe;
        
        // Centring offset; for the 600 by 330 example, (600 - 300 * 1.0) / 2 gives posX 150.
        posX = (int)((this.getBounds().width - 300 * scale)/2);
        // With scale 1.0, the plot starts 22 pixels down; formComponentResized uses the same
        // formula, so the buttons stay aligned.
        posY = (int)(22  * scale);
        // The image is drawn shifted by posX and posY, so its lower and right parts can fall
        // outside the panel and be clipped.
        g2d.drawImage(img, null, posX, posY);
        
        // Ueberschrift zeichnen *********************************************
        if(langBundle != null)  {
            g2d.setColor(Color.BLACK);
            // Font size scales with the plot; at scale 1.0 it is 19 points, and the text baseline
            // sits at y 15.
            Font fontTitle = new Font(null, Font.BOLD, (int)(19 * scale));
            g2d.setFont(fontTitle);
            FontMetrics fm_font_title = g2d.getFontMetrics();
            // Centres the title by subtracting half its measured width from the panel middle; the
            // halved width is an integer division.
            g2d.drawString(langBundle.getString("FBS_Modelle_Ampel_Modell"), (int)(this.getBounds().width / 2.0 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Ampel_Modell"))/2), (int)(15 * scale));
        }
    }
    

    
    /**
     * Paints the static junction and all lamps onto g in model coordinates (roughly 0 to 300 on
     * both axes). It fits that space into breite by hoehe with one uniform factor derived from
     * origBreite and origHoehe. Painting order matters: lamp housings and signs come first, then
     * curbs and stop lines, and the dashed crossing outlines come last so they lie on top. The
     * method reads the lamp flags but changes no fields.
     */
    public void zeichne_plot(Graphics g, int origBreite, int origHoehe, double breite, double hoehe)    {
        // Ratios from target size to model size; only the smaller one is used, so the plot keeps
        // its aspect ratio.
        double scaleBreite = breite / origBreite;
        double scaleHoehe = hoehe / origHoehe;

        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Uniform scaling about the origin, with no translation; placing the result is left to the
        // caller, which uses posX and posY.
        AffineTransform tx1 = new AffineTransform();
        if(scaleBreite <= scaleHoehe)
            tx1.scale(scaleBreite, scaleBreite);
        else
            tx1.scale(scaleHoehe, scaleHoehe);
        // setTransform replaces whatever transform g had, so anything drawn after this is in model
        // units scaled by the factor.
        g2.setTransform(tx1);

       

        // stroke1 (2 units) draws curbs and stop-line outlines, stroke3 draws the dashed
        // crossings, and stroke4 (1 unit) draws sign outlines.
        BasicStroke stroke1 = new BasicStroke(2.0f,
                  BasicStroke.CAP_BUTT,
                  BasicStroke.JOIN_MITER);
        BasicStroke stroke2 = new BasicStroke(1.5f,
                  BasicStroke.CAP_BUTT,
                  BasicStroke.JOIN_MITER);
        // Dashed pattern of 10 units on and 10 off, starting 5 units into the pattern, with a
        // miter limit of 10.
        BasicStroke stroke3 = new BasicStroke(1.5f,
                  BasicStroke.CAP_SQUARE, 
                  BasicStroke.JOIN_MITER, 
                  10.0f, 
                  new float[]{10.0f, 10.0f}, //dash array size = 2
                  5.0f);

        BasicStroke stroke4 = new BasicStroke(1.0f,
                  BasicStroke.CAP_BUTT,
                  BasicStroke.JOIN_MITER);

        // Fussgaengerwege_Modell
        Polygon Fussweg_N = new Polygon();
        // North crossing rectangle spanning x 100 to 200 and y 50 to 70; it is built now but only
        // outlined at the end with the dashed stroke.
        Fussweg_N.addPoint(100,70);
        Fussweg_N.addPoint(200,70);
        Fussweg_N.addPoint(200,50);
        Fussweg_N.addPoint(100,50);

        // Two pedestrian lamp boxes at either end of the north crossing, each 27 by 14 with two
        // 12-unit lamps. The left box has red on the left, and the right box mirrors it with green
        // on the left.
        g2.setColor(Color.BLACK);            
        g2.fillRect(71,53,27,14);
        // Each pair of ifs picks the lit colour or light grey; exactly one branch applies, because
        // the tests are complementary.
        if(PHFR) g2.setColor(Color.red);
        if(!PHFR) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(72,54,12,12);
        if(PHFG) g2.setColor(Color.green);
        if(!PHFG) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(85,54,12,12);
        g2.setColor(Color.BLACK);            
        g2.fillRect(203,53,27,14);
        if(PHFG) g2.setColor(Color.green);
        if(!PHFG) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(204,54,12,12);
        if(PHFR) g2.setColor(Color.red);
        if(!PHFR) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(217,54,12,12);
        

        // South crossing, the mirror of the north one about y 150.
        Polygon Fussweg_S = new Polygon();
        Fussweg_S.addPoint(100,230);
        Fussweg_S.addPoint(200,230);
        Fussweg_S.addPoint(200,250);
        Fussweg_S.addPoint(100,250);

        // The south lamps use the same PHFR and PHFG flags as the north ones, so both crossings
        // always show the same signal.
        g2.setColor(Color.BLACK);            
        g2.fillRect(71,233,27,14);
        if(PHFR) g2.setColor(Color.red);
        if(!PHFR) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(72,234,12,12);
        if(PHFG) g2.setColor(Color.green);
        if(!PHFG) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(85,234,12,12);
        g2.setColor(Color.BLACK);            
        g2.fillRect(203,233,27,14);
        if(PHFG) g2.setColor(Color.green);
        if(!PHFG) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(204,234,12,12);
        if(PHFR) g2.setColor(Color.red);
        if(!PHFR) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(217,234,12,12);


        // East crossing rectangle spanning x 230 to 250 and y 100 to 200.
        Polygon Fussweg_O = new Polygon();
        Fussweg_O.addPoint(230,100);
        Fussweg_O.addPoint(230,200);
        Fussweg_O.addPoint(250,200);
        Fussweg_O.addPoint(250,100);


        // East boxes stand vertical, 14 by 27; the upper box has red on top, and the lower box has
        // green on top. Both read PNFR and PNFG.
        g2.setColor(Color.BLACK);            
        g2.fillRect(233,71,14,27);
        if(PNFR) g2.setColor(Color.red);
        if(!PNFR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(234,72,12,12);
        if(PNFG) g2.setColor(Color.green);
        if(!PNFG) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(234,85,12,12);
        g2.setColor(Color.BLACK);            
        g2.fillRect(233,203,14,27);
        if(PNFG) g2.setColor(Color.green);
        if(!PNFG) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(234,204,12,12);
        if(PNFR) g2.setColor(Color.red);
        if(!PNFR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(234,217,12,12);


        // West crossing, the mirror of the east one about x 150.
        Polygon Fussweg_W = new Polygon();
        Fussweg_W.addPoint(70,100);
        Fussweg_W.addPoint(70,200);
        Fussweg_W.addPoint(50,200);
        Fussweg_W.addPoint(50,100);


        // West lamps copy the east layout and flags, so both crossings show the same signal.
        g2.setColor(Color.BLACK);            
        g2.fillRect(53,71,14,27);
        if(PNFR) g2.setColor(Color.red);
        if(!PNFR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(54,72,12,12);
        if(PNFG) g2.setColor(Color.green);
        if(!PNFG) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(54,85,12,12);
        g2.setColor(Color.BLACK);            
        g2.fillRect(53,203,14,27);
        if(PNFG) g2.setColor(Color.green);
        if(!PNFG) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(54,204,12,12);
        if(PNFR) g2.setColor(Color.red);
        if(!PNFR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(54,217,12,12);


        // Strassen_Modell
        Polygon Strasse_NW = new Polygon();
        // Each corner polygon has three points forming an L-shaped curb; it is later drawn with
        // drawPolyline, which leaves the L open instead of closing it into a triangle.
        Strasse_NW.addPoint(0,100);
        Strasse_NW.addPoint(100,100);
        Strasse_NW.addPoint(100,0);

        Polygon Strasse_NO = new Polygon();
        Strasse_NO.addPoint(200,0);
        Strasse_NO.addPoint(200,100);
        Strasse_NO.addPoint(300,100);

        Polygon Strasse_SW = new Polygon();
        Strasse_SW.addPoint(0,200);
        Strasse_SW.addPoint(100,200);
        Strasse_SW.addPoint(100,300);

        Polygon Strasse_SO = new Polygon();
        Strasse_SO.addPoint(200,300);
        Strasse_SO.addPoint(200,200);
        Strasse_SO.addPoint(300,200);


        // Ampel_Modell
        Polygon VZ306_01 = new Polygon();
        // Outer and inner diamonds centred on (235,260), with half-diagonals of 12 and 6; drawn as
        // a yellow diamond inside a black outline.
        VZ306_01.addPoint(235,248);
        VZ306_01.addPoint(247,260);
        VZ306_01.addPoint(235,272);
        VZ306_01.addPoint(223,260);

        Polygon VZ306_02 = new Polygon();
        VZ306_02.addPoint(235,254);
        VZ306_02.addPoint(241,260);
        VZ306_02.addPoint(235,266);
        VZ306_02.addPoint(229,260);

        // Draws the outer outline first, then fills the inner diamond yellow, then outlines the
        // inner diamond so its edge stays visible over the fill.
        g2.setColor(Color.BLACK);
        g2.setStroke(stroke4);
        g2.drawPolygon(VZ306_01);  
        g2.setColor(Color.YELLOW);
        g2.fillPolygon(VZ306_02); 
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ306_02);  
        // Black vertical housing, 18 by 52. Its lamps are 16 units wide and 17 apart (y 249, 266,
        // 283), with red at the top.
        g2.fillRect(203,248,18,52);
        if(PHR) g2.setColor(Color.red);
        if(!PHR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(204,249,16,16);
        if(PHGB) g2.setColor(Color.yellow);
        if(!PHGB) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(204,266,16,16);
        if(PHGR) g2.setColor(Color.green);
        if(!PHGR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(204,283,16,16);


        // The same diamond shape, centred on (65,39), beside the top-left housing.
        Polygon VZ306_11 = new Polygon();
        VZ306_11.addPoint(65,27);
        VZ306_11.addPoint(77,39);
        VZ306_11.addPoint(65,51);
        VZ306_11.addPoint(53,39);

        Polygon VZ306_12 = new Polygon();
        VZ306_12.addPoint(65,33);
        VZ306_12.addPoint(71,39);
        VZ306_12.addPoint(65,45);
        VZ306_12.addPoint(59,39);

        g2.setColor(Color.BLACK);
        g2.setStroke(stroke4);
        g2.drawPolygon(VZ306_11);  
        g2.setColor(Color.YELLOW);
        g2.fillPolygon(VZ306_12); 
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ306_12);                   
        // Top-left housing at the upper edge. Its lamp order is reversed: green at y 1, yellow at
        // y 18, red at y 35, so red is nearest the junction.
        g2.fillRect(80,0,18,52);
        g2.setColor(Color.LIGHT_GRAY);
        if(PHR) g2.setColor(Color.red);
        if(!PHR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(81,35,16,16);
        if(PHGB) g2.setColor(Color.yellow);
        if(!PHGB) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(81,18,16,16);
        if(PHGR) g2.setColor(Color.green);
        if(!PHGR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(81,1,16,16);


        // Outer and inner triangles pointing right with the apex at x 271, painted after the east
        // housing as a red triangle with a white inner triangle.
        Polygon VZ205_01 = new Polygon();
        VZ205_01.addPoint(249,53);
        VZ205_01.addPoint(271,65);
        VZ205_01.addPoint(249,77);

        Polygon VZ205_02 = new Polygon();
        VZ205_02.addPoint(252,58);
        VZ205_02.addPoint(265,65);
        VZ205_02.addPoint(252,72);         
        g2.setColor(Color.BLACK);
        // Horizontal east housing, 52 by 18. Red sits at x 249, nearest the junction, with yellow
        // at 266 and green at 283.
        g2.fillRect(248,80,52,18);
        g2.setColor(Color.LIGHT_GRAY);
        if(PNR) g2.setColor(Color.red);
        if(!PNR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(249,81,16,16);
        if(PNGB) g2.setColor(Color.yellow);
        if(!PNGB) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(266,81,16,16);
        if(PNGR) g2.setColor(Color.green);
        if(!PNGR) g2.setColor(Color.LIGHT_GRAY);
        g2.fillOval(283,81,16,16);

        // Draws a red fill, a black outline, then a white inner fill and a black inner outline, so
        // the inner triangle shows as a white hole with a red border.
        g2.setStroke(stroke4);
        g2.setColor(Color.RED);
        g2.fillPolygon(VZ205_01);  
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ205_01);
        g2.setColor(Color.WHITE);
        g2.fillPolygon(VZ205_02);        
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ205_02);              

        // Left-pointing triangles with the apex at x 29, the counterpart beside the west housing.
        Polygon VZ205_11 = new Polygon();
        VZ205_11.addPoint(51,223);
        VZ205_11.addPoint(29,235);
        VZ205_11.addPoint(51,247);

        Polygon VZ205_12 = new Polygon();
        VZ205_12.addPoint(48,228);
        VZ205_12.addPoint(35,235);
        VZ205_12.addPoint(48,242);
        g2.setStroke(stroke4);
        g2.setColor(Color.RED);
        g2.fillPolygon(VZ205_11);  
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ205_11);
        g2.setColor(Color.WHITE);
        g2.fillPolygon(VZ205_12);        
        g2.setColor(Color.BLACK);
        g2.drawPolygon(VZ205_12);                   
        // The fillRect still uses black from the outline just drawn, which gives the west housing
        // its body.
        g2.fillRect(0,203,52,18);

        // West lamps mirror the east order: red at x 35, nearest the junction, and green at x 1 on
        // the outer edge.
        if(PNR) g2.setColor(Color.red);
        if(!PNR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(35,204,16,16);
        if(PNGB) g2.setColor(Color.yellow);
        if(!PNGB) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(18,204,16,16);
        if(PNGR) g2.setColor(Color.green);
        if(!PNGR) g2.setColor(Color.LIGHT_GRAY);            
        g2.fillOval(1,204,16,16);

        g2.setColor(Color.BLACK);            
        g2.drawPolygon(VZ205_02);                   

        // Haltelinien_Modell
        Polygon Haltelinie_N = new Polygon();
        // Each stop line has an open L outline, stroked later, and a 5-unit filled bar across one
        // half of the carriageway; the north bar covers x 100 to 150 at y 35.
        Haltelinie_N.addPoint(100,40);
        Haltelinie_N.addPoint(150,40);
        Haltelinie_N.addPoint(150,0);
        g2.fillRect(100,35,50,5);

        // South stop line covering x 150 to 200, starting at y 260.
        Polygon Haltelinie_S = new Polygon();
        Haltelinie_S.addPoint(200,260);
        Haltelinie_S.addPoint(150,260);
        Haltelinie_S.addPoint(150,300);
        g2.fillRect(150,260,50,5);

        // East stop line at x 260 covering y 100 to 150.
        Polygon Haltelinie_O = new Polygon();
        Haltelinie_O.addPoint(260,100);
        Haltelinie_O.addPoint(260,150);
        Haltelinie_O.addPoint(300,150);
        g2.fillRect(260,100,5,50);

        // West stop line at x 35 covering y 150 to 200.
        Polygon Haltelinie_W = new Polygon();
        Haltelinie_W.addPoint(40,200);
        Haltelinie_W.addPoint(40,150);
        Haltelinie_W.addPoint(0,150);
        g2.fillRect(35,150,5,50);

        // Curbs are stroked after the housings and signs, so they lie on top wherever they
        // overlap.
        g2.setStroke(stroke1);
        g2.drawPolyline(Strasse_NW.xpoints, Strasse_NW.ypoints, Strasse_NW.npoints);  
        g2.drawPolyline(Strasse_NO.xpoints, Strasse_NO.ypoints, Strasse_NO.npoints);
        g2.drawPolyline(Strasse_SW.xpoints, Strasse_SW.ypoints, Strasse_SW.npoints);  
        g2.drawPolyline(Strasse_SO.xpoints, Strasse_SO.ypoints, Strasse_SO.npoints);


        g2.drawPolyline(Haltelinie_N.xpoints, Haltelinie_N.ypoints, Haltelinie_N.npoints);  
        g2.drawPolyline(Haltelinie_S.xpoints, Haltelinie_S.ypoints, Haltelinie_S.npoints);  
        g2.drawPolyline(Haltelinie_O.xpoints, Haltelinie_O.ypoints, Haltelinie_O.npoints);  
        g2.drawPolyline(Haltelinie_W.xpoints, Haltelinie_W.ypoints, Haltelinie_W.npoints);  

        // The dashed crossing outlines are drawn last, over everything else.
        g2.setStroke(stroke3); 
        g2.drawPolygon(Fussweg_N);  
        g2.drawPolygon(Fussweg_S); 
        g2.drawPolygon(Fussweg_O);  
        g2.drawPolygon(Fussweg_W);  
        g2.setStroke(stroke4); 
    }
    
    



    
    
    
    
    
    // <editor-fold defaultstate="collapsed" desc=" // Generated Code ">//GEN-BEGIN:initComponents
    
    private void initComponents() {

        // Creates every button before any of them is configured; formComponentResized relies on
        // all twelve fields being non-null.
        jButton_HS_N_1 = new javax.swing.JButton();
        jButton_HS_N_2 = new javax.swing.JButton();
        jButton_HS_S_1 = new javax.swing.JButton();
        jButton_HS_S_2 = new javax.swing.JButton();
        jButton_NS_W_1 = new javax.swing.JButton();
        jButton_NS_W_2 = new javax.swing.JButton();
        jButton_NS_O_1 = new javax.swing.JButton();
        jButton_NS_O_2 = new javax.swing.JButton();
        jToggleButton_HS_N = new javax.swing.JToggleButton();
        jToggleButton_HS_S = new javax.swing.JToggleButton();
        jToggleButton_NS_O = new javax.swing.JToggleButton();
        jToggleButton_NS_W = new javax.swing.JToggleButton();

        // Fixes the maximum, minimum and preferred sizes at 300 by 300; the parent layout decides
        // whether these are respected.
        setMaximumSize(new java.awt.Dimension(300, 300));
        setMinimumSize(new java.awt.Dimension(300, 300));
        // Non-opaque, so the plot and title are drawn over the parent's background instead of a
        // filled panel.
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(300, 300));
        // Resize is the only trigger that repositions and rescales the buttons; the initial bounds
        // below apply only until the first resize.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // Absolute positioning; setBounds is honoured only because no layout manager would
        // override it.
        setLayout(null);

        // Arrow button with a light yellow background. Its 15-pixel size hints are moot under the
        // null layout, since setBounds sets the real size.
        jButton_HS_N_1.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_N_1.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_HS_N_1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil O.png"))); // NOI18N
        jButton_HS_N_1.setToolTipText("");
        jButton_HS_N_1.setFocusPainted(false);
        jButton_HS_N_1.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_1.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_1.setPreferredSize(new java.awt.Dimension(15, 15));
        // Press and release listeners, rather than an action listener, make the flag true only
        // while the mouse button is held.
        jButton_HS_N_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_N_1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_N_1MouseReleased(evt);
            }
        });
        add(jButton_HS_N_1);
        // Unscaled model position, (78,68) at scale 1 with no offset; formComponentResized
        // replaces it with scaled coordinates.
        jButton_HS_N_1.setBounds(78, 68, 20, 20);

        jButton_HS_N_2.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_N_2.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_HS_N_2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil W.png"))); // NOI18N
        jButton_HS_N_2.setToolTipText("");
        jButton_HS_N_2.setFocusPainted(false);
        jButton_HS_N_2.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_HS_N_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_N_2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_N_2MouseReleased(evt);
            }
        });
        add(jButton_HS_N_2);
        // Sits at (203,32), just right of the north crossing.
        jButton_HS_N_2.setBounds(203, 32, 20, 20);

        jButton_HS_S_1.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_S_1.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_HS_S_1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil O.png"))); // NOI18N
        jButton_HS_S_1.setToolTipText("");
        jButton_HS_S_1.setFocusPainted(false);
        jButton_HS_S_1.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_1.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_1.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_S_1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_S_1MouseReleased(evt);
            }
        });
        add(jButton_HS_S_1);
        // Sits at (78,248), the southern counterpart of the first button.
        jButton_HS_S_1.setBounds(78, 248, 20, 20);

        jButton_HS_S_2.setBackground(new java.awt.Color(255, 255, 102));
        jButton_HS_S_2.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_HS_S_2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil W.png"))); // NOI18N
        jButton_HS_S_2.setToolTipText("");
        jButton_HS_S_2.setFocusPainted(false);
        jButton_HS_S_2.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_2.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_2.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_HS_S_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_HS_S_2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_HS_S_2MouseReleased(evt);
            }
        });
        add(jButton_HS_S_2);
        // Sits at (203,212), next to the south-east corner.
        jButton_HS_S_2.setBounds(203, 212, 20, 20);

        jButton_NS_W_1.setBackground(new java.awt.Color(255, 255, 102));
        jButton_NS_W_1.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_NS_W_1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil S.png"))); // NOI18N
        jButton_NS_W_1.setToolTipText("");
        jButton_NS_W_1.setFocusPainted(false);
        jButton_NS_W_1.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_1.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_1.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_NS_W_1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_NS_W_1MouseReleased(evt);
            }
        });
        add(jButton_NS_W_1);
        // Sits at (32,78), beside the north-west corner.
        jButton_NS_W_1.setBounds(32, 78, 20, 20);

        jButton_NS_W_2.setBackground(new java.awt.Color(255, 255, 102));
        jButton_NS_W_2.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_NS_W_2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil N.png"))); // NOI18N
        jButton_NS_W_2.setToolTipText("");
        jButton_NS_W_2.setFocusPainted(false);
        jButton_NS_W_2.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_2.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_2.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_NS_W_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_NS_W_2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_NS_W_2MouseReleased(evt);
            }
        });
        // Besides press and release, this button also has an action listener.
        jButton_NS_W_2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_NS_W_2ActionPerformed(evt);
            }
        });
        add(jButton_NS_W_2);
        jButton_NS_W_2.setBounds(68, 203, 20, 20);

        jButton_NS_O_1.setBackground(new java.awt.Color(255, 255, 102));
        jButton_NS_O_1.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_NS_O_1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil S.png"))); // NOI18N
        jButton_NS_O_1.setToolTipText("");
        jButton_NS_O_1.setFocusPainted(false);
        jButton_NS_O_1.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_1.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_1.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_NS_O_1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_NS_O_1MouseReleased(evt);
            }
        });
        add(jButton_NS_O_1);
        // Sits at (212,78), just left of the east crossing.
        jButton_NS_O_1.setBounds(212, 78, 20, 20);

        jButton_NS_O_2.setBackground(new java.awt.Color(255, 255, 102));
        jButton_NS_O_2.setFont(new java.awt.Font("Dialog", 0, 8)); // NOI18N
        jButton_NS_O_2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Pfeil N.png"))); // NOI18N
        jButton_NS_O_2.setToolTipText("");
        jButton_NS_O_2.setFocusPainted(false);
        jButton_NS_O_2.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_2.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_2.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton_NS_O_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_NS_O_2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jButton_NS_O_2MouseReleased(evt);
            }
        });
        add(jButton_NS_O_2);
        // Sits at (248,203), below the east crossing.
        jButton_NS_O_2.setBounds(248, 203, 20, 20);

        // Toggle buttons start with the unselected icon, matching the false initial B flags.
        jToggleButton_HS_N.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Induktion Sensor HS.png"))); // NOI18N
        jToggleButton_HS_N.setToolTipText("");
        // Item events fire on every selection change, including programmatic setSelected calls, so
        // the flag tracks the state from any source.
        jToggleButton_HS_N.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jToggleButton_HS_NItemStateChanged(evt);
            }
        });
        add(jToggleButton_HS_N);
        // Portrait 24 by 29 toggle over the northern approach lane; the side toggles use landscape
        // 29 by 24.
        jToggleButton_HS_N.setBounds(113, 3, 24, 29);

        jToggleButton_HS_S.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Induktion Sensor HS.png"))); // NOI18N
        jToggleButton_HS_S.setToolTipText("");
        jToggleButton_HS_S.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jToggleButton_HS_SItemStateChanged(evt);
            }
        });
        add(jToggleButton_HS_S);
        jToggleButton_HS_S.setBounds(163, 268, 24, 29);

        jToggleButton_NS_O.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Induktion Sensor NS.png"))); // NOI18N
        jToggleButton_NS_O.setToolTipText("");
        jToggleButton_NS_O.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jToggleButton_NS_OItemStateChanged(evt);
            }
        });
        add(jToggleButton_NS_O);
        jToggleButton_NS_O.setBounds(268, 113, 29, 24);

        jToggleButton_NS_W.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Modell Ampel Induktion Sensor NS.png"))); // NOI18N
        jToggleButton_NS_W.setToolTipText("");
        jToggleButton_NS_W.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jToggleButton_NS_WItemStateChanged(evt);
            }
        });
        add(jToggleButton_NS_W);
        jToggleButton_NS_W.setBounds(3, 163, 29, 24);
    }// </editor-fold>//GEN-END:initComponents

    
    
    /**
     * Swaps the icon and sets BHN according to the new state. The icon is rescaled with the
     * current scale, so it must be positive here.
     */
    private void jToggleButton_HS_NItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jToggleButton_HS_NItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED)        {
            jToggleButton_HS_N.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto HS.png")));
            BHN = true;
        }
        else if(evt.getStateChange() == ItemEvent.DESELECTED){
            jToggleButton_HS_N.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor HS.png")));
            BHN = false;
        }
    }//GEN-LAST:event_jToggleButton_HS_NItemStateChanged

    
    
    /**
     * Same pattern as the north toggle, for the south toggle and BHS.
     */
    private void jToggleButton_HS_SItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jToggleButton_HS_SItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED)        {
            jToggleButton_HS_S.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto HS.png")));
            BHS = true;
        }
        else if(evt.getStateChange() == ItemEvent.DESELECTED){
            jToggleButton_HS_S.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor HS.png")));
            BHS = false;
        }
    }//GEN-LAST:event_jToggleButton_HS_SItemStateChanged

    
    
    /**
     * Same pattern for the west toggle, with the icons for the side roads, writing BNW.
     */
    private void jToggleButton_NS_WItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jToggleButton_NS_WItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED)        {
            jToggleButton_NS_W.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto NS.png")));
            BNW = true;
        }
        else if(evt.getStateChange() == ItemEvent.DESELECTED){
            jToggleButton_NS_W.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor NS.png")));
            BNW = false;
        }

    }//GEN-LAST:event_jToggleButton_NS_WItemStateChanged

    
    
    /**
     * Same pattern for the east toggle, writing BNO.
     */
    private void jToggleButton_NS_OItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jToggleButton_NS_OItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED)        {
            jToggleButton_NS_O.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto NS.png")));
            BNO = true;
        }
        else if(evt.getStateChange() == ItemEvent.DESELECTED){
            jToggleButton_NS_O.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor NS.png")));
            BNO = false;
        }
    }//GEN-LAST:event_jToggleButton_NS_OItemStateChanged

    /**
     * Clears SHFN on release. The listeners of both north buttons write the same flag, so
     * releasing either one clears it.
     */
    private void jButton_HS_N_1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_1MouseReleased
        SHFN = false;
    }//GEN-LAST:event_jButton_HS_N_1MouseReleased

    /**
     * Sets SHFN for as long as the button is held down.
     */
    private void jButton_HS_N_1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_1MousePressed
        SHFN = true;
    }//GEN-LAST:event_jButton_HS_N_1MousePressed

    private void jButton_HS_N_2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_2MousePressed
        SHFN = true;
    }//GEN-LAST:event_jButton_HS_N_2MousePressed

    private void jButton_HS_N_2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_N_2MouseReleased
        SHFN = false;
    }//GEN-LAST:event_jButton_HS_N_2MouseReleased

    /**
     * SNFW follows the west pair in the same press and release pattern.
     */
    private void jButton_NS_W_1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_W_1MousePressed
        SNFW = true;
    }//GEN-LAST:event_jButton_NS_W_1MousePressed

    private void jButton_NS_W_1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_W_1MouseReleased
        SNFW = false;
    }//GEN-LAST:event_jButton_NS_W_1MouseReleased

    private void jButton_NS_W_2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_W_2MousePressed
        SNFW = true;
    }//GEN-LAST:event_jButton_NS_W_2MousePressed

    private void jButton_NS_W_2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_W_2MouseReleased
        SNFW = false;
    }//GEN-LAST:event_jButton_NS_W_2MouseReleased

    /**
     * SHFS follows the south pair.
     */
    private void jButton_HS_S_1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_S_1MousePressed
        SHFS = true;
    }//GEN-LAST:event_jButton_HS_S_1MousePressed

    private void jButton_HS_S_1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_S_1MouseReleased
        SHFS = false;
    }//GEN-LAST:event_jButton_HS_S_1MouseReleased

    private void jButton_HS_S_2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_S_2MousePressed
        SHFS = true;
    }//GEN-LAST:event_jButton_HS_S_2MousePressed

    /**
     * SNFO follows the east pair.
     */
    private void jButton_NS_O_1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_O_1MousePressed
        SNFO = true;
    }//GEN-LAST:event_jButton_NS_O_1MousePressed

    private void jButton_NS_O_1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_O_1MouseReleased
        SNFO = false;
    }//GEN-LAST:event_jButton_NS_O_1MouseReleased

    private void jButton_NS_O_2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_O_2MousePressed
        SNFO = true;
    }//GEN-LAST:event_jButton_NS_O_2MousePressed

    private void jButton_NS_O_2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_NS_O_2MouseReleased
        SNFO = false;
    }//GEN-LAST:event_jButton_NS_O_2MouseReleased

    private void jButton_HS_S_2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_HS_S_2MouseReleased
        SHFS = false;
    }//GEN-LAST:event_jButton_HS_S_2MouseReleased

    /**
     * Loads the resource image and redraws it scaled by the shared scale factor. The resource is
     * reloaded on every call, so resizing reloads all twelve icons. Each product is truncated: for
     * example, a 24 by 29 image at scale 1.5 becomes 36 by 43. The BufferedImage constructor
     * throws if either result is 0, so scale must be large enough.
     */
    private java.awt.Image rescaleImage(String srcString) {
        ImageIcon srcIcon = new ImageIcon(getClass().getResource(srcString));
        Image srcImage = srcIcon.getImage();
        // ImageIcon waits for the image to load, so getWidth(null) returns the real size here and
        // not -1.
        BufferedImage resizedImg = new BufferedImage((int)(srcImage.getWidth(null) * scale), (int)(srcImage.getHeight(null) * scale), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Bilinear interpolation smooths the scaled pixels; without it, enlarged icons look
        // blocky.
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        
        g2.drawImage(srcImage, 0, 0, (int)(srcImage.getWidth(null) * scale), (int)(srcImage.getHeight(null) * scale), null);
        // Releases the graphics context; the returned image is complete at this point.
        g2.dispose();

        return resizedImg;
    }


    /**
     * Recomputes scale, posX and posY exactly as paintComponent does, then places every button at
     * its model position mapped through them and redraws its icon at the new scale. The two
     * computations must stay identical, or the buttons drift off the plot.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        
        double scaleBreite = (double) this.getBounds().width / 300;
        double scaleHoehe = (double) this.getBounds().height / 330;

        if(scaleBreite <= scaleHoehe)
            scale = scaleBreite;
        else
            scale = scaleHoehe;
        
        posX = (int)((this.getBounds().width - 300 * scale)/2);
        posY = (int)(22  * scale);
        
        // jToggleButton_HS_N *****************************************************
        jToggleButton_HS_N.setBounds((int)(113  * scale) + posX, (int)(3 * scale) + posY, (int)(24 * scale), (int)(29 * scale));
        // The bounds just above map model (113,3) to pixels. At scale 2 with posX 0, the toggle
        // sits at (226, 6 + 44) with size 48 by 58. The icon is chosen from isSelected so the
        // image matches the flag.
        if(jToggleButton_HS_N.isSelected())
            jToggleButton_HS_N.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto HS.png")));
        else
            jToggleButton_HS_N.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor HS.png")));
        
        // jToggleButton_HS_S *****************************************************
        jToggleButton_HS_S.setBounds((int)(163  * scale) + posX, (int)(268 * scale) + posY, (int)(24 * scale), (int)(29 * scale));
        // South toggle mapped from model (163,268); the icon again follows the selection state.
        if(jToggleButton_HS_S.isSelected())
            jToggleButton_HS_S.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto HS.png")));
        else
            jToggleButton_HS_S.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor HS.png")));

        // jToggleButton_NS_W *****************************************************
        jToggleButton_NS_W.setBounds((int)(3  * scale) + posX, (int)(163 * scale) + posY, (int)(29 * scale), (int)(24 * scale));
        // West toggle mapped from model (3,163), in landscape proportions.
        if(jToggleButton_NS_W.isSelected())
            jToggleButton_NS_W.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto NS.png")));
        else
            jToggleButton_NS_W.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor NS.png")));

        // jToggleButton_NS_O *****************************************************
        jToggleButton_NS_O.setBounds((int)(268  * scale) + posX, (int)(113 * scale) + posY, (int)(29 * scale), (int)(24 * scale));
        // East toggle mapped from model (268,113).
        if(jToggleButton_NS_O.isSelected())
            jToggleButton_NS_O.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Auto NS.png")));
        else
            jToggleButton_NS_O.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Induktion Sensor NS.png")));

        // jButton_HS_N_1 *****************************************************
        jButton_HS_N_1.setBounds((int)(78  * scale) + posX, (int)(68 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Arrow buttons use a fixed 20 by 20 model size; only their positions differ, and their
        // icons are rebuilt at the new scale.
        jButton_HS_N_1.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil O.png")));
        
        // jButton_HS_N_2 *****************************************************
        jButton_HS_N_2.setBounds((int)(203  * scale) + posX, (int)(32 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (203,32).
        jButton_HS_N_2.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil W.png")));
        
        // jButton_HS_S_1 *****************************************************
        jButton_HS_S_1.setBounds((int)(78  * scale) + posX, (int)(248 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (78,248), with the same arrow image as the first north button.
        jButton_HS_S_1.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil O.png")));
        
        // jButton_HS_S_2 *****************************************************
        jButton_HS_S_2.setBounds((int)(203  * scale) + posX, (int)(212 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (203,212).
        jButton_HS_S_2.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil W.png")));

        // jButton_NS_O_1 *****************************************************
        jButton_NS_O_1.setBounds((int)(212  * scale) + posX, (int)(78 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (212,78).
        jButton_NS_O_1.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil S.png")));

        // jButton_NS_O_2 *****************************************************
        jButton_NS_O_2.setBounds((int)(248  * scale) + posX, (int)(203 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (248,203).
        jButton_NS_O_2.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil N.png")));

        // jButton_NS_W_1 *****************************************************
        jButton_NS_W_1.setBounds((int)(32  * scale) + posX, (int)(78 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (32,78).
        jButton_NS_W_1.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil S.png")));

        // jButton_NS_W_2 *****************************************************
        jButton_NS_W_2.setBounds((int)(68  * scale) + posX, (int)(203 * scale) + posY, (int)(20 * scale), (int)(20 * scale));
        // Mapped from model (68,203); this is the last button placed on each resize.
        jButton_NS_W_2.setIcon(new ImageIcon(rescaleImage("/images/Modell Ampel Pfeil N.png")));
     
    }


    
    
    private void jButton_NS_W_2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_NS_W_2ActionPerformed

    }//GEN-LAST:event_jButton_NS_W_2ActionPerformed

}
