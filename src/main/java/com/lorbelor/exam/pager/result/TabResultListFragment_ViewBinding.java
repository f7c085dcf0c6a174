/*
 * Binds the list fragment's pull list and no-data text from the root view the fragment supplies,
 * and unbind() sets both back to null.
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
 * Binds TabResultListFragment's list and empty text to its root view; unbind() clears them.
 */
public class TabResultListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind().
   */
  private TabResultListFragment target;

  @UiThread
  public TabResultListFragment_ViewBinding(TabResultListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent, so the layout must contain these two views.
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zrcListView, "field 'mZrcListView'", ZrcListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabResultListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZrcListView = null;
    target.tvNoData = null;
  }
}
