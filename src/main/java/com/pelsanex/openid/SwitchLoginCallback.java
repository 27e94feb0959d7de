/*
 * Adds no behavior of its own. Account switching reuses HubRegLoginCallback, where only code 34950
 * leads to a user-name fetch.
 */
package com.pelsanex.openid;

import android.app.Activity;

import com.pelsanex.mpay.ifmgr.IAccountCallback;

/** 切换账号的百度钱包登录回调，处理同 HubRegLoginCallback. */
final class SwitchLoginCallback extends HubRegLoginCallback {
    SwitchLoginCallback(AccountManager accountManager, Activity activity, IAccountCallback callback) {
        super(accountManager, activity, callback);
    }
}
