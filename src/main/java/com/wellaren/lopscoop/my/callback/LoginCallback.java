/*
 * Reports a login outcome: a message plus a user bean on success, or only a message on failure.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.UserBean;

public interface LoginCallback {
    public void onLoginSuccess(String msg, UserBean bean);
    public void onLoginError(String msg);
}
