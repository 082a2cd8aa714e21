/*
 * Draws a 75-pixel square rotary gauge for a value between a minimum and a maximum, and lets the
 * user set that value when the control is in MAN mode. Value, Minimum and Maximum are folded into
 * a fraction Percent, which paintComponent maps to an angle from 165 degrees (0 %) down to 15
 * degrees (100 %) around the centre (37,45). Mouse, key and focus handlers update that shared
 * state and then call updateUI to repaint. Clicks on the EXT/MAN switch, key presses and drags
 * notify the registered ConsoleRotaryControlJPanelListener objects through notifyCall. In EXT mode
 * only setValue can move the needle; in MAN mode only the keyboard and the drag marker can.
 */
package lanroNex;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Locale;

public class ConsoleRotaryControlJPanel extends javax.swing.JPanel{

    /**
     * Holds the registered ConsoleRotaryControlJPanelListener objects that notifyCall walks
     * through.
     */
    private final javax.swing.event.EventListenerList listeners = new javax.swing.event.EventListenerList();
    
    private String Symbol;
    /**
     * Fraction of the range, (Value-Minimum)/(Maximum-Minimum); the key and drag handlers keep it
     * in 0..1 and then derive Value from it.
     */
    private double Percent;
    private double Minimum;
    private double Maximum;
    private double Value;
    private String Unit;
    
    /**
     * Centre of the MAN-mode marker in unscaled drawing units, on radius 32 around (37,45);
     * isMouseInDraggedPolygon multiplies it by scale before comparing it with mouse positions.
     */
    private java.awt.Point selectCirclePoint; 
    /**
     * True only between a mouse press that grabbed the marker in MAN mode and the next release or
     * exit.
     */
    private boolean isDragMode;
    
    private final java.awt.Color BGColor = new java.awt.Color(136,172,188);
    
    private boolean isInput  = false; //IO-Tab
    private boolean isOutput = true;  //IO-Tab

    /**
     * True means EXT mode (red needle, setValue accepted); false means MAN mode (user-movable
     * marker, keys accepted).
     */
    private boolean EXT = true;
    
    /**
     * True while the pointer is over the switch, which paints the switch lighter.
     */
    private boolean selectEXT;

