package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of coin and cash changes.
 */
public class AccountRecordBean implements Serializable {

    /**
     * Gson fills this from the key uialList. It is null when the key is absent.
     */
    private List<UialListBean> uialList;

    public List<UialListBean> getUialList() {
        return uialList;
    }

    public static class UialListBean implements Serializable {

        private String source;
        private String changeType;
        /**
         * quantity and createTime are strings as sent; parse them before computing with them.
         */
        private String quantity;
        private String createTime;

        public String getSource() {
            return source;
        }

        public String getChangeType() {
            return changeType;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCreateTime() {
            return createTime;
        }

    }

}
