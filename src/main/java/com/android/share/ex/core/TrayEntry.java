package com.android.share.ex.core;

/**
 * One stored item: its key and its value as stored text.
 */
public class TrayEntry {

    private final String key;

    private final String value;

    public TrayEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
