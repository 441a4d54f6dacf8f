/*
 * Supplies the handler for RxJava's retryWhen. Each upstream error becomes either a fixed-delay
 * timer, whose emission makes the source resubscribe, or a passed-through error once the retry
 * budget is spent.
 */
package com.wellaren.net.retry;

import com.wellaren.util.toast.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * retrofit之Rxjava重试实现
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;           // 最大重试次数
    private final int delaySeconds;               // 每次重试间隔时间（秒）
    /**
     * Shared by every error this instance handles, so one instance reused across streams spends a
     * single budget.
     */
    private int retryCount;                 // 已重试次数

    public RetryWithDelay(int maxRetries, final int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return attachRetry(throwableObservable);
    }

    public ObservableSource<?> attachRetry(Observable<Throwable> source) throws Exception {
        return source.flatMap(new Function<Throwable, ObservableSource<?>>() {
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                return retryOnError(throwable);
            }

            public ObservableSource<?> retryOnError(Throwable throwable) throws Exception {
                Observable<Long> retry;

                // The pre-increment counts this error first. With maxRetries 3 and delaySeconds 2,
                // errors one to three each wait 2 seconds and retry; the fourth makes retryCount
                // 4, so the error ends the stream. A maxRetries of 0 never retries.
                if (++retryCount <= maxRetries) {
                    // When this Observable emits, the original
                    // Observable will be retried.
                    Logger.log("get error, it will try after " + delaySeconds + " second, retry count " + retryCount);
                    retry = Observable.timer(delaySeconds, TimeUnit.SECONDS);
                } else {
                    // Max retries hit. Just pass the error along.
                    retry = Observable.error(throwable);
                }
                return retry;
            }
        });
    }
}
