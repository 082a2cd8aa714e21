/*
 * A modal, always-on-top Swing dialog that edits a device name and a time value, using language
 * texts, fonts, field widths and number locale from OCConfig. A caller fills the fields with
 * set_device and set_time and shows the dialog, which blocks until Okay, Cancel or the window
 * frame closes it. The caller then reads get_dialog_closed_by_okay, get_device and get_time. On
 * focus loss or Enter, the time text is parsed with the locale format, clamped to 0..600 and
 * rewritten without trailing zeros. Text that cannot be parsed becomes "5".
 */
package peltaren;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.SwingConstants;

import observer.OCConfig;

/**
 * Konfiguration der Auschaltverzoegerung. 
 */
public class ausschaltverzoegerung_config extends JDialog
{
	/**
	 * Placeholder value; the constructor replaces it with a four-decimal pattern that uses the
	 * symbols of ocConfig.getCountry().
	 */
	DecimalFormat df = new DecimalFormat(",##0.00");
	/**
	 * Placeholder value; the constructor swaps it for the number format of ocConfig.getCountry(),
	 * so parsing matches the decimal separator that df writes.
	 */
	NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
	OCConfig ocConfig;
	ResourceBundle langBundle;
		
	/**
	 * Set only by the Okay button and cleared whenever the dialog is shown.
	 */
	private boolean closed_by_okay = false;

    /**
     * Konstruktor
     */
    public ausschaltverzoegerung_config(Frame parent, boolean modal, OCConfig ocConfig)
	{
        super(parent, modal);
        this.ocConfig = ocConfig;
        // formatter and df must use the same locale, otherwise text written by df such as "2,5"
        // could be parsed by formatter as a different number.
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
		df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
		// This must run before initComponents, which reads every caption from langBundle.
		langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
		initComponents();
    }

    public boolean get_dialog_closed_by_okay()
	{
		return closed_by_okay;
	}

	/**
	 * Folds both field texts in order (31 * hash + value); comparing the result before and after
	 * showing the dialog tells whether either field changed.
	 */
	public int hash()
	{
		int hash = 0;
		hash = 31 * hash + textfield_device.getText().hashCode();
		hash = 31 * hash + textfield_zeit.getText().hashCode();
		return hash;
	}
	
	public void set_device(String data)
	{
		textfield_device.setText(data);
	}
	
	public String get_device()
	{
		return textfield_device.getText();
	}
	
	public void set_time(double data)
	{
		// The value is first written with four decimals, then the focus-lost handler clamps and
		// trims it, so 700 shows as "600" and 2.5 shows as "2,5" under a German locale.
		textfield_zeit.setText(df.format(data));
		textfield_zeitFocusLost(null);
	}
	
	public double get_time()
	{
		try
		{
			// NumberFormat.parse reads only the leading number, so "12abc" yields 12. Clamping
			// happens only in textfield_zeitFocusLost; this method reads the text as it stands.
			return formatter.parse(textfield_zeit.getText()).doubleValue();
		}
		catch (ParseException ex)
		{
			// Empty or non-numeric text throws ParseException; the field is reset to the same
			// fallback of 5 that the focus handler uses, so the field and the returned value
			// agree.
			textfield_zeit.setText("5");
			return 5;
		}
	}
	
	/**
	 * A disabled field still keeps its text, so get_time keeps returning its value.
	 */
	public void set_time_disable()
	{
		textfield_zeit.setEnabled(false);
	}
	
	public void set_time_enable()
	{
		textfield_zeit.setEnabled(true);
	}
	
