/*
 * Holds one pin's mapping settings (id, names, column, range, unit, SQL importance) together with
 * a current value of type T that starts as the default. Every accessor uses the same
 * ReentrantReadWriteLock: getters take the read lock, so readers run concurrently, and setters
 * take the write lock, which excludes all other access. Each call locks on its own, so reading
 * several fields in a row gives no consistent snapshot.
 */
package mqtt;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MqttMappingData<T> {
	private int pinId;
	private String colName;
	private String pinName;
	private double pinMin;
	private double pinMax;
	private String pinUnit;
	private String sqlImportance;
	private T value;
	private T defaultValue;
	private final ReadWriteLock lock;
	/**
	 * Visible to subclasses so they can hold a lock across several fields; the lock is reentrant,
	 * so a thread holding writeLock may still call these accessors.
	 */
	protected Lock writeLock;
	protected Lock readLock;

	/**
	 * Argument order differs from field order: colName comes fourth, after sqlImportance. The
	 * current value starts equal to defaultValue.
	 */
	public MqttMappingData(int pinId, String pinName, String sqlImportance,
			String colName, double pinMin, double pinMax, String pinUnit,
			T defaultValue) {
		this.pinId = pinId;
		this.colName = colName;
		this.pinName = pinName;
		this.sqlImportance = sqlImportance;
		this.pinMin = pinMin;
		this.pinMax = pinMax;
		this.pinUnit = pinUnit;
		this.value = defaultValue;
		this.defaultValue = defaultValue;
		// Both views come from this one lock, so writers exclude readers of every field.
		this.lock = new ReentrantReadWriteLock();
		this.writeLock = lock.writeLock();
		this.readLock = lock.readLock();
	}

	public T getDefaultValue() {
		try {
			readLock.lock();
			return this.defaultValue;
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * Changes only the default; the current value keeps what it holds until setValue is called.
	 */
	public void setDefaultValue(T defaultValue) {
		try {
			writeLock.lock();
			this.defaultValue = defaultValue;
		} finally {
			writeLock.unlock();
		}
	}

	public T getValue() {
		try {
			readLock.lock();
			return this.value;
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * Waits until all readers release before storing, and stores the reference as given.
	 */
	public void setValue(T value) {
		try {
			writeLock.lock();
			this.value = value;
		} finally {
			writeLock.unlock();
		}
	}

	public int getPinId() {
		try {
			readLock.lock();
			return this.pinId;
		} finally {
			readLock.unlock();
		}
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
		try {
			readLock.lock();
			return this.colName;
		} finally {
			readLock.unlock();
		}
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
		try {
			readLock.lock();
			return this.sqlImportance;
		} finally {
			readLock.unlock();
		}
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
		try {
			readLock.lock();
			return this.pinUnit;
		} finally {
			readLock.unlock();
		}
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
		try {
			readLock.lock();
			return this.pinName;
		} finally {
			readLock.unlock();
		}
	}

	public void setPinName(String pinName) {
		try {
			writeLock.lock();
			this.pinName = pinName;
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * pinMin and pinMax are stored without comparison, so a min above max is kept as set.
	 */
	public double getPinMin() {
		try {
			readLock.lock();
			return this.pinMin;
		} finally {
			readLock.unlock();
		}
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
		try {
			readLock.lock();
			return this.pinMax;
		} finally {
			readLock.unlock();
		}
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
