/*
 * Runs one background thread, started by its own constructor, that publishes a digital level to an
 * MQTT broker through the Eclipse Paho client. The outer loop polls the model every 50 ms. When
 * connect is set and error is clear, it marks the model busy, reads the connection parameters
 * once, connects, then checks the level in element 3 of mappingIn every 100 ms. It publishes
 * symbolTrue for level 5 or symbolFalse for level 0 on the first check and on every later change.
 * A session ends when connect is cleared or the client is no longer connected. Connection failures
 * are logged, set error and clear busy, which blocks new attempts until error is cleared in the
 * model.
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

public class MqttPubDigitalThread extends Thread
{
  /**
   * The outer loop in run keeps going while this stays false.
   */
  private boolean thread_to_be_closed = false;
  
  private final MqttPubDigitalModell modell;
  private final DateFormat format;
  private final MqttLog log;

  /**
   * Both fields are assigned before start(), so the new thread sees them as soon as run begins.
   */
  public MqttPubDigitalThread (OCConfig ocConfig, MqttPubDigitalModell modell, MqttLog log)
  {
    this.modell = modell;
    this.log = log;
    
    // Time-of-day stamp put in front of every log line; only the thread started here uses it.
    format = new SimpleDateFormat ("HH:mm:ss.SSS");
    start ();
  }
  
  @Override
  public void run ()
  {
    String stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
    log.protocoll (stringTimestamp + " : start mqtt subscribe digital \n");
        
    while (!thread_to_be_closed)
    {
      // Reset on each outer pass, so every new session publishes the current level once, whatever
      // the previous session last sent.
      boolean initialOutput = false;
      double lastOutput = 0.0;
      
      // only if connection requested
      if (modell.isConnect() && !modell.isError ())
      {
        // mark the thread as working
        modell.setBusy(true);
        
        // The current time in milliseconds, as a decimal string, is passed to
        // LicenceContactEngine.getMD5, and the result becomes the client id. Consecutive attempts
        // at different times therefore get different ids.
        if (modell.isClientIdAuto ())
        {
          Timestamp timestamp = new Timestamp (System.currentTimeMillis ());
          
          try
          {
            // If the digest algorithm is missing, the exception is swallowed and the previously
            // stored clientId is used.
            modell.setClientId (LicenceContactEngine.getMD5 (String.valueOf (timestamp.getTime ())));
          }
          catch (NoSuchAlgorithmException e)
          {
          }
        }
        
        // set the parameter for mqtt
        String url = modell.getProtocol () + "://" + modell.getBroker () + ":" + modell.getPort (); 
        // These values are read once per session, so changing the topic, credentials or broker in
        // the model takes effect only at the next connection. The payload symbols and QoS are read
        // again from the model at every publish.
        String clientId = modell.getClientId();
        String userName = modell.getUser ();
        String password = modell.getPassword ();
        String topic = modell.getTopic ();
        String symbolTrue = modell.getSymbolTrue ();
        String symbolFalse = modell.getSymbolFalse ();
        stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
        log.protocoll(stringTimestamp + " : list parameter \n");
        log.protocoll(stringTimestamp + " :   url          -> " + url  + "\n");
        log.protocoll(stringTimestamp + " :   client id    -> " + clientId  + "\n");
        log.protocoll(stringTimestamp + " :   user         -> " + userName  + "\n");
        // the password itself is never written to the log
        log.protocoll(stringTimestamp + " :   password     -> " + (password == null || password.isEmpty () ? "" : "********")  + "\n");
        log.protocoll(stringTimestamp + " :   topic        -> " + topic  + "\n");
        log.protocoll(stringTimestamp + " :   symbol true  -> " + symbolTrue  + "\n");
        log.protocoll(stringTimestamp + " :   symbol false -> " + symbolFalse  + "\n");
        
        // create persistence for mqtt client
        MemoryPersistence persistence = new MemoryPersistence ();
        // Left null if the client constructor throws, so the finally block below knows whether
        // there is anything to close.
        MqttClient sampleClient = null;
        
        try
        {
          // MemoryPersistence keeps in-flight message state only in memory for the life of this
          // client.
          sampleClient = new MqttClient (url, clientId, persistence);
          MqttConnectOptions connOpts = new MqttConnectOptions ();
          connOpts.setCleanSession (true);
          connOpts.setUserName (userName);
          connOpts.setPassword (password.toCharArray());
          // In Paho, 3 selects protocol version 3.1.
          connOpts.setMqttVersion (3);
          // Even while Paho reconnects, the inner loop ends at the first 100 ms check that finds
          // the client disconnected.
          connOpts.setAutomaticReconnect (true);
          connOpts.setCleanSession (false);
          // Blocks until the broker accepts the connection, or throws MqttException, which the
          // catch below classifies.
          sampleClient.connect (connOpts);
          stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
          log.protocoll (stringTimestamp + " : connected with broker \n");
          
          // busy is cleared in the loop on a disconnect request or a lost connection, and in the
          // catch blocks on failure.
          while (modell.isBusy ())
          {
            // on start look for signal
            if (!initialOutput)
            {
              initialOutput = true;
              // Read as a level so the comparisons against 5 and 0 below are numeric; any other
              // level publishes nothing but is still remembered.
              lastOutput = datLevel ();
              MqttMessage message = null;
              
              // Exact comparison works because the level is 5.0 or 0.0 for known states. With a
              // level of 2.5, nothing is published, but 2.5 is stored, so a later change to 5
              // still publishes symbolTrue.
              if (lastOutput == 5)
              {
                message = new MqttMessage (modell.getSymbolTrue ().getBytes ());
                message.setQos (modell.getQos ());
                sampleClient.publish (topic, message);
              }
              else if (lastOutput == 0)
              {
                message = new MqttMessage (modell.getSymbolFalse ().getBytes ());
                message.setQos (modell.getQos ());
                sampleClient.publish (topic, message);
              }
              
              // A null message means the level was neither 5 nor 0, so nothing was sent and
              // nothing is logged.
              if (message != null)
              {
                String payload = new String (message.getPayload ());
                stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
                log.protocoll (stringTimestamp + " : sent message to broker \n");
                log.protocoll (stringTimestamp + " :    topic    -> " + topic  + "\n");
                log.protocoll (stringTimestamp + " :    payload  -> " + payload  + "\n");
                log.protocoll (stringTimestamp + " :    qos      -> " + message.getQos ()  + "\n");
              }
            }
            // not first check, look for changes of signal
            else
            {
              // The level is read twice, once to compare and once to store. With lastOutput 0 and
              // a new level of 5, symbolTrue is sent once; while the level stays at 5, nothing
              // more is sent.
              if (lastOutput != datLevel ())
              {
                MqttMessage message = null;
                lastOutput = datLevel ();
                
                if (lastOutput == 5)
                {
                  message = new MqttMessage (modell.getSymbolTrue ().getBytes ());
                  message.setQos (modell.getQos ());
                  sampleClient.publish (topic, message);
                }
                else if (lastOutput == 0)
                {
                  message = new MqttMessage (modell.getSymbolFalse ().getBytes ());
                  message.setQos (modell.getQos ());
                  sampleClient.publish (topic, message);
                }
              
                if (message != null)
                {
                  String payload = new String (message.getPayload ());
                  stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
                  log.protocoll (stringTimestamp + " : sent message to broker \n");
                  log.protocoll (stringTimestamp + " :    topic    -> " + topic  + "\n");
                  log.protocoll (stringTimestamp + " :    payload  -> " + payload  + "\n");
                  log.protocoll (stringTimestamp + " :    qos      -> " + message.getQos ()  + "\n");
                }
              }
            }
            
            try
            {
              // This 100 ms pause sets both how quickly a level change is published and how
              // quickly a disconnect request is noticed.
              Thread.sleep (100);
            }
            catch (InterruptedException ex)
            {
              stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
              // An interrupt is only logged; the loop goes on, and the thread does not stop.
              log.protocoll (stringTimestamp + " : someone has interrupted sleeping \n");
            }
            
            // check if disconnect was requested
            if (!modell.isConnect ())
              modell.setBusy (false);
            
            // emergency exit of loop
            if (!sampleClient.isConnected())
              modell.setBusy (false);
          }
          
          // Graceful disconnect on the normal exit path; the finally block then closes the client.
          if (sampleClient.isConnected ())
            sampleClient.disconnect ();
        }
        catch(MqttException me)
        {
          // unknown host
          if (UnknownHostException.class.isInstance (me.getCause ()))
          {
            stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
            log.protocoll (stringTimestamp + " : unknown broker url " + modell.getBroker () + "\n");
            // Every failure branch sets error and clears busy, so the outer loop makes no retry
            // until error is cleared.
            modell.setError (true);
            modell.setBusy (false);
          }
          else if (ConnectException.class.isInstance (me.getCause ()))
          {
            stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
            log.protocoll (stringTimestamp + " : connection timeout url " + modell.getBroker () + " port " + modell.getPort ()  + "\n");
            modell.setError (true);
            modell.setBusy (false);
          }
          // connection problem, perhaps wrong protocoll
          else if (IOException.class.isInstance (me.getCause ()))
          {
            stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
            log.protocoll (stringTimestamp + " : connection error, perhaps unsupported protocol selected \n");
            modell.setError (true);
            modell.setBusy (false);
          }
          // another mqtt exception
          else
          {
            stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
            log.protocoll (stringTimestamp + " : unsupported error message \n");
            log.protocoll (stringTimestamp + " :    reason   -> " + me.getReasonCode () + "\n");
            log.protocoll (stringTimestamp + " :    message  -> " + me.getMessage () + "\n");
            modell.setError (true);
            modell.setBusy (false);
          }
        }
        catch (IllegalArgumentException ex)
        {
          // Invalid arguments are handled like connection failures: logged, error set, busy
          // cleared.
          stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
          log.protocoll (stringTimestamp + " : URI starts without tcp / ssl or clientId length is less 1 or greater than 65535 characters \n");
          modell.setError (true);
          modell.setBusy (false);
        }
        finally
        {
          // Runs on every path: a client still connected, for example after an exception in the
          // middle of a session, is dropped forcibly, then closed to release its resources. Errors
          // during this cleanup are ignored.
          if (sampleClient != null)
          {
            try
            {
              if (sampleClient.isConnected ())
                sampleClient.disconnectForcibly ();
              sampleClient.close ();
            }
            catch (MqttException e)
            {
            }
          }
        }
        
        // Logged after every attempt, including ones that never connected.
        stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
        log.protocoll (stringTimestamp + " : disconnect mqtt broker\n");
      }
      
      // pause before search for changes
      try
      {
        // Idle poll interval while no session is requested or an error is pending.
        Thread.sleep (50);
      }
      catch (InterruptedException ex)
      {
        stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
        log.protocoll (stringTimestamp + " : someone has interrupted sleeping \n");
      }
    }
    
    // Reached only after thread_to_be_closed becomes true.
    stringTimestamp = format.format (new Timestamp (System.currentTimeMillis ()));
    log.protocoll (stringTimestamp + " : stop mqtt subscribe digital ...\n");
  }

  /**
   * Level of the DAT mapping: the block stores 5.0 / 0.0, but on a CON edge while !OE is high and
   * as its default the mapping holds a Boolean, which counts as 5.0 (true) or 0.0 (false).
   */
  private double datLevel ()
  {
    // Element 3 of mappingIn must exist and hold a Boolean or a Number; anything else fails the
    // cast below and ends this thread.
    Object value = modell.getMappingIn ().get (3).getValue ();
    if (value instanceof Boolean)
      return ((Boolean) value) ? 5.0 : 0.0;
    // A numeric value is taken as is, so an Integer 5 gives 5.0 and matches the level-5 test in
    // run.
    return ((Number) value).doubleValue ();
  }
}
