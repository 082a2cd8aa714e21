package talnora;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Klasse repr√§sentiert den YTSchreiber als Fbs-Element
 *
 */
public class YTSchreiber extends Control
{
	private final Value value[];
	private YTSchreiberThread thread    = null;
	private final YTSchreiberConfig config_dialog;
	JMenuItem menu_item_view = null;
	ActionListener menuListener;

    /**
     * This delegates to the worker thread created in the constructor, so it is only valid after
     * construction has finished.
     */
    public YTSchreiberPlotter get_plotter(){ return thread.get_plotter(); }

    /**
     * Gibt die Kategorie des Elements als Int-Wert zur√ºck
     */
    @Override public int getCategory(){ return 2; }

    /**
     * Wenn diese Methode true zur√ºck gibt so kann von diesem Element eine Kopie,
     * auch ¸ber mehrere Schaltpl‰ne hinweg, erzeugt werden
     */
    @Override
    public boolean isCopyAble()
    {
      return true;
    }

    /**
     * Konstruktor von YTSchreiber
     */
    public YTSchreiber(OCConfig ocConfig)
    {
        super(ocConfig);
		// The dialog is created before the thread because the thread takes it as a constructor
		// argument.
		config_dialog = new YTSchreiberConfig(null, true, ocConfig);
    	value = new Value[4];
		value[0] = new Value();
		value[1] = new Value();
		value[2] = new Value();
		value[3] = new Value();
        // The thread shares this value array, so setValue has to update the entries in place and
        // never replace them.
        thread       = new YTSchreiberThread(value,config_dialog,this, ocConfig);
		initControl();
	}
    
