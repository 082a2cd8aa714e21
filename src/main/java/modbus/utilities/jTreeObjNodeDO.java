package modbus.utilities;

import lanroNex.ConsoleSwitchJPanel;

/**
 * Baumknoten eines digitalen Modbus Ausgangs (Pin-Daten, Bedienelement und Tooltip siehe jTreeObjNodePin).
 */
@SuppressWarnings("serial")
public class jTreeObjNodeDO extends jTreeObjNodePin<ModBusPinDataDO, ConsoleSwitchJPanel>
{
    public jTreeObjNodeDO(Object userObject)
    {
        // Each node gets its own new pin data object. The control stays null until setControl.
        super(userObject, new ModBusPinDataDO());
    }
}
