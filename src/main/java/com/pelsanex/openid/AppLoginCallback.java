/*
 * Logs the login result code, then passes the code, user name and uid unchanged to the wrapped
 * IAccountCallback, so the application sees 34950 or 2183 exactly as they arrive.
 */
package com.pelsanex.openid;

import android.app.Activity;

import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.LogUtil;

/** 应用登录回调：把登录结果转给应用. */
final class AppLoginCallback implements IAccountCallback {
    final IAccountCallback callback;

    AppLoginCallback(AccountManager accountManager, Activity activity, IAccountCallback callback,
            boolean bindMobile, boolean bindEmail) {
        this.callback = callback;
    }

    public void onCallBack(int code, String userName, long uid) {
        LogUtil.debug("应用登录结果: " + code);
        // The log line runs first, so the code is recorded even if the wrapped callback throws; a
        // null callback would throw NullPointerException here.
        callback.onCallBack(code, userName, uid);
    }
}
