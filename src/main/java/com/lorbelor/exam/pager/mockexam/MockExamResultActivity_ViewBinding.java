/*
 * Wires MockExamResultActivity's annotated fields and click methods to views found under a root
 * view. The constructor looks up every required id, casts it to the field's type, and gives
 * btn_sub and tool_bar_back debouncing listeners that call onViewClicked and backClicked. unbind
 * nulls every bound field and detaches both listeners; the target is cleared first, so a second
 * unbind throws.
 */
package com.lorbelor.exam.pager.mockexam;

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

public class MockExamResultActivity_ViewBinding implements Unbinder {
  private MockExamResultActivity target;

  /**
   * Kept only so unbind can remove the two click listeners it installed.
   */
  private View btnSubView;
  private View toolBarBackView;

  @UiThread
  public MockExamResultActivity_ViewBinding(MockExamResultActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamResultActivity_ViewBinding(final MockExamResultActivity target, View source) {
    this.target = target;

    // Required lookups: the quoted description names the field in the error raised when the id is
    // missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
    target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_error_num = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tv_error_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mFancyButton' and method 'onViewClicked'");
    target.mFancyButton = Utils.castView(view, R.id.btn_sub, "field 'mFancyButton'", FancyButton.class);
    btnSubView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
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
    toolBarBackView = view;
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
    MockExamResultActivity target = this.target;
    // Guards against a double unbind; target is cleared next so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
  }
}
