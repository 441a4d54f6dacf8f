package com.android.share.ex.core;

/**
 * Unchecked counterpart of TrayException. The varargs constructor fills the message with
 * String.format.
 */
public class TrayRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TrayRuntimeException() {
        super();
    }

    public TrayRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public TrayRuntimeException(String detailMessage, Object... args) {
        super(String.format(detailMessage, args));
    }

    public TrayRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TrayRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
