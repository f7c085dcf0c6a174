/*
 * Attaches DetailWebActivity's tool_bar field to the Toolbar with id tool_bar when constructed.
 * The binding keeps the activity only until unbind clears that field and forgets it.
 */
package com.lorbelor.exam.pager.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

/**
 * Binds DetailWebActivity's toolbar; unbind() clears it.
 */
public class DetailWebActivity_ViewBinding implements Unbinder {
  private DetailWebActivity target;

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target) {
    // The whole decor view of the window is the root searched for the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWebActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
  }
}
