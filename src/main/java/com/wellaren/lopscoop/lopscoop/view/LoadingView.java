/*
 * Extends UiCallback with two callbacks: show main content and handle a tap.
 */
package com.wellaren.lopscoop.lopscoop.view;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface LoadingView extends UiCallback{

    void showMainContent();
    void onTapped();
}
