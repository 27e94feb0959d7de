/* Stand-in for the Baidu OpenAPI client's stored token record. */
package com.pelsanex.openid.baidu;

public class TokenInfo {
    public String accessToken;
    public String uname;
    public long uid;
}
