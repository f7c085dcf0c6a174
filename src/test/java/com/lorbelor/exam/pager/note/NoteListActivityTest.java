/*
 * Drives NoteListActivity for the seeded notebook 安规笔记 with id 1. It covers paging, keyword
 * search, edit mode for deleting and moving ticked notes, and the add buttons. The server lists
 * notes newest first, so the seeded note 两票三制 is always the last row. Notes are added through
 * NoteTest before open() so they appear in the first load.
 */
package com.lorbelor.exam.pager.note;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.model.NoteInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class NoteListActivityTest extends NoteTest {

    /**
     * Set by open() together with list.
     */
    private NoteListActivity activity;
    private ListView list;

    /** Opens the seeded notebook 安规笔记 as its row in NoteBookListActivity does, and waits for count rows. */
    private void open(int count) {
        // The seeded notebook comes first; it has id 1, which the other calls use.
        NoteBook nb = notebooks().get(0);
        activity = Robolectric.buildActivity(NoteListActivity.class,
                new Intent().putExtra("nb", nb)).setup().get();
        list = activity.findViewById(R.id.zlistview);
        waitUntil(() -> list.getCount() == count);
        // The screen takes its title from the notebook passed in.
        assertEquals("安规笔记", activity.getTitle().toString());
    }

    private String title(int row) {
        return ((NoteInfo) list.getItemAtPosition(row)).title;
    }

    @Test
    public void notesArePagedAndARowOpensItsDetail() {
        for (int i = 1; i <= 16; i++) {
            addNote(1, "笔记" + i);
        }
        // 16 added notes plus the seeded one make 17, but the first page shows 16.
        open(16);
        list.setSelection(15);
        // Scrolling to the last row loads the next page, which holds only the seeded, oldest note.
        waitUntil(() -> list.getCount() == 17);
        assertEquals("两票三制", title(16));

        shadowOf(list).performItemClick(16);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("两票三制", ((NoteInfo) next.getSerializableExtra("note")).title);
    }

    @Test
    public void keywordSearchListsOnlyMatchingNotes() {
        addNote(1, "变压器巡视");
        open(2);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("变压器");
        // The IME search action starts the keyword query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("变压器巡视", title(0));
    }

    @Test
    public void editModeDeletesAndMovesTheTickedNotes() {
        int other = addNotebook("电工笔记");
        addNote(1, "甲");
        addNote(1, "乙");
        // The seeded note plus 甲 and 乙 make 3 rows, with 乙 newest at the top.
        open(3);
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_control).getVisibility());
        // Edit mode shows the delete and move controls and hides the add menu.
        assertEquals(View.GONE, activity.findViewById(R.id.right_menu).getVisibility());

        assertEquals("乙", title(0));
        shadowOf(list).performItemClick(0);
        // In edit mode a row click ticks the note instead of opening it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_del).performClick();
        waitUntil(() -> list.getCount() == 2);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Lets the delete's list refresh settle before the next tick.
        shadowOf(getMainLooper()).idle();

        assertEquals("甲", title(0));
        shadowOf(list).performItemClick(0);
        activity.findViewById(R.id.btn_move).performClick();
        // Item 1 of the move dialog is the added notebook 电工笔记, after the seeded one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("移动成功！", ShadowToast.getTextOfLatestToast());
        List<NoteInfo> moved = notes(other);
        assertEquals(1, moved.size());
        assertEquals("甲", moved.get(0).title);
        // The seeded note is all that remains in notebook 1.
        assertEquals("两票三制", notes(1).get(0).title);
    }

    @Test
    public void addButtonsOpenAddNoteForThisNotebook() {
        open(1);
        activity.findViewById(R.id.action_note_text).performClick();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), text.getComponent().getClassName());
        // Both buttons pass this notebook's id as nbId.
        assertEquals(1, text.getIntExtra("nbId", 0));
        // Clears main-thread work between the two button taps.
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.action_note_pic).performClick();
        Intent pic = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals(1, pic.getIntExtra("nbId", 0));
        assertTrue(new File(pic.getStringExtra("picpath")).isFile());
    }
}
