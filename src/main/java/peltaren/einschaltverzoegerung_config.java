/*
 * A modal Swing dialog for editing a device name and a time value, with labels from a resource
 * bundle and number formats from the configured country. The caller fills the fields with
 * set_device and set_time and shows the dialog. Once setVisible(true) returns, it reads
 * get_dialog_closed_by_okay, get_device and get_time. The time field is normalised whenever it
 * loses focus, Enter is pressed or set_time runs: the text is parsed, clamped to 0..600,
 * reformatted and stripped of trailing zeros. Text that cannot be parsed is replaced by 5.
 */
package peltaren;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import observer.OCConfig;

public class einschaltverzoegerung_config extends JDialog {
	
	/**
	 * The constructor replaces both format fields with country-specific instances, so these
	 * initial values are never used for parsing or formatting.
	 */
	DecimalFormat df = new DecimalFormat(",##0.00");
	NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
	OCConfig ocConfig;
	ResourceBundle langBundle;
	
	/** Creates new form einschaltverzoegerung_config */
	public einschaltverzoegerung_config(java.awt.Frame parent, boolean modal, OCConfig ocConfig) {
		super(parent, modal);
		this.ocConfig = ocConfig;
		// This has to run before initComponents, because set_time and the time field's handlers
		// parse with formatter and format with df.
		this.formatter = NumberFormat.getNumberInstance(this.ocConfig.getCountry());
		
		// DecimalFormat anpassen damit es den Vorgaben entspricht
		df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance( this.ocConfig.getCountry() ));
		
		// Programmsprache setzen
		this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
		
		// Called last because it reads langBundle and the fonts and lengths from ocConfig, which
		// are only set above.
		initComponents();
	}
	
	public int hash()											// hasht die relevanten Dialogfelder zu einem Wert
	{
		int hash = 0;
		// The two field hashes are folded in order (31 * hash + value).
		hash = 31 * hash + textfield_device.getText().hashCode();
		// Example: device "A" and time "5" give 31 * 65 + 53 = 2068. The raw text is hashed, so
		// "5" and "5,0" hash differently even though they mean the same time.
		hash = 31 * hash + textfield_zeit.getText().hashCode();
		return hash;
	}

	/**
	 * The OK and Cancel handlers set this, and it is reset to false each time the dialog is shown,
	 * so closing through the window button leaves it false.
	 */
	private boolean closed_by_okay = false;
	
	public boolean get_dialog_closed_by_okay()					// prüft ab ob der Dialog durch OK geschlossen wurde
	{
		return closed_by_okay;
	}
	
	public void set_device(String data)							// setzt den Gerätenamen
	{
		textfield_device.setText(data);
	}
	
	public String get_device()									// ermittelt den Gerätenamen
	{
		return textfield_device.getText();
	}
	
	public void set_time(double data)									// setzt die Zeit im Dialogfeld
	{
		textfield_zeit.setText(df.format(data));
		// Passing null works because the focus handler never reads its event. The call clamps and
		// trims the freshly formatted text; with a comma decimal separator, 12.5 ends up as
		// "12,5".
		textfield_zeitFocusLost(null);
	}
	
	public double get_time()									// ermittelt die in dem Dialogfeld unter Zeit gesetzte Zeit
	{
		try {
			// NumberFormat.parse reads from the start of the text and may stop early, so "12s"
			// still yields 12. Only text with no leading number, including an empty field, reaches
			// the catch.
			return formatter.parse(textfield_zeit.getText()).doubleValue();
		} catch (ParseException ex)	{
			/* wenn der Benutzer einen fehlerhaften Wert in dem Einstellungsdialog der Zeitfunktion eingetragen hat
			 * löst eine Exception aus, welche den Wert auf 5 setzt und damit überschreibt.
			 */
			textfield_zeit.setText("5");
			// The field is rewritten as well, so the dialog shows the same value that was
			// returned.
			return 5;
		}
		
	}
	
	public void set_time_disable()
	{
		// A disabled field keeps its text, so get_time still returns the last value.
		textfield_zeit.setEnabled(false);
	}
	
	public void set_time_enable()
	{
		textfield_zeit.setEnabled(true);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
	button_quit = new JButton();
	button_okay = new JButton();
	jPanel_Parameter = new JPanel();
	textfield_device = new JTextField();
	label_device1 = new JLabel();
	label_device2 = new JLabel();
	textfield_zeit = new JTextField();

	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	setTitle(this.langBundle.getString("FBS_TIME_TON_Parameter"));
	setAlwaysOnTop(true);
	// This overrides the modal argument given to the constructor, so setVisible(true) blocks until
	// the dialog is hidden or disposed.
	setModal(true);
	setResizable(false);

	button_quit.setFont(this.ocConfig.getFontDialog());
	button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
	button_quit.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			button_quitActionPerformed(evt);
		}
	});

	button_okay.setFont(this.ocConfig.getFontDialog());
	button_okay.setText(this.langBundle.getString("Option_Ok"));
	button_okay.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			button_okayActionPerformed(evt);
		}
	});

	// A two-by-two grid: row 0 holds the device label and field, row 1 the time label and field.
	jPanel_Parameter.setLayout(new GridBagLayout());

	textfield_device.setColumns(this.ocConfig.getLengthName());
	textfield_device.setFont(this.ocConfig.getFontDialogInput());
	// With the sizes cleared, the preferred size follows the column count taken from the
	// configuration.
	textfield_device.setMaximumSize(null);
	textfield_device.setMinimumSize(null);
	textfield_device.setPreferredSize(null);
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	jPanel_Parameter.add(textfield_device, gridBagConstraints);

	label_device1.setFont(this.ocConfig.getFontDialog());
	label_device1.setHorizontalAlignment(JLabel.LEFT);
	label_device1.setText(this.langBundle.getString("FBS_Time_Zeit"));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	jPanel_Parameter.add(label_device1, gridBagConstraints);

	label_device2.setFont(this.ocConfig.getFontDialog());
	label_device2.setHorizontalAlignment(JLabel.LEFT);
	label_device2.setText(this.langBundle.getString("FBS_Allgemein_Ger\u00e4t"));
	label_device2.setMaximumSize(null);
	label_device2.setMinimumSize(null);
	label_device2.setPreferredSize(null);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	jPanel_Parameter.add(label_device2, gridBagConstraints);

	textfield_zeit.setColumns(this.ocConfig.getLengthMinMax());
	textfield_zeit.setFont(this.ocConfig.getFontDialogInput());
	textfield_zeit.setMaximumSize(null);
	textfield_zeit.setMinimumSize(null);
	textfield_zeit.setPreferredSize(null);
	textfield_zeit.addFocusListener(new java.awt.event.FocusAdapter() {
		public void focusLost(java.awt.event.FocusEvent evt) {
			textfield_zeitFocusLost(evt);
		}
	});
	textfield_zeit.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
			textfield_zeitKeyPressed(evt);
		}
	});
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	// VERTICAL fill keeps the time field at its column width instead of stretching it like the
	// device field.
	gridBagConstraints.fill = GridBagConstraints.VERTICAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	jPanel_Parameter.add(textfield_zeit, gridBagConstraints);

	// The parameter panel sits on top with a 10-pixel left gap, and OK and Cancel follow below it,
	// aligned on their baselines.
	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(10, 10, 10)
					.addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_okay)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(button_quit)))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(button_okay)
				.addComponent(button_quit))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	pack();
	}

  private void button_okayActionPerformed(java.awt.event.ActionEvent evt) {
  // Hiding instead of disposing keeps the fields readable after the blocking setVisible(true)
  // returns to the caller.
  closed_by_okay = true;
  setVisible(false);
}

  private void button_quitActionPerformed(java.awt.event.ActionEvent evt) {
  closed_by_okay = false;
  setVisible(false);
}

