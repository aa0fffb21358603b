/*
 * LoginImpl calls onLoginSuccess and onLogout; it never calls onLoginFailed.
 */
package com.brireren.sdk.callback;

import com.brireren.sdk.bean.User;

/**
 * 用户登录、登出回调
 */
public interface UserCallBack {
    void onLoginSuccess(User user);

    void onLoginFailed(String msg);

    void onLogout();
}
