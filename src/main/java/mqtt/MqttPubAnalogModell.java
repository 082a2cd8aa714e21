/*
 * Holds the configuration and runtime state of an MQTT analog publisher: the broker address parts,
 * credentials, topic, QoS, input signal metadata and three lists of mapping entries. The scalar
 * fields are guarded by one read-write lock, so several threads can read at once while a setter
 * holds exclusive access. Each accessor takes the lock inside a try block and releases it in
 * finally. The connect, busy and error flags form a small handshake with the publisher thread:
 * connect requests a session, busy marks a running one, and error blocks new attempts until it is
 * cleared, for example by resetOutputs.
 */
package mqtt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MqttPubAnalogModell {
    
    /**
     * One lock pair is shared by every guarded accessor: readers never block each other, but a
     * writer waits until all readers have left and blocks new readers until it finishes.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock writeLock = lock.writeLock();
    private final Lock readLock = lock.readLock();
    
    // thread flag
    private boolean connect;
    /**
     * Set while a broker session is being served; clearing it from outside ends the thread's
     * publish loop at its next check.
     */
    private boolean busy;
    /**
     * Set after a failed connection attempt; while it is true no new attempt starts, because the
     * thread requires connect to be set and error to be clear.
     */
    private boolean error;
    
    // mqtt broker url
    private String protocol;
    private String broker;
    private String port;
    // mqtt broker client id
    private String clientId;
    // mqtt broker user
    private String user;
    // mqtt broker password
    private String password;
    // mqtt broker topic
    private String topic;
    // mqtt broker topic value
    private String value;
    // automatic create client id
    private boolean clientIdAuto;
    // mqtt qos level    
    private int qos;
    // input signal
    private String inSignal;
    // input unit
    private String inUnit;
    // input limit min
    private double inMin;
    // input limit max
    private double inMax;
    // mapping input
    private final List<MqttMappingData> mappingIn;
    // mapping variables - does not require
    private final List<MqttMappingData> mappingVar;
    // mapping output
    private final List<MqttMappingData> mappingOut;
    
    /** Konstruktor */
    public MqttPubAnalogModell() {
        // The three lists are created once here and returned as they are by their getters, without
        // taking the lock, so every caller works on the same instances.
        mappingIn = new ArrayList();
        mappingVar = new ArrayList();
        mappingOut = new ArrayList();
        // Connect starts false, so the publisher thread stays idle until setConnect(true) is
        // called.
        connect = false;
    }
    
    
    /**
     * The publisher thread reads entry 3 of this list as the value it sends.
     */
    public List<MqttMappingData> getMappingIn() {
        return mappingIn;
    }
    
    /**
     * Entries from index 2 onward are set back to their defaults by resetOutputs.
     */
    public List<MqttMappingData> getMappingOut() {
        return mappingOut;
    }
    
    public List<MqttMappingData> getMappingVar() {
        return mappingVar;
    }
    
    /**
     * isQoS0 and isQoS1 compare against the stored level; a stored 2 makes both of them return
     * false.
     */
    public boolean isQoS0() {
        return qos == 0;
    }
    
    public boolean isQoS1() {
        return qos == 1;
    }
    
    /**
     * When true, the thread replaces clientId with a fresh hash on every connection attempt,
     * overwriting any value given to setClientId.
     */
    public boolean isClientIdAuto() {
        try {
            readLock.lock();            
            return clientIdAuto;
        } finally {
            readLock.unlock();
        }        
    }
    
    /**
     * inSignal, inUnit, inMin and inMax are only stored and returned in this class; nothing here
     * interprets them or checks min against max.
     */
    public void setInSignal(String signal) {
      try {
          writeLock.lock();
          inSignal = signal;
      } finally {
          writeLock.unlock();
      }        
    }
    
    public String getInSignal() {
      try {
          readLock.lock();
          return inSignal;
      } finally {
          readLock.unlock();
      }        
    }    
    
    public void setInUnit(String unit) {
      try {
          writeLock.lock();
          inUnit = unit;
      } finally {
          writeLock.unlock();
      }        
    }
    
    public String getInUnit() {
      try {
          readLock.lock();
          return inUnit;
      } finally {
          readLock.unlock();
      }        
    }     
    
    public void setInMin(double min) {
      try {
          writeLock.lock();
          inMin = min;
      } finally {
          writeLock.unlock();
      }        
    }
    
    public double getInMin() {
      try {
          readLock.lock();
          return inMin;
      } finally {
          readLock.unlock();
      }        
    }        
    
    public void setInMax(double max) {
      try {
          writeLock.lock();
          inMax = max;
      } finally {
          writeLock.unlock();
      }        
    }
    
    public double getInMax() {
      try {
          readLock.lock();
          return inMax;
      } finally {
          readLock.unlock();
      }        
    }     
    
    public void setClientIdAuto(boolean clientIdAuto) {
        try {
            writeLock.lock();        
            this.clientIdAuto = clientIdAuto;
        } finally {
            writeLock.unlock();
        }        
    }
         
    
    public boolean isError() {
        try {
            readLock.lock();
            return error;
        } finally {
            readLock.unlock();
        }
    }
    
    public void setError(boolean error) {
      try {
          writeLock.lock();
          this.error = error;
      } finally {
          writeLock.unlock();
      }        
    }    
    
    public boolean isBusy() {
        try {
            readLock.lock();
            return busy;
        } finally {
            readLock.unlock();
        }
    }
    
    public void setBusy(boolean busy) {
      try {
          writeLock.lock();
          this.busy = busy;
      } finally {
          writeLock.unlock();
      }        
    }
    
    /**
     * The thread reads this for every message it builds, so a changed level takes effect with the
     * next publish.
     */
    public int getQos() {
        try {
            readLock.lock();
            return qos;
        } finally {
            readLock.unlock();
        }                
    }
    
    public void setQos(int qos) {
        try {
            writeLock.lock();
            this.qos = qos;
        } finally {
            writeLock.unlock();
        }                
    }

    
    public boolean isConnect() {
        try {
            readLock.lock();
            return this.connect;
        } finally {
            readLock.unlock();
        }        
    }
    
    /**
     * Setting true lets the thread start a session on its next 50 ms poll if error is clear;
     * setting false makes a running publish loop clear busy and disconnect after its current 100
     * ms pause.
     */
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
        try {
            readLock.lock();
            return this.protocol;
        } finally {
            readLock.unlock();
        }        
    }
    
    /**
     * The comparison result is copied to a local under the read lock and returned after unlocking;
     * protocol must already be set, since equals is called on it.
     */
    public boolean isProtocolTCP() {
        boolean valueLocal;
        try {
            readLock.lock();
            valueLocal = this.protocol.equals("tcp");
        } finally {
            readLock.unlock();
        }        
        return valueLocal;
    }        
    
    public boolean isProtocolWS() {
        boolean valueLocal;
        try {
            readLock.lock();
            valueLocal = this.protocol.equals("ws");
        } finally {
            readLock.unlock();
        }        
        return valueLocal;
    }    
    
    public boolean isProtocolWSS() {
        boolean valueLocal;
        try {
            readLock.lock();
            valueLocal = this.protocol.equals("wss");
        } finally {
            readLock.unlock();
        }        
        return valueLocal;
    }        
    
    /**
     * These setters store the exact scheme strings that the is-checks compare against and that the
     * thread places before :// in the URI.
     */
    public void setProtocolTCP() {
        try {
            writeLock.lock();
            this.protocol = "tcp";
        } finally {
            writeLock.unlock();
        }           
    }
    
    public void setProtocolWS() {
        try {
            writeLock.lock();
            this.protocol = "ws";
        } finally {
            writeLock.unlock();
        }           
    }
    
    public void setProtocolWSS() {
        try {
            writeLock.lock();
            this.protocol = "wss";
        } finally {
            writeLock.unlock();
        }           
    }    
    
    
    public String getBroker() {
        try {
            readLock.lock();
            return broker;            
        } finally {
            readLock.unlock();
        }        
    }
    
    /**
     * Changing broker, port, topic or credentials during a session has no effect until the next
     * attempt, because the thread reads them once before connecting.
     */
    public void setBroker(String broker) {
        try {
            writeLock.lock();
            this.broker = broker;
        } finally {
            writeLock.unlock();
        }
    }
    
    public String getPort() {
        try {
            readLock.lock();
            return port;            
        } finally {
            readLock.unlock();
        }
    }
    
    public void setPort(String port) {
        try {
            writeLock.lock();;
            this.port = port;
        } finally {
            writeLock.unlock();;
        }
    }

    public String getTopic() {
        try {
            readLock.lock();;
            return topic;            
        } finally {
            readLock.unlock();;
        }        
    }
    
    public void setTopic(String topic) {
        try {
            writeLock.lock();
            this.topic = topic;
        } finally {
            writeLock.unlock();
        }
    }
    
    public String getValue() {
        try {
            readLock.lock();
            return this.value;
        } finally {
            readLock.unlock();
        }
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
     * The thread also writes this when auto client id is on, so a value set here can be replaced
     * at the next connection.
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
        try {
            readLock.lock();
            return clientId;
        } finally {
            readLock.unlock();
        }
    }
    
    public String getUser() {
        try {
            readLock.lock();;
            return user;
        } finally {
            readLock.unlock();
        }
    }
    
    public void setUser(String user) {
        try {
            writeLock.lock();;
            this.user = user;
        } finally {
            writeLock.unlock();;
        }
    }    

    public String getPassword() {
        try {
            readLock.lock();;
            return password;
        } finally {
            readLock.unlock();;
        }
    }
    
    public void setPassword(String password) {
        try {
            writeLock.lock();
            this.password = password;
        } finally {
            writeLock.unlock();;
        }
    }     
    
    /**
     * Restores output mapping entries from index 2 upward to their default values and clears
     * error, all under one write lock. Entries 0 and 1 keep their values: with five outputs,
     * indices 2, 3 and 4 are reset, and with two or fewer entries only the error flag changes.
     * Error is assigned directly because the write lock is already held.
     */
    public void resetOutputs() {
        try {
            writeLock.lock();
            // update output ports
            for(int index = 2; index < getMappingOut().size(); index++) { 
                // set default value
                getMappingOut().get(index).setValue(getMappingOut().get(index).getDefaultValue());
            }
            // by start clear the error flag
            error = false;
        } finally {
            // Released in finally, so an exception thrown by a mapping entry still frees the lock.
            writeLock.unlock();
        }
    }
            
}
