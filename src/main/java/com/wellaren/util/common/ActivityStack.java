package com.wellaren.util.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open screens, newest on top.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * A screen that is destroyed leaves the stack.
     */
    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the newest screen and takes it off the stack.
     */
    public void pop_pre() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    /**
     * Finishes every screen on the stack.
     */
    public void exitApp() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
