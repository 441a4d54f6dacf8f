/*
 * Callbacks that carry login outcomes, messages and SMS code events to the screen. LoginFragment
 * leaves onSmsCodeSent and onSmsError empty.
 */
package com.wellaren.lopscoop.login.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.UserBean;

public interface LoginView extends UiCallback {
    void onLoginSuccess(UserBean user);

    void showLoginError(String msg);

    void showLoginMessage(String msg);

    //短信登录
    void onSmsLoginSuccess(String smcode);

    void onSmsCodeSent(String s);

    void onSmsError(String s);
}
