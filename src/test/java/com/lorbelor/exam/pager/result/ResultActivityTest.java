/*
 * Checks ResultActivity for daily tests. It shows the server's marking of a handed-in test,
 * reviews it, and allows a retest only for today's test and only below three tries. handIn submits
 * empty answers through pdc.addDayAnswer so the test can use up the tries. The server's limit must
 * then agree with the screen's own refusal.
 */
package com.lorbelor.exam.pager.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.model.EaxmResultCallback;
import com.lorbelor.exam.pager.ExamScreenTest;
import com.lorbelor.exam.pager.dayexam.DayExamDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

public class ResultActivityTest extends ExamScreenTest {

    /**
     * The screen fills tv_result from an async call; a non-empty text means the marking has
     * arrived.
     */
    private static ResultActivity open(DayEaxmInfo t) {
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("data", t)).setup().get();
        waitUntil(() -> !text(a, R.id.tv_result).isEmpty());
        return a;
    }

    /** Hands today's test in through pdc.addDayAnswer with nothing answered; the server's refusal, or null. */
    private String handIn(String id) {
        // An empty string marks success, so null can still mean no answer yet.
        AtomicReference<String> outcome = new AtomicReference<>();
        pdc.addDayAnswer(this, id, "2024-01-01 08:00:00", "2024-01-01 08:05:00", "", new JsonGenericsCallback<EaxmResultCallback>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                outcome.set(e.getMessage());
            }

            @Override
            public void onResponse(EaxmResultCallback response, int i) {
                outcome.set("");
            }
        });
        waitUntil(() -> outcome.get() != null);
        // Returns null on success and the server's error message on refusal.
        return outcome.get().isEmpty() ? null : outcome.get();
    }

    @Test
    public void showsTheServersMarkingAndRefusesRetestOfAnotherDaysTest() {
        login();
        DayEaxmInfo yesterday = dailyTests("1").get(0);
        ResultActivity a = open(yesterday);
        // the seeded history: yesterday's first two questions right, the other three wrong
        assertEquals("分数：40分，不及格", text(a, R.id.tv_result));
        assertEquals("2", text(a, R.id.tv_right_num));
        assertEquals("3", text(a, R.id.tv_error_num));
        assertEquals("试题：每日一测", text(a, R.id.tv_title));
        assertTrue(text(a, R.id.tv_time).endsWith(" 08:20:00"));
        RecyclerView rv = a.findViewById(R.id.recyleview);
        // Cell 1, the second question, is right; cell 2 is the first wrong one.
        assertEquals(color(a, R.color.color_exam_green), cellColor(rv, 1));
        assertEquals(color(a, R.color.text_red), cellColor(rv, 2));

        click(a, R.id.btn_review);
        Intent review = nextStarted(a);
        assertStarted(DayExamDetailActivity.class, review);
        // Review opens the detail screen with the test marked with status 1.
        assertEquals(1, ((DayEaxmInfo) review.getSerializableExtra("data")).status);
        click(a, R.id.btn_sub);
        // A test from another day cannot be retaken; the screen only toasts and stays open.
        assertEquals("只能测试当天试题！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void retestOfTodaysTestIsAllowedUnderThreeTriesOnly() {
        login();
        String id = dailyTests(null).get(0).id;
        // The first hand-in of today's test is accepted.
        assertNull(handIn(id));
        ResultActivity a = open(dailyTests("1").get(0));
        click(a, R.id.btn_sub);
        Intent retest = nextStarted(a);
        assertStarted(DayExamDetailActivity.class, retest);
        DayEaxmInfo again = (DayEaxmInfo) retest.getSerializableExtra("data");
        assertEquals(id, again.id);
        // Retest reopens the same test with status 0 and finishes the result screen.
        assertEquals(0, again.status);
        assertTrue(a.isFinishing());

        assertNull(handIn(id));
        assertNull(handIn(id));
        // Tries two and three are accepted and the fourth is refused, so three is the limit. The
        // retest started above did not hand in.
        assertEquals("最多能测试三次", handIn(id));
        ResultActivity b = open(dailyTests("1").get(0));
        click(b, R.id.btn_sub);
        // The result screen refuses the retest with the same message and starts nothing.
        assertEquals("最多能测试三次", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
