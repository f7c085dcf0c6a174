/*
 * Fills six view fields of the note detail screen: the toolbar, title, date, content and two
 * picture containers. It takes them from the activity's layout and nulls them in unbind(). It sets
 * no listeners, so unbind() has nothing to detach.
 */
package com.lorbelor.exam.pager.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

/**
 * Binds NoteDetailActivity's toolbar, texts and picture area; unbind() clears them.
 */
public class NoteDetailActivity_ViewBinding implements Unbinder {
  private NoteDetailActivity target;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    // Looks under the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // layout_pics can be any ViewGroup, but container_pics must be a LinearLayout; a view of the
    // wrong type makes the cast throw.
    target.layout_pics = Utils.findRequiredViewAsType(source, R.id.layout_pics, "field 'layout_pics'", ViewGroup.class);
    target.container_pics = Utils.findRequiredViewAsType(source, R.id.container_pics, "field 'container_pics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_content = null;
    target.layout_pics = null;
    target.container_pics = null;
  }
}
