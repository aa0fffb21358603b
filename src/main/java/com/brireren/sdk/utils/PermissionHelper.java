/*
 * Turns one runtime permission request into a single callback: allowPermission when every
 * permission was granted, refusePermission with the refused names otherwise. Only one request is
 * tracked at a time, so a second request replaces the pending callback. A result with another
 * request code, or one that arrives with nothing pending, is dropped.
 */
package com.brireren.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请；结果由宿主 Activity 经 XmSdk.onRequestPermissionsResult 转给 requestPermissionsResult
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0x5d;
    //等待结果的申请
    private static PermissionCallBack pending;

    public interface PermissionCallBack {
        void allowPermission();

        void refusePermission(List<String> refusePermission);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //没有要申请的权限时直接允许
    public static void requestPermission(Activity activity, List<String> permissions, PermissionCallBack callBack) {
        if (permissions.isEmpty()) {
            callBack.allowPermission();
            return;
        }
        pending = callBack;
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    public static void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // pending is cleared before the callback runs, so a repeated result is ignored and the
        // callback may start a new request.
        PermissionCallBack callBack = pending;
        pending = null;
        List<String> refused = new ArrayList<>();
        // Results match names by index, e.g. names A and B with results granted and denied leave
        // only B in refused.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            callBack.allowPermission();
        } else {
            callBack.refusePermission(refused);
        }
    }
}
