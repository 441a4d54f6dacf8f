/*
 * Holds one list of MyShareBean entries; it starts null, and setList keeps the caller's reference.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class MyShareListBean implements Serializable{

    private List<MyShareBean> list;

    public List<MyShareBean> getList() {
        return list;
    }

    public void setList(List<MyShareBean> list) {
        this.list = list;
    }
}
