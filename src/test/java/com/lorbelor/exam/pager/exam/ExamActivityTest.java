/*
 * Tests the my-exams screen. Adding a paper in the question bank must show it on return, expanded
 * sections must open practice with the right paper and section index, and the four shortcut
 * layouts must open their screens. The controller is kept so that the screen can be paused while
 * the bank activity runs and resumed afterwards, which is when it reloads its list.
 */
package com.lorbelor.exam.pager.exam;

import static com.lorbelor.exam.pager.home.EaxmFragmentTest.opens;
import static com.lorbelor.exam.pager.home.EaxmFragmentTest.row;
import static com.lorbelor.exam.pager.home.EaxmFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.model.ExamType;
import com.lorbelor.exam.pager.note.NoteBookListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class ExamActivityTest extends ServerTest {

    @Test
    public void aPaperAddedInTheBankShowsOnReturnAndItsSectionsOpenPractice() {
        login();
        // The controller is kept rather than just the activity, because the test pauses and
        // resumes the screen later.
        ActivityController<ExamActivity> controller = Robolectric.buildActivity(ExamActivity.class).setup();
        ExamActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.recyleview);
        // The logged-in user starts with a single paper.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);

        // + opens the question bank, where the user adds 电工基础, then comes back
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectExamActivity.class.getName(), bank.getComponent().getClassName());
        // The + menu opens the bank in add mode, which is flag 0.
        assertEquals(0, bank.getIntExtra("flag", 0));
        controller.pause();
        ListView papers = Robolectric.buildActivity(SelectExamActivity.class, bank).setup().get().findViewById(R.id.zlistview);
        // The bank lists three papers, and clicking row 1 adds paper 2. The test waits until pdc
        // records it before resuming.
        waitUntil(() -> papers.getCount() == 3);
        papers.performItemClick(SelectExamActivityTest.row(papers, 1), 1, 1);
        waitUntil(() -> pdc.isUserExamHave(2));
        controller.resume();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);

        // both papers expanded: the sections of the second one open with their own index
        row(rv, 0).performClick();
        row(rv, 4).performClick();
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("单选题", text(row(rv, 5), R.id.tv_type_name));
        row(rv, 5).performClick();
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(2, ((ExamInfo) practice.getSerializableExtra("examInfo")).eId);
        assertEquals(2, ((List<ExamType>) practice.getSerializableExtra("typelist")).size());
        // Row 5 is the first section of paper 2, so it opens with typeIndex 0 inside that paper,
        // not a global index.
        assertEquals(0, practice.getIntExtra("typeIndex", -1));

        // Each shortcut must start the given screen. The last argument is the value passed to
        // EaxmFragmentTest.opens, 1 for the bank and -1 for the others.
        opens(activity, activity.findViewById(R.id.layout_2), SelectExamActivity.class, 1);
        opens(activity, activity.findViewById(R.id.layout_1), NoteBookListActivity.class, -1);
        opens(activity, activity.findViewById(R.id.layout_3), ExamWrongActivity.class, -1);
        opens(activity, activity.findViewById(R.id.layout_4), ExamFavActivity.class, -1);
    }
}
