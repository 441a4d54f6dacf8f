package com.wellaren.lopscoop.base;

import com.wellaren.lopscoop.base.listener.BaseListener;

/**
 * Holds one listener of type T, which stays null until attachView is called.
 */
public class BasePresenter<T extends BaseListener> {

    public T value;

    public T getLifecycle() {
        return value;
    }

    public void attachView(T value) {
        this.value = value;
    }
}
