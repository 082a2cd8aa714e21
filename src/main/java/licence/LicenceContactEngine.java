/*
 * Talks to the licence server through two JAX-WS clients, a ping and a licence check. Construction
 * fixes the machine's hardware address from the first matching active interface, and proxy
 * settings are loaded from and saved to an XML properties file under the user's home. Before each
 * server call the proxy settings are copied into JVM-wide system properties. pingLicenceServer
 * records the server's IP, host and alive state; checkLicence sends the program identifiers with
 * an MD5 checksum and accepts the reply only when its checksum matches one recomputed locally.
 */
package licence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Properties;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.ws.WebServiceException;

import omni.server.webservice.CheckLicense;
import omni.server.webservice.CheckLicenseResponseData;
import omni.server.webservice.CheckLicense_Service;
import omni.server.webservice.Ping;
import omni.server.webservice.PingResponseData;
import omni.server.webservice.Ping_Service;

public class LicenceContactEngine {

    /**
     * getBytes uses the platform default charset. BigInteger with signum 1 keeps the value
     * non-negative, but toString(16) drops leading zeros: a digest starting with byte 0x0A yields
     * 31 hex digits, and the loop pads it to 32 as "0a…".
     */
    public static String getMD5(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] messageDigest = md.digest(input.getBytes());
        BigInteger number = new BigInteger(1, messageDigest);
        String hashtext = number.toString(16);
        // Zero pad to the full 32 chars.
        while (hashtext.length() < 32) {
            hashtext = "0" + hashtext;
        }
        return hashtext;
    }

    /**
     * False until a ping succeeds with state "alive"; a ping that throws resets it to false.
     */
    private boolean isAlive = false;

    /**
     * Host and IP come from the last successful ping; Innovation, Licensed and Reason change only
     * when a licence reply passes the checksum test.
     */
    private String Host = "";
    private String IP = "";
    private String Innovation = "";
    private String Licensed = "";
    private String MAC = "";
    private String ProxyHost = "";
    private String ProxyPort = "";
    private boolean ProxyUsed = false;
    private String Reason = "";
    private String RegistryFile;
    private String RegistryPath;

    private final String Language = "DE";
    private final String Software = "OmniControl";
    /**
     * Static, so every engine and the static getVersion share one value.
     */
    private static String Version = "3.6.9v";

    /**
     * Only interfaces that are up, not loopback and named with one of the listed prefixes count.
     * The first one with a hardware address wins, in the order the OS enumerates them. If none
     * qualifies, MAC stays empty and the licence request is sent with an empty address.
     */
    public LicenceContactEngine() throws jLicenceExceptionNetworkDeviceIO {
        try {
            //Setting Proxy parameter to Inactive until loadProxyParameter is called
            ProxyUsed = false;
            ProxyHost = "";
            ProxyPort = "";

            RegistryPath = System.getProperty("user.home") + "/OmniControl/Properties/";
            RegistryFile = "Proxy.data";

            //Look for MAC of eth0,ethA000,wlan0... interface and use its MAC

            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface ni = ifaces.nextElement();
                if (ni.isUp() && !ni.isLoopback()) {
                    if (ni.getName().startsWith("eth") || ni.getName().startsWith("wlan") || ni.getName().startsWith("enp") || ni.getName().startsWith("wlp") || ni.getName().startsWith("en")) {
                        byte[] mac = ni.getHardwareAddress();
                        if (mac != null) {
                            StringBuilder sb = new StringBuilder();

                            for (int i = 0; i < mac.length; i++) {
                                // %02X prints each byte as two uppercase hex digits, with negative
                                // bytes shown unsigned, so -1 becomes "FF"; a hyphen follows every
                                // byte but the last, giving "AA-BB-CC-DD-EE-FF" for six bytes.
                                sb.append(String.format("%02X%S", mac[i], (i < mac.length - 1) ? "-" : ""));
                            }
                            if (MAC.isEmpty()) {
                                MAC = sb.toString();
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            throw new jLicenceExceptionNetworkDeviceIO();
        }

    }

    public String getHost() {
        return Host;
    }

    public String getIP() {
        return IP;

    }

    public String getInnovation() {
        return Innovation;
    }

    public String getLanguage() {
        return Language;
    }

    public String getLicensed() {
        return Licensed;
    }

    public String getMAC() {
        return MAC;
    }

    public String getProxyHost() {
        return ProxyHost;
    }

    public String getProxyPort() {
        return ProxyPort;
    }

    public String getReason() {
        return Reason;
    }

    public String getSoftware() {
        return Software;
    }

    public static String getVersion() {
        return Version;
    }

    public boolean isProxyUsed() {
        return ProxyUsed;
    }

    /**
     * A missing or "false" ProxyUsed means no proxy; any other value counts only if it is exactly
     * "true", so "TRUE" also disables the proxy. A missing host or port loads as empty.
     */
    public void loadProxyParameter() throws jLicenceException {
        Properties p = new Properties();
        try {
            p.loadFromXML(new FileInputStream(RegistryPath + RegistryFile));

            if (p.getProperty("ProxyUsed", "false").compareTo("false") == 0) {
                ProxyUsed = false;
            } else {
                ProxyUsed = p.getProperty("ProxyUsed", "false").compareTo("true") == 0;
            }
            ProxyHost = p.getProperty("ProxyHost", "");
            ProxyPort = p.getProperty("ProxyPort", "");
        } catch (FileNotFoundException ex) {
            //Ignore. When Config File is missing, the current proxy settings stay in place
        } catch (IOException ex) {
            throw new jLicenceExceptionGeneralIO();
        }
    }

    /**
     * These system properties are JVM-wide, so they affect every later connection that reads them,
     * not just this engine's.
     */
    private void manageProxySetting(boolean used, String host, String port) {
        //Setting Proxy Parameter for Client to Server connections
        if (used) {
            System.setProperty("https.proxyHost", host);
            System.setProperty("https.proxyPort", port);
        } else {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /**
     * The request checksum is the MD5 of "CheckIt" plus software, version, language and MAC. The
     * reply is trusted only if its checksum equals the MD5 of that same string followed by
     * innovation, licensed and reason; only then are the fields stored and "true" tested.
     */
    public boolean checkLicence() {

        manageProxySetting(isProxyUsed(), getProxyHost(), getProxyPort());

        CheckLicenseResponseData checkRes;

        try {
            checkRes = checkLicense(getSoftware(), getVersion(), getLanguage(), getMAC(), getMD5("CheckIt" + getSoftware() + getVersion() + getLanguage() + getMAC()));

        } catch (NoSuchAlgorithmException ex) {
            return false;
        }

        String reason = checkRes.getReason();
        String innovation = checkRes.getInnovation();
        String licensed = checkRes.getLicensed();
        String serverchecksum = checkRes.getChecksum();
        String returnchecksum;

        try {
            returnchecksum = getMD5("CheckIt" + getSoftware() + getVersion() + getLanguage() + getMAC() + innovation + licensed + reason);
        } catch (NoSuchAlgorithmException ex) {
            returnchecksum = "UNSUPPORTED FUNCTION";
        }

        if (serverchecksum.compareTo(returnchecksum) == 0) {
            Reason = reason;
            Innovation = innovation;
            Licensed = licensed;
            // An exact, case-sensitive match, so a reply of "True" counts as unlicensed.
            return licensed.compareTo("true") == 0;
        } else {
            return false;
        }
    }

    public boolean pingLicenceServer() throws jLicenceException {
        manageProxySetting(isProxyUsed(), getProxyHost(), getProxyPort());

        // Overwritten by the server reply on success; on failure the exception is rethrown before
        // IP and Host are touched, so they keep their earlier values.
        PingResponseData pingRes = new PingResponseData();
        pingRes.setState("");
        try {
            //Attempting to connect to LicenceServer
            pingRes = ping();
        } catch (jLicenceException ex) {
            isAlive = false;
            throw ex; //Forward the caught exception
        }

        IP = pingRes.getIp();
        Host = pingRes.getHost();
        isAlive = pingRes.getState().equals("alive");
        return isAlive;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void setProxyHost(String ProxyHost) {
        this.ProxyHost = ProxyHost;
    }

    public void setProxyPort(String ProxyPort) {
        this.ProxyPort = ProxyPort;
    }

    public void setProxyUsed(boolean ProxyUsed) {
        this.ProxyUsed = ProxyUsed;
    }

    /**
     * Booleans are written as "true" or "false", the exact forms loadProxyParameter reads back.
     */
    public void storeProxyParameter() throws jLicenceException {

        // Creating the directory structure
        File file = new File(RegistryPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        //Setting up properties
        Properties p = new Properties();
        p.setProperty("ProxyUsed", Boolean.toString(ProxyUsed));
        p.setProperty("ProxyHost", ProxyHost);
        p.setProperty("ProxyPort", ProxyPort);

        //Save Properties
        try {
            p.storeToXML(new FileOutputStream(RegistryPath + RegistryFile), "nocomment");
        } catch (FileNotFoundException ex) {
            throw new jLicenceExceptionConfigFile();
        } catch (IOException ex) {
            throw new jLicenceExceptionGeneralIO();
        }
    }

    /**
     * A new service client is built for each call. Only the direct cause of the
     * WebServiceException is inspected: an SSL handshake failure becomes the certificate exception
     * that the dialog treats separately, and anything else becomes a connection error.
     */
    private static PingResponseData ping() throws jLicenceException {
        PingResponseData returnValue = new PingResponseData();
        try {
            Ping_Service service = new Ping_Service();
            Ping port = service.getPingPort();
            returnValue = port.ping();
            return returnValue;
        } catch (WebServiceException ex) {

            // An SSL handshake failure is reported separately from other connection errors
            Throwable cause = ex.getCause();
            if (SSLHandshakeException.class.isInstance(cause)) {
                throw new jLicenceExceptionSSLCertificate();
            } else {
                throw new jLicenceExceptionConnectingServer();
            }

        }
    }

    /**
     * Every WebServiceException, SSL failures included, becomes a plain connection error here,
     * unlike ping.
     */
    private static CheckLicenseResponseData checkLicense(java.lang.String software, java.lang.String version, java.lang.String language, java.lang.String mac, java.lang.String checksum) throws jLicenceException {
        CheckLicenseResponseData returnValue = new CheckLicenseResponseData();
        try {
            CheckLicense_Service service = new CheckLicense_Service();
            CheckLicense port = service.getCheckLicensePort();
            returnValue = port.checkLicense(software, version, language, mac, checksum);
            return returnValue;
        } catch (WebServiceException ex) {
            throw new jLicenceExceptionConnectingServer();
        }

    }

}
