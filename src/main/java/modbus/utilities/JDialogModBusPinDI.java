/*
 * Binds the shared digital pin dialog to ModBusPinDataDI. It supplies four read modes, whose list
 * index is taken as the pin's mode code. It loads the address text of the active mode into the
 * fields, plus the bit for register modes, and writes the confirmed mode, address and bit back
 * through the matching setters.
 */
package modbus.utilities;

import java.awt.Frame;

import observer.OCConfig;

/**
 * Modal editor for one digital input Modbus pin: name, remark, read mode (coil, input status, bit
 * of a holding or input register), address and register bit. The caller shows it, then reads
 * getCloseByOkay/getCloseByNew and getPinData.
 */
@SuppressWarnings("serial")
public class JDialogModBusPinDI extends JDialogModBusPinDigital<ModBusPinDataDI> {

    public JDialogModBusPinDI(final Frame parent, final boolean modal, final OCConfig ocConfig) {
        // Same order as the mode codes of ModBusPinDataDI.
        super(parent, modal, ocConfig, "FBS_Modbus_Client_Pin_Editor_DI",
                new String[] { "Read Coil Status (FC01)", "Read Input Status (FC02)", "Read Holding Register (FC03)", "Read Input Register (FC04)" });
    }

    @Override
    protected ModBusPinDataDI createPinData() {
        // Used by the New pin button, which fills this fresh object instead of the edited one.
        return new ModBusPinDataDI();
    }

    @Override
    protected void showModeFields(final ModBusPinDataDI PinData) {
        // The stored mode code is used directly as the list index; the combo's action listener
        // then updates the enabled state of the bit field.
        jComboBoxModus.setSelectedIndex(PinData.getDIMode());
        if (PinData.isDIModeCoil()) {
            // Only the address of the active mode is shown; if no mode matches, the field keeps
            // its previous text.
            jTextFieldAdresse.setText(PinData.getDICoilField());
        }
        if (PinData.isDIModeInputStatus()) {
            jTextFieldAdresse.setText(PinData.getDIInputStatusField());
        }
        if (PinData.isDIModeHoldingRegister()) {
            jTextFieldAdresse.setText(PinData.getDIHoldingRegisterField());
            jComboBoxBit.setSelectedIndex(PinData.getDIHoldingRegisterBit());
        }
        if (PinData.isDIModeInputRegister()) {
            jTextFieldAdresse.setText(PinData.getDIInputRegisterField());
            jComboBoxBit.setSelectedIndex(PinData.getDIInputRegisterBit());
        }
    }

    @Override
    protected void storeModeFields(final ModBusPinDataDI PinData, final int mode, final int adresse, final String adresseText, final int bit) {
        // Mode codes other than input status and the two register modes are stored as coil. The
        // address arrives already clamped to 0..65535, and its text is kept as typed, hex or
        // decimal, for redisplay.
        switch (mode) {
            case ModBusPinDataDI.MODE_INPUT_STATUS:
                PinData.setDIModeInputStatus();
                PinData.setDIInputStatus(adresse);
                PinData.setDIInputStatusField(adresseText);
                break;
            case ModBusPinDataDI.MODE_HOLDING_REGISTER:
                PinData.setDIModeHoldingRegister();
                PinData.setDIHoldingRegister(adresse);
                PinData.setDIHoldingRegisterField(adresseText);
                // Only the register modes keep the bit index 0..15.
                PinData.setDIHoldingRegisterBit(bit);
                break;
            case ModBusPinDataDI.MODE_INPUT_REGISTER:
                PinData.setDIModeInputRegister();
                PinData.setDIInputRegister(adresse);
                PinData.setDIInputRegisterField(adresseText);
                PinData.setDIInputRegisterBit(bit);
                break;
            default:
                PinData.setDIModeCoil();
                PinData.setDICoil(adresse);
                PinData.setDICoilField(adresseText);
                break;
        }
    }

    /**
     * The bit is only used by the two register modes.
     */
    @Override
    protected boolean isRegisterMode(final int mode) {
        return mode == ModBusPinDataDI.MODE_HOLDING_REGISTER || mode == ModBusPinDataDI.MODE_INPUT_REGISTER;
    }
}
