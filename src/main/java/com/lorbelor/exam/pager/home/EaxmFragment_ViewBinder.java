/*
 * Butter Knife view binder for EaxmFragment: bind returns a new EaxmFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.lorbelor.exam.pager.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaxmFragment_ViewBinder implements ViewBinder<EaxmFragment> {
  @Override
  public Unbinder bind(Finder finder, EaxmFragment target, Object source) {
    return new EaxmFragment_ViewBinding<>(target, finder, source);
  }
}
