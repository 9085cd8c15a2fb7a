package com.galvavo.supai.retrofit;

import com.galvavo.supai.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: subscribe on the io scheduler, deliver on the main thread, and
 * log any error before it reaches the subscriber. The answer itself (its envelope) is passed on
 * unchanged, so callers still check its result.
 */
public class RxSchedulers {

    public static <T> Observable<T> withErrorHandling(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(RxSchedulers::logError);
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    public static <T> Observable<T> ioToMain(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    public static <T> Observable<T> rxSchedulersHelper(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    public static <T> Observable<T> rxHandleError(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    public static <T> Observable<T> handleResult(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    public static <T> Observable<T> wrap(Observable<T> observable) {
        return withErrorHandling(observable);
    }

    private static void logError(Throwable throwable) {
        LogUtils.errorWithThrowable("request failed", throwable);
    }

    /**
     * Logs an error passing through a chain that has already been scheduled.
     */
    public static class ErrorHandlingTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.doOnError(RxSchedulers::logError);
        }
    }
}