private void textfield_zeitFocusLost(java.awt.event.FocusEvent evt) {
	try {
		// Same lenient parse as get_time. Out-of-range values are then clamped, so 750 becomes 600
		// and -3 becomes 0.
		double buffer_dbl = formatter.parse(textfield_zeit.getText()).doubleValue();

		// Wenn neuer Wert > 600 ist, dann auf 600 setzen
		if (buffer_dbl > 600)
			buffer_dbl = 600;
		// Wenn neuer Wert < 0 ist, dann auf 0 setzen
		if (buffer_dbl < 0)
			buffer_dbl = 0;

		// With the four-decimal pattern and a comma separator, 600 formats as "600,0000". Because
		// the value never exceeds 600, the pattern's grouping separator never appears.
		String buffer_str = df.format(buffer_dbl);

		// Nullen von hinten entfernen
		while (buffer_str.endsWith("0"))
			buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
		// A whole number is left with a bare comma once its zeros are stripped, for example "600,"
		// after the loop, and this step turns it into "600".
		if (buffer_str.endsWith(","))
			buffer_str = buffer_str.substring(0, buffer_str.length() - 1);

		textfield_zeit.setText(buffer_str);
	} catch (ParseException ex) {
		/* wenn der Benutzer einen fehlerhaften Wert in dem Einstellungsdialog der Zeitfunktion eingetragen hat
		 * löst eine Exception aus, welche den Wert auf 5 setzt und damit überschreibt.
		 */
		textfield_zeit.setText("5");
	}
}

private void textfield_zeitKeyPressed(java.awt.event.KeyEvent evt) {
    // Enter produces the key char '\n', so pressing it normalises the field without leaving it.
    if (evt.getKeyChar() == '\n')
        textfield_zeitFocusLost(null);
}

  @Override
  public void setVisible(boolean b) {
    if (b) {
      // The reset happens before super.setVisible, which blocks for a modal dialog, so a result
      // from an earlier showing cannot carry over into this one.
      closed_by_okay = false;
    }
    super.setVisible(b);
  }

  // Variables declaration
  private javax.swing.JButton button_okay;
  private javax.swing.JButton button_quit;
  private javax.swing.JPanel jPanel_Parameter;
  private javax.swing.JLabel label_device1;
  private javax.swing.JLabel label_device2;
  /**
   * Holds the time as locale-formatted text, read only through formatter and never stored as a
   * number.
   */
  private javax.swing.JTextField textfield_device;
  private javax.swing.JTextField textfield_zeit;
  // End of variables declaration
  
}
