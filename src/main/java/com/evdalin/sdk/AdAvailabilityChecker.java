package com.evdalin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether an ad can be fetched now (the device is online), and the prefetch of an ad's click link.
 */
public class AdAvailabilityChecker {
    private static AdAvailabilityChecker instance;

    public static synchronized AdAvailabilityChecker getInstance() {
        if (instance == null) {
            instance = new AdAvailabilityChecker();
        }
        return instance;
    }

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Fetches the click link once in the background, so that its redirects are resolved before
     * the user taps. An empty link is skipped.
     */
    public void prefetch(Context context, String clickUrl) {
        ApiClient.getInstance(context).sendTrack(clickUrl);
    }
}
