package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of notices; getNotices is null unless the list was filled in.
 */
public class NoticesBean implements Serializable {

    private List<Notices> notices;

    public List<Notices> getNotices() {
        return notices;
    }

    public static class Notices implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

    }

}
