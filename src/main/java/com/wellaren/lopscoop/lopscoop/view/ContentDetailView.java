/*
 * Callback contract for a content detail screen: it receives the detail bean, content beans tagged
 * with a request type, an error message, or an empty state.
 */
package com.wellaren.lopscoop.lopscoop.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;

import java.util.List;

public interface ContentDetailView extends UiCallback{

    void showDetail(ContentDetailBean contentDetail);

    void showContents(List<ContentBean> resultBeanList,int requestType);

    void showError2(String msgTxt);

    void showEmpty();

}
