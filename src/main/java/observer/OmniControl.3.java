package observer;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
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
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OmniControl extends javax.swing.JFrame {

    private final ResourceBundle langBundle;

    static boolean omnicontrol_changed = false;
    static List<Connect> ConnectList;
    static List<Control> ControlList;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private Lock writeLock = null;
    private String filename = "";
    private String working_directory = "";
    private final OCConfig ocConfig;

    private Panel DrawPanel;

    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem_FB_Bibliothek;

    private javax.swing.JMenuItem jMenuItem_Projekt_Speichern;

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized

    }

    public void unset_FB_Bibliotheken() {
        jCheckBoxMenuItem_FB_Bibliothek.setSelected(false);
    }

    /**
     * Returns the write lock that callers share for the lists; it is null until assigned
     * elsewhere.
     */
    public Lock getLock() {
        return writeLock;
    }

    /**
     * Sets the font on the component and every nested JComponent, depth first; non-JComponent
     * children and their subtrees are skipped.
     */
    private static void recursiveSetFont(JComponent comp, Font f) {
        // Each level holds the monitor of its own component while descending, so nested monitors
        // are taken parent before child.
        synchronized (comp) {
            comp.setFont(f);
            for (int index = 0; index < comp.getComponentCount(); index++) {
                Component c = comp.getComponent(index);
                // if c instanceof JComponent then recursively call itself 
                if (c instanceof JComponent) {
                    recursiveSetFont((JComponent) c, f);
                }
            }
        }
    }

    private void jMenuItem_Projekt_SpeichernAtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_Projekt_SpeichernAtActionPerformed

        JFileChooser chooser = new JFileChooser();

        this.recursiveSetFont(chooser, ocConfig.getFontDialog());

        FileNameExtensionFilter filter = new FileNameExtensionFilter(langBundle.getString("Konfigurationsdatei_OCZ"),
                "ocz");
        chooser.setFileFilter(filter);
        if (!filename.isEmpty()) {
            // With a full file path as current directory, the chooser opens in that file's parent
            // folder.
            chooser.setCurrentDirectory(new File(filename));
            chooser.setSelectedFile(new File(filename));
        } else if (!working_directory.isEmpty()) {
            chooser.setCurrentDirectory(new File(working_directory));
        }
        int returnVal = chooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            filename = chooser.getSelectedFile().getAbsolutePath();
            // The extension check is case-sensitive, so a name ending in .OCZ gets a second .ocz
            // appended.
            if (!chooser.getSelectedFile().getAbsolutePath().endsWith(".ocz")) {
                filename += ".ocz";
            }
            boolean abbruch = false;
            File file = new File(filename);
            if (file.exists()) {
                Object[] options = {langBundle.getString("Option_Ja"),
                    langBundle.getString("Option_Nein")};
                int n = JOptionPane.showOptionDialog(this.getParent(),
                        langBundle.getString("Speichern_Unter_Info"),
                        langBundle.getString("Speichern_Unter_Titel"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]);
                // Only the first option (yes) counts as confirmation; closing the dialog returns
                // -1 and also cancels.
                if (n != 0) {
                    abbruch = true;
                }
            }
            // The title and the enabled save item are updated even when the user declines to
            // overwrite, although filename already points at the refused file.
            this.setTitle("OmniControl - " + filename);

            jMenuItem_Projekt_Speichern.setEnabled(true);
            if (abbruch == false) {
                // The write lock guards ControlList and ConnectList while they are serialized and
                // their change flags reset; it is released in finally on every path.
                writeLock.lock();
                try {
                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
                    // root element
                    Document doc = docBuilder.newDocument();
                    Element rootElement = doc.createElement("omnicontrol");
                    doc.appendChild(rootElement);
                    Element version = doc.createElement("version");
                    version.appendChild(doc.createTextNode("2.0"));
                    rootElement.appendChild(version);
                    Element controls = doc.createElement("controls");
                    // Controls are written before connects, so a reader can resolve connection
                    // targets against already loaded controls.
                    ControlList.forEach((element) -> {
                        element.getAllParameterAsXml(doc, controls);
                    });
                    rootElement.appendChild(controls);
                    Element connects = doc.createElement("connects");
                    ConnectList.forEach((element) -> {
                        element.get_all_parameter_as_xml(doc, connects);
                    });
                    rootElement.appendChild(connects);
                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    StreamResult result_array = new StreamResult(baos);
                    transformer.transform(new DOMSource(doc), result_array);
                    byte[] byte_data_array = baos.toByteArray();

                    // The hash is computed over the exact serialized bytes written as
                    // programm.xml, so any change to serialization after this point would make the
                    // stored checksum disagree with the entry.
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(byte_data_array);
                    byte[] hash = digest.digest();
                    // Signum 1 keeps the value non-negative; hex output drops leading zeros, so
                    // the checksum can be shorter than 32 characters.
                    String checksum = new BigInteger(1, hash).toString(16);

                    ZipOutputStream zipOut = null;
                    try {
                        zipOut = new ZipOutputStream(new FileOutputStream(filename));
                        ZipEntry ze = new ZipEntry("programm.xml");
                        zipOut.putNextEntry(ze);
                        zipOut.write(byte_data_array, 0, byte_data_array.length);
                        ze = new ZipEntry("programm.hash");
                        zipOut.putNextEntry(ze);
                        // The checksum is written as text in the platform default charset, with no
                        // trailing newline.
                        zipOut.write(checksum.getBytes());
                        // Closing the entry is also done implicitly for the first entry by the
                        // second putNextEntry call.
                        zipOut.closeEntry();
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (zipOut != null) {
                                zipOut.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                    // Clearing the change flags comes after a save attempt so the project is no
                    // longer reported as modified.
                    omnicontrol_changed = false;
                    DrawPanel.unsetConfChange();
                    ControlList.forEach((element) -> {
                        element.unsetConfChange();
                    });
                } catch (TransformerException | ParserConfigurationException | NoSuchAlgorithmException ex) {
                    // Failures in XML building, transforming or digest lookup are only logged; the
                    // user gets no message and the change flags stay set.
                    Logger.getLogger(OmniControl.class
                            .getName()).log(Level.SEVERE, null, ex);
                } finally {
                    writeLock.unlock();
                }
            }

        }
    }//GEN-LAST:event_jMenuItem_Projekt_SpeichernAtActionPerformed


    private void internaloadProject(String filename) {

    }
}
