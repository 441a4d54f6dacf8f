/*
 * Builds the earning screen: a newbie task list, a set of daily tasks and a seven-day check-in
 * row, filled from task beans that the attached presenters return through showTaskList,
 * showAllTasks and showTaskRate. Each bean decides whether its row shows, its reward and progress
 * text, whether it is enabled and whether its detail panel starts open. Daily statuses are cached
 * in fields that the shared onClick handler reads later. Clicks are gated on login and then open
 * web pages, activities, tabs, a share popup or a check-in request, loading interstitial ads and
 * sending analytics reports. Banner ads, a Facebook login callback and the reward popup are
 * created and released across the fragment lifecycle.
 */
package com.wellaren.lopscoop.earn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.CountDownPopup;
import com.wellaren.lopscoop.common.widgets.ExpandView;
import com.wellaren.lopscoop.common.widgets.SetItemView;
import com.wellaren.lopscoop.earn.b.TaskPresenter;
import com.wellaren.lopscoop.earn.c.TaskCheckInView;
import com.wellaren.lopscoop.earn.c.TaskView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.my.activitys.CompleteMaterialActivity;
import com.wellaren.lopscoop.my.activitys.InvitedFriendActivity;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.my.presenter.EarnTaskPresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.WebViewLoader;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.TaskBean;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.util.toast.ClickGuard;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赚钱主页面
 */
public class EarnFragment extends BaseFragment implements BaseListener, TaskView, TaskCheckInView {

    /**
     * Header row of the newbie section. Its click toggles the panel below it, and initViews opens
     * that panel when the screen is first built.
     */
    @BindView(R.id.daily_item_novice)
    SetItemView newbieTask_view;

    /**
     * Panel holding all newbie rows. The arrow on newbie_view shows the unexpansion icon while
     * this is open and the expansion icon while it is closed, the same pairing every section here
     * uses.
     */
    @BindView(R.id.cl_novice)
    ExpandView newbieTask_expand;

    /** buzhou */
    @BindView(R.id.bind_paytm)
    SetItemView bindPaytm;
    /**
     * Newbie row that calls navigateTo("LopScoop"). With daily_btn_read_content, it is one of only
     * two click targets that skip the login check in onClick.
     */
    @BindView(R.id.read_news)
    SetItemView readNews;
    /**
     * Newbie row whose click reports object "47", then opens the configured group page, or the
     * facebookGroup string resource if the configured value fails the scheme check.
     */
    @BindView(R.id.join_facebook_group)
    SetItemView joinFacebookGroup;

    /**
     * Filled in showTaskList from the getDaliy_user_bind_code bean. Its click switches to the
     * "Invitation code" tab.
     */
    @BindView(R.id.novice_code)
    SetItemView noviceCode;

    /**
     * In showTaskList this view is driven by the bean from getNew_user_bind_email, not by the
     * local variable named noviceMail. Its click switches to the "Link Email" tab.
     */
    @BindView(R.id.novice_mail)
    SetItemView noviceMail;

    /**
     * Its click starts a Facebook login with the public_profile read permission. The result
     * returns through onActivityResult to the callback registered in showMainContent.
     */
    @BindView(R.id.novice_facebook)
    SetItemView noviceFacebook;

    /**
     * In showTaskList this view is driven by the bean from getNew_user_invited_collectors. Its
     * click opens InvitedFriendActivity.
     */
    @BindView(R.id.novice_downline)
    SetItemView noviceDownline;

    /**
     * Share row for new users. Like the subscribe and read-news rows, its click only calls
     * navigateTo("LopScoop") after the interstitial and the reports.
     */
    @BindView(R.id.novice_share)
    SetItemView noviceShare;

    /**
     * Subscribe row for new users, driven by the getNew_user_subscribetochannels bean.
     */
    @BindView(R.id.novice_subscribe)
    SetItemView noviceSubscribe;

    /**
     * Profile row, driven by the getInit_user_info bean. Its click opens CompleteMaterialActivity
     * when a context is available.
     */
    @BindView(R.id.novice_userinfo)
    SetItemView noviceUserInfo;


    /**
     * Header of the video task. It shows the reward and progress, and its click toggles
     * dailyExpandWatchVideo.
     */
    @BindView(R.id.daily_item_watch_video)
    SetItemView dailyItemWatchVideo;

    /**
     * Opens the configured video page only while watchVideoStatus is 0. Any other status only
     * shows the already-finished toast.
     */
    @BindView(R.id.daily_btn_watch_video)
    TextView dailyBtnWatchVideo;

    /**
     * Detail panel of the video task. showAllTasks opens it when the task status is 0 and closes
     * it otherwise.
     */
    @BindView(R.id.daily_expand_watch_video)
    ExpandView dailyExpandWatchVideo;

    /** anniu */
    @BindView(R.id.daily_btn_ReadContent)
    TextView btn_ReadContent;
    /**
     * Share-content button. It works only while shareContentStatus is 0 and then calls
     * navigateTo("LopScoop").
     */
    @BindView(R.id.daily_btn_sharecontent)
    TextView btn_sharecontent;
    /**
     * Invite button. It needs inviteStatus 0 and passes ClickGuard.isFastClick before opening
     * InvitedFriendActivity.
     */
    @BindView(R.id.daily_btn_invite)
    TextView btn_invited;
    /**
     * Share-income button. It loads an interstitial and then opens the share popup built in
     * handleInvisible.
     */
    @BindView(R.id.daily_btn_shareincome)
    TextView btn_income;

    /**
     * Reading-time header. showAllTasks shows it only for logged-in users whose getIsOldUser value
     * is 0, and hides it for everyone else.
     */
    @BindView(R.id.daily_item_readtime)
    SetItemView dailyItemReadtime;

    /**
     * Reading-time panel, opened on every data load that shows it and hidden together with its
     * header in every other case.
     */
    @BindView(R.id.daily_expand_readtime)
    ExpandView dailyExpandReadtime;

    /**
     * Game-center header. Its click toggles dailyExpandGame.
     */
    @BindView(R.id.daily_item_game)
    SetItemView dailyItemGame;

    /**
     * Game button. It works only while gameStatus is 0, and at most once per 60 seconds, measured
     * through AppPreferences.
     */
    @BindView(R.id.daily_btn_game)
    TextView dailyBtnGame;

    /**
     * Game detail panel, opened when the game task status is 0.
     */
    @BindView(R.id.daily_expand_game)
    ExpandView dailyExpandGame;

    /**
     * Read-content panel. This view is itself a click target in onClick: tapping it toggles it and
     * reports action 10026.
     */
    @BindView(R.id.daily_read_content)
    ExpandView daily_expand_read_content;

    /**
     * Read-content header. It gets the reward and schedule/aims text from the
     * getContent_effective_read bean.
     */
    @BindView(R.id.daily_item_read_content)
    SetItemView dailyItemReadContent;

    /**
     * Share-income header, driven by the getShare_income bean.
     */
    @BindView(R.id.daily_item_sun_income)
    SetItemView dailyItemSunIncome;

    /**
     * Share-income panel, opened when that task's status is 0.
     */
    @BindView(R.id.daily_shareincome)
    ExpandView shareInome_expand;

    /**
     * Invite-friends header, driven by the getDaliy_collectors bean.
     */
    @BindView(R.id.daily_item_friends)
    SetItemView dailyItemFriends;

    /**
     * Invite panel. Unlike the other daily panels, it auto-opens only when the user is also logged
     * in.
     */
    @BindView(R.id.daily_invited)
    ExpandView invited_expand;

    /**
     * Daily wheel header, driven by the getDaliy_turntable bean.
     */
    @BindView(R.id.daily_item_wheel)
    SetItemView dailyItemWheel;

    /**
     * Wheel button. It opens the configured wheel page while wheelStatus is 0.
     */
    @BindView(R.id.daily_btn_start_wheel)
    TextView dailyBtnStartWheel;

