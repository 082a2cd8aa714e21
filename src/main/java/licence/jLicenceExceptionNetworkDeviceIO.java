package licence;

/**
 * Die Netzwerkgeräte (MAC-Adresse) konnten nicht gelesen werden.
 */
public class jLicenceExceptionNetworkDeviceIO extends jLicenceException {

    /**
     * Takes no arguments, so every instance carries the same fixed message and no cause.
     */
    public jLicenceExceptionNetworkDeviceIO() {
        super("Netzwerkgeräte können nicht gelesen werden");
    }
}
