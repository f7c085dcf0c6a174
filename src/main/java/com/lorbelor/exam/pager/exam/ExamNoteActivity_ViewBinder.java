/*
 * Creates the binding that attaches ExamNoteActivity's views to its annotated fields when
 * ButterKnife binds the activity.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamNoteActivity_ViewBinder implements ViewBinder<ExamNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, ExamNoteActivity target, Object source) {
    return new ExamNoteActivity_ViewBinding<>(target, finder, source);
  }
}
