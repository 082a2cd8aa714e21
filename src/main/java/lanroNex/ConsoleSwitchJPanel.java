package lanroNex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.event.EventListenerList;

/**
 * Class ConsoleSwitchJPanel
<p> 
 */
public class ConsoleSwitchJPanel extends javax.swing.JPanel {

    /**
     * listeners - use the javax.swing.event.EventListenerList to store all listeners
     */
    private final EventListenerList listeners = new EventListenerList();

    /**
     * Symbol 
     */
    private String Symbol;

    /**
     * LED
     */
    private boolean LED;

    /**
     * Alpha
     */
    private double Alpha;

    private final Color BGColor;

    /**
     * isInput
     */
    private boolean isInput = false;

    /**
     * isOutput
     */
    private boolean isOutput = true;

    /**
     * selectEXT
     */
    private boolean selectEXT = false;

    /**
     * selectOFF
     */
    private boolean selectOFF = false;

    /**
     * selectON
     */
    private boolean selectON = false;

    /**
     * Polygon of EXT Text
     */
    private Polygon polygonEXT;

    /**
     * Polygon of OFF Text
     */
    private Polygon polygonOFF;

    /**
     * Polygon of ON Text
     */
    private Polygon polygonON;

    /**
     * Default Polygon of EXT Text
     */
    private final Polygon polygonOriginalEXT;

    /**
     * Default Polygon of OFF Text
     */
    private final Polygon polygonOriginalOFF;

    /**
     * Default Polygon of ON Text
     */
    private final Polygon polygonOriginalON;

    /**
     * Scale
     */
    private double scale = 1.0;

    /**
     * set LED Symbol
     *
     * @param name LED name
     */
    public void setSymbol(
            final String name) {
        // Set new Symbol text
        this.Symbol = name;
        // paint the component
        this.updateUI();
    }

    /**
     * set EXT
     */
    public void setExt() {
        // get a ConsoleSwitchjPanelEvent()
        ConsoleSwitchJPanelEvent event = new ConsoleSwitchJPanelEvent(
                this, "ConsoleSwitchjPanelEvent - State: EXT");
        // notification
        this.notifyCall(event);
        // set Alpha to -60.0
        this.Alpha = -60.0;
        // paint the component
        this.updateUI();
    }

    /**
     * is EXT
     *
     * @return EXT status
     */
    public boolean isExt() {
        // Alpha is only ever assigned the literals -60.0, 0.0 and 60.0, so exact double comparison
        // is reliable here. Any other value, or one computed by arithmetic, would make all three
        // of isExt, isOff and isOn return false.
        return Alpha == -60.0;
    }

    /**
     * is OFF
     *
     * @return OFF status
     */
    public boolean isOff() {
        return Alpha == 0.0;
    }

    /**
     * is ON
     *
     * @return ON status
     */
    public boolean isOn() {
        return Alpha == 60.0;
    }

    /**
     * set OFF
     */
    public void setOff() {
        // ConsoleSwitchjPanelEvent
        ConsoleSwitchJPanelEvent event = new ConsoleSwitchJPanelEvent(
                this, "ConsoleSwitchjPanelEvent - State: OFF");
        // notification
        this.notifyCall(event);
        // set Alpha to 0.0
        this.Alpha = 0.0;
        // paint the component
        this.updateUI();
    }

    /**
     * set ON
     */
    public void setOn() {
        // ConsoleSwitchjPanelEvent
        ConsoleSwitchJPanelEvent event = new ConsoleSwitchJPanelEvent(
                this, "ConsoleSwitchjPanelEvent - State: ON");
        // notification
        this.notifyCall(event);
        // set Alpha to 60.0
        this.Alpha = 60.0;
        // paint the component
        this.updateUI();
    }

    /**
     * switch LED on
     */
    public void setLED() {
        // set LED true
        this.LED = true;
        // paint the component
        this.updateUI();
    }

    /**
     * switch LED off
     */
    public void resetLED() {
        // set LED false
        this.LED = false;
        // paint the component
        this.updateUI();
    }

    /**
     * Set input mode
     */
    public void setModeInput() {
        // set input lamp on
        this.isInput = true;
        // set output lamp off
        this.isOutput = false;
        // paint the component
        this.updateUI();
    }

