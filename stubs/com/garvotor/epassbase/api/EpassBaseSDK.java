// Stand-in for the maker's base SDK: Retrofit on the stored "bambooclound_base_url", and AES.
package com.garvotor.epassbase.api;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.garvotor.epassbase.sp.SPUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class EpassBaseSDK {

    public static EpassBaseSDK Builder() {
        return new EpassBaseSDK();
    }

    public <T> T getAPi(Context context, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl((String) SPUtils.get(context, "bambooclound_base_url", "default"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build()
                .create(service);
    }

    public String encryt(String text, String key) {
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(UTF_8), key), Base64.NO_WRAP);
    }

    public String decryt(String text, String key) {
        return new String(aes(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), key), UTF_8);
    }

    private static byte[] aes(int mode, byte[] input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
