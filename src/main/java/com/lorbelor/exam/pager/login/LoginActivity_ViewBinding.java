/*
 * Connects LoginActivity to its layout. The constructor looks up both ClearEditText fields and
 * attaches debounced click listeners that forward btn_save to onBtnLogin and btn_reg to onBtnReg.
 * unbind reverses this by clearing the target's fields and both listeners, and it may run only
 * once.
 */
package com.lorbelor.exam.pager.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.zxl.zxlapplibrary.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSaveView;
  private View btnRegView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form looks up views in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.et_loginname = Utils.findRequiredViewAsType(source, R.id.et_loginname, "field 'et_loginname'", ClearEditText.class);
    target.et_loginpwd = Utils.findRequiredViewAsType(source, R.id.et_loginpwd, "field 'et_loginpwd'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnLogin'");
    btnSaveView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so rapid taps do not
    // send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onBtnReg'");
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnReg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_loginname = null;
    target.et_loginpwd = null;

    // Removing the listeners drops their references back to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
  }
}
