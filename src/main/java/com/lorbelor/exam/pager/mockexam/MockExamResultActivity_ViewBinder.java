/*
 * Creates the binding object for MockExamResultActivity from the target, finder and source, and
 * returns it as the Unbinder.
 */
package com.lorbelor.exam.pager.mockexam;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockExamResultActivity_ViewBinder implements ViewBinder<MockExamResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MockExamResultActivity target, Object source) {
    return new MockExamResultActivity_ViewBinding<>(target, finder, source);
  }
}
