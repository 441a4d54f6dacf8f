/*
 * Listener that is handed a user bean; UserInfoPresenter calls it after it stores the profile
 * fields.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.UserBean;

public interface UserInfoCallback {
    void onUserInfo(UserBean userBean);
}
