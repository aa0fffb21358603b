/*
 * Charges the logged-in user's uid for the order named by extraInfo. ChannelService.charge returns
 * null when paid and otherwise a refusal text, which is logged as an error and given to onError.
 * getUser is read directly, so login must come first.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.utils.LogUtils;
import com.channel.ChannelService;

/**
 * 支付：把订单和已登录用户交给渠道支付服务
 */
public class PayImpl {
    private static final PayImpl instance = new PayImpl();

    public static PayImpl getInstance() {
        return instance;
    }

    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        String refusal = ChannelService.charge(LoginImpl.getInstance().getUser().getUid(),
                payInfo.getExtraInfo(), payInfo.getAmount());
        if (refusal != null) {
            LogUtils.e(refusal);
            payCallBack.onError(refusal);
            return;
        }
        LogUtils.i("支付成功：" + payInfo.getExtraInfo());
        payCallBack.onSuccess();
    }
}
