package quellen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

public class schalter extends Control 
{
	private boolean				switch_value;
    private boolean 				releaseIgnore;
    private String              modus;
    private int                     color;
    
    private final Value 				value		= new Value();
	private final schalter_config 	config_dialog;
	
	@Override
	public boolean isCopyAble() 	{return true;}
	@Override
	public int 		getCategory() 	{return 1;}
	
	public schalter(OCConfig ocConfig)
    {
    	super(ocConfig);
        config_dialog = new schalter_config(null, true,ocConfig);
        initControl();
    }
	
    private void initControl() 
    {
    	switch_value=false;
    	
    	setName(langBundle.getString("FBS_Quellen_Taster_Schalter_Titel"));
    	setNumberOfOutputs(1);
    	setNameOfOutputs(0,"");
    	
        setHeight(65);
        setWidth(55);
        
        value.setMin(0.0);
        value.setMax(5.0);
        value.setUnit("V");
    	value.setName("Q");
    	value.setDev(getName());
    	value.setValue(0.0);
    	value.setDigital();
    	// The defaults are a momentary "close" button, color index 3 (green), switched off, with a
    	// 0 to 5 V digital output.
    	modus 	= "close";
        color	= 3;
        switch_value=false;
    }
    
    /**
	 * does nothing
	 * @param input_number will be ignored
	 */
	@Override
	public 	void resetValue(int input_number)
	{}
	
	/**
	 * Returns the output value for output 0 when no input number is given,
	 * otherwise null.
	 * @param in  Input number
	 * @param out Output number
	 * @return ObserverValue of the argument
	 */
	@Override
	public 	Value  getObserverValueDetail(int in,int out) 
	{
		// Any call that names an input (in >= 0) gets null, because this control has no inputs;
		// only in < 0 with out == 0 returns the output value.
		if ((in>=0) && (out>=0))	return(null);
		if (out==0)  				return(value);
		return(null);
	}
	
	@Override
	public String	getType() 
	{
		return("quellen.schalter");
	}

	@Override
	public void		closePlotter()
	{}

	
	private  boolean is_mouse_over_button(int mouse_x,int mouse_y)
	{
		// The hit area is the 27 by 27 inner square drawn in drawDetailObject at frame offset (14,
		// 5); both edges are inclusive.
		if (mouse_x<getFrameX(14)) 			return(false);
		if (mouse_x>getFrameX(14)+27) 		return(false);
		if (mouse_y<getFrameY(5))   		return(false);
		if (mouse_y>getFrameY(5)+27) 		return(false);
		return(true);
	}


	/**
	 * A mouse button has been pressed.
	 * <br> Coordinates Is in real space.
	 *
	 * @param evt The corresponding MouseEvent
	 */
	@Override
	public 	void pressedMouseDetailObject(MouseEvent evt)
    {
		// Mouse coordinates are divided by the scale factor before the hit test, so the test works
		// in unscaled frame units. With a scale factor of 2.0, a click at (60, 30) is tested as
		// (30, 15).
		if (is_mouse_over_button((int)(evt.getX()/getScaleFactor()),(int)(evt.getY()/getScaleFactor())))
		   if (evt.getButton()==MouseEvent.BUTTON1)
	          if (evt.getClickCount()==1)
	          {
	        	  releaseIgnore=false;
	        	  // With Ctrl held, the release and exit handlers skip resetting the state, so an
	        	  // "open" or "close" button stays in its pressed state after the mouse is let go.
	        	  if (evt.isControlDown()) releaseIgnore=true;
	        	  // The press sets the pressed state for "open" and "close" only; a press in
	        	  // "switch" mode changes nothing, and the toggle happens on click instead.
	        	  if (modus.compareTo("open")==0) switch_value=false;
	        	  if (modus.compareTo("close")==0) switch_value=true;
	        	  this.setDataObsolete();
	        	  
	        	 ((Panel)this.getParent()).resetDesktop();
	        	 this.getParent().updateUI();
	          }

    }


