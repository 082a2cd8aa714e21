package modbus.utilities;

import lanroNex.ConsoleRotaryControlJPanel;

/**
 * Baumknoten eines analogen Modbus Eingangs (Pin-Daten, Bedienelement und Tooltip siehe jTreeObjNodePin).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeAI extends jTreeObjNodePin<ModBusPinDataAI, ConsoleRotaryControlJPanel>
{
    public jTreeObjNodeAI(Object userObject)
    {
        // Each node gets its own new pin data object. The control stays null until setControl.
        super(userObject, new ModBusPinDataAI());
    }
}
