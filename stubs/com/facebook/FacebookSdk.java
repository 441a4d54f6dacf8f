// Stand-in for the Facebook SDK's FacebookSdk: hands out the application context, which the real
// SDK captures when it starts with the application.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    /**
     * Gives the application context even before any SDK initialisation; the real
     * getApplicationContext throws until the SDK is initialised.
     */
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
