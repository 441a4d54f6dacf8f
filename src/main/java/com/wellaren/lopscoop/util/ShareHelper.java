/*
 * Shares links either through the Facebook SDK share dialog or as plain text sent to a named app
 * package. create replaces a static instance with a new one bound to the given Activity. shareLink
 * builds a new dialog and callback manager on each call, shows the link, registers ShareCallback
 * to toast the outcome, then clears the static reference. shareToWhatsApp hands the link to
 * shareText, which targets the package if it is installed and otherwise shows a toast asking the
 * user to install it.
 */
package com.wellaren.lopscoop.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.util.toast.ToastUtil;

public class ShareHelper {

    private Activity activity;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Used when the link is null or the text "null", which is what "" + null produces.
     */
    private String defaultShareUrl = "http://www.newsportal.example";

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    private static ShareHelper instance;

    public static ShareHelper create(Activity activity) {
        instance = null;
        instance = new ShareHelper(activity);
        return instance;
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(activity);
        callbackManager = CallbackManager.Factory.create();
    }

    private void clearInstance() {
        instance = null;
    }

    public void shareLink(String link, String name, String description) {
        if (link == null || link.equals("null"))
            link = defaultShareUrl;
        // The dialog and callback manager are rebuilt on every share, so each call registers
        // against a new pair.
        initShareDialog();

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();

        shareDialog.show(linkContent);
        shareDialog.registerCallback(callbackManager, new ShareCallback());

        // Only the static reference is cleared; this object and its dialog stay usable through
        // references the caller still holds.
        clearInstance();
    }

    public void shareToWhatsApp(String link, String name, String description) {
        if (link == null || link.equals("null"))
            link = defaultShareUrl;
        if (!"".equals(description))
            placeholder("wapp", description,
                    name, link);
        // Only the link goes into the share intent; name and description are not sent.
        shareText("com.whatsapp", link);
    }

    private void placeholder(String s, String description, String name, String link) {

    }

    private void shareText(String packName, String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        // A null packName opens the system chooser instead of targeting one app.
        if (packName != null) {
            if (NavigationHelper.isAppInstalled(activity, packName)) {
                shareIntent.setPackage(packName);
                activity.startActivity(shareIntent);
            } else {
                // An unlisted package keeps "the", so the toast reads "install the first".
                String msg = "the";
                switch (packName) {
                    case "com.bsb.hike":
                        msg = "Hike";
                        break;
                    case "com.whatsapp":
                        msg = "WhatsApp";
                        break;
                    case "com.facebook.orca":
                        msg = "Messenger";
                        break;
                }
                Toast.makeText(LopscoopApp.getContext(), "install " + msg + " first",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.startActivity(Intent.createChooser(shareIntent,
                    "Share to"));
        }
    }

    /**
     * Inner class, so each result toast is shown on the enclosing helper's activity.
     */
    private class ShareCallback implements FacebookCallback<Sharer.Result> {

        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtil.show(activity, R.string.share_success);
        }

        @Override
        public void onCancel() {
            ToastUtil.show(activity, R.string.share_cancel);
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtil.show(activity, R.string.share_error);
        }
    }
}
