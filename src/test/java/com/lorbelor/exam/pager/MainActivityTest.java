/*
 * Builds MainActivity with Robolectric in different app states, each against a fresh server from
 * ServerTest. Before pdc.loadingFinish() the activity starts the splash screen; after it, with no
 * user, it starts the login screen. With a logged-in user it starts nothing and shows three tabs
 * over a ViewPager. Back-key exits and the update offer are checked through toasts, finishing
 * flags and the latest alert dialog.
 */
package com.lorbelor.exam.pager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.pager.dayexam.DayEaxmFragment;
import com.lorbelor.exam.pager.loading.LoadingActivity;
import com.lorbelor.exam.pager.login.LoginActivity;
import com.lorbelor.exam.pager.my.BaseUrlActivity;
import com.lorbelor.exam.pager.my.MyFragment;
import com.lorbelor.exam.pager.result.TabResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ExamServer;

public class MainActivityTest extends ServerTest {

    /**
     * Reads and removes the next started intent; if nothing was started, the null fails the test.
     */
    private static String started(MainActivity m) {
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The first TextView child is the tab's title; a tab without one gives null.
     */
    private static String text(View tab) {
        for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
            if (((ViewGroup) tab).getChildAt(i) instanceof TextView) {
                return ((TextView) ((ViewGroup) tab).getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Only a key-down is sent, so MainActivity is judged on that single event.
     */
    private static void back(MainActivity m) {
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstRunShowsSplashThenLogin() {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoadingActivity.class.getName(), started(m));
        pdc.loadingFinish();
        // A second activity, built after loadingFinish, skips the splash and goes to login because
        // no user is logged in.
        m = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), started(m));
    }

    @Test
    public void loggedInShowsThreeTabsAndSetsPushAlias() {
        pdc.loadingFinish();
        login();
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(m).getNextStartedActivity());
        // ShadowLog keeps the app's log lines, so the alias result is found by its message under
        // the MainActivity tag.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("Set tag and alias success")));

        ViewGroup tabs = m.findViewById(R.id.pageBottomTabLayout);
        ViewPager pager = m.findViewById(R.id.tab_viewpager);
        String[] titles = {"考试", "成绩", "我的"};
        Class<?>[] pages = {DayEaxmFragment.class, TabResultFragment.class, MyFragment.class};
        assertEquals(3, tabs.getChildCount());
        // Taps in the order 1, 2, 0, so each tap moves to a different page than the one before.
        for (int i : new int[] {1, 2, 0}) {
            assertEquals(titles[i], text(tabs.getChildAt(i)));
            tap(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(m.fragments.get(i)) && m.fragments.get(i).isVisible());
            assertTrue(tabs.getChildAt(i).isSelected());
            // One unselected tab is checked per step: (i + 1) % 3 gives 2, 0 and 1 for i = 1, 2
            // and 0.
            assertFalse(tabs.getChildAt((i + 1) % 3).isSelected());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        pdc.loadingFinish();
        login();
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        // A second open activity, to show that exiting finishes it as well as MainActivity.
        BaseUrlActivity other = Robolectric.setupActivity(BaseUrlActivity.class);
        back(m);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 2100 ms of looper time passes the two-second window, so the next press counts as a first
        // press again and nothing finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(m);
        assertFalse(m.isFinishing());
        // This press falls within two seconds of the previous one, so both activities finish.
        back(m);
        assertTrue(m.isFinishing() && other.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void newerVersionIsOfferedOnceAfterLogin() {
        // The version answer is seeded before the activity is built and asks for it.
        ExamServer.setVersion(23, "1.2.3", 0);
        pdc.loadingFinish();
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The check is answered on okhttp's thread, so the dialog appears only after the looper
        // runs the reply.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(d).getTitle().toString());
        assertEquals("检测到新版本:1.2.3\n1. 修复已知问题\n2. 优化考试体验\n是否立即更新", shadowOf(d).getMessage().toString());
        assertTrue(shadowOf(d).isCancelable());
        tap(d.getButton(DialogInterface.BUTTON_NEGATIVE));

        // Pausing and resuming passes through onResume again. A second of looper runs later the
        // latest dialog is the same object, so the offer was not shown twice.
        c.pause().resume();
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(d, ShadowAlertDialog.getLatestAlertDialog());
    }
}
