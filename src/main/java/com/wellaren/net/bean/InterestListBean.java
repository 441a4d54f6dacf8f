package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class InterestListBean implements Serializable {

    private List<InterestBean> ing_list;

    public List<InterestBean> getIng_list() {
        return ing_list;
    }

    /**
     * status 1 marks an interest the user has chosen.
     */
    public static class InterestBean implements Serializable {

        private String name;
        /**
         * Any value other than 1 means not chosen. setStatus changes only this object and sends
         * nothing.
         */
        private int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
