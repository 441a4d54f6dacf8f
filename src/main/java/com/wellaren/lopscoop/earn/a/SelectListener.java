/*
 * Callback that receives a selected category as a string.
 */
package com.wellaren.lopscoop.earn.a;

public interface SelectListener {

    void onSelected(String category);
}
