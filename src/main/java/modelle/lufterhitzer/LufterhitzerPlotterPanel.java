/*
 * Draws the air heater model as a scalable picture: a chimney with a fan at the bottom, a lamp,
 * and arrows for the two side air inlets, the heated air above the lamp and the outflow at the
 * top. The setters only store the latest values; paintComponent fits a 300x500 model area into the
 * panel while keeping its aspect ratio, sets scale_factor, and then zeichne_plot lays everything
 * out in model units. The draw and fill helpers and zeichne_pfeil multiply those units by
 * scale_factor, so they depend on paintComponent having set it first. Arrow widths grow with the
 * volumes, and arrow colors move from blue toward red as the temperatures rise.
 */
package modelle.lufterhitzer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import observer.OCConfig;

//######  Paneel zum Darstellen einer Animation, die die Werte des Lufterhitzer-Modells graphisch darstellt  ######
public class LufterhitzerPlotterPanel extends JPanel {
    /**
     * Pattern ",##0.00" with the configured country's symbols gives grouping and exactly two
     * decimals, for example 1234.5 becomes 1,234.50 with English symbols and 1.234,50 with German
     * ones.
     */
    DecimalFormat df;
	NumberFormat formatter;

	/**
	 * Stays null with the no-argument constructor; zeichne_plot then keeps its built-in default
	 * texts and never touches df or langBundle.
	 */
	OCConfig ocConfig; 
	ResourceBundle langBundle;

    // Variablen für die anzuzeigenden Parameter
    private double LuftU = 0;
    /**
     * Latest values pushed by the setters; each paint reads whatever is stored at that moment, all
     * starting at 0.
     */
    private double LuftV = 0;
    private double AmbienteT = 0;
    private double HeizungT = 0;
    private double LufterhitzerT = 0;
    private double HeizungV = 0;
    private double LichtH = 0;
    private double LichtU = 0;
    /**
     * Pixels per model unit, recomputed on every paint and used by every helper that converts
     * model coordinates to pixels.
     */
    private double scale_factor = 1;
    
    public LufterhitzerPlotterPanel() {
    }

	public LufterhitzerPlotterPanel(OCConfig ocConfig) {
		this.ocConfig = ocConfig;
		formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
		df = new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
		langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
	}

    // Funktionen für das Setzen der (neuen) Messwerte
    
    public void set_U_Luft(double value) {
        LuftU = value;
    }

    public void set_V_Luft(double value) {
        LuftV = value;
    }

    public void set_H_Licht(double value) {
        this.LichtH = value;
    }

    public void set_U_Licht(double value) {
        this.LichtU = value;
    }

    public void set_V_Heizung(double value) {
        this.HeizungV = value;
    }

    public void set_T_Ambiente(double value) {
        this.AmbienteT = value;
    }
    
    public void set_T_Heizung(double value) {
        this.HeizungT = value;
    }

    public void set_T(double value) {
        this.LufterhitzerT = value;
    }
    
    // Die Methode zur Darstellung eines Modells der Regelstrecke (ein Lufterhitzer)
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Zeichnen des Plots

          double originalWidth = 300d;
          double originalHeight = 500d;
          
          double originalRatio = originalWidth / originalHeight;
          double newWidth = 0;
          double newHeight = 0;

          // For positive sizes the two tests are complementary, so at least one applies. Example:
          // parent 600x500 gives 500*0.6=300<=600, so the height limits the drawing to 300x500 and
          // scale_factor is 1.0; when the ratio is exactly 3:5 both branches run and yield the
          // same size. The tests use the parent's bounds, while the size values come from the
          // panel itself.
          if (getParent().getBounds().getHeight() * originalRatio <= getParent().getBounds().getWidth()) {
              newHeight = getHeight();
              newWidth = getHeight() * originalRatio;
          }

          if (getParent().getBounds().getWidth() / originalRatio <= getParent().getBounds().getHeight() ) {
              newWidth = getWidth();
              newHeight = getWidth() / originalRatio;             
          }		  
          // Example: newWidth 450 gives scale_factor 1.5, so a model line of length 100 is drawn
          // 150 pixels long.
          scale_factor = newWidth / originalWidth;
          
