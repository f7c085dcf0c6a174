/*
 * Tests the home fragment that lists the user's own papers. A paper is first added to the user's
 * list through pdc, and the fragment is then hosted in a plain AppCompatActivity. Tapping a paper
 * row expands it into question-type sections, and tapping a section starts practice of that
 * section; the quick-access buttons each open their screen. A second test covers a user with no
 * papers and a reload after the server has stopped. The static helpers are public so other tests
 * can reuse them.
 */
package com.lorbelor.exam.pager.home;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.pager.exam.ExamDetailActivity;
import com.lorbelor.exam.pager.exam.ExamFavActivity;
import com.lorbelor.exam.pager.exam.ExamWrongActivity;
import com.lorbelor.exam.pager.exam.SelectExamActivity;
import com.lorbelor.exam.pager.note.NoteBookListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EaxmFragmentTest extends ServerTest {

    /** The row at that position, laid out as the screen shows it. */
    public static View row(RecyclerView rv, int position) {
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // a fixed 480x800 first; otherwise findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Tapping the view starts that screen (with that "flag" extra, -1 for none). */
    public static void opens(AppCompatActivity host, View view, Class<?> screen, int flag) {
        view.performClick();
        shadowOf(getMainLooper()).idle(); // bound clicks stay debounced until the looper runs
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // -1 is the default when the intent has no "flag" extra, so passing -1 asserts that the
        // extra is absent.
        assertEquals(flag, intent.getIntExtra("flag", -1));
    }

    @Test
    public void papersExpandIntoSectionsThatOpenPracticeAndTheButtonsOpenTheirScreens() {
        login();
        ExamInfo paper2 = new ExamInfo();
        // Paper 2 is added to the user's list, and the test waits for its callback so that the
        // fragment then finds two papers.
        paper2.eId = 2;
        boolean[] added = {false};
        pdc.addMyExam(paper2, done(added));
        waitUntil(() -> added[0]);

        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EaxmFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.recyleview);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, host.findViewById(R.id.tv_no_list).getVisibility());
        // Row 1 is the paper just added.
        assertEquals("电工基础", text(row(rv, 1), R.id.tv_title));

        // the second paper expands into its two sections below it
        row(rv, 1).performClick();
        // Two paper rows plus the two inserted sections make 4 items, and the header's icon
        // switches to the drop-down image.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(R.mipmap.ic_drop_v, shadowOf(((ImageView) row(rv, 1).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        // The sections are inserted right after their paper, at positions 2 and 3, so row 3 is the
        // second section.
        assertEquals("判断题", text(row(rv, 3), R.id.tv_type_name));

        // its second section opens practice of that section's questions
        row(rv, 3).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // typeIndex counts from zero, so 1 is the second section.
        assertEquals(1, intent.getIntExtra("typeIndex", -1));
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        TextView index = detail.findViewById(R.id.tv_question_index);
        // That section holds two questions, so the index reads 1/2 once they have loaded.
        waitUntil(() -> "1/2".equals(index.getText().toString()));
        assertEquals("并联电路中各支路两端的电压相等。", text(detail.getWindow().getDecorView(), R.id.tv_question));

        // A second tap collapses the paper, and the count drops back to the 2 papers.
        row(rv, 1).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());

        opens(host, host.findViewById(R.id.tool_bar_right), SelectExamActivity.class, -1);
        // The same SelectExamActivity opens with no flag from the toolbar and with flag 1 from
        // layout_2.
        opens(host, host.findViewById(R.id.layout_2), SelectExamActivity.class, 1);
        opens(host, host.findViewById(R.id.layout_1), NoteBookListActivity.class, -1);
        opens(host, host.findViewById(R.id.layout_3), ExamWrongActivity.class, -1);
        opens(host, host.findViewById(R.id.layout_4), ExamFavActivity.class, -1);
    }

    @Test
    public void aUserWithoutPapersSeesTheHintAndAFailedReloadATip() {
        // This second account has no papers, so the hint is shown.
        login("13800000002", "123456");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EaxmFragment()).commitNow();
        View hint = controller.get().findViewById(R.id.tv_no_list);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);

        server.stop();
        // With the server stopped, the reload on resume fails and shows the error toast.
        controller.pause().resume();
        waitUntil(() -> "获取个人试卷列表出错！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
