// Stand-in for Mintegral's Campaign (a native ad); the stand-in never loads one.
package com.mintegral.msdk.out;

public class Campaign {
    private String iconUrl;
    private String appName;
    private String appDesc;
    private String adCall;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }
}
