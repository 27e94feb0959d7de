/*
 * Writes debug messages to logcat under the single tag pelsanex.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

public class LogUtil {
    public static void debug(String msg) {
        Log.d("pelsanex", msg);
    }
}
