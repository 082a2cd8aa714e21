/*
 * Holds state shared between threads for a SQL link: connection settings, three status flags
 * (request, busy, error), and lists of input and output mappings. Each scalar getter takes the
 * read lock and each setter the write lock of one ReentrantReadWriteLock, so reads can overlap
 * while a write excludes all readers and writers. The mapping lists are returned as the list
 * objects themselves, not copies. resetOutputs writes each output mapping's default value back as
 * its value while holding the write lock.
 */
package sqldatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class sqlSelectModell {
        
    /* thread sync */
    private final ReadWriteLock lock =new ReentrantReadWriteLock();
    /**
     * Both views come from the same lock, so one write blocks reads of every field, not only the
     * field being written.
     */
    private final Lock writeLock = lock.writeLock();
    private final Lock readLock = lock.readLock();
    /* ------------------- */

    private String hostname;

    private String port;
    
    private String dbname;

    private String table;
    
    private String user;    
    
    private String password;
    
    /**
     * All three flags start false; the constructor sets request to false again, which matches the
     * default.
     */
    private boolean request;
    private boolean busy;
    private boolean error;
    
    /**
     * Created once and never replaced, so callers keep working on these same list objects through
     * getMappingIn and getMappingOut.
     */
    private List<sqlMappingData> mappingIn = new ArrayList<sqlMappingData>();
    private List<sqlMappingData> mappingOut = new ArrayList<sqlMappingData>();
    
    public sqlSelectModell() {
        request = false;
    }   
    
    /**
     * Returns the list held by this model, not a copy, and takes no lock, so additions and changes
     * made by the caller act on the model's own list.
     */
    public List<sqlMappingData> getMappingIn () {

        return(mappingIn);
    }

    public List<sqlMappingData> getMappingOut () {

        return(mappingOut);
    }
    
    public boolean isError() {
        
        boolean errorLocal;
        
        // The field is copied to a local under the read lock and returned after the finally block
        // has released the lock; every getter below follows this pattern.
        try {
            readLock.lock();
            errorLocal = error;
        } 
        finally { 
            readLock.unlock();
        }
        return errorLocal;
    }

    /**
     * The write lock waits until no reader or other writer holds the lock; every setter below
     * follows this pattern.
     */
    public void setError(boolean error) {
        
        try {
            writeLock.lock();
            this.error = error;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    public boolean isBusy() {
        
        boolean busyLocal;
        
        try {
            readLock.lock();
            busyLocal = busy;
        } 
        finally { 
            readLock.unlock();
        }
        return busyLocal;
    }    

    public void setBusy(boolean busy) {
        
        try {
            writeLock.lock();
            this.busy = busy;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    public boolean isRequest() {
        
        boolean requestLocal;
        
        try {
            readLock.lock();
            requestLocal = request;
        } 
        finally { 
            readLock.unlock();
        }
        return requestLocal;
    }    

    public void setRequest(boolean request) {
        
        try {
            writeLock.lock();
            this.request = request;
        } 
        finally { 
            writeLock.unlock();
        }
    }

    public String getHostname() {
        
        String hostnameLocal;
        
        try {
            readLock.lock();
            hostnameLocal = hostname;
        } 
        finally { 
            readLock.unlock();
        }
        return hostnameLocal;        
    }

    public void setHostname(String hostname) {
        
        try {
            writeLock.lock();
            this.hostname = hostname;
        } 
        finally { 
            writeLock.unlock();
        }
    }    

    public String getPort() {
        
        String portLocal;
        
        try {
            readLock.lock();
            portLocal = port;
        } 
        finally { 
            readLock.unlock();
        }
        return portLocal;        
    }
    
    public void setPort(String port) {
        
        try {
            writeLock.lock();
            this.port = port;
        } 
        finally { 
            writeLock.unlock();
        }
    }

    public String getDbname() {
        
        String dbnameLocal;
        
        try {
            readLock.lock();
            dbnameLocal = dbname;
        } 
        finally { 
            readLock.unlock();
        }
        return dbnameLocal;        
    }

    public void setDbname(String dbname) {
        
        try {
            writeLock.lock();
            this.dbname = dbname;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    public String getTable() {
        
        String tableLocal;
        
        try {
            readLock.lock();
            tableLocal = table;
        } 
        finally { 
            readLock.unlock();
        }
        return tableLocal;        
    }

    public void setTable(String table) {

        try {
            writeLock.lock();
            this.table = table;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    public String getUser() {
        
        String userLocal;
        
        try {
            readLock.lock();
            userLocal = user;
        } 
        finally { 
            readLock.unlock();
        }
        return userLocal;        
    }

    public void setUser(String user) {

        try {
            writeLock.lock();
            this.user = user;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    public String getPassword() {
        
        String passwordLocal;
        
        try {
            readLock.lock();
            passwordLocal = password;
        } 
        finally { 
            readLock.unlock();
        }
        return passwordLocal;        
    }

    public void setPassword(String password) {

        try {
            writeLock.lock();
            this.password = password;
        } 
        finally { 
            writeLock.unlock();
        }
    }
    
    /**
     * Entries 0 and 1 of the output list are left unchanged; from index 2 onward, each entry's
     * value is set to its default value.
     */
    public void resetOutputs() {
        
        int index;
        
        try {
            writeLock.lock();
            // For a list of five entries, indices 2, 3 and 4 are reset; with two entries or fewer
            // the loop does nothing.
            for (index = 2; index < mappingOut.size(); index++) {
                mappingOut.get(index).setValue(mappingOut.get(index).getDefaultValue());
            }
        } 
        finally { 
            writeLock.unlock();
        }    
    } 
}
