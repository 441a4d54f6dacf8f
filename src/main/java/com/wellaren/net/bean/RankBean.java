/*
 * Groups three int totals with a list of per-entry records held in the nested
 * UserIntegralGradesBean. Accessors store and return values as they are, so the list getter hands
 * back the same list object the setter received, and changes made through it show up in this bean.
 * The ints read 0 and the list reads null until set.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class RankBean implements Serializable {

    private int integral;
    private int lesspoints;
    private int sort;
    /**
     * May be null as well as empty, so code that iterates it has to check for both.
     */
    private List<UserIntegralGradesBean> userIntegralGrades;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLesspoints() {
        return lesspoints;
    }

    public void setLesspoints(int lesspoints) {
        this.lesspoints = lesspoints;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<UserIntegralGradesBean> getUserIntegralGrades() {
        return userIntegralGrades;
    }

    public void setUserIntegralGrades(List<UserIntegralGradesBean> userIntegralGrades) {
        this.userIntegralGrades = userIntegralGrades;
    }

    /**
     * Static nested, so it can be built without a RankBean instance, and Serializable because
     * serializing the outer bean also writes each list element, which would throw
     * NotSerializableException otherwise.
     */
    public static class UserIntegralGradesBean implements Serializable {

        private long createTime;
        private double ecpm;
        private String icon;
        private int id;
        private String name;
        /**
         * Separate from the outer class's sort field; setting one does not change the other.
         */
        private int sort;
        private int totalIntegral;
        private long updateTime;
        /**
         * Like icon and name, this String stays null until set, while the numeric fields start at
         * 0.
         */
        private String extraBonus;

        public String getExtraBonus() {
            return extraBonus;
        }

        public void setExtraBonus(String extraBonus) {
            this.extraBonus = extraBonus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(int totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
