/*
 * Hands ButterKnife a SelectExamActivity_ViewBinding for a SelectExamActivity target, built from
 * the given finder and source.
 */
package com.lorbelor.exam.pager.exam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectExamActivity_ViewBinder implements ViewBinder<SelectExamActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectExamActivity target, Object source) {
    return new SelectExamActivity_ViewBinding<>(target, finder, source);
  }
}
