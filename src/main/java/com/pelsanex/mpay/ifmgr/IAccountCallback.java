package com.pelsanex.mpay.ifmgr;

/** 登录结果回调：34950 登录成功，2183 登录失败. */
public interface IAccountCallback {
    void onCallBack(int code, String userName, long uid);
}
