/*
 * Reports a gold count as an int, or an error message instead.
 */
package com.wellaren.lopscoop.my.callback;

public interface GoldsCallback {
    void onGolds(int golds);
    void onGoldsError(String errorMessage);
}
