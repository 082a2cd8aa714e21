/*
 * Holds the settings of one digital input pin: which of four read modes is active and, for each
 * mode, an address kept both as a number and as the typed text, plus a bit index for the two
 * register modes. setAllParameterAsXml first reads the shared name and remark through
 * readPinDataXml, then the di section. getAllParameterAsXml writes the same layout under a new
 * pin-data element, so the two methods round-trip. All four address sets are stored and saved
 * whatever the active mode, so switching mode loses none of them.
 */
package modbus.utilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utilities.xml_tool;

/**
 * Pin configuration for a digital input read over Modbus. One of four read modes: coil status
 * (FC1), input status (FC2), one bit of a holding register (FC3) or one bit of an input register
 * (FC4). Each address is kept as number and as the text typed ("0x.." or decimal).
 */
public class ModBusPinDataDI extends ModBusPinData
{
    // Modus in der Reihenfolge der Auswahl im Dialog: FC01, FC02, FC03, FC04
    static final int MODE_COIL = 0;
    static final int MODE_INPUT_STATUS = 1;
    static final int MODE_HOLDING_REGISTER = 2;
    static final int MODE_INPUT_REGISTER = 3;
    /**
     * The index into this array is both the stored mode and its XML name, so its order must match
     * the MODE_ constants; e.g. MODE_HOLDING_REGISTER = 2 is written as "holding-register".
     */
    private static final String[] MODE_XML = {"coil", "input-status", "holding-register", "input-register"};

    /**
     * Only the MODE_ constants are ever assigned here (constructor, mode setters, XML reading),
     * which keeps MODE_XML[DIMode] in range when writing.
     */
    private int DIMode;
    private int DICoil;
    private String DICoilField = "0x0000";
    private int DIInputStatus;
    private String DIInputStatusField = "0x0000";
    private int DIInputRegister;
    /**
     * Bit index inside the input register; it is stored and saved as given, with no range check.
     */
    private int DIInputRegisterBit;
    private String DIInputRegisterField = "0x0000";
    private int DIHoldingRegister;
    private int DIHoldingRegisterBit;
    private String DIHoldingRegisterField = "0x0000";

    public ModBusPinDataDI()
    {
        super();
        DIMode = MODE_COIL;
    }

    @Override
    public void setAllParameterAsXml(Element eElement)
    {
        readPinDataXml(eElement);

        Element eElementDI = (Element) eElement.getElementsByTagName("di").item(0);
        String mode = xml_tool.XMLElementToString(eElementDI, "mode");
        // A mode text that matches no entry falls back to coil; "input-register", for example,
        // matches index 3 and selects MODE_INPUT_REGISTER.
        DIMode = MODE_COIL;
        for (int i = 0; i < MODE_XML.length; i++) {
            if (MODE_XML[i].equals(mode)) DIMode = i;
        }
        // Each of the four address elements must be present. item(0) gives null for a missing tag,
        // which fails on the next call. A missing int or bit attribute reads as an empty string,
        // and Integer.valueOf then throws NumberFormatException.
        Element e = (Element) eElementDI.getElementsByTagName("coil").item(0);
        setDICoil(Integer.valueOf(e.getAttribute("int")));
        setDICoilField(e.getAttribute("txt"));
        e = (Element) eElementDI.getElementsByTagName("input-status").item(0);
        setDIInputStatus(Integer.valueOf(e.getAttribute("int")));
        setDIInputStatusField(e.getAttribute("txt"));
        e = (Element) eElementDI.getElementsByTagName("input-register").item(0);
        setDIInputRegister(Integer.valueOf(e.getAttribute("int")));
        setDIInputRegisterField(e.getAttribute("txt"));
        setDIInputRegisterBit(Integer.valueOf(e.getAttribute("bit")));
        e = (Element) eElementDI.getElementsByTagName("holding-register").item(0);
        setDIHoldingRegister(Integer.valueOf(e.getAttribute("int")));
        setDIHoldingRegisterField(e.getAttribute("txt"));
        setDIHoldingRegisterBit(Integer.valueOf(e.getAttribute("bit")));
    }

