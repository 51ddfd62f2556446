// Stand-in for the maker's base SDK: decrypts an answer with the stored key, then as BaseObserver.
package com.garvotor.epassbase.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.sp.SPUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseEncryptObserver extends DisposableObserver<EncrypteData> {

    private final String key;

    public BaseEncryptObserver(Context context) {
        key = (String) SPUtils.get(context, "bambooclound_key_encrypt", "default");
    }

    @Override
    public void onNext(EncrypteData encrypted) {
        BaseResponse<?> response = JSON.parseObject(EpassBaseSDK.Builder().decryt(encrypted.data, key), BaseResponse.class);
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

    public abstract void onSuccess(Object o);

    public abstract void onCodeError(String code, String msg, Object o);
}
