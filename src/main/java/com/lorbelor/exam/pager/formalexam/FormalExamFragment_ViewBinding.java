/*
 * Binds the fragment's no-data text and pull list from the root view passed in, and unbind() nulls
 * both fields again.
 */
package com.lorbelor.exam.pager.formalexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

/**
 * Binds FormalExamFragment's empty text and list to its root view; unbind() clears them.
 */
public class FormalExamFragment_ViewBinding implements Unbinder {
  private FormalExamFragment target;

  /**
   * A fragment has no window to search, so the caller supplies the inflated root view as source.
   */
  @UiThread
  public FormalExamFragment_ViewBinding(FormalExamFragment target, View source) {
    this.target = target;

    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zrcListView, "field 'mZrcListView'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormalExamFragment target = this.target;
    // A second unbind() arrives here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mZrcListView = null;
  }
}
