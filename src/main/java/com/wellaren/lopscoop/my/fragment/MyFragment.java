/*
 * Runs the "My" tab: a header with the user's balance, points and avatar, a scrolling notice bar,
 * banner and interstitial ads, a promo dialog limited per day, and a grid of entries that open web
 * pages, activities or other tabs. Views are bound in onCreateView and unbound in onDestroyView,
 * so callbacks check bound fields for null before touching them. onResume and getEventTag both
 * call onTapped, which either reloads account info or goes straight to showMainContent, the
 * central refresh. Most entry clicks pass a one-second gate and then a login check before the
 * switch acts on them.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.common.widgets.CustomDialog;
import com.wellaren.lopscoop.common.widgets.LanguagePopup;
import com.wellaren.lopscoop.common.widgets.MarqueeTextLayout;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.common.widgets.SetItemView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.HomeView;
import com.wellaren.lopscoop.home.presenter.HomeStartupPresenter;
import com.wellaren.lopscoop.my.activitys.CompleteMaterialActivity;
import com.wellaren.lopscoop.my.activitys.FeedBack2Activity;
import com.wellaren.lopscoop.my.activitys.InvitedFriendActivity;
import com.wellaren.lopscoop.my.activitys.NoticeActivity;
import com.wellaren.lopscoop.my.activitys.SettingActivity;
import com.wellaren.lopscoop.my.callback.AccountInfoCallback;
import com.wellaren.lopscoop.my.callback.NoticesCallback;
import com.wellaren.lopscoop.my.callback2.AccountInfoView;
import com.wellaren.lopscoop.my.presenter.AccountPresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageSizer;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.TimedPopupManager;
import com.wellaren.lopscoop.util.WebViewLoader;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.NoticesBean;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.toast.DateUtils;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <我的> fragment <br>
 *
 */
public class MyFragment extends BaseFragment implements BaseListener, HomeView, AccountInfoView {
    /**
     * Gates the two account-record listeners so openAccountRecord runs at most once between
     * resumes; onResume sets it back to true.
     */
    boolean canClick = true;
    @BindView(R.id.fl_my_ad)
    LinearLayout facebookBannerAd;
    /**
     * Time of the last tap that reached the gate in onClick; 0 lets the next tap through, and
     * showMainContent resets it to 0 on every refresh.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between handled taps, compared in isClickTooFast.
     */
    private long clickIntervalMs = 1000;
    /**
     * Created in loadData; onTapped and loadNotices call it, so loadData must have run before
     * either of them.
     */
    private AccountPresenter presenter;
    @BindView(R.id.my_header_avatar)
    MoppoImageView myHeaderAvatar;
    @BindView(R.id.my_header_name)
    TextView myHeaderName;

    @BindView(R.id.my_header_balance)
    TextView myHeaderBalance;
    @BindView(R.id.my_header_points)
    TextView myHeaderPoints;
    @BindView(R.id.my_header_instant_money)
    TextView myHeaderInstantMoney;
    @BindView(R.id.my_item_favorite)
    SetItemView myItemFavorite;
    @BindView(R.id.my_item_setting)
    SetItemView myItemSetting;
    @BindView(R.id.my_item_downline)
    SetItemView myItemDownline;
    @BindView(R.id.my_item_account)
    SetItemView myItemAccount;
    @BindView(R.id.my_item_share)
    SetItemView myItemShare;
    @BindView(R.id.my_item_shareIncome)
    SetItemView myItemShareIncome;
    @BindView(R.id.my_item_problem)
    SetItemView myItemProblem;
    @BindView(R.id.my_item_feedback)
    SetItemView myItemFeedBack;
    @BindView(R.id.my_item_rank)
    SetItemView myItemRank;
    @BindView(R.id.my_item_language)
    SetItemView myItemLanguage;

