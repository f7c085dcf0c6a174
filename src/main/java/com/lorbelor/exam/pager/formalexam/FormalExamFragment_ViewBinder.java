/*
 * Butter Knife view binder for FormalExamFragment: bind returns a new
 * FormalExamFragment_ViewBinding built from the target, finder and source.
 */
package com.lorbelor.exam.pager.formalexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FormalExamFragment_ViewBinder implements ViewBinder<FormalExamFragment> {
  @Override
  public Unbinder bind(Finder finder, FormalExamFragment target, Object source) {
    return new FormalExamFragment_ViewBinding<>(target, finder, source);
  }
}
