/*
 * Tests the question bank in its two modes. Flag 0 adds papers to the user's set or removes them,
 * with icons that follow the server. Flag 1 opens a paper's sections for practice without adding
 * it. Load-more and search are checked too. open logs in and loads the user's papers into pdc
 * first, because the bank reads that set to choose each row's icon. Row views are obtained by
 * laying the list out at a fixed size.
 */
package com.lorbelor.exam.pager.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.model.ExamType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.Call;

public class SelectExamActivityTest extends ServerTest {

    /** Opens the question bank as the my-exams screens do: the user's own papers already loaded. */
    private ListView open(int flag) {
        login();
        loadMyExams(pdc);
        Intent intent = new Intent().putExtra("flag", flag);
        ListView list = Robolectric.buildActivity(SelectExamActivity.class, intent).setup().get().findViewById(R.id.zlistview);
        // The test waits for the first page of papers to arrive.
        waitUntil(() -> list.getCount() > 0);
        return list;
    }

    /** The user's own papers from the server into pdc.userExamList, as the my-exams screens load them. */
    static void loadMyExams(PublicDataControl pdc) {
        // Clearing userExamList first means the wait below ends only on this response, not on an
        // older list.
        pdc.userExamList = null;
        pdc.requestMyExamList(pdc.new ExamInfoListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<ExamInfo> list, int id) {
                pdc.userExamList = list;
            }
        });
        waitUntil(() -> pdc.userExamList != null);
    }

    /** The row of that position, laid out as the screen shows it. */
    public static View row(ListView list, int position) {
        // The list is measured and laid out at 480 by 800 so that its rows exist as child views. A
        // position maps to a child index by subtracting the first visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int icon(ListView list, int position) {
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void flag0AddsAndRemovesAPaperWithTheIconFollowing() {
        ListView list = open(0);
        assertEquals("电工基础", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // Paper 1 is already in the user's set and paper 2 is not, which the two icons show.
        assertEquals(R.mipmap.icon_add_on, icon(list, 0));
        assertEquals(R.mipmap.icon_add_of, icon(list, 1));

        // Tapping a row toggles that paper on the server, and the icon changes once pdc reflects
        // the change.
        tap(list, 1);
        waitUntil(() -> pdc.isUserExamHave(2));
        assertEquals(R.mipmap.icon_add_on, icon(list, 1));
        tap(list, 0);
        waitUntil(() -> !pdc.isUserExamHave(1));
        assertEquals(R.mipmap.icon_add_of, icon(list, 0));
        // the server keeps the change: the user's set is now paper 2 alone
        loadMyExams(pdc);
        assertEquals(1, pdc.userExamList.size());
        assertEquals(2, pdc.userExamList.get(0).eId);

        // a refused change leaves the icon as it was
        server.stop();
        tap(list, 1);
        waitUntil(() -> "移除个人试卷失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_add_on, icon(list, 1));
    }

    @Test
    public void loadMoreAddsNoRepeatedPageAndSearchFilters() throws InterruptedException {
        ListView list = open(0);
        // the first page (all three practice papers) shows its last row, so load-more asks for the
        // next one until a page comes back empty
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            waitUntil(() -> row(list, 0) != null);
        }
        assertEquals(3, list.getCount());

        EditText search = list.getRootView().findViewById(R.id.et_search);
        search.setText("电工");
        // The search runs on the editor action, and the list is replaced by the single match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("电工基础", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void flag1OpensThePapersSectionsForPractice() {
        ListView list = open(1);
        // In flag 1 mode, rows show an arrow instead of the add icon.
        assertEquals(R.mipmap.ic_arrow_right, icon(list, 1));
        tap(list, 1);
        Intent intent = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The bank marks this practice with isSim and passes both sections of paper 2, and the
        // paper is not added to the user's set.
        assertTrue(intent.getBooleanExtra("isSim", false));
        assertEquals(2, ((List<ExamType>) intent.getSerializableExtra("typelist")).size());
        assertFalse(pdc.isUserExamHave(2));

        // practice of every section of 电工基础: 3 single choice, then 2 true/false
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        TextView index = detail.findViewById(R.id.tv_question_index);
        // All five questions of the paper's two sections are practised in one run.
        waitUntil(() -> "1/5".equals(index.getText().toString()));
        assertEquals("电工基础", ((TextView) detail.findViewById(R.id.tool_bar_title)).getText().toString());
        assertEquals("单选题", ((TextView) detail.findViewById(R.id.tv_exam_type)).getText().toString());
    }
}
