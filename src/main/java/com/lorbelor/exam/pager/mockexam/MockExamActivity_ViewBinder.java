/*
 * Creates the binding object for MockExamActivity from the target, finder and source, and returns
 * it as the Unbinder.
 */
package com.lorbelor.exam.pager.mockexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockExamActivity_ViewBinder implements ViewBinder<MockExamActivity> {
  @Override
  public Unbinder bind(Finder finder, MockExamActivity target, Object source) {
    return new MockExamActivity_ViewBinding<>(target, finder, source);
  }
}
