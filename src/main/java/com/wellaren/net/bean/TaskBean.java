package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * One task: isOpen "1" shows it; schedule counts towards aims; status is its state.
 */
public class TaskBean implements Serializable {

    /**
     * The text "1", not a number; compare it as a string.
     */
    private String isOpen;
    private String integral;
    /**
     * Progress measured against aims, e.g. 3 of 5.
     */
    private int schedule;
    private int aims;
    private int status;
    private String desc;
    private String extendedField;

    public String getIsOpen() {
        return isOpen;
    }

    public String getIntegral() {
        return integral;
    }

    public int getSchedule() {
        return schedule;
    }

    public int getAims() {
        return aims;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtendedField() {
        return extendedField;
    }

}
