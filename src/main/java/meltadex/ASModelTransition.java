/*
 * Holds one transition element of a step-chain model: a small bar with a textual boolean
 * condition, its hit tests, its XML export, its drawing, and checks on which model elements it is
 * linked to. The condition is parsed by parser into a tree of ASModelTransitionNode objects, which
 * calc_tree then evaluates bottom-up. Every variable leaf takes its value from the shared ASModel
 * at parse time, and the variable names are collected into a caller-supplied list. The neighbour
 * checks walk the model's element list twice: once over chains to find the ids linked to this
 * transition, then over the element type being tested.
 */
package meltadex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Width and height from the base class size the drawn black bar and the is_in_area test, while
 * transition_height sizes the label box and the vertical range of is_over_transition.
 */
public class ASModelTransition extends ASModelPellet {
	private int transition_width=8;
	private int transition_height=8;
	/**
	 * Model shared with every tree this transition parses; it supplies variable lookups and the
	 * element list the neighbour checks scan.
	 */
	final private ASModel modell;
	/**
	 * Condition text such as "AND(a,NOT(b))", shown beside the bar and fed to parser.
	 */
	private String definition;
	/**
	 * Error flag and counter, changed only through the setters below; nothing else in this class
	 * reads them.
	 */
	private boolean error;
	private int count_error;
	/**
	 * When true, draw_detail_object paints the condition label red with white text instead of
	 * white with black text.
	 */
	private boolean evaluation;

	public void set_evaluation_true() {
		this.evaluation=true;
	}
	
	public void set_evaluation_false() {
		this.evaluation=false;
	}
	
	public boolean get_evaluation() {
		return this.evaluation;
	}
	
	@Override
	public void set_all_parameter_as_xml(Element eElement) {
	}

	@Override
	public void get_all_parameter_as_xml(Document xml_doc,Element xml_data) {
		// Writes an as-control element carrying type and id attributes, with child elements for
		// name, position, both link ids and the condition text.
		Element control = xml_doc.createElement("as-control");
		xml_data.appendChild(control);
		Attr attr_type =xml_doc.createAttribute("type");
		attr_type.setValue(this.get_type());
		control.setAttributeNode(attr_type);
		Attr attr_id = xml_doc.createAttribute("id");
		attr_id.setValue(get_id());
		control.setAttributeNode(attr_id);
		
		Element name = xml_doc.createElement("name");
		name.appendChild(xml_doc.createTextNode(this.get_name()));
		control.appendChild(name);

		Element pos_x = xml_doc.createElement("pos_x");
		pos_x.appendChild(xml_doc.createTextNode(Integer.toString(this.get_pos_x())));
		control.appendChild(pos_x);

		Element pos_y = xml_doc.createElement("pos_y");
		pos_y.appendChild(xml_doc.createTextNode(Integer.toString(this.get_pos_y())));
		control.appendChild(pos_y);

		Element id_start = xml_doc.createElement("id_in");
		id_start.appendChild(xml_doc.createTextNode(this.get_id_in()));
		control.appendChild(id_start);

		Element id_ende = xml_doc.createElement("id_out");
		id_ende.appendChild(xml_doc.createTextNode(this.get_id_out()));
		control.appendChild(id_ende);

		Element def = xml_doc.createElement("definition");
		def.appendChild(xml_doc.createTextNode(this.get_definition()));
		control.appendChild(def);
	}

	
	/**
	 * The bar is 24 by 8 pixels, and the condition starts empty.
	 */
	public ASModelTransition(ASModel value) {
		this.set_type("transition");
		this.set_width(24);
		this.set_height(8);
		modell=value;
		definition="";
		error=false;
		count_error=0;
	}
	public void set_error() {
		this.error = true;
	}
	public void unset_error() {
		this.error = false;
	}
	public void error_count_plus() {
		this.count_error++;
	}
	public void error_count_reset() {
		this.count_error = 0;
	}
	public int get_error_count() {
		return this.count_error;
	}

