/*
 * ButterKnife entry point for MainActivity that returns a MainActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.lorbelor.exam.pager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
