package com.wellaren.net.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The application, as the network layer sees it; set once at start by NetworkInitializer.
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Null until init; callers such as NetworkUtils fail when called before it.
     */
    public static Application get() {
        return application;
    }

    /**
     * True for a debuggable build; request bodies are then logged.
     */
    public static boolean isDebuggable() {
        // False before init, so nothing is logged that early.
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
