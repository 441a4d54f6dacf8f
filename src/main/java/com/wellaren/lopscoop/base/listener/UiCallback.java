/*
 * Callback through which an implementer shows message, error and count values and supplies a
 * Context.
 */
package com.wellaren.lopscoop.base.listener;

import android.content.Context;

public interface UiCallback {

    void showMessage(String status);

    void showError(String status);

    void showCount(int count);

    /**
     * 获取上下文变量
     */
    Context getContext2();

}
