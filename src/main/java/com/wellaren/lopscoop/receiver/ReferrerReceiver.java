/*
 * Handles the install-referrer broadcast. It escapes the referrer string, drops empty or "not set"
 * values and logs analytics events. A referrer with a campaign parameter is saved to
 * AppPreferences together with a pending flag. If the network is up and the strategy config
 * supplies a menu activity page URL, the flag is cleared, a referrer-received flag is set,
 * setShowAd is given 5 and that URL opens in a new task.
 */
package com.wellaren.lopscoop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.AnalyticsTracker;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.db.AppPreferences;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String referrer = intent.getStringExtra("referrer");

        if (StringUtils.isEmpty(referrer)) {
            return;
        }
        // Turns the whole referrer into one escaped value. For example, utm_source=x&utm_medium=y
        // becomes utm_source%3Dx%26utm_medium%3Dy.
        referrer = referrer.replace("=", "%3D");
        referrer = referrer.replace("&", "%26");

        // Matches only the percent-encoded form, so it catches a referrer only when its space
        // already arrives as %20.
        if (referrer.indexOf("not%20set") != -1) {
            return;
        }

        AnalyticsTracker2.getInstance(context).logToggle("reFerrer_Receiver");
        AnalyticsTracker.getInstance().trackEvent("reFerrer_Receiver", context);

        // Receives the escaped string. Without a campaign parameter the else branch returns, so
        // nothing is saved and no page opens.
        if (NavigationHelper.hasCampaignParam(referrer)) {

            AnalyticsTracker2.getInstance(context).logToggle("reFerrer_Receiver_isReferrer");
            AnalyticsTracker.getInstance().trackEvent("reFerrer_Receiver_isReferrer", context);

            AppPreferences.getInstance(context).setGpReferrer(referrer);
            AppPreferences.getInstance(context).setReferrerReceiverFlag(true);
            Logger.log("ReferrerReceiver", "ReferrerReceiver");
        } else {
            Logger.log("ReferrerReceiver", "ReferrerReceiverelse");
            return;
        }

        // The flag was just set to true, so this reads back the stored value. It is cleared only
        // on the branch that opens the page, so it stays true when the network is down or no URL
        // is configured.
        if (AppPreferences.getInstance(context).isReferrerReceiverFlag()) {
            if (NavigationHelper.isNetworkConnected()) {

                if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(context) != null
                        && StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(context).getUrl() != null) {
                    Logger.log("ReferrerReceiver", "ReferrerReceiver1");

                    AnalyticsTracker2.getInstance(context).logToggle("reFerrer_onReceive_events");
                    AnalyticsTracker.getInstance().trackEvent("reFerrer_onReceive_events", context);

                    AppPreferences.getInstance(context).setReferrerReceiverFlag(false);
                    AppPreferences.getInstance(context).setReferrerReceiver(true);
                    AppPreferences.getInstance(context).setShowAd(5);

                    NavigationHelper.openWebViewNewTask(context,
                            StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(context).getUrl(),
                            "title_hide");
                }
            } else {
                // Offline: only a toast is shown, and the pending flag keeps its true value.
                ToastUtil.show(context, context.getResources().getString(R.string.network_is_unavailable));
            }
        }
    }
}
