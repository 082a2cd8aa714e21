/*
 * Swing dialog for the publish settings of an MQTT block: device, broker, protocol (TCP, WS or
 * WSS), port, user, password, client id, topic, QoS, and a signal name with minimum, maximum and
 * unit. The widgets themselves are the only store of these values: each setter writes straight
 * into a field or button, and each getter reads straight back out of it. A caller builds the
 * dialog, fills it through the setters and shows it. Because the dialog is modal, showing it
 * blocks until Okay or Cancel hides it, after which get_dialog_closed_by_okay and the getters give
 * the result. The minimum and maximum texts are parsed and rewritten in the country's number
 * format, and unreadable input falls back to 0 and 100. showSymbols turns the same form into one
 * for true and false texts.
 */
package mqtt;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import licence.LicenceContactEngine;

import observer.OCConfig;

public class MqttPubAnalogConfig extends JDialog
{
	/**
	 * Renders minimum and maximum with grouping and exactly four decimals, using the country's
	 * symbols. For example, with comma decimals and dot grouping, 1234.5 becomes "1.234,5000". The
	 * focus-lost handlers then trim that text.
	 */
	DecimalFormat df;
	/**
	 * Parses user-typed minimum and maximum text in the country's number format. It is the
	 * counterpart of df, so text written by df can be read back by this formatter.
	 */
	NumberFormat formatter;
	DateFormat dateformat;
	OCConfig ocConfig;
	ResourceBundle langBundle;
	private final MqttLog log;

	/**
	 * Set only by the Okay and Cancel handlers. Closing the window through its frame changes
	 * nothing here, so the flag keeps its last value, which is false for a new dialog.
	 */
	private boolean closed_by_okay = false;
	private ButtonGroup buttonGroupProtokoll;
	private ButtonGroup buttonGroupQoS;
	private JButton buttonOkay;
	private JButton buttonQuit;
	private JButton jButtonDefaultPort;
	private JButton jButtonNewClientId;
	private JCheckBox jCheckBoxNewClientId;
	private JLabel jLabelPort;
	private JPanel jPanelIO;
	private JRadioButton jRadioButtonProtokollQoS0;
	private JRadioButton jRadioButtonProtokollQoS1;
	private JRadioButton jRadioButtonProtokollTCP;
	private JRadioButton jRadioButtonProtokollWS;
	private JRadioButton jRadioButtonProtokollWSS;
	private JLabel labelBroker;
	private JLabel labelClientId;
	private JLabel labelMax;
	private JLabel labelMin;
	private JLabel labelName;
	private JLabel labelPasswort;
	private JLabel labelProtokoll;
	private JLabel labelQoS;
	private JLabel labelDevice;
	private JLabel labelTopic;
	private JLabel labelUnit;
	private JLabel labelUser;
	private JTextField textfieldBroker;
	private JTextField textfieldClientId;
	private JTextField textfieldDevice;
	private JTextField textfieldMax;
	private JTextField textfieldMin;
	private JTextField textfieldPasswort;
	private JTextField textfieldPort;
	private JTextField textfieldSignal;
	private JTextField textfieldTopic;
	private JTextField textfieldUnit;
	private JTextField textfieldUser;

	/**
	 * ocConfig and langBundle must be set before initComponents, because every label, font and
	 * column width built there reads from them. The dialog ends up modal whatever `modal` says,
	 * since initComponents calls setModal(true) after the super call.
	 */
	public MqttPubAnalogConfig(Frame parent, boolean modal, OCConfig ocConfig, MqttLog log)
	{
		super(parent, modal);
		this.log = log;
		dateformat = new SimpleDateFormat("HH:mm:ss.SSS");
		formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
		df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
		this.ocConfig = ocConfig;
		langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
		initComponents();
	}

