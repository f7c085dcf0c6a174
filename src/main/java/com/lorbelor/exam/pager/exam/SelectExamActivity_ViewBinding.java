/*
 * Links SelectExamActivity's toolbar, search field and list fields to their views in the layout,
 * and clears those fields again on unbind.
 */
package com.lorbelor.exam.pager.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

public class SelectExamActivity_ViewBinding implements Unbinder {
  private SelectExamActivity target;

  @UiThread
  public SelectExamActivity_ViewBinding(SelectExamActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExamActivity_ViewBinding(SelectExamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, using the quoted
    // field name in its message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.zListView = Utils.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExamActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so it cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.et_search = null;
    target.zListView = null;
  }
}
