/*
 * Modal Swing dialog that edits a single setting, the device name of the demux block. The caller
 * fills the text field with set_device, takes a hash, shows the dialog, and once setVisible
 * returns reads get_dialog_closed_by_okay and get_device, comparing hashes to see whether the name
 * changed. closed_by_okay is cleared whenever the dialog is shown and set only by the OK button,
 * so Cancel reports no confirmation. The title and labels come from the observer resource bundle
 * in the language that OCConfig supplies.
 */
package eltanex;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import observer.OCConfig;

public class demux_01_08_config extends JDialog {

	DecimalFormat df = new DecimalFormat(",##0.0000");

	NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);

	/**
	 * Supplies the language, the fonts and the text field's column count.
	 */
	private final OCConfig ocConfig;

	ResourceBundle langBundle;

	/**
	 * Creates new form demux_01_08_config
	 */
	public demux_01_08_config(Frame parent, boolean modal, OCConfig ocConfig) {
		super(parent, modal);
		this.ocConfig = ocConfig;
		// The bundle must hold every key that initComponents looks up, or ResourceBundle throws
		// MissingResourceException during construction.
		this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

		this.initComponents();
	}

	/**
	 * True only after OK has hidden the dialog since it was last shown.
	 */
	private boolean closed_by_okay = false;

	/**
	 * gibt Hashwert der beinflussenden Parameter zurück
	 */
	public int hash() {
		// Depends only on the text field, and with a seed of 0 the result equals the text's own
		// hashCode, so identical text before and after showing yields identical values.
		int hash = 0;

		hash = 31 * hash + this.textfield_device.getText().hashCode();

		return hash;
	}

	public boolean get_dialog_closed_by_okay() {
		return this.closed_by_okay;
	}

	/**
	 * Must be called before showing, so the field starts from the control's current name.
	 */
	public void set_device(String data) {
		this.textfield_device.setText(data);
	}

	public String get_device() {
		return this.textfield_device.getText();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		this.button_quit = new JButton();
		this.button_okay = new JButton();
		this.jPanel_Parameter = new JPanel();
		this.textfield_device = new JTextField();
		this.label_device1 = new JLabel();

		// closed_by_okay is reset each time the dialog is shown, so a close through the window's
		// close box reports no okay.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle(this.langBundle.getString("FBS_DEMUX_1:8_Parameter"));
		// When shown, the dialog does not take focus automatically.
		this.setAutoRequestFocus(false);
		// Forces modality whatever modal argument the constructor got, which configurateElement
		// relies on to block until the dialog is hidden.
		this.setModal(true);
		this.setResizable(false);

		this.button_quit.setFont(this.ocConfig.getFontDialog());
		this.button_quit.setText(this.langBundle.getString("Option_Abbrechen"));
		this.button_quit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				button_quitActionPerformed(evt);
			}
		});

		this.button_okay.setFont(this.ocConfig.getFontDialog());
		this.button_okay.setText(this.langBundle.getString("Option_Ok"));
		this.button_okay.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				button_okayActionPerformed(evt);
			}
		});

		this.jPanel_Parameter.setLayout(new GridBagLayout());

		// The field width in columns comes from the configured name length.
		this.textfield_device.setColumns(this.ocConfig.getLengthName());
		this.textfield_device.setFont(this.ocConfig.getFontDialogInput());
		this.textfield_device.setMaximumSize(null);
		this.textfield_device.setMinimumSize(null);
		this.textfield_device.setPreferredSize(null);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// The label sits in column 0 and the field in column 1, spanning two cells and stretched
		// horizontally, both with 5-pixel insets.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		this.jPanel_Parameter.add(this.textfield_device, gridBagConstraints);

		this.label_device1.setFont(this.ocConfig.getFontDialog());
		this.label_device1.setHorizontalAlignment(SwingConstants.LEFT);
		this.label_device1.setText(this.langBundle.getString("FBS_Allgemein_Gerät"));
		this.label_device1.setMaximumSize(null);
		this.label_device1.setMinimumSize(null);
		this.label_device1.setPreferredSize(null);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		this.jPanel_Parameter.add(this.label_device1, gridBagConstraints);

		GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// The parameter panel sits on top, with OK followed by Cancel in a row beneath it,
		// left-aligned.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(this.button_okay).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.button_quit))).addContainerGap(-1, Short.MAX_VALUE)));
		// Vertically, the panel comes first, then the two buttons aligned on their text baseline.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.button_okay).addComponent(this.button_quit)).addContainerGap(-1, Short.MAX_VALUE)));

		this.pack();
	}// </editor-fold>

	private void button_okayActionPerformed(ActionEvent evt) {
		// alle Daten akzeptieren
		this.closed_by_okay = true;

		// Hiding the dialog ends the blocking modal setVisible(true) call, so control returns to
		// the caller, which then reads the flag.
		this.setVisible(false);
	}

	private void button_quitActionPerformed(ActionEvent evt) {
		// Cleared explicitly so that Cancel always reports no confirmation.
		this.closed_by_okay = false;

		this.setVisible(false);
	}

	@Override
	public void setVisible(boolean b) {
		// The flag is reset only on showing, so the value set when the dialog was closed stays
		// readable after it is hidden.
		if (b) {
			closed_by_okay = false;
		}
		super.setVisible(b);
	}
	// Variables declaration - do not modify
	private JButton button_okay;

	private JButton button_quit;

	private JPanel jPanel_Parameter;

	private JLabel label_device1;

	private JTextField textfield_device;
	// End of variables declaration
}
