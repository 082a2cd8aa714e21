package modbus.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Inhalt des Parameter-Abschnitts einer Modbus Geräte-Definition (.mbdd): Adresse und TCP Port
 * des Geräts und seine Pins.
 *
 * <pre>
 * &lt;Parameter HostIP="127.0.0.1" TcpPort="5020"&gt;
 *   &lt;IOPin Type="AI" AppSymbol="TMP" HWSymbol="AI0" ModbusIO="Input Reg 0x0003" Information="..."/&gt;
 * &lt;/Parameter&gt;
 * </pre>
 *
 * hashCode hängt nur vom Inhalt ab; daraus bildet der Import den MD5 Prüfwert der Datei.
 */
public class EasyPortParameter
{
    private String hostIP = "";
    /**
     * 502 holds only until an import runs, which always overwrites it from TcpPort.
     */
    private int tcpPort = 502;
    private final List<EasyPortModbusIOPin> parameterArray = new ArrayList<>();

    public EasyPortParameter()
    {
    }

    /**
     * Liest den Abschnitt, auf dessen START_ELEMENT "Parameter" der Parser steht, bis zu seinem
     * END_ELEMENT.
     */
    public void importFromModBusDefinitionXML(XMLStreamReader parser) throws XMLStreamException
    {
        // A missing HostIP attribute yields null.
        hostIP = parser.getAttributeValue(null, "HostIP");
        // A missing or non-numeric TcpPort throws NumberFormatException before any pins are read.
        tcpPort = Integer.parseInt(parser.getAttributeValue(null, "TcpPort"));
        // A repeated import replaces the pins rather than adding to them.
        parameterArray.clear();
        while (parser.hasNext()) {
            int event = parser.next();
            if (event == XMLStreamConstants.START_ELEMENT && parser.getLocalName().equals("IOPin")) {
                // Information is optional and becomes "". The other attributes may stay null.
                String information = parser.getAttributeValue(null, "Information");
                parameterArray.add(new EasyPortModbusIOPin(
                        parser.getAttributeValue(null, "Type"),
                        parser.getAttributeValue(null, "AppSymbol"),
                        parser.getAttributeValue(null, "HWSymbol"),
                        parser.getAttributeValue(null, "ModbusIO"),
                        information == null ? "" : information));
            }
            // The parser is left on this section's end tag. Without one, reading runs to the end
            // of the document.
            if (event == XMLStreamConstants.END_ELEMENT && parser.getLocalName().equals("Parameter")) {
                return;
            }
        }
    }

    public String getHostIP() {
        return hostIP;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public List<EasyPortModbusIOPin> getParameterArray() {
        return parameterArray;
    }

    @Override
    public int hashCode() {
        // The list hash depends on order, so the same pins in a different order give a different
        // hash.
        return Objects.hash(hostIP, tcpPort, parameterArray);
    }
}
