/*
 * Stores one int, seconds, exposed as getTime/setTime; it reads 0 until set.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class WelfareBoxTreasureBean implements Serializable {
    private int seconds;

    public int getTime() {
        return seconds;
    }

    public void setTime(int seconds) {
        this.seconds = seconds;
    }

}
