/*
 * Checks that BaseUrlActivity requires an address and that a saved address becomes pdc.baseUrl.
 * The saved address must also serve the very next request, here the login.
 */
package com.lorbelor.exam.pager.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.pager.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BaseUrlActivityTest extends ServerTest {

    @Test
    public void addressIsRequiredAndTakesTheNextRequest() {
        BaseUrlActivity activity = Robolectric.setupActivity(BaseUrlActivity.class);
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // An empty save toasts and changes nothing: the base URL stays unset and no screen opens.
        assertNull(pdc.baseUrl);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The configured default now leads nowhere: only the typed address can answer.
        System.setProperty("exam.server", "http://localhost:1/");
        ((EditText) activity.findViewById(R.id.et_base_url)).setText("localhost:" + server.port());
        tap(activity.findViewById(R.id.btn_save));
        // The typed host:port has no scheme, yet the stored value equals the server's full URL, so
        // the screen builds it.
        assertEquals(server.url(), pdc.baseUrl);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default property now points at port 1, so a successful login proves requests use the
        // typed address.
        login();
    }
}
