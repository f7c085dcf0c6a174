/*
 * Drives NoteBookListActivity: adding a notebook, renaming and deleting it through swipe menus,
 * and opening a notebook. It also checks the two note buttons, which open AddNoteActivity only
 * while a notebook exists. Add and rename share one dialog, and answerDialog both reads the
 * prefilled name and submits a new one.
 */
package com.lorbelor.exam.pager.note;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.NoteBook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class NoteBookListActivityTest extends NoteTest {

    /**
     * Set by open() together with list; the helpers read both.
     */
    private NoteBookListActivity activity;
    private ListView list;

    /** Opens the screen and waits for the seeded notebook 安规笔记. */
    private void open() {
        activity = Robolectric.setupActivity(NoteBookListActivity.class);
        list = activity.findViewById(R.id.slideListView);
        // The server seeds exactly one notebook, so a count of 1 means the first load is done.
        waitUntil(() -> list.getCount() == 1);
        assertEquals("安规笔记", ((NoteBook) list.getItemAtPosition(0)).name);
    }

    /** Types into the notebook dialog and taps 确定; returns the name it was prefilled with. */
    private static String answerDialog(String name) {
        // Add and rename use the same titled dialog, whose view is a bare EditText.
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("添加笔记本", shadowOf(dlg).getTitle().toString());
        EditText et = (EditText) shadowOf(dlg).getView();
        String prefilled = et.getText().toString();
        et.setText(name);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return prefilled;
    }

    /** Swipes a row to the left and taps the menu button with that text. */
    private void swipeAndTap(int row, String button) {
        ViewGroup rowView = (ViewGroup) list.getChildAt(row);
        // Touches at mid-height of the row so all three events hit the same row.
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down at x 300, a move to 150 and an up at 100, 50 ms apart, make a leftward swipe that
        // reveals the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        // Only a visible TextView counts, so a menu the swipe did not reveal fails the helper.
        for (int i = 0; i < rowView.getChildCount(); i++) {
            View v = rowView.getChildAt(i);
            if (v instanceof TextView && button.equals(((TextView) v).getText().toString())
                    && v.getVisibility() == View.VISIBLE) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + button + " button shown");
    }

    @Test
    public void notebookIsAddedRenamedAndOpened() {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        answerDialog("电工笔记");
        waitUntil(() -> list.getCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Drains pending main-thread work before the swipe reads row views.
        shadowOf(getMainLooper()).idle();

        swipeAndTap(1, "修改");
        // Rename prefills the dialog with the current name.
        assertEquals("电工笔记", answerDialog("电工基础"));
        waitUntil(() -> "电工基础".equals(((NoteBook) list.getItemAtPosition(1)).name));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteListActivity.class.getName(), next.getComponent().getClassName());
        // The row click passes the renamed notebook itself as the nb extra.
        assertEquals("电工基础", ((NoteBook) next.getSerializableExtra("nb")).name);
    }

    @Test
    public void deletedLastNotebookMakesBothNoteButtonsAskForOne() {
        open();
        swipeAndTap(0, "删除");
        waitUntil(() -> list.getCount() == 0);
        // Deleting the only row empties the server's list too.
        assertTrue(notebooks().isEmpty());

        activity.findViewById(R.id.action_note_text).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("添加笔记本", shadowOf(first).getTitle().toString());
        first.dismiss();
        // The first dialog must be gone before the second tap, so that assertNotSame below proves
        // a new dialog opened.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.action_note_pic).performClick();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("添加笔记本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // With no notebook, neither button starts a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noteButtonsOpenAddNoteThePictureOneWithANewPhoto() {
        open();
        activity.findViewById(R.id.action_note_text).performClick();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), text.getComponent().getClassName());
        // The text button sends no picture.
        assertFalse(text.hasExtra("picpath"));
        // Clears main-thread work between the two button taps.
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.action_note_pic).performClick();
        Intent pic = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), pic.getComponent().getClassName());
        // The picture button first takes a photo and passes a path to an existing file.
        assertTrue(new File(pic.getStringExtra("picpath")).isFile());
    }
}
