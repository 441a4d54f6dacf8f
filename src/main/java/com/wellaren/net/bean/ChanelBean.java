package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * A news channel; url is set for a web channel.
 */
public class ChanelBean implements Serializable {

    private String id;
    private String code;
    private String name;
    /**
     * Null or absent for a channel that is not a web channel.
     */
    private String url;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Marks the channel as top level.
     */
    public void setParentId() {
        // Top level is the string "0", not null or empty.
        this.parentId = "0";
    }

}
