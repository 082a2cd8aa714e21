/*
 * Holds the state shared between a publishing thread and the code that configures it: broker
 * connection parameters, the true and false payload texts, QoS, three flags and three mapping
 * lists. Each scalar getter takes the read side of one ReentrantReadWriteLock and each setter
 * takes the write side, so a value read from the publisher thread is always a whole, current
 * write. The publisher reads connect as its request to open a session, sets busy while a session
 * runs, and sets error on a failed attempt. No new attempt starts until error is cleared, by
 * setError(false) or resetOutputs. The mapping-list getters, isQoS0 and isQoS1 return without
 * taking the lock.
 */
package mqtt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MqttPubDigitalModell
{
  /**
   * One lock guards every scalar field: any number of readers may hold the read lock together,
   * while the write lock excludes readers and other writers.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock ();
  private final Lock writeLock = lock.writeLock();
  private final Lock readLock = lock.readLock();

  /**
   * The publisher thread opens a session only while this is true and error is false, and ends a
   * running session on its next poll after this turns false.
   */
  private boolean connect;
  /**
   * True while the publisher thread holds a session; the thread clears it itself to leave its
   * inner polling loop.
   */
  private boolean busy;
  /**
   * Once true, the publisher thread skips all connection attempts until this is cleared.
   */
  private boolean error;
  
  /**
   * Used as the scheme before "://" in the broker URL; it stays null until a protocol setter runs.
   */
  private String protocol;
  private String broker;
  /**
   * Kept as text and joined into the URL as written, so it is never checked as a number here.
   */
  private String port;
  private String clientId;
  private String user;
  private String password;
  private String topic;
  private String value;
  /**
   * Payload text published when the input level is 5; symbolFalse is published when it is 0.
   */
  private String symbolTrue;
  private String symbolFalse;
  /**
   * When true, the publisher thread replaces clientId before every connection attempt.
   */
  private boolean clientIdAuto;
  
  /**
   * Starts at 0 as an int field, so isQoS0 is true until setQos is called with another value.
   */
  private int qos; 
  
  /**
   * The three lists are created once and never replaced. The publisher thread reads element 3 of
   * mappingIn as its signal level, so that list needs at least four entries before a connection is
   * requested.
   */
  private final List<MqttMappingData> mappingIn = new ArrayList<MqttMappingData> ();
  private final List<MqttMappingData> mappingVar = new ArrayList<MqttMappingData> ();
  private final List<MqttMappingData> mappingOut = new ArrayList<MqttMappingData> (); 
  
  public MqttPubDigitalModell ()
  {
    connect = false;
  }

  /**
   * Returns the field itself, so callers and the publisher thread work on the same list.
   */
  public List<MqttMappingData> getMappingIn()
  {
    return mappingIn;
  }

  public List<MqttMappingData> getMappingOut()
  {
    return mappingOut;
  }

  public List<MqttMappingData> getMappingVar()
  {
    return mappingVar;
  }

  /**
   * A qos other than 0 or 1, such as 2, makes both isQoS0 and isQoS1 false.
   */
  public boolean isQoS0()
  {
    return qos == 0;
  }

  public boolean isQoS1()
  {
    return qos == 1;
  }

  public boolean isClientIdAuto() 
  {    
    try
    {
      // The field is read while the read lock is held, and the finally block releases it after the
      // return value is taken; every accessor below follows this pattern.
      readLock.lock();
      return clientIdAuto;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setClientIdAuto(boolean clientIdAuto) 
  {
    try
    {
      writeLock.lock();
      this.clientIdAuto = clientIdAuto;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public boolean isError() 
  {    
    try
    {
      readLock.lock();
      return error;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setError(boolean error) 
  {
    try
    {
      writeLock.lock();
      this.error = error;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public boolean isBusy() 
  {    
    try
    {
      readLock.lock();
      return busy;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setBusy(boolean busy) 
  {
    try
    {
      writeLock.lock();
      this.busy = busy;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public int getQos() 
  {    
    try
    {
      readLock.lock();
      return qos;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setQos(int qos) 
  {
    try
    {
      writeLock.lock();
      this.qos = qos;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public boolean isConnect() 
  {
    try
    {
      readLock.lock();
      return connect;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setConnect (boolean connect)
  {
    try
    {
      writeLock.lock ();
      this.connect = connect;
    }
    finally
    {
      writeLock.unlock ();
    }
  }
  
  public void setProtocol(String protocol)
  {
    try
    {
      writeLock.lock();
      this.protocol = protocol;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getProtocol() 
  {
    try
    {
      readLock.lock();
      return protocol;
    }
    finally
    {
      readLock.unlock();
    }
  }

  /**
   * Compares against the literal that setProtocolTCP writes; protocol starts null, so one of the
   * protocol setters must run before this check.
   */
  public boolean isProtocolTCP() 
  {
    try
    {
      readLock.lock();
      return protocol.equals ("tcp");
    }
    finally
    {
      readLock.unlock();
    }
  }

  public boolean isProtocolWS() 
  {
    try
    {
      readLock.lock();
      return protocol.equals ("ws");
    }
    finally
    {
      readLock.unlock();
    }
  }

  public boolean isProtocolWSS() 
  {
    try
    {
      readLock.lock();
      return protocol.equals ("wss");
    }
    finally
    {
      readLock.unlock();
    }
  }

  /**
   * Writes the same literal that isProtocolTCP compares against, so the pair always agree.
   */
  public void setProtocolTCP ()
  {
    try
    {
      writeLock.lock ();
      protocol = "tcp";
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public void setProtocolWS ()
  {
    try
    {
      writeLock.lock ();
      protocol = "ws";
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public void setProtocolWSS ()
  {
    try
    {
      writeLock.lock ();
      protocol = "wss";
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public String getBroker() 
  {
    try
    {
      readLock.lock();
      return broker;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setBroker(String broker) 
  {
    try
    {
      writeLock.lock();
      this.broker = broker;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getSymbolTrue() 
  {
    try
    {
      readLock.lock();
      return symbolTrue;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setSymbolTrue(String symbolTrue) 
  {
    try
    {
      writeLock.lock();
      this.symbolTrue = symbolTrue;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getSymbolFalse() 
  {
    try
    {
      readLock.lock();
      return symbolFalse;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setSymbolFalse(String symbolFalse) 
  {
    try
    {
      writeLock.lock();
      this.symbolFalse = symbolFalse;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getPort ()
  {
    try
    {
      readLock.lock ();
      return port;
    }
    finally
    {
      readLock.unlock ();
    }
  }

  public void setPort (String port) 
  {
    try
    {
      writeLock.lock ();
      this.port = port;
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public String getTopic ()
  {
    try
    {
      readLock.lock ();
      return topic;
    }
    finally
    {
      readLock.unlock ();
    }
  }

  public void setTopic (String topic) 
  {
    try
    {
      writeLock.lock ();
      this.topic = topic;
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public String getValue ()
  {
    try
    {
      readLock.lock ();
      return value;
    }
    finally
    {
      readLock.unlock ();
    }
  }

  public void setValue (String value) 
  {
    try
    {
      writeLock.lock ();
      this.value = value;
    }
    finally
    {
      writeLock.unlock ();
    }
  }

  public void setClientId(String clientId)
  {
    try
    {
      writeLock.lock();
      this.clientId = clientId;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getClientId() 
  {
    try
    {
      readLock.lock();
      return clientId;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public String getUser() 
  {
    try
    {
      readLock.lock();
      return user;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setUser(String user) 
  {
    try
    {
      writeLock.lock();
      this.user = user;
    }
    finally
    {
      writeLock.unlock();
    }
  }

  public String getPassword() 
  {
    try
    {
      readLock.lock();
      return password;
    }
    finally
    {
      readLock.unlock();
    }
  }

  public void setPassword(String password) 
  {
    try
    {
      writeLock.lock();
      this.password = password;
    }
    finally
    {
      writeLock.unlock();
    }
  }
  
  /**
   * Under the write lock, restores each mappingOut entry from index 2 on to its own default value
   * and clears error, so the publisher thread may connect again. With five entries, entries 2, 3
   * and 4 are reset and entries 0 and 1 keep their values. With two or fewer entries, only error
   * is cleared.
   */
  public void resetOutputs ()
  {
    try
    {
      writeLock.lock();
      
      for (int index = 2; index < mappingOut.size(); index ++)
        mappingOut.get(index).setValue(mappingOut.get(index).getDefaultValue()); 
  
      error = false;
    }
    finally
    {
      writeLock.unlock();
    }
  }

}
