package com.wellaren.dblibrary.entity;

/**
 * A cached list item's ad; the fields are those of the ad in the list's JSON.
 */
public class AdInfo {

    /**
     * Null until the row is inserted; AdInfoDao then sets it from the generated row id.
     */
    private Long id;
    private String adPlaceId;
    private String lopPlaceId;
    private String adTitle;
    private String adBrief;
    private String adImageUrl;
    private String adClickUrl;
    private String adShowType;

    /**
     * The argument order matches the column order that AdInfoDao.readEntity reads.
     */
    public AdInfo(Long id, String adPlaceId, String lopPlaceId, String adTitle, String adBrief, String adImageUrl, String adClickUrl, String adShowType) {
        this.id = id;
        this.adPlaceId = adPlaceId;
        this.lopPlaceId = lopPlaceId;
        this.adTitle = adTitle;
        this.adBrief = adBrief;
        this.adImageUrl = adImageUrl;
        this.adClickUrl = adClickUrl;
        this.adShowType = adShowType;
    }

    public AdInfo() {
    }

    public Long getId() {
        return id;
    }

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

    public void setId(Long id) {
        this.id = id;
    }
}
