/*
 * Wraps a title string that is set only by the constructor.
 */
package com.wellaren.lopscoop.common.event;

public class EventTitle {

    private String title;

    public EventTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
