/*
 * Callbacks BookmarkPresenter makes into its view: pages tagged by a code, an end-of-content
 * signal and a removal notice.
 */
package com.wellaren.lopscoop.sidebar.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

public interface BookmarkListView extends UiCallback {
    void onContentLoaded(List<ContentBean> bean, final int code);

    void onNoMoreContent();

    void onItemsChanged();
}
