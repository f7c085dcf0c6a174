/*
 * Tests registration. The login screen's register button opens RegActivity, which loads roles into
 * a spinner and picks a department through DepSelectActivity for a result. The test submits the
 * form, closes the success dialog, then confirms the new account cannot log in until it is
 * approved. A second test walks the form's checks in the order they fire, and a third checks
 * DepInfo lookups on a parsed tree.
 */
package com.lorbelor.exam.pager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.DepInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;

public class RegActivityTest extends ServerTest {

    private static String title() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no dialog has been shown, so waitUntil can poll before one appears.
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    private static String message() {
        // Assumes a dialog has already been shown.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newUserIsRegisteredAwaitingApproval() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login.findViewById(R.id.btn_reg));
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Spinner roles = reg.findViewById(R.id.sp_role);
        waitUntil(() -> roles.getAdapter() != null);
        // Four roles load, and the one at index 2 is selected.
        assertEquals(4, roles.getAdapter().getCount());
        assertEquals("安全员", roles.getAdapter().getItem(2).toString());
        roles.setSelection(2);

        tap(reg.findViewById(R.id.tv_dep));
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        // The department picker is started for a result with request code 40.
        assertEquals(40, pick.requestCode);
        DepSelectActivity picker = Robolectric.buildActivity(DepSelectActivity.class, pick.intent).setup().get();
        ListView deps = picker.listView;
        waitUntil(() -> deps.getAdapter() != null);
        assertEquals(8, deps.getCount());
        assertEquals("变电运维二班", deps.getItemAtPosition(2).toString());
        // Position 2 is the third of the eight departments; the picker returns it and finishes.
        deps.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is not delivered to RegActivity by itself, so the test hands it back
        // with the same intent.
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("变电运维二班", ((TextView) reg.findViewById(R.id.tv_dep)).getText().toString());

        type(reg, R.id.et_realname, "赵六");
        type(reg, R.id.et_pwd1, "abc123");
        type(reg, R.id.et_pwd2, "abc123");
        type(reg, R.id.et_phone, "13800000009");
        tap(reg.findViewById(R.id.btn_ok));
        waitUntil(() -> "注册成功".equals(title()));
        // The dialog's positive button closes the registration screen.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(reg.isFinishing());

        final String[] refusal = new String[1];
        // onResponse also sets the marker, so a successful login ends the wait too and then fails
        // the check below.
        pdc.newLogin(this, "13800000009", "abc123", pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refusal[0] = e.getMessage();
            }

            @Override
            public void onResponse(Object response, int id) {
                refusal[0] = "logged in";
            }
        });
        waitUntil(() -> refusal[0] != null);
        assertEquals("账号待审核", refusal[0]);
    }

    @Test
    public void checksRunInOrder() {
        // No role list: the request fails, so no role can be chosen.
        pdc.baseUrl = "http://localhost:1/";
        RegActivity reg = Robolectric.setupActivity(RegActivity.class);
        waitUntil(() -> "获取角色列表失败!".equals(ShadowToast.getTextOfLatestToast()));
        DepInfo dep = new DepInfo();
        dep.id = 11;
        dep.name = "变电运维一班";
        // Each fill[i] clears check i, so the next tap shows check i+1; the phone is typed before
        // the second password, so the mismatch appears because et_pwd2 is still empty.
        Runnable[] fill = {
            () -> type(reg, R.id.et_realname, "赵六"),
            () -> type(reg, R.id.et_pwd1, "abc123"),
            () -> type(reg, R.id.et_phone, "13800000009"),
            () -> type(reg, R.id.et_pwd2, "abc123"),
            () -> {
                tap(reg.findViewById(R.id.tv_dep));
                // The chosen department is passed back as the "depInfo" extra without running the
                // picker.
                shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().putExtra("depInfo", dep));
            },
        };
        // Six messages against five fills: the last tap reaches the role check, which cannot pass
        // because the roles never loaded.
        String[] expected = {"姓名不能为空!", "密码不能为空!", "手机号不能为空!", "两次密码输入不一致!", "请选择单位部门!", "请选择职位!"};
        for (int i = 0; i < expected.length; i++) {
            tap(reg.findViewById(R.id.btn_ok));
            assertEquals(expected[i], message());
            if (i < fill.length) {
                fill[i].run();
            }
        }
    }

    @Test
    public void departmentLookupsPassDepartmentsWithoutUserOrChildLists() {
        // A root with children 11 and 12, where 12 lists an employee with user id 7.
        DepInfo tree = JSON.parseObject("{\"id\":1,\"subList\":[{\"id\":11},{\"id\":12,\"emps\":[{\"userId\":7}]}]}", DepInfo.class);
        assertEquals(12, tree.findDep(12).id);
        // An id found nowhere in the tree gives null.
        assertNull(tree.findDep(99));
        assertEquals(12, tree.findDepByUserId(7).id);
    }
}
