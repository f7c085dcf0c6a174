/*
 * ButterKnife entry point for ExamDetailActivity that returns an ExamDetailActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamDetailActivity_ViewBinder implements ViewBinder<ExamDetailActivity> {
  @Override public Unbinder bind(Finder finder, ExamDetailActivity target, Object source) {
    return new ExamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
