/*
 * Shows a YTSchreiberPlotterPanel for a YTSchreiberDatabase in its own frame, with menus to start
 * or stop plotting, open the configuration, toggle a crosshair checkbox, evaluate a time sum
 * between two cursors, and print. The constructor first reads the language bundle and the saved
 * window size and position from OCConfig, because initComponents needs them to build the title,
 * menus and frame geometry. After that it creates the plot panel and the evaluation window, and
 * initControl lays the panel into the content pane. Every move or resize writes the frame geometry
 * back into OCConfig under the same keys the constructor reads.
 */
package talnora;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;

import observer.OCConfig;

/** Diese Klasse realisiert das Fenster zur Darstellung des YT-Schreibers
 * @see java.awt.Frame
 */
public class YTSchreiberPlotter extends javax.swing.JFrame
{

    // Definition für Double-Buffering-Zugriff
    public YTSchreiberPlotterPanel plotter_panel;

    // lokale Definitionen
    public YTSchreiberThread         ytschreiber_thread      = null  ;
    /**
     * Evaluation window shared by the time-sum menu action, which fills and shows it, and by
     * formWindowClosing, which hides it together with this frame.
     */
    public YTSchreiberTSumme         auswertung_tsumme       = null  ;

    /** Komponenten, somme eigene Variablen
     * die Veriabbel langBundles enthält den Zeiger auf die ResourceBundles,
     */
    java.awt.Point            individualLocation;
    /**
     * Starts at 400x300 and is replaced by the "talnora.ytschreiber.Size" parameter if one is
     * stored; initComponents sets it as the preferred size, so pack() opens the frame at this
     * size.
     */
    java.awt.Dimension        individualDimension;
    /**
     * Gives the menu font for every menu entry and stores the size and location parameters on each
     * move or resize.
     */
    OCConfig                ocConfig;
    /**
     * Resolved once per frame for the configured language; every visible text is looked up in it
     * by key.
     */
    ResourceBundle    langBundle;

    // ----------------------------------------------------------------------------------------


    /** Konstruktor zum Anlegen eines YTSchreiberPlotter Fensters.
     * @param database Referenz auf das Datenbankobjekt
     * @param thread Referenz auf den Thread zur Datenerfassung
     * @param oc Konfigurationsobjekt
     */
    public YTSchreiberPlotter(YTSchreiberDatabase database, YTSchreiberThread thread, OCConfig oc)
    {

        /** Komponenten, somme eigene Variablen
         * die Veriabbel langBundles enthält den Zeiger auf die ResourceBundles,
         */
        ocConfig=oc;
        // This must run before initComponents, which reads the title and all menu texts from
        // langBundle.
        langBundle = ResourceBundle.getBundle("observer/observer",ocConfig.getLanguage());


        // These defaults hold when the configuration has no stored location or size.
        individualLocation=new java.awt.Point(100,100);
        individualDimension=new java.awt.Dimension(400,300);

        // The value read back here is the string that formComponentResized stores, so a frame
        // reopens with the last size it had.
        if(ocConfig.getFunctionblockParameter("talnora.ytschreiber.Size")!=null)
            individualDimension=OCConfig.DimensionFromString((String)ocConfig.getFunctionblockParameter("talnora.ytschreiber.Size"));
        // Same pattern for position, using the string stored by formComponentMoved.
        if(ocConfig.getFunctionblockParameter("talnora.ytschreiber.Location")!=null)
            individualLocation=OCConfig.PointFromString((String)ocConfig.getFunctionblockParameter("talnora.ytschreiber.Location"));


        // Initialisierung der Swingkomponenten, hier startet der Designer
        initComponents();

        // Plotterfenster anlegen
        plotter_panel = new YTSchreiberPlotterPanel(database, this, oc);

        // Auswertungsfenster anlegen
        auswertung_tsumme = new YTSchreiberTSumme(database, oc);

        // Objekte, die über MFB-Objekt versorgt werden sollen
        ytschreiber_thread = thread;

        // weiterreichen
        initControl();
    }

