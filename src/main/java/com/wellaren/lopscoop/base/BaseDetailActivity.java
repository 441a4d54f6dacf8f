/*
 * Base for detail screens. onCreate sets activity_detail_main when getContentLayout returns 0, or
 * the subclass layout otherwise. It then binds views, shows the loading view, and calls
 * setupDetail, setupViews, the status bar fix, onExtrasReceived (only when extras exist) and
 * onPrepare, in that order. setLoadingVisible toggles R.id.lopscoopLoading and works any time
 * after the layout is set. UiCallback messages are shown as toasts, while errors and counts are
 * ignored here.
 */
package com.wellaren.lopscoop.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

public abstract class BaseDetailActivity extends RxAppCompatActivity implements UiCallback {
    private Context appContext;
    private boolean hasFocusedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content layout
        if (getContentLayout() == 0) {
            setContentView(R.layout.activity_detail_main);
        } else {
            setContentView(getContentLayout());
        }
        ButterKnife.bind(this);
        if (getContentLayout() != R.layout.activity_detail_main_fragment) {
        }
        // Set defaults
        setLoadingVisible(true);

        // Stores the activity itself, not the application context, so getContext2 returns this
        // activity.
        appContext = this;

        // Container and fragment setup
        setupDetail();

        // Views setup
        setupViews();
        applyStatusBarFix();

        // Bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unlike BaseActivity, extras are delivered only when non-null, and only after the
            // views are set up.
            onExtrasReceived(extras);
        }
        // Done
        onPrepare();

    }

    protected abstract void onExtrasReceived(final Bundle extras);

    @Override
    public Context getContext2() {
        return getStoredContext();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCount(int count) {

    }

    /**
     * Hides with GONE so the view takes no space. In a layout without lopscoopLoading it only
     * logs, and LopscoopApp sets Logger to LogLevel.NONE.
     */
    public void setLoadingVisible(boolean visible) {
        int resId = visible ? View.VISIBLE : View.GONE;
        View view = findViewById(R.id.lopscoopLoading);
        if (view != null) {
            view.setVisibility(resId);
        } else {
            Logger.d("loading view is null", new Object[0]);
        }
    }

    public boolean isLoggedIn() {
        return NavigationHelper.isLoggedIn();
    }

    protected abstract int getContentLayout();

    protected abstract void setupViews();

    protected abstract boolean onPrepare();

    protected abstract void setupDetail();

    /**
     * Same reflective status bar transparency as BaseActivity, but applied after setupViews. Any
     * failure leaves the default colour.
     */
    private void applyStatusBarFix() {
        if (Build.VERSION.SDK_INT >= 24) { // at least API 24 (Android 7.0)
            try {
                Class<?> DecorView = Class.forName("com.android.internal.policy.DecorView");

                // Get the field reference
                Field field = DecorView.getDeclaredField("mSemiTransparentStatusBarColor");

                // Always make them accessible
                field.setAccessible(true);

                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // Make the semi-transparent status bar color fully transparent
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                }
            } catch (Exception e) {
                // Field not available; keep the default status bar
                return;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocusedOnce) {
            hasFocusedOnce = true;
        }
    }

    protected Context getStoredContext() {
        return appContext;
    }
}
