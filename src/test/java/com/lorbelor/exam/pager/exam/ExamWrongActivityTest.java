/*
 * Tests the wrong-question list through the helpers shared with ExamFavActivityTest. The test adds
 * question 3 on the server, checks the rows, opens practice from a row, and then swipe-deletes
 * both rows. The server's wrong list must then be empty.
 */
package com.lorbelor.exam.pager.exam;

import static com.lorbelor.exam.pager.exam.ExamFavActivityTest.ids;
import static com.lorbelor.exam.pager.exam.ExamFavActivityTest.swipeDeleteFirstTwo;
import static com.lorbelor.exam.pager.exam.SelectExamActivityTest.row;
import static com.lorbelor.exam.pager.home.EaxmFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamWrongActivityTest extends ServerTest {

    @Test
    public void wrongBookListSwipeDeleteOnTheServerAndTapOpensPractice() throws InterruptedException {
        login();
        boolean[] added = {false};
        // Together with the question already in the wrong book, adding question 3 makes two rows.
        pdc.addExamQuestionWrong(3, done(added));
        waitUntil(() -> added[0]);

        ListView list = Robolectric.setupActivity(ExamWrongActivity.class).findViewById(R.id.slideListView);
        waitUntil(() -> list.getCount() == 2);
        assertEquals("可以带负荷拉合隔离开关。", text(row(list, 0), R.id.tv_question));
        assertEquals("判断题", text(row(list, 0), R.id.tv_question_type));

        // Tapping row 1 opens practice of the whole list at the second question.
        ExamDetailActivity detail = ExamFavActivityTest.tap(list, 1);
        assertEquals("发现有人触电，首先应当怎么做？", text(detail.getWindow().getDecorView(), R.id.tv_question));

        // Deleting the first two rows empties the list, and the server's list must be empty too.
        swipeDeleteFirstTwo(list);
        waitUntil(() -> list.getCount() == 0);
        assertEquals("[]", ids(pdc, pdc::requestWrongQuestionList).toString());
    }
}