    /**
     * Default Schreibereigenschaften setzen.
     */
    private void initControl()
    {
    	//Setzen des Namens des Elements Ytschreiber
		setName(langBundle.getString("FBS_Talnora_YTSchreiber_Titel"));
		//Erzeugen von 4 Eingängen des Elements Ytschreiber
		setNumberOfInputs(4);
        //Definieren des ersten Eingangs
		setNameOfInputs(0, langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_1"));
        //Definieren des zweiten Eingangs
		setNameOfInputs(1, langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_2"));
        //Definieren des dritten Eingangs
		setNameOfInputs(2, langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_3"));
        //Definieren des vierten Eingangs
		setNameOfInputs(3, langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_4"));

		//Berechnung der HÃ¶he nach der Anzahl der Eingänge und Ausgänge
		//setzen der berechneten Höhe des Elements
		setHeight(calc_height(getNumberOfInput(), getNumberOfInput()));

		//Einblenden des Graphen Ausblenden Button
		menu_item_view = new JMenuItem(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_ausblenden"));
		//Einstellen der Schriftart ytschreibers
		menu_item_view.setFont(ocConfig.getFontMenu());
		//ausklappmenü des Elements YTSchreiber
    	getPopupMenu().add(menu_item_view, 2);

		//Menu Listener für Ausklapp-Menü
		menuListener = (ActionEvent evt) -> {
			// Wenn der Schreiber ausgeblendet werden soll
			if(evt.getActionCommand().compareTo(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_ausblenden"))==0)
			{
				//Setzen des Schreibers auf Nicht Sichtbar
				thread.get_plotter().setVisible(false);
				// Only hiding closes the evaluation window as well. Showing the writer again, in
				// the branch below, leaves that window hidden.
				thread.get_plotter().auswertung_tsumme.setVisible(false);

				//Setzen des Menu Buttons des Schreibers auf einblenden
				menu_item_view.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_einblenden"));
			}
			// Wenn der Schreiber eingeblendet werden soll
			if(evt.getActionCommand().compareTo(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_einblenden"))==0)
			{
				//Setzen des Schreibers auf Sichtbar
				thread.get_plotter().setVisible(true);

				//Setzen des Menu Buttons des Schreibers auf ausblenden
				menu_item_view.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_ausblenden"));
			}
		};
		//Hinzufügen des Menü Listeners
		menu_item_view.addActionListener(menuListener);
	}

    /**
     * Gibt den Wert des übergebenen Eingangs zurück
     */
    @Override
    public Value getObserverValueDetail(int in, int out)
    {
		// Every call that names an output as well as an input (both indices zero or more) gets
		// null, since this sink has no outputs. Only a lookup with a negative out reaches the
		// input checks below.
		if((in >= 0) && (out >= 0))
			return null;

		if(in==0)
			return value[0];

		if(in==1)
			return value[1];

		if(in==2)
			return value[2];
		
		if(in==3)
			return value[3];
		
		// Any input index outside 0 to 3 falls through to here and gets null instead of an array
		// index error.
		return null;
	}

    /** gibt einen String zurück, dessen Inhalt von dem Typ des Controls abh√§ngt.
     *  Ist der Name der Klasse sp√ºter Teil des String.
     *
     */
    @Override
    public String getType()
    {
		// This string is the key stored in the "type" attribute of saved files. Changing it breaks
		// loading of existing files.
		return "talnora.ytschreiber";
	}
    
    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void pressedMouseDetailObject(MouseEvent evt)
    {
		
	}
 
    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void releasedMouseDetailObject(MouseEvent evt)
    {
		
	}

    /**
     * Das Keyevent auf ein Element wird repräsentiert
     */
    @Override
    public void keyTypedDetailObject(KeyEvent evt)
    {
		
	}
 
    /**
     * Das Keyevent auf ein Element wird repräsentiert
     */
    @Override
    public void keyReleasedDetailObject(KeyEvent evt)
    {
		
	}
	
    /**
     * blendet das zum Control gehörende PlotterFrame aus
     */
    @Override
    public void closePlotter()
    {
		thread.interrupt();
		//Schreiber ausblenden
		thread.get_plotter().setVisible( false );
		//Diagramm ausblenden
		thread.get_plotter().auswertung_tsumme.setVisible( false );
	}
 
    /**
     * Übernimmt die Parameter aus dem XML-Element, mit denen die Klasse arbeiten soll.
     */
    @Override
    public void setAllParameterAsXml( final Element eElement )
    {    	
        // The id is taken from the attribute, not a child element, which mirrors how
        // getAllParameterAsXml writes it.
        setId( eElement.getAttribute("id") );

		setName(xml_tool.XMLElementToString(eElement,"name"));

		// pos_x and pos_y must each hold a text child with a decimal integer. If the tag or the
		// text is missing the call fails with a NullPointerException, and non-numeric text throws
		// NumberFormatException.
		setPosition(
			Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
			Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue())
		);

    	// The time per division is read as a long, to match the value get_ms_per_div writes out on
    	// save.
    	thread.get_plotter().plotter_panel.set_ms_per_div(
        Long.valueOf(eElement.getElementsByTagName("time").item(0).getChildNodes().item(0).getNodeValue()));

		// Only the exact text "line" selects line mode; any other value, including an empty one,
		// falls back to pixel mode. This must match what get_plot_mode writes out in
		// getAllParameterAsXml.
		if(eElement.getElementsByTagName("plot_mode").item(0).getChildNodes().item(0).getNodeValue().compareTo("line")==0)
			 thread.get_plotter().plotter_panel.set_line_mode();
		else thread.get_plotter().plotter_panel.set_pixel_mode();
		
		// Only the exact lowercase text "true" turns colour drawing on, which matches
		// String.valueOf(boolean) on save. Anything else selects black and white.
		if(eElement.getElementsByTagName("color_mode").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")==0)
			 thread.get_plotter().plotter_panel.set_draw_color();
		else thread.get_plotter().plotter_panel.set_draw_sw();
		
		// This uses the same "true" rule as color_mode. A missing tag makes item(0) null and
		// throws instead of falling back to off.
		if(eElement.getElementsByTagName("tolerance_mode").item(0).getChildNodes().item(0).getNodeValue().compareTo("true")==0)
			 thread.get_plotter().plotter_panel.set_toleranz_on();
		else thread.get_plotter().plotter_panel.set_toleranz_off();

		thread.get_plotter().plotter_panel.set_toleranz_kanal(
        Integer.valueOf(eElement.getElementsByTagName("tolerance_channel").item(0).getChildNodes().item(0).getNodeValue()));

		thread.get_plotter().plotter_panel.set_toleranz_bezug(
        Integer.valueOf(eElement.getElementsByTagName("reference_channel").item(0).getChildNodes().item(0).getNodeValue()));

		thread.get_plotter().plotter_panel.set_toleranz_prozent(
        Integer.valueOf(eElement.getElementsByTagName("tolerance").item(0).getChildNodes().item(0).getNodeValue()));
	}

	/**
	 * This returns true because the element owns a separate plotter window, which closePlotter
	 * hides.
	 */
	@Override
    public boolean isAdditionalFrame()
    {
		return true;
	}

    /**
     * Setzt den Wert eines Eingangs zurück; hier ohne Wirkung.
     */
    @Override
    public void resetValue(int input_number){}

    /**
     * Schreibt die Parameter des Elements in das XML-Dokument.
     */
  	@Override
	public void getAllParameterAsXml(Document xml_doc, Element xml_data)
	{
        // The type string here must stay equal to getType, or saved files will not be matched back
        // to this element on load. The child element names below must also match the tag names
        // read in setAllParameterAsXml.
        final Element control     = xml_doc.createElement( "control" );
		xml_data.appendChild(control);
		final Attr attr_type      = xml_doc.createAttribute("type");
		attr_type.setValue         ( "talnora.ytschreiber" );
		control.setAttributeNode (attr_type);
		final Attr attr_id        = xml_doc.createAttribute("id");
		attr_id.setValue           ( this.getId        () );
		control.setAttributeNode (attr_id);
		final Element name        = xml_doc.createElement ( "name"    );
		name.appendChild   ( xml_doc.createTextNode( this.getName    () ) );
		control.appendChild (name);
		final Element pos_x       = xml_doc.createElement ( "pos_x"   );
		pos_x.appendChild  ( xml_doc.createTextNode( String.valueOf(this.getPosX()) ) );
		control.appendChild (pos_x);
		final Element pos_y       = xml_doc.createElement ( "pos_y"   );
		pos_y.appendChild  ( xml_doc.createTextNode( String.valueOf(this.getPosY()) ) );
		control.appendChild (pos_y);

		//Speichern der Zeitänderungen des Ytschreibers in der xml Datei
		final Element time       = xml_doc.createElement ( "time"   );
		time.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.get_ms_per_div()) ) );
		control.appendChild (time);

		//Speichern des Ytschreiber LineMode in der xml Datei
		final Element plot_mode       = xml_doc.createElement ( "plot_mode"   );
		plot_mode.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.get_plot_mode()) ) );
		control.appendChild (plot_mode);

		//Speichern des Ytschreiber Color_Mode in der xml Datei
		final Element color_mode       = xml_doc.createElement ( "color_mode"   );
		color_mode.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.is_draw_color()) ) );
		control.appendChild (color_mode);

		//Speichern des Ytschreiber Toleranz Modes in der xml Datei
		final Element tolerance_mode       = xml_doc.createElement ( "tolerance_mode"   );
		tolerance_mode.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.is_toleranz_on()) ) );
		control.appendChild (tolerance_mode);

		//Speichern des Ytschreiber Toleranz Kanals in der xml Datei
		final Element tolerance_band       = xml_doc.createElement ( "tolerance_channel"   );
		tolerance_band.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.get_toleranz_kanal()) ) );
		control.appendChild (tolerance_band);

		//Speichern des Ytschreiber Toleranz Bezugskanals in der xml Datei
		final Element reference_band       = xml_doc.createElement ( "reference_channel"   );
		reference_band.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.get_toleranz_bezug()) ) );
		control.appendChild (reference_band);

		//Speichern der Toleranz in Prozent in der xml Datei
		final Element tolerance = xml_doc.createElement ( "tolerance"   );
		tolerance.appendChild  ( xml_doc.createTextNode( String.valueOf(thread.get_plotter().plotter_panel.get_toleranz_prozent()) ) );
		control.appendChild (tolerance);
	}  

    /**
     * Einstellen des Schreibers in der Konfigurationselementbox. In der Elementbox
	 * können Name, Zeitachse, Farben, Darstellungstyp und Toleranz eingestellt werden.
     */
  	@Override
    public void configurateElement(ActionEvent evt)
    {
    	//Positionieren des Konfigurationsdialogs des Ytschreibers
    	// auf die Mitte des FBS.
    	config_dialog.setLocation( 
  			getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()  /2-config_dialog.getWidth() /2,
  			getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight() /2-config_dialog.getHeight()/2);
    	//Setzen des Namens für den Schreiber beim öffnen des Dialogs der Elementbox gleich dem Namen des Controls 
		config_dialog.set_device( getName() );
		//Setzen der Zeit pro Teilung beim Ausfüllen der Config mit gespeicherten Werten
		config_dialog.set_time_div(thread.get_plotter().plotter_panel.get_ms_per_div());

		// The dialog is filled from the panel's current state each time it opens, so Cancel leaves
		// the panel unchanged.
		if(thread.get_plotter().plotter_panel.is_draw_color()) config_dialog.set_color_mode();
		else config_dialog.set_sw_mode();
		if(thread.get_plotter().plotter_panel.is_line_mode()) config_dialog.set_line_mode();
		else config_dialog.set_point_mode();
		if(thread.get_plotter().plotter_panel.is_toleranz_on()) config_dialog.set_tolerance_on();
		else config_dialog.set_tolerance_off();
		config_dialog.set_tolerance_bezug (thread.get_plotter().plotter_panel.get_toleranz_bezug ());
		config_dialog.set_tolerance_kanal (thread.get_plotter().plotter_panel.get_toleranz_kanal ());
		config_dialog.set_tolerance ( thread.get_plotter().plotter_panel.get_toleranz_prozent());

    	// The hash is taken before the dialog opens. Below it is compared with the hash after OK,
    	// so setConfChange is only raised when a setting really changed.
    	final int hash_code = config_dialog.hash();
		//Packen des size des Config für den Schreiber
		config_dialog.pack();
		//Anzeigen des Konfigurationsdialogs
    	config_dialog.setVisible( true );

		// Ab diesem Punkt werden alle werte durch config_dialog übergeben
		// wenn der OK Button im Schreibers Configframe betätigt wird werden die Eigenschaften übernommen
    	if(config_dialog.get_dialog_closed_by_okay()) {
    		//Setzen des Namens des Elements YTschreiber
    		setName                   ( config_dialog.get_device() );
    		//Setzen des Titels(Namen) des anklickbaren Viewers
    		thread.get_plotter().setTitle  (getName());
    		//Übernehmen der Eigenschaften in das Plotter_Panel
    		thread.get_plotter().plotter_panel.set_ms_per_div   ( config_dialog.get_time_div() );
    		// The settings are only applied after OK, and each on/off pair is applied explicitly
    		// so the panel exactly follows the dialog.
    		if(config_dialog.is_color_mode    ()) thread.get_plotter().plotter_panel.set_draw_color();
    		else thread.get_plotter().plotter_panel.set_draw_sw();
    		if(config_dialog.is_line_mode     ()) thread.get_plotter().plotter_panel.set_line_mode();
    		else thread.get_plotter().plotter_panel.set_pixel_mode();
    		if(config_dialog.is_tolerance_on  ()) thread.get_plotter().plotter_panel.set_toleranz_on();
    		else thread.get_plotter().plotter_panel.set_toleranz_off();
    		thread.get_plotter().plotter_panel.set_toleranz_bezug  (config_dialog.get_tolerance_bezug  ());
    		thread.get_plotter().plotter_panel.set_toleranz_kanal  (config_dialog.get_tolerance_kanal  ());
    		thread.get_plotter().plotter_panel.set_toleranz_prozent(config_dialog.get_tolerance        ());

    		// An OK press that leaves every setting the same does not mark the configuration as
    		// changed.
    		if(hash_code != config_dialog.hash()) setConfChange();
    	}
    }

    /**
     * Übergibt die Eingangswerte an die Datenbank des Schreibers, wenn das Plotfenster nicht gestoppt wurde
     */
    @Override
    public void calcControl()
    {
    	// While the plot window is stopped, incoming samples are dropped rather than buffered.
    	// After a restart the plot goes on from the current values.
    	if(get_plotter().plotter_panel.get_stop()) return;
		// add_data takes exactly four channels. This guard keeps the indexing below in bounds if
		// the array size is ever changed.
		if(value.length != 4) return;
    	thread.get_database().add_data(value[0].getValue(), value[1].getValue(),
                                       value[2].getValue(), value[3].getValue());
    }

    /**
     * gibt Output Value mit Integer output_number  zur√ºck
     */
    @Override
    public Value getValue(int output_number)
    {
    	// There are no outputs, so every output number gives null.
    	return null;
    }
 
    /**
     * der Methode kommt der Value mit der Integer input_number und setValue
     */
    @Override
    public void setValue(int input_number, Value value)
	{	
    	// Indices outside 0 to 3 are silently ignored. The incoming packet is copied into the
    	// element's own Value, so the array entries keep their identity, and the thread that was
    	// given this array at construction keeps seeing the current input.
    	if(input_number >= 0 && input_number <= 3)
    		this.value[input_number].putPacket(value.getPacket());
	}
 
    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void clickMouseDetailObject(MouseEvent evt)
    {
    }

    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void draggMouseDetailObject(MouseEvent evt)
    {
		
	}

    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt)
    {
		
	}

    /**
     * Das Mausevent auf ein Element wird repräsentiert
     */
    @Override
    public void exitedMouseDetailObject(MouseEvent evt)
    {
		
	}


    /**
     * Zeichnet den Inhalt des Elements; berechnet derzeit nur die Zeichenfläche
     */
    @Override
    public void drawDetailObject(final Graphics2D g)
    {
        // This changes the default locale for the whole JVM on every repaint, not just for this
        // element.
        Locale.setDefault (Locale.GERMANY);
    	// These are the inner drawing bounds: the border is taken off on each side and the title
    	// height off the top. For example, with pos 10, border 2 and width 100, x runs from 12 to
    	// 108, giving a breite of 96.
    	final int x_unter = getPosX() + getBorderWidth();
    	final int y_unter = getPosY() + getFontTitleHeight() + getBorderWidth();
    	final int x_ober  = getPosX() + getWidth() -  getBorderWidth();
    	final int y_ober  = getPosY() + getHeight() - getBorderWidth();
    	final int breite = x_ober - x_unter;
    	final int hoehe  = y_ober - y_unter;
	}

	/**
	 * Keyevent auf ein Element wird repräsentiert
	 */
	@Override
    public void keyPressedDetailObject(KeyEvent evt){}
}
