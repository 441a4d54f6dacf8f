/*
 * Serializable holder for a toolbar title set once in the constructor. toString renders a title
 * "News" as EventToolbar{currentTitle='News'}.
 */
package com.wellaren.lopscoop.common.event;

import java.io.Serializable;

public class EventToolbar implements Serializable {

    private String currentTitle;

    public EventToolbar(String title) {
        currentTitle = title;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    @Override
    public String toString() {
        return "EventToolbar{" +
                "currentTitle='" + currentTitle + '\'' +
                '}';
    }


}
