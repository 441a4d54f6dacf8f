/*
 * View callback that receives an AccountInfoBean holding account info for display.
 */
package com.wellaren.lopscoop.my.callback2;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.AccountInfoBean;

/**
 * 账户信息
 */
public interface AccountInfoView extends UiCallback {

    void showAccountInfo(AccountInfoBean accountInfoBean);
}
