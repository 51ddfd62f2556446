/*
 * Manages a JWT kept in local preferences: it reads the token, checks that one is present, decodes
 * its payload and sends it with the app id to a verify endpoint. verifyJwt checks isLoggedIn,
 * stores a session-check flag, then calls request. request chooses plain or encrypted posting from
 * a stored setting and passes the outcome to a listener on the main thread. Every lookup falls
 * back to the literal "default", which stands for no stored JWT.
 */
package work;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.BaseEncryptObserver;
import com.garvotor.epassbase.bean.BaseObserver;
import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.bean.JwtDecodeData;
import com.garvotor.epasswork.bean.VerifyJwtRequest;
import com.garvotor.epasswork.callback.RequestListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 此类用于管理jwt服务
 *
 * */

public class JwtManager {

    public static final JwtManager instance = new JwtManager();

    public static JwtManager getInstance(){
        return instance;
    }

    /**
     * 用于启动校验jwt
     *
     * @param context
     * @param callback
     */
    public void verifyJwt(Context context, final RequestListener callback){
        // Both reads fall back to "default"; appId is sent even if it fell back.
        String appId = (String) SPUtils.get(context,"bambooclound_app_id","default");
        String jwt = (String) SPUtils.get(context,"bambooclound_jwt","default");
        // With no stored JWT, isLoggedIn shows a toast and callback is never called.
        if(isLoggedIn(context)){
            decodeJwt(context);
            VerifyJwtRequest bean = new VerifyJwtRequest(appId,jwt);
            //是否在请求中check session.
            SPUtils.put(context,"bambooclound_body_is_check_session",true);
            // The wrapper null-checks callback, so request can call its listener without a check.
            request(context,bean,"/epass-api/jwt/verify",new RequestListener(){
                @Override
                public void onCodeError(String code, String msg) {
                    if(callback!=null){
                        callback.onCodeError(code,msg);
                    }
                }
                @Override
                public void onSuccess(Object o) {
                    if(callback!=null){
                        callback.onSuccess(o);
                    }
                }
            });
        }
    }

    /**
     * 用于获得jwt字符串
     *
     * @param context
     */
    public String getJwtString(Context context){
        String jwt = (String) SPUtils.get(context,"bambooclound_jwt","default");
        // Returns "" rather than "default" when nothing is stored, and isLoggedIn shows a toast in
        // that case.
        if(isLoggedIn(context)){
            return jwt;
        } else {
            return "";
        }
    }

    /**
     * 用户是否已经登录
     * @param context
     * @return
     */
    public final boolean isLoggedIn(Context context){
        String token = (String) SPUtils.get(context,"bambooclound_jwt","default");
        // Only the exact fallback string counts as missing; any other stored value is treated as
        // logged in, with no check of its format.
        if("default".equals(token)){
            Toast.makeText(context,"当前内部无JWT数据，未登录，需要登录后才能调用此接口",Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 解码jwt数据
     * @param context
     */
    public final JwtDecodeData decodeJwt(Context context){
        String token = (String) SPUtils.get(context,"bambooclound_jwt","default");
        // A JWT has the form header.payload.signature, so index 1 is the payload; the split throws
        // ArrayIndexOutOfBoundsException if the token has no '.'.
        String tokenPayLoad = token.split("\\.")[1];
        // The payload is URL-safe Base64 JSON. It is decoded to bytes, made into a String with the
        // platform charset and mapped onto JwtDecodeData by fastjson.
        return JSON.parseObject(new String(Base64.decode(tokenPayLoad, Base64.URL_SAFE)), JwtDecodeData.class);
    }

    /**
     * Posts bean to url and passes success, or the error code and message, to listener, which is
     * not null-checked here. Both branches subscribe on the io scheduler and observe on the main
     * thread, so listener runs on the UI thread.
     */
    public final <T> void request(Context context,T bean,String url,final RequestListener listener){

        boolean encrypted = SPUtils.isEncrytContent(context);
        ApiService api = EpassBaseSDK.Builder().getAPi(context,ApiService.class);
        if(encrypted){
            // The bean is serialized to JSON, encrypted with the stored key and wrapped in
            // EncrypteData as the body.
            String json = JSON.toJSONString(bean);
            String key = (String) SPUtils.get(context,"bambooclound_key_encrypt","default");
            json = EpassBaseSDK.Builder().encryt(json,key);
            EncrypteData data = new EncrypteData(json);
            Observable<EncrypteData> observableEncrypted = api.postEncrypted(url,data);
            BaseEncryptObserver subscriber = new BaseEncryptObserver(context) {
                @Override
                public void onSuccess(Object o) {
                    LogUtil.getInstance().i("请求成功："+o);
                    listener.onSuccess(o);

                }
                // Only code and msg reach the listener; the third argument is dropped.
                @Override
                public void onCodeError(String code, String msg , Object o) {
                    LogUtil.getInstance().d("请求失败："+code);
                    listener.onCodeError(code,msg);
                }
            };
            observableEncrypted.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            // The bean itself is the body, and the reply is read as BaseResponse.
            Observable<BaseResponse<Object>> observable = api.postRequest(url,bean);
            BaseObserver<Object> subscriber = new BaseObserver<Object>(context) {
                @Override
                public void onSuccess(Object o) {
                    LogUtil.getInstance().i("请求成功："+o);
                    listener.onSuccess(o);
                }
                @Override
                public void onCodeError(String code, String msg, Object o) {
                    LogUtil.getInstance().d("请求失败："+code);
                    listener.onCodeError(code,msg);
                }
            };
            // The network call runs off the main thread, and only the result is delivered back to
            // it.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }
}
