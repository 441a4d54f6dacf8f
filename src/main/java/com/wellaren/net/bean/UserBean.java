package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * The user as the backend sends it; token is the session.
 */
public class UserBean implements Serializable {

    /**
     * The session; kept with a setter so it can be replaced without a new user object.
     */
    private String token;
    private String userID;
    private String userName;
    private String nickName;
    private String avatar;
    private String userKey;
    private String mobile;
    private String gender;
    private String birthday;
    private String location;
    private String education;

    public String getToken() {
        return token;
    }

    /**
     * Only token, id, name, avatar and key have setters; the other fields are read-only once
     * filled.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location;
    }

    public String getEducation() {
        return education;
    }

}
