/*
 * Logs each Baidu wallet pay result under the shared debug tag, then passes the state code and
 * description unchanged to the wrapped PayCallBack.
 */
package com.pelsanex.pay.mobile.iapppaysecservice;

import com.baidu.android.pay.PayCallBack;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.LogUtil;

/** 把百度钱包的支付结果转给包装的回调. */
public class PayCallbackWrapper implements PayCallBack {
    private final PayCallBack callback;

    public PayCallbackWrapper(PaySession session, boolean showResult, int whichBalance,
            PayCallBack callback) {
        this.callback = callback;
    }

    public void onPayResult(int stateCode, String payDesc) {
        LogUtil.debug("支付结果: " + stateCode + " " + payDesc);
        // The result is logged before it is forwarded, so it is recorded even if the wrapped
        // callback throws.
        callback.onPayResult(stateCode, payDesc);
    }
}
