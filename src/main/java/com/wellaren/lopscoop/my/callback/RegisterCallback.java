/*
 * Reports registration success or failure, each with a message string.
 */
package com.wellaren.lopscoop.my.callback;

public interface RegisterCallback {

    void onRegisterSuccess(String msg);
    void onRegisterFailed(String msg);

}
