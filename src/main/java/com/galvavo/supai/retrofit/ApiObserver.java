package com.galvavo.supai.retrofit;

import com.galvavo.supai.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a request: subclasses handle the answer in onNext; the other callbacks default to
 * nothing (onError logs).
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.errorWithThrowable("request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
