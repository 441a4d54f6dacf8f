/*
 * Wraps a list of ad strategy records under the JSON key "ad_strategy_list", read through Gson's
 * @SerializedName. The outer bean only holds the list reference. Each inner AdStrategyBean holds
 * five ints that stay 0 until set.
 */
package com.wellaren.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdStrategyListBean implements Serializable {

    /**
     * The annotation ties this field to the key "ad_strategy_list", so renaming the Java field
     * does not change the key it is matched to.
     */
    @SerializedName(value = "ad_strategy_list")
    private List<AdStrategyBean> adStrategyBeanList;

    public List<AdStrategyBean> getAdStrategyBeanList() {
        return adStrategyBeanList;
    }

    public void setAdStrategyBeanList(List<AdStrategyBean> adStrategyBeanList) {
        this.adStrategyBeanList = adStrategyBeanList;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AdStrategyListBean;
     * building one directly needs an outer instance, as in outer.new AdStrategyBean().
     */
    public class AdStrategyBean implements Serializable {

        private int dayCount;
        private int hourCount;
        private int pageSize;
        private int separateSize;
        private int strategyType;

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getHourCount() {
            return hourCount;
        }

        public void setHourCount(int hourCount) {
            this.hourCount = hourCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSeparateSize() {
            return separateSize;
        }

        public void setSeparateSize(int separateSize) {
            this.separateSize = separateSize;
        }

        public int getStrategyType() {
            return strategyType;
        }

        public void setStrategyType(int strategyType) {
            this.strategyType = strategyType;
        }
    }
}
