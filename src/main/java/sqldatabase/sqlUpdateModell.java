/*
 * Shared state for an SQL update job: connection settings, the request, busy and error flags, and
 * three lists that map input, variable and output values. Scalar fields are read and written under
 * one ReentrantReadWriteLock, so many readers can run at once while a setter waits for exclusive
 * access. The mapping lists are handed out as live references without locking; only resetOutputs
 * changes list contents while holding the lock.
 */
package sqldatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class sqlUpdateModell {
    
   
    /**
     * One lock covers all the scalar fields: getters share the read lock, and setters take the
     * write lock exclusively.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock writeLock = lock.writeLock();
    private final Lock readLock = lock.readLock();
    
    /*
     * =============================
     * DATABASE Setting
     * =============================
     */
    private String hostname;
    private String port;
    private String dbname;
    private String table;
    private String user;
    private String password;
    
    /*
     * =============================
     * Variable
     * =============================
     */
    private boolean request;
    /**
     * busy and error start false as field defaults; request is also set false in the constructor.
     */
    private boolean busy;
    private boolean error;
    
    // 0 = UID, 1 = INTERVAL, Ab 2 Inputs
    private List<sqlMappingData> mappingIn  = new ArrayList<>();
    
    // Variable List
    private List<sqlMappingData> mappingVar = new ArrayList<>();

    // 0 = UID, 1 = INTERVAL, Ab 2 Outputs
    private List<sqlMappingData> mappingOut  = new ArrayList<>();

    /**
     * Usage, normal state is false. To trigger the process
     * update process must set the request true
     */
    public sqlUpdateModell() {
        request = false;
    }

    /**
     * Returns the list itself, not a copy, and takes no lock, so changes made by any caller are
     * seen by every holder.
     */
    public List<sqlMappingData> getMappingIn() {
        return mappingIn;
    }

    public List<sqlMappingData> getMappingOut() {
        return mappingOut;
    }

    public List<sqlMappingData> getMappingVar() {
        return mappingVar;
    }
    
    public boolean isError() {
        // The value is copied to a local under the read lock, so the return happens after
        // unlocking; the other getters follow the same pattern.
        boolean errorLocal;
        try {
            readLock.lock();
            errorLocal = error;
        } finally {
            readLock.unlock();
        }
        return errorLocal;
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
        boolean busyLocal;
        try {
            readLock.lock();
            busyLocal = busy;
        } finally {
            readLock.unlock();
        }
        return busyLocal;
    }

    public void setBusy(boolean busy) {
        try {
            writeLock.lock();
            this.busy = busy;
        } finally {
            writeLock.unlock();
        }
    }
    
    public boolean isRequest() {
        boolean requestLocal;
        try {
            readLock.lock();
            requestLocal = request;
        } finally {
            readLock.unlock();
        }
        return requestLocal;
    }

    public void setRequest(boolean request) {
        try {
            writeLock.lock();
            this.request = request;
        } finally {
            writeLock.unlock();
        }
    }
    
    public String getHostname() {
        String hostnameLocal;
        try {
            readLock.lock();
            hostnameLocal = hostname;
        } finally {
            readLock.unlock();
        }
        return hostnameLocal;
    }

    public void setHostname(String hostname) {
        try {
            writeLock.lock();
            this.hostname = hostname;
        } finally {
            writeLock.unlock();
        }  
    }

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

    public String getDbname() {
        String dbnameLocal;
        try {
            readLock.lock();
            dbnameLocal = dbname;
        } finally {
            readLock.unlock();
        }
        return dbnameLocal;
    }

    public void setDbname(String dbname) {
        try {
            writeLock.lock();
            this.dbname = dbname;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getTable() {
        String tableLocal;
        try {
            readLock.lock();
            tableLocal = table;
        } finally {
            readLock.unlock();
        }
        return tableLocal;
    }

    public void setTable(String table) {
        try {
            writeLock.lock();
            this.table = table;
        } finally {
            writeLock.unlock();
        } 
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
    
    public void resetOutputs() {
        
        try {
            writeLock.lock();
            // Starts at index 2, so the UID and INTERVAL entries keep their values, and every
            // later output goes back to its default value. The write lock blocks the locked
            // getters and setters during the reset, but not callers that use the list from
            // getMappingOut directly.
            for (int index = 2; index < mappingOut.size(); index++) {
                mappingOut.get(index).setValue(mappingOut.get(index).getDefaultValue());
            }
        } finally {
            writeLock.unlock();
        }
    }
   
}
