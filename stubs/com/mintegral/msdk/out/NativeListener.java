// Stand-in for Mintegral's NativeListener.
package com.mintegral.msdk.out;

import java.util.List;

public class NativeListener {
    public static class Template {
        final int id;
        final int adNum;

        public Template(int id, int adNum) {
            this.id = id;
            this.adNum = adNum;
        }
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> frames);

        void onLoggingImpression(int adsourceType);
    }
}
