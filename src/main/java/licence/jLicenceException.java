package licence;

/**
 * Basisklasse aller Fehler beim Kontakt mit dem Lizenzserver.
 * <p>
 * Die Unterklassen nennen die Ursache (Netzwerkgerät, Datei, Server, Zertifikat),
 * der Lizenzdialog entscheidet anhand der Klasse, welchen Text er anzeigt.
 */
public class jLicenceException extends RuntimeException {

    /**
     * Unchecked, so throwing methods do not declare it and callers must catch it themselves.
     */
    public jLicenceException(String message) {
        super(message);
    }
}
