/* Stand-in for Baidu Wallet's resource lookup: resources are found by name in the app's package. */
package com.baidu.android.pay.res;

import android.content.Context;

public class Res {
    private static int identifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int string(Context context, String name) {
        return identifier(context, name, "string");
    }

    public static String getString(Context context, String name) {
        return context.getString(string(context, name));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(identifier(context, name, "color"));
    }

    public static int drawable(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static int id(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int layout(Context context, String name) {
        return identifier(context, name, "layout");
    }
}
