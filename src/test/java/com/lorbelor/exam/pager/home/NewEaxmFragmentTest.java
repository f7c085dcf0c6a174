/*
 * Hosts the new-papers fragment, waits for its three papers, searches with the keyboard's search
 * action and checks that tapping the single match starts the mock exam detail screen with that
 * paper's id.
 */
package com.lorbelor.exam.pager.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.ExamScreenTest;
import com.lorbelor.exam.pager.mockexam.MockExamDetailActivity;

import org.junit.Test;

public class NewEaxmFragmentTest extends ExamScreenTest {

    @Test
    public void listsPapersSearchesAndOpensOne() {
        NewEaxmFragment f = new NewEaxmFragment();
        host(f);
        ListView list = f.getView().findViewById(R.id.zlistview);
        waitUntil(() -> rows(list) == 3);
        // After settling, the count is checked again so that no extra page was appended past the
        // three.
        settle();
        assertEquals(3, rows(list));
        EditText et = f.getView().findViewById(R.id.et_search);
        et.setText("电工");
        // The search runs on the editor action, not as the text changes.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 1);
        assertEquals("电工基础-第一套", text(row(list, 0), R.id.tv_title));
        tapRow(list, 0);
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertStarted(MockExamDetailActivity.class, i);
        assertEquals("2", i.getStringExtra("id"));
    }
}
