/*
 * Covers the formal-exam list screen, where two tabs each host a fragment whose list is loaded
 * from the test server. Untaken rows start the exam detail screen with the paper id, and taken
 * rows start the result screen with the whole paper. A second test checks that both lists come
 * back after the activity is recreated. page() reaches each tab's list through the fragment
 * manager, so the two tests share it.
 */
package com.lorbelor.exam.pager.formalexam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.PaperInfo;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FormalExamActivityTest extends ExamScreenTest {

    /** The list of tab page i (未考 0, 已考 1). */
    static ListView page(FormalExamActivity a, int i) {
        // This relies on the fragment manager holding the tab fragments in tab order, with their
        // views already created, so index 0 is the untaken page.
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.zrcListView);
    }

    @Test
    public void tabsListUntakenAndTakenPapersAndOpenTheirScreens() {
        login();
        FormalExamActivity a = Robolectric.setupActivity(FormalExamActivity.class);
        ViewGroup tabs = a.findViewById(R.id.tab_layout);
        assertEquals("未考", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已考", ((TextView) tabs.getChildAt(1)).getText().toString());
        ListView untaken = page(a, 0), taken = page(a, 1);
        // Both lists fill asynchronously, so the test waits for one row in each before it reads a
        // row.
        waitUntil(() -> rows(untaken) == 1 && rows(taken) == 1);
        View row = row(untaken, 0);
        assertEquals("第二季度安全规程考试", text(row, R.id.tv_title));
        assertEquals("总：100分，及格：60分", text(row, R.id.tv_jg));
        assertEquals("未参加考试", text(row, R.id.tv_status));
        tapRow(untaken, 0);
        Intent i = nextStarted(a);
        assertStarted(FormalExamDetailActivity.class, i);
        assertEquals("5", i.getStringExtra("id"));

        // Clicking the second tab header moves the ViewPager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        TextView status = row(taken, 0).findViewById(R.id.tv_status);
        // A passed paper shows its score in the status text, coloured green.
        assertEquals("及格（80分)", status.getText().toString());
        assertEquals(color(a, R.color.text_green), status.getCurrentTextColor());
        tapRow(taken, 0);
        i = nextStarted(a);
        assertStarted(FmExamResultActivity.class, i);
        // Taken rows pass the whole PaperInfo as "data" rather than an "id" string, so the id is
        // read from pId.
        assertEquals("4", ((PaperInfo) i.getSerializableExtra("data")).pId);
    }

    @Test
    public void tabsComeBackWithTheirListsWhenTheScreenIsRecreated() {
        login();
        // recreate() destroys and rebuilds the activity, so this checks that the tab fragments
        // re-attach and reload their lists.
        FormalExamActivity a = Robolectric.buildActivity(FormalExamActivity.class).setup().recreate().get();
        waitUntil(() -> rows(page(a, 0)) == 1 && rows(page(a, 1)) == 1);
        assertEquals("未参加考试", text(row(page(a, 0), 0), R.id.tv_status));
        assertEquals("及格（80分)", text(row(page(a, 1), 0), R.id.tv_status));
    }
}
