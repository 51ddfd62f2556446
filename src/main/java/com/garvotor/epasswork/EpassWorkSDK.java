/*
 * Public entry point that passes JWT verification and retrieval to the shared JwtManager; callers
 * get the instance through Builder() and call its methods with an Android Context.
 */
package com.garvotor.epasswork;

import android.content.Context;

import com.garvotor.epasswork.callback.RequestListener;

import work.JwtManager;

public class EpassWorkSDK {
    public static final EpassWorkSDK eaccount = new EpassWorkSDK();

    /**
     * Returns the same eagerly created instance on every call.
     */
    public static EpassWorkSDK Builder(){
        return eaccount;
    }

    /**
     * 用于启动校验jwt
     *
     * @param context
     * @param listener
     */
    public void verifyJwt(Context context, RequestListener listener){
        JwtManager.getInstance().verifyJwt(context,listener);
    }
    /**
     * 用于获得jwt字符串
     *
     * @param context
     */
    public String getJwtString(Context context){
        return JwtManager.getInstance().getJwtString(context);
    }
}
