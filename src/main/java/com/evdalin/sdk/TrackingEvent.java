package com.evdalin.sdk;

import java.util.HashMap;

/**
 * One ad event, as the parameters ApiClient.reportAd posts. Built by AdEventBuilder.
 */
public class TrackingEvent extends HashMap<String, String> {
}
