// Stand-in for Google Mobile Ads' PublisherAdView (the type, and destroy() for the ad cleaner).
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdView {
    public void destroy() {
    }
}
