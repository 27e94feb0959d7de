/*
 * Stand-in for Baidu Wallet's login: it signs in through the Baidu sign-in stand-in's dialog and
 * calls back 34950 with the access token, or 2183 on failure.
 */
package com.baidu.android.pay;

import android.app.Activity;
import android.os.Bundle;

import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.openid.baidu.Baidu;
import com.pelsanex.openid.baidu.BaiduException;

public class BaiduPay {
    private static final BaiduPay instance = new BaiduPay();

    public static BaiduPay getInstance() {
        return instance;
    }

    public void login(Activity activity, final IAccountCallback callback, String appId,
            String apiKey, boolean bindMobile, boolean bindIdCard) {
        new Baidu(apiKey, activity).authorize(activity, new Baidu.AuthListener() {
            public void onComplete(Bundle values) {
                callback.onCallBack(34950, values.getString("access_token"), 0L);
            }

            public void onError(BaiduException e) {
                callback.onCallBack(2183, "", -1L);
            }

            public void onCancel() {
                callback.onCallBack(2183, "", -1L);
            }
        }, bindMobile, bindIdCard);
    }
}
