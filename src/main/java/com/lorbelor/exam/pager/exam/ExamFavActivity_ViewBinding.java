/*
 * Binds ExamFavActivity's toolbar and slide list: the constructor finds each id in the source view
 * and assigns it to the target, failing if a view is absent or of the wrong type, and unbind
 * clears both.
 */
package com.lorbelor.exam.pager.exam;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class ExamFavActivity_ViewBinding<T extends ExamFavActivity> implements Unbinder {
  protected T target;

  public ExamFavActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.slideListView = Utils.findRequiredViewAsType(source, R.id.slideListView, "field 'slideListView'", SlideAndDragListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.slideListView = null;

    this.target = null;
  }
}
