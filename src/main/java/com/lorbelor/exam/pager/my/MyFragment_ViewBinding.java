/*
 * Fills five fields of the profile fragment and attaches the same click handler to eight more
 * views, which are looked up by numeric id and have no field of their own. Each clicked view is
 * kept in a field named after its id, so unbind() can detach the listener from that exact view.
 * All eight listeners pass the tapped view to onViewClicked(View), and the fragment branches on
 * it. unbind() nulls the five fields, then clears and drops the eight views. It may run only once.
 */
package com.lorbelor.exam.pager.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

/**
 * Binds MyFragment's views to its root view, and its eight click ids as the numbers its @OnClick
 * names.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each of these eight fields holds the view found under the number in its name, and exists only
   * for the listener cleanup in unbind().
   */
  private View view2131296502;

  private View view2131296498;

  private View view2131296497;

  private View view2131296496;

  private View view2131296499;

  private View view2131296573;

  private View view2131296345;

  private View view2131296495;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    // The rlAbout field is filled from the view with id tv_about, which must be a RelativeLayout
    // or the cast fails.
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'rlAbout'", RelativeLayout.class);
    // These lookups use the raw number in place of an R.id constant. The message names only the
    // method, because no field receives the view.
    view = Utils.findRequiredView(source, 2131296502, "method 'onViewClicked'");
    view2131296502 = view;
    // Debouncing drops a tap that comes before the previous one has been handled, so one double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296498, "method 'onViewClicked'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296497, "method 'onViewClicked'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296496, "method 'onViewClicked'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296499, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296573, "method 'onViewClicked'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296345, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296495, "method 'onViewClicked'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind() throws above instead of
    // touching null fields.
    this.target = null;

    target.toolBarTitle = null;
    target.rlUserInfo = null;
    target.tvTell = null;
    target.rlFeedback = null;
    target.rlAbout = null;

    // Each of the eight listeners captures the fragment, so detaching them and dropping the views
    // releases it.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
