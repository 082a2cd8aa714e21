package mqtt;

import java.awt.Frame;

import observer.OCConfig;

/**
 * Dialog of the digital publish block: the analog block's dialog with the texts for true and
 * false in place of signal and unit, and without minimum and maximum.
 */
public class MqttPubDigitalConfig extends MqttPubAnalogConfig
{
	public MqttPubDigitalConfig(Frame parent, boolean modal, OCConfig ocConfig, MqttLog log)
	{
		super(parent, modal, ocConfig, log);
		showSymbols();
	}

	/**
	 * The true text is held in the analog dialog's signal field and the false text in its unit
	 * field.
	 */
	public void setSymbolTrue(String data)
	{
		setSignal(data);
	}

	public String getSymbolTrue()
	{
		return getSignal();
	}

	public void setSymbolFalse(String data)
	{
		setUnit(data);
	}

	public String getSymbolFalse()
	{
		return getUnit();
	}
}
