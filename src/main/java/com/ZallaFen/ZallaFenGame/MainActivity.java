/*
 * Connects a Unity player activity to the XmSdk singleton. Every lifecycle, result, intent, state
 * and permission callback is handed to the SDK, and onCreate then starts SDK initialisation.
 * Public string-argument methods drive login, payment, exit and clipboard access, and results go
 * back to the Unity object "sdk" through UnitySendMessage as RespEnterGame, RespPay or
 * RespQuitGame. Calls build on each other: XmSdk.login refuses to run before initialisation
 * finishes, and XmSdk.pay reports an error unless a login has succeeded.
 */
package com.ZallaFen.ZallaFenGame;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.brireren.sdk.XmSdk;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Fetched from the system the first time either clipboard method runs, then reused by both.
     */
    ClipboardManager clipboardManager;
    //声明一个上下文
    private Activity context;
    //声明一个用户回调（用来接收用户登录之后的信息）
    private UserCallBack userLoginCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The SDK sees onCreate before init() asks it to initialise.
        XmSdk.getInstance().onCreate(context);
        //调用初始化
        init();
    }

    @Override
    protected void onStart() {
        // In this and every later override, the SDK hook runs before super; only onCreate calls
        // super first, because context is assigned after it.
        XmSdk.getInstance().onStart(context);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        XmSdk.getInstance().onRestart(context);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        XmSdk.getInstance().onResume(context);
        super.onResume();
    }

    @Override
    protected void onPause() {
        XmSdk.getInstance().onPause(context);
        super.onPause();
    }

    @Override
    protected void onStop() {
        XmSdk.getInstance().onStop(context);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        XmSdk.getInstance().onDestroy(context);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XmSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        XmSdk.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        XmSdk.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        XmSdk.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        XmSdk.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish the activity; it opens the SDK exit
        // flow and leaves the outcome to Unity via RespQuitGame, and the " " argument is unused.
        QuitGame(" ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // XmSdk feeds these results to PermissionHelper, which completes the permission request
        // made during XmSdk.init and so lets SDK initialisation continue.
        XmSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //初始与配置
    private void init(){
        //SDK初始化
        XmSdk.getInstance().init(context, new InitCallback() {
            // Success is silent; later calls learn of it only through the SDK's own initialised
            // flag.
            @Override
            public void onSuccess() {
            }

            // Failure is shown as a toast only; Unity receives no message.
            @Override
            public void onError(String msg) {
                //初始化失败
                toast("初始化失败：" + msg);
            }
        });
    }

    //Toast提示
    private void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The info argument is ignored; if the SDK is not yet initialised, XmSdk.login only toasts and
     * no RespEnterGame is sent.
     */
    public void ReqLogin(String info)
    {
        // Registers the listener before starting login so that the login result has somewhere to
        // go.
        RegisterLoginBack();
        XmSdk.getInstance().login(context);
    }

    public void Pay(String payJson)
    {
        // Reads price, id, name, order, roleid and roleName from the JSON payload.
        final PayProduct product = JSON.parseObject(payJson,PayProduct.class);

        PayInfo payInfo = new PayInfo();
        // price must be a whole-number string: "600" becomes 600, while "6.00" makes
        // Integer.parseInt throw, and then no RespPay is sent.
        payInfo.setAmount(Integer.parseInt(product.price));//（唯一）
        payInfo.setProductId(product.id);
        payInfo.setProductName(product.name);//（唯一）
        // One unit per purchase; the product name doubles as the description, and the game's order
        // value travels in extraInfo.
        payInfo.setCount(1);
        payInfo.setProductDesc(product.name);
        payInfo.setExtraInfo(product.order);//（唯一）

        //角色
        RoleInfo roleInfo = new RoleInfo();
        // Only the role id and name come from the payload; the remaining role fields are fixed
        // constants: level 1, zone "0", zero balance, VIP and times.
        roleInfo.setRoleId(product.roleid);// (唯一)
        roleInfo.setRoleName(product.roleName);
        roleInfo.setRoleLevel(1);
        roleInfo.setZoneId("0");
        roleInfo.setZoneName("无区服");
        roleInfo.setBalance(0);
        roleInfo.setVip(0);
        roleInfo.setPartyName("");
        roleInfo.setCreateTime(0L);
        roleInfo.setLevelTime(0L);

        payInfo.setRoleInfo(roleInfo);
        // If no login has succeeded, XmSdk.pay calls onError, so Unity receives "0".
        XmSdk.getInstance().pay(context, payInfo, new PayCallBack() {
            @Override
            public void onSuccess() {
                //支付成功
                toast("支付成功");
                // RespPay uses "1" for success and "0" for any error.
                UnityPlayer.UnitySendMessage("sdk","RespPay","1");
            }

            @Override
            public void onError(String msg) {
                //支付失败
                UnityPlayer.UnitySendMessage("sdk","RespPay","0");
            }
        });
    }

    public void QuitGame(String info)
    {
        // Both outcomes end in RespQuitGame, "1" when the game side exits and "0" when the SDK
        // side exits; the activity itself is never finished here.
        XmSdk.getInstance().exit(context, new ExitCallBack() {
            @Override
            public void onGameExit() {
                RealExitGame("1");
            }

            @Override
            public void onSdkExit() {
                RealExitGame("0");
            }
        });
    }

    //剪切板读写
    public void RequestWriteClipboard(String text)
    {
        Log.d("yy", "SET CLIPBOARD TEXT: " + text);
        if(clipboardManager == null)
        {
            // Fetched lazily and cached in the field for later reads and writes.
            clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Stores plain text with no label, replacing the current primary clip.
        ClipData clipData = ClipData.newPlainText(null,text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public String RequestReadClipboard()
    {
        // Stays "" when there is no clip or the first item has no text.
        String ret = "";
        if(clipboardManager == null)
        {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            //非文本内容（如图片、URI）没有文字
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                ret = text.toString();
            }
            Log.d("yy", "Read Text From Clipboard: " + ret);
        }
        return ret;
    }

    private void RealExitGame(String state){
        UnityPlayer.UnitySendMessage("sdk","RespQuitGame",state);
    }

    //登录回调（为确保登录回调只执行一次，因此写到方法外，在方法内判断，如果 == null 就注册）
    private void RegisterLoginBack(){

        // A second ReqLogin skips this block, so the listener built on the first call remains the
        // one registered.
        if(userLoginCallBack == null){
            userLoginCallBack = new UserCallBack() {
                @Override
                public void onLoginFailed(String msg) {
                    // Login codes run opposite to RespPay: failure sends "1" and success sends
                    // "0".
                    UnityPlayer.UnitySendMessage("sdk","RespEnterGame","1");
                }

                @Override
                public void onLoginSuccess(User user) {
                    UnityPlayer.UnitySendMessage("sdk","RespEnterGame","0");
                }

                // Logout events are not passed on to Unity.
                @Override
                public void onLogout() {
                }
            };
            XmSdk.getInstance().setLoginCallBack(userLoginCallBack);
        }
    }

}
