package meltadex;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

//********************************************************************************************
//
//  Programm   		e.automation 
//  				Panel für den Ablaufsprachencoder
//
//********************************************************************************************
//  Beschreibung:   Über dass Panel werden die Modelle definiert
//
//********************************************************************************************
public class ASPanel extends JPanel implements MouseListener, MouseMotionListener  {
	
	
			
	// Modelement
	private ASModelStep selected_step;
	private ASModelTransition selected_transition;
	
	// Modell selection
	private ASModel modell = null;
	

	/**
	 * Inserts a new step and a new empty transition directly below the selected transition,
	 * between it and its successor, so steps and transitions keep alternating along the chain.
	 */
	private void jMenuItem_Add_StepActionPerformed(ActionEvent evt) {	
		
		// Pause setzen
		modell.set_pause();
		
		
		// Both indices stay -1 until found. The while loop repeats the whole scan, so a chain
		// stored before the transition in the list is still found on the next pass.
		int index_active_element = -1;
		int index_next_element = -1;
		
	    
		// Element suchen
		while (index_active_element == -1 || index_next_element == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
				
				// Vorheriges Elemente
				if (index_active_element == -1 && index_next_element == -1 && modell_element.compare_id(selected_transition.get_id())) {
					// Only the first element whose id matches is taken, and only before any chain
					// has been matched.
					index_active_element = idx;
				}
				// Verbindung zum nächsten Element
				if (index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain") ) {
					ASModelChain chain = (ASModelChain)modell_element;
					if (chain.get_start_id().compareTo(selected_transition.get_id_out()) == 0) {
						index_next_element = idx;
					}
				}
			}
		}
		
