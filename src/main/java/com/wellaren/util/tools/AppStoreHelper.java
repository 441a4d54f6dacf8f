package com.wellaren.util.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreHelper {

    /**
     * Opens the link (e.g. "market://details?id=...") in the Play Store app.
     */
    public static void openInStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only the Play Store app may take the link; without it startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
