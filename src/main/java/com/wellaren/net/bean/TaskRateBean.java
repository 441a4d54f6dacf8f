/*
 * Carries seven String values with plain accessors and is held inside Task as its taskRate field.
 * Nothing is parsed or validated, so a value stays null until its setter runs and comes back
 * exactly as stored.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Matches OpenBoxBean field for field but is a separate type, so a change to one class's fields
 * does not carry over to the other.
 */
public class TaskRateBean implements Serializable {

    private String allRate;
    private String msg;
    private String nowRate;
    private String taskRate;
    private String taskSingleScore;
    private String taskStatus;
    private String taskType;

    public String getAllRate() {
        return allRate;
    }

    public void setAllRate(String allRate) {
        this.allRate = allRate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNowRate() {
        return nowRate;
    }

    public void setNowRate(String nowRate) {
        this.nowRate = nowRate;
    }

    public String getTaskRate() {
        return taskRate;
    }

    public void setTaskRate(String taskRate) {
        this.taskRate = taskRate;
    }

    public String getTaskSingleScore() {
        return taskSingleScore;
    }

    public void setTaskSingleScore(String taskSingleScore) {
        this.taskSingleScore = taskSingleScore;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
