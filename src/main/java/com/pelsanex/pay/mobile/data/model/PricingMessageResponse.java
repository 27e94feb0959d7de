/*
 * A mutable goods record with public name, description and extra-info fields and no logic.
 */
package com.pelsanex.pay.mobile.data.model;

/** 要支付的商品. */
public class PricingMessageResponse {
    public String goodsName;
    public String goodsDesc;
    public String extraInfo;
}
