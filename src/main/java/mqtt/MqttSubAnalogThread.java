/*
 * Runs a background loop that opens an MQTT session whenever the shared model requests one and no
 * error is set. Each session builds a broker URL from the model, connects with the Paho client,
 * subscribes to one topic, and writes each numeric payload into output mapping index 2. The
 * model's busy flag ties the steps together: it is set when a session starts, polled every 50 ms,
 * and cleared when connect goes false, the client disconnects, the broker drops the link or
 * connecting fails. Every failure also sets the error flag, which keeps the loop idle until
 * someone clears it. The constructor starts the thread itself, so the model and log must be ready
 * beforehand.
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

public class MqttSubAnalogThread extends Thread {
  
  /**
   * Exit flag for the outer loop, checked once per 50 ms pass.
   */
  private boolean thread_to_be_closed = false;

  private final MqttSubAnalogModell modell;
  private final DateFormat format;
  private final MqttLog log;
  
  /**
   * start() is the last statement, after modell, log and format are assigned, so run() never sees
   * them unset.
   */
  public MqttSubAnalogThread(OCConfig ocConfig, MqttSubAnalogModell modell, MqttLog log) {

    this.modell = modell;
    this.log = log;
    
    // Log timestamps show the time of day to the millisecond, for example 14:03:07.251.
    format = new SimpleDateFormat("HH:mm:ss.SSS");
    start();
  }
  
  @Override
  public void run() {

    Timestamp timestamp;
    
    String stringTimestamp;

    String url;
    String clientId;
    String userName;
    String password;

    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
    log.protocoll(stringTimestamp + " : start mqtt subscribe digital \n");

    while (!thread_to_be_closed) {

      // Both conditions must hold, so an error from an earlier session blocks reconnecting even
      // while connect stays true.
      if (modell.isConnect() && !modell.isError()) {

        // busy is set before connecting so that the wait loop further down keeps the session open
        // until something clears it.
        modell.setBusy(true);

        // The automatic id is the MD5 of the current epoch milliseconds as text; if MD5 is
        // unavailable the exception is dropped and the previously stored id is used.
        if (modell.isClientIdAuto()) {

          timestamp = new Timestamp(System.currentTimeMillis());
          
          try {
            modell.setClientId(LicenceContactEngine.getMD5(String.valueOf(timestamp.getTime())));
          } catch (NoSuchAlgorithmException ex) {
          }
        }
        
        url = modell.getProtocol() + "://" + modell.getBroker() + ":" + modell.getPort();
        clientId = modell.getClientId();
        userName = modell.getUser();
        password = modell.getPassword();

        final String topic = modell.getTopic();

        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        
        log.protocoll(stringTimestamp + " : list parameter \n");
        log.protocoll(stringTimestamp + " :   url          -> " + url + "\n");
        log.protocoll(stringTimestamp + " :   client id    -> " + clientId + "\n");
        log.protocoll(stringTimestamp + " :   user         -> " + userName + "\n");
        log.protocoll(stringTimestamp + " :   password     -> " + "****" + "\n");
        log.protocoll(stringTimestamp + " :   topic        -> " + topic + "\n");

        MemoryPersistence persistence = new MemoryPersistence();

        try {

          final MqttClient sampleClient = new MqttClient(url, clientId, persistence);

          // Paho invokes these callbacks on its own thread, concurrently with the wait loop below.
          sampleClient.setCallback(new MqttCallback() {

            // After closing the client this sets error and clears busy, which ends the wait loop
            // and keeps the outer loop from reconnecting until error is cleared.
            @Override
            public void connectionLost(Throwable cause) {

              String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));

              try {
                sampleClient.close(true);
              } catch (MqttException ex) {
                log.protocoll(stringTimestamp + " : connection closed errorsly \n");
              }

              log.protocoll(stringTimestamp + " : connection closed by broker \n");

              modell.setError(true);
              modell.setBusy(false);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {

              String payload;
              String stringTimestamp;
  
              // Payload bytes are decoded with the platform default charset.
              payload = new String(message.getPayload());
              stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));

              log.protocoll(stringTimestamp + " : arrived message from broker \n");
              log.protocoll(stringTimestamp + " :    topic    -> " + topic + "\n");
              log.protocoll(stringTimestamp + " :    payload  -> " + payload + "\n");
              log.protocoll(stringTimestamp + " :    qos      -> " + message.getQos() + "\n");

              // Only a topic exactly equal to the configured one is applied, and only while no
              // error is set.
              if (topic.compareTo(modell.getTopic()) == 0 && !modell.isError()) {
               
                try {

                  // The raw text is stored before parsing, so value keeps it even when parsing
                  // fails. A payload of 21.5 is stored as 21.5 in output index 2, while abc throws
                  // NumberFormatException and sets error. After that, later messages are ignored
                  // while the session stays open.
                  modell.setValue(payload);
                  // The output list must hold at least three entries; index 2 is the first entry
                  // resetOutputs restores.
                  modell.getMappingOut().get(2).setValue(Double.valueOf(payload));

                } catch (NumberFormatException ex) {

                  log.protocoll(stringTimestamp + " :    payload  -> wrong format - " + payload + " \n");
                  
                  modell.setError(true);
                }
              }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

              String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));

              log.protocoll(stringTimestamp + " : delivery complete\n");
            }
          });

          MqttConnectOptions connOpts;
          
          // With a clean session the broker keeps no subscription across connections, so subscribe
          // follows every connect; keep-alive is 15 seconds and the connect timeout is 30 seconds.
          connOpts = new MqttConnectOptions();
          connOpts.setCleanSession(true);
          connOpts.setUserName(userName);
          connOpts.setPassword(password.toCharArray());
          connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
          connOpts.setAutomaticReconnect(true);
          connOpts.setKeepAliveInterval(15);
          connOpts.setConnectionTimeout(30);

          // connect blocks until the link is up or throws MqttException, which the handlers below
          // sort by cause.
          sampleClient.connect(connOpts);
          sampleClient.subscribe(topic);

          stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));

          log.protocoll(stringTimestamp + " : connected with broker \n");

          // The session lasts while busy is true, checked every 50 ms; it ends when connect is
          // cleared, the client reports itself disconnected, or connectionLost or a connect
          // failure clears busy.
          while (modell.isBusy()) {

            try {
              Thread.sleep(50);
            } catch (InterruptedException ex) {
              stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
              log.protocoll(stringTimestamp + " : someone has interrupted sleeping \n");
            }

            if (!modell.isConnect()) {
              modell.setBusy(false);
            }

            if (!sampleClient.isConnected()) {
              modell.setBusy(false);
            }
          }

          // Disconnect and close only while still connected, because connectionLost has already
          // closed the client.
          if (sampleClient.isConnected()) {

            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));

            log.protocoll(stringTimestamp + " : disconnect by client \n");
            sampleClient.disconnect();
            sampleClient.close(true);
          }

        } catch (MqttException me) {

          // Causes are checked in order: unknown host, refused or timed-out connection, any other
          // I/O error, then anything else. Each branch sets error and clears busy, so the outer
          // loop idles.
          if (UnknownHostException.class.isInstance(me.getCause())) {

            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
            
            log.protocoll(stringTimestamp + " : unknown broker url " + modell.getBroker() + "\n");

            modell.setError(true);
            modell.setBusy(false);

          } else if (ConnectException.class.isInstance(me.getCause())) {

            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
            
            log.protocoll(stringTimestamp + " : connection timeout url " + modell.getBroker() + " port "
                + modell.getPort() + "\n");

            modell.setError(true);
            modell.setBusy(false);

          } else if (IOException.class.isInstance(me.getCause())) {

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
        
        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        
        log.protocoll(stringTimestamp + " : disconnect mqtt broker\n");
      }

      // This pause keeps the outer loop from spinning when no session is requested or an error is
      // set.
      try {
        Thread.sleep(50);
      } catch (InterruptedException ex) {
        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
        log.protocoll(stringTimestamp + " : someone has interrupted sleeping \n");
      }
    }

    // Reached only after the exit flag turns true.
    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
    log.protocoll(stringTimestamp + " : stop mqtt subscribe digital ..." + "\n");
  }
}
