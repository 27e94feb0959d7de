/*
 * Reads the application's display label and its versionName from PackageManager for the running
 * package.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** 应用名和版本号. */
public class ClientInfo {
    public static String getClientName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getClientVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields an empty version string instead of propagating
            // NameNotFoundException.
            return "";
        }
    }
}
