/*
 * Runs a background loop that keeps one MQTT subscription going according to the shared model and
 * turns received payloads into a digital output value. The constructor starts the thread at once,
 * and run checks the model every 50 ms. Whenever connect is set and error is clear, it marks busy,
 * takes a snapshot of the connection settings, connects a Paho MqttClient and subscribes to the
 * topic. The callback maps each payload to 5.0 or 0.0 in output mapping 2, and any failure sets
 * error, so no new attempt is made until error is cleared.
 */
package mqtt;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import licence.LicenceContactEngine;

import observer.OCConfig;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttSubDigitalThread extends Thread {
    /**
     * Condition of the outer loop in run; while it is false the thread keeps polling.
     */
    private boolean thread_to_be_closed;
    private final MqttSubDigitalModell modell;
    /**
     * Time of day with milliseconds for log lines, for example 14:03:07.250.
     */
    private final DateFormat format;
    private final MqttLog log;

    /**
     * start is the last step, after all fields are assigned, so run sees them all set.
     */
    public MqttSubDigitalThread(OCConfig ocConfig, MqttSubDigitalModell modell, MqttLog log) {
        this.thread_to_be_closed = false;
        this.modell = modell;
        this.log = log;
        this.format = new SimpleDateFormat("HH:mm:ss.SSS");
        start();
    }

    @Override
    public void run() {
        Timestamp timestamp;
        String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        log.protocoll(stringTimestamp + " : start mqtt subscribe digital \n");
        while(!thread_to_be_closed) {
            // Entry gate for one session; with error set, the thread only sleeps and checks again.
            if (modell.isConnect() && !modell.isError()) {
                // Set before connecting; the callback, a failed connect or a cleared connect flag
                // drops it to end the wait loop below.
                modell.setBusy(true);
                if(modell.isClientIdAuto()) {
                    // client id derived from the current time
                    timestamp = new Timestamp(System.currentTimeMillis());
                    try {
                        // On NoSuchAlgorithmException the previous client id stays in the model
                        // and is used unchanged.
                        modell.setClientId( LicenceContactEngine.getMD5(String.valueOf(timestamp.getTime()) ));
                    } catch (NoSuchAlgorithmException e) {}
                }
                String url = modell.getProtocol() + "://" + modell.getBroker() + ":" + modell.getPort(); 
                // Settings are read once here, so changes made in the model during a session apply
                // only to the next connection.
                String clientId = modell.getClientId();
                String userName = modell.getUser();
                String password = modell.getPassword();
                String topic = modell.getTopic();
                String symbolTrue = modell.getSymbolTrue();
                String symbolFalse = modell.getSymbolFalse();
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll(stringTimestamp + " : list parameter \n");
                log.protocoll(stringTimestamp + " :   url          -> " + url + "\n");
                log.protocoll(stringTimestamp + " :   client id    -> " + clientId + "\n");
                log.protocoll(stringTimestamp + " :   user         -> " + userName + "\n");
                log.protocoll(stringTimestamp + " :   password     -> ****\n");
                log.protocoll(stringTimestamp + " :   topic        -> " + topic + "\n");
                log.protocoll(stringTimestamp + " :   symbol true  -> " + symbolTrue + "\n");
                log.protocoll(stringTimestamp + " :   symbol false -> " + symbolFalse + "\n");
                // In-flight message state lives only in memory, and with a clean session nothing
                // carries over to the next client.
                MemoryPersistence persistence = new MemoryPersistence();
                try {
                    MqttClient sampleClient = new MqttClient(url, clientId, persistence);
                    // These callbacks run on the client's own thread, not this one, and reach the
                    // model only through its locked accessors.
                    sampleClient.setCallback(new MqttCallback() {

                        @Override
                        public void connectionLost(Throwable thrwbl) {
                            String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            try {
                                // Forced close, after which the wait loop sees busy false and
                                // skips disconnect because the client is no longer connected.
                                sampleClient.close(true);
                            } catch (MqttException ex) {
                                log.protocoll(stringTimestamp + " : connection closed errorsly \n");
                            }
                            log.protocoll(stringTimestamp + " : connection closed by broker \n");
                            modell.setError(true);
                            modell.setBusy(false);
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage mm) throws Exception {
                            // Decodes the bytes with the platform default charset before the exact
                            // comparison below.
                            String payload = new String(mm.getPayload());
                            String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll(stringTimestamp + " : arrived message from broker \n");
                            log.protocoll(stringTimestamp + " :    topic    -> " + topic + "\n");
                            log.protocoll(stringTimestamp + " :    payload  -> " + payload + "\n");
                            log.protocoll(stringTimestamp + " :    qos      -> " + mm.getQos() + "\n");
                            // Messages whose topic does not exactly equal the model's topic are
                            // only logged and change nothing.
                            if(topic.compareTo(modell.getTopic()) == 0) {
                                // Each match also requires error to be clear, so a matching
                                // payload that arrives while error is set goes to the last branch.
                                // For example, with symbolTrue "1": payload "1" stores "1" and
                                // output 5.0, while payload "x" sets error and output 0.0.
                                if (payload.compareTo(modell.getSymbolTrue()) == 0 && !modell.isError()) {
                                    modell.setValue(modell.getSymbolTrue());
                                    modell.getMappingOut().get(2).setValue(5.0);
                                } else if(payload.compareTo(modell.getSymbolFalse()) == 0 && !modell.isError()) {
                                    modell.setValue(modell.getSymbolFalse());
                                    modell.getMappingOut().get(2).setValue(0.0);
                                } else {
                                    log.protocoll(stringTimestamp + " :    payload  -> wrong format - " + payload + " \n");
                                    modell.setError(true);
                                    modell.getMappingOut().get(2).setValue(0.0);
                                }
                            }
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken imdt) {
                            String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll(stringTimestamp + " : delivery complete\n");
                        }
                    });
                    // MQTT 3.1 with a clean session, a 15 s keep-alive and a 30 s connect timeout;
                    // password must be non-null for toCharArray.
                    MqttConnectOptions connOpts = new MqttConnectOptions();
                    connOpts.setCleanSession(true);
                    connOpts.setUserName(userName);
                    connOpts.setPassword(password.toCharArray());
                    connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
                    connOpts.setAutomaticReconnect(true);
                    connOpts.setKeepAliveInterval(15);
                    connOpts.setConnectionTimeout(30);
                    // Blocks until the broker accepts or an MqttException is thrown; subscribing
                    // happens only after a successful connect.
                    sampleClient.connect(connOpts);
                    sampleClient.subscribe(topic);
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + " : connected with broker \n");
                    // Checks every 50 ms; the session ends when busy goes false from the callback,
                    // from connect being cleared or from the client no longer being connected.
                    while(modell.isBusy()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll(stringTimestamp + " : someone has interrupted sleeping \n");
                        }
                        if(!modell.isConnect()) {
                            modell.setBusy(false);
                        }
                        if(!sampleClient.isConnected()) {
                            modell.setBusy(false);
                        }
                    }
                    // Disconnects only a client that is still connected; after connectionLost the
                    // client has already been closed.
                    if(sampleClient.isConnected()) {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll(stringTimestamp + " : disconnect by client \n");
                        sampleClient.disconnect();
                        sampleClient.close(true);
                    }

                } catch(MqttException me) {
                    // Order matters: UnknownHostException and ConnectException are both
                    // IOException subclasses, so the general IOException test must come after
                    // them. Every branch sets error and clears busy, so the outer loop idles until
                    // error is cleared.
                    if(UnknownHostException.class.isInstance(me.getCause())) {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll(stringTimestamp + " : unknown broker url " + modell.getBroker() + "\n");
                        modell.setError(true);
                        modell.setBusy(false);
                    } else if(ConnectException.class.isInstance(me.getCause())) {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll(stringTimestamp + " : connection timeout url " + modell.getBroker() + " port " + modell.getPort() + "\n");
                        modell.setError(true);
                        modell.setBusy(false);
                    } else if(IOException.class.isInstance(me.getCause())) {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll(stringTimestamp + " : connection error, perhaps unsupported protocol or timeout\n");
                        modell.setError(true);
                        modell.setBusy(false);
                    } else {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll(stringTimestamp + " : internal mqtt error \n");
                        log.protocoll(stringTimestamp + " :    message  -> " + me.getMessage() + "\n");
                        modell.setError(true);
                        modell.setBusy(false);
                    }
                } catch (IllegalArgumentException ex) {
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + " : URI starts without tcp / ssl or clientId length is less 1 or greater than 65535 characters \n");
                    modell.setError(true);
                    modell.setBusy(false);
                }
                
                // Logged after every session, whether it ended normally or through one of the
                // exceptions above.
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll(stringTimestamp + " : disconnect mqtt broker\n");
            }
            // Poll interval of the outer loop, used both between sessions and while idle.
            try {
                Thread.sleep(50);
            } catch(InterruptedException ex) {
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll(stringTimestamp + " : someone has interrupted sleeping \n");
            }
        }
        // Reached only once thread_to_be_closed is true.
        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        log.protocoll(stringTimestamp + " : stop mqtt subscribe digital ...\n");
    }    

}
