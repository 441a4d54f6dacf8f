package com.wellaren.net.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    /**
     * Text, unlike the int id of a picture.
     */
    private String id;
    private String name;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
