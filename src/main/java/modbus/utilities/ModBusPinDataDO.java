/*
 * Holds the settings of one digital output pin, which writes either a single coil or one bit of a
 * holding register. The mode is a boolean, true for coil. Both the coil address and the register
 * address with its bit are kept, each as a number and as typed text. setAllParameterAsXml reads
 * the shared name and remark, then the do section. getAllParameterAsXml writes the same layout
 * back, so a saved pin reloads unchanged.
 */
package modbus.utilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Pin configuration for a digital output written over Modbus: either a single coil (FC5) or one
 * bit of a holding register (FC6, bits of DOs/AOs on one register are combined). Each address is
 * kept as number and as the text typed ("0x.." or decimal).
 */
public class ModBusPinDataDO extends ModBusPinData
{
    /**
     * True selects the coil address and false the register address with DORegisterBit; a new pin
     * starts in coil mode.
     */
    private boolean DOModeCoil;
    private int DOCoil;
    private String DOCoilField = "0x0000";
    private int DORegister;
    private int DORegisterBit;
    private String DORegisterField = "0x0000";

    public ModBusPinDataDO()
    {
        super();
        DOModeCoil = true;
    }

    @Override
    public void setAllParameterAsXml(Element eElement)
    {
        readPinDataXml(eElement);

        Element eElementDO = (Element) eElement.getElementsByTagName("do").item(0);
        // Only the exact text "register" selects register mode; any other or unexpected mode text
        // gives coil.
        DOModeCoil = !"register".equals(xml_tool.XMLElementToString(eElementDO, "mode"));
        // The coil and register elements and their numeric attributes must exist, as in the DI
        // pin; a missing element or a non-numeric int or bit fails here.
        Element e = (Element) eElementDO.getElementsByTagName("coil").item(0);
        setDOCoil(Integer.valueOf(e.getAttribute("int")));
        setDOCoilField(e.getAttribute("txt"));
        e = (Element) eElementDO.getElementsByTagName("register").item(0);
        setDORegister(Integer.valueOf(e.getAttribute("int")));
        setDORegisterField(e.getAttribute("txt"));
        setDORegisterBit(Integer.valueOf(e.getAttribute("bit")));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {
        Element PinData = createPinDataXml(xml_doc, xml_data);

        Element XMLDO = xml_doc.createElement("do");
        PinData.appendChild(XMLDO);

        Element XMLMode = xml_doc.createElement("mode");
        XMLMode.appendChild(xml_doc.createTextNode(DOModeCoil ? "coil" : "register"));
        XMLDO.appendChild(XMLMode);

        // Both addresses are saved whichever mode is active, so toggling the mode keeps the other
        // address.
        createAddressXml(xml_doc, XMLDO, "coil", getDOCoil(), getDOCoilField());
        createAddressXml(xml_doc, XMLDO, "register", getDORegister(), getDORegisterField())
                .setAttribute("bit", String.valueOf(getDORegisterBit()));
    }

    @Override
    public boolean isModeDO() {
        return true;
    }

    // -- Modus ---------------------------------------------------------------
    public boolean isDOModeCoil() {
        return DOModeCoil;
    }

    public boolean isDOModeRegister() {
        return !DOModeCoil;
    }

    public void setDOModeCoil() {
        DOModeCoil = true;
    }

    public void setDOModeRegister() {
        DOModeCoil = false;
    }

    // -- Adressen ------------------------------------------------------------
    public int getDOCoil() {
        return DOCoil;
    }

    public void setDOCoil(int data) {
        DOCoil = data;
    }

    public String getDOCoilField() {
        return DOCoilField;
    }

    public void setDOCoilField(String data) {
        DOCoilField = data;
    }

    public int getDORegister() {
        return DORegister;
    }

    public void setDORegister(int data) {
        DORegister = data;
    }

    public int getDORegisterBit() {
        return DORegisterBit;
    }

    public void setDORegisterBit(int data) {
        DORegisterBit = data;
    }

    public String getDORegisterField() {
        return DORegisterField;
    }

    public void setDORegisterField(String data) {
        DORegisterField = data;
    }
}
