/*
 * Draws a scalable schematic of a sliding access gate: fence posts, a rail, the moving gate, a
 * flashing lamp, a motor with fuse, and labelled signal dots for P1, Q1, Q2, B1, B2, B3 and F1.
 * The set_* methods only store values, so the picture changes at the next paint. paintComponent
 * fits a 533×192 design area into the panel, renders zeichne_plot into an offscreen image and
 * draws the title over it. Every helper multiplies design coordinates by the shared scale_factor.
 * The resize handler recomputes that factor and moves the two Swing buttons, whose clicks are
 * passed to the model through set_F1 and set_B1.
 */
package modelle.zugangstor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import modelle.utilities.ElektrischeSymboleNew;

import observer.OCConfig;

public class ZugangstorPlotterPanel extends javax.swing.JPanel {
    
    protected DecimalFormat df1 = new DecimalFormat("##,##0.00");
    /**
     * When true, the lamp on the second post is filled orange and the P1 signal dot is filled
     * green.
     */
    private boolean P1 = false;
    private boolean Q1 = false;
    private boolean Q2 = false;
    /**
     * Starts true; when false, the ram guard at the gate's left edge is filled red instead of
     * light gray.
     */
    private boolean B1 = true;
    private boolean B2 = true;
    private boolean B3 = false;    
    /**
     * Passed negated to drawMotorFuseRelais3LNC; its own signal dot is green while true.
     */
    private boolean F1 = true;
    /**
     * Closing position of the gate in percent; zeichne_plot shifts the gate left by (int)(CLOSE *
     * 182 / 100) design units, so 50 gives 91. Values outside 0..100 are not clamped.
     */
    private double CLOSE = 0;
    /**
     * Factor from design units (533×192 area) to pixels, shared by the resize handler,
     * paintComponent and every drawing helper; it must be set before drawing so all parts use the
     * same value.
     */
    private double scale_factor = 1.0;
        
    private final  OCConfig ocConfig;   // Programmkonfiguration 
    /**
     * Holds every visible text; a missing key makes getString throw during painting.
     */
    private final ResourceBundle langBundle;
    
    /**
     * Stays null until set_Modell is called; both button handlers ignore clicks while it is null.
     */
    private ZugangstorModell modell = null;
           
    /**
     * Setzt den Zustand von P1
     * @param data 
     */
    public void set_P1(boolean data) {
        P1 = data;
    }
    
    /**
     * Setzt den Zustand von Q1
     * @param data 
     */
    public void set_Q1(boolean data) {
        Q1 = data;
    }
    
    /**
     * Referenz auf Feldbus-Modell
     * @param modell Feldbus-Modell
     */
    public void set_Modell(ZugangstorModell modell) {
        this.modell = modell;
    }
    
    /**
     * Creates its own OCConfig only to choose the language of the resource bundle.
     */
    public ZugangstorPlotterPanel() {
        ocConfig = new OCConfig();
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        initComponents();
    }
    
    public ZugangstorPlotterPanel(OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        initComponents();
    }
    
    /**
     * Like the other setters, this only stores the value and does not trigger a repaint.
     */
    public void set_Q2(boolean data) {
        Q2 = data;
    }
            
    public void set_B1(boolean data) {
        B1 = data;
    }
    
    public void set_B2(boolean data) {
        B2 = data;
    }
    
    public void set_B3(boolean data) {
        B3 = data;
    }
        
    public void set_F1(boolean data) {
        F1 = data;
    }
    
