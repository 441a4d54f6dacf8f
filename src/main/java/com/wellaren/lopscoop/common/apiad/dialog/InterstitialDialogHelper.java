/*
 * Shows an interstitial ad in a full-screen dialog: an AdInterstitialView is given the ad info and
 * set as the dialog content, and the view's close callback dismisses the dialog. The window is
 * centred and sized to match the parent in both directions, and a tap outside or the back key
 * cancels it as well.
 */
package com.wellaren.lopscoop.common.apiad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.view.AdInterstitialView;
import com.wellaren.lopscoop.common.apiad.view.BaseAdView;
import com.wellaren.net.bean.AdInfoBean;

/**
 * 插屏广告弹窗辅助类
 *
 */
public class InterstitialDialogHelper {

    /**
     * 显示插屏广告弹窗
     */
    public static void showInterstitialAd(Context context, AdInfoBean adInfoBean) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FullScreen);
        AdInterstitialView adInterstitialView = new AdInterstitialView(context);
        adInterstitialView.setAdInfo(adInfoBean);
        // The anonymous listener captures the local dialog, so that variable must stay effectively
        // final.
        adInterstitialView.setOnAdClosed(new BaseAdView.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(adInterstitialView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

}
