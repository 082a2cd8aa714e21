/*
 * Holds the settings and status flags shared between the caller side of an SQL insert and the
 * sqlInsertThread worker. These are the connection data, the target table, the request, busy and
 * error flags, and the input and output mapping lists. Every scalar field is read and written
 * under one ReentrantReadWriteLock, so reads may overlap while writes are exclusive. The worker
 * polls request and sets busy while it works. It then writes error from the outcome and clears
 * request before busy.
 */
package sqldatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class sqlInsertModell {
    
    /**
     * One lock guards all scalar fields; the mapping lists are covered by it only inside
     * resetOutputs.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock writeLock = lock.writeLock();
    private final Lock readLock = lock.readLock();
    
    private String hostname;
    private String port;
    private String dbname;
    private String table;
    private String user;
    private String password;
    /**
     * Set true to ask the worker for one insert; the worker resets it to false after each attempt,
     * whether it succeeded or failed.
     */
    private boolean request;
    /**
     * True while the worker handles a request, including its 250 ms pause after the database work.
     */
    private boolean busy;
    /**
     * Outcome of the last attempt: false only after an executeUpdate without SQLException, true
     * after any driver, connection or query failure.
     */
    private boolean error;
    
    /**
     * Entries from index 3 on supply the column names and values of the INSERT, and the worker
     * uses only entries holding Boolean or Double values.
     */
    private List<sqlMappingData> mappingIn = new ArrayList<sqlMappingData>();
    /**
     * Entries from index 2 on are set back to their defaults by resetOutputs.
     */
    private List<sqlMappingData> mappingOut = new ArrayList<sqlMappingData>();
    
    public sqlInsertModell() {
        // A new model starts with no pending request, so the polling worker stays idle until
        // setRequest(true) is called.
        request = false;
    }
    
    public List<sqlMappingData> getMappingIn() {
        // Returns the list object itself without taking the lock, so callers and the worker share
        // the same entries, each guarded only by its own lock.
        return mappingIn;
    }

    public List<sqlMappingData> getMappingOut() {
        return mappingOut;
    }
    
    public boolean isError() {
        boolean value;
        try {
            // Each getter copies the field under the read lock and returns the copy after
            // unlocking, so concurrent readers do not block one another.
            readLock.lock();
            value = error;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setError(boolean value) {
        try {
            // Setters take the write lock, which waits for current readers to finish and holds off
            // new ones until the assignment is done.
            writeLock.lock();
            error = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public boolean isBusy() {
        boolean value;
        try {
            readLock.lock();
            value = busy;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setBusy(boolean value) {
        try {
            writeLock.lock();
            busy = value;
        } finally {
            writeLock.unlock();
        } 
    }
    
    public boolean isRequest() {
        boolean value;
        try {
            readLock.lock();
            value = request;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setRequest(boolean value) {
        try {
            writeLock.lock();
            request = value;
        } finally {
            writeLock.unlock();
        } 
    }
        
        
    public String getHostname() {
        String value;
        try {
            readLock.lock();
            value = hostname;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setHostname(String value) {
        try {
            writeLock.lock();
            hostname = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getPort() {
        String value;
        try {
            readLock.lock();
            value = port;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setPort(String value) {
        try {
            writeLock.lock();
            port = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getDbname() {
        String value;
        try {
            readLock.lock();
            value = dbname;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setDbname(String value) {
        try {
            writeLock.lock();
            dbname = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getTable() {
        String value;
        try {
            readLock.lock();
            value = table;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setTable(String value) {
        try {
            writeLock.lock();
            table = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getUser() {
        String value;
        try {
            readLock.lock();
            value = user;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setUser(String value) {
        try {
            writeLock.lock();
            user = value;
        } finally {
            writeLock.unlock();
        } 
    }

    public String getPassword() {
        String value;
        try {
            readLock.lock();
            value = password;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    public void setPassword(String value) {
        try {
            writeLock.lock();
            password = value;
        } finally {
            writeLock.unlock();
        } 
    }
    
    public void resetOutputs() {
        try {
            // The model's write lock is held across the whole loop, and each setValue call also
            // takes that entry's own write lock, so here the model lock is taken before each entry
            // lock.
            writeLock.lock();
            //
            // reset the outputs from index 2 on to their default values
            //
            for (int i = 2; i < mappingOut.size(); i++) {
                // Example: with five entries, indices 2, 3 and 4 get their defaults back and
                // entries 0 and 1 keep their values; with two or fewer entries nothing changes.
                mappingOut.get(i).setValue(mappingOut.get(i).getDefaultValue());
            }
        } finally {
            writeLock.unlock();
        } 
    }
}
