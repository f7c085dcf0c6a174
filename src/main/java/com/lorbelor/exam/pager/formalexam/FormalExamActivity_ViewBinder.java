/*
 * Butter Knife view binder for FormalExamActivity: bind returns a new
 * FormalExamActivity_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.formalexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FormalExamActivity_ViewBinder implements ViewBinder<FormalExamActivity> {
  @Override
  public Unbinder bind(Finder finder, FormalExamActivity target, Object source) {
    return new FormalExamActivity_ViewBinding<>(target, finder, source);
  }
}
