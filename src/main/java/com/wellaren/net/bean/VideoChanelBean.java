package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * One video channel: id, code and display name, all as text.
 */
public class VideoChanelBean implements Serializable {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
