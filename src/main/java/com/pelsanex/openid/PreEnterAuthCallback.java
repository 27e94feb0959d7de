/*
 * Before the cashier opens, stores the new access token on the MyApplication instance, then
 * continues exactly as BaiduAuthCallback does.
 */
package com.pelsanex.openid;

import android.app.Activity;
import android.os.Bundle;

import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.plat.MyApplication;

/** 进入收银台前重新授权：同 BaiduAuthCallback，并记下新的 token. */
final class PreEnterAuthCallback extends BaiduAuthCallback {
    PreEnterAuthCallback(AccountManager accountManager, Activity activity, IAccountCallback callback) {
        super(accountManager, activity, callback);
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is stored before the fetch starts, so it stays set even if fetching the user
        // name later fails.
        MyApplication.getInstance().mAccessToken = values.getString("access_token");
        super.onComplete(values);
    }
}
