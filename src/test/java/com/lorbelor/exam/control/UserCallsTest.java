/*
 * Calls login, modPwd and autoLogin on the shared PublicDataControl directly and runs the main
 * looper until the callbacks report back. Both callback makers write one field, answer, with
 * either the error's message or "ok".
 */
package com.lorbelor.exam.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.http.JsonCallback;
import com.zxl.zxlapplibrary.control.LoginControl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Call;
import okhttp3.Response;

/** The user calls of PublicDataControl no screen of the launcher's path sends. */
public class UserCallsTest extends ServerTest {
    /**
     * callback() clears this field but loginCallback() does not, so before reusing a login
     * callback a test clears it by hand.
     */
    private String answer;

    private JsonCallback<Object> callback() {
        answer = null;
        return new JsonCallback<Object>() {
            @Override
            public Object parseNetworkResponse(Response response, int id) {
                // Nothing is parsed, because only success or failure matters here.
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                answer = e.getMessage();
            }

            @Override
            public void onResponse(Object response, int id) {
                answer = "ok";
            }
        };
    }

    private PublicDataControl.LoginCallback loginCallback() {
        return pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer = e.getMessage();
            }

            @Override
            public void onResponse(Object response, int id) {
                answer = "ok";
            }
        };
    }

    @Test
    public void loginByMobileSetsCurrentUser() {
        pdc.login(this, "13800000002", "123456", loginCallback());
        // The wait also ends on an error, so a failed login fails at once on the null user instead
        // of waiting out ten seconds.
        waitUntil(() -> pdc.currentUser != null || answer != null);
        assertEquals("李四", pdc.currentUser.uRealname);
    }

    @Test
    public void modPwdNeedsTheOldPassword() {
        login();
        pdc.modPwd("654321", "bad", callback());
        waitUntil(() -> answer != null);
        assertEquals("原密码错误", answer);

        // A fresh callback() clears answer, so this wait sees only the second reply.
        pdc.modPwd("654321", "123456", callback());
        waitUntil(() -> answer != null);
        assertEquals("ok", answer);
        pdc.logout();
        answer = null;
        // Logging in again with the new password shows that the server kept the change.
        login("13800000001", "654321");
        assertEquals("13800000001", pdc.currentUser.uPhone);
    }

    @Test
    public void autoLoginUsesTheSavedLoginOnly() {
        PublicDataControl.LoginCallback callback = loginCallback();
        // With no saved login, autoLogin answers "ok" before the looper runs and leaves
        // currentUser null.
        pdc.autoLogin(this, callback);
        assertEquals("ok", answer);
        assertNull(pdc.currentUser);

        // Once a name and its password are saved through LoginControl, the next autoLogin sends
        // them and logs that user in.
        LoginControl.saveLoginName(RuntimeEnvironment.getApplication(), "13800000002");
        LoginControl.savePasswordForName(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        answer = null;
        pdc.autoLogin(this, callback);
        waitUntil(() -> answer != null);
        assertEquals("李四", pdc.currentUser.uRealname);
    }
}
