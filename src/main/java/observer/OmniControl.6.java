package observer;

import meltadex.AS;

import analyser.patterngenerator;
import analyser.regelkreis;

import zentator.zentator_bcd_7segment;
import zentator.zentator_hex_7segment;

import converter.ADC8;
import converter.DAC8;

import flipflop.d_flipflop;
import flipflop.jk_flipflop;
import flipflop.rs_flipflop;
import flipflop.sr_flipflop;
import flipflop.t_flipflop;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import latch.latch_2;

import logik.FullAdder;
import logik.HalfAdder;
import logik.and;
import logik.nand;
import logik.nor;
import logik.not;
import logik.or;
import logik.xor;

import mathe.add;
import mathe.analoglatch;
import mathe.analogswitch;
import mathe.comp;
import mathe.mul;
import mathe.sub;
import mathe.umformer;

import modelle.ampelkreuzung.Ampel;
import modelle.ballbalancierer.Ballbalancierer;
import modelle.elektromotor.Elektromotor;
import modelle.fallmagazin.Fallmagazin;
import modelle.fussgaengerueberweg.Fussgaengerueberweg;
import modelle.lufterhitzer.Lufterhitzer;
import modelle.parkhaus.Parkhaus;
import modelle.rolltreppe.Rolltreppe;
import modelle.tanksystem.Tanksystem;
import modelle.transportband.Transportband;
import modelle.umsetzer.Umsetzer;
import modelle.zugangstor.Zugangstor;

import mqtt.MqttPubAnalog;
import mqtt.MqttPubDigital;
import mqtt.MqttSubAnalog;
import mqtt.MqttSubDigital;

import eltanex.demux_01_04;
import eltanex.demux_01_08;
import eltanex.demux_08_16;
import eltanex.mux_04_01;
import eltanex.mux_08_01;
import eltanex.mux_16_08;

import quellen.frequenzgenerator;
import quellen.konstante;
import quellen.pegel;
import quellen.schalter;
import quellen.sollwertgeber;
import quellen.taktgenerator;

import regler.d;
import regler.i;
import regler.p;
import regler.pd;
import regler.pi;
import regler.pid;
import regler.zpr;

import drabeza.analog_drabeza;
import drabeza.digital_drabeza;

import talnora.Drehspulinstrument;
import talnora.FileLogger;
import talnora.SiebenSegmentAnzeige;
import talnora.SignalLeuchte;
import talnora.YTSchreiber;

import sqldatabase.sqlDelete;
import sqldatabase.sqlInsert;
import sqldatabase.sqlSelect;
import sqldatabase.sqlUpdate;

import fenvovan.pt1;
import fenvovan.pt2;
import fenvovan.t;

import zaehler.zaehler_2;

import peltaren.ausschaltverzoegerung;
import peltaren.einschaltverzoegerung;
import peltaren.impulserzeugung;
import peltaren.timer;

public class OmniControl extends JFrame {

    private final ResourceBundle langBundle;

