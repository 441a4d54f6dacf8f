/*
 * Holds one UiCallback view, set through attachView; the public field can also be read or written
 * directly.
 */
package com.wellaren.lopscoop.base;

import com.wellaren.lopscoop.base.listener.UiCallback;

public class ViewReference<T extends UiCallback> {
    public T view;

    public T getView() {
        return view;
    }

    public void attachView(T view) {
        this.view = view;
    }
}
