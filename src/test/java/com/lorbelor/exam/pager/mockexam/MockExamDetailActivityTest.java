/*
 * Drives mock paper 3 through MockExamDetailActivity's sections with a fixed set of picks, then
 * scores them in MockExamResultActivity. The detail screen hands the answers to the result screen
 * through the Intent it starts. The result screen counts and colours them locally before and after
 * hand-in.
 */
package com.lorbelor.exam.pager.mockexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MockExamDetailActivityTest extends ExamScreenTest {

    @Test
    public void answersAcrossSectionsAndTheCardScoresLocally() {
        MockExamDetailActivity a = Robolectric.buildActivity(MockExamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MockExamDetailActivity.class).putExtra("id", "3")).setup().get();
        waitUntil(() -> text(a, R.id.tv_question_index).equals("1/10"));
        // Back first shows an exit prompt, and the negative button keeps the exam open, so the
        // answering below still runs in a live activity.
        a.onBackPressed();
        assertEquals("是否退出模拟考试？", answerDialog(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());
        // paper 3, 10 points a question: 单选 1(A) 2(C) 3 12 13, 多选 4(ABC) 5(ABD) 16, 判断 7(Y) 8(N)
        String[] picks = {"A", "A", "", "", "", "CBA", "A", "", "Y", "Y"};
        for (String p : picks) {
            pick(a, p);
            click(a, R.id.btn_next_question);
        }
        assertEquals("10/10", text(a, R.id.tv_question_index));
        assertEquals("判断题", text(a, R.id.tv_exam_type));
        // Pressing next on the last question stays on 10/10 and only toasts.
        assertEquals("已经是最后一题了！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tool_bar_right_text);
        Intent i = nextStarted(a);
        assertStarted(MockExamResultActivity.class, i);

        MockExamResultActivity card = Robolectric.buildActivity(MockExamResultActivity.class, i).setup().get();
        assertEquals("6", text(card, R.id.tv_finish_num));
        assertEquals("3", text(card, R.id.tv_right_num));
        // Errors are 10 − 3 = 7, so the four blank questions count as wrong alongside the three
        // wrong answers.
        assertEquals("7", text(card, R.id.tv_error_num));
        click(card, R.id.btn_sub);
        assertEquals("您确定交卷吗？", confirm());
        assertEquals(View.VISIBLE, visibility(card, R.id.ll_result));
        assertEquals(View.GONE, visibility(card, R.id.btn_sub));
        // Three right answers at 10 points each give 30.
        assertEquals("成绩：30分", text(card, R.id.tv_result));
        RecyclerView rv = card.findViewById(R.id.recyleview);
        // Blank questions keep this neutral fill, so each cell is green, red or neutral as traced
        // above.
        int green = color(card, R.color.color_exam_green), red = color(card, R.color.text_red), none = Color.parseColor("#EFF2F4");
        int[] cells = {green, red, none, none, none, green, red, none, green, red};
        for (int c = 0; c < cells.length; c++) assertEquals("cell " + c, cells[c], cellColor(rv, c));
    }
}