    /**
     * Set output mode
     */
    public void setModeOutput() {
        // set input lamp off
        this.isInput = false;
        // set output lamp on
        this.isOutput = true;
        // paint the component
        this.updateUI();
    }

    /**
     * ConsoleSwitchJPanel() Constructor<p> 
     *
     * Call of the class javax.swing.JPanel.<p> 
     *
     * Internal settings<p> 
     */
    public ConsoleSwitchJPanel() {
        // Initialize with BG-Color 136 172 188
        this.BGColor = new Color(136, 172, 188);
        // Initialize with "Symb"
        this.Symbol = "Symb";
        // create the original Polygon EXT
        this.polygonOriginalEXT = new Polygon();
        // Hit areas are given in unscaled panel units (a 75 x 75 design). Each one is a closed
        // rectangle around its label, so the first point is repeated at the end. EXT spans x 1..19
        // and y 10..23 and encloses the "EXT" string drawn at baseline (3, 19).
        this.polygonOriginalEXT.addPoint(1, 10);
        this.polygonOriginalEXT.addPoint(19, 10);
        this.polygonOriginalEXT.addPoint(19, 23);
        this.polygonOriginalEXT.addPoint(1, 23);
        this.polygonOriginalEXT.addPoint(1, 10);
        // create the original Polygon OFF
        this.polygonOriginalOFF = new Polygon();
        // OFF spans x 37..55 and y 1..14, around the "OFF" string drawn at (39, 10). None of the
        // three rectangles overlaps another, so a mouse position falls into at most one of them.
        this.polygonOriginalOFF.addPoint(37, 1);
        this.polygonOriginalOFF.addPoint(55, 1);
        this.polygonOriginalOFF.addPoint(55, 14);
        this.polygonOriginalOFF.addPoint(37, 14);
        this.polygonOriginalOFF.addPoint(37, 1);
        // create the original Polygon ON
        this.polygonOriginalON = new Polygon();
        // ON spans x 58..73 and y 11..24, around the "ON" string drawn at (60, 20).
        this.polygonOriginalON.addPoint(58, 11);
        this.polygonOriginalON.addPoint(73, 11);
        this.polygonOriginalON.addPoint(73, 24);
        this.polygonOriginalON.addPoint(58, 24);
        this.polygonOriginalON.addPoint(58, 11);
        // create the EXT Polygon
        this.polygonEXT = new Polygon();
        // create the OFF Polygon
        this.polygonOFF = new Polygon();
        // create the ON Polygon
        this.polygonON = new Polygon();
        // add the scaled polygon points to the EXT polygon
        for (int index = 0; index < this.polygonOriginalEXT.npoints; index++) {
            // Mouse events arrive in unscaled device pixels, while painting is scaled through
            // Graphics2D. The hit polygons therefore keep their own scaled copy of the points. The
            // int cast truncates: with a scale of 1.5, x = 19 becomes 28, not 29.
            this.polygonEXT.addPoint((int) (this.polygonOriginalEXT.xpoints[index] * this.scale),
                    (int) (this.polygonOriginalEXT.ypoints[index] * this.scale));
        }
        // add the scaled polygon points to the OFF polygon
        for (int index = 0; index < this.polygonOriginalOFF.npoints; index++) {
            this.polygonOFF.addPoint((int) (this.polygonOriginalOFF.xpoints[index] * this.scale),
                    (int) (this.polygonOriginalOFF.ypoints[index] * this.scale));
        }
        // add the scaled polygon points to the ON polygon
        for (int index = 0; index < this.polygonOriginalON.npoints; index++) {
            this.polygonON.addPoint((int) (this.polygonOriginalON.xpoints[index] * this.scale),
                    (int) (this.polygonOriginalON.ypoints[index] * this.scale));
        }
        // Initial Switch-State EXT
        this.Alpha = -60.0;
        // own Initialize Components and Listeners
        initComponents();
        // setFocusable(true)
        this.setFocusable(true);
    }

    /**
     * getScale()
     *
     * @return scale
     */
    public double getScale() {
        // Returns the factor that is applied both to painting and to the hit polygons.
        return this.scale;
    }

