/*
 * Single-method listener that receives one message string.
 */
package com.wellaren.lopscoop.my.callback;

public interface MessageCallback {
    void onMessage(String message);
}
