/*
 * Edits a timer's device name and its list of switching events in a modal dialog. setEvents hands
 * over the timer's list, and refreshList mirrors it into the JList's model; Add and Remove change
 * that list first and then rebuild the model, so list and model indexes stay equal. The kind combo
 * decides, through updateFieldStates, which time inputs are active and, through
 * buttonAddActionPerformed, which timerEvent subclass is built. OK and Cancel only hide the
 * dialog, so the caller can still read getDevice, getDialogClosedByOkay and hash afterwards;
 * showing the dialog again clears the OK flag.
 */
package peltaren;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import observer.OCConfig;

/**
 * Modal dialog of the timer: device name and the list of switching events. The dialog adds and
 * removes events directly in the list handed over with setEvents, so the caller adopts that very
 * list after OK.
 */
public class timerConfig extends JDialog {

  /**
   * Supplies language and fonts, and is passed on to every new event.
   */
  private final OCConfig ocConfig;
  private final ResourceBundle langBundle;
  // Merker, ob Dialog mit Okay geschlossen wurde
  private boolean closedByOkay = false;
  // die Ereignisliste des Timers (keine Kopie)
  private List<timerEvent> events = new ArrayList<timerEvent>();

  // Wochentage in der Reihenfolge der Auswahl (Montag zuerst) als Calendar.DAY_OF_WEEK
  private static final int[] WEEKDAYS = {2, 3, 4, 5, 6, 7, 1};

  private JTextField textfieldDevice;
  private DefaultListModel<timerEvent> listModel;
  private JList<timerEvent> listEvents;
  private JComboBox<String> comboKind;
  private JComboBox<String> comboDay;
  private JSpinner spinnerHour;
  private JSpinner spinnerMinute;
  private JSpinner spinnerSecond;
  private JComboBox<String> comboState;
  private JButton buttonAdd;
  private JButton buttonRemove;
  private JButton buttonOkay;
  private JButton buttonQuit;

  /**
   * initComponents must run before updateFieldStates, which reads the combo and spinners it
   * creates. The initial kind is index 0 (minute), so at first only the second spinner is enabled.
   */
  public timerConfig(Frame parent, boolean modal, OCConfig ocConfig) {
    super(parent, modal);
    this.ocConfig = ocConfig;
    langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
    initComponents();
    updateFieldStates();
  }

  public void setDevice(String data) {
    textfieldDevice.setText(data);
  }

  public String getDevice() {
    return textfieldDevice.getText();
  }

  /**
   * The dialog works on this list itself.
   */
  public void setEvents(List<timerEvent> events) {
    this.events = events;
    // The model is rebuilt right away, so the list shows the given events.
    refreshList();
  }

  public boolean getDialogClosedByOkay() {
    return closedByOkay;
  }

  /**
   * Fingerprint of the device name and the events (kind, time, state, in list order). It reads the
   * dialog's own list model, because the caller's list is the timer's live list after OK.
   */
  public int hash() {
    // Starts from the device name and folds in each event's list text with factor 31. For events
    // with texts a and b the result is (h·31 + a.hashCode)·31 + b.hashCode, where h is the name's
    // hash; int overflow simply wraps.
    int hash = textfieldDevice.getText().hashCode();
    for (int index = 0; index < listModel.size(); index++) {
      hash = 31 * hash + listModel.get(index).toString().hashCode();
    }
    return hash;
  }

  /**
   * Clears and refills the model from events in list order; the model holds the same event
   * objects, not copies.
   */
  private void refreshList() {
    listModel.clear();
    for (timerEvent event : events) {
      listModel.addElement(event);
    }
  }

  /**
   * Only the fields the chosen repetition needs are enabled: minute → second; hour → minute,
   * second; day → hour, minute, second; week → all.
   */
  private void updateFieldStates() {
    int kind = comboKind.getSelectedIndex();
    // The weekday combo only matters for kind 3 (week). The second spinner is never disabled,
    // since every kind uses it.
    comboDay.setEnabled(kind == 3);
    spinnerHour.setEnabled(kind >= 2);
    spinnerMinute.setEnabled(kind >= 1);
  }

