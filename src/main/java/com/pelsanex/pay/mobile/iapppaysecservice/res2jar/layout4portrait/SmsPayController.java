/*
 * Drives an SMS payment for one PaySession. startSmsPay shows a progress dialog and asks
 * PayDispatcher to run the payment with this controller's SmsPayHandler. That handler later calls
 * back into hideLoading and the toast methods. The loading field holds the open dialog between
 * those calls.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.baidu.android.pay.res.Res;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;
import com.pelsanex.pay.mobile.iapppaysecservice.dispatch.PayDispatcher;

/**
 * 描述　　： 短信支付：显示加载中，把 SmsPayHandler 交给支付服务器，结果由它处理
 */
final class SmsPayController {
    final PaySession paySession;
    /**
     * The handler gets this controller, which gives it access to paySession and to the methods
     * below.
     */
    final SmsPayHandler handler = new SmsPayHandler(this);
    private ProgressDialog loading;

    SmsPayController(PaySession paySession) {
        this.paySession = paySession;
    }

    void startSmsPay() {
        // The dialog is shown before the dispatch, so it is already up when the result arrives.
        loading = ProgressDialog.show(paySession.activity, null,
                Res.getString(paySession.activity, "aipay_loading"));
        PayDispatcher.smsPay(paySession, handler);
    }

    void hideLoading() {
        // The null check makes a repeated call do nothing. Clearing the field lets a later
        // startSmsPay open a fresh dialog.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    void onSmsPermissionDenied() {
        Toast.makeText(paySession.activity, Res.string(paySession.activity, "aipay_sms_permission_denied"), Toast.LENGTH_SHORT).show();
    }

    void onPayInterrupted() {
        Toast.makeText(paySession.activity, Res.string(paySession.activity, "aipay_pay_interrupted"), Toast.LENGTH_SHORT).show();
    }
}