    @SuppressWarnings("unused")
    private void mangeAddFunctionByMenu(ActionEvent evt) {
        // The action command text must match one of these cases exactly. Any other text leaves
        // newControl null and adds nothing.
        Control newControl = null;

        switch (evt.getActionCommand()) {
            case "T-Flipflop":
                newControl = new t_flipflop(ocConfig);
                break;
            case "D-Flipflop":
                newControl = new d_flipflop(ocConfig);
                break;
            case "RS-Flipflop":
                newControl = new rs_flipflop(ocConfig);
                break;
            case "SR-Flipflop":
                newControl = new sr_flipflop(ocConfig);
                break;
            case "JK-Flipflop":
                newControl = new jk_flipflop(ocConfig);
                break;
            case "BCD-7Segment-Zentator":
                newControl = new zentator_bcd_7segment(ocConfig);
                break;
            case "HEX-7Segment-Zentator":
                newControl = new zentator_hex_7segment(ocConfig);
                break;
            case "Halbaddierer":
                newControl = new HalfAdder(ocConfig);
                break;
            case "Volladdierer":
                newControl = new FullAdder(ocConfig);
                break;
            case "Addierer":
                newControl = new add(ocConfig);
                break;
            case "Subtrahierer":
                newControl = new sub(ocConfig);
                break;
            case "Multiplizierer":
                newControl = new mul(ocConfig);
                break;
            case "Vergleicher":
                newControl = new comp(ocConfig);
                break;
            case "Umformer":
                newControl = new umformer(ocConfig);
                break;
            case "Tanksystem":
                newControl = new Tanksystem(ocConfig);
                break;
            case "Lufterhitzer":
                newControl = new Lufterhitzer(ocConfig);
                break;
            case "Elektromotor":
                newControl = new Elektromotor(ocConfig);
                break;
            case "Ballbalancierer":
                newControl = new Ballbalancierer(ocConfig);
                break;
            case "Ampelkreuzung":
                newControl = new Ampel(ocConfig);
                break;
            case "Fußgängerüberweg":
                newControl = new Fussgaengerueberweg(ocConfig);
                break;
            case "Fallmagazin":
                newControl = new Fallmagazin(ocConfig);
                break;
            case "Parkhaus":
                newControl = new Parkhaus(ocConfig);
                break;
            case "Rolltreppe":
                newControl = new Rolltreppe(ocConfig);
                break;
            case "Transportband":
                newControl = new Transportband(ocConfig);
                break;
            case "Umsetzer":
                newControl = new Umsetzer(ocConfig);
                break;
            case "Zugangstor":
                newControl = new Zugangstor(ocConfig);
                break;
            case "Sollwertgeber":
                newControl = new sollwertgeber(ocConfig);
                break;
            case "Frequenzgenerator":
                newControl = new frequenzgenerator(ocConfig);
                break;
            case "Konstante":
                newControl = new konstante(ocConfig);
                break;
            case "YT-Schreiber":
                newControl = new YTSchreiber(ocConfig);
                break;
            case "Drehspulinstrument":
                newControl = new Drehspulinstrument(ocConfig);
                break;
            case "Drabeza analog":
                newControl = new analog_drabeza(ocConfig);
                break;
            case "Drabeza digital":
                newControl = new digital_drabeza(ocConfig);
                break;
            case "P-Regler":
                newControl = new p(ocConfig);
                break;
            case "I-Regler":
                newControl = new i(ocConfig);
                break;
            case "D-Regler":
                newControl = new d(ocConfig);
                break;
            case "PI-Regler":
                newControl = new pi(ocConfig);
                break;
            case "PD-Regler":
                newControl = new pd(ocConfig);
                break;
            case "PID-Regler":
                newControl = new pid(ocConfig);
                break;
            case "Zweipunkt-Regler":
                newControl = new zpr(ocConfig);
                break;
            case "P-Strecke":
                newControl = new fenvovan.p(ocConfig);
                break;
            case "I-Strecke":
                newControl = new fenvovan.i(ocConfig);
                break;
            case "T-Strecke":
                newControl = new t(ocConfig);
                break;
            case "PT1-Strecke":
                newControl = new pt1(ocConfig);
                break;
            case "PT2-Strecke":
                newControl = new pt2(ocConfig);
                break;
            case "Meltadex":
                newControl = new AS(ocConfig);
                break;
            case "Demultiplexer 08:16":
                newControl = new demux_08_16(ocConfig);
                break;
            case "Demultiplexer 01:04":
                newControl = new demux_01_04(ocConfig);
                break;
            case "Demultiplexer 01:08":
                newControl = new demux_01_08(ocConfig);
                break;
            case "Multiplexer 04:01":
                newControl = new mux_04_01(ocConfig);
                break;
            case "Multiplexer 08:01":
                newControl = new mux_08_01(ocConfig);
                break;
            case "Multiplexer 16:08":
                newControl = new mux_16_08(ocConfig);
                break;
            case "Latch":
                newControl = new latch_2(ocConfig);
                break;
            case "DAC8":
                newControl = new DAC8(ocConfig);
                break;
            case "ADC8":
                newControl = new ADC8(ocConfig);
                break;
            case "AnalogerLatch":
                newControl = new analoglatch(ocConfig);
                break;
            case "AND":
                newControl = new and(ocConfig);
                break;
            case "NAND":
                newControl = new nand(ocConfig);
                break;
            case "NOR":
                newControl = new nor(ocConfig);
                break;
            case "NOT":
                newControl = new not(ocConfig);
                break;
            case "OR":
                newControl = new or(ocConfig);
                break;
            case "XOR":
                newControl = new xor(ocConfig);
                break;
            case "Pegel":
                newControl = new pegel(ocConfig);
                break;
            case "Taktgenerator":
                newControl = new taktgenerator(ocConfig);
                break;
            case "Taster / Schalter":
                newControl = new schalter(ocConfig);
                break;
            case "Signal-Leuchte":
                newControl = new SignalLeuchte(ocConfig);
                break;
            case "Sieben Segment Anzeige":
                newControl = new SiebenSegmentAnzeige(ocConfig);
                break;
            case "Zähler":
                newControl = new zaehler_2(ocConfig);
                break;
            case "Ausschaltverzögerung":
                newControl = new ausschaltverzoegerung(ocConfig);
                break;
            case "Einschaltverzögerung":
                newControl = new einschaltverzoegerung(ocConfig);
                break;
            case "Impulserzeugung":
                newControl = new impulserzeugung(ocConfig);
                break;
            case "Timer":
                newControl = new timer(ocConfig);
                break;
            case "AnalogSwitch":
                newControl = new analogswitch(ocConfig);
                break;
            case "SQL_Select":
                newControl = new sqlSelect(ocConfig);
                break;
            case "SQL_Update":
                newControl = new sqlUpdate(ocConfig);
                break;
            case "SQL_Insert":
                newControl = new sqlInsert(ocConfig);
                break;
            case "SQL_Delete":
                newControl = new sqlDelete(ocConfig);
                break;
            case "Aboniere digitalen Wert":
                newControl = new MqttSubDigital(ocConfig);
                break;
            case "Veroeffentliche digitalen Wert":
                newControl = new MqttPubDigital(ocConfig);
                break;
            case "Aboniere analogen Wert":
                newControl = new MqttSubAnalog(ocConfig);
                break;
            case "Veroeffentliche analogen Wert":
                newControl = new MqttPubAnalog(ocConfig);
                break;
            case "Analyser Regelkreis":
                newControl = new regelkreis(ocConfig);
                break;
            case "Analyser Patterngenerator":
                newControl = new patterngenerator(ocConfig);
                break;
            case "Datenlogger":
                newControl = new FileLogger(ocConfig);
                break;
        }
        if (newControl != null) {
            // The control list is changed only under the write lock. The repaint calls below run
            // after the lock is released.
            getWriteLock().lock();
            try {
                newControl.setParent(DrawPanel);
                DrawPanel.setSelectNewControl(newControl);
                DrawPanel.getControlList().add(newControl);
            } finally {
                getWriteLock().unlock();
            }
            DrawPanel.resetDesktop();
            DrawPanel.updateUI();
            // The new block marks the project as changed, which later triggers the save prompt.
            omnicontrol_changed = true;
        }
    }

