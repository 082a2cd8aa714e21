/*
 * Holds the settings and runtime state of one MQTT analog subscriber, shared between a worker
 * thread and whatever configures it. Every scalar field is read under the read lock and written
 * under the write lock of one ReentrantReadWriteLock. Each getter copies the field into a local
 * before unlocking and then returns that copy. The connect, busy and error flags form the
 * handshake with MqttSubAnalogThread: connect requests a session, busy marks one in progress, and
 * error blocks new sessions until it is cleared. Three mapping lists carry input, variable and
 * output entries, and the getters return the lists themselves outside the lock.
 */
package mqtt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MqttSubAnalogModell {
  
  /**
   * A single read/write lock guards all scalar fields, so many readers can proceed together while
   * a writer excludes them all; the mapping lists are only touched under it inside resetOutputs.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  private final Lock writeLock = lock.writeLock();
  private final Lock readLock = lock.readLock();

  /**
   * connect is the request flag polled by the worker thread, busy is true while a session runs,
   * and error stops new sessions until it is set false again.
   */
  private boolean connect;
  private boolean busy;
  private boolean error;

  /**
   * protocol is the URL scheme; the helpers below store and compare the literal texts tcp, ws and
   * wss.
   */
  private String protocol;
  private String broker;
  private String port;
  private String clientId;

  private String user;
  private String password;
  
  private String topic;
  private String value;
  
  /**
   * When true, the worker thread overwrites clientId with a fresh hash of the current time before
   * each connection.
   */
  private boolean clientIdAuto;
  
  /**
   * Output description: signal name, unit and value range, stored as given with no check that
   * outMin is below outMax.
   */
  private String outSignal;
  private String outUnit;
  private double outMin;
  private double outMax;

  /**
   * The lists are created once and never replaced, so references handed out by the getters stay
   * valid for the life of this object.
   */
  private final List<MqttMappingData> mappingIn;
  private final List<MqttMappingData> mappingVar;
  private final List<MqttMappingData> mappingOut;  
    
  /**
   * connect starts false, so a worker thread watching this model stays idle until a caller sets
   * it.
   */
  public MqttSubAnalogModell() {

    mappingIn = new ArrayList<>();
    mappingVar = new ArrayList<>();
    mappingOut = new ArrayList<>();
    
    connect = false;
  }

  /**
   * Returns the live list, not a copy, so callers read and change it without this object's lock.
   */
  public List<MqttMappingData> getMappingIn() {
    return mappingIn;
  }

  public List<MqttMappingData> getMappingOut() {
    return mappingOut;
  }

  public List<MqttMappingData> getMappingVar() {
    return mappingVar;
  }

  public boolean isError() {
    
    boolean errorLocal;
    
    try {
      readLock.lock();
      errorLocal = error;
    } finally {
      readLock.unlock();
    }
    
    return errorLocal;
    
  }

  /**
   * While error is true the worker thread starts no new session, and incoming payloads are
   * ignored.
   */
  public void setError(boolean error) {
    
    try {
      writeLock.lock();
      this.error = error;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  /**
   * The worker thread polls this every 50 ms during a session; setting it false from any thread
   * ends that session.
   */
  public boolean isBusy() {
    
    boolean busyLocal;
    
    try {
      readLock.lock();
      busyLocal = busy;
    } finally {
      readLock.unlock();
    }
    
    return busyLocal;
  }

  public void setOutSignal(String signal) {
    
    try {
      writeLock.lock();
      outSignal = signal;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public String getOutSignal() {
    
    String signalLocal;
    
    try {
      readLock.lock();
      signalLocal = outSignal;
    } finally {
      readLock.unlock();
    }
    
    return signalLocal;
  }
  
  public void setOutUnit(String unit) {
    
    try {
      writeLock.lock();
      outUnit = unit;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public String getOutUnit() {
    
    String unitLocal;
    
    try {
      readLock.lock();
      unitLocal = outUnit;
    } finally {
      readLock.unlock();
    }
    
    return unitLocal;
  }
  
  public void setOutMin(double min) {
    
    try {
      writeLock.lock();
      outMin = min;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public double getOutMin() {
    
    double minLocal;
    
    try {
      readLock.lock();
      minLocal = outMin;
    } finally {
      readLock.unlock();
    }
    
    return minLocal;
  }
    
  public void setOutMax(double max) {
    
    try {
      writeLock.lock();
      outMax = max;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public double getOutMax() {
    
    double maxLocal;
    
    try {
      readLock.lock();
      maxLocal = outMax;
    } finally {
      readLock.unlock();
    }
    
    return maxLocal;
  }
  
  public void setBusy(boolean busy) {
    
    try {
      writeLock.lock();
      this.busy = busy;
    } finally {
      writeLock.unlock();
    }
    
  }

  public boolean isClientIdAuto() {
    
    boolean localClientIdAuto;
    
    try {
      readLock.lock();
      localClientIdAuto = clientIdAuto;
    } finally {
      readLock.unlock();
    }
    
    return localClientIdAuto;
  }

  public void setClientIdAuto(boolean clientIdAuto) {
    
    try {
      writeLock.lock();
      this.clientIdAuto = clientIdAuto;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  /**
   * A true value is only a request; whether a session is actually running is shown by busy.
   */
  public boolean isConnect() {

    boolean connectLocal;
    
    try {
      readLock.lock();
      connectLocal = connect;
    } finally {
      readLock.unlock();
    }
    
    return connectLocal;
  }

  public void setConnect(boolean connect) {
    
    try {
      writeLock.lock();
      this.connect = connect;
    } finally {
      writeLock.unlock();
    }
    
  }

  public void setProtocol(String protocol) {
    try {
      writeLock.lock();
      this.protocol = protocol;
    } finally {
      writeLock.unlock();
    }
  }
  
  public String getProtocol() {
    
    String protocolLocal;
    
    try {
      readLock.lock();
      protocolLocal = protocol;
    } finally {
      readLock.unlock();
    }
    
    return protocolLocal;
  }

  /**
   * protocol must be set first, because a null protocol makes equals throw NullPointerException;
   * the comparison is case-sensitive, so TCP does not match.
   */
  public boolean isProtocolTCP() {
    
    boolean valueLocal;
    
    try {
      readLock.lock();
      valueLocal = protocol.equals("tcp");
    } finally {
      readLock.unlock();
    }
    
    return valueLocal;
  }

  public boolean isProtocolWS() {
    
    boolean valueLocal;
    
    try {
      readLock.lock();
      valueLocal = protocol.equals("ws");
    } finally {
      readLock.unlock();
    }
    
    return valueLocal;
  }
  
  public boolean isProtocolWSS() {
    
    boolean valueLocal;
    
    try {
      readLock.lock();
      valueLocal = protocol.equals("wss");
    } finally {
      readLock.unlock();
    }
    
    return valueLocal;
  }
  
  /**
   * These fixed setters write exactly the literals the checks above compare against.
   */
  public void setProtocolTCP() {
    
    try {
      writeLock.lock();
      protocol = "tcp";
    } finally {
      writeLock.unlock();
    }
    
  }

  public void setProtocolWS() {
    
    try {
      writeLock.lock();
      protocol = "ws";
    } finally {
      writeLock.unlock();
    }
    
  }

  public void setProtocolWSS() {
    
    try {
      writeLock.lock();
      protocol = "wss";
    } finally {
      writeLock.unlock();
    }
    
  }

  public String getBroker() {
    
    String brokerLocal;
    
    try {
      readLock.lock();
      brokerLocal = broker;
    } finally {
      readLock.unlock();
    }
    
    return brokerLocal;
  }

  public void setBroker(String broker) {
    
    try {
      writeLock.lock();
      this.broker = broker;
    } finally {
      writeLock.unlock();
    }
    
  }

  /**
   * The port is kept as text and concatenated straight into the broker URL by the worker thread,
   * so it is never parsed here.
   */
  public String getPort() {
    
    String portLocal;
    
    try {
      readLock.lock();
      portLocal = port;
    } finally {
      readLock.unlock();
    }
    
    return portLocal;
  }

  public void setPort(String port) {
    
    try {
      writeLock.lock();
      this.port = port;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public String getTopic() {
    
    String topicLocal;
    
    try {
      readLock.lock();
      topicLocal = topic;
    } finally {
      readLock.unlock();
    }
    
    return topicLocal;
  }
  
  public void setTopic(String topic) {
    
    try {
      writeLock.lock();
      this.topic = topic;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  /**
   * Holds the last raw payload received on the topic, even one that then failed to parse as a
   * number.
   */
  public String getValue() {
    
    String valueLocal;
    
    try {
      readLock.lock();
      valueLocal = value;
    } finally {
      readLock.unlock();
    }
    
    return valueLocal;
  }
  
  public void setValue(String value) {
    
    try {
      writeLock.lock();
      this.value = value;
    } finally {
      writeLock.unlock();
    }

  }
  
  /**
   * Overwritten by the worker thread whenever clientIdAuto is true.
   */
  public void setClientId(String clientId) {
    
    try {
      writeLock.lock();
      this.clientId = clientId;
    } finally {
      writeLock.unlock();
    }
    
  }
  
  public String getClientId() {
    
    String clientIdLocal;
    
    try {
      readLock.lock();
      clientIdLocal = clientId;
    } finally {
      readLock.unlock();
    }
    
    return clientIdLocal;
  }

  public String getUser() {
    
    String userLocal;
    
    try {
      readLock.lock();
      userLocal = user;
    } finally {
      readLock.unlock();
    }
    
    return userLocal;
  }

  public void setUser(String user) {
    
    try {
      writeLock.lock();
      this.user = user;
    } finally {
      writeLock.unlock();
    }
    
  }

  /**
   * The worker thread masks this value in its log but passes it unchanged to the connect options.
   */
  public String getPassword() {
    
    String passwordLocal;
    
    try {
      readLock.lock();
      passwordLocal = password;
    } finally {
      readLock.unlock();
    }

    return passwordLocal;
  }

  public void setPassword(String password) {
    
    try {
      writeLock.lock();
      this.password = password;
    } finally {
      writeLock.unlock();
    }
    
  }

  /**
   * Restores output entries from index 2 onward to their defaults and clears error, all under the
   * write lock. No getter can see the flag cleared while the values are only half reset. Entries 0
   * and 1 are left as they are; with five output entries, indexes 2, 3 and 4 are reset. Clearing
   * error lets the worker thread start a new session on its next poll if connect is still true.
   */
  public void resetOutputs() {
    
    try {
      writeLock.lock();

      // With two or fewer output entries the loop body never runs and only error is cleared.
      for (int index = 2; index < mappingOut.size(); index++) {
        mappingOut.get(index).setValue(mappingOut.get(index).getDefaultValue());
      }
      
      error = false;
    } finally {
      writeLock.unlock();
    }
    
  }
  
}
