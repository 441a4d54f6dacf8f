/*
 * Callbacks that report a registration's success with the user, its failure, or a message.
 */
package com.wellaren.lopscoop.login.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.UserBean;

public interface RegisterView extends UiCallback {
    void onRegisterSuccess(UserBean user);

    void onRegisterFailed(String msg);

    void onRegisterMessage(String msg);
}
