/*
 * Sends app events to Facebook through one shared AppEventsLogger that is built from the
 * application context of the first Activity passed to getInstance. Each log method packs its
 * arguments into a Bundle under Facebook's standard parameter keys and logs them under a standard
 * event name.
 */
package com.wellaren.lopscoop.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * The type Facebook event logger.
 */
public class FacebookEventLogger {

    /**
     * Bound to the application context, not the Activity, so the shared instance does not keep a
     * finished Activity alive.
     */
    private AppEventsLogger eventLogger;
    private static FacebookEventLogger instance;

    private FacebookEventLogger(Activity activity) {
        eventLogger = AppEventsLogger.newLogger(activity.getApplicationContext());
    }

    /**
     * Gets instance.
     *
     * @param activity the activity
     * @return the instance
     */
    public static FacebookEventLogger getInstance(Activity activity) {
        // Only the first caller's Activity is used; later calls return the same logger and ignore
        // their argument.
        if (instance == null) {
            instance = new FacebookEventLogger(activity);
        }
        return instance;
    }

    /**
     * Log registration.
     *
     * @param registration_method the registration method
     */
    public void logRegistration(String registration_method) {
        Bundle params = new Bundle();
        params.putString("fb_registration_method", registration_method);
        // The method string is sent as the single event parameter.
        eventLogger.logEvent("fb_mobile_complete_registration", params);
    }

    public void logContentView(String contentType, String content, String contentId, String currency, double valueToSum) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", contentType);
        params.putString("fb_content", content);
        params.putString("fb_content_id", contentId);
        params.putString("fb_currency", currency);
        // valueToSum is passed as the event's numeric value, separate from the string parameters
        // in the Bundle.
        eventLogger.logEvent("fb_mobile_content_view", valueToSum, params);
    }
}
