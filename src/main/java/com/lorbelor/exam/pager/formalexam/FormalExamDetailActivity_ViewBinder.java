/*
 * Butter Knife view binder for FormalExamDetailActivity: bind returns a new
 * FormalExamDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.formalexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FormalExamDetailActivity_ViewBinder implements ViewBinder<FormalExamDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FormalExamDetailActivity target, Object source) {
    return new FormalExamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
