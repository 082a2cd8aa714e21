/*
 * Shows a modal settings dialog for a Y-T chart: device name, time per division, points or lines,
 * colour or black-and-white, and an optional tolerance band with a tolerated channel, a reference
 * channel and a width from 0 to 20 %. The constructor first builds the widgets in initComponents
 * and then fills and presets them in initControl; that order is needed because initControl works
 * on those widgets and relies on the slider listener to write the tolerance label. A caller
 * presets values through the set_ methods and shows the dialog, which blocks until OK, Cancel or
 * closing the window hides it. The caller then checks get_dialog_closed_by_okay and reads the
 * choices back through the get_ and is_ methods, all of which read the live widget state. hash
 * folds every setting into one int so that two moments can be compared cheaply.
 */
package talnora;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import observer.OCConfig;

/**
 * The dialog keeps no separate copy of its settings: every value lives only in its widget, so the
 * getters still return the last choice after the dialog has been hidden.
 */
public class YTSchreiberConfig
      extends JDialog {
   DecimalFormat df;
   NumberFormat formatter;

   // Instanzvariablen
   OCConfig ocConfig;

   /**
    * Source of every visible text; it must be loaded before initComponents, which reads titles and
    * labels from it, and it is read again whenever the tolerance label is rebuilt.
    */
   ResourceBundle langBundle;
   /**
    * True only after OK was pressed during the latest showing; setVisible(true) resets it to
    * false, and Cancel or closing the window leave it false.
    */
   private boolean closed_by_okay = false;
   /**
    * Both channel lists hold four entries for channels 1 to 4; the getters add one and the setters
    * subtract one to convert between channel numbers and list positions.
    */
   private JComboBox<String> Bezugskanal_jComboBox;
   /**
    * Positions 0 to 8 stand for 100, 200, 500, 1000, 2000, 5000, 10000, 30000 and 60000 ms;
    * get_time_div and set_time_div depend on exactly this order.
    */
   private JComboBox<String> ComboBox_TimePerDiv;
   private JRadioButton Farbe_jRadioButton;
   private JRadioButton SW_jRadioButton;
   private JRadioButton ToleranzAn_jRadioButton;
   private JRadioButton ToleranzAus_jRadioButton;
   private JLabel Toleranz_jLabel;
   /**
    * Width of the tolerance band in whole percent, limited to 0 to 20 by initControl; its change
    * listener keeps Toleranz_jLabel showing the current value.
    */
   private JSlider Toleranz_jSlider;
   private JComboBox<String> TolerierterKanal_jComboBox;
   /**
    * Each group lets at most one of its two radio buttons be selected, so selecting one clears the
    * other.
    */
   private ButtonGroup buttonGroup_Farbe_SW;
   private ButtonGroup buttonGroup_Punkte_Linien;
   private ButtonGroup buttonGroup_Toleranzband;
   private JButton button_okay;
   private JButton button_quit;
   private JLabel jLabel3;
   private JLabel jLabel4;
   private JLabel jLabel5;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JLabel label_device;
   private JLabel label_div;
   private JLabel label_zeichnen;
   private JRadioButton line_jRadioButton;
   private JRadioButton pixel_jRadioButton;
   private JTextField textfield_device;

   /**
    * ocConfig must not be null, because its country is read before the reference is stored. The
    * modal argument goes to JDialog, but initComponents later calls setModal(true), so the dialog
    * ends up modal either way.
    */
   public YTSchreiberConfig(Frame parent, boolean modal, OCConfig ocConfig) {
      super(parent, modal);

      // Formater fuer Zahlen erzeugen
      this.formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
      // Uses the separators of the configured country, groups digits in threes and always shows
      // four decimals; for example 1234.5 becomes 1,234.5000 with English symbols or 1.234,5000
      // with German ones.
      this.df        = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));

      // globale Konfiguration holen
      this.ocConfig = ocConfig;

      // Sprache setzen
      this.langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

      // Komponenten generieren
      initComponents();

      // Controls initialisieren
      initControl();
   }

   //========================================================================================================
   // INITIALISIERUNG
   //========================================================================================================

   private void initControl() {

      //------------------------------------
      // Combobox-Werte fuer Teilung eintragen
      ComboBox_TimePerDiv.removeAllItems();
      // removeAllItems above drops the placeholder entries from initComponents. Each label is a
      // fixed number followed by the localized seconds-per-division unit, inserted at an explicit
      // position so that the index matches the ms value in get_time_div; for example position 4
      // shows 2 plus the unit and maps to 2000 ms.
      ComboBox_TimePerDiv.insertItemAt("0,1 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 0);
      ComboBox_TimePerDiv.insertItemAt("0,2 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 1);
      ComboBox_TimePerDiv.insertItemAt("0,5 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 2);
      ComboBox_TimePerDiv.insertItemAt("1 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 3);
      ComboBox_TimePerDiv.insertItemAt("2 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 4);
      ComboBox_TimePerDiv.insertItemAt("5 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 5);
      ComboBox_TimePerDiv.insertItemAt("10 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 6);
      ComboBox_TimePerDiv.insertItemAt("30 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 7);
      ComboBox_TimePerDiv.insertItemAt("60 " + this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SecDiv"), 8);
      // Inserting into an emptied list selects nothing, so the choice must be set here; otherwise
      // getSelectedIndex would be -1 and get_time_div would return 0. Position 3 is one second per
      // division.
      ComboBox_TimePerDiv.setSelectedIndex(3);

      this.setFocusable(true);

      // Presets colour, lines and tolerance band off. Inside a ButtonGroup, setSelected(false)
      // does not clear a selected button, so the true calls decide the outcome, and they leave
      // exactly one button of each group selected.
      this.Farbe_jRadioButton.setSelected(true);
      this.SW_jRadioButton.setSelected(false);
      this.line_jRadioButton.setSelected(true);
      this.pixel_jRadioButton.setSelected(false);
      this.ToleranzAn_jRadioButton.setSelected(false);
      this.ToleranzAus_jRadioButton.setSelected(true);

      // Combobox mit Toleriertem Kanal belegen

      this.TolerierterKanal_jComboBox.removeAllItems();
      // Position 0 holds channel 1, which matches the plus and minus one in the channel getters
      // and setters.
      this.TolerierterKanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_1"), 0);
      this.TolerierterKanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_2"), 1);
      this.TolerierterKanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_3"), 2);
      this.TolerierterKanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_4"), 3);
      // Preselects channel 1; without this call nothing would be selected and get_tolerance_kanal
      // would return 0.
      this.TolerierterKanal_jComboBox.setSelectedIndex(0);

      // Combobox mit bezug init
      this.Bezugskanal_jComboBox.removeAllItems();
      this.Bezugskanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_1"), 0);
      this.Bezugskanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_2"), 1);
      this.Bezugskanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_3"), 2);
      this.Bezugskanal_jComboBox.insertItemAt(this.langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_4"), 3);
      // The reference channel also starts at channel 1, for the same reason as the tolerated
      // channel.
      this.Bezugskanal_jComboBox.setSelectedIndex(0);

      // Slider initialisieren
      this.Toleranz_jSlider.setMinimum(0);
      // Lowering the maximum to 20 also pulls the slider's default value of 50 down into the new
      // range before setValue places it at 10. Every value change fires
      // Toleranz_jSliderStateChanged, so the label already reads 10 % when this method ends.
      this.Toleranz_jSlider.setMaximum(20);
      this.Toleranz_jSlider.setValue(10);
      // With a tick every whole percent and snapping on, dragging stops only on integer values,
      // and the major marks fall at 0, 5, 10, 15 and 20.
      this.Toleranz_jSlider.setMinorTickSpacing(1);
      this.Toleranz_jSlider.setMajorTickSpacing(5);
      this.Toleranz_jSlider.setPaintTicks(true);
      this.Toleranz_jSlider.setSnapToTicks(true);
   }

   // bitabhaengiger Hash
   public int hash() {
      // Two calls return the same value as long as nothing in the dialog has changed, although
      // different settings can still give equal values. Each step multiplies the running value by
      // 31 and adds the next part, starting from the device text, so the order of the parts
      // matters and int overflow simply wraps around.
      int hash = 0;
      hash = 31 * hash + this.textfield_device.getText().hashCode();
      // The long time value is added in and then narrowed to int. All the values the combo box
      // offers (at most 60000) fit, so nothing is lost.
      hash = (int) (31 * hash + get_time_div());
      hash = 31 * hash + get_tolerance();
      // Channel numbers are scaled so that they land apart from the tolerance percent: reference
      // channel 2 adds 200 and tolerated channel 3 adds 30000, while the slider adds at most 20.
      hash = 31 * hash + get_tolerance_bezug() * 100;
      hash = 31 * hash + get_tolerance_kanal() * 10000;
      // The flag constants are 5, 50, 500, 5000, 50000 and 500000. Each of the six booleans has
      // its own constant, so the two buttons of one group never hash alike.
      if (is_color_mode()) {
         // Only selected buttons add their constant; with one button of each group selected, three
         // of these six steps run.
         hash = 31 * hash + 0x00005;
      }
      if (is_line_mode()) {
         hash = 31 * hash + 0x00032;
      }
      if (is_point_mode()) {
         hash = 31 * hash + 0x001F4;
      }
      if (is_sw_mode()) {
         hash = 31 * hash + 0x01388;
      }
      if (is_tolerance_off()) {
         hash = 31 * hash + 0x0C350;
      }
      if (is_tolerance_on()) {
         hash = 31 * hash + 0x7A120;
      }
      return hash;
   }

   //=======================================================================================================
   // DEKLARATIONEN DER GETTER UND SETTER
   //=======================================================================================================
   public boolean get_dialog_closed_by_okay() {
      // Read after the blocking setVisible(true) has returned: true only if OK hid the dialog
      // during that showing, false after Cancel or closing the window.
      return this.closed_by_okay;
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Farbe zeichnen?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_color_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Reads the button directly; after initControl it is always the opposite of is_sw_mode,
      // since the shared group keeps exactly one of the two selected.
      return this.Farbe_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Schwarz/Weiss zeichnen?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_sw_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Black-and-white is on exactly when the colour button is not.
      return this.SW_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * setze Farbe zeichnen
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_color_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Selecting this button clears the black-and-white one through their group; no method here
      // leaves both unselected.
      this.Farbe_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * setze Schwarz/Weiss zeichnen
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_sw_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Clears the colour button through the shared group.
      this.SW_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Linien zeichnen?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_line_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // After initControl it is always the opposite of is_point_mode, because both buttons share
      // one group.
      return this.line_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Punkte zeichnen?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_point_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      return this.pixel_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Bezugskanal setzen
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_tolerance_bezug(int kanal)
   //-----------------------------------------------------------------------------------------------------
   {
      // Expects a channel number from 1 to 4 and selects position kanal - 1. A value of 0 clears
      // the selection, after which get_tolerance_bezug returns 0; any other value outside 1 to 4
      // makes JComboBox throw IllegalArgumentException.
      this.Bezugskanal_jComboBox.setSelectedIndex(kanal - 1);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Bezugskanalnummer abfragen
    * -----------------------------------------------------------------------------------------------------
    */
   public int get_tolerance_bezug()
   //-----------------------------------------------------------------------------------------------------
   {
      // Turns the zero-based position into a channel number, so position 2 gives channel 3; with
      // nothing selected the index is -1 and the result is 0.
      return 1 + this.Bezugskanal_jComboBox.getSelectedIndex();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Kanal des Toleranzbandes setzen
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_tolerance_kanal(int kanal)
   //-----------------------------------------------------------------------------------------------------
   {
      // Same mapping and limits as set_tolerance_bezug, applied to the tolerated-channel list.
      this.TolerierterKanal_jComboBox.setSelectedIndex(kanal - 1);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Nummer des Kanals des Toleranzbandes abfragen
    * -----------------------------------------------------------------------------------------------------
    */
   public int get_tolerance_kanal()
   //-----------------------------------------------------------------------------------------------------
   {
      // Position plus one, so the first entry reports channel 1.
      return 1 + this.TolerierterKanal_jComboBox.getSelectedIndex();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Toleranzbreite setzen
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_tolerance(int tolerance)
   //-----------------------------------------------------------------------------------------------------
   {
      // JSlider clamps out-of-range values, so 25 becomes 20 and -3 becomes 0.
      this.Toleranz_jSlider.setValue(tolerance);
      // The label is rebuilt from the slider rather than from the argument, so it shows the
      // clamped value. Writing it here also covers the case where the value did not change and no
      // change event fired.
      this.Toleranz_jLabel.setText(
         this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Toleranzband_In") + " " + this.Toleranz_jSlider.getValue() + " %");
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Toleranzbreite abfragen
    * -----------------------------------------------------------------------------------------------------
    */
   public int get_tolerance()
   //-----------------------------------------------------------------------------------------------------
   {
      // Whole percent between 0 and 20, taken straight from the slider.
      return this.Toleranz_jSlider.getValue();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Schalte Toleranzband ein
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_tolerance_on()
   //-----------------------------------------------------------------------------------------------------
   {
      // Selecting On clears Off through their shared group; width and channels keep their values
      // either way.
      this.ToleranzAn_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Schalte Toleranzband aus
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_tolerance_off()
   //-----------------------------------------------------------------------------------------------------
   {
      // Clears the On button through the shared group.
      this.ToleranzAus_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Toleranzband eingeschaltet?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_tolerance_on()
   //-----------------------------------------------------------------------------------------------------
   {
      // After initControl it is always the opposite of is_tolerance_off.
      return this.ToleranzAn_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * Toleranzband aus?
    * -----------------------------------------------------------------------------------------------------
    */
   public boolean is_tolerance_off()
   //-----------------------------------------------------------------------------------------------------
   {
      return this.ToleranzAus_jRadioButton.isSelected();
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * setze Linien-Modus
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_line_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Clears the point button through the shared group.
      this.line_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * setze Punkte-Modus
    * -----------------------------------------------------------------------------------------------------
    */
   public void set_point_mode()
   //-----------------------------------------------------------------------------------------------------
   {
      // Clears the line button through the shared group.
      this.pixel_jRadioButton.setSelected(true);
   }

   /*
    * -----------------------------------------------------------------------------------------------------
    * liefert die Zeit pro Teilung des Diagramms in ms
    * -----------------------------------------------------------------------------------------------------
    */
   public long get_time_div()
   //-----------------------------------------------------------------------------------------------------
   {
      long data;

      // Maps list position to milliseconds: the preset position 3 gives 1000 and position 7 gives
      // 30000. With no selection the index is -1, and the default branch returns 0.
      switch (this.ComboBox_TimePerDiv.getSelectedIndex()) {
         case 0:
            data = 100;
            break;
         case 1:
            data = 200;
            break;
         case 2:
            data = 500;
            break;
         case 3:
            data = 1000;
            break;
         case 4:
            data = 2000;
            break;
         case 5:
            data = 5000;
            break;
         case 6:
            data = 10000;
            break;
         case 7:
            data = 30000;
            break;
         case 8:
            data = 60000;
            break;
         default:
            data = 0;
      }

      return data;
   }

   /*
    *-----------------------------------------------------------------------------------------------------
    *waehlt die Zeit pro Teilung (in ms) in der Combobox aus
    *-----------------------------------------------------------------------------------------------------
    */
   public void set_time_div(long data)
   //------------------------------------------------------------------------------------------------------
   {
      // Only exact matches of the nine listed values select an entry; anything else, such as 1500
      // or 0, leaves the current selection unchanged. Passing a value from get_time_div restores
      // the same entry.
      if (data == 100) {
         this.ComboBox_TimePerDiv.setSelectedIndex(0);
      }
      else if (data == 200) {
         this.ComboBox_TimePerDiv.setSelectedIndex(1);
      }
      else if (data == 500) {
         this.ComboBox_TimePerDiv.setSelectedIndex(2);
      }
      else if (data == 1000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(3);
      }
      else if (data == 2000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(4);
      }
      else if (data == 5000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(5);
      }
      else if (data == 10000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(6);
      }
      else if (data == 30000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(7);
      }
      else if (data == 60000) {
         this.ComboBox_TimePerDiv.setSelectedIndex(8);
      }
   }

   /*
    * ----------------------------------------------------------------------------------------------------
    * setze Geraetenamen
    * ----------------------------------------------------------------------------------------------------
    */
   public void set_device(String data) {
      // The text is stored as given; whatever the user edits afterwards is what get_device and
      // hash read.
      this.textfield_device.setText(data);
   }

   /*
    * ----------------------------------------------------------------------------------------------------
    * liefere das angeforderte Geraet
    * ----------------------------------------------------------------------------------------------------
    */
   public String get_device() {
      // Returns the field's current text untrimmed, so leading or trailing spaces also change
      // hash.
      return this.textfield_device.getText();
   }

   // Anfang Methoden
   private void initComponents() {
      // Every widget is created before any is configured, because the listeners and layouts below
      // refer to fields that must already exist. The three groups come first so each radio button
      // can join its group as it is set up.
      this.buttonGroup_Punkte_Linien = new ButtonGroup();
      this.buttonGroup_Farbe_SW      = new ButtonGroup();
      this.buttonGroup_Toleranzband  = new ButtonGroup();
      this.button_quit               = new JButton();
      this.button_okay               = new JButton();
      this.jPanel1                   = new JPanel();
      this.label_device              = new JLabel();
      this.textfield_device          = new JTextField();
      this.label_zeichnen            = new JLabel();
      this.label_div                 = new JLabel();
      this.ComboBox_TimePerDiv       = new JComboBox<>();
      this.pixel_jRadioButton        = new JRadioButton();
      this.Farbe_jRadioButton        = new JRadioButton();
      this.SW_jRadioButton           = new JRadioButton();
      this.line_jRadioButton         = new JRadioButton();
      this.jPanel2                   = new JPanel();
      this.jLabel3                   = new JLabel();
      this.ToleranzAn_jRadioButton   = new JRadioButton();
      this.ToleranzAus_jRadioButton  = new JRadioButton();
      this.jLabel4                   = new JLabel();
      this.TolerierterKanal_jComboBox= new JComboBox<>();
      this.jLabel5                   = new JLabel();
      this.Bezugskanal_jComboBox     = new JComboBox<>();
      this.Toleranz_jLabel           = new JLabel();
      this.Toleranz_jSlider          = new JSlider();

      // Closing the window disposes the dialog without going through the OK or Cancel handlers, so
      // closed_by_okay stays false and the window reads as not confirmed.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter")); 
      // Forces modality whatever the constructor was given, so setVisible(true) blocks the caller
      // until the dialog is hidden.
      setModal(true);
      // With resizing off, the size computed by pack at the end of this method is kept.
      setResizable(false);

      this.button_quit.setFont(this.ocConfig.getFontDialog());
      this.button_quit.setText(this.langBundle.getString("Option_Abbrechen")); 
      // Cancel and OK each go to a handler that sets closed_by_okay and then hides the dialog.
      this.button_quit.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            button_quitActionPerformed(evt);
         }
      });

      this.button_okay.setFont(this.ocConfig.getFontDialog());
      this.button_okay.setText(this.langBundle.getString("Option_Ok")); 
      this.button_okay.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            button_okayActionPerformed(evt);
         }
      });

      // Passing null clears the size hints, so each component reports its size from its content
      // and layout instead of a fixed value.
      this.jPanel1.setMaximumSize(null);
      this.jPanel1.setMinimumSize(null);
      this.jPanel1.setPreferredSize(null);
      // jPanel1 is a grid: device in row 0, time per division in row 1, drawing style with points
      // and lines in row 2, colour and black-and-white in row 3.
      this.jPanel1.setLayout(new GridBagLayout());

      this.label_device.setFont(this.ocConfig.getFontDialog());
      this.label_device.setHorizontalAlignment(SwingConstants.LEFT);
      this.label_device.setText(this.langBundle.getString("FBS_Allgemein_Gerät")); 
      this.label_device.setMaximumSize(null);
      this.label_device.setMinimumSize(null);
      this.label_device.setPreferredSize(null);
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      gridBagConstraints.gridy  = 0;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      // Each cell keeps a 5-pixel margin on every side.
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.label_device, gridBagConstraints);

      this.textfield_device.setFont(this.ocConfig.getFontDialogInput());
      this.textfield_device.setMaximumSize(null);
      this.textfield_device.setMinimumSize(null);
      this.textfield_device.setPreferredSize(null);
      // Pressing Enter in the field fires this listener, whose handler does nothing, so the dialog
      // stays open.
      this.textfield_device.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            textfield_deviceActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 0;
      // Spanning two columns with weightx 1.0 makes the device field the part that stretches when
      // the panel is wider than needed.
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx= 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.textfield_device, gridBagConstraints);

      this.label_zeichnen.setFont(this.ocConfig.getFontDialog());
      this.label_zeichnen.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Zeichnen")); 
      this.label_zeichnen.setMaximumSize(null);
      this.label_zeichnen.setMinimumSize(null);
      this.label_zeichnen.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      // Placed in row 2 even though it is added before the row-1 label; GridBag positions follow
      // gridy, not the order of the add calls.
      gridBagConstraints.gridy  = 2;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.label_zeichnen, gridBagConstraints);

      this.label_div.setFont(this.ocConfig.getFontDialog());
      this.label_div.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_TimeDiv")); 
      this.label_div.setMaximumSize(null);
      this.label_div.setMinimumSize(null);
      this.label_div.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      gridBagConstraints.gridy  = 1;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.label_div, gridBagConstraints);

      this.ComboBox_TimePerDiv.setFont(this.ocConfig.getFontDialogInput());
      // Placeholder entries only; initControl replaces them with the nine time values.
      this.ComboBox_TimePerDiv.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"})); 
      this.ComboBox_TimePerDiv.setMaximumSize(null);
      this.ComboBox_TimePerDiv.setMinimumSize(null);
      this.ComboBox_TimePerDiv.setPreferredSize(null);
      this.ComboBox_TimePerDiv.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ComboBox_TimePerDivActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.ComboBox_TimePerDiv, gridBagConstraints);

      // Points and lines share one group, colour and black-and-white a second, and tolerance on
      // and off a third.
      this.buttonGroup_Punkte_Linien.add(this.pixel_jRadioButton);
      this.pixel_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.pixel_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Punkte")); 
      this.pixel_jRadioButton.setMaximumSize(null);
      this.pixel_jRadioButton.setMinimumSize(null);
      this.pixel_jRadioButton.setPreferredSize(null);
      this.pixel_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            pixel_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 2;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.pixel_jRadioButton, gridBagConstraints);

      this.buttonGroup_Farbe_SW.add(this.Farbe_jRadioButton);
      this.Farbe_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.Farbe_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Farbe")); 
      this.Farbe_jRadioButton.setMaximumSize(null);
      this.Farbe_jRadioButton.setMinimumSize(null);
      this.Farbe_jRadioButton.setPreferredSize(null);
      this.Farbe_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            Farbe_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      // Colour sits in column 1 and black-and-white in column 2 of row 3, beneath points and
      // lines.
      gridBagConstraints.gridy  = 3;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.Farbe_jRadioButton, gridBagConstraints);

      this.buttonGroup_Farbe_SW.add(this.SW_jRadioButton);
      this.SW_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.SW_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_SchwarzWeiss")); 
      this.SW_jRadioButton.setMaximumSize(null);
      this.SW_jRadioButton.setMinimumSize(null);
      this.SW_jRadioButton.setPreferredSize(null);
      this.SW_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            SW_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 2;
      gridBagConstraints.gridy  = 3;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.SW_jRadioButton, gridBagConstraints);

      this.buttonGroup_Punkte_Linien.add(this.line_jRadioButton);
      this.line_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.line_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Linien")); 
      this.line_jRadioButton.setMaximumSize(null);
      this.line_jRadioButton.setMinimumSize(null);
      this.line_jRadioButton.setPreferredSize(null);
      this.line_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            line_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 2;
      gridBagConstraints.gridy  = 2;
      gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel1.add(this.line_jRadioButton, gridBagConstraints);

      // The titled border frames the tolerance controls and uses the dialog font from the
      // configuration.
      this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Toleranzband"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.ocConfig.getFontDialog())); 
      this.jPanel2.setMaximumSize(null);
      this.jPanel2.setLayout(new GridBagLayout());

      this.jLabel3.setFont(this.ocConfig.getFontDialog());
      this.jLabel3.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Toleranzband")); 
      this.jLabel3.setMaximumSize(null);
      this.jLabel3.setMinimumSize(null);
      this.jLabel3.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      // jLabel3 and both on/off buttons keep the default relative grid position, so they are
      // placed along the top row of jPanel2, above the channel and width rows 1 to 3.
      this.jPanel2.add(this.jLabel3, gridBagConstraints);

      this.buttonGroup_Toleranzband.add(this.ToleranzAn_jRadioButton);
      this.ToleranzAn_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.ToleranzAn_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_On")); 
      this.ToleranzAn_jRadioButton.setMaximumSize(null);
      this.ToleranzAn_jRadioButton.setMinimumSize(null);
      this.ToleranzAn_jRadioButton.setPreferredSize(null);
      this.ToleranzAn_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ToleranzAn_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints       = new GridBagConstraints();
      gridBagConstraints.fill  = GridBagConstraints.BOTH;
      gridBagConstraints.insets= new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.ToleranzAn_jRadioButton, gridBagConstraints);

      this.buttonGroup_Toleranzband.add(this.ToleranzAus_jRadioButton);
      this.ToleranzAus_jRadioButton.setFont(this.ocConfig.getFontDialogInput());
      this.ToleranzAus_jRadioButton.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Off")); 
      this.ToleranzAus_jRadioButton.setMaximumSize(null);
      this.ToleranzAus_jRadioButton.setMinimumSize(null);
      this.ToleranzAus_jRadioButton.setPreferredSize(null);
      this.ToleranzAus_jRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ToleranzAus_jRadioButtonActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.ToleranzAus_jRadioButton, gridBagConstraints);

      this.jLabel4.setFont(this.ocConfig.getFontDialog());
      this.jLabel4.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Tolerierter_Kanal")); 
      this.jLabel4.setMaximumSize(null);
      this.jLabel4.setMinimumSize(null);
      this.jLabel4.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      gridBagConstraints.gridy  = 1;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.jLabel4, gridBagConstraints);

      this.TolerierterKanal_jComboBox.setFont(this.ocConfig.getFontDialogInput());
      // Placeholder entries, swapped for the four localized channel names in initControl.
      this.TolerierterKanal_jComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"})); 
      this.TolerierterKanal_jComboBox.setMaximumSize(null);
      this.TolerierterKanal_jComboBox.setMinimumSize(null);
      this.TolerierterKanal_jComboBox.setPreferredSize(null);
      // Item and action events are both wired, but their handlers have empty bodies, so a channel
      // choice is only read when get_tolerance_kanal is called.
      this.TolerierterKanal_jComboBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent evt) {
            TolerierterKanal_jComboBoxItemStateChanged(evt);
         }
      });
      this.TolerierterKanal_jComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            TolerierterKanal_jComboBoxActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx= 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.TolerierterKanal_jComboBox, gridBagConstraints);

      this.jLabel5.setFont(this.ocConfig.getFontDialog());
      this.jLabel5.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Bezugskanal")); 
      this.jLabel5.setMaximumSize(null);
      this.jLabel5.setMinimumSize(null);
      this.jLabel5.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      gridBagConstraints.gridy  = 2;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.jLabel5, gridBagConstraints);

      this.Bezugskanal_jComboBox.setFont(this.ocConfig.getFontDialogInput());
      // Placeholder entries as well; initControl fills in the reference channel names.
      this.Bezugskanal_jComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"})); 
      this.Bezugskanal_jComboBox.setMaximumSize(null);
      this.Bezugskanal_jComboBox.setMinimumSize(null);
      this.Bezugskanal_jComboBox.setPreferredSize(null);
      this.Bezugskanal_jComboBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent evt) {
            Bezugskanal_jComboBoxItemStateChanged(evt);
         }
      });
      this.Bezugskanal_jComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            Bezugskanal_jComboBoxActionPerformed(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.Bezugskanal_jComboBox, gridBagConstraints);

      this.Toleranz_jLabel.setFont(this.ocConfig.getFontDialog());
      // Starts without a number; the slider listener and set_tolerance later append the value and
      // a percent sign.
      this.Toleranz_jLabel.setText(this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Toleranzband_In")); 
      this.Toleranz_jLabel.setMaximumSize(null);
      this.Toleranz_jLabel.setMinimumSize(null);
      this.Toleranz_jLabel.setPreferredSize(null);
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 0;
      gridBagConstraints.gridy  = 3;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.Toleranz_jLabel, gridBagConstraints);

      this.Toleranz_jSlider.setMaximumSize(null);
      this.Toleranz_jSlider.setMinimumSize(null);
      this.Toleranz_jSlider.setPreferredSize(null);
      // This listener must be registered before initControl moves the slider; otherwise the label
      // would not show the preset 10 %.
      this.Toleranz_jSlider.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent evt) {
            Toleranz_jSliderStateChanged(evt);
         }
      });
      gridBagConstraints        = new GridBagConstraints();
      gridBagConstraints.gridx  = 1;
      gridBagConstraints.gridy  = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill   = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel2.add(this.Toleranz_jSlider, gridBagConstraints);

      // The content pane stacks jPanel1, jPanel2 and the OK/Cancel row from top to bottom; the
      // panels share a parallel group with unlimited maximum width, so both stretch to the same
      // width.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                              .addGroup(layout.createSequentialGroup().addComponent(this.button_okay)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.button_quit)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      // Vertically each panel keeps its preferred height, and OK and Cancel are aligned on a
      // common baseline.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
                  layout.createSequentialGroup().addContainerGap().addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.button_okay).addComponent(this.button_quit))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      // Sizes the dialog once from the preferred sizes of its contents; because resizing is off,
      // that size is kept.
      pack();
   }

   /**
    * Enter in the device field ends here; the text is read only through get_device and hash.
    */
   private void textfield_deviceActionPerformed(ActionEvent evt) {
   }

   /**
    * Cancel clears the flag and hides the dialog; hiding a modal dialog lets the caller's blocked
    * setVisible(true) return.
    */
   private void button_quitActionPerformed(ActionEvent evt) {
      this.closed_by_okay = false;
      setVisible(false);
   }

   /**
    * The flag is set before hiding, so it is already true when the caller's setVisible(true)
    * returns.
    */
   private void button_okayActionPerformed(ActionEvent evt) {
      this.closed_by_okay = true;
      setVisible(false);
   }

   /**
    * Picking a time has no immediate effect; get_time_div reads the list only when it is called.
    */
   private void ComboBox_TimePerDivActionPerformed(ActionEvent evt) {
   }

   /**
    * The choice of points is read later through is_point_mode.
    */
   private void pixel_jRadioButtonActionPerformed(ActionEvent evt) {
   }

   private void Farbe_jRadioButtonActionPerformed(ActionEvent evt) {
      this.Farbe_jRadioButton.setSelected(true);
   }

   private void SW_jRadioButtonActionPerformed(ActionEvent evt) {
      this.SW_jRadioButton.setSelected(true);
   }

   /**
    * The choice of lines is read later through is_line_mode.
    */
   private void line_jRadioButtonActionPerformed(ActionEvent evt) {
   }

   /**
    * Switching the band on or off changes nothing else in the dialog; the width and channel
    * controls keep their state.
    */
   private void ToleranzAn_jRadioButtonActionPerformed(ActionEvent evt) {
   }

   /**
    * The off state is read later through is_tolerance_off.
    */
   private void ToleranzAus_jRadioButtonActionPerformed(ActionEvent evt) {
   }

   private void TolerierterKanal_jComboBoxItemStateChanged(ItemEvent evt) {
   }

   private void TolerierterKanal_jComboBoxActionPerformed(ActionEvent evt) {
   }

   /**
    * The reference channel is read later through get_tolerance_bezug.
    */
   private void Bezugskanal_jComboBoxItemStateChanged(ItemEvent evt) {
   }

   private void Bezugskanal_jComboBoxActionPerformed(ActionEvent evt) {
   }

   /**
    * Runs on every slider value change, including the ones caused by initControl and
    * set_tolerance; at value 15 the label shows the localized band text, a space, 15, a space and
    * a percent sign.
    */
   private void Toleranz_jSliderStateChanged(ChangeEvent evt) {
      this.Toleranz_jLabel.setText(
         this.langBundle.getString("FBS_Talnora_YTSchreiber_Parameter_Toleranzband_In") + " " + this.Toleranz_jSlider.getValue() + " %");
   }

   @Override
   public void setVisible(boolean b) {
      // Showing resets the flag so that an OK from an earlier showing is not mistaken for the
      // current one; hiding keeps it so the caller can read it afterwards.
      if (b) {
         this.closed_by_okay = false;
      }
      // Because the dialog is modal, super.setVisible(true) blocks until OK, Cancel or closing the
      // window hides it.
      super.setVisible(b);
   }
   // Ende Methoden
}
