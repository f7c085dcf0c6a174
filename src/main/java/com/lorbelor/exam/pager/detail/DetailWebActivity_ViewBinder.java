/*
 * ButterKnife entry point for DetailWebActivity that returns a DetailWebActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.lorbelor.exam.pager.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailWebActivity_ViewBinder implements ViewBinder<DetailWebActivity> {
  @Override public Unbinder bind(Finder finder, DetailWebActivity target, Object source) {
    return new DetailWebActivity_ViewBinding<>(target, finder, source);
  }
}
