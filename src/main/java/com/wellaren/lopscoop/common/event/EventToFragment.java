/*
 * Serializable carrier for two lists of ChanelBean, the main list and the "more" list, each with a
 * getter and setter. The setters store the passed list itself, so later changes to that list show
 * through here.
 */
package com.wellaren.lopscoop.common.event;

import com.wellaren.net.bean.ChanelBean;

import java.io.Serializable;
import java.util.List;

public class EventToFragment implements Serializable {

    private List<ChanelBean> chanelBeanList;

    private List<ChanelBean> moreChanelBeanList;

    public List<ChanelBean> getChanelBeanList() {
        return chanelBeanList;
    }

    public void setChanelBeanList(List<ChanelBean> chanelBeanList) {
        this.chanelBeanList = chanelBeanList;
    }

    public List<ChanelBean> getMoreChanelBeanList() {
        return moreChanelBeanList;
    }

    public void setMoreChanelBeanList(List<ChanelBean> moreChanelBeanList) {
        this.moreChanelBeanList = moreChanelBeanList;
    }

}
