package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Holds only the url of the photo.
 */
public class UpdatePhotoBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

}
