/*
 * Shows the detail page of one search result, with ads, a reading-progress reward ring, comments,
 * favourites and sharing. onExtrasReceived reads a SearchChanelBean from the extras and fills the
 * ad slots. It then asks ContentPresenter, on a background thread, for the detail and the
 * recommendations; these come back through showDetail and showContents, and images come back
 * through onLink. The ring runs on two threads sharing progress, progressLimit and the stop flag
 * timerRunning: timerThread ticks messageHandler every second and progressRunnable advances
 * progress towards progressLimit, posting message 2 at 100. Replies to that report land in
 * showError2, which hides the ring or shows a coin popup. onExtrasReceived dereferences the
 * presenters, so setupDetail must create them first; onPause saves progress and onResume restores
 * it.
 */
package com.wellaren.lopscoop.search.activitys;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.wellaren.dblibrary.entity.TrendingCounter;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseDetailActivity;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.apiad.presenter.AdInfoPresenter;
import com.wellaren.lopscoop.common.apiad.presenter.AdShowLimiter;
import com.wellaren.lopscoop.common.apiad.dialog.InterstitialDialogHelper;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.comment.activitys.CommentListActivity;
import com.wellaren.lopscoop.common.comment.presenter.CommentPresenter;
import com.wellaren.lopscoop.common.comment.callback.CommentLoadingCallback;
import com.wellaren.lopscoop.common.engin.ContentRenderer;
import com.wellaren.lopscoop.common.share.ShareHelper;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.AutoVerticalScrollTextView;
import com.wellaren.lopscoop.common.widgets.CoinPopupWindow;
import com.wellaren.lopscoop.common.widgets.CustomDialog;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.lopscoop.home.fragments.ImageFragment;
import com.wellaren.lopscoop.home.fragments.ReptileFragment;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.lopscoop.presenter.ContentPresenter;
import com.wellaren.lopscoop.lopscoop.view.CircleProgressImageView;
import com.wellaren.lopscoop.lopscoop.view.ContentDetailView;
import com.wellaren.lopscoop.util.DurationTracker;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.PreviewHtmlParser;
import com.wellaren.lopscoop.util.ScreenUtils;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.TimedPopupManager;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.BcBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.toast.ActivityTracker;
import com.wellaren.util.toast.DateUtils;
import com.wellaren.util.toast.ImageQualityHelper;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDetailactivity extends BaseDetailActivity implements View.OnClickListener,
        BaseListener, OnItemImageClickListener, CommentLoadingCallback, ContentRenderer.OnAnswerListener, AdListView, ContentDetailView {
    /**
     * Filled in onExtrasReceived by the "content_detail_title_down" native ad loader.
     */
    @BindView(R.id.activity_detail_top_adContainer)
    LinearLayout activityDetailTopAdContainer;
    /**
     * Filled in onExtrasReceived by the "content_detail_recommend_up" native ad loader.
     */
    @BindView(R.id.activity_detail_recommend_adContainer)
    LinearLayout activityDetailRecommendAdContainer;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.bottom_share)
    ImageView bottomShare;
    @BindView(R.id.et_text)
    EditText etText;
    /**
     * Upper bound that progressRunnable may advance progress to. It starts from the stored
     * progress in initReadProgress and grows by 4 per timer tick for the first five ticks and by
     * 20 per forward-scroll touch-up. It drops back to 0 when the ring completes a circle.
     */
    int progressLimit = 0;
    /**
     * Counts the timer ticks that raised progressLimit and is never reset here. Ticks alone can
     * therefore add at most 5 × 4 = 20 to progressLimit during the life of this activity.
     */
    int readCount = 0;
    /**
     * Latest vertical offset from the scroll listener; the touch listener compares it with
     * oldScrollY on ACTION_UP to detect a forward scroll.
     */
    int scrollY = 0;
    int oldScrollY = 0;
    /**
     * Seconds counted by timer message 1; onDestroy sends it with reportRead as the reading time.
     */
    int readSeconds = 0;
    /**
     * Set when the content is hot, or when the task no longer needs reporting; while true,
     * onResume does not restart the timer thread.
     */
    private boolean hot = false;
    /**
     * Read from the "search_bean" extra in onExtrasReceived; sharing, recommendations, comment
     * counting and read reporting all use it afterwards.
     */
    private SearchChanelBean searchBean;
    /**
     * Created on the first showCommentDialog call and reused after that; handleVisible cancels it
     * once a comment is posted.
     */
    private Dialog commentDialog;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.lops_coop_loading)
    SpinKitView lopscoopLoading;
    /**
     * Created in onExtrasReceived before the background load starts, so showContents always has an
     * adapter to attach.
     */
    ContentListAdapter contentAdapter;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.facebookBannerAd)
    LinearLayout facebookBannerAd;
    /**
     * Only created when AdStrategyManager allows screen ads; otherwise it stays null.
     */
    AdLoader interstitialAd;
    /**
     * Raw HTML body from the detail response, handed to renderContent.
     */
    private String content;
    private String contentTitle;
    /**
     * Falls back to defaultUrl when the extras carry no "content_link".
     */
    private String contentLink;
    /**
     * Mirrors the favourite icon. The click handler swaps the icon and flips this flag only for
     * logged-in users, and showDetail overwrites it with the server value.
     */
    private boolean favorite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    String commentCount;
    /**
     * Cleared after the rating-guide dialog has been shown once, so scrolling shows it at most
     * once per activity instance.
     */
    boolean commentGuideEnabled = true;
    private EditText commentEditText;
    private ContentPresenter presenter;
    private CommentPresenter commentPresenter;
    @BindView(R.id.menu_favorite)
    ImageView menu_favorite;
    /**
     * initFragmentManager refreshes both fields before every fragment swap, because a committed
     * FragmentTransaction cannot be committed again.
     */
    private FragmentManager frgManager;
    private FragmentTransaction fragmentTransaction;
    private boolean windowFocused;
    private boolean spider;
    private String spiderUrl;
    /**
     * The fragment last shown in detail_fragment. onBackPressed checks its type, and permission
     * results with request code 1 are forwarded to it.
     */
    private Fragment currentFragment;
    /**
     * Receives results forwarded from onActivityResult and passes them to the share callback
     * registered in setupDetail.
     */
    private CallbackManager callbackManager;
    private AdInfoPresenter adInfoPresenter;
    /**
     * Reports shares and events to the server; it is created in onCreate, before any click handler
     * can use it.
     */
    private ContentReporter statsTracker;
    private ShareDialog shareDialog;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    String createUser;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    @BindView(R.id.mRoundProgressBar2)
    CircleProgressImageView mRoundProgressBar2;
    @BindView(R.id.ll_foryou_tanm)
    LinearLayout llForyouTanm;
    @BindView(R.id.tv_auto_content)
    AutoVerticalScrollTextView tvAutoContent;
    /**
     * Coin reward popup from showError2. onPause dismisses it and sets the field to null.
     */
    CoinPopupWindow coinPopup;
    /**
     * Per-second tick thread; startTimer checks it so that only one runs at a time.
     */
    Thread timerThread;
    /**
     * Thread running progressRunnable; initReadProgress starts a new one only when none is alive.
     */
    Thread progressThread;
    @BindView(R.id.ad_top_view)
    AdContentListView adTopView;
    @BindView(R.id.ad_bottom_view)
    AdContentListView adBottomView;
    /**
     * Timestamps used by the canClickNow and canShareNow throttles; both start at 0, so the first
     * call always passes.
     */
    private long lastClickTime = 0;
    private long lastShareTime = 0;
    /**
     * Built without a Looper argument on the thread that constructs the activity;
     * showCommentDialog uses it to post the delayed keyboard request.
     */
    private Handler handler = new Handler();
    /**
     * Default for contentLink when the extras carry no link.
     */
    private String defaultUrl = "http://www.newsreader.example";
    long startTime;
    @BindView(R.id.detail_fragment)
    FrameLayout frameLayout;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The close-all button only appears when other tracked activities exist. The count is read
        // before this activity registers itself. A first detail page (count 0) hides the button,
        // while a detail opened from another tracked detail (count 1) shows it.
        super.onCreate(savedInstanceState);
        statsTracker = new ContentReporter(this);
        statsTracker.attachView(this);
        int activitySize = ActivityTracker.getInstance().getActivityCount();
        if (activitySize > 0) {
            icloseback.setVisibility(View.VISIBLE);
        } else {
            icloseback.setVisibility(View.GONE);
        }
        ActivityTracker.getInstance().addActivity(this);
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the empty-string fallback is
     * effectively unreachable.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Lists the activities able to handle the intent and pins the intent to the first one whose
     * lower-cased package name starts with pkg. For pkg "com.pinterest", an installed Pinterest
     * app receives the intent. If nothing matches, the intent is left unpinned and the system
     * picks a handler.
     */
    private static void setTargetPackage(Context c, Intent i, String pkg) {
        List infoList = c.getPackageManager().queryIntentActivities(i, 0);
        Iterator iterator = infoList.iterator();

        while (iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo) iterator.next();
            if (info.activityInfo.packageName.toLowerCase().startsWith(pkg)) {
                i.setPackage(info.activityInfo.packageName);
                break;
            }
        }

    }

    /**
     * Runs on the thread that created the activity, so the counter updates posted by both
     * background threads happen there. Message 1 is a one-second tick. For example, after 7 ticks
     * readCount is 5, progressLimit has grown by 20 and readSeconds is 7.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (readCount < 5) {
                    readCount++;
                    progressLimit = progressLimit + 4;
                }
                readSeconds++;
            } else if (msg.what == 2) {
                // The task is reported only when isLoggedIn() returns true, which is the
                // same check used to allow favourites and comments. Otherwise a toast is shown,
                // but only when the event flag is set.
                if (NavigationHelper.isLoggedIn()) {
                    presenter.reportTaskIfNew();
                } else if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent()) {
                    Toast.makeText(SearchDetailactivity.this,
                            "Need\u00a0registing,You\u00a0lost\u00a020\u00a0gold\u00a0coin\u00a0just\u00a0now",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Stop flag for both background loops. onPause, onDestroy and hot content clear it, and
     * showDetail and onResume set it again.
     */
    private boolean timerRunning = true;
    /**
     * Advances progress by one step every 500 ms while progress ≤ progressLimit, redrawing the
     * ring at each step. With progressLimit 20 and progress 0, values 0 to 20 are drawn over about
     * 10.5 s, leaving progress at 21. Reaching 100 needs progressLimit of at least 99, which
     * mainly comes from scroll bonuses.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (timerRunning) {
                if (progress >= 100) {
                    // circle completed: restart the counting and notify the handler
                    progress = 0;
                    progressLimit = 0;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                }
                if (progress < progressLimit + 1) {
                    mRoundProgressBar2.setProgress(progress);
                    progress++;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * A call starts a new thread only when no timer thread is alive. It sends message 1 every
     * second while timerRunning is true, so two live threads would double the ticks.
     */
    private void startTimer() {
        if (timerThread != null && timerThread.isAlive()) {
            return;
        }
        // Each tick takes a pooled Message with what = 1; messageHandler turns it into the
        // progressLimit and readSeconds updates.
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (timerRunning) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        messageHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timerThread.start();
    }

    /**
     * Current ring value, kept between 0 and 100 by the completion reset in progressRunnable.
     * onPause saves it through AppPreferences, and onResume and initReadProgress read it back.
     */
    private int progress = 0;

    /**
     * Restores progressLimit and progress from the stored value, except that a progress already at
     * 100 restarts from 0. The ring shows only while the stored "timelim" value is below the
     * configured effective-read quantity and the content's task still needs reporting. For
     * example, timelim 3 with quantity 10 shows the ring, and timelim 10 hides it.
     */
    private void initReadProgress() {
        progressLimit = AppPreferences.getInstance(this).getProgress();
        if (progress >= 100) {
            progress = 0;
        } else {
            progress = AppPreferences.getInstance(this).getProgress();
        }
        // If the quantity fails to parse, contentEffectiveRead stays 0; any non-negative timeLim
        // then fails the test below and the ring is hidden.
        long timeLim = 0;
        int contentEffectiveRead = 0;
        try {
            timeLim = (int) AppPreferences.getInstance(this).getSpInfoLong("timelim");
            contentEffectiveRead = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(this).getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (timeLim < contentEffectiveRead) {
            mRoundProgressBar2.setVisibility(View.VISIBLE);
            // Even within the quota, content whose task needs no report keeps the ring hidden and
            // starts no progress thread.
            if (AppPreferences.getInstance(this).shouldReportTask(presenter.getContentId(), false)) {
                mRoundProgressBar2.setVisibility(View.VISIBLE);
                mRoundProgressBar2.setProgress(progress);
                // A new progress thread is started only when none is alive, since this runs from
                // both showDetail and onResume.
                if (progressThread == null || !progressThread.isAlive()) {
                    progressThread = new Thread(progressRunnable);
                    progressThread.start();
                }
            } else {
                mRoundProgressBar2.setVisibility(View.GONE);
            }
        } else {
            mRoundProgressBar2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onExtrasReceived(Bundle savedInstanceState) {
        final LinearLayout tailAdContainer = (LinearLayout) findViewById(R.id.activity_detail_top_tailAdContainer);
        // Each ad slot below pairs an AdLoader with an analytics event logged under the same
        // placement name.
        AdLoader ad = new AdLoader(this, "content_detail_title_up_two", "BannerAd", tailAdContainer);
        ad.loadNextAd();
        AnalyticsTracker2 log2 = AnalyticsTracker2.getInstance(this);
        log2.logAdEvent("content_detail_title_up_two", "NativeBannerAd");


        AdLoader ad2 = new AdLoader(this, "content_detail_title_down", "NativeAd", activityDetailTopAdContainer);
        ad2.loadNextAd();
        AnalyticsTracker2 log3 = AnalyticsTracker2.getInstance(this);
        log3.logAdEvent("content_detail_title_down", "NativeAd");


        AdLoader ad3 = new AdLoader(this, "content_detail_recommend_up", "NativeAd", activityDetailRecommendAdContainer);
        ad3.loadNextAd();
        AnalyticsTracker2 log4 = AnalyticsTracker2.getInstance(this);
        log4.logAdEvent("content_detail_recommend_up", "NativeAd");

        AdLoader ad4 = new AdLoader(this, "content_detail_down_banner", "BannerAd", facebookBannerAd);
        ad4.loadNextAd();
        AnalyticsTracker2 log5 = AnalyticsTracker2.getInstance(this);
        log5.logAdEvent("content_detail_down_banner", "BannerAd");

        // The full-screen interstitial is only requested when AdStrategyManager allows screen ads
        // for this context.
        if (AdStrategyManager.shouldShowScreenAd(this)) {
            interstitialAd = new AdLoader(getContext2(), "read_every_screen", "InterstitialAd");
            interstitialAd.loadNextAd();
            AnalyticsTracker2 log = AnalyticsTracker2.getInstance(this);
            log.logAdEvent("read_every_screen", "InterstitialAd");
        }
        // Both presenters read their own keys from the same extras bundle; they must already
        // exist, since setupDetail creates them.
        presenter.readArguments(savedInstanceState);
        commentPresenter.readArguments(savedInstanceState);
        favorite = savedInstanceState.getBoolean("is_favor", false);
        contentTitle = savedInstanceState.getString("content_title", "");
        contentLink = savedInstanceState.getString("content_link", defaultUrl);
        // When this bean is empty, the title, spider flag and spider URL keep their defaults.
        searchBean = (SearchChanelBean) savedInstanceState.getSerializable("search_bean");
        if (!NavigationHelper.isEmpty(this.searchBean)) {
            setTitle(searchBean.getTitle());
            spider = searchBean.isSpider();
            spiderUrl = searchBean.getSpiderUrl();
        }
        if (favorite) {
            menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
        } else {
            menu_favorite.setImageResource(R.mipmap.icon_favorite);
        }
        // getInt returns 0 when the key is absent. showAdEveryN(0) then passes its modulo test,
        // because 0 is divisible by any rank + 1.
        int read_times = savedInstanceState.getInt("content_open_times");
        // Server-side native ads for places 3 and 4 are only loaded when the bean says it carries
        // ads; they arrive in showAdList.
        if (searchBean.isHasAd()) {
            initNativeAd();
        }
        contentAdapter = new ContentListAdapter(getContext2());
        // The detail and the recommendations load off the main thread; their results come back
        // through showDetail and showContents.
        new Thread() {
            @Override
            public void run() {
                presenter.loadContentDetail();
                presenter.recommendContent(searchBean);
            }
        }.start();
        loadSpiderIfNeeded();
        showAdEveryN(read_times);
        // Only stores the offsets; the touch listener below acts on them when the finger lifts.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                SearchDetailactivity.this.scrollY = scrollY;
                SearchDetailactivity.this.oldScrollY = oldScrollY;
            }
        });
        // On finger lift, a forward scroll adds 20 to progressLimit while it is below 100, so 90
        // becomes 110. Returning false lets the scroll view still process the touch.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    if (scrollY > oldScrollY && progressLimit < 100) {
                        progressLimit = progressLimit + 20;
                    }
                    // The rating-guide dialog needs: the guide still enabled for this page, a
                    // scroll offset above 800 px, a logged-in user and a visible recommendation
                    // list.
                    if (commentGuideEnabled && scrollY > 800 && NavigationHelper.isLoggedIn() && recommendList.getVisibility() == View.VISIBLE) {
                        final StrategyconfigBean.CommentGuide comment_guide = StrategyconfigBean.getInstance().getComment_guide(SearchDetailactivity.this);
                        // The guide config needs a cap (num) and must not have isOpen set to "0".
                        if (comment_guide != null && comment_guide.getNum() != null && !comment_guide.isOpen().equals("0")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            java.util.Date date = new Date(System.currentTimeMillis());
                            // The stored guide count is reset to "0" whenever the stored guide
                            // date is not the current yyyy-MM-dd date, making the cap per day.
                            if (!DateUtils.isSameDay(sdf.format(date), AppPreferences.getInstance(SearchDetailactivity.this).getCommentData())) {
                                if (AppPreferences.getInstance(SearchDetailactivity.this).getCommentNum() != 0) {
                                    AppPreferences.getInstance(SearchDetailactivity.this).setCommentNum("0");
                                }
                            }
                            int comment_guide_num = AppPreferences.getInstance(SearchDetailactivity.this).getCommentNum();
                            // Two gates apply: the day's count must be below the cap, and 1 +
                            // nextInt(100), which ranges over 1 to 100, must be below percent.
                            // With percent "30", values 1 to 29 pass, a 29% chance.
                            if (comment_guide_num < Integer.parseInt(comment_guide.getNum())) {
                                if (new Random().nextInt(100) + 1 < Integer.parseInt(comment_guide.getPercent())) {
                                    final CustomDialog dialogGooglecomment = new CustomDialog(SearchDetailactivity.this, R.style.transparentcustomDialog, R.layout.dialog_google_comment);
                                    dialogGooglecomment.show();
                                    // Storing the date and the incremented count before any tap
                                    // means a shown dialog counts towards the cap even if it is
                                    // dismissed.
                                    AppPreferences.getInstance(SearchDetailactivity.this).setCommentData(sdf.format(date));
                                    AppPreferences.getInstance(SearchDetailactivity.this).setCommentNum("" + (comment_guide_num + 1));
                                    commentGuideEnabled = false;
                                    ImageView dialogGooglecomment_back = (ImageView) dialogGooglecomment.findViewById(R.id.dialog_googlecomment_back);
                                    ImageView dialogGooglecomment_img = (ImageView) dialogGooglecomment.findViewById(R.id.dialog_googlecomment_img);
                                    // The close button only gets its click handler when a praise
                                    // picture URL is configured; the image is loaded from that
                                    // URL.
                                    if (StrategyconfigBean.getInstance().getLopscoop_praise(SearchDetailactivity.this) != null && StrategyconfigBean.getInstance().getLopscoop_praise(SearchDetailactivity.this).getPicUrl() != null) {
                                        ImageLoader.loadRectImageWithFallback(SearchDetailactivity.this, StrategyconfigBean.getInstance().getLopscoop_praise(SearchDetailactivity.this).getPicUrl(), dialogGooglecomment_img);
                                        dialogGooglecomment_back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogGooglecomment.dismiss();
                                            }
                                        });
                                    }
                                    dialogGooglecomment_img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping the image sets the day's count straight to
                                            // the cap, so the guide stops for the day. It then
                                            // opens clickUrl with a VIEW intent and reports event
                                            // "33".
                                            AppPreferences.getInstance(SearchDetailactivity.this).setCommentNum(comment_guide.getNum());
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(comment_guide.getClickUrl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                            statsTracker.reportObject(TabLayoutHelper.getToken(), "33", "", "");
                                            dialogGooglecomment.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
        icloseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes every activity ActivityTracker holds, including this one, since
                // onCreate registered it.
                ActivityTracker.getInstance().finishAll();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        menu_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users see the icon change at once, before the presenter call
                // completes. Others get a snackbar whose login action opens the login screen and
                // finishes every tracked activity.
                if (NavigationHelper.isLoggedIn()) {
                    if (favorite) {
                        menu_favorite.setImageResource(R.mipmap.icon_favorite);
                        presenter.removeFavorite();
                    } else {
                        menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
                        presenter.addFavorite();
                    }
                    favorite = !favorite;
                } else {
                    SnackbarUtil.make(tvCount, getString(R.string.login_first), SnackbarUtil.Warning)
                            .setAction(getString(R.string.login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationHelper.openLogin(SearchDetailactivity.this);
                                    ActivityTracker.getInstance().finishAll();
                                }
                            }).show();
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        mRoundProgressBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users, when screen ads are allowed, get a timed popup and an
                // interstitial. Both are wired to listeners that open the account record page once
                // per resume, through the clickable flag.
                if (isLoggedIn()) {
                    if (AdStrategyManager.shouldShowScreenAd(SearchDetailactivity.this)) {
                        TimedPopupManager.getInstance().show(getContext2(), v, new AccountRecordClickListener());
                        AdLoader interstitialClickAd = new AdLoader(getContext2(), "click_duration_reading_screen", "InterstitialAd", v, new ReadingScreenClickListener());
                        interstitialClickAd.loadNextAd();
                    }
                } else {
                    ToastUtil.show(getContext2(), getContext2().getResources().getString(R.string.pleaselogin));
                }
            }
        });
        showBcList();
    }

    List<String> bcTexts = new ArrayList<>();

    /**
     * Hides the broadcast strip when the main activity exists with its master switch off.
     * Otherwise it feeds the cached "bc_list" texts to the auto-scrolling view, each shown for
     * 3000 ms with a 300 ms animation. An empty or missing list also hides the strip.
     */
    public void showBcList() {
        if (MainActivity.mainInstance != null && !MainActivity.mainInstance.masterSwitchOn) {
            llForyouTanm.setVisibility(View.GONE);
        } else {
            bcTexts.clear();
            List<BcBean> bcList2 = FileObjectStore.loadList("bc_list");
            if (bcList2 != null && bcList2.size() > 0) {
                for (int i = 0; bcList2.size() > i; i++) {
                    bcTexts.add(bcList2.get(i).getText());
                    Log.e("getBcList", bcList2.get(i).getText());
                }
                llForyouTanm.setVisibility(View.VISIBLE);
                tvAutoContent.setList(bcTexts);
                tvAutoContent.setTextStillTime(3000);
                tvAutoContent.setAnimTime(300);
                tvAutoContent.startScroll();
                llForyouTanm.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        Log.e("textView", tvAutoContent.getTextStr() + "----");
                        // The tapped entry is found by matching the currently displayed text, so
                        // with duplicate texts the first entry in the list wins.
                        for (int i = 0; i < bcList2.size(); i++) {
                            BcBean bcBean = bcList2.get(i);
                            if (bcBean.getText().equals(tvAutoContent.getTextStr())) {
                                String urls = bcBean.getActionUrl();
                                if (NavigationHelper.isNetworkConnected()) {
                                    // Only http, https and ftp URLs are acted on; other URLs, and
                                    // a missing URL, make the tap do nothing.
                                    if (!StringUtils.isEmpty(urls)
                                            && (urls.startsWith("http:")
                                            || urls.startsWith("https:")
                                            || urls.startsWith("ftp:"))) {
                                        // Action type 1 opens the link outside the app, in Chrome
                                        // when installed or else in any VIEW handler; other types
                                        // open the in-app web view with its title hidden.
                                        if ("1".equals("" + bcBean.getActionType())) {
                                            try {
                                                if (NavigationHelper.isAppInstalled((Context) SearchDetailactivity.this, "com.android.chrome")) {
                                                    Intent intent = new Intent("android.intent.action.VIEW");
                                                    intent.addCategory("android.intent.category.BROWSABLE");
                                                    intent.setData(Uri.parse(urls));
                                                    intent.setClassName("com.android.chrome",
                                                            "com.google.android.apps.chrome.Main");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent2 = new Intent();
                                                    intent2.setData(Uri.parse(urls));
                                                    intent2.setAction("android.intent.action.VIEW");
                                                    startActivity(intent2);

                                                }
                                            } catch (Exception e) {
                                            }
                                            return;
                                        } else {
                                            NavigationHelper.openWebView(SearchDetailactivity.this, urls, "title_hide");
                                        }
                                    }
                                } else {
                                    ToastUtil.show(SearchDetailactivity.this, getResources().getString(R.string.networkError));
                                }
                                return;
                            }
                        }
                    }
                });
            } else {
                llForyouTanm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the account-record URL from the strategy config in the in-app web view, only for http,
     * https or ftp URLs. Without a network it shows a toast instead.
     */
    private void openAccountRecord() {
        if (NavigationHelper.isNetworkConnected()) {
            String accountRecord = StrategyconfigBean.getInstance().getAccount_record(getContext2());
            if (!StringUtils.isEmpty(accountRecord) && (accountRecord.startsWith("http:")
                    || accountRecord.startsWith("https:")
                    || accountRecord.startsWith("ftp:"))) {
                NavigationHelper.openWebView(getContext2(), accountRecord, "title_hide");
                if (!NavigationHelper.isEmpty(this)) {
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        } else {
            ToastUtil.show(getContext2(), getContext2().getResources().getString(R.string.networkError));
        }
    }

    /**
     * For spider items the page content comes from ReptileFragment, which loads spiderUrl, instead
     * of from the rendered body alone.
     */
    private void loadSpiderIfNeeded() {
        if (spider) {
            showSpiderFragment(spiderUrl);
        }
    }

    /**
     * Asks the ad presenter for ad places "3" and "4"; the results arrive in showAdList, which
     * binds them by place id.
     */
    private void initNativeAd() {
        adInfoPresenter = new AdInfoPresenter(getContext2());
        adInfoPresenter.attachView(this);
        adInfoPresenter.loadAds("3");
        adInfoPresenter.loadAds("4");
    }

    @Override
    protected boolean onPrepare() {
        // Hands the base class the current favourite flag.
        return favorite;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Creates the two presenters that onExtrasReceived depends on. It also builds the Facebook
     * share dialog, whose success callback records share type "1".
     */
    @Override
    public void setupDetail() {
        presenter = new ContentPresenter(this);
        presenter.attachView(this);
        commentPresenter = new CommentPresenter(this);
        commentPresenter.attachView(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(SearchDetailactivity.this, SearchDetailactivity.this.getResources().getString(R.string.share_fb_success));
                recordShare("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(SearchDetailactivity.this, SearchDetailactivity.this.getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(SearchDetailactivity.this, SearchDetailactivity.this.getResources().getString(R.string.share_fb_failure));
            }
        });
    }

    /**
     * Requests ad place 9 whenever the open count is a multiple of the counter's rank + 1. With
     * rank 2, counts 0, 3 and 6 trigger a request and 1, 2, 4 and 5 do not. Nothing is requested
     * without a search bean or a stored counter.
     */
    private void showAdEveryN(int count) {
        if (this.searchBean != null) {
            TrendingCounter counter = AdShowLimiter.getInstance(this).loadCounter(Integer.parseInt("9"));
            if (counter != null && count % (counter.getRank() + 1) == 0) {
                AdShowLimiter.getInstance(getContext2()).attachView(this);
                AdShowLimiter.getInstance(getContext2()).requestAd("9");
            }
        }
    }

    /**
     * Converting the Spanned back to a String strips HTML tags and decodes entities before the
     * title is displayed.
     */
    private void setTitle(String title) {
        title = String.valueOf(Html.fromHtml(title));
        tvTitle.setText(title);
    }

    /**
     * Ignores a null detail. A missing description shows as blank, and a comment count of "0"
     * shows as an empty label. Hot content stops the timer and hides the ring. Non-hot, non-spider
     * content starts the timer and the progress thread. Non-hot spider content leaves the ring
     * untouched.
     */
    @Override
    public void showDetail(ContentDetailBean content) {
        if (content != null) {
            this.content = content.getCon();
            createUser = content.getCreateUser();
            content.getUserPhoto();
            String desc = content.getDescription();
            desc = desc == null ? "" : desc;
            tvDesc.setText(Html.fromHtml(desc));
            String count = content.getCommentCount();
            if (count != null) {
                tvCount.setText(count.equals("0") ? "" : count);
                commentCount = count;
            }
            favorite = content.isFavor();
            if (content.isFavor()) {
                menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
            } else {
                menu_favorite.setImageResource(R.mipmap.icon_favorite);
            }
            renderContent(this.content);
            setLoadingVisible(false);
            if (content.getIsHot() == 1) {
                mRoundProgressBar2.setVisibility(View.GONE);
                hot = true;
                timerRunning = false;
                progress = 0;
            } else if (!searchBean.isSpider()) {
                hot = false;
                mRoundProgressBar2.setVisibility(View.VISIBLE);
                timerRunning = true;
                startTimer();
                initReadProgress();
            }
        }
    }

    /**
     * Lets ReadingScreenClickListener and AccountRecordClickListener act once; onResume sets it
     * back to true.
     */
    boolean clickable = true;

    /**
     * Parses a JSON reply string and handles it only when at least 800 ms have passed since the
     * previous call. With code "200", the reply may hide the ring once the content needs no
     * report, hide it again when the next read would exceed the effective-read quantity, record a
     * reached limit, or show a coin popup. Other codes show the server message. Malformed JSON is
     * only logged.
     */
    @Override
    public void showError2(String s) {
        try {
            if (canClickNow()) {
                JSONObject json = new JSONObject(s);
                if (json.getString("code").equals("200")) {
                    if (!AppPreferences.getInstance(SearchDetailactivity.this).shouldReportTask(presenter.getContentId(), false)) {
                        mRoundProgressBar2.setVisibility(View.GONE);
                        hot = true;
                        timerRunning = false;
                        progress = 0;
                    }
                    int timeLim = 0;
                    try {
                        timeLim = (int) AppPreferences.getInstance(SearchDetailactivity.this).getSpInfoLong("timelim");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Counts the read being rewarded. With timelim 9 and quantity 10, read_times
                    // is 10, which is not above 10, so the reward is processed. With timelim 10,
                    // read_times is 11 and the ring is hidden.
                    int read_times = timeLim + 1;
                    int contentEffectiveRead = 0;
                    try {
                        contentEffectiveRead = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(SearchDetailactivity.this).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (read_times > contentEffectiveRead) {
                        mRoundProgressBar2.setVisibility(View.GONE);
                    } else {
                        JSONObject data = json.getJSONObject("data");
                        // A literal "null" score string means the server gave no coins. The
                        // quantity is then stored as timelim, so initReadProgress hides the ring
                        // on later pages.
                        if (data.getString("taskSingleScore").equals("null")) {
                            // Falls back to read_times when the configured quantity does not
                            // parse.
                            int contentReadNum = read_times;
                            try {
                                contentReadNum = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(SearchDetailactivity.this).getQuantity());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(SearchDetailactivity.this, getResources().getString(R.string.reached_limit), Toast.LENGTH_SHORT).show();
                            mRoundProgressBar2.setVisibility(View.GONE);
                            AppPreferences.getInstance(SearchDetailactivity.this).putSpInfoLong("timelim", contentReadNum);
                        } else {
                            if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent()) {
                                try {
                                    // MediaPlayer.create returns null when the sound cannot be
                                    // prepared, so the null check skips playback; any other
                                    // exception is swallowed as well.
                                    MediaPlayer mp = MediaPlayer.create(this, R.raw.coin_sound);
                                    if (mp != null) {
                                        mp.start();
                                    }
                                } catch (Exception e) {

                                }
                                coinPopup = new CoinPopupWindow(SearchDetailactivity.this, "You just got " + data.getString("taskSingleScore") + " coins !");
                                // The popup is only shown while the decor view is attached to a
                                // window, because PopupWindow needs a valid window to anchor to.
                                if (getWindow() != null && getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                                    if (coinPopup != null) {
                                        coinPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    }
                                }
                                // The window is dimmed to half alpha while the popup is up, and
                                // the dismiss listener restores full alpha.
                                NavigationHelper.setWindowAlpha(this, 0.5f);
                                coinPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        coinPopup.dismiss();
                                        NavigationHelper.setWindowAlpha(SearchDetailactivity.this, 1.0f);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    Toast.makeText(SearchDetailactivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes when at least 800 ms have passed since the previous call. The timestamp is updated
     * even on rejection: calls at 0, 500 and 1300 ms give pass, reject (500 ms gap) and pass (800
     * ms gap).
     */
    private boolean canClickNow() {
        long now = System.currentTimeMillis();
        boolean can = (now - lastClickTime) >= 800;
        lastClickTime = now;
        return can;
    }

    /**
     * The same throttle with a 1000 ms window and its own timestamp; it guards taps on recommended
     * items.
     */
    private boolean canShareNow() {
        long now = System.currentTimeMillis();
        boolean can = (now - lastShareTime) >= 1000;
        lastShareTime = now;
        return can;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Splits the HTML into parts and lets ContentRenderer add views to llContent; this activity
     * receives onAnswer and onLink callbacks along the way. The write-comment hint then has its
     * first character replaced by the pencil icon.
     */
    private void renderContent(String str) {
        com.orhanobut.logger.Logger.e("Content str:" + str, new Object[0]);
        String[] contents = PreviewHtmlParser.parsePreviewHtml(str);
        ContentRenderer.getInstance(this).render(contents, 0, llContent, this);
        ImageSpan span = new ImageSpan(getContext2(), R.mipmap.icon_write);
        SpannableString spanString = new SpannableString(getString(R.string.detail_write_something));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etText.setHint(spanString);
    }

    /**
     * Each image view is tagged with this counter. onLink appends to imageUrls just before
     * addImageItem, so tag i always points at imageUrls.get(i).
     */
    int imageIndex = 0;
    List<String> imageUrls = new ArrayList<>();
    String currentImageUrl = "";

    /**
     * Inflates one image row with enlarge, Facebook, email and Pinterest controls and appends it
     * to llContent. At image quality 1, "_M=" in the URL becomes "_P=" for loading only; the share
     * and enlarge actions still use the unmodified URL kept in imageUrls.
     */
    private void addImageItem(String url) {
        View view = View.inflate(this, R.layout.activity_detail_content_image, null);
        final ImageView photo = (ImageView) view.findViewById(R.id.iv_content_photo);
        final View enlarge = view.findViewById(R.id.iv_img_enlarge);
        final View facebook = view.findViewById(R.id.iv_img_facebook);
        final View email = view.findViewById(R.id.iv_img_email);
        final View pinterest = view.findViewById(R.id.iv_img_pinterest);
        if (ImageQualityHelper.getQuality(getContext2()) == 1) {
            url = url.replace("_M=", "_P=");
        }
        ImageLoader.loadRectImageWithFallback(this, url, photo);

        final LinearLayout sharesLayout = (LinearLayout) view.findViewById(R.id.ll_img_shares);
        final View shareView = view.findViewById(R.id.iv_img_share);
        photo.setTag(imageIndex);
        imageIndex++;
        currentImageUrl = url;
        // One listener serves every control in the row. Tapping the photo or the share icon hides
        // the share icon and toggles the share row.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_content_photo:
                        if (shareView.getVisibility() == View.VISIBLE) {
                            shareView.setVisibility(View.GONE);
                        }
                        sharesLayout.setVisibility(sharesLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        break;
                    case R.id.iv_img_facebook:
                        shareToFacebook();
                        // Saves the pending share (type "1", image URL, item id) so that
                        // recordShare can report it when the result comes back.
                        AppPreferences.getInstance(SearchDetailactivity.this).saveShareInfo("1", imageUrls.get((int) photo.getTag()), searchBean.getId());
                        break;
                    case R.id.iv_img_pinterest:
                        statsTracker.shareClick("pinterest", presenter.getContentId(), TabLayoutHelper.getToken(), "3", "", imageUrls.get((int) photo.getTag()));
                        // Pinterest gets the title as description, the "content_link" extra as the
                        // page and the tapped image as media.
                        shareToPinterest(contentTitle, getIntent().getStringExtra("content_link"), imageUrls.get((int) photo.getTag()));
                        break;
                    case R.id.iv_img_email:
                        statsTracker.shareClick("email", presenter.getContentId(), TabLayoutHelper.getToken(), "3", "", imageUrls.get((int) photo.getTag()));
                        Intent email_Intent = new Intent(android.content.Intent.ACTION_SEND);
                        email_Intent.putExtra(Intent.EXTRA_TEXT, tvTitle.getText().toString() + "\n" + SearchDetailactivity.this.getIntent().getStringExtra("content_link") + "\n" + "-from NewsReader");
                        email_Intent.putExtra(Intent.EXTRA_STREAM, photo.getDrawingCache());
                        email_Intent.setType("message/rfc822");
                        startActivity(Intent.createChooser(email_Intent, "Email"));
                        break;

                    case R.id.iv_img_enlarge:
                        showImageFragment(imageUrls.get((int) photo.getTag()));
                        break;
                    case R.id.iv_img_share:
                        if (shareView.getVisibility() == View.VISIBLE) {
                            shareView.setVisibility(View.GONE);
                        }
                        sharesLayout.setVisibility(sharesLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        break;
                }
            }
        };
        enlarge.setOnClickListener(clickListener);
        facebook.setOnClickListener(clickListener);
        email.setOnClickListener(clickListener);
        pinterest.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        photo.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        llContent.addView(view);
        // Because imageUrls already holds this image, its size is the image's 1-based position.
        // Only the first three images are therefore followed by an empty LinearLayout.
        if (imageUrls != null && imageUrls.size() == 1) {
            LinearLayout ad_line = new LinearLayout(this);
            llContent.addView(ad_line);
        } else if (imageUrls != null && imageUrls.size() == 2) {
            LinearLayout ad_line = new LinearLayout(this);
            llContent.addView(ad_line);
        } else if (imageUrls != null && imageUrls.size() == 3) {
            LinearLayout ad_line = new LinearLayout(this);
            llContent.addView(ad_line);
        }
    }

    /**
     * Hides the app bar and comment bar and fades an ImageFragment into detail_fragment. The
     * transaction is not added to the back stack, so onBackPressed hides the container itself.
     * commitAllowingStateLoss avoids an exception when the state is already saved.
     */
    private void showImageFragment(String url) {
        setBarsVisibility(View.GONE);
        initFragmentManager();
        currentFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("where", "imgFromNor");
        currentFragment.setArguments(bundle);
        frameLayout.setVisibility(View.VISIBLE);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.replace(R.id.detail_fragment, currentFragment, "IMAGES");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same swap as showImageFragment, but the bars stay visible, and back from this fragment goes
     * straight to the default handling.
     */
    private void showSpiderFragment(String url) {
        initFragmentManager();
        currentFragment = new ReptileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        currentFragment.setArguments(bundle);
        frameLayout.setVisibility(View.VISIBLE);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.replace(R.id.detail_fragment, currentFragment, "spider");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setBarsVisibility(int visibility) {
        appbarlayout.setVisibility(visibility);
        findViewById(R.id.comment_layout).setVisibility(visibility);
    }

    /**
     * Must run before each fragment swap: it fetches the support manager and opens a fresh
     * transaction for the caller to fill and commit.
     */
    private void initFragmentManager() {
        frgManager = getSupportFragmentManager();
        fragmentTransaction = frgManager.beginTransaction();
        frgManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = frgManager.getBackStackEntryCount();
                ToastUtil.show(SearchDetailactivity.this, "" + count);
            }
        });
    }

    /**
     * Called when the detail is empty: clears the favourite state and resets the title from
     * contentTitle.
     */
    @Override
    public void showEmpty() {
        favorite = false;
        updateFavoriteState(R.mipmap.icon_favorite);
    }

    private void updateFavoriteState(int id) {
        menu_favorite.setImageResource(id);
        setTitle(contentTitle);
    }

    /**
     * The layout manager refuses vertical scrolling, so the list lays out at full height and the
     * enclosing NestedScrollView does all scrolling. Item taps come back through onItemImageClick.
     */
    @Override
    public void showContents(List<ContentBean> contentBeen, int type) {
        recommendList.setFocusable(false);
        recommendList.setAdapter(contentAdapter);
        recommendList.setHasFixedSize(true);
        recommendList.setItemViewCacheSize(10);
        recommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        contentAdapter.setListType(2);
        contentAdapter.setItems(contentBeen);
        contentAdapter.notifyDataSetChanged();
        contentAdapter.setItemListener(this);
    }

    @Override
    public void onItemImageClick(View view, int position, boolean isSpider, ImageView
            img) {
        // Taps within 1000 ms of the previous one, and negative positions, are ignored before
        // opening the item.
        if (canShareNow() && position >= 0 && contentAdapter.getItems() != null) {
            NavigationHelper.openContent(this, view, contentAdapter.getItems().get(position));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * ButterKnife binds these three views: the comment field opens the write dialog, the count
     * opens the comment list, and the share icon opens the share popup.
     */
    @OnClick({R.id.et_text, R.id.tv_count, R.id.bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_text:
                showCommentDialog();
                break;
            case R.id.tv_count:
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("content_id", presenter.getContentId());
                intent.putExtra("type", "Detail");
                startActivity(intent);
                break;
            case R.id.bottom_share:
                shareContent();
                break;
        }
    }

    private void shareContent() {
        Share urlJson = searchBean.getShareUrlJson();
        // Passes the bean's share URLs and id with type "1" to the shared popup, which reports
        // through statsTracker.
        SharePopupWindow.getInstance(this).show(urlJson, searchBean.getShareUrl(), searchBean.getId(), "1", "", "", "", "", false, statsTracker);
    }

    /**
     * For logged-in users, the dialog is built once and then reused. Send posts texts of up to
     * 1024 characters, rejects longer ones with a toast, and clears the field either way. The
     * dialog sits at the bottom at full display width, and the keyboard is requested 300 ms after
     * it shows.
     */
    private void showCommentDialog() {
        if (NavigationHelper.isLoggedIn()) {
            if (commentDialog == null) {
                View view = View.inflate(getContext2(), R.layout.activity_detail_write_comment_dialog, null);
                ViewSwitcher switcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);
                commentEditText = (EditText) view.findViewById(R.id.et_text_dialog);
                TextView sendView = (TextView) view.findViewById(R.id.tv_send);
                sendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = commentEditText.getText().toString();
                        if (content.length() <= 1024) {
                            commentPresenter.postComment(content, "0", "");
                        } else {
                            ToastUtil.show(getContext2(), "comment too long!");
                        }
                        commentEditText.setText("");
                    }
                });

                commentDialog = new Dialog(getContext2(), R.style.dialog);
                commentDialog.setCanceledOnTouchOutside(true);
                commentDialog.setCancelable(true);
                Window window = commentDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                ViewGroup.LayoutParams pl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pl.width = ScreenUtils.getDisplay().getWidth();
                commentDialog.setContentView(view, pl);
            }
            commentDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationHelper.showKeyboard(commentEditText);
                }
            }, 300);
        } else {
            SnackbarUtil.make(tvCount, getString(R.string.login_first), SnackbarUtil.Warning)
                    .setAction(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationHelper.openLogin(SearchDetailactivity.this);
                        }
                    }).show();
        }

    }

    @Override
    public void onBackPressed() {
        // A visible container holding the image viewer is closed and the bars restored, without
        // leaving the page. A spider fragment, or no container at all, falls through to the
        // default back handling.
        boolean visible = frameLayout.getVisibility() == View.VISIBLE;
        if (visible) {
            if (currentFragment instanceof ReptileFragment) {
                super.onBackPressed();
            } else {
                frameLayout.setVisibility(View.GONE);
                setBarsVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!windowFocused) {

            windowFocused = true;
        }
    }

    private void shareToFacebook() {
        // Prefers the Facebook-specific share URL and falls back to the general one when it is
        // null.
        ShareHelper.getInstance(this).shareLink(searchBean.getShareUrlFb() == null ? searchBean.getShareUrl() : searchBean.getShareUrlFb(), "", "", "");
    }

    @Override
    public void handleVisible() {
        ToastUtil.show(getContext2(), R.string.success);
        // Called once a posted comment succeeds: closes the write dialog and bumps the displayed
        // count.
        commentDialog.cancel();
        increaseCommentCount();
    }

    /**
     * Counts from the search bean, not from the detail's commentCount field. "4" becomes "5",
     * while a null or non-numeric count makes the label show "0".
     */
    private void increaseCommentCount() {
        String commentCount = searchBean.getCommentCount();
        try {
            int count = Integer.parseInt(commentCount);
            searchBean.setCommentCount("" + (count + 1));
            tvCount.setText(searchBean.getCommentCount().equals("0") ? "" : searchBean.getCommentCount());
        } catch (Exception e) {
            tvCount.setText("0");
        }
    }

    private void shareToPinterest(String description, String url, String media) {
        // The url and media parameters are percent-encoded, but the description is inserted as
        // given. The intent targets an installed Pinterest app when there is one, and otherwise
        // any handler of the web link.
        String pinterestUrl = String.format("https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s", urlEncode(url), urlEncode
                (media), description);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinterestUrl));
        SearchDetailactivity.setTargetPackage(getContext2(), intent, "com.pinterest");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 1 is forwarded to the current fragment, before the normal activity
        // handling runs.
        if (requestCode == 1) {
            if (currentFragment != null) {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to a share type passed to recordShare; several codes report only
        // on RESULT_OK, with a toast for success or cancel.
        switch (requestCode) {
            // Forwarded to the Facebook callback manager, which then calls the share callback
            // registered in setupDetail.
            case 64207:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 64208:
                if (resultCode == RESULT_OK) {
                    recordShare("14");
                }
                break;
            case 1000:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, this.getResources().getString(R.string.share_whatsapp_success));
                    recordShare("12");
                } else {
                    ToastUtil.show(this, this.getResources().getString(R.string.share_whatsapp_cancel));
                }
                break;
            case 1003:
                recordShare("13");
                break;
            case 1004:
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(this, this.getResources().getString(R.string.share_twitter_success));
                    recordShare("4");
                } else {
                    ToastUtil.show(this, this.getResources().getString(R.string.share_twitter_cancel));
                }
                break;
        }
    }

    /**
     * Reports the pending share details saved in preferences under the given type, then clears
     * them so a later result cannot report the same share again.
     */
    public void recordShare(String shareType) {
        String contentid = AppPreferences.getInstance(this).getShareContentId();
        String contentype = AppPreferences.getInstance(this).getShareType();
        String url = AppPreferences.getInstance(this).getShareUrl();
        statsTracker.shareClick(shareType, contentid, TabLayoutHelper.getToken(), contentype, "", url);
        AppPreferences.getInstance(this).clearShareContentPrefs();
    }


    @Override
    protected void onDestroy() {
        // Stops both background loops before reporting. readSeconds is sent only when the bean has
        // both a title and a category code.
        timerRunning = false;
        progressLimit = 0;
        if (searchBean != null && searchBean.getTitle() != null && searchBean.getCategoryCode() != null) {
            presenter.reportRead(searchBean.getTitle(), searchBean.getCategoryCode(), readSeconds + "");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new Date(System.currentTimeMillis());

        // Stores the current yyyy-MM-dd date as "phoneTime"; onResume clears it when it is not the
        // current day.
        SharedPreferences sd = getSharedPreferences("time", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sd.edit();
        edit.putString("phoneTime", sdf.format(date));
        edit.commit();
        ActivityTracker.getInstance().removeActivity(this);
        AdShowLimiter.getInstance(this).detachView(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Ends the tick and progress loops and saves progress, so onResume can continue the ring
        // from the same value.
        timerRunning = false;
        if (coinPopup != null) {
            coinPopup.dismiss();
            coinPopup = null;
        }
        AppPreferences.getInstance(this).setProgress(progress);
        super.onPause();
        // Records the time spent since onResume set startTime.
        DurationTracker.record(this, startTime);
    }

    @Override
    protected void onResume() {
        clickable = true;
        startTime = System.currentTimeMillis();
        java.util.Date date = new java.util.Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sf.format(date);
        // On the first resume of a new calendar day, the stored date is updated and the stored
        // progress info is cleared.
        if (!AppPreferences.getInstance(this).getSpaceTime().equals(str)) {
            AppPreferences.getInstance(this).setSpaceTime(str);
            AppPreferences.getInstance(this).clearProgInfoPrefs();
        }
        // Only beans with a category name get the ring back. The timer restarts only if a tick
        // thread was created earlier and the content is not hot; the first start happens in
        // showDetail.
        if (searchBean != null && searchBean.getCategoryName() != null) {
            timerRunning = true;
            progress = AppPreferences.getInstance(this).getProgress();
            mRoundProgressBar2.setProgress(progress);
            initReadProgress();
            if (timerThread != null && !hot) {
                startTimer();
            }
        } else {
            mRoundProgressBar2.setVisibility(View.GONE);
        }
        final SharedPreferences mSharedPreferences = getSharedPreferences("time", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date1 = new Date(System.currentTimeMillis());
        //获取历史时间
        String phoneTime = mSharedPreferences.getString("phoneTime", "123");
        // A missing "phoneTime" defaults to the current date and counts as the same day. A stored
        // date that isSameDay rejects is cleared to "".
        boolean above = DateUtils.isSameDay(mSharedPreferences.getString("phoneTime", sdf1.format(date1)), sdf1.format(date1));
        if (!above) {
            mEditor.putString("phoneTime", "");
            mEditor.commit();
        }
        super.onResume();
    }

    @Override
    public void onAnswer(int type, int id, int option, String title) {
        // Passes the reader's choice on an interactive block in the rendered content to the
        // presenter.
        presenter.postInteractionOption(type, id, option, title);
    }

    @Override
    public void showAdList(List<AdInfoBean> infoBeen) {
        // Binds ads by place id: 1309 to the top view, 1306 as an interstitial dialog, 1308 to the
        // bottom view; other ids are ignored.
        if (null != infoBeen && infoBeen.size() > 0) {
            for (AdInfoBean adInfoBean : infoBeen) {
                if (adInfoBean.getAdPlaceId().equals("1309")) {
                    adTopView.bindAd(adInfoBean);
                } else if (adInfoBean.getAdPlaceId().equals("1306")) {
                    InterstitialDialogHelper.showInterstitialAd(this, adInfoBean);
                } else if (adInfoBean.getAdPlaceId().equals("1308")) {
                    adBottomView.bindAd(adInfoBean);
                }
            }
        }
    }

    @Override
    public void onLink(String url) {
        // The URL must be appended before addImageItem runs, because that method tags the view
        // with imageIndex and relies on the list size.
        imageUrls.add(url);
        addImageItem(url);
    }

    /**
     * Dismisses the timed popup, then opens the account record; the clickable flag limits this to
     * once until the next onResume.
     */
    private class ReadingScreenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickable) {
                clickable = false;
                TimedPopupManager.getInstance().dismiss();
                openAccountRecord();
            }
        }
    }

    /**
     * Opens the account record once per resume, sharing the clickable flag with
     * ReadingScreenClickListener, so at most one of the two fires.
     */
    public class AccountRecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickable) {
                clickable = false;
                openAccountRecord();
            }
        }
    }

}
