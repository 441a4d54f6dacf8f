/*
 * Reports whether a mobile code request succeeded or failed, each with a message.
 */
package com.wellaren.lopscoop.my.callback;

public interface MobileCodeCallback {
    void onMobileCodeSent(String msg);
    void onMobileCodeFailed(String errorMessage);
}