    	// Basis-Element referenzieren
		ASModelTransition active_transition = (ASModelTransition)modell.get_modell_element_list().get(index_active_element);
		// The existing outgoing chain is not removed. Its start is later moved to the new
		// transition's output, so the old successor ends up attached below the inserted pair.
		ASModelChain next_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_next_element);

		// Neuen Schritt anhängen
		ASModelStep step = new ASModelStep(modell);
		// The new step goes 50 below the selected transition and the new transition 100 below it.
		// For a transition at y=200 they land at 250 and 300. Elements further down are not moved.
		step.set_basic_parameter(modell.get_next_new_step(), active_transition.get_pos_x(), active_transition.get_pos_y() + 50);			
		modell.get_modell_element_list().add(step);
		
		// Verbindung herstellen
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(active_transition.get_id_out());
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Transition anhängen
		ASModelTransition transition = new ASModelTransition(modell);
		transition.set_basic_parameter(modell.get_next_new_transition(), active_transition.get_pos_x(), active_transition.get_pos_y() + 100);
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbindung herstellen
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Verbindung herstellen
		next_chain.set_start_id(transition.get_id_out());
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.get_as_parent().setConfChange();
		
		// Pause entfernen
		modell.unset_pause();
		
	}

	/**
	 * Wraps the selected transition in an alternative branch. A start is placed 15 above it and an
	 * end 15 below, and a second, empty transition is added to the right as the other branch.
	 */
	private void jMenuItem_Add_AlternativeActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		List<ASModelChain> chains_prev = new ArrayList<ASModelChain>();
		List<ASModelChain> chains_next = new ArrayList<ASModelChain>();
		modell.get_next_chain(chains_next, selected_transition);
		modell.get_prev_chain(chains_prev, selected_transition);		
		// Only the first incoming and first outgoing chain are used. Each list needs at least one
		// entry, because get(0) on an empty list throws IndexOutOfBoundsException.
		ASModelChain prev_chain = chains_prev.get(0);
		ASModelChain next_chain = chains_next.get(0);
		
		
		
	
	    // Create Alternative Start
		ASModelAlternativeStart start = new ASModelAlternativeStart(modell);
		start.set_alternative_number(modell.get_next_new_alternative());
		start.set_basic_parameter("Alternative " + start.get_alternative_number(),  selected_transition.get_pos_x(), selected_transition.get_pos_y() - 15);
		// The existing incoming chain is redirected to the start instead of creating a new one, so
		// the predecessor now feeds the branch.
		prev_chain.set_end_id(start.get_id_in());
		modell.get_modell_element_list().add(start);
		
		// Create Alternative End
		ASModelAlternativeEnd ende = new ASModelAlternativeEnd(modell);
		ende.set_alternative_number(start.get_alternative_number());
		// Start and end share one alternative number and refer to each other.
		start.set_alternative_ende(ende);
		ende.set_alternative_start(start);
		ende.set_basic_parameter("Alternative " + ende.get_alternative_number(), selected_transition.get_pos_x(), selected_transition.get_pos_y() + 15);
		next_chain.set_start_id(ende.get_id_out());
		modell.get_modell_element_list().add(ende);
		
		
		
		// Verbinde start mit transition
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// Output 0 of the start and input 0 of the end belong to the original transition. Output 1
		// and input 1 belong to the new branch.
		chain.set_start_id(start.get_id_out(0));
		chain.set_end_id(selected_transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Verbinde transition mit ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(selected_transition.get_id_out());
		chain.set_end_id(ende.get_id_in(0));
		modell.get_modell_element_list().add(chain);	
		
		////////////////////////////////////
		
		// Create Transition
		ASModelTransition transition = new ASModelTransition(modell);
		// The new branch sits width+150 to the right. With a width of 100 and x=40, it is placed
		// at x=290.
		transition.set_basic_parameter(modell.get_next_new_transition(), selected_transition.get_pos_x()+transition.get_width()+150, selected_transition.get_pos_y());
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbinde Start und End mit Transition
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(start.get_id_out(1));
		chain.set_end_id(transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(transition.get_id_out());
		chain.set_end_id(ende.get_id_in(1));
		
		modell.get_modell_element_list().add(chain); 
		
		////////////////////////////////////
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.unset_pause();
		modell.get_as_parent().setConfChange();
		
	}

	/**
	 * Wraps the selected step in a parallel branch, with the start 35 above it, the end 35 below
	 * it and a new step to the right.
	 */
	private void jMenuItem_Add_ParallelActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		// Reset
		modell.reset_to_initial();
		
		// The first chain ending at the step's input and the first chain starting at its output
		// are looked up. The outgoing chain is only taken once the incoming one is known.
		int index_prev_chain = -1;
		int index_next_chain = -1;
	    
		// Element suchen
		while (index_prev_chain == -1 || index_next_chain == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
				
				// Vorheriges Element
				if (index_prev_chain == -1 && index_next_chain == -1 && modell_element.compare_type("chain") && ((ASModelChain)modell_element).get_end_id().compareTo(selected_step.get_id_in()) == 0) {
					index_prev_chain = idx;
				}
				if (index_prev_chain != -1 && index_next_chain == -1 && modell_element.compare_type("chain") && ((ASModelChain)modell_element).get_start_id().compareTo(selected_step.get_id_out()) == 0) {
					index_next_chain = idx;
				}
			}
		}
		
		// ID Uebergeben
		ASModelChain prev_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_prev_chain);
		ASModelChain next_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_next_chain);
		
		// Create Parallele Start
		ASModellParallelStart start = new ASModellParallelStart(modell);
		start.set_parallel_number(modell.get_next_new_parallel());
		start.set_basic_parameter("Parallele " + start.get_parallel_number(), selected_step.get_pos_x(), selected_step.get_pos_y() - 35);
		// The predecessor's chain now ends at the parallel start, and the successor's chain now
		// begins at the parallel end (line 227).
		prev_chain.set_end_id(start.get_id_in());
		modell.get_modell_element_list().add(start);
		
		
		// Create Parallele End
		ASModellParallelEnd ende =  new ASModellParallelEnd(modell);
		ende.set_parallel_number(start.get_parallel_number());
		start.set_parallel_ende(ende);
		ende.set_parallel_start(start);
		ende.set_basic_parameter("Parallele " + ende.get_parallel_number(), selected_step.get_pos_x(), selected_step.get_pos_y() + 35);
		next_chain.set_start_id(ende.get_id_out());
		modell.get_modell_element_list().add(ende);
		
		// Neue Verbindung Start <-> selected_step
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		// Index 0 is the original step's branch and index 1 is the new step's branch, on both
		// start and end.
		chain.set_start_id(start.get_id_out(0));
		chain.set_end_id(selected_step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Verbindung selected_step <-> Ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(selected_step.get_id_out());
		chain.set_end_id(ende.get_id_in(0));
		modell.get_modell_element_list().add(chain);	
		
		////////////////////////////////////
		
		// Neuen Schritt erzeugen
		ASModelStep step = new ASModelStep(modell);
		// Same offset as the alternative branch: the step's width plus 150 to the right of the
		// selected step.
		step.set_basic_parameter(modell.get_next_new_step(), selected_step.get_pos_x() + step.get_width() + 150, selected_step.get_pos_y());
		modell.get_modell_element_list().add(step);
		
		// Neue Verbindung Start <-> Step
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(start.get_id_out(1));
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neue Verbindung Step <-> Ende
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(step.get_id_out());
		chain.set_end_id(ende.get_id_in(1));
		
		modell.get_modell_element_list().add(chain); 
		
		////////////////////////////////////
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.unset_pause();
		modell.get_as_parent().setConfChange();
		
	}

	/**
	 * Mirrors the step insert. A new transition and step are placed below the selected step, 50
	 * and 100 lower, and the old outgoing chain is re-pointed to the new step's output.
	 */
	private void jMenuItem_Add_TransitionActionPerformed(ActionEvent evt) {
		
		// Pause setzen
		modell.set_pause();
		
		int index_active_element = -1;
		int index_next_element = -1;
	    
		// Element suchen
		while (index_active_element == -1 || index_next_element == -1)	{
			// 	Elemente der Liste abfragen
			for (int idx = 0;idx<modell.get_modell_element_list().size();idx++) {
				
				// Element abfragen
				ASModelElement modell_element = (ASModelElement)modell.get_modell_element_list().get(idx);
				
				// Vorheriges Element
				if (index_active_element == -1 && index_next_element == -1 && modell_element.compare_id(selected_step.get_id())) {
					index_active_element = idx;
				}
				// Verbindung zum nächsten Element
				if (index_active_element != -1 && index_next_element == -1 && modell_element.compare_type("chain") ) {
					ASModelChain chain = (ASModelChain)modell_element;
					if (chain.get_start_id().compareTo(selected_step.get_id_out()) == 0) {
						index_next_element = idx;
					}
				}
			}
		}
		
    	// Basis-Element referenzieren
		ASModelStep active_step = (ASModelStep)modell.get_modell_element_list().get(index_active_element);
		ASModelChain next_chain = (ASModelChain)(ASModelChain)modell.get_modell_element_list().get(index_next_element);

		// Neue Transition anhängen
		ASModelTransition transition = new ASModelTransition(modell);
		transition.set_basic_parameter(modell.get_next_new_transition(), active_step.get_pos_x(), active_step.get_pos_y() + 50);			
		transition.set_definition("");
		modell.get_modell_element_list().add(transition);
		
		// Verbindung herstellen
		ASModelChain chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(active_step.get_id_out());
		chain.set_end_id(transition.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Neuen Schritt anhängen
		ASModelStep step = new ASModelStep(modell);
		step.set_basic_parameter(modell.get_next_new_step(), active_step.get_pos_x(), active_step.get_pos_y() + 100);
		modell.get_modell_element_list().add(step);
		
		// Verbindung herstellen
		chain = new ASModelChain(modell.get_modell_element_list());
		chain.set_start_id(transition.get_id_out());
		chain.set_end_id(step.get_id_in());
		modell.get_modell_element_list().add(chain);
		
		// Verbindung herstellen
		next_chain.set_start_id(step.get_id_out());
		
		// Reset
		modell.reset_to_initial();
		
		// Parents
		modell.get_as_parent().setConfChange();
		
		// Pause entfernen
		modell.unset_pause();
		
	}

	
	
	
	
}
