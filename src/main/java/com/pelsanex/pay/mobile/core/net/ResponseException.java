/*
 * A checked exception that carries only a message about an invalid server response.
 */
package com.pelsanex.pay.mobile.core.net;

/** 服务器响应无效. */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
