/*
 * A Swing window that shows a scrolling, size-bounded text log for one control. The constructor
 * stores the configuration and control, loads the localized bundle and then builds the frame.
 * protocoll can be called from any thread and hands each append to the Swing event thread. Closing
 * the window resets the menu item label of the control when it is one of the four MqttPub/MqttSub
 * classes.
 */
package mqtt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

import observer.Control;
import observer.OCConfig;

public class MqttLog extends JFrame {

	DecimalFormat df;
	java.text.NumberFormat formatter;
	java.text.DateFormat dateformat;
	OCConfig ocConfig;
	ResourceBundle langBundle;
	Control control;

	public MqttLog(boolean modal, OCConfig ocConfig, Control control) {
		this.control = control;
		dateformat = new java.text.SimpleDateFormat("HH:mm:ss.SSS");
		formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
		df = new DecimalFormat(",##0.0000",
				DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
		this.ocConfig = ocConfig;
		langBundle = ResourceBundle.getBundle("observer/observer",
				this.ocConfig.getLanguage());
		// initComponents reads ocConfig for the font and langBundle for the title, so both must be
		// assigned before this call.
		initComponents();
	}

	/**
	 * Appends line exactly as given, with no newline or timestamp added, so callers supply their
	 * own line breaks. invokeLater is used because Swing documents must be changed on the event
	 * thread, and queued appends run in call order.
	 */
	public void protocoll(String line) {
		javax.swing.SwingUtilities.invokeLater(() -> {
			// With 50,001 characters the first 10,000 are removed, leaving 40,001 before the new
			// text goes in; at 50,000 or fewer nothing is trimmed.
			try {
				// keep the log bounded by dropping the oldest text
				if (jTextPane1.getDocument().getLength() > 50000)
					jTextPane1.getDocument().remove(0, 10000);
				jTextPane1.getDocument().insertString(
						jTextPane1.getDocument().getLength(), line, null);
				// Moving the caret to the end makes the scroll pane follow the newest text.
				jTextPane1.setCaretPosition(jTextPane1.getDocument().getLength());
			} catch (BadLocationException e) {
			}
		});

	}

	/**
	 * The scroll pane fills the content pane between container gaps; pack uses the 640 by 278
	 * preferred size, and Short.MAX_VALUE lets it grow with the window.
	 */
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jTextPane1 = new JTextPane();

		setTitle(langBundle.getString("FBS_MQTT_Log_Titel"));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jTextPane1.setFont(ocConfig.getFontDialogInput());
		jScrollPane1.setViewportView(jTextPane1);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jScrollPane1,
										GroupLayout.DEFAULT_SIZE, 640,
										Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jScrollPane1,
										GroupLayout.DEFAULT_SIZE, 278,
										Short.MAX_VALUE).addContainerGap()));
		pack();
	}

	/**
	 * The control's runtime class decides which menu_item_view gets the bundle text for
	 * FBS_Allgemein_Logger_Einblenden; a control of any other type is left unchanged.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if (MqttPubAnalog.class.isInstance(control))
			((MqttPubAnalog) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
		if (MqttPubDigital.class.isInstance(control))
			((MqttPubDigital) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
		if (MqttSubAnalog.class.isInstance(control))
			((MqttSubAnalog) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
		if (MqttSubDigital.class.isInstance(control))
			((MqttSubDigital) control).menu_item_view.setText(langBundle.getString("FBS_Allgemein_Logger_Einblenden"));
	}

	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextPane jTextPane1;
}
