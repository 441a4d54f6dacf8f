// Stand-in for the Facebook SDK's AccessToken: the token of a log-in and the profile of its user,
// which the Graph "me" request of this stand-in answers with.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private final String token;
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
