package modbus.utilities;

import lanroNex.ConsoleSwitchJPanel;

/**
 * Baumknoten eines digitalen Modbus Eingangs (Pin-Daten, Bedienelement und Tooltip siehe jTreeObjNodePin).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeDI extends jTreeObjNodePin<ModBusPinDataDI, ConsoleSwitchJPanel>
{
    public jTreeObjNodeDI(Object userObject)
    {
        // Each node gets its own new pin data object. The control stays null until setControl.
        super(userObject, new ModBusPinDataDI());
    }
}
