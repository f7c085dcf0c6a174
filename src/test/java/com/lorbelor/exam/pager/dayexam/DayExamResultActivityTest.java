/*
 * Tests the daily-test answer card. The main test checks the counts and cell colours before
 * hand-in, jumping back to a question by tapping its cell, and handing in with a score computed by
 * the server. A second test opens the card with no extras. The main test first reads every
 * question's type and right answer, then makes a plan of right, wrong and skipped answers. After
 * hand-in it checks the card and the server's taken list against that plan.
 */
package com.lorbelor.exam.pager.dayexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayExamResultActivityTest extends ExamScreenTest {

    /**
     * The card is opened the way a user opens it, through the detail screen's map button, and the
     * started intent is then built into the card activity.
     */
    private static DayExamResultActivity card(DayExamDetailActivity detail) {
        click(detail, R.id.btn_map_question);
        Intent i = nextStarted(detail);
        assertStarted(DayExamResultActivity.class, i);
        return Robolectric.buildActivity(DayExamResultActivity.class, i).setup().get();
    }

    /**
     * Returns an answer that differs from the key, for single and true/false keys only. Y becomes
     * N, N becomes Y, A becomes B, and any other letter becomes A, so key "C" gives "A".
     */
    private static String wrong(String key) {
        return key.equals("Y") ? "N" : key.equals("N") ? "Y" : key.equals("A") ? "B" : "A";
    }

    @Test
    public void handInIsScoredByTheServerAndTheTestThenListedAsTaken() {
        login();
        DayEaxmInfo today = dailyTests(null).get(0);
        DayExamDetailActivity detail = Robolectric.buildActivity(DayExamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayExamDetailActivity.class).putExtra("data", today)).setup().get();
        waitUntil(() -> text(detail, R.id.tv_question_index).equals("1/5"));
        // The answer panel is opened once, and tv_right_answer is then read on each of the five
        // questions.
        click(detail, R.id.layout_see_answer);
        List<String> types = new ArrayList<>(), keys = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            types.add(text(detail, R.id.tv_exam_type));
            keys.add(text(detail, R.id.tv_right_answer));
            if (i < 4) click(detail, R.id.btn_next_question);
        }
        // Four previous presses return from question 5 to question 1 before the plan is carried
        // out.
        for (int i = 0; i < 4; i++) click(detail, R.id.btn_pre_question);
        // right: every multiple choice (picked in reverse order) and others up to three; then one wrong, one left out
        int multi = 0;
        for (String t : types) if (t.equals("多选题")) multi++;
        String[] plan = new String[5];
        // Worked example with types single, single, multi, single, true/false: multi is 1, so
        // rightOthers starts at 2. Positions 0, 1 and 2 become R, position 3 becomes W, and
        // position 4 becomes "-". rightOthers-- runs only for questions that are not multiple
        // choice, because || short-circuits.
        int rightOthers = 3 - multi, wrongAt = -1, emptyAt = -1;
        for (int i = 0; i < 5; i++) {
            if (types.get(i).equals("多选题") || rightOthers-- > 0) plan[i] = "R";
            else if (wrongAt < 0) plan[wrongAt = i] = "W";
            else plan[emptyAt = i] = "-";
        }
        for (int i = 0; i < 5; i++) {
            // Reversing the key checks that a multiple choice is right in any order. A one-letter
            // key reverses to itself.
            if (plan[i].equals("R")) pick(detail, new StringBuilder(keys.get(i)).reverse().toString());
            if (plan[i].equals("W")) pick(detail, wrong(keys.get(i)));
            if (i < 4) click(detail, R.id.btn_next_question);
        }
        click(detail, R.id.btn_pre_question);

        DayExamResultActivity card = card(detail);
        assertEquals("答题卡", text(card, R.id.tool_bar_title));
        // Four of five questions are finished, because one is skipped. Three are right, and the
        // error count of 2 covers both the wrong answer and the skipped one.
        assertEquals("4", text(card, R.id.tv_finish_num));
        assertEquals("3", text(card, R.id.tv_right_num));
        assertEquals("2", text(card, R.id.tv_error_num));
        RecyclerView rv = card.findViewById(R.id.recyleview);
        int green = color(card, R.color.color_exam_green), red = color(card, R.color.text_red);
        // Before hand-in a cell shows only that its question was answered, so the wrong one is
        // still green and the skipped one is grey.
        assertEquals(green, cellColor(rv, wrongAt));
        assertEquals(Color.parseColor("#EFF2F4"), cellColor(rv, emptyAt));
        // Tapping a cell finishes the card with RESULT_OK. The result is then fed back to the
        // detail screen by hand, which moves it to that question.
        tapCell(rv, emptyAt);
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        shadowOf(detail).receiveResult(card.getIntent(), Activity.RESULT_OK, shadowOf(card).getResultIntent());
        assertEquals((emptyAt + 1) + "/5", text(detail, R.id.tv_question_index));

        card = card(detail);
        click(card, R.id.btn_sub);
        // One question is still unanswered, so handing in asks for confirmation first.
        assertEquals("您还有题目未做完，确定交卷吗？", confirm());
        DayExamResultActivity handedIn = card;
        waitUntil(() -> visibility(handedIn, R.id.ll_result) == View.VISIBLE);
        // Three right out of five is scored by the server as 60, which is a pass.
        assertEquals("考试结果：60分，及格", text(card, R.id.tv_result));
        assertTrue(text(card, R.id.tv_time).startsWith("交卷时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(View.GONE, visibility(card, R.id.btn_sub));
        assertTrue(detail.isFinishing());
        rv = card.findViewById(R.id.recyleview);
        // After hand-in, the cells are green for right answers and red for both the wrong and the
        // skipped question.
        for (int i = 0; i < 5; i++) assertEquals("cell " + i, plan[i].equals("R") ? green : red, cellColor(rv, i));

        // dailyTests("1") is the taken list, and it now starts with this test, its score and its
        // pass flag.
        DayEaxmInfo taken = dailyTests("1").get(0);
        assertEquals(today.id, taken.id);
        assertEquals(60, taken.testScore);
        assertEquals(1, taken.pass);
    }

    @Test
    public void answerCardOpensWithoutAStatus() {
        // With no extras, the card takes its untaken form: title 答题卡 and a visible submit button.
        DayExamResultActivity card = Robolectric.buildActivity(DayExamResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayExamResultActivity.class)).setup().get();
        assertEquals("答题卡", text(card, R.id.tool_bar_title));
        assertEquals(View.VISIBLE, visibility(card, R.id.btn_sub));
    }
}
