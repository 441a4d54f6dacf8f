/*
 * Hosts the detail screen for one content item as fragments inside a single container and reports
 * completed shares to the server. onExtrasReceived reads a serialized ContentBean, and its content
 * type selects the first fragment through FragmentFactory. pushFragment layers further fragments
 * on top with a back-stack entry. Share results arrive through the Facebook callbackManager or
 * through request codes in onActivityResult, and successful ones call reportShareAction, which
 * sends and then clears the pending share data held in AppPreferences. ActivityTracker's count of
 * registered activities decides whether the close-all button shows.
 */
package com.wellaren.lopscoop.lopscoop.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseDetailActivity;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.FragmentFactory;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.image.fragment.ImageSlideFragment;
import com.wellaren.lopscoop.home.fragments.ImageFragment;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.toast.ActivityTracker;
import com.wellaren.util.toast.ToastUtil;

public class DetailFragmentActivity extends BaseDetailActivity implements BaseListener {


    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.detail_main_fragment)
    FrameLayout detailMainFragment;
    /**
     * fragmentManager and transaction are replaced by initTransaction on every navigation, so
     * transaction always refers to the newest transaction.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * The fragment created last, which onBackPressed checks to decide whether to restore the app
     * bar.
     */
    private BaseFragment currentFragment;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    @BindView(R.id.tvTitle)
    TextView tvAppbarTitle;
    /**
     * The extras bundle kept so that navigateTo can hand it unchanged to the first fragment.
     */
    Bundle arguments;
    private CallbackManager callbackManager;
    private ContentReporter shareTracker;
    private ShareDialog shareDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail_main_fragment;
    }

    /**
     * Content type 3 opens the fragment tagged "Video Detail". Type 6 opens "Pictures" and also
     * puts the item's title in the app bar. Any other type creates no fragment, and a null bundle
     * is ignored.
     */
    @Override
    protected void onExtrasReceived(Bundle arguments) {
        if (arguments != null) {
            this.arguments = arguments;
            ContentBean bean = (ContentBean) arguments.getSerializable("content_bean");
            int contentType = bean.getContentType();
            String title = bean.getTitle();
            switch (contentType) {
                case 3:
                    navigateTo("Video Detail");
                    break;
                case 6:
                    navigateTo("Pictures");
                    tvAppbarTitle.setText(title);
                    break;
            }
        }
    }

    /**
     * The close button shows only if the tracker already holds an activity before this one
     * registers. For example, the first activity sees a count of 0 and hides the button, while a
     * second sees 1 and shows it. The check comes before addActivity so that this activity does
     * not count itself.
     */
    @Override
    protected void setupDetail() {
        if (ActivityTracker.getInstance().getActivityCount() > 0) {
            icloseback.setVisibility(View.VISIBLE);
        } else {
            icloseback.setVisibility(View.GONE);
        }
        ActivityTracker.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback manager must exist before registerCallback below, and before
        // onActivityResult forwards request code 64207 to it.
        callbackManager = CallbackManager.Factory.create();
        shareTracker = new ContentReporter(this);
        shareTracker.attachView(this);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(DetailFragmentActivity.this, getResources().getString(R.string.share_fb_success));
                // A successful Facebook share is reported with code "1"; cancel and error only
                // show a toast.
                reportShareAction("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(DetailFragmentActivity.this, getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(DetailFragmentActivity.this, getResources().getString(R.string.share_fb_failure));
            }
        });
    }

    /**
     * Request codes 1000 and 1004 report "12" and "4" only on RESULT_OK, and 64208 reports "14"
     * only on RESULT_OK. Code 1003 reports "13" whatever the result. Code 64207 is passed to
     * callbackManager, which routes it to the FacebookCallback registered in onCreate. Any other
     * code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_success));
                    reportShareAction("12");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_cancel));
                }
                break;
            case 1004:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_success));
                    reportShareAction("4");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_cancel));
                }
                break;
            case 1003:
                reportShareAction("13");

                break;
            case 64208:
                if (resultCode == RESULT_OK) {
                    reportShareAction("14");
                }
                break;
            case 64207:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Always keep the loading view hidden
        super.setLoadingVisible(false);
    }


    /**
     * Reads the stored share id, type and URL, sends them with the given share code and the
     * current token, and then clears them, so a later result cannot resend the same share data.
     */
    public void reportShareAction(String shareCode) {
        String id = AppPreferences.getInstance(this).getShareContentId();
        String type = AppPreferences.getInstance(this).getShareType();
        String url = AppPreferences.getInstance(this).getShareUrl();
        shareTracker.commentClick(shareCode, id, TabLayoutHelper.getToken(), type, "", url);
        AppPreferences.getInstance(this).clearShareContentPrefs();
    }

    /**
     * Replaces whatever is in the container with a new fragment for the tag, passing the saved
     * extras. commitAllowingStateLoss lets this run after the state has been saved, but the change
     * is lost if the activity is then restored.
     */
    public void navigateTo(String id) {
        initTransaction();
        currentFragment = FragmentFactory.createFragment(id);
        currentFragment.setArguments(arguments);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.detail_main_fragment, currentFragment, id);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides the current fragment and adds a newly created one for the tag, with ext as its
     * arguments. The back-stack entry lets Back undo the step and show the previous fragment
     * again.
     */
    public void pushFragment(View presView, String fragmentTag, Bundle ext) {
        BaseFragment preFragment = currentFragment;
        initTransaction();
        currentFragment = FragmentFactory.createFragment(fragmentTag);
        currentFragment.setArguments(ext);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(fragmentTag);
        if (currentFragment.isAdded()) {
            transaction.hide(preFragment).show(currentFragment);
        } else {
            transaction.hide(preFragment).add(R.id.detail_main_fragment, currentFragment).commitAllowingStateLoss();
        }
    }

    /**
     * icloseback finishes every activity the tracker holds, while ll_back finishes only this one;
     * both play the same slide animation.
     */
    @Override
    protected void setupViews() {
        icloseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTracker.getInstance().finishAll();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * A fragment transaction can be committed only once, so a new one is opened for each
     * navigation.
     */
    private void initTransaction() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
    }

    @Override
    protected boolean onPrepare() {
        return false;
    }

    /**
     * Landscape hides the app bar so the fragment fills the screen, and any other orientation
     * shows the bar again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setAppBarVisibility(View.GONE);
        } else {
            setAppBarVisibility(View.VISIBLE);
        }
    }

    /**
     * Interstitial ads are cleared only when the app reports another app on top, not on every
     * pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }

    /**
     * Unregistering here keeps the tracker's count, which setupDetail reads, matched to the
     * activities that are still alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
        AdResourceCleaner.clearBannerAds();
    }

    /**
     * When the current fragment is an ImageFragment or ImageSlideFragment, the app bar is made
     * visible before the default back handling pops a fragment or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof ImageFragment) {
            setAppBarVisibility(View.VISIBLE);
        } else if (currentFragment instanceof ImageSlideFragment) {
            setAppBarVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void setAppBarVisibility(int visibility) {
        appbarlayout.setVisibility(visibility);
    }
}
