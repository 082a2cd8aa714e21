/*
 * Builds a palette window of 73 icon buttons, one per function block, and forwards each click to
 * the OmniControl passed in. initComponents gives every button its own action command and wires
 * all of them to one shared handler. That handler hands the event to omni and then moves the mouse
 * pointer near omni's position with a Robot. A combo box switches between all, analog-only and
 * digital-only buttons by toggling visibility and resetting count_icons. Each resize of the scroll
 * pane and each filter change recomputes the panel's preferred height from count_icons, so the
 * flow-wrapped buttons scroll vertically. Closing the window calls back into omni.
 */
package observer;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class Funktionsbausteine extends JFrame {

    //Programmintern verwendete Variablen / Konstanten
    //Maximale Anzahl der anzuzeigenden Icons
    private int count_icons = 73;

    //Konstanten für die Buttons
    private final int button_width = 40;
    /**
     * Cell size the height calculation assumes for one button, with button_width above as the
     * matching width. The buttons are sized to 34 by 34, and FlowLayout gives each one 34 pixels
     * plus a 5-pixel gap, so a row needs 39 pixels per button. The calculation budgets 45 per
     * column, so the computed column count tends to come out low and the computed panel height
     * high, which leaves room rather than clipping the last row. If the icon size changes, these
     * constants and the setPreferredSize calls in initComponents have to change together.
     */
    private final int button_height = 44;
    /**
     * Gaps used by the height calculation. They equal the 5-pixel horizontal and vertical gaps
     * FlowLayout uses when it is built with only an alignment, as jPanel's layout is in
     * initComponents. If either side changes without the other, the computed rows and height no
     * longer follow the real layout.
     */
    private final int hor_gap = 5, ver_gap = 5;

    //Referenz auf die Hauptklasse
    OmniControl omni;

    /**
     * Source of the bundle locale, the dialog font set on 71 buttons and the combo box, and the
     * global tooltip font. initComponents reads this field directly for every button, so it has to
     * be assigned before that method runs.
     */
    private final OCConfig ocConfig;

    /**
     * Resource bundle for the window title, all 73 tooltips and the three combo box entries. Every
     * text in initComponents goes through getString, so a key missing for the configured locale
     * ends construction with a MissingResourceException before the window exists.
     */
    private final ResourceBundle langBundle;

    /**
     * Creates new form Funktionsbausteine
     *
     * @param omni_local
     * @param ocConfig
     */
    public Funktionsbausteine(OmniControl omni_local, OCConfig ocConfig) {
        // Assigned first because the bundle lookup on the next line and every setFont and
        // getString call inside initComponents read this field. The same applies to langBundle.
        // Calling initComponents before these two assignments would hit null fields and throw a
        // NullPointerException.
        this.ocConfig = ocConfig;
        // getBundle resolves the slash-separated base name observer/observer against the classpath
        // for the Locale returned by getLanguage. It falls back through the usual locale chain, so
        // the window text language is fixed at construction and does not follow later changes to
        // the configuration.
        langBundle = ResourceBundle.getBundle("observer/observer", this.ocConfig.getLanguage());

        // Builds every component, wires the listeners and ends with pack, so the frame already has
        // its size when this returns. Nothing in the constructor makes the frame visible.
        initComponents();

        // Touches only the frame's icon images, so running it after initComponents has no effect
        // on the buttons or the layout.
        initInternal();

        // omni is set only after all listeners exist. The listeners use it only when a button is
        // clicked, through jButtonActionPerformed and MouseSet, or when the window is closing. The
        // resize handler never touches it. The late assignment holds as long as no such event is
        // delivered before the constructor finishes, which an unshown frame cannot produce.
        omni = omni_local;

		// UIManager.put changes a shared default, so this font applies to the tooltips of every
		// Swing component in the application, not only this window. Tooltips get their UI, and
		// with it this font, when they are created for display, so setting it after initComponents
		// still reaches the tooltips assigned there.
		UIManager.put("ToolTip.font", ocConfig.getFontToolTip());
    }

    /**
     * Gives the frame two candidate icon images. setIconImages lets the platform pick whichever
     * size suits each place it shows a window icon, so the order of the list does not decide which
     * image appears where.
     */
    private void initInternal() {
        //Standard-Icons laden
        ArrayList<Image> imageList = new ArrayList<>();
        // ClassLoader.getSystemResource takes a path from the classpath root with no leading
        // slash. The Class.getResource calls for the button icons need a leading slash for the
        // same kind of absolute path, so the two styles must not be swapped when paths are edited.
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO.png")));
        imageList.add(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("images/LOGO small.png")));
        // Replaces any icon list set earlier on this frame.
        setIconImages(imageList);
    }

    /**
     * Moves the mouse pointer to a point 100 pixels right of and 100 pixels below the position
     * reported by omni's getX and getY. It runs after every block button click. It creates a new
     * Robot on each call and keeps no state between calls. If the Robot cannot be created, the
     * failure is only logged. Either way, the click has already been forwarded to omni by the time
     * the pointer would move.
     */
    private void MouseSet() {
        try {
            // The Robot constructor throws AWTException when the platform does not allow low-level
            // input control, which is always the case in a headless environment. That path goes
            // straight to the catch below and leaves the pointer where it was.
            Robot robot = new Robot();
            // mouseMove takes screen coordinates. Example: with getX returning 200 and getY
            // returning 150, the pointer lands at 300, 250. Because the offsets are added to
            // omni's reported position, the target moves with omni and is unrelated to where this
            // palette window sits.
            robot.mouseMove(omni.getX() + 100, omni.getY() + 100);
        } catch (AWTException ex) {
            // The exception is logged at SEVERE under this class's name, with no message text, and
            // is not rethrown. jButtonActionPerformed therefore returns normally even when the
            // pointer could not be moved.
            Logger.getLogger(Funktionsbausteine.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The scroll pane serves as the viewport for jPanel. Its resize events drive the panel
        // height calculation in jScrollPaneComponentResized.
        jScrollPane = new javax.swing.JScrollPane();
        // Holds all 73 block buttons in the order of the add calls below. Its preferred size is
        // set explicitly by jScrollPaneComponentResized instead of being left to the FlowLayout.
        jPanel = new javax.swing.JPanel();
        // The order of these constructor calls differs from both the panel order and the field
        // order at the end of the class. Only the jPanel.add calls decide where a button appears.
        jButton_Mathe_AnalogLatch = new javax.swing.JButton();
        jButton_Mathe_AnalogSwitch = new javax.swing.JButton();
        jButton_ADC8 = new javax.swing.JButton();
        jButton_DAC8 = new javax.swing.JButton();
        jButton_Mathe_Addition = new javax.swing.JButton();
        jButton_Mathe_Subtraktion = new javax.swing.JButton();
        jButton_Mathe_Multiplikation = new javax.swing.JButton();
        jButton_Mathe_Vergleicher = new javax.swing.JButton();
        jButton_Mathe_Umformer = new javax.swing.JButton();
        jButton_Modell_Ballballancierer = new javax.swing.JButton();
        jButton_Modell_Elektromotor = new javax.swing.JButton();
        jButton_Modell_Lufterhitzer = new javax.swing.JButton();
        jButton_Modell_Tanksystem = new javax.swing.JButton();
        jButton_Quelle_Frequenzgenerator = new javax.swing.JButton();
        jButton_Quelle_Sollwertgeber = new javax.swing.JButton();
        jButton_Quelle_Konstante = new javax.swing.JButton();
        jButton_Regler_P = new javax.swing.JButton();
        jButton_Regler_I = new javax.swing.JButton();
        jButton_Regler_D = new javax.swing.JButton();
        jButton_Regler_PI = new javax.swing.JButton();
        jButton_Regler_PD = new javax.swing.JButton();
        jButton_Regler_PID = new javax.swing.JButton();
        jButton_Regler_ZP = new javax.swing.JButton();
        jButton_Drabeza_Analog = new javax.swing.JButton();
        jButton_Senke_Drehspulinstrument = new javax.swing.JButton();
        jButton_Senke_YTSchreiber = new javax.swing.JButton();
        jButton_Strecke_P = new javax.swing.JButton();
        jButton_Strecke_I = new javax.swing.JButton();
        jButton_Strecke_T = new javax.swing.JButton();
        jButton_Strecke_PT1 = new javax.swing.JButton();
        jButton_Strecke_PT2 = new javax.swing.JButton();
        jButton_Meltadex = new javax.swing.JButton();
        jButton_Zentator_BCD = new javax.swing.JButton();
        jButton_Zentator_HEX = new javax.swing.JButton();
        jButton_DEMUX_01_04 = new javax.swing.JButton();
        jButton_DEMUX_01_08 = new javax.swing.JButton();
        jButton_DEMUX_08_16 = new javax.swing.JButton();
        jButton_Flipflop_D = new javax.swing.JButton();
        jButton_Flipflop_JK = new javax.swing.JButton();
        jButton_Flipflop_RS = new javax.swing.JButton();
        jButton_Flipflop_SR = new javax.swing.JButton();
        jButton_Flipflop_T = new javax.swing.JButton();
        jButton_Latch = new javax.swing.JButton();
        jButton_Logik_AND = new javax.swing.JButton();
        jButton_Logik_NAND = new javax.swing.JButton();
        jButton_Logik_NOR = new javax.swing.JButton();
        jButton_Logik_NOT = new javax.swing.JButton();
        jButton_Logik_OR = new javax.swing.JButton();
        jButton_Logik_XOR = new javax.swing.JButton();
        jButton_Addierer_Halb = new javax.swing.JButton();
        jButton_Addierer_Voll = new javax.swing.JButton();
        jButton_Modell_Ampelkreuzung = new javax.swing.JButton();
        jButton_Modell_Fallmagazin = new javax.swing.JButton();
        jButton_Modell_Fussgaengeruebergang = new javax.swing.JButton();
        jButton_Modell_Parkhaus = new javax.swing.JButton();
        jButton_Modell_Rolltreppe = new javax.swing.JButton();
        jButton_Modell_Transportband = new javax.swing.JButton();
        jButton_Modell_Umsetzer = new javax.swing.JButton();
        jButton_Modell_Zugangstor = new javax.swing.JButton();
        jButton_MUX_04_01 = new javax.swing.JButton();
        jButton_MUX_08_01 = new javax.swing.JButton();
        jButton_MUX_16_8 = new javax.swing.JButton();
        jButton_Quelle_Pegel = new javax.swing.JButton();
        jButton_Quelle_Takt = new javax.swing.JButton();
        jButton_Quelle_Taster = new javax.swing.JButton();
        jButton_Drabeza_Digital = new javax.swing.JButton();
        jButton_Senke_Signal = new javax.swing.JButton();
        jButton_Senke_Sieben_Segment_Anzeige = new javax.swing.JButton();
        jButton_Counter = new javax.swing.JButton();
        jButton_Time_TOF = new javax.swing.JButton();
        jButton_Time_TON = new javax.swing.JButton();
        jButton_Time_TP = new javax.swing.JButton();
        jButton_Time_Timer = new javax.swing.JButton();
        // The field holding this combo box is declared with the raw JComboBox type, so the diamond
        // here infers Object as the element type. That is why the setModel call with a String
        // model below is an unchecked call, covered by the SuppressWarnings on this method.
        jComboBox1 = new javax.swing.JComboBox<>();

        // Like every visible text in this window, the title comes from the bundle, so it follows
        // the configured locale.
        setTitle(langBundle.getString("Funktionsbausteine_Titel")); // NOI18N
        // Lower bound for the frame size. The width left for the scroll pane after the frame
        // borders and container gaps is what jScrollPaneComponentResized divides into columns.
        setMinimumSize(new java.awt.Dimension(230, 100));
        // No default close operation is set, so JFrame's default of hiding applies. Closing the
        // window runs formWindowClosing and then hides the frame instead of disposing it. The
        // buttons, the combo selection and count_icons all survive.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // With horizontal scrolling switched off, the panel width follows the scroll pane and the
        // FlowLayout wraps the buttons into rows. Only the panel height, computed on resize,
        // decides how far the view can scroll.
        jScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The vertical scrollbar is shown at all times, so it always takes its width from the
        // visible area. jScrollPaneComponentResized subtracts exactly that width. The subtraction
        // matches the space the bar occupies even when every button would fit without scrolling,
        // because the bar never disappears.
        jScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Every size change of the scroll pane reaches jScrollPaneComponentResized through this
        // listener. That includes the size it gets from the layout and the user dragging the frame
        // edge, and each one recomputes jPanel's preferred size.
        jScrollPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jScrollPaneComponentResized(evt);
            }
        });

        jPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jPanelComponentResized(evt);
            }
        });
        // LEADING lines the buttons up from the leading edge of the component orientation and
        // starts a new row when the width runs out. This constructor keeps FlowLayout's default
        // gaps of 5, which hor_gap and ver_gap copy. FlowLayout's own preferred size assumes a
        // single row, which is why the wrapped height is computed by hand.
        jPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));

        // Each block button is built by the same sequence: dialog font, 32x32 icon, localized
        // tooltip, action command, a fixed 34 by 34 size, the shared click handler, and finally
        // the add to jPanel. The sequence repeats for all 73 buttons below. Only ADC8 and DAC8
        // lack the font call.
        jButton_Mathe_AnalogLatch.setFont(ocConfig.getFontDialog()); // NOI18N
        // The leading slash makes getResource search from the classpath root, independent of this
        // class's package. Each PNG has to be present at that exact path, spaces included, when
        // the window is built.
        jButton_Mathe_AnalogLatch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Latch.png"))); // NOI18N
        jButton_Mathe_AnalogLatch.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Analoger_Latch")); // NOI18N
        // The action command is the only per-button value that reaches jButtonActionPerformed: the
        // ActionEvent a click creates carries this string, and the handler passes the event to
        // omni unchanged. All 73 commands are distinct strings, so renaming one changes what omni
        // receives for that button and nothing else here.
        jButton_Mathe_AnalogLatch.setActionCommand("AnalogerLatch");
        // Minimum, maximum and preferred size are all fixed at 34 by 34, two pixels more than the
        // 32-pixel icons in each direction. FlowLayout sizes components to their preferred size,
        // so this value sets the button size whatever border the look and feel draws. It is also
        // the size the 40 by 44 cell in the height calculation has to cover.
        jButton_Mathe_AnalogLatch.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_AnalogLatch.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_AnalogLatch.setPreferredSize(new java.awt.Dimension(34, 34));
        // Each button gets its own anonymous listener, and all of them delegate to the one shared
        // handler. The clicked button is identified only through the event it passes, not through
        // the listener instance.
        jButton_Mathe_AnalogLatch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        // Panel order follows these add calls. The first 31 buttons added are exactly the analog
        // filter's set and the remaining 42 are exactly the digital filter's set, so either filter
        // shows one unbroken run of the full order.
        jPanel.add(jButton_Mathe_AnalogLatch);

        jButton_Mathe_AnalogSwitch.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_AnalogSwitch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Analogswitch.png"))); // NOI18N
        jButton_Mathe_AnalogSwitch.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Analoger_Schalter")); // NOI18N
        jButton_Mathe_AnalogSwitch.setActionCommand("AnalogSwitch");
        jButton_Mathe_AnalogSwitch.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_AnalogSwitch.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_AnalogSwitch.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_AnalogSwitch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_AnalogSwitch);

        // ADC8 and the DAC8 button below get no setFont call, unlike the other 71 buttons, so they
        // keep the look and feel's default button font.
        jButton_ADC8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS ADC8.png"))); // NOI18N
        jButton_ADC8.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Wandler_ADC8")); // NOI18N
        jButton_ADC8.setActionCommand("ADC8");
        jButton_ADC8.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_ADC8.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_ADC8.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_ADC8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_ADC8);

        // Counted with the analog set: the analog filter shows this button together with ADC8, and
        // the digital filter hides both.
        jButton_DAC8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS DAC8.png"))); // NOI18N
        jButton_DAC8.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Wandler_DAC8")); // NOI18N
        jButton_DAC8.setActionCommand("DAC8");
        jButton_DAC8.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_DAC8.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_DAC8.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_DAC8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_DAC8);

        jButton_Mathe_Addition.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_Addition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Plus.png"))); // NOI18N
        jButton_Mathe_Addition.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Mathe_Addierer")); // NOI18N
        // Action commands are chosen independently of field names, as here, where
        // jButton_Mathe_Addition sends Addierer. When tracing what omni receives, search for the
        // command string, not the field.
        jButton_Mathe_Addition.setActionCommand("Addierer");
        jButton_Mathe_Addition.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Addition.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Addition.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Addition.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_Addition);

        jButton_Mathe_Subtraktion.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_Subtraktion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Minus.png"))); // NOI18N
        jButton_Mathe_Subtraktion.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Mathe_Subtrahierer")); // NOI18N
        jButton_Mathe_Subtraktion.setActionCommand("Subtrahierer");
        jButton_Mathe_Subtraktion.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Subtraktion.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Subtraktion.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Subtraktion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_Subtraktion);

        jButton_Mathe_Multiplikation.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_Multiplikation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Multiplikation.png"))); // NOI18N
        jButton_Mathe_Multiplikation.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Mathe_Multiplizierer")); // NOI18N
        jButton_Mathe_Multiplikation.setActionCommand("Multiplizierer");
        jButton_Mathe_Multiplikation.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Multiplikation.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Multiplikation.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Multiplikation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_Multiplikation);

        jButton_Mathe_Vergleicher.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_Vergleicher.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS CMP.png"))); // NOI18N
        jButton_Mathe_Vergleicher.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Mathe_Vergleicher")); // NOI18N
        jButton_Mathe_Vergleicher.setActionCommand("Vergleicher");
        jButton_Mathe_Vergleicher.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Vergleicher.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Vergleicher.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Vergleicher.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_Vergleicher);

        jButton_Mathe_Umformer.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Mathe_Umformer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Umformer.png"))); // NOI18N
        jButton_Mathe_Umformer.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Mathe_Umformer")); // NOI18N
        jButton_Mathe_Umformer.setActionCommand("Umformer");
        jButton_Mathe_Umformer.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Umformer.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Umformer.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Mathe_Umformer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Mathe_Umformer);

        jButton_Modell_Ballballancierer.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Ballballancierer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Ballbalancierer.png"))); // NOI18N
        jButton_Modell_Ballballancierer.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Modelle_Ballbalancierer")); // NOI18N
        jButton_Modell_Ballballancierer.setActionCommand("Ballbalancierer");
        jButton_Modell_Ballballancierer.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ballballancierer.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ballballancierer.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ballballancierer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Ballballancierer);

        jButton_Modell_Elektromotor.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Elektromotor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Motor.png"))); // NOI18N
        jButton_Modell_Elektromotor.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Modelle_Elektromotor")); // NOI18N
        jButton_Modell_Elektromotor.setActionCommand("Elektromotor");
        jButton_Modell_Elektromotor.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Elektromotor.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Elektromotor.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Elektromotor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Elektromotor);

        jButton_Modell_Lufterhitzer.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Lufterhitzer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Lufterhitzer.png"))); // NOI18N
        jButton_Modell_Lufterhitzer.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Modelle_Lufterhitzer")); // NOI18N
        jButton_Modell_Lufterhitzer.setActionCommand("Lufterhitzer");
        jButton_Modell_Lufterhitzer.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Lufterhitzer.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Lufterhitzer.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Lufterhitzer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Lufterhitzer);

        jButton_Modell_Tanksystem.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Tanksystem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Modell Tanksystem.png"))); // NOI18N
        jButton_Modell_Tanksystem.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Modelle_Tanksystem")); // NOI18N
        jButton_Modell_Tanksystem.setActionCommand("Tanksystem");
        jButton_Modell_Tanksystem.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Tanksystem.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Tanksystem.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Tanksystem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Tanksystem);

        jButton_Quelle_Frequenzgenerator.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Frequenzgenerator.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Frequenzgenerator.png"))); // NOI18N
        jButton_Quelle_Frequenzgenerator.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Quellen_Frequenzgenerator")); // NOI18N
        jButton_Quelle_Frequenzgenerator.setActionCommand("Frequenzgenerator");
        jButton_Quelle_Frequenzgenerator.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Frequenzgenerator.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Frequenzgenerator.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Frequenzgenerator.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Frequenzgenerator);

        jButton_Quelle_Sollwertgeber.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Sollwertgeber.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Sollwertgeber.png"))); // NOI18N
        jButton_Quelle_Sollwertgeber.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Quellen_Sollwertgeber")); // NOI18N
        jButton_Quelle_Sollwertgeber.setActionCommand("Sollwertgeber");
        jButton_Quelle_Sollwertgeber.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Sollwertgeber.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Sollwertgeber.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Sollwertgeber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Sollwertgeber);

        jButton_Quelle_Konstante.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Konstante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Konstante.png"))); // NOI18N
        jButton_Quelle_Konstante.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Quellen_Konstante")); // NOI18N
        jButton_Quelle_Konstante.setActionCommand("Konstante");
        jButton_Quelle_Konstante.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Konstante.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Konstante.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Konstante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Konstante);

        jButton_Regler_P.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_P.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler P.png"))); // NOI18N
        jButton_Regler_P.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_P")); // NOI18N
        // P-Regler and the P-Strecke command further down share the letter P but differ in suffix.
        // That keeps the two apart for whatever reads the event. The same holds for I-Regler and
        // I-Strecke.
        jButton_Regler_P.setActionCommand("P-Regler");
        jButton_Regler_P.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_P.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_P.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_P.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_P);

        jButton_Regler_I.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_I.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler I.png"))); // NOI18N
        jButton_Regler_I.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_I")); // NOI18N
        jButton_Regler_I.setActionCommand("I-Regler");
        jButton_Regler_I.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_I.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_I.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_I.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_I);

        jButton_Regler_D.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_D.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler D.png"))); // NOI18N
        jButton_Regler_D.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_D")); // NOI18N
        jButton_Regler_D.setActionCommand("D-Regler");
        jButton_Regler_D.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_D.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_D.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_D.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_D);

        jButton_Regler_PI.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_PI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler PI.png"))); // NOI18N
        jButton_Regler_PI.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_PI")); // NOI18N
        jButton_Regler_PI.setActionCommand("PI-Regler");
        jButton_Regler_PI.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PI.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PI.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_PI);

        jButton_Regler_PD.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_PD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler PD.png"))); // NOI18N
        jButton_Regler_PD.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_PD")); // NOI18N
        jButton_Regler_PD.setActionCommand("PD-Regler");
        jButton_Regler_PD.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PD.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PD.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_PD);

        jButton_Regler_PID.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_PID.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler PID.png"))); // NOI18N
        jButton_Regler_PID.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_PID")); // NOI18N
        jButton_Regler_PID.setActionCommand("PID-Regler");
        jButton_Regler_PID.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PID.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PID.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_PID.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_PID);

        jButton_Regler_ZP.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Regler_ZP.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Regler ZP.png"))); // NOI18N
        jButton_Regler_ZP.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Regler_Zweipunkt")); // NOI18N
        // The command is Zweipunkt-Regler while the field and icon use ZP. Only the command string
        // travels with the event.
        jButton_Regler_ZP.setActionCommand("Zweipunkt-Regler");
        jButton_Regler_ZP.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_ZP.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Regler_ZP.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Regler_ZP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Regler_ZP);

        jButton_Drabeza_Analog.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Drabeza_Analog.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Klemme.png"))); // NOI18N
        jButton_Drabeza_Analog.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Drabeza")); // NOI18N
        // Drabeza analog and Drabeza digital are two separate buttons with separate icons and
        // commands. The analog filter shows only this one and the digital filter only the other.
        jButton_Drabeza_Analog.setActionCommand("Drabeza analog");
        jButton_Drabeza_Analog.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Analog.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Analog.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Analog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Drabeza_Analog);

        jButton_Senke_Drehspulinstrument.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Senke_Drehspulinstrument.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Senke Drehspul.png"))); // NOI18N
        // The tooltip keys of the two Senke buttons use a different segment than their field
        // names. Search the bundle for the key string as written here.
        jButton_Senke_Drehspulinstrument.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Talnora_Drehspulinstrument")); // NOI18N
        jButton_Senke_Drehspulinstrument.setActionCommand("Drehspulinstrument");
        jButton_Senke_Drehspulinstrument.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Drehspulinstrument.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Drehspulinstrument.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Drehspulinstrument.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Senke_Drehspulinstrument);

        jButton_Senke_YTSchreiber.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Senke_YTSchreiber.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Senke YT.png"))); // NOI18N
        jButton_Senke_YTSchreiber.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Talnora_YT_Schreiber")); // NOI18N
        jButton_Senke_YTSchreiber.setActionCommand("YT-Schreiber");
        jButton_Senke_YTSchreiber.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_YTSchreiber.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_YTSchreiber.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Senke_YTSchreiber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Senke_YTSchreiber);

        jButton_Strecke_P.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Strecke_P.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Strecke P.png"))); // NOI18N
        jButton_Strecke_P.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Fenvovan_P")); // NOI18N
        jButton_Strecke_P.setActionCommand("P-Strecke");
        jButton_Strecke_P.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_P.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_P.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_P.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Strecke_P);

        jButton_Strecke_I.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Strecke_I.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Strecke I.png"))); // NOI18N
        jButton_Strecke_I.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Fenvovan_I")); // NOI18N
        jButton_Strecke_I.setActionCommand("I-Strecke");
        jButton_Strecke_I.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_I.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_I.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_I.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Strecke_I);

        jButton_Strecke_T.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Strecke_T.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Strecke T.png"))); // NOI18N
        jButton_Strecke_T.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Fenvovan_T")); // NOI18N
        jButton_Strecke_T.setActionCommand("T-Strecke");
        jButton_Strecke_T.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_T.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_T.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_T.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Strecke_T);

        jButton_Strecke_PT1.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Strecke_PT1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Strecke PT1.png"))); // NOI18N
        jButton_Strecke_PT1.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Fenvovan_PT1")); // NOI18N
        jButton_Strecke_PT1.setActionCommand("PT1-Strecke");
        jButton_Strecke_PT1.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT1.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT1.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Strecke_PT1);

        // Last button of the analog run: after this add, 31 buttons are in the panel, the same
        // number the analog filter stores in count_icons.
        jButton_Strecke_PT2.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Strecke_PT2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON AFBS Strecke PT2.png"))); // NOI18N
        jButton_Strecke_PT2.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Analog_Fenvovan_PT2")); // NOI18N
        jButton_Strecke_PT2.setActionCommand("PT2-Strecke");
        jButton_Strecke_PT2.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT2.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT2.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Strecke_PT2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Strecke_PT2);

        // First button of the digital run. Every button added from here to the end of the method
        // belongs to the set the digital filter shows.
        jButton_Meltadex.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Meltadex.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Meltadex.png"))); // NOI18N
        jButton_Meltadex.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Meltadex")); // NOI18N
        jButton_Meltadex.setActionCommand("Meltadex");
        jButton_Meltadex.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Meltadex.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Meltadex.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Meltadex.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Meltadex);

        // The tooltip key, the field name and the action command of this button use different
        // words. Key and command are independent strings, each looked up or passed exactly as
        // written.
        jButton_Zentator_BCD.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Zentator_BCD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Zentator BCD.png"))); // NOI18N
        jButton_Zentator_BCD.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Codierer_BCD_7Seg")); // NOI18N
        jButton_Zentator_BCD.setActionCommand("BCD-7Segment-Zentator");
        jButton_Zentator_BCD.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_BCD.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_BCD.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_BCD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Zentator_BCD);

        jButton_Zentator_HEX.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Zentator_HEX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Zentator HEX.png"))); // NOI18N
        jButton_Zentator_HEX.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Codierer_HEX_7Seg")); // NOI18N
        jButton_Zentator_HEX.setActionCommand("HEX-7Segment-Zentator");
        jButton_Zentator_HEX.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_HEX.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_HEX.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Zentator_HEX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Zentator_HEX);

        jButton_DEMUX_01_04.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_DEMUX_01_04.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Demux 1-4.png"))); // NOI18N
        jButton_DEMUX_01_04.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Demultiplexer_1to4")); // NOI18N
        // Commands may contain spaces and colons, as in Demultiplexer 01:04. They are set and
        // passed on as plain strings without any parsing in this class.
        jButton_DEMUX_01_04.setActionCommand("Demultiplexer 01:04");
        jButton_DEMUX_01_04.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_04.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_04.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_04.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_DEMUX_01_04);

        jButton_DEMUX_01_08.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_DEMUX_01_08.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Demux 1-8.png"))); // NOI18N
        jButton_DEMUX_01_08.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Demultiplexer_1to8")); // NOI18N
        jButton_DEMUX_01_08.setActionCommand("Demultiplexer 01:08");
        jButton_DEMUX_01_08.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_08.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_08.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_01_08.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_DEMUX_01_08);

        jButton_DEMUX_08_16.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_DEMUX_08_16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Demux 8-16.png"))); // NOI18N
        jButton_DEMUX_08_16.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Demultiplexer_8to16")); // NOI18N
        jButton_DEMUX_08_16.setActionCommand("Demultiplexer 08:16");
        jButton_DEMUX_08_16.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_08_16.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_08_16.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_DEMUX_08_16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_DEMUX_08_16);

        jButton_Flipflop_D.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Flipflop_D.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS FlipFlop D.png"))); // NOI18N
        jButton_Flipflop_D.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Flipflops_D")); // NOI18N
        jButton_Flipflop_D.setActionCommand("D-Flipflop");
        jButton_Flipflop_D.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_D.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_D.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_D.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Flipflop_D);

        jButton_Flipflop_JK.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Flipflop_JK.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS FlipFlop JK.png"))); // NOI18N
        jButton_Flipflop_JK.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Flipflops_JK")); // NOI18N
        jButton_Flipflop_JK.setActionCommand("JK-Flipflop");
        jButton_Flipflop_JK.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_JK.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_JK.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_JK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Flipflop_JK);

        jButton_Flipflop_RS.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Flipflop_RS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS FlipFlop RS.png"))); // NOI18N
        jButton_Flipflop_RS.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Flipflops_RS")); // NOI18N
        jButton_Flipflop_RS.setActionCommand("RS-Flipflop");
        jButton_Flipflop_RS.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_RS.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_RS.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_RS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Flipflop_RS);

        // SR and the RS button above are separate buttons with separate icons and the separate
        // commands SR-Flipflop and RS-Flipflop.
        jButton_Flipflop_SR.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Flipflop_SR.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS FlipFlop SR.png"))); // NOI18N
        jButton_Flipflop_SR.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Flipflops_SR")); // NOI18N
        jButton_Flipflop_SR.setActionCommand("SR-Flipflop");
        jButton_Flipflop_SR.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_SR.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_SR.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_SR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Flipflop_SR);

        jButton_Flipflop_T.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Flipflop_T.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS FlipFlop T.png"))); // NOI18N
        jButton_Flipflop_T.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Flipflops_T")); // NOI18N
        jButton_Flipflop_T.setActionCommand("T-Flipflop");
        jButton_Flipflop_T.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_T.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_T.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Flipflop_T.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Flipflop_T);

        // This digital latch uses the same icon file as jButton_Mathe_AnalogLatch at the start of
        // the panel, so the two look alike. They differ in their commands, Latch and
        // AnalogerLatch, and in which filter shows them.
        jButton_Latch.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Latch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Latch.png"))); // NOI18N
        jButton_Latch.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Latch")); // NOI18N
        jButton_Latch.setActionCommand("Latch");
        jButton_Latch.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Latch.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Latch.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Latch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Latch);

        jButton_Logik_AND.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_AND.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter AND.png"))); // NOI18N
        jButton_Logik_AND.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_AND")); // NOI18N
        jButton_Logik_AND.setActionCommand("AND");
        jButton_Logik_AND.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_AND.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_AND.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_AND.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_AND);

        jButton_Logik_NAND.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_NAND.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter NAND.png"))); // NOI18N
        jButton_Logik_NAND.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_NAND")); // NOI18N
        jButton_Logik_NAND.setActionCommand("NAND");
        jButton_Logik_NAND.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NAND.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NAND.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NAND.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_NAND);

        jButton_Logik_NOR.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_NOR.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter NOR.png"))); // NOI18N
        jButton_Logik_NOR.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_NOR")); // NOI18N
        jButton_Logik_NOR.setActionCommand("NOR");
        jButton_Logik_NOR.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOR.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOR.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_NOR);

        jButton_Logik_NOT.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_NOT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter NOT.png"))); // NOI18N
        jButton_Logik_NOT.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_NOT")); // NOI18N
        jButton_Logik_NOT.setActionCommand("NOT");
        jButton_Logik_NOT.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOT.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOT.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_NOT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_NOT);

        jButton_Logik_OR.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_OR.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter OR.png"))); // NOI18N
        jButton_Logik_OR.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_OR")); // NOI18N
        jButton_Logik_OR.setActionCommand("OR");
        jButton_Logik_OR.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_OR.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_OR.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_OR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_OR);

        jButton_Logik_XOR.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Logik_XOR.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Logikgatter XOR.png"))); // NOI18N
        jButton_Logik_XOR.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Logik_Gatter_XOR")); // NOI18N
        jButton_Logik_XOR.setActionCommand("XOR");
        jButton_Logik_XOR.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_XOR.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Logik_XOR.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Logik_XOR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Logik_XOR);

        jButton_Addierer_Halb.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Addierer_Halb.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Mathematik Halbaddierer.png"))); // NOI18N
        jButton_Addierer_Halb.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Mathe_Halbaddierer")); // NOI18N
        jButton_Addierer_Halb.setActionCommand("Halbaddierer");
        jButton_Addierer_Halb.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Halb.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Halb.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Halb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Addierer_Halb);

        jButton_Addierer_Voll.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Addierer_Voll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Mathematik Volladdierer.png"))); // NOI18N
        jButton_Addierer_Voll.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Mathe_Volladdierer")); // NOI18N
        jButton_Addierer_Voll.setActionCommand("Volladdierer");
        jButton_Addierer_Voll.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Voll.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Voll.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Addierer_Voll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Addierer_Voll);

        // Ampelkreuzung is the first of the eight Modell buttons in the digital set. The other
        // four Modell buttons, added earlier in the analog run, are shown only by the analog
        // filter.
        jButton_Modell_Ampelkreuzung.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Ampelkreuzung.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Ampelkreuzung.png"))); // NOI18N
        jButton_Modell_Ampelkreuzung.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Ampelkreuzung")); // NOI18N
        jButton_Modell_Ampelkreuzung.setActionCommand("Ampelkreuzung");
        jButton_Modell_Ampelkreuzung.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ampelkreuzung.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ampelkreuzung.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Ampelkreuzung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Ampelkreuzung);

        jButton_Modell_Fallmagazin.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Fallmagazin.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Fallmagazin.png"))); // NOI18N
        jButton_Modell_Fallmagazin.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Fallmagazin")); // NOI18N
        jButton_Modell_Fallmagazin.setActionCommand("Fallmagazin");
        jButton_Modell_Fallmagazin.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fallmagazin.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fallmagazin.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fallmagazin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Fallmagazin);

        jButton_Modell_Fussgaengeruebergang.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Fussgaengeruebergang.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Fussgaengerueberweg.png"))); // NOI18N
        jButton_Modell_Fussgaengeruebergang.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Fussg\u00e4nger\u00fcberweg")); // NOI18N
        jButton_Modell_Fussgaengeruebergang.setActionCommand("Fussg\u00e4nger\u00fcberweg");
        jButton_Modell_Fussgaengeruebergang.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fussgaengeruebergang.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fussgaengeruebergang.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Fussgaengeruebergang.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Fussgaengeruebergang);

        jButton_Modell_Parkhaus.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Parkhaus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Parkhaus.png"))); // NOI18N
        jButton_Modell_Parkhaus.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Parkhaus")); // NOI18N
        jButton_Modell_Parkhaus.setActionCommand("Parkhaus");
        jButton_Modell_Parkhaus.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Parkhaus.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Parkhaus.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Parkhaus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Parkhaus);

        jButton_Modell_Rolltreppe.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Rolltreppe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Rolltreppe.png"))); // NOI18N
        jButton_Modell_Rolltreppe.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Rolltreppe")); // NOI18N
        jButton_Modell_Rolltreppe.setActionCommand("Rolltreppe");
        jButton_Modell_Rolltreppe.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Rolltreppe.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Rolltreppe.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Rolltreppe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Rolltreppe);

        jButton_Modell_Transportband.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Transportband.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Transportband.png"))); // NOI18N
        jButton_Modell_Transportband.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Transportband")); // NOI18N
        jButton_Modell_Transportband.setActionCommand("Transportband");
        jButton_Modell_Transportband.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Transportband.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Transportband.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Transportband.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Transportband);

        jButton_Modell_Umsetzer.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Umsetzer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Umsetzer.png"))); // NOI18N
        jButton_Modell_Umsetzer.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Umsetzer")); // NOI18N
        jButton_Modell_Umsetzer.setActionCommand("Umsetzer");
        jButton_Modell_Umsetzer.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Umsetzer.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Umsetzer.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Umsetzer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Umsetzer);

        jButton_Modell_Zugangstor.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Modell_Zugangstor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Modell Zugangstor.png"))); // NOI18N
        jButton_Modell_Zugangstor.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Modelle_Zugangstor")); // NOI18N
        jButton_Modell_Zugangstor.setActionCommand("Zugangstor");
        jButton_Modell_Zugangstor.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Zugangstor.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Zugangstor.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Modell_Zugangstor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Modell_Zugangstor);

        jButton_MUX_04_01.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_MUX_04_01.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Mux 4-1.png"))); // NOI18N
        jButton_MUX_04_01.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Multiplexer_4_1")); // NOI18N
        jButton_MUX_04_01.setActionCommand("Multiplexer 04:01");
        jButton_MUX_04_01.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_04_01.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_04_01.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_MUX_04_01.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_MUX_04_01);

        jButton_MUX_08_01.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_MUX_08_01.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Mux 8-1.png"))); // NOI18N
        jButton_MUX_08_01.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Multiplexer_8_1")); // NOI18N
        jButton_MUX_08_01.setActionCommand("Multiplexer 08:01");
        jButton_MUX_08_01.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_08_01.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_08_01.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_MUX_08_01.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_MUX_08_01);

        // The command reads Multiplexer 16:08 while the field is named MUX_16_8. Only the command
        // string travels with the event.
        jButton_MUX_16_8.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_MUX_16_8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Mux 16-8.png"))); // NOI18N
        jButton_MUX_16_8.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Multiplexer_16_8")); // NOI18N
        jButton_MUX_16_8.setActionCommand("Multiplexer 16:08");
        jButton_MUX_16_8.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_16_8.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_MUX_16_8.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_MUX_16_8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_MUX_16_8);

        jButton_Quelle_Pegel.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Pegel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Pegel.png"))); // NOI18N
        jButton_Quelle_Pegel.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Quellen_Pegel")); // NOI18N
        jButton_Quelle_Pegel.setActionCommand("Pegel");
        jButton_Quelle_Pegel.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Pegel.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Pegel.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Pegel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Pegel);

        jButton_Quelle_Takt.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Takt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Takt.png"))); // NOI18N
        jButton_Quelle_Takt.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Quellen_Taktgenerator")); // NOI18N
        jButton_Quelle_Takt.setActionCommand("Taktgenerator");
        jButton_Quelle_Takt.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Takt.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Takt.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Takt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Takt);

        // Taster / Schalter contains spaces and a slash and is passed on unchanged, like every
        // other command.
        jButton_Quelle_Taster.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Quelle_Taster.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Schalter.png"))); // NOI18N
        jButton_Quelle_Taster.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Quellen_Taster")); // NOI18N
        jButton_Quelle_Taster.setActionCommand("Taster / Schalter");
        jButton_Quelle_Taster.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Taster.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Taster.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Quelle_Taster.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Quelle_Taster);

        jButton_Drabeza_Digital.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Drabeza_Digital.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Klemme.png"))); // NOI18N
        jButton_Drabeza_Digital.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Drabeza")); // NOI18N
        jButton_Drabeza_Digital.setActionCommand("Drabeza digital");
        jButton_Drabeza_Digital.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Digital.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Digital.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Drabeza_Digital.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Drabeza_Digital);

        jButton_Senke_Signal.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Senke_Signal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Signal.png"))); // NOI18N
        jButton_Senke_Signal.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Talnora_Signal")); // NOI18N
        jButton_Senke_Signal.setActionCommand("Signal-Leuchte");
        jButton_Senke_Signal.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Signal.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Signal.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Signal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Senke_Signal);

        jButton_Senke_Sieben_Segment_Anzeige.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Senke_Sieben_Segment_Anzeige.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS 7SEG.png"))); // NOI18N
        jButton_Senke_Sieben_Segment_Anzeige.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Senken_7Segment")); // NOI18N
        jButton_Senke_Sieben_Segment_Anzeige.setActionCommand("Sieben Segment Anzeige");
        jButton_Senke_Sieben_Segment_Anzeige.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Sieben_Segment_Anzeige.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Sieben_Segment_Anzeige.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Senke_Sieben_Segment_Anzeige.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Senke_Sieben_Segment_Anzeige);

        // The command Zähler and its tooltip key both carry the umlaut through an escape, so they
        // match the bundle and the receiver byte for byte whatever encoding the source file uses.
        jButton_Counter.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Counter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Counter.png"))); // NOI18N
        jButton_Counter.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Z\u00e4hler")); // NOI18N
        jButton_Counter.setActionCommand("Z\u00e4hler");
        jButton_Counter.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Counter.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Counter.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Counter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Counter);

        // This button and the TON, TP and Timer buttons below form the four Time entries. The
        // digital filter shows them and the analog filter hides them.
        jButton_Time_TOF.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Time_TOF.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS TOF.png"))); // NOI18N
        jButton_Time_TOF.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Peltaren_Ausschaltverz\u00f6gerung")); // NOI18N
        jButton_Time_TOF.setActionCommand("Ausschaltverz\u00f6gerung");
        jButton_Time_TOF.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TOF.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TOF.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Time_TOF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Time_TOF);

        jButton_Time_TON.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Time_TON.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS TON.png"))); // NOI18N
        jButton_Time_TON.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Peltaren_Einschaltverz\u00f6gerung")); // NOI18N
        jButton_Time_TON.setActionCommand("Einschaltverz\u00f6gerung");
        jButton_Time_TON.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TON.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TON.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Time_TON.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Time_TON);

        jButton_Time_TP.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Time_TP.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS TP.png"))); // NOI18N
        jButton_Time_TP.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Peltaren_Impulserzeugung")); // NOI18N
        jButton_Time_TP.setActionCommand("Impulserzeugung");
        jButton_Time_TP.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TP.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Time_TP.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Time_TP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        jPanel.add(jButton_Time_TP);

        jButton_Time_Timer.setFont(ocConfig.getFontDialog()); // NOI18N
        jButton_Time_Timer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Icon 32x32/ICON DFBS Peltaren.png"))); // NOI18N
        jButton_Time_Timer.setToolTipText(langBundle.getString("Menu_Bl\u00f6cke_Digital_Peltaren_Timer")); // NOI18N
        jButton_Time_Timer.setActionCommand("Timer");
        jButton_Time_Timer.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_Time_Timer.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_Time_Timer.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_Time_Timer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });
        // Last of the 73 buttons. count_icons starts at 73 to match this full set, and the all
        // filter resets it to the same value.
        jPanel.add(jButton_Time_Timer);

        // The panel becomes the scroll pane's view only after all buttons are in it. The viewport
        // then sizes this view from the preferred size the resize handler sets.
        jScrollPane.setViewportView(jPanel);

        // Uses the same configured dialog font as the block buttons.
        jComboBox1.setFont(ocConfig.getFontDialog()); // NOI18N
        // The three entries are created in this order, and jComboBox1ActionPerformed depends on
        // it: index 0 shows all blocks, 1 the analog set, 2 the digital set. Reordering the array
        // without changing those index checks swaps the filters. DefaultComboBoxModel selects its
        // first entry, so the window starts on index 0, which matches the all-visible buttons and
        // the initial count_icons of 73. Passing the generic model to the raw field is the
        // unchecked call the method's SuppressWarnings covers.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { langBundle.getString("Funktionsbausteine_Auswahl_Alle_Funktionsbausteine"), langBundle.getString("Funktionsbausteine_Auswahl_Analoge_Funktionsbausteine"), langBundle.getString("Funktionsbausteine_Auswahl_Digitale_Funktionsbausteine") })); // NOI18N
        // The listener is attached after the model is set, so building the model fires no action.
        // The filter method first runs when the user picks an entry.
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        // GroupLayout arranges only two components in the content pane: the combo box above the
        // scroll pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally both components share one column between container gaps. The scroll pane
        // has minimum and preferred width 0 and no maximum, so it takes whatever width the frame
        // gives it. The combo box prefers 300, can shrink to 0 and grow without limit. After pack,
        // the content width therefore comes from the combo box's 300 plus the gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jComboBox1, GroupLayout.Alignment.TRAILING, 0, 300, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the combo box stays at its preferred height, followed by an
        // unrelated-components gap. The scroll pane prefers 361 pixels and takes all extra height
        // when the frame grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the frame to the layout's preferred size: roughly 300 pixels plus gaps wide,
        // and the combo box height, the gap and 361 pixels plus gaps tall. It also makes the frame
        // displayable. From then on, each size change of the scroll pane reaches the height
        // calculation through its component listener.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    //Steuerverhalten der Komponente bei Grössenanpassung
    private void jPanelComponentResized(ComponentEvent evt) {//GEN-FIRST:event_jPanelComponentResized

    }//GEN-LAST:event_jPanelComponentResized

    //Steuerverhalten der Komponente bei Grössenanpassung
    private void jScrollPaneComponentResized(ComponentEvent evt) {//GEN-FIRST:event_jScrollPaneComponentResized
        // breite is the width the buttons can use and also the preferred width given to the panel.
        // The method ignores its event argument, which lets jComboBox1ActionPerformed call it with
        // null.
        int breite;
        // Subtracting the scrollbar is exact because the vertical bar is always shown. Example: a
        // scroll pane 300 pixels wide with a 17-pixel scrollbar gives breite 283.
        breite = jScrollPane.getWidth() - jScrollPane.getVerticalScrollBar().getWidth();

        //Ganzzahlige Anzahl der Spalten
        double spalten;
        // Both operands are ints, so the division truncates before the result is widened to
        // double. One gap is taken off first, since a row of n cells of button_width plus hor_gap
        // still needs a gap at its start. Example: (283 - 5) / (40 + 5) = 278 / 45 = 6 columns. A
        // breite of 95 gives 90 / 45 = 2. Any breite below 50 gives 0.
        spalten = (breite - hor_gap) / (button_width + hor_gap);

        double zeilen;
        // The cast turns this into a floating division, so ceil can round a partial last row up to
        // a full one. Example: 73 icons over 6 columns gives 12.17, rounded to 13 rows. With 6
        // columns, the 31 analog icons give 6 rows and the 42 digital icons exactly 7. With 0
        // columns the division yields infinity, and so does ceil.
        zeilen = Math.ceil(((double) count_icons) / spalten);

        double hoehe;
        // Each row takes one button height plus one gap, with one more gap at the bottom. Example:
        // 13 rows give 13 * 49 + 5 = 642 pixels, 6 rows give 299 and 7 rows give 348. The int cast
        // drops any fraction. An infinite row count makes the cast saturate at Integer.MAX_VALUE.
        hoehe = (int) ((zeilen * (double) (button_height + ver_gap)) + ver_gap);

        // Only the preferred size is set. The viewport sizes a non-Scrollable view such as this
        // panel from its preferred size, so this height becomes the scrollable extent. Nothing
        // else in the class writes it, so a stale count_icons leaves a stale height.
        jPanel.setPreferredSize(new Dimension(breite, (int) hoehe));

        // updateUI reinstalls the panel's look-and-feel delegate. Installing a new UI revalidates
        // and repaints the panel, and that revalidation is what makes the scroll pane pick up the
        // new preferred size.
        jPanel.updateUI();
    }//GEN-LAST:event_jScrollPaneComponentResized

    /**
     * Filters the palette by the combo box index. The three checks are separate ifs, but a combo
     * box has only one selected index, so at most one branch runs, and for index -1 none does.
     * Each branch sets the visibility of all 73 buttons explicitly, so the outcome never depends
     * on the previous filter. Each branch then stores the number of buttons it left visible in
     * count_icons and packs. The resize call after the branches recomputes the panel height from
     * that count.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        //Alle Funktionsbausteine werden angezeigt
        if (jComboBox1.getSelectedIndex() == 0) {
            // Because this branch sets each of the 73 buttons visible, switching back from either
            // filter needs no memory of which buttons were hidden.
            jButton_Meltadex.setVisible(true);
            jButton_Addierer_Halb.setVisible(true);
            jButton_Addierer_Voll.setVisible(true);
            jButton_Zentator_BCD.setVisible(true);
            jButton_Zentator_HEX.setVisible(true);
            jButton_Counter.setVisible(true);
            jButton_DEMUX_01_04.setVisible(true);
            jButton_DEMUX_01_08.setVisible(true);
            jButton_DEMUX_08_16.setVisible(true);
            jButton_Flipflop_D.setVisible(true);
            jButton_Flipflop_JK.setVisible(true);
            jButton_Flipflop_RS.setVisible(true);
            jButton_Flipflop_SR.setVisible(true);
            jButton_Flipflop_T.setVisible(true);
            jButton_Latch.setVisible(true);
            jButton_Logik_AND.setVisible(true);
            jButton_Logik_NAND.setVisible(true);
            jButton_Logik_NOR.setVisible(true);
            jButton_Logik_NOT.setVisible(true);
            jButton_Logik_OR.setVisible(true);
            jButton_Logik_XOR.setVisible(true);
            jButton_MUX_04_01.setVisible(true);
            jButton_MUX_08_01.setVisible(true);
            jButton_MUX_16_8.setVisible(true);
            jButton_Mathe_AnalogLatch.setVisible(true);
            jButton_Mathe_Addition.setVisible(true);
            jButton_Mathe_Multiplikation.setVisible(true);
            jButton_Mathe_Subtraktion.setVisible(true);
            jButton_Mathe_Umformer.setVisible(true);
            jButton_Mathe_AnalogSwitch.setVisible(true);
            jButton_Mathe_Vergleicher.setVisible(true);
            jButton_Modell_Ampelkreuzung.setVisible(true);
            jButton_Modell_Ballballancierer.setVisible(true);
            jButton_Modell_Elektromotor.setVisible(true);
            jButton_Modell_Fallmagazin.setVisible(true);
            jButton_Modell_Fussgaengeruebergang.setVisible(true);
            jButton_Modell_Lufterhitzer.setVisible(true);
            jButton_Modell_Parkhaus.setVisible(true);
            jButton_Modell_Rolltreppe.setVisible(true);
            jButton_Modell_Tanksystem.setVisible(true);
            jButton_Modell_Transportband.setVisible(true);
            jButton_Modell_Umsetzer.setVisible(true);
            jButton_Modell_Zugangstor.setVisible(true);
            jButton_Quelle_Frequenzgenerator.setVisible(true);
            jButton_Quelle_Pegel.setVisible(true);
            jButton_Quelle_Sollwertgeber.setVisible(true);
            jButton_Quelle_Konstante.setVisible(true);
            jButton_Quelle_Takt.setVisible(true);
            jButton_Quelle_Taster.setVisible(true);
            jButton_Regler_D.setVisible(true);
            jButton_Regler_I.setVisible(true);
            jButton_Regler_P.setVisible(true);
            jButton_Regler_PD.setVisible(true);
            jButton_Regler_PI.setVisible(true);
            jButton_Regler_PID.setVisible(true);
            jButton_Regler_ZP.setVisible(true);
            jButton_Drabeza_Analog.setVisible(true);
            jButton_Drabeza_Digital.setVisible(true);
            jButton_Senke_Drehspulinstrument.setVisible(true);
            jButton_Senke_Sieben_Segment_Anzeige.setVisible(true);
            jButton_Senke_Signal.setVisible(true);
            jButton_Senke_YTSchreiber.setVisible(true);
            jButton_Strecke_I.setVisible(true);
            jButton_Strecke_P.setVisible(true);
            jButton_Strecke_PT1.setVisible(true);
            jButton_Strecke_PT2.setVisible(true);
            jButton_Strecke_T.setVisible(true);
            jButton_Time_TON.setVisible(true);
            jButton_Time_TOF.setVisible(true);
            jButton_Time_TP.setVisible(true);
            jButton_Time_Timer.setVisible(true);
            jButton_ADC8.setVisible(true);
            jButton_DAC8.setVisible(true);
            // 73 is the number of buttons created in initComponents. A new button must be added to
            // this count and to the visibility lists of all three branches, or the computed height
            // and the shown buttons drift apart.
            count_icons = 73;
            // pack refits the frame to its preferred size, which discards any size the user
            // dragged the frame to. At this point jPanel still carries the preferred size computed
            // for the previous filter.
            pack();
        }

        //Nur analoge Funktionsbausteine werden angezeigt
        if (jComboBox1.getSelectedIndex() == 1) {
            // The analog view first hides the 24 digital-only buttons, from Meltadex down to the
            // multiplexers. It then walks the mixed groups button by button.
            jButton_Meltadex.setVisible(false);
            jButton_Addierer_Halb.setVisible(false);
            jButton_Addierer_Voll.setVisible(false);
            jButton_Zentator_BCD.setVisible(false);
            jButton_Zentator_HEX.setVisible(false);
            jButton_Counter.setVisible(false);
            jButton_DEMUX_01_04.setVisible(false);
            jButton_DEMUX_01_08.setVisible(false);
            jButton_DEMUX_08_16.setVisible(false);
            jButton_Flipflop_D.setVisible(false);
            jButton_Flipflop_JK.setVisible(false);
            jButton_Flipflop_RS.setVisible(false);
            jButton_Flipflop_SR.setVisible(false);
            jButton_Flipflop_T.setVisible(false);
            jButton_Latch.setVisible(false);
            jButton_Logik_AND.setVisible(false);
            jButton_Logik_NAND.setVisible(false);
            jButton_Logik_NOR.setVisible(false);
            jButton_Logik_NOT.setVisible(false);
            jButton_Logik_OR.setVisible(false);
            jButton_Logik_XOR.setVisible(false);
            jButton_MUX_04_01.setVisible(false);
            jButton_MUX_08_01.setVisible(false);
            jButton_MUX_16_8.setVisible(false);

            jButton_Mathe_Addition.setVisible(true);
            jButton_Mathe_AnalogLatch.setVisible(true);
            jButton_Mathe_Multiplikation.setVisible(true);
            jButton_Mathe_Subtraktion.setVisible(true);
            jButton_Mathe_Umformer.setVisible(true);
            jButton_Mathe_Vergleicher.setVisible(true);
            jButton_Mathe_AnalogSwitch.setVisible(true);
            // The Modell buttons are split between the filters. Only Elektromotor,
            // Ballballancierer, Lufterhitzer and Tanksystem stay visible here; the other eight
            // belong to the digital set.
            jButton_Modell_Ampelkreuzung.setVisible(false);
            jButton_Modell_Elektromotor.setVisible(true);
            jButton_Modell_Ballballancierer.setVisible(true);
            jButton_Modell_Fallmagazin.setVisible(false);
            jButton_Modell_Fussgaengeruebergang.setVisible(false);
            jButton_Modell_Lufterhitzer.setVisible(true);
            jButton_Modell_Parkhaus.setVisible(false);
            jButton_Modell_Rolltreppe.setVisible(false);
            jButton_Modell_Tanksystem.setVisible(true);
            jButton_Modell_Transportband.setVisible(false);
            jButton_Modell_Umsetzer.setVisible(false);
            jButton_Modell_Zugangstor.setVisible(false);

            // The Quelle, Drabeza and Senke buttons are also split one by one rather than as whole
            // groups. Each gets an explicit true or false in both filter branches.
            jButton_Quelle_Frequenzgenerator.setVisible(true);
            jButton_Quelle_Pegel.setVisible(false);
            jButton_Quelle_Sollwertgeber.setVisible(true);
            jButton_Quelle_Konstante.setVisible(true);
            jButton_Quelle_Takt.setVisible(false);
            jButton_Quelle_Taster.setVisible(false);
            jButton_Regler_D.setVisible(true);
            jButton_Regler_I.setVisible(true);
            jButton_Regler_P.setVisible(true);
            jButton_Regler_PD.setVisible(true);
            jButton_Regler_PI.setVisible(true);
            jButton_Regler_PID.setVisible(true);
            jButton_Regler_ZP.setVisible(true);
            jButton_Drabeza_Analog.setVisible(true);
            jButton_Drabeza_Digital.setVisible(false);
            jButton_Senke_Drehspulinstrument.setVisible(true);
            jButton_Senke_Sieben_Segment_Anzeige.setVisible(false);
            jButton_Senke_Signal.setVisible(false);
            jButton_Senke_YTSchreiber.setVisible(true);
            jButton_Strecke_I.setVisible(true);
            jButton_Strecke_P.setVisible(true);
            jButton_Strecke_PT1.setVisible(true);
            jButton_Strecke_PT2.setVisible(true);
            jButton_Strecke_T.setVisible(true);
            // The four Time buttons belong only to the digital set and are hidden here.
            jButton_Time_TON.setVisible(false);
            jButton_Time_TOF.setVisible(false);
            jButton_Time_TP.setVisible(false);
            jButton_Time_Timer.setVisible(false);
            jButton_ADC8.setVisible(true);
            jButton_DAC8.setVisible(true);
            // These are the 31 buttons left visible in this branch: 7 Mathe, 4 Modell, 3 Quelle, 7
            // Regler, 1 Drabeza, 2 Senke, 5 Strecke, plus ADC8 and DAC8.
            count_icons = 31;
            // This pack sizes the frame while jPanel still has the height of the previous filter.
            // The resize call after the branches replaces that with the height for 31 icons, for
            // example 299 pixels at 6 columns.
            pack();
        }
        //Nur digitale Funktionsbausteine werden angezeigt
        if (jComboBox1.getSelectedIndex() == 2) {
            // The digital view mirrors the analog one. The 24 buttons the analog branch hid come
            // back first, and every one of the 31 buttons it showed is hidden below.
            jButton_Meltadex.setVisible(true);
            jButton_Addierer_Halb.setVisible(true);
            jButton_Addierer_Voll.setVisible(true);
            jButton_Zentator_BCD.setVisible(true);
            jButton_Zentator_HEX.setVisible(true);
            jButton_Counter.setVisible(true);
            jButton_DEMUX_01_04.setVisible(true);
            jButton_DEMUX_01_08.setVisible(true);
            jButton_DEMUX_08_16.setVisible(true);
            jButton_Flipflop_D.setVisible(true);
            jButton_Flipflop_JK.setVisible(true);
            jButton_Flipflop_RS.setVisible(true);
            jButton_Flipflop_SR.setVisible(true);
            jButton_Flipflop_T.setVisible(true);
            jButton_Latch.setVisible(true);
            jButton_Logik_AND.setVisible(true);
            jButton_Logik_NAND.setVisible(true);
            jButton_Logik_NOR.setVisible(true);
            jButton_Logik_NOT.setVisible(true);
            jButton_Logik_OR.setVisible(true);
            jButton_Logik_XOR.setVisible(true);
            jButton_MUX_04_01.setVisible(true);
            jButton_MUX_08_01.setVisible(true);
            jButton_MUX_16_8.setVisible(true);

            // jButton_Mathe_AnalogLatch is missing from this run and is hidden further down
            // instead, so the branch still covers all seven Mathe buttons.
            jButton_Mathe_Addition.setVisible(false);
            jButton_Mathe_Multiplikation.setVisible(false);
            jButton_Mathe_Subtraktion.setVisible(false);
            jButton_Mathe_Umformer.setVisible(false);
            jButton_Mathe_Vergleicher.setVisible(false);
            jButton_Mathe_AnalogSwitch.setVisible(false);
            jButton_Modell_Ampelkreuzung.setVisible(true);
            jButton_Modell_Elektromotor.setVisible(false);
            jButton_Modell_Fallmagazin.setVisible(true);
            jButton_Modell_Fussgaengeruebergang.setVisible(true);
            jButton_Modell_Lufterhitzer.setVisible(false);
            jButton_Modell_Parkhaus.setVisible(true);
            jButton_Modell_Rolltreppe.setVisible(true);
            jButton_Modell_Tanksystem.setVisible(false);
            jButton_Modell_Transportband.setVisible(true);
            jButton_Modell_Umsetzer.setVisible(true);
            jButton_Modell_Zugangstor.setVisible(true);
            jButton_Modell_Ballballancierer.setVisible(false);

            jButton_Quelle_Frequenzgenerator.setVisible(false);
            jButton_Quelle_Pegel.setVisible(true);
            jButton_Quelle_Sollwertgeber.setVisible(false);
            jButton_Quelle_Konstante.setVisible(false);
            jButton_Quelle_Takt.setVisible(true);
            jButton_Quelle_Taster.setVisible(true);
            jButton_Regler_D.setVisible(false);
            jButton_Regler_I.setVisible(false);
            jButton_Regler_P.setVisible(false);
            jButton_Regler_PD.setVisible(false);
            jButton_Regler_PI.setVisible(false);
            jButton_Regler_PID.setVisible(false);
            jButton_Regler_ZP.setVisible(false);
            jButton_Mathe_AnalogLatch.setVisible(false);
            jButton_Drabeza_Analog.setVisible(false);
            jButton_Drabeza_Digital.setVisible(true);
            jButton_Senke_Drehspulinstrument.setVisible(false);
            jButton_Senke_Sieben_Segment_Anzeige.setVisible(true);
            jButton_Senke_Signal.setVisible(true);
            jButton_Senke_YTSchreiber.setVisible(false);
            jButton_Strecke_I.setVisible(false);
            jButton_Strecke_P.setVisible(false);
            jButton_Strecke_PT1.setVisible(false);
            jButton_Strecke_PT2.setVisible(false);
            jButton_Strecke_T.setVisible(false);
            jButton_Time_TON.setVisible(true);
            jButton_Time_TOF.setVisible(true);
            jButton_Time_TP.setVisible(true);
            jButton_Time_Timer.setVisible(true);
            jButton_ADC8.setVisible(false);
            jButton_DAC8.setVisible(false);
            // These are the 42 buttons left visible in this branch: the 24 set visible first, 8
            // Modell, 3 Quelle, 1 Drabeza, 2 Senke and 4 Time. Together with the analog 31
            // this gives the 73 of the full view, so no button belongs to both groups.
            count_icons = 42;
            // As in the analog branch, the height for the 42 icons comes from the resize call
            // after the branches, not from this pack. For example, at 6 columns it is 348 pixels.
            pack();
        }

        //Model anpassen
        jScrollPaneComponentResized(null);
    }//GEN-LAST:event_jComboBox1ActionPerformed

    //Verbindet den Rahmen wieder mit dem Hauptfenster
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Runs before the frame hides under the default close operation. The frame is not
        // disposed, so showing it again later finds the last filter selection, the button
        // visibility and count_icons unchanged.
        omni.unset_FB_Bibliotheken();
    }//GEN-LAST:event_formWindowClosing

    //Verzweigt in die Untermethode der Hauptklasse
    private void jButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonActionPerformed
        // The event is passed on unchanged. Its source is the clicked JButton, and its action
        // command, set per button in initComponents, is the only value that differs from button to
        // button.
        omni.mangeAddFunctionByList(evt);
        // The pointer moves only after omni has handled the event, so it lands near omni's
        // position once the block request has been made. If the Robot cannot be created, only this
        // move is skipped.
        MouseSet();
    }//GEN-LAST:event_jButtonActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jButton_ADC8;
    /**
     * The button fields are declared in an order of their own; neither this order nor the creation
     * order affects the layout, only the jPanel.add sequence does. Each field is assigned once in
     * initComponents and is read afterwards only by the filter method.
     */
    private javax.swing.JButton jButton_Meltadex;
    private javax.swing.JButton jButton_Addierer_Halb;
    private javax.swing.JButton jButton_Addierer_Voll;
    private javax.swing.JButton jButton_Zentator_BCD;
    private javax.swing.JButton jButton_Zentator_HEX;
    private javax.swing.JButton jButton_Counter;
    /**
     * Declared here among the digital names, but it belongs to the analog filter set together with
     * ADC8.
     */
    private javax.swing.JButton jButton_DAC8;
    private javax.swing.JButton jButton_DEMUX_01_04;
    private javax.swing.JButton jButton_DEMUX_01_08;
    private javax.swing.JButton jButton_DEMUX_08_16;
    private javax.swing.JButton jButton_Flipflop_D;
    private javax.swing.JButton jButton_Flipflop_JK;
    private javax.swing.JButton jButton_Flipflop_RS;
    private javax.swing.JButton jButton_Flipflop_SR;
    private javax.swing.JButton jButton_Flipflop_T;
    private javax.swing.JButton jButton_Latch;
    private javax.swing.JButton jButton_Logik_AND;
    private javax.swing.JButton jButton_Logik_NAND;
    private javax.swing.JButton jButton_Logik_NOR;
    private javax.swing.JButton jButton_Logik_NOT;
    private javax.swing.JButton jButton_Logik_OR;
    private javax.swing.JButton jButton_Logik_XOR;
    private javax.swing.JButton jButton_MUX_04_01;
    private javax.swing.JButton jButton_MUX_08_01;
    private javax.swing.JButton jButton_MUX_16_8;
    private javax.swing.JButton jButton_Mathe_Addition;
    /**
     * The analog latch, which shares its icon with jButton_Latch but is shown only by the all and
     * analog filters.
     */
    private javax.swing.JButton jButton_Mathe_AnalogLatch;
    private javax.swing.JButton jButton_Mathe_AnalogSwitch;
    private javax.swing.JButton jButton_Mathe_Multiplikation;
    private javax.swing.JButton jButton_Mathe_Subtraktion;
    private javax.swing.JButton jButton_Mathe_Umformer;
    private javax.swing.JButton jButton_Mathe_Vergleicher;
    private javax.swing.JButton jButton_Modell_Ampelkreuzung;
    private javax.swing.JButton jButton_Modell_Ballballancierer;
    private javax.swing.JButton jButton_Modell_Elektromotor;
    private javax.swing.JButton jButton_Modell_Fallmagazin;
    private javax.swing.JButton jButton_Modell_Fussgaengeruebergang;
    private javax.swing.JButton jButton_Modell_Lufterhitzer;
    private javax.swing.JButton jButton_Modell_Parkhaus;
    private javax.swing.JButton jButton_Modell_Rolltreppe;
    private javax.swing.JButton jButton_Modell_Tanksystem;
    private javax.swing.JButton jButton_Modell_Transportband;
    private javax.swing.JButton jButton_Modell_Umsetzer;
    private javax.swing.JButton jButton_Modell_Zugangstor;
    private javax.swing.JButton jButton_Quelle_Frequenzgenerator;
    private javax.swing.JButton jButton_Quelle_Konstante;
    private javax.swing.JButton jButton_Quelle_Pegel;
    private javax.swing.JButton jButton_Quelle_Sollwertgeber;
    private javax.swing.JButton jButton_Quelle_Takt;
    private javax.swing.JButton jButton_Quelle_Taster;
    private javax.swing.JButton jButton_Regler_D;
    private javax.swing.JButton jButton_Regler_I;
    private javax.swing.JButton jButton_Regler_P;
    private javax.swing.JButton jButton_Regler_PD;
    private javax.swing.JButton jButton_Regler_PI;
    private javax.swing.JButton jButton_Regler_PID;
    private javax.swing.JButton jButton_Regler_ZP;
    private javax.swing.JButton jButton_Drabeza_Analog;
    private javax.swing.JButton jButton_Drabeza_Digital;
    private javax.swing.JButton jButton_Senke_Drehspulinstrument;
    private javax.swing.JButton jButton_Senke_Sieben_Segment_Anzeige;
    private javax.swing.JButton jButton_Senke_Signal;
    private javax.swing.JButton jButton_Senke_YTSchreiber;
    private javax.swing.JButton jButton_Strecke_I;
    private javax.swing.JButton jButton_Strecke_P;
    private javax.swing.JButton jButton_Strecke_PT1;
    private javax.swing.JButton jButton_Strecke_PT2;
    private javax.swing.JButton jButton_Strecke_T;
    private javax.swing.JButton jButton_Time_TOF;
    private javax.swing.JButton jButton_Time_TON;
    private javax.swing.JButton jButton_Time_TP;
    private javax.swing.JButton jButton_Time_Timer;
    /**
     * Declared with the raw JComboBox type, which makes the String model assignment in
     * initComponents an unchecked call. Its selected index, not the entry text, drives the filter,
     * so translated entries do not affect the branches.
     */
    private javax.swing.JComboBox jComboBox1;
    /**
     * The panel inside the scroll pane. Its preferred size is written only by
     * jScrollPaneComponentResized.
     */
    private javax.swing.JPanel jPanel;
    /**
     * Its width minus the vertical scrollbar is the input to the column calculation in
     * jScrollPaneComponentResized.
     */
    private javax.swing.JScrollPane jScrollPane;
    // End of variables declaration//GEN-END:variables
}
