/*
 * Holds an int golds count that reads 0 until set and a user_name String that reads null until
 * set, each with a plain getter and setter.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class UserMsgBean implements Serializable {

    private int golds;

    public int getGolds() {
        return golds;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String user_name;
}
