/*
 * Refreshes the tank display roughly every 60 ms on its own thread. Each cycle reads the valve
 * positions, fill ratios and overflow of tank A from the control's model, copies them as floats
 * into the plotter panel and repaints the window. The constructor builds the plotter and starts
 * the thread itself, and the loop ends when the closing flag is set or the thread is interrupted.
 */
package modelle.tanksystem;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;
import observer.Value;

public class TanksystemThread extends Thread {
    
    private Tanksystem control = null;
    private final TanksystemConfig config = null;
    private TanksystemPlotter plotter = null;
    private Value value [] = null;
    private boolean thread_to_be_closed = false;
    private final OCConfig ocConfig;
    
    public TanksystemThread(Value data_value[], Tanksystem control_var, OCConfig ocConfig)
    {
        value = data_value;
        this.ocConfig = ocConfig;
        plotter = new TanksystemPlotter(this, ocConfig);
        control = control_var;
        // The plotter and control are both assigned before start(), so run finds neither of them
        // null.
        start();
    }
    
    public TanksystemPlotter get_plotter()
    {
        return plotter;
    }
    
    public Tanksystem get_control()
    {
        return control;
    }
    
    /**
     * Setting the flag here ends the loop only when finalize actually runs. An interrupt ends it
     * too.
     */
    public void finalize() throws Throwable
    {
        this.thread_to_be_closed = true;
        super.finalize();
    }
    
    public void run()
    {
        long time;
        long startTime;
        
        while(thread_to_be_closed == false)
        {
            startTime = System.currentTimeMillis();
            
            //Werte aus dem Modell in den Plotter schreiben
            plotter.get_plotter_panel().set_input_valve_value((float)control.get_modell().get_Input_Valve());
            plotter.get_plotter_panel().set_output_valve_a_value((float)control.get_modell().get_Output_A_Valve());
            plotter.get_plotter_panel().set_output_valve_b_value((float)control.get_modell().get_Output_B_Valve());
            plotter.get_plotter_panel().set_output_valve_c_value((float)control.get_modell().get_Output_C_Valve());
            plotter.get_plotter_panel().set_valve_ab_value((float)control.get_modell().get_AB_Valve());
            plotter.get_plotter_panel().set_valve_bc_value((float)control.get_modell().get_BC_Valve());
            plotter.get_plotter_panel().set_tank_a_full_level((float)control.get_modell().get_V_A_P());
            plotter.get_plotter_panel().set_tank_b_full_level((float)control.get_modell().get_V_B_P());
            plotter.get_plotter_panel().set_tank_c_full_level((float)control.get_modell().get_V_C_P());
            plotter.get_plotter_panel().set_tank_a_ueberlauf((float)control.get_modell().get_Tank_A_Ueberlauf());
            
            plotter.repaint();
            
            //Zykluszeit von 60 ms, mindestens aber 10 ms Pause
            try {
                // Sleeps for the rest of a 60 ms cycle: 15 ms of work leaves 45 ms, while 55 ms of
                // work would leave 5, which is raised to 10.
                time = 60 - (System.currentTimeMillis() - startTime);
                if (time < 10 ) time = 10;
                this.sleep(time);
            } catch (InterruptedException ex) {
                // An interrupt ends the thread; the block interrupts it when it is removed.
                Logger.getLogger(TanksystemThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
        
    }
    
}
