/*
 * Butter Knife view binder for FmExamResultActivity: bind returns a new
 * FmExamResultActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.formalexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FmExamResultActivity_ViewBinder implements ViewBinder<FmExamResultActivity> {
  @Override
  public Unbinder bind(Finder finder, FmExamResultActivity target, Object source) {
    return new FmExamResultActivity_ViewBinding<>(target, finder, source);
  }
}
