/*
 * Runs a background loop, started from the constructor, that about every 60 ms refreshes a
 * YTSchreiberDatabase from the parent panel's connections and the four channel Values, then asks
 * the plotter to repaint. The database and plotter are created here and exposed through getters. A
 * NullPointerException during an update skips that pass, and an interrupt during sleep ends the
 * thread.
 */
package talnora;

import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;
import observer.Panel;
import observer.Value;

public class YTSchreiberThread extends Thread{
    private YTSchreiberDatabase database = null;
    private YTSchreiberPlotter plotter   = null;
    private YTSchreiberConfig config     = null;
    private Value[] value		 = null;
    private YTSchreiber control      	 = null;
    
    private final boolean thread_to_be_closed = false;
    
    public YTSchreiberThread(Value[] data_value, YTSchreiberConfig data_config, YTSchreiber control_var, OCConfig ocConfig) {
        value    = data_value;
        config   = data_config;
        database = new YTSchreiberDatabase();
        plotter  = new YTSchreiberPlotter(database, this, ocConfig);
        control	 = control_var;
        
        // start runs last, after every field is assigned, because run reads value, control and
        // plotter at once.
        initThread();
    }
    
    private void initThread() {
	start();
    }
    
    /**
     * 
     * @return plotter for displaying database
     */
    public YTSchreiberPlotter get_plotter(){
    	return plotter;
    }
    
    /**
     * 
     * @return control block, thread is inside of
     */
    public YTSchreiber get_control(){
    	return control;
    }
    
    /**
     * 
     * @return data base from thread
     */
    public YTSchreiberDatabase get_database(){
    	return database;
    }

    @Override
    public void run(){
        long start_time;
        long sleep_time;
        while (true){
	    
            start_time = System.currentTimeMillis();
            
            Panel panel = null;
            
                try {
                    // The control's parent is cast to Panel; its connect list decides which
                    // channels are enabled.
                    panel = (Panel) control.getParent();
                    
                    // Channel settings are refreshed only when exactly four Values are given;
                    // otherwise a pass only repaints.
                    if (value.length == 4){
                        // Check if any channel of this YT is connected and enable them
                        for (int i = 0; i < 4; i++){
                            // Disabling all four first means a channel whose connection was
                            // removed turns off on the next pass.
                            database.set_disable(i + 1);
                        }
                        for (int i = 0; i < panel.getConnectList().size(); i++){
                            // Either end of a connection can belong to this control; its input
                            // index is 0-based, while database channels are 1 to 4.
                            if (panel.getConnectList().get(i).get_head_a_id_hash() == control.getId_hash()) database.set_enable(panel.getConnectList().get(i).get_head_a_input() + 1);
                            if (panel.getConnectList().get(i).get_head_b_id_hash() == control.getId_hash()) database.set_enable(panel.getConnectList().get(i).get_head_b_input() + 1);
                        }

                        // create data base
                        for (int i = 0; i < 4; i++){
                            database.set_dev(i + 1, value[i].getDev());
                            database.set_max(i + 1, value[i].getMax());
                            database.set_min(i + 1, value[i].getMin());
                            database.set_name(i + 1, value[i].getName());
                            database.set_unit(i + 1, value[i].getUnit());
                        }
                    }    
                    plotter.repaint();
                }
                catch (NullPointerException npe){ 
                }            
            
            try {
                // Keeps a 60 ms period: a 15 ms pass sleeps 45 ms, and a 55 ms pass would give 5
                // but sleeps the 10 ms minimum.
                sleep_time = 60L - (System.currentTimeMillis() - start_time);
                if (sleep_time < 10L) sleep_time = 10L;
		sleep(sleep_time);
            } catch (InterruptedException ex) {
                // An interrupt during sleep is logged at FINE and ends the thread.
                Logger.getLogger(YTSchreiberThread.class.getName()).log(Level.FINE, null, ex);
                return;
            }
        }
    }
}
