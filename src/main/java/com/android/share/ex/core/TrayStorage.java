package com.android.share.ex.core;

/**
 * Base storage whose name and type are set once, at construction. Its entries are TrayEntry
 * values.
 */
public abstract class TrayStorage implements TrayMap<TrayEntry> {

    public static enum Type {
        UNDEFINED,

        /**
         * User data
         */
        USER,

        /**
         * Device data
         */
        DEVICE;

    };

    private String name;

    private Type type;

    public TrayStorage(String name, Type type) {

        this.name = name;
        this.type = type;
    }

    public String getName() {

        return name;
    }

    public Type getType() {

        return type;
    }

    /**
     * Removes every entry; true when the removal was stored.
     */
    public abstract boolean clear();


}