    private void initComponents()
	{
        button_quit = new JButton();
        button_okay = new JButton();
		
        jPanel_Parameter = new JPanel();
        textfield_device = new JTextField();
        label_device1 = new JLabel();
        label_device2 = new JLabel();
        textfield_zeit = new JTextField();

        // Closing through the window frame disposes the dialog without touching closed_by_okay, so
        // it stays false from the last show.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(langBundle.getString("FBS_TIME_TOF_Parameter"));
		setAlwaysOnTop(true);
        // This forces modality regardless of the modal argument given to the constructor, so the
        // show call blocks until the dialog is hidden.
        setModal(true);
        setResizable(false);
        button_quit.setFont(ocConfig.getFontDialog());
        button_quit.setText(langBundle.getString("Option_Abbrechen"));
        button_quit.addActionListener(new java.awt.event.ActionListener()
		{
            public void actionPerformed(java.awt.event.ActionEvent evt)
			{
                button_quitActionPerformed(evt);
            }
        });
        button_okay.setFont(ocConfig.getFontDialog());
        button_okay.setText(langBundle.getString("Option_Ok"));
        button_okay.addActionListener(new java.awt.event.ActionListener()
		{
            public void actionPerformed(java.awt.event.ActionEvent evt)
			{
                button_okayActionPerformed(evt);
            }
        });
        jPanel_Parameter.setLayout(new java.awt.GridBagLayout());
        textfield_device.setColumns(ocConfig.getLengthName());
        textfield_device.setFont(ocConfig.getFontDialogInput());
        // Clearing the size hints lets the preferred width come from setColumns and the font.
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

        // label_device1 holds the time caption in row 1, and label_device2 holds the device
        // caption in row 0; the names do not follow the grid order.
        label_device1.setFont(ocConfig.getFontDialog());
        label_device1.setHorizontalAlignment(SwingConstants.LEFT);
        label_device1.setText(langBundle.getString("FBS_Time_Zeit"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(label_device1, gridBagConstraints);

        label_device2.setFont(ocConfig.getFontDialog());
        label_device2.setHorizontalAlignment(SwingConstants.LEFT);
        label_device2.setText(langBundle.getString("FBS_Allgemein_Gerät"));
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

        textfield_zeit.setColumns(ocConfig.getLengthMinMax());
        textfield_zeit.setFont(ocConfig.getFontDialogInput());
        textfield_zeit.setMaximumSize(null);
        textfield_zeit.setMinimumSize(null);
        textfield_zeit.setPreferredSize(null);
        textfield_zeit.addFocusListener(new java.awt.event.FocusAdapter()
		{
            public void focusLost(java.awt.event.FocusEvent evt)
			{
                textfield_zeitFocusLost(evt);
            }
        });
        textfield_zeit.addKeyListener(new java.awt.event.KeyAdapter()
		{
            public void keyPressed(java.awt.event.KeyEvent evt)
			{
                textfield_zeitKeyPressed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // VERTICAL fill keeps the time field at its own column width instead of stretching to the
        // wider device field above it.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel_Parameter.add(textfield_zeit, gridBagConstraints);

        // The parameter panel sits above, with Okay and Cancel side by side below it; the trailing
        // container gaps absorb any extra space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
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
                .addComponent(jPanel_Parameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(button_okay)
                    .addComponent(button_quit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The dialog is not resizable, so pack fixes its size to the preferred layout size once.
        pack();
    }

    private void button_okayActionPerformed(ActionEvent evt)
	{
		// The flag is set before hiding because hiding ends the blocking show call, and the caller
		// reads the flag right after.
		closed_by_okay = true;
		setVisible(false);
    }

    private void button_quitActionPerformed(ActionEvent evt)
	{
		// Cancelling keeps the flag false; it is also reset each time the dialog is shown, so
		// closing via the window frame reports no okay.
		closed_by_okay = false;
		setVisible(false);
    }

    private void textfield_zeitFocusLost(FocusEvent evt)
	{
		double buffer_dbl;
		String buffer_str;
		
		try
		{
			// Clamping happens after parsing, so "-3" becomes 0 and "1000" becomes 600.
			buffer_dbl = formatter.parse(textfield_zeit.getText()).doubleValue();

			if(buffer_dbl > 600.0)
			{
				buffer_dbl = 600.0;
			}
			if(buffer_dbl < 0.0)
			{
				buffer_dbl = 0.0;
			}
			// Trace for 3 under a German locale: df gives "3,0000", stripping zeros leaves "3,",
			// and removing the separator gives "3". For 0.25 the result is "0,25", and the loop
			// stops at the first non-zero digit.
			buffer_str = df.format(buffer_dbl);
			// The loop cannot strip integer zeros, because df always writes a decimal separator;
			// for 600 it stops at "600,".
			while(buffer_str.endsWith("0"))
			{
				buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
			}
			if(buffer_str.endsWith(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator())))
			{
				buffer_str = buffer_str.substring(0, buffer_str.length() - 1);
			}
			textfield_zeit.setText(buffer_str);
		}
		catch (ParseException ex)
		{
			// Unparseable text, including an empty field, is replaced by the default of 5 instead
			// of being left invalid.
			textfield_zeit.setText("5");
		}
    }

    private void textfield_zeitKeyPressed(KeyEvent evt)
	{
        // Enter runs the same normalisation as leaving the field, so the value is cleaned without
        // a focus change.
        if(evt.getKeyChar() == '\n')
		{
			textfield_zeitFocusLost(null);
		}
    }

    @Override
    public void setVisible(boolean b)
	{
		if (b)
		{
			// Resetting on show means a Cancel or a frame close after an earlier Okay reports
			// false.
			closed_by_okay = false;
		}
		super.setVisible(b);
    }
	
    private JButton button_okay;
    private JButton button_quit;

    private JPanel jPanel_Parameter;

    private JLabel label_device1;
    private JLabel label_device2;
    private JTextField textfield_zeit;
    private JTextField textfield_device;
}