    /**
     * Wheel detail panel, opened when the wheel task status is 0.
     */
    @BindView(R.id.daily_item_expand_wheel)
    ExpandView dailyItemExpandWheel;

    /**
     * Share-content panel, opened when that task's status is 0.
     */
    @BindView(R.id.daily_dailyshare_content)
    ExpandView shareContent_expand;

    /**
     * Share-content header, driven by the getDaliy_user_share_content bean.
     */
    @BindView(R.id.daily_item_share)
    SetItemView dailyItemShare;

    /**
     * Check-in row. refreshCheckInLayout empties it and adds one equally weighted cell per entry
     * in checkInSteps.
     */
    @BindView(R.id.cl_check_in)
    LinearLayout checkInLayout;

    /**
     * Check-in button. It sends a check-in only when checkedInToday is false; otherwise it just
     * shows the reward popup.
     */
    @BindView(R.id.check_btn_check)
    Button checkBtnCheck;

    /**
     * Web view that stays hidden unless initViews finds the event flag set and a config URL that
     * passes the scheme check.
     */
    @BindView(R.id.earn_web)
    WebView earnWeb;

    /**
     * Receives the wheel task description in showAllTasks when that description is not empty.
     */
    @BindView(R.id.cl_curdaily_prize1)
    TextView tvWheelContent;

    /**
     * Receives the invite task description. Like the other prize labels, it is overwritten only
     * when the bean has a non-empty desc, so it otherwise keeps its previous text.
     */
    @BindView(R.id.tv_invite_prize)
    TextView tvFriend;

    /**
     * Receives the share-income task description.
     */
    @BindView(R.id.tv_shareincome_prize)
    TextView tvIncome;

    /**
     * Receives the share-content task description.
     */
    @BindView(R.id.tv_share_prize)
    TextView tvShare;

    /**
     * Receives the read-content task description.
     */
    @BindView(R.id.tv_ReadContent_prize)
    TextView tvReadContent;

    /**
     * Receives the reading-time task description, and only in the logged-in, new-user branch.
     */
    @BindView(R.id.tv_readtime_prize)
    TextView tvReadtime;

    /**
     * Receives the game-center task description.
     */
    @BindView(R.id.tv_game_prize)
    TextView tvGame;

    /**
     * Receives the watch-video task description.
     */
    @BindView(R.id.tv_watchvideo_prize)
    TextView tvWatchVideo;

    /**
     * Container handed to bannerAd in onStart, so the bottom banner renders inside it.
     */
    @BindView(R.id.fb_banner_ad)
    LinearLayout facebookBannerAd;

    @BindView(R.id.ll_is_daily_task)
    LinearLayout llIsDailyTask;

    /**
     * Container handed to checkInBannerAd in onStart, for the banner near the check-in row.
     */
    @BindView(R.id.ll_check_banner_ad)
    LinearLayout llCheckBanner;

    /**
     * Seven day labels. getCheckInText returns an empty string for any index at or past this
     * length, so an eighth server step would get a cell with no text.
     */
    String[] dayLabels = {"One", "Two", "Three", "Four", "Five", "Six", "Seven"};
    /**
     * Seven placeholders, so initViews can build a seven-cell check-in row before any server data
     * arrives. showAllTasks later replaces the list built from them.
     */
    String[] checkInRewards = {"", "", "", "", "", "", ""};

    /**
     *每日活動按鈕狀態狀態
     */
    private int wheelStatus, watchVideoStatus, gameStatus, inviteStatus, shareContentStatus, shareIncomeStatus, readContentStatus;

    /**
     * Activity captured in onAttach. Only the reward popup's dismiss listener uses it, to reset
     * the window alpha.
     */
    private Activity activity;
    /**
     * Binder created in onCreateView and released in onDestroyView. It must not be used after the
     * view is destroyed.
     */
    Unbinder unbinder2;
    /**
     * Presenter that loads the task data and performs check-in. loadData creates it, and onResume
     * and the check-in button reuse it, so both depend on loadData having run.
     */
    private TaskPresenter earnPresenter;
    /**
     * Second presenter. It issues requestTasks and receives successful Facebook login results from
     * the callback in showMainContent.
     */
    private EarnTaskPresenter taskPresenter;
    /**
     * Current check-in steps. The size sets how many cells the row has, and each entry is shown
     * under its day label.
     */
    private List<String> checkInSteps;
    /**
     * One-based day number of today's cell. It equals the server schedule when today is already
     * checked in, and schedule plus one when it is not.
     */
    private int checkInProgress;
    /**
     * Whether today's check-in is done. It decides today's icon and whether the check-in button
     * sends a request or only shows the popup.
     */
    private boolean checkedInToday;
    /**
     * Ad loaders. The two banners are created at most once in onStart; the screen interstitials
     * are created again each time they are wanted.
     */
    private AdLoader interstitialAd,checkInInterstitialAd,bannerAd,checkInBannerAd;
    /**
     * Last popup shown by showRewardPopup, dismissed and cleared in onDestroyView.
     */
    private CountDownPopup rewardPopup;
    /**
     * Collects Facebook login results. It only delivers them because onActivityResult forwards
     * every result to it.
     */
    private CallbackManager callbackManager;

