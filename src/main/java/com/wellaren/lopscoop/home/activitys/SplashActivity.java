/*
 * Full-screen launch screen that walks the user through a privacy prompt and a language choice,
 * then shows a splash ad and opens MainActivity. On the first window focus, it shows the agreement
 * popup if privacy is not yet accepted; otherwise it goes to proceed, which either starts the
 * splash flow at once or first offers the language popup with a timed fallback. The splash flow
 * records any deep-link id, loads the ad strategy, syncs the token and then loads the ad. The ad's
 * callbacks, a permission result or any failure all end in jumpToMainOnce, whose flag makes sure
 * MainActivity is started only once.
 */
package com.wellaren.lopscoop.home.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.widgets.LanguagePopup;
import com.wellaren.lopscoop.home.contract.HomeView;
import com.wellaren.lopscoop.home.presenter.HomeStartupPresenter;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.StrategyBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.toast.Logger;
import com.evdalin.sdk.AdError;
import com.evdalin.sdk.SplashAd;
import com.evdalin.sdk.SplashListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 - Splash界面
 */
public class SplashActivity extends RxAppCompatActivity implements HomeView {
    /**
     * Prefix for every ad log line; the ad name or nothing is appended after it.
     */
    private static String logTag = "ADtestLOG:::";
    //ADplatform Start
    SplashAd splashAd;
    /**
     * The ad view is added into this container before it is shown.
     */
    LinearLayout splashContainer;
    //ADplatform end
    private HomeStartupPresenter presenter;
    private UserBean userBean;
    private com.wellaren.lopscoop.common.widgets.PermissionPopup agreementDialog;
    private LanguagePopup loadingDialog;
    private android.os.Handler delayHandler;
    /**
     * Splits on the literal three-character separator $_$, so "a$_$b" gives ["a", "b"] and a spec
     * without it gives a single element.
     */
    private String[] splitAdSpec(String adSpec) {
        return adSpec.split("\\$\\_\\$");
    }

    /**
     * Set after the first focus gain so that focus returning later, for example after a dialog,
     * does not restart the flow.
     */
    private boolean focusHandled = false;