    /**
     * Runs only after plotter_panel exists, because initComponents is called before the panel is
     * created. It installs a new content-pane layout that holds the panel, in place of the empty
     * layout set up by initComponents.
     */
    private void initControl()
    {
        // The panel's own layout holds only a gap (minimum 0, preferred 380x278, maximum
        // Short.MAX_VALUE), so it gives the panel a preferred size without adding any child
        // components.
        GroupLayout plotter_panelLayout = new GroupLayout(plotter_panel);
        plotter_panel.setLayout(plotter_panelLayout);
        plotter_panelLayout.setHorizontalGroup(
            plotter_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 380, Short.MAX_VALUE)
        );
        plotter_panelLayout.setVerticalGroup(
            plotter_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 278, Short.MAX_VALUE)
        );

        // Replaces the layout from initComponents; the panel sits between container gaps with
        // DEFAULT_SIZE and a maximum of Short.MAX_VALUE, so it stretches in both directions as the
        // frame is resized.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(plotter_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(plotter_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Packs a second time, now with the panel in place; the frame's preferred size is still
        // individualDimension from initComponents.
        pack();
    }

    // -- interner Teil, Designmuster -------------------------------------------------------------------

    // -- Methoden --------------------------------------------------------------------------------------
    /** Diese Methode dient zum Setzen des Radiobuttons Schreiber starten                 */
    public void set_plotter_starten()               { plotter_starten_jRadioButtonMenuItem.setSelected(true); }
    /** Diese Methode dient zum Setzen des Radiobuttons Schreiber stoppen                  */
    public void set_plotter_stoppen()               { plotter_stoppen_jRadioButtonMenuItem.setSelected(true); }
    /** Diese Methode reagiert auf die Auswahl des Radiobuttons Plotter starten            */
    private void plotter_starten_jRadioButtonMenuItemActionPerformed(ActionEvent evt)
    {
        // Choosing start only clears the panel's stop flag; the radio button group keeps start and
        // stop exclusive.
        plotter_panel.set_stop_off();
    }

    /** Diese Methode reagiert auf die Auswahl des Radiobuttons Plotter stoppen            */
    private void plotter_stoppen_jRadioButtonMenuItemActionPerformed(ActionEvent evt)
    {
        // Choosing stop only sets the panel's stop flag; the data thread itself is not touched
        // here.
        plotter_panel.set_stop_on();
    }

    // -- Eigenschaften ---------------------------------------------------------------------------------
    /** Diese Methode dient dem Setzen bzw. Unterdrücken von Fadenkreuz über MFB-Objekt   */
    public void set_Fadenkreuz(boolean wert)
    {
        // setSelected on a Swing check box menu item does not fire its ActionListener, so this
        // changes only the check mark that getFadenkreuz reports.
        if(wert)
            jCheckBoxMenuItem_Fadenkreuz.setSelected(true);
        else
            jCheckBoxMenuItem_Fadenkreuz.setSelected(false);

    }
    /** Diese Methode gibt den aktuellen Wert für Fadenkreuz zurück                   */
    public boolean getFadenkreuz()
    { return jCheckBoxMenuItem_Fadenkreuz.isSelected(); }

    // -- Ereignisse ------------------------------------------------------------------------------------
    /** diese Methode fängt das Ereignis Schließen des Fensters ab                     */
    private void formWindowClosing(WindowEvent evt)
    {
        // The controller is reached through the data thread; its view menu item is relabelled with
        // the "show" text because this frame is closing.
        ytschreiber_thread.get_control().menu_item_view.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_einblenden"));
        // The evaluation window closes with the plotter, so it is not left open on its own.
        auswertung_tsumme.setVisible(false);
    }

    private void jMenu_SchreiberActionPerformed(ActionEvent evt)
    {
    }

    /**diese Methode fängt das Ereignis Drucken über das Menü ab  */
    private void jMenu_DruckenMouseClicked(MouseEvent evt)
    {

        // The menu is a top-level JMenu without items, so it reacts to a mouse click instead of an
        // action event and passes printing to the panel.
        plotter_panel.print();

    }

    private void jMenuItem1ActionPerformed(ActionEvent evt)
    {
        // Asks the controller, reached through the thread, to open its configuration; null is
        // passed as the element argument.
        ytschreiber_thread.get_control().configurateElement(null);
    }

    private void jMenuItem_TSummeActionPerformed(ActionEvent evt)
    {

        YTSchreiberDatabase db = ytschreiber_thread.get_database();
        // Time of the newest sample, which the panel's right edge stands for; this needs at least
        // one entry, since an empty database gives index -1.
        long t_max = db.get_time(db.get_size()-1);

        // Zeit zu Cursor 1
        long time1 = t_max - (long)((double)(plotter_panel.get_x_right()-plotter_panel.get_time_x1())/plotter_panel.get_delta_pixel_y()*plotter_panel.get_ms_per_div());
        // Zeit zu Cursor 2
        long time2 = t_max - (long)((double)(plotter_panel.get_x_right()-plotter_panel.get_time_x2())/plotter_panel.get_delta_pixel_y()*plotter_panel.get_ms_per_div());

        // The cursors may be in either order on screen; swapping makes time1 <= time2, so the left
        // index is never after the right index.
        if(time1>time2)
        {
            long temp = time2;
            time2 = time1;
            time1 = temp;
        }

        // passenden Index zu Cursor 1 suchen
        int lt_index = db.get_next_index(time1);
        // passenden Index zu Cursor 2 suchen
        int rt_index = db.get_next_index(time2);

        // Both bounds are set before flushDatabase, so the evaluation is rebuilt for the new range
        // before the window is shown.
        auswertung_tsumme.set_left (lt_index);
        auswertung_tsumme.set_right(rt_index);
        auswertung_tsumme.flushDatabase();
        auswertung_tsumme.setVisible(true);

    }

    private void jCheckBoxMenuItem_FadenkreuzActionPerformed(ActionEvent evt)
    {
    }

    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        // Dimension.toString gives text such as "java.awt.Dimension[width=400,height=300]"; this
        // runs on every resize event, so the configuration always holds the latest size.
        ocConfig.setFunctionblockParameter("talnora.ytschreiber.Size", getSize().toString());



    }//GEN-LAST:event_formComponentResized

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        // Point.toString gives text such as "java.awt.Point[x=100,y=100]"; it is stored on every
        // move, just as the size is.
        ocConfig.setFunctionblockParameter("talnora.ytschreiber.Location", getLocation().toString());

    }//GEN-LAST:event_formComponentMoved

