/*
 * Runs MainActivity under Robolectric and checks what reaches the SDK and the game through logs
 * and toasts: lines tagged XmSdk show SDK work, and lines tagged Unity are the messages sent to
 * the game. Helpers launch the activity and answer its permission request, edit the manifest
 * meta-data before launch, count matching log lines and press dialog buttons. Billing answers
 * unpaid unless a test sets it paid, so the pay test flips it and restores it in a finally block.
 */
package com.ZallaFen.ZallaFenGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brireren.sdk.XmSdk;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.UserCallBack;
import com.channel.ChannelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Pay request JSON with the fields PayProduct holds; %s is the price, so tests vary only the
     * price.
     */
    private static final String PAY = "{\"id\":\"p1\",\"name\":\"宝石\",\"price\":\"%s\",\"order\":\"o1\",\"roleid\":\"r1\",\"roleName\":\"阿明\"}";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    //Launches MainActivity and answers its permission request as Android's dialog would.
    private void start(boolean grant) {
        // setup runs create, start and resume, during which MainActivity asks for permissions; the
        // last request is then answered here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, either all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void setting(String key, Boolean value) {
        // Edits the installed package's meta-data in place; it must run before start so that init
        // reads the change, and a null value removes the key.
        android.os.Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.ZallaFen.ZallaFenGame").applicationInfo.metaData;
        if (value == null) {
            meta.remove(key);
        } else {
            meta.putBoolean(key, value);
        }
    }

    private long logged(String tag, String msg) {
        // Matches by substring, so a short msg also counts longer lines that contain it.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(msg)).count();
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper lets work posted by the click finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initAsksPermissionsAndInitializesEvenWhenRefused() {
        // The permissions are denied, yet init still succeeds with the manifest channel official.
        start(false);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(1, logged("XmSdk", "初始化成功 渠道：official"));
        assertEquals("official", XmSdk.getInstance().getChannel());
    }

    @Test
    public void missingSettingFailsInitAndBlocksLoginAndAds() {
        // Removing the channel key makes init fail, so login and the ad query are refused with
        // toasts.
        setting("XM_CHANNEL", null);
        start(true);
        assertEquals("初始化失败：缺少配置 XM_CHANNEL", ShadowToast.getTextOfLatestToast());
        activity.ReqLogin("");
        assertEquals("未初始化不能登录，请先初始化", ShadowToast.getTextOfLatestToast());
        assertFalse(XmSdk.getInstance().hasAd());
        assertEquals("请先初始化后再获取！", ShadowToast.getTextOfLatestToast());
        // No Unity lines, so the refused login sent nothing to the game.
        assertEquals(0, ShadowLog.getLogsForTag("Unity").size());
    }

    @Test
    public void lifecycleReachesSdk() {
        start(true);
        // Every lifecycle step must appear exactly once in the XmSdk log.
        controller.pause().stop().destroy();
        for (String event : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertEquals(event, 1, logged("XmSdk", event));
        }
    }

    @Test
    public void loginSendsEnterGameAndNullCallbackKeepsEarlierOne() {
        start(true);
        activity.ReqLogin("");
        assertEquals(1, logged("Unity", "sdk RespEnterGame 0"));
        // A null login callback is refused with a toast and the earlier one stays, so the second
        // login still reaches the game.
        XmSdk.getInstance().setLoginCallBack(null);
        assertEquals("用户登录监听回调为空，请检查后重试", ShadowToast.getTextOfLatestToast());
        activity.ReqLogin("");
        assertEquals(2, logged("Unity", "sdk RespEnterGame 0"));
    }

    @Test
    public void logoutSignsOutThenPayFails() {
        start(true);
        activity.ReqLogin("");
        AtomicInteger logouts = new AtomicInteger();
        // Replaces the login callback only to count logouts.
        XmSdk.getInstance().setLoginCallBack(new UserCallBack() {
            public void onLoginSuccess(User user) {}
            public void onLoginFailed(String msg) {}
            public void onLogout() { logouts.incrementAndGet(); }
        });
        XmSdk.getInstance().logout(activity);
        assertEquals(1, logouts.get());
        // With no user, the game gets RespPay 0 and billing never runs, since no log line names
        // order o1.
        activity.Pay(String.format(PAY, "600"));
        assertEquals(1, logged("Unity", "sdk RespPay 0"));
        assertEquals(0, logged("XmSdk", "o1"));
    }

    @Test
    public void payIsUnpaidUntilBillingSaysPaid() {
        start(true);
        activity.ReqLogin("");
        activity.Pay(String.format(PAY, "600"));
        // Billing's refusal text is logged, and the game is told RespPay 0.
        assertEquals(1, logged("XmSdk", "订单 o1 未支付"));
        assertEquals(1, logged("Unity", "sdk RespPay 0"));
        // paid is static, so the finally block resets it before any other test runs.
        ChannelService.setPaid(true);
        try {
            activity.Pay(String.format(PAY, "600"));
        } finally {
            ChannelService.setPaid(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("Unity", "sdk RespPay 1"));
        // A price of 6.00 throws NumberFormatException, so prices must be whole numbers such as
        // 600.
        assertThrows(NumberFormatException.class, () -> activity.Pay(String.format(PAY, "6.00")));
    }

    @Test
    public void quitAndBackGoThroughExitDialog() {
        start(true);
        // Back shows the exit dialog; cancelling it sends nothing to the game.
        activity.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ShadowLog.getLogsForTag("Unity").size());
        activity.QuitGame("");
        // Confirming the dialog is the SDK exit, which the game gets as RespQuitGame 0.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, logged("Unity", "sdk RespQuitGame 0"));
    }

    @Test
    public void quitWithoutExitDialogIsGameExit() {
        // With the exit-dialog flag off, QuitGame shows no dialog and answers RespQuitGame 1.
        setting("XM_HAS_EXIT_DIALOG", false);
        start(true);
        activity.QuitGame("");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, logged("Unity", "sdk RespQuitGame 1"));
    }

    @Test
    public void clipboardReadsWhatWasWritten() {
        start(true);
        // The clipboard reads as an empty string until something is written.
        assertEquals("", activity.RequestReadClipboard());
        activity.RequestWriteClipboard("你好");
        assertEquals("你好", activity.RequestReadClipboard());
    }

    @Test
    public void adFinishesOnlyOnItsButton() {
        start(true);
        assertTrue(XmSdk.getInstance().hasAd());
        AtomicInteger finished = new AtomicInteger();
        XmSdk.getInstance().showAd(activity, finished::incrementAndGet);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("模拟播放广告！", shadowOf(dialog).getMessage());
        // The negative button closes the ad without finishing it; only the positive press counts,
        // so finished ends at 1.
        click(DialogInterface.BUTTON_NEGATIVE);
        XmSdk.getInstance().showAd(activity, finished::incrementAndGet);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, finished.get());
    }

    @Test
    public void noAdOnlyLogs() {
        setting("XM_HAS_AD", false);
        start(true);
        // With ads turned off, showAd only logs; this callback would fail the test if it were
        // called.
        XmSdk.getInstance().showAd(activity, () -> { throw new AssertionError(); });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, logged("XmSdk", "没有广告"));
    }

    @Test
    public void roleIsReportedOnlyForKnownTypes() {
        start(true);
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        // levelUp is accepted; logout is refused as a type and a null role is refused too, so only
        // one report line is logged.
        XmSdk.getInstance().setRoleInfo("levelUp", role);
        assertEquals(1, logged("XmSdk", "上报角色 levelUp：r1"));
        XmSdk.getInstance().setRoleInfo("logout", role);
        assertEquals("上传角色信息类型有误，请检查后重试", ShadowToast.getTextOfLatestToast());
        XmSdk.getInstance().setRoleInfo("createRole", null);
        assertEquals("上传角色信息为空，请检查后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("XmSdk", "上报角色"));
    }
}
