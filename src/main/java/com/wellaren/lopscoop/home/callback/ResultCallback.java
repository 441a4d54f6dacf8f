/*
 * Reports an asynchronous outcome as success or failure text.
 */
package com.wellaren.lopscoop.home.callback;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(String fail);
}
