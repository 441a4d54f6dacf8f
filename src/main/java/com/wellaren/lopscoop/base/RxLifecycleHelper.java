/*
 * Works like LifecycleUtils, but takes a UiCallback, rejects null with its own message and accepts
 * five RxLifecycle component types. The checks run in order and the first match supplies
 * bindToLifecycle. applySchedulers moves subscription and disposal onto the io scheduler and
 * delivers results on the Android main thread.
 */
package com.wellaren.lopscoop.base;

import com.wellaren.lopscoop.base.listener.UiCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxLifecycleHelper {

    public static <T> LifecycleTransformer<T> bindLifecycle(UiCallback view) {
        // Null is rejected first, with a message that tells it apart from an unsupported type.
        if (view == null){
            throw new IllegalArgumentException("view is null");
        }
        if (view instanceof RxAppCompatActivity){
            return ((RxAppCompatActivity) view).bindToLifecycle();
        }
        if (view instanceof RxFragment) {
            return ((RxFragment) view).bindToLifecycle();
        }

        if (view instanceof RxFragmentActivity) {
            return ((RxFragmentActivity) view).bindToLifecycle();
        }
        if (view instanceof RxActivity) {
            return ((RxActivity) view).bindToLifecycle();
        }
        // Covers support dialog fragments, which are not RxFragment instances.
        if (view instanceof com.trello.rxlifecycle2.components.support.RxDialogFragment) {
            return ((com.trello.rxlifecycle2.components.support.RxDialogFragment) view).bindToLifecycle();
        }

        // Reached by any UiCallback that is not one of the five RxLifecycle types.
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // unsubscribeOn keeps disposal work on io, off the main thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
