/*
 * Creates the binding that fills ExamWrongActivity's annotated view fields when ButterKnife binds
 * the activity.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamWrongActivity_ViewBinder implements ViewBinder<ExamWrongActivity> {
  @Override
  public Unbinder bind(Finder finder, ExamWrongActivity target, Object source) {
    return new ExamWrongActivity_ViewBinding<>(target, finder, source);
  }
}
