/*
 * Tests the login screen against the test server. Good credentials set pdc.currentUser, save the
 * password under the saved login name, and start MainActivity after a delay. A wrong password
 * shows the server's message. An empty field shows a tip, animates that field and sends nothing. A
 * saved login fills the fields when the screen opens.
 */
package com.lorbelor.exam.pager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.pager.MainActivity;
import com.zxl.zxlapplibrary.control.LoginControl;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    private LoginActivity loginWith(String name, String pwd) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_loginname)).setText(name);
        ((EditText) activity.findViewById(R.id.et_loginpwd)).setText(pwd);
        // The fields are filled and the button is tapped at once; any request it sends completes
        // asynchronously.
        activity.findViewById(R.id.btn_save).performClick();
        return activity;
    }

    @Test
    public void goodCredentialsAreSavedAndOpenMain() {
        LoginActivity activity = loginWith("13800000001", "123456");
        waitUntil(() -> pdc.currentUser != null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The password is read back under the saved login name, which shows that both values were
        // stored.
        assertEquals("123456", LoginControl.readPasswordForName(activity, LoginControl.readLoginName(activity)));
        // MainActivity is started only after a delay, so one second of looper time is run first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        loginWith("13800000001", "bad");
        // The toast text is the message returned by the server.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pdc.currentUser);
    }

    @Test
    public void emptyFieldShakesAndSendsNothing() {
        LoginActivity activity = loginWith("", "123456");
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.et_loginname).getAnimation());
        // Pending work from the first attempt is run before the second screen is built.
        shadowOf(getMainLooper()).idle();
        activity = loginWith("13800000001", "");
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.et_loginpwd).getAnimation());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after a second no dialog has appeared, and no user is set, so neither empty-field
        // attempt reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(pdc.currentUser);
    }

    @Test
    public void fieldsPrefilledFromLastSavedLogin() {
        LoginControl.saveLoginName(LApplication.app, "13800000002");
        LoginControl.savePasswordForName(LApplication.app, "13800000002", "654321");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.et_loginname)).getText().toString());
        assertEquals("654321", ((EditText) activity.findViewById(R.id.et_loginpwd)).getText().toString());
    }
}
