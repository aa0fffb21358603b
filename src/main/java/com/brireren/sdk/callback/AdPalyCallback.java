/*
 * onAdFinish is called once per ad that is played through.
 */
package com.brireren.sdk.callback;

/**
 * 广告播放回调
 */
public interface AdPalyCallback {
    void onAdFinish();
}