    @Override
    public void getAllParameterAsXml(Document xml_doc, Element xml_data)
    {
        Element PinData = createPinDataXml(xml_doc, xml_data);

        Element XMLDI = xml_doc.createElement("di");
        PinData.appendChild(XMLDI);

        Element XMLMode = xml_doc.createElement("mode");
        XMLMode.appendChild(xml_doc.createTextNode(MODE_XML[DIMode]));
        XMLDI.appendChild(XMLMode);

        // All four addresses are written regardless of DIMode, matching what setAllParameterAsXml
        // expects to find.
        createAddressXml(xml_doc, XMLDI, "coil", getDICoil(), getDICoilField());
        createAddressXml(xml_doc, XMLDI, "input-status", getDIInputStatus(), getDIInputStatusField());
        // The register addresses get an extra bit attribute on the element that createAddressXml
        // returns.
        createAddressXml(xml_doc, XMLDI, "input-register", getDIInputRegister(), getDIInputRegisterField())
                .setAttribute("bit", String.valueOf(getDIInputRegisterBit()));
        createAddressXml(xml_doc, XMLDI, "holding-register", getDIHoldingRegister(), getDIHoldingRegisterField())
                .setAttribute("bit", String.valueOf(getDIHoldingRegisterBit()));
    }

    @Override
    public boolean isModeDI() {
        return true;
    }

    // -- Modus ---------------------------------------------------------------
    int getDIMode() {
        return DIMode;
    }

    public boolean isDIModeCoil() {
        return DIMode == MODE_COIL;
    }

    public boolean isDIModeInputStatus() {
        return DIMode == MODE_INPUT_STATUS;
    }

    public boolean isDIModeHoldingRegister() {
        return DIMode == MODE_HOLDING_REGISTER;
    }

    public boolean isDIModeInputRegister() {
        return DIMode == MODE_INPUT_REGISTER;
    }

    public void setDIModeCoil() {
        DIMode = MODE_COIL;
    }

    public void setDIModeInputStatus() {
        DIMode = MODE_INPUT_STATUS;
    }

    public void setDIModeHoldingRegister() {
        DIMode = MODE_HOLDING_REGISTER;
    }

    public void setDIModeInputRegister() {
        DIMode = MODE_INPUT_REGISTER;
    }

    // -- Adressen ------------------------------------------------------------
    public int getDICoil() {
        return DICoil;
    }

    public void setDICoil(int data) {
        DICoil = data;
    }

    public String getDICoilField() {
        return DICoilField;
    }

    public void setDICoilField(String data) {
        DICoilField = data;
    }

    public int getDIInputStatus() {
        return DIInputStatus;
    }

    public void setDIInputStatus(int data) {
        DIInputStatus = data;
    }

    public String getDIInputStatusField() {
        return DIInputStatusField;
    }

    public void setDIInputStatusField(String data) {
        DIInputStatusField = data;
    }

    public int getDIInputRegister() {
        return DIInputRegister;
    }

    public void setDIInputRegister(int data) {
        DIInputRegister = data;
    }

    public int getDIInputRegisterBit() {
        return DIInputRegisterBit;
    }

    public void setDIInputRegisterBit(int data) {
        DIInputRegisterBit = data;
    }

    public String getDIInputRegisterField() {
        return DIInputRegisterField;
    }

    public void setDIInputRegisterField(String data) {
        DIInputRegisterField = data;
    }

    public int getDIHoldingRegister() {
        return DIHoldingRegister;
    }

    public void setDIHoldingRegister(int data) {
        DIHoldingRegister = data;
    }

    public int getDIHoldingRegisterBit() {
        return DIHoldingRegisterBit;
    }

    public void setDIHoldingRegisterBit(int data) {
        DIHoldingRegisterBit = data;
    }

    public String getDIHoldingRegisterField() {
        return DIHoldingRegisterField;
    }

    public void setDIHoldingRegisterField(String data) {
        DIHoldingRegisterField = data;
    }
}
