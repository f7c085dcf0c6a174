/*
 * Butter Knife view binder for FormalExamResultActivity: bind returns a new
 * FormalExamResultActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.formalexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FormalExamResultActivity_ViewBinder implements ViewBinder<FormalExamResultActivity> {
  @Override
  public Unbinder bind(Finder finder, FormalExamResultActivity target, Object source) {
    return new FormalExamResultActivity_ViewBinding<>(target, finder, source);
  }
}
