/*
 * Wraps a single TaskRateBean; getTaskRate() returns null until setTaskRate() has stored one.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class Task implements Serializable{
    public TaskRateBean getTaskRate() {
        return taskRate;
    }

    public void setTaskRate(TaskRateBean taskRate) {
        this.taskRate = taskRate;
    }

    private TaskRateBean taskRate;
}