  private void buttonAddActionPerformed(ActionEvent evt) {
    // All three spinners are read even when disabled; the constructor chosen below uses only the
    // fields its kind needs.
    int hour = (Integer) spinnerHour.getValue();
    int minute = (Integer) spinnerMinute.getValue();
    int second = (Integer) spinnerSecond.getValue();
    // Index 0 of the state combo is the On entry, which becomes true.
    boolean state = comboState.getSelectedIndex() == 0;
    timerEvent event;
    // The index order matches comboKind: 0 minute, 1 hour, 2 day, 3 week. For example, kind 2 with
    // 06:30:00 and On builds timerEventDay(6, 30, 0, true).
    switch (comboKind.getSelectedIndex()) {
      case 0:
        event = new timerEventMinute(ocConfig, second, state);
        break;
      case 1:
        event = new timerEventHour(ocConfig, minute, second, state);
        break;
      case 2:
        event = new timerEventDay(ocConfig, hour, minute, second, state);
        break;
      default:
        // WEEKDAYS turns the combo position into a Calendar day: position 0 (Monday) gives 2, and
        // position 6 (Sunday) gives 1.
        event = new timerEventWeek(ocConfig, WEEKDAYS[comboDay.getSelectedIndex()], hour, minute, second,
            state);
        break;
    }
    // The event goes to the end of the caller's list, so after the refresh it is the last row,
    // which is then selected.
    events.add(event);
    refreshList();
    listEvents.setSelectedIndex(events.size() - 1);
  }

  private void buttonRemoveActionPerformed(ActionEvent evt) {
    // Model rows follow events one to one, so the selected row index is also the index in events;
    // with no selection (-1) nothing happens.
    int index = listEvents.getSelectedIndex();
    if (index >= 0) {
      events.remove(index);
      refreshList();
    }
  }

  /**
   * Grid cell at column x, row y, spanning width columns, filling its cell with 5-pixel margins on
   * every side.
   */
  private GridBagConstraints cell(int x, int y, int width) {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = x;
    gridBagConstraints.gridy = y;
    gridBagConstraints.gridwidth = width;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    return gridBagConstraints;
  }

  private JLabel label(String key) {
    JLabel label = new JLabel(langBundle.getString(key));
    label.setFont(ocConfig.getFontDialog());
    label.setHorizontalAlignment(SwingConstants.LEFT);
    return label;
  }

