/*
 * Empty marker interface; ContentReporter uses it as the view type it attaches.
 */
package com.wellaren.lopscoop.base.listener;

public interface BaseListener {

}
