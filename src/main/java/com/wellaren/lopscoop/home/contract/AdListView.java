/*
 * UI callback contract that receives a list of ad info beans for display.
 */
package com.wellaren.lopscoop.home.contract;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.AdInfoBean;

import java.util.List;

public interface AdListView extends UiCallback {
    void  showAdList(List<AdInfoBean> beanList);
}
