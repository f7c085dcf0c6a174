/*
 * Butter Knife entry point for NoteBookListActivity: bind passes the target, finder and source on
 * to NoteBookListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lorbelor.exam.pager.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoteBookListActivity_ViewBinder implements ViewBinder<NoteBookListActivity> {
  @Override
  public Unbinder bind(Finder finder, NoteBookListActivity target, Object source) {
    return new NoteBookListActivity_ViewBinding<>(target, finder, source);
  }
}
