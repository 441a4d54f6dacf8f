/*
 * Listener that is handed the list of interest entries in a single call.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.InterestListBean;

import java.util.List;

public interface InterestCallback {
    void onInterests(List<InterestListBean.InterestBean> list);
}
