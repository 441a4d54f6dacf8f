/*
 * Callback that receives the hot-search list once it has loaded.
 */
package com.wellaren.lopscoop.search.hotsearch;

import com.wellaren.net.bean.HotSearchBean;

import java.util.List;

public interface HotSearchListener {
    void onHotSearchLoaded(List<HotSearchBean> hotSearches);
}
