/*
 * Starts the Audience Network SDK once per process. initialize2 skips the call when the SDK
 * already reports itself initialized, and this class receives the completion callback and logs its
 * message.
 */
package com.wellaren.lopscoop.base;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    static void initialize2(Context context) {
        if(!AudienceNetworkAds.isInitialized(context))
        {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
