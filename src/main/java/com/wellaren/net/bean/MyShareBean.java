/*
 * Holds one shared item's title, type, click count and time, all as Strings.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class MyShareBean implements Serializable{

    private String title;
    private String type;
    private String clickCount;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The share_type, click_count and share_time accessors read and write the fields type,
     * clickCount and time, so the accessor names differ from the stored field names.
     */
    public String getShare_type() {
        return type;
    }

    public void setShare_type(String share_type) {
        this.type = share_type;
    }


    public String getClick_count() {
        return clickCount;
    }

    public void setClick_count(String click_count) {
        this.clickCount = click_count;
    }


    public String getShare_time() {
        return time;
    }

    public void setShare_time(String share_time) {
        this.time = share_time;
    }
}
