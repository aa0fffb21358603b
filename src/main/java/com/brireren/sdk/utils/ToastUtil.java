/*
 * Toasts use the application context saved by init, so init must come first.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示，使用 XmSubSdk.onCreate 保存的上下文
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
