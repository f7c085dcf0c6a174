/*
 * Drives AddNoteActivity for new and edited notes against the test server, then reads the server's
 * notes back through NoteTest. The picture grid ends in an add slot, so a note with n pictures
 * shows n + 1 cells. Saving goes through the toolbar menu. A successful save toasts, finishes with
 * RESULT_OK and stores a title taken from the content.
 */
package com.lorbelor.exam.pager.note;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.NoteInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class AddNoteActivityTest extends NoteTest {

    /**
     * Set by open(); each test's views are looked up through it.
     */
    private AddNoteActivity activity;

    /** Starts the screen with its caller's extras and waits until the notebook spinner shows a notebook. */
    private void open(Intent intent) {
        // The screen loads notebooks asynchronously; waiting for a selected spinner view means
        // that list has arrived.
        activity = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
        Spinner sp = activity.findViewById(R.id.sp_notebook);
        waitUntil(() -> sp.getSelectedView() != null);
    }

    private String shownNotebook() {
        return ((TextView) ((Spinner) activity.findViewById(R.id.sp_notebook)).getSelectedView()).getText().toString();
    }

    /** Cells of the picture grid, the add slot last. */
    private int cellCount() {
        // The grid is the first child of layout_pics, and each of its children is a row of cells,
        // so the count sums the rows.
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_pics)).getChildAt(0);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            n += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        }
        return n;
    }

    private ViewGroup cell(int index) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_pics)).getChildAt(0);
        // Rows hold four cells: for example, index 5 is row 1, column 1.
        return (ViewGroup) ((ViewGroup) grid.getChildAt(index / 4)).getChildAt(index % 4);
    }

    private void save() {
        shadowOf(activity).clickMenuItem(R.id.action_save);
    }

    @Test
    public void savedNoteTakesItsTitleFromTheContentAndUploadsTheGalleryPicture() throws Exception {
        int other = addNotebook("电工笔记");
        // The photo also lands in the gallery, so the add slot can pick it below.
        File photo = takePhoto();
        open(new Intent().putExtra("nbId", other));
        assertEquals("电工笔记", shownNotebook());

        // With no pictures, cell 0 is the add slot. Tapping it adds the gallery photo, giving one
        // picture plus the slot.
        cell(0).performClick();
        assertEquals(2, cellCount());
        String content = "变压器巡视时应检查油位、油温、声音是否正常，呼吸器硅胶是否变色，套管有无破损放电痕迹。";
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        save();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper a second so the delayed finish after the success toast runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        List<NoteInfo> saved = notes(other);
        assertEquals(1, saved.size());
        // Long content is cut to its first 16 characters for the title.
        assertEquals(content.substring(0, 16), saved.get(0).title);
        assertEquals(content, saved.get(0).content);
        assertEquals(1, saved.get(0).imgList.size());
        // The server holds exactly the photo's bytes at the note's picture URL.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(saved.get(0).imgList.get(0).imgUrl));
    }

    @Test
    public void emptyContentIsRefusedAndShortContentIsTheWholeTitle() {
        // A picpath extra preloads that picture, so the grid starts at 2 cells.
        open(new Intent().putExtra("picpath", takePhoto().getPath()));
        assertEquals(2, cellCount());
        save();
        // Empty content is refused with a dialog before any request.
        assertEquals("笔记正文不能为空！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) activity.findViewById(R.id.et_content)).setText("验电器检查");
        save();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<NoteInfo> saved = notes(1);
        // The seeded note plus the new one; the newest comes first.
        assertEquals(2, saved.size());
        // Content shorter than 16 characters becomes the whole title.
        assertEquals("验电器检查", saved.get(0).title);
        assertEquals(1, saved.get(0).imgList.size());
    }

    @Test
    public void editedNoteLosesTheRemovedPicturesOnTheServerAndIsSavedInPlace() throws Exception {
        int id = addNote(1, "带图笔记", takePhoto(), takePhoto());
        NoteInfo note = notes(1).get(0);
        assertEquals(id, note.id);
        String url = note.imgList.get(0).imgUrl;
        open(new Intent().putExtra("note", note));
        EditText title = activity.findViewById(R.id.et_title);
        waitUntil(() -> "带图笔记".equals(title.getText().toString()));
        assertEquals("安规笔记", shownNotebook());
        // Two pictures plus the add slot.
        assertEquals(3, cellCount());

        // the second close is tapped before the first answer is handled
        cell(0).findViewById(R.id.btn_close).performClick();
        // The pause lets the first removal request go out before the second close is tapped.
        Thread.sleep(300);
        cell(1).findViewById(R.id.btn_close).performClick();
        waitUntil(() -> cellCount() == 1);
        assertEquals(0, notes(1).get(0).imgList.size());
        // A 404 means the server dropped the picture file, not just the link.
        assertNull(download(url));

        ((EditText) activity.findViewById(R.id.et_content)).setText("改过的正文");
        save();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<NoteInfo> saved = notes(1);
        assertEquals(2, saved.size());
        // Two notes with the same id show the edit updated the note instead of adding one.
        assertEquals(id, saved.get(0).id);
        assertEquals("改过的正文", saved.get(0).content);
    }

    @Test
    public void noteIsNotSavedWithoutANotebook() {
        // With the server down the notebook list fails, so no notebook can be selected.
        server.stop();
        activity = Robolectric.buildActivity(AddNoteActivity.class, new Intent()).setup().get();
        waitUntil(() -> "获取笔记本列表失败!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_content)).setText("验电器检查");
        save();
        // Saving then stops at the missing notebook even though content is present.
        assertEquals("请选择笔记本！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
