/*
 * Pairs an error code with a message and provides three shared instances for network, ad-request
 * and request failures. A null or empty message becomes "unknown error".
 */
package com.evdalin.sdk;

import android.text.TextUtils;

public class AdError {

    private final int errorCode;
    private final String message;


    public static final int NETWORK_ERROR_CODE = 1003;

    public static final int REQUEST_ERROR_CODE = 1500;

    public static final int AD_REQUEST_FAILED_CODE = 1600;


    public static final AdError NETWORK_ERROR = new AdError(NETWORK_ERROR_CODE,
            "Network Error");


    public static final AdError AD_REQUEST_FAILED = new AdError(AD_REQUEST_FAILED_CODE,
            " Ad request Failed");

    /**
     * Shares its message text with AD_REQUEST_FAILED, but its code is 1500 instead of 1600.
     */
    public static final AdError REQUEST_FAILED = new AdError(REQUEST_ERROR_CODE,
            " Ad request Failed");


    public AdError(int errorCode, String message) {
        if (TextUtils.isEmpty(message)) {
            message = "unknown error";
        }
        this.errorCode = errorCode;
        this.message = message;
    }

}
