/*
 * Shows each pay result's description as a short toast. The subclasses only choose where the
 * context comes from.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.content.Context;
import android.widget.Toast;

import com.baidu.android.pay.PayCallBack;

/**
 * 描述　　： 话费充值结果，显示给用户；其他支付结果回调也这样显示
 */
class PhoneChargeCallback implements PayCallBack {
    final Context context;

    /**
     * Takes the view's context, so the toast belongs to the activity hosting the charge screen.
     */
    PhoneChargeCallback(ChargeFaceView chargeFaceView) {
        this(chargeFaceView.getContext());
    }

    PhoneChargeCallback(Context context) {
        this.context = context;
    }

    public void onPayResult(int stateCode, String payDesc) {
        // Only payDesc reaches the user; stateCode is not used for display.
        Toast.makeText(context, payDesc, Toast.LENGTH_SHORT).show();
    }
}
