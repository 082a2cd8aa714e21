package modbus.utilities;

import java.awt.Frame;

import observer.OCConfig;

/**
 * Modal editor for one digital output Modbus pin: name, remark, write mode (single coil or one
 * bit of a holding register), address and register bit. The caller shows it, then reads
 * getCloseByOkay/getCloseByNew and getPinData.
 */
@SuppressWarnings("serial")
public class JDialogModBusPinDO extends JDialogModBusPinDigital<ModBusPinDataDO> {

    public JDialogModBusPinDO(final Frame parent, final boolean modal, final OCConfig ocConfig) {
        // Mode index 0 is coil and 1 is register; storeModeFields and isRegisterMode depend on
        // this order.
        super(parent, modal, ocConfig, "FBS_Modbus_Client_Pin_Editor_DO",
                new String[] { "Write Single Coil (FC05)", "Write Single Register (FC06)" });
    }

    @Override
    protected ModBusPinDataDO createPinData() {
        return new ModBusPinDataDO();
    }

    @Override
    protected void showModeFields(final ModBusPinDataDO PinData) {
        if (PinData.isDOModeCoil()) {
            jComboBoxModus.setSelectedIndex(0);
            jTextFieldAdresse.setText(PinData.getDOCoilField());
        }
        if (PinData.isDOModeRegister()) {
            jComboBoxModus.setSelectedIndex(1);
            jTextFieldAdresse.setText(PinData.getDORegisterField());
            // getDORegisterBit must be 0..15, the entries of the bit box; JComboBox rejects any
            // other index.
            jComboBoxBit.setSelectedIndex(PinData.getDORegisterBit());
        }
    }

    @Override
    protected void storeModeFields(final ModBusPinDataDO PinData, final int mode, final int adresse, final String adresseText, final int bit) {
        // Any index but 1 is stored as coil. Only the chosen mode is written, so the other mode
        // keeps its previous address.
        if (mode == 1) {
            PinData.setDOModeRegister();
            PinData.setDORegister(adresse);
            PinData.setDORegisterField(adresseText);
            PinData.setDORegisterBit(bit);
        } else {
            PinData.setDOModeCoil();
            PinData.setDOCoil(adresse);
            PinData.setDOCoilField(adresseText);
        }
    }

    /**
     * The bit is only used by the register mode.
     */
    @Override
    protected boolean isRegisterMode(final int mode) {
        return mode == 1;
    }
}
