/*
 * Front door of the SDK, exposed as one lazily created singleton. Each public call checks its
 * arguments and reports problems either as a toast or through the caller's callback. It then hands
 * the work to the matching Impl singleton, usually on the UI thread. The intended sequence is
 * init, then setLoginCallBack, then login (refused until InitImpl reports hasInit), then pay
 * (refused until LoginImpl reports hasLogin). Lifecycle calls are forwarded to XmSubSdk, and
 * permission results also reach PermissionHelper, which resumes the permission request begun in
 * init.
 */
package com.brireren.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.impl.ExitImpl;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.impl.LoginImpl;
import com.brireren.sdk.impl.PayImpl;
import com.brireren.sdk.impl.RoleImpl;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.PermissionHelper;
import com.brireren.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 星码SDK
 */

public class XmSdk {

    /**
     * Private so that the holder class creates the only instance.
     */
    private XmSdk(){}

    public static XmSdk getInstance(){
        return XmHolder.mInstance;
    }
    /**
     * The JVM initialises this nested class once, on the first getInstance call, which gives a
     * lazily created single instance without explicit locking.
     */
    private static class XmHolder{
        private static XmSdk mInstance = new XmSdk();
    }

    //1、初始化
    public void init(final Activity activity, final InitCallback initCallback){

        // A null callback can only be reported by toast; once a callback exists, later problems go
        // through its onError.
        if(initCallback == null){
            ToastUtil.showShort("初始化监听回调为空，请检查后重试！");
            return;
        }

        if(activity == null){
            initCallback.onError("初始化 activity 为空，请重新初始化");
            return;
        }

        //申请缺少的权限，无论是否授予都继续初始化
        ArrayList<String> permission = new ArrayList<>();
        // Collects only the permissions still missing, so the list may be empty.
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            permission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        LogUtils.line();
        // Both branches run the same InitImpl.init on the UI thread, so initialisation goes ahead
        // whether permissions were granted or refused; the answer arrives through
        // onRequestPermissionsResult at the bottom of this class.
        PermissionHelper.requestPermission(activity, permission, new PermissionHelper.PermissionCallBack() {
            @Override
            public void allowPermission() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InitImpl.getInstance().init(activity, initCallback);
                    }
                });
            }

            @Override
            public void refusePermission(List<String> refusePermission) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InitImpl.getInstance().init(activity, initCallback);
                    }
                });
            }
        });
    }

    //2、获取渠道号
    public String getChannel(){
        return InitImpl.getInstance().getChannel();
    }

    //3、是否存在广告（存在广告才可播放广告）
    public boolean hasAd(){
        boolean hasAd;
        // Before initialisation this returns false and shows a toast instead of asking InitImpl.
        if(!InitImpl.getInstance().hasInit()){
            ToastUtil.showShort("请先初始化后再获取！");
            hasAd = false;
        }else {
            hasAd = InitImpl.getInstance().hasAd();
        }
        return hasAd;
    }

    //3.1、播放广告
    public void showAd(final Activity activity, final AdPalyCallback adPalyCallback){
        if(activity == null){
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }

        if(adPalyCallback == null){
            ToastUtil.showShort("监听回调为空，请检查后重试");
            return;
        }

        // With no ad available, the call only logs and never invokes the callback.
        if(!InitImpl.getInstance().hasAd()){

            LogUtils.e("没有广告");
            return;
        }

        LogUtils.i("显示广告");
        // Shows a dialog that cannot be cancelled by touching outside it; only the positive button
        // calls onAdFinish, and "取消" closes it without any callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("播放广告");
                builder.setCancelable(false);
                builder.setMessage("模拟播放广告！");
                //积极按钮
                builder.setPositiveButton("广告播放完毕！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LogUtils.i("广告播放完毕！");
                        adPalyCallback.onAdFinish();
                    }
                });
                //消极按钮
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    //4、设置用户登录监听回调方法
    public void setLoginCallBack(UserCallBack userCallBack){
        // A null listener is rejected, and whatever listener was set earlier stays in place.
        if(userCallBack == null){
            ToastUtil.showShort("用户登录监听回调为空，请检查后重试");
            return;
        }else {
            LoginImpl.getInstance().setUserCallback(userCallBack);
        }
    }

    //5、登录
    public void login(final Activity activity){
        if(activity == null){
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }
        // Login before initialisation stops here with a toast; the user callback is not called.
        if(!InitImpl.getInstance().hasInit()){
            ToastUtil.showShort("未初始化不能登录，请先初始化");
            return;
        }

        // runOnUiThread runs the block at once when already on the UI thread; otherwise it is
        // posted to that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginImpl.getInstance().login(activity);
            }
        });

    }

    //6、注销/登出
    public void logout(Activity activity){
        if(activity == null){
            ToastUtil.showShort("登出 activity 为空，请检查后重试");
            return;
        }
        // Unlike login, logout does not check for initialisation first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginImpl.getInstance().logout(activity);
            }
        });
    }

    //7、角色信息
    public void setRoleInfo(String type, RoleInfo roleInfo){
        boolean invalidType;
        // Only "createRole", "enterServer" and "levelUp" are accepted.
        if(TextUtils.isEmpty(type) || !(type.equals("createRole") || type.equals("enterServer") || type.equals("levelUp"))){
            invalidType = true;
        }else {
            invalidType = false;
        }
        if(invalidType){
            ToastUtil.showShort("上传角色信息类型有误，请检查后重试");
            return;
        }
        if(roleInfo == null){
            ToastUtil.showShort("上传角色信息为空，请检查后重试");
            return;
        }
        RoleImpl.getInstance().setRoleInfo(type, roleInfo);
    }

    //8、支付
    public void pay(final Activity activity, final PayInfo payInfo, final PayCallBack payCallBack){
        // Checked first because it is the only way the remaining failures can be reported; each of
        // them calls onError and returns.
        if(payCallBack == null){
            ToastUtil.showShort("支付回调为空，请检查后重试");
            return;
        }
        if(activity == null){
            payCallBack.onError("支付 activity 为空，请检查后重试");
            return;
        }
        if(payInfo == null){
            payCallBack.onError("支付参数为空，请检查后重试");
            return;
        }
        // Payment requires a completed login; MainActivity.Pay turns this error into RespPay "0".
        if(!LoginImpl.getInstance().hasLogin()){
            payCallBack.onError("未登录不能支付，请先登录");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayImpl.getInstance().pay(activity, payInfo, payCallBack);
            }
        });
    }

    //9、退出游戏
    public void exit(final Activity activity, final ExitCallBack exitCallBack){
        // On either null check, neither onGameExit nor onSdkExit is called, so the caller hears
        // nothing back.
        if(exitCallBack == null){
            ToastUtil.showShort("退出游戏回调为空，请检查后重试");
            return;
        }
        if(activity == null){
            ToastUtil.showShort("退出游戏 activity 为空，请检查后重试");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitImpl.getInstance().exit(activity, exitCallBack);
            }
        });
    }

    //生命周期
    public void onCreate(Activity activity){
        // This and each lifecycle method below hand the call straight to the matching static
        // XmSubSdk method.
        XmSubSdk.onCreate(activity);
    }

    public void onStart(Activity activity){
        XmSubSdk.onStart(activity);
    }

    public void onRestart(Activity activity){
        XmSubSdk.onRestart(activity);
    }

    public void onResume(Activity activity){
        XmSubSdk.onResume(activity);
    }

    public void onPause(Activity activity){
        XmSubSdk.onPause(activity);
    }

    public void onStop(Activity activity){
        XmSubSdk.onStop(activity);
    }

    public void onDestroy(Activity activity){
        XmSubSdk.onDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        XmSubSdk.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent){
        XmSubSdk.onNewIntent(intent);
    }

    public void onSaveInstanceState(Bundle bundle){
        XmSubSdk.onSaveInstanceState(bundle);
    }

    public void onRestoreInstanceState(Bundle bundle){
        XmSubSdk.onRestoreInstanceState(bundle);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        XmSubSdk.onConfigurationChanged(newConfig);
    }

    public void onBackPressed(){
        XmSubSdk.onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper is told first so that a pending request from init can finish before
        // XmSubSdk sees the same result.
        PermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        XmSubSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
