/*
 * Keeps a stack of Robolectric activity controllers whose head is the screen in front, and moves
 * it the way a host would. start() launches the launcher intent and then runs twenty rounds; each
 * round advances the main looper, sleeps so okhttp replies can arrive, and lets host() take one
 * step. Afterwards it reads the front activity's texts, adds the latest dialog's texts if that
 * dialog still shows, and draws the decor view into a bitmap for the PNG.
 */
package com.lorbelor.exam;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.ExamServer;

/**
 * The start command (see README), not a test: surefire runs it only when named. It starts the
 * manifest's launcher activity under Robolectric the way the host does, with the exam server
 * stand-in on loopback: it launches what the activities start, returns results to the activity
 * below when one finishes, and then reports the screen that shows (its activity, its visible
 * texts and target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * push and peek both use the head, so peek() gives the activity in front.
     */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, so the property is set from the server's own
        // url before the launcher is built.
        ExamServer server = ExamServer.start(0);
        System.setProperty("exam.server", server.url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher);
        // Twenty rounds give 5 s of looper time (20 × 250 ms) and at least 1 s of real time (20 ×
        // 50 ms). host() takes at most one step per round, so a chain of more than twenty starts
        // and finishes would still be moving when the report is made.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            host();
        }
        Activity top = stack.peek().get();
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, which is why isShowing is checked.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        View root = top.getWindow().getDecorView();
        // The bitmap takes the size the decor view was laid out with.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + top.getClass().getName());
        System.out.println("Texts: " + texts);
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents can be launched, because the class is taken from the intent's
        // component name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it goes on the stack.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** The host's part: start what was started, and close what finished. */
    private void host() throws ClassNotFoundException {
        for (ActivityController<?> controller : new ArrayList<>(stack)) {
            ShadowActivity shadow = shadowOf(controller.get());
            // getNextStartedActivity removes the intent it returns, so a start is launched once;
            // the round ends at the first one found.
            Intent next = shadow.getNextStartedActivity();
            if (next != null) {
                launch(next);
                return;
            }
        }
        ActivityController<?> top = stack.peek();
        // The last activity is never popped, so peek() below cannot come back empty.
        if (top.get().isFinishing() && stack.size() > 1) {
            stack.pop();
            ShadowActivity finished = shadowOf(top.get());
            top.pause().stop().destroy();
            Activity below = stack.peek().get();
            // The intent names the finished class, and receiveResult delivers the result code and
            // intent that the finished activity set to the activity below.
            Intent request = new Intent().setClass(below, top.get().getClass());
            shadowOf(below).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
            stack.peek().resume();
        }
    }

    /**
     * Walks the tree depth-first in child order. A view that is not shown is skipped together with
     * its whole subtree, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