	/**
	 * Folds every editable field and selection state into one int in order (31 * hash + value). A
	 * change to any single field normally changes the value.
	 */
	public int hash()
	{
		int hash = 0;
		// The order of these steps matters: swapping two fields changes the result. The int
		// silently wraps on overflow, as Java int arithmetic does, which is harmless for a
		// fingerprint.
		hash = 31 * hash + textfieldDevice.getText().hashCode();
		hash = 31 * hash + textfieldBroker.getText().hashCode();
		// Each radio or checkbox state is folded in as a tagged string such as "TCPtrue" or
		// "TCPfalse". The tag keeps a true in one button from hashing the same as a true in
		// another.
		hash = 31 * hash + ("TCP" +  jRadioButtonProtokollTCP.isSelected()).hashCode();
		hash = 31 * hash + ("WS"  +  jRadioButtonProtokollWS.isSelected()).hashCode();
		hash = 31 * hash + ("WSS" +  jRadioButtonProtokollWSS.isSelected()).hashCode();
		hash = 31 * hash + ("NewClientId" + jCheckBoxNewClientId.isSelected()).hashCode();
		hash = 31 * hash + ("QoS0" +  jRadioButtonProtokollQoS0.isSelected()).hashCode();
		hash = 31 * hash + ("QoS1" +  jRadioButtonProtokollQoS1.isSelected()).hashCode();
		// The port, user and password go in as raw text. So "1883" and " 1883" count as different
		// states.
		hash = 31 * hash + textfieldPort.getText().hashCode();
		hash = 31 * hash + textfieldUser.getText().hashCode();
		hash = 31 * hash + textfieldPasswort.getText().hashCode();
		hash = 31 * hash + textfieldClientId.getText().hashCode();
		hash = 31 * hash + textfieldTopic.getText().hashCode();
		// The minimum and maximum go in as their displayed text, not as parsed numbers. A reformat
		// such as "5,0000" to "5" by a focus-lost handler therefore changes the hash.
		hash = 31 * hash + textfieldMin.getText().hashCode();
		hash = 31 * hash + textfieldMax.getText().hashCode();
		hash = 31 * hash + textfieldUnit.getText().hashCode();
		hash = 31 * hash + textfieldSignal.getText().hashCode();
		return hash;

	}


	public void setDevice(String data)
	{
		textfieldDevice.setText(data);
	}
	public String getDevice()
	{
		return textfieldDevice.getText();
	}


	public double getMax()
	{
		// The default of 100 is returned when parsing fails. In that case both fields are also
		// reset, the maximum to "100" and the minimum to "0". NumberFormat.parse reads only a
		// leading number, so "12abc" gives 12. Empty text throws and takes the fallback path.
		double value = 100;
		try {value = formatter.parse(textfieldMax.getText()).doubleValue();}
		catch (ParseException ex) {textfieldMax.setText("100"); textfieldMin.setText("0");}
		return value;
	}
	public void setMax(double data)
	{
		// df writes four decimals, and the focus-lost handler then trims them. With comma
		// decimals, 12.5 becomes "12,5000" and then "12,5", and 100 becomes "100,0000" and then
		// "100".
		textfieldMax.setText(df.format(data));
		textfieldMaxFocusLost(null);
	}


	public void setSignal(String data)
	{
		textfieldSignal.setText(data);
		// Moving the caret to 0 scrolls a long text back to its start, so the field shows the
		// beginning rather than the end.
		textfieldSignal.setCaretPosition(0);
	}


	public void setQoS0()
	{
		// Selecting one QoS button clears the other through buttonGroupQoS. Until one of the two
		// setters is called, neither button is selected and both is-methods return false.
		jRadioButtonProtokollQoS0.setSelected(true);
	}


	public void setQoS1()
	{
		jRadioButtonProtokollQoS1.setSelected(true);
	}



	public boolean isQoS0()
	{
		return jRadioButtonProtokollQoS0.isSelected();
	}


	public boolean isQoS1()
	{
		return jRadioButtonProtokollQoS1.isSelected();
	}


	public void setUnit(String data)
	{
		textfieldUnit.setText(data);
		textfieldUnit.setCaretPosition(0);
	}
	public String getSignal()
	{
		return textfieldSignal.getText();
	}
	public String getUnit()
	{
		return textfieldUnit.getText();
	}


