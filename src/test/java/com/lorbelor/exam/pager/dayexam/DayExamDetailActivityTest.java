/*
 * Robolectric tests of the daily-test question screen, run against the server that ExamScreenTest
 * provides. They cover three cases: an untaken test is answered and sent to the answer card, a
 * taken test opens read-only for review, and a push payload carrying only an id loads the same
 * test. Each test logs in, opens the screen through open, clicks views by id and checks their
 * text, visibility, toasts or the next started intent. The test data gives every daily test
 * exactly five questions, and every assertion on the index relies on that.
 */
package com.lorbelor.exam.pager.dayexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.pager.ExamScreenTest;
import com.lorbelor.exam.pager.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class DayExamDetailActivityTest extends ExamScreenTest {

    /**
     * Questions load asynchronously, so open blocks until the index reads "1/5" before any test
     * touches the screen.
     */
    private static DayExamDetailActivity open(Intent i) {
        DayExamDetailActivity a = Robolectric.buildActivity(DayExamDetailActivity.class, i).setup().get();
        waitUntil(() -> text(a, R.id.tv_question_index).equals("1/5"));
        return a;
    }

    /**
     * The test record goes under the "data" extra, which is how a list entry hands a test to this
     * screen.
     */
    private static Intent with(DayEaxmInfo t) {
        return new Intent(RuntimeEnvironment.getApplication(), DayExamDetailActivity.class).putExtra("data", t);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void todaysTestRecordsEachKindOfChoiceAndOpensTheAnswerCard() {
        login();
        // dailyTests(null) returns the untaken list, and its first entry is the test being
        // answered here.
        DayEaxmInfo today = dailyTests(null).get(0);
        DayExamDetailActivity a = open(with(today));
        assertEquals("交卷", text(a, R.id.tool_bar_right_text));
        // On the first question, pressing previous leaves the index unchanged at 1/5.
        click(a, R.id.btn_pre_question);
        assertEquals("1/5", text(a, R.id.tv_question_index));
        click(a, R.id.layout_see_answer);
        assertEquals(View.VISIBLE, visibility(a, R.id.answer_container));
        assertFalse(text(a, R.id.tv_right_answer).isEmpty());
        click(a, R.id.layout_see_answer);
        assertEquals(View.GONE, visibility(a, R.id.answer_container));
        // single: B replaces A; multiple: A, C, B, then A off again leaves BC; true/false: 错 replaces 对
        for (int i = 0; i < 5; i++) {
            String type = text(a, R.id.tv_exam_type);
            // The pick string depends on the type. "ACBA" toggles A on and then off again for a
            // multiple choice, "YN" is used for a 判断题, and "AB" for a single choice.
            pick(a, type.equals("多选题") ? "ACBA" : type.equals("判断题") ? "YN" : "AB");
            click(a, R.id.btn_next_question);
        }
        assertEquals("5/5", text(a, R.id.tv_question_index));
        // The fifth next press lands on the last question again, so it only shows this toast.
        assertEquals("已经是最后一题了！", ShadowToast.getTextOfLatestToast());
        Intent card = nextStarted(a);
        assertStarted(DayExamResultActivity.class, card);
        assertEquals(today.id, card.getStringExtra("id"));
        // Status "0" is what the card receives for a test that has not been handed in yet.
        assertEquals("0", card.getStringExtra("status"));
        Map<String, String> expected = new HashMap<>();
        for (ExamQuestions q : (List<ExamQuestions>) card.getSerializableExtra("list")) {
            // Expected answers follow the type codes: type "2" (multiple choice) ends as "BC",
            // type "3" (true/false) as "N", and any other type as "B".
            expected.put(q.id, q.type.equals("2") ? "BC" : q.type.equals("3") ? "N" : "B");
            // a stored single or true/false answer maps back to the option it was picked from
            if (!q.type.equals("2")) {
                q.answer = q.getAnswer();
                assertEquals(q.selectedOptionIndex, q.getSelectedOptionIndex());
            }
        }
        // Five entries show that the card received five distinct question ids.
        assertEquals(5, expected.size());
        assertEquals(expected, card.getSerializableExtra("map"));
    }

    @Test
    public void takenTestOpensAsReviewShowingTheUsersAnswers() {
        login();
        DayExamDetailActivity a = open(with(dailyTests("1").get(0)));
        // A taken test opens with the answer already visible, no chronometer and no hand-in text.
        assertEquals(View.VISIBLE, visibility(a, R.id.answer_container));
        assertEquals(View.GONE, visibility(a, R.id.chronometer));
        assertEquals(View.GONE, visibility(a, R.id.tool_bar_right_text));
        click(a, R.id.btn_next_question);
        click(a, R.id.btn_next_question);
        // the seeded history answered yesterday's third question wrongly
        String given = text(a, R.id.tv_error_answer);
        assertFalse(given.isEmpty());
        assertNotEquals(text(a, R.id.tv_right_answer), given);
        // The card opened from review is built here so that its title and button state can be
        // checked.
        click(a, R.id.btn_map_question);
        DayExamResultActivity card = Robolectric.buildActivity(DayExamResultActivity.class, nextStarted(a)).setup().get();
        assertEquals("目录", text(card, R.id.tool_bar_title));
        assertEquals(View.GONE, visibility(card, R.id.btn_sub));
        // Back on a review finishes at once, with no confirmation.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void openedFromAPushWithOnlyTheIdLoadsThatTest() {
        login();
        DayEaxmInfo today = dailyTests(null).get(0);
        // The push extra is a JSON object holding only the id, and the screen loads the whole test
        // from it.
        DayExamDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), DayExamDetailActivity.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"" + today.id + "\"}"));
        click(a, R.id.btn_map_question);
        Intent card = nextStarted(a);
        assertStarted(DayExamResultActivity.class, card);
        assertEquals(today.id, card.getStringExtra("id"));
        assertEquals("0", card.getStringExtra("status"));
        // Back on an untaken test asks for confirmation, then starts MainActivity and finishes.
        a.onBackPressed();
        assertEquals("是否退出每日一测？", confirm());
        assertStarted(MainActivity.class, nextStarted(a));
        assertTrue(a.isFinishing());
    }
}
