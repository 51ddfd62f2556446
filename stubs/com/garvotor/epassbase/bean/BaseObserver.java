// Stand-in for the maker's base SDK: an answer's code, or a network error, to a callback.
package com.garvotor.epassbase.bean;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    public BaseObserver(Context context) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if ("200".equals(response.code)) {
            onSuccess(response.data);
        } else {
            onCodeError(response.code, response.msg, response.data);
        }
    }

    @Override
    public void onError(Throwable e) {
        onCodeError("-1", e.getMessage(), null);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onCodeError(String code, String msg, T t);
}
