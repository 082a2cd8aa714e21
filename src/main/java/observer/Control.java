package observer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import lanroNex.ErrorInfoJDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class Control implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {

    protected final OCConfig ocConfig;
    protected final ResourceBundle langBundle;
    //Objekt in den Steuerung als OmniGUI oder Header File enthalten ist
    private OmniControl omnicontrol;    //OmniGUI oder Header File
    private int drag_start_x;
    private int drag_start_y;
    private int plot_x;
    private int plot_y;
    private int plot_width;
    private int plot_height;
    private final int border_width;
    private final int diameter_pads;  //Durchmesser der Bedienflache
    private final double title_line_factor;
    private int plot_connect_space_top_bottom;
    private int dragged_start_x;
    private int dragged_start_y;
    //Wert auf dem die Maus innerhalb des Objekts steht
    private int mouse_in_control_x;
    private int mouse_in_control_y;
    //Wenn wahr, ist das Object per Drag und Drop bewegt worden
    private boolean is_dragged;
    //Hinterlegt das das Objekt farblich Markiert wurde
    private boolean drawed_lighted_body;
    //MouseMenu Einträge
    private final JMenuItem jMenuBlockOrder;
    private final JMenuItem jMenuItemViewError;
    //Namen der Ein- und Ausgänge
    private String[] names_of_inputs;
    private String[] names_of_outputs;
    //Name des Objekts als Funktion (Tafel)
    private String name_of_object;
    protected double scale_factor = 1;
    //Array Eintrage
    private static final int POS_X = 0;
    private static final int POS_Y = 1;
    private static final int WIDTH = 2;
    private static final int HEIGHT = 3;
    //Markiere ob das Control gelöscht werden soll
    private boolean to_delete = false;
    private int[][] input_data;
    private int[][] output_data;
    //Eindeutiger Identifikation
    private UUID id;    //Identifikation
    private int id_hash;    //hash Wert der Indentifikation
    protected int error;
    //Zeichenfläche, in der das Objekt liegt
    protected JPanel parent;
    // Fehlermeldungen
    protected String meldung;
    //Definition von Farben
    private final Color color_title;
    private final Color color_title_bar;
    private final Color color_input;
    private final Color color_output;
    private final Color color_background;
    //Schriftart des Textes
    private final Font font_title;
    private int font_title_height;
    //Wahr wenn die Listener installiert sind
    private boolean listener_installed;
    //Hinterlegt, dass sich eine Eigenschaft geändert hat und die Änderungen Angezeigt werden sollen
    private boolean data_obsolete;
    //Wenn wahr dann ist die Maus Inhalb vom Element
    private boolean mouse_in_control;
    //Wenn wahr, dann nderte sich eine Konfiguration
    private boolean conf_change;
    //Wenn wahr, dann nderte sich ein Ausgang
    private boolean output_change;
    //Menu
    private final JPopupMenu PopupMenu;
    ActionListener menuListener;

    protected DecimalFormat df;
    protected NumberFormat formatter;

    public abstract void calcControl();

    public abstract void drawDetailObject(Graphics2D g2D);

    public abstract void keyPressedDetailObject(KeyEvent evt);

    public abstract void keyTypedDetailObject(KeyEvent evt);

    public abstract void keyReleasedDetailObject(KeyEvent evt);

    public abstract void clickMouseDetailObject(MouseEvent evt);

    public abstract void draggMouseDetailObject(MouseEvent evt);

    public abstract void pressedMouseDetailObject(MouseEvent evt);

    public abstract void exitedMouseDetailObject(MouseEvent evt);

    public abstract void releasedMouseDetailObject(MouseEvent evt);

    public abstract void mouseWheelMovedDetailObject(MouseWheelEvent evt);

    abstract public void configurateElement(java.awt.event.ActionEvent evt);

    abstract public void getAllParameterAsXml(Document doc, Element elementen);

    abstract public void setAllParameterAsXml(Element elementen);

    abstract public void closePlotter();

    abstract public Value getObserverValueDetail(int port_in, int port_out);

    abstract public String getType();

    abstract public int getCategory();

    //Diese Routinen sind dann notwendig wenn der Input der Type Object ist.
    abstract public Value getValue(int port_out);

    abstract public void setValue(int port_in, Value data);

    abstract public void resetValue(int port_in);

    /**
     * Setzen des Übergeordneten Controls
     *
     * @param data Richtig übergebenes omnicontrol
     */
    public void setOmniControl(OmniControl data) {
        omnicontrol = data;
    }

    /**
     * Rückgabewert von OmniControl
     *
     * @return Rückgabe des Übergeordneten Controls oder Null
     */
    public OmniControl getOmniControl() {
        return omnicontrol;
    }

    /**
     * Setzt das Element Konfiguration als gändert
     */
    public void setConfChange() {
        conf_change = true;
    }

    /**
     * Setzt das Element Konfiguration als nicht gändert
     */
    public void unsetConfChange() {
        conf_change = false;
    }

    /**
     * Frage ob sich die Konfiguration geändert hat
     *
     * @return Rückgabe wahr wenn sich was änderte
     */
    public boolean isConfChanged() {
        return conf_change;
    }

    /**
     * Setzt den Ausgangs als gändert
     */
    public void setOutputChange() {
        output_change = true;
    }

    /**
     * Setzt das Element Ausgang als nicht gändert
     */
    public void unsetOutputChange() {
        output_change = false;
    }

    /**
     * Frage ob sich Ausgang geändert hat
     *
     * @return Rückgabe wahr wenn sich was änderte
     */
    public boolean isOutputChanged() {
        return output_change;
    }

    /**
     * Berechnet die Höhe des Objekts auf Grund der Anzahl von Ports
     *
     * @param anzahl_eingaenge Anzahl von Eingängen
     * @param anzahl_ausgaenge Anzahl von Ausgängen
     * @return Höhe des Objekts
     */
    protected int calc_height(int anzahl_eingaenge, int anzahl_ausgaenge) {
        // Height grows by 13 pixels per port beyond the first on the side with more ports.
        // Example: 3 inputs and 1 output give (3 - 1) * 13 + 57 = 83.
        if (anzahl_eingaenge >= anzahl_ausgaenge) {
            return ((anzahl_eingaenge - 1) * 13) + 57;   //Höhe anpassen
        } else {
            return ((anzahl_ausgaenge - 1) * 13) + 57;
        }
    }

    /**
     * Fragt ab ob die Maus über dem Element steht, damit es farblich
     * unterschieden werden kann.
     *
     * @return Wenn wahr, dann Maus über Element und farblich anders darstellen
     */
    public boolean checkForLightingBody() {
        return isMouseOverAll(mouse_in_control_x, mouse_in_control_y);
    }

    /**
     * Markiert ob das Element Farblich dargestellt wurde
     *
     * @param data Wahr wenn wahr
     */
    public void setDrawedLightedBody(boolean data) {
        drawed_lighted_body = data;
    }

    /**
     * Lesen ob das Element Farblich dargestellt wurde
     *
     * @return Wahr wenn wahr
     */
    public boolean getDrawedLightedBody() {
        return drawed_lighted_body;
    }

    /**
     * Ruft abgeleitete Beobachter Methode auf
     *
     * @param port_in Eingang die Ermittelt werden soll.
     * @param port_out Ausgang der Ermittelt werden soll.
     * @return geliefertes ValueObject
     */
    public Value getObserverValue(int port_in, int port_out) {
        return getObserverValueDetail(port_in, port_out);
    }

    /**
     * Randomisiert die Identifikation des Object
     */
    public void randomId() {
        // The hash is derived from the UUID's string form; the delete action and event routing
        // compare hashes, so two blocks with equal hashes would be treated as the same block.
        id = UUID.randomUUID();
        id_hash = id.toString().hashCode();
    }

    /**
     * Löschen des Listener für Maus, Mausbewegungen, Mausrad und Keyboard
     */
    public void deleteListener() {
        // Clears all menu entries, so a control cannot show its menu again after this call.
        PopupMenu.removeAll();
        menuListener = null;
        //Mouse
        parent.removeMouseListener(this);
        parent.removeMouseMotionListener(this);
        //Mausrad
        parent.removeMouseWheelListener(this);
        //Key
        parent.removeKeyListener(this);
        //Status von Listener
        listener_installed = false;
    }

    /**
     * Markiert das Element zum Löschen
     */
    public void setToDelete() {
        to_delete = true;
    }

    /**
     * Abfragen des zu löschen Status
     *
     * @return Rückgabe wahr wenn zu löschen
     */
    public boolean isToDelete() {
        return to_delete;
    }

    /**
     * Initalisiert die Klasse und setzt die Basisdaten
     */
    public Control(OCConfig ocConfig) {
        error = 0;
        meldung = "";
        this.ocConfig = ocConfig;
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());
        //Formatierer
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        //Vorgabewert
        omnicontrol = null;
        //Aktuelle Position der Maus etc
        PointerInfo info = MouseInfo.getPointerInfo();
        // The pointer location is read but not used; getPointerInfo can return null without a
        // mouse, which would throw here.
        info.getLocation();
        //Variable init.
        this.drag_start_x = -1;
        this.drag_start_y = -1;
        //Grafische Darstellung des Elements
        plot_x = 100;
        plot_y = 100;
        plot_width = 50;
        plot_height = 100;
        //Breite des Außen Rand (des äußeren Objekts)
        border_width = 2;
        //Durchmesser der Bedienflache
        diameter_pads = 8;
        title_line_factor = 1.4;
        //Grafikerzeugung
        is_dragged = false;
        input_data = new int[0][4];
        output_data = new int[0][4];
        names_of_inputs = new String[0];
        names_of_outputs = new String[0];
        //Farbenzuordnungen
        this.color_input = new Color(173, 216, 230);
        this.color_output = new Color(152, 252, 152);
        this.color_background = new Color(225, 225, 225);
        this.color_title_bar = new Color(170, 170, 170);
        this.color_title = new Color(0, 0, 0);
        //Name des Elements
        name_of_object = "";
        //Schriftart des Textes
        font_title = new Font(null, Font.PLAIN, 8);
        font_title_height = -1;
        //Abstand oben Unten farbige Connect Bereich im Objekt
        plot_connect_space_top_bottom = 15;
        //Eindeutiger Indentifikation
        id = UUID.randomUUID();
        id_hash = id.toString().hashCode();
        //Grafik Container
        parent = null;
        //Kein Listener installiert
        listener_installed = false;
        //Daten sind nicht aktuell
        data_obsolete = true;
        //MausMenue
        PopupMenu = new JPopupMenu();
        PopupMenu.setFont(ocConfig.getFontMenu());
        JMenuItem menu_item;
        PopupMenu.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Konfigurieren")));
        menu_item.setActionCommand("Konfigurieren");
        menu_item.setFont(ocConfig.getFontMenu());
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Konfigurieren") == 0) {
                configurateElement(e);
            }
        };
        menu_item.addActionListener(menuListener);
        // isCopyAble is called while the constructor runs, before subclass fields are set; an
        // override must not depend on its own instance state.
        if (isCopyAble()) {
            PopupMenu.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Kopieren")));
            menu_item.setActionCommand("Kopieren");
            menu_item.setFont(ocConfig.getFontMenu());
            menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
            menuListener = (ActionEvent e) -> {
                if (e.getActionCommand().compareTo("Kopieren") == 0) {
                    Panel panel = (Panel) parent;
                    panel.setSelectCopyControl(getObserverControl());
                }
            };
            menu_item.addActionListener(menuListener);
        }
        PopupMenu.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Löschen")));
        menu_item.setActionCommand("Löschen");
        menu_item.setFont(ocConfig.getFontMenu());
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Löschen") == 0) {
                Object[] options = {langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein")};
                int n = JOptionPane.showOptionDialog(parent.getParent(), langBundle.getString("Control_Menü_Löschen_Text"), langBundle.getString("Control_Menü_Löschen_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        options, options[0]);
                if (n == JOptionPane.YES_OPTION) {
                    Panel panel = (Panel) parent;
                    // The whole list is scanned and every block with this hash is marked, so each
                    // marking also sets the panel's change flag.
                    for (int i = 0; i < panel.getControlList().size(); i++) {
                        if (id_hash == panel.getControlList().get(i).getId_hash()) {
                            panel.getControlList().get(i).setToDelete();
                            panel.setConfChange();
                        }
                    }
                }
            }
            //Schriftart der Dialoge
            UIManager.put("OptionPane.messageFont", ocConfig.getFontDialog());
            UIManager.put("OptionPane.buttonFont", ocConfig.getFontDialog());
        };
        menu_item.addActionListener(menuListener);
        PopupMenu.add(jMenuItemViewError = new JMenuItem(langBundle.getString("Control_Menü_Fehlermeldung")));
        jMenuItemViewError.setFont(ocConfig.getFontMenu());
        jMenuItemViewError.setActionCommand("Fehlermeldung anzeigen");
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Fehlermeldung anzeigen") == 0) {
                final String[] infoData = new String[2];
                infoData[0] = getName();
                infoData[1] = meldung;
                ErrorInfoJDialog dialog = new ErrorInfoJDialog(null, true, ocConfig);
                dialog.setData(infoData);
                //Position bestimmen
                dialog.setLocation((getParent().getMousePosition()).x + getParent().getLocationOnScreen().x - (dialog.getWidth() / 2), (getParent().getMousePosition()).y + getParent().getLocationOnScreen().y - (dialog.getHeight() / 2));
                //Diallog anzeigen
                dialog.setVisible(true);
            }
        };
        jMenuItemViewError.addActionListener(menuListener);
        PopupMenu.add(jMenuBlockOrder = new JMenu(langBundle.getString("Control_Menü_Reihenfolge")));
        jMenuBlockOrder.setFont(ocConfig.getFontMenu());
        jMenuBlockOrder.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Reihenfolge_Erste_Position")));
        menu_item.setFont(ocConfig.getFontMenu());
        menu_item.setActionCommand("Funktionsbaustein an erste Position");
        menu_item.setFont(ocConfig.getFontMenu());
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Funktionsbaustein an erste Position") == 0) {
                getOmniControl().positionFunctionBlockToFirst(this);
            }
        };
        menu_item.addActionListener(menuListener);
        jMenuBlockOrder.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Reihenfolge_Nächste_Position")));
        menu_item.setFont(ocConfig.getFontMenu());
        menu_item.setActionCommand("Funktionsbaustein eine Position nach vorn");
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Funktionsbaustein eine Position nach vorn") == 0) {
                getOmniControl().positionFunctionBlockToPrev(this);
            }
        };
        menu_item.addActionListener(menuListener);
        jMenuBlockOrder.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Reihenfolge_Vorherige_Position")));
        menu_item.setFont(ocConfig.getFontMenu());
        menu_item.setActionCommand("Funktionsbaustein eine Position nach hinten");
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Funktionsbaustein eine Position nach hinten") == 0) {
                getOmniControl().positionFunctionBlockToNext(this);
            }
        };
        menu_item.addActionListener(menuListener);
        jMenuBlockOrder.add(menu_item = new JMenuItem(langBundle.getString("Control_Menü_Reihenfolge_Letzte_Position")));
        menu_item.setFont(ocConfig.getFontMenu());
        menu_item.setActionCommand("Funktionsbaustein an letzte Position");
        menuListener = (ActionEvent e) -> {
            if (e.getActionCommand().compareTo("Funktionsbaustein an letzte Position") == 0) {
                getOmniControl().positionFunctionBlockToLast(this);
            }
        };
        menu_item.addActionListener(menuListener);
        //Schriftart allgemeinen Fenstern
        UIManager.put("MenuItem.acceleratorFont", ocConfig.getFontMenuAccelerator());
        UIManager.put("PopupMenu.font", ocConfig.getFontMenu());
    }

    //Ermittelt die notwendigen Nachkommastellen
    public int ermittelNachkommastellen(double zahl) {
        int nach_komma_stellen;
        String string = DecimalFormat.getNumberInstance().format(zahl);
        // The digit count is the length after the last decimal separator of the default-locale
        // format, which rounds to three fraction digits; e.g. 2.5 gives "2.5" and 1, a whole
        // number gives 0.
        if (string.substring(string.lastIndexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()) + 1).length() < string.length()) {
            nach_komma_stellen = string.substring(string.lastIndexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()) + 1).length();
        } else {
            nach_komma_stellen = 0;
        }
        return nach_komma_stellen;
    }

    /**
     * Liefert das Menue eines Objekts zurück, bei den Blöcken das
     * Rechtsklickmenue
     *
     * @return Rückgabe des Menues auf Objektbasis. Kann verändert werden.
     */
    public JPopupMenu getPopupMenu() {
        return PopupMenu;
    }

    /**
     * Abfragen ob ein Objekt kopierbar sein soll.
     *
     * @return False Objekt soll nicht kopierbar sein
     */
    public boolean isCopyAble() {
        return false;
    }

    /**
     * Abfragen ob Block ein Extra Fenster besitzt.
     *
     * @return False Block besitzt kein Extra Fenster
     */
    public boolean isAdditionalFrame() {
        return false;
    }

    /**
     * Rückgabe der Zeichenoberfläche in der das Objekt eingebunden wurde
     *
     * @return JPanel Zeichenfläche
     */
    public JPanel getParent() {
        return this.parent;
    }

    public Control getObserverControl() {
        return this;
    }

    /**
     * Ermittelt den Skalierungsfaktor des Blocks bezogen auf die
     * Standardgröße.
     *
     * @return Skalierungsfaktor
     */
    public double getScaleFactor() {
        return scale_factor;
    }

    public Color getColorInput() {
        return this.color_input;
    }

    public Color getColorOutput() {
        return this.color_output;
    }

    public int getDiameterPads() {
        return this.diameter_pads;
    }

    public int getBorderWidth() {
        return this.border_width;
    }

    public int getFrameX(int x) {
        return plot_x + x;
    }

    public int getFrameY(int y) {
        // Converts block-relative Y into panel Y by adding the title height times 1.5; getObjY is
        // the exact inverse. Before the first paint the title height is -1, so the offset is
        // int(-1.5) = -1.
        return plot_y + y + (int) (font_title_height * 1.5);
    }

    public int getObjX(int x) {
        return x - plot_x;
    }

    public int getObjY(int y) {
        return y - plot_y - (int) (font_title_height * 1.5);
    }

    /**
     * Setzt/Ändert die Höhe des Objekts
     *
     * @param height Wert in Pixel
     */
    public void setHeight(int height) {
        this.plot_height = height;
    }

    /**
     * Holt die Höhe des Objekts
     *
     * @return Wert in Pixel
     */
    public int getHeight() {
        return plot_height;
    }

    /**
     * Setzt/Ändert die Abstand vom Oberem und Untern Rand zur farbigem Leiste
     * in Pixel
     *
     * @param value Wert in Pixel
     */
    public void plotConnectSpaceTopBottom(int value) {
        this.plot_connect_space_top_bottom = value;
    }

    /**
     * Setzt/Ändert die Breite des Objekts
     *
     * @param width Wert in Pixel
     */
    public void setWidth(int width) {
        this.plot_width = width;
    }

    /**
     * Holt die Breite des Objekts
     *
     * @return Wert in Pixel
     */
    public int getWidth() {
        return plot_width;
    }

    /**
     * Setzt die Anzahl der Eingänge und legt die Daten der Eingänge neu an
     *
     * @param number Anzahl der Eingänge des Elements
     */
    public void setNumberOfInputs(int number) {
        // Replacing the arrays discards existing names and pad positions; new names start as null
        // and are skipped when drawn until set.
        names_of_inputs = new String[number];
        input_data = new int[number][4];
    }

    /**
     * Setzt die Namen der Eingänge des Objekts
     *
     * @param number Nummer des Eingangs. Start bei 0.
     * @param name Name des Eingangs.
     */
    public void setNameOfInputs(int number, String name) {
        if (number >= 0 && number < names_of_inputs.length) {
            names_of_inputs[number] = name;
        }
    }

    /**
     * Ermittelt den Namen des gesuchten Eingangs des Objekts
     *
     * @param number Nummer des Eingangs. Start bei 0.
     * @return name Name des Eingangs.
     */
    public String getNameOfInputs(int number) {
        // No range check here, unlike setNameOfInputs; an invalid index throws
        // ArrayIndexOutOfBoundsException.
        return names_of_inputs[number];
    }

    /**
     * Setzt die Anzahl der Ausgänge und legt die Daten der Ausgänge neu an
     *
     * @param number Anzahl der Ausgänge des Elements
     */
    public void setNumberOfOutputs(int number) {
        names_of_outputs = new String[number];
        output_data = new int[number][4];
    }

    /**
     * Setzt die Namen der Ausgänge des Objekts
     *
     * @param number Nummer des Ausgangs. Start bei 0.
     * @param name Name des Ausgangs.
     */
    public void setNameOfOutputs(int number, String name) {
        if (number >= 0 && number < names_of_outputs.length) {
            names_of_outputs[number] = name;
        }
    }

    /**
     * Ermittelt den Namen des gesuchten Ausgangs, der ewünschten Ausgangs des
     * Objekts
     *
     * @param number Nummer des Ausgangs. Start bei 0.
     * @return name Name des Ausgangs.
     */
    public String getNameOfOutputs(int number) {
        return names_of_outputs[number];
    }

    /**
     * Setzt den Namen der Funktion/des Objekts was in der Grafik dargestellt
     * wird.
     *
     * @param name Name des Objekts
     */
    public void setName(String name) {
        name_of_object = name;
    }

    /**
     * Ermittelt den Namen des Objekts
     *
     * @return name Name des Objekts
     */
    public String getName() {
        return name_of_object;
    }

    /**
     * Setzt die Zeichenfläche des Elements
     *
     * @param parent Zeichenfläche, in der das Element liegt
     */
    public void setParent(JPanel parent) {
        this.parent = parent;
    }

    /**
     * Rückgabe der Schriftart für den Titel
     *
     * @return Rückgabe der Fontgröße
     */
    public int getFontTitleHeight() {
        return font_title_height;
    }

    /**
     * Zeichnen einer Mitteldargestellten Parameterliste unter dem Objekt
     *
     * @param g Grafikkontext.
     * @param text Array von Parametern und Text.
     * @param x_top Bildschirm X position des linken Rands.
     * @param y_top Bildschirm Y position des oberen Rands.
     * @param x_bottom Bildschirm X position des rechten Rands.
     */
    public void drawParameters(Graphics2D g, String[] text, int x_top, int y_top, int x_bottom) {
        //Darstellung der Parameter
        if (((Panel) parent).isBlockDetailsOn()) {
            //Schriftgröße
            Font fontID = new Font(null, Font.PLAIN, 9);
            g.setFont(fontID);
            //Ermittelung max. Textbreite
            int maxTextPixelLength;
            int textPixelLength;
            maxTextPixelLength = 0;
            textPixelLength = 0;
            // Finds the widest line so the background box fits the longest parameter text.
            for (String text1 : text) { //Ermittlung Text welcher die breiteste pixelanzahl hat
                textPixelLength = g.getFontMetrics().stringWidth(text1);
                if (textPixelLength >= maxTextPixelLength) {
                    maxTextPixelLength = textPixelLength;
                }
            }
            //Hintergrund
            int LineHeight = 11;
            float IntTopX = x_top;
            float IntTopY = y_top + 5;
            float IntW = (x_bottom - x_top);
            float IntH = LineHeight * text.length;
            //Text mittig
            float IntMX = (float) (IntTopX + IntW / 2.0);
            IntW = (maxTextPixelLength + 6);
            IntTopX = (float) (IntMX - IntW / 2.0);
            g.setColor(Color.DARK_GRAY);
            g.fillRoundRect((int) IntTopX - 1, (int) IntTopY - 1, (int) IntW + 2, (int) IntH + 4 + 2, 10, 10);
            g.setColor(Color.LIGHT_GRAY);
            g.fillRoundRect((int) IntTopX + 1, (int) IntTopY + 1, (int) IntW - 2, (int) IntH + 4 - 2, 8, 8);
            g.setColor(Color.BLACK);
            for (int i = 0; i < text.length; i++) {
                textPixelLength = g.getFontMetrics().stringWidth(text[i]);
                g.drawString(text[i], (float) (IntMX - textPixelLength / 2.0), (IntTopY + (LineHeight * (i + 1))));
            }
        }
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent evt) {//Mausrad bewegt
        // Wheel with Ctrl held is ignored by blocks.
        if (!evt.isControlDown()) {
            List<Control> ControlList = ((Panel) parent).getControlList();
            for (int i = 0; i < ControlList.size(); i++) {//Abfragen über welchem Block der Mauszeiger steht
                if (ControlList.get(i).isMouseOverMain((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {//Mauszeiger ist über Block
                    // Several blocks may lie under the mouse; only this block reacts, and only if
                    // the first block found under the mouse is this one.
                    if (getId_hash() == ControlList.get(i).getId_hash()) {//Nur eigenen Block bearbeiten aber unabhängig von Input / Output / Scopes
                        mouseWheelMovedDetailObject(evt);
                        i = ControlList.size();//Checkabschalten
                    }
                }
            }
        }
    }

    @Override
    public void keyPressed(KeyEvent evt) {//Taste gedrückt
        //Wenn der Mauszeiger über einem Block ist und gleichzeitig ein anderer Block kopiert wird
        if (((Panel) parent).getSelectNewControl() == this) {//Wenn Block selektiert ist
        } else {//anderer Block wird eingefügt
            if (evt.isControlDown()) {//Strg+K: Konfiguration öffnen
                if (evt.getKeyCode() == KeyEvent.VK_K) {
                    List<Control> ControlList = ((Panel) parent).getControlList();
                    ControlList.forEach((ControlList1) -> {
                        //Position der Maus in der Zeichenfläche
                        java.awt.Point mouse = getParent().getMousePosition();
                        //Skalierungsfaktor der Zeichenfläche
                        Double scale = getScaleFactor();
                        //Spezialabfrage um nachfolgende Division nicht zum absturz zu bringen
                        if (scale == 0.0) {
                            scale = 0.001;
                        }
                        //Abfragen ob in einem InputOutput Element
                        if (mouse != null) {//Mausposition bekannt?
                            if (ControlList1.isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Objekt
                                if (getId_hash() == ControlList1.getId_hash()) {//richtiges Block Element gefunden
                                    ControlList1.configurateElement(null);
                                }
                            }
                        }
                    });
                    evt.consume();
                }
            }
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {//Entf gedrückt
                //Wenn Block unter Mauszeiger löschen
                List<Control> ControlList = ((Panel) parent).getControlList();
                for (int i = 0; i < ControlList.size(); i++) {//Abfragen über welchem Block der Mauszeiger steht
                    //Position der Maus in der Zeichenfläche
                    java.awt.Point mouse = getParent().getMousePosition();
                    //Skalierungsfaktor der Zeichenfläche
                    Double scale = getScaleFactor();
                    //Spezialabfrage
                    if (scale == 0.0) {
                        scale = 0.001;
                    }
                    //Abfragen ob in einem InputOutput Element
                    if (mouse != null) {//Mausposition bekannt?
                        // The list is re-checked by index because deletion marking could otherwise
                        // act on a list that changed size during the dialog.
                        if (i < ControlList.size()) {//Liegt Element innerhalb des zu prüfenen Bereichs? -> Fehlermeldung Problem Element gelöscht
                            if (ControlList.get(i).isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Block
                                if (getId_hash() == ControlList.get(i).getId_hash()) {//Nur eigenen Block bearbeiten aber unabhängig von Input / Output / Scopes
                                    Object[] options = {langBundle.getString("Option_Ja"), langBundle.getString("Option_Nein")};
                                    int n = JOptionPane.showOptionDialog(parent.getParent(), langBundle.getString("Control_Menü_Löschen_Text"), langBundle.getString("Control_Menü_Löschen_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                                            options, options[0]);
                                    if (n == JOptionPane.YES_OPTION) {//Ja
                                        // Marking only sets a flag; removal from the list is left
                                        // to the panel, so indices stay stable inside this loop.
                                        ControlList.get(i).setToDelete();
                                        ((Panel) parent).setConfChange();
                                    }
                                }
                            }
                        }
                    }
                }
                evt.consume();
            }
            if (evt.isControlDown()) {//Strg+C: kopieren
                if (evt.getKeyCode() == KeyEvent.VK_C) {
                    List<Control> ControlList = ((Panel) parent).getControlList();
                    ControlList.forEach((ControlList1) -> {
                        //Position der Maus in der Zeichenfläche
                        java.awt.Point mouse = getParent().getMousePosition();
                        //Skalierungsfaktor der Zeichenfläche
                        Double scale = getScaleFactor();
                        //Spezialabfrage um nachfolgende Division nicht zum absturz zu bringen
                        if (scale == 0.0) {
                            scale = 0.001;
                        }
                        //Abfragen ob in einem InputOutput Element
                        if (mouse != null) {//Mausposition bekannt?
                            if (ControlList1.isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Objekt
                                if (getId_hash() == ControlList1.getId_hash()) {//richtiges Block Element gefunden
                                    Panel panel = (Panel) parent;
                                    panel.setSelectCopyControl(getObserverControl());
                                }
                            }
                        }
                    });
                    evt.consume();
                }
            }
        }
        //Zuordnung Control und evt.get...
        //Ab hier nur die Controls verarbeiten, wo auch der Mauszeiger drauf steht
        List<Control> ControlList = ((Panel) parent).getControlList();
        // Stops at the first block under the mouse; if that block is not this one, this block's
        // handler is not called even if it also lies under the mouse.
        for (int i = 0; i < ControlList.size(); i++) {
            java.awt.Point mouse = getParent().getMousePosition();  //Position der Maus in der Zeichenfläche
            Double scale = getScaleFactor();
            if (scale == 0.0) {
                scale = 0.001;
            }
            if (mouse != null) {//Mausposition bekannt?
                if (ControlList.get(i).isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Objekt
                    if (getId_hash() == ControlList.get(i).getId_hash()) {
                        keyPressedDetailObject(evt);  //Methode "keyPressedDetailObject" des Controls wird nun erst ausgeführt
                        //abfragen beenden
                        i = ControlList.size();
                    } else {//Anderer Block liegt unter dem Mauszeiger
                        i = ControlList.size();
                    }
                }
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent evt) {//Taste losgelassen
        List<Control> ControlList = ((Panel) parent).getControlList();
        for (int i = 0; i < ControlList.size(); i++) {
            java.awt.Point mouse = getParent().getMousePosition();  //Position der Maus in der Zeichenfläche
            Double scale = getScaleFactor();
            if (scale == 0.0) {
                scale = 0.001;
            }
            if (mouse != null) {//Mausposition bekannt?
                if (ControlList.get(i).isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Objekt
                    if (getId_hash() == ControlList.get(i).getId_hash()) {
                        keyReleasedDetailObject(evt);  //Methode "keyReleasedDetailObject" des Controls wird nun erst ausgeführt
                        //abfragen beenden
                        i = ControlList.size();
                    } else {//Anderer Block liegt unter dem Mauszeiger
                        i = ControlList.size();
                    }
                }
            }
        }
    }

    @Override
    public void keyTyped(KeyEvent evt) {//Taste getippt
        List<Control> ControlList = ((Panel) parent).getControlList();
        for (int i = 0; i < ControlList.size(); i++) {
            java.awt.Point mouse = getParent().getMousePosition();  //Position der Maus in der Zeichenfläche
            Double scale = getScaleFactor();
            if (scale == 0.0) {
                scale = 0.001;
            }
            if (mouse != null) {//Mausposition bekannt?
                if (ControlList.get(i).isMouseOverMain((int) (mouse.x / scale), (int) (mouse.y / scale))) {//Mauszeiger ist über Objekt
                    if (getId_hash() == ControlList.get(i).getId_hash()) {
                        keyTypedDetailObject(evt);  //Methode "keyTypedDetailObject" des Controls wird nun erst ausgeführt
                        //abfragen beenden
                        i = ControlList.size();
                    } else {//Anderer Block liegt unter dem Mauszeiger
                        i = ControlList.size();
                    }
                }
            }
        }
    }

    @Override
    public void mouseDragged(MouseEvent evt) {
        Panel panel = (Panel) getParent();
        // Deltas are in unscaled block coordinates because panel pixels are divided by the current
        // zoom factor.
        int delta_x = (int) (evt.getX() / scale_factor - drag_start_x);    //Verschiebung Maus in x
        int delta_y = (int) (evt.getY() / scale_factor - drag_start_y);    //Verschiebung Maus in y
        //Nicht aus dem Sichtfeld/Bildbereich nach links bewegen
        if (getPosX() + delta_x <= 10 && delta_x < 0) {
            drag_start_x = (int) (evt.getX() / scale_factor);
        }
        //Nicht aus dem Sichtfeld/Bildbereich nach oben bewegen
        if (getPosY() + delta_y <= 2 && delta_y < 0) {
            drag_start_y = (int) (evt.getY() / scale_factor);
        }
        //Nicht aus dem Sichtfeld/Bildbereich nach rechts bewegen
        if (getPosX() + getWidth() + delta_x >= panel.getImageSizeWidth() - 10 && delta_x > 0 && drag_start_x != -1) {
            drag_start_x = (int) (evt.getX() / scale_factor);
        }
        //Nicht aus dem Sichtfeld/Bildbereich nach unten bewegen
        if (getPosY() + getHeight() + delta_y >= panel.getImageSizeHeight() - 2 && delta_y > 0 && drag_start_y != -1) {
            drag_start_y = (int) (evt.getY() / scale_factor);
        }
        if (!(panel.isGroupSelected())) {//Im Moment ist keine Gruppenauswahl getroffen
            if (isMouseOverAll((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
                mouse_in_control = true;
                mouse_in_control_x = (int) (evt.getX() / scale_factor);
                mouse_in_control_y = (int) (evt.getY() / scale_factor);
            } else {
                if (this.mouse_in_control) {
                    exitedMouseDetailObject(evt);
                }
                mouse_in_control = false;
                mouse_in_control_x = -1;
                mouse_in_control_y = -1;
            }
            // Drag start is -1 whenever no move is in progress: set in the constructor and by
            // mouseReleased, replaced with a real point only by mousePressed over the title bar.
            if (drag_start_x == -1 || drag_start_y == -1) {//Kein Verschieben aktiv
                List<Control> ControlList = ((Panel) parent).getControlList();
                for (int i = 0; i < ControlList.size(); i++) {
                    if (ControlList.get(i).isMouseOverMain((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {//Mauszeiger ist über Objekt
                        if (getId_hash() == ControlList.get(i).getId_hash()) {//Ist es dieses Element?
                            // A drag event carries no button, so getButton() is usually NOBUTTON
                            // here; the menu branch only runs if a platform reports button 3.
                            if (evt.getButton() == MouseEvent.BUTTON3 && evt.getClickCount() == 0) {//Rechte Maustaste
                                jMenuItemViewError.setVisible(!(error == 0));
                                //Blockreihenfolge prüfen
                                jMenuBlockOrder.setVisible(((Panel) parent).isBlockOrderOn());
                                //Menü für Auswahl anzeigen
                                PopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                            } else {
                                draggMouseDetailObject(evt);
                                i = ControlList.size();//abbruch
                            }
                        }
                    }
                }
            } else {
                if (is_dragged) {//Position verschieben (wenn linke Maustaste gedrückt)
                    // Moves by the difference to the last drag point, then stores the current
                    // point so the next event only adds the new increment.
                    setPosition(getPosX() + (int) (evt.getX() / scale_factor) - drag_start_x, getPosY() + (int) (evt.getY() / scale_factor) - drag_start_y);//Position verändern
                    drag_start_x = (int) (evt.getX() / scale_factor);//Startpunkt für verschieben
                    drag_start_y = (int) (evt.getY() / scale_factor);
                    evt.consume();
                    ((Panel) getParent()).resetDesktop();       //Desktop anpassen
                    ((Panel) getParent()).updateUI();
                    setConfChange();
                }
            }
        }
    }

    @Override
    //Mausbewegung und evtl. Objekt Update
    public void mouseMoved(MouseEvent evt) {
        //Popup Menue für Block
        if (evt.getButton() == MouseEvent.BUTTON3 && evt.getClickCount() == 0) {//Rechte Maustaste für Menue
            jMenuItemViewError.setVisible(!(error == 0));
            //Blockreihenfolge prüfen
            jMenuBlockOrder.setVisible(((Panel) parent).isBlockOrderOn());
            PopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        } else if (isMouseOverAll((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
            mouse_in_control = true;
            mouse_in_control_x = (int) (evt.getX() / scale_factor);
            mouse_in_control_y = (int) (evt.getY() / scale_factor);
        } else {
            if (this.mouse_in_control) {
                exitedMouseDetailObject(evt);
            }
            mouse_in_control = false;
            mouse_in_control_x = -1;
            mouse_in_control_y = -1;
        }
    }

    @Override
    public void mouseExited(MouseEvent evt) {
    }  //Maus hat das Element verlassen

    @Override
    public void mouseEntered(MouseEvent evt) {
    }  //Maus ist in Element

    @Override
    public void mouseReleased(MouseEvent evt) {
        // Releasing always ends the drag; the block's release handler only runs when the mouse is
        // over this block.
        drag_start_x = -1;
        drag_start_y = -1;
        is_dragged = false;
        if (isMouseOverAll((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
            //Maus ist über einem Objekt
            ((Panel) getParent()).resetDesktop();       //Desktop anpassen
            ((Panel) getParent()).updateUI();
            //Methode des Controls wird ausgeführt, z.B Logik oder Taster
            releasedMouseDetailObject(evt);     //Ausführen
            evt.consume();
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        //Bereich markieren auf welchen das Objekt geklickt wurde. Bereiche für Drag and Drop, für Menue und ...
        List<Control> ControlList = ((Panel) this.parent).getControlList();
        for (int i = 0; i < ControlList.size(); i++) {//Abfragen über welchem Block der Mauszeiger steht
            // Only this block's own entry under the mouse triggers its press handler; each Control
            // is registered on the same panel, so the press is delivered once per block.
            if (getId_hash() == ControlList.get(i).getId_hash() && ControlList.get(i).isMouseOverAll((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {
                pressedMouseDetailObject(evt);
            }
            // The loop stops at the first block whose title bar is under the mouse, so with
            // overlapping blocks only the first one in list order starts a drag.
            if (ControlList.get(i).isMouseOverDrag((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {//Mauszeiger ist über Objekt für Drag and Drop
                if (getId_hash() == ControlList.get(i).getId_hash()) {//Ist es dieses Element?
                    drag_start_x = (int) (evt.getX() / scale_factor);//Startpunkt für verschieben
                    drag_start_y = (int) (evt.getY() / scale_factor);
                    is_dragged = true;
                    i = ControlList.size();//beenden der Abfrage
                } else {//Anderer Block liegt unter dem Mauszeiger
                    i = ControlList.size();
                }
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Right single click opens the menu, a left double click on the title bar opens
        // configuration, anything else goes to the subclass.
        if (isMouseOverMain((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {//Mauszeiger liegt über Objekt
            if (evt.getButton() == MouseEvent.BUTTON3 && evt.getClickCount() == 1) {//Rechte Maustaste fü MausMenue
                ((Panel) parent).clearSelectBox();
                jMenuItemViewError.setVisible(!(error == 0));
                //Blockreihenfolge prüfen
                jMenuBlockOrder.setVisible(((Panel) parent).isBlockOrderOn());
                PopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            } else if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2
                    && isMouseOverDrag((int) (evt.getX() / scale_factor), (int) (evt.getY() / scale_factor))) {//Maustaste links doppelt im Bewegungsbereich geklickt
                ((Panel) parent).clearSelectBox();
                configurateElement(null);
            } else {
                clickMouseDetailObject(evt);
            }
        }
    }

    /**
     * Abfragen ober er Dragged and Droped wurde oder nicht
     *
     * @return Rückgabe: Wahr wenn er bewegt wurde.
     */
    public boolean isDragged() {
        return is_dragged;
    }

    /**
     * Abfragen ob er farblich dargestellt wurde.
     *
     * @return Rückgabe: Wahr wenn er farblich dargestellt wurde.
     */
    public boolean isSelectedControl() {
        return drawed_lighted_body;
    }

    /**
     * Rückgabe der Id als Text (übertragbar für XML oder Filesystem)
     *
     * @return Identifikation als Text
     */
    public String getId() {
        return id.toString();
    }

    /**
     * Rückgabe des Hash Werts der Id
     *
     * @return id_hash Identifikation als Hash
     */
    public int getId_hash() {
        return id_hash;
    }

    /**
     * Rückgabe der Id
     *
     * @return Identifikation als UUID
     */
    public UUID getId_UUID() {
        return id;
    }

    /**
     * Setzt die Id aus einem Text
     *
     * @param data Eindeutige ID als Text
     */
    public void setId(String data) {
        // Throws IllegalArgumentException for a text that is not a UUID; the hash is refreshed
        // together with the id.
        id = UUID.fromString(data);
        id_hash = id.toString().hashCode();
    }

    /**
     * Anzahl der Eingänge
     *
     * @return Rückgabe: Anzahl der Eingänge
     */
    public int getNumberOfInput() {
        return names_of_inputs.length;
    }

    /**
     * Abfragen ob die Maus über einem Eingang liegt
     *
     * @param mouse_x X-Koordinate der Maus
     * @param mouse_y Y-Koordinate der Maus
     * @return Rückgabe: Welcher Eingang ist betroffen z.B. bei 0 der 1. Bei -1
     * keiner
     */
    public int isMouseOverInput(int mouse_x, int mouse_y) {
        // Bounds are inclusive on all sides, so a 6-pixel pad at x=10 reacts from 10 through 16.
        for (int i = 0; i < names_of_inputs.length; i++) {
            if (mouse_x >= input_data[i][POS_X] && mouse_x <= input_data[i][POS_X] + input_data[i][WIDTH]
                    && mouse_y >= input_data[i][POS_Y] && mouse_y <= input_data[i][POS_Y] + input_data[i][HEIGHT]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fragt ab ob die Maus im Bereich von Drag and Drop liegt
     *
     * @param mouse_x X-Koordinate der Maus
     * @param mouse_y Y-Koordinate der Maus
     * @return Rückgabe: Wahr wenn Maus über Drag Drop Bereich
     */
    public boolean isMouseOverDrag(int mouse_x, int mouse_y) {
        if (mouse_x < plot_x) {
            return false;
        }
        if (mouse_x > plot_x + plot_width) {
            return false;
        }
        // The drag area is the title bar only: from plot_y down to plot_y plus the cached title
        // height times 1.4.
        if (mouse_y > plot_y + (int) (font_title_height * title_line_factor)) {
            return false;
        }
        if (mouse_y < plot_y) {
            return false;
        }
        return true;
    }

    /**
     * Anzahl der Ausgänge
     *
     * @return Rückgabe: Anzahl der Ausgänge
     */
    public int getNumberOfOutput() {
        return names_of_outputs.length;
    }

    /**
     * Abfragen ob die Maus über einem Ausgang liegt
     *
     * @param mouse_x X-Koordinate der Maus
     * @param mouse_y Y-Koordinate der Maus
     * @return Rückgabe: Welcher Ausgang ist betroffen z.B. bei 0 der 1. Bei -1
     * keiner
     */
    public int isMouseOverOutput(int mouse_x, int mouse_y) {
        for (int i = 0; i < names_of_outputs.length; i++) {
            if (mouse_x >= output_data[i][POS_X] && mouse_x <= output_data[i][POS_X] + output_data[i][WIDTH]
                    && mouse_y >= output_data[i][POS_Y] && mouse_y <= output_data[i][POS_Y] + output_data[i][HEIGHT]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Liegt die Maustastenposition über dem Objekt oder einem seiner Ein- oder
     * Ausgänge
     *
     * @param mouse_x X-Koordinate der Maus
     * @param mouse_y Y-Koordinate der Maus
     * @return Wahr wenn über dem Objekt oder einem Ein- oder Ausgang
     */
    public boolean isMouseOverAll(int mouse_x, int mouse_y) {
        // Port pads lie partly outside the body, so they are tested before the body rectangle.
        if (isMouseOverInput(mouse_x, mouse_y) != -1) {
            return true;
        }
        if (isMouseOverOutput(mouse_x, mouse_y) != -1) {
            return true;
        }
        if (mouse_x < plot_x) {
            return false;
        }
        if (mouse_x > plot_x + plot_width) {
            return false;
        }
        if (mouse_y < plot_y) {
            return false;
        }
        if (mouse_y > plot_y + plot_height) {
            return false;
        }
        return true;
    }

    /**
     * Liegt die Maustastenposition über dem Objekt
     *
     * @param mouse_x X-Koordinate der Maus
     * @param mouse_y Y-Koordinate der Maus
     * @return Wahr wenn innerhalb des Objekts
     */
    public boolean isMouseOverMain(int mouse_x, int mouse_y) {
        if (mouse_x < plot_x) {
            return false;
        }
        if (mouse_x > plot_x + plot_width) {
            return false;
        }
        if (mouse_y < plot_y) {
            return false;
        }
        if (mouse_y > plot_y + plot_height) {
            return false;
        }
        return true;
    }

    /**
     * Status: Daten veraltet oder nicht veraltet
     *
     * @return Rückgabe: Wahr wenn Daten veraltet
     */
    public boolean isDataObsolete() {
        return data_obsolete;
    }

    /**
     * Markiert die Daten als veraltet
     */
    public void setDataObsolete() {
        data_obsolete = true;
    }

    /**
     * X Position aus dem Controls Daten
     *
     * @return x_pos Position des Objekts
     */
    public int getPosX() {
        return plot_x;
    }

    /**
     * Y Position aus dem Controls Daten
     *
     * @return y_pos Position des Objekts
     */
    public int getPosY() {
        return plot_y;
    }

    /**
     * Abfragen der verbindungsstelle in x
     *
     * @param input Einen Eingang abfragen
     * @param output Einen Ausgang abfragen
     * @return Position x im Raster
     */
    public int getConnectPinX(int input, int output) {
        // Returns -1 when neither index is given or the given index is out of range, so callers
        // must treat -1 as "no pin".
        if (input == -1 && output == -1) {
            return -1;
        } else if (input < names_of_inputs.length && input != -1) {
            // The pin position is the pad's X plus half its width, i.e. the pad centre; input
            // takes precedence over output when both indices are valid.
            return input_data[input][POS_X] + input_data[input][WIDTH] / 2;
        } else if (output < names_of_outputs.length && output != -1) {
            return output_data[output][POS_X] + output_data[output][WIDTH] / 2;
        } else {
            return -1;
        }
    }

    /**
     * Abfragen der verbindungsstelle in y
     *
     * @param input Einen Eingang abfragen
     * @param output Einen Ausgang abfragen
     * @return Position y im Raster
     */
    public int getConnectPinY(int input, int output) {
        if (input == -1 && output == -1) {
            return -1;
        } else if (input < names_of_inputs.length && input != -1) {
            // The Y centre adds half of the WIDTH column, not HEIGHT; it gives the same result
            // only while pads stay square as drawObject makes them.
            return input_data[input][POS_Y] + input_data[input][WIDTH] / 2;
        } else if (output < names_of_outputs.length && output != -1) {
            return output_data[output][POS_Y] + output_data[output][WIDTH] / 2;
        } else {
            return -1;
        }
    }

    /**
     * Setzt die Position des Objekts
     *
     * @param x X - Position der linken oberen Ecke des Objekts
     * @param y Y - Position der linken oberen Ecke des Objekts
     */
    public void setPosition(int x, int y) {
        plot_x = x;
        plot_y = y;
    }

    /**
     * Startposition der Mausverschiebung markieren
     *
     * @param x X-Startposition der Mausverschiebung
     * @param y Y-Startposition der Mausverschiebung
     */
    public void setDraggedStartPosition(int x, int y) {
        dragged_start_x = x;
        dragged_start_y = y;
    }

    /**
     * Verschiebe Position auf x, y
     *
     * @param x X - Endposition der Mausverschiebung
     * @param y Y - Endposition der Mausverschiebung
     */
    public void draggPosition(int x, int y) {
        plot_x += x - dragged_start_x;
        plot_y += y - dragged_start_y;
        dragged_start_x = x;
        dragged_start_y = y;
        is_dragged = true;
    }

    // punkte am ende...
    public String trimmText(String text, FontMetrics fm, int width) {
        // Returns the text unchanged when it already fits into width pixels.
        String txt = text;
        // Each pass removes four characters and appends three dots, so the string shrinks by one
        // character per pass until it fits. A text shorter than four characters that is still too
        // wide makes substring throw.
        while (fm.stringWidth(txt) > width) {
            txt = txt.substring(0, txt.length() - 4);
            txt = txt + "...";
        }
        return txt;
    }

    /**
     * Renders the block and, as a side effect, recomputes every port hit rectangle, the title
     * height and the scale factor; hit tests before the first paint therefore see empty port
     * arrays and a title height of -1.
     */
    public void drawObject(Graphics2D g2D) {
        scale_factor = ((Panel) getParent()).getScaleFactor();
        //Autmatishe installation von Mouse und Keyboard Listenern, einmalig nach dem Erzeugen
        if (!listener_installed) {
            //Mouse
            parent.addMouseListener(this);
            parent.addMouseMotionListener(this);
            //Mausrad
            parent.addMouseWheelListener(this);
            //Keyboard
            parent.addKeyListener(this);
            //Markierung installiert
            listener_installed = true;
        }
        //Höhe des Titels berechnen
        g2D.setFont(font_title);                                        //Schriftart notwendig für Breitenberechnung
        FontMetrics fm = g2D.getFontMetrics();
        // The title height is cached here and reused by getFrameY, getObjY and isMouseOverDrag, so
        // those mappings are only valid after at least one paint.
        font_title_height = (int) ((fm.getHeight()) * title_line_factor);       //Höhe des Titel mit Faktor wegen Interpretation der Schriftart
        //Rahmen für Objekt schwarz.
        g2D.setColor(Color.BLACK);
        g2D.fillRect(plot_x, plot_y, plot_width, plot_height);
        // A nonzero error selects the red body colour; the highlight flag is cleared each paint,
        // so highlighting must be requested again before each repaint.
        if (error == 0) {//kein Fehler im System
            g2D.setColor(color_background);
            if (drawed_lighted_body) {
                g2D.setColor(new Color(190, 190, 190));
                drawed_lighted_body = false;
            }
        } else {//Fehler im System
            g2D.setColor(new Color(240, 120, 120));
            if (drawed_lighted_body) {
                g2D.setColor(new Color(240, 70, 70));
                drawed_lighted_body = false;
            }
        }
        //Hintergrundfarbe (unter Maus) im Innere des Objekts
        g2D.fillRect(plot_x + border_width, plot_y + border_width, plot_width - border_width * 2, plot_height - border_width * 2);
        //Bewegungsleiste
        g2D.setColor(color_title_bar);      //Farbe hellgrau
        //Bewegungsleiste: Hintergrund grau
        g2D.fillRect(plot_x + border_width, plot_y + border_width, plot_width - border_width * 2, (int) ((fm.getHeight()) * title_line_factor));
        if (names_of_inputs.length == 1) {//Entspricht Eingang
            g2D.setColor(Color.BLACK);
            //Position des Eingangs Ermitteln
            input_data[0][POS_X] = plot_x - diameter_pads + 2;
            // A single input is centred in the usable body height: with plot_height 100, margins
            // 15 and font height 10 the centre lies (100 - 30 - 10) / 2 = 30 pixels below the top
            // margin, shifted up by half the pad size.
            input_data[0][POS_Y] = plot_y + (int) ((fm.getHeight()) * title_line_factor) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / 2 - diameter_pads / 2 + 1 + plot_connect_space_top_bottom;
            input_data[0][WIDTH] = diameter_pads - 2;
            input_data[0][HEIGHT] = diameter_pads - 2;
            if (names_of_inputs[0] != null) {
                g2D.drawString(names_of_inputs[0], plot_x + 5, plot_y - 2 + (int) ((fm.getHeight()) * title_line_factor) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / 2 + diameter_pads / 2 + plot_connect_space_top_bottom);
            }
            //Ecken schwarz
            g2D.fillRect(input_data[0][POS_X] - 1, input_data[0][POS_Y] - 1, input_data[0][WIDTH] + 2, input_data[0][HEIGHT] + 2);
            Rectangle2D test = new Rectangle2D.Double(input_data[0][POS_X] - 1, input_data[0][POS_Y] - 1, input_data[0][WIDTH] + 2, input_data[0][HEIGHT] + 2);
            //Ermitteln ob Maus über dem Eingang und dann Farbe rot
            g2D.setColor(color_input);
            if (test.contains(mouse_in_control_x, mouse_in_control_y)) {
                g2D.setColor(Color.RED);
            }
            g2D.fillRect(input_data[0][POS_X], input_data[0][POS_Y], input_data[0][WIDTH], input_data[0][HEIGHT]);
        } else if (names_of_inputs.length > 1) {//Entspricht Mehrere Eingänge
            int max_text_width = 0;
            for (String names_of_input : names_of_inputs) {
                if (names_of_input != null && max_text_width < fm.stringWidth(names_of_input)) {
                    max_text_width = fm.stringWidth(names_of_input);
                }
            }
            for (int i = 0; i < names_of_inputs.length; i++) {
                g2D.setColor(Color.BLACK);
                //Mitte des Rechtecks unter der Leiste
                //Position des Eingangs Ermitteln
                input_data[i][POS_X] = plot_x - diameter_pads + 2;                                  //Position der Eingangsbuchse X (Quadrat der 1. Ecke)
                // Port rows share the body height minus both connect margins and one font line,
                // split evenly; each pad is centred in its row. Example with plot_height 100,
                // margins 15, font height 10 and two inputs: (100 - 30 - 10) / 2 = 30 pixels per
                // row, pad centre 15 pixels into the row.
                input_data[i][POS_Y] = plot_y - 1 + (int) ((fm.getHeight()) * title_line_factor) + i * ((plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_inputs.length) - diameter_pads / 2 + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_inputs.length / 2 + 1 + plot_connect_space_top_bottom;                             //Position der Eingangsbuchse Y (Quadrat der 1. Ecke)
                input_data[i][WIDTH] = diameter_pads - 2;                                       //Breite der Eingangsbuchse X (Quadrat der 1. Ecke)
                input_data[i][HEIGHT] = diameter_pads - 2;                                      //Höhe der Eingangsbuchse Y (Quadrat der 1. Ecke)
                if (names_of_inputs[i] != null) {
                    g2D.drawString(names_of_inputs[i], plot_x + 5 + (max_text_width - fm.stringWidth(names_of_inputs[i])) / 2, plot_y - 2 + (int) ((fm.getHeight()) * title_line_factor) + i * ((plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_inputs.length) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_inputs.length / 2 + diameter_pads / 2 + plot_connect_space_top_bottom);
                }
                //Ecken schwarz
                g2D.fillRect(input_data[i][POS_X] - 1, input_data[i][POS_Y] - 1, input_data[i][WIDTH] + 2, input_data[i][HEIGHT] + 2);
                //Ermitteln ob Maus über dem Eingang und dann Farbe rot
                Rectangle2D test = new Rectangle2D.Double(input_data[i][POS_X] - 1, input_data[i][POS_Y] - 1, input_data[i][WIDTH] + 2, input_data[i][HEIGHT] + 2);
                g2D.setColor(color_input);
                if (test.contains(mouse_in_control_x, mouse_in_control_y)) {
                    g2D.setColor(Color.RED);
                }
                g2D.fillRect(input_data[i][POS_X], input_data[i][POS_Y], input_data[i][WIDTH], input_data[i][HEIGHT]);
            }
        }
        if (names_of_outputs.length == 1) {                                    //Entspricht Ausgang
            g2D.setColor(Color.BLACK);
            //Position des Ausgangs
            output_data[0][POS_X] = plot_x + plot_width;                  //Position der Ausgangsbuchse X
            output_data[0][POS_Y] = plot_y + (int) ((fm.getHeight()) * title_line_factor) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / 2 - diameter_pads / 2 + 1 + plot_connect_space_top_bottom;               //Position der AusgangBuchse Y
            output_data[0][WIDTH] = diameter_pads - 2;                                      //Breite der Ausgangsbuchse X
            output_data[0][HEIGHT] = diameter_pads - 2;                                      //Höhe der Ausgangsbuchse Y (Quadrat der 1. Ecke)
            if (names_of_outputs[0] != null) {
                g2D.drawString(names_of_outputs[0], plot_x + plot_width - 5 - fm.stringWidth(names_of_outputs[0]), plot_y - 2 + (int) ((fm.getHeight()) * title_line_factor) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / 2 + diameter_pads / 2 + plot_connect_space_top_bottom);
            }
            //Ecken schwarz
            g2D.fillRect(output_data[0][POS_X] - 1, output_data[0][POS_Y] - 1, output_data[0][WIDTH] + 2, output_data[0][HEIGHT] + 2);
            Rectangle2D test = new Rectangle2D.Double(output_data[0][POS_X] - 1, output_data[0][POS_Y] - 1, output_data[0][WIDTH] + 2, output_data[0][HEIGHT] + 2);
            //Ermitteln ob Maus über dem Ausgang und dann Farbe rot
            g2D.setColor(color_output);
            if (test.contains(mouse_in_control_x, mouse_in_control_y)) {
                g2D.setColor(Color.RED);
            }
            g2D.fillRect(output_data[0][POS_X], output_data[0][POS_Y], output_data[0][WIDTH], output_data[0][HEIGHT]);
        } else if (names_of_outputs.length > 1) {                              //Entspricht Mehrere Ausgänge
            int max_text_width = 0;
            for (String names_of_output : names_of_outputs) {
                if (names_of_output != null && max_text_width < fm.stringWidth(names_of_output)) {
                    max_text_width = fm.stringWidth(names_of_output);
                }
            }
            for (int i = 0; i < names_of_outputs.length; i++) {
                //Mitte des Rechtecks unter der Leiste
                //Position des Ausgangs
                output_data[i][POS_X] = plot_x + plot_width;                      //Position der Ausgangsbuchse X
                output_data[i][POS_Y] = plot_y - 1 + (int) ((fm.getHeight()) * title_line_factor) + i * ((plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_outputs.length) - diameter_pads / 2 + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_outputs.length / 2 + 1 + plot_connect_space_top_bottom;                   //Position der Ausgangsbuchse Y
                output_data[i][WIDTH] = diameter_pads - 2;                                          //Breite der Ausgangsbuchse X
                output_data[i][HEIGHT] = diameter_pads - 2;                                          //Höhe der Ausgangsbuchse Y (Quadrat der 1. Ecke)
                g2D.setColor(Color.BLACK);
                if (names_of_outputs[i] != null) {
                    g2D.drawString(names_of_outputs[i], plot_x + plot_width - 5 - max_text_width + (max_text_width - fm.stringWidth(names_of_outputs[i])) / 2, plot_y - 2 + (int) ((fm.getHeight()) * title_line_factor) + i * ((plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_outputs.length) + (plot_height - 2 * plot_connect_space_top_bottom - fm.getHeight()) / names_of_outputs.length / 2 + diameter_pads / 2 + plot_connect_space_top_bottom);
                }
                //Ecken schwarz
                g2D.fillRect(output_data[i][POS_X] - 1, output_data[i][POS_Y] - 1, output_data[i][WIDTH] + 2, output_data[i][HEIGHT] + 2);
                Rectangle2D test = new Rectangle2D.Double(output_data[i][POS_X] - 1, output_data[i][POS_Y] - 1, output_data[i][WIDTH] + 2, output_data[i][HEIGHT] + 2);
                //Ermitteln ob Maus über dem Ausgang und dann Farbe rot
                g2D.setColor(color_output);
                if (test.contains(mouse_in_control_x, mouse_in_control_y)) {
                    g2D.setColor(Color.RED);
                }
                g2D.fillRect(output_data[i][POS_X], output_data[i][POS_Y], output_data[i][WIDTH], output_data[i][HEIGHT]);
            }
        }
        //Text über dem Objekt
        g2D.setColor(color_title);                   //Schriftfarbe schwarz
        String print_txt = trimmText(name_of_object, fm, plot_width - 10);
        g2D.drawString(print_txt, plot_x + plot_width / 2 - fm.stringWidth(print_txt) / 2, plot_y + fm.getHeight() + 1);   //Zentriert darstellen
        //Untere Linie der Bewegungsleiste
        g2D.setColor(Color.BLACK);
        BasicStroke default_stroke = (BasicStroke) g2D.getStroke();
        BasicStroke stroke_line = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        g2D.setStroke(stroke_line);
        g2D.drawLine(plot_x + 2, (int) (plot_y + (fm.getHeight()) * title_line_factor) + 1, plot_x + plot_width - 2, (int) (plot_y + (fm.getHeight()) * title_line_factor + 1));
        g2D.setStroke(default_stroke);
        //Reihenfolge der Blöcke anzeigen
        if (((Panel) parent).isBlockOrderOn()) {
            //Schriftgröße
            Font fontID = new Font(null, Font.PLAIN, 12);
            g2D.setFont(fontID);
            //Berechnung Reihenfolge eines Blocks
            int controlNumber;
            // The displayed number is the zero-based index of this block in the panel's control
            // list, which is also its processing order.
            controlNumber = ((Panel) parent).getControlList().indexOf(this);
            g2D.drawString("#" + controlNumber, plot_x, plot_y - 2);
        }
        g2D.setFont(font_title);
        drawDetailObject(g2D);
        //Als aktuell markieren
        data_obsolete = false;
    }

    /**
     * Ist der Eingang bereits im gezeichneten List verbunden?
     *
     * @param number Nummer des Eingangs, welcher gesucht wird
     * @return Wahr wenn Eingang schon verbunden
     */
    public boolean isInputConnected(int number) {
        List<Connect> ConnectList = ((Panel) parent).getConnectList();
        for (int i = 0; i < ConnectList.size(); i++) {
            Connect connect = ConnectList.get(i);
            if (connect != null) {
                // A connection end counts for this block only when both the block hash and the
                // input number match, on either end of the connection.
                if (getId_hash() == connect.get_head_a_id_hash() && number == connect.get_head_a_input()) {
                    return true;
                }
                if (getId_hash() == connect.get_head_b_id_hash() && number == connect.get_head_b_input()) {
                    return true;
                }
            }
        }
        return false;
    }
}
