/*
 * Turns JPush delivery on or off using the application context held by the Facebook SDK, so that
 * SDK must be initialised before this is called.
 */
package com.wellaren.lopscoop.util;

import cn.jpush.android.api.JPushInterface;

import com.facebook.FacebookSdk;

public class PushManager {
    public static void setPushEnabled(boolean enabled) {
        if(enabled) {
            JPushInterface.resumePush(FacebookSdk.getApplicationContext());
        } else {
            JPushInterface.stopPush(FacebookSdk.getApplicationContext());
        }
    }
}
