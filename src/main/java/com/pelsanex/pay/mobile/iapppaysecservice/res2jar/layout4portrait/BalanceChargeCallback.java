/*
 * Uses PhoneChargeCallback unchanged: the balance-charge result description is toasted in the
 * ChargeFaceView's context.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

/**
 * 描述　　： 余额充值结果，显示给用户
 */
final class BalanceChargeCallback extends PhoneChargeCallback {
    BalanceChargeCallback(ChargeFaceView chargeFaceView) {
        super(chargeFaceView);
    }
}
