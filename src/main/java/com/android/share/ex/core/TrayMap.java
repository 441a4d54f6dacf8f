package com.android.share.ex.core;

/**
 * Key-value store for tray entries. Only size() can fail, with a checked TrayException.
 */
public interface TrayMap<T> {

    public boolean contains(int id);

    public boolean put(String key, Object value);

    public int size() throws TrayException;

    public T get(String key);

    public boolean isEmpty();

}
