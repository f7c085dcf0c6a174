/*
 * Connects ExamActivity's annotated views and click handlers to its layout, and undoes that on
 * unbind. The constructor looks up the toolbar, search box and list by id and assigns them to the
 * activity's fields. It then attaches to each of the four layout tiles a debouncing click listener
 * that calls the matching onLayout method. unbind clears those fields and listeners, and setting
 * target to null marks the binding as used up.
 */
package com.lorbelor.exam.pager.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * These tile views are kept only so unbind can remove their click listeners.
   */
  private View layoutNoteView;
  private View layoutTestView;
  private View layoutWrongView;
  private View layoutFavView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the content view
    // must already be set; ExamActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type; the
    // quoted text names the field or method in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onLayoutNote'");
    layoutNoteView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released, so
    // a quick double tap on a tile starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onLayoutTest'");
    layoutTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutTest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'onLayoutWrong'");
    layoutWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutWrong(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_4, "method 'onLayoutFav'");
    layoutFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutFav(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.et_search = null;
    target.recyclerView = null;

    // Clearing the listeners drops their references to the activity, since each listener calls
    // back into target.
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
    layoutTestView.setOnClickListener(null);
    layoutTestView = null;
    layoutWrongView.setOnClickListener(null);
    layoutWrongView = null;
    layoutFavView.setOnClickListener(null);
    layoutFavView = null;
  }
}
