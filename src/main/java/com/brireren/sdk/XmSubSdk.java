/*
 * Each static method here only writes the event name to the SDK log, sometimes with the request
 * code, result code, intent or configuration it was given; onCreate alone has another effect.
 * Bundles, permission arrays and the activity itself are ignored, so for every event except
 * onCreate these calls can run in any order or be skipped. onCreate must come before any toast,
 * because ToastUtil has no context until then.
 */
package com.brireren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.ToastUtil;

/**
 * 渠道生命周期：记录 XmSdk 转来的每个事件，onCreate 保存 ToastUtil 使用的上下文
 */
public class XmSubSdk {

    /**
     * ToastUtil.init runs first so the toast context exists as soon as creation is reported; a
     * showShort before this would hand Toast.makeText a null context.
     */
    public static void onCreate(Activity activity) {
        ToastUtil.init(activity);
        LogUtils.i("onCreate");
    }

    public static void onStart(Activity activity) {
        LogUtils.i("onStart");
    }

    public static void onRestart(Activity activity) {
        LogUtils.i("onRestart");
    }

    public static void onResume(Activity activity) {
        LogUtils.i("onResume");
    }

    public static void onPause(Activity activity) {
        LogUtils.i("onPause");
    }

    public static void onStop(Activity activity) {
        LogUtils.i("onStop");
    }

    public static void onDestroy(Activity activity) {
        LogUtils.i("onDestroy");
    }

    /**
     * Only the two codes are logged; the result Intent is never read.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent " + intent);
    }

    public static void onSaveInstanceState(Bundle bundle) {
        LogUtils.i("onSaveInstanceState");
    }

    public static void onRestoreInstanceState(Bundle bundle) {
        LogUtils.i("onRestoreInstanceState");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("onConfigurationChanged " + newConfig);
    }

    public static void onBackPressed() {
        LogUtils.i("onBackPressed");
    }

    /**
     * Only the request code is logged; the permission and grant arrays are not read here.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult " + requestCode);
    }
}