    /**
     * setScale()
     *
     * @param scale Factor for size
     */
    public void setScale(final double scale) {
        // The original polygons are never modified. Rebuilding from them keeps repeated calls from
        // compounding. For example, setScale(2) followed by setScale(1) gives the 1x points back,
        // not 2x. This method does not repaint or resize the panel; the new size is applied by the
        // next paintComponent call.
        this.scale = scale;
        // create the EXT Polygon
        this.polygonEXT = new Polygon();
        // create the OFF Polygon
        this.polygonOFF = new Polygon();
        // create the ON Polygon
        this.polygonON = new Polygon();
        // add the scaled polygon points to the EXT polygon
        for (int index = 0; index < this.polygonOriginalEXT.npoints; index++) {
            // Uses the parameter, which equals this.scale after the assignment above. Example at
            // scale 2: EXT becomes x 2..38 and y 20..46.
            this.polygonEXT.addPoint((int) (this.polygonOriginalEXT.xpoints[index] * scale),
                    (int) (this.polygonOriginalEXT.ypoints[index] * scale));
        }
        // add the scaled polygon points to the OFF polygon
        for (int index = 0; index < this.polygonOriginalOFF.npoints; index++) {
            // Same scaling, with truncation, for the OFF hit area.
            this.polygonOFF.addPoint((int) (this.polygonOriginalOFF.xpoints[index] * scale),
                    (int) (this.polygonOriginalOFF.ypoints[index] * scale));
        }
        // add the scaled polygon points to the ON polygon
        for (int index = 0; index < this.polygonOriginalON.npoints; index++) {
            // Same scaling, with truncation, for the ON hit area.
            this.polygonON.addPoint((int) (this.polygonOriginalON.xpoints[index] * scale),
                    (int) (this.polygonOriginalON.ypoints[index] * scale));
        }
    }