	public double getMin()
	{
		// Mirrors getMax. A parse failure here resets both fields, not just the minimum, and
		// returns 0.
		double value = 0;
		try {value = formatter.parse(textfieldMin.getText()).doubleValue();}
		catch (ParseException ex) {textfieldMax.setText("100"); textfieldMin.setText("0");}
		return value;
	}
	public void setMin(double data)
	{
		// The same format-then-trim path as setMax. For example, 0 becomes "0,0000", then "0,",
		// then "0".
		textfieldMin.setText(df.format(data));
		textfieldMinFocusLost(null);
	}


	public String getBroker()
	{
		return textfieldBroker.getText();
	}
	public void setBroker(String broker)
	{
		textfieldBroker.setText(broker);
	}


	public void setProtokollTCP()
	{
		// The three protocol buttons share buttonGroupProtokoll, so selecting one clears the
		// others. No protocol is selected until one of these setters runs.
		jRadioButtonProtokollTCP.setSelected(true);
	}

	public boolean isProtokollTCP()
	{
		return jRadioButtonProtokollTCP.isSelected();
	}


	public void setProtokollWS()
	{
		jRadioButtonProtokollWS.setSelected(true);
	}

	public boolean isProtokollWS()
	{
		return jRadioButtonProtokollWS.isSelected();
	}

	public void setProtokollWSS()
	{
		jRadioButtonProtokollWSS.setSelected(true);
	}

	public boolean isProtokollWSS()
	{
		return jRadioButtonProtokollWSS.isSelected();
	}


	public String getPort()
	{
		return textfieldPort.getText();
	}
	public void setPort(String port)
	{
		textfieldPort.setText(port);
	}


	public String getUser()
	{
		return textfieldUser.getText();
	}
	public void setUser(String user)
	{
		textfieldUser.setText(user);
	}


	public String getPasswort()
	{
		return textfieldPasswort.getText();
	}
	public void setPasswort(String passwort)
	{
		textfieldPasswort.setText(passwort);
	}



	public String getClientId()
	{
		return textfieldClientId.getText();
	}
	public void setClientId(String clientId)
	{
		textfieldClientId.setText(clientId);
	}


	public String getTopic()
	{
		return textfieldTopic.getText();
	}
	public void setTopic(String topic)
	{
		textfieldTopic.setText(topic);
	}


	public boolean get_dialog_closed_by_okay()
	{
		return closed_by_okay;
	}


	public void setClientIdAutomaticly(boolean data)
	{
		// This repeats the enable and disable logic of jCheckBoxNewClientIdActionPerformed, so a
		// value set from code leaves the button and text field in step with the checkbox. When
		// automatic ids are on, the id field and the new-id button are both greyed out.
		jCheckBoxNewClientId.setSelected(data);

		if(jCheckBoxNewClientId.isSelected())
		{
			jButtonNewClientId.setEnabled(false);
			textfieldClientId.setEnabled(false);
		}
		else
		{
			jButtonNewClientId.setEnabled(true);
			textfieldClientId.setEnabled(true);
		}
	}

	public boolean isClientIdAutomaticly()
	{
		return jCheckBoxNewClientId.isSelected();
	}


	/**
	 * Turns the signal and unit rows into the texts sent for true and false and hides minimum and
	 * maximum: the dialog of the digital block.
	 */
	protected void showSymbols()
	{
		// The name row now labels the text used for true, and the unit row the text used for
		// false. The unit field is widened from the unit length to the name length to hold that
		// text. The minimum and maximum rows are hidden, but their fields and listeners still
		// exist, so getMin and getMax keep working.
		labelName.setText(langBundle.getString("FBS_MQTT_Config_Symbol_True"));
		labelUnit.setText(langBundle.getString("FBS_MQTT_Config_Symbol_False"));
		textfieldUnit.setColumns(ocConfig.getLengthName());
		labelMin.setVisible(false);
		textfieldMin.setVisible(false);
		labelMax.setVisible(false);
		textfieldMax.setVisible(false);
	}