	public String get_definition() {
		return this.definition;
	}
	public void set_definition(String definition) {
		this.definition = definition;
	}

	 /**
	  * Hit test with 4 pixels of slack on each side horizontally; for pos (100,50), width 24 and
	  * transition_height 8 it accepts x from 84 to 116 and y from 46 to 54.
	  */
	 public boolean is_over_transition(int x,int y) {
		if(x<get_pos_x()-get_width()/2-4)
			return false;
		if(x>get_pos_x()+get_width()/2+4)
			return false;
		if(y<get_pos_y()-get_transition_height()/2)
			return false;
		if(y>get_pos_y()+get_transition_height()/2)
			return false;
		return true;		
	}

	 public void set_transition_width(int width) {
		 transition_width = width;
	 }
	 
	 public int get_transition_width() {
		 return transition_width;
	 }

	 public void set_transition_height(int height) {
		 transition_height = height;
	 }

	 /**
	  * Builds a RESULT root with one empty child and parses the condition into that child only to
	  * fill transitionVars with the variable names used; the tree and parser's return code are
	  * discarded.
	  */
	 public void getTransitionVars(ArrayList<String> transitionVars) {
		 String auswertung = get_definition();
		 ASModelTransitionNode stamm = new ASModelTransitionNode();
		 stamm.set_name("RESULT");
		 ASModelTransitionNode next = new ASModelTransitionNode();
		 stamm.set_next(next);
		 ASModelTransitionTreeElement aktuell = next;
		 // The temporary transition shares this transition's model, so variable lookups match
		 // those of this transition.
		 ASModelTransition transition = new ASModelTransition(modell);
		 transition.parser(auswertung, aktuell,transitionVars);		 
	 }
	 
	 public int get_transition_height() {
		 return transition_height;
	 }
	 
