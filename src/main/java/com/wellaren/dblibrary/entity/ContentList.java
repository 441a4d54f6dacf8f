/*
 * Serializable holder for one list of Content items; the getter and setter neither copy it nor
 * check for null.
 */
package com.wellaren.dblibrary.entity;

import java.io.Serializable;
import java.util.List;

public class ContentList implements Serializable {
    private List<Content> content_list;

    public List<Content> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<Content> content_list) {
        this.content_list = content_list;
    }
}
