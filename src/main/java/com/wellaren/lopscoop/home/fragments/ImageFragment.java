/*
 * Shows one image full screen, with a back icon and a download icon that fade and slide away or
 * back each time the image is tapped. onCreateView reads the arguments, rewrites the image URL to
 * its larger variant and loads it with Glide. The download icon checks storage permission: it
 * either saves at once or requests permission with code 1, and onRequestPermissionsResult answers
 * that code by saving or showing a toast. The where, contentId, picId and picTitle values matter
 * only when saving, where they decide and fill a history entry.
 */
package com.wellaren.lopscoop.home.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.util.display.DensityUtil;

public class ImageFragment extends BaseFragment {

    @BindView(R.id.download)
    ImageView download;


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.img_back)
    ImageView imageBack;

    private String imageUrl;
    private String where;
    private String contentId;
    private int picId;
    private String picTitle;

    /**
     * Set on each tap from the back icon's visibility just before animateBars runs.
     */
    private boolean barVisible;

    @OnClick(R.id.download)
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            saveImage();
        }
    }

    @OnClick(R.id.img_back)
    public void onBack(View view) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_photo)
    public void onViewClicked() {
        // The back icon's visibility stands for both bars, since animateBars always changes the
        // two together.
        barVisible = imageBack.getVisibility() == View.VISIBLE ? true : false;
        animateBars(barVisible);
    }

    /**
     * Hides the bars when visible is true and shows them otherwise, sliding by 100 pixels while
     * fading. With true, alpha runs 1 to 0, the top bar moves from 0 to -100 and the bottom bar
     * from 0 to 100. With false, alpha runs 0 to 1, the top bar comes from -100 to 0 and the
     * bottom bar from 100 to 0, because -fromY is 100.
     */
    private void animateBars(boolean visible) {
        float startY = visible ? 1 : 0;
        float endY = visible ? 0 : 1;
        float fromYDelta = visible ? -100 : 0;
        float toYDelta = visible ? 100 : 0;
        float fromY = visible ? 0 : -100;
        AlphaAnimation alphaAnimation = new AlphaAnimation(startY, endY);
        alphaAnimation.setDuration(300);
        TranslateAnimation translateAnimationDown = new TranslateAnimation(0, 0, fromY, fromYDelta);
        translateAnimationDown.setDuration(300);
        TranslateAnimation translateAnimationUp = new TranslateAnimation(0, 0, -fromY, toYDelta);
        translateAnimationUp.setDuration(300);

        // Both sets share one AlphaAnimation and the same 300 ms length, so the two bars fade in
        // step.
        AnimationSet animationTop = new AnimationSet(false);
        animationTop.addAnimation(alphaAnimation);
        animationTop.addAnimation(translateAnimationDown);
        animationTop.setFillEnabled(true);

        AnimationSet animationBottom = new AnimationSet(false);
        animationBottom.addAnimation(alphaAnimation);
        animationBottom.addAnimation(translateAnimationUp);
        animationBottom.setFillEnabled(true);
        // Only the top set has a listener, yet its end also sets the download icon's visibility;
        // this holds because both sets last 300 ms.
        animationTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {

            }

            @Override
            public void onAnimationEnd(Animation a) {

                imageBack.setVisibility(visible ? View.GONE : View.VISIBLE);
                download.setVisibility(visible ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // The bars must be VISIBLE before a fade-in, or nothing would be drawn. When hiding, they
        // stay visible until onAnimationEnd sets them to GONE.
        if (!visible) {
            imageBack.setVisibility(View.VISIBLE);
            download.setVisibility(View.VISIBLE);
        }
        imageBack.startAnimation(animationTop);
        download.startAnimation(animationBottom);
    }

    /**
     * Downloads imageUrl through ImageLoader. Only images opened with where "imgFromPic" also get
     * a history record of type 2, carrying their content id, picture id and title.
     */
    private void saveImage() {
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.downloadImage(getContext(), imageUrl);
        // where is still null when the fragment had no arguments, hence the null check.
        if (where != null && where.equals("imgFromPic"))
            HistoryRecorder.getInstance(getContext()).record(2, contentId, picId, picTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            where = bundle.getString("where", "null");
            if (where.equals("imgFromNor")) {
                imageUrl = bundle.getString("url", "none");
                // For imgFromNor, every "_M=" is switched to "_P=", so "x?_M=1" loads "x?_P=1".
                imageUrl = imageUrl.replace("_M=", "_P=");
            } else {
                imageUrl = bundle.getString("url", "none");
                // Every other source swaps each "_th." for "_or.", so "a_th.jpg" loads "a_or.jpg".
                // Only this branch reads the content id, picture id and title that saveImage
                // records.
                imageUrl = imageUrl.replace("_th.", "_or.");
                contentId = bundle.getString("content_id", "");
                picId = bundle.getInt("picId");
                picTitle = bundle.getString("picTitle");
            }
        }

        // Shows a thumbnail at 20% size first, caches the downloaded source data on disk, and uses
        // the loading image both while waiting and on error. With no arguments, imageUrl is still
        // null here.
        Glide.with(getContext()).load(imageUrl).thumbnail(0.2F).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.loading_rect_vertical).error(R.mipmap.loading_rect_vertical).dontAnimate().into(ivPhoto);
        ((RelativeLayout.LayoutParams) imageBack.getLayoutParams()).topMargin = getStatusBarHeight() + DensityUtil.dpToPx(getContext(), 10.0F);
        ivPhoto.setBackgroundColor(Color.BLACK);

        return view;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Activity mActivity) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the one passed by onClick's permission request.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Reads the system status_bar_height dimension in pixels. If the platform has no such
     * resource, the identifier is 0 and the method returns 0, leaving the back icon with only its
     * 10 dp margin.
     */
    private int getStatusBarHeight() {
        int height = 0;
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = res.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
