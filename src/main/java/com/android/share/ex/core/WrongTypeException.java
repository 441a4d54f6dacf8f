package com.android.share.ex.core;

/**
 * Unchecked, so callers need not declare it. The varargs form formats the message the same way as
 * its parent.
 */
public class WrongTypeException extends TrayRuntimeException {

    private static final long serialVersionUID = 1L;

    public WrongTypeException() {
        super();
    }

    public WrongTypeException(String detailMessage) {
        super(detailMessage);
    }

    public WrongTypeException(String detailMessage, Object... args) {
        super(detailMessage, args);
    }

    public WrongTypeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WrongTypeException(Throwable throwable) {
        super(throwable);
    }

}
