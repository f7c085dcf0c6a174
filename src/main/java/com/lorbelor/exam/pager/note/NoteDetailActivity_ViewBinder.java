/*
 * Butter Knife entry point for NoteDetailActivity: bind passes the target, finder and source on to
 * NoteDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lorbelor.exam.pager.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoteDetailActivity_ViewBinder implements ViewBinder<NoteDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NoteDetailActivity target, Object source) {
    return new NoteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
