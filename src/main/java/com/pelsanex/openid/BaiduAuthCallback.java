/*
 * Handles the outcome of a Baidu authorization. On success the result bundle goes to
 * AccountManager's UserNameFetchTask, which runs as an async task and later reports through the
 * same IAccountCallback. Errors and cancellations report at once with code 2183, an empty name and
 * uid -1.
 */
package com.pelsanex.openid;

import android.app.Activity;
import android.os.Bundle;

import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.openid.baidu.Baidu;
import com.pelsanex.openid.baidu.BaiduException;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.LogUtil;

/** 百度授权回调：拿到 token 后远程获取用户名，失败或取消时通知登录失败. */
class BaiduAuthCallback implements Baidu.AuthListener {
    final AccountManager accountManager;
    final Activity activity;
    final IAccountCallback callback;

    BaiduAuthCallback(AccountManager accountManager, Activity activity, IAccountCallback callback) {
        this.accountManager = accountManager;
        this.activity = activity;
        this.callback = callback;
    }

    public void onComplete(Bundle values) {
        // UserNameFetchTask is an inner class, so it is created on this accountManager; both the
        // access_token string and the full bundle are passed in.
        accountManager.new UserNameFetchTask(new AccountManager.Param(activity, callback,
                values.getString("access_token"), values)).execute();
    }

    public void onError(BaiduException e) {
        LogUtil.debug("百度授权失败: " + e.getMessage());
        // Same failure shape as onCancel. Callers that record results see the string "2183  -1",
        // with two spaces for the empty name.
        callback.onCallBack(2183, "", -1L);
    }

    public void onCancel() {
        LogUtil.debug("百度授权取消");
        callback.onCallBack(2183, "", -1L);
    }
}
