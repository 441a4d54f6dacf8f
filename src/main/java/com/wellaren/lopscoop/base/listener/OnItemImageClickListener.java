/*
 * Item click callback that also passes a boolean flag and an ImageView.
 */
package com.wellaren.lopscoop.base.listener;

import android.view.View;
import android.widget.ImageView;

public interface OnItemImageClickListener {

    void onItemImageClick(View view, int position, boolean isFromTabT, ImageView netImage);

}
