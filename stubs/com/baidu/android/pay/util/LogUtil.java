/* Stand-in for Baidu Wallet's log helper. */
package com.baidu.android.pay.util;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("BaiduPay", msg);
    }

    public static void logd(String msg) {
        Log.d("BaiduPay", msg);
    }
}
