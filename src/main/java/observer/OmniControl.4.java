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
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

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

import modbus.client.ModbusClient;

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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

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

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private Lock writeLock = null;

    private final OCConfig ocConfig;
    private final ResourceBundle langBundle;

    private Panel DrawPanel;
    static boolean omnicontrol_changed = false;
    private String preSelectedFile = "";
    private JMenuItem jMenuItem_Projekt_Speichern;
//==============================================================================

    static List<Connect> ConnectList;
    static List<Control> ControlList;

    private void jMenuItem_Projekt_LadenActionPerformed(java.awt.event.ActionEvent evt) {
        int LoadModus = 0;//0-normales Laden // 1-ohne Hash und ohne Parameter // 2-ohne Hash
//------------------------------------------------------------------------------
        if (DrawPanel.isConfChanged()) {
            omnicontrol_changed = true;
        }
        ControlList.stream().filter((element) -> (element.isConfChanged())).forEachOrdered((_item) -> {
            omnicontrol_changed = true;
        });

        int speichern_check = 0;
        if (omnicontrol_changed) {
            speichern_check = noch_speichern();
            if (speichern_check == 0) {
                jMenuItem_Projekt_SpeichernAtActionPerformed(null);
            }
        }

//------------------------------------------------------------------------------
        if (!(speichern_check == -1)) {
            omnicontrol_changed = false;
            DrawPanel.unsetConfChange();
            ControlList.forEach((element) -> {
                element.unsetConfChange();
            });

            if (!preSelectedFile.isEmpty()) {
                File temp = new File(preSelectedFile);
                String directory = temp.getParentFile().getAbsolutePath();
                working_directory = directory;
            }

            JFileChooser chooser = new JFileChooser();
            recursiveSetFont(chooser, ocConfig.getFontDialog());
            FileNameExtensionFilter filter = new FileNameExtensionFilter(langBundle.getString("Konfigurationsdatei_OCZ"), "ocz");
            chooser.setFileFilter(filter);
            filter = new FileNameExtensionFilter(langBundle.getString("Konfigurationsdatei_XML"), "xml");
            chooser.addChoosableFileFilter(filter);

            if (!working_directory.isEmpty()) {
                chooser.setCurrentDirectory(new File(working_directory));
                chooser.setSelectedFile(new File(preSelectedFile));
            }

            int returnVal = chooser.showOpenDialog(this);
            working_directory = chooser.getCurrentDirectory().getAbsolutePath();

            if (chooser.getSelectedFile() != null) {
                filename = String.valueOf(chooser.getSelectedFile().getAbsolutePath());

                if (returnVal == JFileChooser.APPROVE_OPTION) {

                    writeLock.lock();
                    // alle Plotter entfernen
                    ControlList.stream().map((element) -> {
                        if (element.isAdditionalFrame()) {
                            element.closePlotter();
                        }
                        return element;
                    }).forEachOrdered((element) -> {
                        element.deleteListener();
                    });

                    DrawPanel.clearSelectBox();
                    //alle Links und Bausteine loeschen
                    DrawPanel.getConnectList().clear();
                    DrawPanel.getControlList().clear();

                    try {

                        File fXmlFile = null;
                        Document doc = null;
                        byte[] hash_input_byte_buffer = null;  // Byterray fuer Eingabedatenstream
                        byte[] xml_input_byte_buffer = null;  // Byterray fuer Eingabedatenstream
                        String file_hash = "";
                        String calc_hash = "";
                        java.io.BufferedInputStream bis;

                        //------------------------------------------------------------------------------
                        if (filename.endsWith(".ocz")) {
                            try {
                                java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(filename);
                                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                                int avail;

                                while (entries.hasMoreElements()) {
                                    ZipEntry entry = (ZipEntry) entries.nextElement();
                                    if (entry.getName().compareTo("programm.xml") == 0) {
                                        bis = new BufferedInputStream(zipFile.getInputStream(entry));
                                        avail = bis.available();
                                        if (avail > 0) {
                                            xml_input_byte_buffer = new byte[avail];
                                            //Daten einlesen
                                            bis.read(xml_input_byte_buffer, 0, avail);
                                        }
                                    }

                                    if (entry.getName().compareTo("programm.hash") == 0) {
                                        bis = new BufferedInputStream(zipFile.getInputStream(entry));
                                        avail = bis.available();
                                        if (avail > 0) {
                                            hash_input_byte_buffer = new byte[avail];
                                            //Daten einlesen
                                            bis.read(hash_input_byte_buffer, 0, avail);
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                            }
                        }

                        // es wurde ein File mit Parametern gelesen !!!
                        // und der Hashcode wurde gefunden
                        if ((hash_input_byte_buffer != null) && (hash_input_byte_buffer.length == 32)) {
                            for (int index = 0; index < 32; index++) {
                                file_hash += (char) hash_input_byte_buffer[index];
                            }
                        }

                        if (xml_input_byte_buffer != null) {
                            MessageDigest md = MessageDigest.getInstance("MD5"); // or "SHA-1"
                            md.update(xml_input_byte_buffer);
                            byte[] hash = md.digest();
                            calc_hash = "";
                            for (int temp = 0; temp < hash.length; temp++) {
                                if ((hash[temp] & 0xFF) < 16) {
                                    calc_hash += "0" + Integer.toHexString((hash[temp] & 0xFF));
                                } else {
                                    calc_hash += Integer.toHexString((hash[temp] & 0xFF));
                                }
                            }
                        }
                        //wenn Hashcode aus File und berechneter Hash beide nicht vorhanden sind
                        if ((file_hash.compareTo("") == 0) && (calc_hash.compareTo("") == 0)) {
                            LoadModus = 1;
                        }
                        if ((file_hash.compareTo("") == 0) && (calc_hash.compareTo("") != 0)) {
                            LoadModus = 2;
                        }

                        if (filename.endsWith(".xml")) {
                            fXmlFile = new File(filename);
                        }
                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                        // externe Entitaeten und DTDs nicht laden
                        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                        dBuilder.setErrorHandler(new ErrorHandler() {
                            @Override
                            public void fatalError(SAXParseException exception) throws SAXException {
                            }

                            @Override
                            public void error(SAXParseException e) throws SAXParseException {
                            }

                            @Override
                            public void warning(SAXParseException err) throws SAXParseException {
                            }
                        });

                        //parsing der xml Datei bzw. des zip Archivs
                        if (filename.endsWith(".xml")) {
                            doc = dBuilder.parse(fXmlFile);
                        }

                        if (filename.endsWith(".ocz")) {

                            if (xml_input_byte_buffer == null) {
                                Object[] options = {langBundle.getString("Option_Ok")};
                                JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("Laden_Info_Keine_Parameter"), langBundle.getString("Laden_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                                return;
                            }
                            InputStream in = new ByteArrayInputStream(xml_input_byte_buffer);
                            doc = dBuilder.parse(in);
                        }

                        if ((LoadModus != 0) || filename.endsWith(".xml")) {
                            Object[] options = {langBundle.getString("Option_OCZ_Neu_Anlegen"),
                                langBundle.getString("Option_Abbrechen")};

                            int n = JOptionPane.showOptionDialog(this.getParent(), langBundle.getString("Laden_Info_Falsches_Dateiformat"),
                                    langBundle.getString("Laden_Titel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                            if (n == JOptionPane.NO_OPTION) {
                                return;
                            } else {
                                //neue .ocz Datei zum Speichern wird erzeugt
                                chooser = new JFileChooser();
                                recursiveSetFont(chooser, ocConfig.getFontDialog());
                                filter = new FileNameExtensionFilter(langBundle.getString("Konfigurationsdatei_OCZ"), "ocz");
                                chooser.setFileFilter(filter);

                                if (!filename.isEmpty()) {
                                    chooser.setCurrentDirectory(new File(filename));
                                    chooser.setSelectedFile(new File(filename));
                                } else if (!working_directory.isEmpty()) {
                                    chooser.setCurrentDirectory(new File(working_directory));
                                }

                                returnVal = chooser.showSaveDialog(this);

                                if (returnVal == JFileChooser.APPROVE_OPTION) {
                                    filename = chooser.getSelectedFile().getAbsolutePath();
                                    if (!(chooser.getSelectedFile().getAbsolutePath().endsWith(".ocz"))) {
                                        filename += ".ocz";
                                    }

                                    boolean abbruch = false;
                                    File file = new File(filename);
                                    if (file.exists()) {
                                        Object[] options1 = {langBundle.getString("Option_Ja"),
                                            langBundle.getString("Option_Nein")};
                                        n = JOptionPane.showOptionDialog(this.getParent(),
                                                langBundle.getString("Speichern_Unter_Info"),
                                                langBundle.getString("Speichern_Unter_Titel"),
                                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                null, options1, options1[0]);
                                        if (n != JOptionPane.YES_OPTION) {
                                            abbruch = true;
                                        }
                                    }

                                    if (!abbruch) {

                                        try {
                                            TransformerFactory transformerFactory = TransformerFactory.newInstance();
                                            Transformer transformer = transformerFactory.newTransformer();
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            javax.xml.transform.stream.StreamResult result_array = new StreamResult(baos);
                                            transformer.transform(new DOMSource(doc), result_array);
                                            byte[] byte_data_array = baos.toByteArray();

                                            MessageDigest md = MessageDigest.getInstance("MD5"); // or "SHA-1"
                                            md.update(byte_data_array);
                                            byte[] hash = md.digest();

                                            calc_hash = "";
                                            for (int temp = 0; temp < hash.length; temp++) {
                                                if ((hash[temp] & 0xFF) < 16) {
                                                    calc_hash += "0" + Integer.toHexString((hash[temp] & 0xFF));
                                                } else {
                                                    calc_hash += Integer.toHexString((hash[temp] & 0xFF));
                                                }
                                            }

                                            //------------------------------------------------------------------------------
                                            ZipOutputStream fos = null;
                                            ZipEntry zipEntry = null;

                                            try {
                                                fos = new ZipOutputStream(new FileOutputStream(String.valueOf(filename)));
                                                zipEntry = new ZipEntry("programm.xml");
                                                fos.putNextEntry(zipEntry);
                                                fos.write(byte_data_array, 0, byte_data_array.length);
                                                zipEntry = new ZipEntry("programm.hash");
                                                fos.putNextEntry(zipEntry);
                                                fos.write(calc_hash.getBytes());
                                                fos.closeEntry();
                                            } catch (IOException ioe) {
                                            } finally {
                                                if (fos != null) {
                                                    try {
                                                        fos.close();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                            //------------------------------------------------------------------------------

                                        } catch (TransformerException | NoSuchAlgorithmException ex) {
                                            Logger.getLogger(OmniControl.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    }
                                }

                                jMenuItem_Projekt_Speichern.setEnabled(false);
                                filename = "";
                                this.setTitle("OmniControl");
                            }
                        }

                        filename = chooser.getSelectedFile().getAbsolutePath();
                        this.setTitle("OmniControl" + " - " + filename);
                        jMenuItem_Projekt_Speichern.setEnabled(true);

                        if (doc != null) {
                            doc.getDocumentElement().normalize();
                        }

                        //aktuele ElementListe einlesen und erstellen
                        Element eElement = (Element) doc.getElementsByTagName("controls").item(0);
                        NodeList nControlList = eElement.getChildNodes();
//--------------------------------------------------------------------------------------------------
                        //Loop durch alle Bausteine
                        for (int temp = 0; temp < nControlList.getLength(); temp++) {

                            Element eControlElement = (Element) nControlList.item(temp);    //aktuelles Element
                            String type = eControlElement.getAttribute("type");
                            Control control = null;

                            /*
                             Modelle
                             */
                            if (type.compareTo("meltadex") == 0) {
                                control = new AS(ocConfig);
                                ((AS) control).get_modell().reset_to_initial();
                                ((AS) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("talnora.ytschreiber") == 0) {
                                control = new YTSchreiber(ocConfig);
                                ((YTSchreiber) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.elektromotor") == 0) {
                                control = new Elektromotor(ocConfig);
                                ((Elektromotor) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.ballbalancierer") == 0) {
                                control = new Ballbalancierer(ocConfig);
                                ((Ballbalancierer) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.lufterhitzer") == 0) {
                                control = new Lufterhitzer(ocConfig);
                                ((Lufterhitzer) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.tanksystem") == 0) {
                                control = new Tanksystem(ocConfig);
                                ((Tanksystem) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.umsetzer") == 0) {
                                control = new Umsetzer(ocConfig);
                                ((Umsetzer) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.fallmagazin") == 0) {
                                control = new Fallmagazin(ocConfig);
                                ((Fallmagazin) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.transportband") == 0) {
                                control = new Transportband(ocConfig);
                                ((Transportband) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.zugangstor") == 0) {
                                control = new Zugangstor(ocConfig);
                                ((Zugangstor) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.rolltreppe") == 0) {
                                control = new Rolltreppe(ocConfig);
                                ((Rolltreppe) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.parkhaus") == 0) {
                                control = new Parkhaus(ocConfig);
                                ((Parkhaus) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.ampel") == 0) {
                                control = new Ampel(ocConfig);
                                ((Ampel) control).get_plotter().setVisible(true);
                            }
                            if (type.compareTo("modelle.fussgaengerueberweg") == 0) {
                                control = new Fussgaengerueberweg(ocConfig);
                                ((Fussgaengerueberweg) control).get_plotter().setVisible(true);
                            }
                            /*
       
                         Quellen
 
                             */
                            if (type.compareTo("quellen.sollwertgeber") == 0) {
                                control = new sollwertgeber(ocConfig);
                            }
                            if (type.compareTo("quellen.frequenzgenerator") == 0) {
                                control = new frequenzgenerator(ocConfig);
                            }
                            if (type.compareTo("quellen.konstante") == 0) {
                                control = new konstante(ocConfig);
                            }
                            if (type.compareTo("quellen.pegel") == 0) {
                                control = new pegel(ocConfig);
                            }
                            /*
       
                         Talnora
 
                             */
                            if (type.compareTo("talnora.drehspulinstrument") == 0) {
                                control = new Drehspulinstrument(ocConfig);
                            }
                            /*
     
                         Mathe
 
                             */
                            if (type.compareTo("mathe.add") == 0) {
                                control = new add(ocConfig);
                            }
                            if (type.compareTo("mathe.sub") == 0) {
                                control = new sub(ocConfig);
                            }
                            if (type.compareTo("mathe.comp") == 0) {
                                control = new comp(ocConfig);
                            }
                            if (type.compareTo("mathe.umformer") == 0) {
                                control = new umformer(ocConfig);
                            }
                            if (type.compareTo("mathe.analogswitch") == 0) {
                                control = new analogswitch(ocConfig);
                            }
                            /*
                         Regler
 
                             */
                            if (type.compareTo("regler.p") == 0) {
                                control = new p(ocConfig);
                            }
                            if (type.compareTo("regler.i") == 0) {
                                control = new i(ocConfig);
                            }
                            if (type.compareTo("regler.d") == 0) {
                                control = new d(ocConfig);
                            }
                            if (type.compareTo("regler.pd") == 0) {
                                control = new pd(ocConfig);
                            }
                            if (type.compareTo("regler.pi") == 0) {
                                control = new pi(ocConfig);
                            }
                            if (type.compareTo("regler.pid") == 0) {
                                control = new pid(ocConfig);
                            }
                            if (type.compareTo("regler.zpr") == 0) {
                                control = new zpr(ocConfig);
                            }
                            /*
                            Fenvovan
                             */
                            if (type.compareTo("fenvovan.p") == 0) {
                                control = new fenvovan.p(ocConfig);
                            }
                            if (type.compareTo("fenvovan.i") == 0) {
                                control = new fenvovan.i(ocConfig);
                            }
                            if (type.compareTo("fenvovan.t") == 0) {
                                control = new t(ocConfig);
                            }
                            if (type.compareTo("fenvovan.pt1") == 0) {
                                control = new pt1(ocConfig);
                            }
                            if (type.compareTo("fenvovan.pt2") == 0) {
                                control = new pt2(ocConfig);
                            }
                            /*
                            Logik
                             */
                            if (type.compareTo("quellen.schalter") == 0) {
                                control = new schalter(ocConfig);
                            }
                            if (type.compareTo("logik.and") == 0) {
                                control = new and(ocConfig);
                            }
                            if (type.compareTo("drabeza") == 0) {
                                control = new digital_drabeza(ocConfig);
                            }
                            if (type.compareTo("drabeza analog") == 0) {
                                control = new analog_drabeza(ocConfig);
                            }
                            if (type.compareTo("logik.or") == 0) {
                                control = new or(ocConfig);
                            }
                            if (type.compareTo("logik.not") == 0) {
                                control = new not(ocConfig);
                            }
                            if (type.compareTo("logik.xor") == 0) {
                                control = new xor(ocConfig);
                            }
                            if (type.compareTo("logik.nor") == 0) {
                                control = new nor(ocConfig);
                            }
                            if (type.compareTo("logik.nand") == 0) {
                                control = new nand(ocConfig);
                            }

                            if (type.compareTo("logik.halfadder") == 0) {
                                control = new HalfAdder(ocConfig);
                            }

                            if (type.compareTo("logik.fulladder") == 0) {
                                control = new FullAdder(ocConfig);
                            }

                            if (type.compareTo("flipflop.sr_flipflop") == 0) {
                                control = new sr_flipflop(ocConfig);
                            }
                            if (type.compareTo("flipflop.rs_flipflop") == 0) {
                                control = new rs_flipflop(ocConfig);
                            }
                            if (type.compareTo("flipflop.jk_flipflop") == 0) {
                                control = new jk_flipflop(ocConfig);
                            }
                            if (type.compareTo("flipflop.d_flipflop") == 0) {
                                control = new d_flipflop(ocConfig);
                            }
                            if (type.compareTo("flipflop.t_flipflop") == 0) {
                                control = new t_flipflop(ocConfig);
                            }
                            /*
    
                     Peltaren
 
                             */

                            if (type.compareTo("peltaren.einschaltverzoegerung") == 0) {
                                control = new einschaltverzoegerung(ocConfig);
                            }
                            if (type.compareTo("peltaren.ausschaltverzoegerung") == 0) {
                                control = new ausschaltverzoegerung(ocConfig);
                            }
                            if (type.compareTo("peltaren.impulserzeugung") == 0) {
                                control = new impulserzeugung(ocConfig);
                            }
                            if (type.compareTo("peltaren.timer") == 0) {
                                control = new timer(ocConfig);
                            }
                            /*
                             Quellen
                             */
                            if (type.compareTo("quellen.taktgenerator") == 0) {
                                control = new taktgenerator(ocConfig);
                            }

                            /*
                             Talnora
                             */
                            if (type.compareTo("talnora.signal_leuchte") == 0) {
                                control = new SignalLeuchte(ocConfig);
                            }
                            if (type.compareTo("talnora.sieben_segment_anzeige") == 0) {
                                control = new SiebenSegmentAnzeige(ocConfig);
                            }
                            /*
  
                      Converter
  
                             */
                            if (type.compareTo("latch") == 0) {
                                control = new latch_2(ocConfig);
                            }
                            if (type.compareTo("dac8") == 0) {
                                control = new DAC8(ocConfig);
                            }
                            if (type.compareTo("adc8") == 0) {
                                control = new ADC8(ocConfig);
                            }
                            /*
                      analoglatch
       
                             */
                            if (type.compareTo("analoglatch") == 0) {
                                control = new analoglatch(ocConfig);
                            }
                            /*
                             Mux / Demux
                             */
                            if (type.compareTo("eltanex.mux") == 0) {
                                control = new mux_16_08(ocConfig);
                            }
                            if (type.compareTo("eltanex.mux_04_01") == 0) {
                                control = new mux_04_01(ocConfig);
                            }
                            if (type.compareTo("eltanex.mux_08_01") == 0) {
                                control = new mux_08_01(ocConfig);
                            }
                            if (type.compareTo("eltanex.demux") == 0) {
                                control = new demux_08_16(ocConfig);
                            }
                            if (type.compareTo("eltanex.demux_01_04") == 0) {
                                control = new demux_01_04(ocConfig);
                            }
                            if (type.compareTo("eltanex.demux_01_08") == 0) {
                                control = new demux_01_08(ocConfig);
                            }
                            /*
                             Zentator
                             */
                            if (type.compareTo("zentator.zentator_bcd_7segment") == 0) {
                                control = new zentator_bcd_7segment(ocConfig);
                            }
                            if (type.compareTo("zentator.zentator_hex_7segment") == 0) {
                                control = new zentator_hex_7segment(ocConfig);
                            }
                            /*
                             Zaehler
                             */
                            if (type.compareTo("zaehler.zaehler") == 0) {
                                control = new zaehler_2(ocConfig);
                            }
                            /*
                             Mul
                             */
                            if (type.compareTo("mathe.mul") == 0) {
                                control = new mul(ocConfig);
                            }
                            /*
                             SQL-Database
                             */
                            if (type.compareTo("sqldatabase.select") == 0) {
                                control = new sqlSelect(ocConfig);
                            }
                            if (type.compareTo("sqldatabase.update") == 0) {
                                control = new sqlUpdate(ocConfig);
                            }
                            if (type.compareTo("sqldatabase.insert") == 0) {
                                control = new sqlInsert(ocConfig);
                            }
                            if (type.compareTo("sqldatabase.delete") == 0) {
                                control = new sqlDelete(ocConfig);
                            }
                            /*
                             MQTT
                             */

                            if (type.compareTo("mqtt.subscribe_digital") == 0) {
                                control = new MqttSubDigital(ocConfig);
                            }
                            if (type.compareTo("mqtt.publish_digital") == 0) {
                                control = new MqttPubDigital(ocConfig);
                            }

                            if (type.compareTo("mqtt.subscribe_analog") == 0) {
                                control = new MqttSubAnalog(ocConfig);
                            }
                            if (type.compareTo("mqtt.publish_analog") == 0) {
                                control = new MqttPubAnalog(ocConfig);
                            }


                            /*
                             Analyser
                             */

                            if (type.compareTo("analyser.regelkreis") == 0) {
                                control = new regelkreis(ocConfig);
                            }
                            if (type.compareTo("analyser.patterngenerator") == 0) {
                                control = new patterngenerator(ocConfig);
                            }

                            /*
                             Talnora2
                             */

                            if (type.compareTo("talnora.filelogger") == 0) {
                                control = new FileLogger(ocConfig);
                            }

                            if (control != null) {
                                control.setParent(DrawPanel);
                                control.setAllParameterAsXml(eControlElement);    //auslesen der Bausteinparameter
                                DrawPanel.getControlList().add(control);
                            }

                            //nicht im normalen OC enthaltene Modelle hier hinzufuegen
                            if (type.compareTo("modbus.client") == 0) {
                                try {
                                    ModbusClient modbus = new ModbusClient(ocConfig);
                                    modbus.setParent(DrawPanel);
                                    modbus.setAllParameterAsXml(eControlElement);    //auslesen der Bausteinparameter
                                    DrawPanel.getControlList().add(modbus);
                                    modbus.get_plotter().setVisible(true);
                                    modbus.get_notaus().setVisible(false);
                                } catch (NullPointerException exection) {

                                    Object[] options = {langBundle.getString("Option_Ok")};
                                    JOptionPane.showOptionDialog(this.getParent(),
                                            langBundle.getString("Laden_Import_Modbus_Client_Info"),
                                            langBundle.getString("Laden_Import_Modbus_Client_Titel"),
                                            JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                            null, options, options[0]);

                                }
                            }
                        }
//=====================================================================================================================
                        //aktuelle ConnectListe einlesen und erstellen
                        eElement = (Element) doc.getElementsByTagName("connects").item(0);
                        NodeList nConnectList = eElement.getChildNodes();

                        for (int temp = 0; temp < nConnectList.getLength(); temp++) {

                            Element eConnectElement = (Element) nConnectList.item(temp);// eine Connection in der Liste

                            Connect connect = new Connect();
                            connect.set_head_a_id(eConnectElement.getElementsByTagName("a_id").item(0).getChildNodes().item(0).getNodeValue());
                            connect.set_head_a_input(Integer.valueOf(eConnectElement.getElementsByTagName("a_input").item(0).getChildNodes().item(0).getNodeValue()));
                            connect.set_head_a_output(Integer.valueOf(eConnectElement.getElementsByTagName("a_output").item(0).getChildNodes().item(0).getNodeValue()));

                            connect.set_head_b_id(eConnectElement.getElementsByTagName("b_id").item(0).getChildNodes().item(0).getNodeValue());
                            connect.set_head_b_input(Integer.valueOf(eConnectElement.getElementsByTagName("b_input").item(0).getChildNodes().item(0).getNodeValue()));
                            connect.set_head_b_output(Integer.valueOf(eConnectElement.getElementsByTagName("b_output").item(0).getChildNodes().item(0).getNodeValue()));

                            Element eConnectPoints = (Element) eConnectElement.getElementsByTagName("points").item(0);
                            NodeList nConnectPointList = eConnectPoints.getChildNodes();

                            for (int intern_temp = 0; intern_temp < (nConnectPointList.getLength()); intern_temp++) {
                                Element eConnectPoint = (Element) nConnectPointList.item(intern_temp);
                                Point p1 = new Point(Integer.valueOf(eConnectPoint.getAttribute("x")), Integer.valueOf(eConnectPoint.getAttribute("y")));
                                connect.get_point_list().add(p1);
                            }

                            // da alle Connections nacheinander geladen werden 
                            // Liste werden hier aufgefuellt
                            DrawPanel.getConnectList().add(connect);
                        }
                        //----------------------------------------------------------------------------------------

                        //------------------------------------------------
                        //Ausgangswerte der Controls auf die Verbindungen schreiben
                        ConnectList.stream()
                                .map((connect) -> {
                                    if (connect.get_head_a_output() != -1) {
                                        for (Control control : ControlList) {
                                            if (control.getId_hash() == connect.get_head_a_id_hash()) {
                                                connect.get_value().putPacket(control.getValue(connect.get_head_a_output()).getPacket());
                                            }
                                        }
                                    }
                                    return connect;
                                }).filter((connect) -> (connect.get_head_b_output() != -1)).forEachOrdered((connect) -> {
                                    for (Control control : ControlList) {
                                        if (control.getId_hash() == connect.get_head_b_id_hash()) {
                                            connect.get_value().putPacket(control.getValue(connect.get_head_b_output()).getPacket());
                                        }
                                    }
                                });

                        //------------------------------------------------
                        //Werte der Verbindungen an die Eingaenge der Controls uebergeben
                        for (Connect connect : ConnectList) {

                            if (connect.get_head_b_input() != -1) {
                                for (Control control : ControlList) {
                                    //Control mit Id_hash und berechneten Eingangsdaten verbinden
                                    if (control.getId_hash() == connect.get_head_b_id_hash()) {
                                        control.setValue(connect.get_head_b_input(), connect.get_value());
                                    }
                                }
                            }

                            if (connect.get_head_a_input() != -1) {
                                for (Control control : ControlList) {
                                    //Control mit Id_hash und berechneten Eingangsdaten verbinden
                                    if (control.getId_hash() == connect.get_head_a_id_hash()) {
                                        control.setValue(connect.get_head_a_input(), connect.get_value());
                                    }
                                }
                            }
                        }

                        //------------------------------------------------
                        //alle Verbindungen abarbeiten
                        for (Connect connect : ConnectList) {

                            if (connect.get_head_b_input() != -1) {
                                for (Control control : ControlList) {
                                    if (control.getId_hash() == connect.get_head_b_id_hash()) {
                                        control.calcControl();
                                    }
                                }
                            }

                            if (connect.get_head_a_input() != -1) {
                                for (Control control : ControlList) {
                                    if (control.getId_hash() == connect.get_head_a_id_hash()) {
                                        control.calcControl();
                                    }
                                }
                            }
                        }

                        DrawPanel.updateUI();

                        omnicontrol_changed = false;

                    } catch (NoSuchAlgorithmException | ParserConfigurationException | SAXException | IOException ex) {

                        Object[] options = {"Okay"};
                        JOptionPane.showOptionDialog(this.getParent(),
                                langBundle.getString("Laden_Info_Fehler"),
                                langBundle.getString("Laden_Titel"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                null, options, options[0]);

                    } catch (DOMException | TransformerFactoryConfigurationError | NumberFormatException e1) {

                        Object[] options = {"Okay"};
                        JOptionPane.showOptionDialog(this.getParent(),
                                langBundle.getString("Laden_Info_Fehler"),
                                langBundle.getString("Laden_Titel"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                null, options, options[0]);
                    } catch (NullPointerException e1) {

                        Object[] options = {"Okay"};
                        JOptionPane.showOptionDialog(this.getParent(),
                                langBundle.getString("Laden_Info_Fehler"),
                                langBundle.getString("Laden_Titel"),
                                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                null, options, options[0]);
                    } finally {
                        writeLock.unlock();
                    }
                }
            }
        }
    }// end of jMenuItem_Projekt_LadenActionPerformed

    private String filename = "";
    private String working_directory = "";
}