	 /**
	  * Recursive descent parser that fills element and returns 0 on success or a negative code: -1
	  * when a keyword call has no closing parenthesis anywhere, -5 when it does not end with one,
	  * -4 when there is no top-level comma between two operands, and -3 when a leaf is not a
	  * variable of the model. Keywords are matched only in all upper or all lower case, so "And("
	  * falls through to the variable lookup.
	  */
	 public int parser(String zeile, ASModelTransitionTreeElement element, ArrayList<String> transitionVars) {
		int ret_code;

		// Every space is removed, including inside names, so "A B" is looked up as "AB"; the trim
		// then only strips other whitespace at the ends.
		zeile=zeile.replaceAll(" ", "");
		
		zeile=zeile.trim();
		// NAND and NOR are rewritten as NOT over AND or OR and re-parsed into the same element, so
		// parser itself never names a node NAND or NOR.
		if(zeile.indexOf("NAND(")==0||zeile.indexOf("nand(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				if(!zeile.endsWith(")"))
					return -5;
				// The first '(' belongs to the keyword, and the endsWith check above makes
				// lastIndexOf point at the final character, so this keeps exactly the argument
				// list.
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				int klammer_count=0;
				int komma_count=0;
				int idx;
				// Tracks parenthesis depth and stops at the first comma at depth 0; for "NOT(a),b"
				// the depth returns to 0 after "NOT(a)", so idx stops at 6, giving left "NOT(a)"
				// and right "b".
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				// The loop breaks at its first comma, so the count is 0 or 1; 0 means the argument
				// list does not split into two operands.
				if(komma_count!=1)
					return -4;
				String left=zeile.substring(0,idx).trim();
				String right=zeile.substring(idx+1).trim();
				zeile="NOT(AND("+left+","+right+"))";
				// die umgeschriebene Bedingung in dasselbe Element einlesen
				return parser(zeile,element,transitionVars);
			}
			return -1;
		}
		if(zeile.indexOf("NOR(")==0||zeile.indexOf("nor(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				if(!zeile.endsWith(")"))
					return -5;
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				int klammer_count=0;
				int komma_count=0;
				int idx;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				if(komma_count!=1)
					return -4;
				String left=zeile.substring(0,idx).trim();
				String right=zeile.substring(idx+1).trim();
				zeile="NOT(OR("+left+","+right+"))";
				// die umgeschriebene Bedingung in dasselbe Element einlesen
				return parser(zeile,element,transitionVars);
			}
			return -1;
		}
		// AND and OR accept more than two operands by nesting to the right: "AND(a,b,c)" splits
		// into left "a" and right "b,c", the second scan finds a comma in "b,c", and the right
		// side becomes "AND(b,c)".
		if(zeile.indexOf("AND(")==0||zeile.indexOf("and(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				if(!zeile.endsWith(")")){
					return -5;
				}
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				int klammer_count=0;
				int komma_count=0;
				int idx;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				if(komma_count!=1)
					return -4;
				String left=zeile.substring(0,idx).trim();
				String right=zeile.substring(idx+1).trim();
				// Second scan on the right operand only, reusing the counters after resetting
				// them.
				klammer_count=0;
				komma_count=0;
				zeile=right;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				// mehr als zwei Operanden: Rest erneut als AND verschachteln
				if(komma_count>=1) {
					right="AND("+right+")";
				}
				// The node is named and linked to its children before they are parsed, so after a
				// negative return the partly built tree stays attached to element.
				ASModelTransitionNode left_element = new ASModelTransitionNode();
				ASModelTransitionNode right_element = new ASModelTransitionNode();
				((ASModelTransitionNode)element).set_name("AND");
				((ASModelTransitionNode)element).set_left(left_element);
				((ASModelTransitionNode)element).set_right(right_element);
				// The left operand is parsed first, and the first negative code is returned at
				// once without parsing the right operand.
				if((ret_code=parser(left,left_element,transitionVars))<0)
					return ret_code;
				if((ret_code=parser(right,right_element,transitionVars))<0)
					return ret_code;
				return 0;
				
			}
			else
				return -1;
		}
		// Same structure as the AND branch, producing an OR node with right-nested extra operands.
		if(zeile.indexOf("OR(")==0||zeile.indexOf("or(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				if(!zeile.endsWith(")"))
					return -5;
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				int klammer_count=0;
				int komma_count=0;
				int idx;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				if(komma_count!=1)
					return -4;
				String left=zeile.substring(0,idx).trim();
				String right=zeile.substring(idx+1).trim();
				klammer_count=0;
				komma_count=0;
				zeile=right;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				if(komma_count>=1) {
					right="OR("+right+")";
				}
				ASModelTransitionNode left_element = new ASModelTransitionNode();
				ASModelTransitionNode right_element = new ASModelTransitionNode();
				((ASModelTransitionNode)element).set_name("OR");
				((ASModelTransitionNode)element).set_left(left_element);
				((ASModelTransitionNode)element).set_right(right_element);
				if((ret_code=parser(left,left_element,transitionVars))<0)
					return ret_code;
				if((ret_code=parser(right,right_element,transitionVars))<0)
					return ret_code;
				return 0;				
			}
			else
				return -1;
		}		
		// XOR takes two operands with no right nesting, so in "XOR(a,b,c)" the text "b,c" is
		// handed on unchanged as the right operand. The right operand is parsed before the left.
		if(zeile.indexOf("XOR(")==0||zeile.indexOf("xor(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				if(!zeile.endsWith(")"))
					return -5;
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				int klammer_count=0;
				int komma_count=0;
				int idx;
				for(idx=0;idx<zeile.length();idx++) {
					if(zeile.charAt(idx)=='(')
						klammer_count++;
					if(zeile.charAt(idx)==')')
						klammer_count--;
					if(zeile.charAt(idx)==','&&klammer_count==0) {
						komma_count++;
						break;
					}
				}
				if(komma_count!=1)
					return -4;
				String left=zeile.substring(0,idx).trim();
				String right=zeile.substring(idx+1).trim();
				ASModelTransitionNode left_element = new ASModelTransitionNode();
				ASModelTransitionNode right_element = new ASModelTransitionNode();
				((ASModelTransitionNode)element).set_name("XOR");
				((ASModelTransitionNode)element).set_right(right_element);
				((ASModelTransitionNode)element).set_left(left_element);				
				if((ret_code=parser(right,right_element,transitionVars))<0)
					return ret_code;
				if((ret_code=parser(left,left_element,transitionVars))<0)
					return ret_code;
				return 0;				
			}
			else
				return -1;
		}		
		
		// The NOT node and its child are set up before the closing-parenthesis check, so a -5
		// return leaves element already named NOT.
		if(zeile.indexOf("NOT(")==0||zeile.indexOf("not(")==0) {
			if((zeile.contains("("))&&(zeile.contains(")"))) {
				ASModelTransitionNode next_element = new ASModelTransitionNode();
				((ASModelTransitionNode)element).set_name("NOT");
				((ASModelTransitionNode)element).set_next(next_element);
				if(!zeile.endsWith(")"))
					return -5;
				zeile=zeile.substring(zeile.indexOf("(")+1,zeile.lastIndexOf(")"));
				zeile=zeile.trim();
				if((ret_code=parser(zeile,next_element,transitionVars))<0)
					return ret_code;
				return 0;				
			}
			else
				return -1;
		}		


		// Matching is on the prefix only, so any remaining text that starts with "true" or "TRUE"
		// becomes the constant true.
		if(zeile.indexOf("true")==0||zeile.indexOf("TRUE")==0){
			((ASModelTransitionNode)element).set_valid(true);
			((ASModelTransitionNode)element).set_value(true);
			return 0;
		}

		if(zeile.indexOf("false")==0||zeile.indexOf("FALSE")==0){
			((ASModelTransitionNode)element).set_valid(true);
			((ASModelTransitionNode)element).set_value(false);
			return 0;
		}
		// Any text not matched above is treated as a variable name and must be known to the model.
		if(!modell.is_variable(zeile)) {
			return -3;	
		}
		if(!modell.is_variable(zeile)) {
			return -2;
		}
		((ASModelTransitionNode)element).set_name(zeile);
		((ASModelTransitionNode)element).set_valid(true);
		((ASModelTransitionNode)element).set_value(modell.get_variable(zeile));
		// Names are appended without checking for duplicates, so a variable used twice in the
		// condition appears twice in the list.
		transitionVars.add(zeile);
		return 0;
	}	

	
	/**
	 * Returns true when the element before or after this transition is an alternative start or
	 * end, or appears on one of that start's outgoing or that end's incoming chains.
	 */
	public boolean is_a_neighbour_an_alternative() {
		String in_id="";
		String out_id="";
		// Resolves neighbours through chains: out_id is the end id of a chain starting at this
		// transition's outgoing id, and in_id is the start id of a chain ending at its incoming
		// id. When several chains match, the last one in the list wins; when none matches, the id
		// stays empty and the comparisons below use that empty string.
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_start_id().compareTo(get_id_out())==0) {
					out_id=chain.get_end_id();
				}
				if(chain.get_end_id().compareTo(get_id_in())==0) {
					in_id=chain.get_start_id();
				}				
			}
		}
		// The first matching start or end returns true at once; any get_chain_out or get_chain_in
		// result other than -1 counts as a match.
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelAlternativeStart start=(ASModelAlternativeStart)modell.get_modell_element_list().get(index);
				if(start.get_id_in().compareTo(in_id)==0) {
					return true;
				}
				if(start.get_id_in().compareTo(out_id)==0) {
					return true;
				}
				if(start.get_chain_out(in_id)!=-1) {
					return true;
				}
				if(start.get_chain_out(out_id)!=-1) {
					return true;
				}
			}
			if(ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelAlternativeEnd ende=(ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
				if(ende.get_id_in().compareTo(in_id)==0) {
					return true;
				}
				if(ende.get_id_in().compareTo(out_id)==0) {
					return true;
				}
				if(ende.get_chain_in(in_id)!=-1) {
					return true;
				}
				if(ende.get_chain_in(out_id)!=-1) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same neighbour resolution and tests as is_a_neighbour_an_alternative, applied to parallel
	 * start and end elements.
	 */
	public boolean is_a_neighbour_a_parallel() {
		String in_id="";
		String out_id="";
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_start_id().compareTo(get_id_out())==0) {
					out_id=chain.get_end_id();
				}
				if(chain.get_end_id().compareTo(get_id_in())==0) {
					in_id=chain.get_start_id();
				}				
			}
		}
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModellParallelStart.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModellParallelStart start=(ASModellParallelStart)modell.get_modell_element_list().get(index);
				if(start.get_id_in().compareTo(in_id)==0) {
					return true;
				}
				if(start.get_id_in().compareTo(out_id)==0) {
					return true;
				}
				if(start.get_chain_out(in_id)!=-1) {
					return true;
				}
				if(start.get_chain_out(out_id)!=-1) {
					return true;
				}
			}
			if(ASModellParallelEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModellParallelEnd ende=(ASModellParallelEnd)modell.get_modell_element_list().get(index);
				if(ende.get_id_in().compareTo(in_id)==0) {
					return true;
				}
				if(ende.get_id_in().compareTo(out_id)==0) {
					return true;
				}
				if(ende.get_chain_in(in_id)!=-1) {
					return true;
				}
				if(ende.get_chain_in(out_id)!=-1) {
					return true;
				}
			}
		}
		return false;
	}	

	/**
	 * Unlike is_a_neighbour_an_alternative, this scans the whole list and needs both an
	 * alternative start and an alternative end to match, not necessarily on the same side of the
	 * transition.
	 */
	public boolean is_a_double_neighbour_an_alternative() {
		String in_id="";
		String out_id="";
		boolean start_true=false;
		boolean ende_true=false;
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_start_id().compareTo(get_id_out())==0) {
					out_id=chain.get_end_id();
				}
				if(chain.get_end_id().compareTo(get_id_in())==0) {
					in_id=chain.get_start_id();
				}				
			}
		}
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelAlternativeStart.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelAlternativeStart start=(ASModelAlternativeStart)modell.get_modell_element_list().get(index);
				if(start.get_id_in().compareTo(in_id)==0) {
					start_true=true;
				}
				if(start.get_id_in().compareTo(out_id)==0) {
					start_true=true;
				}
				if(start.get_chain_out(in_id)!=-1) {
					start_true=true;
				}
				if(start.get_chain_out(out_id)!=-1) {
					start_true=true;
				}
			}
			if(ASModelAlternativeEnd.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelAlternativeEnd ende=(ASModelAlternativeEnd)modell.get_modell_element_list().get(index);
				if(ende.get_id_in().compareTo(in_id)==0) {
					ende_true=true;
				}
				if(ende.get_id_in().compareTo(out_id)==0) {
					ende_true=true;
				}
				if(ende.get_chain_in(in_id)!=-1) {
					ende_true=true;
				}
				if(ende.get_chain_in(out_id)!=-1) {
					ende_true=true;
				}
			}
		}
		if(start_true&&ende_true) {
			return true;
		}
		return false;
	}
	
	/**
	 * Follows the outgoing chain to the step whose incoming id equals its end id; true only if
	 * such a step exists and is not an initial step.
	 */
	public boolean is_next_element_a_non_inital_step() {
		String out_id="";
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_start_id().compareTo(get_id_out())==0) {
					out_id=chain.get_end_id();
				}
			}
		}
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelStep step=(ASModelStep)modell.get_modell_element_list().get(index);
				if((step.get_id_in().compareTo(out_id)==0)) {
					if(!step.get_initial_step()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * True if the element reached through the outgoing chain is a jump, matched by the jump's
	 * incoming id.
	 */
	public boolean is_next_element_a_jump() {
		String out_id="";
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_start_id().compareTo(get_id_out())==0) {
					out_id=chain.get_end_id();
				}
			}
		}
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelJump.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelJump jump=(ASModelJump)modell.get_modell_element_list().get(index);
				if((jump.get_id_in().compareTo(out_id)==0)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Mirror of is_next_element_a_non_inital_step: follows the incoming chain back to a step whose
	 * outgoing id equals the chain's start id.
	 */
	public boolean is_prev_element_a_non_inital_step() {
		String in_id="";
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelChain.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelChain chain=(ASModelChain)modell.get_modell_element_list().get(index);
				if(chain.get_end_id().compareTo(get_id_in())==0) {
					in_id=chain.get_start_id();
				}
			}
		}
		for(int index=0;index<modell.get_modell_element_list().size();index++) {
			if(ASModelStep.class.isInstance(modell.get_modell_element_list().get(index))) {
				ASModelStep step=(ASModelStep)modell.get_modell_element_list().get(index);
				if((step.get_id_out().compareTo(in_id)==0)) {
					if(!step.get_initial_step()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
    /**
     * True only when the whole bar lies inside the rectangle, edges included; for pos (100,50),
     * width 24 and height 8 it needs left at most 88, right at least 112, top at most 46 and
     * bottom at least 54.
     */
    public boolean is_in_area(int left, int right, int top, int bottom) {
		if(get_pos_x()+get_width()/2>right)
			return false;
		if(get_pos_x()-get_width()/2<left)
			return false;
		if(get_pos_y()-get_height()/2<top)
			return false;
		if(get_pos_y()+get_height()/2>bottom)
			return false;
		return true;
	}
	
	/**
	 * Evaluates the tree bottom-up, recursing only into children whose valid flag is not set and
	 * marking each computed node valid. A child already marked valid is used as it is. Returns -1
	 * for a node with no next child and not both left and right children; return codes of the
	 * recursive calls are ignored.
	 */
	public int calc_tree(ASModelTransitionTreeElement element) {
		ASModelTransitionNode node_elem=(ASModelTransitionNode)element;
		// Nodes with a single child are RESULT, which copies its child's value, and NOT, which
		// inverts it.
		if((node_elem).get_next()!=null) {
			if(!(node_elem).get_next().get_valid()) {
				calc_tree((node_elem).get_next());
			}
			if(node_elem.get_name().compareTo("RESULT")==0) {
				node_elem.set_value(node_elem.get_next().get_value());
				node_elem.set_valid(true);
			}
			if(node_elem.get_name().compareTo("NOT")==0) {
				node_elem.set_value(!node_elem.get_next().get_value());
				node_elem.set_valid(true);
			}
		}
		else {
			// Binary nodes need both children; a node with only one of them falls to the -1
			// return.
			if((node_elem).get_left()!=null&&(node_elem).get_right()!=null) {
				if(!(node_elem).get_left().get_valid()) {
					calc_tree((node_elem).get_left());
				}
				if(!(node_elem).get_right().get_valid()) {
					calc_tree((node_elem).get_right());
				}
				if(node_elem.get_name().compareTo("AND")==0) {
					node_elem.set_value(node_elem.get_left().get_value()&node_elem.get_right().get_value());
					node_elem.set_valid(true);
				}
				// Trees built by parser contain no NAND or NOR nodes, because it rewrites them as
				// NOT over AND or OR.
				if(node_elem.get_name().compareTo("NAND")==0) {
					node_elem.set_value(!(node_elem.get_left().get_value()&node_elem.get_right().get_value()));
					node_elem.set_valid(true);
				}
				if(node_elem.get_name().compareTo("OR")==0) {
					node_elem.set_value((node_elem.get_left().get_value()|node_elem.get_right().get_value()));
					node_elem.set_valid(true);
				}
				if(node_elem.get_name().compareTo("NOR")==0) {
					node_elem.set_value(!(node_elem.get_left().get_value()|node_elem.get_right().get_value()));
					node_elem.set_valid(true);
				}
				if(node_elem.get_name().compareTo("XOR")==0) {
					node_elem.set_value((node_elem.get_left().get_value()^node_elem.get_right().get_value()));
					node_elem.set_valid(true);
				}
			}
			else {
				return -1;
			}
		}
		return 0;
	}

    @Override
    public void draw_detail_object(Graphics2D g) {
		// Draws the filled bar, a short line running left into the condition label, the label
		// itself, and the name to the right of the bar.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		Font font = new Font(null,Font.BOLD,11);
		FontMetrics fm=g.getFontMetrics(font);
		BasicStroke stroke1=new BasicStroke(2.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
		BasicStroke stroke2=new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
		g.setFont(font);
		g.setStroke(stroke1);
		// The fifth point repeats the first, closing the rectangle of width by height around the
		// position.
		Polygon bar_object = new Polygon();
		bar_object.addPoint(get_pos_x()-get_width()/2,get_pos_y()-get_height()/2);
		bar_object.addPoint(get_pos_x()+get_width()/2,get_pos_y()-get_height()/2);
		bar_object.addPoint(get_pos_x()+get_width()/2,get_pos_y()+get_height()/2);
		bar_object.addPoint(get_pos_x()-get_width()/2,get_pos_y()+get_height()/2);
		bar_object.addPoint(get_pos_x()-get_width()/2,get_pos_y()-get_height()/2);
		g.setColor(Color.BLACK);
		g.fillPolygon(bar_object.xpoints,bar_object.ypoints,bar_object.npoints);
		g.setColor(Color.BLACK);
		// The line starts 8 pixels left of the bar and runs to its centre, bridging the gap to the
		// label box.
		g.drawLine(get_pos_x()-get_width()/2-8,get_pos_y(),get_pos_x(),get_pos_y());
		// Rahmen und Hintergrund der Definition links neben der Transition
		String ausgabe_string=get_definition();
		// Black outer box sized to the text; for pos (100,50), width 24, text width 30 and
		// transition_height 8 it spans x 46 to 82 and y 41 to 57, and the line above runs from x
		// 80 to 100.
		g.fillRect(get_pos_x()-get_width()/2-12-fm.stringWidth(ausgabe_string),get_pos_y()-get_transition_height()/2-5,6+fm.stringWidth(ausgabe_string),get_transition_height()+8);
		if(get_evaluation()==false) {
			g.setColor(Color.WHITE);
		}
		else {
			g.setColor(Color.RED);
		}
		// Inner box inset by 2 pixels, which leaves a black frame; with the numbers above it spans
		// x 48 to 80 and y 43 to 55.
		g.fillRect(get_pos_x()-get_width()/2-10-fm.stringWidth(ausgabe_string),get_pos_y()-get_transition_height()/2-3,fm.stringWidth(ausgabe_string)+2,get_transition_height()+4);
		if(get_evaluation()==false) {
			g.setColor(Color.BLACK);
		}
		else {
			g.setColor(Color.WHITE);
		}
		// The text starts 1 pixel inside the inner box, at x 49 in the example above.
		g.drawString(ausgabe_string,get_pos_x()-get_width()/2-9-fm.stringWidth(ausgabe_string),get_pos_y()-get_transition_height()/2+fm.getHeight()/2);
		g.setColor(Color.BLACK);
		// The name sits 5 pixels right of the bar, lowered by a third of the font height to line
		// up with the bar's centre.
		g.drawString(get_name(),get_pos_x()+get_width()/2+5,get_pos_y()+fm.getHeight()/3);
    }
}
