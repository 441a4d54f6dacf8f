// Stand-in for JAnalytics' JAnalyticsInterface: no analytics are collected or sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here; JAnalytics starts its SDK.
     */
    public static void init(Context context) {
    }
}
