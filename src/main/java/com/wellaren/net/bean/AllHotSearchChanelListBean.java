/*
 * Holds one list of HotSearchBean items that starts empty; setList replaces the reference, so
 * passing null makes getList return null.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllHotSearchChanelListBean implements Serializable
{
    private List<HotSearchBean> list = new ArrayList<>();

    public List<HotSearchBean> getList()
    {
        return list;
    }

    public void setList(List<HotSearchBean> list)
    {
        this.list = list;
    }
}
