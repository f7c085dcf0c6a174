/*
 * Checks that NoteDetailActivity loads a note by id from the server and shows its title, text and
 * pictures. Tapping a picture opens the image viewer at that position, and the edit menu hands the
 * note to AddNoteActivity. An unknown id ends in an error toast.
 */
package com.lorbelor.exam.pager.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.NoteInfo;
import com.zxl.zxlapplibrary.activity.image.ImageViewPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NoteDetailActivityTest extends NoteTest {

    /** Starts the screen with a note that carries only its id: what it shows comes from noteDetail. */
    private NoteDetailActivity open(int id) {
        // Only the id is set, so anything shown must come from the server's detail call.
        NoteInfo note = new NoteInfo();
        note.id = id;
        return Robolectric.buildActivity(NoteDetailActivity.class, new Intent().putExtra("note", note)).setup().get();
    }

    @Test
    public void detailShowsTheNoteAndItsPicturesOpenTheViewer() {
        int id = addNote(1, "带图笔记", takePhoto(), takePhoto());
        NoteDetailActivity activity = open(id);
        TextView title = activity.findViewById(R.id.tv_title);
        waitUntil(() -> "带图笔记".equals(title.getText().toString()));
        // addNote stores the title followed by 的正文 as content.
        assertEquals("带图笔记的正文", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pics).getVisibility());
        LinearLayout pics = activity.findViewById(R.id.container_pics);
        // One image view per uploaded picture.
        assertEquals(2, pics.getChildCount());
        // Pictures load asynchronously; the tap waits until the second has a drawable.
        waitUntil(() -> ((ImageView) pics.getChildAt(1)).getDrawable() != null);

        pics.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer opens at the tapped picture's index, and the list holds both URLs.
        assertEquals(1, viewer.getIntExtra("imgIndex", 0));
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) viewer.getSerializableExtra("imgUrlList");
        assertEquals(2, urls.size());

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), edit.getComponent().getClassName());
        NoteInfo note = (NoteInfo) edit.getSerializableExtra("note");
        assertNotNull(note);
        // Edit passes the loaded note with the same id on to AddNoteActivity.
        assertEquals(id, note.id);
    }

    @Test
    public void aMissingNoteIsShownAsATip() {
        // No note has id 999, so loading fails and the server's message is shown in the toast.
        open(999);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载笔记出错：笔记不存在", ShadowToast.getTextOfLatestToast());
    }
}
