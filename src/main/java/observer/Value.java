/*
 * Holds one signal's description and current value, and turns the whole state into a single
 * ';'-separated text and back. getPacket writes the eight fields in a fixed order and putPacket
 * reads them in that same order; setParameter and getParameter are the same pair under other
 * names.
 */
package observer;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Das Signal an jedem Pin und jeder Verbindung: Block, Name, Einheit, Bereich, Wert,
 * IO-Modus und Negation. Das Paket (getPacket/putPacket) traegt den ganzen Zustand als Text.
 */
public class Value {

    /**
     * The three IO modes are stored as these texts and written into the packet unchanged.
     */
    private static final String DIGITAL = "digital";
    private static final String ANALOG = "analog";
    private static final String BOTH = "analog/digital";

    private String dev = "";
    private String name = "";
    private String unit = "";
    private double min = 0.0;
    private double max = 5.0;
    private double value = 0.0;
    private String ioMode = ANALOG;
    private boolean digitalNegative = false;

    public String getDev() { return dev; }
    public void setDev(String dev) { this.dev = dev; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public int getUnitHash() { return unit.hashCode(); }
    public double getMin() { return min; }
    public void setMin(double min) { this.min = min; }
    public double getMax() { return max; }
    public void setMax(double max) { this.max = max; }
    public double getValue() { return value; }
    public void setValue(double value) { this.value = value; }

    /**
     * Maps value linearly into the range: min 0, max 5 and value 2.5 give (2.5−0)/(5−0)×100 = 50;
     * values outside the range give results below 0 or above 100.
     */
    public double getValueAsPercent() {
        return (value - min) / (max - min) * 100.0;
    }

    public void setDigital() { ioMode = DIGITAL; }
    public void setAnalog() { ioMode = ANALOG; }
    public void setAnalogAndDigital() { ioMode = BOTH; }
    public boolean isDigital() { return DIGITAL.equals(ioMode); }
    public boolean isBoth() { return BOTH.equals(ioMode); }
    public String getIOMode() { return ioMode; }

    public void setDigitalNegative() { digitalNegative = true; }
    public void setDigitalPositive() { digitalNegative = false; }
    public boolean getDigitalNegative() { return digitalNegative; }

    /** Der ganze Zustand als ein Text: Felder durch ';' getrennt, Texte URL-kodiert. */
    public String getPacket() {
        // Texts are URL-encoded because URLEncoder turns ';' into %3B, so a ';' in a name cannot
        // split the packet; the numbers and the boolean never contain ';'.
        return encode(dev) + ";" + encode(name) + ";" + encode(unit) + ";" + min + ";" + max + ";" + value
                + ";" + ioMode + ";" + digitalNegative;
    }

    public void putPacket(String packet) {
        // The limit -1 keeps empty fields at the end of the text instead of dropping them. A
        // packet with fewer than eight fields throws ArrayIndexOutOfBoundsException, and a
        // malformed number throws NumberFormatException.
        String[] f = packet.split(";", -1);
        dev = decode(f[0]);
        name = decode(f[1]);
        unit = decode(f[2]);
        min = Double.parseDouble(f[3]);
        max = Double.parseDouble(f[4]);
        value = Double.parseDouble(f[5]);
        // The mode text is taken without checking; isDigital and isBoth only compare it, so an
        // unknown text counts as neither.
        ioMode = f[6];
        // parseBoolean yields true only for "true" in any letter case; any other text gives false.
        digitalNegative = Boolean.parseBoolean(f[7]);
    }

    public void setParameter(String packet) { putPacket(packet); }
    public String getParameter() { return getPacket(); }

    private static String encode(String s) {
        // null is written as an empty text, so it reads back as an empty string rather than null.
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
