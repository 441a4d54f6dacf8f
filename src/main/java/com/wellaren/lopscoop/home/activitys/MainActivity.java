/*
 * Runs the app's main screen: it swaps tagged fragments inside one activity and keeps the drawer,
 * the bottom navigation bar and the toolbar in step with whichever screen title is current. Setup
 * is split between onCreate and onContextReady. onCreate registers the network receiver, ad
 * loaders, deep-link lookups and push tag registration. onContextReady creates the presenters that
 * the rest of the class calls through homeDataManager, homeController, homeRepository and
 * eventTracker. masterSwitchOn, computed from strategy config in initBottomNavigation, chooses
 * between a five-tab and a three-tab bar, and onTabSelected reads tab positions by that layout.
 * countDownSeconds is shared by the ticking runnable, the countdown button, the network receiver
 * and presenter callbacks, with zero meaning the reward can be claimed.
 */
package com.wellaren.lopscoop.home.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.bumptech.glide.Glide;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseActivity;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.event.EventInfo;
import com.wellaren.lopscoop.common.event.EventSignal;
import com.wellaren.lopscoop.common.event.EventTitle;
import com.wellaren.lopscoop.common.event.EventToFragment;
import com.wellaren.lopscoop.common.widgets.CountDownPopup;
import com.wellaren.lopscoop.common.widgets.CustomDialog;
import com.wellaren.lopscoop.common.widgets.NoScrollGridView;
import com.wellaren.lopscoop.home.callback.ResultCallback;
import com.wellaren.lopscoop.home.contract.HomeStatusView;
import com.wellaren.lopscoop.home.contract.HomeView;
import com.wellaren.lopscoop.home.presenter.HomePresenter;
import com.wellaren.lopscoop.home.presenter.HomeStartupPresenter;
import com.wellaren.lopscoop.home.presenter.WelfareBoxPresenter;
import com.wellaren.lopscoop.login.fragment.LoginRegisterFragment;
import com.wellaren.lopscoop.my.activitys.CompleteMaterialActivity;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.my.callback.TokenCallback;
import com.wellaren.lopscoop.search.activitys.SeaechActivity;
import com.wellaren.lopscoop.util.AnalyticsTracker;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageSizer;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.NewUpdateInfo;
import com.wellaren.net.bean.TagBean;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.http.SignInterceptor;
import com.wellaren.util.tools.AppStoreHelper;
import com.wellaren.util.toast.DateUtils;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页显示
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, BaseListener, HomeStatusView, HomeView {

    /**
     * Registered in onCreate and unregistered in onDestroy; on connectivity changes it refetches
     * the countdown, but only while countDownSeconds is zero.
     */
    private MainActivity.NetworkReceiver networkReceiver;
    /**
     * Holds only the connectivity action, so the receiver hears about nothing else.
     */
    private IntentFilter connectivityFilter;
    /**
     * Created in onContextReady, so onCreate checks it for null and skips startup calls when it
     * does not exist yet.
     */
    private HomeStartupPresenter homeController;
    /**
     * Static, so it survives across instances in one process; initBottomNavigation clears it the
     * first time the five-tab layout is built while a non-tab screen is showing, and that special
     * case is not repeated after that.
     */
    public static boolean isFirstHome = true;
    @BindView(R.id.slideMenu_lopscoop)
    LinearLayout slideMenuLopscoop;

    @BindView(R.id.slideMenu_trending)
    LinearLayout slideMenuTrending;

    @BindView(R.id.slideMenu_bookmarks)
    LinearLayout slideMenuBookmarks;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.iv_wheel)
    ImageView iv_wheel;

    @BindView(R.id.iv_event)
    ImageView iv_event;
    @BindView(R.id.bottomNavigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.ll_home_toolbar)
    LinearLayout ll_home_toolbar;
    /**
     * Only assigned when the five-tab layout is built; attachBadge decorates it before it is added
     * as the last tab.
     */
    public com.ashokvarma.bottomnavigation.BottomNavigationItem myTabItem;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.bg_count_down)
    RelativeLayout bg_count_down;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MediaPlayer coinSound;
    /**
     * Created in onContextReady; the null check in onCreate covers calls made before that.
     */
    public HomePresenter homeDataManager;

    @BindView(R.id.iv_header_avatar)
    ImageView iv_headerAvatar;

    @BindView(R.id.tv_header_username)
    TextView tv_headerUsername;

    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_appbar)
    View main_appbar;
    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;
    @BindView(R.id.ll_online_num)
    LinearLayout llOnlineNum;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;

    /**
     * Set in onContextReady, not in onCreate, so getCurrentInstance returns null until that setup
     * has run.
     */
    private static MainActivity currentInstance;

    /**
     * showNoticeDialog and the overridePendingTransition calls in onClick go through this static
     * rather than this, so they act on the newest instance whose setup has run.
     */
    public static MainActivity getCurrentInstance() {
        return currentInstance;
    }

    private Toolbar toolbar;
    private List<TextView> slideMenuTitles;
    private ContentReporter eventTracker;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private AdLoader homeAd;
    private AdLoader fabAd;
    private CustomDialog guideDialog;
    /**
     * Built during field initialisation on the thread that constructs the activity; it runs the
     * countdown ticks posted by updateCountDownView.
     */
    Handler handler = new Handler();
    /**
     * Set when the cached update info has is_exit equal to 1, which is also the case that makes
     * showUpdateDialog finish the activity on dismissal.
     */
    boolean forceUpdate = false;

    CustomDialog updateDialog;


    private WelfareBoxPresenter homeRepository;
    /**
     * Remaining seconds until the reward button can be used; 0 means claimable and shows the
     * receive state. It is written by fetchCountDown, selectTab, refresh, the task report callback
     * and each runnable tick.
     */
    private long countDownSeconds = 0L;
    /**
     * Score shown in the reward popup while the countdown runs; filled from the task report
     * response, or from strategy config when still empty.
     */
    private String taskScore = "";
    /**
     * Time of the last countdown button press, including rejected presses, used by isClickAllowed.
     */
    private long lastClickTime = 0L;
    /**
     * Result of showAdIfEligible; selects the bottom bar layout and whether the event and wheel
     * icons are shown. It stays false when the activity page config lacks isOpen or a picture URL.
     */
    public boolean masterSwitchOn = false;
    /**
     * Fragment tag read from the launch extras, falling back to "LopScoop"; onContextReady shows
     * it as the first screen.
     */
    private String fragmentType;
    @BindView(R.id.cb_lopscoop_menu)
    TextView textView2;
    @BindView(R.id.rcTag)
    NoScrollGridView gridTags;

    /**
     * Assigned at the very start of onCreate, earlier than currentInstance, which waits for
     * onContextReady.
     */
    public static MainActivity mainInstance;

    /**
     * True until the first switchFragment call; showFragment resets it so a programmatic show does
     * not also move the bottom bar selection.
     */
    private boolean isFirstPage = true;
    boolean pendingFlag = false;
    /**
     * Set by onToolbarReady when the current title is not one of the four tab screens;
     * initBottomNavigation reads it to decide the icon state on the first build.
     */
    private boolean isNonHomeTab = false;
    /**
     * Tag set sent along with the push alias; it is replaced whenever the push tag callback
     * returns, so a delayed alias retry sends the latest tags.
     */
    private Set<String> jpushTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else so code reached from the calls below can already find this
        // instance through mainInstance.
        mainInstance = this;
        if (null != homeController) {
            homeController.start(this);
        }

        // The flag persists across launches: queryBuyQuantity clears it only on success, so a
        // failed query is retried on the next creation.
        if (AppPreferences.getInstance(this).isFanDeeplink()) {
            AnalyticsTracker2.getInstance(this).logToggle("getIsFanDeeplink");
            queryBuyQuantity();
        }
        if (null != homeController) {
            homeController.recoverReferrer();
        }
        if (AppPreferences.getInstance(this).isReferrer()) {
            AnalyticsTracker2.getInstance(this).logToggle("reFerrerSwitch");
        }
        // Both flags are cleared on every creation; the deferred app link callback sets the deep
        // link flag again if it opens the event page.
        AppPreferences.getInstance(this).setFacebookDeepLink(false);
        AppPreferences.getInstance(this).setReferrerReceiver(false);
        // Both lookups are asynchronous; their results arrive later in listeners and may open the
        // event page over this screen.
        handleDynamicLinks();
        initFacebookAppLinks();
        // The interstitial is created and preloaded only when the ad strategy allows a screen ad,
        // and the load is logged with the same placement and type.
        if (AdStrategyManager.shouldShowScreenAd(this)) {
            homeAd = new AdLoader(this, "home_screen", "InterstitialAd");
            homeAd.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent("home_screen", "InterstitialAd");
        }
        if (fabAd == null) {
            // Preloaded with no container layout; fabAd is null for a fresh instance, so this runs
            // once per activity.
            fabAd = new AdLoader(this, "fab_ad", "fab_ad", (LinearLayout) null);
            fabAd.loadNextAd();
        }
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new MainActivity.NetworkReceiver();
        // Because connectivity broadcasts are sticky, registering delivers the current network
        // state at once, which can trigger an immediate countdown fetch.
        registerReceiver(networkReceiver, connectivityFilter);
        // Runs before the guide check below because it is what computes masterSwitchOn.
        initBottomNavigation();
        if (!NavigationHelper.isLoggedIn() && masterSwitchOn)
            showGuideDialog();

        // pushTags requests the tag list; the callback receives a comma-separated string. For
        // example "news,video,news" becomes the set {news, video}, so duplicates collapse before
        // message 1001 hands the device id to aliasHandler as the alias.
        if (homeDataManager != null) {
            homeDataManager.pushTags();
            homeDataManager.setPushTagView(new RegisterCallback() {
                @Override
                public void onRegisterSuccess(String data) {
                    String[] tagArrays = data.split(",");
                    jpushTags = new HashSet<>(Arrays.asList(tagArrays));
                    aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, SignInterceptor.androidId));

                }

                @Override
                public void onRegisterFailed(String errormsg) {

                }
            });
        }
    }

    @Override
    public void onExtrasReceived(Bundle savedInstanceState) {

        try {
            // getString throws when the bundle is null; the catch gives the same "LopScoop"
            // default used when the key is missing.
            fragmentType = savedInstanceState.getString("KEY_FRAGMENT_TYPE", "LopScoop");
        } catch (Exception e) {
            fragmentType = "LopScoop";
        }

        // Receives the same bundle; handlePushExtra catches its own failures, including a null
        // bundle.
        handlePushExtra(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here: it is cleared before switching so later resumes do not switch
        // back to the home feed again.
        if (AppPreferences.getInstance(MainActivity.this).isLoginIsLopcsoop()) {

            AppPreferences.getInstance(MainActivity.this).setLoginIsLopcsoop(false);
            switchFragment("LopScoop");
        }

    }

    /**
     * Builds a long dynamic link URI from the resource prefix, the given deep link and a minimum
     * app version; the result is only logged in handleDynamicLinks.
     */
    public Uri buildDynamicLink(Uri deepLink, int minVersion) {
        String dynamicLinkPrefix = getString(R.string.dynamic_links_uri_prefix);


        return com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix(dynamicLinkPrefix)
                .setAndroidParameters(new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder()
                        .setMinimumVersion(minVersion)
                        .build())
                .setLink(deepLink)
                .buildDynamicLink()
                .getUri();
    }

    public void handleDynamicLinks() {
        // Resolves any dynamic link carried by the launch intent. The activity-scoped listeners
        // are removed when the activity stops, so a late result after that is dropped.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                        handleLink(pendingDynamicLinkData);
                    }

                    public void handleLink(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                        // The task succeeds with null data when the intent carries no dynamic
                        // link, so both checks are needed before reading the link.
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {
                                Uri shortlink = buildDynamicLink(deepLink, 0);
                                AnalyticsTracker2.getInstance(MainActivity.this).logDeepLink(shortlink.toString());
                                if (NavigationHelper.isNetworkConnected()) {
                                    // The event page opens only when strategy config has an
                                    // activity page with a URL; setShowAd(5) is stored just before
                                    // opening it, as in the other event page entries.
                                    if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext())!=null&&StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext()).getUrl()!=null) {
                                        AppPreferences.getInstance(MainActivity.this).setShowAd(5);
                                        NavigationHelper.openWebView(MainActivity.this,StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext()).getUrl(), "title_hide");
                                    }
                                } else {
                                    ToastUtil.show(MainActivity.this, MainActivity.this.getResources().getString(R.string.network_is_unavailable));
                                }
                                // Logged for every received link, whether or not the network was
                                // available or the page had a URL.
                                AnalyticsTracker2.getInstance(MainActivity.this).logToggle("tab_events_deeplink");
                            }
                        }
                    }

                })
                .addOnFailureListener(this, new OnFailureListener() {
                    // Failures are ignored, so a broken link lookup leaves the home screen
                    // unchanged.
                    @Override
                    public void onFailure(Exception e) {

                    }
                });

    }


    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    //关闭左侧抽屉事件
    private void closeDrawers2() {
        // Looks the drawer up by id each time and closes every open drawer; onClick calls it after
        // handling any click.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    @Override
    public void onContextReady(Context context) {
        // On API 24 and above the VM policy is replaced by an empty one, which turns off all
        // VM-level StrictMode checks, including file URI exposure detection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        //创建动作条开关来打开/关闭左侧抽屉
        android.support.v7.app.ActionBarDrawerToggle mDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // The toggle follows drawer open and close events; syncState makes the toolbar icon match
        // the drawer's current state.
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Each presenter gets this activity as its view before any request is made, so responses
        // have somewhere to go.
        homeDataManager = new HomePresenter(this);
        homeDataManager.attachView(this);
        homeController = new HomeStartupPresenter(this);
        homeController.attachView(this);
        homeRepository = new WelfareBoxPresenter(this);
        homeRepository.attachView(this);

        eventTracker = new ContentReporter(this);
        eventTracker.attachView(this);
        // The grid view is handed to the presenter, which fills it with tags.
        homeDataManager.loadTags("token", gridTags);
        homeDataManager.loginWithToken();

        // Titles are matched by view id in highlightSlideMenu, so each menu row's last child must
        // be one of these three views.
        slideMenuTitles = new ArrayList<>();
        slideMenuTitles.add((TextView) findViewById(R.id.tv_slide_lopscoop));
        slideMenuTitles.add((TextView) findViewById(R.id.tv_slide_trending));
        slideMenuTitles.add((TextView) findViewById(R.id.tv_slide_bookmark));

        // Must be set before showNoticeDialog, which builds its dialog on getCurrentInstance.
        currentInstance = this;
        // Created before initShareDialog registers with it and before onActivityResult forwards
        // share results to it.
        callbackManager = CallbackManager.Factory.create();
        // Goes through showFragment so isFirstPage is true and the first "LopScoop" switch does
        // not reselect the bottom tab.
        showFragment(fragmentType);
        highlightSlideMenu(slideMenuLopscoop);

        //启动时初始化显示更新内容框
        showNoticeDialog();
        // countDownSeconds is still 0 here, so this puts the button in its receive state until
        // fetchCountDown returns.
        updateCountDownView();
        initShareDialog();
        //拉取广告策略列表
        homeDataManager.requestAdStrategyList();
        checkUpdate();

        if (this.homeController != null)
            this.homeController.loadAdConfig();

    }

    /**
     * Asks the server at most once a day. When the stored date is today the cached info is reused:
     * a forced update is shown on every launch, while an optional one shows until showNum reaches
     * num. With num 3 it shows on three launches, since each showing raises showNum by 1.
     */
    private void checkUpdate() {
        //拉取更新列表
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        if (DateUtils.isSameDay(format.format(date), AppPreferences.getInstance(this).getData())) {
            NewUpdateInfo updateInfo = AppPreferences.getInstance(this).getNewUpdateInfo();
            if (updateInfo != null) {
                int num = updateInfo.getNum();
                int updateNum = AppPreferences.getInstance(this).getShowNum();
                if (updateInfo.getIs_exit() == 1) {
                    forceUpdate = true;
                    showUpdateDialog(updateInfo);
                } else {
                    if (updateNum < num) {
                        showUpdateDialog(updateInfo);
                    }
                }
            }

        } else {
            // A new day also resets the stored comment count to "0" before the fresh version
            // request.
            AppPreferences.getInstance(this).setCommentNum("0");
            homeDataManager.checkVersionUpdate();
        }


    }

    private void initShareDialog() {
        // Results come back through callbackManager when onActivityResult forwards them, so the
        // toasts and reportShare("1") run after the share activity returns.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new com.facebook.FacebookCallback<com.facebook.share.Sharer.Result>() {
            @Override
            public void onSuccess(com.facebook.share.Sharer.Result sharerResult) {
                ToastUtil.show(MainActivity.this, MainActivity.this.getResources().getString(R.string.share_fb_success));
                reportShare("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(MainActivity.this, MainActivity.this.getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtil.show(MainActivity.this, MainActivity.this.getResources().getString(R.string.share_fb_failure));
            }


        });
    }

    private void showGuideDialog() {
        // The guide image URL comes from strategy config; when it is empty no dialog is created.
        String dialogSignUp = StrategyconfigBean.getInstance().getGuideSignUp(this);

        if (!StringUtils.isEmpty(dialogSignUp)) {
            guideDialog = new CustomDialog(MainActivity.this, R.style.transparentcustomDialog,
                    R.layout.dialog_myfragment);
            guideDialog.show();
            guideDialog.setCanceledOnTouchOutside(true);
            final ImageView iconView = (ImageView) guideDialog.findViewById(R.id.dialog_icon);
            final ImageView backView = (ImageView) guideDialog.findViewById(R.id.dialog_back);
            // Passing Integer.MIN_VALUE for both sizes asks Glide for the bitmap at its original
            // size, which the callback needs to keep the aspect ratio.
            Glide.with(MainActivity.this).load(dialogSignUp).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    // Example: a 1080-pixel screen gives 1080 * 72 / 100 = 777 pixels wide; a
                    // 600x800 image then gets 800 * 777 / 600 = 1036 pixels high, using integer
                    // division.
                    int heightOriginal = resource.getHeight();
                    int widthOriginal = resource.getWidth();
                    ViewGroup.LayoutParams img_lp = iconView.getLayoutParams();
                    //Pixels, 72% of the screen width
                    img_lp.width = ImageSizer.getScreenWidth(MainActivity.this) * 72 / 100;
                    //Pixels, keep aspect ratio
                    img_lp.height = heightOriginal * img_lp.width / widthOriginal;
                    //Set properties
                    iconView.setImageBitmap(resource);
                    // The close button only appears once the image has loaded.
                    backView.setVisibility(View.VISIBLE);

                }
            });

            //<Set: close>
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reference is cleared after dismissal, so a second tap does nothing.
                    if (guideDialog != null) {
                        guideDialog.dismiss();
                        guideDialog = null;
                    }
                }
            });

            //<Set: clicked listener>
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the register screen with the back stack cleared, then closes the
                    // guide.
                    openFragment("REGISTER", true);
                    guideDialog.dismiss();
                }
            });
        }
    }


    /**
     * Reads the share details saved before the share started, reports them with the given channel
     * name, logs them, and clears them, so a second result for the same share reports empty
     * values.
     */
    public void reportShare(String name) {
        String contentId = AppPreferences.getInstance(this).getShareContentId();
        String contentType = AppPreferences.getInstance(this).getShareType();
        String url = AppPreferences.getInstance(this).getShareUrl();
        // An empty content id goes to reportObject; any other id goes to commentClick with the
        // stored URL.
        if ("".equals(contentId)) {
            eventTracker.reportObject(TabLayoutHelper.getToken(), contentType, contentId, name);
        } else {
            eventTracker.commentClick(name, contentId, TabLayoutHelper.getToken(), contentType, "", url);
        }
        AnalyticsTracker2.getInstance(this).logShare(contentId, name, contentType);
        AppPreferences.getInstance(this).clearShareContentPrefs();
    }

    /**
     * Decides whether the event entry is shown, based on the referrer, the deeplink and the strategy switches.
     *
     * @param status strategy status
     * @return is_show
     */
    private boolean showAdIfEligible(boolean status) {
        // Returns true only when the remote master switch is "1.0" and one more condition holds.
        // The checks run in this order: a stored campaign, then the fan deep link flag, then
        // status together with all-status "1.0". Example: a stored campaign with the switch at
        // "1.0" returns true and logs isShow_reFerrer even when status is false.
        boolean isShowEvents = true;
        String flagRemoteSwitch = StrategyconfigBean.getInstance().getMasterSwitch(this);
        if (NavigationHelper.hasStoredCampaign(this) && "1.0".equals(flagRemoteSwitch)) {
            AnalyticsTracker2.getInstance(this).logToggle("isShow_reFerrer");
            AnalyticsTracker.getInstance().trackEvent("isShow_reFerrer", this);
            Logger.log("ReferrerReceiver", "isShow_reFerrer");
        } else if (AppPreferences.getInstance(this).isFanDeeplink() && "1.0".equals(flagRemoteSwitch)) {
            AnalyticsTracker2.getInstance(this).logToggle("isShow_Deeplink");
            AnalyticsTracker.getInstance().trackEvent("isShow_Deeplink", this);
        } else if ((status && "1.0".equals(StrategyconfigBean.getInstance().getAllStatus(this))) & "1.0".equals(flagRemoteSwitch)) {
            AnalyticsTracker2.getInstance(this).logToggle("isShow_Strategy");
            AnalyticsTracker.getInstance().trackEvent("isShow_Strategy", this);
        } else {
            isShowEvents = false;
        }
        return isShowEvents;
    }

    private void showNoticeDialog() {

        // The stored value "none" means no notice is pending; anything else is parsed as JSON into
        // EventInfo and its value becomes the message.
        String strNotice = AppPreferences.getInstance(this).getUpdateInfo();

        if (!strNotice.equals("none")) {
            EventInfo updateNotice = new com.google.gson.Gson().fromJson(strNotice, EventInfo.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentInstance());

            // Not cancelable, so the user must choose one of the two buttons.
            builder.setCancelable(false);
            builder.setMessage(updateNotice.getValue());
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openMarket();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.notnow, null);
            builder.show();
            // Reset right after showing, so each stored notice is displayed only once.
            AppPreferences.getInstance(this).setUpdateInfo("none");
        }
    }

    public void showFragment(String type) {
        // Marks the next switch as the first page so switchFragment leaves the bottom bar
        // selection alone.
        isFirstPage = true;
        switchFragment(type);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first; only when it is already closed does back reset the menu
        // highlight and leave the current screen.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            highlightSlideMenu(slideMenuLopscoop);
            super.onBackPressed();
        }
    }

    public void switchFragment(String tag) {
        if ("LopScoop".equals(tag)) {
            // Only marks the tab: a listener call would come back here through onTabSelected.
            if (!isFirstPage)
                mBottomNavigationBar.selectTab(0, false);
            // The online count is refreshed or restored from cache each time the home feed is
            // shown.
            updateOnlineCount();
        }
        // Cleared after any switch, so later "LopScoop" switches do move the tab selection back to
        // position 0.
        this.isFirstPage = false;
        super.showFragment(tag);
    }

    private void updateOnlineCount() {
        // The count is cached for 60 seconds. Example: a count stored 30 seconds ago is shown from
        // preferences, while one stored 61 seconds ago triggers a new request.
        long lastTime = AppPreferences.getInstance(this).getLastOnlineNum();
        long now = System.currentTimeMillis();
        String num = AppPreferences.getInstance(this).getStrOnlineNum();
        if (now - lastTime > 60000L) {
            homeDataManager.requestOnlineNumber();
            homeDataManager.setOnlineNumberView(new RegisterCallback() {
                @Override
                public void onRegisterSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        tvOnlineNum.setText(data);
                        llOnlineNum.setVisibility(View.VISIBLE);
                        // The timestamp saved is the time of the request, captured before it was
                        // sent, not when the answer arrived.
                        AppPreferences.getInstance(MainActivity.this).setLastOnlineNum(now);
                        AppPreferences.getInstance(MainActivity.this).setStrOnlineNum(data);
                    } else {
                        // An empty answer hides the count rather than keeping the old one.
                        llOnlineNum.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onRegisterFailed(String errormsg) {

                }
            });
        } else {
            // A stored time of -1 is treated as no stored count, so the view is hidden.
            if (lastTime != -1 && !StringUtils.isEmpty(num)) {
                tvOnlineNum.setText(num);
                llOnlineNum.setVisibility(View.VISIBLE);
            } else {
                llOnlineNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * showFragmentWithArgs, addFragmentWithArgs and openFragment pass straight through to the
     * matching BaseActivity navigation methods.
     */
    public void showFragmentWithArgs(String tag, boolean clearBackStack, Bundle arguments) {
        super.switchFragment(tag, clearBackStack, arguments);
    }

    public void addFragmentWithArgs(String tag, Bundle arguments) {
        super.replaceFragment(tag, arguments);
    }

    public void openFragment(String tag, boolean clearBackStack) {
        super.navigateTo(tag, clearBackStack);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Every branch, including the default, falls through to closeDrawers2 below, so any click
        // here also closes the drawer.
        switch (view.getId()) {

            case R.id.iv_wheel:
                // The URL and open mode come from the drawer picture config; either stays empty
                // when the config or the field is missing.
                String url = "";
                String isBrowser = "";
                if(StrategyconfigBean.getInstance().getDrawerPicture(this)!=null&&!StringUtils.isEmpty(StrategyconfigBean.getInstance().getDrawerPicture(this).getActionUrl2())){
                    url=StrategyconfigBean.getInstance().getDrawerPicture(this).getActionUrl2();
                }
                if(StrategyconfigBean.getInstance().getDrawerPicture(this)!=null&&!StringUtils.isEmpty(StrategyconfigBean.getInstance().getDrawerPicture(this).getActionType2())){
                    isBrowser=StrategyconfigBean.getInstance().getDrawerPicture(this).getActionType2();
                }

                if (NavigationHelper.isNetworkConnected()) {

                    // Only http, https and ftp URLs are opened; any other or empty URL does
                    // nothing, with no message.
                    if (!StringUtils.isEmpty(url)&&(url.startsWith("http:")||url.startsWith("https:")||url.startsWith("ftp:"))) {

                        // Mode "1" opens an external browser; any other value opens the in-app web
                        // view.
                        if ("1".equals(isBrowser)) {
                            try {
                                // A specific browser package is targeted when it is installed,
                                // otherwise any ACTION_VIEW handler is used. Failures such as a
                                // missing handler are swallowed and nothing opens.
                                if (NavigationHelper.isAppInstalled(this, "com.android.chrome")) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse(url));
                                    intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
                                    startActivity(intent);
                                } else {

                                    Intent intent2 = new Intent();
                                    intent2.setData(Uri.parse(url));
                                    intent2.setAction(Intent.ACTION_VIEW);
                                    startActivity(intent2);
                                }
                            } catch (Exception e) {
                            }
                        }else {
                            NavigationHelper.openWebView(this, url, "title_hide");
                        }

                    }

                } else {

                    ToastUtil.show(this, getResources().getString(R.string.networkError));

                }


                break;

            // The search screen opens with the slide animation, applied through
            // getCurrentInstance.
            case R.id.ll_search:
                startActivity(new Intent(MainActivity.this, SeaechActivity.class));
                MainActivity.getCurrentInstance().overridePendingTransition(R.anim.slide_in,
                        R.anim.slide_out);
                AnalyticsTracker2.getInstance(MainActivity.this).logClick("search");
                break;

            case R.id.bg_count_down:
                // Presses closer than one second apart are ignored, both for the popup and for the
                // analytics event.
                if (isClickAllowed()) {
                    handleCountDownClick();
                    AnalyticsTracker2.getInstance(MainActivity.this).logClick("count_down");
                }
                break;

            case R.id.iv_event:
                if (NavigationHelper.isNetworkConnected()) {
                    // The event click is reported before checking the page config, so it is
                    // recorded even when no URL is configured.
                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10061");

                    if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext())!=null&&StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getUrl()!=null) {
                        AppPreferences.getInstance(this.getApplicationContext()).setShowAd(5);
                        NavigationHelper.openWebView(this,StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getUrl(), "title_hide");
                        MainActivity.getCurrentInstance().overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    }
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.network_is_unavailable));
                }
                // Logged on every event icon click, including clicks made without a network.
                AnalyticsTracker2.getInstance(this).logToggle("tab_events");
                break;
            // The avatar and the user name both lead to openProfile and log the same event name.
            case R.id.iv_header_avatar:
                openProfile();
                AnalyticsTracker2.getInstance(this).logNotify("sidebar_avatar");
                break;

            case R.id.tv_header_username:
                openProfile();
                AnalyticsTracker2.getInstance(this).logNotify("sidebar_avatar");
                break;

            // Each drawer row reports its own action code, switches the fragment and bolds its
            // title.
            case R.id.slideMenu_lopscoop:
                eventTracker.reportAction(TabLayoutHelper.getToken(), "10002");
                switchFragment("LopScoop");
                highlightSlideMenu((ViewGroup) view);
                AnalyticsTracker2.getInstance(this).logNotify("sidebar_lopscoop");
                break;
            case R.id.slideMenu_trending:
                eventTracker.reportAction(TabLayoutHelper.getToken(), "10003");
                switchFragment("Trending");
                highlightSlideMenu((ViewGroup) view);
                AnalyticsTracker2.getInstance(this).logNotify("sidebar_trending");
                break;
            case R.id.slideMenu_bookmarks:
                eventTracker.reportAction(TabLayoutHelper.getToken(), "10004");
                AnalyticsTracker2.getInstance(this).logNotify("sidebar_favourite");
                // Favourites need a logged-in user; otherwise a snackbar offers a login action and
                // the current screen and highlight stay as they are.
                if (NavigationHelper.isLoggedIn()) {
                    switchFragment("My Favourites");
                    highlightSlideMenu((ViewGroup) view);
                } else {
                    AnalyticsTracker2.getInstance(MainActivity.this).logRemindLogin("sidebar_favourite");
                    SnackbarUtil.make(view, getString(R.string.login_first), SnackbarUtil.Warning)
                            .setAction(R.string.login, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    openFragment("Log in", true);
                                }
                            })
                            .show();

                }
                break;
            default:
                break;
        }

        closeDrawers2();
    }

    private boolean isClickAllowed() {
        // lastClickTime is updated even when a press is rejected, so steady tapping keeps
        // extending the lockout. Example: presses at 0, 600 and 1300 ms: the first passes, the
        // second is 600 ms after it and fails, the third is 700 ms after the second and also
        // fails.
        long currentTime = System.currentTimeMillis();
        boolean allow = currentTime - lastClickTime >= 1000L;
        lastClickTime = currentTime;
        return allow;
    }

    private void openMarket() {
        // With the store app installed the helper opens the listing; otherwise a market-scheme
        // intent is tried, and if no app handles it the web listing opens instead.
        if (NavigationHelper.isAppInstalled(this, "com.android.vending")) {
            AppStoreHelper.openInStore(this, "market://details?id=com.example.newsapp");
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.newsapp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store in its own task and keep
            // it out of this task's history.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.example.newsapp")));
            }
        }
    }

    public void initBottomNavigation() {
        // The event and wheel icons load only when their picture URLs are present; otherwise the
        // views keep their layout images.
        if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()) != null && !StringUtils.isEmpty(StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getPicUrl())) {
            ImageLoader.loadRectImage(this.getApplicationContext(), StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getPicUrl(), iv_event);
        }

        if (!StringUtils.isEmpty(StrategyconfigBean.getInstance().getDrawerPictureUrl(this.getApplicationContext()))) {
            ImageLoader.loadRectImage(this.getApplicationContext(), StrategyconfigBean.getInstance().getDrawerPictureUrl(this.getApplicationContext()), iv_wheel);
        }

        // masterSwitchOn is recomputed only when the activity page has both isOpen and a picture
        // URL; otherwise it keeps its previous value, false on a fresh instance.
        if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()) != null && !StringUtils.isEmpty(StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).isOpen()) && !StringUtils.isEmpty(StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getPicUrl())) {

            masterSwitchOn = showAdIfEligible(StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).isOpen().equals("1"));
            // The computed switch is saved to preferences as the event flag.
            AppPreferences.getInstance(this).setFlagEvent(masterSwitchOn);
        }
        mBottomNavigationBar.clearAll();
        mBottomNavigationBar.setMode(1);
        mBottomNavigationBar.setBackgroundStyle(1);
        mBottomNavigationBar.setInActiveColor(R.color.colorText);
        mBottomNavigationBar.setActiveColor(R.color.mainColor);
        mBottomNavigationBar.setBarBackgroundColor(R.color.white);
        mBottomNavigationBar.setTabSelectedListener(this);
        mBottomNavigationBar.clearAll();
        // true builds five tabs in the order home, video, middle button, daily task, my, so
        // positions 0, 1, 3 and 4 match onTabSelected and position 2 has no branch there. false
        // builds three tabs, home, video and my, at positions 0 to 2.
        switch (masterSwitchOn ? 0 : 1) {
            case 0:
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_home = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_home2, R.string.lopscoop)
                        .setInactiveIconResource(R.drawable.bottom_home)
                        .setActiveColorResource(R.color.colorAccent);
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_video = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_video2, R.string.video)
                        .setInactiveIconResource(R.drawable.bottom_video)
                        .setActiveColorResource(R.color.colorAccent);
                myTabItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_my2, R.string.my)
                        .setInactiveIconResource(R.drawable.bottom_my)
                        .setActiveColorResource(R.color.colorAccent);

                mBottomNavigationBar.addItem(item_home);

                mBottomNavigationBar.addItem(item_video);

                // The badge is attached before the item is added and before initialise builds the
                // tabs, so it is shown from the start.
                attachBadge(myTabItem);

                com.ashokvarma.bottomnavigation.BottomNavigationItem item_daily = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_earn2, R.string.earn)
                        .setInactiveIconResource(R.drawable.bottom_earn)
                        .setActiveColorResource(R.color.colorAccent);

                // The middle item has an empty label and only an icon.
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_earn = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_middle, "")
                        .setActiveColorResource(R.color.colorAccent);

                mBottomNavigationBar.addItem(item_earn);
                mBottomNavigationBar.addItem(item_daily);

                // Only on the first build in this process, and only when the last screen was not a
                // tab screen, are the event and wheel icons hidden and the menu icon shown; any
                // other build shows the icons and removes the navigation icon.
                if (isNonHomeTab && isFirstHome) {

                    iv_event.setVisibility(View.GONE);
                    iv_wheel.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.mipmap.ic_menu);

                    isFirstHome = false;

                } else {

                    iv_event.setVisibility(View.VISIBLE);
                    iv_wheel.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(null);

                }

                // Logged-out users get the receive state on the countdown button regardless of the
                // stored countdown.
                if (!NavigationHelper.isLoggedIn()) {
                    bg_count_down.setBackgroundResource(R.mipmap.count_down);
                    tv_count_down.setText(getString(R.string.receive));
                }

                mBottomNavigationBar.addItem(myTabItem);

                // initialise builds the added items with position 0 selected.
                mBottomNavigationBar.setFirstSelectedPosition(0).initialise();
                break;

            case 1:
                // Without the switch the event and wheel icons are hidden, the menu icon is shown
                // and the countdown button is reset to its receive state.
                iv_event.setVisibility(View.GONE);
                iv_wheel.setVisibility(View.GONE);
                toolbar.setNavigationIcon(R.mipmap.ic_menu);
                bg_count_down.setBackgroundResource(R.mipmap.count_down);
                tv_count_down.setText(getString(R.string.receive));
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_home_1 = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_home2, R.string.lopscoop)
                        .setInactiveIconResource(R.drawable.bottom_home)
                        .setActiveColorResource(R.color.colorAccent);
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_video_1 = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_video2, R.string.video)
                        .setInactiveIconResource(R.drawable.bottom_video)
                        .setActiveColorResource(R.color.colorAccent);
                com.ashokvarma.bottomnavigation.BottomNavigationItem item_my_1 = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.drawable.bottom_my2, R.string.my)
                        .setInactiveIconResource(R.drawable.bottom_my)
                        .setActiveColorResource(R.color.colorAccent);
                mBottomNavigationBar.addItem(item_home_1);
                mBottomNavigationBar.addItem(item_video_1);
                mBottomNavigationBar.addItem(item_my_1);
                mBottomNavigationBar.setFirstSelectedPosition(0).initialise();
                break;

            default:
                break;
        }
    }

    TextBadgeItem tabBadge;

    public void attachBadge(com.ashokvarma.bottomnavigation.BottomNavigationItem tabItem) {
        // Counts notification entries whose text is non-empty, not the literal "null", and whose
        // flag is false. Example: texts "A", "null" and "B" with flags false, false and true give
        // a count of 1.
        final List<StrategyconfigBean.NotificationActivities> list = StrategyconfigBean.getInstance().getotification(this);
        // A null or empty list leaves any existing badge as it is.
        if (null != list && list.size() > 0) {
            int badgeCount = 0;
            for (int i = 0; i < list.size(); i++) {
                String pic = list.get(i).getText();
                if (!StringUtils.isEmpty(pic) && !"null".equals(pic)&&!list.get(i).isaBoolean()) {
                    badgeCount++;
                }
            }

            // A zero count hides an existing badge; a positive one creates the badge once, reuses
            // it afterwards, and shows the count as text.
            if (badgeCount == 0) {
                if (null != tabBadge) {
                    tabBadge.hide();
                }
            } else {
                if (null == tabBadge) {
                    tabBadge = new TextBadgeItem()
                            .setAnimationDuration(200)
                            .setBackgroundColorResource(R.color.red)
                            .setHideOnSelect(false);
                }
                tabItem.setBadgeItem(tabBadge);
                tabBadge.setText(badgeCount + "");
                tabBadge.show();
            }
        }
    }


    @Override
    protected void onToolbarReady(BaseActivity.ToolbarHolder helper) {
        toolbar = helper.getToolbar();
        toolbar.setVisibility(View.VISIBLE);
        helper.setTitle(getScreenTitle());
        // The home title shows the custom header with search, countdown and online count instead
        // of the plain title text.
        if (getScreenTitle().equals("LopScoop")) {
            findViewById(R.id.toolbar_title).setVisibility(View.GONE);
            ll_home_toolbar.setVisibility(View.VISIBLE);
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            mBottomNavigationBar.setEnabled(true);
            ll_search.setVisibility(View.VISIBLE);
            bg_count_down.setVisibility(View.VISIBLE);
            llOnlineNum.setVisibility(View.VISIBLE);

        } else if (getScreenTitle().equals("Video")) {
            findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            ll_home_toolbar.setVisibility(View.GONE);
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            mBottomNavigationBar.setEnabled(true);
            bg_count_down.setVisibility(View.GONE);
            llOnlineNum.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);

        } else if (getScreenTitle().equals("My")) {
            // The "My" screen hides the toolbar entirely but keeps the bottom bar.
            toolbar.setVisibility(View.GONE);
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            mBottomNavigationBar.setEnabled(true);
            ll_home_toolbar.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
            bg_count_down.setVisibility(View.GONE);
            llOnlineNum.setVisibility(View.GONE);
        } else if (getScreenTitle().equals("Daily Task")) {
            findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            ll_home_toolbar.setVisibility(View.GONE);
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            mBottomNavigationBar.setEnabled(true);
            ll_search.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            bg_count_down.setVisibility(View.GONE);
            llOnlineNum.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);

        } else if (getScreenTitle().equals("My Grade")) {
            // "My Grade" hides the toolbar and header pieces and leaves the bottom bar as it was.
            toolbar.setVisibility(View.GONE);
            ll_home_toolbar.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
            llOnlineNum.setVisibility(View.GONE);
            bg_count_down.setVisibility(View.GONE);

        } else {
            findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            ll_home_toolbar.setVisibility(View.GONE);
            llOnlineNum.setVisibility(View.GONE);
            bg_count_down.setVisibility(View.GONE);

        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set the hamburger icon to navigate the global navigation drawer
        if (getScreenTitle().equals("Log in") ||
                getScreenTitle().equals("REGISTER") ||
                getScreenTitle().equals("Setting") ||
                getScreenTitle().equals("Edit Categories") ||
                getScreenTitle().equals("My Favourites") ||
                getCurrentTag().equals("TAGS") ||
                getCurrentTag().equals("FORGET") ||
                getScreenTitle().equals("Newbie Task") ||
                getScreenTitle().equals("Invitation code") ||
                getScreenTitle().equals("Link Email") ||
                getScreenTitle().equals("Share Record") ||
                getScreenTitle().equals("My friends") ||
                getScreenTitle().equals("Withdrawal") ||
                getScreenTitle().equals("Paytm Account") ||
                getScreenTitle().equals("Account Record") ||
                getScreenTitle().equals("Common problem") ||
                getScreenTitle().equals("Feedback")
                || getScreenTitle().equals("Trending")
                ) {
            // Listed titles and tags hide the bottom bar, show a back arrow and lock the drawer
            // closed.
            mBottomNavigationBar.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LoginRegisterFragment.isLoginActive = false;
                    // Calling the BaseActivity version skips this class's onBackPressed, so the
                    // drawer check and the menu highlight reset do not run for the arrow.
                    MainActivity.super.onBackPressed();
                }
            });
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else {
            // Every other screen shows the menu icon and unlocks the drawer.
            toolbar.setNavigationIcon(R.mipmap.ic_menu);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the drawer from the icon is reported and logged before it opens; an
                    // already open drawer is left alone.
                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10001");
                    AnalyticsTracker2.getInstance(MainActivity.this).logClick("show_sidebar");
                    if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                }
            });
        }
        // Outside the four tab screens the event icon is always hidden and isNonHomeTab is set for
        // initBottomNavigation.
        if (!getScreenTitle().equals("LopScoop") && !getScreenTitle().equals("Video") && !getScreenTitle().equals("Daily Task") && !getScreenTitle().equals("My")) {
            iv_event.setVisibility(View.GONE);
            isNonHomeTab = true;
        } else {
            if (masterSwitchOn) {
                iv_event.setVisibility(View.VISIBLE);
            } else {
                iv_event.setVisibility(View.GONE);
            }
            isNonHomeTab = false;
        }

        // On the home feed the wheel icon replaces the navigation icon when the switch is on;
        // otherwise the menu icon returns.
        if (getScreenTitle().equals("LopScoop")) {
            if (masterSwitchOn) {
                iv_wheel.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(null);
            } else {
                iv_wheel.setVisibility(View.GONE);
                toolbar.setNavigationIcon(R.mipmap.ic_menu);
            }
        } else {
            iv_wheel.setVisibility(View.GONE);
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTitle event) {
        // Titles containing "MSG_CURRENT" are mapped to a page number, and the page number to the
        // toolbar refresh. "MSG_CURRENT_NOVICE" keeps the default 0 and shows "Newbie Task".
        // Unknown titles get -1 and only make the bottom bar visible; events without "MSG_CURRENT"
        // are ignored.
        int page = 0;
        if (event != null && event.getTitle() != null && event.getTitle().contains("MSG_CURRENT")) {
            // The bottom bar is made visible before the toolbar refresh, which may hide it again
            // for the listed non-tab screens.
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            if (masterSwitchOn) {
                iv_event.setVisibility(View.VISIBLE);
            } else {
                iv_event.setVisibility(View.GONE);
            }
            String message = event.getTitle();
            switch (message) {
                case "MSG_CURRENT_MY":
                    page = 1;
                    break;
                // "MSG_CURRENT_TRENDING" maps to page 11, which refreshes the toolbar as
                // "LopScoop", not as "Trending".
                case "MSG_CURRENT_TRENDING":
                    page = 11;
                    break;
                case "MSG_CURRENT_DOWNLINE":
                    page = 4;
                    break;
                case "MSG_CURRENT_DAILY":
                    page = 5;
                    break;
                case "MSG_CURRENT_LOGIN":
                    page = 8;
                    break;
                case "MSG_CURRENT_VIDEO":
                    page = 10;
                    break;
                case "MSG_CURRENT_BOOKMARK":
                    page = 6;
                    break;
                case "MSG_CURRENT_FORGET":
                    page = 9;
                    break;
                case "MSG_CURRENT_NOVICE":
                    break;
                case "MSG_CURRENT_HOME":
                    page = 3;
                    break;
                case "MSG_CURRENT_TAGS":
                    page = 7;
                    break;
                case "MSG_CURRENT_WITHDRAWAL":
                    page = 2;
                    break;
                default:
                    page = -1;
                    break;
            }
            switch (page) {
                case 0:
                    refreshToolbar("Newbie Task");
                    return;
                case 1:
                    refreshToolbar("My");
                    return;
                case 2:
                    refreshToolbar("Withdrawal");
                    return;
                case 3:
                    refreshToolbar("LopScoop");
                    return;
                case 4:
                    refreshToolbar("My friends");
                    return;
                case 5:
                    refreshToolbar("Daily Task");
                    return;
                case 6:
                    refreshToolbar("My Favourites");
                    return;
                // Page 7 breaks instead of returning, so "TAGS" is refreshed first and then "Log
                // in" below; page 8 goes straight to "Log in".
                case 7:
                    refreshToolbar("TAGS");
                    break;
                case 8:
                    break;
                case 9:
                    refreshToolbar("FORGET");
                    return;
                case 10:
                    refreshToolbar("Video");
                    return;
                case 11:
                    refreshToolbar("LopScoop");
                    return;
                default:
                    return;
            }
            // the tags and login pages both end with the login toolbar
            refreshToolbar("Log in");
        }
    }

    private void refreshToolbar(String tag) {
        // The toolbar is set up from whichever fragment is registered under this tag. onToolbarReady
        // reads the current title and tag from that fragment.
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // A new holder wraps the existing toolbar, so the same toolbar is set up again for the new
        // screen.
        onToolbarReady(new BaseActivity.ToolbarHolder(toolbar));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape locks the drawer closed and portrait unlocks it; this only runs for
        // configuration changes the activity handles itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void openProfile() {
        // Logged-in users go to the profile screen; others get the login screen with the back
        // stack cleared.
        if (isLoggedIn()) {
            startActivity(new Intent(MainActivity.this, CompleteMaterialActivity.class));
        } else {
            openFragment("Log in", true);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String fragmetnType) {
        switchFragment(fragmetnType);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean user) {
        // A user change clears the event flag, refreshes the countdown and reloads strategy
        // config, then asks for storage permission and the ad strategy.
        AppPreferences.getInstance(this).setFlagEvent(false);
        refreshUser(user);
        homeDataManager.loadStrategyConfig();
        // Logged-out users still see the countdown button and the online count.
        if (!NavigationHelper.isLoggedIn()) {
            bg_count_down.setVisibility(View.VISIBLE);
            llOnlineNum.setVisibility(View.VISIBLE);
        }
        // If permission is requested, onRequestPermissionsResult reloads strategy config again
        // once the user answers.
        checkStoragePermission();
        homeDataManager.requestAdStrategy();
    }

    /**
     * The user object is not used; any user update just refetches the countdown.
     */
    private void refreshUser(UserBean user) {
        fetchCountDown();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventToFragment type) {
        // Opens the category editor with both channel lists carried by the event.
        showEditCategories(type.getChanelBeanList(), type.getMoreChanelBeanList());
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtil.make(drawerLayout, msg, SnackbarUtil.Warning)
                .show();
    }

    private void highlightSlideMenu(ViewGroup viewGroup) {
        // reset the selected tag
        homeDataManager.selectTag(Integer.MAX_VALUE);
        int viewId = 0;
        // A null group leaves viewId at 0, which matches none of the title ids, so every title is
        // set to normal weight.
        if (viewGroup != null) {
            // the last child is the menu title
            viewId = viewGroup.getChildAt(viewGroup.getChildCount() - 1).getId();
        }

        for (TextView menuTitle : slideMenuTitles) {
            if (menuTitle.getId() == viewId) {
                menuTitle.setTypeface(null, Typeface.BOLD);
            } else {
                menuTitle.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With an item share id stored, request code 1000 marks the item as shared on RESULT_OK
        // and shows the cancel toast otherwise; the switch below then handles the same code again.
        if (!StringUtils.isEmpty(AppPreferences.getInstance(MainActivity.this).getItemShareId())) {
            if (requestCode == 1000) {
                if (resultCode == RESULT_OK) {
                    AppPreferences.getInstance(MainActivity.this).setItemShare(true);
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_cancel));
                }
            }
        }


        // Request codes map to the channel name passed to reportShare: 1000 gives "12" and 1004
        // gives "4" on RESULT_OK, 1003 gives "13" whatever the result, and 64208 gives "14" on
        // RESULT_OK.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_success));
                    reportShare("12");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_cancel));
                }
                break;

            case 1003:
                reportShare("13");
                break;

            case 1004:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_success));
                    reportShare("4");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_cancel));
                }
                break;

            case 64207:
                // This code is passed to callbackManager, which runs the share dialog callback set
                // up in initShareDialog.
                callbackManager.onActivityResult(requestCode, resultCode, intent);
                break;

            case 64208:
                if (resultCode == RESULT_OK) {
                    reportShare("14");
                }
                break;

            default:
                break;


        }

        // The result is also passed to the login fragment when one is registered and an intent
        // came back.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Log in");

        if (intent != null && !"".equals(intent) && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }

    }

    public void initFacebookAppLinks() {
        // Fetches any deferred app link tied to this install; the handler receives null when there
        // is none.
        com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(this, new com.facebook.applinks.AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData appLinkData) {
                if (appLinkData != null) {
                    if (appLinkData.getTargetUri() != null) {
                        // The flag is set before the query so that a failed or interrupted query
                        // is retried on the next onCreate.
                        AppPreferences.getInstance(MainActivity.this).setFanDeeplink(true);
                        // queryBuyQuantity uses eventTracker. That is set in onContextReady, which must
                        // run before this callback.
                        queryBuyQuantity();
                        AnalyticsTracker2.getInstance(MainActivity.this).logToggle("tab_events_fan_deeplink");
                        if (NavigationHelper.isNetworkConnected()) {
                            AnalyticsTracker2.getInstance(MainActivity.this).logToggle("fan_deeplink_isNetConnected");
                            if (StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext())!=null&&StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext()).getUrl() != null) {
                                AnalyticsTracker2.getInstance(MainActivity.this).logToggle("tab_events_fanDeeplink_Web");
                                // Marks that the event page was opened from a deferred link;
                                // onCreate clears this on the next creation.
                                AppPreferences.getInstance(MainActivity.this).setFacebookDeepLink(true);
                                NavigationHelper.openWebView(MainActivity.this,StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(MainActivity.this.getApplicationContext()).getUrl(), "title_hide");
                            } else {
                                AnalyticsTracker2.getInstance(MainActivity.this).logToggle("tab_events_noUrl");
                            }
                        } else {
                            ToastUtil.show(MainActivity.this, MainActivity.this.getResources().getString(R.string.network_is_unavailable));
                        }
                    }
                } else {
                    Logger.log("AppLinkDataFetched2", "AppLinkDataFetched");
                }
            }

        });
    }

    private void queryBuyQuantity() {
        // Starts the quantity request and then sets the result listener; success clears the fan
        // deep link flag and failure sets it again, keeping it for a retry.
        AnalyticsTracker2.getInstance(this).logToggle("gp_buy_quantity");
        eventTracker.loadGpBuyQuantity();
        eventTracker.setRewardListener(new RegisterCallback() {
            @Override
            public void onRegisterSuccess(String data) {
                AppPreferences.getInstance(MainActivity.this).setFanDeeplink(false);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onRegisterFailed(String errormsg) {
                AppPreferences.getInstance(MainActivity.this).setFanDeeplink(true);
            }
        });
    }

    @Override
    public void showTag(TagBean tagBean) {
        // The tag id travels as the "tag_id" argument while the tag name is saved separately, then
        // the tags screen opens with the back stack cleared.
        Bundle args = new Bundle();
        args.putString("tag_id", tagBean.getId());
        setSavedTag(tagBean.getName());
        showFragmentWithArgs("TAGS", true, args);
    }

    @Override
    public void showEmptyState() {
        // Clears the drawer highlight and closes the drawer.
        highlightSlideMenu(null);
        closeDrawers2();
    }

    public void Refresh(View view) {
        // Posts an EventSignal for subscribers and shows a short info snackbar on the given view.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventSignal());
        SnackbarUtil.make(view, "refresh ...", SnackbarUtil.Info)
                .show();
    }

    @Override
    public void showCount(int aFragmentType) {
        super.showCount(aFragmentType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the request code used by checkStoragePermission; strategy config is
            // reloaded whether or not the permission was granted.
            case 1:
                homeDataManager.loadStrategyConfig();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUser(UserBean user) {
        refreshUser(user);
    }

    public void fetchCountDown() {
        // Requests the box state with type "2" and then sets the callback. Example: a response
        // with data.seconds "90" sets countDownSeconds to 90 and shows 00:01:30, ticking down from
        // there.
        homeRepository.openBox(TabLayoutHelper.getToken(), "2");
        homeRepository.setStorage(new TokenCallback() {
            @Override
            public void onToken(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject jsonData = json.getJSONObject("data");
                    String seconds = jsonData.getString("seconds");
                    countDownSeconds = Integer.parseInt(seconds);
                    updateCountDownView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Parses the update info from the response's data object, stores today's date so checkUpdate
     * can reuse the cache for the rest of the day, resets the show count to "0", and shows the
     * dialog.
     */
    public void handleUpdateResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            NewUpdateInfo newUpdateInfo = new NewUpdateInfo();
            newUpdateInfo.parserJSON(jsonData);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            AppPreferences.getInstance(getApplicationContext()).setData(format.format(date));
            AppPreferences.getInstance(getApplicationContext()).setShowNum("0");
            showUpdateDialog(newUpdateInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(final NewUpdateInfo newUpdateInfo) {
        // Returns without showing anything when the version name is missing or equal to "4.6.7".
        if (newUpdateInfo.getVersion_name() == null || newUpdateInfo.getVersion_name().equals("4.6.7"))
            return;

        updateDialog = new CustomDialog(this, R.style.transparentcustomDialog,
                R.layout.dialog_updata);
        updateDialog.show();

        TextView updateVersion = (TextView) updateDialog.findViewById(R.id.dialog_update_version);
        TextView updateSize = (TextView) updateDialog.findViewById(R.id.dialog_update_size);
        TextView updateBrief = (TextView) updateDialog.findViewById(R.id.dialog_update_brief);
        ImageView updateToGoogle = (ImageView) updateDialog.findViewById(R.id.dialog_update_toGoogle);
        ImageView updateBack = (ImageView) updateDialog.findViewById(R.id.dialog_update_back);
        updateVersion.setText("The Latest Version:" + newUpdateInfo.getVersion_name());
        updateSize.setText("New Version Size:" + newUpdateInfo.getApp_size());
        updateBrief.setText(newUpdateInfo.getBrief());
        updateToGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download button opens the click URL in the store app when installed,
                // otherwise with a plain ACTION_VIEW intent, and a forced update also finishes the
                // activity.
                if (NavigationHelper.isAppInstalled(MainActivity.this, "com.android.vending")) {
                    AppStoreHelper.openInStore(MainActivity.this, newUpdateInfo.getClick_url());
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(newUpdateInfo.getClick_url());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                if (newUpdateInfo.getIs_exit() == 1) {
                    finish();
                }
                // Every download click is reported with object type "34" before the dialog closes.
                eventTracker.reportObject(TabLayoutHelper.getToken(), "34", "", "");
                updateDialog.dismiss();
            }
        });
        // A forced update finishes the activity on the back key or the close button and cannot be
        // dismissed by touching outside.
        if (newUpdateInfo.getIs_exit() == 1) {
            updateDialog.setOnKeyListener(dismissKeyListener);
            updateBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            updateDialog.setCanceledOnTouchOutside(false);
        } else {
            // Optional updates raise the stored show count each time the dialog appears;
            // checkUpdate stops showing it once the count reaches num.
            int showNum = AppPreferences.getInstance(getApplicationContext()).getShowNum();
            showNum += 1;
            AppPreferences.getInstance(getApplicationContext()).setShowNum(showNum + "");
            updateBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.setCanceledOnTouchOutside(true);
        }
    }




    private void handleCountDownClick() {
        // Logged out users get a login snackbar, and without a network a toast; only then is the
        // countdown state checked.
        if (NavigationHelper.isLoggedIn()) {
            if (NavigationHelper.isNetworkConnected()) {
                // A zero countdown means the reward can be claimed, so the task is reported with
                // type "7"; a running countdown shows the waiting popup instead.
                if (0L == countDownSeconds) {
                    homeDataManager.reportTask(TabLayoutHelper.getToken(), "7", "", "");
                    homeDataManager.setReportListener(new ResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            BaseBean<TaskRateBean> basebean = new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<BaseBean<TaskRateBean>>() {
                            }.getType());
                            // Only code "200" with a non-empty nowRate is handled; any other code
                            // leaves the countdown and popup untouched.
                            switch (basebean.getCode()) {
                                case "200":
                                    final TaskRateBean taskbean = basebean.getData();
                                    if (taskbean != null && !StringUtils.isEmpty(taskbean.getNowRate())) {
                                        // nowRate becomes the new countdown. Example: "600" gives
                                        // 600 seconds, shown as 00:10:00 once updateCountDownView
                                        // restarts the ticks.
                                        countDownSeconds = StringUtils.isEmpty(taskbean.getNowRate()) ? 0L : Integer
                                                .parseInt(taskbean.getNowRate());
                                        taskScore = StringUtils.isEmpty(taskbean.getTaskSingleScore()) ? "" : taskbean.getTaskSingleScore();
                                        try {
                                            // create returns null when the sound cannot be
                                            // prepared, and any exception is swallowed, so the
                                            // coin sound is optional and never blocks the popup.
                                            coinSound = MediaPlayer.create(MainActivity.this, R.raw.coin_sound);
                                            if (null != coinSound)
                                                coinSound.start();
                                        } catch (Exception e) {
                                        }

                                        showRewardPopup("1", "", R.drawable.dialog_rupee);
                                        updateCountDownView();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            com.orhanobut.logger.Logger.d(msg, new Object[0]);
                        }
                    });

                } else {
                    // When no score came from a claim, the reward text from the main page time
                    // config is used, if present.
                    if ("".equals(taskScore) && null != StrategyconfigBean.getInstance().getMain_page_time(this)&&null!= StrategyconfigBean.getInstance().getMain_page_time(this).getReward() ) {
                        taskScore = StrategyconfigBean.getInstance().getMain_page_time(this).getReward();
                    }
                    showRewardPopup("2", taskScore, R.drawable.treasure_chest);
                }
            } else {
                StringUtils.showToast(getString(R.string.network_is_unavailable), this);
            }
        } else {
            AnalyticsTracker2.getInstance(this).logRemindLogin("count_down");
            SnackbarUtil.make(main_appbar, getString(R.string.login_first), SnackbarUtil.Warning)
                    .setAction(R.string.login, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openFragment("Log in", true);
                            AnalyticsTracker2.getInstance(MainActivity.this).logRemindType("count_down");
                        }
                    })
                    .show();
        }


    }

    private void showRewardPopup(String is_normal, String task_score, int resId) {
        // A new popup replaces the field on each call; it is shown only while the decor view is
        // attached to a window.
        countDownPopup = new CountDownPopup(this, is_normal, task_score, resId);
        if (getWindow().getDecorView() != null
                && getWindow().getDecorView().isAttachedToWindow()
                && countDownPopup != null) {
            countDownPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        countDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing restores full window alpha, undoing any dimming applied while the
                // popup was up.
                countDownPopup.dismiss();
                NavigationHelper.setWindowAlpha(MainActivity.this, 1.0f);
            }
        });

    }

    /**
     * Each run takes one second off, shows the new time and reposts itself one second later.
     * Example: from 2 it shows 00:00:01, then 00:00:00, and the third run takes the else branch
     * and shows the receive state.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDownSeconds > 0L) {
                countDownSeconds--;
                String tvTime = formatTime(countDownSeconds);
                if (tvTime != null) {
                    tv_count_down.setText(tvTime + "");
                }
                handler.postDelayed(this, 1000L);
            } else {
                handler.removeCallbacks(countDownRunnable);
                bg_count_down.setBackgroundResource(R.mipmap.count_down);
                tv_count_down.setText(getString(R.string.receive));
                countDownSeconds = 0L;
            }
        }
    };

    private void updateCountDownView() {
        if (handler != null) {
            // Pending ticks are removed first so only one chain runs; without this, a second call
            // would decrement twice per second.
            handler.removeCallbacks(countDownRunnable);
        }
        if (0L != countDownSeconds) {
            // The first tick is scheduled one second out while the current time is shown at once.
            handler.postDelayed(countDownRunnable, 1000L);
            tv_count_down.setVisibility(View.VISIBLE);
            tv_count_down.setText("Receive");
            String tvTime = formatTime(countDownSeconds);
            if (tvTime != null) {
                tv_count_down.setText(tvTime + "");
            }
        } else {
            // A zero countdown shows the receive text and background and schedules no ticks.
            tv_count_down.setText(getString(R.string.receive));
            bg_count_down.setBackgroundResource(R.mipmap.count_down);
            countDownSeconds = 0L;
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds padded to two digits. Example: 3725
     * gives 1 hour, 2 minutes, 5 seconds, so "01:02:05"; hours of 100 or more print in full, as in
     * "100:00:00".
     */
    private String formatTime(Long time) {
        int hour = 0;
        int minitues = 0;
        int sec = time.intValue();

        if (sec >= 60) {
            minitues = sec / 60;
            sec = sec % 60;

            if (minitues >= 60) {
                hour = minitues / 60;
                minitues = minitues % 60;
            }
        }
        return (hour >= 10 ? hour : "0" + hour) + ":" + (minitues >= 10 ? minitues : "0" + minitues) + ":" + (sec >= 10 ? sec : "0" + sec);
    }


    /**
     * Removes any pending tick; onDestroy calls it so no tick runs after the views are gone.
     */
    private void stopCountDown() {
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }


    /**
     * Returns true when storage read access is already granted or the device is below API 23.
     * Otherwise it requests read and write access with code 1 and returns false while the answer
     * is pending.
     */
    public boolean checkStoragePermission() {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            int permission = pm.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getPackageName());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                MainActivity.this,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void selectTab(int secs) {
        countDownSeconds = secs;
        updateCountDownView();
    }

    @Override
    public void refresh() {
        countDownSeconds = 0L;
    }


    @Override
    public void onTabSelected(int position) {
        // Positions are read against the layout built in initBottomNavigation; position 2 in the
        // five-tab layout and unknown positions do nothing.
        if (masterSwitchOn) {
            if (position == 0) {
                switchFragment("LopScoop");
                AnalyticsTracker2.getInstance(this).logToggle("tab_lopscoop");
            } else if (position == 1) {

                // The stored current fragment tag stops a repeated switch and a duplicate report
                // when that screen is already showing; the home tab always switches.
                if (! AppPreferences.getInstance(MainActivity.this).getCurrentFragmentTag().equals("Video")) {

                    switchFragment("Video");
                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10003");

                    AnalyticsTracker2.getInstance(this).logToggle("tab_video");
                }

                // The navigation icon is removed even when the video screen was already showing.
                toolbar.setNavigationIcon(null);

            } else if (position == 3) {

                if (!AppPreferences.getInstance(MainActivity.this).getCurrentFragmentTag().equals("Daily Task")) {

                    // The loading spinner is hidden before the daily task screen is shown.
                    if (spinKitView.getVisibility() == View.VISIBLE){
                        spinKitView.setVisibility(View.GONE);
                    }

                    switchFragment("Daily Task");

                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10012");
                    AnalyticsTracker2.getInstance(this).logToggle("tab_earn");
                }

            } else if (position == 4) {

                if (!AppPreferences.getInstance(MainActivity.this).getCurrentFragmentTag().equals("My")) {
                    switchFragment("My");

                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10013");

                    AnalyticsTracker2.getInstance(this).logToggle("tab_my");
                }

            }

        } else {
            if (position == 0) {
                AnalyticsTracker2.getInstance(this).logToggle("tab_lopscoop");
                switchFragment("LopScoop");
            } else if (position == 1) {
                if (! AppPreferences.getInstance(MainActivity.this).getCurrentFragmentTag().equals("Video")) {

                    switchFragment("Video");
                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10003");

                    AnalyticsTracker2.getInstance(this).logToggle("tab_video");
                }

                toolbar.setNavigationIcon(null);

            } else if (position == 2) {
                if (!AppPreferences.getInstance(MainActivity.this).getCurrentFragmentTag().equals("My")) {
                    switchFragment("My");

                    eventTracker.reportAction(TabLayoutHelper.getToken(), "10013");

                    AnalyticsTracker2.getInstance(this).logToggle("tab_my");
                }

            }

        }
    }

    @Override
    public void onTabUnselected(int position) {
        // Unselecting or reselecting any tab shows the event icon only when the switch is on.
        if (masterSwitchOn) {
            iv_event.setVisibility(View.VISIBLE);
        } else {
            iv_event.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(int position) {
        if (masterSwitchOn) {
            iv_event.setVisibility(View.VISIBLE);
        } else {
            iv_event.setVisibility(View.GONE);
        }
    }

    private void handlePushExtra(Context context, Bundle bundle) {

        try {
            // Reads the push extra as JSON with "content" and "type". Example:
            // {"type":"detail","content":"123"} opens ToDetailActivity with content_id "123". A
            // missing or unparseable extra returns without doing anything.
            String jPushExtra = bundle.getString("cn.jpush.android.EXTRA");
            String message;
            String contentType;
            try {
                JSONObject jsonObject = new JSONObject(jPushExtra);
                message = jsonObject.optString("content");
                contentType = jsonObject.optString("type");
            } catch (Exception e) {
                return;
            }

            if (!StringUtils.isEmpty(contentType)) {
                // "event" opens the configured event page; the outer catch absorbs the failure
                // when that config is missing.
                if ("event".equals(contentType)) {
                    AppPreferences.getInstance(getApplicationContext()).setShowAd(5);
                    NavigationHelper.openWebView(context, StrategyconfigBean.getInstance().getLopscoop_menu_activity_page(this.getApplicationContext()).getUrl(), "title_hide");
                } else if ("detail".equals(contentType)) {
                    if (!StringUtils.isEmpty(message)) {
                        Intent intent = new Intent(context, ToDetailActivity.class);
                        intent.putExtra("content_id", message);
                        startActivity(intent);

                    }
                } else if ("html".equals(contentType) && !StringUtils.isEmpty(message)) {
                    NavigationHelper.openWebDetail(context, message);
                }
            }

        } catch (Exception e) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Interstitial ads are cleared only when another app has come to the front, not on every
        // pause.
        if (LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event bus registration, the screen stack entry, the countdown ticks and the receiver
        // are all released here.
        // If they were kept, the destroyed activity would still receive callbacks.
        AdResourceCleaner.clearBannerAds();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        com.wellaren.util.common.ActivityStack.getInstance().remove(this);
        stopCountDown();
        // The popup is dismissed and dropped so it does not outlive the activity's window.
        if (null != countDownPopup) {
            countDownPopup.dismiss();
            countDownPopup = null;
        }
        unregisterReceiver(networkReceiver);
    }

    /**
     * Code 0 turns the tag set into one comma-separated string: {news, video} prints as "[news,
     * video]" and becomes "news, video", in the set's iteration order. Code 6002 resends the same
     * alias after 60 seconds; other codes are ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String tag = Arrays.toString(tags.toArray(new String[tags.size()])).replace("[", "").replace("]", "");
                    if (null != homeDataManager)
                        homeDataManager.pushRegistrationTag(tag);

                    break;
                case 6002:
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message 1001 carries the alias as a String in obj and registers it with the current
     * jpushTags; delayed retries arrive through the same path.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, jpushTags, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The first back press, not a repeat, finishes the activity and consumes the key; any other
     * key is passed on. Used only for forced updates.
     */
    DialogInterface.OnKeyListener dismissKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean result = false;
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                finish();
                result = true;
            }
            return result;
        }
    };

    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The check runs on every connectivity broadcast; only an available network with a
            // zero countdown triggers a refetch.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && countDownSeconds == 0L) {
                fetchCountDown();
            }
        }
    }


    /**
     * The most recently shown reward popup; replaced on each show and set to null in onDestroy.
     */
    CountDownPopup countDownPopup;
}
