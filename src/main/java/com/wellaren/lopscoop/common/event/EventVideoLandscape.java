/*
 * Serializable landscape flag, fixed at construction and read through getIsLandscape.
 */
package com.wellaren.lopscoop.common.event;

import java.io.Serializable;

public class EventVideoLandscape implements Serializable {

    private boolean isLandscape;

    public EventVideoLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public boolean getIsLandscape() {
        return isLandscape;
    }

}
