/*
 * Describes one mapped pin: its id, name, unit and min/max range, the database column it maps to,
 * a stored importance string, and a current value of generic type T with a default. Each instance
 * has its own ReentrantReadWriteLock, so getters copy a field under the read lock and setters
 * assign under the write lock. The default starts equal to the value given to the constructor.
 * sqlInsertModell.resetOutputs copies the default back into value, and sqlInsertThread reads value
 * and colName to build INSERT statements.
 */
package sqldatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The model keeps these entries without a type argument, so T is only known at runtime;
 * sqlInsertThread checks the value's class and acts only on Boolean or Double.
 */
public class sqlMappingData<T> {

    private int pinId;
    private String colName;
    private String pinName;
    private double pinMin;
    private double pinMax;
    private String pinUnit;
    private T value;
    private T defaultValue;
    private String sqlImportance;
    /**
     * Each instance has its own lock, so work on one entry never blocks another entry.
     */
    private ReadWriteLock lock;
    /**
     * Protected so subclasses can guard their own fields with the same lock.
     */
    protected Lock writeLock;
    protected Lock readLock;

    /**
     * The arguments come in a different order from the fields: pinName is second, sqlImportance
     * third and colName fourth.
     */
    public sqlMappingData(int pinId, String pinName, String sqlImportance, String colName, double pinMin, double pinMax, String pinUnit, T value) {
        this.pinId = pinId;
        this.colName = colName;
        this.pinName = pinName;
        this.sqlImportance = sqlImportance;
        this.pinMin = pinMin;
        this.pinMax = pinMax;
        this.pinUnit = pinUnit;
        this.value = value;
        // The default takes the initial value, and later setValue calls replace only value, so
        // resetOutputs can still restore what the constructor received.
        defaultValue = value;

        lock = new ReentrantReadWriteLock();
        writeLock = lock.writeLock();
        readLock = lock.readLock();
    }

    public T getDefaultValue() {
        T value;
        try {
            readLock.lock();
            value = defaultValue;
        } finally {
            readLock.unlock();
        }
        return value;
    }

    /**
     * Changes what resetOutputs puts back; the current value is left as it is.
     */
    public void setDefaultValue(T value) {
        try {
            writeLock.lock();
            defaultValue = value;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns the stored object as is, which is null if null was passed in, so callers test its
     * type before using it.
     */
    public T getValue() {
        T tmp;
        try {
            readLock.lock();
            tmp = value;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setValue(T value) {
        try {
            writeLock.lock();
            this.value = value;
        } finally {
            writeLock.unlock();
        }
    }

    public int getPinId() {
        int tmp;
        try {
            readLock.lock();
            tmp = pinId;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setPinId(int pinId) {
        try {
            writeLock.lock();
            this.pinId = pinId;
        } finally {
            writeLock.unlock();
        }
    }

    public String getColName() {
        String tmp;
        try {
            readLock.lock();
            tmp = colName;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setColName(String colName) {
        try {
            writeLock.lock();
            this.colName = colName;
        } finally {
            writeLock.unlock();
        }
    }

    public String getSQLImportance() {
        String tmp;
        try {
            readLock.lock();
            tmp = sqlImportance;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setSQLImportance(String sqlImportance) {
        try {
            writeLock.lock();
            this.sqlImportance = sqlImportance;
        } finally {
            writeLock.unlock();
        }
    }

    public String getPinUnit() {
        String tmp;
        try {
            readLock.lock();
            tmp = pinUnit;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setPinUnit(String pinUnit) {
        try {
            writeLock.lock();
            this.pinUnit = pinUnit;
        } finally {
            writeLock.unlock();
        }
    }

    public String getPinName() {
        String tmp;
        try {
            readLock.lock();
            tmp = pinName;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setPinName(String pinName) {
        try {
            writeLock.lock();
            this.pinName = pinName;
        } finally {
            writeLock.unlock();
        }
    }

    public double getPinMin() {
        double tmp;
        try {
            readLock.lock();
            tmp = pinMin;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setPinMin(double pinMin) {
        try {
            writeLock.lock();
            this.pinMin = pinMin;
        } finally {
            writeLock.unlock();
        }
    }

    public double getPinMax() {
        double tmp;
        try {
            readLock.lock();
            tmp = pinMax;
        } finally {
            readLock.unlock();
        }
        return tmp;
    }

    public void setPinMax(double pinMax) {
        try {
            writeLock.lock();
            this.pinMax = pinMax;
        } finally {
            writeLock.unlock();
        }
    }
}
