package com.android.share.ex.core;

public class TrayException extends Exception {

    private static final long serialVersionUID = 1L;

    public TrayException() {
        super();
    }

    public TrayException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * detailMessage is a String.format pattern. A bad pattern throws before this exception exists.
     */
    public TrayException(String detailMessage, Object... args) {
        super(String.format(detailMessage, args));
    }

    public TrayException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TrayException(Throwable throwable) {
        super(throwable);
    }
}
