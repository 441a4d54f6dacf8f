// Stand-in for Google Mobile Ads' PublisherInterstitialAd (only the type is used).
package com.google.android.gms.ads.doubleclick;

public final class PublisherInterstitialAd {
}
