/*
 * Draws a scaled, animated schematic of three linked tanks with an inlet valve, two connecting
 * valves, three outlet valves and an overflow basin. Callers push valve openings and fill levels
 * through the setters, then request a repaint. paintComponent derives scale_factor from the
 * parent's bounds and passes the scaled size to zeichne_plot. zeichne_plot lays everything out in
 * a fixed 600x350 design space and converts to pixels through the addPoint, fillRect, fillOval and
 * drawOval wrappers, which all multiply by the shared scale_factor. Valve fields are clamped to
 * 0..1 in place while drawing, and labels come from the language bundle only when an OCConfig was
 * supplied.
 */
package modelle.tanksystem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import observer.OCConfig;

/**
 * Swing panel whose whole state is the stored display values plus scale_factor. It holds no model
 * of its own and shows only what the setters last received, so a new value appears on screen only
 * after the next repaint.
 */
public class TanksystemPlotterPanel extends JPanel {

	/**
	 * Format für die gerundeten Darstellungen
	 */
	DecimalFormat df;
	
	/**
	 * Formatter für die Darstellung 
	 */
	NumberFormat formatter;
	
	/**
	 * OCConfig Objekt
	 */
	OCConfig	ocConfig;

	/**
	 * Spracheinstellungen 
	 */
	ResourceBundle langBundle;   // The language resource bundle

	/**
	 * Formate für die Darstellung der Zahlenwerte
	 */
	protected DecimalFormat	df1 = new DecimalFormat("##,##0.00");
	/**
	 * Whole-number format used for every percentage label. For example, an opening of 0.456
	 * becomes 100*0.456=45.6 and prints as "46 %". df1 above keeps two decimals with grouping.
	 */
	protected DecimalFormat df2 = new DecimalFormat("##0");
	
	
	/**
	 * Alle Veränderlichen Anzeigewerte oder Schlüsselgrößen als Objektvariable, einmal für das Zeichnen gebraucht, ggf. auch um Bedienelemente zu realisieren
	 */

    // Animierte Größen
	private double  input_valve_value_p=0;
	/**
	 * Valve openings are expected as fractions. zeichne_plot clamps each of these fields, and
	 * input_valve_value_p above, to 0..1 and writes the clamped value back. A value of 1.3 set
	 * here therefore reads as 1 after the next paint.
	 */
	private double  output_valve_tank_a_value_p=0;
	private double  output_valve_tank_b_value_p=0;
	private double  output_valve_tank_c_value_p=0;
	private double  valve_tank_ab_value_p=0;
	private double  valve_tank_bc_value_p=0;
	/**
	 * Fill levels as fractions of the drawn fill scale. A level is drawn as 130*level design units
	 * above the tank floor, so 1.0 reaches 130 of the 155-unit tank wall. Unlike the valves,
	 * levels are not clamped before drawing, so 1.2 draws 156 units, above the tank top.
	 */
	private double tank_a_full_level=0;
	private double tank_b_full_level=0;
	private double tank_c_full_level=0;
	/**
	 * tank_a_ueberlauf tints the overflow pipe inside tank A during drawing. zeichne_plot forces
	 * it to 0 whenever tank_a_full_level is not exactly 1.0.
	 */
	private double tank_a_ueberlauf=0;
	private double tank_b_ueberlauf=0;
	private double tank_c_ueberlauf=0;
	
	// Darstellung
	private double  scale_factor=0; // Skalierung gegenüber der Ausgangsgröße 600x350
	
	/**
	 * Dann folgen die Set Funktionen für die oben aufgeführten Werte
	 * @param data
	 */
	public void set_tank_a_ueberlauf (double data) {
		// Stores the value as given and triggers no repaint. The value survives the next paint
		// only if tank_a_full_level equals 1.0 at that moment; otherwise zeichne_plot overwrites
		// it with 0.
		tank_a_ueberlauf = data;
	};

	public void set_tank_b_ueberlauf (double data) {
		tank_b_ueberlauf = data;
	};

	public void set_tank_c_ueberlauf (double data) {
		tank_c_ueberlauf = data;
	};

	/**
	 * Stores the level unchecked. zeichne_plot draws the fill only above 0.007, caps the side
	 * strips at 0.14 and shows the outlet stripe only for a level other than exactly 0.
	 */
	public void set_tank_a_full_level (double data) {
		tank_a_full_level = data;
	};

	public void set_tank_b_full_level (double data) {
		tank_b_full_level = data;
	};

	public void set_tank_c_full_level (double data) {
		tank_c_full_level = data;
	};

	/**
	 * Stored raw; a value outside 0..1 is clamped in place at the next paint. It sets both the
	 * grey of the inlet valve symbol and the tint of the stream entering tank A.
	 */
	public void set_input_valve_value (double data) {
		input_valve_value_p= data;
	};

	/**
	 * Output valve openings are stored raw and clamped at paint time. A value of 0 paints the
	 * valve symbol near white and 1 paints it black. The outlet stripe under the tank is tinted
	 * with saturation 0.7*value.
	 */
	public void set_output_valve_a_value (double data) {
		output_valve_tank_a_value_p = data;
	};

	public void set_output_valve_b_value (double data) {
		output_valve_tank_b_value_p = data;
	};

	public void set_output_valve_c_value (double data) {
		output_valve_tank_c_value_p = data;
	};

	/**
	 * Connecting valve openings between neighbouring tanks. Each is shown as a grey bow-tie with a
	 * percentage label, both computed after clamping to 0..1.
	 */
	public void set_valve_ab_value (double data) {
		valve_tank_ab_value_p = data;
	};

	public void set_valve_bc_value (double data) {
		valve_tank_bc_value_p = data;
	};

