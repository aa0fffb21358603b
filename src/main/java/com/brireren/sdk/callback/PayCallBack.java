/*
 * PayImpl calls onError with billing's refusal text, otherwise onSuccess.
 */
package com.brireren.sdk.callback;

/**
 * 支付回调
 */
public interface PayCallBack {
    void onSuccess();

    void onError(String msg);
}
