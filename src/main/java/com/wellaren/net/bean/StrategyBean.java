package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ad strategy: whether it is open, how often and which ad networks in turn.
 */
public class StrategyBean implements Serializable {

    /**
     * Integer, not int, so a missing value stays null rather than 0; unboxing a null throws.
     */
    private Integer is_open;
    private int interval;
    private int number;
    private String every;
    private String close_time;
    /**
     * Outer list in the order the ads take turns; each inner list holds the strings of one turn.
     */
    private List<List<String>> ad_list;

    public Integer getIs_open() {
        return is_open;
    }

    public int getInterval() {
        return interval;
    }

    public int getNumber() {
        return number;
    }

    public String getEvery() {
        return every;
    }

    public String getClose_time() {
        return close_time;
    }

    public List<List<String>> getAd_list() {
        return ad_list;
    }

}
