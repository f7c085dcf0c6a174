/*
 * Connects EaxmFragment's @BindView fields and @OnClick methods to the inflated layout, and undoes
 * that in unbind. The constructor looks up each id in source and assigns the typed views to the
 * fragment. Each clickable view gets a DebouncingOnClickListener that forwards to the matching
 * fragment method. The clickable views are also kept in fields so unbind can remove their
 * listeners; unbind may run only once.
 */
package com.lorbelor.exam.pager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

public class EaxmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the marker that the bindings have been cleared.
   */
  private EaxmFragment target;

  private View toolBarRightView;
  private View layoutNoteView;
  private View layoutTestView;
  private View layoutWrongView;
  private View layoutFavView;

  @UiThread
  public EaxmFragment_ViewBinding(final EaxmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    // tool_bar_right is both a field and a click target, so it is found once as a plain View, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight' and method 'add'");
    target.toolBarRight = Utils.castView(view, R.id.tool_bar_right, "field 'toolBarRight'", ImageButton.class);
    toolBarRightView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onLayoutNote'");
    layoutNoteView = view;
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
    EaxmFragment target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyleview = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarRight = null;
    target.tvNoList = null;

    // Each stored view has its listener removed, so it no longer holds an anonymous listener that
    // references the fragment.
    toolBarRightView.setOnClickListener(null);
    toolBarRightView = null;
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