    public void set_CLOSE(double data) {
        CLOSE = data;
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Berechnung der Skalierungsfaktoren
        double originalWidth = 533;
        double originalHeight = 192;
        double originalRatio = originalWidth / originalHeight;
        double newWidth = 0;
        double newHeight = 0;       
        
        // Picks whichever dimension limits the 533:192 ratio. For a 1066×192 panel, 192 × 2.776 ≈
        // 533 ≤ 1066, so scale_factor becomes 192/192 = 1.0, and the second check (1066/2.776 ≈
        // 384 ≤ 192) fails. At the exact ratio both checks hold and the second gives the same
        // factor.
        if(getBounds().getHeight() * originalRatio <= getBounds().getWidth()) {
            newHeight = getBounds().getHeight();
            newWidth = newHeight * originalRatio;          
            scale_factor = newHeight / originalHeight;
        }
        
        if(getBounds().getWidth() / originalRatio <= getBounds().getHeight()) {
            newWidth = getBounds().getWidth();
            newHeight = newWidth / originalRatio;   
            scale_factor = newWidth / originalWidth;
        }
       
        // Centers the scaled 533-unit width horizontally and moves the plot 10 design units down,
        // leaving room for the title.
        int posX = (int)((getBounds().width - (533 * scale_factor)) / 2);
        int posY = (int)  (10  * scale_factor) ;
        
        // Aufruf der Methode zeichne_plot()
        // ---------------------------------
        BufferedImage img = new BufferedImage(getBounds().width, getBounds().height, BufferedImage.TYPE_INT_ARGB);
        // The image is panel-sized and transparent, so only what zeichne_plot paints covers the
        // panel when it is drawn at posX/posY.
        zeichne_plot(img.getGraphics(), getBounds().width, getBounds().height);
                
        // Plotten der Grafik
        // ------------------
        g2d.drawImage(img, posX, posY, null);
        
        // Anschreiben Titelobjekt
        // -----------------------
        g2d.setColor(Color.BLACK);
        // The title is drawn directly on the panel, centered on the full panel width, with its
        // baseline 18 design units from the top.
        Font fontTitle = new Font(null, Font.BOLD, (int)(19 * scale_factor));  
        g2d.setFont(fontTitle);
        FontMetrics fm_font_title = g2d.getFontMetrics();        
        g2d.drawString(langBundle.getString("FBS_Modelle_Zugangstor_Modell"), (int)(getBounds().width / 2.0 - fm_font_title.stringWidth(langBundle.getString("FBS_Modelle_Zugangstor_Modell")) / 2), (int)(18 * scale_factor)); 
    
    }
        
    public void zeichne_plot(Graphics g, int breite, int hoehe) 
    {
    // Definition eines Symbole_Managers
        ElektrischeSymboleNew e_symbole = new ElektrischeSymboleNew(scale_factor);  
        Graphics2D g2 = (Graphics2D)g;
          
        // Beschriftungen der Symbole
        // --------------------------
        String text1 = langBundle.getString("FBS_Modelle_Zugangstor_Beim_Blinken_Zeile_1");
        String text2 = langBundle.getString("FBS_Modelle_Zugangstor_Beim_Blinken_Zeile_2");
        String text3 = langBundle.getString("FBS_Modelle_Zugangstor_Einfahrt_freihalten");
        String textB1 = "B1 - " + langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B1_Text");
        String textB2 = "B2 - " + langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B2_Text");
        String textB3 = "B3 - " + langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_B3_Text");
        String textP1 = "P1 - " + langBundle.getString("FBS_Modelle_Zugangstor_Eingang_P1_Text");
        String textF1 = "F1 - " + langBundle.getString("FBS_Modelle_Zugangstor_Ausgang_F1_Text");
        String textQ1 = "Q1 - " + langBundle.getString("FBS_Modelle_Zugangstor_Eingang_Q1_Text");
        String textQ2 = "Q2 - " + langBundle.getString("FBS_Modelle_Zugangstor_Eingang_Q2_Text");

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);       
        // The stroke width is rounded, so a scale below 0.5 gives a width of 0.
        BasicStroke stroke2 =  new BasicStroke(Math.round(1 * scale_factor), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

        // Definition Schriftarten
        // -----------------------       
        Font font_tor = new Font(null, Font.BOLD, (int)(16 * scale_factor));  
        Font font_schild = new Font(null, Font.PLAIN, (int)(9 * scale_factor));          
        Font font = new Font(null, Font.BOLD, (int)(19 * scale_factor));          
      
        // Called from paintComponent with breite equal to the panel width, the offset term is 0
        // and x_left is 10 design units.
        int x_left  = (10 + (int)Math.round((getBounds().getWidth() - breite) / 2  / scale_factor));
        // Ground line in design units, shared by the posts, fence elements, rail and the gate
        // wheels.
        int x_bott = 120;
        
        // Definiere Polygone
        // ------------------
        Polygon Pfosten = new Polygon();        
        Pfosten.addPoint(x_left, x_bott);
        Pfosten.addPoint(x_left + 10, x_bott);
        Pfosten.addPoint(x_left + 10, x_bott - 75); 
        Pfosten.addPoint(x_left, x_bott - 75); 
      
        // Fence panel 57 units wide; after the shifts below it fills the gaps at x_left + 14, 289,
        // 364 and 439, leaving 85..275 open for the gate.
        Polygon Zaun_Element = new Polygon();         
        Zaun_Element.addPoint(x_left + 14, x_bott - 6);
        Zaun_Element.addPoint(x_left + 71, x_bott - 6);
        Zaun_Element.addPoint(x_left + 71, x_bott - 70); 
        Zaun_Element.addPoint(x_left + 14, x_bott - 70); 
                
        // Coordinates are local to the gate image, not to x_left, because the gate is painted into
        // its own image and then moved as a whole.
        Polygon Tor = new Polygon();  
        Tor.addPoint(6, 64);
        Tor.addPoint(182, 64);
        Tor.addPoint(182, 0); 
        Tor.addPoint(6, 0);           
        
        // Wedge at the gate's left edge (x 0..6), which the B1 state colors.
        Polygon Rammschutz = new Polygon();       
        Rammschutz.addPoint(0, 54);
        Rammschutz.addPoint(6, 60);
        Rammschutz.addPoint(6, 4); 
        Rammschutz.addPoint(0, 10);
             
        g2.setStroke(stroke2);       
                
        // Plotte Zaun
        // -----------
        // Plotte linken Pfosten
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten);
        
