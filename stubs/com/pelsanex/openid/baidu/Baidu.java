/*
 * Stand-in for the Baidu OpenAPI sign-in service. authorize shows a plain sign-in dialog with one
 * account-name field and issues an access token for the name; request answers getLoggedInUser for
 * a token it issued. Everything stays in this process: no network.
 */
package com.pelsanex.openid.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Baidu {
    /** authorize 的结果：成功时 values 里有 access_token. */
    public interface AuthListener {
        void onComplete(Bundle values);

        void onError(BaiduException e);

        void onCancel();
    }

    /** token -> 账号名；账号的 uid 是它在 accounts 里的序号加 1. */
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final List<String> accounts = new ArrayList<String>();

    public final AccessTokenManager accessTokenManager = new AccessTokenManager();

    /**
     * The API key and context are ignored in this stub; the real client uses the key to identify
     * the app.
     */
    public Baidu(String apiKey, Context context) {
    }

    /** 没有要准备的：token 签发在内存里，保存在 AccessTokenManager. */
    public void init(Context context) {
    }

    /**
     * bindMobile and bindEmail are ignored in this stub.
     */
    public void authorize(Activity activity, final AuthListener listener, boolean bindMobile,
            boolean bindEmail) {
        final EditText name = new EditText(activity);
        name.setHint("百度账号");
        new AlertDialog.Builder(activity).setTitle("百度账号登录").setView(name).setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String account = name.getText().toString().trim();
                        if (account.length() == 0) {
                            listener.onError(new BaiduException("账号为空"));
                            return;
                        }
                        Bundle values = new Bundle();
                        values.putString("access_token", issueToken(account));
                        listener.onComplete(values);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }

    private static synchronized String issueToken(String account) {
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /**
     * The context, params and method are ignored, and the token is read only from the URL's
     * access_token query parameter, so a token passed in params gives invalid access token.
     */
    public String request(Context context, String url, Bundle params, String method)
            throws IOException, BaiduException {
        Uri uri = Uri.parse(url);
        if (!uri.getPath().endsWith("/getLoggedInUser")) {
            throw new BaiduException("unsupported api " + uri.getPath());
        }
        synchronized (Baidu.class) {
            String account = tokens.get(uri.getQueryParameter("access_token"));
            if (account == null) {
                throw new BaiduException("invalid access token");
            }
            return "{\"uid\":\"" + (accounts.indexOf(account) + 1) + "\",\"uname\":"
                    + JSONObject.quote(account) + "}";
        }
    }
}