    @BindView(R.id.root_scroll)
    NestedScrollView nsvLayout;
    @BindView(R.id.my_tosetting)
    ImageView tosetting;
    @BindView(R.id.marqueeTextLayout)
    MarqueeTextLayout marqueeTextLayout;
    @BindView(R.id.ll_header_points)
    LinearLayout llHeaderPoints;
    @BindView(R.id.ll_header_balance)
    LinearLayout llHeaderBalance;
    @BindView(R.id.my_item_withdrawal)
    LinearLayout myItemWithdrawal; //提现按钮
    @BindView(R.id.fl_banner)
    LinearLayout llMyUpBanner;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.my_myWeb)
    WebView myWeb;
    Activity activity;
    @BindView(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;//公告按钮
    /**
     * The promo dialog built in handleInvisible; onPause dismisses it, and its close button sets
     * this back to null.
     */
    private CustomDialog dialog;
    private ContentReporter eventReporter;
    private HomeStartupPresenter homePresenter;
    private AdLoader facebookBannerAdLoader;//下部广告
    private AdLoader upBannerAdLoader;//上部广告
    private AdLoader interstitialAdLoader;
    /**
     * Set to false once the promo dialog is shown, which blocks the interstitial ad on that
     * refresh and on every later refresh of this instance.
     */
    private boolean showInterstitial = true;
    /**
     * Set to false after the first interstitial load, so each fragment instance requests at most
     * one interstitial.
     */
    private boolean screenAdPending = true; //是否需要显示广告 flag
    private LanguagePopup languagePopup; //语言菜单
    /**
     * Created again on each showLanguagePicker call; onDestroyView uses it to cancel a pending
     * showPopupTask.
     */
    private Handler handler;

    /**
     * Shows the language popup centred on the window, posted 100 ms after the popup is built.
     */
    private Runnable showPopupTask = new Runnable() {
        @Override
        public void run() {
            // Shows the popup only when the activity still exists, its decor view is attached and
            // the popup has not been dropped by onDestroyView; otherwise the post does nothing.
            if(getActivity() != null && getActivity().getWindow().getDecorView() != null && getActivity().getWindow().getDecorView().isAttachedToWindow() && languagePopup != null){
                languagePopup.showAtLocation(getActivity().getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
            }
        }
    };
        /**
         * Keeps the host activity so the popup's dismiss listener can restore window alpha without
         * calling getActivity.
         */
        @Override
        public void onAttach(Activity activity){
            super.onAttach(activity);
            this.activity=activity;
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears banner ads before this fragment creates its own banner loaders in onStart.
        AdResourceCleaner.clearBannerAds();
        Logger.log("ADtestLOG:::", "onCreate---my");
    }

    @Override
    public int getLayoutId() {
        // Also turns off the base loading indicator as a side effect, because the base class asks
        // for the layout id.
        showLoading(false);
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each loader is created once per fragment instance, so returning to the tab reuses the
        // same loader and does not log the ad event again.
        if (facebookBannerAdLoader == null) {
            facebookBannerAdLoader = new AdLoader(getContext(), "my_down_banner", "BannerAd", facebookBannerAd);
            facebookBannerAdLoader.loadNextAd();
            AnalyticsTracker2.getInstance(getContext()).logAdEvent("my_down_banner", "BannerAd");
        }
        if (upBannerAdLoader == null) {
            upBannerAdLoader = new AdLoader(getContext(), "up_set_up_icon_banner", "BannerAd", llMyUpBanner);
            upBannerAdLoader.loadNextAd();
            AnalyticsTracker2.getInstance(getContext()).logAdEvent("up_set_up_icon_banner", "BannerAd");
        }

        // The master switch controls whether the notice icon is shown at all; the checks below
        // only change its image, except for the empty-list case.
        if (!MainActivity.mainInstance.masterSwitchOn){
            ivNoticeIcon.setVisibility(View.GONE);
        } else {
            ivNoticeIcon.setVisibility(View.VISIBLE);
        }

        //有未读公告时显示带红点的图标
        List<StrategyconfigBean.NotificationActivities> getotification = StrategyconfigBean.getInstance().getotification(getActivity());
        if (getotification != null && getotification.size() > 0){
           // Scans until a notification whose flag is false is found, which picks the red-dot icon
           // and stops. Example: flags [true, false] set the plain icon, then the dotted one, then
           // break; flags [true, true] leave the plain icon.
           for (int i = 0;i < getotification.size(); i++ ){
               if (!getotification.get(i).isaBoolean()){
                   ivNoticeIcon.setImageResource(R.drawable.notice_icon2);
                   break;
               } else {
                   ivNoticeIcon.setImageResource(R.drawable.notice_icon);
               }
           }
        } else {
            // With no notifications the icon is hidden, even when the master switch is on.
            ivNoticeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Each presenter attaches this fragment as its view; the three must exist before onResume
        // runs onTapped and the click handlers.
        presenter = new AccountPresenter();
        presenter.attachView(this);
        eventReporter = new ContentReporter(getContext());
        eventReporter.attachView(this);
        homePresenter = new HomeStartupPresenter(getContext());
        homePresenter.attachView(this);

        // The flag also controls the share-income entry here, and the account, downline and share
        // entries, the web plaque and the promo dialog in showMainContent.
        if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent()) {
            myItemShareIncome.setVisibility(View.VISIBLE);
        } else {
            myItemShareIncome.setVisibility(View.GONE);
        }
    }

    private void onTapped() {
        // needRefresh decides between a network reload of account info and a direct redraw from
        // stored preferences.
        if (AppFlags.needRefresh) {
            presenter.loadAccountInfo();
            // Both success and error redraw the page, so a failed request still shows the cached
            // header; the redraw is skipped when the fragment is detached or its views are
            // unbound.
            presenter.setAccountListener(new AccountInfoCallback() {
                @Override
                public void onAccountInfo(AccountInfoBean bean) {
                    if (bean == null || getContext() == null || myHeaderAvatar == null) {
                        return;
                    }

                    showMainContent();
                }

                @Override
                public void onAccountInfoError(String code) {
                    if (getContext() == null || myHeaderAvatar == null) {
                        return;
                    }
                    showMainContent();
                }
            });
            // Cleared right after the request is issued, so the check at the end of onResume only
            // triggers if the flag becomes true again in between.
            AppFlags.needRefresh = false;
        } else {
            showMainContent();
        }
    }

    /**
     * 刷新我的页面：头部信息、公告、弹窗与广告
     */
    private void showMainContent() {

        /***
         * 开关
         */
        if(MainActivity.mainInstance !=null && MainActivity.mainInstance.masterSwitchOn){
            // Adds a badge to the main activity's My tab item only when the master switch is on.
            MainActivity.mainInstance.attachBadge(MainActivity.mainInstance.myTabItem);
        }

        /**
         * 选择语言按钮
         */
        handleVisible();
        // The header is filled from stored preferences; when not logged in, the block further down
        // overwrites it with placeholders.
        updateHeader();
        // Resetting the tap time lets the first tap after a refresh through the gate in onClick
        // right away.
        lastClickTime = 0;
        loadNotices();
        //格式化日期
        SimpleDateFormat f;
        /**
         * 弹窗策略：每天限制次数，并限制两次弹出的间隔
         */
        f = new SimpleDateFormat("yyyy-MM-dd");
        // The day is kept as a yyyy-MM-dd string in the "time" preferences under "date", with that
        // day's show count under "count".
        Date nowDate2 = new Date(System.currentTimeMillis());
        String nowDate = f.format(nowDate2);
        SharedPreferences preferences2 = getContext().getSharedPreferences("time", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        // The promo dialog and the interstitial ad are only considered when the event flag is set.
        if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent()) {
            /**
             * 间隔x秒以上才算有效触发
             */
            if (StrategyconfigBean.getInstance().getMy_insert_screen(getContext()) != null) {
                // canshow becomes true when no earlier show is recorded, or when more seconds than
                // the configured interval have passed since the last one.
                boolean canshow = false;
                /**
                 * 没有记录上次弹出时间时直接可以显示
                 */
                if (!"".equals(AppPreferences.getInstance(getActivity()).getMyInsertTime())) {
                    try {
                        long now = System.currentTimeMillis();
                        // Elapsed seconds since the last show. Example: 30,000 ms elapsed gives
                        // 30.0; with an interval of "20", 30 > 20, so the dialog may show. Parse
                        // failures land in the empty catch and leave canshow false.
                        double oucha = (now - Double.parseDouble(AppPreferences.getInstance(getActivity()).getMyInsertTime())) / 1000;
                        String setData = StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getIntervalsTime();
                        if (!StringUtils.isEmpty(setData)) {
                            if (oucha > Double.parseDouble(setData)) {
                                canshow = true;
                            }
                        }

                    } catch (Exception e) {

                    }
                } else {
                    canshow = true;
                }

                // Compares the stored day (today when nothing is stored) with the date the config
                // carries, using DateUtils.isSameDay.
                boolean isDate = DateUtils.isSameDay(preferences2.getString("date", nowDate), StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getCurrentDate());
                if (isDate) {
                    // The daily cap comes from upperLimit, which must parse as an integer because
                    // it is outside the try block. Example: limit "3" with count 2 shows the
                    // dialog and stores count 3; the next check fails because 3 < 3 is false.
                    if (preferences2.getInt("count", 0) < Integer.parseInt(StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getUpperLimit()) && canshow) {
                        showInterstitial = false;
                        handleInvisible(); //dialog
                        /**
                         * 记录次数和弹出时间
                         */
                        editor2.putInt("count", (preferences2.getInt("count", 0) + 1));
                        // The count, day and commit are written before the show time is saved in
                        // AppPreferences, so the two stores are updated together only on a
                        // successful show.
                        editor2.putString("date", nowDate);
                        editor2.commit();
                        AppPreferences.getInstance(getActivity()).setMyInsertTime(System.currentTimeMillis() + "");
                    }
                } else {
                    // When the stored day differs from the config date, the record is reset to
                    // today with count 1 and no dialog is shown on this pass.
                    editor2.putString("date", nowDate);
                    editor2.putInt("count", 1);
                    editor2.commit();

                }
            }

            /**
             * 是否需要显示插屏广告
             */
            if (showInterstitial && screenAdPending) {
                // AdStrategyManager decides whether a screen ad may show; screenAdPending is
                // cleared only when the load actually starts.
                if (AdStrategyManager.shouldShowScreenAd(getContext())) {
                    screenAdPending = false;//只加载一次
                    interstitialAdLoader = new AdLoader(getContext(), "my_screen", "InterstitialAd");
                    interstitialAdLoader.loadNextAd();
                    AnalyticsTracker2.getInstance(getContext()).logAdEvent("my_screen", "InterstitialAd");
                }
            }
        }

        // Logged-out placeholders: an empty avatar URL, "Please Login" and zero amounts replace
        // whatever updateHeader wrote.
        if (!NavigationHelper.isLoggedIn()) {
            AppPreferences appPreferences = AppPreferences.getInstance(getContext());

            ImageLoader.loadCircleImage(getContext(), "", myHeaderAvatar);
            myHeaderName.setText("Please Login");
            myHeaderBalance.setText(appPreferences.getCurrency() + ":" + 0);
            myHeaderPoints.setText(getString(R.string.golds) + ":" + 0);
            myHeaderInstantMoney.setText("Inr:" + 0);
        }

        // Stops here if the views are unbound, which also skips the web plaque and entry
        // visibility below.
        if (ll_account == null || myItemDownline == null || myItemShare == null) {
            return;
        }

        // This banner event is logged on every refresh, while onStart logs it only when the loader
        // is created.
        AnalyticsTracker2.getInstance(getContext()).logAdEvent("my_down_banner", "BannerAd");

        if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent()) {
            if (StrategyconfigBean.getInstance().getMy_and_earm_plaque(getContext()) != null) {
                String WebUrl = StrategyconfigBean.getInstance().getMy_and_earm_plaque(getContext()).getUrl();

                // The plaque URL is loaded only when it starts with http:, https: or ftp:;
                // otherwise the web view keeps its current visibility.
                boolean isValid = !StringUtils.isEmpty(WebUrl) &&
                        (WebUrl.startsWith("http:") || WebUrl.startsWith("https:") || WebUrl.startsWith("ftp:"));

                if (isValid) {
                    WebViewLoader.load(getContext(),myWeb,WebUrl);
                    myWeb.setVisibility(View.VISIBLE);
                }
            }
            ll_account.setVisibility(View.VISIBLE);
            myItemDownline.setVisibility(View.VISIBLE);
            myItemShare.setVisibility(View.VISIBLE);
        } else {
            ll_account.setVisibility(View.GONE);
            myItemDownline.setVisibility(View.GONE);
            myItemShare.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stored locale name on the language entry, and is called again after a new language
     * is picked.
     */
    private void handleVisible(){
        String currentLanguage = AppPreferences.getInstance(getContext()).getLocale();
        // The stored name "Hindi" is shown in its native script; every other locale string is
        // shown as stored.
        if ("Hindi".equals(currentLanguage)){
            currentLanguage = "हिन्दी";
        }
        if(myItemLanguage != null) {
            myItemLanguage.getDescView().setText(currentLanguage);
        }
    }


    /**
     * Builds and shows the promo dialog from the my_insert_screen config; showMainContent calls it
     * only when that config is non-null.
     */
    private void handleInvisible() {
        // The dialog goes into the field so the close button and onPause can dismiss it.
        dialog = new CustomDialog(getContext(), R.style.transparentcustomDialog, R.layout.dialog_myfragment);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView = dialog.findViewById(R.id.dialog_icon);
        ImageSizer.loadScaledImage(getContext(), StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getPicUrl(), imageView, 72);

        /**
         * 2秒内关闭按钮隐藏，不能关闭
         * 2秒后关闭按钮显示
         */

        ImageView close = dialog.findViewById(R.id.dialog_back);
        // Hides the close button for the first 2 s: onTick fires at the start and then about every
        // second and keeps it invisible, and onFinish shows it at 2000 ms.
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                close.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                close.setVisibility(View.VISIBLE);
            }
        }.start();

        // Nulls the field after dismissing, so a later onPause has nothing to dismiss.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        // A jump type of "1" opens the invite screen. Otherwise a non-empty jump URL opens in
        // WebViewActivity. The dialog is dismissed either way once a config exists.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrategyconfigBean.getInstance().getMy_insert_screen(getContext()) != null) {
                    if (StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getIndex() != null && StrategyconfigBean.getInstance()
                            .getMy_insert_screen(getContext()).getIndex().equals("1")) {
                        if (getContext() != null) {
                            Intent intent = new Intent(getContext(), InvitedFriendActivity.class);
                            getContext().startActivity(intent);
                        }
                    } else {
                        if (!StringUtils.isEmpty(StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getUrl()) && getContext() != null) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("content_link", StrategyconfigBean.getInstance().getMy_insert_screen(getContext()).getUrl());
                            getContext().startActivity(intent);
                        }
                    }
                    // Uses the field, which the close button sets to null, so a tap on the image
                    // after a close reaches a null field.
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Every view is null-checked because getEventTag can call this while the views are unbound.
     */
    private void updateHeader() {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());

        if (myHeaderName != null) {
            // Falls back to the user name when the nickname is empty.
            if (StringUtils.isEmpty(appPreferences.getNickName())) {
                myHeaderName.setText(appPreferences.getUserName());
            } else {
                myHeaderName.setText(appPreferences.getNickName());
            }
        }
        if (myHeaderBalance != null) {
            myHeaderBalance.setText(appPreferences.getCurrency() + ":" + appPreferences.getAmount());
        }
        if (myHeaderPoints != null) {
            myHeaderPoints.setText(getString(R.string.golds) + ":" + appPreferences.getIntegral());
        }
        if (myHeaderInstantMoney != null) {
            myHeaderInstantMoney.setText(appPreferences.getCurrency() + ":" + appPreferences.getAvailableAmount());
        }

        // The avatar is loaded without a null check on the view, unlike the text fields above.
        ImageLoader.loadCircleImage(getContext(), appPreferences.getUserAvatar(), myHeaderAvatar);
    }

    /**
     * 更新公告信息
     */
    private void loadNotices() {
        /**
         * 触发条件
         * a、list大于0，阻止其继续添加，避免重复性问题
         *
         */
        {
            // 判断当前是否已经从服务器加载了公告
            if (marqueeTextLayout != null) {
                // A marquee that already holds notes means they were loaded before, so no new
                // request is sent and the list is not appended to twice.
                List<String> noticesT = marqueeTextLayout.getmNoteList();
                if (noticesT != null && noticesT.size() > 0) {
                    return;
                }
            }
        }

        // The request is issued before the listener is registered; the callback fills the marquee
        // only when the list is non-empty and the view is still bound.
        presenter.loadNotices();
        presenter.setNoticeListener(new NoticesCallback() {
            @Override
            public void onNotices(List<NoticesBean.Notices> notices) {
                if (notices == null || notices.size() <= 0 || marqueeTextLayout == null) {
                    return;
                }

                marqueeTextLayout.setVisibility(View.VISIBLE);
                List<String> noticeTextList = new ArrayList<>();
                for (NoticesBean.Notices notice : notices) {
                    // Concatenating with "" turns a null content into the text "null" instead of
                    // adding a null entry.
                    noticeTextList.add(notice.getContent() + "");
                }
                marqueeTextLayout.setNoteList(noticeTextList);
            }

        });
    }

    /**
     * Besides returning the tag, this refreshes the header and runs onTapped every time it is
     * called.
     */
    @Override
    public String getEventTag() {
        updateHeader();
        onTapped();
        return "MSG_CURRENT_MY";
    }
    /**
     * "获得分享数据（先文案，有图加图，有跳转加跳转）"
     */
    String shareIncomeTitle,shareIncomeImageUrl,shareIncomeUrl;
    /**
     * Reads title, picture and link from the share_income config and passes them with the fixed
     * type "4" and the tag "share_income" to the share popup.
     */
    private void shareIncome(){

        if(StrategyconfigBean.getInstance().getShare_income(getContext())!=null){
            shareIncomeTitle=StrategyconfigBean.getInstance().getShare_income(getContext()).getTitle();
            // A picture or link that is null or the literal string "null" becomes ""; if the
            // config is missing, the fields keep their values from an earlier call.
            shareIncomeImageUrl=(StrategyconfigBean.getInstance().getShare_income(getContext()).getPicUrl()!=null&&!StrategyconfigBean.getInstance().getShare_income(getContext()).getPicUrl().equals("null"))?StrategyconfigBean.getInstance().getShare_income(getContext()).getPicUrl():"";
            shareIncomeUrl=(StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl()!=null&&!StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl().equals("null"))?StrategyconfigBean.getInstance().getShare_income(getContext()).getUrl():"";
        }
        SharePopupWindow.getInstance(getContext()).show(null, shareIncomeTitle, "", "4", shareIncomeImageUrl, "share_income", shareIncomeUrl, "", false, eventReporter);
    }

    /**
     * 处理事件
     */
    @OnClick({R.id.my_item_favorite, R.id.my_item_setting, R.id.my_item_rank, R.id.my_item_downline, R.id.my_item_account, R.id.my_item_share, R.id.my_item_problem, R.id.my_item_feedback,
            R.id.my_header_avatar, R.id.ll_header_points, R.id.ll_header_balance, R.id.my_item_withdrawal, R.id.my_item_shareIncome, R.id.my_item_language, R.id.my_tosetting, R.id.iv_notice_icon})
    public void onClick(View v) {
        // 设置
        if (v.getId() == R.id.my_tosetting) {
            // Settings, language and notice taps return before the tap gate and the login check,
            // so they work while logged out and on rapid taps.
            openSettings("1");
            AnalyticsTracker2.getInstance(getContext()).logAction("setting_icon");
            eventReporter.reportAction(TabLayoutHelper.getToken(), "10057");
            return;
        }
        if (v.getId() == R.id.my_item_setting) {
            openSettings("2");
            AnalyticsTracker2.getInstance(getContext()).logAction("my_setting");
            eventReporter.reportAction(TabLayoutHelper.getToken(), "10036");
            return;
        }
        /**
         * 我的 - 切换语言
         */
        if (v.getId() == R.id.my_item_language) {
            showLanguagePicker();
            return;
        }
        /**
         * 公告icon
         */
        if (v.getId() == R.id.iv_notice_icon) {
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            startActivity(intent);
            return;
        }

        // Both branches store the current time, so taps less than a second apart keep pushing the
        // window forward. Example: taps at 0, 600 and 1200 ms after a handled tap are all dropped,
        // because each is within 1000 ms of the one before.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // isClickTooFast returns true when more than clickIntervalMs has passed, so true lets the
        // tap through.
        if (isClickTooFast(currentTime)) {
            lastClickTime = currentTime;
        } else {
            lastClickTime = currentTime;
            return;
        }

        // When not logged in, every debounced button switches to the login tab instead of acting.
        if (!isLoggedIn()) {
            switchTab("Log in");
            return;
        }

        switch (v.getId()) {
            case R.id.ll_header_points:
                // Each entry that opens a page first checks the network and shows the networkError
                // toast when it is offline.
                if (NavigationHelper.isNetworkConnected()) {
                    openCoins();
                    AnalyticsTracker2.getInstance(getContext()).logAction("my_coins");
                    eventReporter.reportAction(TabLayoutHelper.getToken(), "10032");
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.ll_header_balance:
                if (NavigationHelper.isNetworkConnected()) {
                    eventReporter.reportAction(TabLayoutHelper.getToken(), "10033");
                    // A balance URL without an http:, https: or ftp: prefix leads to no action
                    // apart from the report sent above.
                    String user_withdrawal_Url = StrategyconfigBean.getInstance().getUser_withdrawal(getContext());
                    if (!StringUtils.isEmpty(user_withdrawal_Url) &&
                            (user_withdrawal_Url.startsWith("http:") || user_withdrawal_Url.startsWith("https:") || user_withdrawal_Url.startsWith("ftp:"))) {
                        // setShowAd is written just before the web view opens; the points,
                        // balance, withdrawal and account-record paths write 1, 2, 3 and 6.
                        AppPreferences.getInstance(getActivity()).setShowAd(2);
                        NavigationHelper.openWebView(getContext(), user_withdrawal_Url, "title_hide");
                        if (!NavigationHelper.isEmpty(getActivity()))
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        AnalyticsTracker2.getInstance(getContext()).logAction("my_inr");
                    }
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.my_item_withdrawal:
                // Unlike the balance entry, an unusable instant-money URL falls back to the
                // "Withdrawal" tab.
                if (NavigationHelper.isNetworkConnected()) {
                    eventReporter.reportAction(TabLayoutHelper.getToken(), "10034");
                    /**
                     * 提币
                     */
                    String user_instant_money_Url = StrategyconfigBean.getInstance().getUser_instant_money(getContext());
                    if (!StringUtils.isEmpty(user_instant_money_Url) &&
                            (user_instant_money_Url.startsWith("http:") || user_instant_money_Url.startsWith("https:") || user_instant_money_Url.startsWith("ftp:"))) {
                        AppPreferences.getInstance(getActivity()).setShowAd(3);
                        NavigationHelper.openWebView(getContext(), user_instant_money_Url, "title_hide");
                        if (!NavigationHelper.isEmpty(getActivity()))
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        AnalyticsTracker2.getInstance(getContext()).logAction("my_instant_money");
                    } else {
                        switchTab("Withdrawal");
                    }
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.my_header_avatar:
                // Repeats the login check for the avatar so a login-specific event is logged.
                // The check above has already returned in the same case.
                if (!isLoggedIn()) {
                    switchTab("Log in");
                    //登陆点击
                    AnalyticsTracker2.getInstance(getContext()).logAction("my_login_avatar");
                    return;
                }
                startActivity(new Intent(getContext(), CompleteMaterialActivity.class));
                /**
                 * 头像
                 */
                AnalyticsTracker2.getInstance(getContext()).logAction("my_avatar");
                break;
            case R.id.my_item_downline:
                // The downline action is reported before the context check, so it is reported even
                // when no screen opens.
                eventReporter.reportAction(TabLayoutHelper.getToken(), "10035");
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), InvitedFriendActivity.class);
                    startActivity(intent);
                    if (!NavigationHelper.isEmpty(getActivity()))
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    /**
                     * 邀请朋友
                     */
                    AnalyticsTracker2.getInstance(getContext()).logAction("my_invite");
                }
                break;

            // No network check here; the share popup opens with whatever shareIncome read.
            case R.id.my_item_shareIncome:
                shareIncome();
                /**
                 * 分享赚钱
                 * "获得分享数据（先文案，有图加图，有跳转加跳转）"
                 */
                AnalyticsTracker2.getInstance(getContext()).logAction("my_share_income");
                eventReporter.reportAction(TabLayoutHelper.getToken(), "10040");
                break;
            /**
             * 等级
             */
            case R.id.my_item_rank:
                if (NavigationHelper.isNetworkConnected()) {
                    eventReporter.reportAction(TabLayoutHelper.getToken(), "10045");
                    // An empty level URL switches to the "My Grade" tab, while a non-empty URL
                    // with another scheme does nothing.
                    String user_level_Url = StrategyconfigBean.getInstance().getUser_level(getContext());
                    if (!StringUtils.isEmpty(user_level_Url)) {
                        Log.e("ooooo","userLevelUrl:"+user_level_Url);
                        if (user_level_Url.startsWith("http:") || user_level_Url.startsWith("https:") ||
                                user_level_Url.startsWith("ftp:")) {
                            NavigationHelper.openWebView(getContext(), user_level_Url, "title_hide");
                            if (!NavigationHelper.isEmpty(getActivity()))
                                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            AnalyticsTracker2.getInstance(getContext()).logAction("my_level");
                        }
                    } else {
                        switchTab("My Grade");
                    }
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.my_item_account:
                // The timed popup's own listener and the rewarded ad's listener both lead to
                // openAccountRecord, and canClick lets only the first of them through.
                TimedPopupManager.getInstance().show(getContext(), getView(), new AccountRecordClickListener());

                // The rewarded ad loads only when AdStrategyManager allows it, but the ad event
                // below is logged in either case.
                if (AdStrategyManager.shouldShowScreenAd(getContext())) {
                    AdLoader lanternAdLoader = new AdLoader(getContext(), "my_tab_account_record", "RewardedVideoAd", v, new AccountClickListener());
                    lanternAdLoader.loadNextAd();
                }
                AnalyticsTracker2.getInstance(getContext()).logAdEvent("my_tab_account_record", "RewardedVideoAd");

                AnalyticsTracker2.getInstance(getContext()).logAction("my_account_record");
                eventReporter.reportAction(TabLayoutHelper.getToken(), "10046");
                break;
            case R.id.my_item_share:
                eventReporter.reportAction(TabLayoutHelper.getToken(), "10049");
                if (NavigationHelper.isNetworkConnected()) {
                    // The share action is reported before the network check, so it is reported
                    // even when offline.
                    String share_record_Url = StrategyconfigBean.getInstance().getShare_record(getContext());
                    if (!StringUtils.isEmpty(share_record_Url) &&
                            (share_record_Url.startsWith("http:") || share_record_Url.startsWith("https:") || share_record_Url.startsWith("ftp:"))) {
                        NavigationHelper.openWebView(getContext(), share_record_Url, "title_hide");
                        if (!NavigationHelper.isEmpty(getActivity()))
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        AnalyticsTracker2.getInstance(getContext()).logAction("my_share_record");
                    } else {
                        switchTab("Share Record");
                    }
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.my_item_feedback:
                if (NavigationHelper.isNetworkConnected()) {
                    if (getContext() != null) {
                        startActivity(new Intent(getContext(), FeedBack2Activity.class));
                        if (!NavigationHelper.isEmpty(getActivity()))
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        /**
                         * 意见反馈
                         */
                        AnalyticsTracker2.getInstance(getContext()).logAction("my_feedback");
                        eventReporter.reportAction(TabLayoutHelper.getToken(), "10050");
                    }
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            case R.id.my_item_problem:
                if (NavigationHelper.isNetworkConnected()) {
                    // The FAQ page falls back to the URL in resources unless the config gives one
                    // with an accepted scheme.
                    String defaultFaqUrl = getContext().getResources().getString(R.string.faq_url);
                    String faq_url = StrategyconfigBean.getInstance().getLopscoop_faq(getContext());
                    if (!StringUtils.isEmpty(faq_url) &&
                            (faq_url.startsWith("http:") || faq_url.startsWith("https:") || faq_url.startsWith("ftp:"))) {
                        defaultFaqUrl = faq_url;
                    }
                    NavigationHelper.openWebView(getContext(), defaultFaqUrl, getResources().getString(R.string.faq));
                    if (!NavigationHelper.isEmpty(getActivity()))
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    /**
                     * 常见问题
                     */
                    AnalyticsTracker2.getInstance(getContext()).logAction("my_contact_us");
                    eventReporter.reportAction(TabLayoutHelper.getToken(), "10056");
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                }
                break;
            // Favourites opens through navigateTo without a network check.
            case R.id.my_item_favorite:
                navigateTo("My Favourites");
                break;
        }
    }

    /**
     * 显示语言选择菜单
     */
    private void showLanguagePicker() {
        // A new handler and popup are made on each call; the listener and dismiss callbacks cancel
        // the delayed show so a popup closed within 100 ms is not shown afterwards.
        handler = new Handler();
        String currentLanguage = AppPreferences.getInstance(getContext()).getLocale();
        languagePopup = new LanguagePopup(getContext(), currentLanguage, new LanguagePopup.LanguageListener() {
            @Override
            public void onLanguageSelected(String languageCode) {
                AppPreferences.getInstance(getContext()).setLocale(languageCode);
                AppPreferences.getInstance(getContext()).setLanguageSet(true); // 标记用户已手动设置语言
                // Saves the code, marks the language as set by hand, cancels any pending show,
                // refreshes the label and then navigates to "LopScoop".
                handler.removeCallbacks(showPopupTask);
                handleVisible();
                navigateTo("LopScoop");
            }
        });
        handler.postDelayed(showPopupTask, 100);
        languagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the window alpha back to 1.0 when the popup closes, using the activity
                // stored in onAttach.
                NavigationHelper.setWindowAlpha(activity, 1.0f);
                if(languagePopup != null) {
                    languagePopup.dismiss();
                }
                handler.removeCallbacks(showPopupTask);
            }
        });
    }

    /**
     * 打开设置界面
     */
    private void openSettings(String code) {
        // The type extra tells SettingActivity which entry opened it: "1" for the top icon and "2"
        // for the list item.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            intent.putExtra("type", code);
            getContext().startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }


    @Override
    public void showAccountInfo(AccountInfoBean accountInfo) {

    }

    private void openCoins() {

        // Used by the points entry after its network check; an unusable URL does nothing here.
        String user_golds_Url = StrategyconfigBean.getInstance().getUser_golds(getContext());
        if (!StringUtils.isEmpty(user_golds_Url) &&
                (user_golds_Url.startsWith("http:") || user_golds_Url.startsWith("https:") || user_golds_Url.startsWith("ftp:"))) {
            AppPreferences.getInstance(getActivity()).setShowAd(1);
            NavigationHelper.openWebView(getContext(), user_golds_Url, "title_hide");
            if (!NavigationHelper.isEmpty(getActivity()))
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the account-record page when the config URL has an accepted scheme, and falls back to
     * the "Account Record" tab otherwise.
     */
    private void openAccountRecord() {
        if (NavigationHelper.isNetworkConnected()) {
            String account_record_Url = StrategyconfigBean.getInstance().getAccount_record(getContext());
            if (!StringUtils.isEmpty(account_record_Url) &&
                    (account_record_Url.startsWith("http:") || account_record_Url.startsWith("https:") || account_record_Url.startsWith("ftp:"))) {
                NavigationHelper.openWebView(getContext(), account_record_Url, "title_hide");
                AppPreferences.getInstance(getActivity()).setShowAd(6);
                if (!NavigationHelper.isEmpty(getActivity()))
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                switchTab("Account Record");
            }
        } else {
            ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
        }
    }

    /**
     * Listener handed to the timed popup; it opens the record only while canClick is still true.
     */
    public class AccountRecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (canClick) {
                canClick = false;
                openAccountRecord();
            }
        }
    }

    /**
     * True only when the gap is strictly greater than 1000 ms. Example: lastClickTime 0 always
     * passes; a tap exactly 1000 ms after the last one is dropped.
     */
    private boolean isClickTooFast(long currentTime) {
        return currentTime - lastClickTime > clickIntervalMs;
    }

    /**
     * Listener handed to the rewarded ad loader; it also dismisses the timed popup before opening
     * the record.
     */
    private class AccountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (canClick) {
                canClick = false;
                TimedPopupManager.getInstance().dismiss();
                openAccountRecord();
            }
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife binds the fields to that view, and the
        // fields are used from onStart onwards.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("on--My----onDestroyView");
        // ButterKnife's unbind sets the bound fields to null, which is why the callbacks above
        // check the views for null.
        unbinder.unbind();
        TimedPopupManager.getInstance().dismiss();
        // Cancels a pending popup show, whose runnable would otherwise run after the views are
        // gone.
        if(handler != null){
            handler.removeCallbacks(showPopupTask);
        }
        if(languagePopup != null){
            // Drops the reference only; a popup already on screen is not dismissed here.
            languagePopup = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the account-record listeners each time the tab comes back to the foreground.
        canClick = true;

        AppPreferences.getInstance(getActivity()).setCurrentFragmentTag("My");
        // onTapped runs on every resume, reloading account info when needRefresh is set and
        // redrawing from stored data otherwise.
        onTapped();
        // recoverReferrer runs only for a logged-in user whose first-open value is the string "0".
        if (NavigationHelper.isLoggedIn() && AppPreferences.getInstance(getContext()).getIsFirstOpen().equals("0")) {
            homePresenter.recoverReferrer();
        }
        if (AppFlags.needRefresh) {
            onTapped();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Interstitial ads are cleared on pause only when another app is on top.
        if(LopscoopApp.isOtherAppOnTop()){
            AdResourceCleaner.clearInterstitialAds();
        }
        // Dismisses the promo dialog on pause but keeps the reference, so the close button's null
        // check still sees it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
