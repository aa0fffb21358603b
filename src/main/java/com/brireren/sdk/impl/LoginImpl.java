/*
 * Keeps the current user in a singleton. Each login makes a new guest account through
 * ChannelService.signIn and replaces any earlier user; logout sets it to null. Neither has a
 * failure path, and both skip the callback when none is set. PayImpl reads getUser, so a user must
 * be logged in before paying.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.utils.LogUtils;
import com.channel.ChannelService;

/**
 * 登录：经渠道登录服务以游客身份登录，结果交给用户回调
 */
public class LoginImpl {
    private static final LoginImpl instance = new LoginImpl();

    private UserCallBack userCallback;
    private User user;

    public static LoginImpl getInstance() {
        return instance;
    }

    public void setUserCallback(UserCallBack userCallback) {
        this.userCallback = userCallback;
    }

    public void login(Activity activity) {
        user = new User(ChannelService.signIn());
        LogUtils.i("登录成功：" + user.getUid());
        if (userCallback != null) {
            userCallback.onLoginSuccess(user);
        }
    }

    public void logout(Activity activity) {
        user = null;
        LogUtils.i("已登出");
        if (userCallback != null) {
            userCallback.onLogout();
        }
    }

    public boolean hasLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }
}
