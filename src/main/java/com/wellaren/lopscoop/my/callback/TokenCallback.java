/*
 * Single-method listener that is handed a token string.
 */
package com.wellaren.lopscoop.my.callback;

public interface TokenCallback {
    void onToken(String token);
}
