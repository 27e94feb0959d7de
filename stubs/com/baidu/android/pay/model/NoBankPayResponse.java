/* Stand-in for Baidu Wallet's SMS pay response: the number and text of the SMS to send. */
package com.baidu.android.pay.model;

import java.io.Serializable;

public class NoBankPayResponse implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String checkno;
        public String num;
        public String content;
    }
}
