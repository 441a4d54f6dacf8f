/*
 * Forwards the refreshed Firebase instance-id token to AppsFlyer as its uninstall-tracking token
 * each time Firebase rotates it, so AppsFlyer's server gets the newest one.
 */
package com.wellaren.lopscoop.receiver;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyNewInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
      FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        if (instanceId != null){
            String token = instanceId.getToken();
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        }

    }
}
