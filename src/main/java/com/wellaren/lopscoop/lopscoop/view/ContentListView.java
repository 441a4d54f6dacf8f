/*
 * Callback contract for a content list screen: it receives content beans tagged with a request
 * type, or an error message.
 */
package com.wellaren.lopscoop.lopscoop.view;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

public interface ContentListView extends UiCallback{

    void showContents(List<ContentBean> list,int requestType);

    void showError4(String msgTxt);
}
