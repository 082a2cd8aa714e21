package licence;

/**
 * Die Konfigurationsdatei (Proxy.data) kann nicht angelegt oder geschrieben werden.
 */
public class jLicenceExceptionConfigFile extends jLicenceException {

    public jLicenceExceptionConfigFile() {
        // The dialog picks its text from the class, not from this message.
        super("Konfigurationsdatei kann nicht geschrieben werden");
    }
}
