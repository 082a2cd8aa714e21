package observer;

import help.info;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import licence.Licence;

import modbus.client.ModbusClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OmniControl extends JFrame {

  private final ResourceBundle langBundle;
  static boolean omnicontrol_changed = false;
  static boolean observer_quit;
  private static OmniControl observer_2 = null;
  static List<Connect> ConnectList;       
  static List<Control> ControlList;
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  private Lock writeLock = null;
  public Licence lizenz_info = null;
  private String filename = "";
  private Funktionsbausteine fbsAuswahl = null;

  private final OCConfig ocConfig;
  private String RegistryPath = System.getProperty("user.home") + "/OmniControl/Properties/";
  private String RegistryFileMenu = "Menu.data";   

  private Panel DrawPanel;
  private JCheckBoxMenuItem jCheckBoxMenuItem_VerbindungRouten;
  private JMenuItem jMenuItem_Projekt_Speichern;

  /**
   * Removes every control and connection from the panel under the write lock. Controls with an
   * extra frame close their plotter before their listeners are removed.
   */
  public void deleteAllElements() {
    writeLock.lock();
    try {
      ControlList.forEach((control) -> {
        if (control.isAdditionalFrame()) {
          control.closePlotter();
        }
        control.deleteListener();
      });
      // Clears the panel's own lists, not ControlList and ConnectList directly.
      DrawPanel.getConnectList().clear();
      DrawPanel.getControlList().clear();
    } finally {
      writeLock.unlock();
    }
  }

  /**
   * Collects change flags from the panel and every control, asks whether to save, and then empties
   * the workspace. The user can cancel by closing the dialog.
   */
  private void jMenuItem_Projekt_SchliessenActionPerformed(ActionEvent evt) {
    if (DrawPanel.isConfChanged()) {
      omnicontrol_changed = true;
    }
    for (Control control : ControlList) {
      if (control.isConfChanged()) {
        omnicontrol_changed = true;
      }
    }
    // Starts at 0, but it is only read as a Yes answer when omnicontrol_changed is set. For an
    // unchanged project the block below skips saving and just clears the workspace.
    int check_speichern = 0;
    if (omnicontrol_changed) {
      check_speichern = noch_speichern();
    }
    // A negative value means the dialog was dismissed, so the project stays open and nothing is
    // cleared.
    if (check_speichern >= 0) {
      if (omnicontrol_changed) {
        if (check_speichern == 0) {
          this.jMenuItem_Projekt_SpeichernAtActionPerformed(null);
        }
        DrawPanel.unsetConfChange();
        omnicontrol_changed = false;
      }
      // Runs for both Yes and No. Only the save call depends on the answer.
      deleteAllElements();
      DrawPanel.resetDesktop();
      DrawPanel.updateUI();
      ControlList.forEach((control) -> {
        control.unsetConfChange();
      });
      DrawPanel.clearSelectBox();
      // With no file name left, saving is disabled until a project is opened or saved under a name
      // again.
      jMenuItem_Projekt_Speichern.setEnabled(false);
      filename = "";
      setTitle("OmniControl");
    }
  }                                                      
  public void mangeAddFunctionByList(ActionEvent evt) { 
    mangeAddFunctionByMenu(evt);
  }
  
  private void jMenuItem_Ansicht_ZoomInActionPerformed(ActionEvent evt) {                                                         
    // Each step changes the scale by 0.05, for example 1.0 to 1.05. No upper or lower bound is
    // applied here.
    observer_2.DrawPanel.setScaleFactor(observer_2.DrawPanel.getScaleFactor() + 0.05);
    DrawPanel.resetDesktop();
    DrawPanel.updateUI();
  }                                                        

  private void jMenuItem_Ansicht_ZoomOutActionPerformed(ActionEvent evt) {                                                          
    // Subtracts 0.05 per call, for example 1.0 to 0.95. Repeated calls are not clamped here.
    observer_2.DrawPanel.setScaleFactor(observer_2.DrawPanel.getScaleFactor() - 0.05);
    DrawPanel.resetDesktop();
    DrawPanel.updateUI();
  }                                                         

  private void jMenuItem_Ansicht_ZoomNormalActionPerformed(ActionEvent evt) {                                                             
    observer_2.DrawPanel.setScaleFactor(1.0);
    DrawPanel.resetDesktop();
    DrawPanel.updateUI();
  }                                                            

  // zeigt ein Frage Dialog an, ob die noch Änderungen gespeichert werden sollen
  private int noch_speichern() {
    Object[] options = {langBundle.getString("Option_Ja"),
      langBundle.getString("Option_Nein")};
    int n = JOptionPane.showOptionDialog(this.getParent(),
            langBundle.getString("Speichern_Info"),
            langBundle.getString("Speichern_Titel"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            options,
            options[0]);
    return n;
  }  

  private void jMenuItem_OmniControl_SchließenActionPerformed(ActionEvent evt) {                                                        
    if (DrawPanel.isConfChanged()) {
      omnicontrol_changed = true;
    }
    for (Control control : ControlList) {
      if (control.isConfChanged()) {
        omnicontrol_changed = true;
      }
    }
    // Starts at 1 (No) so that an unchanged project quits without saving and without a dialog.
    int check_speichern = 1;
    if (omnicontrol_changed) {
      check_speichern = noch_speichern();
    }
    // Closing the dialog (-1) cancels the quit. Yes saves first and No quits at once.
    if (check_speichern >= 0) {
      if (check_speichern == 0) {
        this.jMenuItem_Projekt_SpeichernAtActionPerformed(null);
      }
      // Set before exiting so other code reading observer_quit sees the shutdown.
      observer_quit = true;
      System.exit(0);
    }
  }                                                       

  private void window_closing(WindowEvent evt) {                                                
    if (DrawPanel.isConfChanged()) {
      omnicontrol_changed = true;
    }
    for (Control control : ControlList) {
      if (control.isConfChanged()) {
        omnicontrol_changed = true;
      }
    }
    // Same rule as the menu quit: 1 means no save when nothing changed, and -1 from the dialog
    // keeps the window open.
    int check_speichern = 1;
    if (omnicontrol_changed) {
      check_speichern = noch_speichern();
    }
    if (check_speichern >= 0) {
      if (check_speichern == 0) {
        this.jMenuItem_Projekt_SpeichernAtActionPerformed(null);
      }
      observer_quit = true;
      System.exit(0);
    }
  }                                               

  private void jMenuItem_Hilfe_InfoActionPerformed(ActionEvent evt) {                                                     
    info info = new info(null, true, ocConfig);
    info.set_copyright(lizenz_info.get_copyright_year());
    info.set_version(lizenz_info.get_version());
    info.pack();
    info.setVisible(true);
  }                                                    

  private void jMenuItem_HilfeActionPerformed(ActionEvent evt) {                                                
    try {
      Desktop.getDesktop().browse(new URI("https://www.help-portal.example/hilfe"));
    } catch (URISyntaxException | IOException ex) {
      System.err.println("Browser unable");
    }
  }                                               

  private void jMenuItem_ModbusClientActionPerformed(ActionEvent evt) {                                                 
    ModbusClient modbus = new ModbusClient(ocConfig);
    modbus.setParent(DrawPanel);
    // The new client becomes the selected control and joins the panel list, and the project is
    // marked as changed.
    DrawPanel.setSelectNewControl(modbus);
    DrawPanel.getControlList().add(modbus);
    DrawPanel.resetDesktop();
    DrawPanel.updateUI();
    omnicontrol_changed = true;
  }                                                

  private void jMenuItem_Projekt_SpeichernActionPerformed(ActionEvent evt) {
    // Normalises the name to the .ocz archive extension, for example "anlage.xml" becomes
    // "anlage.ocz" and "anlage" becomes "anlage.ocz".
    if (filename.endsWith(".xml")) {
      filename = filename.substring(0, filename.length() - 4);
    }
    if (!filename.endsWith(".ocz")) {
      filename = filename + ".ocz";
    }
    this.setTitle("OmniControl - " + filename);

    // Holds the write lock while both lists are walked and serialized, so the saved XML matches a
    // single state of controls and connections.
    writeLock.lock();
    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      Document doc = docBuilder.newDocument();

      Element rootElement = doc.createElement("omnicontrol");
      doc.appendChild(rootElement);

      Element version = doc.createElement("version");
      version.appendChild(doc.createTextNode("2.0"));
      rootElement.appendChild(version);

      Element controls = doc.createElement("controls");
      // Controls are written before connects, each under its own element below the "omnicontrol"
      // root.
      ControlList.forEach((control) -> {
        control.getAllParameterAsXml(doc, controls);
      });
      rootElement.appendChild(controls);

      Element connects = doc.createElement("connects");
      ConnectList.forEach((connect) -> {
        connect.get_all_parameter_as_xml(doc, connects);
      });
      rootElement.appendChild(connects);
      
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      StreamResult result_array = new StreamResult(baos);
      transformer.transform(new DOMSource(doc), result_array);
      byte[] byte_data_array = baos.toByteArray();

      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(byte_data_array);
      byte[] hash = digest.digest();
      // Hex form of the MD5 of exactly the XML bytes stored in the archive. BigInteger drops
      // leading zeros, so the string can be shorter than 32 characters.
      String checksum = new BigInteger(1, hash).toString(16);
      
      ZipOutputStream zipOut = null;
      try {
        zipOut = new ZipOutputStream(new FileOutputStream(filename.toString()));

        // The archive holds two entries in this order: programm.xml with the document and
        // programm.hash with its checksum.
        ZipEntry ze = new ZipEntry("programm.xml");
        zipOut.putNextEntry(ze);
        zipOut.write(byte_data_array, 0, byte_data_array.length);

        ze = new ZipEntry("programm.hash");
        zipOut.putNextEntry(ze);
        zipOut.write(checksum.getBytes());

        zipOut.closeEntry();
      } catch (IOException ex) {
      } finally {
        try {
          if (zipOut != null) {
            zipOut.close();
          }
        } catch (Exception ex) {
        }
      }

      // The change flags are cleared even when writing the archive threw an IOException, because
      // that exception is swallowed above.
      omnicontrol_changed = false;
      DrawPanel.unsetConfChange();
      ControlList.forEach((control) -> {
        control.unsetConfChange();
      });
    } catch (TransformerException | ParserConfigurationException | NoSuchAlgorithmException ex) {
      Logger.getLogger(OmniControl.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      writeLock.unlock();
    }
  }                                                    

  private void jCheckBoxMenuItem_FB_BibliothekItemStateChanged(ItemEvent evt) {                                                               
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      fbsAuswahl.setVisible(false);
    } else {
      fbsAuswahl.setVisible(true);
    }
    fbsAuswahl.pack();

    File file = new File(RegistryPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    // Loads the existing menu settings first so that storing this one key keeps the other keys. A
    // missing or unreadable file leaves the set empty.
    Properties p = new Properties();
    try {
      p.loadFromXML(new FileInputStream(RegistryPath + RegistryFileMenu));
    } catch (FileNotFoundException e) {
    } //nicht vorhanden
    catch (IOException e) {
    }           // irgendwas kaputt        
    try {
      // Stores whether the library window is actually on screen after the visibility change above.
      p.setProperty("ShowFunctionBlocks", String.valueOf(fbsAuswahl.isShowing()));
      p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileMenu), "nocomment");
    } catch (FileNotFoundException e) {
    }
    catch (IOException e) {
    }
  }                                                              

  private void jCheckBoxMenuItem_FB_BibliothekActionPerformed(ActionEvent evt) {                                                                
  }                                                               

  private void jCheckBoxMenuItemShowGridActionPerformed(ActionEvent evt) { 
    JCheckBoxMenuItem button = (JCheckBoxMenuItem) evt.getSource();
    File file = new File(RegistryPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    // Reads, updates and rewrites the same Menu.data file as the other menu toggles, changing only
    // GridPlot.
    Properties p = new Properties();
    try {
      p.loadFromXML(new FileInputStream(RegistryPath + RegistryFileMenu));
    } catch (FileNotFoundException e) {
    } //nicht vorhanden
    catch (IOException e) {
    }   // irgendwas kaputt  
    try {
      p.setProperty("GridPlot", String.valueOf(button.isSelected()));
      p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileMenu), "nocomment");
    } catch (FileNotFoundException e) {
    }
    catch (IOException e) {
    }
    // evtl. Raster zeigen
    if (button.isSelected()) {
      DrawPanel.setGridOn();
    } else {
      DrawPanel.setGridOff();
    }
  }        

  private void jCheckBoxMenuItem_VerbindungRoutenStateChanged(ChangeEvent evt) {                                                                
	  // Applies the routing choice to the panel before it is persisted, so a failed write still
	  // changes the current session.
	  DrawPanel.setAutoRoute(jCheckBoxMenuItem_VerbindungRouten.isSelected());
    // Auswahl im Menü auch in der Registry speichern  
    File file = new File(RegistryPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    // Same read-modify-write as the other toggles, updating only RouteConnectionsAuto.
    Properties p = new Properties();
    try {
      p.loadFromXML(new FileInputStream(RegistryPath + RegistryFileMenu));
    } catch (FileNotFoundException e) {
    } //nicht vorhanden
    catch (IOException e) {
    } // irgendwas kaputt   
    try {
      p.setProperty("RouteConnectionsAuto", String.valueOf(jCheckBoxMenuItem_VerbindungRouten.isSelected()));
      p.storeToXML(new FileOutputStream(RegistryPath + RegistryFileMenu), "nocomment");
    } catch (FileNotFoundException e) {
    }
    catch (IOException e) {
    }
  }                                                               

  private void jScrollPane1MouseWheelMoved(MouseWheelEvent evt) {                                             
    // Zooms only while Ctrl is held. Plain wheel movement is left to scrolling.
    if (evt.isControlDown()) {
      // A negative rotation (wheel turned away from the user) zooms out and a positive one zooms
      // in. Zero does nothing.
      if (evt.getPreciseWheelRotation() < 0) {
        jMenuItem_Ansicht_ZoomOutActionPerformed(null);
      }       
      if (evt.getPreciseWheelRotation() > 0) {
        jMenuItem_Ansicht_ZoomInActionPerformed(null);
      }       
    }
  }                                                    
}
