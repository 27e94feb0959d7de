/*
 * Stand-in for the payment server. No server can be reached here: the charges, the SMS pay and
 * the sent-SMS notice are answered unpaid through what they are given; chargeHistory, which
 * takes no callback, logs its request.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.dispatch;

import android.app.Activity;
import android.os.Handler;

import com.baidu.android.pay.PayCallBack;
import com.pelsanex.pay.mobile.data.model.ChargeChannel;
import com.pelsanex.pay.mobile.data.model.PricingMessageResponse;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.LogUtil;

public class PayDispatcher {
    public static void chargePhoneBill(boolean showLoading, Activity activity,
            ChargeChannel channel, PricingMessageResponse goods, int chargeType, int amountFen,
            PayCallBack callback) {
        LogUtil.debug("chargePhoneBill type " + chargeType + " " + amountFen + " " + goods.goodsName);
        callback.onPayResult(PayCallBack.STATE_UNPAID, "充值" + amountFen / 100 + "元未支付");
    }

    public static void chargePhoneBill(boolean showLoading, PaySession session,
            ChargeChannel channel, PricingMessageResponse goods, int chargeType, int amountFen,
            PayCallBack callback) {
        chargePhoneBill(showLoading, session.activity, channel, goods, chargeType, amountFen, callback);
    }

    public static void chargeHistory(boolean showLoading, Activity activity,
            ChargeChannel channel, PricingMessageResponse goods) {
        LogUtil.debug("chargeHistory type " + channel.getType() + " " + goods.goodsName);
    }

    /** 短信支付：结果发给 handler，obj 是给用户看的说明. */
    public static void smsPay(PaySession session, Handler handler) {
        handler.obtainMessage(PayCallBack.STATE_UNPAID, 0, 0, "短信支付未支付").sendToTarget();
    }

    public static void notifySmsSent(Activity activity, PayCallBack callback) {
        callback.onPayResult(PayCallBack.STATE_UNPAID, "短信已发出，未支付");
    }
}
