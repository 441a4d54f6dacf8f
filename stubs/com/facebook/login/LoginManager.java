// Stand-in for the Facebook SDK's LoginManager: no Facebook sign-in is made. A log-in answers,
// through the callback manager the callback was registered with, with the user that a test or the
// start example set with setNextLoginUser (once), and with a cancel when none was set.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken nextLogin;
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Sets the user the next log-in returns: its token and its Graph profile (id, name, ...). */
    public static void setNextLoginUser(String token, JSONObject profile) {
        nextLogin = new AccessToken(token, profile);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            AccessToken token = nextLogin;
            nextLogin = null;
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final CallbackManager manager = callbackManager;
        // The result is fixed when the call is made, and the fragment and permissions are ignored;
        // the real SDK opens a log-in screen.
        final int resultCode = nextLogin != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager != null) {
                manager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, null);
            }
        });
    }

    public void logOut() {
        // No Facebook session is kept by this stand-in.
    }
}
