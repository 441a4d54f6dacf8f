/*
 * Read-only key/value pair; no setter or constructor here assigns the fields.
 */
package com.wellaren.lopscoop.common.event;

public class EventInfo {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


}
