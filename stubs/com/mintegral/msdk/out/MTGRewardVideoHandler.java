// Stand-in for Mintegral's MTGRewardVideoHandler: loads no video (never ready) and reports
// "no fill" on the main looper.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGRewardVideoHandler {
    private RewardVideoListener listener;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final RewardVideoListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onVideoLoadFail("no fill"));
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty: nothing ever loads, so nothing plays.
     */
    public void show(String rewardId, String userId) {
    }

    public void clearVideoCache() {
    }
}
