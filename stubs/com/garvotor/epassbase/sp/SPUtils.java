// Stand-in for the maker's base SDK: the login state in SharedPreferences.
package com.garvotor.epassbase.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static Object get(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences("bambooclound", Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bambooclound", Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    public static boolean isEncrytContent(Context context) {
        return (Boolean) get(context, "bambooclound_is_encrypt_content", false);
    }
}
