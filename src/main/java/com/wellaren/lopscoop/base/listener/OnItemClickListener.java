/*
 * Callback interface that receives a clicked view and an int position.
 */
package com.wellaren.lopscoop.base.listener;

import android.view.View;

/**
 * item 监听
 *
 */

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
