/*
 * Registration screen. onCreate binds the views and requests the role list, and the response to
 * that request fills the role spinner. Tapping the department field opens DepSelectActivity, and
 * its result stores the chosen department id in regUser. The confirm button checks the form in a
 * fixed order, copies name and phone into regUser, and sends the user to pdc.regUser with the
 * selected role id, the station text and the password. A progress dialog covers the request;
 * success shows a dialog whose button closes the screen, and failure shows an error tip.
 */
package com.lorbelor.exam.pager.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DepInfo;
import com.lorbelor.exam.model.RoleInfo;
import com.lorbelor.exam.model.UserInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RegActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.sp_role)
    Spinner sp_role;
    @BindView(R.id.et_station)
    EditText et_station;

    /**
     * Collects registration data across callbacks: depId comes from the department picker, while
     * realName and phone are set only after every check in onBtnOk passes.
     */
    UserInfo regUser = new UserInfo();
    /**
     * Set by the spinner listener and cleared by onNothingSelected; while it is null, onBtnOk
     * refuses to submit.
     */
    RoleInfo selectedRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("注册");
        loadRoleList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow finishes the screen; the item is still passed to super
            // afterward.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 40 matches the one used in onTvDep, so only the department picker's OK
        // result is handled here; the picker must put a DepInfo under the "depInfo" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 40) {
            DepInfo depInfo = (DepInfo) data.getSerializableExtra("depInfo");
            tv_dep.setText(depInfo.name);
            regUser.depId = depInfo.id;
        }
    }

    private void loadRoleList() {
        // If this request fails, the spinner never gets an adapter, so selectedRole stays null and
        // registration cannot go ahead.
        pdc.requestRoleList(new JsonGenericsCallback<List<RoleInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorTip("获取角色列表失败!");
                LogUtils.e("error get rolelist " + call.request().url().toString(), e);
            }

            @Override
            public void onResponse(List<RoleInfo> response, int id) {
                roleInfoList = response;
                initSpRole();
            }
        });
    }

    /**
     * Set only by the role-list callback, just before initSpRole reads it.
     */
    List<RoleInfo> roleInfoList;

    private void initSpRole() {
        // ArrayAdapter shows each RoleInfo by its toString() value.
        ArrayAdapter<RoleInfo> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, roleInfoList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_role.setAdapter(adapter);
        sp_role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRole = (RoleInfo) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedRole = null;
            }
        });
    }

    @OnClick(R.id.tv_dep)
    public void onTvDep(View view) {
        // Request code 40 ties this launch to the handler in onActivityResult.
        startActivityForResult(new Intent(context, DepSelectActivity.class), 40);
    }

    @OnClick(R.id.btn_ok)
    public void onBtnOk(View view) {
        String name = et_realname.getText().toString();
        String pwd1 = et_pwd1.getText().toString();
        String pwd2 = et_pwd2.getText().toString();
        String phone = et_phone.getText().toString();
        String station = et_station.getText().toString();
        // The checks run in order and stop at the first failure, each showing one message box:
        // name, password, phone, password match, department, then role. For example, pwd1 "abc"
        // with pwd2 empty passes the first three checks and fails the match check. The station
        // field is not checked and may be empty.
        if (StringUtils.isEmpty(name)) {
            ToolsUtil.msgbox(context, "姓名不能为空!");
        } else if (StringUtils.isEmpty(pwd1)) {
            ToolsUtil.msgbox(context, "密码不能为空!");
        } else if (StringUtils.isEmpty(phone)) {
            ToolsUtil.msgbox(context, "手机号不能为空!");
        } else if (!pwd1.equals(pwd2)) {
            ToolsUtil.msgbox(context, "两次密码输入不一致!");
        } else if (regUser.depId == 0) {
            ToolsUtil.msgbox(context, "请选择单位部门!");
        }  else if (selectedRole==null){
            ToolsUtil.msgbox(context, "请选择职位!");
        } else {

            // Form values are written into regUser only here, so a failed check leaves its name
            // and phone unchanged.
            regUser.realName = name;
            regUser.phone = phone;

            // The indeterminate dialog is final so that either callback can dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后", "验证中...", true);
            pdc.regUser(regUser, selectedRole.id, station, pwd1, new JsonCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    showErrorTip("注册失败:" + e.getLocalizedMessage());
                    LogUtils.e("reg error", e);
                }

                @Override
                public void onResponse(Object response, int id) {
                    progressDialog.dismiss();
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("注册成功")
                            .setMessage("审核通过后即可登录!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // overridePendingTransition right after finish() applies the
                                    // app's own enter and exit animations to this close.
                                    finish();
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                                }
                            })
                            .show();

                }
            });

        }
    }
}