          this.zeichne_plot(g, (int)newWidth, (int)newHeight);
      }  
    
    public void zeichne_plot(Graphics g, int breite, int hoehe)
    {
    	String TxtTitle = "Lufterhitzer - Modell";
        String TxtLuftU = "Uv = 0 V";
        String TxtKaminT = "T = 0 °C";
        String TxtKaminV = "V = 0 l/s";
        String TxtLampeT = "0 °C";
        String TxtLampeV = "0 l/s";
        String TxtLuftT = "20 °C";
        String TxtLuftV = "0 l/s";
        String TxtLampeU = "Uh = 0 V";
        String TxtSymbolMotor = "M";

        // The panel's minimum, maximum and preferred sizes are pinned to the fitted size on every
        // paint.
        Dimension draw_window = new Dimension();
        draw_window.setSize(breite, hoehe);
        this.setMaximumSize(draw_window);
        this.setMinimumSize(draw_window);
        this.setPreferredSize(draw_window);  

		// Only with a configuration are the texts localized and filled with live values; the
		// chimney volume is the sum of HeizungV and LuftV, each side inlet shows half of LuftV,
		// and the inlet temperature text is always the fixed value 20.
		if (ocConfig != null) {
            TxtTitle = langBundle.getString("FBS_Modelle_Lufterhitzer_Modell");
            TxtLuftU = langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_E1_Spannung_Lüfter") + " = " + df.format(LuftU)+ " " + langBundle.getString("FBS_Modelle_Lufterhitzer_U_Unit");
            TxtKaminT = langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_A0_Temeratur") + " = " + df.format(LufterhitzerT)+ " " + langBundle.getString("FBS_Modelle_Lufterhitzer_T_Unit");
            TxtKaminV = langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_A1_Volumen") + " = " + df.format(HeizungV + LuftV) + " l/s";
            TxtLampeT = df.format(HeizungT) + " " + langBundle.getString("FBS_Modelle_Lufterhitzer_T_Unit");
            TxtLampeV = df.format(HeizungV) + " " + langBundle.getString("FBS_Modelle_Lufterhitzer_V_Unit");
            TxtLuftT = df.format(20d) + " " + langBundle.getString("FBS_Modelle_Lufterhitzer_T_Unit");
            TxtLuftV = df.format(LuftV / 2) + " " + langBundle.getString("FBS_Modelle_Lufterhitzer_V_Unit");
            TxtLampeU = langBundle.getString("FBS_Modelle_Lufterhitzer_PIN_E0_Spannung_Heizung") + " = " + df.format(LichtU)+ " " + langBundle.getString("FBS_Modelle_Lufterhitzer_U_Unit");
            TxtSymbolMotor = langBundle.getString("FBS_Modelle_Lufterhitzer_Symbol_Motor");
		}  
              
        // Die Graphics-Objekte nach Graphics2D casten (bessere Darstellung)
        Graphics2D g2 = (Graphics2D) g;

        // Farbwerte sichern
        Color default_color = g2.getColor();      
        		        
        // Font sizes scale with the drawing; at scale_factor 2 the title is 38 and the plot text
        // 22.
        Font fontTitle = new Font(null, Font.BOLD, (int)(19 * scale_factor));
        Font fontPlot = new Font(null, Font.PLAIN, (int)(11 * scale_factor));
        
        BasicStroke stroke1 = new BasicStroke((float)(2 * scale_factor), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        BasicStroke stroke2 = new BasicStroke((float)(1.5 * scale_factor), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

        // Einschalten der Antialiasing-Methode
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Hintergrund ausfüllen
        g2.setColor(Color.WHITE);       
        // The background uses the full panel size in pixels, not model units, so any area outside
        // the fitted drawing is white too.
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        
        g2.setColor(default_color);

        // Panel width divided by scale_factor and halved gives the horizontal center in model
        // units, so the helpers' multiplication lands it back on the pixel center; for example,
        // width 600 at scale 1.0 gives 300. Vertical positions are fixed model offsets from
        // basis_y.
        int basis_x = (int)((double)this.getWidth() / scale_factor / 2);    //Mittelpunkt des Panels
        int basis_y = 120;

        // The fan, its shaft and the motor circle are placed 320 model units below basis_y, near
        // the bottom of the 500-unit area.
        int offset_luefter = 320;

        // # Malerei #
        g2.setStroke(stroke1);

        // Kamin umriss
        drawOval(g2, basis_x - 55, basis_y - 80, 110, 20);
        drawLine(g2, basis_x - 55, basis_y -70,  basis_x - 55,  basis_y + 80); 
        drawLine(g2, basis_x + 55, basis_y -70,  basis_x + 55,  basis_y + 80); 
        drawLine(g2, basis_x - 55, basis_y + 80,  basis_x - 120,  basis_y + 150); 
        drawLine(g2, basis_x + 55, basis_y + 80,  basis_x + 120,  basis_y + 150); 
        drawLine(g2, basis_x - 120, basis_y + 150,  basis_x - 120,  basis_y + 360); 
        drawLine(g2, basis_x + 120, basis_y + 150,  basis_x + 120,  basis_y + 360);

        // Achse + Propeller
        drawOval(g2, basis_x + 4, basis_y + offset_luefter, 100, 8); 
        // Two flat ovals form the propeller blades left and right of the hub; the filled dot, the
        // short shaft line and the circle below form the motor that the motor symbol text labels.
        drawOval(g2, basis_x - 100 - 4, basis_y + offset_luefter, 100, 8);
        fillOval(g2, basis_x - 4, basis_y + offset_luefter, 9, 9); 
        drawLine(g2, basis_x, basis_y + offset_luefter, basis_x, basis_y + offset_luefter + 15);
        drawOval(g2, basis_x - 10, basis_y + offset_luefter + 15, 21, 21); 

        // Textausgabe ########################################################
        g2.setFont(fontTitle);
        FontMetrics fm_font_title = g2.getFontMetrics();
        // Text positions are computed directly in pixels: the model coordinate times scale_factor,
        // minus half the string width measured with the already scaled font, which centers the
        // text.
        g2.drawString(TxtTitle, (int)(scale_factor * basis_x) - fm_font_title.stringWidth(TxtTitle) / 2, (int)(scale_factor * (basis_y - 93))); 
        g2.setFont(fontPlot);
        FontMetrics fmFontPlot = g2.getFontMetrics();
        g2.drawString(TxtSymbolMotor, (int)(scale_factor * basis_x - fmFontPlot.stringWidth(TxtSymbolMotor) / 2), (int)(scale_factor * (basis_y + offset_luefter + 30)));
        g2.drawString(TxtLuftU,  (int)(scale_factor * (basis_x + 22)), (int)(scale_factor * (basis_y + offset_luefter + 30)));


        // Lampe ###########################################################
        int licht_x = 0, licht_y = 215;

        default_color = g2.getColor();
        Color light_color;
        // Brightness values below 0.002 count as off and are drawn white. The hue of 4.0 has only
        // its fractional part used, which is 0. The saturation argument starts at 0.1 and rises
        // with brightness.
        if (LichtH >= 0.002) {
            // Example: LichtH 0.5 gives saturation 0.55, a light red, and LichtH 1.0 gives
            // saturation 1.0, full red.
            light_color = Color.getHSBColor(4.0f, (float)(0.1 + LichtH * 0.9), 1.0f);
        } else {
            light_color = Color.WHITE;
        }
        g2.setStroke(stroke2);
        g2.setColor(light_color);
        fillRect(g2,  basis_x + licht_x - 50,  basis_y + licht_y - 20,  100,  90); 
        // A pie from 25 to 155 degrees on a circle 260 units wide, centered on basis_x and 230
        // units below basis_y, drawn as a glow in the lamp color above the lamp box; the angles
        // are not scaled.
        fillArc(g2, basis_x -  130, basis_y + licht_y - 115,  260,  260,  25,  130); 

        // Restored so that the next texts and outlines are drawn in the color the Graphics had
        // before the lamp.
        g2.setColor(default_color);

        // Lüft   #######################################################
        int pfeil_x = -85, pfeil_y = 275;
        int pfeil_h = 60;

        // Lüftervolumen für Pfeilbreite in Faktor umrechnen
        double faktor = Math.round((0.2 + 0.8 * Math.pow((LuftV) / 2.4, 0.85)) * 100.0) / 100.0;
        // Example: LuftV 2.4 gives 0.2+0.8*1=1.0, times 0.75 is 0.75; LuftV 0 gives 0.2*0.75=0.15,
        // below the 0.16 threshold in zeichne_pfeil, so no inlet arrows are drawn. A negative
        // LuftV makes Math.pow return NaN, which Math.round turns into 0, so no arrow is drawn
        // either.
        faktor *= 0.75;

        // Temperatur in Pfeilfarbe umrechnen
        Color light_heizung = Color.getHSBColor((float)Math.round((240 + (AmbienteT / 244.75) * 120) * 100) / 36000, 1.0f, 1.0f);

        // The hue runs from 240 degrees (blue) at 0 up to 360 degrees (red) at AmbienteT 244.75,
        // and dividing by 36000 converts hundredths of a degree into the turn fraction that
        // getHSBColor expects. Example: AmbienteT 20 gives 249.806 degrees, rounded to 24981 and
        // then 0.6939.
        g2.setColor(light_heizung);
        // Rounds again after the 0.75 scaling, for example 0.57*0.75=0.4275 becomes 0.43.
        faktor = Math.round(faktor * 100.0) / 100.0;

        // Left inlet at -85 and right inlet at +85 share the same color and width; each label
        // shows half of LuftV.
        zeichne_pfeil(g2, light_heizung, faktor, basis_x + pfeil_x, basis_y + pfeil_y, pfeil_h);
        g2.setColor(default_color);
        g2.drawString(TxtLuftT, (int)(scale_factor * (basis_x + pfeil_x)) - fmFontPlot.stringWidth(TxtLuftT) / 2, (int)(scale_factor * (basis_y + pfeil_y + 20)));
        g2.drawString(TxtLuftV, (int)(scale_factor * (basis_x + pfeil_x)) - fmFontPlot.stringWidth(TxtLuftV) / 2, (int)(scale_factor * (basis_y + pfeil_y + 32)));

        g2.setColor(light_heizung);
        pfeil_x = 85;
        zeichne_pfeil(g2, light_heizung, faktor, basis_x + pfeil_x, basis_y + pfeil_y, pfeil_h);
        g2.setColor(default_color);
        g2.drawString(TxtLuftT, (int)(scale_factor * (basis_x + pfeil_x)) - fmFontPlot.stringWidth(TxtLuftT) / 2, (int)(scale_factor * (basis_y + pfeil_y + 20)));
        g2.drawString(TxtLuftV, (int)(scale_factor * (basis_x + pfeil_x)) - fmFontPlot.stringWidth(TxtLuftV) / 2, (int)(scale_factor * (basis_y + pfeil_y + 32)));


        // Heißluft   #############################################################
        light_heizung = Color.getHSBColor((float)Math.round((240 + (HeizungT / 407.5) * 120) * 100) / 36000, 1.0f, 1.0f);

        // Same color mapping, but with HeizungT reaching red at 407.5 instead of 244.75.
        g2.setColor(light_heizung);
        pfeil_x = 0;
        pfeil_y = 200;

        // Heizung für Pfeilbreite in Faktor umrechnen
        faktor = Math.round((0.2 + 0.8 * Math.pow((HeizungV / 0.66) * 0.55, 0.85)) * 100.0) / 100.0;
        // Example: HeizungV 0.66 gives 0.55^0.85≈0.60, so 0.2+0.8*0.60≈0.68, and times 0.75 is
        // 0.51; HeizungV 0 again gives 0.15, and no heated-air arrow is drawn.
        faktor *= 0.75;
        zeichne_pfeil(g2, light_heizung, faktor, basis_x + pfeil_x, basis_y + pfeil_y, pfeil_h);
        g2.setColor(default_color);
        g2.setFont(fontPlot);
        g2.drawString(TxtLampeT, (int)(scale_factor * basis_x) - fmFontPlot.stringWidth(TxtLampeT) / 2, (int)(scale_factor * (basis_y + pfeil_y + 15)));
        g2.drawString(TxtLampeV, (int)(scale_factor * basis_x) - fmFontPlot.stringWidth(TxtLampeV) / 2, (int)(scale_factor * (basis_y + pfeil_y + 27)));


        // Kamin-Austritt   #############################################################
        pfeil_x = 0;
        pfeil_y = 65;
        // The outflow color follows the model temperature LufterhitzerT on the same 244.75 scale
        // as the inlets.
        light_heizung = Color.getHSBColor((float)Math.round((240 + (LufterhitzerT / 244.75) * 120) * 100) / 36000, 1.0f, 1.0f);

        g2.setColor(light_heizung);
        // Gesamtvolumen für Pfeilbreite in Faktor umrechnen
        faktor = Math.round((0.2 + 0.8 * (Math.pow((HeizungV / 0.66) * 0.55, 0.85) + Math.pow((LuftV * 2 / 2.4), 0.85))) * 100.0) / 100.0;
        // Both volume terms are added inside one 0.2+0.8 expression; the air term uses twice
        // LuftV. Example: LuftV 1.2 and HeizungV 0 give (2.4/2.4)^0.85=1, so the factor is 1.0,
        // times 0.75 is 0.75.
        faktor *= 0.75;
        zeichne_pfeil(g2, light_heizung, faktor, basis_x + pfeil_x, basis_y + pfeil_y, pfeil_h);

        g2.setColor(default_color);

        // Setzen der Strichstärke
        g2.setStroke(stroke1);

        // Lamp modell   #############################################################
        drawLine(g2, basis_x + licht_x - 50 , (basis_y + licht_y) - 5, (basis_x + licht_x) - 50,  (basis_y + licht_y) + 70); 	     // vertikal links
        drawLine(g2, basis_x + licht_x + 50 , (basis_y + licht_y) - 5, (basis_x + licht_x) + 50,  (basis_y + licht_y) + 70); 	     // vertikal rechts
        drawLine(g2, basis_x + licht_x - 50 ,  (basis_y + licht_y) + 70, (basis_x + licht_x) + 50,  (basis_y + licht_y) + 70); 	 // horizontal unten
        // The circle spans 20 to 50 units below the lamp's base point, so its center at +35 is
        // where the two cross lines below meet, each reaching 10 units from that center.
        drawOval(g2, basis_x + licht_x - 15, (basis_y + licht_y) + 10 - 20 + 30, 30, 30);  		 // Kreis
        drawLine(g2, basis_x + licht_x - 10, (basis_y + licht_y) - 10 + 35, (basis_x + licht_x) + 10,  (basis_y + licht_y) + 10 + 35); 	 // Kreuz 1
        drawLine(g2, basis_x + licht_x - 10, (basis_y + licht_y) + 10 + 35, (basis_x + licht_x) + 10,  (basis_y + licht_y) - 10 + 35); 	 // Kreuz 2


        // Text
        g2.setFont(fontPlot);
        // The lamp voltage sits near the bottom line of the lamp box at +65, and the chimney
        // temperature and volume sit at +80 and +92, just below the chimney's narrow part.
        g2.drawString(TxtLampeU, (int)(scale_factor * basis_x) - fmFontPlot.stringWidth(TxtLampeU) / 2, (int)(scale_factor * (basis_y + licht_y + 65)));
        g2.drawString(TxtKaminT, (int)(scale_factor * basis_x) - fmFontPlot.stringWidth(TxtKaminT) / 2, (int)(scale_factor * (basis_y + 80)));
        g2.drawString(TxtKaminV, (int)(scale_factor * basis_x) - fmFontPlot.stringWidth(TxtKaminV) / 2, (int)(scale_factor * (basis_y + 92)));
    }
    
    /**
     * Each helper multiplies every coordinate and size by scale_factor and truncates to int, for
     * example x=150 at scale 1.5 becomes 225; arc angles stay unscaled.
     */
    private void fillArc(Graphics2D g2, int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        g2.fillArc((int)(x * scale_factor), (int)(y * scale_factor), (int)(width * scale_factor), (int)(height * scale_factor), startAngle, arcAngle);
    }

    private void drawOval(Graphics2D g2, int x, int y, int width, int height)
    {
        g2.drawOval((int)(x * scale_factor), (int)(y * scale_factor), (int)(width * scale_factor), (int)(height * scale_factor));
    }
    
    private void fillRect(Graphics2D g2, int x, int y, int width, int height)
    {
        g2.fillRect((int)(x * scale_factor), (int)(y * scale_factor), (int)(width * scale_factor), (int)(height * scale_factor));
    }
    
    private void fillOval(Graphics2D g2, int x, int y, int width, int height)
    {
        g2.fillOval((int)(x * scale_factor), (int)(y * scale_factor), (int)(width * scale_factor), (int)(height * scale_factor));
    }    
    
    private void drawLine(Graphics2D g2, int x0, int y0, int x1, int y1)
    {
        g2.drawLine((int)(x0 * scale_factor), (int)(y0 * scale_factor), (int)(x1 * scale_factor), (int)(y1 * scale_factor));
    }
     

    // Funktion für das Zeichnen eines Pfeils
    void zeichne_pfeil(Graphics2D g2, Color farbe, double faktor, int pfeil_x, int pfeil_y, int pfeil_h) {
        // Anchor and height are converted to pixels first; the anchor is the middle of the arrow's
        // base, and the arrow points upward from it.
        pfeil_x = (int)(pfeil_x * scale_factor);
        pfeil_y = (int)(pfeil_y * scale_factor); 
        pfeil_h = (int)(pfeil_h * scale_factor);
        // Factors below 0.16 draw nothing, which covers the 0.15 produced by a volume of 0.
        if (faktor >= 0.16) {
            g2.setColor(farbe);

            faktor = ((double)Math.round(faktor * 100.0) / 100.0);

            // After this, 12*faktor is a half-width in pixels, while the heights divide by
            // scale_factor again because pfeil_h is already scaled. Example at scale 1 and factor
            // 0.75: shaft half-width 9, shaft height 0.66*60*0.75≈29, head half-width 14, tip 45
            // pixels above the base.
            faktor *= scale_factor; 
			
            Polygon punkte = new Polygon();
            punkte.reset();
            // The outline is the shaft from its top-left corner down to the base and back up, then
            // the head widened by 1.6 and the tip; the last point repeats the first.
            punkte.addPoint((int)(pfeil_x - 12 * faktor),  (int)(pfeil_y - 0.66 * pfeil_h * faktor / scale_factor));
            punkte.addPoint((int)(pfeil_x - 12 * faktor),  pfeil_y);
            punkte.addPoint((int)(pfeil_x + 12 * faktor),  pfeil_y);
            punkte.addPoint((int)(pfeil_x + 12 * faktor),  (int)(pfeil_y - 0.66 * pfeil_h * faktor / scale_factor));
            punkte.addPoint((int)(pfeil_x + 12 * faktor * 1.6),  (int)(pfeil_y - 0.66 * pfeil_h * faktor / scale_factor));
            punkte.addPoint(pfeil_x,  (int)( pfeil_y - pfeil_h * faktor / scale_factor));
            punkte.addPoint((int)(pfeil_x - 12 * faktor * 1.6),  (int)(pfeil_y - 0.66 * pfeil_h * faktor / scale_factor));
            punkte.addPoint((int)(pfeil_x - 12 * faktor),  (int)(pfeil_y - 0.66 * pfeil_h * faktor / scale_factor));
            g2.fillPolygon(punkte);
        }
    }


    private void initComponents() {
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(300, 500));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 500, Short.MAX_VALUE)
            );

        getAccessibleContext().setAccessibleParent(this);
    }
}
