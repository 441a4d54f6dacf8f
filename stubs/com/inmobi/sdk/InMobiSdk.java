// Stand-in for the InMobi SDK: initialising contacts no server.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    public static void init(Context context, String accountId) {
    }
}
