package meltadex;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

import observer.OCConfig;

/**
 * Each menu action pauses the model, edits the element list around the selected element, marks the
 * configuration as changed and unpauses.
 */
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener {
	// bezug auf das Modell der Meltadex 
	private ASModel modell = null;
	
	// hier werden einige Objektreferenzen abgelegt, die das aktuelle modell-Element betreffen, auf dem das PopUp-Menü aufgerufen wurde
	private ASModelStep selected_step;
	private ASModelAlternativeStart selected_alternative_start;
	private ASModelAlternativeEnd selected_alternative_ende;
	private ASModellParallelStart selected_parallel_start;
	private ASModellParallelEnd selected_parallel_ende;
		
	private boolean drawGrid;

	private final OCConfig ocConfig;

	private void jMenuItem_Conf_StepActionPerformed(ActionEvent evt) {
		
    	// Pausing keeps rendering from reading the command list while the dialog is open. The
    	// pause is lifted after the dialog whether or not it was confirmed.
    	modell.set_pause(); // rendern anhalten, damit nicht das anfragen und anlegen der Objekte stört
    	// dialog mit konfigurationstabelle für step zeigen
    	ASCommand command_dialog = new ASCommand( null, true, modell, ocConfig);
    	// befehle sollen sich immer nur auf den aktuellen step beziehen
    	// wir legen also die tabellenzeilen nur mit dem aktuellen Step an    		    		
    	
    	command_dialog.reset_rows();
    	for( int index = 0; index < modell.get_modell_command_list().size(); index++) {
			ASModelCommandElement cmd_elem = (ASModelCommandElement)modell.get_modell_command_list().get(index);	
			// Commands belong to a step only by an exact, case-sensitive match of the step name.
			if( selected_step.get_name().compareTo(cmd_elem.get_step()) == 0) {
		    	command_dialog.add_row(cmd_elem.get_command(), cmd_elem.get_variable(), String.valueOf(cmd_elem.get_time_parameter_ms()));
			}
		}

    	// dialog mittig in der Simulation anzeigen
    	command_dialog.setLocation(
    			(int)getParent().getLocationOnScreen().getX() + getParent().getParent().getWidth()/2 - command_dialog.getWidth()/2, 
    			(int)getParent().getLocationOnScreen().getY() + getParent().getParent().getHeight()/2 - command_dialog.getHeight()/2);
    	// The dialog position is clamped so it never starts left of or above the screen origin
    	// when the panel is near the screen edge.
    	if( command_dialog.getLocation().x < 0) command_dialog.setLocation(0, command_dialog.getLocation().y);
    	if( command_dialog.getLocation().y < 0) command_dialog.setLocation(command_dialog.getLocation().x, 0);
    	command_dialog.pack();    	
    	command_dialog.setVisible(true);

    	// Commands are only replaced when the dialog is confirmed with OK; on cancel the command
    	// list stays unchanged.
    	if( command_dialog.get_dialog_closed_by_okay()) {

    		// eventuell bestehende commandos zu dem step löschen
    		for( int index = 0; index < modell.get_modell_command_list().size(); index++) {
    			ASModelCommandElement cmd_elem = (ASModelCommandElement)modell.get_modell_command_list().get(index);	
    			if( selected_step.get_name().compareTo(cmd_elem.get_step()) == 0) {
    				modell.get_modell_command_list().remove(index);
    				// Setting index to -1 restarts the scan at 0 after the loop increment, because
    				// remove() shifts every later element down one place. Without it, a second
    				// command of the same step sitting right after a removed one would be skipped.
    				// Every command whose step name matches is removed.
    				index = -1; // suche nach dem löschen wieder von vorne beginnen
    			}
    		}

    		// neue commandos zum step hinzufügen
    		for( int index = 0; index < command_dialog.get_rows(); index++) {
    			ASModelCommandElement element = new ASModelCommandElement();
    			element.set_step( selected_step.get_name());
    			element.set_command( command_dialog.get_row(0, index));
    			element.set_variable( command_dialog.get_row(1, index));
    			// An empty or non-numeric time cell, such as "" or "1s", is stored as 1000 ms.
    			int time = 1000;
    			try {
    				time = Integer.parseInt( command_dialog.get_row(2, index));
    			} catch( NumberFormatException e) {
    				// alle nicht umwandelbaren werte führen zu 1000
    			}
    			element.set_time_parameter_ms(time);
    			modell.get_modell_command_list().add(element);
    		}
    		modell.get_as_parent().setConfChange();
    	}	    	    	
    	modell.unset_pause();
    }
    /**
     * This is the same search as in jMenuItem_Add_Alternative_WayActionPerformed. It returns
     * whether a matching end exists and leaves selected_alternative_ende set to it, or to null.
     */
    private boolean jMenuItem_CheckFor_Add_Alternative_WayActionPerformed() {
    	// das zum selektierten alternative-start passende alternative-ende suchen
    	selected_alternative_ende = null;
    	for( int index = 0; index < modell.get_modell_element_list().size(); index++) {
    		if( ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
    			// jetzt auch noch die alternative-number vergleichen
    			ASModelAlternativeEnd alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
    			if( alternative_ende.get_alternative_number().compareTo( selected_alternative_start.get_alternative_number()) == 0) {
    				selected_alternative_ende = alternative_ende;
    				break; // passendes ende gefunden
    			}
    		}
    	}
    	if( selected_alternative_ende != null) {
    		return true;
    	}
		return false;    	
    }
    
    private void jMenuItem_Add_Alternative_WayActionPerformed(ActionEvent evt) {
    	// das zum selektierten alternative-start passende alternative-ende suchen
    	modell.set_pause();
    	selected_alternative_ende = null;
    	for( int index = 0; index < modell.get_modell_element_list().size(); index++) {
    		if( ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
    			// jetzt auch noch die alternative-number vergleichen
    			ASModelAlternativeEnd alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
    			if( alternative_ende.get_alternative_number().compareTo( selected_alternative_start.get_alternative_number()) == 0) {
    				selected_alternative_ende = alternative_ende;
    				break; // passendes ende gefunden
    			}
    		}
    	}
    	if( selected_alternative_ende != null) {
    		// die Anzahl der Wege auf start und ende um eins erhöhen
    		int index_oben = selected_alternative_start.get_chain_out_size();
    		selected_alternative_start.set_chain_out_size( index_oben + 1);
    		
    		int index_unten = selected_alternative_ende.get_chain_in_size();
    		selected_alternative_ende.set_chain_in_size( index_unten + 1);
    		
    		// position des neuen weges aus der transition des bisher letzten weges bestimmen
    		int pos_new_x = 0; 
    		int pos_new_y = 0;
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			if( ASModelChain.class.isInstance( modell.get_modell_element_list().get(idx))) {
        			ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
        			if( chain.get_start_id().compareTo(selected_alternative_start.get_id_out(index_oben - 1)) == 0) {
        				for( int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
            				// die transition am ende dieser chain suchen
            				if( ASModelTransition.class.isInstance( modell.get_modell_element_list().get(idy))) {
            					ASModelTransition transition = (ASModelTransition)modell.get_modell_element_list().get(idy);
            					if( transition.get_id_in().compareTo( chain.get_end_id()) == 0) {
            						// transitionsposition übernehmen
            						pos_new_x = transition.get_pos_x();
            						pos_new_y = transition.get_pos_y();
            					}
        					}       					
        				} // ende der durchsuchung der modellelemente nach transitions    				
        			}									
    			}
    		} // ende durchsuchen der gesamtliste nach chain-Elementen
    		
    		// The value (0,0) means no transition was found behind the last way. A transition that
    		// really sits at (0,0) also triggers this fallback. The fallback is half the start's
    		// width to the right and 20 px below the start.
    		if( pos_new_x == 0 && pos_new_y == 0) {
    			pos_new_x = selected_alternative_start.get_pos_x() + selected_alternative_start.get_width()/2; 
    			pos_new_y = selected_alternative_start.get_pos_y() + 20; 
    		}

    		// neue transition rechts neben dem bisher letzten weg anlegen
    		ASModelTransition transition = new ASModelTransition( modell); 
			// The new way is placed 150 px to the right of the last existing way, at the same
			// height.
			transition.set_basic_parameter( modell.get_next_new_transition(), pos_new_x + 150, pos_new_y);
			// New transitions start with an empty condition.
			transition.set_definition( ""); // mit leerer bedingung füllen
			modell.get_modell_element_list().add( transition);

			// kette vom alternative-start zur neuen transition
			ASModelChain chain;
			chain = new ASModelChain( modell.get_modell_element_list());
			chain.set_start_id( selected_alternative_start.get_id_out(index_oben));
			chain.set_end_id( transition.get_id_in());
			modell.get_modell_element_list().add( chain);

    		// kette von der neuen transition zum alternative-ende
    		chain = new ASModelChain( modell.get_modell_element_list());
    		chain.set_start_id( transition.get_id_out());
    		chain.set_end_id( selected_alternative_ende.get_id_in(index_unten));
    		modell.get_modell_element_list().add( chain);
    		
    		selected_alternative_ende.set_id_in(index_unten, chain.get_end_id());
    		
    		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert

    	}
    	// The model is reset and unpaused even when no matching end was found and nothing was
    	// changed.
    	modell.reset_to_initial();
    	modell.unset_pause();
    }
	    
    /**
     * Inserts a step followed by a transition after the alternative end. The successors stay
     * attached to the end's out id, not to the step.
     */
    private void jMenuItem_Add_Step_After_AlternativeActionPerformed(ActionEvent evt) {
    	// hinter dem ende einer alternative einen Step und eine Transition einfügen, ebenso alle nötigen Ketten
    	// sonderbedingung durch das ende einer alternative ist, dass die nachfolgenden zwischenelemente an dem ende dran hängen und nicht am schritt
    	
    	modell.set_pause();
    	
    	int index_active_element = -1; 
    	int index_next_element = -1;

    	// index des alternative-endes und der davon ausgehenden chain suchen
    	while( index_active_element == -1 || index_next_element == -1) {
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			// liste alle elemente durch 		
    			ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
    			if( index_active_element == -1 && index_next_element == -1 && modell_element.compare_id( selected_alternative_ende.get_id())) {
    				index_active_element = idx;
    			}
    			// die chain, die das active_element mit dem element dahinter verbindet holen
    			if( index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain")) {
    				ASModelChain chain = (ASModelChain)modell_element;
        			if( chain.get_start_id().compareTo( selected_alternative_ende.get_id_out()) == 0) {
        				index_next_element = idx;
        			}    					
    			}
    		} // ende liste durchgehen
    	} // ende der while schleife, schleife wird nur wiederholt, wenn die gesuchten elemente noch nicht beide gefunden sind
    	ASModelAlternativeEnd active_alternative_ende = (ASModelAlternativeEnd)modell.get_modell_element_list().get(index_active_element);
    	ASModelChain next_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_next_element);
		
    	ASModelStep step = new ASModelStep( modell); 
		// The new step sits 50 px below the end and its transition 100 px below, at the same x.
		step.set_basic_parameter( modell.get_next_new_step(),  
				active_alternative_ende.get_pos_x(), 
				active_alternative_ende.get_pos_y() + 50);
		modell.get_modell_element_list().add( step);
		
		ASModelChain chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( active_alternative_ende.get_id_out());
		chain.set_end_id( step.get_id_in()); // mustbe Step
		modell.get_modell_element_list().add( chain);
		
		// transition hinter dem neuen step
		ASModelTransition transition = new ASModelTransition( modell); 
		transition.set_basic_parameter( modell.get_next_new_transition(), 
				active_alternative_ende.get_pos_x(), 
				active_alternative_ende.get_pos_y() + 100);
		transition.set_definition( ""); // mit leerer bedingung füllen
		modell.get_modell_element_list().add( transition);
		
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( step.get_id_out()); // mustbe Step
		chain.set_end_id( transition.get_id_in()); // mustbe Transition
		modell.get_modell_element_list().add( chain);
		
		// The chain that used to leave the alternative end is moved to start at the new
		// transition. The order becomes end -> new step -> new transition -> old successor, and no
		// element after the insertion point is touched.
		next_chain.set_start_id( transition.get_id_out()); // mustbe Transition
		
		modell.reset_to_initial();

		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
		
    	modell.unset_pause();
    }

    
    /*
     * Ergänzt einen Parallelbereich um eine weitere Spur: zwischen dem selektierten
     * parallel_start und dem zugehörigen parallel_ende (gleiche parallel_number)
     * wird ein neuer Step mit den nötigen Ketten eingehängt.
     */    
    private void jMenuItem_Add_Parallel_WayActionPerformed(ActionEvent evt) {
    	modell.set_pause();
    	// The model is reset before the edit and again after it.
    	modell.reset_to_initial();

		// das zum selektierten parallel-start passende parallel-ende suchen
    	int index;
		// This relies on a parallel end with the same parallel_number existing; the result is read
		// below without a null check.
		for( index = 0; index < modell.get_modell_element_list().size(); index++) {
			if( ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
				// jetzt auch noch die parallel-number vergleichen
				ASModellParallelEnd parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index);
				if( parallel_ende.get_parallel_number().compareTo( selected_parallel_start.get_parallel_number()) == 0) {
					selected_parallel_ende = parallel_ende;
					break; // passendes ende gefunden
				}
			} 			
		} // ende der suche nach dem parallel_ende
		
		// die anzahl der parallelen wege um eins erhöhen
		index = selected_parallel_start.get_chain_out_size();
		selected_parallel_start.set_chain_out_size( index + 1);
		selected_parallel_ende.set_chain_in_size( index + 1);
		
		// position des neuen weges aus dem step des bisher letzten weges bestimmen
		int pos_new_x = 0; 
		int pos_new_y = 0;
		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
			if( ASModelChain.class.isInstance( modell.get_modell_element_list().get(idx))) {
    			ASModelChain chain = (ASModelChain)modell.get_modell_element_list().get(idx);
    			if( chain.get_start_id().compareTo(selected_parallel_start.get_id_out(index - 1)) == 0) {
    				for( int idy = 0; idy < modell.get_modell_element_list().size(); idy++) {
        				// den step am ende dieser chain suchen
        				if( ASModelStep.class.isInstance( modell.get_modell_element_list().get(idy))) {
        					ASModelStep step = (ASModelStep)modell.get_modell_element_list().get(idy);
        					if( step.get_id_in().compareTo( chain.get_end_id()) == 0) {
        						// stepposition übernehmen
        						pos_new_x = step.get_pos_x();
        						pos_new_y = step.get_pos_y();
        					}
    					}       					
    				} // ende der durchsuchung der modellelemente nach steps    				
    			}									
			}
		}
		// The value (0,0) means no step was found behind the last way; the fallback places the way
		// 20 px below the middle of the parallel start.
		if( pos_new_x == 0 && pos_new_y == 0) {
			pos_new_x = selected_parallel_start.get_pos_x() + selected_parallel_start.get_width()/2; 
			pos_new_y = selected_parallel_start.get_pos_y() + 20; 
		}
		
		// neuen step rechts neben dem bisher letzten weg anlegen
		ASModelStep step = new ASModelStep( modell); 
		step.set_basic_parameter( modell.get_next_new_step(), pos_new_x + 150, pos_new_y); 
		modell.get_modell_element_list().add( step);

		// kette vom parallel-start zum neuen step
		ASModelChain chain;
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( selected_parallel_start.get_id_out(index));
		chain.set_end_id( step.get_id_in());
		modell.get_modell_element_list().add( chain);

		// kette vom neuen step zum parallel-ende
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(selected_parallel_ende.get_id_in(index));
		modell.get_modell_element_list().add( chain);
		
		selected_parallel_ende.set_id_in( index, chain.get_end_id());
		
		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
    	
		modell.reset_to_initial();
    	modell.unset_pause();
    }

    /**
     * Inserts a transition followed by a step after the parallel end, 50 px and 100 px below it.
     */
    private void jMenuItem_Add_Transition_After_ParallelActionPerformed(ActionEvent evt) {
    
		modell.set_pause();
		
    	int index_active_element = -1; 
    	int index_next_element = -1;
    	
    	// index des parallel-endes und der davon ausgehenden chain suchen
    	while( index_active_element == -1 || index_next_element == -1) {
    		for( int idx = 0; idx < modell.get_modell_element_list().size(); idx++) {
    			// liste alle elemente durch 		
    			ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
    			if( index_active_element == -1 && index_next_element == -1 && modell_element.compare_id( selected_parallel_ende.get_id())) {
    				index_active_element = idx;
    			}
    			// die chain, die das active_element mit dem element dahinter verbindet holen
    			if( index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain")) {
    				ASModelChain chain = (ASModelChain)modell_element;
        			if( chain.get_start_id().compareTo( selected_parallel_ende.get_id_out()) == 0) {
        				index_next_element = idx;
        			}    					
    			}
    		} // ende liste durchgehen
    	} // ende der while schleife, schleife wird nur wiederholt, wenn die gesuchten elemente noch nicht beide gefunden sind
    	ASModellParallelEnd active_parallel_ende = (ASModellParallelEnd)modell.get_modell_element_list().get(index_active_element);
    	ASModelChain next_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_next_element);
		
		// transition hinter dem parallel-ende
		ASModelTransition transition = new ASModelTransition( modell); 
		transition.set_basic_parameter( modell.get_next_new_transition(), 
				active_parallel_ende.get_pos_x(), 
				active_parallel_ende.get_pos_y() + 50); 
		transition.set_definition( ""); // mit leerer bedingung füllen
		modell.get_modell_element_list().add( transition);

		ASModelStep step = new ASModelStep( modell); 
		step.set_basic_parameter( modell.get_next_new_step(), 
				active_parallel_ende.get_pos_x(), 
				active_parallel_ende.get_pos_y() + 100); 
		modell.get_modell_element_list().add( step);
		
		ASModelChain chain;
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( active_parallel_ende.get_id_out());
		chain.set_end_id( transition.get_id_in()); // mustbe Transition
		modell.get_modell_element_list().add( chain);
		
		chain = new ASModelChain( modell.get_modell_element_list());
		chain.set_start_id( transition.get_id_out()); // mustbe Transition
		chain.set_end_id( step.get_id_in()); // mustbe Step
		modell.get_modell_element_list().add( chain);
		
		// The old outgoing chain now starts at the new step, giving parallel end -> new transition
		// -> new step -> old successor.
		next_chain.set_start_id( step.get_id_out()); // mustbe Step
		
		modell.reset_to_initial();

		modell.get_as_parent().setConfChange(); // konfiguration wurde geaendert
		
    	modell.unset_pause();

    }

    public void setGridOn() {
        drawGrid = true;
    }

    public void setGridOff() {
        drawGrid = false;
    }
	
	/**
	 * Returns true if at least one step in the model is a possible jump destination for
	 * selected_step. An empty step list gives false.
	 */
	private boolean jMenuItem_CheckFor_Step_To_JumpActionPerormed() {		
		List<ASModelStep> all_steps = new ArrayList<>(); 
		modell.get_all_steps(all_steps);
		// prüfen, ob es für den selektierten step mögliche sprungziele gibt
		boolean destinations_found = false;
		for( ASModelStep all_step : all_steps) {
			if( modell.is_possible_destination( selected_step, all_step)) {
				destinations_found = true;
			}
		}
		return destinations_found;
	}  
}
