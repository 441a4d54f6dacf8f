/*
 * Pairs an image path with a String isAdd value, set through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null. Both fields have package access, so
 * classes in this package can bypass the accessors.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class SelectImgBean implements Serializable {
    String ImgPath;
    String isAdd;

    public SelectImgBean() {
    }

    public SelectImgBean(String imgPath, String isAdd) {
        this.ImgPath = imgPath;
        this.isAdd = isAdd;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }
}
