/*
 * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating; for
 * example, 3 dp at density 1.5 gives 5.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(float dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
