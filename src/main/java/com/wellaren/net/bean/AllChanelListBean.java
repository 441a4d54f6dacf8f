/*
 * Holds two channel lists, sub_list and nosub_list, each starting as an empty ArrayList, so a
 * fresh instance returns empty lists rather than null. The setters replace the list reference
 * outright, null included.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllChanelListBean implements Serializable {
    private List<ChanelBean> sub_list = new ArrayList<>();
    private List<ChanelBean> nosub_list = new ArrayList<>();

    public List<ChanelBean> getNosubList() {
        return nosub_list;
    }

    public void setNosub_list(List<ChanelBean> nosub_list) {
        this.nosub_list = nosub_list;
    }

    public List<ChanelBean> getSubList() {
        return sub_list;
    }

    public void setSub_list(List<ChanelBean> sub_list) {
        this.sub_list = sub_list;
    }
}
