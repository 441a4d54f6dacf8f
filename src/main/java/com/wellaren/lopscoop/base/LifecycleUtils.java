/*
 * RxJava helpers for a BaseListener. bindLifecycle returns the lifecycle transformer of an
 * RxAppCompatActivity or RxFragment and throws IllegalArgumentException for anything else.
 * applySchedulers subscribes and disposes on the io scheduler and delivers results on the Android
 * main thread.
 */
package com.wellaren.lopscoop.base;

import com.wellaren.lopscoop.base.listener.BaseListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LifecycleUtils {
    public static <T> LifecycleTransformer<T> bindLifecycle(BaseListener activity) {
        // A null argument fails both instanceof checks and also reaches the exception.
        if (activity instanceof RxAppCompatActivity){
            return ((RxAppCompatActivity) activity).bindToLifecycle();
        }
        if (activity instanceof RxFragment) {
            return ((RxFragment) activity).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work to io, and observeOn returns emissions to
                // the main thread for UI code.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
