package com.lorbelor.exam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.http.JsonCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;
import server.ExamServer;

/** Base of the tests: a fresh exam server stand-in on loopback for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ExamServer server;
    protected PublicDataControl pdc;

    @Before
    public void startServer() throws IOException {
        server = ExamServer.start(0);
        System.setProperty("exam.server", server.url());
        pdc = LApplication.app.pdc;
    }

    /** Also runs what a test left on the main looper: butterknife re-enables its (static) click debouncer there. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Taps a view the way a user does: the main looper runs before the next tap. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the answers come from okhttp's thread. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in through the app's own call. */
    protected void login() {
        login("13800000001", "123456");
    }

    protected void login(String name, String password) {
        pdc.newLogin(this, name, password, pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
        waitUntil(() -> pdc.currentUser != null);
    }

    /** A callback that only records that the server said yes. */
    protected static JsonCallback done(boolean[] done) {
        return new JsonCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                done[0] = true;
            }
        };
    }
}
