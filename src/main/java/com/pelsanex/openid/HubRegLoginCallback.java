/*
 * Routes a Baidu wallet login result into the authorization path. Any code other than 34950 is
 * treated as a cancellation. On success, the received string is wrapped as access_token in a
 * Bundle and onComplete runs, so the user name is fetched remotely with that token.
 */
package com.pelsanex.openid;

import android.app.Activity;
import android.os.Bundle;

import com.pelsanex.mpay.ifmgr.IAccountCallback;

/** 百度钱包登录回调：34950 时收到的是 access token，用它远程获取用户名. */
class HubRegLoginCallback extends BaiduAuthCallback implements IAccountCallback {
    HubRegLoginCallback(AccountManager accountManager, Activity activity, IAccountCallback callback) {
        super(accountManager, activity, callback);
    }

    public void onCallBack(int code, String accessToken, long uid) {
        if (code != 34950) {
            onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        onComplete(values);
    }
}