        Pfosten.translate(75, 0);
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten);   
        
        // The lamp sits on the second post (x_left + 75); its black frame and base below are drawn
        // whether or not it is lit.
        if(P1 == true) {
            // Plotte Anzeige P1
            // -----------------   
            g2.setColor(Color.ORANGE);  
            fillRect(g2, x_left + 75, x_bott - 95, 10, 19);                
        }
        
        g2.setColor(Color.BLACK); 
        drawLine(g2,x_left + 75, x_bott - 95, x_left + 85, x_bott - 95); 
        drawLine(g2,x_left + 75, x_bott - 73, x_left + 75, x_bott - 95);
        drawLine(g2,x_left + 85, x_bott - 73, x_left + 85, x_bott - 95);
                         
        fillRect(g2, x_left + 75, x_bott - 82, 10, 9);      
                
        Pfosten.translate(200, 0);
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten);   
        
        Pfosten.translate(75, 0);
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten);               
        
        Pfosten.translate(75, 0);
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten); 
        
        Pfosten.translate(75, 0);
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Pfosten);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Pfosten);            
        
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Zaun_Element);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Zaun_Element); 
        
        Zaun_Element.translate(275, 0); 
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Zaun_Element);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Zaun_Element); 

        Zaun_Element.translate(75, 0); 
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Zaun_Element);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Zaun_Element);                 

        Zaun_Element.translate(75, 0); 
        g2.setColor(Color.LIGHT_GRAY);         
        fillPolygon(g2, Zaun_Element);
        g2.setColor(Color.BLACK);
        drawPolygon(g2, Zaun_Element);                 
        
        // Plotte Schiene
        // --------------
        g2.setStroke(stroke2);
        // The rail runs from just right of the second post (x_left + 89) for 364 units to x_left +
        // 453.
        drawLine(g2, x_left + 89, x_bott, x_left + 89 + 364, x_bott);   
         
        // Plotte Tor
        // ----------
        BufferedImage imgTor = new BufferedImage((int)Math.round(200 * scale_factor),(int)Math.round(75 * scale_factor), BufferedImage.TYPE_INT_ARGB);
        Graphics gTor = imgTor.getGraphics();
        Graphics2D g2Tor = (Graphics2D)gTor;
        g2Tor.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2Tor.setStroke(stroke2);   
        
        // Erzeuge für transparente Grafik
        // -------------------------------
        g2Tor.setColor(new Color(0, 0, 0, 0));
        g2Tor.fillRect(0, 0, (int)Math.round(200 * scale_factor) - 1, (int)Math.round(75 * scale_factor) - 1);
        
        g2Tor.setColor(Color.LIGHT_GRAY);
        fillPolygon(g2Tor, Tor);
        g2Tor.setColor(Color.BLACK);         
        drawPolygon(g2Tor, Tor);
        
        // Plotte Ausgang B1
        // -----------------       
        if(B1 != true) {
          g2Tor.setColor(Color.RED);
        }
        else {
            g2Tor.setColor(Color.LIGHT_GRAY);
        }
        fillPolygon(g2Tor, Rammschutz);
        g2Tor.setColor(Color.BLACK);
        drawPolygon(g2Tor, Rammschutz);        
          
        // Eleven wheels, 15 units apart from x = 15 to 165, along the gate's lower edge at y = 65.
        fillOval(g2Tor, 15, 65, 5, 5);
        fillOval(g2Tor, 30, 65, 5, 5);
        fillOval(g2Tor, 45, 65, 5, 5);
        fillOval(g2Tor, 60, 65, 5, 5);
        fillOval(g2Tor, 75, 65, 5, 5);
        fillOval(g2Tor, 90, 65, 5, 5);
        fillOval(g2Tor, 105, 65, 5, 5);
        fillOval(g2Tor, 120, 65, 5, 5);
        fillOval(g2Tor, 135, 65, 5, 5);
        fillOval(g2Tor, 150, 65, 5, 5);
        fillOval(g2Tor, 165, 65, 5, 5);
        
        // Anschreiben Eintrag Einfahrt Freihalten
        // ---------------------------------------
        g2Tor.setColor(Color.DARK_GRAY); 
        g2Tor.setFont(font_tor);   
        FontMetrics fm_font = g2Tor.getFontMetrics();       
        // text3 is centered on x = 97 of the gate image, roughly the middle of the 6..182 gate
        // body.
        g2Tor.drawString(text3, (int)(97 * scale_factor - fm_font.stringWidth(text3)/2), (int)(20 * scale_factor + fm_font.getHeight() / 2));
        
        // Ausgang B1
        // ----------
        plotLeftSignal(g2Tor, 12, 48, B1, textB1);
          
        // With x_left = 10, CLOSE = 0 puts the gate at x = 281 (open, in front of the fence).
        // CLOSE = 100 gives 281 − 182 = 99, just right of the post ending at 95. At y = 50 the
        // 64-unit body ends at 114 and the wheels reach 120, on the rail at x_bott.
        g2.drawImage(imgTor,null,(int)Math.round((x_left + 271 - (int)(CLOSE * 182 / 100)) * scale_factor),(int)Math.round((50) * scale_factor));
        
        // Plotte Steuer-Elemente
        // ----------------------
        int sicherungOffset = 19;
        int motorOffset = -32;
                
        // The symbol receives the negation of F1, the opposite of the value that drives the F1
        // signal dot.
        e_symbole.drawMotorFuseRelais3LNC(g2, !F1, x_left + 270, 130 + sicherungOffset);   
      
        // Ausgang F1
        // ----------
        plotLeftSignal(g2, x_left + 298, 141 + sicherungOffset, F1, textF1);
        
        // Plotte Motorsymbol M1
        // ---------------------
        g2.setColor(Color.WHITE);
        // Motor circle spans x_left + 265..295 and y 123..153 with the offset applied.
        fillOval(g2, x_left + 265, 155 + motorOffset, 30, 30);        
        g2.setColor(Color.BLACK);
        drawOval(g2, x_left + 265, 155 + motorOffset, 30, 30); 
        
        font = new Font("", Font.BOLD, (int)(10  * scale_factor));       
        g2.setFont(font);
        
        // Centers "M1" horizontally on x_left + 281; the baseline is half a font height below y
        // 135, close to the circle's center.
        g2.drawString("M1", (int)Math.round( (x_left + 281) * scale_factor - g2.getFontMetrics().stringWidth("M1")/2.0), (int)(Math.round((167 + motorOffset)* scale_factor) + g2.getFontMetrics().getHeight() / 2.0));
        
        // Eingang Q1
        // ----------
        plotRightSignal(g2, x_left + 254, 176 + motorOffset, Q1, textQ1);
        
        // Eingang Q2
        // ----------
        plotLeftSignal(g2, x_left + 298, 176 + motorOffset, Q2, textQ2);
          
        // Zeichne Blinkleuchte
        // --------------------
        g2.setColor(Color.RED);
        // Flashing lamp centered on x_left + 43, the middle of the first fence panel: a red
        // 27-unit ring with a white 17-unit core.
        fillOval(g2, x_left + 43 - 13, x_bott - 78 + 13, 27, 27);        
        g2.setColor(Color.BLACK);
        drawOval(g2, x_left + 43 - 13, x_bott - 78 + 13, 27, 27);
        
        g2.setColor(Color.WHITE);
        fillOval(g2, x_left + 43 - 8, x_bott - 78 + 18, 17, 17);        
        g2.setColor(Color.BLACK);
        drawOval(g2, x_left + 43 - 8, x_bott - 78 + 18, 17, 17);

        // Anschreiben Warnhinweise Blinken
        // --------------------------------
        g2.setColor(Color.BLACK); 
        g2.setFont(font_schild);  
        fm_font = g2.getFontMetrics();
          
        // Both warning lines are centered on the lamp axis x_left + 43, with baselines at x_bott −
        // 27 and x_bott − 17 in design units.
        g2.drawString(text1, (int)((x_left + 43) * scale_factor - fm_font.stringWidth(text1)/2), (int)((x_bott - 43 + 16) * scale_factor));
        g2.drawString(text2, (int)((x_left + 43) * scale_factor - fm_font.stringWidth(text2)/2), (int)((x_bott - 33 + 16) * scale_factor));   
         
        // Eingang P1
        // ----------
        font = new Font("", Font.BOLD, (int)(10  * scale_factor));       
        g2.setFont(font);
        // The P1 label sits just right of the lamp column, near its top.
        plotLeftSignal(g2, x_left + 89 , x_bott - 92, P1, textP1);
                 
        // Ausgang B2
        // ----------
        plotLeftSignal(g2,  x_left + 90 + 5, 123, B2, textB2);                 
        
        // Ausgang B3
        // ----------
        plotRightSignal(g2,  x_left + 90 + 355, 123, B3, textB3);
        
        font = new Font("", Font.BOLD, (int)(10  * scale_factor));       
        g2.setFont(font);
        
        String buttonText1 = langBundle.getString("FBS_Modelle_Zugangstor_Motorschutz_auslösen");               
        String toggleButtonText1 = langBundle.getString("FBS_Modelle_Zugangstor_Rammschutz_auslösen");   
        // Captions for the two Swing buttons positioned by formComponentResized: the
        // motor-protection button above and the ram-guard toggle below.
        g2.drawString(buttonText1, (int)((x_left + 20) * scale_factor), (int)((x_bott + 33) * scale_factor));   
        g2.drawString(toggleButtonText1, (int)((x_left + 20) * scale_factor), (int)((x_bott + 54) * scale_factor));     
    }
         
    /**
     * Leaves the caller's font as it was, but the color stays black afterwards.
     */
    private void plotLeftText(Graphics2D g2, int x, int y, String text) {
        Font font_original = g2.getFont();
      
        Font font = new Font("", Font.BOLD, (int)(10 * scale_factor));
        g2.setFont(font);  
        g2.setColor(Color.BLACK);        
        g2.drawString(text, (int)Math.round((x) * scale_factor), (int)Math.round(y * scale_factor)); 
            
        g2.setFont(font_original);  
    }
      
    /**
     * Draws an 8-unit circle, filled green only when value is true, with the label 12 units to the
     * right and its baseline at the circle's lower edge. It restores the caller's font but leaves
     * the color set to black.
     */
    private void plotLeftSignal(Graphics2D g2, int x, int y, boolean value, String text) {
        Font font_original = g2.getFont();
      
        Font font = new Font("", Font.BOLD, (int) (10 * scale_factor));
        g2.setFont(font);

        if(value == true) {
            g2.setColor(Color.GREEN);
            g2.fillOval((int)Math.round(x * scale_factor),(int)Math.round(y * scale_factor), (int)Math.round(8 * scale_factor), (int)Math.round(8 * scale_factor));      
        }
        g2.setColor(Color.BLACK);
        g2.drawOval((int)Math.round(x  * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(8 * scale_factor), (int)Math.round(8 * scale_factor));       
        g2.drawString(text, (int)Math.round((x + 12) * scale_factor), (int)Math.round((y + 8) * scale_factor));
            
        g2.setFont(font_original);   
    }
    
    /**
     * Same as plotLeftSignal, but the label is right-aligned so that it ends 5 design units left
     * of the circle.
     */
    private void plotRightSignal(Graphics2D g2, int x, int y,  boolean value, String text) {
        Font font_original = g2.getFont();
   
        Font font = new Font("", Font.BOLD, (int)(10 * scale_factor));
        g2.setFont(font);
        
        if(value == true) {
           g2.setColor(Color.GREEN);
           g2.fillOval((int)Math.round(x * scale_factor),(int)Math.round(y * scale_factor), (int)Math.round(8 * scale_factor), (int)Math.round(8 * scale_factor));      
        }
        g2.setColor(Color.BLACK);
        g2.drawOval((int)Math.round(x * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(8 * scale_factor), (int)Math.round(8 * scale_factor));       
        g2.drawString(text, (int)Math.round((x - 5) * scale_factor) - g2.getFontMetrics().stringWidth(text), (int)Math.round((y + 8) * scale_factor));   
      
        g2.setFont(font_original);   
    }
    
    /**
     * Polygon stores ints, so a scaled copy is built on each call; the input stays in design units
     * and can still be moved with translate.
     */
    private void fillPolygon(Graphics2D g2, Polygon polygon) { 
        Polygon intPolygon = new Polygon();
        
        for (int index = 0; index < polygon.npoints; ++index)
        {
            intPolygon.addPoint((int)Math.round(polygon.xpoints[index] * scale_factor), (int)Math.round(polygon.ypoints[index] * scale_factor) );
        }
       
        g2.fillPolygon(intPolygon);    
    }
    
    /**
     * Uses the same scaling as fillPolygon so that outline and fill line up pixel for pixel.
     */
    private void drawPolygon(Graphics2D g2, Polygon polygon) {
        Polygon intPolygon = new Polygon();
        
        for (int index = 0; index < polygon.npoints; ++index)
        {
            intPolygon.addPoint((int)Math.round(polygon.xpoints[index] * scale_factor), (int)Math.round(polygon.ypoints[index] * scale_factor) );
        }
       
        g2.drawPolygon(intPolygon); 
    } 
    
    /**
     * Each coordinate is rounded separately, which can make joined shapes differ by a pixel at
     * non-integer scales.
     */
    private void drawLine(Graphics2D g2, int x0, int y0, int x1, int y1) {
        g2.drawLine((int)Math.round(x0 * scale_factor), (int)Math.round(y0 * scale_factor), (int)Math.round(x1 * scale_factor), (int)Math.round(y1 * scale_factor)); 
    } 
    
    private void drawOval(Graphics2D g2, int x, int y, int width, int height) {
        g2.drawOval((int)Math.round(x * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(width * scale_factor), (int)Math.round(height * scale_factor));  
    } 
    
    private void fillOval(Graphics2D g2, int x, int y, int width, int height) {
        g2.fillOval((int)Math.round(x * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(width * scale_factor), (int)Math.round(height * scale_factor));  
    } 
    
    private void fillRect(Graphics2D g2, int x, int y, int width, int height) {
        g2.fillRect((int)Math.round(x * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(width * scale_factor), (int)Math.round(height * scale_factor));  
    }       
     
    /**
     * Only position and size are scaled; the angles are in degrees and stay unchanged.
     */
    private void drawArc(Graphics2D g2, int x, int y, int width, int height, int startAngle, int arcAngle) {
        g2.drawArc((int)Math.round(x * scale_factor), (int)Math.round(y * scale_factor), (int)Math.round(width * scale_factor), (int)Math.round(height * scale_factor), startAngle, arcAngle);  
    }  

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton = new javax.swing.JButton();
        jToggleButton = new javax.swing.JToggleButton();

        // The panel is not opaque, so the parent's background shows through the transparent parts
        // of the plot.
        setAutoscrolls(true);
        setMaximumSize(new java.awt.Dimension(435, 133));
        setMinimumSize(new java.awt.Dimension(435, 133));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(435, 133));
        setVerifyInputWhenFocusTarget(false);
        // Resize events drive formComponentResized, which is the only place the buttons are scaled
        // and moved.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // With no layout manager, the setBounds calls place the buttons absolutely.
        setLayout(null);

        jButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jButton.setFocusPainted(false);
        jButton.setMaximumSize(new java.awt.Dimension(15, 15));
        jButton.setMinimumSize(new java.awt.Dimension(15, 15));
        jButton.setOpaque(false);
        jButton.setPreferredSize(new java.awt.Dimension(15, 15));
        jButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        add(jButton);
        // These initial bounds hold only until the first resize event recomputes them from
        // scale_factor.
        jButton.setBounds(20, 150, 22, 23);

        jToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button.png"))); // NOI18N
        jToggleButton.setMaximumSize(new java.awt.Dimension(15, 15));
        jToggleButton.setMinimumSize(new java.awt.Dimension(15, 15));
        jToggleButton.setPreferredSize(new java.awt.Dimension(15, 15));
        jToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICON Do Button Selected.png"))); // NOI18N
        jToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonActionPerformed(evt);
            }
        });
        add(jToggleButton);
        jToggleButton.setBounds(20, 180, 22, 23);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only ever asks the model to set F1; no shown path clears it again from this panel.
     */
    private void jButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonActionPerformed
        // Signal F1 (Motorschutz ausgelöst)
        if(modell != null) {
            modell.set_F1();
        }
    }//GEN-LAST:event_jButtonActionPerformed

    /**
     * Sets scale_factor to the smaller of width/533 and height/192, the same choice as
     * paintComponent. For example, 800×400 gives 1.501 vs 2.083, so 1.501.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        
        double scaleBreite = getBounds().width / 533.0; 
        double scaleHoehe = getBounds().height / 192.0;
        
        if(scaleBreite <= scaleHoehe) {
            scale_factor = scaleBreite;
        }
        else {
            scale_factor = scaleHoehe;
        }
       
        int posX = (int)((getBounds().width - (533 * scale_factor)) / 2);
        // This uses 22 design units rather than paintComponent's 10, so the button positions are
        // measured from the panel's top edge instead of the plot image.
        int posY = (int)(22 * scale_factor);        
                
        // Buttons sit 9 units from the plot's left edge at rows 129 and 150, are 18×17 units, and
        // get icons rescaled from the resources on each resize.
        jButton.setBounds((int)(9 * scale_factor)+posX, (int)(129 * scale_factor)+posY, (int)(18 * scale_factor), (int)(17 * scale_factor));
        jButton.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jToggleButton.setBounds((int)(9 * scale_factor)+posX, (int)(150 * scale_factor)+posY, (int)(18 * scale_factor), (int)(17 * scale_factor));
        jToggleButton.setIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button.png")));
        jToggleButton.setSelectedIcon(new ImageIcon(rescaleImage(scale_factor, "/images/ICON Do Button Selected.png")));
    }//GEN-LAST:event_formComponentResized

    /**
     * The toggle state is inverted into the model: selected sends B1 false (guard triggered, drawn
     * red), deselected sends true.
     */
    private void jToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonActionPerformed
        // Signal B1 (Rammschutz ausgelöst)
        if(modell != null) {
            if(jToggleButton.isSelected()) {
                modell.set_B1(false);
            }
            else {
                modell.set_B1(true);
            }
        }         
    }//GEN-LAST:event_jToggleButtonActionPerformed

    /**
     * Reloads the resource on each call and draws it bilinearly into a new ARGB image whose sides
     * are the original sizes times scaleFactor, truncated. A factor small enough to truncate a
     * side to 0 makes the BufferedImage constructor throw IllegalArgumentException.
     */
    private Image rescaleImage(double scaleFactor, String srcString) {
        ImageIcon srcIcon;
        Image srcImage;       
    
        srcIcon = new ImageIcon(getClass().getResource(srcString));
        srcImage = srcIcon.getImage();
     
        BufferedImage resizedImg = new BufferedImage((int)(srcImage.getWidth(null) * scaleFactor), (int)(srcImage.getHeight(null) * scaleFactor), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImage, 0, 0, (int)(srcImage.getWidth(null) * scaleFactor), (int)(srcImage.getHeight(null) * scaleFactor), null);
        g2.dispose();

        return resizedImg;
    }
      
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton;
    /**
     * Its selection state is mapped to B1 in jToggleButtonActionPerformed.
     */
    private javax.swing.JToggleButton jToggleButton;
    // End of variables declaration//GEN-END:variables

}
