package com.evdalin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Opens an ad's click target: a link, a store page or the in-app browser.
 */
public class ClickHandler {
    private static ClickHandler instance;

    public static synchronized ClickHandler getInstance() {
        if (instance == null) {
            instance = new ClickHandler();
        }
        return instance;
    }

    /**
     * Ad fields that arrive in Base64 (the creative's HTML); "" if the text is not Base64.
     */
    public String decodeBase64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * Opens the link in the given store app; the plain link if that app cannot open it.
     */
    public void openGooglePlay(String url, String storePackage, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(storePackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openLink(url, context);
        }
    }

    public void openInAppBrowser(String url, Context context) {
        Intent intent = new Intent(context, BrowserAdActivity.class);
        intent.putExtra(StringDecoder.decode(EncodedStrings.EXTRA_URL_KEY), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log("" + e);
        }
    }

    public void openLink(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log("" + e);
        }
    }
}
