/*
 * Holds one list of MyFriendsBean entries; the list starts null, and setList stores whatever
 * reference it gets.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class MyFriendsListBean implements Serializable{

    private List<MyFriendsBean> list;

    public List<MyFriendsBean> getList() {
        return list;
    }

    public void setList(List<MyFriendsBean> list) {
        this.list = list;
    }

}
