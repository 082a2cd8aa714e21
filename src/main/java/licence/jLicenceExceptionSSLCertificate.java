package licence;

/**
 * Der SSL-Handschlag mit dem Lizenzserver ist gescheitert (Zertifikat wird von dieser Java-Version nicht anerkannt).
 */
public class jLicenceExceptionSSLCertificate extends jLicenceException {

    /**
     * Takes no arguments, so every instance carries the same fixed message and no cause.
     */
    public jLicenceExceptionSSLCertificate() {
        super("SSL-Zertifikat des Lizenzservers wird nicht anerkannt");
    }
}
