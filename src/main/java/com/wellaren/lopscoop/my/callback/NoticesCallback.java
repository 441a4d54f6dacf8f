/*
 * Listener that is handed a list of notice entries in a single call.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.NoticesBean;

import java.util.List;

public interface NoticesCallback {
    void onNotices(List<NoticesBean.Notices> list);
}
