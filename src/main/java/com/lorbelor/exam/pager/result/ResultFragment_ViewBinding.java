/*
 * Fills the result fragment's title and pull list from the inflated root it is given, and unbind()
 * nulls both. No click handlers are involved.
 */
package com.lorbelor.exam.pager.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

/**
 * Binds ResultFragment's title and list to its root view; unbind() clears them.
 */
public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    // Stored for unbind(), whose null check makes a second call throw.
    this.target = target;

    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    // A missing zrcListView id, or a view of another type, makes binding throw.
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zrcListView, "field 'mZrcListView'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.mZrcListView = null;
  }
}
