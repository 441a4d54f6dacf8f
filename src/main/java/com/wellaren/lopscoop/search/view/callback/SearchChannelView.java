/*
 * View callback for channel search: it receives channel lists with their page number, a load-error
 * notice and a refresh on/off switch.
 */
package com.wellaren.lopscoop.search.view.callback;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.SearchChanelBean;

import java.util.List;

public interface SearchChannelView extends UiCallback {
  void showLoadError();
  void setRefreshEnabled(boolean enable);
  void showChannels(List<SearchChanelBean> title,int page);
}
