// Stand-in for the maker's base SDK: logging.
package com.garvotor.epassbase.log;

import android.util.Log;

public class LogUtil {

    public static LogUtil getInstance() {
        return new LogUtil();
    }

    public void i(String msg) {
        Log.i("EpassSDK", msg);
    }

    public void d(String msg) {
        Log.d("EpassSDK", msg);
    }
}
