/*
 * Handles app sign-in through several entry points. Direct authorization goes through a new Baidu
 * client. Cashier-hub registration and account switching go through BaiduPay login. Auto-login
 * before entering the hub reuses a stored token and authorizes again only when that token lacks a
 * name or uid. Each entry point replaces the shared baidu field, and UserNameFetchTask later reads
 * that field to query the logged-in user and store the token. Results reach callers through
 * IAccountCallback: 34950 with name and uid on success, or 2183 with an empty name and -1 on
 * failure.
 */
package com.pelsanex.openid;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.pay.BaiduPay;
import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.openid.baidu.Baidu;
import com.pelsanex.openid.baidu.BaiduException;
import com.pelsanex.openid.baidu.TokenInfo;
import com.pelsanex.pay.mobile.core.net.ResponseException;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.ClientInfo;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.LogUtil;
import com.pelsanex.plat.MyApplication;
import com.pelsanex.stat.StatRecorder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AccountManager {
    /**
     * Created eagerly, so every caller shares one instance and therefore one baidu field.
     */
    private static AccountManager instance = new AccountManager();

    /**
     * Overwritten by each login entry point; UserNameFetchTask reads it both in the background and
     * in onPostExecute, so it uses whichever client was assigned last.
     */
    Baidu baidu = null;

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Builds and initializes a fresh client before authorizing; the outcome arrives asynchronously
     * through BaiduAuthCallback, which is given this manager, the activity and cb.
     */
    public void baiduLogin(final Activity activity, final IAccountCallback cb,
            boolean bindMobile, boolean bindEmail) {
        baidu = new Baidu("YOUR_BAIDU_API_KEY", activity);
        baidu.init(activity);
        baidu.authorize(activity, new BaiduAuthCallback(this, activity, cb),
                bindMobile, bindEmail);
    }

    public void login4App(Activity act, String consumerId, String productId,
            String productName, IAccountCallback cb, boolean bindMobile,
            boolean bindEmail) {
        // The caller's cb is wrapped together with the bind flags, and only the wrapper is handed
        // to baiduLogin.
        IAccountCallback callback = new AppLoginCallback(this, act, cb,
                bindMobile, bindEmail);// 回调
        LogUtil.debug("开始应用登录---------");
        baiduLogin(act, callback, bindMobile, bindEmail);
    }

    /**
     * Sign-in here runs through BaiduPay rather than baidu.authorize, yet the baidu field is still
     * replaced so later token handling uses this client.
     */
    public void login4HubReg(Activity act, IAccountCallback callback) {
        LogUtil.debug("开始收银台的登录---------");
        LogUtil.debug("远程登录...");
        baidu = new Baidu("YOUR_BAIDU_API_KEY", act);
        StatRecorder recorder = StatRecorder.getInstance(act);
        // Records event 2604 tagged as name and version joined by an underscore, for example
        // "demo_1.2".
        recorder.record(2604, ClientInfo.getClientName(act) + "_" + ClientInfo.getClientVersion(act));
        IAccountCallback cb = new HubRegLoginCallback(this, act, callback);// 回调
        BaiduPay.getInstance().login(act, cb, "1",
                "YOUR_BAIDUPAY_KEY", false, false);
    }

    /**
     * Runs the user lookup off the UI thread and writes its outcome into param, which
     * onPostExecute then reads on the UI thread.
     */
    final class UserNameFetchTask extends AsyncTask {
        private Param param;

        public UserNameFetchTask(Param param) {
            this.param = param;
        }

        /**
         * Always returns the same status string; the real outcome is param._result, which the
         * finally block sets from whether userName ended up non-empty.
         */
        private String fetchUserName() {
            String userName = "";
            long UID = 0;
            try {
                StringBuffer url = new StringBuffer(
                        "https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser")
                        .append("?").append("access_token=")
                        .append(param._accessToken);
                String jsonString = baidu.request(param._context,
                        url.toString(), null, "GET");

                // A null response returns early, but the finally block still runs and marks the
                // lookup failed because userName is still empty.
                if (jsonString == null) {
                    return "执行完毕";
                }

                if (jsonString == null || "".equals(jsonString)) {
                    throw new ResponseException(
                            "response is null.");
                }

                JSONObject resp = (JSONObject) new JSONTokener(jsonString)
                        .nextValue();
                String uname = "";
                if (!resp.isNull("uname")) {
                    uname = resp.getString("uname");
                }
                userName = uname;

                // If the uid is not numeric, parseLong throws after userName already holds uname.
                // The finally block then still reports success with UID 0; for example
                // {"uname":"a","uid":"x"} yields name "a" and uid 0.
                if (!resp.isNull("uid")) {
                    String uid = resp.getString("uid");
                    UID = Long.parseLong(uid);
                    // 没有用户名时用uid代替
                    if (TextUtils.isEmpty(uname)) {
                        userName = uid;
                    }
                }
                if (!TextUtils.isEmpty(userName)) {
                    param._result = true;
                    param._userName = userName;
                    param._UID = UID;
                    return "执行完毕";
                }

            } catch (IOException e) {
                LogUtil.debug(e.toString());
            } catch (BaiduException e) {
                LogUtil.debug(e.toString());
            } catch (NumberFormatException e) {
                LogUtil.debug(e.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                LogUtil.debug(e.toString());
            } finally {
                // Runs on every path, including after a caught exception, so any non-empty name
                // gathered before the failure still counts as success.
                if (!TextUtils.isEmpty(userName)) {
                    param._result = true;
                    param._userName = userName;
                    param._UID = UID;
                } else {
                    LogUtil.debug("远程获取用户名失败");
                    param._result = false;
                }
            }
            return "执行完毕";
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchUserName();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            // On success the token Bundle is stored with the name and uid before the caller hears
            // code 34950; otherwise the caller gets 2183, an empty name and -1.
            if (param._result) {
                LogUtil.debug("远程获取用户名成功，通知应用");
                // 存token
                baidu.accessTokenManager.storeToken(this.param._values,
                        param._userName, param._UID, this.param._context);
                // 登录成功
                param._callback.onCallBack(34950,
                        param._userName, param._UID);
            } else {
                // 登录失败
                param._callback.onCallBack(2183,
                        "", -1L);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * A stored token counts only if it has both a non-empty uname and a non-zero uid. Then the
     * access token is copied to MyApplication and success is reported at once with no network
     * call. Otherwise authorization runs again with both bind flags false.
     */
    public void login4PreEnterHub(Activity act, IAccountCallback callback) {
        LogUtil.debug("开始进入收银台之前的自动登录---------");
        baidu = new Baidu("YOUR_BAIDU_API_KEY", act);
        baidu.init(act);
        // 获取保存的token
        TokenInfo tokenInfo = baidu.accessTokenManager.getTokenInfo(act);
        if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.uname)
                && tokenInfo.uid != 0) {
            // 如果已经认证过了（假设已经存了token信息），那么就通知前端
            MyApplication.getInstance().mAccessToken = tokenInfo.accessToken;
            callback.onCallBack(34950,
                    tokenInfo.uname, tokenInfo.uid);
        } else {
            // 重新认证
            baidu.authorize(act, new PreEnterAuthCallback(this, act, callback),
                    false, false);
        }
    }

    /**
     * Same flow as login4HubReg, except the two binding flags are passed through to BaiduPay
     * instead of false.
     */
    public void login4Switch(Activity act, IAccountCallback callback,
            boolean bindingMobile, boolean bindingIdCard) {
        LogUtil.debug("开始切换的登录---------");
        LogUtil.debug("远程登录...");
        baidu = new Baidu("YOUR_BAIDU_API_KEY", act);
        StatRecorder recorder = StatRecorder.getInstance(act);
        recorder.record(2604, ClientInfo.getClientName(act) + "_" + ClientInfo.getClientVersion(act));
        IAccountCallback cb = new SwitchLoginCallback(this, act, callback);
        BaiduPay.getInstance().login(act, cb, "1",
                "YOUR_BAIDUPAY_KEY", bindingMobile,
                bindingIdCard);
    }

    /**
     * Mutable holder shared between the task's creator and the task. The constructor fills only
     * the inputs; _userName, _UID and _result are written during the fetch, and _values is the
     * Bundle later handed to storeToken.
     */
    public static class Param {
        public Context _context;
        public IAccountCallback _callback;
        public String _accessToken;
        public String _userName;
        public long _UID;
        public Bundle _values;
        public boolean _result;

        public Param(Context contex, IAccountCallback callBack,
                String accessToken, Bundle values) {
            this._context = contex;
            this._callback = callBack;
            this._accessToken = accessToken;
            this._values = values;
        }
    }
}
