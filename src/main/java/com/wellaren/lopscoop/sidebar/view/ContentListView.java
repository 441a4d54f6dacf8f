/*
 * Callbacks for a content list view: loaded pages tagged by a code, an end-of-content signal and
 * an items-changed notice.
 */
package com.wellaren.lopscoop.sidebar.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

public interface ContentListView extends UiCallback {
    void onContentLoaded(List<ContentBean> bean, final int code);

    void onNoMoreContent();

    void onItemsChanged();
}
