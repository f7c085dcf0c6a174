/*
 * Looks up each bound view of AddNoteActivity by id under source and stores it in the matching
 * activity field, and unbind sets those fields back to null. photoGridView is absent because the
 * activity builds it in code.
 */
package com.lorbelor.exam.pager.note;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

public class AddNoteActivity_ViewBinding<T extends AddNoteActivity> implements Unbinder {
  protected T target;

  public AddNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has the wrong type,
    // and the quoted field name appears in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.sp_notebook = Utils.findRequiredViewAsType(source, R.id.sp_notebook, "field 'sp_notebook'", Spinner.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.layout_pics = Utils.findRequiredViewAsType(source, R.id.layout_pics, "field 'layout_pics'", ViewGroup.class);
    target.tv_pics = Utils.findRequiredViewAsType(source, R.id.tv_pics, "field 'tv_pics'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.sp_notebook = null;
    target.et_title = null;
    target.et_content = null;
    target.layout_pics = null;
    target.tv_pics = null;

    this.target = null;
  }
}
