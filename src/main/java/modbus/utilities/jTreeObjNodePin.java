package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gemeinsamer Baumknoten eines Modbus Pins: haelt die Pin-Daten, das Bedienelement auf der
 * Konsole (null bis es gesetzt wird) und den Tooltip. Der Text des Knotens ist das Nutzerobjekt
 * (der Pin-Name).
 */
@SuppressWarnings("serial")
public abstract class jTreeObjNodePin<P extends ModBusPinData, C> extends DefaultMutableTreeNode
{
    private P pinData;
    /**
     * Stays null until setControl, so callers must check for null before use.
     */
    private C control = null;
    /**
     * Empty rather than null; jTreeObjRenderer shows no tooltip for an empty string.
     */
    private String toolTip = "";

    protected jTreeObjNodePin(Object userObject, P pinData)
    {
        super(userObject);
        // Eigene Pin-Daten, damit der Dialog sie vor jedem setPinData fuellen kann
        this.pinData = pinData;
    }

    public P getPinData() {
        return pinData;
    }

    public void setPinData(P pinData) {
        // Replaces the reference instead of copying into it, so an object obtained earlier from
        // getPinData keeps the old data.
        this.pinData = pinData;
    }

    public C getControl() {
        return control;
    }

    public void setControl(C control) {
        this.control = control;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
