/*
 * Single-method listener that is handed one result message string.
 */
package com.wellaren.lopscoop.my.callback;

public interface EmailCallback {
    void onEmailResult(String msg);
}
