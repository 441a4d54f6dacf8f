/*
 * View callback, extending UiCallback, that receives the list of hot search entries to show.
 */
package com.wellaren.lopscoop.search.view.callback;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.HotSearchBean;

import java.util.List;

public interface HotSearchView extends UiCallback {
  void showHotSearches(List<HotSearchBean> keys);
}
