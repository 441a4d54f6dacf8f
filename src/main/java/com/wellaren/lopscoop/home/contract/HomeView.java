/*
 * Marker contract adding no methods beyond those inherited from UiCallback.
 */
package com.wellaren.lopscoop.home.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface HomeView extends UiCallback{
}
