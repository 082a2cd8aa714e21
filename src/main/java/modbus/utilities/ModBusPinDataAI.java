/*
 * Holds the configuration of one analog-input pin: its register address as text and as an integer,
 * a mode, an encoded ADC bit count, a unit, a min/max range and a 16-entry table that maps ADC
 * bits to register bits. setAllParameterAsXml fills these from an element with an "ai" child, and
 * getAllParameterAsXml writes them back under a new "pin-data" element. The writer also adds a
 * "modus" element whose four flags come from the isMode overrides, where only the AI flag is true.
 * The reader never reads "modus", so the flags come from the class and not from the file.
 */
package modbus.utilities;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

public class ModBusPinDataAI extends ModBusPinData
{
    private String AIRegisterField = "0x0000";  // Eingangregister als Hex oder Bin Feld
    private int AIMode;
    private int AIBits;                         // Kodierte Anzahl der AD-Bits: (bits-8)/2
    private int AIRegister;
    private String AIEinheit;
    private double AIMin;
    private double AIMax;
    
    /**
     * Index is the ADC bit and the value is the register bit it maps to; both accessors clamp the
     * index into 0..15 rather than throw.
     */
    private final int AIBit[] = new int[16];
    
    
    public ModBusPinDataAI()
    {
        super();

        // Identity mapping, so ADC bit i lands on register bit i until XML overrides an entry.
        AIBit[0]=0;
        AIBit[1]=1;
        AIBit[2]=2;
        AIBit[3]=3;
        AIBit[4]=4;
        AIBit[5]=5;
        AIBit[6]=6;
        AIBit[7]=7;        
        AIBit[8]=8;
        AIBit[9]=9;
        AIBit[10]=10;
        AIBit[11]=11;
        AIBit[12]=12;
        AIBit[13]=13;
        AIBit[14]=14;
        AIBit[15]=15;
        
        // Encoded 0 means 8 ADC bits, and the range defaults to 0 to 20 mA.
        AIBits = 0;
        AIEinheit = "mA";
        AIMax = 20;
        AIMin = 0;
        AIMode = 0;
    }
    
    @Override
    public void setAllParameterAsXml(Element eElement)
    {
        setName(xml_tool.XMLElementToString(eElement,"name"));
        setBemerkung(xml_tool.XMLElementToString(eElement,"bemerkung"));
       
        // Only the first "ai" child is used; if there is none, item(0) is null and the next call
        // throws NullPointerException.
        Element eElementAI = (Element) eElement.getElementsByTagName("ai").item(0);
        // The "txt" and "int" attributes of the same register element are stored independently,
        // with no check that they agree.
        setAIRegisterField(eElementAI.getElementsByTagName("register").item(0).getAttributes().getNamedItem("txt").getNodeValue());
        setAIRegister(Integer.valueOf(eElementAI.getElementsByTagName("register").item(0).getAttributes().getNamedItem("int").getNodeValue()));
        setAIEinheit(xml_tool.XMLElementToString(eElementAI,"unit"));
        setAIMin(Double.valueOf(xml_tool.XMLElementToString(eElementAI,"min")));
        setAIMax(Double.valueOf(xml_tool.XMLElementToString(eElementAI,"max")));
        // Encodes the bit count, e.g. 12 becomes (12-8)/2 = 2; an odd count such as 11 truncates
        // to 1 and is written back as 10.
        setAIBits(((Integer.valueOf(xml_tool.XMLElementToString(eElementAI,"bits")))-8)/2);
        // The "mode" attribute is optional and falls back to 0 when absent.
        if(eElementAI.getElementsByTagName("register").item(0).getAttributes().getNamedItem("mode") != null) {
            setAIMode(Integer.valueOf(eElementAI.getElementsByTagName("register").item(0).getAttributes().getNamedItem("mode").getNodeValue()));
        } else {
            setAIMode(0);
        }
        
        // Each "bit" element has an "adc" and a "register" attribute; since the DOM gives
        // attributes in no fixed order, the name of the first one decides which index holds which
        // value.
        Element eElementAIADC = (Element) eElementAI.getElementsByTagName("adc-bits").item(0);
        for(int i=0; i<eElementAIADC.getElementsByTagName("bit").getLength(); i++)
        {
            Element eElementAIADCBit = (Element) eElementAIADC.getElementsByTagName("bit").item(i);
            int adc,register;
            if( eElementAIADCBit.getAttributes().item(0).getNodeName().compareTo("adc")==0 )    
                adc = Integer.valueOf(eElementAIADCBit.getAttributes().item(0).getNodeValue());
            else adc = Integer.valueOf(eElementAIADCBit.getAttributes().item(1).getNodeValue());
            
            if( eElementAIADCBit.getAttributes().item(0).getNodeName().compareTo("register")==0 )
                register = Integer.valueOf(eElementAIADCBit.getAttributes().item(0).getNodeValue());
            else register= Integer.valueOf(eElementAIADCBit.getAttributes().item(1).getNodeValue());
            
            // Clamping in setAIBit sends out-of-range adc values to entry 0 or 15, and a repeated
            // adc value keeps the last register read.
            setAIBit(adc,register);
        }        
    }
    
