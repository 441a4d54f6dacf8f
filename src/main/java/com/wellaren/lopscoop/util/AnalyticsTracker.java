/*
 * Sends named events to the AppsFlyer SDK through a lazily created singleton; getInstance also
 * stores the SDK instance in a static field that both tracking methods read, so it has to run
 * before either of them.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

	private static AnalyticsTracker instance;
	private static AppsFlyerLib appsFlyer;

	public static AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		appsFlyer = AppsFlyerLib.getInstance();
		
		return instance;
	}

	public void trackEvent(String event, Context context){
		Map<String, Object> trackingContent = new HashMap<String, Object>();
		// The event name is both the key and the value of the one attribute sent.
		trackingContent.put(event, event);
		appsFlyer.trackEvent(context, event, trackingContent);
	}
	
	public void trackEventWithValue(String key, String value, Context context){
		Map<String, Object> trackingContent = new HashMap<String, Object>();
		trackingContent.put(key, value);
		appsFlyer.trackEvent(context, key, trackingContent);
	}

}
