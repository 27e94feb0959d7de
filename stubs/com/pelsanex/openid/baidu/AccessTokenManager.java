/* Stand-in for the Baidu OpenAPI client's token store: the signed-in token in SharedPreferences. */
package com.pelsanex.openid.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class AccessTokenManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("baidu_token", Context.MODE_PRIVATE);
    }

    public void storeToken(Bundle values, String uname, long uid, Context context) {
        prefs(context).edit().putString("access_token", values.getString("access_token"))
                .putString("uname", uname).putLong("uid", uid).commit();
    }

    /** 没有保存过 token 时返回 null. */
    public TokenInfo getTokenInfo(Context context) {
        SharedPreferences p = prefs(context);
        if (!p.contains("access_token")) {
            return null;
        }
        TokenInfo info = new TokenInfo();
        info.accessToken = p.getString("access_token", null);
        info.uname = p.getString("uname", "");
        info.uid = p.getLong("uid", 0);
        return info;
    }
}
