/*
 * Butter Knife view binder for NewEaxmFragment: bind returns a new NewEaxmFragment_ViewBinding
 * built from the target, finder and source.
 */
package com.lorbelor.exam.pager.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewEaxmFragment_ViewBinder implements ViewBinder<NewEaxmFragment> {
  @Override
  public Unbinder bind(Finder finder, NewEaxmFragment target, Object source) {
    return new NewEaxmFragment_ViewBinding<>(target, finder, source);
  }
}
