package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class PictureListBean implements Serializable {

    private List<PicturesBean> pictures;

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    /**
     * A picture of a set, or an ad in its place when isAd is true.
     */
    public static class PicturesBean implements Serializable {

        /**
         * A number here, unlike the text id of a TagBean.
         */
        private int id;
        private String title;
        private String url;
        private boolean isAd;
        /**
         * Carries the ad when isAd is true; for a plain picture it is null unless filled in.
         */
        private AdInfoBean adInfoVO;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Check this before reading title or url, since an ad entry keeps its data in getAdInfoVO.
         */
        public boolean isAd() {
            return isAd;
        }

        public AdInfoBean getAdInfoVO() {
            return adInfoVO;
        }

    }

}
