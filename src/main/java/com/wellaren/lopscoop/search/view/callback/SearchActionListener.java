package com.wellaren.lopscoop.search.view.callback;

/**
 * 触发搜索操作的监听器
 */
public interface SearchActionListener {
  /** 触发搜索 */
  void onSearchTriggered();
}
