package com.lorbelor.exam.pager.dayexam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.formalexam.FormalExamActivity;
import com.lorbelor.exam.pager.mockexam.MockExamActivity;
import com.lorbelor.exam.pager.result.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import okhttp3.Call;
import zrc.widget.ZrcListView;

/** The 考试 tab as MainActivity shows it after login. */
public class DayEaxmFragmentTest extends ServerTest {
    /**
     * Kept so a test can pause and resume the activity, as when coming back from another screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ZrcListView list;

    private void open(String baseUrl) {
        pdc.loadingFinish();
        login();
        // Set after login, so the login itself still reaches the server and only the list's
        // requests use this value.
        pdc.baseUrl = baseUrl;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.zListView);
    }

    private void openWithList() {
        open(null);
        // 16 rows make one page; the server has more, as the load-more test shows with 21.
        waitUntil(() -> list.getCount() == 16);
    }

    private DayEaxmInfo row(int position) {
        return (DayEaxmInfo) list.getItemAtPosition(position);
    }

    /**
     * Only rows on screen have child views, so the row is scrolled into view and laid out first.
     * The child index is the position minus the first visible position: row 3 with row 1 first
     * visible is child 2.
     */
    private String rowText(int position, int id) {
        list.setSelection(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    /** The screen the last tap opened, with its "data". */
    private Intent started(Class<?> screen) {
        // The intent is removed as it is read, so each check sees only the start that followed its
        // own tap.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listOpensEachTestByItsStatus() {
        openWithList();
        String today = LocalDate.now().toString();
        // Row 0 is today's untaken test and a tap opens it. Row 1 is taken and opens its result.
        // Row 3 is untaken too, but the tap is refused with a toast, because only the current
        // day's test can be taken.
        assertEquals(today, rowText(0, R.id.tv_time));
        assertEquals("每日一测", rowText(0, R.id.tv_title));
        assertEquals("变电运维一班", rowText(0, R.id.tv_dept));
        assertEquals("未参加考试", rowText(0, R.id.tv_status));
        assertEquals("已考", rowText(1, R.id.tv_status));
        assertEquals("未参加考试", rowText(3, R.id.tv_status));

        // performItemClick on the shadow goes through the list's item click listener at that
        // adapter position.
        shadowOf(list).performItemClick(0);
        assertEquals(row(0).id, ((DayEaxmInfo) started(DayExamDetailActivity.class).getSerializableExtra("data")).id);
        shadowOf(list).performItemClick(1);
        assertEquals(row(1).id, ((DayEaxmInfo) started(ResultActivity.class).getSerializableExtra("data")).id);
        shadowOf(list).performItemClick(3);
        assertEquals("只能测试当天试题！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenTodaysTestMockAndFormalExams() {
        openWithList();
        // layout_1 opens today's test (row 0), layout_2 the mock exams and layout_3 the formal
        // exams.
        tap(main.findViewById(R.id.layout_1));
        assertEquals(row(0).id, ((DayEaxmInfo) started(DayExamDetailActivity.class).getSerializableExtra("data")).id);
        tap(main.findViewById(R.id.layout_2));
        started(MockExamActivity.class);
        tap(main.findViewById(R.id.layout_3));
        started(FormalExamActivity.class);

        final boolean[] handedIn = new boolean[1];
        // Hands in row 0 through the app's own call, so the server marks today's test as taken
        // without going through the answer screen.
        pdc.addDayAnswer(this, row(0).id, "2024-01-01 08:00:00", "2024-01-01 08:05:00", "",
                new JsonGenericsCallback<Object>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        handedIn[0] = true;
                    }
                });
        waitUntil(() -> handedIn[0]);
        controller.pause().resume(); // back from the test: the list reloads
        // Waits until the reload shows row 0 with status 1 (taken); only then does layout_1 refuse
        // with a toast.
        waitUntil(() -> list.getCount() == 16 && row(0).status == 1);
        tap(main.findViewById(R.id.layout_1));
        assertEquals("今天的已经做了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pagesOf16LoadMoreAtTheEndAndPullRefreshes() {
        openWithList();
        // a failed load-more ends, so the end of the list asks again
        pdc.baseUrl = "http://localhost:1/";
        // Selecting the last of the 16 rows reaches the end and starts a load-more, which fails at
        // port 1.
        list.setSelection(15);
        waitUntil(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        pdc.baseUrl = null;
        // Going back to the top and then to the end again makes the list ask once more, this time
        // from the server.
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.setSelection(15);
        // The second page adds 5 rows, so 16 + 5 = 21. With one test per day, newest first, row 20
        // is dated 20 days ago at 08:00.
        waitUntil(() -> list.getCount() == 21);
        assertEquals(LocalDate.now().minusDays(20) + " 08:00:00", row(20).createTime);

        long t = SystemClock.uptimeMillis();
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // A drag from y 10 to y 310 in 20 ms steps (down, two moves, up) pulls the list down from
        // its top far enough to refresh.
        int[] ys = {10, 60, 160, 310};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[i], 0));
        }
        // A refresh reloads only the first page, so the count drops from 21 back to 16; the drag
        // must not have opened a row.
        waitUntil(() -> list.getCount() == 16);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void errorViewRetryReloads() {
        // At port 1 the first load fails, so the state layout shows the error view with tv_retry
        // and the list is hidden.
        open("http://localhost:1/");
        View state = main.findViewById(R.id.state_layout);
        waitUntil(() -> state.findViewById(R.id.tv_retry) != null);
        assertEquals(View.GONE, list.getVisibility());
        // With no rows loaded, layout_1 has no test for today to open and shows a toast instead.
        tap(main.findViewById(R.id.layout_1));
        assertEquals("今日未更新！", ShadowToast.getTextOfLatestToast());

        pdc.baseUrl = null;
        // Retry reloads from the server; once rows arrive the error view is removed and tv_retry
        // can no longer be found.
        tap(state.findViewById(R.id.tv_retry));
        waitUntil(() -> list.getCount() == 16);
        assertNull(state.findViewById(R.id.tv_retry));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(row(0));
        assertTrue(row(0).createTime.startsWith(LocalDate.now().toString()));
    }
}
