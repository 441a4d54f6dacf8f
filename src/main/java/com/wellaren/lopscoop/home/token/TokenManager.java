/*
 * Holds one shared token, which syncToken fills with the device's Google advertising ID on a
 * background thread and saves to AppPreferences. It then reports onConfirm for a non-empty ID, or
 * onCancel for an empty or null ID or any exception. The callback runs on that background thread
 * and is notified only if it was set before the thread finishes.
 */
package com.wellaren.lopscoop.home.token;

import android.content.Context;

import com.wellaren.lopscoop.home.contract.ActionCallback;
import com.wellaren.lopscoop.util.AdvertisingIdUtil;
import com.wellaren.util.db.AppPreferences;

//获取token单例类
public class TokenManager {
    private static TokenManager instance = null;
    //全局token
    private static String token = "";
    private ActionCallback callback;

    static String setToken(String token) {
        TokenManager.token = token;
        return token;
    }

    /**
     * Checks instance both outside and inside the class lock, so the lock is taken only while no
     * instance exists yet.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    //同步google advertisingId
    public void syncToken(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setToken(AdvertisingIdUtil.getAdvertisingIdInfo(context).getId());
                    // The value saved is whatever setToken just stored, null included, and it is
                    // saved before the callback is chosen.
                    AppPreferences.getInstance(context).setGoogleAdId(token);
                    if (token != null && !"".equals(token)) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    } else {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }
        }).start();
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
