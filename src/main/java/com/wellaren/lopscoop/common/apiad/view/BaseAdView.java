/*
 * Base for ad views: keeps the current AdInfoBean, installs a click listener and records a show
 * event on each non-null setAdInfo, and forwards close requests to an optional OnAdClosedListener.
 * A click records an event and either downloads an ".apk" link, when storage permission is
 * granted, or opens the link as a web page.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.util.common.FileDownloader;

public abstract class BaseAdView extends LinearLayout{

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    private AdInfoBean adInfo;
    /**
     * Can be set directly or through setOnAdClosed; while it is null, close() does nothing.
     */
    public  OnAdClosedListener adClosedListener;

    public BaseAdView(Context context) {
        this(context, null);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Defers fully to LinearLayout's handling.
        return super.onTouchEvent(event);
    }

    public AdInfoBean getAdInfoBean(){
        return adInfo;
    }

    /**
     * A null ad clears the stored info but leaves any earlier click listener in place.
     */
    public void setAdInfo(AdInfoBean adInfoBean){
        adInfo = adInfoBean;
        if (adInfoBean != null) {
            BaseAdClickListener clickListener = new BaseAdClickListener(getContext(), adInfoBean);
            setOnClickListener(clickListener);
            // "0" records a show; the click listener records "1".
            reportAdEvent(adInfoBean,"0");
        }
    }

    private void reportAdEvent(AdInfoBean adInfo,String adId){
        HistoryRecorder.getInstance(getContext()).recordAdEvent(adInfo,adId);
    }

    /**
     * Only notifies; the view stays as it is, so subclasses hide themselves where needed.
     */
    public void close(){
        if (adClosedListener != null) {
            adClosedListener.onAdClosed();
        }

    }

    public void setOnAdClosed(OnAdClosedListener listener) {
        this.adClosedListener = listener;
    }

    private class BaseAdClickListener implements View.OnClickListener {

        private Context context;
        private AdInfoBean adInfo;

        public BaseAdClickListener(Context context, AdInfoBean adInfo) {
            this.adInfo = adInfo;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            reportAdEvent(adInfo, "1");
            String clickUrl = adInfo.getAdClickUrl();

            // ".apk" links are downloaded only when READ_EXTERNAL_STORAGE is granted; otherwise
            // they open as a web page, which needs the view's context to be an Activity.
            if (clickUrl.endsWith(".apk")) {
                int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    NavigationHelper.openWebDetail((Activity) context, clickUrl);
                } else {
                    FileDownloader.download(clickUrl,getContext());
                }
            } else {
                NavigationHelper.openWebDetail((Activity) context, clickUrl);
            }
        }
    }
}