    /**
     * Sends action and object reports with the current token. It also goes to the share popup and
     * carries the reward listener for the game button.
     */
    private ContentReporter trackHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the popup dismiss listener, which needs an activity reference even after the
        // popup closes.
        this.activity = activity;
    }

    @Override
    protected void initViews(Activity activity) {
        // Created first because showMainContent, called a few lines below, registers the Facebook
        // callback against it.
        callbackManager = CallbackManager.Factory.create();
        // Wraps the placeholder array as a fixed-size list. It is replaced wholesale, never
        // modified in place, when server steps arrive.
        checkInSteps = Arrays.asList(checkInRewards);
        // Builds the seven placeholder cells. checkInProgress is still 0 here, so every day is
        // greater than it and every cell gets the check_gold icon.
        refreshCheckInLayout(checkInSteps);
        // Registers the Facebook callback once per view setup, before any login can be started
        // from the newbie Facebook row.
        showMainContent();
        AnalyticsTracker2.getInstance(getContext()).logAdEvent("earn_down_banner","BannerAd");
        // The earn-screen interstitial is requested only when AdStrategyManager allows a screen
        // ad.
        if (AdStrategyManager.shouldShowScreenAd(getContext())) {
            interstitialAd = new AdLoader(getContext(), "earn_screen", "InterstitialAd");
            interstitialAd.loadNextAd();
            AnalyticsTracker2.getInstance(getContext()).logAdEvent("earn_screen","InterstitialAd");
        }
        // The plaque web view needs both the event flag and a config entry for it. Without either,
        // earnWeb stays hidden.
        if (AppPreferences.getInstance(LopscoopApp.getContext()).isFlagEvent() && StrategyconfigBean.getInstance().getMy_and_earm_plaque(getContext())!= null){
            String url = StrategyconfigBean.getInstance().getMy_and_earm_plaque(getContext()).getUrl();
            // Only URLs starting with http:, https: or ftp: are loaded. Every config URL opened
            // from this screen passes the same test first, and an empty or other value is silently
            // ignored.
            if(!StringUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"))) {
                earnWeb.setVisibility(View.VISIBLE);
                WebViewLoader.load(getContext(), earnWeb, url);
            }
        }

        // The newbie section starts open, with the arrow set to the open-state icon to match.
        newbieTask_expand.expand();
        newbieTask_view.setArrowImage(R.mipmap.unexpansion);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null checks mean each banner loader is created and loaded only on the first onStart
        // of this fragment instance. Returning from another screen does not reload it.
        if (bannerAd == null) {
            bannerAd = new AdLoader(getContext(), "earn_down_banner", "BannerAd", facebookBannerAd);
            bannerAd.loadNextAd();
            AnalyticsTracker2.getInstance(getContext()).logAdEvent("earn_down_banner","BannerAd");
        }
        if (checkInBannerAd == null) {
            // Same one-time creation for the check-in banner, placed into llCheckBanner.
            checkInBannerAd = new AdLoader(getContext(), "up_check_in_banner", "BannerAd", llCheckBanner);
            checkInBannerAd.loadNextAd();
            AnalyticsTracker2.getInstance(getContext()).logAdEvent("up_check_in_banner","BannerAd");
        }
    }

    private void showMainContent() {
        // On success the login result goes to taskPresenter. On cancel or error only a toast
        // appears, and the error message is also logged under the "facebook" tag.
        final FacebookCallback<LoginResult> facabookCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                taskPresenter.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                showToast("cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("facebook", e.getMessage());
                showToast(e.getMessage());
            }
        };
        // Registering with callbackManager ties this callback to results forwarded from
        // onActivityResult. Without that forwarding, none of the three methods runs.
        LoginManager.getInstance().registerCallback(callbackManager, facabookCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears banner ads when the fragment is created, before onStart builds this screen's own
        // banner loaders.
        AdResourceCleaner.clearBannerAds();
        Logger.log("ADtestLOG:::","onCreate--earn");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound by ButterKnife in this class.
        return R.layout.fragment_my_daily;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records "Daily Task" as the current fragment tag each time the screen resumes.
        AppPreferences.getInstance(getActivity()).setCurrentFragmentTag("Daily Task");
        // One-shot reload flag set elsewhere. It is cleared before loadTasks runs, so the next
        // resume does not reload again unless the flag is set again. It relies on earnPresenter
        // already existing.
        if (AppPreferences.getInstance(getActivity()).isBoolState()) {
            AppPreferences.getInstance(getActivity()).setBoolState(false);
            earnPresenter.loadTasks();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Interstitial ads are cleared on pause only when another app is in front.
        if (LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }

    @Override
    protected void loadData() {
        // Creates both presenters and the reporter, each attached to this fragment as its view.
        // loadTasks and requestTasks start loads whose results come back through this fragment's
        // view callbacks.
        earnPresenter = new TaskPresenter(getContext());
        earnPresenter.attachView(this);
        earnPresenter.loadTasks();
        taskPresenter = new EarnTaskPresenter();
        taskPresenter.attachView(this);
        trackHelper = new ContentReporter(getContext());
        trackHelper.attachView(this);
        taskPresenter.requestTasks();
    }

    @Override
    public String getEventTag() {
        // Tag this fragment returns from getEventTag.
        return "MSG_CURRENT_DAILY";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login activity returns here, because the login was started with this
        // fragment. Forwarding the result lets LoginManager call the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTapped() {
        // Logs out of the Facebook session and tells the user the binding succeeded.
        LoginManager.getInstance().logOut();
        showToast("bind success");
    }

    @Override
    public void showTaskList(AllTaskBean task) {
        // Some local names differ from the views they feed: getNew_user_bind_email feeds the
        // noviceMail view, and getNew_user_invited_collectors feeds the noviceDownline view.
        TaskBean  bindPaytm = task.getBind_paytm();
        TaskBean userInfo = task.getInit_user_info();
        TaskBean noviceCode = task.getDaliy_user_bind_code();
        TaskBean noviceDownline = task.getNew_user_bind_email();
        TaskBean noviceFacebook = task.getNew_user_bind_facebook();
        TaskBean noviceMail = task.getNew_user_invited_collectors();
        TaskBean noviceShare =task.getNew_user_share_content();
        TaskBean noviceSubscribe = task.getNew_user_subscribetochannels();

        TaskBean newsRead = task.getNew_my_task_read();
        TaskBean groupFB = task.getJoin_facebook_group();

        // Pattern for every newbie row: it needs both the bean and the bound view, since the view
        // fields are null after unbind. isOpen equal to "1" shows the row with "+integral" and
        // "schedule/aims" (schedule 2, aims 5 gives "2/5"). The row is enabled only for status 0.
        // Any other isOpen value, null included, hides the row.
        if (bindPaytm != null && this.bindPaytm != null) {
            if (!StringUtils.isEmpty(bindPaytm.getIsOpen()) && "1".equals(bindPaytm.getIsOpen())) {
                this.bindPaytm.setVisibility(View.VISIBLE);
                this.bindPaytm.getCountView().setText("+" + bindPaytm.getIntegral());
                this.bindPaytm.getDescView().setText(bindPaytm.getSchedule() + "/" + bindPaytm.getAims());
                this.bindPaytm.setItemEnabled(bindPaytm.getStatus() == 0);
            } else {
                this.bindPaytm.setVisibility(View.GONE);
            }
        }

        // Read-news row, driven by the getNew_my_task_read bean.
        if (newsRead != null && this.readNews != null) {
            if (!StringUtils.isEmpty(newsRead.getIsOpen()) && "1".equals(newsRead.getIsOpen())) {
                this.readNews.setVisibility(View.VISIBLE);
                this.readNews.getCountView().setText("+" + newsRead.getIntegral());
                this.readNews.getDescView().setText(newsRead.getSchedule() + "/" + newsRead.getAims());
                this.readNews.setItemEnabled(newsRead.getStatus() == 0);
            } else {
                this.readNews.setVisibility(View.GONE);
            }
        }

        // Facebook-group row, driven by the getJoin_facebook_group bean.
        if (groupFB != null && this.joinFacebookGroup != null) {
            if (!StringUtils.isEmpty(groupFB.getIsOpen()) && "1".equals(groupFB.getIsOpen())) {
                this.joinFacebookGroup.setVisibility(View.VISIBLE);
                this.joinFacebookGroup.getCountView().setText("+" + groupFB.getIntegral());
                this.joinFacebookGroup.getDescView().setText(groupFB.getSchedule() + "/" + groupFB.getAims());
                this.joinFacebookGroup.setItemEnabled(groupFB.getStatus() == 0);
            } else {
                this.joinFacebookGroup.setVisibility(View.GONE);
            }
        }

        // Profile row, driven by the getInit_user_info bean.
        if (userInfo != null && noviceUserInfo != null) {
            if (!StringUtils.isEmpty(userInfo.getIsOpen()) && "1".equals(userInfo.getIsOpen())) {
                this.noviceUserInfo.setVisibility(View.VISIBLE);
                this.noviceUserInfo.getCountView().setText("+" + userInfo.getIntegral());
                this.noviceUserInfo.getDescView().setText(userInfo.getSchedule() + "/" + userInfo.getAims());
                this.noviceUserInfo.setItemEnabled(userInfo.getStatus() == 0);
            } else {
                this.noviceUserInfo.setVisibility(View.GONE);
            }
        }

        // Invitation-code row, driven by the getDaliy_user_bind_code bean.
        if (noviceCode != null && this.noviceCode != null) {
            if (!StringUtils.isEmpty(noviceCode.getIsOpen()) && "1".equals(noviceCode.getIsOpen())) {
                this.noviceCode.setVisibility(View.VISIBLE);
                this.noviceCode.getCountView().setText("+" + noviceCode.getIntegral());
                this.noviceCode.getDescView().setText(noviceCode.getSchedule() + "/" + noviceCode.getAims());
                this.noviceCode.setItemEnabled(noviceCode.getStatus() == 0);
            } else {
                this.noviceCode.setVisibility(View.GONE);
            }
        }

        // The email-binding bean drives the view bound to novice_mail.
        if (noviceDownline != null && this.noviceMail != null) {
            if (!StringUtils.isEmpty(noviceDownline.getIsOpen()) && "1".equals(noviceDownline.getIsOpen())) {
                this.noviceMail.setVisibility(View.VISIBLE);
                this.noviceMail.getCountView().setText("+" + noviceDownline.getIntegral());
                this.noviceMail.getDescView().setText(noviceDownline.getSchedule() + "/" + noviceDownline.getAims());
                this.noviceMail.setItemEnabled(noviceDownline.getStatus() == 0);
            } else {
                this.noviceMail.setVisibility(View.GONE);
            }
        }

        // Facebook-binding row, driven by the getNew_user_bind_facebook bean.
        if (noviceFacebook != null && this.noviceFacebook != null) {
            if (!StringUtils.isEmpty(noviceFacebook.getIsOpen()) && "1".equals(noviceFacebook.getIsOpen())) {
                this.noviceFacebook.setVisibility(View.VISIBLE);
                this.noviceFacebook.getCountView().setText("+" + noviceFacebook.getIntegral());
                this.noviceFacebook.getDescView().setText(noviceFacebook.getSchedule() + "/" + noviceFacebook.getAims());
                this.noviceFacebook.setItemEnabled(noviceFacebook.getStatus() == 0);
            } else {
                this.noviceFacebook.setVisibility(View.GONE);
            }
        }

        // The invited-collectors bean drives the view bound to novice_downline.
        if (noviceMail != null && this.noviceDownline != null) {
            if (!StringUtils.isEmpty(noviceMail.getIsOpen()) && "1".equals(noviceMail.getIsOpen())) {
                this.noviceDownline.setVisibility(View.VISIBLE);
                this.noviceDownline.getCountView().setText("+" + noviceMail.getIntegral());
                this.noviceDownline.getDescView().setText(noviceMail.getSchedule() + "/" + noviceMail.getAims());
                this.noviceDownline.setItemEnabled(noviceMail.getStatus() == 0);
            } else {
                this.noviceDownline.setVisibility(View.GONE);
            }
        }

        // Share row, driven by the getNew_user_share_content bean.
        if (noviceShare != null && this.noviceShare != null) {
            if (!StringUtils.isEmpty(noviceShare.getIsOpen()) && "1".equals(noviceShare.getIsOpen())) {
                this.noviceShare.setVisibility(View.VISIBLE);
                this.noviceShare.getCountView().setText("+" + noviceShare.getIntegral());
                this.noviceShare.getDescView().setText(noviceShare.getSchedule() + "/" + noviceShare.getAims());
                this.noviceShare.setItemEnabled(noviceShare.getStatus() == 0);
            } else {
                this.noviceShare.setVisibility(View.GONE);
            }
        }

        // Subscribe row, driven by the getNew_user_subscribetochannels bean.
        if (noviceSubscribe != null && this.noviceSubscribe != null) {
            if (!StringUtils.isEmpty(noviceSubscribe.getIsOpen()) && "1".equals(noviceSubscribe.getIsOpen())) {
                this.noviceSubscribe.setVisibility(View.VISIBLE);
                this.noviceSubscribe.getCountView().setText("+" + noviceSubscribe.getIntegral());
                this.noviceSubscribe.getDescView().setText(noviceSubscribe.getSchedule() + "/" + noviceSubscribe.getAims());
                this.noviceSubscribe.setItemEnabled(noviceSubscribe.getStatus() == 0);
            } else {
                this.noviceSubscribe.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public void showAllTasks(AllTaskBean task) {
        // Fills the daily section and the check-in row from one bean set.
        TaskBean shareContentTask = task.getDaliy_user_share_content();
        TaskBean inviteFriends = task.getDaliy_collectors();
        TaskBean shareIncomeTask = task.getShare_income();
        TaskBean dailyCheckIn = task.getSign_in();

        TaskBean readContentTask = task.getContent_effective_read();

        TaskBean watchVideoTask = task.getDaliy_watch_videos();
        TaskBean gameNowTask = task.getGame_center();

        TaskBean dailyTimeTask = task.getTime_withdrawal();
        TaskBean wheelTask = task.getDaliy_turntable();

        // Pattern for every daily task. Open tasks update the texts but are not made visible here,
        // while closed tasks hide both header and panel. A closed task therefore stays hidden on a
        // later load unless something else shows it again. The status is cached for the matching
        // button, and status 0 opens the panel.
        if (readContentTask != null && daily_expand_read_content != null && dailyItemReadContent != null) {
            if (!StringUtils.isEmpty(readContentTask.getIsOpen()) && "1".equals(readContentTask.getIsOpen())) {
                dailyItemReadContent.getCountView().setText("+" + readContentTask.getIntegral());
                dailyItemReadContent.getDescView().setText(readContentTask.getSchedule() + "/" + readContentTask.getAims());
                if (!StringUtils.isEmpty(readContentTask.getDesc())) {
                    // Appending an empty string turns whatever getDesc returns into a String for
                    // setText.
                    String desc = readContentTask.getDesc() + "";
                    tvReadContent.setText(desc);
                }
                // Cached so that daily_btn_read_content can refuse with the finished toast when
                // the status is not 0.
                readContentStatus = readContentTask.getStatus();
                dailyItemReadContent.setItemEnabled(readContentTask.getStatus() == 0);
                if (readContentTask.getStatus() == 0) {
                    daily_expand_read_content.expand();
                    dailyItemReadContent.setArrowImage(R.mipmap.unexpansion);
                } else {
                    daily_expand_read_content.collapse();
                    dailyItemReadContent.setArrowImage(R.mipmap.expansion);
                }
            } else {
                daily_expand_read_content.setVisibility(View.GONE);
                dailyItemReadContent.setVisibility(View.GONE);
            }
        }

        // Share-income task. Its status is cached in shareIncomeStatus for the share-income
        // button.
        if (shareIncomeTask != null && dailyItemSunIncome != null && shareInome_expand != null) {
            if (!StringUtils.isEmpty(shareIncomeTask.getIsOpen()) && "1".equals(shareIncomeTask.getIsOpen())) {
                dailyItemSunIncome.getCountView().setText("+" + shareIncomeTask.getIntegral());
                dailyItemSunIncome.getDescView().setText(shareIncomeTask.getSchedule() + "/" + shareIncomeTask.getAims());
                if (!StringUtils.isEmpty(shareIncomeTask.getDesc())) {
                    String desc = shareIncomeTask.getDesc() + "";
                    tvIncome.setText(desc);
                }
                shareIncomeStatus = shareIncomeTask.getStatus();
                dailyItemSunIncome.setItemEnabled(shareIncomeTask.getStatus() == 0);
                if (shareIncomeTask.getStatus() == 0) {
                    shareInome_expand.expand();
                    dailyItemSunIncome.setArrowImage(R.mipmap.unexpansion);
                } else {
                    shareInome_expand.collapse();
                    dailyItemSunIncome.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemSunIncome.setVisibility(View.GONE);
                shareInome_expand.setVisibility(View.GONE);
            }
        }

        // Share-content task. Its status is cached in shareContentStatus.
        if (shareContentTask != null && dailyItemShare != null && shareContent_expand != null) {
            if (!StringUtils.isEmpty(shareContentTask.getIsOpen()) && "1".equals(shareContentTask.getIsOpen())) {
                dailyItemShare.getCountView().setText("+" + shareContentTask.getIntegral());
                dailyItemShare.getDescView().setText(shareContentTask.getSchedule() + "/" + shareContentTask.getAims());
                if (!StringUtils.isEmpty(shareContentTask.getDesc())) {
                    String desc = shareContentTask.getDesc() + "";
                    tvShare.setText(desc);
                }
                shareContentStatus = shareContentTask.getStatus();
                dailyItemShare.setItemEnabled(shareContentTask.getStatus() == 0);
                if (shareContentTask.getStatus() == 0) {
                    shareContent_expand.expand();
                    dailyItemShare.setArrowImage(R.mipmap.unexpansion);
                } else {
                    shareContent_expand.collapse();
                    dailyItemShare.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemShare.setVisibility(View.GONE);
                shareContent_expand.setVisibility(View.GONE);
            }
        }

        // Invite task. Its status is cached in inviteStatus, and the panel also depends on the
        // login state.
        if (inviteFriends != null && dailyItemFriends != null && invited_expand != null) {
            if (!StringUtils.isEmpty(inviteFriends.getIsOpen()) && "1".equals(inviteFriends.getIsOpen())) {
                dailyItemFriends.getCountView().setText("+" + inviteFriends.getIntegral());
                dailyItemFriends.getDescView().setText(inviteFriends.getSchedule() + "/" + inviteFriends.getAims());
                if (!StringUtils.isEmpty(inviteFriends.getDesc())) {
                    String desc = inviteFriends.getDesc() + "";
                    tvFriend.setText(desc);
                }
                inviteStatus = inviteFriends.getStatus();
                dailyItemFriends.setItemEnabled(inviteFriends.getStatus() == 0);
                // The invite section also needs NavigationHelper.isLoggedIn() to be true
                // before it auto-expands. Otherwise it starts collapsed even when the task is
                // open.
                if (inviteFriends.getStatus() == 0 && NavigationHelper.isLoggedIn()) {
                    invited_expand.expand();
                    dailyItemFriends.setArrowImage(R.mipmap.unexpansion);
                } else {
                    invited_expand.collapse();
                    dailyItemFriends.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemFriends.setVisibility(View.GONE);
                invited_expand.setVisibility(View.GONE);
            }
        }

        // Wheel task. Its status is cached in wheelStatus for the start-wheel button.
        if (wheelTask != null && dailyItemWheel != null && dailyItemExpandWheel != null) {
            if (!StringUtils.isEmpty(wheelTask.getIsOpen()) && "1".equals(wheelTask.getIsOpen())) {
                dailyItemWheel.getCountView().setText("+" + wheelTask.getIntegral());
                dailyItemWheel.getDescView().setText(wheelTask.getSchedule() + "/" + wheelTask.getAims());
                if (!StringUtils.isEmpty(wheelTask.getDesc())) {
                    String desc = wheelTask.getDesc()+ "";
                    tvWheelContent.setText(desc);
                }
                wheelStatus = wheelTask.getStatus();
                dailyItemWheel.setItemEnabled(wheelTask.getStatus() == 0);
                if (wheelTask.getStatus() == 0) {
                    dailyItemExpandWheel.expand();
                    dailyItemWheel.setArrowImage(R.mipmap.unexpansion);
                } else {
                    dailyItemExpandWheel.collapse();
                    dailyItemWheel.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemWheel.setVisibility(View.GONE);
                dailyItemExpandWheel.setVisibility(View.GONE);
            }
        }

        // Watch-video task. Its status is cached in watchVideoStatus.
        if (watchVideoTask != null && dailyItemWatchVideo != null && dailyExpandWatchVideo != null) {
            if (!StringUtils.isEmpty(watchVideoTask.getIsOpen()) && "1".equals(watchVideoTask.getIsOpen())) {
                dailyItemWatchVideo.getCountView().setText("+" + watchVideoTask.getIntegral());
                dailyItemWatchVideo.getDescView().setText(watchVideoTask.getSchedule() + "/" + watchVideoTask.getAims());
                if (!StringUtils.isEmpty(watchVideoTask.getDesc())) {
                    String desc = watchVideoTask.getDesc()+ "";
                    tvWatchVideo.setText(desc);
                }
                watchVideoStatus = watchVideoTask.getStatus();
                dailyItemWatchVideo.setItemEnabled(watchVideoTask.getStatus() == 0);
                if (watchVideoTask.getStatus() == 0) {
                    dailyExpandWatchVideo.expand();
                    dailyItemWatchVideo.setArrowImage(R.mipmap.unexpansion);
                } else {
                    dailyExpandWatchVideo.collapse();
                    dailyItemWatchVideo.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemWatchVideo.setVisibility(View.GONE);
                dailyExpandWatchVideo.setVisibility(View.GONE);
            }
        }

        // Game task. Its status is cached in gameStatus, which the game button checks before its
        // 60-second throttle.
        if (gameNowTask != null && dailyItemGame != null && dailyExpandGame != null) {
            if (!StringUtils.isEmpty(gameNowTask.getIsOpen()) && "1".equals(gameNowTask.getIsOpen())) {
                dailyItemGame.getCountView().setText("+" + gameNowTask.getIntegral());
                dailyItemGame.getDescView().setText(gameNowTask.getSchedule() + "/" + gameNowTask.getAims());
                if (!StringUtils.isEmpty(gameNowTask.getDesc())) {
                    String desc = gameNowTask.getDesc()+ "";
                    tvGame.setText(desc);
                }
                gameStatus = gameNowTask.getStatus();
                dailyItemGame.setItemEnabled(gameNowTask.getStatus() == 0);
                if (gameNowTask.getStatus() == 0) {
                    dailyExpandGame.expand();
                    dailyItemGame.setArrowImage(R.mipmap.unexpansion);
                } else {
                    dailyExpandGame.collapse();
                    dailyItemGame.setArrowImage(R.mipmap.expansion);
                }
            } else {
                dailyItemGame.setVisibility(View.GONE);
                dailyExpandGame.setVisibility(View.GONE);
            }
        }

        // The reading-time section ignores the bean's isOpen and status. It is shown only to
        // logged-in users whose getIsOldUser value is 0, and the same test guards its button's
        // URL.
        if (NavigationHelper.isLoggedIn() && StrategyconfigBean.getInstance().getIsOldUser(getContext()) == 0) {
            // If the bean is null in this branch, the section keeps whatever visibility it already
            // had.
            if (dailyTimeTask != null && dailyItemReadtime != null) {
                if (!StringUtils.isEmpty(dailyTimeTask.getDesc())) {
                    String desc = dailyTimeTask.getDesc()+ "";
                    tvReadtime.setText(desc);
                }
                dailyItemReadtime.setVisibility(View.VISIBLE);
                // Hides the header's right-hand image, which the other task headers keep.
                dailyItemReadtime.setRightImgVisibility(View.GONE);
                dailyExpandReadtime.expand();
                dailyItemReadtime.setArrowImage(R.mipmap.unexpansion);
            }
        }else{
            if (dailyExpandReadtime != null && dailyItemReadtime != null) {
                dailyExpandReadtime.setVisibility(View.GONE);
                dailyItemReadtime.setVisibility(View.GONE);
            }
        }

        // Worked example: schedule 3 with status 0 gives checkInProgress 4, so days 1 to 3 show
        // check_gold2 and day 4 onward show check_gold. Schedule 3 with status 1 gives 3, and days
        // 1 to 3 show check_gold2.
        if (dailyCheckIn != null) {
            // Assigned even when the extended field is unusable. In that case the row is not
            // rebuilt, so the change shows only at the next refresh.
            checkInProgress = dailyCheckIn.getSchedule();
            // Steps are taken only from a comma-separated value. A single value without a comma
            // leaves checkInSteps and checkedInToday unchanged.
            if (!StringUtils.isEmpty(dailyCheckIn.getExtendedField()) && dailyCheckIn.getExtendedField().contains(",")) {
                // For example, "5,10,20" becomes three steps and a three-cell row, each cell
                // showing its day label over its value.
                checkInSteps = Arrays.asList(dailyCheckIn.getExtendedField().split(","));
                checkedInToday = dailyCheckIn.getStatus() == 1;
                // Today's cell is the last completed day once checked in, and the next day while
                // today is still pending.
                checkInProgress = checkedInToday ? checkInProgress : checkInProgress + 1;
                refreshCheckInLayout(checkInSteps);
            }
        }
    }

    @Override
    public void showTaskRate(TaskRateBean taskRateBean) {
        // Called after a successful check-in. Marking today as done and rebuilding turns today's
        // cell (day equal to checkInProgress) to check_gold2 without a new data load.
        checkedInToday = true;
        if (checkInSteps != null) {
            refreshCheckInLayout(checkInSteps);
        }
        Map<String, Object> paramsSignIn = new HashMap<>();
        paramsSignIn.put("af_check_in","checkin");
        // Sends an af_check_in event through AppsFlyer with a single parameter.
        AppsFlyerLib.getInstance().trackEvent(getContext().getApplicationContext(), "af_check_in", paramsSignIn);
        // The popup appears only when the response carries a non-empty single-task score.
        if (!StringUtils.isEmpty(taskRateBean.getTaskSingleScore())) {
            showRewardPopup("3", taskRateBean.getTaskSingleScore(), R.drawable.dialog_checkin);
        }
    }

    //弹框视图
    private void showRewardPopup(String type, String taskSingleScore, int pic) {
        // A new popup replaces the field each time. A previous popup is only released through its
        // own dismissal or onDestroyView.
        rewardPopup = new CountDownPopup(getActivity(), type, taskSingleScore, pic);
        // The popup is shown only while the activity's decor view is attached to a window;
        // otherwise it is created but never displayed.
        if (getActivity().getWindow().getDecorView() != null && getActivity().getWindow().getDecorView().isAttachedToWindow() && rewardPopup != null) {
            rewardPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        // On dismissal the activity window alpha is set back to 1f, so the screen is fully opaque
        // again.
        rewardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rewardPopup.dismiss();
                NavigationHelper.setWindowAlpha(activity, 1f);
            }
        });
    }

    private void refreshCheckInLayout(List<String> checkInSteps) {
        // Skipped when NavigationHelper.isEmpty reports the container as empty. Otherwise the row
        // is cleared first, so repeated calls never stack cells.
        if (!NavigationHelper.isEmpty(checkInLayout)) {
            checkInLayout.removeAllViews();
            for (int i = 0; i < checkInSteps.size(); i++) {
                // Day numbers passed on are one-based: a list of seven steps produces days 1 to 7.
                checkInLayout.addView(createCheckInItem(i + 1));
            }
        }
    }

    private View createCheckInItem(int day) {
        // Each cell is inflated on its own without a parent, then given layout params before the
        // row adds it.
        LinearLayout item = (LinearLayout) View.inflate(getContext(), R.layout.check_in_item, null);
        ImageView checkInIcon = item.findViewById(R.id.check_in_icon);
        TextView checkInPoints = item.findViewById(R.id.check_in_points);
        // Converts the one-based day back to the zero-based index into dayLabels and checkInSteps.
        String rewardText = getCheckInText(day - 1);
        if (rewardText != null) {
            checkInPoints.setText(rewardText);
        }

        // Days before checkInProgress show the done icon, and later days show the pending icon.
        // Today's cell depends on checkedInToday.
        if (day < checkInProgress) {
            checkInIcon.setImageResource(R.mipmap.check_gold2);
        } else if (day == checkInProgress) {
            checkInIcon.setImageResource(checkedInToday ? R.mipmap.check_gold2 : R.mipmap.check_gold);
        } else {
            checkInIcon.setImageResource(R.mipmap.check_gold);
        }

        // Zero width with weight 1 makes every cell take an equal share of the row, whatever its
        // text length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        item.setLayoutParams(params);
        return item;
    }

    private String getCheckInText(int day) {
        // Guards dayLabels: any day index of 7 or more yields an empty label instead of an
        // out-of-bounds access.
        if (day >= dayLabels.length) {
            return "";
        }
        // Returns an empty string when there are no steps, so the cell keeps its layout text.
        if (checkInSteps == null) {
            return "";
        }
        // Label and reward sit on two lines, for example day index 0 gives "One", a line break,
        // then checkInSteps.get(0).
        return dayLabels[day] + "\n" + checkInSteps.get(day);
    }

    /**
     * Single handler for every task row, button and panel listed here. Ids with no matching case
     * fall through to default and do nothing beyond the login check.
     */
    @OnClick({
            R.id.daily_item_novice,
            R.id.daily_item_friends,
            R.id.daily_btn_invite,
            R.id.daily_item_watch_video,
            R.id.daily_btn_watch_video,
            R.id.daily_item_readtime,
            R.id.daily_btn_ReadContent,

            R.id.daily_item_game,
            R.id.daily_btn_game,
            R.id.daily_item_read_content,
            R.id.daily_item_sun_income,
            R.id.daily_btn_shareincome,
            R.id.daily_item_share,
            R.id.daily_btn_sharecontent,
            R.id.daily_read_content,
            R.id.daily_btn_read_content,
            R.id.check_btn_check,
            R.id.daily_item_wheel,
            R.id.daily_btn_start_wheel,

            R.id.bind_paytm,R.id.read_news, R.id.join_facebook_group, R.id.novice_userinfo, R.id.novice_code, R.id.novice_mail, R.id.novice_facebook, R.id.novice_downline, R.id.novice_share, R.id.novice_subscribe})
    public void onClick(View view) {

        // Every entry except daily_btn_read_content and read_news needs
        // NavigationHelper.isLoggedIn() to be true. When it is false, the click only
        // shows a login snackbar, and the task action does not run.
        if (view.getId() != R.id.daily_btn_read_content && view.getId() != R.id.read_news && !NavigationHelper.isLoggedIn()) {
            // A logged-out click records a remind-login event and shows a warning snackbar. Its
            // action opens the "Log in" fragment and records which list prompted it.
            AnalyticsTracker2.getInstance(getContext()).logRemindLogin("earn_list");
            SnackbarUtil.make(view, getString(R.string.login_first), SnackbarUtil.Warning)
                    .setAction(R.string.login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks the current MainActivity instance to open the log-in fragment.
                            MainActivity.getCurrentInstance().openFragment("Log in", true);
                            AnalyticsTracker2.getInstance(getContext()).logRemindType("earn_list");
                        }
                    }).show();
        } else {
            switch (view.getId()) {
                // Opens the configured Paytm binding page without a title, and only with a network
                // connection and a URL that passes the scheme check.
                case R.id.bind_paytm:
                    if (NavigationHelper.isNetworkConnected()) {
                        String curWheelUrl = StrategyconfigBean.getInstance().getBindPaytmH5(getContext());
                        if (!StringUtils.isEmpty(curWheelUrl) && (curWheelUrl.startsWith("http:") || curWheelUrl.startsWith("https:") || curWheelUrl.startsWith("ftp:"))) {
                            handleVisible();
                            NavigationHelper.openWebView(getActivity(), curWheelUrl, "title_hide");
                        }
                    } else {
                        ToastUtil.show(getContext(), getActivity().getResources().getString(R.string.networkError));
                    }

                    break;
                // Reachable without login. It loads an interstitial, calls navigateTo("LopScoop"),
                // and reports action 10017.
                case R.id.read_news:
                    handleVisible();
                    navigateTo("LopScoop");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_read_news");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10017");
                    break;
                case R.id.join_facebook_group:
                    // The object and action reports are sent before the network check, so they go
                    // out even when the page cannot open.
                    trackHelper.reportObject(TabLayoutHelper.getToken(), "47", "", "");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_join_fb");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10018");

                    String facebookText = getActivity().getResources().getString(R.string.facebookGroup);
                    if (NavigationHelper.isNetworkConnected()) {
                        // Starts from the string resource and switches to the config value only
                        // when that value passes the scheme check.
                        String url = facebookText;
                        String facebookGroup = StrategyconfigBean.getInstance().getJoin_facebook_group(getContext());
                        if (!StringUtils.isEmpty(facebookGroup) && (facebookGroup.startsWith("http:") || facebookGroup.startsWith("https:") || facebookGroup.startsWith("ftp:"))) {
                            url = facebookGroup;
                        }

                        handleVisible();
                        NavigationHelper.openWebView(getActivity(), url, "FB Group");
                        // Applies the slide animations for the page just opened when
                        // NavigationHelper.isEmpty does not report the activity as empty.
                        if (!NavigationHelper.isEmpty(getActivity()))
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        ToastUtil.show(getContext(), getActivity().getResources().getString(R.string.networkError));
                    }
                    break;
                case R.id.novice_userinfo:
                    // Needs a context to build the intent, so without one nothing happens, not
                    // even the reports.
                    if (getContext() != null) {
                        handleVisible();
                        startActivity(new Intent(getContext(), CompleteMaterialActivity.class));
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_complete_the_profile");
                        trackHelper.reportAction(TabLayoutHelper.getToken(), "10016");
                    }
                    break;
                case R.id.novice_code:
                    // Switches to the tab named "Invitation code" and reports action 10019.
                    handleVisible();
                    switchTab("Invitation code");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10019");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_fill_invite_code");
                    break;
                //新手任务邮箱绑定
                case R.id.novice_mail:
                    handleVisible();
                    switchTab("Link Email");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10020");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_bind_email");
                    break;
                case R.id.novice_subscribe:
                    handleVisible();
                    navigateTo("LopScoop");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10021");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_subscribe_channels");
                    break;
                case R.id.novice_facebook:
                    handleVisible();
                    // Starting the login with this fragment sends the result to this fragment's
                    // onActivityResult, which hands it to callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                    break;
                //新手任务纯新闻分享
                case R.id.novice_share:
                    handleVisible();
                    navigateTo("LopScoop");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10022");
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_share_content");
                    break;
                //新手任务
                case R.id.novice_downline:
                    if (getContext() != null) {
                        handleVisible();
                        Intent intent = new Intent(getContext(), InvitedFriendActivity.class);
                        getContext().startActivity(intent);
                        trackHelper.reportAction(TabLayoutHelper.getToken(), "10023");
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie_invite");
                    }
                    break;
                case R.id.daily_item_novice:
                    // Toggles the newbie panel and keeps the arrow icon in step with its state.
                    if (newbieTask_expand.isExpanded()) {
                        newbieTask_expand.collapse();
                        newbieTask_view.setArrowImage(R.mipmap.expansion);
                    } else {
                        newbieTask_expand.expand();
                        newbieTask_view.setArrowImage(R.mipmap.unexpansion);
                    }
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_newbie");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10014");
                    break;
                case R.id.daily_item_readtime:
                    // Reading-time header toggle. It sends no analytics, unlike most other
                    // headers.
                    if (dailyExpandReadtime.isExpanded()) {
                        dailyExpandReadtime.collapse();
                        dailyItemReadtime.setArrowImage(R.mipmap.expansion);
                    } else {
                        dailyExpandReadtime.expand();
                        dailyItemReadtime.setArrowImage(R.mipmap.unexpansion);
                    }
                    break;
                case R.id.daily_btn_ReadContent:
                    // This button opens the time-withdrawal page, not read content. It needs the
                    // same getIsOldUser value of 0 that shows the section, and it sets the show-ad
                    // preference to 4 before opening.
                    if (NavigationHelper.isNetworkConnected()) {
                        String readTimeUrl = StrategyconfigBean.getInstance().getTime_withdrawal(getContext());
                        if (StrategyconfigBean.getInstance().getIsOldUser(getContext()) == 0 && !StringUtils.isEmpty(readTimeUrl) && (readTimeUrl.startsWith("http:") || readTimeUrl.startsWith("https:") || readTimeUrl.startsWith("ftp:"))) {
                            handleVisible();
                            AppPreferences.getInstance(getActivity()).setShowAd(4);
                            NavigationHelper.openWebView(getActivity(), readTimeUrl, "title_hide");
                        }
                    } else {
                        ToastUtil.show(getContext(), getActivity().getResources().getString(R.string.networkError));
                    }

                    break;
                /***watchvideo*/
                case R.id.daily_btn_watch_video:
                    // A status other than 0 means the task was already completed, so only the
                    // finished toast is shown.
                    if (watchVideoStatus == 0) {
                        if (NavigationHelper.isNetworkConnected()) {
                            String watchVideoUrl = StrategyconfigBean.getInstance().getDaliyWatchVideos(getContext());
                            if (!StringUtils.isEmpty(watchVideoUrl) && (watchVideoUrl.startsWith("http:") || watchVideoUrl.startsWith("https:") || watchVideoUrl.startsWith("ftp:"))) {

                                handleVisible();
                                NavigationHelper.openWebView(getActivity(), watchVideoUrl, "title_hide");
                            }
                        } else {
                            ToastUtil.show(getContext(), getActivity().getResources().getString(R.string.networkError));
                        }

                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                case R.id.daily_item_watch_video:
                    if (dailyExpandWatchVideo.isExpanded()) {
                        dailyExpandWatchVideo.collapse();
                        dailyItemWatchVideo.setArrowImage(R.mipmap.expansion);
                    } else {
                        dailyExpandWatchVideo.expand();
                        dailyItemWatchVideo.setArrowImage(R.mipmap.unexpansion);
                    }
                    break;

                case R.id.daily_btn_game:
                    // Throttle example: a last launch at 100000 ms and a click at 130000 ms give a
                    // difference of 30000, which is not over 60000, so the fast-click toast shows
                    // instead.
                    if (gameStatus == 0) {
                        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
                        long lastClickTime = appPreferences.getLastGameCenter();
                        long currentTime = System.currentTimeMillis();
                        long timeD = currentTime - lastClickTime;
                        if (timeD > 60 * 1000) {
                            String url1 = StrategyconfigBean.getInstance().getGameCenter(getContext());
                            if (NavigationHelper.isNetworkConnected()) {
                                if (!StringUtils.isEmpty(url1) && (url1.startsWith("http:") || url1.startsWith("https:") || url1.startsWith("ftp:"))) {

                                    handleVisible();
                                    // The timestamp is saved only when the launch actually
                                    // proceeds. Clicks with no network or a rejected URL do not
                                    // restart the 60-second window.
                                    appPreferences.setLastGameCenter(currentTime);
                                    trackHelper.reportObject(TabLayoutHelper.getToken(), "68", "", "");
                                    // The browser opens from both the success and the failure
                                    // callback, so the page opens whatever the reward report
                                    // returns.
                                    trackHelper.setRewardListener(new RegisterCallback() {
                                        @Override
                                        public void onRegisterSuccess(String response) {
                                            openUrlInBrowser(url1);
                                        }

                                        @Override
                                        public void onRegisterFailed(String response) {
                                            openUrlInBrowser(url1);
                                        }
                                    });
                                }

                            } else {
                                ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                            }


                        } else {
                            ToastUtil.show(getContext(), getContext().getResources().getString(R.string.fast_click_game_center));
                        }
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                /***game*/
                case R.id.daily_item_game:
                    if (dailyExpandGame.isExpanded()) {
                        dailyExpandGame.collapse();
                        dailyItemGame.setArrowImage(R.mipmap.expansion);
                    } else {
                        dailyExpandGame.expand();
                        dailyItemGame.setArrowImage(R.mipmap.unexpansion);
                    }
                    break;
                case R.id.daily_btn_read_content:
                    // Reachable without login, but it still requires readContentStatus 0 before
                    // navigating.
                    if (readContentStatus == 0) {
                        handleVisible();
                        navigateTo("LopScoop");
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_read_now");
                        trackHelper.reportAction(TabLayoutHelper.getToken(), "10027");
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                case R.id.daily_read_content:
                    // Toggles the read-content panel and then reports action 10026 on every click.
                    if (daily_expand_read_content.isExpanded()) {
                        daily_expand_read_content.collapse();
                        dailyItemReadContent.setArrowImage(R.mipmap.expansion);
                    } else {
                        daily_expand_read_content.expand();
                        dailyItemReadContent.setArrowImage(R.mipmap.unexpansion);
                    }
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_read_content");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10026");
                    break;
                case R.id.daily_btn_sharecontent:
                    // Navigates only while the share task is unfinished, and reports action 10025.
                    if (shareContentStatus == 0) {
                        handleVisible();
                        navigateTo("LopScoop");
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_share_now");
                        trackHelper.reportAction(TabLayoutHelper.getToken(), "10025");
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }

                    break;
                case R.id.daily_item_share:
                    // Header toggle for sharing, reported as action 10024.
                    if (shareContent_expand.isExpanded()) {
                        shareContent_expand.collapse();
                        dailyItemShare.setArrowImage(R.mipmap.expansion);
                    } else {
                        shareContent_expand.expand();
                        dailyItemShare.setArrowImage(R.mipmap.unexpansion);
                    }
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_share_content");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10024");
                    break;
                case R.id.daily_btn_shareincome:
                    // When unfinished, loads an interstitial, then opens the share popup with the
                    // share-income config, and reports action 10031.
                    if (shareIncomeStatus == 0) {
                        handleVisible();
                        handleInvisible();
                        trackHelper.reportAction(TabLayoutHelper.getToken(), "10031");
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_income_share_now");
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                case R.id.daily_item_sun_income:
                    // Share-income header toggle, reported as action 10030.
                    if (shareInome_expand.isExpanded()) {
                        shareInome_expand.collapse();
                        dailyItemSunIncome.setArrowImage(R.mipmap.expansion);
                    } else {
                        shareInome_expand.expand();
                        dailyItemSunIncome.setArrowImage(R.mipmap.unexpansion);
                    }
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_share_income");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10030");
                    break;

                case R.id.daily_btn_invite:
                    if (inviteStatus == 0) {
                        // ClickGuard.isFastClick filters out rapid repeats, so a double tap does
                        // not open the invite screen twice.
                        if (!ClickGuard.isFastClick()) {
                            if (getContext() != null) {
                                handleVisible();
                                Intent intent = new Intent(getContext(), InvitedFriendActivity.class);
                                getContext().startActivity(intent);
                                AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_invite_now");
                                trackHelper.reportAction(TabLayoutHelper.getToken(), "10029");
                            }
                        }
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                case R.id.daily_item_friends:
                    // Invite header toggle, reported as action 10028 whatever the panel state.
                    if (invited_expand.isExpanded()) {
                        invited_expand.collapse();
                        dailyItemFriends.setArrowImage(R.mipmap.expansion);
                    } else {
                        invited_expand.expand();
                        dailyItemFriends.setArrowImage(R.mipmap.unexpansion);
                    }
                    AnalyticsTracker2.getInstance(getContext()).logOpen("earn_daily_invite_friends");
                    trackHelper.reportAction(TabLayoutHelper.getToken(), "10028");
                    break;

                case R.id.daily_btn_start_wheel:
                    // Opens the configured wheel page without a title while the wheel task is
                    // unfinished.
                    if (wheelStatus == 0) {
                        if (NavigationHelper.isNetworkConnected()) {
                            String curWheelUrl = StrategyconfigBean.getInstance().getDailyWheel(getContext());
                            if (!StringUtils.isEmpty(curWheelUrl) && (curWheelUrl.startsWith("http:") || curWheelUrl.startsWith("https:") || curWheelUrl.startsWith("ftp:"))) {

                                handleVisible();
                                NavigationHelper.openWebView(getActivity(), curWheelUrl, "title_hide");
                            }
                        } else {
                            ToastUtil.show(getContext(), getActivity().getResources().getString(R.string.networkError));
                        }
                    } else {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.dailyHavdFinished));
                    }
                    break;
                case R.id.daily_item_wheel:
                    // Wheel header toggle. It sends no analytics.
                    if (dailyItemExpandWheel.isExpanded()) {
                        dailyItemExpandWheel.collapse();
                        dailyItemWheel.setArrowImage(R.mipmap.expansion);
                    } else {
                        dailyItemExpandWheel.expand();
                        dailyItemWheel.setArrowImage(R.mipmap.unexpansion);
                    }
                    break;
                case R.id.check_btn_check:
                    // Sends a check-in only when today is not yet done. When it is done, the popup
                    // is shown with type "4" and no score.
                    if (!checkedInToday) {
                        earnPresenter.checkIn();
                        AnalyticsTracker2.getInstance(getContext()).logOpen("earn_check_in");
                    } else {
                        showRewardPopup("4", "", R.drawable.dialog_checkin);
                    }
                    // The check-in interstitial is requested after either branch whenever the ad
                    // strategy allows it.
                    if (AdStrategyManager.shouldShowScreenAd(getContext())) {
                        checkInInterstitialAd = new AdLoader(getContext(), "click_check_in_screen", "InterstitialAd");
                        checkInInterstitialAd.loadNextAd();
                        AnalyticsTracker2.getInstance(getContext()).logAdEvent("click_check_in_screen","InterstitialAd");
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void openUrlInBrowser(String url) {
        // Any exception while starting the browser is caught and nothing further happens, so the
        // user stays on this screen.
        try {
            // With Chrome installed, the URL goes straight to Chrome's main activity; otherwise a
            // plain ACTION_VIEW intent lets the system pick a handler.
            if (NavigationHelper.isAppInstalled(getContext(), "com.android.chrome")) {
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                customTabsIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                customTabsIntent.setData(Uri.parse(url));
                customTabsIntent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
                getContext().startActivity(customTabsIntent);
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {

        }
    }
    /**
     * 切換頁面訪問廣告
     */
    private void handleVisible() {
        // Loads a "task_screen" interstitial only when the event flag is set. Almost every task
        // action calls this before navigating.
        if (AppPreferences.getInstance(LopscoopApp.getContext()).isFlagEvent()) {
            AdLoader switchInterstitialAd;
            switchInterstitialAd = new AdLoader(getActivity(), "task_screen", "InterstitialAd");
            switchInterstitialAd.loadNextAd();
            AnalyticsTracker2.getInstance(getActivity()).logAdEvent("task_screen", "InterstitialAd");
        }
    }
    /**
     * 广告分享
     */
    private String shareTitle = "", shareContent = "", shareUrl = "", shareSource = "";
    /**
     * Builds and shows the share-income popup. Title, URL and description come from config, and
     * the previous values are kept when that config is absent.
     */
    private void handleInvisible() {
        if (StrategyconfigBean.getInstance().getShare_income(getContext()) != null) {
            this.shareTitle = StrategyconfigBean.getInstance().getShare_income(getContext()).getTitle();
            // A null value or the literal text "null" is turned into an empty URL. The description
            // gets the same treatment, but the title does not.
            this.shareUrl = StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl() != null && !StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl().equals("null") ? StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl() : "";
            this.shareContent = StrategyconfigBean.getInstance().getShare_income(getContext()).getDesc() != null && !StrategyconfigBean.getInstance().getShare_income(getContext()).getDesc().equals("null") ? StrategyconfigBean.getInstance().getShare_income(getContext()).getDesc(): "";
        }
        // Fixed source tag passed with every share opened from this screen.
        this.shareSource = "share_income";
        // Opens the shared popup with type "4" and the reporter, so share actions can report
        // through the same ContentReporter.
        SharePopupWindow.getInstance(getContext()).show(null, this.shareUrl, "", "4", this.shareTitle, this.shareSource, this.shareContent, "", false, trackHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must follow super.onCreateView, because the views only exist in the view it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. The null checks in showTaskList and showAllTasks
        // then skip updates that arrive after the view is gone.
        unbinder2.unbind();
        // Dismisses any open reward popup so it does not outlive the view, and drops the
        // reference.
        if (rewardPopup != null) {
            rewardPopup.dismiss();
            rewardPopup = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
