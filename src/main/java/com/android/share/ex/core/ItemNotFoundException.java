package com.android.share.ex.core;

/**
 * A checked exception for a missing item. The varargs form fills the message through
 * String.format.
 */
public class ItemNotFoundException extends TrayException {

    public ItemNotFoundException() {
        super();
    }

    public ItemNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public ItemNotFoundException(String detailMessage, Object... args) {
        super(detailMessage, args);
    }

    public ItemNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ItemNotFoundException(Throwable throwable) {
        super(throwable);
    }
}
