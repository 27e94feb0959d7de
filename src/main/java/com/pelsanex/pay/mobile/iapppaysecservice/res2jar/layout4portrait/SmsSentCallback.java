/*
 * Toasts the server's answer after the SMS goes out, in the activity reached through the handler's
 * owner and its PaySession.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

/**
 * 描述　　： 短信发出后服务器的支付结果，显示给用户
 */
final class SmsSentCallback extends PhoneChargeCallback {
    SmsSentCallback(SmsPayHandler smsPayHandler) {
        super(smsPayHandler.owner.paySession.activity);
    }
}
