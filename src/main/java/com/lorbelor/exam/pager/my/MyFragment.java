/*
 * Shows the signed-in user's real name under a 我的 title and handles taps on its rows. The about
 * row runs a version check, the exit button asks for confirmation and then logs out to
 * LoginActivity, and the base-URL row opens BaseUrlActivity. The version check shows a progress
 * dialog and asks vc whether a fir update source is available. It then requests the remote version
 * and, when vc.checkVersion reports a newer one, passes vc's APK URL, version name and notes to
 * InstallApkUtil.
 */
package com.lorbelor.exam.pager.my;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.login.LoginActivity;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zxlapplibrary.control.LoginControl;
import com.zxl.zxlapplibrary.util.InstallApkUtil;
import com.zxl.zxlapplibrary.util.LogUtils;


import okhttp3.Call;

public class MyFragment extends LFragment {
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    /**
     * 用户信息
     */
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    /**
     * 意见反馈
     */
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    /**
     * 关于我们
     */
    @BindView(R.id.tv_about)
    RelativeLayout rlAbout;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields can be used only
     * between those two calls.
     */
    Unbinder unbinder;

    private static final String TAG = "MyFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolBarTitle.setText("我的");
        initData();
        return view;
    }

    private void initData() {
        // With no current user, the name view keeps whatever text the layout gives it.
        if (pdc.currentUser != null) {
            tvTell.setText(pdc.currentUser.uRealname);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({ R.id.rl_user_info, R.id.rl_pwd, R.id.rl_help, R.id.rl_feedback, R.id.rl_setting, R.id.tv_about, R.id.btn_exit, R.id.rl_base_url })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                checkAutoUpdate();
                break;
            case R.id.btn_exit:
                new AlertDialog.Builder(getContext()).setTitle(
                        "提示").setMessage(
                        "确定退出？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The username is read from pdc.currentUser before pdc.logout
                                // runs. When there is no user, null is passed instead of
                                // dereferencing it.
                                LoginControl.clearLoginName(getContext(), pdc.currentUser == null ? null : pdc.currentUser.uUsername);
                                pdc.logout();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                // Finishing the host activity keeps it from staying under
                                // LoginActivity on the back stack.
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            case R.id.rl_base_url:
                startActivity(new Intent(getContext(),BaseUrlActivity.class));
                break;
            default:
                break;
        }
    }

    private void checkAutoUpdate() {
        // The indeterminate dialog is dismissed on every path below: on error, on response, and
        // when no update source is available.
        final ProgressDialog dlg = ProgressDialog.show(getActivity(), "检查更新", "请稍后...", true);
        if (vc.isFirUpdateAvailable()) {
            vc.requestFirVersion(vc.new FirVersionCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    dlg.dismiss();
                    LogUtils.e("Request fir server fail", e);
                }

                @Override
                public void onResponse(Object response, int id) {
                    dlg.dismiss();
                    // The user may have left the page while the check ran.
                    if (!isAdded()) {
                        return;
                    }
                    // Only a positive value from checkVersion starts an install. Zero or a
                    // negative value shows the up-to-date toast.
                    if (vc.checkVersion() > 0) {
                        installUpdate();
                    } else {
                        MyToast.showToast(getContext(), "当前已是最新版本");
                    }
                }
            });
        } else {
            dlg.dismiss();
        }
    }

    private void installUpdate() {
        // vc.must == 1 is passed as the last constructor argument and also chooses the message
        // wording, so both follow the same flag. Any other value of must is treated as an optional
        // update.
        InstallApkUtil installer = new InstallApkUtil(getContext(), getActivity().getPackageName(), "app.apk", vc.apkUrl,
                vc.must == 1);

        if (vc.must == 1) {
            // 无需询问
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n需要立即更新");
        } else {
            // 需要询问是否下载
            installer.installFromUrl("版本更新", "检测到新版本:" + vc.versionName + "\n" + vc.updateInfo + "\n是否立即更新");
        }
    }
}
