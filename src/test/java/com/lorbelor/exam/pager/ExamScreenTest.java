package com.lorbelor.exam.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.model.PaperInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** Helpers of the exam screens' tests: the server's lists through the app's calls, taps, dialogs. */
public abstract class ExamScreenTest extends ServerTest {

    /** The logged-in user's daily tests as the server lists them (newest first), through pdc.dayEaxm. */
    protected List<DayEaxmInfo> dailyTests(String status) {
        AtomicReference<List<DayEaxmInfo>> got = new AtomicReference<>();
        pdc.dayEaxm(this, pdc.currentUser.uId, "1", "100", status, null, new JsonGenericsCallback<List<DayEaxmInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<DayEaxmInfo> response, int id) {
                got.set(response);
            }
        });
        waitUntil(() -> got.get() != null);
        return got.get();
    }

    /** The logged-in user's formal papers, through pdc.formalExam ("1" taken, "0" untaken). */
    protected List<PaperInfo> formalPapers(String status) {
        AtomicReference<List<PaperInfo>> got = new AtomicReference<>();
        pdc.formalExam(this, pdc.currentUser.uId, status, new JsonGenericsCallback<List<PaperInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<PaperInfo> response, int id) {
                got.set(response);
            }
        });
        waitUntil(() -> got.get() != null);
        return got.get();
    }

    /** Lets the main looper and the server settle (answers that should change nothing). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Taps option row i of the question shown (option_container). */
    protected static void option(Activity a, int i) {
        ((android.view.ViewGroup) a.findViewById(R.id.option_container)).getChildAt(i).performClick();
    }

    /** Picks the options of these flags in the given order ("CA": C then A; "Y" / "N" on true/false). */
    protected static void pick(Activity a, String flags) {
        for (char f : flags.toCharArray()) {
            option(a, f == 'Y' ? 0 : f == 'N' ? 1 : f - 'A');
        }
    }

    /** The message of the dialog shown last; presses its button (DialogInterface.BUTTON_...). */
    protected static String answerDialog(int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    protected static String confirm() {
        return answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    protected static Intent nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) fail("no activity started");
        return i;
    }

    protected static void assertStarted(Class<?> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    /** A tap (down + up) on cell i of an answer card's grid, as a finger makes it. */
    protected static void tapCell(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        View cell = rv.getLayoutManager().findViewByPosition(i);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background colour of cell i of an answer card's grid. */
    protected static int cellColor(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) rv.getLayoutManager().findViewByPosition(i).getBackground()).getColor();
    }

    protected static int color(Activity a, int colorRes) {
        return a.getResources().getColor(colorRes);
    }

    /** Shows a tab page in a plain activity, as its host would. */
    protected static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Number of rows of a list page. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps row i of a list page. */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
