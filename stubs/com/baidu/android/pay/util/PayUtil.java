/*
 * Billing stand-in for Baidu Wallet's payment. No money can be taken here: every payment is
 * answered unpaid through the callback.
 */
package com.baidu.android.pay.util;

import android.app.Activity;

import com.baidu.android.pay.PayCallBack;
import com.baidu.android.pay.model.PayResponse;

public class PayUtil {
    private static final PayUtil instance = new PayUtil();

    public static PayUtil getInstance() {
        return instance;
    }

    public void doPay(Activity activity, int whichBalance, String orderInfo,
            PayResponse payResponse, String amountFen, String storeName, String goodsName,
            String goodsDesc, String extraInfo, PayCallBack callback) {
        LogUtil.d("doPay " + storeName + " " + goodsName + " " + amountFen + " balance " + whichBalance);
        callback.onPayResult(PayCallBack.STATE_UNPAID, goodsName + " 未支付");
    }
}
