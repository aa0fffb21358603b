/*
 * The dialog choice comes from InitImpl.hasExitDialog, which stays false until init succeeds, so
 * before then every exit goes straight to onGameExit. When the dialog is shown, cancel only
 * dismisses it and neither callback runs.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brireren.sdk.callback.ExitCallBack;

/**
 * 退出：渠道有退出框时显示它，确认后 onSdkExit；没有时直接 onGameExit
 */
public class ExitImpl {
    private static final ExitImpl instance = new ExitImpl();

    public static ExitImpl getInstance() {
        return instance;
    }

    public void exit(Activity activity, final ExitCallBack exitCallBack) {
        if (!InitImpl.getInstance().hasExitDialog()) {
            exitCallBack.onGameExit();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("退出游戏");
        // Not cancelable, so the back key or a tap outside cannot close it without a choice.
        builder.setCancelable(false);
        builder.setMessage("确定退出游戏吗？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitCallBack.onSdkExit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
