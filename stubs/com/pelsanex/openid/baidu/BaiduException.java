/* Stand-in for the Baidu OpenAPI client's error. */
package com.pelsanex.openid.baidu;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
