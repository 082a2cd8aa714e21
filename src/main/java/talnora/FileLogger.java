package talnora;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import observer.Control;
import observer.OCConfig;
import observer.Panel;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class FileLogger extends Control{
    List<Value>  input_value = new ArrayList<>();             // Eingangswerte
    List<Value>  output_value = new ArrayList<>();             // Ausgangswerte
    
    private final List<Boolean> input_enable = new ArrayList<>();       // Eingangswerte freigegeben
    
    
    private final FileLoggerConfig       config_dialog;                // Panel fuer die Konfigurationsparameter
    
    
    private final int pin_breite = 10;
    private boolean   busy;
    private boolean   request;
    private boolean   requestPrev;
    private final int numberOfInputs;
    private long      start_time;
    private String    filename;
    private boolean   modeEdgeControled;
    private boolean   modeStateControled;
    private boolean   separatorComma;
    private boolean   separatorPoint;
    private boolean   errorSigned;
  
    
    ActionListener menuListener;
    
    
    /**
    * Definiert die Kategorie in der Steuerungselement 
    * platziert werden soll.
    * @return Kategorie
    */
    @Override
    public int getCategory(){
        return 0;
    } 

    /**
    * Identifikations-String des Steuerungselements
    * @return Identifikations-String
    */
    @Override
    public String getType(){
        return "talnora.filelogger";
    }
    
     /**
    * Lockt die Möglichkeit ein Objekt zu kopieren
    * @return Rückgabe, ob kopierbar
    */
    @Override
    public boolean  isCopyAble(){
       return true; 
    }
    
    /**
    * Nicht relevant
    * @param input_number 
    */
    @Override
    public void     resetValue(int input_number){
         // nicht relevant
    }
    
    
    
       
    public FileLogger(OCConfig ocConfig){
        super(ocConfig);

        config_dialog           = new FileLoggerConfig(null, true,ocConfig);                 // Konfigurationspanel anlegen
        
        this.numberOfInputs     = 8;
        this.filename           = "";
        this.modeEdgeControled  = true;
        this.modeStateControled = false;
        this.separatorComma     = true;
        this.separatorPoint     = false;
        
        initControl();          // Steuerungsobjekt initialisieren
    }
   
    private void initControl(){
        
        errorSigned = false;
        setName(langBundle.getString("FBS_FileLogger_Titel"));
  
        setNumberOfInputs(numberOfInputs+1);
        setNumberOfOutputs(1);                                 // Eine Ausgang (BSY)
            
        // Eingaenge aktivieren
        input_enable.clear();
        for(int i=0; i<numberOfInputs+1; i++) input_enable.add(false);
        
        
        //
        // Input 0: REQ
        //
        Value v = new Value();
        v.setDev(getName());
        v.setUnit("V");
        v.setName("REQ");
        v.setMin(0.0);
        v.setMax(5.0);
        v.setValue(0.0);
        v.setDigital();    // Eingang arbeitet ausschliesslich digital
        input_value.add(v);
        setNameOfInputs(0, v.getName());
        
        //
        // Input 1 bis numberOfInputs: CH1, CH2, ...
        //
        for (int i = 1; i<=numberOfInputs; i++){
            v = new Value();
            v.setDev(getName());
            v.setUnit("%");
            v.setName("CH"+i);
            v.setMin(0.0);
            v.setMax(100.0);
            v.setValue(0.0);
            v.setAnalogAndDigital();
            input_value.add(v);
            setNameOfInputs(i, v.getName());
        }
           
        //
        // Ausgaenge
        //
        //
        // Output 0: BSY  
        v  = new Value();         
        v.setDev(getName());      
        v.setUnit("V");          // Einheit der Spannung
        v.setName("BSY");
        v.setMin(0.0);            // min Wert
        v.setMax(5.0);            // max Wert
        v.setValue(0.0);            // initiale spannung
        v.setDigital();
        setNameOfOutputs(0, v.getName());
        output_value.add(v);
                        

        // Hoehe nach Anzahl der Ein- und Ausgaenge setzen
        setHeight(calc_height(getNumberOfInput(), getNumberOfOutput()));
        
        
        request        = false;
        requestPrev    = false;
     
        busy           = false;

        
        start_time    = System.currentTimeMillis();
    }
    
    @Override
    public Value getObserverValueDetail(int in, int out){
        if(in >= 0  && out >= 0)return null;                   // gleichzeitig Eingang  & Ausgang
        if(out >=0 && out < output_value.size())return output_value.get(out);    // Ausgang
        if(in >=0 && in < input_value.size())return input_value.get(in);   // Eingang
        return null;                                                       // Fehler
    }

    @Override
    public void setAllParameterAsXml(Element eElement){
        int        position_x;        // x-Koordinate der Steuerung im Observer Fenster
        int        position_y;        // y-Koordinate der Steuerung im Observer Fenster
        
        setId(eElement.getAttribute("id"));                 // ID des Steuerungsobjekt setzen
        setName(xml_tool.XMLElementToString(eElement, "name"));
        position_x = Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue());
        position_y = Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue());
        setPosition(position_x, position_y);                // Position der Geraeteicon setzen
        
        
        filename = xml_tool.XMLElementToString(eElement, "filename");

        if( xml_tool.XMLElementToString(eElement, "mode").compareTo("state") == 0  ){
            modeEdgeControled = false;
            modeStateControled = true;
        }
        
        if( xml_tool.XMLElementToString(eElement, "mode").compareTo("edge") == 0  ){
            modeEdgeControled = true;
            modeStateControled = false;
         }
        
        System.out.println(xml_tool.XMLElementToString(eElement, "separator"));
        if( xml_tool.XMLElementToString(eElement, "separator").compareTo("comma") == 0  ){
            separatorComma = true;
            separatorPoint = false;
        }
        if( xml_tool.XMLElementToString(eElement, "separator").compareTo("point") == 0  ){
            separatorComma = false;
            separatorPoint = true;
        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data){
        Attr       attrType;
        Attr       attrID;
        Element    elemName;
        Element    elemX;
        Element    elemY;
        Element    elemFilename;
        Element    elemMode;
        Element    elemSeparator;
        
        // Objekteigenschaften beschreiben
        //  <control type="talnora.filelogger" id="1">
        //      <name>(Control.name)</name>
        //      <pos_x>(Control.getPosX)</pos_x>
        //      <pos_y>(Control.getPosY)</pos_y> 
        Element control = xml_doc.createElement("control");
        xml_data.appendChild(control);

        // Steuerungselementtyp
        attrType = xml_doc.createAttribute("type");
        attrType.setValue(getType());
        control.setAttributeNode(attrType);
        
        //Steuerungselement ID
        attrID = xml_doc.createAttribute("id");
        attrID.setValue(getId());
        control.setAttributeNode(attrID);

        // Name des Steuerungselements
        elemName = xml_doc.createElement("name");
        elemName.appendChild(xml_doc.createTextNode(getName()));
        control.appendChild(elemName);
        
        // X-Position des Elements
        elemX = xml_doc.createElement("pos_x");
        elemX.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
        control.appendChild(elemX);
        
        // Y-Position des Elements
        elemY = xml_doc.createElement("pos_y");
        elemY.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
        control.appendChild(elemY);
        
        // Filename
        elemFilename = xml_doc.createElement("filename");
        elemFilename.appendChild(xml_doc.createTextNode(filename));
        control.appendChild(elemFilename);
        
        // Mode
        elemMode = xml_doc.createElement("mode");
        if(modeStateControled == true){
            elemMode.appendChild(xml_doc.createTextNode("state"));
         }
        if(modeEdgeControled == true){
            elemMode.appendChild(xml_doc.createTextNode("edge"));
         }
        control.appendChild(elemMode);
        
        // Separator
        elemSeparator = xml_doc.createElement("separator");
        if(separatorComma == true){
            elemSeparator.appendChild(xml_doc.createTextNode("comma"));
         }
        if(separatorPoint == true){
            elemSeparator.appendChild(xml_doc.createTextNode("point"));
         }
        control.appendChild(elemSeparator);
        
    }

    @Override
    public Value getValue(int output_number){
        if( output_number >= 0 && output_number < output_value.size()){
            return output_value.get(output_number);
        }
        return null;
    }

    @Override
    public void setValue(int input_number, Value value){
        if( input_number >= 0 && input_number < input_value.size()){
            if(input_number >=1 && input_number<=numberOfInputs)input_value.get(input_number).putPacket(value.getPacket());
            else                                                input_value.get(input_number).setValue(value.getValue());
            
        }
    }
    
    @Override
    public void closePlotter(){};
  
    @Override
    public void calcControl(){
        
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        if(separatorPoint == true) symbols.setDecimalSeparator('.');
        if(separatorComma == true) symbols.setDecimalSeparator(',');

        symbols.setGroupingSeparator('\u0000');//This means no grouping char.
        
        DecimalFormat tempDF = new DecimalFormat();
        tempDF.setDecimalFormatSymbols(symbols);
        tempDF.setDecimalSeparatorAlwaysShown(false);
        tempDF.setGroupingUsed(false);
        
        request = input_value.get(0).getValue() == 5.0;
        
        if( ( (modeEdgeControled == true) &&  (requestPrev == false) && (request == true) && (busy == false) ) ||
            ( (modeStateControled == true) && (request == true) ) ){
            
            busy = true;
        
            if(filename.isEmpty() == false){
                try {
                    OutputStream        out = new FileOutputStream(filename, true);
                    OutputStreamWriter  osw = new OutputStreamWriter (out);
                    
                    String              dataLine = "";
                    
                    dataLine = dataLine + tempDF.format( (System.currentTimeMillis()-start_time)/1000.0) + ";";
                    for(int i=1; i<=numberOfInputs; i++){
                        dataLine = dataLine + "\""+input_value.get(i).getName().replaceAll("\"","\"\"")+"\";";
                        String zahl = tempDF.format(input_value.get(i).getValue());
                        dataLine = dataLine + zahl + ";";
                        dataLine = dataLine + "\""+input_value.get(i).getUnit().replaceAll("\"","\"\"")+"\"";
                        if(i<numberOfInputs) dataLine = dataLine + ";";
                        else                 dataLine = dataLine + "\r\n";
                        }
                    osw.write(dataLine);
                    osw.flush();
                    osw.close();
                    
                    errorSigned = false;
                    meldung = "";
                    error = 0;
                } catch (FileNotFoundException ex){
                    meldung = "";
                    meldung = meldung + langBundle.getString("Error_FileNotFoundException_Text") + '\n';
                    error = 1;
                    if(errorSigned == false){
                        Object[] options = {langBundle.getString("Option_Ok")};
                        JOptionPane.showOptionDialog(null, 
                            langBundle.getString("Error_FileNotFoundException_Text"),
                            langBundle.getString("Error_FileNotFoundException"),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.ERROR_MESSAGE,
                            null, options, options[0]);

                        errorSigned = true;
                    }
                } catch (IOException ex){
                    Logger.getLogger(FileLogger.class.getName()).log(Level.SEVERE, null, ex);
                  }
            }
        }
        
        if(   (busy == true)            ) busy = false;
 
        if(busy == true)  output_value.get(0).setValue(5.0);
        else              output_value.get(0).setValue(0.0);
        
        requestPrev = request;
    }

    @Override
    public void configurateElement(ActionEvent event){
       
        config_dialog.setLocation (
                getParent().getParent().getLocationOnScreen().x + getParent().getParent().getWidth()/2 - config_dialog.getWidth()/2,
                getParent().getParent().getLocationOnScreen().y + getParent().getParent().getHeight()/2 - config_dialog.getHeight()/2 );
        
        // aktuelle Einstellungen in Dialog setzen
        config_dialog.setDevice(getName());
        
        
        config_dialog.setFilename(filename);

        if(this.modeEdgeControled == true)  config_dialog.setEdgeControled();
        if(this.modeStateControled == true) config_dialog.setStateControled();
        if(this.separatorComma == true)     config_dialog.setDecimalSeparatorComma();
        if(this.separatorPoint == true)     config_dialog.setDecimalSeparatorPoint();
        
        int hash_code = config_dialog.hash();            // compute Hash code before possible values are changed
                                                            // compare both later on, after possible change of config

        config_dialog.pack();
        config_dialog.setVisible(true);
        
        if (config_dialog.get_dialog_closed_by_okay() == true){           // Benutzer hat Aenderungen best."
            setName(config_dialog.getDevice());
            
           
            filename = config_dialog.getFilename();
            
            ((Panel) getParent()).setLoadMode();        // Oberflaeche aktualisieren
            getParent().updateUI();
            
            if(hash_code != config_dialog.hash()){
                setConfChange();
            };
            
            if(config_dialog.isEdgeControled() == true) {
                this.modeEdgeControled = true;
                this.modeStateControled = false;
            }
            
            if(config_dialog.isStateControled() == true) {
                this.modeEdgeControled = false;
                this.modeStateControled = true;
            } 
             
            if(config_dialog.isDecimalSeparatorComma() == true) {
                this.separatorComma = true;
                this.separatorPoint = false;
            }
            
            if(config_dialog.isDecimalSeparatorPoint() == true) {
                this.separatorComma = false;
                this.separatorPoint = true;
            }
            
            
            
            
        }
    }
    

    @Override
    public void pressedMouseDetailObject(MouseEvent evt){};
    
    @Override
    public void releasedMouseDetailObject(MouseEvent evt){};

    @Override
    public void clickMouseDetailObject(MouseEvent evt){};

    @Override
    public void draggMouseDetailObject(MouseEvent evt){};

    @Override
    public void mouseWheelMovedDetailObject(MouseWheelEvent evt){};

    @Override
    public void keyTypedDetailObject(KeyEvent evt){};

    @Override
    public void keyPressedDetailObject(KeyEvent evt){};

    @Override
    public void keyReleasedDetailObject(KeyEvent evt){};

    @Override
    public void drawDetailObject(Graphics2D g){
        Font font_symbol;           // fuer Symbole
        
        Locale.setDefault(Locale.GERMANY);   // Standard-Locale auf Deutschland setzen
        
        // Weichzeichnen und setze Zeichenfont 
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Font font;
     
        font = new Font(null, Font.BOLD, 8);
        g.setFont(font);
        
        BasicStroke stroke_line = new BasicStroke (1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        g.setStroke(stroke_line);
        
        font_symbol = new Font(null, Font.BOLD, 9);  // Set Font for the symbols
        g.setFont(font_symbol);
        g.getFontMetrics();

    }
    
    private boolean is_mouse_over_input(int input, int mouse_x, int mouse_y){
         int x_top;
         
         x_top =  getPosX()+getBorderWidth();
         if(mouse_x < x_top) return false;
         if(mouse_x > x_top + pin_breite) return false;
         if(mouse_y < getConnectPinY(input, -1)-4) return false;
         if(mouse_y > getConnectPinY(input, -1)+4) return false;
         return true;
    }
    
    @Override
    public void exitedMouseDetailObject(MouseEvent evt){ 
    }
}
