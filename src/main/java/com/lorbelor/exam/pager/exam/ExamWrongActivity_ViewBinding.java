/*
 * Looks up ExamWrongActivity's toolbar and sliding list by id in source and assigns them to its
 * fields; unbind sets both fields and the stored target back to null.
 */
package com.lorbelor.exam.pager.exam;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class ExamWrongActivity_ViewBinding<T extends ExamWrongActivity> implements Unbinder {
  protected T target;

  public ExamWrongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.slideListView = Utils.findRequiredViewAsType(source, R.id.slideListView, "field 'slideListView'", SlideAndDragListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.slideListView = null;

    this.target = null;
  }
}