	/**
	 * This method runs after invoke repaint() method, call by manual  
	 *
	 */
	@Override
    public void paintComponent(Graphics g)
    {
        // Lets JPanel do its own background handling first; zeichne_plot then fills the whole
        // panel white regardless.
        super.paintComponent(g);
        
        // Skalierung unter Beibehaltung des Seitenverhältnisses
		double originalWidth = 600;
		double originalHeight = 350;
		// Design aspect ratio, 600/350 ≈ 1.714. All geometry in zeichne_plot is laid out in these
		// 600x350 units.
		double originalRatio = originalWidth / originalHeight;
        
        
		double newWidth=0;
		double newHeight=0;
		// The test reads the parent's bounds, while the chosen size uses this panel's own width or
		// height. For a parent wider than the ratio, such as 1200x350 (350*1.714=600 <= 1200), the
		// height limits the drawing and the width follows as height*1.714.
		if (getParent().getBounds().getHeight() * originalRatio <= getParent().getBounds().getWidth())
		{
			newHeight = getHeight();
			newWidth = getHeight() * originalRatio;
		}
		// Runs after the first test, so when both hold (parent exactly at the ratio) the
		// width-based result wins. For a tall parent such as 600x700, 600/1.714=350 <= 700, which
		// gives width 600 and height 350.
		if (getParent().getBounds().getWidth() / originalRatio <= getParent().getBounds().getHeight())
		{
			newWidth    = getWidth();
			newHeight   = getWidth() / originalRatio;
		}
		
		// One factor serves both axes because newHeight is newWidth/1.714 or the reverse. A
		// 900-pixel-wide result gives 1.5, so design point (100,50) lands at pixel (150,75).
		scale_factor=newWidth/originalWidth;
        // Truncated to int. zeichne_plot uses these only for the panel's size hints; all drawing
        // positions go through scale_factor.
        zeichne_plot(g, (int)newWidth, (int)newHeight);
    }

    /**
     * Wrapper für die addPoint Funktion, welche mit dem ScaleFaktor arbeitet
     * @param punkte
     * @param x1
     * @param y1
     */
    private void addPoint(Polygon punkte, int x1, int y1) {
    	// Scales each design coordinate and truncates toward zero, so at scale 1.5 the point
    	// (101,51) becomes (151,76). Every polygon vertex in this class passes through here.
    	punkte.addPoint((int)(scale_factor*x1),(int)(scale_factor*y1));
    }
    
    /**
     * Wrapper für die drawOval Funktion, welche mit dem ScaleFaktor arbeitet
     * @param g2
     * @param x1
     * @param y1
     * @param w1
     * @param h1
     */
    private void drawOval(Graphics2D g2,int x1,int y1,int w1,int h1) {
    	// Origin and size are each scaled and truncated on their own, the same as in the fillRect
    	// and fillOval wrappers below.
    	g2.drawOval((int)(x1*scale_factor),(int)(y1*scale_factor),(int)(w1*scale_factor),(int)(h1*scale_factor));
    }
    
    /**
     * Wrapper für die fillRect Funktion, welche mit dem ScaleFaktor arbeitet
     * @param g2
     * @param x1
     * @param y1
     * @param w1
     * @param h1
     */
    private void fillRect(Graphics2D g2,int x1,int y1,int w1,int h1) {
    	// Used for the small level markers and outlet stripes under the tanks, given in design
    	// units.
    	g2.fillRect((int)(x1*scale_factor),(int)(y1*scale_factor),(int)(w1*scale_factor),(int)(h1*scale_factor));
    }

