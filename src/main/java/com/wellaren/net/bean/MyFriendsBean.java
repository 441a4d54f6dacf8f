package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * A friend the user invited.
 */
public class MyFriendsBean implements Serializable {

    private String userName;
    private String photo;
    private String contributionPoints;
    /**
     * Kept as text; parse it before adding or comparing points.
     */
    private String grade_desc;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContributionPoints() {
        return contributionPoints;
    }

    public String getGrade_desc() {
        return grade_desc;
    }

}
