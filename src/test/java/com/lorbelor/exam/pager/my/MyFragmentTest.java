/*
 * Exercises the 我的 tab of MainActivity against the test server: the shown name, the base-URL row,
 * logout through a confirmation dialog, and the about row's update check. Each test calls open()
 * first, which finishes loading, logs in and selects the tab. Logout is expected to clear the
 * saved credentials and the current user, then route to LoginActivity.
 */
package com.lorbelor.exam.pager.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.login.LoginActivity;
import com.zxl.zxlapplibrary.control.LoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.ExamServer;

/** The 我的 tab as MainActivity shows it after login. */
public class MyFragmentTest extends ServerTest {
    /**
     * Set by open(); the tests look up the tab's views through this activity.
     */
    private MainActivity main;

    /**
     * The tab is the third child of the bottom tab layout, so index 2 selects it.
     */
    private void open() {
        pdc.loadingFinish();
        login();
        main = Robolectric.setupActivity(MainActivity.class);
        tap(((ViewGroup) main.findViewById(R.id.pageBottomTabLayout)).getChildAt(2));
    }

    /**
     * Consumes the next started Intent, so each call sees a different start.
     */
    private String started() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsNameAndLogsOutAfterConfirming() {
        // Credentials are stored first so the positive logout can be shown to erase them.
        LoginControl.saveLoginName(LApplication.app, "13800000001");
        LoginControl.savePasswordForName(LApplication.app, "13800000001", "123456");
        open();
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_tell)).getText().toString());
        tap(main.findViewById(R.id.rl_base_url));
        assertEquals(BaseUrlActivity.class.getName(), started());

        tap(main.findViewById(R.id.btn_exit));
        // The exit confirmation is a support-library dialog, so it is fetched through ShadowDialog
        // rather than ShadowAlertDialog.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling leaves the logged-in user and the activity untouched.
        assertEquals("张三", pdc.currentUser.uRealname);
        assertFalse(main.isFinishing());

        tap(main.findViewById(R.id.btn_exit));
        confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(LoginControl.readLoginName(main));
        assertNull(LoginControl.readPasswordForName(main, "13800000001"));
        assertNull(pdc.currentUser);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitWithNoCurrentUserStillLogsOut() {
        open();
        // Logging out first leaves pdc.currentUser null; exit must still reach LoginActivity and
        // finish.
        pdc.logout();
        tap(main.findViewById(R.id.btn_exit));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutChecksForUpdates() {
        open();
        tap(main.findViewById(R.id.tv_about));
        // The version check answers asynchronously, so the test polls for the toast.
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // After this call the server reports a newer version, and the prompt must then be
        // non-cancelable and say the update is required.
        ExamServer.setVersion(23, "1.2.3", 1);
        tap(main.findViewById(R.id.tv_about));
        waitUntil(() -> "版本更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().endsWith("\n需要立即更新"));
        assertFalse(shadowOf(prompt).isCancelable());
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The download runs in the background, so the test waits for the install Intent to appear.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data URI names the downloaded file on disk, checked here by its byte
        // length.
        assertEquals(22, new File(install.getData().getPath()).length());
    }
}
