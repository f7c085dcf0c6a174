/*
 * Binds FormalExamResultActivity's annotated fields to views found by id under a root view. It
 * sends clicks on btn_sub to onViewClicked and clicks on tool_bar_back to backClicked, and unbind
 * undoes all of this. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after the content view is set, as onCreate does.
 */
package com.lorbelor.exam.pager.formalexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class FormalExamResultActivity_ViewBinding implements Unbinder {
  private FormalExamResultActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296355;

  private View view2131296563;

  @UiThread
  public FormalExamResultActivity_ViewBinding(FormalExamResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormalExamResultActivity_ViewBinding(final FormalExamResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing from the
    // root or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
    target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_error_num = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tv_error_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // This one view both fills mFancyButton and carries the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mFancyButton' and method 'onViewClicked'");
    target.mFancyButton = Utils.castView(view, R.id.btn_sub, "field 'mFancyButton'", FancyButton.class);
    view2131296355 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'backClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormalExamResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field releases the activity's view references.
    target.recyclerView = null;
    target.tv_finish_num = null;
    target.tv_right_num = null;
    target.tv_error_num = null;
    target.tv_total_num = null;
    target.llResult = null;
    target.mFancyButton = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvResult = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click handlers.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}
