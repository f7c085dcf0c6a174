/*
 * Creates the binding object for MockExamDetailActivity from the target, finder and source, and
 * returns it as the Unbinder.
 */
package com.lorbelor.exam.pager.mockexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockExamDetailActivity_ViewBinder implements ViewBinder<MockExamDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MockExamDetailActivity target, Object source) {
    return new MockExamDetailActivity_ViewBinding<>(target, finder, source);
  }
}
