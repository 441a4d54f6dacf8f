package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * A broadcast line: its text and what a tap on it opens.
 */
public class BcBean implements Serializable {

    private String text;
    /**
     * Both fields are strings as sent; compare them with equals.
     */
    private String actionType;
    private String actionUrl;

    public String getText() {
        return text;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

}
