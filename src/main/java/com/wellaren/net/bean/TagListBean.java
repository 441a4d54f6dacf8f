package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class TagListBean implements Serializable {

    /**
     * Null when the field was not filled in; check before iterating.
     */
    private List<TagBean> tagList;

    public List<TagBean> getTagList() {
        return tagList;
    }

}