    private void jCheckBoxMenuItemShowOrderActionPerformed(ActionEvent evt) {
        JCheckBoxMenuItem button = (JCheckBoxMenuItem) evt.getSource();

        // The properties directory is created first so that storeToXML below can create the file.
        File file = new File(RegistryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Properties p = new Properties();
        // The existing Menu.data is loaded first so that other menu keys, such as
        // ShowBlockDetails, are kept when this one is written. A missing or unreadable file leaves
        // p empty.
        try {
            p.loadFromXML(new FileInputStream(RegistryPath + RegistryFileMenu));
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        }
        try {
            // The flag is stored as the text "true" or "false".
            p.setProperty("ShowBlockOrder", String.valueOf(button.isSelected()));
            p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileMenu), "nocomment");
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        }

        // The panel is switched even when saving the setting failed.
        if (button.isSelected()) {
            DrawPanel.setBlockOrderOn();
        } else {
            DrawPanel.setBlockOrderOff();
        }
    }

    // Depth-first search; marks: 1 = on the current path, 2 = done, 3 = no successors,
    // 4 / 5 = source / target of the edge that closes a cycle
    private boolean findCycle(final List<List> list, List<Integer> comments, final int knot, int prevKnot) {
        // A knot outside either list is ignored and the search returns false.
        if ((!list.isEmpty()) && (list.size() > knot) && (!comments.isEmpty()) && (comments.size() > knot)) {
            // Reaching a knot still on the current path means the edge prevKnot -> knot closes a
            // cycle. It is recorded as 4 on prevKnot and 5 on knot.
            if (comments.get(knot) == 1) {
                comments.set(knot, 5);
                comments.set(prevKnot, 4);
                return true;
            }
            comments.set(knot, 1);
            for (int index = 0; index < list.get(knot).size(); index++) {
                // The search stops at the first cycle found, so one call marks at most one closing
                // edge.
                if (findCycle(list, comments, (Integer) list.get(knot).get(index), knot)) {
                    return true;
                }
                // A knot is marked 2 only after one of its successors has been searched without
                // finding a cycle.
                comments.set(knot, 2);
            }
            // A knot with no successors never enters the loop, so it gets 3 instead of 2.
            if (list.get(knot).isEmpty()) {
                comments.set(knot, 3);
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    private void jMenuItemOrderActionPerformed(ActionEvent evt) {
        //Erzeugen einer NewControlList
        getWriteLock().lock();
        try {
            List<Control> NewControlList = new ArrayList<>();
            /* Declare Objects */
            List<String> objectListId = new ArrayList<>();
            List<Integer> objectListCategory = new ArrayList<>();
            List<Integer> objectListDepthSearch = new ArrayList<>();
            List<List> nextList = new ArrayList<>();
            List<Integer> prevListCount = new ArrayList<>();
            /* Check Objects for Graph Search */
            ControlList.forEach((control) -> {
                objectListId.add(control.getId());
                objectListCategory.add(control.getCategory());
                objectListDepthSearch.add(0);
            });
            /* Build Graph Route List */
            objectListId.forEach((objectListItem) -> {
                List<Integer> nextListInternal = new ArrayList<>();
                ConnectList.forEach((connect) -> {
                    // A connection end whose output is -1 is not the driving side, so it adds no
                    // edge from this block.
                    if ((connect.get_head_a_id().compareTo(objectListItem) == 0) && (connect.get_head_a_output() != -1)) {
                        // The same target is added only once, even when several connections lead
                        // to it.
                        if (!nextListInternal.contains((objectListId.indexOf(connect.get_head_b_id())))) {
                            int destCategory = objectListCategory.get(objectListId.indexOf(connect.get_head_b_id()));
                            // Targets of category 3 or 4 get no incoming edge, so they never hold
                            // back another block's position in the order.
                            if ((destCategory != 4) && (destCategory != 3)) {
                                nextListInternal.add(objectListId.indexOf(connect.get_head_b_id()));
                            }
                        }
                    }
                    if ((connect.get_head_b_id().compareTo(objectListItem) == 0) && (connect.get_head_b_output() != -1)) {
                        if (!nextListInternal.contains((objectListId.indexOf(connect.get_head_a_id())))) {
                            int DestCategory = objectListCategory.get(objectListId.indexOf(connect.get_head_a_id()));
                            if ((DestCategory != 4) && (DestCategory != 3)) {
                                nextListInternal.add(objectListId.indexOf(connect.get_head_a_id()));
                            }
                        }
                    }
                });
                nextList.add(nextListInternal);
                prevListCount.add(0);
            });
            /* Find and resolve Cycles */
            int index1;
            // Each start index gets one search, and at most one cycle edge is cut per search. The
            // marks are reset afterwards so the next search starts clean.
            for (index1 = 0; index1 < nextList.size(); index1++) {
                findCycle(nextList, objectListDepthSearch, index1, -1);
                int remSource = -1;
                int remDestination = -1;
                for (Integer objectListDepthSearchValue : objectListDepthSearch) {
                    if (objectListDepthSearchValue == 4) {
                        // indexOf returns the first position holding the value. Because findCycle
                        // stops at the first cycle, there is only one 4 and one 5 to find.
                        remSource = objectListDepthSearch.indexOf(objectListDepthSearchValue);
                    }
                    if (objectListDepthSearchValue == 5) {
                        remDestination = objectListDepthSearch.indexOf(objectListDepthSearchValue);
                    }
                }
                if ((remSource != -1) && (remDestination != -1)) {
                    // indexOf yields an int, so this removes by position and deletes the edge
                    // remSource -> remDestination from the successor list.
                    nextList.get(remSource).remove(nextList.get(remSource).indexOf(remDestination));
                }
                objectListDepthSearch.clear();
                ControlList.forEach((control) -> objectListDepthSearch.add(0));
            }
            // prevListCount.get(k) becomes the number of edges into block k that are left after
            // cycle cutting.
            for (index1 = 0; index1 < nextList.size(); index1++) {
                for (int index2 = 0; index2 < nextList.get(index1).size(); index2++) {
                    int key = (Integer) nextList.get(index1).get(index2);
                    prevListCount.set(key, prevListCount.get(key) + 1);
                }
            }
            boolean allDone = true;
            boolean foundError = false;
            int position = 0;
            // This is Kahn-style ordering. Blocks with no remaining incoming edges are appended,
            // and their successors' counts are decremented. Example: edges A->B and B->C give
            // counts [0,1,1]. In the first pass A is taken and B drops to 0. Because the scan goes
            // on upward, B is taken in the same pass, and then C.
            do {
                int index;
                for (index = 0; index < prevListCount.size(); index++) {
                    if (prevListCount.get(index) == 0) {
                        NewControlList.add(ControlList.get(index));
                        position++;
                        // Setting the count to -1 marks the block as placed, so it is not picked
                        // again. It is also the value the allDone check looks for.
                        prevListCount.set(index, prevListCount.get(index) - 1);
                        for (int index2 = 0; index2 < nextList.get(index).size(); index2++) {
                            int key = (Integer) nextList.get(index).get(index2);
                            prevListCount.set(key, prevListCount.get(key) - 1);
                        }
                    }
                }
                int countZeros = 0;
                for (index = 0; index < prevListCount.size(); index++) {
                    if (prevListCount.get(index) != -1) {
                        allDone = false;
                    }
                    if (prevListCount.get(index) == 0) {
                        countZeros++;
                    }
                }
                // A pass that leaves no block at count zero can make no further progress, so the
                // loop ends.
                if (countZeros == 0) {
                    foundError = true;
                }
            } while ((!foundError) && (!allDone));
            // Copy Temporary NewControlList to ControlList
            ControlList.clear();
            for (index1 = 0; index1 < NewControlList.size(); index1++) {
                ControlList.add(NewControlList.get(index1));
            }
            omnicontrol_changed = true;
        } finally {
            getWriteLock().unlock();
        }
    }

    private void jMenuItemViewParameterActionPerformed(ActionEvent evt) {
        // The dialog is modal because it is built with true, so setVisible blocks until it closes.
        ViewParameter parameter = new ViewParameter(this, true, ocConfig);
        parameter.pack();
        parameter.setVisible(true);

        // The view settings are written only when the dialog was closed with OK. Font size,
        // language and country take effect only after a restart.
        if (parameter.isClosedByOk()) {
            File file = new File(RegistryPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            Properties p = new Properties();
            // This file holds only these three keys, so it is written fresh without loading the
            // old content.
            p.setProperty("FontSize", Integer.toString(ocConfig.getFontSize()));
            p.setProperty("Language", ocConfig.getLanguage().getLanguage());
            p.setProperty("Country", ocConfig.getCountry().getCountry());
            try {
                p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileView), "nocomment");
            } catch (FileNotFoundException ignored) {

            } catch (IOException ignored) {

            } finally {
                // Because this sits in finally, the restart message, save prompt and exit run
                // whether or not the store succeeded.
                Object[] options = {"Okay"};
                JOptionPane.showOptionDialog(getParent(),
                        langBundle.getString("Anzeige_Parameter_Neustart_Nachricht"),
                        langBundle.getString("Anzeige_Parameter_Neustart_Titel"),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                if (DrawPanel.isConfChanged()) {
                    omnicontrol_changed = true;
                }
                for (Control ControlList1 : ControlList) {
                    if (ControlList1.isConfChanged()) {
                        omnicontrol_changed = true;
                    }
                }
                // check_speichern stays 0 when nothing changed, so no prompt is shown. A result of
                // 0 from noch_speichern saves the project. A negative result skips both saving and
                // the reset of the change flags.
                int check_speichern = 0;
                if (omnicontrol_changed) {
                    check_speichern = noch_speichern();
                }
                if ((check_speichern >= 0) && (omnicontrol_changed)) {
                    if (check_speichern == 0) {
                        jMenuItem_Projekt_SpeichernAtActionPerformed(null);
                    }
                    DrawPanel.unsetConfChange();
                    omnicontrol_changed = false;
                }
                // The application always ends here after an OK close, so that the new view
                // settings are applied on the next start.
                System.exit(0);
            }
        }
    }

    private void jCheckBoxMenuItemShowDetailsFBSActionPerformed(ActionEvent evt) {
        JCheckBoxMenuItem button = (JCheckBoxMenuItem) evt.getSource();

        //Menu speichern
        File file = new File(RegistryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Properties p = new Properties();
        // The existing Menu.data is loaded first so that ShowBlockOrder and other keys survive the
        // rewrite. A missing file leaves p empty.
        try {
            p.loadFromXML(new FileInputStream(RegistryPath + RegistryFileMenu));
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        }
        try {
            // The flag is stored as the text "true" or "false".
            p.setProperty("ShowBlockDetails", String.valueOf(button.isSelected()));
            p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileMenu), "nocomment");
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        }

        if (button.isSelected()) {
            DrawPanel.setBlockDetailsOn();
        } else {
            DrawPanel.setBlockDetailsOff();
        }
    }

    private void formKeyPressed(KeyEvent evt) {
        if (evt.isControlDown()) {
            // 107 and 109 are KeyEvent.VK_ADD and VK_SUBTRACT, the numeric-pad plus and minus
            // keys. Each press changes the scale by 0.05, for example 1.0 to 1.05.
            if (evt.getExtendedKeyCode() == 107) {
                DrawPanel.setScaleFactor(DrawPanel.getScaleFactor() + 0.05);
                DrawPanel.resetDesktop();
            } else if (evt.getExtendedKeyCode() == 109) {
                DrawPanel.setScaleFactor(DrawPanel.getScaleFactor() - 0.05);
                DrawPanel.resetDesktop();
            } else if (evt.getExtendedKeyCode() == 86) {
                ActionEvent e = new ActionEvent(OmniControl.this, 0, "Einfügen");
                DrawPanel.getMenuListener().actionPerformed(e);
            } else if (evt.getExtendedKeyCode() == 67) {
                for (Control ControlList1 : ControlList) {
                    if (ControlList1.checkForLightingBody()) {
                        DrawPanel.setSelectCopyControl(
                                ControlList1.getObserverControl());
                    }
                }
            }
        } else {
            // Without Ctrl, the key goes to every block whose body is currently highlighted.
            for (Control ControlList1 : ControlList) {
                if (ControlList1.checkForLightingBody()) {
                    ControlList1.keyPressed(evt);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private void jMenuItemResetWindowActionPerformed(ActionEvent evt) {
        Object[] options = {
                langBundle.getString("Option_Ja"),
                langBundle.getString("Option_Nein")
        };
        int n = JOptionPane.showOptionDialog(getParent(),
                langBundle.getString("Menu_Projekt_Fenster_Reset_Text"), langBundle.getString("Menu_Projekt_Fenster_Reset"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        // Option index 0 is the first option, Option_Ja. Any other answer, including closing the
        // dialog, keeps the config file.
        if (n == 0) {
            ocConfig.deleteConfigFile();
        }
    }

    // Variablendeklaration ++++++++++
    //---------------------------
    private final OCConfig ocConfig;
    //---------------------------
    //Zeichenflächen
    private Panel DrawPanel;
    //---------------------------
    //Ablage der Anzeigeparameter
    private String RegistryPath = System.getProperty("user.home") + "/OmniControl/Properties/";
    private String RegistryFileView = "View.data";
    private String RegistryFileMenu = "Menu.data";
    //---------------------------
    // Listen mit Objekten
    static List<Control> ControlList;
    static List<Connect> ConnectList;
    //---------------------------
    // Hilfsvariablen
    static boolean omnicontrol_changed = false;
    // ++++++++++++++++++++++++++++++
}
