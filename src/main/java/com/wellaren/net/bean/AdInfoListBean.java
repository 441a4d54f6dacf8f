package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class AdInfoListBean implements Serializable {

    /**
     * Null when the response has no adInfoList key.
     */
    private List<AdInfoBean> adInfoList;

    public List<AdInfoBean> getAdInfoList() {
        return adInfoList;
    }

}
