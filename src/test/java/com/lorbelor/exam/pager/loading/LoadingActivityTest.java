package com.lorbelor.exam.pager.loading;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.ServerTest;
import com.zxl.zxlapplibrary.control.LoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LoadingActivityTest extends ServerTest {

    /** The splash has run: pdc.loadingFinish() kept the flag for the next start. */
    private void assertSplashDone() {
        assertEquals(1, pdc.loadingFlag);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(LApplication.app).getInt("loadingFlag", 0));
    }

    private LoadingActivity startWith(String name, String pwd) {
        LoginControl.saveLoginName(LApplication.app, name);
        LoginControl.savePasswordForName(LApplication.app, name, pwd);
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        waitUntil(activity::isFinishing);
        assertSplashDone();
        return activity;
    }

    @Test
    public void savedLoginLogsIn() {
        startWith("13800000001", "123456");
        assertEquals("张三", pdc.currentUser.uRealname);
    }

    @Test
    public void failedLoginClosesToo() {
        startWith("13800000001", "bad");
        assertNull(pdc.currentUser);
    }

    @Test
    public void withoutSavedLoginClosesAfterHalfASecond() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.isFinishing());
        assertSplashDone();
        assertNull(pdc.currentUser);
    }
}
