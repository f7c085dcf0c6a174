/*
 * ButterKnife entry point for DayExamDetailActivity that returns a
 * DayExamDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.dayexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayExamDetailActivity_ViewBinder implements ViewBinder<DayExamDetailActivity> {
  @Override public Unbinder bind(Finder finder, DayExamDetailActivity target, Object source) {
    return new DayExamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
