/*
 * Shows the air heater model in its own window: the frame wraps a LufterhitzerPlotterPanel,
 * restores its size and position from the OCConfig function-block parameters and writes them back
 * whenever the window is resized or moved. LufterhitzerThread creates it and pushes the model's
 * values through the set_ methods, each of which only stores the value in the panel; drawing
 * happens only when the thread calls repaint. Closing the window resets the view menu item of the
 * program that the thread returns from get_control.
 */
package modelle.lufterhitzer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import observer.OCConfig;

// Frame zum Darstellen einer Animation, die den Ist_Wert darstellt
public class LufterhitzerPlotter extends JFrame {
    /**
     * Set once in the constructor; formWindowClosing reaches the owning program through it, so it
     * must be set before the window can be closed.
     */
    public modelle.lufterhitzer.LufterhitzerThread motor_thread = null;              //Motor Thread
    
    private final OCConfig ocConfig;
	private final ResourceBundle langBundle;
	/**
	 * Start position and preferred size of the frame; the constructor fills them with 100,100 and
	 * 300x500 and replaces each with the stored parameter when one exists.
	 */
	Point individualLocation;
	Dimension individualDimension;    

    // Deklaration einer Instanz der Klasse für das Neuzeichnen des Plots
    LufterhitzerPlotterPanel lufterhitzerPlotterPanel;

    // Konstruktor, Übergabe einer Referenz auf den Thread (wird für Zugriff auf das Hauptprogramm benötigt)
    public LufterhitzerPlotter(modelle.lufterhitzer.LufterhitzerThread thread, OCConfig ocConfig) {
        this.ocConfig = ocConfig;
        individualLocation = new Point(100, 100);        
        individualDimension = new Dimension(300, 500);
        // The stored values are the Dimension and Point toString strings written by
        // formComponentResized and formComponentMoved, parsed here by the OCConfig helpers, so the
        // window reopens with the last size and position.
        if (ocConfig.getFunctionblockParameter("modelle.lufterhitzer.Size") != null) {
        	individualDimension = OCConfig.DimensionFromString((String) ocConfig.getFunctionblockParameter("modelle.lufterhitzer.Size"));
        }
        if (ocConfig.getFunctionblockParameter("modelle.lufterhitzer.Location") != null) {
        	individualLocation = OCConfig.PointFromString((String) ocConfig.getFunctionblockParameter("modelle.lufterhitzer.Location"));
        }        
        
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        
        motor_thread = thread;                   //Übernahme der Referenz
        // Runs last because initComponents reads ocConfig, langBundle and the two layout fields
        // set above.
        initComponents();                        //Funktionsaufruf für das Generieren der Komponenten
    }


    // Funktion zum Generieren der Komponenten
    private void initComponents() {
        lufterhitzerPlotterPanel = new LufterhitzerPlotterPanel(ocConfig);
        
    	setTitle(langBundle.getString("FBS_Modelle_Lufterhitzer_Modell"));
        setFocusableWindowState(false);                  // Verhindern, dass der Plotter den Fokus bekommt
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Lufterhitzer.png")));
        
        setLocation(individualLocation);

        setMinimumSize(new java.awt.Dimension(246, 410));
        // pack() at the end of this method sizes the frame to this preferred size, which is how a
        // restored size takes effect.
        setPreferredSize(individualDimension);
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }

            @Override
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        // The panel's own preferred size stays 300x500, but the constraints below let it stretch
        // in both directions with the frame; the panel keeps its 3:5 drawing ratio itself while
        // painting.
        lufterhitzerPlotterPanel.setPreferredSize(new Dimension(300, 500));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(lufterhitzerPlotterPanel, gridBagConstraints);
        pack();
    }

    // Methode zum Zeichnen des Fensters
    @Override
    public void paintComponents(Graphics g) {
        super.paintComponents(g);
    }

    // Beim Beenden soll im Hauptfenster wieder "Modell anzeigen" in der Auswahl stehen
    private void formWindowClosing(WindowEvent evt) {
     	motor_thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Allgemein_Modell_Einblenden"));
    }
    
    private void formComponentResized(ComponentEvent evt)  
    {
    	// Called on every resize event, so the last size wins; the value is the Dimension.toString
    	// text that the constructor parses again.
    	ocConfig.setFunctionblockParameter("modelle.lufterhitzer.Size", this.getSize().toString());
    }
    
    private void formComponentMoved(ComponentEvent evt)
    {
    	// Same pattern as the size: each move overwrites the stored Point.toString text.
    	ocConfig.setFunctionblockParameter("modelle.lufterhitzer.Location", this.getLocation().toString());
    }    

    
//######  Übergabe der neuen Werte vom Thread an den Plotter Lufterhitzer ######

 
    public void set_voltage(double value) {
    	// The frame's names and the panel's names differ: set_voltage feeds LichtU, shown as the
    	// heater voltage, set_voltage_luefter feeds the fan voltage LuftU, set_volume_heizer feeds
    	// HeizungV and set_helligkeit_licht feeds the lamp brightness LichtH.
    	lufterhitzerPlotterPanel.set_U_Licht(value);
    }

    public void set_voltage_luefter(double value) {
    	lufterhitzerPlotterPanel.set_U_Luft(value);
    }
    
    public void set_volume_heizer(double value) {
    	lufterhitzerPlotterPanel.set_V_Heizung(value);
    }

    public void set_helligkeit_licht(double value) {
    	lufterhitzerPlotterPanel.set_H_Licht(value);
    }

    public void set_volume_luefter(double value) {
    	lufterhitzerPlotterPanel.set_V_Luft(value);
    }
    
    public void set_temperature(double value) {
    	lufterhitzerPlotterPanel.set_T(value);
    }

    public void set_temperature_amb(double value) {
    	lufterhitzerPlotterPanel.set_T_Ambiente(value);
    }

    public void set_temperature_heissluft(double value) {
    	lufterhitzerPlotterPanel.set_T_Heizung(value);
    }
}
