package modbus.utilities;

import lanroNex.ConsoleRotaryControlJPanel;

/**
 * Baumknoten eines analogen Modbus Ausgangs (Pin-Daten, Bedienelement und Tooltip siehe jTreeObjNodePin).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeAO extends jTreeObjNodePin<ModBusPinDataAO, ConsoleRotaryControlJPanel>
{
    public jTreeObjNodeAO(Object userObject)
    {
        // Each node gets its own new pin data object. The control stays null until setControl.
        super(userObject, new ModBusPinDataAO());
    }
}
