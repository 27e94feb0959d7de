/* Stand-in for Baidu Wallet's pay result callback. */
package com.baidu.android.pay;

public interface PayCallBack {
    /** 未支付：支付没有完成，没有扣款. */
    int STATE_UNPAID = 2;

    void onPayResult(int stateCode, String payDesc);
}
