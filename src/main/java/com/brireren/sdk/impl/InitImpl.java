/*
 * A singleton that other SDK classes query after init. init clears hasInit first, so a failed
 * re-run reports not initialized while the channel and flags keep their values from an earlier
 * success. A missing meta-data bundle or key ends init with onError naming the first key missing,
 * checked in the order channel, ad, exit dialog; nothing is assigned until all three keys are
 * present, and only then does onSuccess run.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.utils.LogUtils;

/**
 * 初始化：从 AndroidManifest.xml 的 meta-data 读取渠道号、是否有广告、渠道是否有退出框
 */
public class InitImpl {
    private static final String CHANNEL = "XM_CHANNEL";
    private static final String HAS_AD = "XM_HAS_AD";
    private static final String HAS_EXIT_DIALOG = "XM_HAS_EXIT_DIALOG";
    private static final InitImpl instance = new InitImpl();

    private boolean hasInit;
    private String channel;
    private boolean hasAd;
    private boolean hasExitDialog;

    public static InitImpl getInstance() {
        return instance;
    }

    public void init(Activity activity, InitCallback initCallback) {
        hasInit = false;
        Bundle meta;
        try {
            meta = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            initCallback.onError(e.toString());
            return;
        }
        // All keys are checked before any is read, so a partial configuration never changes the
        // stored values.
        for (String key : new String[]{CHANNEL, HAS_AD, HAS_EXIT_DIALOG}) {
            if (meta == null || !meta.containsKey(key)) {
                initCallback.onError("缺少配置 " + key);
                return;
            }
        }
        // String.valueOf takes the channel in any type; a numeric manifest value such as 123
        // becomes the text 123.
        channel = String.valueOf(meta.get(CHANNEL));
        // Bundle.getBoolean returns false when the entry exists but is not a boolean.
        hasAd = meta.getBoolean(HAS_AD);
        hasExitDialog = meta.getBoolean(HAS_EXIT_DIALOG);
        hasInit = true;
        LogUtils.i("初始化成功 渠道：" + channel + " 广告：" + hasAd + " 退出框：" + hasExitDialog);
        initCallback.onSuccess();
    }

    public boolean hasInit() {
        return hasInit;
    }

    public String getChannel() {
        return channel;
    }

    public boolean hasAd() {
        return hasAd;
    }

    public boolean hasExitDialog() {
        return hasExitDialog;
    }
}
