package licence;

/**
 * Allgemeiner Ein-/Ausgabefehler beim Lesen oder Schreiben der Proxy-Einstellungen.
 */
public class jLicenceExceptionGeneralIO extends jLicenceException {

    /**
     * Takes no arguments, so every instance carries the same fixed message and no cause.
     */
    public jLicenceExceptionGeneralIO() {
        super("Ein-/Ausgabefehler");
    }
}
