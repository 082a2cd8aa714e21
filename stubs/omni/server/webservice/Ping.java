/*
 * Stand-in for the generated JAX-WS service endpoint interface "Ping" of the licence web service.
 * Only the member the licence engine calls is present.
 */
package omni.server.webservice;

/**
 * Port des Dienstes "Ping": fragt, ob der Lizenzserver lebt.
 */
public interface Ping {

    /**
     * @return Antwort des Servers; ein Fehler kommt als javax.xml.ws.WebServiceException
     */
    PingResponseData ping();
}
