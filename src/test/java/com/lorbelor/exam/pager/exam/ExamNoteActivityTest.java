/*
 * Tests the question-note list. A note is edited through a popup and deleted, each change is
 * checked both in the row and on the server, and a note whose question is missing is neither saved
 * nor deleted. The notes helper reads the server's copy, so every change is checked there as well
 * as in the list.
 */
package com.lorbelor.exam.pager.exam;

import static android.os.Looper.getMainLooper;
import static com.lorbelor.exam.pager.exam.SelectExamActivityTest.row;
import static com.lorbelor.exam.pager.home.EaxmFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.ExamQuestionNote;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.Call;

public class ExamNoteActivityTest extends ServerTest {

    /** The user's notes as the server keeps them. */
    private List<ExamQuestionNote> notes() {
        // Holds the response, and stays null until onResponse runs, which is what waitUntil
        // checks. Any error fails the test.
        Object[] got = {null};
        pdc.requestQuestionNoteList(0, new JsonGenericsCallback<List<ExamQuestionNote>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<ExamQuestionNote> list, int id) {
                got[0] = list;
            }
        });
        waitUntil(() -> got[0] != null);
        return (List<ExamQuestionNote>) got[0];
    }

    @Test
    public void aNoteIsEditedInThePopupAndDeletedOnTheServer() {
        login();
        ListView list = Robolectric.setupActivity(ExamNoteActivity.class).findViewById(R.id.zlistview);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("发现有人触电，首先应当怎么做？", text(row(list, 0), R.id.tv_question));
        assertEquals("先断开电源，再施救。", text(row(list, 0), R.id.tv_note));
        assertEquals("2024-05-01 10:00", text(row(list, 0), R.id.tv_date));

        row(list, 0).findViewById(R.id.layout_edit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Runs the main looper for 100 ms so that the popup's posted setup finishes before its
        // content is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View content = popup.getContentView();
        EditText input = content.findViewById(R.id.et_input);
        assertEquals("先断开电源，再施救。", input.getText().toString());
        input.setText("先切断电源，再施救。");
        content.findViewById(R.id.btn_right).performClick();
        // Saving closes the popup at once. The row text and the server note update when the
        // response comes back.
        assertFalse(popup.isShowing());
        waitUntil(() -> "先切断电源，再施救。".equals(text(row(list, 0), R.id.tv_note)));
        assertEquals("先切断电源，再施救。", notes().get(0).note);

        row(list, 0).findViewById(R.id.layout_del).performClick();
        // A delete removes the row only after the server has removed the note.
        waitUntil(() -> list.getCount() == 0);
        assertEquals(0, notes().size());
    }

    @Test
    public void aNoteWithoutItsQuestionIsNeitherSavedNorDeleted() {
        login();
        ListView list = Robolectric.setupActivity(ExamNoteActivity.class).findViewById(R.id.zlistview);
        waitUntil(() -> list.getCount() == 1);
        ((ExamQuestionNote) list.getItemAtPosition(0)).question = null;

        row(list, 0).findViewById(R.id.layout_del).performClick();
        assertEquals("删除失败！", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.layout_edit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_right).performClick();
        assertEquals("修改失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        assertEquals("先断开电源，再施救。", notes().get(0).note);
    }
}
