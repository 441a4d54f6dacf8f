package com.wellaren.net.core;

/**
 * How an ApiSubscriber's loading dialog behaves.
 */
public class ApiRequestConfig {

    /**
     * Shared instance; the class is immutable, so one is enough.
     */
    private static final ApiRequestConfig defaultConfig = new ApiRequestConfig(true);

    /**
     * Whether the user may cancel the loading dialog; cancelling it also cancels the request.
     */
    private final boolean cancelable;

    /**
     * Private: configs come only from defaultConfig, whose dialog is cancelable.
     */
    private ApiRequestConfig(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static ApiRequestConfig defaultConfig() {
        return defaultConfig;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
