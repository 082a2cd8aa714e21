/*
 * Opens the licence dialog as the program does at start-up and checks that the no-server label is
 * red and OK is enabled. A background thread then plays the user: it presses OK in the licence
 * dialog and then in the warning that follows. After the dialog closes, the test expects
 * restricted access and the no-licence, no-network warning among the messages seen.
 */
package licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import observer.OCConfig;

public class LicenceTest {

    /**
     * Searches nested containers depth-first for the first component of the type whose label or
     * button text equals text; a null text matches the first component of that type. A match that
     * is not a label is read as a button.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                    || text.equals(child instanceof JLabel ? ((JLabel) child).getText() : ((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As OmniControl starts: the licence dialog with the refusing server stand-in, then OK. */
    @Test(timeout = 30000)
    public void okWithoutLicenceServerEndsRestricted() throws Exception {
        OCConfig ocConfig = new OCConfig();
        ResourceBundle bundle = ResourceBundle.getBundle("licence/licence", ocConfig.getLanguage());
        String ok = bundle.getString("Button_OK");

        Licence lizenz_info = new Licence(null, true, ocConfig);
        JLabel server = find(lizenz_info.getContentPane(), JLabel.class, bundle.getString("Label_Kein_Lizenzserver"));
        assertNotNull("no-server label", server);
        assertEquals(Color.red, server.getForeground());
        assertTrue(find(lizenz_info.getContentPane(), AbstractButton.class, ok).isEnabled());

        // the user presses OK in the licence dialog and then in the warning
        List<Object> messages = new CopyOnWriteArrayList<>();
        // The one-element array lets the lambda count clicks on the licence dialog's own OK. The
        // copy-on-write list is filled by the clicker thread and read by the test thread once
        // setVisible returns.
        int[] clicked = {0};
        Thread user = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing()) {
                        // OK of the licence dialog once, then OK of the warning above it
                        JOptionPane pane = find((Dialog) w, JOptionPane.class, null);
                        if (pane != null && !messages.contains(pane.getMessage())) {
                            messages.add(pane.getMessage());
                        }
                        AbstractButton button = find((Dialog) w, AbstractButton.class, ok);
                        // OK is pressed on any dialog that shows an option pane. On the licence
                        // dialog it is pressed only once, and only before any message has been
                        // seen, so it is not pressed again while the warning is open.
                        if (button != null && (pane != null || (w == lizenz_info && messages.isEmpty() && clicked[0]++ == 0))) {
                            // The click runs on the event dispatch thread, as Swing components
                            // expect.
                            SwingUtilities.invokeLater(button::doClick);
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        user.start();
        lizenz_info.pack();
        // The test relies on this call returning only after the clicker thread has closed the
        // dialog. The 30 s timeout ends a run where that never happens.
        lizenz_info.setVisible(true);
        // Stops the clicker loop, which also returns if it is interrupted during its sleep.
        user.interrupt();

        assertTrue(lizenz_info.get_access_restricted());
        assertTrue(messages.contains(bundle.getString("Meldung_KeineLizenz-KeinNetz")));
    }
}
