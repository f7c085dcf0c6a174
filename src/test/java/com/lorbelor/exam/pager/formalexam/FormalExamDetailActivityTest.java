/*
 * Runs a timed formal exam from start to finish. The detail screen loads paper 5, two questions
 * are answered, and the hand-in text opens the answer card. Submitting with questions still
 * unanswered asks for confirmation, and then the result scored by the server is shown. Last, the
 * list screen is rebuilt to check that the paper moved from the untaken tab to the taken tab.
 */
package com.lorbelor.exam.pager.formalexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormalExamDetailActivityTest extends ExamScreenTest {

    @Test
    public void timedExamIsScoredByTheServerAndThenListedAsTaken() {
        login();
        FormalExamDetailActivity a = Robolectric.buildActivity(FormalExamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormalExamDetailActivity.class).putExtra("id", "5")).setup().get();
        // Paper 5 has five questions; while the exam runs the timer is shown and the answer area
        // is hidden.
        waitUntil(() -> text(a, R.id.tv_question_index).equals("1/5"));
        assertEquals(View.VISIBLE, visibility(a, R.id.chronometer));
        assertEquals(View.GONE, visibility(a, R.id.answer_container));
        // paper 5, 20 points a question: 单选 11(A) 12(B) 13(A), 判断 9(N) 10(Y)
        pick(a, "A");
        click(a, R.id.btn_next_question);
        // Question 12's answer is B, so this A scores nothing; with question 11 right, the total
        // is 20 of 100, which the result text checks.
        pick(a, "A");
        click(a, R.id.tool_bar_right_text);
        Intent i = nextStarted(a);
        assertStarted(FormalExamResultActivity.class, i);

        FormalExamResultActivity card = Robolectric.buildActivity(FormalExamResultActivity.class, i).setup().get();
        click(card, R.id.btn_sub);
        // confirm() returns the prompt's text, and the result appears only after the prompt,
        // because three questions are still unanswered.
        assertEquals("您还有题目未做完，确定交卷吗？", confirm());
        waitUntil(() -> visibility(card, R.id.ll_result) == View.VISIBLE);
        assertEquals("考试结果：20分，", text(card, R.id.tv_result));
        // Only the date part of the hand-in time is compared, since the seconds cannot be
        // predicted.
        assertTrue(text(card, R.id.tv_time).startsWith("交卷时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(View.GONE, visibility(card, R.id.btn_sub));
        RecyclerView rv = card.findViewById(R.id.recyleview);
        // Cell 0 was right and is green; cell 1 was wrong and cell 4 was left blank, and both are
        // red.
        assertEquals(color(card, R.color.color_exam_green), cellColor(rv, 0));
        assertEquals(color(card, R.color.text_red), cellColor(rv, 1));
        assertEquals(color(card, R.color.text_red), cellColor(rv, 4));
        // Leaving the answer card after hand-in also finishes the detail screen.
        click(card, R.id.tool_bar_back);
        assertTrue(a.isFinishing());

        FormalExamActivity lists = Robolectric.setupActivity(FormalExamActivity.class);
        ListView untaken = FormalExamActivityTest.page(lists, 0), taken = FormalExamActivityTest.page(lists, 1);
        // The taken tab now holds two rows, the paper taken earlier and this one in row 1.
        waitUntil(() -> rows(taken) == 2);
        assertEquals("不及格（20分)", text(row(taken, 1), R.id.tv_status));
        assertEquals(0, rows(untaken));
        // With no untaken papers left, the list's sibling no-data view is shown.
        assertEquals(View.VISIBLE, ((View) untaken.getParent()).findViewById(R.id.tv_no_data).getVisibility());
    }
}
