package com.wellaren.net.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wellaren.util.toast.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one API call. With showLoading, a loading dialog stays up while the call runs (on
 * an activity only); with showError, a failed call is toasted. Subclasses that override onNext
 * and onError call super.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    private final Context context;

    private final ApiRequestConfig config;

    private final boolean showLoading;

    private final boolean showError;

    private ProgressDialog loadingDialog;

    public ApiSubscriber(Context context, ApiRequestConfig config, boolean showLoading, boolean showError) {
        this.context = context;
        this.config = config;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    @Override
    protected void onStart() {
        // A ProgressDialog needs an activity window, and a finishing activity cannot show one.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(config.isCancelable());
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Disposing stops further onNext and onError calls for this request.
                    dispose();
                }
            });
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T value) {
        // The dialog closes on the first value, so with several values it shows only until the
        // first.
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (showError && context != null) {
            // Some throwables carry no message; toString at least gives the class name.
            ToastUtil.show(context, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so a later call does nothing and the dialog no longer holds the activity.
        loadingDialog = null;
    }
}
