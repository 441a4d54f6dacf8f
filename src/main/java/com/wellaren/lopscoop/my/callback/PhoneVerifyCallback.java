/*
 * Reports whether phone code verification passed or failed, each with a message.
 */
package com.wellaren.lopscoop.my.callback;

public interface PhoneVerifyCallback {
    void onPhoneVerified(String msg);
    void onPhoneVerifyFailed(String errorMessage);
}
