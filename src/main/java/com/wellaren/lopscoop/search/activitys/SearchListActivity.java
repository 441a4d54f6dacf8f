/*
 * Detail screen for a search result. It picks a fragment by the content type of a SearchChanelBean
 * in its extras and hosts it in detail_main_fragment. Facebook share results arrive through the
 * ShareDialog callback, and other channels through onActivityResult request codes. Both paths end
 * in reportShare, which sends the share details stored in AppPreferences to ContentReporter, logs
 * them and then clears them. ActivityTracker keeps track of open detail screens, so the close
 * button can finish them all.
 */
package com.wellaren.lopscoop.search.activitys;

import android.app.Activity;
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
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.image.fragment.ImageSlideFragment;
import com.wellaren.lopscoop.home.fragments.ImageFragment;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.util.toast.ActivityTracker;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;

public class SearchListActivity extends BaseDetailActivity implements BaseListener {
    /**
     * These fields are filled by SearchListActivity_ViewBinding, so they must not be private.
     */
    @BindView(R.id.detail_main_fragment)
    FrameLayout detailMainFragment;
    @BindView(R.id.tvTitle)
    TextView tvAppbarTitle;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    /**
     * The extras bundle, reused as the arguments of every fragment that gets shown.
     */
    Bundle bundleArgs;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Kept so onBackPressed can tell whether an image fragment is on screen.
     */
    private BaseFragment currentFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail_main_fragment;
    }

    @Override
    protected void onExtrasReceived(Bundle savedInstanceState) {

        // The intent extras select the fragment.
        if (savedInstanceState != null) {
            // The same bundle later becomes the fragment's arguments in showFragment.
            bundleArgs = savedInstanceState;
            SearchChanelBean bean = (SearchChanelBean) savedInstanceState.getSerializable("search_bean");
            // Type 3 shows the video detail fragment. Type 6 shows the pictures fragment and puts
            // the bean's title in the app bar. Any other type shows no fragment.
            switch (bean.getContentType()) {
                case 3:
                    showFragment("Video DetailSearch");
                    break;
                case 6:
                    showFragment("Pictures");
                    tvAppbarTitle.setText(bean.getTitle());
                    break;
            }

        }
    }

    @Override
    protected void setupDetail() {
        // Counted before this activity is added, so the close button appears only when another
        // tracked activity is already open. For example, a count of 1 means an earlier detail
        // screen exists, which close would also finish.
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
        // reportShare calls shareTracker, so it must exist before any share result arrives.
        shareTracker = new ContentReporter(this);
        shareTracker.attachView(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // A Facebook share that succeeds reports channel "1". Cancel and error only show a toast
        // and report nothing.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result s) {
                ToastUtil.show(SearchListActivity.this, getResources().getString(R.string.share_fb_success));
                reportShare("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(SearchListActivity.this, getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtil.show(SearchListActivity.this, getResources().getString(R.string.share_fb_failure));
            }
        });
    }
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private ContentReporter shareTracker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to a channel code for reportShare. 64208 with RESULT_OK gives
        // "14", and 1003 gives "13" whatever the result. 1000 with OK gives "12" and shows the
        // WhatsApp toasts, and 1004 with OK gives "4" and shows the Twitter toasts.
        switch (requestCode) {
            case 64208:
                if (resultCode == Activity.RESULT_OK) {
                    reportShare("14");
                }
                break;
            case 1003:
                reportShare("13");
                break;
            case 64207:
                // Code 64207 is handed to the CallbackManager, which then calls the ShareDialog
                // callback registered in onCreate.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_success));
                    reportShare("12");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_cancel));
                }
                break;
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_success));
                    reportShare("4");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_cancel));
                }
                break;
        }
    }


    @Override
    public void setLoadingVisible(boolean visible) {
        // The loading view is always kept hidden, whatever arrived.
        super.setLoadingVisible(false);
    }

    public void reportShare(String shareChannel) {
        // The content id, type and URL come from preferences, so they must be stored before the
        // share starts. They are cleared at the end, so a second result for the same share reports
        // whatever the cleared preferences then return.
        String contentId = AppPreferences.getInstance(this).getShareContentId();
        String contentType = AppPreferences.getInstance(this).getShareType();
        String contentUrl = AppPreferences.getInstance(this).getShareUrl();
        shareTracker.commentClick(shareChannel, contentId,
                TabLayoutHelper.getToken(),
                contentType, "", contentUrl);
        AnalyticsTracker2.getInstance(this).logShare(contentId, shareChannel, contentType);
        AppPreferences.getInstance(this).clearShareContentPrefs();
    }

    /**
     * Replaces the container's fragment, tagged by name; it gets the intent extras (bundleArgs)
     * as arguments.
     */
    public void showFragment(String fragmentTag) {
        // Starts a fresh transaction on each call, because a committed transaction cannot be
        // reused.
        initTransaction();
        currentFragment = FragmentFactory.createFragment(fragmentTag);
        // Passes the same bundle object every time. If bundleArgs is still null, the fragment gets
        // null arguments.
        currentFragment.setArguments(bundleArgs);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.detail_main_fragment, currentFragment,
                fragmentTag);
        // Allows the commit even after state has been saved, but the replacement is then lost if
        // the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setupViews() {
        icloseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes every tracked activity, whereas ll_back below finishes only this
                // one.
                ActivityTracker.getInstance().finishAll();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.this.finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    private void initTransaction() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    protected boolean onPrepare() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the app bar, and any other orientation shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            appbarlayout.setVisibility(RelativeLayout.GONE);
        } else {
            appbarlayout.setVisibility(RelativeLayout.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Untracking here keeps the close-button count in setupDetail accurate.
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // For either image fragment type, the app bar is made visible again before the back step
        // runs.
        if (currentFragment instanceof ImageFragment) {
            setAppbarVisibility(View.VISIBLE);
        } else if (currentFragment instanceof ImageSlideFragment) {
            setAppbarVisibility(View.VISIBLE);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void setAppbarVisibility(int visibility) {
        appbarlayout.setVisibility(visibility);
    }
}
