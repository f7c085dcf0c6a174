/*
 * Butter Knife view binder for RegActivity: bind returns a new RegActivity_ViewBinding built from
 * the target, finder and source.
 */
package com.lorbelor.exam.pager.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegActivity_ViewBinder implements ViewBinder<RegActivity> {
  @Override
  public Unbinder bind(Finder finder, RegActivity target, Object source) {
    return new RegActivity_ViewBinding<>(target, finder, source);
  }
}