    /**
     * Appends a "pin-data" element to xml_data with name, bemerkung, modus and ai children; the ai
     * layout matches what setAllParameterAsXml reads, so a written pin can be read back.
     */
    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {     
        // pin-data
        Element PinData, XMLName, XMLBemerkung;        
        
        // modus
        Element XMLModus;
        Attr AttrModusDI, AttrModusDO, AttrModusAI, AttrModusAO; 
        
        // ai
        Element XMLAI, XMLAIBits, XMLAIRegister, XMLAIUnit, XMLAIMin, XMLAIMax, XMLAIADCBits, XMLAIBit;
        Attr AttrAIRegisterInt, AttrAIRegisterTxt, AttrAIRegisterMode, AttrAIADCBit, AttrAIADCRegister;         
        
        // pin-data
        PinData = xml_doc.createElement("pin-data");  
        xml_data.appendChild(PinData);        
        
        XMLName = xml_doc.createElement("name");
        XMLName.appendChild(xml_doc.createTextNode(getName()));
        PinData.appendChild(XMLName);
        
        XMLBemerkung = xml_doc.createElement("bemerkung");
        XMLBemerkung.appendChild(xml_doc.createTextNode(getBemerkung()));
        PinData.appendChild(XMLBemerkung);
        
         // modus
        XMLModus = xml_doc.createElement("modus");
        PinData.appendChild(XMLModus);
        AttrModusDI = xml_doc.createAttribute("di");
        AttrModusDI.setValue(String.valueOf(isModeDI()));
        XMLModus.setAttributeNode(AttrModusDI);
        AttrModusDO= xml_doc.createAttribute("do");
        AttrModusDO.setValue(String.valueOf(isModeDO()));
        XMLModus.setAttributeNode(AttrModusDO);
        AttrModusAI = xml_doc.createAttribute("ai");
        AttrModusAI.setValue(String.valueOf(isModeAI()));
        XMLModus.setAttributeNode(AttrModusAI);
        AttrModusAO = xml_doc.createAttribute("ao");
        AttrModusAO.setValue(String.valueOf(isModeAO()));
        XMLModus.setAttributeNode(AttrModusAO);
        
        // ai
        XMLAI = xml_doc.createElement("ai");
        PinData.appendChild(XMLAI);
        
        XMLAIBits = xml_doc.createElement("bits");
        // Decodes the stored count, e.g. 2 becomes 8+2*2 = 12 bits.
        XMLAIBits.appendChild(xml_doc.createTextNode(String.valueOf(8+2*getAIBits())));
        XMLAI.appendChild(XMLAIBits);
        
        XMLAIRegister = xml_doc.createElement("register");
        XMLAI.appendChild(XMLAIRegister);
        AttrAIRegisterInt = xml_doc.createAttribute("int");
        AttrAIRegisterInt.setValue(String.valueOf(getAIRegister()));
        XMLAIRegister.setAttributeNode(AttrAIRegisterInt);
        AttrAIRegisterTxt = xml_doc.createAttribute("txt");
        AttrAIRegisterTxt.setValue(getAIRegisterField());
        XMLAIRegister.setAttributeNode(AttrAIRegisterTxt);
        AttrAIRegisterMode = xml_doc.createAttribute("mode");
        AttrAIRegisterMode.setValue(String.valueOf(getAIMode()));
        XMLAIRegister.setAttributeNode(AttrAIRegisterMode);
        
        XMLAIUnit = xml_doc.createElement("unit");
        XMLAIUnit.appendChild(xml_doc.createTextNode(getAIEinheit()));
        XMLAI.appendChild(XMLAIUnit);
        
        XMLAIMin = xml_doc.createElement("min");
        XMLAIMin.appendChild(xml_doc.createTextNode(String.valueOf(getAIMin())));
        XMLAI.appendChild(XMLAIMin);
        
        XMLAIMax = xml_doc.createElement("max");
        XMLAIMax.appendChild(xml_doc.createTextNode(String.valueOf(getAIMax())));
        XMLAI.appendChild(XMLAIMax);
        
        XMLAIADCBits = xml_doc.createElement("adc-bits");
        XMLAI.appendChild(XMLAIADCBits);
        // All 16 entries are written with adc equal to the index, so reading the file back sets
        // every slot of the table.
        for(int i=0; i<AIBit.length; i++) {
            XMLAIBit = xml_doc.createElement("bit");
            XMLAIADCBits.appendChild(XMLAIBit);
            AttrAIADCBit = xml_doc.createAttribute("adc");
            AttrAIADCBit.setValue(String.valueOf(i));
            XMLAIBit.setAttributeNode(AttrAIADCBit);
            AttrAIADCRegister = xml_doc.createAttribute("register");
            AttrAIADCRegister.setValue(String.valueOf(AIBit[i]));
            XMLAIBit.setAttributeNode(AttrAIADCRegister);
        }
    }
    
