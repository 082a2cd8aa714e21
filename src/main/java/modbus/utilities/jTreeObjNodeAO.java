package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

import lanroNex.ConsoleRotaryControlJPanel;

/**
 * Baumknoten eines analogen Modbus Ausgangs: haelt die Pin-Daten, das Bedienelement auf der
 * Konsole (null bis es gesetzt wird) und den Tooltip. Der Text des Knotens ist das Nutzerobjekt
 * (der Pin-Name).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeAO extends DefaultMutableTreeNode
{
    private ModBusPinDataAO pinData;
    private ConsoleRotaryControlJPanel control = null;
    private String toolTip = "";

    public jTreeObjNodeAO(Object userObject)
    {
        super(userObject);
        // Eigene Pin-Daten, damit der Dialog sie vor jedem setPinData fuellen kann
        pinData = new ModBusPinDataAO();
    }

    public ModBusPinDataAO getPinData() {
        return pinData;
    }

    public void setPinData(ModBusPinDataAO pinData) {
        this.pinData = pinData;
    }

    public ConsoleRotaryControlJPanel getControl() {
        return control;
    }

    public void setControl(ConsoleRotaryControlJPanel control) {
        this.control = control;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
