/* Stand-in for Baidu Wallet's pay response model: the parts the charge screen reads. */
package com.baidu.android.pay.model;

import java.io.Serializable;

public class PayResponse implements Serializable {
    public Pay pay;

    public static class Pay implements Serializable {
        public Balance balance;
    }

    public static class Balance implements Serializable {
        /** 余额，单位分. */
        public String balance_amount;
    }
}
