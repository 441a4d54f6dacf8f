/*
 * Shows one article and the ads, recommendations, comments and reading reward around it.
 * onExtrasReceived reads the opening extras, fills the fixed ad slots and starts a background
 * thread that asks ContentPresenter for the detail and the recommendation list. The results come
 * back through the view callbacks: showDetail, showContents, showAdList and showError2 on this
 * class, and onLink and onAnswer from ContentRenderer. onLink builds each article image row, and
 * the image count decides which ad goes under which image. A reading meter runs on two threads
 * that share running, readProgress and progressLimit. A one-second timer and downward scrolls
 * raise the limit, and a progress loop moves the ring toward it; when the ring reaches 100 the
 * loop asks the main-thread handler to report the read task. onPause, onResume and onDestroy stop,
 * save, restart and finally report that reading state.
 */
package com.wellaren.lopscoop.lopscoop.activitys;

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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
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
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.PreviewHtmlParser;
import com.wellaren.lopscoop.util.ScreenUtils;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.TimedPopupManager;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.DurationTracker;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.BcBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentDetailBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.toast.ActivityTracker;
import com.wellaren.util.toast.DateUtils;
import com.wellaren.util.toast.ImageQualityHelper;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view that ContentPresenter, CommentPresenter, AdInfoPresenter and AdShowLimiter call
 * back into. It is also the listener for rendered article parts (onLink, onAnswer) and for taps on
 * recommended items (onItemImageClick).
 */
