/*
 * Stand-in for the generated JAX-WS client service "Ping_Service" of the licence web service.
 * The licence server cannot be had, so this stand-in behaves like a server that cannot be
 * reached: the port it hands out refuses every call at once (see Ping).
 */
package omni.server.webservice;

import java.net.ConnectException;

import javax.xml.ws.WebServiceException;

/**
 * Client-Dienst "Ping" des Lizenzservers (Ersatz: der Server ist nicht erreichbar).
 */
public class Ping_Service {

    public Ping_Service() {
    }

    /**
     * @return den Port, dessen Aufruf sofort mit WebServiceException (Verbindung abgelehnt) endet
     */
    public Ping getPingPort() {
        return new Ping() {
            @Override
            public PingResponseData ping() {
                throw new WebServiceException("Lizenzserver nicht erreichbar",
                        new ConnectException("Connection refused"));
            }
        };
    }
}
