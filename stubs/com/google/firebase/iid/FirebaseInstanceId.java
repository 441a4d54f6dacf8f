// Stand-in for Firebase's FirebaseInstanceId: the token is made on this device (a random id, kept
// for the process) instead of being issued by Firebase.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, unlike Firebase.
        return token;
    }
}