    /**
     * Wrapper für die fillOval Funktion, welche mit dem ScaleFaktor arbeitet
     * @param g2
     * @param x1
     * @param y1
     * @param w1
     * @param h1
     */
    private void fillOval(Graphics2D g2,int x1,int y1,int w1,int h1) {
    	// Used only for the white disc on the inlet column; drawOval above draws its outline with
    	// identical arguments.
    	g2.fillOval((int)(x1*scale_factor),(int)(y1*scale_factor),(int)(w1*scale_factor),(int)(h1*scale_factor));
    }

    
    /**
     * Eigentliche Zeichenroutine
     * @param g0
     * @param breite
     * @param hoehe
     */
    public void zeichne_plot(Graphics g0, int breite, int hoehe)
    {

    	// Local constant for convenience	
    	String	Str_Title="Modell Tanksystem";
    	String	Str_Tank_A="Tank 1";
    	String	Str_Tank_B="Tank 2";
    	String	Str_Tank_C="Tank 3";
    	String	Str_G_In="Gi";
    	String	Str_G_T1="G1";
    	String	Str_G_T2="G2";
    	String	Str_G_T3="G3";
    	String	Str_G_12="G12";
    	String	Str_G_23="G23";
    	// Reused for every percentage label below. It is reassigned before each drawString, so the
    	// empty start value is never drawn.
    	String	Str_G_Value="";

    	// Localized labels replace the defaults only when an OCConfig was given. That constructor
    	// also loads langBundle, so this null check guards both. A key missing from the bundle
    	// makes getString throw MissingResourceException.
    	if (ocConfig!=null) {
    		Str_Title=langBundle.getString("FBS_Modelle_Tanksystem_Modell");
    		Str_Tank_A=langBundle.getString("FBS_Modelle_Tanksystem_Tank1");
    		Str_Tank_B=langBundle.getString("FBS_Modelle_Tanksystem_Tank2");
    		Str_Tank_C=langBundle.getString("FBS_Modelle_Tanksystem_Tank3");
    		Str_G_In=langBundle.getString("FBS_Modelle_Tanksystem_PIN_E0_Ventil_In");
    		Str_G_T1=langBundle.getString("FBS_Modelle_Tanksystem_Eingang_G1_Text");
    		Str_G_T2=langBundle.getString("FBS_Modelle_Tanksystem_Eingang_G2_Text");
    		Str_G_T3=langBundle.getString("FBS_Modelle_Tanksystem_Eingang_G3_Text");
    		Str_G_12=langBundle.getString("FBS_Modelle_Tanksystem_G12_Symbol");
    		Str_G_23=langBundle.getString("FBS_Modelle_Tanksystem_G23_Symbol");
    	} 

    	// Bemaßungen des Zeichenfensters
    	Dimension draw_window = new Dimension();
    	// Size hints follow the scaled drawing, so an enclosing layout manager can size the panel
    	// to the drawn area the next time it lays out.
    	draw_window.setSize(breite, hoehe);
    	setMaximumSize(draw_window);
    	setMinimumSize(draw_window);
    	setPreferredSize(draw_window);

    	// Horizontal centre in design units, derived from the actual width so the drawing stays
    	// centred when the panel is wider than the scaled 600 units. For example, width 900 at
    	// scale 1.5 gives 300. This depends on scale_factor from paintComponent, so a direct call
    	// to zeichne_plot reuses whatever factor the last paint left.
    	int basis_x=(int) (getWidth()/scale_factor/2); // Zeichenmittelpunkt in unskalierten Koordinaten
    	// Fixed vertical reference. With tanks_y=90 the tank floors lie at design y 210, and the
    	// tops lie at 210-155=55.
    	int basis_y=300; // Da noch einiges unter der 250 liegt, nochmal +50 oben 
    	
    	// Swing hands paintComponent a Graphics2D, and the cast relies on this for strokes and
    	// rendering hints.
    	Graphics2D g2 = (Graphics2D) g0;
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

    	// Line width grows with the drawing; the two zeros are BasicStroke.CAP_BUTT and
    	// JOIN_MITER.
    	BasicStroke stroke1= new BasicStroke((float) (2*scale_factor),0,0);
    	BasicStroke stroke2= new BasicStroke((float) (1.5*scale_factor),0,0);
    	
    	// Farben definieren
    	Color default_color=g2.getColor();
    	// Translucent fluid colour (alpha 0.7) for tank contents, pipes and the overflow basin.
    	Color	fluid_color=new Color(0.0f,0.447f,1.f,0.7f);
    	// Semi-transparent white laid over the upper part of the overflow pipe inside tank A.
    	Color   ablauf_color = new Color(1.f,1.f,1.f,0.6f);
    	
    	double local_value=1-input_valve_value_p;
    	
    	if(local_value<0) local_value=0;
    	if(local_value>1) local_value=1;
    	// Begrenzung der Darstellungswerte, sicherheitshalber
    	
		if (input_valve_value_p<0)  {
			// Clamping writes back into the fields, so any value set outside 0..1 is replaced by
			// the bound at the first paint. The greys and percentage labels below depend on this
			// range.
			input_valve_value_p=0;
		}

		if (input_valve_value_p>1)  {
			input_valve_value_p=1;
		}

		
		
		if (output_valve_tank_a_value_p<0)  {
			output_valve_tank_a_value_p=0;
		}

		if (output_valve_tank_a_value_p>1)  {
			output_valve_tank_a_value_p=1;
		}
		
		
		if (output_valve_tank_b_value_p<0)  {
			output_valve_tank_b_value_p=0;
		}

		if (output_valve_tank_b_value_p>1)  {
			output_valve_tank_b_value_p=1;
		}
		
		
		if (output_valve_tank_c_value_p<0)  {
			output_valve_tank_c_value_p=0;
		}

		if (output_valve_tank_c_value_p>1)  {
			output_valve_tank_c_value_p=1;
		}
		
		
		if (valve_tank_ab_value_p<0)  {
			valve_tank_ab_value_p=0;
		}

		if (valve_tank_ab_value_p>1)  {
			valve_tank_ab_value_p=1;
		}
		
		
		if (valve_tank_bc_value_p<0)  {
			valve_tank_bc_value_p=0;
		}

		if (valve_tank_bc_value_p>1)  {
			valve_tank_bc_value_p=1;
		}
		

		
    	// Valve greys run from white when closed to black when fully open as 255*(1-v). For
    	// example, v=0.25 gives grey level 191. The result stays within 0..255 only because of the
    	// clamping above.
    	Color	fluid_valve_in_color= new Color((int) (255*(1.0-input_valve_value_p)),(int) (255*(1.0-input_valve_value_p)),(int) (255*(1.0-input_valve_value_p)));
    	// Every fluid tint uses the same fixed hue and full brightness; only saturation 0.7*v
    	// changes. A closed valve's stream therefore shows white and a fully open one shows the
    	// strongest tint.
    	Color	fluid_in_color= Color.getHSBColor((float) 0.5833,(float)(0.7*input_valve_value_p),(float) 1);
    	// Outlet and connecting valves use 254 instead of 255, so a closed one is grey level 254,
    	// one step below the inlet valve's white.
    	Color	fluid_valve_out_a_color= new Color((int) (254*(1.0-output_valve_tank_a_value_p)),(int) (254*(1.0-output_valve_tank_a_value_p)),(int) (254*(1.0-output_valve_tank_a_value_p)));
    	Color	fluid_out_a_color= Color.getHSBColor((float) 0.5833,(float)(0.7*output_valve_tank_a_value_p),(float) 1);
    	// The overflow tint is kept only while tank A is exactly full. Any other level zeroes the
    	// field itself, not just the colour.
    	if(tank_a_full_level!=1.0)tank_a_ueberlauf=0;
    	// Saturation is tank_a_ueberlauf/5.2*0.7. An overflow of 2.6 gives 0.35, and 5.2 reaches
    	// the 0.7 used for fully open valves.
    	Color	fluid_over_a_color= Color.getHSBColor((float) 0.5833,(float)(tank_a_ueberlauf/5.2*0.7),(float) 1);
    	Color	fluid_valve_out_b_color= new Color((int) (254*(1.0-output_valve_tank_b_value_p)),(int) (254*(1.0-output_valve_tank_b_value_p)),(int) (254*(1.0-output_valve_tank_b_value_p)));
    	Color	fluid_out_b_color= Color.getHSBColor((float) 0.5833,(float)(0.7*output_valve_tank_b_value_p),(float) 1);
    	Color	fluid_valve_out_c_color= new Color((int) (254*(1.0-output_valve_tank_c_value_p)),(int) (254*(1.0-output_valve_tank_c_value_p)),(int) (254*(1.0-output_valve_tank_c_value_p)));
    	Color	fluid_out_c_color= Color.getHSBColor((float) 0.5833,(float)(0.7*output_valve_tank_c_value_p),(float) 1);
    	Color	fluid_valve_ab_color= new Color((int) (254*(1.0-valve_tank_ab_value_p)),(int) (254*(1.0-valve_tank_ab_value_p)),(int) (254*(1.0-valve_tank_ab_value_p)));
    	Color	fluid_valve_bc_color= new Color((int) (254*(1.0-valve_tank_bc_value_p)),(int) (254*(1.0-valve_tank_bc_value_p)),(int) (254*(1.0-valve_tank_bc_value_p)));

    	// Hintergrund
    	g2.setColor(Color.WHITE);
    	// Paints the whole panel, not just the scaled area, so the margins left by aspect-ratio
    	// fitting are white as well.
    	g2.fillRect(0, 0, getWidth(), getHeight());
    	g2.setColor(default_color);
    	
    	// Schriften und Titel
    	Font	font_title = new Font(null, Font.BOLD, (int) (19*scale_factor));
    	Font	font_devices = new Font(null, Font.BOLD, (int) (12*scale_factor));
    	g2.setFont(font_title);
    	// Metrics are read for each font by selecting it in turn, and then the title font is
    	// selected again. Text positions are computed in pixels, so they multiply by scale_factor
    	// themselves instead of going through the wrappers.
    	FontMetrics fm_font_title   = g2.getFontMetrics();
    	g2.setFont(font_devices);
    	FontMetrics fm_font_devices   = g2.getFontMetrics();
    	
    	g2.setFont(font_title);
    	// Centred on basis_x at design y 30 by subtracting half the pixel width of the text.
    	g2.drawString(Str_Title, (int)(scale_factor*basis_x)-fm_font_title.stringWidth(Str_Title)/2, (int)(scale_factor*(basis_y-270)));

    	// Reihe von Polygon Punkten anlegen
    	g2.setStroke(stroke1);  // Dicker Stift für die Linien

    	// One Polygon is reused for every shape, so each shape starts with reset(). drawPolyline
    	// gets its arrays and npoints, so outlines stay open instead of closing back to the first
    	// vertex.
    	Polygon punkte=new Polygon();
    	
    	int tank_breite=100;
    	// Tanks are 155 design units tall, and a fill level of 1.0 covers 130 of them. rohr_breite
    	// serves as pipe length and spacing, and rohr_hoehe as pipe and channel height.
    	int tank_hoehe=tank_breite+55;
    	int rohr_breite=70;
    	int rohr_hoehe=20;

    	// tanks_y lifts the tank floors 90 units above basis_y to y 210, and tanks_x shifts the
    	// whole tank row 20 units right of the centre.
    	int tanks_y=90;
    	int tanks_x=20;

    	
    	// Ventil Tank Bereich A
    	g2.setColor(fluid_over_a_color);
    	punkte.reset();
    	// A vertical pipe inside tank A, x basis_x-146 to basis_x-133, running from design y 80
    	// down to 287, just above the overflow basin. It is filled with the overflow tint.
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-1-rohr_breite+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)+2-rohr_breite+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)+2-rohr_breite+10),     basis_y-tanks_y+77);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-1-rohr_breite+10),     basis_y-tanks_y+77);
    	
    	g2.fillPolygon(punkte);
    	
    	g2.setColor(Color.BLACK);
    	punkte.reset();
    	// Walls of that pipe at x basis_x-145 and basis_x-135, drawn from y 80 down to y 280.
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-rohr_breite+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-rohr_breite+10),     basis_y-tanks_y+rohr_breite);
    	g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    	
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)-rohr_breite+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)-rohr_breite+10),     basis_y-tanks_y+rohr_breite);
    	g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    	
    	// Ablauf Wasser
    	g2.setColor(ablauf_color);
    	punkte.reset();
    	// Translucent white over the part of the pipe above the tank floor (y 80 to 210), so the
    	// overflow tint shows mainly below the floor.
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-rohr_breite-2+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)-rohr_breite+2+10),     basis_y-tanks_y-200+rohr_breite);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/4)-rohr_breite+2+10),     basis_y-tanks_y);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/4)-rohr_breite-2+10),     basis_y-tanks_y);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);

     	
    	// Darstellung der drei Tanks für das Fluid		
    	g2.setColor(fluid_color);

    	
    	// Tank A
		if(tank_a_full_level>0.007) {
			punkte.reset();
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite), (int) (basis_y-tanks_y-130*tank_a_full_level));
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite), (int) (basis_y-tanks_y-130*tank_a_full_level));
			g2.fillPolygon(punkte);
		}

		// Marker below the floor: the level is capped at 0.007 and mapped to a 10-unit shift. The
		// 20x10 block sits at y 220 when empty and moves up to y 210 by level 0.007; for example,
		// 0.0035 gives y 215.
		double local_a_full_level=tank_a_full_level;
		
		// Schraffur
		if(local_a_full_level>0.007) {
			local_a_full_level=0.007;
		}
		fillRect(g2, (int)(basis_x+tanks_x-tank_breite*1.5-rohr_breite+20), (int) (basis_y-tanks_y+10-(local_a_full_level/.007)*10),
				20, 10);

		local_a_full_level=tank_a_full_level;

		// Überlauf
		if(local_a_full_level>0.14) {
			local_a_full_level=0.14;
		}
			
		// Ablauf
			punkte.reset();
			// Drawn at every level, with zero height when the level is 0. It sits right of tank A,
			// inside the channel towards tank B.
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite+20), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite+20), (int) (basis_y-tanks_y-130*local_a_full_level));
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite+tank_breite), (int) (basis_y-tanks_y-130*local_a_full_level));
			g2.fillPolygon(punkte);
		
			// Outlet stripe under the tank, tinted by the outlet valve opening, spanning design y
			// 252 to 287. It appears only when the level is not exactly zero, so a tiny positive
			// level still shows it.
			if (tank_a_full_level!=0) {
				// Ablauf Ventil
				g2.setColor(fluid_out_a_color);
		    	fillRect(g2, (int)(basis_x+tanks_x-tank_breite*1.5-rohr_breite+21), basis_y-tanks_y+42,
	    				19, 35);
			}
			
		g2.setColor(Color.BLACK);
	
		
		// Tank B
    	g2.setColor(fluid_color);

		// Tank B follows the same scheme, with its fill spanning x basis_x-30 to basis_x+70.
		if(tank_b_full_level>0.007) {
			punkte.reset();
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe,	basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite, (int) (basis_y-tanks_y-130*tank_b_full_level));
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe, (int) (basis_y-tanks_y-130*tank_b_full_level));
			g2.fillPolygon(punkte);
		}

		double local_b_full_level=tank_b_full_level;
		
		// Schraffur
		if(local_b_full_level>0.007) {
			local_b_full_level=0.007;
		}
		fillRect(g2, basis_x+tanks_x-rohr_breite+rohr_hoehe+20,(int)(basis_y-tanks_y+10-(local_b_full_level/.007)*10),
				20, 10);

		local_b_full_level=tank_b_full_level;

		// Tank B gets 20-unit strips on both sides, towards tank A and towards tank C, both capped
		// at 0.14.
		if(local_b_full_level>0.14) {
			local_b_full_level=0.14;
		}
			
		// Überlauf
			punkte.reset();
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite+20, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite+20, (int) (basis_y-tanks_y-130*local_b_full_level));
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe+tank_breite, (int) (basis_y-tanks_y-130*local_b_full_level));
			g2.fillPolygon(punkte);
			
		// Ablauf	
			punkte.reset();
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe-20, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe-20, (int) (basis_y-tanks_y-130*local_b_full_level));
			addPoint(punkte,	basis_x+tanks_x-rohr_breite+rohr_hoehe, (int) (basis_y-tanks_y-130*local_b_full_level));
			g2.fillPolygon(punkte);
			
			if (tank_b_full_level!=0) {
				// Ablauf Ventil
				g2.setColor(fluid_out_b_color);
		    	fillRect(g2, basis_x+tanks_x-rohr_breite+rohr_hoehe+21,basis_y-tanks_y+42,
	    				19, 35);
			}
			
		g2.setColor(Color.BLACK);

		// Tank C
    	g2.setColor(fluid_color);
   
		// Tank C fill spans x basis_x+140 to basis_x+240. It gets a strip only on its left,
		// towards tank B.
		if(tank_c_full_level>0.007) {
			punkte.reset();
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe,	basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe+tank_breite, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe+tank_breite, (int) (basis_y-tanks_y-130*tank_c_full_level));
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe, (int) (basis_y-tanks_y-130*tank_c_full_level));
			g2.fillPolygon(punkte);
		}

		double local_c_full_level=tank_c_full_level;
		
		// Schraffur
		if(local_c_full_level>0.007) {
			local_c_full_level=0.007;
		}
		fillRect(g2, basis_x+tanks_x+tank_breite+rohr_hoehe+20,(int)(basis_y-tanks_y+10-(local_c_full_level/.007)*10),
				20, 10);

		local_c_full_level=tank_c_full_level;

		// Überlauf
		if(local_c_full_level>0.14) {
			local_c_full_level=0.14;
		}
			
		// Ablauf
			punkte.reset();
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe-20, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe-20, (int) (basis_y-tanks_y-130*local_c_full_level));
			addPoint(punkte,	basis_x+tanks_x+tank_breite+rohr_hoehe, (int) (basis_y-tanks_y-130*local_c_full_level));
			g2.fillPolygon(punkte);

			if (tank_c_full_level!=0) {
				// Ablauf Ventil
				g2.setColor(fluid_out_c_color);
		    	fillRect(g2, basis_x+tanks_x+tank_breite+rohr_hoehe+21, basis_y-tanks_y+42,
	    				19, 35);
			}
			
		g2.setColor(Color.BLACK);

		
		g2.setFont(font_devices);
    	// Labels sit one text height below design y 50, which is 5 units above the tank tops. The
    	// first label is right-aligned to end at basis_x-115, and the other two are centred at
    	// basis_x+20 and basis_x+190.
    	g2.drawString(Str_Tank_A, (int) ((basis_x+tanks_x-tank_breite*0.5-rohr_breite-15)*scale_factor-fm_font_devices.stringWidth(Str_Tank_A)),(int)((basis_y-tanks_y-tank_hoehe-5)*scale_factor+fm_font_devices.getHeight()));
    	g2.drawString(Str_Tank_B, (int) ((basis_x+tanks_x)*scale_factor)-fm_font_devices.stringWidth(Str_Tank_B)/2,(int)((basis_y-tanks_y-tank_hoehe-5)*scale_factor+fm_font_devices.getHeight()));
    	g2.drawString(Str_Tank_C, (int) ((basis_x+tanks_x+tank_breite*1+rohr_breite)*scale_factor-fm_font_devices.stringWidth(Str_Tank_C)/2),(int)((basis_y-tanks_y-tank_hoehe-5)*scale_factor+fm_font_devices.getHeight()));
		
    	
    	
    	// Umrisse der Tanks und Verbindungsrohre

		// Tank A
		punkte.reset();
			// Outer wall of tank A. It runs down the left side from the top at y 55 to the floor,
			// along the floor to its outlet pipe at basis_x-180, then 70 units down.
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite), basis_y-tanks_y-tank_hoehe);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.5-rohr_breite), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/2)-rohr_breite-20), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0-(rohr_hoehe/2)-rohr_breite-20), basis_y-tanks_y+rohr_breite);
			g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
		
			punkte.reset();
			// From the right wall of tank A's outlet pipe (basis_x-160), this floor runs under the
			// channel and tank B to tank B's outlet pipe at basis_x-10.
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/2)-rohr_breite-20), basis_y-tanks_y+rohr_breite);
			addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*1.0+(rohr_hoehe/2)-rohr_breite-20), basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-20, basis_y-tanks_y);
			addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-20, basis_y-tanks_y+rohr_breite);
			g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
		
			punkte.reset();
			// Floor from tank B's outlet pipe (right wall at basis_x+10) to tank C's outlet pipe
			// at basis_x+160.
			addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2-20, basis_y-tanks_y+rohr_breite);
			addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2-20, basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.0-(rohr_hoehe/2)+rohr_breite-20), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.0-(rohr_hoehe/2)+rohr_breite-20), basis_y-tanks_y+rohr_breite);
			g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

		punkte.reset();
			// Outer wall of tank C. It starts at its outlet pipe's right wall at basis_x+180, runs
			// along the floor to basis_x+240, then up the right side to the top.
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.0+(rohr_hoehe/2)+rohr_breite-20), basis_y-tanks_y+rohr_breite);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.0+(rohr_hoehe/2)+rohr_breite-20), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.5+rohr_breite), basis_y-tanks_y);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*1.5+rohr_breite), basis_y-tanks_y-tank_hoehe);
			g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
			
	    punkte.reset();
			// Partition between tanks B and C, drawn as an inverted U from the top down to 20
			// units above the floor (y 190). This leaves the channel beneath it open; it spans x
			// basis_x+70 to basis_x+140.
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+rohr_breite), basis_y-tanks_y-tank_hoehe);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+rohr_breite), basis_y-tanks_y-rohr_hoehe);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5), basis_y-tanks_y-rohr_hoehe);
			addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5), basis_y-tanks_y-tank_hoehe);
			g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

        punkte.reset();
	        // The same kind of partition between tanks A and B, spanning x basis_x-100 to
	        // basis_x-30.
	        addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5), basis_y-tanks_y-tank_hoehe);
	        addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5), basis_y-tanks_y-rohr_hoehe);
    	   
	        addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-rohr_breite), basis_y-tanks_y-rohr_hoehe);
	        addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-rohr_breite), basis_y-tanks_y-tank_hoehe);
        
	        g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints); 
  	
        // In das Rohr reicht das Wasser bis zum Tank 
    	g2.setColor(fluid_color);

    	punkte.reset();
        // Inlet pipe fluid: a column at x basis_x-275 to basis_x-255 rising from design y 325 to
        // the pipe top at y 20. A horizontal run 20 units high then leads over to tank A's left
        // wall.
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-75), basis_y-tanks_y+rohr_breite+45);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-75), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite)-1, (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite)-1, (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-75), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-75), basis_y-tanks_y+rohr_breite+45);
        g2.fillPolygon(punkte);

        // Stream into tank A, tinted by the inlet valve opening. It continues the inlet run 30
        // units into the tank and turns down to one unit above the current fill level, so its
        // length follows tank_a_full_level.
        g2.setColor(fluid_in_color);

        punkte.reset();
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-1), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30), (int) (basis_y-tanks_y-130*tank_a_full_level-1));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30-rohr_hoehe), (int) (basis_y-tanks_y-130*tank_a_full_level-1));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30-rohr_hoehe), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-1), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        g2.fillPolygon(punkte);
        
        g2.setColor(Color.BLACK);
    	
    	// Umriss des Zulaufrohrs zu Tank A
    	punkte.reset();
        // Open outlines of the inlet pipe. The outer and inner lines both end at y 60, forming a
        // short spout into tank A above the stream.
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-75), basis_y-tanks_y+rohr_breite+45);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-75), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe)+40);
        g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

        
        
    	punkte.reset();
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-75), basis_y-tanks_y+rohr_breite+45);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-75), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30-rohr_hoehe), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe+rohr_hoehe-5));
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+30-rohr_hoehe), (int) (basis_y-tanks_y-tank_hoehe-1.5*rohr_hoehe)+40);
        g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

        g2.setColor(Color.WHITE);
        
        // Darstellung an der Eintrenstelle

        // Weiße Verbindungsstücke
    	fillOval(g2,
    			(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-107),
    			basis_y-tanks_y+rohr_breite-90,
    			45,
    			45);

    	g2.setColor(Color.BLACK);
    	drawOval(g2,
    			(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-107),
    			basis_y-tanks_y+rohr_breite-90,
    			45,
    			45);

    	punkte.reset();
    	// Wedge inside the disc: two lines rise from its lower left and lower right and meet near
    	// the top edge at y 192.
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-105),
    			basis_y-tanks_y+rohr_breite-90+27);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-85),
    			basis_y-tanks_y+rohr_breite-90+2);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-84),
    			basis_y-tanks_y+rohr_breite-90+2);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+rohr_hoehe-64),
    			basis_y-tanks_y+rohr_breite-90+27);
    	g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
    	
    	
        // Zulaufventil
        g2.setColor(Color.WHITE);
    	// Inlet valve: a 40-unit-wide white backing across the horizontal inlet run (y 12 to 48),
    	// with the bow-tie drawn over it.
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5-rohr_hoehe-8);
    	g2.fillPolygon(punkte);

    	punkte.reset();
    	// Vertices alternate corners crosswise, so the self-intersecting polygon fills as two
    	// triangles meeting in the middle. This bow-tie gets the opening-dependent grey and then a
    	// black outline.
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-21-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite+20-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-21-23),
    			basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2-5-rohr_hoehe-8);
    	g2.setColor(fluid_valve_in_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);

    	// G Input
        g2.setFont(font_devices);
    	// Name centred on the valve at design y 51, just below it, with the percentage one text
    	// height further down.
    	g2.drawString(Str_G_In,(int)((basis_x+tanks_x-1.5*tank_breite-rohr_breite-23)*scale_factor)-fm_font_devices.stringWidth(Str_G_In)/2,
    			(int) ((basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2+rohr_hoehe-14)*scale_factor));
    	
    	// Percentage from the clamped opening; for example, 0.75 prints "75 %".
    	Str_G_Value=df2.format(100.0*input_valve_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x-1.5*tank_breite-rohr_breite-23)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value)/2,
    			(int) ((basis_y-tanks_y-tank_hoehe-1*rohr_hoehe+rohr_hoehe/2+rohr_hoehe-14-3)*scale_factor+fm_font_devices.getHeight()));
        
    	// Überlaufwasser
        g2.setColor(fluid_color);
    	punkte.reset();
        // Overflow basin fluid along the bottom, x basis_x-285 to basis_x+285, from design y 288
        // to 335. The open outline that follows reaches higher, up to y 265.
        addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_breite+45), basis_y-tanks_y+rohr_breite+8);
        addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_breite+45), basis_y-tanks_y+rohr_breite+55);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-85), basis_y-tanks_y+rohr_breite+55);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-85), basis_y-tanks_y+rohr_breite+8);
        g2.fillPolygon(punkte);
        g2.setColor(Color.BLACK);
    	punkte.reset();
        addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_breite+45), basis_y-tanks_y+rohr_breite-15);
        addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_breite+45), basis_y-tanks_y+rohr_breite+55);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-85), basis_y-tanks_y+rohr_breite+55);
        addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_breite-85), basis_y-tanks_y+rohr_breite-15);
        g2.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);
        
        // Verbindungsventile Tanks
        g2.setColor(Color.WHITE);
    	punkte.reset();
    	// Connecting valve between tanks A and B, centred at basis_x-65 in the channel. It is
    	// drawn as a white backing plus bow-tie, like the inlet valve.
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)-20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+20), basis_y-tanks_y-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)-20), basis_y-tanks_y-rohr_hoehe-8);
    	g2.fillPolygon(punkte);

        g2.setColor(Color.BLACK);
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)-20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+20), basis_y-tanks_y-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)-20), basis_y-tanks_y-rohr_hoehe-8);
    	g2.setColor(fluid_valve_ab_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);
 
    	// Beschriftung G12
        g2.setFont(font_devices);
    	// Label centred one unit right of the valve centre at design y 222, below the valve, with
    	// the percentage one text height under it.
    	g2.drawString(Str_G_12,(int)((basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+1)*scale_factor)-fm_font_devices.stringWidth(Str_G_12)/2,
    			(int) ((basis_y-tanks_y+rohr_hoehe-8)*scale_factor));
    	
    	Str_G_Value=df2.format(100.0*valve_tank_ab_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x-tank_breite*0.5-(rohr_breite/2)+1)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value)/2,
    			(int) ((basis_y-tanks_y+rohr_hoehe-8-3)*scale_factor+fm_font_devices.getHeight()));

    	
        g2.setColor(Color.WHITE);
    	punkte.reset();
    	// Connecting valve between tanks B and C, centred at basis_x+105, with the same shape and
    	// labels.
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)-20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+20), basis_y-tanks_y-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)-20), basis_y-tanks_y-rohr_hoehe-8);
    	g2.fillPolygon(punkte);

        g2.setColor(Color.BLACK);
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)-20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+20), basis_y-tanks_y-rohr_hoehe-8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+20), basis_y-tanks_y+8);
    	addPoint(punkte,	(int) (basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)-20), basis_y-tanks_y-rohr_hoehe-8);
    	g2.setColor(fluid_valve_bc_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);

    	// Beschriftung G23
        g2.setFont(font_devices);
    	g2.drawString(Str_G_23,(int)((basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+1)*scale_factor)-fm_font_devices.stringWidth(Str_G_23)/2,
    			(int) ((basis_y-tanks_y+rohr_hoehe-8)*scale_factor));
    	
    	Str_G_Value=df2.format(100.0*valve_tank_bc_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x+tank_breite*0.5+(rohr_breite/2)+1)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value)/2,
    			(int) ((basis_y-tanks_y+rohr_hoehe-8-3)*scale_factor+fm_font_devices.getHeight()));


    	
    	//T1 Input 
        g2.setColor(Color.WHITE);
    	punkte.reset();
    	// Outlet valve of tank A across its outlet pipe: 36 units wide (x basis_x-188 to
    	// basis_x-152), design y 220 to 260. The crossed vertices make its triangles point up and
    	// down.
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y+40+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y+40+10);
    	g2.fillPolygon(punkte);


        g2.setColor(Color.BLACK);
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y+40+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x-1.5*tank_breite-rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y+40+10);
    	g2.setColor(fluid_valve_out_a_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);

    	// Beschriftung G1
        g2.setFont(font_devices);
    	// Name and percentage are right-aligned to end at basis_x-183, left of the valve. The name
    	// sits half a text height above y 246 and the percentage half a text height below y 244.
    	g2.drawString(Str_G_T1,(int)((basis_x+tanks_x-1.5*tank_breite+2-rohr_hoehe-rohr_breite/2)*scale_factor)-fm_font_devices.stringWidth(Str_G_T1),
    			(int) ((basis_y-tanks_y+28+8)*scale_factor-fm_font_devices.getHeight()/2));
    	
    	Str_G_Value=df2.format(100.0*output_valve_tank_a_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x-1.5*tank_breite+2-rohr_hoehe-rohr_breite/2)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value),
    			(int) ((basis_y-tanks_y+28+8-2)*scale_factor+fm_font_devices.getHeight()/2));


    	// T2 Input    	
    	
        g2.setColor(Color.WHITE);
    	punkte.reset();
    	// Tank B's outlet valve, the same shape at x basis_x-18 to basis_x+18.
    	addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2+8-20, basis_y-tanks_y+40+10);
    	addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2+8-20, basis_y-tanks_y-0+10);
    	addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-8-20, basis_y-tanks_y-0+10);
    	addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-8-20, basis_y-tanks_y+40+10);
    	g2.fillPolygon(punkte);


        punkte.reset();
    	addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2+8-20, basis_y-tanks_y+40+10);
    	addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-8-20, basis_y-tanks_y-0+10);
    	addPoint(punkte,	basis_x+tanks_x+rohr_hoehe/2+8-20, basis_y-tanks_y-0+10);
    	addPoint(punkte,	basis_x+tanks_x-rohr_hoehe/2-8-20, basis_y-tanks_y+40+10);
    	g2.setColor(fluid_valve_out_b_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);

    	// Beschriftung G2
        g2.setFont(font_devices);
        
        g2.setFont(font_devices);
    	// Labels right-aligned to end at basis_x-23, left of tank B's outlet valve.
    	g2.drawString(Str_G_T2,(int)((basis_x+tanks_x-rohr_hoehe/2-3-20)*scale_factor)-fm_font_devices.stringWidth(Str_G_T2),
    			(int) ((basis_y-tanks_y+28+8)*scale_factor-fm_font_devices.getHeight()/2));
    	
    	Str_G_Value=df2.format(100.0*output_valve_tank_b_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x-rohr_hoehe/2-3-20)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value),
    			(int) ((basis_y-tanks_y+28+8-2)*scale_factor+fm_font_devices.getHeight()/2));


    	// T3 Input    	
    	
        g2.setColor(Color.WHITE);
    	punkte.reset();
    	// Tank C's outlet valve, the same shape at x basis_x+152 to basis_x+188.
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y+40+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y+40+10);
    	g2.fillPolygon(punkte);


        g2.setColor(Color.BLACK);
    	punkte.reset();
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y+40+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe+rohr_hoehe/2+8-20), basis_y-tanks_y-0+10);
    	addPoint(punkte,	(int) (basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-8-20), basis_y-tanks_y+40+10);
    	g2.setColor(fluid_valve_out_c_color);
    	g2.fillPolygon(punkte);
    	g2.setColor(Color.BLACK);
    	g2.drawPolygon(punkte);

    	// Beschriftung G3
        g2.setFont(font_devices);
        
        g2.setFont(font_devices);
    	// Labels right-aligned to end at basis_x+147, left of tank C's outlet valve.
    	g2.drawString(Str_G_T3,(int)((basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-3.0-20.0)*scale_factor)-fm_font_devices.stringWidth(Str_G_T3),
    			(int) ((basis_y-tanks_y+28+8)*scale_factor-fm_font_devices.getHeight()/2));
    	
    	Str_G_Value=df2.format(100.0*output_valve_tank_c_value_p)+" %";
    	g2.drawString(Str_G_Value,(int)((basis_x+tanks_x+1.5*tank_breite+rohr_hoehe-rohr_hoehe/2-3.0-20.0)*scale_factor)-fm_font_devices.stringWidth(Str_G_Value),
    			(int) ((basis_y-tanks_y+28+8-2)*scale_factor+fm_font_devices.getHeight()/2));

}

