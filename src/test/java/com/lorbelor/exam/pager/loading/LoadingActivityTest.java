/*
 * Tests the splash screen. It logs in with the saved login when one exists, closes in every case,
 * and sets pdc.loadingFlag. launch() acts out a start from the launcher: MainActivity starts the
 * splash, stays paused while the splash runs, then resumes and decides what to show.
 */
package com.lorbelor.exam.pager.loading;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.login.LoginActivity;
import com.zxl.zxlapplibrary.control.LoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import zrc.widget.ZrcListView;

public class LoadingActivityTest extends ServerTest {

    /** The splash has run: pdc.loadingFinish() set the flag. */
    private void assertSplashDone() {
        assertEquals(1, pdc.loadingFlag);
    }

    private static void saveLogin(String name, String pwd) {
        LoginControl.saveLoginName(LApplication.app, name);
        LoginControl.savePasswordForName(LApplication.app, name, pwd);
    }

    private LoadingActivity startWith(String name, String pwd) {
        saveLogin(name, pwd);
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        // The login request is asynchronous, so the test waits for the splash to finish before
        // checking the flag.
        waitUntil(activity::isFinishing);
        assertSplashDone();
        return activity;
    }

    /** Starts the app from its launcher: MainActivity starts the splash and shows again once it has closed. */
    private MainActivity launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first intent MainActivity starts must be the splash.
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), splash.getComponent().getClassName());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, splash).setup().get();
        main.pause();
        // Advancing 500 ms covers the splash's half-second close when no login is saved.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(activity::isFinishing);
        assertSplashDone();
        // Main is resumed only after the splash has finished, so it sees the login outcome: with
        // no user it starts LoginActivity.
        main.resume();
        return main.get();
    }

    @Test
    public void eachStartRunsTheSplashWhichLogsInWithTheSavedLogin() {
        MainActivity main = launch();
        assertNull(pdc.currentUser);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        saveLogin("13800000001", "123456");
        LApplication.app.onCreate();
        // onCreate is run again to rebuild the app's state, and the test's pdc is re-read so the
        // asserts that follow see the app's current instance.
        pdc = LApplication.app.pdc;
        main = launch();
        assertEquals("张三", pdc.currentUser.uRealname);
        assertNull(shadowOf(main).getNextStartedActivity());
        ZrcListView list = main.findViewById(R.id.zListView);
        // The main list fills with 16 day-exam entries, and the first belongs to the user who just
        // logged in.
        waitUntil(() -> list.getCount() == 16);
        assertEquals(pdc.currentUser.uId, ((DayEaxmInfo) list.getItemAtPosition(0)).userId);
    }

    @Test
    public void failedLoginClosesToo() {
        startWith("13800000001", "bad");
        assertNull(pdc.currentUser);
    }

    @Test
    public void withoutSavedLoginClosesAfterHalfASecond() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        // At 450 ms the splash is still open; 50 ms more reaches its 500 ms delay, and it
        // finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.isFinishing());
        assertSplashDone();
        assertNull(pdc.currentUser);
    }
}
