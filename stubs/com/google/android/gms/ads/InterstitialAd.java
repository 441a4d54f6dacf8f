// Stand-in for Google Mobile Ads' InterstitialAd (only the type is used).
package com.google.android.gms.ads;

public final class InterstitialAd {
}
