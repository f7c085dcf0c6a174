/*
 * ButterKnife entry point for DayEaxmFragment that returns a DayEaxmFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.lorbelor.exam.pager.dayexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayEaxmFragment_ViewBinder implements ViewBinder<DayEaxmFragment> {
  @Override public Unbinder bind(Finder finder, DayEaxmFragment target, Object source) {
    return new DayEaxmFragment_ViewBinding<>(target, finder, source);
  }
}
