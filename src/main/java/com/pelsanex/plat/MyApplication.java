/*
 * Keeps the running Application in a static field set in onCreate. This gives global access to the
 * current access token and the goods being paid for.
 */
package com.pelsanex.plat;

import android.app.Application;

import com.pelsanex.pay.mobile.data.model.PricingMessageResponse;

public class MyApplication extends Application {
    private static MyApplication instance;

    /** 当前登录的百度 access token. */
    public String mAccessToken;

    /** 正在支付的商品，由调用 SDK 的应用设置. */
    public PricingMessageResponse mPricingMessageResponse;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }
}
