/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.wellaren.lopscoop.common.event;

public class EventMarker {
}
