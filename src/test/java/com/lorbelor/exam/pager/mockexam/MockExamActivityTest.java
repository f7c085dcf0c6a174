/*
 * Tests the mock exam list screen. It loads three papers, a search narrows the list, and tapping a
 * row starts the detail screen with that paper's id. A search with no match shows the empty tip
 * and hides the list. A failed first load shows an error view whose retry reloads once the server
 * address works again.
 */
package com.lorbelor.exam.pager.mockexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.ExamScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MockExamActivityTest extends ExamScreenTest {

    private static void search(MockExamActivity a, String keyword) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsPapersSearchesShowsEmptyAndOpensOne() {
        MockExamActivity a = Robolectric.setupActivity(MockExamActivity.class);
        ListView list = a.findViewById(R.id.zlistview);
        waitUntil(() -> rows(list) == 3);
        settle();
        // the load-more page after the last one added nothing
        assertEquals(3, rows(list));
        assertEquals("安全规程-第一套", text(row(list, 0), R.id.tv_title));

        // Only one paper matches, and its id is 3.
        search(a, "第二套");
        waitUntil(() -> rows(list) == 1);
        assertEquals("安全规程-第二套", text(row(list, 0), R.id.tv_title));
        tapRow(list, 0);
        Intent i = nextStarted(a);
        assertStarted(MockExamDetailActivity.class, i);
        assertEquals("3", i.getStringExtra("id"));

        search(a, "没有这套");
        waitUntil(() -> rows(list) == 0);
        // With no match the message view shows the empty tip and the list is hidden.
        assertEquals(a.getString(R.string.empty_tip), text(a, R.id.tv_message));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryReloads() {
        String url = server.url();
        // The "exam.server" property is pointed at a port with no server so the first load fails;
        // the real address is saved first.
        System.setProperty("exam.server", "http://localhost:1/");
        MockExamActivity a = Robolectric.setupActivity(MockExamActivity.class);
        waitUntil(() -> a.findViewById(R.id.tv_retry) != null);
        // The address is restored before retry, so the retry's request reaches the live server.
        System.setProperty("exam.server", url);
        click(a, R.id.tv_retry);
        ListView list = a.findViewById(R.id.zlistview);
        waitUntil(() -> rows(list) == 3);
        // Once the reload succeeds, the error view and its retry are gone and the list is visible
        // again.
        assertNull(a.findViewById(R.id.tv_retry));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
