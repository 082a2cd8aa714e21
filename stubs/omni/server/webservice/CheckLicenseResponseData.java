/*
 * Stand-in for the generated JAX-WS data class "CheckLicenseResponseData" of the licence web
 * service. Only the members the licence engine calls are present.
 */
package omni.server.webservice;

/**
 * Antwort auf "checkLicense": Grund, Neuerung, lizenziert ("true") und Prüfsumme der Antwort.
 */
public class CheckLicenseResponseData {

    /**
     * Nothing sets these, so every getter returns null.
     */
    private String reason;
    private String innovation;
    private String licensed;
    private String checksum;

    public CheckLicenseResponseData() {
    }

    public String getReason() {
        return reason;
    }

    public String getInnovation() {
        return innovation;
    }

    public String getLicensed() {
        return licensed;
    }

    public String getChecksum() {
        return checksum;
    }
}
