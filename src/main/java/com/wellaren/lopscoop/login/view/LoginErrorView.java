/*
 * Callbacks through which a login screen shows an error, warning or info message.
 */
package com.wellaren.lopscoop.login.view;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface LoginErrorView extends UiCallback {
    void showError3(String msg);

    void showWarning(String json);

    void showInfo(String message);
}
