/*
 * Runs a background loop that connects to an MQTT broker with the Paho client and publishes one
 * analog input value to a topic, as long as the model requests a connection and no error is
 * pending. The thread starts itself in the constructor and polls the model every 50 ms. Each
 * session reads the connection parameters once, builds the client, publishes the value at the
 * start and then whenever it changes, checking every 100 ms. A session ends when the model's
 * connect flag drops or the client loses its connection; failures set the model's error flag,
 * which stops further attempts until it is cleared.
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

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttPubAnalogThread extends Thread {
    
    // thread to be closed
    private boolean thread_to_be_closed = false;
    // mqtt model
    private final MqttPubAnalogModell modell;        
    // formater for time display
    private final DateFormat format;
    // log
    private final MqttLog log;
   
    
    
    // standard constructor 
    public MqttPubAnalogThread(OCConfig ocConfig, MqttPubAnalogModell modell, MqttLog log) {
        // The model is shared with other threads; flag and parameter reads here go through its
        // locked accessors.
        this.modell = modell; 
        this.log = log;
        // Timestamps in log lines show hours, minutes, seconds and milliseconds, e.g.
        // 14:03:07.250.
        this.format = new SimpleDateFormat("HH:mm:ss.SSS");
        // The thread starts as soon as it is constructed, after the fields above are assigned, so
        // the model and the log must be ready when the constructor is called.
        start();
    }
    
    @Override
    public void run() {
        
        // initialOutput and lastOutput track what has been sent in the current session; they are
        // reset at the top of each outer pass, so a new session always publishes once after
        // connecting.
        boolean initialOutput;
        double lastOutput;
        
        String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        log.protocoll( stringTimestamp + " : " + "start mqtt subscribe analog \n");
        
        // endless loop for connection attempts
        while(!thread_to_be_closed) {
            
            // reinitialize for each start
            initialOutput = false;
            lastOutput = 0.0;
            
            // Both conditions are needed: connect is the request from outside, and error, once set
            // by a failure below, keeps the thread idle instead of retrying every 50 ms.
            if(modell.isConnect() && !modell.isError()) {
                // set the busy flag 
                modell.setBusy(true); 
                
                // generate or set client id
                if (modell.isClientIdAuto()) {
                    // generate unique id 
                    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                    // create md5 hash  
                    try {
                        // The MD5 of the current epoch milliseconds gives a client id that differs
                        // between attempts made in different milliseconds; if MD5 is unavailable,
                        // the id already in the model is kept.
                        modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(timestamp.getTime())));
                    } catch (NoSuchAlgorithmException ex) {
                        ;
                    }  
                    
                }
                
                // Parameters are read once per session, so edits to the model while connected
                // apply only to the next attempt.
                String url = modell.getProtocol() + "://" + modell.getBroker() + ":" + modell.getPort();
                String clientId = modell.getClientId();
                String userName = modell.getUser();
                String password = modell.getPassword();
                String topic = modell.getTopic();
                
                // show content in protocol
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll( stringTimestamp + " : " + "list parameter \n");
                log.protocoll( stringTimestamp + " :   url          -> " + url +"\n");
                log.protocoll( stringTimestamp + " :   client id    -> " + clientId +"\n");
                log.protocoll( stringTimestamp + " :   user         -> " + userName +"\n");
                // Only a fixed mask is written in place of the password.
                log.protocoll( stringTimestamp + " :   password     -> " + "********" +"\n"); 
                log.protocoll( stringTimestamp + " :   topic        -> " + topic +"\n");
                
                // Memory persistence keeps in-flight QoS state only inside this process; that
                // state is gone once the client is closed below.
                MemoryPersistence persistence = new MemoryPersistence();
                MqttClient sampleClient = null;
                
                try {
                    sampleClient = new MqttClient(url, clientId, persistence);
                    MqttConnectOptions connOpts = new MqttConnectOptions();
                    connOpts.setCleanSession(true);
                    connOpts.setUserName(userName);
                    connOpts.setPassword(password.toCharArray());
                    connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
                    // Paho may restore a dropped link by itself, but isConnected is false while
                    // the link is down, so the loop below ends the session at its next check
                    // anyway.
                    connOpts.setAutomaticReconnect(true);
                    // This later call overrides setCleanSession(true) above, so the broker keeps
                    // session state for this client id between connections.
                    connOpts.setCleanSession(false);                    
                    // connect blocks until the broker accepts or the attempt fails with an
                    // MqttException, which is handled below.
                    sampleClient.connect(connOpts);
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll( stringTimestamp + " : " + "connected with broker \n");

                    // transmission cycle for the broker to be connected
                    while( modell.isBusy() ) {
                        
                        // initial send value
                        if(! initialOutput) {
                            // Marked as sent before publishing, so a failing publish is not
                            // retried as an initial send; the failure leaves through the
                            // MqttException handler instead.
                            initialOutput = true;
                            // store old value
                            lastOutput = (double) modell.getMappingIn().get(3).getValue();
                            
                            MqttMessage message = null;
                            // create message with qos
                            message = new MqttMessage(String.valueOf(lastOutput).getBytes());                        
                            message.setQos(modell.getQos());
                            // send to the broker
                            sampleClient.publish(topic, message);
                            if(message != null) {
                                String payload = new String(message.getPayload());

                                // display message
                                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                                log.protocoll( stringTimestamp + " : " + "sent message to broker \n");
                                log.protocoll( stringTimestamp + " :    topic    -> " + topic +"\n");
                                log.protocoll( stringTimestamp + " :    payload  -> " + payload +"\n");
                                log.protocoll( stringTimestamp + " :    qos      -> " + message.getQos() +"\n");
                            }
                        }
                       
                        
                        // send on value change
                        else if( lastOutput != (double) modell.getMappingIn().get(3).getValue()) {
                            // Reached only after the initial send, and only when the input differs
                            // exactly from lastOutput: 1.5 followed by 1.5 sends nothing, while
                            // 1.5 followed by 2.0 sends 2.0 once and stores it as the new
                            // lastOutput.
                            MqttMessage message = null;
                            // store old value
                            lastOutput = (double) modell.getMappingIn().get(3).getValue();                            
                            // create message with qos
                            message = new MqttMessage(String.valueOf(lastOutput).getBytes());                        
                            message.setQos(modell.getQos());
                            // send to the broker
                            sampleClient.publish(topic, message);
                            if(message != null) {
                                String payload = new String(message.getPayload());

                                // display message
                                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                                log.protocoll( stringTimestamp + " : " + "sent message to broker \n");
                                log.protocoll( stringTimestamp + " :    topic    -> " + topic +"\n");
                                log.protocoll( stringTimestamp + " :    payload  -> " + payload +"\n");
                                log.protocoll( stringTimestamp + " :    qos      -> " + message.getQos() +"\n");      
                            }
                            
                        }                   

                        // pause between the cycles 
                        try {
                            // The 100 ms pause limits the change check to about ten publishes per
                            // second; an interrupt is only logged and the loop carries on.
                            Thread.sleep(100);
                        } catch(InterruptedException ex) {
                            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll( stringTimestamp + " : " + "someone has interrupted sleeping \n");
                        }
                        
                        // clear busy flag
                        if( ! modell.isConnect())
                            modell.setBusy(false);  
                        
                        // clear busy flag
                        if( ! sampleClient.isConnected())
                            modell.setBusy(false);  
                    }
                    
                    // disconnect if you are still connected
                    if(sampleClient.isConnected())
                        sampleClient.disconnect();

                    
                } catch(MqttException me) {
                    // connection could not be established
                    
                    if(UnknownHostException.class.isInstance(me.getCause())) {
                        
                        // Every failure branch sets error and clears busy, so the outer loop stops
                        // making attempts until error is cleared, for example by the model's
                        // resetOutputs; the branches differ only in the reason logged, which is
                        // chosen from the exception's cause.
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll( stringTimestamp + " : " + "unknown broker url " + modell.getBroker() +"\n");
                        // set error condition
                        modell.setError(true);    
                        // clear busy flag
                        modell.setBusy(false);  

                    } else if(ConnectException.class.isInstance(me.getCause())) {
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll( stringTimestamp + " : " + "connection timeout url " + modell.getBroker() + " port " + modell.getPort() +"\n");
                        // set error condition
                        modell.setError(true);    
                        // clear busy flag
                        modell.setBusy(false);                  
                        
                    } else if(IOException.class.isInstance(me.getCause())) {
                        // The specific causes are tested before IOException because
                        // UnknownHostException and ConnectException are both IOExceptions and
                        // would otherwise land in this generic branch.
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll( stringTimestamp + " : " + "connection error, perhaps unsupported protocol selected \n");
                        
                        // set error condition
                        modell.setError(true);                
                        // clear busy flag
                        modell.setBusy(false);                  

                    } else {
                        // For any other cause, Paho's reason code and message are logged so the
                        // failure can still be traced.
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        log.protocoll( stringTimestamp + " : " + "unsupported error message \n");
                        log.protocoll( stringTimestamp + " :    reason   -> " + me.getReasonCode() +"\n");
                        log.protocoll( stringTimestamp + " :    message  -> " + me.getMessage() +"\n");
                        
                        // set error condition
                        modell.setError(true);    
                        // clear busy flag
                        modell.setBusy(false);                         
                    }
                    
                } catch(IllegalArgumentException ex) {
                    // Thrown by the MqttClient constructor for a malformed URI or an invalid
                    // client id, and handled the same way as a connection failure.
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll( stringTimestamp + " : " + "URI starts without tcp / ssl or clientId length is less 1 or greater than 65535 characters \n");
                    
                    // set error condition
                    modell.setError(true);
                    // clear busy flag
                    modell.setBusy(false);  
                    
                }
                
                // release the client, also after a failure
                if(sampleClient != null) {
                    // Runs after both success and failure: a client that is still connected is
                    // dropped without waiting, and close releases it so the next attempt builds a
                    // fresh one. Errors during this cleanup are ignored.
                    try {
                        if(sampleClient.isConnected())
                            sampleClient.disconnectForcibly();
                        sampleClient.close();
                    } catch(MqttException ex) {
                        ;
                    }
                }
                
                // Logged after every session or failed attempt, whether or not a connection was
                // made.
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll( stringTimestamp + " : " + "disconnect mqtt broker" +"\n");

            }
            
            // The 50 ms idle poll keeps the thread from spinning while connect is false or error
            // is set; an interrupt is logged and does not end the thread.
            try {
                // pause between the cycles 
                Thread.sleep(50);
            } catch(InterruptedException ex) {
                stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                log.protocoll( stringTimestamp + " : " + "someone has interrupted sleeping \n");
            }

        }    
        
        // thread ends
        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        // Logged once, when the outer loop ends.
        log.protocoll( stringTimestamp + " : " + "stop mqtt subscribe analog ..." + "\n");
        
    }                 
}
