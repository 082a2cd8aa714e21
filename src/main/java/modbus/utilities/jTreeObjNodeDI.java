package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

import lanroNex.ConsoleSwitchJPanel;

/**
 * Baumknoten eines digitalen Modbus Eingangs: haelt die Pin-Daten, das Bedienelement auf der
 * Konsole (null bis es gesetzt wird) und den Tooltip. Der Text des Knotens ist das Nutzerobjekt
 * (der Pin-Name).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeDI extends DefaultMutableTreeNode
{
    private ModBusPinDataDI pinData;
    private ConsoleSwitchJPanel control = null;
    private String toolTip = "";

    public jTreeObjNodeDI(Object userObject)
    {
        super(userObject);
        // Eigene Pin-Daten, damit der Dialog sie vor jedem setPinData fuellen kann
        pinData = new ModBusPinDataDI();
    }

    public ModBusPinDataDI getPinData() {
        return pinData;
    }

    public void setPinData(ModBusPinDataDI pinData) {
        this.pinData = pinData;
    }

    public ConsoleSwitchJPanel getControl() {
        return control;
    }

    public void setControl(ConsoleSwitchJPanel control) {
        this.control = control;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
