package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Share links of a content item, one per share target.
 */
public class Share implements Serializable {

    private String whatsapp;
    private String facebook;
    private String twitter;
    private String messenger;
    private String hike;
    private String copy;

    /**
     * Each getter is null when no link for that target was filled in.
     */
    public String getWhatsapp() {
        return whatsapp;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getMessenger() {
        return messenger;
    }

    public String getHike() {
        return hike;
    }

    public String getCopy() {
        return copy;
    }

}
