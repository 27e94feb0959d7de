/*
 * Holds a global, mutable wide-screen flag that decides how many face-value buttons go in each
 * row.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.utils;

public class ScreenInfo {
    /** 宽屏时面额按钮每行 4 个. */
    public static boolean isWideScreen = false;
}
