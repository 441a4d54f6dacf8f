/*
 * Shows a LoadingPopup centred on an anchor view. If it is not dismissed within 5000 ms, it closes
 * the popup and calls the given click listener with the anchor. One shared instance holds the
 * current popup, handler, listener and anchor, so a new show replaces any popup still pending.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.wellaren.lopscoop.common.widgets.LoadingPopup;

public class TimedPopupManager {
    private static TimedPopupManager instance;
    LoadingPopup popup;
    Handler timeoutHandler;
    View.OnClickListener clickListener;
    View anchorView;

    public static TimedPopupManager getInstance() {
        if (instance == null) {
            synchronized (TimedPopupManager.class) {
                if (instance == null) {
                    instance = new TimedPopupManager();
                }
            }

        }
        return instance;
    }



    public void show(Context context,View anchorView, View.OnClickListener clickListener) {
        this.clickListener=clickListener;
        this.anchorView=anchorView;
        // dismiss runs before the handler is replaced on the next line, because it removes the
        // pending message 0 from the previous handler and so cancels that popup's timeout.
        dismiss();
        createTimeoutHandler();
        popup=new LoadingPopup(context);
        // The popup is shown only when the anchor is attached to a window, but the timeout is
        // scheduled either way, so the listener still fires after 5 seconds.
        if (anchorView != null && anchorView.isAttachedToWindow() && popup != null) {
            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        timeoutHandler.sendEmptyMessageDelayed(0,5000);
    }

    public void createTimeoutHandler() {
        // The handler is created on the calling thread, so show must run on a thread with a
        // Looper, normally the main thread.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // dismiss still needs the handler to remove messages, so it runs before the field
                // is cleared.
                dismiss();
                timeoutHandler = null;
                clickListener.onClick(anchorView);
            }
        };

    }

    /**
     * Calling this before the timeout fires cancels the pending listener call.
     */
    public void dismiss() {
        if (popup != null) {
            timeoutHandler.removeMessages(0);
            popup.dismiss();
            popup = null;
        }
    }
}
