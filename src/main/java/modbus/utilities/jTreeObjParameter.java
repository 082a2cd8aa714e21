package modbus.utilities;

/**
 * Blatt im Baum des Modbus Konfigurators: ein Parameter mit Name, Wert und Tooltip, angezeigt als
 * "Name: Wert".
 */
public class jTreeObjParameter
{
    private final String name;
    private String value;
    private final String toolTip;

    public jTreeObjParameter(String name, String value, String toolTip)
    {
        this.name = name;
        this.value = value;
        this.toolTip = toolTip;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only the value can change; the name and tooltip are fixed at construction.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getToolTip() {
        return toolTip;
    }

    @Override
    public String toString() {
        // The tree shows this text for a node holding this object, because DefaultMutableTreeNode
        // takes its text from the user object's toString.
        return name + ": " + value;
    }
}