    /**
     * Hit area of the EXT/MAN switch in device pixels, i.e. polygonOriginalEXT multiplied by
     * scale, because mouse events are not scaled the way the painting is.
     */
    private Polygon polygonEXT;
    private final Polygon polygonOriginalEXT;
    private double scale = 1;
    
    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
    } 
    
    public void setUnit(String data)
    {
        Unit = data;
        updateUI();
    }
    
    /**
     * Only Percent is recomputed; Value stays where it was, so its position on the arc moves.
     * Equal bounds divide by zero, which in double arithmetic gives NaN or infinity rather than an
     * exception.
     */
    public void setMax(double data)
    {
        Maximum = data;
        Percent = (Value-Minimum)/(Maximum-Minimum);
        updateUI();
    }
    
    public void setMin(double data)
    {
        Minimum = data;
        Percent = (Value-Minimum)/(Maximum-Minimum);
        updateUI();
    }
    
    /**
     * Ignored in MAN mode, so an outside feed cannot override a value the user has set by hand.
     */
    public void setValue(double value) {
	if (EXT) {
            Value = value;
            Percent = (Value-Minimum)/(Maximum-Minimum);
            // Example with the default range 0..20: value 10 gives Percent 0.5 and angle 165-75 =
            // 90 degrees, which puts the marker at (37,13), straight above the centre.
            selectCirclePoint = calcRadialPoint(37, 45, 165-(Percent*150), 32);
            updateUI();
	}
    }

    public double getValue() { return Value; } 
    
    public void setSymbol(String name)
    {
        Symbol = name;
        updateUI();
    }
    
    public void setModeEXT() {
        EXT = true;
        updateUI();
    } 
     
    public boolean isModeEXT() {
        return EXT;
    }
    
    public void setModeMAN() {
        EXT = false;
        updateUI();
    }

    public void setModeInput() {
        isInput = true;
        isOutput = false;
        updateUI();
    }

    public void setModeOutput() {
        isInput = false;
        isOutput = true;
        updateUI();
    }
    
    public double getScale() {
        return scale;
    }
    
    /**
     * Rebuilds the scaled hit area from the unscaled rectangle, with each coordinate truncated to
     * int; at scale 1.5 the corner (43,60) becomes (64,90). The control does not repaint here, and
     * its size is only updated on the next paint.
     */
    public void setScale(double scale) {
        this.scale = scale;
        
        polygonEXT = new Polygon();
        for(int index=0; index < this.polygonOriginalEXT.npoints; index++){
           polygonEXT.addPoint((int)(polygonOriginalEXT.xpoints[index]*scale), (int)(polygonOriginalEXT.ypoints[index]*scale));
	}
    }
    
    public ConsoleRotaryControlJPanel()
    {
        Minimum = 0;
        Maximum = 20;
        Value = 0;
        Unit = "mA";
        // 0 over a span of 20 gives Percent 0, so the needle starts at the left end of the arc.
        Percent = (Value-Minimum)/(Maximum-Minimum);
        Symbol = "Symb";

        // Unscaled outline of the switch: x 43..71, y 60..72, matching the rounded rectangle
        // painted at 68+offX with width 28 and height 12.
        polygonOriginalEXT = new java.awt.Polygon();
        polygonOriginalEXT.addPoint(43, 60);
        polygonOriginalEXT.addPoint(71, 60);
        polygonOriginalEXT.addPoint(71, 72);
        polygonOriginalEXT.addPoint(43, 72);
        polygonOriginalEXT.addPoint(43, 60);
        // Built with the field initialiser's scale of 1, so at first it is a plain copy of the
        // original.
        polygonEXT = new Polygon();
		for(int index=0; index < this.polygonOriginalEXT.npoints; index++){
           polygonEXT.addPoint((int)(polygonOriginalEXT.xpoints[index]*scale), (int)(polygonOriginalEXT.ypoints[index]*scale));
	}
        
        isDragMode = false;
        selectCirclePoint = calcRadialPoint(37, 45, 165-(Percent*150), 32);
        
        // Runs after polygonEXT and selectCirclePoint exist, because the listeners installed here
        // read both.
        initComponents();
        // Needs focus to receive key presses; formMouseClicked requests it.
        setFocusable(true);
    }
    
    @Override
    protected void paintComponent(Graphics g){
        if(g != null) {
            super.paintComponent(g);
            // Sets the JVM-wide default locale, so the String.format calls below print a decimal
            // comma, and so does any other code in the same JVM that later formats with the
            // default locale.
            java.util.Locale.setDefault(Locale.GERMANY); //for dezimal-point 
            Graphics2D g2d = (Graphics2D)g;

            // Everything below is drawn in unscaled units, with the 0..74 square as the layout;
            // the transform enlarges it to the current scale.
            g2d.scale(scale, scale);
		
            Dimension dim = new Dimension();
            // The size is reset on every paint so that a layout manager sees the scaled size, for
            // example 112.5 pixels square at scale 1.5.
            dim.setSize((74+1)*scale, (74+1)*scale);
            this.setMinimumSize(dim);
            this.setMaximumSize(dim);
            this.setPreferredSize(dim);
		
            java.awt.Font font = new java.awt.Font(null, java.awt.Font.PLAIN, 8);
            g2d.setFont(font);
            java.awt.FontMetrics fm = g2d.getFontMetrics();

            g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
            
            BasicStroke stroke_line = new BasicStroke(2.5f,java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);
            g2d.setStroke(stroke_line);
                                  
            g2d.setColor(BGColor);
            g2d.fillRect(0, 0, 74, 74);

            // A darker border marks the control that has keyboard focus; formFocusGained and
            // formFocusLost repaint so that this colour follows focus.
            if (isFocusOwner()) {
                g2d.setColor(new Color(70, 70, 70));
            }
            else {
                g2d.setColor(new Color(116, 138, 149));
            }
            
            g2d.drawRect(0, 0, 74, 74); //Border
        
            g2d.setColor(Color.LIGHT_GRAY);
            // Both arcs start at 15 degrees and span 150, the same sweep that the Percent-to-angle
            // mapping uses.
            g2d.drawArc(10,18,54,54, 15, 150);
            g2d.setColor(new Color(255, 255, 255));
            g2d.drawArc(7,15,60,60, 15, 150);

            String text = "0 %"; 	
            g2d.drawString(text, 3, 10); 	
            text = "100 %"; 	
            g2d.drawString(text, 72-fm.stringWidth(text), 10);
            
            // Eleven ticks from 15 to 165 degrees in steps of 15, one for every tenth of the
            // range, each between radius 30 and radius 34.
            for(int idx=0; idx<=10; idx++) {
                drawRadialLine(g2d, 37, 45, 15+(15*idx), 30, 34); 	
            }
            
            //EXT/MAN Switch
            int offX = -25;
            font = new java.awt.Font(null, java.awt.Font.PLAIN, 8);
            g2d.setFont(font);
            fm = g2d.getFontMetrics();

            //BackgroundColor
            g2d.setColor(Color.darkGray);
            g2d.fillRoundRect(68+offX, 60, 7*4, 12, 3, 3);

            if (selectEXT) {
                g2d.setColor(new Color(240, 240, 240));
            } 
            else {
                g2d.setColor(new Color(210, 210, 210));
            }

            g2d.fillRoundRect(69+offX,61,7*4-2,10,3,3);
 
            // In MAN mode the ribbed grip sits on the right half (x 62..70) and the label on the
            // left; EXT mode below swaps the two.
            if (EXT == false)
            {
                //Textpart
                g2d.setColor(Color.darkGray);
                g2d.fillRect(87+offX, 61, 8, 10);
                stroke_line = new BasicStroke(1f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);
                g2d.setStroke(stroke_line);
                g2d.setColor(new Color(160,160,160));
                
                for(int idx=0; idx < 4; idx++) {   
                    	g2d.drawLine(88+idx*2+offX,62, 88+idx*2+offX,69);
                }    

                g2d.setColor(Color.black);
                text = "MAN";
                g2d.drawString(text, 69+offX, 69);
            }
		
            if (EXT == true)
            {
                //Drawpart
                g2d.setColor(Color.darkGray);
                g2d.fillRect(68+offX, 61, 9, 10);		
                stroke_line = new BasicStroke(1f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);             
                g2d.setStroke(stroke_line);
                g2d.setColor(new Color(160,160,160));
            
                for(int idx=0; idx < 4; idx++) {
                    g2d.drawLine(69+idx*2+offX,62, 69+idx*2+offX,69);
                }
            
                g2d.setColor(Color.black);
                text = "EXT";
                g2d.drawString(text, 78+offX, 69);
            }
		
            //Pfeil drehen
            stroke_line = new BasicStroke(3f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);             
            g2d.setStroke(stroke_line);
		
            if (this.EXT == true) {
            g2d.setColor(Color.red);   
            // The needle is a short segment from radius 34 in to radius 27, not a line from the
            // centre.
            drawRadialLine(g2d, 37, 45, 165-(Percent*150), 34, 27); 	
            }
            else {
                stroke_line = new BasicStroke(1.5f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);             
                g2d.setStroke(stroke_line);
                
                if (isDragMode) {
                    java.awt.AlphaComposite ac1 = java.awt.AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3F);// opacity
                    g2d.setComposite(ac1);  
                    g2d.setColor(Color.black);   

                    // Recomputed while dragging so that the translucent fill follows Percent even
                    // if the marker point was not refreshed elsewhere.
                    selectCirclePoint = calcRadialPoint(37, 45, 165-(Percent*150), 32);
                    g2d.fillOval(selectCirclePoint.x-4,selectCirclePoint.y-4,9,9);

                    // Restores full opacity, otherwise the red outline and all the text after it
                    // would be drawn at 30 %.
                    ac1 = java.awt.AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F); //Originalwert         
                    g2d.setComposite(ac1);              
                }

                g2d.setColor(Color.red); 

                g2d.drawOval(selectCirclePoint.x-4,selectCirclePoint.y-4,9,9);
            }
		
		// text value 
            g2d.setColor(Color.white);
		
            // Three decimals, using the default locale set above, centred on x 37, with the unit
            // one font height below.
            text = String.format("%.3f", Value);
            g2d.drawString(text, 37-fm.stringWidth(text)/2, 42);
		
            text = String.format("%s", Unit);
            g2d.drawString(text, 37-fm.stringWidth(text)/2, 42+fm.getHeight());
		
		// text symbol		
            g2d.setColor(Color.white);
            font = new java.awt.Font(null, java.awt.Font.BOLD, 10);
            g2d.setFont(font);
		
            g2d.drawString(Symbol, 3, 69);
            
            // setModeInput and setModeOutput keep these two flags opposite: input draws a green
            // tab on the right edge, output a blue tab on the left edge.
            if (isInput) {
                stroke_line = new BasicStroke(1f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);             
                g2d.setStroke(stroke_line);

                g2d.setColor(Color.black); 
                g2d.fillRect(62,47,9,9);
                g2d.setColor( new Color(152, 252, 152)); // light green
                g2d.fillRect(63,48,7,7);
		
                g2d.setColor(new Color(149, 149, 149));  // light gray
                g2d.fillRect(58,45, 4, 13);
		
                g2d.setColor(Color.black); // line
                g2d.drawLine(62, 45,62, 57);
            }
		
            if (isOutput) {
                stroke_line = new BasicStroke(1f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);             
                g2d.setStroke(stroke_line);

                g2d.setColor(Color.black); 
                g2d.fillRect(4,47,9,9);
                g2d.setColor( new Color(173, 216, 230)); // light blue
                g2d.fillRect(5,48,7,7);
            
                g2d.setColor(new Color(149, 149, 149));  // light gray
                g2d.fillRect(13,45, 4, 13);
            
                g2d.setColor(Color.black); // line
                g2d.drawLine(12, 45,12, 57);
            }
        }
    }
	
    /**
     * Returns the x coordinate of (x,y) rotated by angle degrees about the origin, using the
     * standard 2D rotation matrix.
     */
    public double rotatePointRoundZeroX(double angle, double x,double y) {
        angle = Math.toRadians(angle);
	
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);

        // calculation rotation point
        return (x * cosAngle - y * sinAngle);
    }

    /**
     * Returns the matching y coordinate of that same rotation.
     */
    public double rotatePointRoundZeroY(double angle, double x,double y) {
        angle = Math.toRadians(angle);
	
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);

        // calculation rotation point
        return (x * sinAngle + y * cosAngle);
    }
	
    // polar coordinates to cartesian, angle in degrees
    private void drawRadialLine(Graphics2D g2d, double x, double y, double alpha, double r1, double r2)
    {
        // Screen y grows downward, so the angle is negated to make positive angles turn
        // counter-clockwise on screen as they do in mathematics.
        alpha = -1 * alpha;

        double x1 = (r1*Math.cos(alpha*Math.PI/180))+x;
        double y1 = (r1*Math.sin(alpha*Math.PI/180))+y;
	
        double x2 = (r2*Math.cos(alpha*Math.PI/180))+x;
        double y2 = (r2*Math.sin(alpha*Math.PI/180))+y;
	
        g2d.drawLine((int) x1, (int) y1, (int) x2,  (int) y2);
    }
    
    /**
     * Example: centre (37,45), alpha 165, r 32 gives cos(-165°)·32 ≈ -30.9 and sin(-165°)·32 ≈
     * -8.3, so the point is (6,36); alpha 15 gives (67,36). Both values are truncated toward zero.
     */
    private Point calcRadialPoint(double x, double y, double alpha, double r) {
        alpha = -1 * alpha;

        double x1 = (r*Math.cos(alpha*Math.PI/180))+x;
        double y1 = (r*Math.sin(alpha*Math.PI/180))+y;
        
        return new Point((int) x1, (int) y1);
    }
    
    /**
     * Euclidean distance between the point p and the point at alpha on radius r; the caller passes
     * scaled centre and radius so that it can be compared with device-pixel mouse positions.
     */
    private double calcDistanceToMouse(double x, double y, double alpha, double r, Point p) {
        
        Point RadialPoint = calcRadialPoint(x, y, alpha, r);
        
        return p.distance(RadialPoint);
    }
    
    /**
     * Size hints of 75 pixels square apply until the first paint replaces them with scaled ones;
     * the GroupLayout holds no children, only gaps.
     */
    private void initComponents() {
        setBackground(new java.awt.Color(136, 172, 188));
        setMaximumSize(new java.awt.Dimension(75, 75));
        setMinimumSize(new java.awt.Dimension(75, 75));
        setPreferredSize(new java.awt.Dimension(75, 75));
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                formMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                formMouseEntered(evt);
            }
        });
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                formMouseMoved(evt);
            }
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
 
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 125, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 75, Short.MAX_VALUE)
        );			
    }
    
    private void formMouseMoved(java.awt.event.MouseEvent evt) {
    	// Hover tracking only: the highlight of the switch is recomputed on every move.
    	selectEXT = polygonEXT.contains(evt.getX(), evt.getY());
	updateUI(); 
    }

    /**
     * Only a click inside the switch toggles the mode. The event is sent before EXT changes, so a
     * listener that calls isModeEXT still sees the old mode.
     */
    private void formMouseClicked(java.awt.event.MouseEvent evt) {
    	 requestFocus();
    	 
    	selectEXT = polygonEXT.contains(evt.getX(), evt.getY());

		if (EXT == true){
			if (selectEXT == true){
				ConsoleRotaryControlJPanelEvent event = new ConsoleRotaryControlJPanelEvent(this, "ConsoleRotaryControljPanelEvent - State: MAN");

				notifyCall(event);
		
				EXT = false;
				setModeMAN();
			}
		}
		else{
			if (selectEXT == true){
				ConsoleRotaryControlJPanelEvent event = new ConsoleRotaryControlJPanelEvent(this, "ConsoleRotaryControljPanelEvent - State: EXT");

				notifyCall(event);
		
				EXT = true;	
				setModeEXT();	
			}
		}   		   	
		updateUI();    
	}

    private void formMouseReleased(java.awt.event.MouseEvent evt) {
    	selectEXT = polygonEXT.contains(evt.getX(), evt.getY());
    	// Releasing the button always ends a drag, wherever the pointer is.
    	isDragMode = false;
		updateUI();    	
	}

    private void formMouseExited(java.awt.event.MouseEvent evt) {
    	selectEXT = polygonEXT.contains(evt.getX(), evt.getY());
    	// Leaving the panel also ends a drag, so a later drag back inside does not continue
    	// without a new press.
    	isDragMode = false;
		updateUI();    	
    } 

    /**
     * Works only in MAN mode; in EXT mode keys are neither handled nor consumed. The codes are the
     * standard KeyEvent virtual keys: arrows, page keys, End and Home, digits 0-9 (48-57) and
     * numpad 0-9 (96-105).
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
    		if (this.EXT == false)
		{
	    		double oldValue = Value;
	    	
	    		// The arrow steps check their bounds first and the clamp below catches any
	    		// overshoot: from 0.995, Up gives 1.005, which becomes 1.0.
	    		if((evt.getKeyCode() == 40) && (Percent > 0)) { Percent = Percent-0.01;} //down
        		if((evt.getKeyCode() ==38) && (Percent <1.0)) {Percent = Percent+0.01;} //up
        		if((evt.getKeyCode() ==33)) {Percent = Percent+0.1;} //pageUp
        		if((evt.getKeyCode() ==34)) {Percent = Percent-0.1;} //pageDown
        		if(Percent < 0) {Percent = 0.0;}
        		if(Percent > 1.0) {Percent = 1.0;}
        		// End sets 0 and Home sets 1, and each digit sets its tenth directly; these values
        		// need no clamp, so they come after it.
        		if((evt.getKeyCode() ==35)) {Percent = 0.0;} //end
        		if((evt.getKeyCode() ==36)) {Percent = 1.0;} //home
        		
        		if((evt.getKeyCode() ==48)) {Percent = 0.0;}
        		if((evt.getKeyCode() ==49)) {Percent = 0.1;}
        		if((evt.getKeyCode() ==50)) {Percent = 0.2;}
        		if((evt.getKeyCode() ==51)) {Percent = 0.3;}
        		if((evt.getKeyCode() ==52)) {Percent = 0.4;}
        		if((evt.getKeyCode() ==53)) {Percent = 0.5;}
        		if((evt.getKeyCode() ==54)) {Percent = 0.6;}
        		if((evt.getKeyCode() ==55)) {Percent = 0.7;}
        		if((evt.getKeyCode() ==56)) {Percent = 0.8;}
        		if((evt.getKeyCode() ==57)) {Percent = 0.9;}
        		
        		if((evt.getKeyCode() ==96)) {Percent = 0.0;}
        		if((evt.getKeyCode() ==97)) {Percent = 0.1;}
        		if((evt.getKeyCode() ==98)) {Percent = 0.2;}
        		if((evt.getKeyCode() ==99)) {Percent = 0.3;}
        		if((evt.getKeyCode() ==100)){Percent = 0.4;}
        		if((evt.getKeyCode() ==101)){Percent = 0.5;}
        		if((evt.getKeyCode() ==102)){Percent = 0.6;}
        		if((evt.getKeyCode() ==103)){Percent = 0.7;}
        		if((evt.getKeyCode() ==104)){Percent = 0.8;}
        		if((evt.getKeyCode() ==105)){Percent = 0.9;}
        		
        		// Example with the range 0..20: key 5 gives Percent 0.5 and Value 10.
        		Value = Percent*(Maximum-Minimum)+Minimum;

                selectCirclePoint = calcRadialPoint(37, 45, 165-(Percent*150), 32);
	    	        	
			// A key that leaves Value unchanged, such as Down at 0, fires no event.
			if (oldValue != Value)
			{
				ConsoleRotaryControlJPanelEvent event = new ConsoleRotaryControlJPanelEvent(this, "ConsoleRotaryControljPanelEvent - State: CHANGE VALUE");

				notifyCall(event);
			}
			     evt.consume();	
		              updateUI();     
		}
    }
    
    private void formFocusGained(java.awt.event.FocusEvent evt) {
	updateUI(); 
    }  
    
    private void formFocusLost(java.awt.event.FocusEvent evt) {
	updateUI(); 
    }
    
    private void formMouseEntered(java.awt.event.MouseEvent evt) {
        updateUI(); 
    }
    
    /**
     * Accepts pointer positions inside a 24-by-24 device-pixel square centred on the scaled
     * marker; the 12-pixel half-width is not scaled, so the grab area stays the same size at every
     * scale.
     */
    private boolean isMouseInDraggedPolygon(java.awt.event.MouseEvent evt) {
        int abstand = 12;
        Point tempPoint = new Point();
        tempPoint.x = (int)(selectCirclePoint.x*scale);
        tempPoint.y = (int)(selectCirclePoint.y*scale);
        
        Polygon draggedPolygon = new Polygon();
        draggedPolygon.addPoint(tempPoint.x-abstand, tempPoint.y-abstand);
        draggedPolygon.addPoint(tempPoint.x+abstand, tempPoint.y-abstand);
        draggedPolygon.addPoint(tempPoint.x+abstand, tempPoint.y+abstand);
        draggedPolygon.addPoint(tempPoint.x-abstand, tempPoint.y+abstand);
        draggedPolygon.addPoint(tempPoint.x-abstand, tempPoint.y-abstand);        
        
        return draggedPolygon.contains(evt.getPoint());
    }
    
    private void formMousePressed(java.awt.event.MouseEvent evt) {
        // A press on the switch is left to formMouseClicked; a press anywhere else starts a drag
        // only in MAN mode and only on the marker.
        if (polygonEXT.contains(evt.getX(), evt.getY()) == false)
        {
            if (this.EXT == false && isMouseInDraggedPolygon(evt))
            {
                isDragMode = true;
                manageMouseInDraggedMode(evt);
            }
            else {
                isDragMode = false;
            }
        }
        
        updateUI();
    }
    
    private void formMouseDragged(java.awt.event.MouseEvent evt) {
        // A drag follows the pointer only while the pointer stays within the grab square, which
        // moves with the marker after each update; a jump outside it leaves the marker where it
        // was.
        if (isDragMode && isMouseInDraggedPolygon(evt)) {
            manageMouseInDraggedMode(evt);
        }
        
        updateUI();        
    }
    
    /**
     * Moves the marker to the point on the arc nearest the pointer by trying Percent in steps of
     * 0.001 and keeping the first smallest distance; the values are then derived as in the key
     * handler.
     */
    private void manageMouseInDraggedMode(java.awt.event.MouseEvent evt) {
        double percentLimit = 0.0;
        // Starting value for the search, larger than any distance inside the grab square, so the
        // first sample always replaces it.
        double Abstand = 1000;
        double PercentMinimalAbstand = 0.0;
        
        for(double PercentInternal = percentLimit; PercentInternal <= (1.0-percentLimit); PercentInternal+=0.001) {
            double tempAbstand = calcDistanceToMouse(37*scale, 45*scale, 165-(PercentInternal*150), 32*scale, evt.getPoint());
       
            if (tempAbstand < Abstand) {
                Abstand = tempAbstand;
                PercentMinimalAbstand = PercentInternal;
            }
        }
        
        Percent = PercentMinimalAbstand;
        Value = Percent*(Maximum-Minimum)+Minimum;
        selectCirclePoint = calcRadialPoint(37, 45, 165-(Percent*150), 32);

        ConsoleRotaryControlJPanelEvent event = new ConsoleRotaryControlJPanelEvent(this, "ConsoleRotaryControljPanelEvent - State: CHANGE VALUE");
        // Unlike the key handler, this sends an event on every call, even if the value has not
        // changed.
        notifyCall(event);
        
        updateUI();
    }

    /**
     * Listeners are keyed by their class in the EventListenerList, and notifyCall looks them up by
     * that same key.
     */
    public void addAdListener(ConsoleRotaryControlJPanelListener listener) { 	 listeners.add(ConsoleRotaryControlJPanelListener.class, listener); }
    public void removeAdListener(ConsoleRotaryControlJPanelListener listener) { listeners.remove(ConsoleRotaryControlJPanelListener.class, listener); }

    /**
     * getListeners returns an array, so a listener added or removed during dispatch does not
     * change the current loop. Each listener's advertisement method is called once per event, in
     * array order.
     */
    protected synchronized void notifyCall(ConsoleRotaryControlJPanelEvent event) {
    	for (ConsoleRotaryControlJPanelListener l : listeners.getListeners( ConsoleRotaryControlJPanelListener.class)) { l.advertisement(event); }
    }
}
