/*
 * Listener that is handed a list of district entries in one call.
 */
package com.wellaren.lopscoop.my.callback;

import com.wellaren.net.bean.IndiaDistrictListBean;

import java.util.List;

public interface DistrictCallback {
    void onDistricts(List<IndiaDistrictListBean.DistrictBean> list);
}
