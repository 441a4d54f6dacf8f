package com.wellaren.util.device;

import android.content.Context;

/**
 * The phone's IMEI, read once; "" when the system does not give it.
 */
public class ImeiProvider {

    private static ImeiProvider instance;

    private final String imei;

    private ImeiProvider(Context context) {
        // Read once, so a permission granted later shows only after the process restarts.
        imei = DeviceInfo.read(context, 0);
    }

    /**
     * synchronized so two first callers do not both read; contexts passed after the first are
     * ignored.
     */
    public static synchronized ImeiProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ImeiProvider(context.getApplicationContext());
        }
        return instance;
    }

    public String getImei() {
        return imei;
    }
}
