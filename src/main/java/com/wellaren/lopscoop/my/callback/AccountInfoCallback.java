/*
 * Receives either the loaded account information bean or an error message.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.AccountInfoBean;

public interface AccountInfoCallback {
    void onAccountInfo(AccountInfoBean info);
    void onAccountInfoError(String errorMessage);
}
