package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * An ad the backend places in lists and detail pages.
 */
public class AdInfoBean implements Serializable {

    /**
     * HistoryRecorder sends adPlaceId and lopPlaceId back with every ad event.
     */
    private String adPlaceId;
    private String lopPlaceId;
    private String adTitle;
    private String adBrief;
    private String adImageUrl;
    private String adClickUrl;
    private String adShowType;

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public String getLopPlaceId() {
        return lopPlaceId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBrief() {
        return adBrief;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getAdClickUrl() {
        return adClickUrl;
    }

    public String getAdShowType() {
        return adShowType;
    }

}