/** Creates new panel TanksystemPlotterPanel */
    public TanksystemPlotterPanel()
    {
		/* Platzhalter für ggf. Dialog Variablen */

    	
    }  
    
    /**
     * Requires a non-null OCConfig, because its country and language are read immediately. The
     * country drives formatter and df, and the language selects the observer/observer bundle used
     * for all labels.
     */
    public TanksystemPlotterPanel(OCConfig inOcConfig)
    {
		/* Platzhalter für ggf. Dialog Variablen */
    	ocConfig				=					inOcConfig; // Datenaustauschobjekt von außen
    	formatter 				= 					NumberFormat.getNumberInstance(ocConfig.getCountry());
    	df 						= 					new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
    	langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());


    }  

	/**
	 * Filled arrow pointing up from (pfeil_x, pfeil_y) in design units. Its shaft is 24*faktor
	 * wide up to 0.7 of the height, its head is 50*faktor wide, and the tip lies pfeil_h*faktor
	 * above the base. Each vertex is scaled again by scale_factor through addPoint.
	 */
	void zeichne_pfeil(Graphics2D g2, Color farbe, double faktor, int pfeil_x, int pfeil_y, int pfeil_h) {

		// Skalierungsfaktor mit zwei Nachkommastellen
		g2.setColor(farbe);

		// Rounds faktor to two decimals, so 1.236 becomes 1.24.
		faktor = Math.round(faktor*100.0) / 100.0;

		Polygon punkte=new Polygon();

		punkte.reset();
		addPoint(punkte, (int)(pfeil_x -12*faktor), (int)(pfeil_y-pfeil_h*faktor*0.7));
		addPoint(punkte, (int)(pfeil_x -12*faktor), pfeil_y);
		addPoint(punkte, (int)(pfeil_x +12*faktor), pfeil_y);
		addPoint(punkte, (int)(pfeil_x +12*faktor), (int)(pfeil_y-pfeil_h*faktor*0.7));
		addPoint(punkte, (int)(pfeil_x +25*faktor), (int)(pfeil_y-pfeil_h*faktor*0.7));
		addPoint(punkte, pfeil_x, (int)(pfeil_y-pfeil_h*faktor));
		addPoint(punkte, (int)(pfeil_x -25*faktor), (int)(pfeil_y-pfeil_h*faktor*0.7));
		g2.fillPolygon(punkte);

	}

	/**
     * Initialisiert Größe und Layout des Panels.
     */
    private void initComponents()
    {

        // Fixes the size hints at the 600x350 design size, at which paintComponent yields a
        // scale_factor of 1. Non-opaque means JPanel skips its own background fill, leaving
        // zeichne_plot's white fill as the background.
        setMaximumSize(new Dimension(600, 350));
        setMinimumSize(new Dimension(600, 350));
        setOpaque(false);
        setPreferredSize(new Dimension(600, 350));
        setLayout(new GridBagLayout());
        getAccessibleContext().setAccessibleParent(this);
    }  
   
	
}