    /**
     * paintComponent()
     *
     * @param g Graphics2D class
     */
    @Override
    protected void paintComponent(Graphics g) {
        // JPanel
        super.paintComponent(g);
        // create the Graphics2D class
        Graphics2D g2d = (Graphics2D) g;
        // scale the component
        g2d.scale(this.scale, this.scale);
        // G2D: create dimension
        Dimension dim = new Dimension();
        // depending on the scale
        dim.setSize(this.scale * 75, this.scale * 75);
        // set very specifically the three given Dimensions
        this.setMinimumSize(dim);
        // Size is set during painting so that it follows the current scale. At scale 2 all three
        // sizes become 150 x 150. A change of scale takes effect on the layout only after a
        // repaint and revalidation.
        this.setMaximumSize(dim);
        this.setPreferredSize(dim);
        // G2D: set new Font in specified size
        Font font = new Font(null, Font.PLAIN, 8);
        // The 8-point font is specified in unscaled units. It grows with g2d.scale along with
        // everything else drawn after this point.
        g2d.setFont(font);
        // G2D: set new FontMetrics from Font
        FontMetrics fm = g2d.getFontMetrics();
        // G2D: RendingHints
        // Set an antialiasing 
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // G2D: Set Stroke Line (line thickness)
        // set Stroke of 2.5px
        BasicStroke stroke_line = new BasicStroke(2.5f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        // All coordinates below are in unscaled units, and the knob centre is at (37, 37). This
        // stroke applies to the tick marks and the knob outline.
        g2d.setStroke(stroke_line);
        // G2D: background color for the switch
        // Set color
        g2d.setColor(this.BGColor);
        // fill a rectangle with background color
        g2d.fillRect(0, 0, 74, 74);
        // if parent element has the focus
        if (this.isFocusOwner()) {
            // color for frame
            g2d.setColor(new Color(70, 70, 70));
        }
        // if not
        else {
            // color for frame
            g2d.setColor(new Color(116, 138, 149));
        }
        // draw the frame
        g2d.drawRect(0, 0, 74, 74);
        // G2D: Lamp without LED
        // Set color
        g2d.setColor(Color.black);
        // draw outer circle
        g2d.fillOval(17, 17, 40, 40);
        // Set color
        g2d.setColor(new Color(180, 180, 180));
        // draw circle for background
        g2d.fillOval(19, 19, 36, 36);
        // G2D: draw white arc
        // Set color
        g2d.setColor(new Color(255, 255, 255));
        // draw white arc
        g2d.drawArc(12, 12, 50, 50, 30, 60);
        // G2D: draw a tick mark at 30 degrees
        this.drawRadialLine(g2d, 37, 37, 30, 25, 29);
        // G2D: draw a tick mark at 90 degrees
        this.drawRadialLine(g2d, 37, 37, 90, 25, 29);
        // G2D: draw a tick mark at 150 degrees
        this.drawRadialLine(g2d, 37, 37, 150, 25, 29);
        // G2D: create the switch
        // Polygon
        Polygon pg = new Polygon();
        // Add point to pg
        pg.addPoint(
                (int) this.rotatePointRoundZeroX(this.Alpha, 0, -20),
                (int) this.rotatePointRoundZeroY(this.Alpha, 0, -20));
        // Add point to pg
        pg.addPoint(
                (int) this.rotatePointRoundZeroX(this.Alpha, 6, -12),
                (int) this.rotatePointRoundZeroY(this.Alpha, 6, -12));
        // Add point to pg
        pg.addPoint(
                (int) this.rotatePointRoundZeroX(this.Alpha, 6, 6),
                (int) this.rotatePointRoundZeroY(this.Alpha, 6, 6));
        // Add point to pg
        pg.addPoint(
                (int) this.rotatePointRoundZeroX(this.Alpha, -6, 6),
                (int) this.rotatePointRoundZeroY(this.Alpha, -6, 6));
        // Add point to pg
        pg.addPoint(
                (int) this.rotatePointRoundZeroX(this.Alpha, -6, -12),
                (int) this.rotatePointRoundZeroY(this.Alpha, -6, -12));
        // Translate pg to 37 / 37
        pg.translate(37, 37);
        // Draw Polygon
        g2d.fillPolygon(pg);
        // G2D: Set Stroke Line (line thickness)
        // set Stroke of 2.0px
        stroke_line = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        // A thinner stroke for the pointer line that shows the current switch position.
        g2d.setStroke(stroke_line);
        // G2D: draw the marker pointing in the direction of the switch
        // Set color
        g2d.setColor(Color.black);
        // draw a black line (from width xx to width yy)
        this.drawRadialLine(g2d, 37, 37, 90 - this.Alpha, -1, 15);
        // G2D: write EXT
        // Set color
        g2d.setColor(Color.white);
        // mouse hover over the EXT text
        if (selectEXT) {
            // Black marks the label currently under the mouse. The select flags are updated by the
            // mouse handlers, not here.
            g2d.setColor(Color.black);
        }
        g2d.drawString("EXT", 3, 19);
        // G2D: write OFF
        // Set color
        g2d.setColor(Color.white);
        // mouse hover over the OFF text
        if (selectOFF) {
            // The OFF label is highlighted under the same rule as EXT.
            g2d.setColor(Color.black);
        }
        g2d.drawString("OFF", 39, 10);
        // G2D: write ON
        // Set color
        g2d.setColor(Color.white);
        // mouse hover over the ON text
        if (selectON) {
            // The ON label is highlighted under the same rule as EXT.
            g2d.setColor(Color.black);
        }
        g2d.drawString("ON", 60, 20);
        // G2D: write Symbol
        // Set color
        g2d.setColor(Color.white);
        // G2D: set new Font in specified size
        font = new Font(null, Font.BOLD, 10);
        // The symbol uses a larger bold font. Its text is drawn at the bottom left and is not
        // clipped, so a long Symbol can run past the 75-unit width.
        g2d.setFont(font);
        // G2D: set new FontMetrics from Font
        fm = g2d.getFontMetrics();
        // Symbol is initialised to "Symb" and can be replaced by setSymbol. Passing null there
        // would make drawString throw.
        g2d.drawString(this.Symbol, 3, 69);
        // G2D: Set Stroke Line (line thickness)
        float[] dash_array = new float[2];
        // The dash pattern is 2 units drawn followed by 4 units of gap, with a 2-unit phase. It is
        // used for the dotted arc between the OFF and EXT ticks.
        dash_array[0] = 0x02;
        dash_array[1] = 0x04;
        BasicStroke stroke_point = new BasicStroke(2.5f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,
                dash_array, 2.0f);
        // This dashed stroke stays active for the LED frame and LED fill below. The lamp blocks
        // that follow reset the stroke to 1.0.
        g2d.setStroke(stroke_point);
        // G2D: draw operating area
        g2d.setColor(new Color(255, 255, 255));
        // draw white arc
        g2d.drawArc(12, 12, 50, 50, 90, 60);
        // G2D: draw Lampe
        g2d.fillRect(57, 61, 13, 9);
        // Set color
        if (this.LED) {
            // Set color on
            g2d.setColor(Color.RED);
        } else {
            // Set color off
            g2d.setColor(Color.LIGHT_GRAY);
        }
        // draw LED
        g2d.fillRect(58, 62, 11, 7);
        // if input lamp is on
        if (this.isInput) {
            // G2D: Set Stroke Line (line thickness)
            // set Stroke of 1.0px
            stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
            // The input lamp sits at the right edge: a green square with a grey bar on its left.
            g2d.setStroke(stroke_line);
            // Set color
            g2d.setColor(Color.black);
            // draw a rectangle black 
            g2d.fillRect(62, 47, 9, 9);
            // draw a rectangle light green
            // Set color
            g2d.setColor(new Color(152, 252, 152));
            // draw a rectangle light green
            g2d.fillRect(63, 48, 7, 7);
            // draw a gray box
            // Set color
            g2d.setColor(new Color(149, 149, 149));
            // draw a gray box
            g2d.fillRect(58, 45, 4, 13);
            // draw a black line
            g2d.setColor(Color.black);
            // draw a black line
            g2d.drawLine(62, 45, 62, 57);
        }
        // if output lamp is on
        if (this.isOutput) {
            // G2D: Set Stroke Line (line thickness)
            // set Stroke of 1.0px
            stroke_line = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
            // The output lamp mirrors the input lamp on the left edge: a blue square with a grey
            // bar on its right. setModeInput and setModeOutput make exactly one of the two
            // visible; both flags start with output set.
            g2d.setStroke(stroke_line);
            // Set color
            g2d.setColor(Color.black);
            // draw a rectangle black 
            g2d.fillRect(4, 47, 9, 9);
            // draw a rectangle light blue
            // Set color
            g2d.setColor(new Color(173, 216, 230));
            // draw a rectangle light blue
            g2d.fillRect(5, 48, 7, 7);
            // draw a gray box
            // Set color
            g2d.setColor(new Color(149, 149, 149));
            // draw a gray box
            g2d.fillRect(13, 45, 4, 13);
            // draw a black line
            g2d.setColor(Color.black);
            // draw a black line
            g2d.drawLine(12, 45, 12, 57);
        }
    }

    /**
     * <p> 
     * for rotation X 
     *
     * <p> 
     * rotate a point with respect to zero <p> 
     *
     * @param degrees rotation angle <p> 
     * @param ax position X of the Point 1 <p> 
     * @param ay position Y of the Point 1 <p> 
     * @return X position of the rotated Point 2 <p> 
     */
    public double rotatePointRoundZeroX(final double degrees,
            final double ax,
            final double ay) {
        // Rotates (ax, ay) about the origin by a given number of degrees. Because screen y grows
        // downward, a positive angle turns clockwise on screen. Example: with 60 degrees, (0, -20)
        // maps to x = 20 * sin 60 = 17.3.
        double radians;
        double rotateX;
        // convert degrees to radians
        radians = Math.toRadians(degrees);
        // contains info about the cosine
        double cosine = Math.cos(radians);
        // contains info about the sine
        double sine = Math.sin(radians);
        // rotate
        rotateX = ax * cosine - ay * sine;
        // rotated X-value
        return rotateX;
    }

    /**
     * <p> 
     * rotate a point with respect to zero <p> 
     *
     * for rotation Y 
     *
     * @param degrees rotation angle <p> 
     * @param ax position X of the Point <p> 
     * @param ay position Y of the Point <p> 
     * @return Y position of the rotated Point <p> 
     */
    public double rotatePointRoundZeroY(final double degrees,
            final double ax,
            final double ay) {
        // This is the y counterpart of rotatePointRoundZeroX. Example: with 60 degrees, (0, -20)
        // maps to y = -20 * cos 60 = -10. Combined with the x example, the pointer tip ends up to
        // the right and up, toward ON. With -60 it turns toward EXT.
        double radians;
        double rotateY;
        // convert degrees to radians
        radians = Math.toRadians(degrees);
        // contains info about the cosine
        double cosine = Math.cos(radians);
        // contains info about the sine
        double sine = Math.sin(radians);
        // rotate
        rotateY = ax * sine + ay * cosine;    
        // rotated Y-value
        return rotateY;
    }

    /**
     * drawRadialLine() <p> 
     *
     * <p> 
     * method to draw lines of different lengths from the center of the outer circle outwards in a
 line out individual degrees <p> 
     *
     * @param g2d Graphics g2d <p> 
     * @param x_center X-Coord of the center of the semcircle <p> 
     * @param y_center Y-Coord of the center of the semcircle <p> 
     * @param degrees angle at which line should be drawn <p> 
     * @param r1_from radius1 start radial lines <p> 
     * @param r2_to radius2 end radial lines <p> 
     */
    private void drawRadialLine(Graphics2D g2d, double x_center, double y_center,
            double degrees, double r1_from, double r2_to) {
        // for GUI convert y-coordinate to right handed system
        degrees = degrees * (-1);
        // start of outer line
        double x1 = (Math.cos(degrees * Math.PI / 180D) * r1_from + x_center);
        // start of outer line
        double y1 = (Math.sin(degrees * Math.PI / 180D) * r1_from + y_center);
        // end of inner line
        double x2 = (Math.cos(degrees * Math.PI / 180D) * r2_to + x_center);
        // end of inner line
        double y2 = (Math.sin(degrees * Math.PI / 180D) * r2_to + y_center);
        // draw line
        g2d.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
    }

    /**
     * initComponents() Initialize Components and Listeners<p> 
     *
     * Internal settings<p> 
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // set jPanel properties
        this.setBackground(new java.awt.Color(136, 172, 188));
        // These 75 x 75 sizes match a scale of 1.0. paintComponent overwrites them with the scaled
        // size on every paint.
        this.setMaximumSize(new java.awt.Dimension(75, 75));
        this.setMinimumSize(new java.awt.Dimension(75, 75));
        this.setPreferredSize(new java.awt.Dimension(75, 75));
        // Hover highlighting: each mouse move recomputes the three select flags against the scaled
        // polygons.
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
        // The frame colour in paintComponent depends on isFocusOwner, so focus changes only
        // trigger a repaint.
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                formFocusLost(evt);
            }
        });
        // The switch changes on mouseClicked. The release and exit handlers only refresh the hover
        // flags at the event position.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                formMouseExited(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        // Keys '1', '2' and '3' select EXT, OFF and ON. This works only while the panel has focus,
        // which is why it is made focusable and a click requests focus.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // The layout holds no child components. It only provides a gap that is 75 wide by
        // preference and may stretch without limit.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The horizontal group is this single stretchable gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 75, Short.MAX_VALUE)
        );
        // The vertical group is the same gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 75, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Action performed at jPanel when performing a MouseMoved action.
     *
     * @param evt MouseEvent
     */
    private void formMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:formMouseMoved
        // Mouse hover over the EXT text? True : False
        this.selectEXT = this.polygonEXT.contains(evt.getX(), evt.getY());
        // Mouse hover over the ON text? True : False
        this.selectON = this.polygonON.contains(evt.getX(), evt.getY());
        // Mouse hover over the OFF text? True : False
        this.selectOFF = this.polygonOFF.contains(evt.getX(), evt.getY());
        // JPanel paintComponents
        this.updateUI();
    }//GEN-LAST:formMouseMoved

