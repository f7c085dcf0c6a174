/*
 * Creates the binding object for AddNoteActivity from the target, finder and source, and returns
 * it as the Unbinder.
 */
package com.lorbelor.exam.pager.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddNoteActivity_ViewBinder implements ViewBinder<AddNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, AddNoteActivity target, Object source) {
    return new AddNoteActivity_ViewBinding<>(target, finder, source);
  }
}
