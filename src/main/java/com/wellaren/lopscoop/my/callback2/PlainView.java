/*
 * Marker callback that adds no methods to UiCallback.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface PlainView extends UiCallback {
}
