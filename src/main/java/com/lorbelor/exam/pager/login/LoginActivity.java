/*
 * Login screen that pre-fills both fields from stored credentials and checks that neither is
 * empty. It sends the login through the shared PublicDataControl. On success it stores the
 * credentials and opens MainActivity after a short pause. The IME Enter action on the password
 * field runs the same handler as the login button. Back closes every activity tracked by
 * ActivityCollector, and the register button opens RegActivity.
 */
package com.lorbelor.exam.pager.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.util.ActivityCollector;
import com.zxl.zlibrary.tool.LToast;
import com.zxl.zxlapplibrary.control.LoginControl;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.view.ClearEditText;

import okhttp3.Call;

/**
 * 登录界面
 */
public class LoginActivity extends LActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_loginname)
    ClearEditText et_loginname;
    @BindView(R.id.et_loginpwd)
    ClearEditText et_loginpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        // Only IME_NULL, the action id sent for an Enter key press, triggers login; returning
        // false leaves the event to the editor's default handling.
        et_loginpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_NULL)
                    onBtnLogin(null);
                return false;
            }
        });

        // When no name was ever saved, both fields stay empty; otherwise the password stored for
        // that name is filled in too.
        String loginname = LoginControl.readLoginName(this);
        if (!TextUtils.isEmpty(loginname)) {
            et_loginname.setText(loginname);
            String loginpwd = LoginControl.readPasswordForName(this, loginname);
            et_loginpwd.setText(loginpwd);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass is never called and false is returned for every key; back closes every
        // collected activity instead of just this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
        }
        return false;
    }

    @OnClick(R.id.btn_save)
    public void onBtnLogin(View view) {
        final String loginname = et_loginname.getText().toString();
        final String password = et_loginpwd.getText().toString();

        // The name is checked before the password, so with both empty only the name field shakes
        // and only its toast shows.
        if (TextUtils.isEmpty(loginname)) {
            et_loginname.setShakeAnimation();
            LToast.normal("请输入手机号!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            et_loginpwd.setShakeAnimation();
            LToast.normal("请输入密码!");
            return;
        }
        // The indeterminate dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "验证中...", true);
        pdc.newLogin(HTTP_TASK_TAG, loginname, password, pdc.new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                LogUtils.e(TAG, e);
                // The exception message is shown to the user as is, and the typed fields are kept
                // for another try.
                LToast.normal(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                // Credentials are saved only after a successful response; LoadingActivity reads
                // these same entries for auto-login on the next launch.
                LoginControl.saveLoginName(context, loginname);
                LoginControl.savePasswordForName(context, loginname, password);

                progressDialog.dismiss();
                LToast.normal("登录成功");
                // The 1000 ms delay lets the success toast show before switching to MainActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // RESULT_OK tells a caller that started this screen for a result that
                        // login succeeded.
                        setResult(Activity.RESULT_OK);
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    }
                }, 1000);
            }
        });
    }

    @OnClick(R.id.btn_reg)
    public void onBtnReg(View view) {
        startActivity(new Intent(context, RegActivity.class));
    }
}
