// Stand-in for Google Mobile Ads' AdView: no ad is ever loaded, so destroying frees nothing.
package com.google.android.gms.ads;

/**
 * Not a view here, unlike the real AdView, which is a ViewGroup.
 */
public final class AdView {
    public void destroy() {
    }
}
