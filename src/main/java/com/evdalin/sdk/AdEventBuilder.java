package com.evdalin.sdk;

public class AdEventBuilder {

    /**
     * type is "1" loaded, "2" shown, "3" clicked or "-1" closed; the two ids come from the ad's
     * response, api is the ad unit.
     */
    public static TrackingEvent build(String type, String taskId, String adId, String api) {
        TrackingEvent event = new TrackingEvent();
        event.put("et", type);
        event.put("tid", taskId);
        event.put("aid", adId);
        event.put("api", api);
        return event;
    }
}