	private void initComponents() {

		buttonGroupProtokoll = new ButtonGroup();
		buttonGroupQoS = new ButtonGroup();
		buttonQuit = new JButton();
		buttonOkay = new JButton();
		jPanelIO = new JPanel();
		labelBroker = new JLabel();
		textfieldBroker = new JTextField();
		labelProtokoll = new JLabel();
		jRadioButtonProtokollTCP = new JRadioButton();
		jRadioButtonProtokollWS = new JRadioButton();
		jRadioButtonProtokollWSS = new JRadioButton();
		jLabelPort = new JLabel();
		textfieldPort = new JTextField();
		labelUser = new JLabel();
		textfieldUser = new JTextField();
		labelPasswort = new JLabel();
		textfieldPasswort = new JTextField();
		labelClientId = new JLabel();
		textfieldClientId = new JTextField();
		labelTopic = new JLabel();
		textfieldTopic = new JTextField();
		labelDevice = new JLabel();
		textfieldDevice = new JTextField();
		jButtonDefaultPort = new JButton();
		jButtonNewClientId = new JButton();
		jCheckBoxNewClientId = new JCheckBox();
		textfieldUnit = new JTextField();
		textfieldMax = new JTextField();
		textfieldMin = new JTextField();
		labelMin = new JLabel();
		labelMax = new JLabel();
		labelUnit = new JLabel();
		textfieldSignal = new JTextField();
		labelName = new JLabel();
		jRadioButtonProtokollQoS0 = new JRadioButton();
		jRadioButtonProtokollQoS1 = new JRadioButton();
		labelQoS = new JLabel();

		// DISPOSE_ON_CLOSE applies only to the frame's close button. Okay and Cancel merely hide
		// the dialog, so its fields stay readable afterwards.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Parameter");
		setMinimumSize(null);
		setModal(true);

		buttonQuit.setFont(ocConfig.getFontDialog());
		buttonQuit.setText(langBundle.getString("Option_Abbrechen"));
		buttonQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonQuitActionPerformed(evt);
			}
		});

		buttonOkay.setFont(ocConfig.getFontDialog());
		buttonOkay.setText(langBundle.getString("Option_Ok"));
		buttonOkay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkayActionPerformed(evt);
			}
		});

		// Every form row is placed in jPanelIO on a GridBagLayout grid. Column 0 holds the labels
		// and columns 1 to 5 the inputs. From top to bottom the rows are: device 0, broker 1,
		// protocol 2 to 4, port 5, user 6, password 7, client id 8, automatic-id checkbox 9, topic
		// 10, QoS 11 to 12, name 13, minimum 14, maximum 15 and unit 16.
		jPanelIO.setLayout(new GridBagLayout());

		labelBroker.setFont(ocConfig.getFontDialog());
		labelBroker.setHorizontalAlignment(SwingConstants.LEFT);
		labelBroker.setText(langBundle.getString("FBS_MQTT_Config_Broker"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelBroker, gridBagConstraints);

		textfieldBroker.setColumns(ocConfig.getLengthName());
		textfieldBroker.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// A large weightx makes this column take most of the extra width when the dialog is
		// widened. Labels in column 0 have no weight and keep their preferred width.
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldBroker, gridBagConstraints);

		labelProtokoll.setFont(ocConfig.getFontDialog());
		labelProtokoll.setHorizontalAlignment(SwingConstants.LEFT);
		labelProtokoll.setText(langBundle.getString("FBS_MQTT_Config_Protocol"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelProtokoll, gridBagConstraints);

		buttonGroupProtokoll.add(jRadioButtonProtokollTCP);
		jRadioButtonProtokollTCP.setFont(ocConfig.getFontDialogInput());
		jRadioButtonProtokollTCP.setText(langBundle.getString("FBS_MQTT_Config_TCP"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		// Only the first protocol button keeps a top inset, and only the last keeps a bottom
		// inset. This makes the three buttons read as one tight block.
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		jPanelIO.add(jRadioButtonProtokollTCP, gridBagConstraints);

		buttonGroupProtokoll.add(jRadioButtonProtokollWS);
		jRadioButtonProtokollWS.setFont(ocConfig.getFontDialogInput());
		jRadioButtonProtokollWS.setText(langBundle.getString("FBS_MQTT_Config_WS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanelIO.add(jRadioButtonProtokollWS, gridBagConstraints);

		buttonGroupProtokoll.add(jRadioButtonProtokollWSS);
		jRadioButtonProtokollWSS.setFont(ocConfig.getFontDialogInput());
		jRadioButtonProtokollWSS.setText(langBundle.getString("FBS_MQTT_Config_WSS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		jPanelIO.add(jRadioButtonProtokollWSS, gridBagConstraints);

		jLabelPort.setFont(ocConfig.getFontDialog());
		jLabelPort.setText(langBundle.getString("FBS_MQTT_Config_Port"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(jLabelPort, gridBagConstraints);

		textfieldPort.setColumns(ocConfig.getLengthName());
		textfieldPort.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		// The port field spans only columns 1 to 3, which leaves columns 4 to 5 of the same row
		// for the default-port button.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldPort, gridBagConstraints);

		labelUser.setFont(ocConfig.getFontDialog());
		labelUser.setHorizontalAlignment(SwingConstants.LEFT);
		labelUser.setText(langBundle.getString("FBS_MQTT_Config_User"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelUser, gridBagConstraints);

		textfieldUser.setColumns(ocConfig.getLengthName());
		textfieldUser.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldUser, gridBagConstraints);

		labelPasswort.setFont(ocConfig.getFontDialog());
		labelPasswort.setHorizontalAlignment(SwingConstants.LEFT);
		labelPasswort.setText(langBundle.getString("FBS_MQTT_Config_Password"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelPasswort, gridBagConstraints);

		textfieldPasswort.setColumns(ocConfig.getLengthName());
		textfieldPasswort.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldPasswort, gridBagConstraints);

		labelClientId.setFont(ocConfig.getFontDialog());
		labelClientId.setHorizontalAlignment(SwingConstants.LEFT);
		labelClientId.setText(langBundle.getString("FBS_MQTT_Config_ClientID"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelClientId, gridBagConstraints);

		// The client id gets its own column length from ocConfig, unlike the other text fields,
		// which use the name length. It spans four columns so the new-id button fits in column 5.
		textfieldClientId.setColumns(ocConfig.getLengthMqttClientId());
		textfieldClientId.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldClientId, gridBagConstraints);

		labelTopic.setFont(ocConfig.getFontDialog());
		labelTopic.setHorizontalAlignment(SwingConstants.LEFT);
		labelTopic.setText(langBundle.getString("FBS_MQTT_Config_Topic"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Row 10 is reached after the automatic-id checkbox in row 9. The device row was placed at
		// row 0 even though it is built later, because GridBag places by gridy, not by insertion
		// order.
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelTopic, gridBagConstraints);

		textfieldTopic.setColumns(ocConfig.getLengthName());
		textfieldTopic.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldTopic, gridBagConstraints);

		labelDevice.setFont(ocConfig.getFontDialog());
		labelDevice.setHorizontalAlignment(SwingConstants.LEFT);
		labelDevice.setText(langBundle.getString("FBS_MQTT_Config_Device"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelDevice, gridBagConstraints);

		textfieldDevice.setColumns(ocConfig.getLengthName());
		textfieldDevice.setFont(ocConfig.getFontDialogInput());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldDevice, gridBagConstraints);

		jButtonDefaultPort.setFont(ocConfig.getFontDialog());
		jButtonDefaultPort.setText(langBundle.getString("FBS_MQTT_Config_Default_Port"));
		jButtonDefaultPort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDefaultPortActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(jButtonDefaultPort, gridBagConstraints);

		jButtonNewClientId.setFont(ocConfig.getFontDialog());
		jButtonNewClientId.setText(langBundle.getString("FBS_MQTT_Config_NewClientId"));
		jButtonNewClientId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNewClientIdActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(jButtonNewClientId, gridBagConstraints);

		jCheckBoxNewClientId.setFont(ocConfig.getFontDialog());
		jCheckBoxNewClientId.setText(langBundle.getString("FBS_MQTT_Config_NewClientId_Automaticly"));
		jCheckBoxNewClientId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jCheckBoxNewClientIdActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(jCheckBoxNewClientId, gridBagConstraints);

		textfieldUnit.setColumns(ocConfig.getLengthUnit());
		textfieldUnit.setFont(ocConfig.getFontDialogInput());
		textfieldUnit.setPreferredSize(null);
		textfieldUnit.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				textfieldUnitFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldUnit, gridBagConstraints);

		textfieldMax.setColumns(ocConfig.getLengthMinMax());
		textfieldMax.setFont(ocConfig.getFontDialogInput());
		textfieldMax.setPreferredSize(null);
		textfieldMax.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				textfieldMaxFocusLost(evt);
			}
		});
		// Pressing Enter runs the same normalization as leaving the field, without the focus
		// having to move.
		textfieldMax.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				textfieldMaxKeyPressed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldMax, gridBagConstraints);

		textfieldMin.setColumns(ocConfig.getLengthMinMax());
		textfieldMin.setFont(ocConfig.getFontDialogInput());
		textfieldMin.setPreferredSize(null);
		textfieldMin.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				textfieldMinFocusLost(evt);
			}
		});
		textfieldMin.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				textfieldMinKeyPressed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldMin, gridBagConstraints);

		labelMin.setFont(ocConfig.getFontDialog());
		labelMin.setText(langBundle.getString("FBS_Allgemein_Minimum"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelMin, gridBagConstraints);

		labelMax.setFont(ocConfig.getFontDialog());
		labelMax.setText(langBundle.getString("FBS_Allgemein_Maximum"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelMax, gridBagConstraints);

		labelUnit.setFont(ocConfig.getFontDialog());
		labelUnit.setText(langBundle.getString("FBS_Allgemein_Einheit"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelUnit, gridBagConstraints);

		textfieldSignal.setColumns(ocConfig.getLengthName());
		textfieldSignal.setFont(ocConfig.getFontDialogInput());
		textfieldSignal.setPreferredSize(null);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// ipady adds two pixels of inner height to the signal field only.
		gridBagConstraints.ipady = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(textfieldSignal, gridBagConstraints);

		labelName.setFont(ocConfig.getFontDialog());
		labelName.setHorizontalAlignment(SwingConstants.LEFT);
		labelName.setText(langBundle.getString("FBS_Allgemein_Name"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelName, gridBagConstraints);

		buttonGroupQoS.add(jRadioButtonProtokollQoS0);
		jRadioButtonProtokollQoS0.setFont(ocConfig.getFontDialogInput());
		jRadioButtonProtokollQoS0.setText(langBundle.getString("FBS_MQTT_Config_QoS_0"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		jPanelIO.add(jRadioButtonProtokollQoS0, gridBagConstraints);

		buttonGroupQoS.add(jRadioButtonProtokollQoS1);
		jRadioButtonProtokollQoS1.setFont(ocConfig.getFontDialogInput());
		jRadioButtonProtokollQoS1.setText(langBundle.getString("FBS_MQTT_Config_QoS_1"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		jPanelIO.add(jRadioButtonProtokollQoS1, gridBagConstraints);

		labelQoS.setFont(ocConfig.getFontDialog());
		labelQoS.setHorizontalAlignment(SwingConstants.LEFT);
		labelQoS.setText(langBundle.getString("FBS_MQTT_Config_QoS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanelIO.add(labelQoS, gridBagConstraints);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The panel stretches horizontally. Okay and Cancel sit side by side at the left, and a
		// trailing gap of up to Short.MAX_VALUE soaks up the remaining width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jPanelIO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(buttonOkay)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(buttonQuit)
						.addGap(0, 0, Short.MAX_VALUE)))
				.addContainerGap())
		);
		// The buttons share a baseline below the panel, and the panel takes any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanelIO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(buttonOkay)
					.addComponent(buttonQuit))
				.addContainerGap())
		);

		// pack sizes the dialog to the preferred sizes of the panel and buttons, which depend on
		// the column counts and fonts set above.
		pack();
	}

	private void buttonOkayActionPerformed(ActionEvent evt)
	{
		// The flag must be set before hiding. For a modal dialog, hiding returns control to the
		// code that showed it, and that code reads the flag right away.
		closed_by_okay = true;
		setVisible(false);
	}

	private void buttonQuitActionPerformed(ActionEvent evt)
	{
		closed_by_okay = false;
		setVisible(false);
	}

	private void jButtonDefaultPortActionPerformed(ActionEvent evt)
	{
		// Maps the selected protocol to its port: TCP to 1883, WS to 8080, WSS to 8081. At most
		// one branch matches because the buttons are grouped. If no protocol is selected, the port
		// text is left unchanged.
		if(isProtokollTCP()){textfieldPort.setText("1883");}
		if(isProtokollWS()){textfieldPort.setText("8080");}
		if(isProtokollWSS()){textfieldPort.setText("8081");}
	}

	private void jButtonNewClientIdActionPerformed(ActionEvent evt)
	{
		// The id is derived from the current time in milliseconds. Timestamp.getTime returns the
		// same millisecond value that was passed in. That value is turned into a string and handed
		// to getMD5. Two clicks within the same millisecond therefore produce the same id.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		// If the digest algorithm is unavailable, the exception is swallowed and the field keeps
		// its previous id.
		try {textfieldClientId.setText(LicenceContactEngine.getMD5(String.valueOf(timestamp.getTime())));}
		catch (NoSuchAlgorithmException ex) {}
	}

	private void jCheckBoxNewClientIdActionPerformed(ActionEvent evt)
	{
		// Automatic ids disable manual entry. Unticking the box re-enables both the text field and
		// the button.
		if(jCheckBoxNewClientId.isSelected())
		{
			jButtonNewClientId.setEnabled(false);
			textfieldClientId.setEnabled(false);
		}
		else
		{
			jButtonNewClientId.setEnabled(true);
			textfieldClientId.setEnabled(true);
		}
	}

	private void textfieldUnitFocusLost(FocusEvent evt) {
	}

	private void textfieldMaxFocusLost(FocusEvent evt)
	{
		double buffer_dbl = 0;
		String buffer_str;
		try
		{
			// A round trip through the number format. Text is parsed in the country's format,
			// rewritten by df with four decimals, and then trimmed. With comma decimals, typing
			// "3,50" gives 3.5, then "3,5000", then "3,5".
			buffer_dbl = formatter.parse(textfieldMax.getText()).doubleValue();
			buffer_str = df.format(buffer_dbl);
			// strip trailing zeros and a dangling decimal comma
			while(buffer_str.endsWith("0")) {buffer_str = buffer_str.substring(0, buffer_str.length()-1);}
			if(buffer_str.endsWith(",")) {buffer_str = buffer_str.substring(0, buffer_str.length()-1);}
			textfieldMax.setText(buffer_str);
		}
		catch( ParseException ex ) {textfieldMax.setText("100");}
	}

	private void textfieldMaxKeyPressed(KeyEvent evt)
	{
		// getKeyChar is compared with VK_ENTER, whose int value equals the newline character '\n'.
		// That is the character Enter produces in a key event.
		if(evt.getKeyChar() == KeyEvent.VK_ENTER)
		{textfieldMaxFocusLost(null);}
	}

	private void textfieldMinFocusLost(FocusEvent evt)
	{
		double buffer_dbl = 0;
		String buffer_str;
		try
		{
			// The same parse, format and trim steps as for the maximum. With comma decimals,
			// "-2,250" becomes -2.25, then "-2,2500", then "-2,25".
			buffer_dbl = formatter.parse(textfieldMin.getText()).doubleValue();
			buffer_str = df.format(buffer_dbl);
			// strip trailing zeros and a dangling decimal comma
			while(buffer_str.endsWith("0")) {buffer_str = buffer_str.substring(0, buffer_str.length()-1);}
			if(buffer_str.endsWith(",")) {buffer_str = buffer_str.substring(0, buffer_str.length()-1);}
			textfieldMin.setText(buffer_str);
		}
		catch( ParseException ex ) {textfieldMin.setText("0");}
	}

	private void textfieldMinKeyPressed(KeyEvent evt)
	{
		// Enter normalizes the minimum immediately, the same way the maximum is handled.
		if(evt.getKeyChar() == KeyEvent.VK_ENTER)
		{textfieldMinFocusLost(null);}
	}
}
