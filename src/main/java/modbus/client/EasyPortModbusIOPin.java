package modbus.client;

import java.util.Objects;

/**
 * Ein Pin aus einer Modbus Geräte-Definition (.mbdd): Typ (AI, AO, DI, DO), Symbol in der
 * Anwendung, Symbol an der Hardware, Modbus Adresse im Textformat ("Input Reg 0x0003",
 * "Output Reg 0x0001", "Input 0x5", "Coil 0x1") und Bemerkung.
 */
public class EasyPortModbusIOPin
{
    private final String type;
    private final String appSymbol;
    private final String hwSymbol;
    private final String modbusIO;
    private final String information;

    public EasyPortModbusIOPin(String type, String appSymbol, String hwSymbol, String modbusIO, String information)
    {
        this.type = type;
        this.appSymbol = appSymbol;
        this.hwSymbol = hwSymbol;
        this.modbusIO = modbusIO;
        this.information = information;
    }

    public boolean isAI() {
        // A null type matches none of the four kinds.
        return "AI".equals(type);
    }

    public boolean isAO() {
        return "AO".equals(type);
    }

    public boolean isDI() {
        return "DI".equals(type);
    }

    public boolean isDO() {
        return "DO".equals(type);
    }

    public String getAppSymbol() {
        return appSymbol;
    }

    public String getHWSymbol() {
        return hwSymbol;
    }

    public String getModbusIO() {
        return modbusIO;
    }

    public String getInformation() {
        return information;
    }

    // Inhaltsbezogen, geht in den Prüfwert der Geräte-Definition ein
    @Override
    public int hashCode() {
        // Equal field values give equal hashes, and null fields are allowed. This keeps the list
        // hash in EasyPortParameter dependent on content only.
        return Objects.hash(type, appSymbol, hwSymbol, modbusIO, information);
    }
}
