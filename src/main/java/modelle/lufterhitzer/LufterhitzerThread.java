package modelle.lufterhitzer;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;
import observer.Value;

// Klasse für den separaten Thread, der den Plotter periodisch mit den Modellwerten aktualisiert
public class LufterhitzerThread extends Thread {
    // Referenz auf das Hauptprogramm                                           
    private Lufterhitzer control = null;                                    
    private final LufterhitzerConfig config = null;                                            

    private LufterhitzerPlotter plotter = null;                             // Referenz auf den Plotter

    private Value[] value = null;
			
    private final OCConfig ocConfig;
    private final boolean thread_to_be_closed = false;

    public LufterhitzerThread(Value data_value[], Lufterhitzer control_var, OCConfig ocConfig) {
        value = data_value;												      // Wertetabelle
        this.ocConfig = ocConfig;
        // The plotter is built before control is assigned, so the plotter constructor must not
        // call get_control().
        plotter = new LufterhitzerPlotter(this, ocConfig);                          //Initialisierung des Plotters
        control = control_var;                                                // Initialisierung der Referenz auf das Hauptprogramm
        
        // The thread starts from inside the constructor. Every field it reads in run() is assigned
        // before this call.
        start();                                                              // Starten des Threads
    }

    public LufterhitzerPlotter get_plotter() {                                  // Plotter
        return plotter;
    }

    public Lufterhitzer get_control() {                                         //Programm
        return control;
    }

    @Override
    public void run() {
        // The loop ends only through an interrupt, and the thread is not a daemon unless that is
        // set elsewhere.
        while (true) {
            long startTime = System.currentTimeMillis();

            //Plotter
            plotter.set_voltage(control.get_modell().get_U());
            plotter.set_volume_luefter(control.get_modell().get_V_luefter());
            plotter.set_volume_heizer(control.get_modell().get_V_heizer());
            plotter.set_temperature(control.get_modell().get_T());
            plotter.set_temperature_amb(control.get_modell().get_Tamb());
            plotter.set_temperature_heissluft(control.get_modell().get_T_heizer());
            // The fan voltage comes from get_V(), and the panel's heater voltage comes from
            // get_U().
            plotter.set_voltage_luefter(control.get_modell().get_V());
            plotter.set_helligkeit_licht(control.get_modell().get_Licht_Helligkeit());


            // repaint() only schedules painting on the event thread. The values set above are
            // plain fields read there without synchronisation.
            plotter.repaint();	// Auffrischen des Plotters

            try {
                // Zykluszeit von 60 ms einhalten, mindestens 10 ms schlafen
                long time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10) {
                    time = 10;
                }

                sleep(time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(LufterhitzerThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
