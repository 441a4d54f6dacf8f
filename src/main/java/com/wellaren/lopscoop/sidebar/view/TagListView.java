/*
 * Callbacks into a tag list view: loaded pages tagged by a code, a like or unlike result, and a
 * refresh stop.
 */
package com.wellaren.lopscoop.sidebar.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

public interface TagListView extends UiCallback {
    void onContentLoaded(List<ContentBean> dataLoaded, int code);

    void onLikeToggled(boolean toLiked);

    void hideRefresh();
}