    /**
     * Ids are read only from data strings longer than 30 characters that contain the prefix;
     * everything after the prefix and its separator is stored as the content id.
     */
    private void handleDeepLink() {
        if (getIntent() == null) return;
        String dataUrl = getIntent().getDataString();
        if (dataUrl == null) return;
        String prefix = "www.newsapp.example?id";
        // The data string must both contain the 22-character prefix and be over 30 characters
        // long, or nothing is stored.
        if (!dataUrl.contains(prefix) || dataUrl.length() <= 30) return;
        // The extra +1 skips one separator character after the prefix. If the prefix starts at
        // index 8, the id starts at index 31. Math.min keeps the start in range when the prefix
        // ends the string, which yields an empty id.
        String contentId = dataUrl.substring(Math.min(dataUrl.length(), dataUrl.indexOf(prefix) + prefix.length() + 1));
        com.wellaren.util.db.AppPreferences.getInstance(this).setWebToAppContentId(contentId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashContainer = (LinearLayout) findViewById(R.id.splash_container);
        presenter = new HomeStartupPresenter(this);
        // The presenter is created and attached here, before any flow step calls registerDevice on
        // it.
        presenter.attachView(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !focusHandled) {
            if (!com.wellaren.util.db.AppPreferences.getInstance(this).isPrivacyAccepted()) {
                // 首次启动：先展示弹窗，用户点击后才继续
                agreementDialog = new com.wellaren.lopscoop.common.widgets.PermissionPopup(this, new AgreementClickListener());
                View root = getWindow().getDecorView();
                // A popup can only be shown over an attached window. If the decor view is not
                // attached yet, nothing is shown, but focusHandled is still set below.
                if (agreementDialog != null && root != null && root.isAttachedToWindow()) {
                    agreementDialog.showAtLocation(root, Gravity.CENTER, 0, 0);
                }
            } else {
                proceed();
            }
            focusHandled = true;
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        //Bundle数据打包，把User实体传给MainActivity
        Bundle bundle = new Bundle();
        // The user bean travels to MainActivity as a Serializable extra under the key "userBean".
        bundle.putSerializable("userBean", this.userBean);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush gets the resume and pause events so it can track the app's lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Schedules the language popup after 300 ms and a fallback after 3000 ms. Picking a language
     * cancels the popup task and the fallback message, then starts the flow.
     */
    private void showLoadingThenJump() {
        // A new handler is created on each call, and showDialogTask is posted to it.
        delayHandler = new Handler();
        loadingDialog = new LanguagePopup(this, new LanguagePopup.LanguageListener() {
            @Override
            public void onLanguageSelected(String language) {
                com.wellaren.util.db.AppPreferences.getInstance(SplashActivity.this).setLocale(language);
                com.wellaren.util.db.AppPreferences.getInstance(SplashActivity.this).setLanguageSet(true);
                if (loadingDialog != null) loadingDialog.dismiss();
                com.wellaren.lopscoop.util.NavigationHelper.setWindowAlpha(SplashActivity.this, 1.0f);
                // Both pending tasks are cancelled so that the 3000 ms fallback does not call
                // startSplashFlow a second time.
                delayHandler.removeCallbacks(showDialogTask);
                if (jumpHandler != null) jumpHandler.removeMessages(1);
                startSplashFlow();
            }
        });
        Message message = new Message();
        message.what = 1;
        if (jumpHandler != null) {
            // Message 1 is the fallback: if no language is picked within 3 s, jumpHandler
            // dismisses the popup and continues anyway.
            jumpHandler.sendMessageDelayed(message, 3000);
        }
        delayHandler.postDelayed(showDialogTask, 300);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the language popup is showing, so the user cannot leave before
        // choosing.
        if(loadingDialog != null && loadingDialog.isShowing()){

        }else{
            super.onBackPressed();
        }
    }

    private Runnable showDialogTask = new Runnable() {
        @Override
        public void run() {
            // The task may run after the activity has been torn down or the popup released, so it
            // only shows the popup when the window is attached and the popup still exists.
            if (getWindow() == null || getWindow().getDecorView() == null || !getWindow().getDecorView().isAttachedToWindow() || loadingDialog == null) {
                return;
            }
            loadingDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a pending popup task; the fallback handler and popup references are dropped, and
        // a visible agreement popup is dismissed.
        if (delayHandler != null) delayHandler.removeCallbacks(showDialogTask);
        if(loadingDialog != null){
            loadingDialog = null;
        }
        if (jumpHandler != null) {
            jumpHandler = null;
        }
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
        super.onDestroy();
    }

    private void proceed() {
        // The language popup appears only until a language has been stored; after that, launches
        // go straight to the splash flow.
        if (com.wellaren.util.db.AppPreferences.getInstance(this).isLanguageSet()) {
            startSplashFlow();
        } else {
            showLoadingThenJump();
        }
    }

    private void startSplashFlow() {
        // The deep-link id is saved before anything else, so it is stored even if the ad step
        // later fails.
        handleDeepLink();
        com.wellaren.lopscoop.common.ads.AdStrategyManager.getInstance(this).loadStrategy();
        com.wellaren.lopscoop.home.token.TokenManager.getInstance().syncToken(this);
        // The device is registered whether the token callback confirms or cancels.
        com.wellaren.lopscoop.home.token.TokenManager.getInstance().setCallback(new com.wellaren.lopscoop.home.contract.ActionCallback() {
            @Override
            public void onConfirm() {
                if (presenter != null) presenter.registerDevice();
            }
            @Override
            public void onCancel() {
                if (presenter != null) presenter.registerDevice();
            }
        });
        // The ad's own callbacks open the main screen once it has shown for its close time.
        if(checkStoragePermission(this)){
            try {
                // A NumberFormatException from a non-numeric close time, or any other exception
                // while loading the ad, lands in the catch below and still opens the main screen.
                loadSplashAd("SplashAd");
            } catch (Exception e) {
                //异常时也跳转主页
                jumpToMainOnce();
                e.printStackTrace();
            }

        }
    }

    private void loadSplashAd(final String adName){
        // With no strategy or no splash entry, there is no ad to show, so the flow goes straight
        // to the main screen.
        if(AdStrategyManager.adStrategy == null || AdStrategyManager.adStrategy.getSplash_ad() == null){
            jumpToMainOnce();
            return;
        }
        StrategyBean strategyBean = AdStrategyManager.adStrategy.getSplash_ad();
        List<List<String>> adList = strategyBean.getAd_list();
        // Only the first entry of the first list is used; empty lists give an empty spec, which
        // produces no id.
        String adSpec = adList.size() > 0 && adList.get(0).size() > 0 ? adList.get(0).get(0) : "";
        String[] ad = splitAdSpec(adSpec);
        // An id exists only when the spec split into exactly two parts: "x$_$42" gives id "42",
        // while "42" or "a$_$b$_$c" give none.
        String adId = ad.length == 2 ? ad[1] : "";
        if(StringUtils.isEmpty(adId)){
            jumpToMainOnce();
        }else{
            // The close time is given in seconds and converted to milliseconds, so "5" becomes
            // 5000.
            Logger.log(logTag + adName, "adId:" + adId + "..>Close_time:" + Integer.parseInt(strategyBean.getClose_time()) * 1000);
            splashAd = new SplashAd(this, adId, Integer.parseInt(strategyBean.getClose_time()) * 1000);

            // Every callback except onAdDisplayed ends in jumpToMainOnce, so a click, a dismiss, a
            // close or a failure each leaves the splash.
            splashAd.setAdListener(new SplashListener() {
                /**Ad被点击*/
                @Override
                public void onAdClicked() {
                    Logger.log(logTag + adName,"onAdClicked");

                    adFinished = true;
                    jumpToMainOnce();
                }

                /**Ad被展示*/
                @Override
                public void onAdDisplayed() {
                    Logger.log(logTag + adName,"onAdDisplayed");
                    adFinished = true;
                }

                /**Ad消失*/
                @Override
                public void onAdDismiss() {
                    Logger.log(logTag + adName,"onAdDismiss");
                    adFinished = true;
                    jumpToMainOnce();
                }

                /**AdClose*/
                @Override
                public void onAdClose() {
                    Logger.log(logTag + adName,"onAdClose");
                    adFinished = true;
                    jumpToMainOnce();
                }

                /**请求Ad失败*/
                @Override
                public void onFailed(AdError adError) {
                    Logger.log(logTag + adName,"adError:"+adError.toString());
                    adFinished = true;
                    jumpToMainOnce();
                }
            });

            splashAd.loadAd();
            if (splashAd != null) {
                Logger.log(logTag,"splashView!=null");
                // The ad view must be in the container before show is called.
                splashContainer.addView(splashAd);
                splashAd.show();
            } else {
                Logger.log(logTag,"splashView==null");
                jumpToMainOnce();
            }
        }
    }

    private boolean checkStoragePermission(Context context){
        // Below API 23, permissions are granted at install time, so the check counts as granted.
        int permission = Build.VERSION.SDK_INT>=23?
                ActivityCompat.checkSelfPermission(context,"android.permission.READ_EXTERNAL_STORAGE"):
                PackageManager.PERMISSION_GRANTED;
        if(permission== PackageManager.PERMISSION_GRANTED){
            return true;
        }else {
            // Read and write are requested together under request code 1; returning false means no
            // ad is loaded on this launch.
            if(Build.VERSION.SDK_INT>=23)
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // Whatever the user answered, the main screen opens next, without an ad.
                jumpToMainOnce();
            }
        }
    }
    //只跳转一次主页
    boolean adFinished = false;
    boolean jumpScheduled = false;
    private void jumpToMainOnce() {
        // The first caller sets the flag; every later call from ad callbacks, the catch or the
        // permission result returns here.
        if (jumpScheduled) return;
        jumpScheduled = true;
        // The main screen opens 1000 ms after the first call, on a Timer task.
        new java.util.Timer().schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 1000);
    }

    /**
     * These HomeView callbacks are left empty on this screen, and getContext2 returns null.
     */
    @Override
    public void showCount(int statusCode) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }


    @Override
    public Context getContext2() {
        return null;
    }

    /**
     * Accepting stores the consent first, so the next launch skips this popup, and then continues
     * to proceed.
     */
    private class AgreementClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            com.wellaren.util.db.AppPreferences.getInstance(SplashActivity.this).setPrivacyAccepted(true);
            proceed();
        }
    }




    /**
     * Created with the activity. It handles only the fallback message 1 that showLoadingThenJump
     * sends.
     */
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    com.wellaren.lopscoop.util.NavigationHelper.setWindowAlpha(SplashActivity.this, 1.0f);
                    if (delayHandler != null && showDialogTask != null) {
                        delayHandler.removeCallbacks(showDialogTask);
                    }
                    // Marks the language as set even though none was picked, so the popup is not
                    // offered on later launches.
                    com.wellaren.util.db.AppPreferences.getInstance(SplashActivity.this).setLanguageSet(true);
                    startSplashFlow();
                    break;
            }
        }
    };
}