/** Diese Methode wird vom Designer angelegt und beinhaltet alle Elemente zur Anlage des Fensters.
 * Sie kann nur über den GUI-Designer verändert werden, die manuelle Änderung wird
 * ununterdrückbare Fehler verursachen.
 * Alle notwendigen Änderungen können über den Designer ausgeführt werden, der Powereditor ermöglicht
 * das Binden von Ereignissen.
 */
private void initComponents()
{//GEN-BEGIN:initComponents
    // Runs inside the constructor before plotter_panel exists, so nothing here may use the panel;
    // it does rely on langBundle, ocConfig, individualLocation and individualDimension being set
    // already.
    buttonGroup_plotten = new javax.swing.ButtonGroup();
    jMenuBar1 = new javax.swing.JMenuBar();
    jMenu_Schreiber = new javax.swing.JMenu();
    plotter_starten_jRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
    plotter_stoppen_jRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
    jMenuItem1 = new javax.swing.JMenuItem();
    jMenu_Auswertung = new javax.swing.JMenu();
    jCheckBoxMenuItem_Fadenkreuz = new javax.swing.JCheckBoxMenuItem();
    jSeparator1 = new javax.swing.JPopupMenu.Separator();
    jMenuItem_TSumme = new javax.swing.JMenuItem();
    jMenu_Drucken = new javax.swing.JMenu();

    setTitle(langBundle.getString("FBS_Talnora_YTSchreiber_Titel"));
    setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Senke YT.png")));
    // Position and preferred size come from the constructor; the 100x100 minimum keeps the frame
    // usable even if the stored size is smaller.
    setLocation(individualLocation);
    setMinimumSize(new java.awt.Dimension(100, 100));
    setPreferredSize(individualDimension);
    // These listeners store geometry into OCConfig; moves or resizes that happen while this method
    // is still running are stored as well.
    addComponentListener(new java.awt.event.ComponentAdapter() {
        public void componentMoved(java.awt.event.ComponentEvent evt) {
            formComponentMoved(evt);
        }
        public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
        }
    });
    // Only the closing event is handled here; the frame's close operation is not changed in this
    // method.
    addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent evt) {
            formWindowClosing(evt);
        }
    });

    jMenuBar1.setFont(ocConfig.getFontMenu());

    jMenu_Schreiber.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber"));
    jMenu_Schreiber.setFont(ocConfig.getFontMenu());
    jMenu_Schreiber.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenu_SchreiberActionPerformed(evt);
        }
    });
        // Putting both radio items into one ButtonGroup makes start and stop exclusive; start is
        // the initial selection.
        buttonGroup_plotten.add(plotter_starten_jRadioButtonMenuItem);
        plotter_starten_jRadioButtonMenuItem.setFont(ocConfig.getFontMenu());
        plotter_starten_jRadioButtonMenuItem.setSelected(true);
        plotter_starten_jRadioButtonMenuItem.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_Starten"));
        plotter_starten_jRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                plotter_starten_jRadioButtonMenuItemActionPerformed(evt);
            }
        });

        jMenu_Schreiber.add(plotter_starten_jRadioButtonMenuItem);

        buttonGroup_plotten.add(plotter_stoppen_jRadioButtonMenuItem);
        plotter_stoppen_jRadioButtonMenuItem.setFont(ocConfig.getFontMenu());
        plotter_stoppen_jRadioButtonMenuItem.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_Stoppen"));
        plotter_stoppen_jRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                plotter_stoppen_jRadioButtonMenuItemActionPerformed(evt);
            }
        });

        jMenu_Schreiber.add(plotter_stoppen_jRadioButtonMenuItem);

        // This item opens the controller configuration through jMenuItem1ActionPerformed.
        jMenuItem1.setFont(ocConfig.getFontMenu());
        jMenuItem1.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_Konfigurieren"));
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });

        jMenu_Schreiber.add(jMenuItem1);

        jMenuBar1.add(jMenu_Schreiber);

        jMenu_Auswertung.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Auswertung"));
        jMenu_Auswertung.setFont(ocConfig.getFontMenu());

        // The crosshair state is read through getFadenkreuz and set through set_Fadenkreuz.
        jCheckBoxMenuItem_Fadenkreuz.setFont(ocConfig.getFontMenu());
        jCheckBoxMenuItem_Fadenkreuz.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Schreiber_Fadenkreuz"));
        jCheckBoxMenuItem_Fadenkreuz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxMenuItem_FadenkreuzActionPerformed(evt);
            }
        });

        jMenu_Auswertung.add(jCheckBoxMenuItem_Fadenkreuz);

        jMenu_Auswertung.add(jSeparator1);

        // Opens the time-sum evaluation for the range between the panel's two time cursors.
        jMenuItem_TSumme.setFont(ocConfig.getFontMenu());
        jMenuItem_TSumme.setText(langBundle.getString("FBS_Talnora_YTSchreiber_TSum"));
        jMenuItem_TSumme.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_TSummeActionPerformed(evt);
            }
        });

        jMenu_Auswertung.add(jMenuItem_TSumme);

        jMenuBar1.add(jMenu_Auswertung);

        jMenu_Drucken.setText(langBundle.getString("FBS_Talnora_YTSchreiber_Drucken"));
        jMenu_Drucken.setFont(ocConfig.getFontMenu());
        // A click listener is used because a JMenu with no items is usually clicked rather than
        // opened.
        jMenu_Drucken.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMenu_DruckenMouseClicked(evt);
            }
        });

        jMenuBar1.add(jMenu_Drucken);

        setJMenuBar(jMenuBar1);

        // A placeholder layout (400x279 gap) for the empty content pane; initControl replaces it
        // once the panel exists.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 279, Short.MAX_VALUE)
        );
        // This first pack sizes the frame without the panel; initControl packs again afterwards.
        pack();
    }//GEN-END:initComponents

// -- interner Teil, Designmuster -------------------------------------------------------------------
    // Variablendeklarationen für das Designmuster, Anfang
    private javax.swing.ButtonGroup buttonGroup_plotten;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem_Fadenkreuz;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem_TSumme;
    private javax.swing.JMenu jMenu_Auswertung;
    private javax.swing.JMenu jMenu_Drucken;
    private javax.swing.JMenu jMenu_Schreiber;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    /**
     * Both radio items belong to buttonGroup_plotten, and set_plotter_starten and
     * set_plotter_stoppen select them from outside without firing their action handlers.
     */
    private javax.swing.JRadioButtonMenuItem plotter_starten_jRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem plotter_stoppen_jRadioButtonMenuItem;
    // Variablendeklarationen für das Designmuster, Ende
// -- Ausgang des internen Teil respektive des Designmusters ------------------------------------------------------
}