  private void initComponents() {
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(langBundle.getString("FBS_TIME_TIMER_Parameter"));
    // This makes the dialog modal whatever the constructor's modal argument was.
    setModal(true);
    // Not resizable, so the fixed list size set below decides the dialog's width.
    setResizable(false);

    JPanel panel = new JPanel(new GridBagLayout());

    // Zeile 0: Gerät
    panel.add(label("FBS_Allgemein_Gerät"), cell(0, 0, 1));
    textfieldDevice = new JTextField();
    textfieldDevice.setColumns(ocConfig.getLengthName());
    textfieldDevice.setFont(ocConfig.getFontDialogInput());
    panel.add(textfieldDevice, cell(1, 0, 5));

    // Zeile 1: Liste der Ereignisse
    panel.add(label("FBS_TIME_TIMER_Event"), cell(0, 1, 1));
    listModel = new DefaultListModel<timerEvent>();
    listEvents = new JList<timerEvent>(listModel);
    listEvents.setFont(ocConfig.getFontDialogInput());
    listEvents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // feste Größe der Liste, damit der Dialog beim Hinzufügen nicht wächst
    java.awt.FontMetrics fm = listEvents.getFontMetrics(listEvents.getFont());
    listEvents.setFixedCellHeight(fm.getHeight() + 2);
    listEvents.setVisibleRowCount(8);
    JScrollPane scrollPane = new JScrollPane(listEvents);
    // The width is the text width of a long expected entry (week label, a long weekday name, a
    // time and the Off label) plus 40 pixels. The height is eight rows of font height + 2, plus 6
    // pixels, e.g. 8 × 18 + 6 = 150 with a 16-pixel font.
    scrollPane.setPreferredSize(new java.awt.Dimension(
        fm.stringWidth(langBundle.getString("FBS_TIME_TIMER_Week") + "  Donnerstag 00:00:00  "
            + langBundle.getString("FBS_TIME_TIMER_Event_Off")) + 40, 8 * (fm.getHeight() + 2) + 6));
    panel.add(scrollPane, cell(1, 1, 5));

    // Zeile 2: Überschriften der Eingabe
    panel.add(label("FBS_TIME_TIMER_Interval"), cell(0, 2, 1));
    panel.add(label("FBS_TIME_TIMER_Weekday"), cell(1, 2, 1));
    panel.add(label("FBS_TIME_TIMER_Time"), cell(2, 2, 3));

    // Zeile 3: Eingabe eines neuen Ereignisses
    comboKind = new JComboBox<String>(new String[]{
      langBundle.getString("FBS_TIME_TIMER_Minute"),
      langBundle.getString("FBS_TIME_TIMER_Hour"),
      langBundle.getString("FBS_TIME_TIMER_Day"),
      langBundle.getString("FBS_TIME_TIMER_Week")});
    comboKind.setFont(ocConfig.getFontDialogInput());
    comboKind.addActionListener((ActionEvent evt) -> updateFieldStates());
    panel.add(comboKind, cell(0, 3, 1));

    // getWeekdays returns an array indexed by Calendar.DAY_OF_WEEK, so names[WEEKDAYS[i]] lists
    // the localized names Monday first, and each combo position matches its WEEKDAYS index.
    String[] names = DateFormatSymbols.getInstance(ocConfig.getLanguage()).getWeekdays();
    String[] days = new String[WEEKDAYS.length];
    for (int i = 0; i < WEEKDAYS.length; i++) {
      days[i] = names[WEEKDAYS[i]];
    }
    comboDay = new JComboBox<String>(days);
    comboDay.setFont(ocConfig.getFontDialogInput());
    panel.add(comboDay, cell(1, 3, 1));

    // The spinner ranges 0–23 and 0–59 keep each entered time field within a valid clock range.
    spinnerHour = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
    spinnerMinute = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
    spinnerSecond = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
    spinnerHour.setFont(ocConfig.getFontDialogInput());
    spinnerMinute.setFont(ocConfig.getFontDialogInput());
    spinnerSecond.setFont(ocConfig.getFontDialogInput());
    for (JSpinner spinner : new JSpinner[]{spinnerHour, spinnerMinute, spinnerSecond}) {
      ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(2);
    }
    panel.add(spinnerHour, cell(2, 3, 1));
    panel.add(spinnerMinute, cell(3, 3, 1));
    panel.add(spinnerSecond, cell(4, 3, 1));

    comboState = new JComboBox<String>(new String[]{
      langBundle.getString("FBS_TIME_TIMER_Event_On"),
      langBundle.getString("FBS_TIME_TIMER_Event_Off")});
    comboState.setFont(ocConfig.getFontDialogInput());
    panel.add(comboState, cell(5, 3, 1));

    // Zeile 4: Hinzufügen / Entfernen
    buttonAdd = new JButton(langBundle.getString("FBS_TIME_TIMER_Add"));
    buttonAdd.setFont(ocConfig.getFontDialog());
    buttonAdd.addActionListener((ActionEvent evt) -> buttonAddActionPerformed(evt));
    panel.add(buttonAdd, cell(0, 4, 1));
    buttonRemove = new JButton(langBundle.getString("FBS_TIME_TIMER_Remove"));
    buttonRemove.setFont(ocConfig.getFontDialog());
    buttonRemove.addActionListener((ActionEvent evt) -> buttonRemoveActionPerformed(evt));
    panel.add(buttonRemove, cell(1, 4, 1));

    buttonOkay = new JButton(langBundle.getString("Option_Ok"));
    buttonOkay.setFont(ocConfig.getFontDialog());
    // OK and Cancel hide rather than dispose, so the text field and list model can still be read
    // after the modal call returns.
    buttonOkay.addActionListener((ActionEvent evt) -> {
      closedByOkay = true;
      setVisible(false);
    });
    buttonQuit = new JButton(langBundle.getString("Option_Abbrechen"));
    buttonQuit.setFont(ocConfig.getFontDialog());
    buttonQuit.addActionListener((ActionEvent evt) -> {
      closedByOkay = false;
      setVisible(false);
    });

    // The grid panel keeps its preferred size, with OK and Cancel in one row beneath it.
    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGroup(layout.createSequentialGroup()
        .addComponent(buttonOkay)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(buttonQuit)))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(buttonOkay)
        .addComponent(buttonQuit))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // timer liest getWidth()/getHeight() vor seinem eigenen pack()
    pack();
  }

  @Override
  public void setVisible(boolean b) {
    if (b) {
      closedByOkay = false;
    }
    super.setVisible(b);
  }
}
