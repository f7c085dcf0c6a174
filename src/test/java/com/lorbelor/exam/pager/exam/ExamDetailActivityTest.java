/*
 * Tests practice of a paper's section. A wrong single choice is sent to the wrong book as soon as
 * it is picked, a multiple choice is judged only when the user leaves it, and the favourite mark
 * reflects the server and toggles it. Every test opens the user's first paper at a section through
 * openSection. The helpers then read views of that activity and query the server's wrong and
 * favourite lists through ExamFavActivityTest.ids.
 */
package com.lorbelor.exam.pager.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.ExamInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

public class ExamDetailActivityTest extends ServerTest {
    /**
     * Set by openSection, and read by every helper below.
     */
    private ExamDetailActivity activity;

    /** Opens a section of the user's paper 安全规程 as the my-exams list does, at its first question. */
    private void openSection(int typeIndex) {
        login();
        SelectExamActivityTest.loadMyExams(pdc);
        List<ExamInfo> mine = pdc.userExamList;
        Intent intent = new Intent().putExtra("examInfo", mine.get(0))
                .putExtra("typelist", (Serializable) mine.get(0).getSubItems()).putExtra("typeIndex", typeIndex);
        activity = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        // Questions load asynchronously, so the test waits until the first one is shown.
        waitUntil(() -> text(R.id.tv_question_index).startsWith("1/"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Options are children of option_container in order, so 0 is A, 1 is B and so on.
     */
    private void pick(int option) {
        ((ViewGroup) activity.findViewById(R.id.option_container)).getChildAt(option).performClick();
    }

    /**
     * Returns the resource id that the favourite icon's drawable was made from, so it can be
     * compared with mipmap ids.
     */
    private int favIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_fav_question)).getDrawable()).getCreatedFromResId();
    }

    /**
     * true queries the wrong-question list and false the favourites.
     */
    private List<Integer> ids(boolean wrong) {
        return ExamFavActivityTest.ids(pdc, wrong ? pdc::requestWrongQuestionList : pdc::requestFavQuestionList);
    }

    @Test
    public void aWrongSingleChoiceLandsInTheWrongBookARightOneDoesNot() {
        openSection(0);
        assertEquals("1/4", text(R.id.tv_question_index));
        assertEquals("我国电力系统的额定频率是多少？", text(R.id.tv_question));
        pick(1); // B: 60Hz
        // A wrong single choice is added as soon as it is picked, without leaving the question.
        waitUntil(() -> ids(true).contains(1));

        click(R.id.btn_next_question);
        pick(2); // C: 36V, right
        click(R.id.layout_see_answer);
        assertEquals("C", text(R.id.tv_right_answer));
        assertEquals("一般环境下安全电压的上限为36V。", text(R.id.tv_answer_desc));
        click(R.id.btn_next_question);
        assertEquals("3/4", text(R.id.tv_question_index));
        // Question 8 was already in the wrong book. Question 1 was added by the wrong pick, and
        // the right pick on question 2 added nothing.
        assertEquals("[8, 1]", ids(true).toString());
    }

    @Test
    public void aMultipleChoiceCountsWhenTheUserLeavesIt() {
        openSection(1);
        assertEquals("多选题", text(R.id.tv_exam_type));
        pick(0);
        pick(1); // A, B of ABC
        // While the user stays on a multiple choice, picking a partial answer sends nothing.
        assertEquals("[8]", ids(true).toString());
        click(R.id.btn_next_question);
        // Leaving the question with next judges A, B against ABC as wrong and adds question 4.
        waitUntil(() -> ids(true).contains(4));

        pick(3);
        pick(0);
        pick(1); // D, A, B: right, whatever the order
        click(R.id.btn_pre_question);
        // The right answer D, A, B on question 5 adds nothing when the user leaves with previous.
        assertEquals("[8, 4]", ids(true).toString());
    }

    @Test
    public void theFavouriteMarkShowsTheServersAnswerAndToggles() {
        openSection(0);
        click(R.id.btn_next_question); // question 2 is a favourite already
        // The mark follows the server's favourites once they have loaded.
        waitUntil(() -> favIcon() == R.mipmap.icon_fav_on);
        click(R.id.iv_fav_question);
        waitUntil(() -> favIcon() == R.mipmap.icon_add_of);
        assertEquals("[]", ids(false).toString());
        click(R.id.iv_fav_question);
        waitUntil(() -> favIcon() == R.mipmap.icon_fav_on);
        assertEquals("[2]", ids(false).toString());

        // With the server stopped, the toggle fails with an error toast and the icon keeps its
        // last state.
        server.stop();
        click(R.id.iv_fav_question);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("出错啦:"));
        assertEquals(R.mipmap.icon_fav_on, favIcon());
    }
}
