/*
 * UI callback contract for switching the selected tab by position and refreshing.
 */
package com.wellaren.lopscoop.home.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface HomeStatusView extends UiCallback{

    void selectTab(int position);

    void refresh();
}
