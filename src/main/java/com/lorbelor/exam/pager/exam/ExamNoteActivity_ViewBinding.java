/*
 * Assigns ExamNoteActivity's toolbar, list and root layout fields from views found in source, and
 * clears them again on unbind.
 */
package com.lorbelor.exam.pager.exam;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

public class ExamNoteActivity_ViewBinding<T extends ExamNoteActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is absent or the view has another type, so the
   * layout must hold all three ids.
   */
  public ExamNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.zListView = Utils.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.activity_exam_note, "field 'parent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.zListView = null;
    target.parent = null;

    // Cleared last, so the null check above catches repeated calls.
    this.target = null;
  }
}
