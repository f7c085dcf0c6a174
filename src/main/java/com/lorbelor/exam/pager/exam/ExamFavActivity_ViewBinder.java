/*
 * ButterKnife entry point for ExamFavActivity that returns an ExamFavActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamFavActivity_ViewBinder implements ViewBinder<ExamFavActivity> {
  @Override public Unbinder bind(Finder finder, ExamFavActivity target, Object source) {
    return new ExamFavActivity_ViewBinding<>(target, finder, source);
  }
}