    /**
     * Action performed at jPanel when performing a MouseClicked action.
     *
     * @param evt MouseEvent
     */
    private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:formMouseClicked
        // Set Focus
        this.requestFocus();
        // Mouse hover over the EXT text? True : False
        this.selectEXT = this.polygonEXT.contains(evt.getX(), evt.getY());
        // Mouse hover over the ON text? True : False
        this.selectON = this.polygonON.contains(evt.getX(), evt.getY());
        // Mouse hover over the OFF text? True : False
        this.selectOFF = this.polygonOFF.contains(evt.getX(), evt.getY());
        // The three checks are independent, but the hit areas do not overlap, so at most one
        // setter runs per click. Each setter sends a notification even when the switch is already
        // in that position.
        if (this.selectON) {
            // set switch ON
            setOn();
        }
        // The EXT hit area is the rectangle on the left.
        if (this.selectEXT) {
            // set switch to EXT
            setExt();
        }
        // The OFF hit area is the rectangle at the top centre.
        if (this.selectOFF) {
            // set switch OFF
            setOff();
        }
        // JPanel paintComponents
        this.updateUI();
    }//GEN-LAST:formMouseClicked

    /**
     * Action performed at jPanel when performing a MouseReleased action.
     *
     * @param evt MouseEvent
     */
    private void formMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:formMouseReleased
        // Mouse hover over the EXT text? True : False
        this.selectEXT = this.polygonEXT.contains(evt.getX(), evt.getY());
        // Mouse hover over the ON text? True : False
        this.selectON = this.polygonON.contains(evt.getX(), evt.getY());
        // Mouse hover over the OFF text? True : False
        this.selectOFF = this.polygonOFF.contains(evt.getX(), evt.getY());
        // JPanel paintComponents
        this.updateUI();
    }//GEN-LAST:formMouseReleased

    /**
     * Action performed at jPanel when performing a MouseExited action.
     *
     * @param evt MouseEvent
     */
    private void formMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:formMouseExited
        // Mouse hover over the EXT text? True : False
        this.selectEXT = this.polygonEXT.contains(evt.getX(), evt.getY());
        // Mouse hover over the ON text? True : False
        this.selectON = this.polygonON.contains(evt.getX(), evt.getY());
        // Mouse hover over the OFF text? True : False
        this.selectOFF = this.polygonOFF.contains(evt.getX(), evt.getY());
        // JPanel paintComponents
        this.updateUI();
    }//GEN-LAST:formMouseExited

    /**
     * Action performed at jPanel when performing a KeyPressed action.
     *
     * @param evt KeyEvent
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:formKeyPressed
        // key 1 pressed? yes: no:
        if (evt.getKeyChar() == '1') {
            // set switch EXT
            this.setExt();
        }
        // key 2 pressed? yes: no:
        if (evt.getKeyChar() == '2') {
            // set switch OFF
            this.setOff();
        }
        // key 3 pressed? yes: no:
        if (evt.getKeyChar() == '3') {
            // set switch ON
            this.setOn();
        }
        // JPanel paintComponents
        this.updateUI();
    }//GEN-LAST:formKeyPressed

     /**
     * Action performed at jPanel when performing a FocusGained action.
     *
     * @param evt FocusEvent
     */
    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:formFocusGained
        // Repaints so the frame switches to the darker focused colour.
        this.updateUI();
    }//GEN-LAST:formFocusGained

    /**
     * Action performed at jPanel when performing a FocusLost action.
     *
     * @param evt FocusEvent
     */
    private void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:formFocusLost
        // Repaints so the frame returns to the unfocused colour.
        this.updateUI();
    }//GEN-LAST:formFocusLost

  /**
     * Add Listeners
     * <p> 
     * Called by an Observer, which creates this object and 
     * so the specific Listener method <p> 
     *
     * and implement by this object.
     *
     * @param listener the ConsoleSwitchJPanelListener
     */
    public void addAdListener(ConsoleSwitchJPanelListener listener) {
        // Add Listener
        listeners.add(ConsoleSwitchJPanelListener.class, listener);
    }

    /**
     * removeAdListener<p> 
     *
     * Remove only a listener of these objects<p> 
     *
     * @param listener ConsoleSwitchJPanelListener
     */
    public void removeAdListener(ConsoleSwitchJPanelListener listener) {
        // stopping the listener
        listeners.remove(ConsoleSwitchJPanelListener.class, listener);
    }

    /**
     * notifyCall<p> 
     *
     * When this object receives a notification call, <p> 
     *
     * which is relevant to the specified class.
     *
     * @param event ConsoleSwitchJPanelEvent
     */
    @SuppressWarnings("unchecked")
    protected synchronized void notifyCall(ConsoleSwitchJPanelEvent event) {
        // getListeners returns an array, so a listener that adds or removes listeners during its
        // callback does not change this loop. Notification happens before Alpha is assigned in the
        // setters, so a listener that queries isExt, isOff or isOn still sees the previous
        // position.
        for (ConsoleSwitchJPanelListener l
                : listeners.getListeners(ConsoleSwitchJPanelListener.class)) {
            // get an advertisement, which has sent its advertisement
            l.advertisement(event);
        }
    }
}//end of class
