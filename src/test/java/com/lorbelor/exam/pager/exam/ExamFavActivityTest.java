/*
 * Tests the favourites list, and holds helpers shared with the other list tests: reading a server
 * question list, swipe-deleting rows, and tapping a row to open practice. The main test adds two
 * favourites on the server and opens the list. It then checks the rows, opens practice from a row,
 * deletes two rows with quick swipes, and checks that a delete refused by a stopped server leaves
 * the row.
 */
package com.lorbelor.exam.pager.exam;

import static com.lorbelor.exam.pager.exam.SelectExamActivityTest.row;
import static com.lorbelor.exam.pager.home.EaxmFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.model.ExamQuestion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

public class ExamFavActivityTest extends ServerTest {

    /** The ids of a question list the server gives (favourites or wrong questions). */
    static List<Integer> ids(PublicDataControl pdc, Consumer<PublicDataControl.UserQuestionListCallback> request) {
        List<Integer> ids = new ArrayList<>();
        boolean[] done = {false};
        request.accept(pdc.new UserQuestionListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<ExamQuestion> list, int id) {
                for (ExamQuestion q : list) ids.add(q.id);
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        return ids;
    }

    /** Swipes the row to the left and taps the 删除 button it shows. */
    static void swipeDelete(ListView list, int position) {
        ViewGroup row = (ViewGroup) row(list, position);
        // The swipe runs from x 400 to x 100 over 40 ms, along the vertical middle of the row, so
        // that the row reveals its delete button.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, y, 0));
        // Only the row's direct children are searched. The first visible TextView reading 删除 is
        // clicked.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView
                    && "删除".contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        fail("no 删除 button shown");
    }

    /** Swipe-deletes rows 0 and 1 as two quick swipes: the second is sent before the first answer is handled. */
    static void swipeDeleteFirstTwo(ListView list) throws InterruptedException {
        swipeDelete(list, 0);
        // This is a real-time sleep, so the second swipe is sent while the first delete may still
        // be in flight.
        Thread.sleep(300);
        swipeDelete(list, 1);
    }

    /** Tapping the row opens practice of the whole list at that row's question. */
    static ExamDetailActivity tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // The intent carries the row as qindex. Practice then shows it one-based against the list
        // size, so row 1 of 3 reads "2/3".
        assertEquals(position, intent.getIntExtra("qindex", -1));
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        assertEquals((position + 1) + "/" + list.getCount(), text(detail.getWindow().getDecorView(), R.id.tv_question_index));
        return detail;
    }

    @Test
    public void favouritesListSwipeDeleteOnTheServerAndTapOpensPractice() throws InterruptedException {
        login();
        boolean[] starred = {false};
        pdc.addExamQuestionFav("5", done(starred));
        waitUntil(() -> starred[0]);
        // The flag is reset so that the second wait tracks the second request alone.
        starred[0] = false;
        pdc.addExamQuestionFav("3", done(starred));
        waitUntil(() -> starred[0]);

        ListView list = Robolectric.setupActivity(ExamFavActivity.class).findViewById(R.id.slideListView);
        // With the favourite already on the server, the two added ones make three rows.
        waitUntil(() -> list.getCount() == 3);
        assertEquals("一般环境下安全电压的上限是多少？", text(row(list, 0), R.id.tv_question));
        assertEquals("多选题", text(row(list, 1), R.id.tv_question_type));

        ExamDetailActivity detail = tap(list, 1);
        assertEquals("下列属于绝缘安全工器具的有哪些？", text(detail.getWindow().getDecorView(), R.id.tv_question));

        swipeDeleteFirstTwo(list);
        waitUntil(() -> list.getCount() == 1);
        // Rows 0 and 1 were deleted on the server, which leaves question 3 both there and in the
        // list.
        assertEquals("[3]", ids(pdc, pdc::requestFavQuestionList).toString());
        assertEquals(3, ((ExamQuestion) list.getItemAtPosition(0)).id);

        server.stop();
        swipeDelete(list, 0);
        // With the server stopped, a delete fails with a toast and the row count stays at 1.
        waitUntil(() -> "删除失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getCount());
    }
}