	/**
	 * A mouse button has been released.
	 * <br> Coordinates Is in real space.
	 *
	 * @param evt The corresponding MouseEvent
	 */
	@Override
	public 	void releasedMouseDetailObject(MouseEvent evt)
	{
		// A press with Ctrl sets releaseIgnore, and then the release leaves the state unchanged. A
		// release outside the button also leaves the state unchanged, though an exit still resets
		// it.
		if (!releaseIgnore)
		if (is_mouse_over_button((int)(evt.getX()/getScaleFactor()),(int)(evt.getY()/getScaleFactor())))
	        {
	        	  if (modus.compareTo("open")==0) switch_value=true;
	        	  if (modus.compareTo("close")==0) switch_value=false;
	        	  this.setDataObsolete();
	        	  
	        	  ((Panel)this.getParent()).resetDesktop();
	        	  this.getParent().updateUI();
	        }
	}


	/**
	 * The mouse has been clicked.
	 * <br> Coordinates Is in real space.
	 *
	 * @param evt The corresponding MouseEvent
	 */
	@Override
	public 	void clickMouseDetailObject(MouseEvent evt)
	{
		if (is_mouse_over_button((int)(evt.getX()/getScaleFactor()),(int)(evt.getY()/getScaleFactor())))
	        if (evt.getButton()==MouseEvent.BUTTON1)
	            if (evt.getClickCount()==1)
	            	if (modus.compareTo("switch")==0)
	            	{
	            		// Clearing releaseIgnore here means a later mouse exit reapplies the
	            		// "open"/"close" rule, and that rule does nothing in "switch" mode.
	            		releaseIgnore=false;
	            		if (switch_value) 			switch_value=false;
	            		else if (!switch_value)	switch_value=true;
	            		this.setDataObsolete();
                  	  
	            		((Panel)this.getParent()).resetDesktop();
	            		this.getParent().updateUI();
	            	}
	}


	/**
	 * Mouse has been dragged.
	 * <br> Coordinates Is in real space.
	 *
	 * @param evt The corresponding MouseEvent
	 */
	@Override
	public 	void draggMouseDetailObject(MouseEvent evt) 
	{}


	/**
	 * The mouse has left the control.
	 *
	 * @param evt The corresponding MouseEvent
	 */
	@Override
	public 	void exitedMouseDetailObject(MouseEvent evt)
	{
		// An exit returns "open"/"close" buttons to their idle state unless the press was made
		// with Ctrl; this covers a drag off the button before release.
		if (!releaseIgnore)
		{
	         if (modus.compareTo("open")==0) switch_value=true;
	         if (modus.compareTo("close")==0) switch_value=false;
	         this.setDataObsolete();
	         
	         ((Panel)this.getParent()).resetDesktop();
	         this.getParent().updateUI();
	     }
	}


	/**
	 * A Key has been pressed.
	 *
	 * @param evt The corresponding KeyEvent
	 */
	@Override
	public 	void keyPressedDetailObject(KeyEvent evt)
	{}


	/**
	 * A Key has been released.
	 *
	 * @param evt The corresponding KeyEvent
	 */
	@Override
	public 	void keyReleasedDetailObject(KeyEvent evt)
	{}

	/**
	 * A Key has been typed.
	 *
	 * @param evt The corresponding KeyEvent
	 */
	@Override
	public 	void keyTypedDetailObject(KeyEvent evt) 
	{}

