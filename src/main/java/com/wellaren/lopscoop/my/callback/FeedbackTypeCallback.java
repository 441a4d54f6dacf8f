/*
 * Listener that receives the whole list of feedback type entries in one call.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.FeedbackTypeListBean;

import java.util.List;

public interface FeedbackTypeCallback {
    void onFeedbackTypes(List<FeedbackTypeListBean.FeedBackTypeBean> list);
}
