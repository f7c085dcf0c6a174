/*
 * Builds a NoteListActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.lorbelor.exam.pager.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NoteListActivity_ViewBinder implements ViewBinder<NoteListActivity> {
  @Override public Unbinder bind(Finder finder, NoteListActivity target, Object source) {
    return new NoteListActivity_ViewBinding<>(target, finder, source);
  }
}