	@Override
	public 	void mouseWheelMovedDetailObject(MouseWheelEvent evt)
	{}
	
	
	/**
	 * This method can be used to set all paramters of the object.
	 * <br>This method takes the parameter as an XML element 
	 * 
	 * @param eElement contains the parameter of this object as XML 
	 */
	@Override
	public  void setAllParameterAsXml(Element eElement)
	{
		setId(eElement.getAttribute("id"));
		setName(xml_tool.XMLElementToString(eElement,"name"));
	    value.setDev(getName());
	    
	    // Each tag read here must exist and hold a text child, or the item(0) chain throws. The
	    // same applies to color, pos_x, pos_y, value, min and max.
	    modus 	= eElement.getElementsByTagName("mode").item(0).getChildNodes().item(0).getNodeValue();
	    color	= Integer.valueOf(eElement.getElementsByTagName("color").item(0).getChildNodes().item(0).getNodeValue());
	    
	    setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
	    Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));
	    
	    // Boolean.valueOf gives true only for "true" in any letter case; any other text gives
	    // false.
	    switch_value=Boolean.valueOf(eElement.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue());
	    
	    
	    Element     eOutputs         	= (Element)eElement.getElementsByTagName("outputs").item(0);                            // Outputs auslesen
	    NodeList    nOutputList         = eOutputs.getChildNodes(); 
	    // Only the first child of outputs is read, so it must be an element; whitespace before it
	    // makes this cast fail.
	    Element  	eOutputElement      = (Element)nOutputList.item(0);
	      value.setName(xml_tool.XMLElementToString(eOutputElement,"signal"));			
	      // An empty unit element has no text child, so in that case the unit is set to the empty
	      // string instead of being read.
	      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength()>0)
	    	value.setUnit(xml_tool.XMLElementToString(eOutputElement,"unit"));
	      else 
	    	value.setUnit("");
	      value.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
	      value.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
	}
	
	/**
	 * This method can be used to read all paramters of the object and safe them in
	 * an XML document
	 * 
	 * @param xml_doc  XML document to store the paramters of the object
	 * @param xml_data an element of the XML document to store the parameter
	 */
	@Override
	public void getAllParameterAsXml(Document xml_doc,Element xml_data)
	{
		  Element 	control 	= xml_doc.createElement("control");
	      xml_data.appendChild(control);
	      Attr attr_type 	= xml_doc.createAttribute("type");
	      attr_type.setValue("quellen.schalter");
	      control.setAttributeNode(attr_type);
	      Attr attr_id   	= xml_doc.createAttribute("id");
	      attr_id.setValue(getId());
	      control.setAttributeNode(attr_id);
	      Element  name     = xml_doc.createElement("name");
	      name.appendChild(xml_doc.createTextNode(getName()));
	      control.appendChild(name);
	      
	      Element  mode     = xml_doc.createElement("mode");
	      mode.appendChild(xml_doc.createTextNode(modus));
	      control.appendChild(mode);
	      
	      Element  farbe     = xml_doc.createElement("color");
	      farbe.appendChild(xml_doc.createTextNode(Integer.toString(color)));
	      control.appendChild(farbe);

	      Element  pos_x     = xml_doc.createElement("pos_x");
	      pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
	      control.appendChild(pos_x);
	      Element  pos_y     = xml_doc.createElement("pos_y");
	      pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
	      control.appendChild(pos_y);
	      
	      Element  evalue     = xml_doc.createElement("value");
	      evalue.appendChild(xml_doc.createTextNode(String.valueOf(switch_value)));
	      control.appendChild(evalue);
	      
	      Element output_field  = xml_doc.createElement("outputs");
	      control.appendChild(output_field);
	      Element output = xml_doc.createElement("output");
	      output_field.appendChild(output);
	      Attr output_id   = xml_doc.createAttribute("id");
	      output_id.setValue("0");
	      output.setAttributeNode(output_id);
	      Element output_name = xml_doc.createElement("signal");
	      // The output fields are written through getValue(0), which also brings the stored level
	      // into line with switch_value before the fields are read.
	      output_name.appendChild(xml_doc.createTextNode(this.getValue(0).getName()));
	      output.appendChild(output_name);
	      Element output_max = xml_doc.createElement("max");
	      output_max.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMax())));
	      output.appendChild(output_max);
	      Element output_min = xml_doc.createElement("min");
	      output_min.appendChild(xml_doc.createTextNode(String.valueOf(this.getValue(0).getMin())));
	      output.appendChild(output_min);
	      Element output_unit = xml_doc.createElement("unit");
	      output_unit.appendChild(xml_doc.createTextNode(this.getValue(0).getUnit()));
	      output.appendChild(output_unit);
	  }
	
	/**
	 * does nothing; the output value is set in getValue
	 */
	@Override
	public  void calcControl() 
	{}
	
	/**
	 * The value of one output so that the source can read
	 * @param output_number number of the output source
	 * @return value that can be read by the source, null for a wrong output number
	 */
	@Override
 	public 	Value getValue(int output_number)
	{
		// Returns null for a negative index or one at or past the output count, which is 1 from
		// initControl, so only index 0 passes.
		if ((output_number<0) || (output_number>=this.getNumberOfOutput())) return(null);
		// The output level is derived from switch_value on every read, so a state change takes
		// effect on the next call to getValue, not in calcControl.
		if (switch_value)
		{
			// The panel is redrawn only when the level crosses between the two thresholds: rising
			// from 0.8 or below to 5.0 here, falling from 2.7 or above to 0.0 below. Repeated
			// reads at a steady level cause no redraw.
			if (value.getValue()<=0.8) ((Panel)this.getParent()).resetDesktop();
			value.setValue(5.0);
		}
		if (!switch_value)
		{
			if (value.getValue()>=2.7) ((Panel)this.getParent()).resetDesktop();
			value.setValue(0.0);
		}
			
		
		return(value);
	}
	
	/**
	 * does nothing, this control has no inputs
	 * @param input_number will be ignored
	 * @param value will be ignored
	 */
	@Override
	public 	void setValue(int input_number,Value  value)
	{}
		
	
    /**
     * Opens the configuration dialog and applies the settings when it is
     * closed with okay.
     * @param event the triggering action
     */
    @Override
    public void configurateElement(ActionEvent event)
    {
        // This centers the dialog over the grandparent component, using its location on screen.
        config_dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x+this.getParent().getParent().getWidth()/2-config_dialog.getWidth()/2,
                             this.getParent().getParent().getLocationOnScreen().y+this.getParent().getParent().getHeight()/2-config_dialog.getHeight()/2);
        config_dialog.set_device(value.getDev());
        config_dialog.set_mode(modus);
        config_dialog.set_color(color);

        // The hash is taken before the dialog opens, so setConfChange fires only if okay was
        // pressed and the settings actually differ.
        int hash_code=config_dialog.hash();

        config_dialog.setVisible(true);
        if (config_dialog.get_dialog_closed_by_okay())
        {
            value.setDev(config_dialog.get_device());
            // The device name from the dialog also becomes the control name, so both stay the
            // same.
            setName(value.getDev());
            modus=config_dialog.get_mode();
            color=config_dialog.get_color();
            this.setDataObsolete(); 
            // Changing the mode puts the switch in its idle state: "open" rests at true, while
            // "close" and "switch" rest at false.
            if (modus.compareTo("open")==0) switch_value=true;
            if (modus.compareTo("close")==0) switch_value=false;
            if (modus.compareTo("switch")==0) switch_value=false;
            if (hash_code!=config_dialog.hash()) setConfChange();
            this.getParent().updateUI();
        }	
    }
	
	/**
	 * Paints on a graphics context.
	 *
	 * @param g Graphics context
	 */
	@Override
	public 	void drawDetailObject(Graphics2D g)
	{
        Color button_unclicked_color;
        Color button_clicked_color;
		
        // The color index is stored and saved as an integer; the cases 0 to 3 select red, yellow,
        // blue and green pairs, and any other index falls back to gray.
        switch (color)
        {
        	case 0: button_unclicked_color		= new Color( 80,10,10);
            		button_clicked_color 		= new Color(255, 0, 0);
            		break;
            case 1:	button_unclicked_color		= new Color( 80,80,10);
	        		button_clicked_color 		= new Color(255,255, 0);
	        		break;                                                    	
			case 2: button_unclicked_color		= new Color( 0,40,70);
                    button_clicked_color 		= new Color(0,190,255);
                    break;                                         
            case 3: button_unclicked_color		= new Color(10,70,10);
                    button_clicked_color 		= new Color(60,240,60);
                    break;                                         
            default: button_unclicked_color		= new Color(80,80,80);
                     button_clicked_color 		= new Color(240,240,240);
                     break;                                      
        }
        Color button_outline_color=new Color(0,0,0);
        
	    g.setColor(button_outline_color);
	    // The black 35 by 35 outline at offset (10, 1) frames the 27 by 27 button at (14, 5),
	    // leaving a 4 pixel border on each side.
	    g.fillRoundRect(getFrameX(10),getFrameY(1), 35, 35, 10,10);
	    
	    if (!switch_value)
	    {
	    	g.setColor(button_unclicked_color);    
	    }
	    if (switch_value)
	    {
	    	g.setColor(button_clicked_color);    
	    }
	    g.fillRoundRect(getFrameX(14),getFrameY(5), 27, 27, 8,8);
	    
	}

}
