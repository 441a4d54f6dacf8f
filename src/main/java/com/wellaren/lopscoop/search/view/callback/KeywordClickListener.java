/*
 * Callback with one method that hands the clicked keyword string to its receiver.
 */
package com.wellaren.lopscoop.search.view.callback;

/**
 * 热词被点击的回调
 */
public interface KeywordClickListener {
  void onKeywordClick(String key);
}
