/*
 * Drives MainActivity from standard input. Each step is a blank line, back, grant or deny for the
 * last permission request, ok or cancel for the newest alert dialog, or a MainActivity public
 * method name with an optional text argument. After each step the main looper is idled, and new
 * toasts and dialogs are printed. Log lines stream to standard output as they are written. At the
 * end of input the activity is paused, stopped and destroyed.
 */
package com.ZallaFen.ZallaFenGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The start (see README): launches MainActivity under Robolectric and plays the host's part from
 * standard input, one line a step. Surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Count of toasts and dialogs already printed, so report prints only new ones.
     */
    private int toasts;
    private int dialogs;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits at the first space only, so a JSON argument with spaces in it stays whole.
            String[] words = line.trim().split(" ", 2);
            System.out.println("> " + line);
            switch (words[0]) {
                case "":
                    break;
                case "back":
                    activity.onBackPressed();
                    break;
                case "grant":
                case "deny":
                    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                    int[] results = new int[request.requestedPermissions.length];
                    if (words[0].equals("grant")) {
                        // grant marks the permissions granted in the application and leaves the
                        // results at 0, which is PERMISSION_GRANTED; deny fills them with
                        // PERMISSION_DENIED.
                        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                    } else {
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    }
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    break;
                case "ok":
                case "cancel":
                    // With no dialog shown this is null, so ok or cancel then ends the run with an
                    // exception.
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    dialog.getButton(words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE
                            : DialogInterface.BUTTON_NEGATIVE).performClick();
                    break;
                default:
                    call(activity, words[0], words.length > 1 ? words[1] : "");
            }
            // Idling runs work posted by the step, such as a dialog click, before report looks for
            // output.
            shadowOf(Looper.getMainLooper()).idle();
            report();
        }
        controller.pause().stop().destroy();
    }

    //Calls the activity's public method as the game's scripts do, and prints what it returns.
    private void call(MainActivity activity, String name, String text) throws Exception {
        // Takes the first public method with this name, inherited ones included; a method with no
        // parameters ignores the text, and any other gets it as its one argument.
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name)) {
                Object result = method.getParameterCount() == 0 ? method.invoke(activity) : method.invoke(activity, text);
                if (method.getReturnType() != void.class) {
                    System.out.println("returned: " + result);
                }
                return;
            }
        }
        System.out.println("no method " + name);
    }

    private void report() {
        // Only the latest toast text is printed, so two toasts in one step show as one line with
        // the second toast's text.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks every dialog shown since the last report; each one is cast to AlertDialog.
        for (; dialogs < shown.size(); dialogs++) {
            ShadowAlertDialog dialog = shadowOf((AlertDialog) shown.get(dialogs));
            System.out.println("dialog: " + dialog.getTitle() + " / " + dialog.getMessage());
        }
    }
}
