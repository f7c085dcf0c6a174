/*
 * ButterKnife entry point for ExamActivity that returns an ExamActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamActivity_ViewBinder implements ViewBinder<ExamActivity> {
  @Override public Unbinder bind(Finder finder, ExamActivity target, Object source) {
    return new ExamActivity_ViewBinding<>(target, finder, source);
  }
}
