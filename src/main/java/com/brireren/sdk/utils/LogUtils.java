/*
 * All output goes to the Android log under one tag, at info or error level.
 */
package com.brireren.sdk.utils;

import android.util.Log;

/**
 * SDK 日志，统一使用标签 XmSdk
 */
public class LogUtils {
    private static final String TAG = "XmSdk";

    //分隔线
    public static void line() {
        Log.i(TAG, "--------------------------------");
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
