// Stand-in for the Facebook SDK's ShareDialog: nothing is posted to Facebook. The link (with its
// quote) goes to Android's share sheet under Facebook's share request code, and the activity
// result, handed to the callback manager, becomes the share callback: OK is a success, anything
// else a cancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static final int SHARE_REQUEST_CODE = 64207;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        register(callbackManager, SHARE_REQUEST_CODE, callback);
    }

    public void show(ShareLinkContent content) {
        share(activity, content, SHARE_REQUEST_CODE);
    }

    static void register(CallbackManager callbackManager, int requestCode, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
        });
    }

    static void share(Activity activity, ShareLinkContent content, int requestCode) {
        String text = String.valueOf(content.getContentUrl());
        if (content.getQuote() != null) {
            text = content.getQuote() + "\n" + text;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The callback gets the share sheet's result; the real dialog reports whether Facebook
        // made the post.
        activity.startActivityForResult(Intent.createChooser(send, null), requestCode);
    }
}