    public String getAIRegisterField() {
        return AIRegisterField;
    }

    public void setAIRegisterField(String AIRegisterField) {
        this.AIRegisterField = AIRegisterField;
    }

    /**
     * This pin type reports itself only as analog input; these values become the modus attributes
     * on save.
     */
    @Override
    public boolean isModeDI() {
        return false;
    }

    @Override
    public boolean isModeDO() {
        return false;
    }

    @Override
    public boolean isModeAI() {
        return true;
    }

    @Override
    public boolean isModeAO() {
        return false;
    }
    
    /**
     * Clamps rather than throws, e.g. index -3 reads entry 0 and index 20 reads entry 15.
     */
    public int getAIBit(int index)
    {
        if(index<0) index=0;
        if(index>=AIBit.length) index=AIBit.length-1;
        return AIBit[index];
    }
    
    public int getAIBitLength()
    {
        return AIBit.length;
    }
    
    /**
     * Same clamping as getAIBit, so a bad index overwrites an end entry instead of failing.
     */
    public void setAIBit( int index, int data)
    {
        if(index<0) index=0;
        if(index>=AIBit.length) index=AIBit.length-1;
        AIBit[index] = data;
    }
    
    public int getAIBits()
    {
        return AIBits;
    }
    
    public void setAIBits(int data)
    {
        AIBits = data;
    }
    
    public int getAIRegister()
    {
        return AIRegister;
    }
    
    public int getAIMode() {
        return AIMode;
    }

    public void setAIRegister(int data)
    {
        AIRegister = data;
    }
    
    public String getAIEinheit()
    {
        return AIEinheit;
    }
    
    public void setAIEinheit(String data)
    {
        AIEinheit =data;
    }
    
    public double getAIMax()
    {
        return AIMax;
    }
    
    public void setAIMax(double data)
    {
        AIMax =data;
    }

    public void setAIMode(int mode) {
        AIMode = mode;
    }
    
    public double getAIMin()
    {
        return AIMin;
    }
    
    public void setAIMin(double data)
    {
        AIMin =data;
    }
}
