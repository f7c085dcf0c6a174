/*
 * Checks that the result screen for a formal paper already taken shows the paper's summary fields,
 * and that its review button opens the detail screen in review mode. Each later screen is built
 * from the intent the previous one started, so the test follows the same path a user would take
 * from the result screen into review and then to the answer card.
 */
package com.lorbelor.exam.pager.formalexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FmExamResultActivityTest extends ExamScreenTest {

    @Test
    public void summaryAndReviewWithAnswersShownAndNoHandIn() {
        login();
        // The first paper from formalPapers("1") is passed whole as the serializable "data" extra,
        // and the "id" extra checked below comes from that paper.
        FmExamResultActivity a = Robolectric.buildActivity(FmExamResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FmExamResultActivity.class).putExtra("data", formalPapers("1").get(0))).setup().get();
        assertEquals("试题名称：第一季度安全规程考试", text(a, R.id.tv_name));
        assertEquals("发布时间：2024-03-20 09:00:00", text(a, R.id.tv_create_time));
        assertEquals("试题总分：100分", text(a, R.id.tv_total_score));
        assertEquals("及格分：60分", text(a, R.id.tv_pass_score));
        assertEquals("我的成绩：80分", text(a, R.id.tv_score));
        assertEquals("考试开始时间：2024-03-25 09:00:00", text(a, R.id.tv_begin_time));
        assertEquals("考试结束时间：2024-03-25 11:00:00", text(a, R.id.tv_end_time));
        click(a, R.id.btn_pre);
        Intent i = nextStarted(a);
        assertStarted(FormalExamDetailActivity.class, i);
        assertEquals("4", i.getStringExtra("id"));

        FormalExamDetailActivity review = Robolectric.buildActivity(FormalExamDetailActivity.class, i).setup().get();
        // Questions load asynchronously, so the test waits until the index reads the first of six
        // questions before it checks any view.
        waitUntil(() -> text(review, R.id.tv_question_index).equals("1/6"));
        // In review the right-answer area is shown, while the timer and the hand-in text are
        // hidden.
        assertEquals(View.VISIBLE, visibility(review, R.id.answer_container));
        assertEquals("A", text(review, R.id.tv_right_answer));
        assertEquals(View.GONE, visibility(review, R.id.chronometer));
        assertEquals(View.GONE, visibility(review, R.id.tool_bar_right_text));
        click(review, R.id.btn_map_question);
        FormalExamResultActivity card = Robolectric.buildActivity(FormalExamResultActivity.class, nextStarted(review)).setup().get();
        // An answer card opened from review has no submit button.
        assertEquals(View.GONE, visibility(card, R.id.btn_sub));
        // Back in review finishes the screen at once.
        review.onBackPressed();
        assertTrue(review.isFinishing());
    }
}
