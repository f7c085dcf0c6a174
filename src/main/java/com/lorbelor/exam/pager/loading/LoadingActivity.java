/*
 * Splash screen that tries to log in with stored credentials and then closes itself. onCreate
 * shows the splash layout and calls login. login reads the saved login name and that name's
 * password through LoginControl. If either is missing, it leaves after a short delay; otherwise it
 * sends a login request through the shared PublicDataControl. Each exit path dismisses the
 * progress dialog, calls loadingFinish on that control and finishes the activity. checkAutoUpdate
 * and installUpdate ask VersionControl whether a newer build exists, then either install it or
 * fall back to login.
 */
package com.lorbelor.exam.pager.loading;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.control.LoginControl;
import com.zxl.zxlapplibrary.control.VersionControl;
import com.zxl.zxlapplibrary.util.InstallApkUtil;
import com.zxl.zxlapplibrary.util.LogUtils;

import okhttp3.Call;

public class LoadingActivity extends LActivity {

    private static final String TAG = LoadingActivity.class.getSimpleName();
    /**
     * Shared version state held by the application object; installUpdate reads its apkUrl, must,
     * versionName and updateInfo fields.
     */
    public VersionControl vc = LApplication.app.vc;
    /**
     * Set by login from LoginControl; loginPwd is only read from storage when a login name exists.
     */
    private String loginName;
    private String loginPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        login();
    }

    /**
     * 尝试登录
     */
    private void login() {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("尝试自动登陆");
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        final PublicDataControl pdc = LApplication.app.pdc;
        loginName = LoginControl.readLoginName(context);
        // Passwords are stored per name, so the lookup needs a non-empty name first.
        if (!TextUtils.isEmpty(loginName)) {
            loginPwd = LoginControl.readPasswordForName(context, loginName);
        }
        // An empty name or password rules out auto-login; the 500 ms delay keeps the splash on
        // screen briefly before leaving.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pd.dismiss();
                    finish();
                    // loadingFinish is called on every exit path, whether or not a login request
                    // was sent.
                    pdc.loadingFinish();
                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                }
            }, 500);
        } else {
            // Success and failure both end the splash; failure only logs the error and leaves the
            // stored credentials as they are.
            pdc.newLogin(HTTP_TASK_TAG, loginName, loginPwd, pdc.new LoginCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, e);
                    pd.dismiss();
                    pdc.loadingFinish();
                    finish();
                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                }

                @Override
                public void onResponse(Object response, int id) {
                    pd.dismiss();
                    pdc.loadingFinish();
                    // Unlike the error path, success skips overridePendingTransition, so the
                    // default transition animation plays.
                    finish();
                }
            });
        }
    }

    /**
     * 检查更新
     */
    private void checkAutoUpdate() {
        // Both checks must pass before the server is queried; if either returns false, the method
        // returns without any message.
        if (!vc.checkAutoUpdate()) {
            return;
        }
        if (!vc.isFirUpdateAvailable()) {
            return;
        }
        vc.requestFirVersion(vc.new FirVersionCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("Request fir server fail", e);
            }

            @Override
            public void onResponse(Object response, int id) {
                // isActive keeps a late response from acting on an activity that is no longer
                // active.
                if (isActive) {
                    // A positive checkVersion result starts the install; zero or negative falls
                    // back to the login flow.
                    if (vc.checkVersion() > 0) {
                        installUpdate();
                    } else {
                        login();
                    }
                }
            }
        });
    }

    /**
     * 安装最新版本
     */
    private void installUpdate() {
        // The package name serves as the save location and app.apk as the file name of the
        // download.
        String savePath = getPackageName();
        String saveName = "app.apk";
        InstallApkUtil installer = new InstallApkUtil(
                context, savePath, saveName, vc.apkUrl, vc.must == 1);

        // must == 1 marks a forced update: it is passed to the installer and changes the prompt
        // from asking to requiring an immediate update.
        if (vc.must == 1) {
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n" + "需要立即更新");
        } else {
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n" + "是否立即更新");
        }
    }
}
