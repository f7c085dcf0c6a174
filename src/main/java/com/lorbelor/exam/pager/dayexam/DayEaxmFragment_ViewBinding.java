/*
 * Connects a DayEaxmFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and sends clicks on the three panels to
 * onViewClicked. unbind clears those fields and listeners and may run once per binding.
 */
package com.lorbelor.exam.pager.dayexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

public class DayEaxmFragment_ViewBinding implements Unbinder {
  private DayEaxmFragment target;

  private View layout1View;
  private View layout2View;
  private View layout3View;

  @UiThread
  public DayEaxmFragment_ViewBinding(final DayEaxmFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks the id or the view has another type, so the layout must
    // hold every bound view.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zListView, "field 'mZrcListView'", ZrcListView.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    // The raw view is kept so unbind can detach its listener after the fragment's field is
    // cleared.
    layout1View = view;
    // ButterKnife's debouncing listener ignores clicks that follow another too closely, so a quick
    // double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayEaxmFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.mZrcListView = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.mStateLayout = null;

    // Detaching the listeners drops their references to the fragment once the binding is cleared.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
  }
}