public class DetailActivity extends BaseDetailActivity implements View.OnClickListener, BaseListener, OnItemImageClickListener, CommentLoadingCallback, ContentRenderer.OnAnswerListener, AdListView, ContentDetailView {
    /**
     * Title passed in the "content_title" extra. setFavoriteIcon writes it back into the header,
     * and image pins to Pinterest use it as their description.
     */
    private String contentTitle;
    /**
     * Article image URLs in the order onLink receives them. The tag on each photo is its index in
     * this list, and the list's size right after an add chooses the ad slot placed under that
     * image.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Author name copied from the detail response in showDetail.
     */
    String createUser;
    /**
     * Raw article body from the detail response, which renderContent splits and renders.
     */
    private String content;
    @BindView(R.id.activity_detail_recommend_ad_container)
    LinearLayout activityDetailRecommendAdContainer;
    @BindView(R.id.activity_detail_top_ad_container)
    LinearLayout activityDetailTopAdContainer;
    @BindView(R.id.ad_top_view)
    AdContentListView adTopView;
    @BindView(R.id.ad_bottom_view)
    AdContentListView adBottomView;
    @BindView(R.id.bottom_share)
    ImageView bottomShare;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    /**
     * Built in onExtrasReceived before the background load starts, so the adapter already exists
     * when showContents attaches it to the list.
     */
    ContentListAdapter contentListAdapter;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Last non-null comment count from showDetail, kept as the server sent it, while tvCount shows
     * an empty string for "0".
     */
    String commentCount;
    @BindView(R.id.flProgress)
    FrameLayout flProgress;
    @BindView(R.id.progressBar2)
    CircleProgressImageView mRoundProgressBar2;
    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.menu_favorite)
    ImageView menu_favorite;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.iv_back)
    ImageView icloseback;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.facebook_ad_banner)
    LinearLayout facebookBannerAd;

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.ll_forYou_tanm)
    LinearLayout llForyouTanm;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tvAutoContent)
    AutoVerticalScrollTextView tvAutoContent;


    @BindView(R.id.lopscoop_loading)
    SpinKitView lopscoopLoading;

    /**
     * Favorite state. It starts from the "is_favor" extra, is overwritten by the server value in
     * showDetail, flips on each logged-in tap, and is cleared by showEmpty.
     */
    private boolean isFavor;
    /**
     * Interstitial loader for the "read_every_screen" placement, created at most once per activity
     * and only when AdStrategyManager allows screen ads.
     */
    AdLoader interstitialAd;

    private ContentPresenter contentPresenter;
    private CommentPresenter commentPresenterHelper;
    private String contentLink;
    /**
     * Highest value the progress loop may advance readProgress past. startReadProgress sets it
     * from the saved progress, each of the first five timer ticks adds 4, each downward scroll
     * release adds 20, and it returns to 0 when the ring completes.
     */
    int progressLimit = 0;
    /**
     * Counts the first five timer ticks, so the timer adds at most 20 to progressLimit per
     * activity; later ticks only add to readSeconds.
     */
    int timerCount = 0;
    /**
     * Newest scroll offset from the scroll listener. The touch handler also uses it as the
     * threshold for the review prompt.
     */
    int scrollY = 0;
    /**
     * Holds the previous scroll offset (oldScrollY), so scrollY > maxScrollY means the last scroll
     * step moved down the page.
     */
    int maxScrollY = 0;
    /**
     * Whole seconds counted by the timer while it runs; onDestroy sends it to reportRead.
     */
    int readSeconds = 0;
    /**
     * Thread running progressRunnable; kept so startReadProgress can tell whether one is still
     * alive.
     */
    Thread progressThread;
    Thread secondTimer;
    /**
     * URL of the most recently added image after the quality swap in addImageView.
     */
    String currentImageUrl = "";
    /**
     * Next tag to give a photo; it increases in step with imageUrls because onLink adds one URL
     * for each addImageView call.
     */
    int imageIndex = 0;
    CoinPopupWindow coinPopup;
    private ContentReporter statsTracker;
    /**
     * Turns false once the review dialog has been shown, so the prompt appears at most once per
     * activity instance.
     */
    boolean commentGuideEnabled = true;

    /**
     * Loop condition shared by the timer thread and the progress thread. onPause, onDestroy and
     * hot content set it false; showDetail and onResume set it true again.
     */
    private boolean running = true;
    /**
     * Ring value in the range 0 to 100. onPause saves it with setProgress, and onResume and
     * startReadProgress read it back, so reading resumes where it stopped.
     */
    private int readProgress = 0;
    /**
     * Set to true the first time the window focus changes and never set back to false in this
     * class.
     */
    private boolean hasFocus;
    /**
     * True when the article is marked hot or the read task has already been reported. onResume
     * does not restart the timer while it is set.
     */
    private boolean isHot = false;

    private CallbackManager facebookCallbackManager;
    private ShareDialog shareDialog;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    /**
     * Item passed in the "content_bean" extra. shareContent, shareToFacebook, updateCommentCount
     * and recordShare read it without a null check.
     */
    private ContentBean contentBean;
    private boolean isSpider;
    private String spiderUrl;
    /**
     * Write-comment dialog, built on first use in showCommentDialog and reused afterward;
     * commentEditText is its text field.
     */
    private Dialog commentDialog;
    private EditText commentEditText;
    /**
     * Created only when the item reports that it has ads. It feeds showAdList through the
     * AdListView callback.
     */
    private AdInfoPresenter adLoader;

    /**
     * Time of the last call to checkClickInterval, whether that call was accepted or not.
     */
    private long lastClickTime = 0L;
    /**
     * Form-encodes a value as UTF-8; for example, "a b&c" becomes "a+b%26c". UTF-8 is a charset
     * every Java platform must support, so the empty-string fallback in the catch block is not
     * reached in practice.
     */
    private static String encodeUrl(String url) {
        String enc = "";
        try {
            enc = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return enc;
    }

    /**
     * Pins sendIntent to the first resolving activity whose package name, lower-cased, starts with
     * pkg. If nothing matches, the intent is left unpinned and any handler can take it. Only the
     * candidate name is lower-cased, so pkg has to be given in lower case.
     */
    private static void setPreferredPackage(Context context, Intent sendIntent, String pkg) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(sendIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo ri : resInfo) {
                if (ri.activityInfo.packageName.toLowerCase().startsWith(pkg)) {
                    sendIntent.setPackage(ri.activityInfo.packageName);
                    break;
                }
            }
        }
    }

    /**
     * Created with the activity on the main thread. showCommentDialog uses it to delay showing the
     * keyboard.
     */
    private Handler mainHandler = new Handler();

    /**
     * Posts message 1 to timerHandler once a second until running turns false. A call starts a new
     * thread only when no timer thread is alive, so two threads never tick at once.
     */
    private void startSecondTimer() {
        if (secondTimer != null && secondTimer.isAlive()) {
            return;
        }
        secondTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                // running is checked only between sleeps, so after it turns false one more tick
                // can still be posted up to a second later.
                while (running) {
                    try {
                        Thread.sleep(1000L);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // timerHandler was created with the activity on the main thread, so the
                        // counter updates it makes happen there and not on this thread.
                        timerHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        secondTimer.start();
    }

    /**
     * Prepares the reading meter and, if the meter applies, makes sure a progress thread is
     * running. The meter is shown only while today's rewarded reads are below the configured quota
     * and this content has not yet been reported.
     */
    private void startReadProgress() {
        // The limit starts equal to the saved progress. With a saved value of 40, the ring draws
        // 40, moves to 41 and then waits until ticks or scrolling raise the limit.
        progressLimit = AppPreferences.getInstance(this).getProgress();

        // A finished ring (100) starts over from 0; otherwise the saved value is restored.
        if (readProgress >= 100) {
            readProgress = 0;
        } else {
            readProgress = AppPreferences.getInstance(this).getProgress();
        }


        // timelim is the stored count of rewarded reads and mContentEffectiveRead is the
        // configured quota. If the quota does not parse, it stays 0 and the meter is hidden below.
        int timelim = 0;
        int mContentEffectiveRead = 0;
        try {
            timelim = (int) AppPreferences.getInstance(this).getSpInfoLong("timelim");
            mContentEffectiveRead = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(this).getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // For example, 3 reads against a quota of 5 shows the meter, and 5 against 5 hides it.
        if (timelim < mContentEffectiveRead) {

            flProgress.setVisibility(View.VISIBLE);

            //判断当前阅读的内容是否已获取过积分
            if (AppPreferences.getInstance(this).shouldReportTask(contentPresenter.getContentId(), false)) {
                flProgress.setVisibility(View.VISIBLE);
                mRoundProgressBar2.setProgress(readProgress);
                // A new progress thread is started only when none is still alive. onResume calls
                // this, and so can showDetail, so a live thread is reused.
                if (progressThread == null || !progressThread.isAlive()) {
                    progressThread = new Thread(progressRunnable);
                    progressThread.start();
                }

            } else {
                flProgress.setVisibility(View.GONE);
            }
        } else {
            flProgress.setVisibility(View.GONE);

        }
    }

    /**
     * Runs on the main thread. Message 1 is a one-second tick from the timer thread, and message 2
     * means the progress loop just completed a full ring.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Five ticks of 4 add 20 in total. Starting from a limit of 0, this lets the ring
                // advance to 21 after five seconds.
                if (timerCount < 5) {
                    timerCount += 1;
                    progressLimit += 4;
                }
                readSeconds++;
            } else if (msg.what == 2) {
                // A completed ring reports the read task only for a logged-in user. A logged-out
                // user gets a toast when the flag-event preference is set, and nothing otherwise.
                if (NavigationHelper.isLoggedIn()) {
                    contentPresenter.reportTaskIfNew();
                } else {
                    if (AppPreferences.getInstance(LopscoopApp.appContext).isFlagEvent()) {
                        Toast.makeText(DetailActivity.this, "Need\u00a0registing,You\u00a0lost\u00a020\u00a0pea\u00a0coin\u00a0just\u00a0now", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    };


    /**
     * Moves readProgress up by one every 500 ms while it is at or below progressLimit, so a full
     * ring takes at least 50 seconds. At 100 it resets both values to 0 and posts message 2 so the
     * main thread can report the task.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                if (readProgress >= 100) {
                    readProgress = 0;
                    progressLimit = 0;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    timerHandler.sendMessage(msg);
                }
                // When the ring has caught up with the limit, the loop goes straight back to the
                // top without sleeping. It keeps checking until the limit rises or running turns
                // false.
                if (readProgress >= progressLimit + 1) {
                    continue;
                }
                mRoundProgressBar2.setProgress(readProgress);
                readProgress++;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void setupViews() {
        menu_favorite.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail_main;
    }

    /**
     * Called with the opening extras. It expects setupDetail to have run already, because it calls
     * contentPresenter and commentPresenterHelper, which are created there. It loads the ads,
     * reads the item, starts the background data load and wires every click and scroll handler.
     */
    @Override
    protected void onExtrasReceived(Bundle data) {
        // Four fixed slots, each loaded by its own AdLoader with a placement name and an ad type,
        // and each load logged under that same name.
        LinearLayout tb = (LinearLayout) findViewById(R.id.activity_detail_top_tailAdContainer);
        AdLoader bannerAd = new AdLoader(this, "content_detail_title_up_two", "BannerAd", tb);
        bannerAd.loadNextAd();
        AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_title_up_two","NativeBannerAd");

        AdLoader bannerAdd = new AdLoader(this, "content_detail_title_down", "NativeAd", activityDetailTopAdContainer);
        bannerAdd.loadNextAd();
        AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_title_down","NativeAd");

        AdLoader bannerTopAd = new AdLoader(this, "content_detail_recommend_up", "NativeAd", activityDetailRecommendAdContainer);
        bannerTopAd.loadNextAd();
        AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_recommend_up","NativeAd");
        AdLoader banner = new AdLoader(this, "content_detail_down_banner", "BannerAd", facebookBannerAd);
        banner.loadNextAd();
        AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_down_banner","BannerAd");


        if (AdStrategyManager.shouldShowScreenAd(this)) {
            if (interstitialAd == null) {
                interstitialAd = new AdLoader(getContext2(), "read_every_screen", "InterstitialAd");
                interstitialAd.loadNextAd();
                AnalyticsTracker2.getInstance(this).logAdEvent("read_every_screen", "InterstitialAd");
            }
        }


        // Both presenters take their own arguments, such as the content id, from the same bundle.
        contentPresenter.readArguments(data);
        commentPresenterHelper.readArguments(data);
        isFavor = data.getBoolean("is_favor", false);
        contentTitle = data.getString("content_title", "");
        // defaultUrl is used when the extra is missing.
        contentLink = data.getString("content_link", defaultUrl);
        contentBean = (ContentBean) data.getSerializable("content_bean");
        if (contentBean != null) {
            setTitle(contentBean.getTitle());
            isSpider = contentBean.isSpider();
            spiderUrl = contentBean.getSpiderUrl();
        }

        // The content-view event is logged only when the item carries an id.
        if(contentBean!=null&&contentBean.getId()!=null){
            FacebookEventLogger.getInstance(this).logContentView("","",contentBean.getId()+"","",0);
        }

        if (isFavor) {
            menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
        } else {
            menu_favorite.setImageResource(R.mipmap.icon_favorite);

        }
        //插屏广告
        int contentOpenTimes = data.getInt("content_open_times");
         if(contentBean != null && contentBean.isHasAd()){
            loadAds();
        }

        contentListAdapter = new ContentListAdapter(getContext2());
        // The detail and the recommendations are requested off the main thread; the results come
        // back through showDetail and showContents.
        new Thread() {
            @Override
            public void run() {
                contentPresenter.loadContentDetail();
                contentPresenter.recommendContent(contentBean);
            }
        }.start();
        loadSpiderIfNeeded();
        showInterstitial(contentOpenTimes);
        // Stores the newest offset and the previous one so that the touch handler can tell a
        // downward scroll from an upward one.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DetailActivity.this.scrollY = scrollY;
                maxScrollY = oldScrollY;
            }
        });

        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift after a downward scroll, the limit gains 20 while it is below
                // 100. For example, a limit of 90 becomes 110, but the ring still resets when it
                // reaches 100.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrollY > maxScrollY && progressLimit < 100) {
                        progressLimit += 20;
                    }
                    if (commentGuideEnabled) {

                        // The review prompt is considered only after more than 800 px of scroll,
                        // for a user where isLoggedIn() is true, and once the recommend
                        // list is visible.
                        if (scrollY > 800) {
                            if (NavigationHelper.isLoggedIn()) {
                                if (recommendList.getVisibility() == View.VISIBLE) {

                                    // A missing config, a missing count or an open flag of "0"
                                    // ends the check. Returning false leaves the touch to the
                                    // scroll view.
                                    final StrategyconfigBean.CommentGuide comment_guide = StrategyconfigBean.getInstance().getComment_guide(DetailActivity.this);
                                    if (comment_guide == null || comment_guide.getNum() == null || comment_guide.isOpen().equals("0")) {
                                        return false;
                                    }
                                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                                    long now = System.currentTimeMillis();
                                    Date date = new Date(now);

                                    // The daily show count returns to "0" when the stored prompt
                                    // date is not today and the count is non-zero.
                                    if (!DateUtils.isSameDay(sdf3.format(date), AppPreferences.getInstance(DetailActivity.this).getCommentData()) && AppPreferences.getInstance(DetailActivity.this).getCommentNum() != 0) {
                                        AppPreferences.getInstance(DetailActivity.this).setCommentNum("0");
                                    }


                                    int commentNum = AppPreferences.getInstance(DetailActivity.this).getCommentNum();
                                    //当前显示review的次数小于后台配置的次数，每次随机数，0-100间和后台配置的随机数比较，如果小于后台数需要弹框
                                    if (commentNum < Integer.parseInt(comment_guide.getNum())) {
                                        // random is between 1 and 100, and the dialog shows only
                                        // when it is below the configured percent. With a percent
                                        // of 30, values 1 to 29 show it, which is a 29% chance.
                                        int random = new Random().nextInt(100) + 1;
                                        if (random < Integer.parseInt(comment_guide.getPercent())) {
                                            final CustomDialog dialog = new CustomDialog(DetailActivity.this, R.style.transparentcustomDialog, R.layout.dialog_google_comment);
                                            dialog.show();
                                            // Saves today's date and the raised count, then turns
                                            // the prompt off for this activity.
                                            AppPreferences.getInstance(DetailActivity.this).setCommentData(sdf3.format(date));
                                            AppPreferences.getInstance(DetailActivity.this).setCommentNum(commentNum + 1 + "");
                                            commentGuideEnabled = false;
                                            ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_googlecomment_back);
                                            ImageView imageViewimg = (ImageView) dialog.findViewById(R.id.dialog_googlecomment_img);
                                            // The close button gets its click handler only when a
                                            // praise picture is configured.
                                            if (StrategyconfigBean.getInstance().getLopscoop_praise(DetailActivity.this) != null && StrategyconfigBean.getInstance().getLopscoop_praise(DetailActivity.this).getPicUrl() != null) {
                                                ImageLoader.loadRectImageWithFallback(DetailActivity.this, StrategyconfigBean.getInstance().getLopscoop_praise(DetailActivity.this).getPicUrl(), imageViewimg);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }


                                            imageViewimg.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    try {

                                                        //打开商店
                                                        AppPreferences.getInstance(DetailActivity.this).setCommentNum(comment_guide.getNum());
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.setData(Uri.parse(comment_guide.getClickUrl()));
                                                        DetailActivity.this.startActivity(intent);
                                                        statsTracker.reportObject(TabLayoutHelper.getToken(), String.valueOf(33), "", "");
                                                        dialog.dismiss();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                    }

                                }
                            }
                        }
                    }


                }
                // Always returns false, so scrolling still works whether or not a prompt was
                // shown.
                return false;
            }
        });
        // Finishes every activity held by ActivityTracker, not only this one.
        icloseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTracker.getInstance().finishAll();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // A logged-out user gets a snackbar with a login action. A logged-in user sees the icon
        // change first, then the presenter call, and then isFavor flips.
        menu_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NavigationHelper.isLoggedIn()) {
                    AnalyticsTracker2.getInstance(getContext2()).logRemindLogin("article_detail_favourite");
                    SnackbarUtil.make(tvCount, getString(R.string.login_first), SnackbarUtil.Warning).setAction(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationHelper.openLogin(DetailActivity.this);
                            ActivityTracker.getInstance().finishAll();
                            AnalyticsTracker2.getInstance(getContext2()).logRemindType("article_detail_favourite");
                        }
                    }).show();
                } else {
                    if (isFavor) {
                        menu_favorite.setImageResource(R.mipmap.icon_favorite);
                        contentPresenter.removeFavorite();
                    } else {
                        menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
                        contentPresenter.addFavorite();
                    }
                    isFavor = !isFavor;
                    AnalyticsTracker2.getInstance(DetailActivity.this).logPairEvent("detail_favourite", "article");
                }
                AnalyticsTracker2.getInstance(DetailActivity.this).logPairEvent("detail_favourite", "article");
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
       // When the isReaded preference is set, the comment list opens on top of the article right
       // away.
       if(AppPreferences.getInstance(this).isReaded()){
           Intent intent = new Intent(DetailActivity.this, CommentListActivity.class);
           intent.putExtra("content_id", contentPresenter.getContentId());
           intent.putExtra("type", "Detail");
           startActivity(intent);
       }

        // For a logged-in user, and only when screen ads are allowed, a tap shows a timed popup
        // and loads an interstitial. Both use listeners that open the account record, and
        // clickEnabled lets only the first tap through until onResume sets it back.
        flProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isLoggedIn()) {
                    if (AdStrategyManager.shouldShowScreenAd(DetailActivity.this)) {
                        TimedPopupManager.getInstance().show(getContext2(), v, new ReadAdClickListener());
                        new AdLoader(getContext2(), "click_duration_reading_screen", "InterstitialAd", v, new ReadPopupClickListener()).loadNextAd();

                    }

                } else {
                    SnackbarUtil.make(tvCount, getString(R.string.login_first), SnackbarUtil.Warning).setAction(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationHelper.openLogin(DetailActivity.this);
                            ActivityTracker.getInstance().finishAll();
                        }
                    }).show();
                }
            }
        });

        loadBcBanners();


    }
    /**
     * Texts of the cached announcements, in the order they rotate through tvAutoContent.
     */
    List<String> bcTexts = new ArrayList<>();


    /**
     * Shows the rotating announcement strip from the cached "bc_list" when no MainActivity
     * instance exists or its masterSwitchOn is true. Each text stays for 3000 ms with a 300 ms
     * change. A tap finds the first entry whose text equals the text now on screen.
     */
    public void loadBcBanners() {
        if (MainActivity.mainInstance == null || MainActivity.mainInstance.masterSwitchOn) {
            bcTexts.clear();
            List<BcBean> bcList = FileObjectStore.loadList("bc_list");
            if (bcList != null && bcList.size() > 0) {
                for (int i = 0; bcList.size() > i; i++) {
                    bcTexts.add(bcList.get(i).getText());
                    Log.e("getBcList", bcList.get(i).getText());
                }

                llForyouTanm.setVisibility(View.VISIBLE);
                tvAutoContent.setList(bcTexts);
                tvAutoContent.setTextStillTime(3000);
                tvAutoContent.setAnimTime(300);
                tvAutoContent.start();
                llForyouTanm.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        Log.e("textView", tvAutoContent.getTextStr() + "----");
                        for (int i = 0; bcList.size() > i; i++) {
                            final BcBean bcBean = bcList.get(i);
                            if (bcBean.getText().equals(tvAutoContent.getTextStr())) {
                                String actionUrl = bcBean.getActionUrl();
                                if (NavigationHelper.isNetworkConnected()) {
                                    if (!StringUtils.isEmpty(actionUrl)) {

                                        // Only http, https and ftp links open; any other scheme
                                        // does nothing.
                                        if (actionUrl.startsWith("http:") || actionUrl.startsWith("https:") || actionUrl.startsWith("ftp:")) {

                                            String sActionType = bcBean.getActionType() + "";

                                            // Action type "1" opens an outside browser, using
                                            // Chrome's main activity when that package is
                                            // installed and any ACTION_VIEW handler otherwise;
                                            // other types open the link in the in-app web view.
                                            if ("1".equals(sActionType)) {
                                                try {
                                                    if (NavigationHelper.isAppInstalled(DetailActivity.this, "com.android.chrome")) {
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                        Uri uri = Uri.parse(actionUrl);
                                                        intent.setData(uri);
                                                        intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setData(Uri.parse(actionUrl));//Url 就是你要打开的网址
                                                        intent.setAction(Intent.ACTION_VIEW);
                                                        startActivity(intent);
                                                    }
                                                } catch (Exception ex) {

                                                }
                                                //app内打开
                                            } else {
                                                NavigationHelper.openWebView(DetailActivity.this, actionUrl, "title_hide");
                                            }
                                        }


                                    }

                                } else {
                                    ToastUtil.show(DetailActivity.this, getResources().getString(R.string.networkError));
                                }
                                break;
                            }
                        }
                    }
                });

            } else {
                llForyouTanm.setVisibility(View.GONE);
            }


        } else {
            llForyouTanm.setVisibility(View.GONE);

        }


    }

    /**
     * Opens the configured account-record URL in the in-app web view when the device is online and
     * the URL uses http, https or ftp. When the device is offline it shows a network-error toast.
     */
    private void openAccountRecord() {
        if (NavigationHelper.isNetworkConnected()) {
            String url = StrategyconfigBean.getInstance().getAccount_record(getContext2());
            if (!StringUtils.isEmpty(url)) {

                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:")) {

                    NavigationHelper.openWebView(getContext2(), url, "title_hide");

                    if (!NavigationHelper.isEmpty(DetailActivity.this)) {
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }


            }

        } else {
            ToastUtil.show(getContext2(), getContext2().getResources().getString(R.string.networkError));
        }
    }

    private void loadSpiderIfNeeded() {
        if (isSpider) {
            showReptileFragment(spiderUrl);
        }
    }

    /**
     * Asks the ad presenter for two ad groups, "3" and "4". The ads come back in showAdList, which
     * places them by ad-place id.
     */
    private void loadAds() {
        adLoader = new AdInfoPresenter(getContext2());
        adLoader.attachView(this);
        adLoader.loadAds("3");
        adLoader.loadAds("4");
    }


    /**
     * Gives the base class the favorite flag as it stands when this is called.
     */
    @Override
    protected boolean onPrepare() {
        return isFavor;
    }

    /**
     * Creates and attaches both presenters and the content reporter, and must run before
     * onExtrasReceived uses them. It also builds the Facebook share dialog; a successful share
     * records channel "1".
     */
    @Override
    public void setupDetail() {
        //详情的presenter
        contentPresenter = new ContentPresenter(this);
        contentPresenter.attachView(this);
        //获取评论的presenter
        commentPresenterHelper = new CommentPresenter(this);
        commentPresenterHelper.attachView(this);

        //详情埋点
        statsTracker = new ContentReporter(this);
        statsTracker.attachView(this);

        //share to facebook
        facebookCallbackManager = CallbackManager.Factory.create();


        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(DetailActivity.this, getResources().getString(R.string.share_fb_success));

                recordShare("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(DetailActivity.this, getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(DetailActivity.this, getResources().getString(R.string.share_fb_failure));

            }
        });

    }

    /**
     * The interstitial for ad place 9 is requested only when the open count divides evenly by rank
     * + 1. For example, with a rank of 2 it is requested on opens 0, 3, 6 and so on. A null
     * counter or a null item requests nothing.
     */
    private void showInterstitial(int contentTimes) {
        if (contentBean != null) {
            int phstId = Integer.parseInt("9");

            TrendingCounter adConfig = AdShowLimiter.getInstance((Context) this).loadCounter(phstId);

            if(adConfig!=null && (contentTimes % (adConfig.getRank() + 1) == 0)){
                AdShowLimiter.getInstance(getContext2()).attachView((AdListView) DetailActivity.this);
                AdShowLimiter.getInstance(getContext2()).requestAd("9");
            }
        }
    }

    /**
     * This private String overload is a closer match than Activity.setTitle(CharSequence), so
     * calls with a String write to tvTitle and not to the window title.
     */
    private void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Fills the header from the detail response and renders the body. A null response changes
     * nothing.
     */
    @Override
    public void showDetail(ContentDetailBean data) {
        if (data != null) {
            content = data.getCon();
            createUser = data.getCreateUser();
            String userPhoto = data.getUserPhoto();
            String description = data.getDescription();
            // A null description is shown as empty text instead of being passed to Html.fromHtml.
            if (description == null) {
                description = "";
            }
            tvDesc.setText(Html.fromHtml(description));
            String commentCount = data.getCommentCount();
            if (commentCount != null) {
                tvCount.setText(commentCount.equals("0") ? "" : commentCount);
                this.commentCount = commentCount;
            }

            // The server's favorite state replaces the value that came in the extras.
            isFavor = data.isFavor();
            if (data.isFavor()) {
                menu_favorite.setImageResource(R.mipmap.icon_favorite_white);
            } else {
                menu_favorite.setImageResource(R.mipmap.icon_favorite);

            }
            renderContent(content);

            setLoadingVisible(false);
            // Hot articles hide the meter and stop both loops. Other articles start the timer and
            // meter only when the item is not spider content. For spider content, or when
            // contentBean is null, the meter is left as it was.
            if (data.getIsHot() == 1) {
                flProgress.setVisibility(View.GONE);
                isHot = true;
                running = false;
                readProgress = 0;
            } else {
                if (contentBean != null && !contentBean.isSpider()) {
                    isHot = false;
                    flProgress.setVisibility(View.VISIBLE);
                    running = true;

                    startSecondTimer();
                    //读取阅读进度
                    startReadProgress();
                }
            }

        }

    }

    /**
     * Opens the account record from the timed popup. It shares clickEnabled with
     * ReadPopupClickListener, so only the first of the two fires until onResume.
     */
    public class ReadAdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (clickEnabled) {
                clickEnabled = false;
                openAccountRecord();
            }

        }
    }
    /**
     * Same as ReadAdClickListener, but it dismisses the timed popup before opening the account
     * record.
     */
    private class ReadPopupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (clickEnabled) {
                clickEnabled = false;
                TimedPopupManager.getInstance().dismiss();
                openAccountRecord();
            }

        }
    }

    /**
     * Takes a JSON reply to the read-task report. A code other than "200" shows its "message". If
     * a key is missing, getString throws and the catch ends the handler without any other effect.
     */
    @Override
    public void showError2(String msg) {
        try {


            JSONObject jsonObject = new JSONObject(msg);
            String code = jsonObject.getString("code");
            if (code.equals("200")) {

                // If the task for this content has already been reported, the meter stops and is
                // hidden.
                if (!AppPreferences.getInstance(this).shouldReportTask(contentPresenter.getContentId(), false)) {
                    flProgress.setVisibility(View.GONE);
                    isHot = true;
                    running = false;
                    readProgress = 0;
                }

                int timelim = 0;
                try {
                    timelim = (int) AppPreferences.getInstance(this).getSpInfoLong("timelim");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Counts this read. For example, with 4 stored and a quota of 5 this gives 5,
                // which is not over the quota, so the code goes on; with 5 stored it gives 6, and
                // the meter is hidden.
                timelim += 1;
                int mContentEffectiveRead = 0;
                try {
                    mContentEffectiveRead = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(this).getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (timelim > mContentEffectiveRead) {
                    flProgress.setVisibility(View.GONE);
                    return;
                }

                JSONObject jsonObjects = jsonObject.getJSONObject("data");
                String score = jsonObjects.getString("taskSingleScore");
                // For a JSON null, getString returns the text "null". That case is treated as the
                // daily limit: timelim is set to the quota, so startReadProgress hides the meter
                // from then on.
                if (score.equals("null")) {
                    // If the quota does not parse, the stored value falls back to the already
                    // incremented timelim.
                    int mContentEffectiveRead2 = timelim;
                    try {
                        mContentEffectiveRead2 = Integer.parseInt(StrategyconfigBean.getInstance().getContent_effective_read(this).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(DetailActivity.this, getResources().getString(R.string.reached_limit), Toast.LENGTH_SHORT).show();
                    flProgress.setVisibility(View.GONE);
                    AppPreferences.getInstance(this).putSpInfoLong("timelim", (long) mContentEffectiveRead2);
                    return;
                }
                if (AppPreferences.getInstance(LopscoopApp.appContext).isFlagEvent()) {

                    try {

                        MediaPlayer mp1 = MediaPlayer.create(DetailActivity.this, R.raw.coin_sound);

                        if (mp1 != null) {
                            mp1.start();
                        }
                    } catch (Exception ignored) {
                    }

                    // The coin popup appears only for a non-empty score other than "0".
                    String s = "";
                    if (jsonObjects.has("taskSingleScore")) {
                        s = jsonObjects.getString("taskSingleScore");
                    }
                    if (!StringUtils.isEmpty(s) && !"0".equals(s)) {

                        coinPopup = new CoinPopupWindow(DetailActivity.this, "You just got " + s + " coins !");
                        // The popup is shown only when the decor view is attached to a window. The
                        // window is dimmed to 0.5 and the dismiss listener sets it back to 1.0.
                        if (getWindow() != null && getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                            if (coinPopup != null) {
                                coinPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }
                        }
                        NavigationHelper.setWindowAlpha(this, 0.5F);
                        coinPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (coinPopup != null) {
                                    coinPopup.dismiss();
                                    NavigationHelper.setWindowAlpha(DetailActivity.this, 1.0F);
                                }
                            }
                        });

                    }

                }
            } else {
                Toast.makeText(DetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call, and records every
     * call. For example, taps at 0, 600 and 1300 ms give true, false and false, because 1300 − 600
     * = 700 ms.
     */
    private boolean checkClickInterval() {
        long now = System.currentTimeMillis();
        boolean result = now - lastClickTime >= 1000;
        lastClickTime = now;
        return result;
    }

    /**
     * Any view that uses the activity itself as its click listener closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Splits the body with PreviewHtmlParser and renders it from part 0 into llContent. This
     * activity is the renderer's listener, so image parts come back through onLink and question
     * parts through onAnswer.
     */
    private void renderContent(String content) {
        String[] parsePreviewHtml = PreviewHtmlParser.parsePreviewHtml(content);
        ContentRenderer renderer = ContentRenderer.getInstance(this);
        renderer.render(parsePreviewHtml, 0, llContent, this);
        ImageSpan imageSpan = new ImageSpan(getContext2(), R.mipmap.icon_write);
        SpannableString spannableString = new SpannableString(getString(R.string.detail_write_something));
        // The icon span covers the range [0, 1), so it replaces the first character of the hint
        // text.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etText.setHint(spannableString);
    }

    /**
     * Adds one image row to llContent and, after the first, second and third images, an extra
     * native-ad slot. The size of imageUrls at this point picks the slot, which is why onLink must
     * add the URL before calling here.
     */
    private void addImageView(final String payload) {
        View view = View.inflate(this, R.layout.activity_detail_content_image, null);
        final ImageView photo = (ImageView) view.findViewById(R.id.iv_content_photo);
        View enlarge = view.findViewById(R.id.iv_img_enlarge);
        View facebook = view.findViewById(R.id.iv_img_facebook);
        View email = view.findViewById(R.id.iv_img_email);
        View googlePlus = view.findViewById(R.id.iv_img_pinterest);
        // When the quality setting is 1, "_M=" in the URL becomes "_P=". Enlarging and sharing
        // still use the unchanged URL from imageUrls.
        final String f_url = ImageQualityHelper.getQuality(getContext2()) == 1 ? payload.replace("_M=", "_P=") : payload;

        ImageLoader.loadRectImageWithFallback(this, f_url, photo);

        final LinearLayout shares = (LinearLayout) view.findViewById(R.id.ll_img_shares);
        final View shareIcon = view.findViewById(R.id.iv_img_share);
        // Tag 0 goes to the first image, so imageUrls.get(tag) finds the URL that belongs to this
        // row.
        photo.setTag(imageIndex);
        imageIndex++;
        currentImageUrl = f_url;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_content_photo:
                    case R.id.iv_img_share:
                        // Tapping the photo or the share icon hides the icon and toggles the row's
                        // share bar.
                        if (shareIcon.getVisibility() == View.VISIBLE) {
                            shareIcon.setVisibility(View.GONE);
                        }
                        shares.setVisibility(shares.getVisibility() == View.VISIBLE ?
                                View.GONE : View.VISIBLE);
                        break;
                    case R.id.iv_img_enlarge:
                        showImageFragment(imageUrls.get((int) photo.getTag()));
                        break;
                    case R.id.iv_img_facebook:
                        shareToFacebook();
                        // Saves the share type, image URL and content id. recordShare reads them
                        // back when the share result arrives.
                        AppPreferences.getInstance(DetailActivity.this).saveShareInfo("1", imageUrls.get((int) photo.getTag()),contentBean.getId());
                        break;
                    case R.id.iv_img_email:
                        statsTracker.shareClick("email", contentPresenter.getContentId(), TabLayoutHelper.getToken(), 3 + "", "", imageUrls.get((int) photo.getTag()));
                        Intent email = new Intent(Intent.ACTION_SEND);
                        // The body is the title, the "content_link" extra and a signature, each on
                        // its own line.
                        email.putExtra(Intent.EXTRA_TEXT, tvTitle.getText().toString() + "\n" + getIntent().getStringExtra("content_link") + "\n" + "-from NewsReader");
                        email.putExtra(Intent.EXTRA_STREAM, photo.getDrawingCache());
                        email.setType("message/rfc822");
                        startActivity(Intent.createChooser(email, "Email"));
                        break;
                    case R.id.iv_img_pinterest:
                        statsTracker.shareClick("pinterest", contentPresenter.getContentId(), TabLayoutHelper.getToken(), 3 + "", "", imageUrls.get((int) photo.getTag()));
                        shareToPinterest(contentTitle, getIntent().getStringExtra("content_link"), imageUrls.get((int) photo.getTag()));
                        break;
                }
            }
        };
        enlarge.setOnClickListener(onClickListener);
        facebook.setOnClickListener(onClickListener);
        email.setOnClickListener(onClickListener);
        googlePlus.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        photo.setOnClickListener(onClickListener);
        shareIcon.setOnClickListener(onClickListener);
        llContent.addView(view);
        // A URL list with one entry gets the first-picture slot, two entries get the second and
        // three get the third; later images get no slot.
        if (imageUrls != null && imageUrls.size() == 1) {

            LinearLayout ads = new LinearLayout(this);
            llContent.addView(ads);

            AdLoader fadAd = new AdLoader(this, "content_detail_fisrt_pic_down", "NativeAd",ads);
            fadAd.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_fisrt_pic_down","NativeAd");
        } else if (imageUrls != null && imageUrls.size() == 2) {
            LinearLayout ads = new LinearLayout(this);
            llContent.addView(ads);
            AdLoader fadAd = new AdLoader(this, "content_detail_second_pic_down", "NativeAd",ads);
            fadAd.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_second_pic_down","NativeAd");
        }else if (imageUrls != null && imageUrls.size() == 3) {
            LinearLayout ads = new LinearLayout(this);
            llContent.addView(ads);
            AdLoader fadAd = new AdLoader(this, "content_detail_thrid_pic_down", "NativeAd",ads);
            fadAd.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent("content_detail_thrid_pic_down","NativeAd");
        }
    }

    /**
     * Hides the top bar and the comment bar, then shows the image full-screen in the fragment
     * container. The transaction is not added to the back stack, so onBackPressed hides the
     * container itself. commitAllowingStateLoss lets the commit go through even after the state
     * has been saved.
     */
    private void showImageFragment(String url) {
        setBarsVisibility(View.GONE);
        initFragmentManager();
        currentFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("where","imgFromNor");
        currentFragment.setArguments(args);
        frameLayout.setVisibility(View.VISIBLE);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.replace(R.id.detail_fragment, currentFragment, "IMAGES");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the spider page in the same container and keeps the bars visible. onBackPressed hands
     * this fragment's case to the base class.
     */
    private void showReptileFragment(String url) {
        initFragmentManager();
        currentFragment = new ReptileFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        currentFragment.setArguments(args);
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
     * Starts a fresh transaction for each fragment shown. It also registers a back-stack listener
     * that toasts the entry count, and each call adds another one.
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int i = fragmentManager.getBackStackEntryCount();
                ToastUtil.show(DetailActivity.this, "" + i);
            }
        });
    }


    /**
     * Clears the favorite state and resets the icon and the title.
     */
    @Override
    public void showEmpty() {
        isFavor = false;
        setFavoriteIcon(R.mipmap.icon_favorite);
    }

    private void setFavoriteIcon(int id) {
        menu_favorite.setImageResource(id);
        setTitle(contentTitle);
    }

    /**
     * The layout manager reports that it cannot scroll vertically, so the outer NestedScrollView
     * scrolls the whole list together with the article. List type 2 selects the adapter's layout
     * for recommendations.
     */
    @Override
    public void showContents(List<ContentBean> list, int totalCount) {
        recommendList.setFocusable(false);
        recommendList.setItemViewCacheSize(10);
        recommendList.setAdapter(contentListAdapter);
        recommendList.setHasFixedSize(true);
        recommendList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );

        contentListAdapter.setListType(2);
        contentListAdapter.setItems(list);
        contentListAdapter.notifyDataSetChanged();
        contentListAdapter.setItemListener(this);

    }

    /**
     * Taps are throttled by checkClickInterval. A negative position or a null item list opens
     * nothing; a valid tap opens the item and clears the banner ads.
     */
    @Override
    public void onItemImageClick(View view, int position, boolean from, ImageView imageView) {
        if (checkClickInterval()) {
            if (position >= 0 && contentListAdapter.getItems() != null) {
                NavigationHelper.openContent(DetailActivity.this, view, contentListAdapter.getItems().get(position));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                AdResourceCleaner.clearBannerAds();

            }
        }


    }


    /**
     * ButterKnife binds these three views: the comment field opens the write dialog, the count
     * opens the comment list, and the share icon opens the share popup.
     */
    @OnClick({R.id.et_text, R.id.tv_count,R.id.bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_text:
                showCommentDialog();
                break;
            case R.id.tv_count:
                //jump
                Intent intent = new Intent(DetailActivity.this, CommentListActivity.class);
                intent.putExtra("content_id", contentPresenter.getContentId());
                intent.putExtra("type", "Detail");
                startActivity(intent);
                AnalyticsTracker2.getInstance(this).logPairEvent("detail_read_comment","article");
                break;

            case R.id.bottom_share:
                shareContent();
                AnalyticsTracker2.getInstance(this).logPairEvent("detail_share","article");

                break;
        }
    }

    /**
     * Hands the item's share JSON, share URL and id to the shared popup, with type "1".
     */
    private void shareContent() {
        Share entity = contentBean.getShareUrlJson();
        String shareUrlNormal = contentBean.getShareUrl();
        String contentId = contentBean.getId();
        String type = "1";
        SharePopupWindow.getInstance(this).show(entity, shareUrlNormal, contentId, type,"","","","",false,statsTracker);
    }

    /**
     * Lets one account-record tap through; the read listeners turn it off and onResume turns it
     * back on.
     */
    boolean clickEnabled=true;

    /**
     * A logged-out user gets a login snackbar. A logged-in user gets a bottom dialog, built once
     * at full screen width. The keyboard is shown 300 ms after the dialog so that the dialog's
     * field is already on screen.
     */
    private void showCommentDialog() {
        if (!NavigationHelper.isLoggedIn()) {
            AnalyticsTracker2.getInstance(getContext2()).logRemindLogin("article_detail_write_comment");
            SnackbarUtil.make(tvCount, getString(R.string.login_first), SnackbarUtil.Warning).setAction(getString(R.string.login), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.openLogin(DetailActivity.this);
                    AnalyticsTracker2.getInstance(getContext2()).logRemindType("article_detail_write_comment");
                }
            }).show();

        } else {
            if (commentDialog == null) {
                final View dialogView = View.inflate(getContext2(), R.layout.activity_detail_write_comment_dialog, null);
                ViewSwitcher mViewSwitcher = (ViewSwitcher) dialogView.findViewById(R.id.viewSwitcher);
                commentEditText = (EditText) dialogView.findViewById(R.id.et_text_dialog);
                TextView tvSend = (TextView) dialogView.findViewById(R.id.tv_send);
                tvSend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String mContext = commentEditText.getText().toString();
                        // Text up to 1024 characters, including empty text, is posted as a
                        // top-level comment. Longer text is refused with a toast. The field is
                        // cleared in both cases.
                        if(mContext.length()<=1024){
                            commentPresenterHelper.postComment(mContext, "0", "");
                        }else{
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
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = ScreenUtils.getDisplay().getWidth();

                commentDialog.setContentView(dialogView, lp);
            }

            commentDialog.show();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationHelper.showKeyboard(commentEditText);
                }
            }, 300);
            AnalyticsTracker2.getInstance(this).logPairEvent("article_detail_write_comment","article");

        }
    }


    /**
     * Inside the full-screen image, Back only hides the container and brings the bars back. A
     * spider page, or no container at all, goes to the default Back handling.
     */
    @Override
    public void onBackPressed() {
        boolean imageVisible = frameLayout.getVisibility() == View.VISIBLE;
        if (imageVisible) {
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
        if (!this.hasFocus) {
            this.hasFocus = true;
        }
    }

    /**
     * Fallback for contentLink when the "content_link" extra is missing.
     */
    private String defaultUrl = "http://www.newsreader.example";

    /**
     * Uses the Facebook-specific share URL and falls back to the general one when it is null.
     */
    private void shareToFacebook() {
        String urlToShare = contentBean.getShareUrlFb();

        if (urlToShare == null) {
            urlToShare = contentBean.getShareUrl();
        }

        ShareHelper.getInstance(this).shareLink(urlToShare, "", "", "");

    }

    /**
     * Shows a success toast, closes the write dialog and raises the shown comment count by one.
     */
    @Override
    public void handleVisible() {
        ToastUtil.show(getContext2(), R.string.success);
        commentDialog.cancel();
        updateCommentCount();
    }
    /**
     * Adds one to the item's count and writes it back, so "4" becomes "5" on both tvCount and the
     * app badge. A null or non-numeric count throws, and the catch sets tvCount to "0".
     */
    private void updateCommentCount() {
        String count = contentBean.getCommentCount();
        try {

            count = "" + (Integer.parseInt(count) + 1);
            contentBean.setCommentCount(count);
            tvCount.setText(contentBean.getCommentCount().equals("0") ? "" : contentBean.getCommentCount());


            LopscoopApp.badgeView.setBadgeCount(Integer.parseInt(contentBean.getCommentCount().equals("0") ? "" : contentBean.getCommentCount()));
        } catch (Exception e) {
            tvCount.setText("0");
        }


    }

    /**
     * Builds the Pinterest pin-creation URL from the encoded link, image and description, and
     * prefers an installed Pinterest app over other viewers. Any failure, such as having no
     * handler, is dropped without a message.
     */
    private void shareToPinterest(String message, String link, String url) {
        try {
            String pinUrl = String.format("https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s",
                    encodeUrl(link), encodeUrl(url), encodeUrl(message));
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinUrl));
            setPreferredPackage(getContext2(), sendIntent, "com.pinterest");
            startActivity(sendIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward the result to the current fragment.
        if (requestCode == 1) {
            if ((currentFragment != null)) {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each known request code maps to the share channel code that recordShare reports;
        // WhatsApp, Twitter and the last case report only on success. Code 64207 goes to the
        // Facebook callback manager, whose success callback reports channel "1". Unknown codes are
        // ignored.
        switch (requestCode) {
            case 1000:
                if (resultCode == -1) {//RESULT_OK
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_success));
                    recordShare("12");
                } else {
                    ToastUtil.show(DetailActivity.this, getResources().getString(R.string.share_whatsapp_cancel));
                }


                break;
            case 1003:
                recordShare("13");
                break;
            case 1004:
                if(resultCode == -1){
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_success));
                    recordShare("4");
                } else {
                    ToastUtil.show(DetailActivity.this, getResources().getString(R.string.share_twitter_cancel));
                }
                break;
            case 64207:
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

                break;
            case 64208:
                if(resultCode == -1){
                    recordShare("14");
                }
                break;
            default:
                return;
        }
    }

    /**
     * Reports the share saved earlier in preferences, under the given channel code. It then clears
     * those preferences so that a later result cannot report the same share again.
     */
    public void recordShare(String requestCode) {
        String contentId = AppPreferences.getInstance(this).getShareContentId();
        String shareType = AppPreferences.getInstance(this).getShareType();
        String shareUrl = AppPreferences.getInstance(this).getShareUrl();
        statsTracker.commentClick( requestCode, contentId, TabLayoutHelper.getToken(), shareType,"", shareUrl);
        //上传分享的统计
        AnalyticsTracker2.getInstance(this).logShare(contentBean.getId(),requestCode,shareType);
        AppPreferences.getInstance(this).clearShareContentPrefs();
    }


    /**
     * Stops both loops and sends the seconds read when the item has a title and a category. It
     * then stores today's date as "phoneTime" and unregisters from the tracker and the ad limiter.
     */
    @Override
    protected void onDestroy() {
        running = false;
        AdResourceCleaner.clearBannerAds();
        progressLimit = 0;
        if(contentBean != null && contentBean.getTitle()!=null && contentBean.getCategoryCode()!=null && contentPresenter != null){
            contentPresenter.reportRead(contentBean.getTitle() ,contentBean.getCategoryCode() , readSeconds+"");
        }

        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phoneTime",sdf3.format(date));
    editor.commit();

        ActivityTracker.getInstance().removeActivity(this);
        AdShowLimiter.getInstance(this).detachView(this);
        super.onDestroy();
    }

    /**
     * Stopping the loops and saving readProgress here lets onResume continue the ring from the
     * same point. Interstitials are cleared only when no other app is on top.
     */
    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        AppPreferences.getInstance(this).setProgress(readProgress);

        if(!LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }

        DurationTracker.trackDuration(this, startTime);
    }


    /**
     * The close-all button appears only when the tracker already holds other activities. This
     * activity is registered after that check, so it never counts itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityTracker.getInstance().getActivityCount() > 0) {
            icloseback.setVisibility(View.VISIBLE);
        } else {
            icloseback.setVisibility(View.GONE);
        }
        ActivityTracker.getInstance().addActivity(this);

    }

    long startTime;

    @Override
    protected void onResume() {
        clickEnabled = true;
        startTime = System.currentTimeMillis();

        // When the stored day differs from today, the day is updated and the saved progress info
        // is cleared.
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String spaceTimeFormat = simpleDateFormat.format(now);
        String spaceTime=AppPreferences.getInstance(this).getSpaceTime();
        if(!spaceTime.equals(spaceTimeFormat)){
            AppPreferences.getInstance(this).setSpaceTime(spaceTimeFormat);
            AppPreferences.getInstance(this).clearProgInfoPrefs();
        }

        // The meter restarts only for an item that has a category name. The timer restarts only if
        // it was started before and the article is not hot.
        if (contentBean != null && contentBean.getCategoryName() != null) {
            running = true;
            readProgress = AppPreferences.getInstance(this).getProgress();
            mRoundProgressBar2.setProgress(readProgress);
            startReadProgress();
            if (secondTimer != null && !isHot) {
                startSecondTimer();
            }
        } else {
            flProgress.setVisibility(View.GONE);
        }

        SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        long now1 = System.currentTimeMillis();
        Date date = new Date(now1);
        String phoneTime = sp.getString("phoneTime",sdf3.format(date));
        // If the stored "phoneTime" is not today, it is blanked here. onDestroy writes the current
        // date again.
        if (!DateUtils.isSameDay(phoneTime, sdf3.format(date))) {
            editor.putString("phoneTime","");//取不到时间会在onDestroy时压入当前时间
            editor.commit();
        }
        super.onResume();
    }

    /**
     * Passes a chosen answer from a rendered question on to the presenter.
     */
    @Override
    public void onAnswer(int optionId, int contentId, int questionid, String answer) {
        contentPresenter.postInteractionOption(optionId, contentId, questionid, answer);
    }

    /**
     * Places ads by place id: "1309" goes to the top view, "1308" to the bottom view and "1306" is
     * shown as an interstitial dialog. Other ids, and a null or empty list, are ignored.
     */
    @Override
    public void showAdList(List<AdInfoBean> data) {
        if (data != null && data.size() > 0) {
            for (AdInfoBean ad : data) {
                if (ad.getAdPlaceId().equals("1309")) {
                    adTopView.bindAd(ad);
                } else if (ad.getAdPlaceId().equals("1306")) {
                    InterstitialDialogHelper.showInterstitialAd(this, ad);
                } else if (ad.getAdPlaceId().equals("1308")) {
                    adBottomView.bindAd(ad);
                }
            }

        }
    }

    /**
     * The URL must be added before addImageView runs, because that method uses the list's size and
     * the photo's tag as an index into imageUrls.
     */
    @Override
    public void onLink(String text) {
        imageUrls.add(text);
        addImageView(text);
    }



}
