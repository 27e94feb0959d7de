/*
 * Immutable holder of a charge channel type code; the code is fixed at construction and can only
 * be read back.
 */
package com.pelsanex.pay.mobile.data.model;

/** 充值渠道：1、24 话费，12 充值记录，17、18、23 余额支付. */
public class ChargeChannel {
    private final int type;

    public ChargeChannel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
