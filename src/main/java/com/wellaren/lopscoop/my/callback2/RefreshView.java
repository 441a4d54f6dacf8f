/*
 * Callback that adds a single onTapped hook to UiCallback.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;

/**
 * 刷新
 */
public interface RefreshView extends UiCallback {
    void onTapped();
}
