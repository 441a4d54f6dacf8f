/*
 * Shows one ad as a list row in a wide or small layout, with title, brief and thumbnail, and
 * records show and click events through HistoryRecorder. The layout is chosen when the view is
 * built, from the ad_style attribute or the adShowType field, and is inflated again by
 * setmAdShowType, which rebinds the three view fields to the new children. bindAd fills the row
 * from an AdInfoBean and installs a click listener that opens the click URL as a web page, or
 * downloads it when it ends in ".apk" and storage permission is granted.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.util.display.DensityUtil;
import com.wellaren.util.common.FileDownloader;

public class AdContentListView extends LinearLayout {

    @BindView(R.id.tv_title_ad)
    TextView tvWideTitleAd;
    @BindView(R.id.tv_desc_ad)
    TextView tvWideDescAd;
    @BindView(R.id.iv_thumbnail_ad)
    MoppoImageView ivWideThumbnailAd;
    /**
     * Empty until setmAdShowType is called, so during construction only ad_style can select the
     * wide layout.
     */
    private String adShowType = "";
    private Context context;
    /**
     * Kept so setmAdShowType can apply the same XML attributes again.
     */
    AttributeSet attrs;

    public AdContentListView(Context context) {
        this(context, null);
    }

    public AdContentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContentListView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        applyStyle(attrs);
    }

    private void applyStyle(AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdContentListView);
        int adStyle = typedArray.getInt(R.styleable.AdContentListView_ad_style,0);
        // Wide when ad_style is 1 or the show type is "wide"; any other value, including the
        // default 0, gives the small layout.
        if (adStyle == 1 || adShowType.equals("wide")) {
            inflateLayout(R.layout.fragment_list_item_wide_ad);
        } else {
            inflateLayout(R.layout.fragment_list_item_small_ad);
        }
    }

    private void inflateLayout(int layoutId){
        View wideView = View.inflate(context, layoutId, null);
        // Fields are bound from the inflated child, so both row layouts must contain the three
        // ids.
        ButterKnife.bind(this, wideView);
        wideView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        addView(wideView);

        // Sets this view's own params to full width and wrapped height with a 5dp bottom gap
        // between rows, replacing whatever params it had.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginBottom = DensityUtil.dpToPx(context,5f);
        params.bottomMargin = marginBottom;
        setLayoutParams(params);
    }

    public void bindAd(AdInfoBean adInfo){
        // A null ad hides the whole row; otherwise every bind makes the row visible and records a
        // show event with "0".
        if (adInfo == null) {
            setVisibility(GONE);
        } else {
            AdContentClickListener clickListener = new AdContentClickListener(context, adInfo);
            setOnClickListener(clickListener);
            setVisibility(VISIBLE);

            String titleAd = adInfo.getAdTitle();
            String descAd = adInfo.getAdBrief();
            String imageUrl = adInfo.getAdImageUrl();

            bindValue(titleAd,tvWideTitleAd);
            bindValue(descAd,tvWideDescAd);
            bindValue(imageUrl,ivWideThumbnailAd);
            reportAdEvent(adInfo,"0");
        }
    }

    private void bindValue(String value,View view){
        // An empty value hides just that field, so a row without a thumbnail still shows its title
        // and brief.
        if (StringUtils.isNotEmpty(value)) {
            view.setVisibility(VISIBLE);
            if (view instanceof TextView) {
                ((TextView)view).setText(value);
            }
            if (view instanceof ImageView) {
                ImageLoader.loadRectImageWithFallback(context, value, (ImageView) view);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    public void setmAdShowType(String adShowType) {
        this.adShowType = adShowType;
        // Drops the current children before inflating again; the new layout is empty until bindAd
        // is called again.
        removeAllViews();
        applyStyle(attrs);
    }

    /**
     * The second argument is an event code: "0" when shown, "1" when clicked.
     */
    private void reportAdEvent(AdInfoBean adInfo,String adId){
        HistoryRecorder.getInstance(context).recordAdEvent(adInfo,adId);
    }

    private class AdContentClickListener implements OnClickListener {

        private Context context;
        private AdInfoBean adInfo;

        public AdContentClickListener(Context context, AdInfoBean adInfo) {
            this.adInfo = adInfo;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            reportAdEvent(adInfo, "1");
            String clickUrl = adInfo.getAdClickUrl();

            // ".apk" links are downloaded only when READ_EXTERNAL_STORAGE is granted; otherwise,
            // like every other link, they open as a web page. The cast requires the view's context
            // to be an Activity.
            if (clickUrl.endsWith(".apk")) {
                int permission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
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
