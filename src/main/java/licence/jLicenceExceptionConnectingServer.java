package licence;

/**
 * Der Lizenzserver ist nicht erreichbar.
 */
public class jLicenceExceptionConnectingServer extends jLicenceException {

    public jLicenceExceptionConnectingServer() {
        // The dialog picks its text from the class, not from this message.
        super("Keine Verbindung zum Lizenzserver");
    }
}
