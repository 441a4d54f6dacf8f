/*
 * Friends screen callback: it receives a MyFriendsBean list to display, or an error string through
 * showMessage2.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.MyFriendsBean;

import java.util.List;

/**
 * 我的好友
 */
public interface FriendsView extends UiCallback {

    /**
     * 好友
     *
     * @param list
     */
    void showFriends(List<MyFriendsBean> list);

    void showMessage2(String error);
}
