/*
 * Holds one list of CommentBean items in comment_list; getContentList and setContent_list both
 * work on that field despite their names.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {

    private List<CommentBean> comment_list;

    public List<CommentBean> getContentList() {
        return comment_list;
    }

    public void setContent_list(List<CommentBean> comment_list) {
        this.comment_list = comment_list;
    }

}
