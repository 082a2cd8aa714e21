/*
 * Stand-in for the generated JAX-WS data class "PingResponseData" of the licence web service.
 * Only the members the licence engine calls are present.
 */
package omni.server.webservice;

/**
 * Antwort auf "ping": Zustand ("alive" = Server läuft), IP und Hostname des Servers.
 */
public class PingResponseData {

    private String state;
    /**
     * ip and host always stay null here.
     */
    private String ip;
    private String host;

    public PingResponseData() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIp() {
        return ip;
    }

    public String getHost() {
        return host;
    }
}
