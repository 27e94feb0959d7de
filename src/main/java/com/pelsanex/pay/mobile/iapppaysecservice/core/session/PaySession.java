/*
 * Mutable per-payment state shared by the payment views and handlers: the hosting activity and the
 * Baidu wallet pay response. reset clears only the response, so the activity can still host
 * dialogs and toasts.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.core.session;

import android.app.Activity;

import com.baidu.android.pay.model.PayResponse;

/** 一次支付：支付界面所在的 Activity 和百度钱包的支付信息. */
public class PaySession {
    public Activity activity;
    public PayResponse payResponse;

    public PaySession(Activity activity, PayResponse payResponse) {
        this.activity = activity;
        this.payResponse = payResponse;
    }

    /** 丢掉这次的支付信息. */
    public void reset() {
        payResponse = null;
    }
}
