// Stand-in for the Facebook SDK's MessageDialog (Messenger): like the ShareDialog stand-in, under
// Messenger's request code; nothing is sent to Facebook.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class MessageDialog {
    private static final int MESSAGE_REQUEST_CODE = 64208;

    public MessageDialog(Activity activity) {
    }

    public static void show(Activity activity, ShareLinkContent content) {
        ShareDialog.share(activity, content, MESSAGE_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ShareDialog.register(callbackManager, MESSAGE_REQUEST_CODE, callback);
    }
}
