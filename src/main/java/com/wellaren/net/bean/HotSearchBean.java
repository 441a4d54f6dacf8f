package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * A hot search keyword; type tells how a tap on it opens.
 */
public class HotSearchBean implements Serializable {

    private String keyWord;
    /**
     * A string as sent; compare it with equals, not ==.
     */
    private String type;
    private String url;

    public String getKeyWord() {
        return keyWord;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
