/*
 * Holds one message string behind a getter; nothing here assigns it.
 */
package com.wellaren.lopscoop.common.event;

public class EventMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
