/*
 * Stand-in for the generated JAX-WS service endpoint interface "CheckLicense" of the licence
 * web service. Only the member the licence engine calls is present.
 */
package omni.server.webservice;

/**
 * Port des Dienstes "CheckLicense": prüft die Lizenz für Software, Version, Sprache und MAC.
 */
public interface CheckLicense {

    /**
     * @return Antwort des Servers; ein Fehler kommt als javax.xml.ws.WebServiceException
     */
    CheckLicenseResponseData checkLicense(String software, String version, String language,
            String mac, String checksum);
}
