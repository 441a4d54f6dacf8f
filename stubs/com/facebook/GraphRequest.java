// Stand-in for the Facebook SDK's GraphRequest: a "me" request answers on the main looper with the
// requested fields of the profile that the log-in stand-in was given, and with null without one.
// Nothing is fetched from Facebook.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private String fields = "id,name";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        if (parameters.getString("fields") != null) {
            fields = parameters.getString("fields");
        }
    }

    /**
     * Returns nothing here; the real executeAsync returns the GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(answer(), new GraphResponse());
            }
        });
    }

    private JSONObject answer() {
        if (accessToken == null || accessToken.profile == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (accessToken.profile.has(field.trim())) {
                    result.put(field.trim(), accessToken.profile.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return result;
    }
}
