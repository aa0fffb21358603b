/*
 * ExitImpl calls at most one of these for each exit request.
 */
package com.brireren.sdk.callback;

/**
 * 退出回调：onSdkExit 在渠道退出框确认后调用，渠道没有退出框时调用 onGameExit
 */
public interface ExitCallBack {
    void onGameExit();

    void onSdkExit();
}
