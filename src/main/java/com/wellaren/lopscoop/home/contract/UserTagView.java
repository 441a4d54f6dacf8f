/*
 * UI callback contract for showing a tag bean, a user bean, or an empty state.
 */
package com.wellaren.lopscoop.home.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.TagBean;
import com.wellaren.net.bean.UserBean;

public interface UserTagView extends UiCallback{

    void showTag(TagBean tagBean);

    void showEmptyState();

    void showUser(UserBean userBeen);
}
