/*
 * Inherits everything from PhoneChargeCallback; a balance-pay result is toasted in the charge
 * view's context.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

/**
 * 描述　　： 余额支付结果，显示给用户
 */
final class BalancePayCallback extends PhoneChargeCallback {
    BalancePayCallback(ChargeFaceView chargeFaceView) {
        super(chargeFaceView);
    }
}
