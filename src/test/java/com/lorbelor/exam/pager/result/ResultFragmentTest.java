/*
 * Checks that ResultFragment, once logged in and hosted, lists only the taken daily tests with
 * their title, end time and pass text. It also checks that tapping a row starts
 * DayExamDetailActivity with that test as the "data" extra.
 */
package com.lorbelor.exam.pager.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.ExamScreenTest;
import com.lorbelor.exam.pager.dayexam.DayExamDetailActivity;

import org.junit.Test;

public class ResultFragmentTest extends ExamScreenTest {

    @Test
    public void listsTheTakenTestsAndOpensOneInReview() {
        login();
        ResultFragment f = new ResultFragment();
        host(f);
        ListView list = f.getView().findViewById(R.id.zrcListView);
        // 20 seeded days, every third one untaken
        waitUntil(() -> rows(list) == 14);
        settle();
        // Asserted again after settle() so that rows arriving late would fail the count.
        assertEquals(14, rows(list));
        // The first entry of dailyTests("1") must be row 0, so the list puts that test on top.
        DayEaxmInfo yesterday = dailyTests("1").get(0);
        assertEquals("每日一测", text(row(list, 0), R.id.tv_title));
        assertEquals(yesterday.endTime, text(row(list, 0), R.id.tv_time));
        assertEquals("未及格(40分)", text(row(list, 0), R.id.tv_pass));
        assertEquals("及格(80分)", text(row(list, 1), R.id.tv_pass));
        tapRow(list, 0);
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertStarted(DayExamDetailActivity.class, i);
        DayEaxmInfo opened = (DayEaxmInfo) i.getSerializableExtra("data");
        assertEquals(yesterday.id, opened.id);
        assertEquals(1, opened.status);
    }
}
