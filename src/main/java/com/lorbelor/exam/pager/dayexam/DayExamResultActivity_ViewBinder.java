/*
 * ButterKnife entry point for DayExamResultActivity that returns a
 * DayExamResultActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.dayexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayExamResultActivity_ViewBinder implements ViewBinder<DayExamResultActivity> {
  @Override public Unbinder bind(Finder finder, DayExamResultActivity target, Object source) {
    return new DayExamResultActivity_ViewBinding<>(target, finder, source);
  }
}
