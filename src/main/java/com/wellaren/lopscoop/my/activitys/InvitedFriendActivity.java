/*
 * Runs an invitation screen with three tabs that swap fragments inside one container, a shareable
 * invitation, and an optional treasure box that counts down before it can be opened. onCreate
 * restores or creates the first tab's fragment and fills the tab grid and marquee. It then
 * attaches the presenter and reporter, reads the box switch from the strategy config and, only
 * when it is "1", asks the presenter for the seconds left before the box opens. remainingSeconds
 * is the shared countdown: countdownRunnable decrements it, refreshTreasureBox and the box click
 * read it, and a successful open resets it, with zero meaning openable. Share outcomes arrive
 * through onActivityResult or the share dialog callback and end in reportShareResult.
 */
package com.wellaren.lopscoop.my.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.MarqueeTextLayout;
import com.wellaren.lopscoop.earn.a.SelectListener;
import com.wellaren.lopscoop.my.callback.TokenCallback;
import com.wellaren.lopscoop.my.callback2.PlainView;
import com.wellaren.lopscoop.my.fragment.InvitedFragment;
import com.wellaren.lopscoop.my.fragment.InvitedTributeFragment;
import com.wellaren.lopscoop.my.fragment.InvitedWebFragment;
import com.wellaren.lopscoop.my.fragment.OpenBoxDialog;
import com.wellaren.lopscoop.my.presenter.TreasureBoxPresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.OpenBoxBean;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.toast.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class InvitedFriendActivity extends RxAppCompatActivity implements BaseListener, PlainView {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.invited_back)
    ImageView invited_back;
    @BindView(R.id.activity_invited_title)
    TextView tvTitle;
    @BindView(R.id.activity_invited_tablayout)
    GridView tabGridview;
    @BindView(R.id.friends_btn_invite)
    LinearLayout btnInvite;

    /**
     * Reassigned on every tab switch; each transaction is begun and committed inside the same
     * method, so no transaction stays open between calls.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Each tab's fragment is created once, on first selection, and then only hidden or shown, so
     * its state survives tab switches; initDefaultTab also picks existing ones up from the
     * fragment manager after recreation.
     */
    InvitedWebFragment webFragment;
    InvitedFragment invitedFragment;
    InvitedTributeFragment tributeFragment;
    TabAdapter tabAdapter;
    /**
     * Filled once in initTabs; positions 0, 1 and 2 must match the branches in initTabListener,
     * which choose the web, friends and tribute fragments by index.
     */
    List<String> tabNames = new ArrayList<>();

    //treasureBox
    @BindView(R.id.bg_boxtreasure_screen)
    RelativeLayout bg_boxtreasure_screen;
    @BindView(R.id.img_show)
    ImageView img_show;
    @BindView(R.id.gifimageview)
    GifImageView ivGif;
    @BindView(R.id.textmark)
    TextView openbox;
    /**
     * Built anew on each successful box open, shown later by showPopupRunnable, and dismissed and
     * cleared in onDestroy.
     */
    OpenBoxDialog treasureResultPopup;
    /**
     * countdownHandler only ever carries countdownRunnable and popupHandler only
     * showPopupRunnable, so each can be cancelled with removeCallbacks. Both are created while the
     * activity is constructed, so their runnables run on that thread's looper.
     */
    Handler countdownHandler = new Handler();
    Handler popupHandler = new Handler();
    /**
     * Reward text passed to the result popup: the response's taskSingleScore, else the configured
     * open_box reward, else empty.
     */
    String taskSingleScore = "";
    private TreasureBoxPresenter treasureBoxPresenter;
    /**
     * Seconds until the box can be opened; the box click returns early while this is non-zero.
     */
    private long remainingSeconds = 0;//Countdown
    private ContentReporter eventTracker;
    /**
     * The four share fields are overwritten by shareInvite or shareBox right before each share
     * popup; when the matching config entry is null, the values from the previous share stay in
     * place.
     */
    private String shareType = "";
    private String shareTitle = "";//Sharing link theme
    private String shareContent = "";//Sharing link content
    private String shareLink = "";//Sharing link
    @BindView(R.id.bg_sceen)
    View bg_sceen;
    // Ticks the treasure box countdown once per second
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements, redraws the label and reposts itself one second later.
            // Example: from 2 the first tick shows 00:00:01, the second shows 00:00:00, and the
            // third finds 0 and takes the else branch, which ends the loop.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                String counttime = formatCountdown(remainingSeconds);
                if (counttime != null) {
                    openbox.setText("" + counttime);
                }
                // Post using delay
                countdownHandler.postDelayed(this, 1000);
            } else {
                if (StrategyconfigBean.getInstance().getShow_box(InvitedFriendActivity.this) != null
                        && !StringUtils.isEmpty(StrategyconfigBean.getInstance().getShow_box(InvitedFriendActivity.this).getIntervalsTime())) {
                    // parseInt throws if the configured interval is not a whole number.
                    remainingSeconds = Integer.parseInt(StrategyconfigBean.getInstance().getShow_box(InvitedFriendActivity.this).getIntervalsTime());
                }
                // Ending the loop gives the box its openable look: normal background, GIF shown,
                // static image hidden, and remainingSeconds left at 0 so the next click gets
                // through.
                countdownHandler.removeCallbacks(countdownRunnable);
                openbox.setBackgroundResource(R.drawable.tv_corner_normal);
                ivGif.setVisibility(View.VISIBLE);
                img_show.setVisibility(View.GONE);
                remainingSeconds = 0;
            }
        }
    };
    /**
     * Stays "0" when the config has no show_box entry or no open flag; only "1" starts the box
     * countdown.
     */
    private String boxShowState = "0"; // Open state
    @BindView(R.id.marqueeTextLayout)
    MarqueeTextLayout marqueeTextLayout;

    // Delay display of treasure box pop-ups
    private Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 100 ms after a successful open, posted from the response handler in
            // showTreasureBox; any exception while showing is caught and dropped.
            try {
                // Only show the popup while the anchor view is still attached to the window
                if (treasureResultPopup != null
                        && bg_sceen != null
                        && bg_sceen.isAttachedToWindow()) {
                    if (treasureResultPopup != null) {
                        treasureResultPopup.showAtLocation(bg_sceen, Gravity.CENTER, 0, 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Together these carry results from the share dialog: onActivityResult forwards request code
     * 64207 to callbackManager, which then calls the callback registered in onCreate.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited);
        // Binding has to come before initTabs and the box code, since both use the bound views.
        ButterKnife.bind(this);

        // The first tab's fragment is shown here before initTabs marks index 0 selected, so the
        // visible content and the highlighted tab agree from the start.
        initDefaultTab();
        initTabs();

        // The presenter must exist before loadBoxCountdown, which calls it directly.
        treasureBoxPresenter = new TreasureBoxPresenter(this);
        treasureBoxPresenter.attachView(this);

        //initialization
        eventTracker = new ContentReporter(this);
        eventTracker.attachView(this);

        if (StrategyconfigBean.getInstance().getShow_box(this) != null && StrategyconfigBean.getInstance().getShow_box(this).isOpen() != null) {
            boxShowState = StrategyconfigBean.getInstance().getShow_box(this).isOpen();
        }
        if ("1".equals(boxShowState)) {
            loadBoxCountdown();
        }
        // Set after initTabs so the grid already has its adapter; the first tab is shown by
        // initDefaultTab, not by a click.
        initTabListener();

        // FB share
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(InvitedFriendActivity.this, getResources().getString(R.string.share_fb_success));
                // Only success is reported, with result "1"; cancel and error just show a toast.
                reportShareResult("1");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(InvitedFriendActivity.this, getResources().getString(R.string.share_fb_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(InvitedFriendActivity.this, getResources().getString(R.string.share_fb_failure));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.friends_btn_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back to end countdown
                if (countdownHandler != null) {
                    // Both pending runnables are removed before finishing, so neither a tick nor
                    // the popup fires on a closing activity.
                    countdownHandler.removeCallbacks(countdownRunnable);
                }
                // End delayed display of treasure chest pop-up ups
                if (popupHandler != null) {
                    popupHandler.removeCallbacks(showPopupRunnable);
                }
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.friends_btn_invite:
                shareInvite();
                break;
        }
    }

    private void shareInvite() {
        if (StrategyconfigBean.getInstance().getShare_collectors(this) != null) {
            shareTitle = StrategyconfigBean.getInstance().getShare_collectors(this).getTitle();
            // Description and URL fall back to empty when missing or equal to the text "null"; the
            // title is used as returned.
            shareContent = StrategyconfigBean.getInstance().getShare_collectors(this).getDesc() != null && !StrategyconfigBean.getInstance().getShare_collectors(this).getDesc().equals("null") ? StrategyconfigBean.getInstance().getShare_collectors(this).getDesc() : "";
            shareLink = StrategyconfigBean.getInstance().getShare_collectors(this).getUrl() != null && !StrategyconfigBean.getInstance().getShare_collectors(this).getUrl().equals("null") ? StrategyconfigBean.getInstance().getShare_collectors(this).getUrl() : "";
        }
        // The user key is appended only when both the content and the key are non-empty, giving
        // the description, then the my_invitation string, then the key.
        if (!"".equals(shareContent) && !"".equals(AppPreferences.getInstance(this).getUserKey())) {
            shareContent += getResources().getString(R.string.my_invitation) + AppPreferences.getInstance(this).getUserKey();
        }
        shareType = "share_collectors";
        // The "2" and the false flag passed here differ from the "3" and true that shareBox passes
        // to the same popup.
        SharePopupWindow.getInstance(this).show(null, shareLink, "", "2", shareTitle, shareType, shareContent, "", false, eventTracker);

        AnalyticsTracker2.getInstance(this).logSelect("inf_invite_share");

        eventTracker.reportAction(TabLayoutHelper.getToken(),"10039");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code sets the result passed to reportShareResult. 1000 and 1004 toast
        // success or cancel and report only on RESULT_OK, 1003 reports whatever the result, 64208
        // reports only on RESULT_OK without a toast, and 64207 goes to the callback manager.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_success));
                    reportShareResult("12");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_whatsapp_cancel));
                }
                break;
            case 1003:
                reportShareResult("13");
                break;
            case 64208:
                if (resultCode == Activity.RESULT_OK) {
                    reportShareResult("14");
                }
                break;
            case 64207:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_success));
                    reportShareResult("4");
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.share_twitter_cancel));
                }
                break;
        }

    }

    /**
     * Report Sharing
     */
    public void reportShareResult(String shareResult) {

        String shareChannel = AppPreferences.getInstance(this).getShareType();
        // Nothing is reported when the stored channel or the given result is empty; the stored
        // share data is cleared only after a report, never on this early return.
        if (shareChannel.equals("") || shareResult.equals("")) {
            return;
        }
        // The same channel and result go both to the server reporter and to the analytics tracker.
        eventTracker.reportObject(TabLayoutHelper.getToken(), shareChannel, "", shareResult);

        AnalyticsTracker2.getInstance(this).logShare("", shareResult, shareChannel);

        AppPreferences.getInstance(this).clearShareContentPrefs();
    }

    private void initTabs() {
        tvTitle.setText(getString(R.string.invite_to_earn));
        tvTitle.setTextSize(24);
        // The order here fixes each tab's position, which initTabListener uses to choose the
        // fragment.
        tabNames.add("Activity");
        tabNames.add("Friends");
        tabNames.add("Tribute Income");
        tabAdapter = new TabAdapter();
        tabGridview.setAdapter(tabAdapter);

        // Index 0 matches the web fragment that initDefaultTab already shows.
        tabAdapter.setSelectedIndex(0);

        initMarquee();
    }
    //marquee method

    private void initMarquee() {
        //initialization
        if (marqueeTextLayout != null) {
            // An already filled marquee is left alone, so repeated calls do not replace a running
            // list.
            List<String> tempList = marqueeTextLayout.getmNoteList();
            if (tempList != null && tempList.size() > 0) {
                return;
            }
        }
        marqueeTextLayout.setVisibility(View.VISIBLE);
        List<String> pagerNoteList = new ArrayList<>();
        if (StrategyconfigBean.getInstance().getBarrage_grade(this) != null) {
            // The config text is split on "##": "A##B" gives notes "A" and "B", and "A##" gives
            // only "A" because split drops trailing empty strings. An empty text still yields one
            // empty note, since split returns at least one element.
            String[] messageTemp = StrategyconfigBean.getInstance().getBarrage_grade(this).split("##");
            if (messageTemp != null && messageTemp.length > 0) {
                for (String temp : messageTemp) {
                    pagerNoteList.add(temp);
                }
                marqueeTextLayout.setNoteList(pagerNoteList);
            }
        }

    }

    private void initTabListener() {
        tabGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves first, then a fresh transaction hides every existing
                // fragment and either adds or shows the chosen one.
                tabAdapter.setSelectedIndex(position);
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                hideAllFragments(fragmentTransaction);
                if (position == 0) {
                    if (webFragment == null) {
                        webFragment = new InvitedWebFragment();
                        fragmentTransaction.add(R.id.activity_invited_layout, webFragment);
                    } else {
                        fragmentTransaction.show(webFragment);
                    }
                } else if (position == 1) {
                    if (invitedFragment == null) {
                        invitedFragment = new InvitedFragment();
                        fragmentTransaction.add(R.id.activity_invited_layout, invitedFragment);
                    } else {
                        fragmentTransaction.show(invitedFragment);
                    }

                    // Selecting the friends or tribute tab reports an action code with the token;
                    // the first tab reports nothing.
                    eventTracker.reportAction(TabLayoutHelper.getToken(),"10037");
                } else if (position == 2) {
                    eventTracker.reportAction(TabLayoutHelper.getToken(),"10038");
                    if (tributeFragment == null) {
                        tributeFragment = new InvitedTributeFragment();
                        fragmentTransaction.add(R.id.activity_invited_layout, tributeFragment);
                    } else {
                        fragmentTransaction.show(tributeFragment);
                    }
                }
                // commitAllowingStateLoss lets the switch go through even after the state is
                // saved, and such a change can be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void showTreasureBox() {
        // The box appears at once; refreshTreasureBox then picks the countdown or openable look
        // from remainingSeconds.
        bg_boxtreasure_screen.setVisibility(View.VISIBLE);
        refreshTreasureBox();
        bg_boxtreasure_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTracker2.getInstance(InvitedFriendActivity.this).logSelect("inf_open_box");

                // The click is logged even while the countdown runs, but only a zero count goes on
                // to open the box.
                if (remainingSeconds != 0) {
                    return;
                }

                try {
                    // MediaPlayer.create returns null when it cannot create the player, and any
                    // exception is ignored, so a failed sound never blocks the opening.
                    MediaPlayer mediaPlayer = MediaPlayer.create(InvitedFriendActivity.this, R.raw.coin_sound);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                }

                // The box hides while the request runs; the popup's share, close and dismiss
                // handlers show it again.
                bg_boxtreasure_screen.setVisibility(View.GONE);
                // open the box
                treasureBoxPresenter.reportTask(TabLayoutHelper.getToken(), "6", "", "");
                treasureBoxPresenter.setEarnHandler(new SelectListener() {
                    @Override
                    public void onSelected(String data) {
                        // The TypeToken keeps the generic OpenBoxBean type, which a plain class
                        // literal would lose, so getData returns the typed bean.
                        BaseBean<OpenBoxBean> openBoxBeanBaseBean = new Gson().fromJson(data, new TypeToken<BaseBean<OpenBoxBean>>() {
                        }.getType());
                        // Only code "200" changes anything; any other code leaves the state as it
                        // is.
                        switch (openBoxBeanBaseBean.getCode()) {
                            case "200":
                                if (openBoxBeanBaseBean.getData() != null) {
                                    OpenBoxBean openBoxBean = openBoxBeanBaseBean.getData();
                                    // nowRate becomes the next countdown, or 0 when empty;
                                    // parseInt throws if it is not a whole number.
                                    remainingSeconds = StringUtils.isEmpty(openBoxBean.getNowRate()) ? 0 : Integer.parseInt(openBoxBean.getNowRate());
                                    // Example: an empty taskSingleScore with a configured reward
                                    // of "50" gives "50"; if both are empty the popup gets "".
                                    taskSingleScore = StringUtils.isEmpty(openBoxBean.getTaskSingleScore()) ?
                                            StringUtils.isEmpty(StrategyconfigBean.getInstance().getOpen_box(InvitedFriendActivity.this).getReward()) ?
                                                    "" :
                                                    StrategyconfigBean.getInstance().getOpen_box(InvitedFriendActivity.this).getReward() :
                                            openBoxBean.getTaskSingleScore();
                                    String text = StringUtils.isEmpty(StrategyconfigBean.getInstance().getOpen_box(InvitedFriendActivity.this).getShareReward()) ?
                                            "" :
                                            StrategyconfigBean.getInstance().getOpen_box(InvitedFriendActivity.this).getShareReward();

                                    treasureResultPopup = new OpenBoxDialog(InvitedFriendActivity.this, taskSingleScore, text, new OpenBoxDialog.OpenBoxListener() {
                                        @Override
                                        public void onShare() {
                                            eventTracker.reportAction(TabLayoutHelper.getToken(),"10040");
                                            shareBox();
                                            bg_boxtreasure_screen.setVisibility(View.VISIBLE);

                                            AnalyticsTracker2.getInstance(InvitedFriendActivity.this).logSelect("inf_share_box");
                                        }

                                        @Override
                                        public void onClose() {
                                            bg_boxtreasure_screen.setVisibility(View.VISIBLE);

                                            AnalyticsTracker2.getInstance(InvitedFriendActivity.this).logSelect("inf_box_cancel");
                                        }
                                    });
                                    // delay display
                                    popupHandler.postDelayed(showPopupRunnable, 100);

                                    AnalyticsTracker2.getInstance(InvitedFriendActivity.this).logShowEvent("open_box");
                                }
                                // Runs for any "200" response, even without data; with a new
                                // non-zero count it starts the next countdown.
                                refreshTreasureBox();

                                break;
                            default:
                                break;
                        }
                        if (treasureResultPopup != null) {
                            // Dismissing shows the box again and restores the window alpha to 1,
                            // fully opaque.
                            treasureResultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    bg_boxtreasure_screen.setVisibility(View.VISIBLE);

                                    treasureResultPopup.dismiss();
                                    NavigationHelper.setWindowAlpha(InvitedFriendActivity.this, 1f);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void refreshTreasureBox() {
        // Example: at 90 the label shows 00:01:30 at once, and the first tick one second later
        // shows 00:01:29.
        if (remainingSeconds != 0) {
            countdownHandler.postDelayed(countdownRunnable, 1000);
            img_show.setImageResource(R.drawable.treasurebox);
            ivGif.setVisibility(View.GONE);
            img_show.setVisibility(View.VISIBLE);
            String counttime = formatCountdown(remainingSeconds);
            if (counttime != null) {
                openbox.setText("" + counttime);
            }
            openbox.setBackgroundResource(R.drawable.tv_corner_pressed);
        } else {
            if (countdownHandler != null) {
                // With a zero count any pending tick is cancelled and the box shows its openable
                // look.
                countdownHandler.removeCallbacks(countdownRunnable);
            }
            openbox.setBackgroundResource(R.drawable.tv_corner_normal);
            ivGif.setVisibility(View.VISIBLE);
            img_show.setVisibility(View.GONE);
            remainingSeconds = 0;
        }
    }

    private void shareBox() {
        if (StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this) != null) {
            shareTitle = StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getTitle();
            // Same fallback to empty as in shareInvite, but no user key is appended to box shares.
            shareLink = StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getUrl() != null && !StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getUrl().equals("null") ? StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getUrl() : "";
            shareContent = StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getDesc() != null && !StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getDesc().equals("null") ? StrategyconfigBean.getInstance().getShare_box(InvitedFriendActivity.this).getDesc() : "";
        }
        shareType = "share_box";
        SharePopupWindow.getInstance(this).show(null, shareLink, "", "3", shareTitle, shareType, shareContent, "", true, eventTracker);

        AnalyticsTracker2.getInstance(InvitedFriendActivity.this).logShowEvent("box_share");
    }

    /**
     * showMessage, showError and showCount have empty bodies; the box flow gets its data through
     * the callbacks set on the presenter in loadBoxCountdown and showTreasureBox.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public Context getContext2() {
        return null;
    }

    public void loadBoxCountdown() {
        // The callback is set right after the request and receives the response body.
        treasureBoxPresenter.openNextBox(TabLayoutHelper.getToken(), "1");
        treasureBoxPresenter.setBoxCallback(new TokenCallback() {
            @Override
            public void onToken(String data) {
                String seconds = null;
                try {
                    // Reads data.seconds from the response; only JSONException is caught, and then
                    // the box stays hidden.
                    seconds = new JSONObject(data).getJSONObject("data").getString("seconds");
                    remainingSeconds = Integer.parseInt(seconds);

                    showTreasureBox();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Countdown time format processing
     */
    private String formatCountdown(Long seconds) {
        // Converts seconds to "HH:MM:SS", each part zero-padded to two digits. Worked numbers:
        // 3725 gives 01:02:05, 3600 gives 01:00:00 and 59 gives 00:00:59. The long is narrowed to
        // int first.
        int time = seconds.intValue();
        int second = time;
        int minute = 0;
        int hour = 0;
        // Hours are not capped at 24: 90000 seconds gives 1500 minutes, then 25 hours and 0
        // minutes, so 25:00:00.
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(hour >= 10 ? hour : ("0" + hour)).append(":")
                .append(minute >= 10 ? minute : ("0" + minute)).append(":")
                .append(second >= 10 ? second : ("0" + second));
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        // Removing both runnables stops ticks and popup shows from touching views after destroy,
        // and the popup is dismissed so its window does not outlive the activity.
        super.onDestroy();

        // Back to end countdown
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        // End delayed display of treasure chest pop-ups ups
        if (popupHandler != null) {
            popupHandler.removeCallbacks(showPopupRunnable);
        }
        if (treasureResultPopup != null) {
            treasureResultPopup.dismiss();
            treasureResultPopup = null;
        }

        AdResourceCleaner.clearBannerAds();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the activity's tabNames directly, so the grid shows whatever that list holds when it
     * redraws.
     */
    class TabAdapter extends BaseAdapter {

        private int selectedIndex = 0;

        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public Object getItem(int position) {
            return tabNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedIndex(int position) {
            selectedIndex = position;
            // Redraws every cell so the red text and underline move to the new index.
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabViewHolder viewHolder;
            // Views are inflated only when none can be reused; reused views carry their holder in
            // the tag, which avoids repeated findViewById.
            if (convertView == null) {
                viewHolder = new TabViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_tab_name);
                viewHolder.lineView = (LinearLayout) convertView.findViewById(R.id.item_tab_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TabViewHolder) convertView.getTag();
            }
            if (tabNames != null) {
                if (tabNames.get(position) != null) {
                    viewHolder.nameView.setText(tabNames.get(position));
                }
            }

            // Unselected tabs use INVISIBLE rather than GONE, so the underline keeps its space and
            // all cells stay the same height.
            if (selectedIndex == position) {
                viewHolder.nameView.setTextColor(Color.parseColor("#ee3322"));
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameView.setTextColor(Color.parseColor("#666666"));
                viewHolder.lineView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }


        class TabViewHolder {
            TextView nameView;
            LinearLayout lineView;
        }
    }

    private void initDefaultTab() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager already holds the restored fragments; taking them
        // over by type keeps the code below from adding a second copy.
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof InvitedWebFragment) {
                    webFragment = (InvitedWebFragment) fragment;
                } else if (fragment instanceof InvitedTributeFragment) {
                    tributeFragment = (InvitedTributeFragment) fragment;
                } else if (fragment instanceof InvitedFragment) {
                    invitedFragment = (InvitedFragment) fragment;
                }
            }
        }
        // Every known fragment is hidden, then only the web fragment is added if it is absent and
        // shown.
        hideAllFragments(fragmentTransaction);
        if (webFragment == null) {
            webFragment = new InvitedWebFragment();
            fragmentTransaction.add(R.id.activity_invited_layout, webFragment);
        }
        fragmentTransaction.show(webFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides only the fragments already created; the caller adds or shows the chosen one in the
     * same transaction.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (webFragment != null) {
            fragmentTransaction.hide(webFragment);
        }
        if (invitedFragment != null) {
            fragmentTransaction.hide(invitedFragment);
        }
        if (tributeFragment != null) {
            fragmentTransaction.hide(tributeFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Interstitial ads are cleared only when LopscoopApp.isOtherAppOnTop returns false.
        if (!LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }
}
