/*
 * Hosts the main screen: three fragment tabs in a ViewPager, switched by a bottom tab bar. On
 * every onResume it runs a gate. While pdc.loadingFlag is 0 it opens LoadingActivity; otherwise,
 * while pdc.currentUser is null, it opens LoginActivity. Once a user is present, it either
 * consumes a pending "notify" push payload or, at most once per instance, checks for an update and
 * offers to install it. Back must be pressed twice within two seconds to finish every activity in
 * ActivityCollector. A static flag opens that window and a delayed Handler message closes it.
 */
package com.lorbelor.exam.pager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorbelor.exam.R;
import com.lorbelor.exam.adapter.ViewPagerAdapter;
import com.lorbelor.exam.other.NoTouchViewPager;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.dayexam.DayEaxmFragment;
import com.lorbelor.exam.pager.loading.LoadingActivity;
import com.lorbelor.exam.pager.login.LoginActivity;
import com.lorbelor.exam.pager.my.MyFragment;
import com.lorbelor.exam.pager.result.TabResultFragment;
import com.lorbelor.exam.util.ActivityCollector;
import com.lorbelor.exam.util.Logger;
import com.zxl.zxlapplibrary.util.InstallApkUtil;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import okhttp3.Call;

public class MainActivity extends LActivity {

    private static final String TAG = "MainActivity";
    /**
     * The flag is static, so it is shared across instances. Only the delayed message clears it.
     */
    private static boolean isExit = false;
    /**
     * Any message it receives clears isExit, which ends the two-second window that exit() opened.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isExit = false;
        }
    };

    @BindView(R.id.pageBottomTabLayout)
    PageBottomTabLayout pageBottomTabLayout;
    @BindView(R.id.tab_viewpager)
    NoTouchViewPager tabViewpager;

    List<LFragment> fragments = new ArrayList<>();

    /**
     * Holds the pending push payload. It is set from the "notify" extra in onCreate and
     * onNewIntent, and openPushContent clears it.
     */
    String notifyJsonStr;

    /**
     * Code 0 and the 6002 timeout are logged at info level and every other code at error level.
     * The callback never retries.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Logger.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Logger.i(TAG, logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Logger.e(TAG, logs);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setPushStyleCustom();

        // The payload is read before the first onResume, so showLoadingAndLogin already sees it on
        // the first pass.
        if (getIntent().hasExtra("notify")) {
            notifyJsonStr = getIntent().getStringExtra("notify");
        }

        initView();
    }

    private void setPushStyleCustom() {
    }

    private void initView() {
        fragments.add(new DayEaxmFragment());
        fragments.add(new TabResultFragment());
        fragments.add(new MyFragment());

        // setupWithViewPager pairs tab i with page i, so these items must stay in the same order
        // as the fragments list.
        mNavigationController = pageBottomTabLayout.custom()
                .addItem(newItem(R.drawable.ic_home_normal_24dp, R.drawable.ic_home_select_24dp, "考试"))
                .addItem(newItem(R.drawable.ic_exam_normal_24dp, R.drawable.ic_exam_select_24dp, "成绩"))
                .addItem(newItem(R.drawable.ic_my_normal_24dp, R.drawable.ic_my_select_24dp, "我的"))
                .build();

        // The limit of 4 exceeds the three pages, so every fragment stays created and keeps its
        // state while the user switches tabs.
        tabViewpager.setOffscreenPageLimit(4);
        tabViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        mNavigationController.setupWithViewPager(tabViewpager);

        // 在方法的调用初始化的地方，对推送的 alias 进行设置
        if(pdc.currentUser!=null) {
            JPushInterface.setAliasAndTags(getApplicationContext(), pdc.currentUser.uUsername, null, mAliasCallback);
        }
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0xFF666666);
        normalItemView.setTextCheckedColor(0xFF053978);
        return normalItemView;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LoadingActivity or LoginActivity. If pdc
        // is unchanged at that point, the same child activity opens again.
        showLoadingAndLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // The new intent is stored first so that the getIntent call below reads its extra
            // rather than the old one.
            setIntent(intent);
            if (intent.hasExtra("notify")) {
                notifyJsonStr = getIntent().getStringExtra("notify");
            }
        }
    }

    /**
     * These codes tell onActivityResult which child activity returned.
     */
    private final int LOADING_REQUEST_CODE = 1000;
    private final int LOGIN_REQUEST_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("request code=" + requestCode + " resultCode=" + resultCode);
        // RESULT_OK does nothing here, because the following onResume re-runs the gate. Code 88
        // from either child finishes this activity. Any other code, such as a cancel, falls
        // through, and onResume opens the child again.
        if (requestCode == LOADING_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
            } else if (resultCode == 88) {
                MainActivity.this.finish();
            }
        } else if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
            } else if (resultCode == 88) {
                MainActivity.this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and super is not called, so the default finish never
        // happens here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: presses at 0 s and 1.5 s call finishAll. Presses at 0 s and 2.5 s show the
        // toast twice, because the message has cleared the flag by then.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Log.e(TAG, "exit application");
            ActivityCollector.finishAll();
        }
    }

    private void showLoadingAndLogin() {
        if (pdc.loadingFlag == 0) {//新手
            Intent intent = new Intent(this, LoadingActivity.class);
            startActivityForResult(intent, LOADING_REQUEST_CODE);
        } else {//非新手
            if (pdc.currentUser == null) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            } else {
                // A pending push payload takes priority, so the update check is skipped on any
                // resume where one exists.
                if (!TextUtils.isEmpty(notifyJsonStr)) {//打开推送信息
                    openPushContent();
                } else {
                    // The flag is set right after the call whatever the outcome. A failed request
                    // is therefore not retried by this instance.
                    if (!checkUpdateFlag) {//检查自动更新
                        checkAutoUpdate();
                        checkUpdateFlag = true;
                    }
                }
            }
        }
    }

    boolean checkUpdateFlag;

    private void checkAutoUpdate() {
        // The remote request is made only when both vc checks pass. The response re-checks
        // isActive and vc.checkVersion(), so no install prompt appears for an inactive screen or
        // when the version check does not return a positive value.
        if (vc.checkAutoUpdate()) {
            if (vc.isFirUpdateAvailable()) {
                vc.requestFirVersion(vc.new FirVersionCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("Request fir server fail", e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // 有新版本时安装更新
                        if (isActive && vc.checkVersion() > 0) {
                            installUpdate();
                        }
                    }
                });
            }
        }
    }

    private void installUpdate() {
        // vc.must == 1 is passed to the installer and also picks the dialog text. The two texts
        // differ only in their last line.
        final InstallApkUtil installer = new InstallApkUtil(context, getPackageName(), "app.apk", vc.apkUrl, vc.must == 1);
        if (vc.must == 1) {
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n需要立即更新");
        } else {
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n是否立即更新");
        }
    }

    private void openPushContent() {
        // Clearing the payload keeps the same push from being handled again on the next onResume,
        // which then goes on to the update check.
        notifyJsonStr = null;
    }

    NavigationController mNavigationController;

}
