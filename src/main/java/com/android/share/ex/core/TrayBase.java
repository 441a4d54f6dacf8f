package com.android.share.ex.core;

/**
 * Typed preferences over a TrayStorage. Values are stored as text; a missing key gives the default,
 * and a stored value that cannot be read as the asked type throws WrongTypeException.
 */
public class TrayBase<T extends TrayStorage> {

    private final T storage;

    /**
     * Version of the stored data; kept for the storage's owner, no migration runs on it.
     */
    private final int version;

    public TrayBase(T storage, int version) {
        this.storage = storage;
        this.version = version;
    }

    public String getString(String key, String defValue) {
        TrayEntry entry = storage.get(key);
        return entry == null ? defValue : entry.getValue();
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException("%s is not an int: %s", key, value);
        }
    }

    public Long getLong(String key, Long defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException("%s is not a long: %s", key, value);
        }
    }

    public boolean putString(String key, String value) {
        return storage.put(key, value);
    }

    public boolean putBoolean(String key, boolean value) {
        return storage.put(key, value);
    }

    public boolean putInt(String key, int value) {
        return storage.put(key, value);
    }

    public boolean putLong(String key, Long value) {
        return storage.put(key, value);
    }

    /**
     * Removes every stored item.
     */
    public boolean clear() {
        return storage.clear();
    }
}
