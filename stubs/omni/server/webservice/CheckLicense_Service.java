/*
 * Stand-in for the generated JAX-WS client service "CheckLicense_Service" of the licence web
 * service. The licence server cannot be had, so this stand-in behaves like a server that cannot
 * be reached: the port it hands out refuses every call at once. No input passes the check.
 */
package omni.server.webservice;

import java.net.ConnectException;

import javax.xml.ws.WebServiceException;

/**
 * Client-Dienst "CheckLicense" des Lizenzservers (Ersatz: der Server ist nicht erreichbar).
 */
public class CheckLicense_Service {

    public CheckLicense_Service() {
    }

    /**
     * @return den Port, dessen Aufruf sofort mit WebServiceException (Verbindung abgelehnt) endet
     */
    public CheckLicense getCheckLicensePort() {
        return new CheckLicense() {
            @Override
            public CheckLicenseResponseData checkLicense(String software, String version,
                    String language, String mac, String checksum) {
                throw new WebServiceException("Lizenzserver nicht erreichbar",
                        new ConnectException("Connection refused"));
            }
        };
    }
}
