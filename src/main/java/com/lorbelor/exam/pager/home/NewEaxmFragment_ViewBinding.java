/*
 * Fills the fragment's search box, title and list fields from its inflated root and clears them in
 * unbind(). No listeners are set here.
 */
package com.lorbelor.exam.pager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

/**
 * Binds NewEaxmFragment's search box, title and list to its root view; unbind() clears them.
 */
public class NewEaxmFragment_ViewBinding implements Unbinder {
  private NewEaxmFragment target;

  @UiThread
  public NewEaxmFragment_ViewBinding(NewEaxmFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    // The list is bound from id zlistview, not from zrcListView as in the other list fragments.
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zlistview, "field 'mZrcListView'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEaxmFragment target = this.target;
    // A repeated unbind() throws here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.toolBarTitle = null;
    target.mZrcListView = null;
  }
}
