/*
 * Callback for the shares screen: it gets a MyShareBean list to show, or an error string through
 * showError6.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.MyShareBean;

import java.util.List;

/**
 * 我的分享
 */
public interface ShareView extends UiCallback {

    void showShares(List<MyShareBean> myShareBeans);

    void showError6(String error);
}
