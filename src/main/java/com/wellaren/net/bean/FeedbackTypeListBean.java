package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackTypeListBean implements Serializable {

    /**
     * Gson fills this from the key feedBackTypeList. Each entry is an id and its text.
     */
    private List<FeedBackTypeBean> feedBackTypeList;

    public List<FeedBackTypeBean> getFeedBackTypeList() {
        return feedBackTypeList;
    }

    public static class FeedBackTypeBean implements Serializable {

        private String id;
        private String feedbackContent;

        public String getId() {
            return id;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

    }

}
