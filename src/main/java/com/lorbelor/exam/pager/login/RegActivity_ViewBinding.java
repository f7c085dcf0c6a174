/*
 * Butter Knife binding for RegActivity. The constructor looks up each annotated view in source by
 * id, casts it to the field's type and assigns it into the activity. It also attaches debounced
 * click listeners that forward to onTvDep and onBtnOk. unbind reverses this by nulling the fields
 * and detaching both listeners, and it can run only once.
 */
package com.lorbelor.exam.pager.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  /**
   * These two clickable views are held here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View tvDepView;

  private View btnOkView;

  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    // tv_dep is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tv_dep' and method 'onTvDep'");
    target.tv_dep = Utils.castView(view, R.id.tv_dep, "field 'tv_dep'", TextView.class);
    tvDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDep(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.sp_role = Utils.findRequiredViewAsType(source, R.id.sp_role, "field 'sp_role'", Spinner.class);
    target.et_station = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'et_station'", EditText.class);
    // btn_ok has no field in RegActivity; its view is kept only for the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOk'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.et_realname = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.tv_dep = null;
    target.et_phone = null;
    target.sp_role = null;
    target.et_station = null;

    tvDepView.setOnClickListener(null);
    tvDepView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
