/*
 * Holds the settings and runtime state of one MQTT digital subscription, which a worker thread and
 * other code share. Every scalar field is read under the read lock and written under the write
 * lock of one ReentrantReadWriteLock, so each getter returns a single value and writers never
 * interleave. The three mapping lists are handed out by reference without the lock. The flags
 * connect, busy and error steer the worker: connect asks for a session, busy marks one as running,
 * and error blocks new attempts until it is cleared.
 */
package mqtt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MqttSubDigitalModell {
    /**
     * Guards every scalar field below; readers may hold it concurrently, a writer holds it alone.
     */
    private final ReadWriteLock lock;
    private final Lock writeLock;
    private final Lock readLock;
    /**
     * While true and error is false, the worker keeps opening sessions; setting it false ends a
     * running session within about 50 ms.
     */
    private boolean connect;
    /**
     * True from the start of a connection attempt until the session ends; the worker's wait loop
     * runs only while it stays true.
     */
    private boolean busy;
    /**
     * Once set, the worker starts no new connection until something clears it, for example
     * setError(false) or resetOutputs.
     */
    private boolean error;
    /**
     * Scheme of the broker URL; the setProtocol* methods store tcp, ws or wss, while setProtocol
     * accepts any string.
     */
    private String protocol;
    private String broker;
    /**
     * Kept as text and joined into the URL without being parsed.
     */
    private String port;
    private String clientId;
    private String user;
    private String password;
    private String topic;
    /**
     * Last accepted payload; the worker only ever stores symbolTrue or symbolFalse here.
     */
    private String value;
    private String symbolTrue;
    private String symbolFalse;
    /**
     * When true, the worker replaces clientId with a new time-based value before each connection
     * attempt.
     */
    private boolean clientIdAuto;
    /**
     * Mapping entries whose values are read and written by other code; entry 2 of mappingOut
     * carries the received digital state.
     */
    private final List<MqttMappingData> mappingIn;
    private final List<MqttMappingData> mappingVar;
    private final List<MqttMappingData> mappingOut;
    
    /**
     * The lock must be created before its read and write views are taken from it.
     */
    public MqttSubDigitalModell() {
        this.lock = new ReentrantReadWriteLock();
        this.writeLock = this.lock.writeLock();
        this.readLock = this.lock.readLock();
        this.mappingIn = new ArrayList<>();
        this.mappingVar = new ArrayList<>();
        this.mappingOut = new ArrayList<>();
        // The other flags start false and the strings null, so protocol, password and the symbols
        // must be set before the worker connects.
        this.connect = false;
    }
    
    /**
     * Returns the live list without taking the lock, so changes made through it are not
     * coordinated by this class.
     */
    public List<MqttMappingData> getMappingIn() {
        return this.mappingIn;
    }

    public List<MqttMappingData> getMappingOut() {
        return this.mappingOut;
    }
    
    public List<MqttMappingData> getMappingVar() {
        return this.mappingVar;
    }
    
    /**
     * Copies the field into a local variable while the read lock is held and returns it after
     * unlocking; every getter here uses this pattern.
     */
    public boolean isError() {
        boolean errorLocal;
            try {
                this.readLock.lock();
                errorLocal = error;
            } finally {
                this.readLock.unlock();
            }
        return errorLocal;
    }
    
    public void setError(boolean error) {
        try {
            this.writeLock.lock();
            this.error = error;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public boolean isBusy() {
        boolean busyLocal;
            try {
                this.readLock.lock();
                busyLocal = busy;
            } finally {
                this.readLock.unlock();
            }
        return busyLocal;
    }
    
    public void setBusy(boolean busy) {
        try {
            this.writeLock.lock();
            this.busy = busy;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public boolean isClientIdAuto() {
        boolean localClientIdAuto;
            try {
                this.readLock.lock();
                localClientIdAuto = clientIdAuto;
            } finally {
                this.readLock.unlock();
            }
        return localClientIdAuto;
    }
    
    public void setClientIdAuto(boolean clientIdAuto) {
        try {
            this.writeLock.lock();
            this.clientIdAuto = clientIdAuto;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Polled by the worker both before connecting and every 50 ms while a session runs.
     */
    public boolean isConnect() {
        boolean connectLocal;
            try {
                this.readLock.lock();
                connectLocal = this.connect;
            } finally {
                this.readLock.unlock();
            }
        return connectLocal;
    }
    
    public void setConnect(boolean connect) {
        try {
            this.writeLock.lock();
            this.connect = connect;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public void setProtocol(String protocol) {
        try {
            this.writeLock.lock();
            this.protocol = protocol;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getProtocol() {
        String protocolLocal;
            try {
                this.readLock.lock();
                protocolLocal = protocol;
            } finally {
                this.readLock.unlock();
            }
        return protocolLocal;
    }
    
    /**
     * Exact, case-sensitive match, so "TCP" gives false; protocol must be non-null, because equals
     * is called on it.
     */
    public boolean isProtocolTCP() {
        boolean valueLocal;
            try {
                this.readLock.lock();
                valueLocal = protocol.equals("tcp");
            } finally {
                this.readLock.unlock();
            }
        return valueLocal;
    }
    
    public boolean isProtocolWS() {
        boolean valueLocal;
            try {
                this.readLock.lock();
                valueLocal = protocol.equals("ws");
            } finally {
                this.readLock.unlock();
            }
        return valueLocal;
    }
    
    public boolean isProtocolWSS() {
        boolean valueLocal;
            try {
                this.readLock.lock();
                valueLocal = protocol.equals("wss");
            } finally {
                this.readLock.unlock();
            }
        return valueLocal;
    }
    
    /**
     * Writes the literal that isProtocolTCP tests for, so the two stay in step.
     */
    public void setProtocolTCP() {
        try {
            this.writeLock.lock();
            protocol = "tcp";
        } finally {
            this.writeLock.unlock();
        }
    }

    public void setProtocolWS() {
        try {
            this.writeLock.lock();
            protocol = "ws";
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public void setProtocolWSS() {
        try {
            this.writeLock.lock();
            protocol = "wss";
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getBroker() {
        String brokerLocal;
            try {
                this.readLock.lock();
                brokerLocal = broker;
            } finally {
                this.readLock.unlock();
            }
        return brokerLocal;
    }
    
    public void setBroker(String broker) {
        try {
            this.writeLock.lock();
            this.broker = broker;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getSymbolTrue() {
        String symbolTrueLocal;
            try {
                this.readLock.lock();
                symbolTrueLocal = symbolTrue;
            } finally {
                this.readLock.unlock();
            }
        return symbolTrueLocal;
    }
    
    public void setSymbolTrue(String symbolTrue) {
        try {
            this.writeLock.lock();
            this.symbolTrue = symbolTrue;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Payload text that the worker maps to output 0.0; compared exactly, with no trimming.
     */
    public String getSymbolFalse() {
        String symbolFalseLocal;
            try {
                this.readLock.lock();
                symbolFalseLocal = symbolFalse;
            } finally {
                this.readLock.unlock();
            }
        return symbolFalseLocal;
    }
    
    public void setSymbolFalse(String symbolFalse) {
        try {
            this.writeLock.lock();        
            this.symbolFalse = symbolFalse;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getPort() {
        String portLocal;
            try {
                this.readLock.lock();
                portLocal = port;
            } finally {
                this.readLock.unlock();
            }
        return portLocal;
    }
    
    public void setPort(String port) {
        try {
            this.writeLock.lock();
            this.port = port; 
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getTopic() {
        String topicLocal;
            try {
                this.readLock.lock();
                topicLocal = topic;
            } finally {
                this.readLock.unlock();
            }
        return topicLocal;
    }
    
    public void setTopic(String topic) {
        try {
            this.writeLock.lock();
            this.topic = topic;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getValue() {
        String valueLocal;
            try {
                this.readLock.lock();
                valueLocal = value;
            } finally {
                this.readLock.unlock();
            }
        return valueLocal;
    }
    
    public void setValue(String value) {
        try {
            this.writeLock.lock();
            this.value = value;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Overwritten by the worker on each attempt when clientIdAuto is true.
     */
    public void setClientId(String clientId) {
        try {
            this.writeLock.lock();
            this.clientId = clientId;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    public String getClientId() {
        String clientIdLocal;
            try {
                this.readLock.lock();
                clientIdLocal = clientId;
            } finally {
                this.readLock.unlock();
            }
        return clientIdLocal;
    }
    
    public String getUser() {
        String userLocal;
            try {
                this.readLock.lock();
                userLocal = user;
            } finally {
                this.readLock.unlock();
            }
        return userLocal;
    }
    
    public void setUser(String user) {
        try {
            this.writeLock.lock();
            this.user = user;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Returns the stored text as is; the worker masks it in its log and passes it to the connect
     * options as a char array.
     */
    public String getPassword() {
        String passwordLocal;
            try {
                this.readLock.lock();
                passwordLocal = password;
            } finally {
                this.readLock.unlock();
            }
        return passwordLocal;
    }
    
    public void setPassword(String password) {
        try {
            this.writeLock.lock();
            this.password = password;
        } finally {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Writes each output mapping's default back into its value, starting at index 2 so entries 0
     * and 1 stay untouched. With five entries, indices 2 to 4 are reset; with two or fewer, none
     * are. Error is cleared under the same write lock, which lets the worker try a new connection
     * on its next pass if connect is still true.
     */
    public void resetOutputs() {
        try {
            this.writeLock.lock();
            for (int index = 2; index < this.mappingOut.size(); index++) {
                this.mappingOut.get(index).setValue(this.mappingOut.get(index).getDefaultValue());
            }
            error = false;
        } finally {
            this.writeLock.unlock();
        }
    }
}
