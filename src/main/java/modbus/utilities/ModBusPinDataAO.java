package modbus.utilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Pin configuration for an analog output written over Modbus (FC6): register, scaling range,
 * unit, DA resolution and a per-bit map from DAC bit to register bit.
 */
public class ModBusPinDataAO extends ModBusPinData
{
    /**
     * Same initial text as the dialog's address field.
     */
    private String AORegisterField = "0x0000";  // Ausgangsregister als Hex oder Dezimal Feld
    /**
     * Stored encoded as (bits-8)/2, so 8 bits gives 0 and 16 gives 4; the XML holds the plain bit
     * count.
     */
    private int AOBits;
    private int AORegister;
    private String AOEinheit;
    private double AOMin;
    private double AOMax;

    /**
     * Maps each of 16 DAC bits to a register bit position; indices outside 0..15 are clamped by
     * the accessors.
     */
    private final int AOBit[] = new int[16];

    public ModBusPinDataAO()
    {
        super();
        // Identity map: DAC bit n lands on register bit n.
        for (int i = 0; i < AOBit.length; i++) {
            AOBit[i] = i;
        }
        // Defaults: code 0 means 8 bits, range 0 to 20 mA.
        AOBits = 0;
        AOEinheit = "mA";
        AOMax = 20;
        AOMin = 0;
    }

    @Override
    public void setAllParameterAsXml(Element eElement)
    {
        readPinDataXml(eElement);

        Element eElementAO = (Element) eElement.getElementsByTagName("ao").item(0);
        Element eRegister = (Element) eElementAO.getElementsByTagName("register").item(0);
        setAORegisterField(eRegister.getAttribute("txt"));
        // The number comes from int as stored; txt is not parsed again.
        setAORegister(Integer.valueOf(eRegister.getAttribute("int")));
        setAOEinheit(xml_tool.XMLElementToString(eElementAO, "unit"));
        setAOMin(Double.valueOf(xml_tool.XMLElementToString(eElementAO, "min")));
        setAOMax(Double.valueOf(xml_tool.XMLElementToString(eElementAO, "max")));
        // Plain bit count to stored code, e.g. 12 bits gives (12-8)/2 = 2.
        setAOBits((Integer.valueOf(xml_tool.XMLElementToString(eElementAO, "bits")) - 8) / 2);

        Element eElementAODAC = (Element) eElementAO.getElementsByTagName("dac-bits").item(0);
        // Entries that are absent keep the identity map. A dac index outside 0..15 lands on slot 0
        // or 15 through the clamp, and a repeated index keeps the last value.
        for (int i = 0; i < eElementAODAC.getElementsByTagName("bit").getLength(); i++) {
            Element eBit = (Element) eElementAODAC.getElementsByTagName("bit").item(i);
            setAOBit(Integer.valueOf(eBit.getAttribute("dac")), Integer.valueOf(eBit.getAttribute("register")));
        }
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {
        Element PinData = createPinDataXml(xml_doc, xml_data);

        Element XMLAO = xml_doc.createElement("ao");
        PinData.appendChild(XMLAO);

        Element XMLAOBits = xml_doc.createElement("bits");
        // Decodes the stored code: 2 gives 8 + 2*2 = 12. Because reading divides by 2, an odd
        // count such as 9 comes back as 8.
        XMLAOBits.appendChild(xml_doc.createTextNode(String.valueOf(8 + 2 * getAOBits())));
        XMLAO.appendChild(XMLAOBits);

        createAddressXml(xml_doc, XMLAO, "register", getAORegister(), getAORegisterField());

        Element XMLAOUnit = xml_doc.createElement("unit");
        XMLAOUnit.appendChild(xml_doc.createTextNode(getAOEinheit()));
        XMLAO.appendChild(XMLAOUnit);

        Element XMLAOMin = xml_doc.createElement("min");
        XMLAOMin.appendChild(xml_doc.createTextNode(String.valueOf(getAOMin())));
        XMLAO.appendChild(XMLAOMin);

        Element XMLAOMax = xml_doc.createElement("max");
        XMLAOMax.appendChild(xml_doc.createTextNode(String.valueOf(getAOMax())));
        XMLAO.appendChild(XMLAOMax);

        Element XMLAODACBits = xml_doc.createElement("dac-bits");
        XMLAO.appendChild(XMLAODACBits);
        // All 16 entries are written, so reading the file back restores the whole map.
        for (int i = 0; i < AOBit.length; i++) {
            Element XMLAOBit = xml_doc.createElement("bit");
            XMLAOBit.setAttribute("dac", String.valueOf(i));
            XMLAOBit.setAttribute("register", String.valueOf(AOBit[i]));
            XMLAODACBits.appendChild(XMLAOBit);
        }
    }

    public String getAORegisterField() {
        return AORegisterField;
    }

    public void setAORegisterField(String AORegisterField) {
        this.AORegisterField = AORegisterField;
    }

    /**
     * This pin type is always analog output.
     */
    @Override
    public boolean isModeAO() {
        return true;
    }

    /**
     * Index is clamped to 0..15.
     */
    public int getAOBit(int index)
    {
        if (index < 0) index = 0;
        if (index >= AOBit.length) index = AOBit.length - 1;
        return AOBit[index];
    }

    public void setAOBit(int index, int data)
    {
        // Same clamping as getAOBit: an index of 20 writes entry 15 rather than failing. The value
        // itself is not checked.
        if (index < 0) index = 0;
        if (index >= AOBit.length) index = AOBit.length - 1;
        AOBit[index] = data;
    }

    public int getAOBits() {
        return AOBits;
    }

    public void setAOBits(int data) {
        AOBits = data;
    }

    public int getAORegister() {
        return AORegister;
    }

    public void setAORegister(int data) {
        AORegister = data;
    }

    public String getAOEinheit() {
        return AOEinheit;
    }

    public void setAOEinheit(String data) {
        AOEinheit = data;
    }

    public double getAOMax() {
        return AOMax;
    }

    public void setAOMax(double data) {
        AOMax = data;
    }

    public double getAOMin() {
        return AOMin;
    }

    public void setAOMin(double data) {
        AOMin = data;
    }
}
